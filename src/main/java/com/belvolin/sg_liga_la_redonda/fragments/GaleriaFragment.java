/*
 * Shows a photo gallery list built from JSON fetched from a URL that the host supplies, with
 * loading and empty-data texts and pull-to-refresh. After newInstance, the host calls
 * setGaleriaUrl before the view exists, because onCreateView issues the first request. The URL is
 * saved to and restored from the instance-state bundle. Every fetch resets the views to the
 * loading state and queues a GsonRequest, whose listeners swap in a GaleriaAdapter, the empty text
 * or an error toast and stop the spinner.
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
import com.belvolin.sg_liga_la_redonda.adapters.GaleriaAdapter;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Foto;
import com.belvolin.sg_liga_la_redonda.models.GaleriaFotos;

import java.util.List;

public class GaleriaFragment extends Fragment {
    public static final String TAG = "GaleriaFragment";

    /**
     * Gallery endpoint; null until set through setGaleriaUrl or restored in onCreate, and read on
     * each fetch.
     */
    private String galeriaUrl = null;

    private ListView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    // Our SwipeRefreshLayout reference
    private SwipeRefreshLayout swipeContainer;

    private VolleyManager volleyManager;

    /**
     * Bare instance with no arguments, typed as Fragment, so callers cast before calling
     * setGaleriaUrl.
     */
    public static Fragment newInstance() {
        return new GaleriaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity; getActivity() is non-null in onCreate
        // since the fragment is already attached.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            galeriaUrl = savedInstanceState.getString("galeriaUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putString("galeriaUrl", galeriaUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_galeria, null);
        lv = view.findViewById(R.id.list_fotos);
        tvLoadingMessage = view.findViewById(R.id.loading_message);
        tvNoDataMessage = view.findViewById(R.id.no_galeria_data_text);
        // The first request is queued before swipeContainer is assigned; its listeners run on a
        // later delivery, once this method has returned.
        getGaleriaFromServer();

        // Look up the SwipeRefreshLayout resource
        swipeContainer = view.findViewById(R.id.swipeGaleriaContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGaleriaFromServer();
            }
        });

        return view;
    }

    /**
     * Fetches the gallery photos from the server
     */
    private void getGaleriaFromServer() {
        // Hides the previous list and any empty text while the request is in flight.
        lv.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        GsonRequest<GaleriaFotos> galeriaRequest = new GsonRequest<GaleriaFotos>(
                galeriaUrl,
                GaleriaFotos.class,
                null,
                new Response.Listener<GaleriaFotos>() {
                    @Override
                    public void onResponse(GaleriaFotos fotos) {
                        // Skips all view work when the reply lands after the fragment has been
                        // detached and getActivity() returns null.
                        if (getActivity() != null) {
                            List<Foto> galeriaFotos = fotos.getGaleriaFotos();

                            // At least one photo builds a new adapter and shows the list; an empty
                            // list shows the no-data text instead.
                            if (galeriaFotos.size() > 0) {
                                GaleriaAdapter galeriaAdapter = new GaleriaAdapter(getActivity(), galeriaFotos);
                                lv.setAdapter(galeriaAdapter);
                                tvLoadingMessage.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }

                            // Ends the refresh indicator for swipe-started and first loads alike;
                            // a call with no refresh running changes nothing.
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Log.d rejects a null message, so the fallback text is logged when the
                        // error has none.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexi\u00f3n a internet. Por favor intente nuevamente.");
                        }
                        // On failure the list and empty text stay hidden; the toast below is the
                        // only feedback, and a swipe starts a retry.
                        tvLoadingMessage.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                        // A Toast needs a Context, which exists only while attached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexi\u00f3n o que el torneo est\u00e1 vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // A 5000 ms initial timeout with Volley's default single retry and multiplier 1 gives the
        // retry 5000 + 5000 × 1 = 10000 ms, so a dead server fails after about 15 s.
        galeriaRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching off: every fetch, refresh included, reaches the server.
        galeriaRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(galeriaRequest);
    }

    /**
     * Affects the first fetch only when called before the view is created; otherwise it applies
     * from the next swipe.
     */
    public void setGaleriaUrl(String galeriaUrl) {
        this.galeriaUrl = galeriaUrl;
    }
}
