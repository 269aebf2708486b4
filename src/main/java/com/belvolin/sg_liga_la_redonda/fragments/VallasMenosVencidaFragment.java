/*
 * Shows the ranking of teams whose goal has conceded the fewest goals, loaded from a URL the host
 * sets, with pull-to-refresh and a tap-through to a team's profile. setVallaMenosVencidaUrl
 * supplies the URL, and the saved-state pair restores it when the fragment is recreated.
 * onCreateView binds the header, list and message views, then calls
 * getVallasMenosVencidaFromServer. That method resets the screen to loading and queues a Volley
 * request decoded into VallasMenosVencida. Its listeners reveal the header and list, a no-data
 * message or an error toast, and rows reach navigateToTeamProfile through the adapter callback.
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
import com.belvolin.sg_liga_la_redonda.adapters.VallasMenosVencidaAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.VallaMenosVencida;
import com.belvolin.sg_liga_la_redonda.models.VallasMenosVencida;

import java.util.List;

public class VallasMenosVencidaFragment extends Fragment implements VallasMenosVencidaAdapter.FragmentCallback {

    public static final String TAG = VallasMenosVencidaFragment.class.getSimpleName();
    private VolleyManager volleyManager;
    private ListView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Column header shown only together with a non-empty list, and hidden during loading, on empty
     * results and on errors.
     */
    private View header_valla_menos_vencida;
    /**
     * Read when each request is built; a later change applies from the next load or swipe.
     */
    private String vallaMenosVencidaUrl = null;

    /**
     * No arguments are attached; the URL must come through setVallaMenosVencidaUrl before the view
     * is created.
     */
    public static Fragment newInstance() {
        return new VallasMenosVencidaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            vallaMenosVencidaUrl = savedInstanceState.getString("vallaMenosVencidaUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as in onCreate, so the URL survives rotation and process restore.
        outState.putString("vallaMenosVencidaUrl", vallaMenosVencidaUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_valla_menos_vencida, null);

        header_valla_menos_vencida = fragmentView.findViewById(R.id.header_valla_menos_vencida);
        lv = fragmentView.findViewById(R.id.list_valla_menos_vencida);
        tvLoadingMessage = fragmentView.findViewById(R.id.loading_message);
        tvNoDataMessage = fragmentView.findViewById(R.id.no_posiciones_valla_menos_vencida_data_text);

        // swipeContainer is assigned only after this call, which works because the listeners that
        // use it run later, when Volley delivers the result on the main thread.
        getVallasMenosVencidaFromServer();

        swipeContainer = fragmentView.findViewById(R.id.swipeVallaMenosVencidaContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVallasMenosVencidaFromServer();
            }
        });


        return fragmentView;
    }

    /**
     * Every call starts from the same loading state: header, list and no-data message hidden, and
     * the loading text shown. Earlier requests are not cancelled, so if several overlap, each
     * result is applied as it arrives.
     */
    private void getVallasMenosVencidaFromServer() {
        tvNoDataMessage.setVisibility(View.GONE);
        header_valla_menos_vencida.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        final GsonRequest gsonRequest = new GsonRequest<>(
                vallaMenosVencidaUrl,
                VallasMenosVencida.class,
                null,
                new Response.Listener<VallasMenosVencida>() {
                    @Override
                    public void onResponse(VallasMenosVencida vallasMenosVencida) {
                        // Skips all view work when the fragment is no longer attached, including
                        // stopping the refresh indicator.
                        if (getActivity() != null) {

                            List<VallaMenosVencida> vallaMenosVencidas = vallasMenosVencida.getVallaMenosVencida();

                            // Zero entries show the no-data message, and the header stays hidden
                            // because there are no rows to label.
                            if (vallaMenosVencidas.size() > 0) {
                                // This fragment is passed as the callback, so a chosen row reaches
                                // navigateToTeamProfile.
                                lv.setAdapter(new VallasMenosVencidaAdapter(getActivity(), vallaMenosVencidas, VallasMenosVencidaFragment.this));
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_valla_menos_vencida.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_valla_menos_vencida.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // When the error has no message, a fixed text is logged instead.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
                        }
                        // The list and no-data message are already hidden from the start of the
                        // request, so only the toast tells the user what happened.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        header_valla_menos_vencida.setVisibility(View.GONE);
                        // The toast uses the activity as its context, so it is shown only while
                        // one is attached.
                        if (getActivity() != null) {
                            // The wording differs from the other tables' error toast.
                            Toast.makeText(getActivity(), "Error de conexión a internet. Por favor verifica que tienes conexión.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // 5000 ms initial timeout; retry count and backoff use Volley's defaults.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // No cached answer is used or stored, so each refresh reaches the server.
        gsonRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(gsonRequest);
    }

    public void setVallaMenosVencidaUrl(String vallaMenosVencidaUrl) {
        this.vallaMenosVencidaUrl = vallaMenosVencidaUrl;
    }

    @Override
    public void navigateToTeamProfile(String equipo, String idEquipo) {
        Intent i = new Intent(getActivity(), TeamPagerActivity.class);
        i.putExtra("team_name", equipo);
        i.putExtra("team_id", idEquipo);
        getActivity().startActivity(i);
    }
}
