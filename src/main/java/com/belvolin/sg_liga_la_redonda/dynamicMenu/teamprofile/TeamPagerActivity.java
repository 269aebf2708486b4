/*
 * Fetches one team's profile over HTTP and, once it arrives, shows it as scrollable tabs in a
 * ViewPager. onCreate reads the team id and name from the intent, builds the request URL and calls
 * getTeamProfile, which queues a Gson-parsed Volley request. The success listener stores the
 * parsed TeamView, then builds the pager adapter and reveals the tabs. The error listener hides
 * the content, shows an error panel and wires its retry button back to getTeamProfile. Each
 * listener switches the loading, content and error views between these states.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters.TeamPagerAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamView;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;

public class TeamPagerActivity extends AppCompatActivity {

  private static final String TAG = "TeamPagerActivity";
  private String teamUrl = "";

  private TeamPagerAdapter teamPagerAdapter;
  private ViewPager mViewPager;
  private VolleyManager volleyManager;
  private String tId;
  private String tName;
  private TeamView teamView;
  private TabLayout tabLayout;
  private ProgressBar progressBar;
  private Button retry;
  private ConstraintLayout networkError;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.team_pager_activity);
    mViewPager = findViewById(R.id.team_container);
    tabLayout = findViewById(R.id.team_tabs);
    retry = findViewById(R.id.retry);
    progressBar = findViewById(R.id.progressBar);
    networkError = findViewById(R.id.networkError);
    // Start in the loading state; the error panel appears only from the error listener.
    networkError.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);

    tName = getIntent().getStringExtra("team_name");
    tId = getIntent().getStringExtra("team_id");

    // For a team_id of 12 the query becomes tid=12, then the sid from CommonContent, then
    // mobileApp=99; an absent extra is concatenated as the text null.
    teamUrl = "https://league-portal.example/league/index.php?option=com_joomsport&task=team&tid="
        + tId
        + "&sid="
        + CommonContent.MOBILE_APP_SID
        + "&mobileApp=99";

    volleyManager = VolleyManager.getInstance(this);

    getTeamProfile();
  }

  private void getTeamProfile() {
    GsonRequest teamRequest = new GsonRequest<>(teamUrl, TeamView.class, null,

        new Response.Listener<TeamView>() {
          @Override public void onResponse(TeamView response) {
            Log.d("", "");
            // Stored before the adapter is created, so the response is already held on the
            // activity by the time the pager exists.
            setTeamView(response);
            teamPagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(teamPagerAdapter);
            tabLayout.setupWithViewPager(mViewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            progressBar.setVisibility(View.GONE);
            networkError.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
          }
        }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        networkError.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Re-registered on every failure; a click issues a fresh request through these same
        // listeners.
        retry.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            getTeamProfile();
          }
        });

        if (error.getMessage() != null) {
          Log.d(TAG, error.getMessage());
        } else {
          Log.d(TAG, "Error en la conexión a internet. Por favor intente nuevamente.");
        }
      }
    });

    // Caching is off, so each visit and each retry goes to the network.
    teamRequest.setShouldCache(false);
    // Five-second initial timeout, with Volley's default retry count and backoff multiplier.
    teamRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    teamRequest.setShouldCache(false);
    volleyManager.addToRequestQueue(teamRequest);
  }

  public TeamView getTeamView() {
    return teamView;
  }

  public void setTeamView(TeamView teamView) {
    this.teamView = teamView;
  }
}
