/*
 * Shows one player's profile as tabbed pages. On creation it puts the player id from the launching
 * intent into the profile URL and fetches that profile once through the shared Volley queue. Only
 * after a successful response does it store the parsed PlayerView and build the pager and tabs.
 * The page fragments read that PlayerView back through getPlayerView. On failure the PlayerView
 * stays null, the pager is not set up, and a toast asks the user to check the connection or
 * tournament.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.PlayerView;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;

public class PlayerProfilePagerActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private PlayerProfilePagerAdapter playerProfilePagerAdapter;
    private TabLayout player_tabs;
    private String playerId = "";
    private static final String TAG = "PlayerProfile";
    private PlayerView playerView;
    // <p_id> is replaced with the player id passed in the intent
    private String playerProfileUrl = "https://sports-portal.example/league/index.php?option=com_joomsport&" +
            "task=player&id=<p_id>&sid=" + CommonContent.MOBILE_APP_SID + "&mobileApp=99";
    private VolleyManager volleyManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_pager_activity);
        // Obtained before the request is built, because getPlayerProfileData adds the request to
        // this manager's queue.
        volleyManager = VolleyManager.getInstance(this);
        // The caller must supply the "playerId" extra. replace swaps every "<p_id>" in the
        // template, so an id of "42" yields "...task=player&id=42&sid=...".
        playerId = getIntent().getStringExtra("playerId");
        playerProfileUrl = playerProfileUrl.replace("<p_id>", playerId);
        getPlayerProfileData();

    }

    /**
     * In this class it runs only from the success callback, after setPlayerView, so the fragments
     * the adapter creates find the data on the activity. Scrollable tab mode lets tabs keep their
     * natural width instead of being squeezed to fit the screen.
     */
    public void configureView() {
        mViewPager = findViewById(R.id.player_profile_container);
        player_tabs = findViewById(R.id.player_tabs);
        playerProfilePagerAdapter = new PlayerProfilePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(playerProfilePagerAdapter);
        player_tabs.setupWithViewPager(mViewPager);
        player_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getPlayerProfileData() {

        GsonRequest<PlayerView> playerProfileRequest = new GsonRequest<PlayerView>
                (playerProfileUrl, PlayerView.class, null, new Response.Listener<PlayerView>() {
                    @Override
                    public void onResponse(PlayerView response) {
                        // Stored before configureView, because the pages read it from this
                        // activity as soon as they are created and resumed.
                        setPlayerView(response);
                        configureView();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // When the error carries no message, a fixed connection text is logged in
                        // its place.
                        if (error.getMessage() != null) {
                            Log.d(TAG, error.getMessage());
                        } else {
                            Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
                        }
                        Toast.makeText(PlayerProfilePagerActivity.this,
                                "Error obteniendo datos. Por favor verifica que tienes conexión o que el torneo está vigente.",
                                Toast.LENGTH_LONG).show();
                    }
                });

        // Caching is off, so each opening of the profile fetches current data from the server.
        playerProfileRequest.setShouldCache(false);
        // The first attempt gets 5000 ms. With Volley's default retry count (one retry) and
        // backoff multiplier (1), the retry's timeout grows to 5000 + 5000 × 1 = 10000 ms.
        playerProfileRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        playerProfileRequest.setShouldCache(false);
        // The request runs asynchronously. Volley delivers the listener callbacks on the main
        // thread, so they may touch views directly.
        volleyManager.addToRequestQueue(playerProfileRequest);
    }

    /**
     * Returns null until the request succeeds, and stays null after a failed request. The
     * fragments check for or catch this case.
     */
    public PlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }
}
