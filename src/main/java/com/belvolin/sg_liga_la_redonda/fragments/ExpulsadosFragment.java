/*
 * Shows a list of Expulsado entries fetched as JSON from expulsadosUrl, switching between a
 * loading text, a header plus list, and a no-data text. The URL has to be supplied through
 * setExpulsadosUrl, or come back from saved state, before onCreateView runs, because that method
 * starts the first fetch right away. Both the initial load and each swipe-to-refresh call
 * getExpulsadosFromServer, which queues a GsonRequest deserializing into Expulsados on the
 * VolleyManager. The success listener fills the list or shows the empty text, and the error
 * listener hides the loading state and shows a toast; both stop the refresh spinner.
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
import com.belvolin.sg_liga_la_redonda.adapters.ExpulsadosAdapter;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Expulsado;
import com.belvolin.sg_liga_la_redonda.models.Expulsados;

import java.util.List;

public class ExpulsadosFragment extends Fragment {
    public static final String TAG = ExpulsadosFragment.class.getSimpleName();

    /**
     * Header row shown alongside the list only when it has entries.
     */
    private View header_expulsados;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    private ListView lv;
    private SwipeRefreshLayout swipeContainer;
    private VolleyManager volleyManager;

    /**
     * Request endpoint; null until setExpulsadosUrl or restored state sets it, and saved as
     * "expulsadosUrl" so it survives recreation.
     */
    private String expulsadosUrl = null;

    /**
     * Returns a fragment with no arguments, so setExpulsadosUrl is still needed before its view is
     * created.
     */
    public static Fragment newInstance() {
        return new ExpulsadosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after attach, so getActivity() is non-null; the manager receives the application
        // context rather than the activity.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            expulsadosUrl = savedInstanceState.getString("expulsadosUrl");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate restores from.
        outState.putString("expulsadosUrl", expulsadosUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expulsados, null);
        header_expulsados = view.findViewById(R.id.header_expulsados);
        lv = view.findViewById(R.id.list_expulsados);
        tvLoadingMessage = view.findViewById(R.id.loading_message);
        tvNoDataMessage = view.findViewById(R.id.no_expulsados_data_text);

        // The request is queued before swipeContainer is looked up below; Volley posts its
        // callbacks to the main thread, so they run only after onCreateView returns and the field
        // is assigned.
        getExpulsadosFromServer();

        // Get SwipeRefreshLayout
        swipeContainer = view.findViewById(R.id.swipeExpulsadosContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getExpulsadosFromServer();
            }
        });

        return view;
    }


    private void getExpulsadosFromServer() {
        // Loading state: earlier rows, header and empty text are hidden until the new result
        // arrives.
        header_expulsados.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);

        GsonRequest<Expulsados> gsonRequest = new GsonRequest<>(
                expulsadosUrl,
                Expulsados.class,
                null,
                new Response.Listener<Expulsados>() {
                    @Override
                    public void onResponse(Expulsados expulsados) {
                        if (getActivity() == null) {
                            // Fragment is not attached to the activity.
                            // so return from here.
                            return;
                        }
                        List<Expulsado> expulsadoList = expulsados.getExpulsadoList();
                        // A null or empty list shows the no-data text instead of an empty table.
                        if (expulsadoList != null && expulsadoList.size() > 0 ) {
                            // Each successful fetch installs a new adapter, so rows are replaced,
                            // not appended.
                            ExpulsadosAdapter adapter = new ExpulsadosAdapter(getActivity(), expulsadoList);
                            lv.setAdapter(adapter);
                            header_expulsados.setVisibility(View.VISIBLE);
                            tvLoadingMessage.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        } else {
                            tvLoadingMessage.setVisibility(View.GONE);
                            header_expulsados.setVisibility(View.GONE);
                            tvNoDataMessage.setVisibility(View.VISIBLE);
                        }
                        // Now we call setRefreshing(false) to signal refresh has finished
                        swipeContainer.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Falls back to a fixed log text when the error carries no message.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
                        }

                        // The list and empty text were already hidden at the start of the fetch,
                        // so only the toast remains visible after an error.
                        tvLoadingMessage.setVisibility(View.GONE);
                        header_expulsados.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        // The toast needs a context, which is gone once the fragment is detached
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexión o que el torneo está vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // 5000 ms timeout per attempt; under Volley's default of one retry and multiplier 1, the
        // retry after a timeout waits up to 10000 ms.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Skips Volley's cache so a refresh always fetches current data.
        gsonRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(gsonRequest);
    }

    /**
     * Must be called before onCreateView for the first load; later calls apply only from the next
     * swipe refresh.
     */
    public void setExpulsadosUrl(String expulsadosUrl) {
        this.expulsadosUrl = expulsadosUrl;
    }
}
