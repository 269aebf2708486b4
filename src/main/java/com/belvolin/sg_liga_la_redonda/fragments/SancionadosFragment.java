/*
 * Lists sanctioned players or entries fetched from a URL set by the host, with pull-to-refresh.
 * The host supplies the URL through setSancionadosUrl, and the saved-state pair keeps it when the
 * fragment is recreated. onCreateView binds the views and calls getSancionadosFromServer, which
 * shows a loading message and queues a Volley request decoded into Sancionados. The response
 * listener shows the list or a no-data message. The error listener clears the loading message and
 * shows a toast, and either listener stops the refresh spinner.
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
import com.belvolin.sg_liga_la_redonda.adapters.SancionadosAdapter;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Sancionado;
import com.belvolin.sg_liga_la_redonda.models.Sancionados;

import java.util.List;

public class SancionadosFragment extends Fragment {

    public static final String TAG = SancionadosFragment.class.getSimpleName();
    private VolleyManager volleyManager;
    private ListView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Passed into each new request, so changing it only affects the next load or swipe.
     */
    private String sancionadosUrl = null;

    /**
     * The returned fragment has no arguments; setSancionadosUrl must be called before its view is
     * created.
     */
    public static Fragment newInstance() {
        return new SancionadosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            sancionadosUrl = savedInstanceState.getString("sancionadosUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key onCreate reads, so the URL comes back after recreation.
        outState.putString("sancionadosUrl", sancionadosUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sancionados, null);
        lv = fragmentView.findViewById(R.id.list_sancionados);
        tvLoadingMessage = fragmentView.findViewById(R.id.loading_message);
        tvNoDataMessage = fragmentView.findViewById(R.id.no_sancionados_data_text);

        // Queued before swipeContainer is assigned; the listeners that use it run only when Volley
        // delivers the result later on the main thread.
        getSancionadosFromServer();

        swipeContainer = fragmentView.findViewById(R.id.swipeSancionadosContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSancionadosFromServer();
            }
        });


        return fragmentView;
    }

    /**
     * Hides the list and the no-data message and shows the loading text before each request, so a
     * swipe replaces whatever was on screen with the loading state.
     */
    private void getSancionadosFromServer() {
        lv.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        final GsonRequest gsonRequest = new GsonRequest<>(
                sancionadosUrl,
                Sancionados.class,
                null,
                new Response.Listener<Sancionados>() {
                    @Override
                    public void onResponse(Sancionados sancionados) {
                        // A result delivered after the fragment left its activity is ignored, with
                        // no view changes and the refresh indicator left running.
                        if (getActivity() != null) {
                            List<Sancionado> sancionadoList = sancionados.getSancionadoList();
                            // An empty list shows the no-data message instead of building an
                            // adapter.
                            if (sancionadoList.size() > 0) {
                                SancionadosAdapter sancionadosAdapter = new SancionadosAdapter(getActivity(), sancionadoList);
                                lv.setAdapter(sancionadosAdapter);
                                tvLoadingMessage.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A VolleyError may carry no message; a fixed text is logged in that case.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
                        }
                        // The list stays hidden from the start of the request, so an error leaves
                        // only the toast and no no-data message.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        // The toast needs an attached activity for its context, unlike the view
                        // updates above.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexión o que el torneo está vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
        // 5000 ms for the first attempt; retries and timeout growth follow Volley's default
        // values.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Turns off Volley's cache so every refresh fetches fresh data from the server.
        gsonRequest.setShouldCache(false);

        volleyManager.addToRequestQueue(gsonRequest);
    }

    /**
     * Read the next time getSancionadosFromServer builds a request.
     */
    public void setSancionadosUrl(String sancionadosUrl) {
        this.sancionadosUrl = sancionadosUrl;
    }
}
