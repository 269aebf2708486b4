/*
 * Shows a fair-play table of Team_fp rows fetched as JSON, switching between a loading text, a
 * header plus list, and a no-data text. fairPlayUrl has to come from setFairPlayUrl or saved state
 * before onCreateView, because that method starts the first fetch at once. Both the initial load
 * and each swipe-to-refresh go through getFairPlayFromServer, which queues a GsonRequest
 * deserializing into FairPlay on the VolleyManager. The fragment passes itself to FairPlayAdapter
 * as its FragmentCallback, so a row selection comes back through navigateToTeamProfile and opens
 * TeamPagerActivity for that team.
 */
package com.belvolin.sg_liga_la_redonda.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.adapters.FairPlayAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.FairPlay;
import com.belvolin.sg_liga_la_redonda.models.Team_fp;

import java.util.List;

/**
 * Implements the adapter's callback so the adapter can hand team selections back to this fragment.
 */
public class FairPlayFragment extends Fragment implements FairPlayAdapter.FragmentCallback {
    public static final String TAG = FairPlayFragment.class.getSimpleName();

    /**
     * Header row, visible only when the table has rows.
     */
    private View header_fair_play;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    private ListView lv;
    private SwipeRefreshLayout swipeContainer;
    private VolleyManager volleyManager;

    /**
     * Endpoint for every request; null until setFairPlayUrl or onCreate's restore sets it, and
     * saved under "fairPlayUrl".
     */
    private String fairPlayUrl = null;

    /**
     * Attaches no arguments bundle, so the URL still has to be set through setFairPlayUrl.
     */
    public static Fragment newInstance() {
        return new FairPlayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after attach, so getActivity() is available; the manager is given the
        // application context.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            fairPlayUrl = savedInstanceState.getString("fairPlayUrl");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads, so a recreated fragment keeps its endpoint.
        outState.putString("fairPlayUrl", fairPlayUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fair_play, null);
        header_fair_play = view.findViewById(R.id.header_fair_play);
        lv = view.findViewById(R.id.list_fair_play);
        tvLoadingMessage = view.findViewById(R.id.loading_message);
        tvNoDataMessage = view.findViewById(R.id.no_fair_play_data_text);

        // The request is queued before swipeContainer is assigned; Volley runs its callbacks on
        // the main thread after onCreateView returns, so the field is set when the listeners use
        // it.
        getFairPlayFromServer();

        // Get SwipeRefreshLayout
        swipeContainer = view.findViewById(R.id.swipeFairPlayContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFairPlayFromServer();
            }
        });

        return view;
    }


    private void getFairPlayFromServer() {
        // Loading state before each request, hiding the previous table and the empty text.
        lv.setVisibility(View.GONE);
        header_fair_play.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);

        GsonRequest<FairPlay> gsonRequest = new GsonRequest<>(
                fairPlayUrl,
                FairPlay.class,
                null,
                new Response.Listener<FairPlay>() {
                    @Override
                    public void onResponse(FairPlay play) {
                        if (getActivity() == null) {
                            // Fragment is not attached to the activity.
                            // so return from here.
                            return;
                        }
                        List<Team_fp> fairplayList = play.getFair_play_table();
                        // An empty table shows the no-data text instead of a header with no rows.
                        if (fairplayList.size() > 0 ) {
                            // Passing FairPlayFragment.this gives the adapter the callback it uses
                            // to reach navigateToTeamProfile; a new adapter replaces the old rows
                            // on each fetch.
                            FairPlayAdapter adapter = new FairPlayAdapter(getActivity(), fairplayList, FairPlayFragment.this);

                            lv.setAdapter(adapter);
                            tvLoadingMessage.setVisibility(View.GONE);
                            header_fair_play.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.VISIBLE);
                        } else {
                            tvLoadingMessage.setVisibility(View.GONE);
                            header_fair_play.setVisibility(View.GONE);
                            tvNoDataMessage.setVisibility(View.VISIBLE);
                        }
                        // Now we call setRefreshing(false) to signal refresh has finished
                        swipeContainer.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Fragment is not attached to the activity.
                        // so return from here.
                        if (getActivity() == null) {

                            // Returning early leaves the views untouched and skips the toast,
                            // which needs an attached activity for its context.
                            return;
                        }
                        // Logs a fixed text when the error has no message.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
                        }

                        // The list and empty text stay hidden from the reset, so after an error
                        // the toast is the only feedback.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        header_fair_play.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexión o que el torneo está vigente.", Toast.LENGTH_LONG).show();
                    }
                });

        // 5000 ms per attempt; with Volley's defaults of one retry and multiplier 1, a timed-out
        // first attempt is retried once with 10000 ms.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Response caching is off, so every refresh goes to the network.
        gsonRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(gsonRequest);
    }

    /**
     * Reaches the first fetch only if called before onCreateView; later calls apply from the next
     * swipe refresh.
     */
    public void setFairPlayUrl(String fairPlayUrl) {
        this.fairPlayUrl = fairPlayUrl;
    }

    /**
     * Reached from FairPlayAdapter through the FragmentCallback interface; it passes the team's
     * name and id as "team_name" and "team_id" extras to TeamPagerActivity.
     */
    @Override
    public void navigateToTeamProfile(String teamName, String teamId) {
        Intent intent = new Intent(getActivity(), TeamPagerActivity.class);
        intent.putExtra("team_name", teamName);
        intent.putExtra("team_id", teamId);
        getActivity().startActivity(intent);
    }
}
