/*
 * Shows a single match's events. It reads the match, sid and gr_id from the launching intent,
 * which PagerActivity.onClick fills in. It loads a tournament background whose file name is built
 * from sid and gr_id, and hosts a MatchEventFragment in fl_container. getMatch returns the match
 * read from the intent.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.fragments.MatchEventFragment;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MatchEventActivity extends AppCompatActivity {

    /**
     * Base paths. onCreate appends the image file prefix to each of them once.
     */
    private String portada_mobile_path = "https://league.example/app";
    private String bg_main_path ="https://league.example/app";
    private Match match;
    private String sid;
    private String gr_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_event_activity);
        // The keys are PagerActivity's constants. getSerializableExtra returns null when the extra
        // is absent, so match can be null.
        match = (Match) getIntent().getSerializableExtra(PagerActivity.MATCH_EXTRA_KEY);
        sid = getIntent().getStringExtra(PagerActivity.MATCH_SID);
        gr_id = getIntent().getStringExtra(PagerActivity.MATCH_GR_ID);

        portada_mobile_path += "/images/portada_mobile_";
        // Both prefixes end in an underscore; sid, another underscore and gr_id follow. Example:
        // sid "3" and gr_id "7" give bg_main_3_7.jpg under the images folder.
        bg_main_path += "/images/bg_main_";

        // Passes the background URL, the bundled bg_main fallback, the bg_torneo view and this
        // activity to CommonContent's loader.
        CommonContent.loadIonImages(bg_main_path+sid+"_"+gr_id+".jpg", R.drawable.bg_main, findViewById(R.id.bg_torneo),this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loadFragment();
    }

    private void loadFragment() {
        MatchEventFragment newFragment = new MatchEventFragment();
        // A new fragment replaces whatever fl_container holds each time the activity is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, newFragment).commit();
    }

    private void loadImages(String url, int placeholder, final int container){
        Picasso.with(this).load(url).placeholder(placeholder).into(new Target() {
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
     * Returns the match read from the intent in onCreate, or null if no match was supplied.
     */
    public Match getMatch() {
        return match;
    }

}
