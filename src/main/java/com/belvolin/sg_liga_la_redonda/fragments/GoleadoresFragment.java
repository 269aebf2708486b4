/*
 * Shows the top-scorer table: a header row and a list of Goleador entries fetched as JSON from a
 * URL that the host supplies, plus loading and empty-data texts and pull-to-refresh. The host
 * calls setGoleadoresUrl after newInstance and before the view is built, since onCreateView fires
 * the first request. The URL survives recreation through the saved-state bundle. Each fetch hides
 * the header, list and empty text, shows the loading text and queues a GsonRequest; its listeners
 * then reveal the header and list together, the empty text, or a toast, and stop the spinner.
 */
package com.belvolin.sg_liga_la_redonda.fragments;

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
import com.belvolin.sg_liga_la_redonda.adapters.GoleadoresAdapter;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Goleador;
import com.belvolin.sg_liga_la_redonda.models.Goleadores;

import java.util.List;

public class GoleadoresFragment extends Fragment {
    public static final String TAG = "GoleadoresFragment";

    /**
     * Scorers endpoint; null until setGoleadoresUrl or a restored bundle fills it, and read fresh
     * on every fetch.
     */
    private String goleadoresUrl = null;

    /**
     * Header row for the table; visible only while a non-empty list is shown, and hidden on empty
     * and error outcomes.
     */
    private View header_goleadores;
    private ListView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    // Our SwipeRefreshLayout reference
    private SwipeRefreshLayout swipeContainer;

    private VolleyManager volleyManager;

    /**
     * Returns an argument-less instance typed as Fragment; a cast is needed to call
     * setGoleadoresUrl.
     */
    public static Fragment newInstance() {
        return new GoleadoresFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context rather than the activity; getActivity() is set during
        // onCreate because attachment comes first.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            goleadoresUrl = savedInstanceState.getString("goleadoresUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as onCreate's read; null is saved and restored unchanged.
        outState.putString("goleadoresUrl", goleadoresUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goleadores, null);
        header_goleadores = view.findViewById(R.id.header_goleadores);
        lv = view.findViewById(R.id.list_goles);
        tvLoadingMessage = view.findViewById(R.id.loading_message);
        tvNoDataMessage = view.findViewById(R.id.no_posiciones_goleadores_data_text);
        // Runs before swipeContainer is looked up below; the listeners that stop its spinner fire
        // only on a later delivery from Volley.
        getGoleadoresFromServer();

        // Look up the SwipeRefreshLayout resource
        swipeContainer = view.findViewById(R.id.swipeGoleadoresContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoleadoresFromServer();
            }
        });

        return view;
    }

    /**
     * Fetches the top scorers from the server
     */
    private void getGoleadoresFromServer() {
        // Resets to the loading state, so an earlier table does not show while the new request is
        // pending.
        lv.setVisibility(View.GONE);
        header_goleadores.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        GsonRequest<Goleadores> goleadoresRequest = new GsonRequest<Goleadores>(
                goleadoresUrl,
                Goleadores.class,
                null,
                new Response.Listener<Goleadores>() {
                    @Override
                    public void onResponse(Goleadores goleadores) {
                        // A reply for a detached fragment finds getActivity() null and leaves
                        // every view, the spinner included, untouched.
                        if (getActivity() != null) {
                            List<Goleador> goleadoresList = goleadores.getGoleadores();

                            // With one or more scorers, header and list appear together; with
                            // none, the header stays hidden and the no-data text shows.
                            if (goleadoresList.size() > 0) {
                                GoleadoresAdapter goleadoresAdapter = new GoleadoresAdapter(getActivity(), goleadoresList);
                                lv.setAdapter(goleadoresAdapter);
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_goleadores.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_goleadores.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }

                            // Stops the pull-to-refresh animation after every delivered reply
                            // while attached.
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Log.d rejects a null message, so a fixed fallback is logged when the
                        // error has none.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexi\u00f3n a internet. Por favor intente nuevamente.");
                        }
                        // Header, list and empty text all end hidden, so after a failure the toast
                        // alone explains the blank screen until the next swipe.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        header_goleadores.setVisibility(View.GONE);
                        // The toast is skipped when detached, because it needs the activity as its
                        // Context.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexi\u00f3n o que el torneo est\u00e1 vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // With a 5000 ms first timeout and Volley's defaults of one retry and multiplier 1, the
        // retry allows 5000 + 5000 × 1 = 10000 ms, about 15 s before failing.
        goleadoresRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // No Volley caching, so each refresh requests fresh standings from the server.
        goleadoresRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(goleadoresRequest);
    }

    /**
     * Needed before onCreateView for the first fetch to use it; later calls apply from the next
     * refresh.
     */
    public void setGoleadoresUrl(String goleadoresUrl) {
        this.goleadoresUrl = goleadoresUrl;
    }
}
