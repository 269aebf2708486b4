/*
 * Shows the match fixture in a vertical RecyclerView, fetched as JSON from a URL that the host
 * supplies, with a loading text, an empty-data text and pull-to-refresh. The host builds the
 * fragment with newInstance and calls setFixtureUrl before the view is created. The hosting
 * activity must implement MatchesAdapter.ClickListener, because the adapter receives the activity
 * cast to that type. Each fetch hides the content, shows the loading text and queues a
 * GsonRequest; the listeners then choose between the list, the empty text or a toast, and stop the
 * refresh spinner. Only the URL is kept across recreation, through the saved-state bundle.
 */
package com.belvolin.sg_liga_la_redonda.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.MatchesAdapter;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Matches;

public class FixtureFragment extends Fragment {
    public static final String TAG = "FixtureFragment";

    /**
     * Endpoint for the matches JSON; null until setFixtureUrl or a restored bundle sets it, and
     * read anew on each fetch.
     */
    private String fixtureUrl = null;

    private String filterGroup = null;

    /**
     * A RecyclerView; its layout manager is attached only when a non-empty result arrives.
     */
    private RecyclerView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    // Our SwipeRefreshLayout reference
    private SwipeRefreshLayout swipeContainer;

    private VolleyManager volleyManager;

    /**
     * Returns a bare instance typed as Fragment; callers cast it to reach setFixtureUrl.
     */
    public static Fragment newInstance() {
        return new FixtureFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context so the request queue does not hold this activity;
        // getActivity() is non-null because onCreate follows attachment.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            fixtureUrl = savedInstanceState.getString("fixtureUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as the read in onCreate; a null URL round-trips as null.
        outState.putString("fixtureUrl", fixtureUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixture, null);
        lv = view.findViewById(R.id.list_fixture);
        tvLoadingMessage = view.findViewById(R.id.loading_message);
        tvNoDataMessage = view.findViewById(R.id.no_fixture_data_text);
        // Queued before swipeContainer is assigned below; the listeners that use it run only on
        // Volley's later delivery, after onCreateView returns.
        getPartidosFromServer();

        // Look up the SwipeRefreshLayout resource
        swipeContainer = view.findViewById(R.id.swipeFixtureContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPartidosFromServer();
            }
        });

        return view;
    }

    /**
     * Fetches the matches from the server
     */
    private void getPartidosFromServer() {
        // Loading state: the list and the empty text are hidden until a listener decides what to
        // show.
        lv.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        GsonRequest<Matches> matchesRequest = new GsonRequest<Matches>(
                fixtureUrl,
                Matches.class,
                null,
                new Response.Listener<Matches>() {
                    @Override
                    public void onResponse(Matches matches) {
                        // When the reply arrives after detachment, getActivity() is null and every
                        // view update, the spinner included, is skipped.
                        if (getActivity() != null) {
                            // A null body, a null match list and an empty match list all end in
                            // the no-data text; only a list with at least one match builds the
                            // adapter.
                            if (matches != null) {
                                if (matches.getMatchList() != null && matches.getMatchList().size() > 0) {
                                    // The cast requires the hosting activity to implement
                                    // MatchesAdapter.ClickListener; otherwise a ClassCastException
                                    // is thrown here on the first non-empty reply.
                                    MatchesAdapter matchesAdapter = new MatchesAdapter(getActivity(), matches.getMatchList(), (MatchesAdapter.ClickListener)getActivity());
                                    matchesAdapter.notifyDataSetChanged();
                                    // A new vertical, non-reversed LinearLayoutManager is attached
                                    // on each successful fetch, replacing any from an earlier
                                    // refresh.
                                    lv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                    lv.setAdapter(matchesAdapter);
                                    tvLoadingMessage.setVisibility(View.GONE);
                                    lv.setVisibility(View.VISIBLE);
                                } else {
                                    tvLoadingMessage.setVisibility(View.GONE);
                                    tvNoDataMessage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }
                            // Runs for all three outcomes of a delivered reply, so the swipe
                            // spinner always stops once the fragment is attached.
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Log.d rejects a null message, so a fixed text stands in when the error
                        // has none.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexi\u00f3n a internet. Por favor intente nuevamente.");
                        }
                        // The list and the empty text remain hidden from the reset; only the toast
                        // tells the user the fetch failed.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                        // Toast needs a Context, so it is shown only while the fragment is
                        // attached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexi\u00f3n o que el torneo est\u00e1 vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // First timeout of 5000 ms; with Volley's defaults of one retry and multiplier 1, the
        // retry timeout is 5000 + 5000 × 1 = 10000 ms, about 15 s before the error listener runs.
        matchesRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Bypasses Volley's cache so that each pull-to-refresh fetches current data from the
        // server.
        matchesRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(matchesRequest);
    }

    /**
     * To affect the first fetch, this must be called before onCreateView runs; later calls take
     * effect on the next refresh.
     */
    public void setFixtureUrl(String fixtureUrl) {
        this.fixtureUrl = fixtureUrl;
    }

    public void setFilterGroup(String filterGroup) {
        this.filterGroup = filterGroup;
    }
}
