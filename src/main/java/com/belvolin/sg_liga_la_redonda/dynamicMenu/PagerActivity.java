/*
 * Tournament screen. It reads sid and gr_id from the intent and uses them for a background image
 * name and for the query string that SectionsPagerAdapter receives with the league table URL. The
 * adapter fills a ViewPager shown as scrollable tabs. Pages 0, 1 and 2 each show a one-time tip,
 * remembered in the default SharedPreferences. As the MatchesAdapter.ClickListener it opens
 * MatchEventActivity, passing the match, sid and gr_id under the keys declared here.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PagerActivity extends AppCompatActivity implements MatchesAdapter.ClickListener{


    /**
     * Intent keys shared with MatchEventActivity. Callers starting this activity must supply
     * MATCH_SID and MATCH_GR_ID.
     */
    public static final String MATCH_EXTRA_KEY = "match_extra";
    public static final String MATCH_SID ="sid";
    public static final String MATCH_GR_ID ="gr_id";

    private String dominio_path = "https://league.example/app";

    private TabLayout tabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    /**
     * Static, so every instance shares these values. Each onCreate overwrites them, and onClick
     * forwards whatever values were set last.
     */
    private static String sid ="";
    private static String gr_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mViewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);

        String url = dominio_path +
                "/index.php?option=com_joomsport&view=ltable";

        sid = getIntent().getStringExtra(MATCH_SID);
        gr_id = getIntent().getStringExtra(MATCH_GR_ID);
        // Example: sid "3" and gr_id "7" give sid=3&gr_id=7, passed to SectionsPagerAdapter
        // together with the url above.
        String extras = "sid="+sid+"&gr_id="+gr_id;
        CommonContent.loadIonImages(dominio_path+"/images/bg_main_"+sid+"_"+gr_id+".jpg", R.drawable.bg_main, findViewById(R.id.bg_torneo),this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), url, extras);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Builds one tab per adapter page and keeps the tab selection and the page in step.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only pages 1 and 2 are handled in onPageSelected, so page 0's tip is triggered
                // here. This callback fires repeatedly while scrolling, but the preference flag in
                // showHelp limits the tip to a single showing.
                if (position == 0) {
                    showHelp(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // ejecutar acá le ayuda
                if (position == 1 || position ==2) {
                    showHelp(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    @SuppressLint("WrongConstant")
    private void showHelp(int position) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The key holds the position, for example helpShown1. A missing key reads as false,
        // meaning the tip has not been shown yet.
        Boolean helpShown = prefs.getBoolean("helpShown" +position, false);
        String message="";
        if (position==1) message = getString(R.string.profile_team_tip);
        if (position==2) message = getString(R.string.profile_player_tip);
        // Positions other than 0, 1 and 2 leave the message empty. All callers here pass only 0, 1
        // or 2.
        if (position==0) message = getString(R.string.fixture_tip);

        if (!helpShown) {
            final Toast mToastToShow = Toast.makeText(this, message, Toast.LENGTH_LONG);
            CountDownTimer toastCountDown;
            // Both the duration and the tick are 6000 ms. onTick shows the toast again and
            // onFinish cancels it, keeping the tip on screen for about six seconds.
            toastCountDown = new CountDownTimer(6000, 6000 /*Tick duration*/) {
                public void onTick(long millisUntilFinished) {
                    mToastToShow.show();
                }

                public void onFinish() {
                    mToastToShow.cancel();
                }
            };
            mToastToShow.show();
            toastCountDown.start();
            // The flag is written as soon as the tip is shown, so each tip appears once per
            // position until the app data is cleared.
            prefs.edit().putBoolean("helpShown" +position, true).apply();
        }
    }

    private void loadImages(String url, int placeholder, final int container){
        Picasso.with(this).load(url).placeholder(placeholder).networkPolicy(NetworkPolicy.NO_CACHE).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                findViewById(container).setBackground(d);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
               findViewById(container).setBackground(placeHolderDrawable);
            }
        });
    }

    /**
     * Invoked by MatchesAdapter when a row is tapped. The Match travels as a Serializable extra,
     * alongside the current static sid and gr_id.
     */
    @Override
    public void onClick(Match match) {
        Intent newActivity = new Intent(this, MatchEventActivity.class);
        newActivity.putExtra(MATCH_EXTRA_KEY, match);
        newActivity.putExtra(MATCH_SID, sid);
        newActivity.putExtra(MATCH_GR_ID, gr_id);
        startActivity(newActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
