/*
 * Shows a league standings table loaded from a URL set by the host, with pull-to-refresh and a
 * tap-through to a team's profile. The host hands over the URL through setPosicionesUrl before the
 * view is built, and onSaveInstanceState and onCreate carry it across recreation. onCreateView
 * binds the views and starts getTablaPosicionesFromServer, which puts the screen into a loading
 * state and queues a Volley request decoded into TablaPosiciones. Its listeners switch the screen
 * to the filled table, a no-data message or an error toast, and stop the refresh spinner. Rows
 * call back through navigateToTeamProfile to open TeamPagerActivity for the chosen team.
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
import com.belvolin.sg_liga_la_redonda.adapters.PosicionesAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Posicion;
import com.belvolin.sg_liga_la_redonda.models.TablaPosiciones;

import java.util.List;

public class PosicionesFragment extends Fragment implements PosicionesAdapter.FragmentCallback {

    public static final String TAG = PosicionesFragment.class.getSimpleName();
    private VolleyManager volleyManager;
    private ListView lv;
    private TextView tvLoadingMessage;
    private TextView tvNoDataMessage;
    private SwipeRefreshLayout swipeContainer;
    private View header_posiciones;
    /**
     * Read each time a request is built, so a new value only affects the next load or swipe.
     */
    private String posicionesUrl = null;

    /**
     * Takes no arguments; the URL comes through setPosicionesUrl instead, which is why it is also
     * kept in saved state.
     */
    public static Fragment newInstance() {
        return new PosicionesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext());
        // A fragment the system recreates (rotation, process restore) gets its URL back.
        if (savedInstanceState != null) {
            posicionesUrl = savedInstanceState.getString("posicionesUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads back; a null URL is saved as null.
        outState.putString("posicionesUrl", posicionesUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_posiciones, null);

        header_posiciones = fragmentView.findViewById(R.id.header_posiciones);
        lv = fragmentView.findViewById(R.id.list_posiciones);
        tvLoadingMessage = fragmentView.findViewById(R.id.loading_message);
        tvNoDataMessage = fragmentView.findViewById(R.id.no_posiciones_goleadores_data_text);

        // The request is queued before swipeContainer is assigned below; the listeners that touch
        // it run only when Volley delivers the result on the main thread, after this method has
        // returned.
        getTablaPosicionesFromServer();

        swipeContainer = fragmentView.findViewById(R.id.swipePosicionesContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTablaPosicionesFromServer();
            }
        });


        return fragmentView;
    }

    /**
     * Each call first resets the screen to the loading state, so a swipe while a table is shown
     * hides it until the new answer arrives. Earlier requests are not cancelled, so overlapping
     * calls each apply their own result in arrival order.
     */
    private void getTablaPosicionesFromServer() {
        header_posiciones.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        tvNoDataMessage.setVisibility(View.GONE);
        tvLoadingMessage.setVisibility(View.VISIBLE);
        final GsonRequest gsonRequest = new GsonRequest<>(
                posicionesUrl,
                TablaPosiciones.class,
                null,
                new Response.Listener<TablaPosiciones>() {
                    @Override
                    public void onResponse(TablaPosiciones tablaPosiciones) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped, leaving the views and the refresh indicator as they were.
                        if (getActivity() != null) {
                            List<Posicion> posiciones = tablaPosiciones.getPosiciones();
                            // Only a non-empty list gets a new adapter; an empty list shows the
                            // no-data message and leaves the old adapter on the hidden list.
                            if (posiciones.size() > 0) {
                                // Passing this fragment as the callback lets each row call
                                // navigateToTeamProfile.
                                lv.setAdapter(new PosicionesAdapter(getActivity(), posiciones, PosicionesFragment.this));
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_posiciones.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.VISIBLE);
                            } else {
                                tvLoadingMessage.setVisibility(View.GONE);
                                header_posiciones.setVisibility(View.GONE);
                                tvNoDataMessage.setVisibility(View.VISIBLE);
                            }
                            swipeContainer.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error message can be null, in which case a fixed text is logged
                        // instead.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
                        }
                        // The list was already hidden when the request started, so after an error
                        // only the toast appears; the no-data message stays hidden.
                        tvLoadingMessage.setVisibility(View.GONE);
                        header_posiciones.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        // Unlike the view changes above, the toast needs a live activity as its
                        // context.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Error obteniendo datos. Por favor verifica que tienes conexión o que el torneo está vigente.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // With caching off, each load or swipe goes to the network rather than being answered from
        // Volley's cache.
        gsonRequest.setShouldCache(false);
        // The first attempt times out after 5000 ms; the retry count and the growth of the timeout
        // use Volley's defaults.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        gsonRequest.setShouldCache(false);
        volleyManager.addToRequestQueue(gsonRequest);
    }

    public void setPosicionesUrl(String posicionesUrl) {
        this.posicionesUrl = posicionesUrl;
    }

    @Override
    public void navigateToTeamProfile(String equipo, String idEquipo) {
        Intent i = new Intent(getActivity(), TeamPagerActivity.class);
        i.putExtra("team_name", equipo);
        i.putExtra("team_id", idEquipo);
        getActivity().startActivity(i);
    }
}
