/*
 * Shows a list of Figura entries fetched as JSON from a URL that the host supplies, with a column
 * header, a loading text, an empty-data text and pull-to-refresh. The host creates the fragment
 * with newInstance and must call setFigurasUrl before the view is built, because onCreateView
 * starts the first fetch at once. The URL survives recreation through the saved-state bundle. Each
 * fetch, first or from a swipe, resets the views to the loading state and queues a GsonRequest;
 * its response or error listener then picks what to show and stops the refresh spinner.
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
import com.belvolin.sg_liga_la_redonda.adapters.FigurasAdapter;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Figura;
import com.belvolin.sg_liga_la_redonda.models.Figuras;

import java.util.List;

public class FigurasFragment extends Fragment {
    public static final String TAG = "FigurasFragment";

    /**
     * Endpoint for the Figuras JSON; null until setFigurasUrl or a restored bundle sets it, and
     * read again on every fetch, so a later setter call takes effect on the next pull-to-refresh.
     */
    private String figurasUrl = null;

    /**
     * Column header above the list; made visible only together with a non-empty list.
     */
    private View header_figuras;
    private ListView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    // Our SwipeRefreshLayout reference
    private SwipeRefreshLayout swipeContainer;

    private VolleyManager volleyManager;

    /**
     * Returns a bare instance with no arguments bundle; the return type is Fragment, so callers
     * cast to FigurasFragment to reach setFigurasUrl.
     */
    public static Fragment newInstance() {
        return new FigurasFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, which outlives the hosting activity; getActivity() is
        // non-null here because onCreate runs after the fragment is attached.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            figurasUrl = savedInstanceState.getString("figurasUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate; a null URL is stored and restored as null.
        outState.putString("figurasUrl", figurasUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_figuras, null);

        header_figuras = view.findViewById(R.id.header_figuras);
        lv = view.findViewById(R.id.list_puntos);
        tvLoadingMessage = view.findViewById(R.id.loading_message);
        tvNoDataMessage = view.findViewById(R.id.no_posiciones_figuras_data_text);
        // The first fetch is queued before swipeContainer is assigned below; the listeners that
        // call setRefreshing run only when Volley delivers the result, after this method has
        // returned.
        getFigurasFromServer();

        // Look up the SwipeRefreshLayout resource
        swipeContainer = view.findViewById(R.id.swipeFigurasContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFigurasFromServer();
            }
        });

        return view;
    }

    /**
     * Fetches the figuras from the server
     */
    private void getFigurasFromServer() {
        // Hides the list, header and empty text so that nothing from an earlier fetch shows while
        // the new request runs.
        lv.setVisibility(View.GONE);
        header_figuras.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        GsonRequest<Figuras> figurasRequest = new GsonRequest<Figuras>(
                figurasUrl,
                Figuras.class,
                null,
                new Response.Listener<Figuras>() {
                    @Override
                    public void onResponse(Figuras figuras) {
                        // The fragment may be detached before the reply arrives; getActivity() is
                        // then null and no view is touched, the spinner included.
                        if (getActivity() != null) {
                            List<Figura> figurasList = figuras.getFiguras();

                            // One or more entries show the header and the list; zero entries show
                            // the no-data text with the header hidden.
                            if (figurasList.size() > 0) {
                                FigurasAdapter figuraAdapter = new FigurasAdapter(getActivity(), figurasList);
                                lv.setAdapter(figuraAdapter);
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_figuras.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_figuras.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }

                            // Stops the spinner after both swipe-started and initial fetches; it
                            // has no effect when no refresh is running.
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Log.d rejects a null message, so a fixed text is logged when the error
                        // carries none.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexi\u00f3n a internet. Por favor intente nuevamente.");
                        }
                        // The list and the no-data text stay hidden from the reset, so the toast
                        // is the only sign of failure; a swipe retries.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        header_figuras.setVisibility(View.GONE);

                        // Toast needs a Context, so it is skipped when the fragment is detached,
                        // while the view changes above still run.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexi\u00f3n o que el torneo est\u00e1 vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // 5000 ms first timeout with Volley's default retry count and backoff multiplier; with one
        // retry and multiplier 1, the retry waits 5000 + 5000 × 1 = 10000 ms, about 15 s in all
        // before the error listener fires.
        figurasRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Turns off Volley's response cache, so every fetch, including a swipe, goes to the
        // server.
        figurasRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(figurasRequest);
    }

    /**
     * Must be called before the view is created to affect the first fetch; later calls apply from
     * the next refresh.
     */
    public void setFigurasUrl(String figurasUrl) {
        this.figurasUrl = figurasUrl;
    }
}
