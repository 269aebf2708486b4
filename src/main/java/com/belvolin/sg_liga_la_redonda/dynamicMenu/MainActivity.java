/*
 * Builds the main screen. A Volley request for sponsors fills a two-column banner grid, or removes
 * the grid on error. Two remote images replace the backgrounds of the app bar and the main layout.
 * A MenuesFragment is put into the fragment frame. Back presses are offered first to the current
 * fragment through IOnBackPressedCallback, and only fall through to the activity when the fragment
 * declines them.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.banners.BannersAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.banners.Sponsor;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.meunes.MenuesFragment;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MainActivity extends AppCompatActivity {
    /**
     * Whether or not the activity is in two-pane mode, i.e. running on a tablet
     * device.
     */
    private boolean mTwoPane;

    /**
     * Fixed at construction from the app base path, the league sid constant in CommonContent and
     * the sponsors request flag.
     */
    private String sponsorsUrl = "https://league.example/app/" + "?option=com_joomsport&view=ltable&sid=" +
                                    CommonContent.MOBILE_APP_SID+ "&mobileRequest=requestSponsors";
    private RecyclerView bannersRecycler;
    private VolleyManager volleyManager;
    private FrameLayout flFragment;
    private Fragment currentFragment;
    private String dominio_path = "https://league.example/app";
    // Picasso holds its targets weakly: these fields keep them until the backgrounds arrive.
    private Target portadaTarget;
    private Target bgMainTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainwindow_list);
        // Looked up before getSponsors, because both Volley callbacks use this view when the
        // response arrives later.
        bannersRecycler = findViewById(R.id.bannersRecycler);
        volleyManager = VolleyManager.getInstance(this);
        getSponsors();

        flFragment = findViewById(R.id.fl_fragment);

        // The assignment inside into() stores the target in its field and hands it to Picasso in
        // one expression. onPrepareLoad shows the bundled placeholder first. A failed load leaves
        // that placeholder in place.
        Picasso.with(this).load(dominio_path + "/images/portada_mobile.jpg").placeholder(R.drawable.portada_mobile).into(portadaTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // BitmapDrawable is given the resources so the bitmap is scaled for the screen
                // density.
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                findViewById(R.id.appbar).setBackground(d);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                findViewById(R.id.appbar).setBackground(placeHolderDrawable);
            }
        });

        // Same pattern as the app bar, for the main layout background, kept alive through
        // bgMainTarget.
        Picasso.with(this).load(dominio_path + "/images/bg_main.jpg").placeholder(R.drawable.bg_main).into(bgMainTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                findViewById(R.id.linearLayout).setBackground(d);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                findViewById(R.id.linearLayout).setBackground(placeHolderDrawable);
            }
        });

        // Stays false unless the large-screen layout supplies the detail container.
        if (findViewById(R.id.mainwindow_detail_container) != null) {
            // The detail container view will be present only in the
            // large-screen layouts.
            // If this view is present, then the
            // activity should be in two-pane mode.
            mTwoPane = true;
        }

        /**
         * Savedinstancestate for the fragments
         * added with the Fragment Manager to the Activity on runtime,
         * have to be manually restored in the onCreate method of the Activity
         * **/
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().getFragment(
                    savedInstanceState, "myFragmentName");
        }
        // Each onCreate, including after a restore, puts a fresh MenuesFragment into the frame
        // under tag "Menu". That fragment becomes the one back presses are sent to.
        currentFragment = new MenuesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, currentFragment , "Menu").commit();
    }

    @Override
    public void onBackPressed() {
        // The cast requires the current fragment to implement IOnBackPressedCallback. A false
        // return means the fragment did not consume the press, so the default back handling runs.
        IOnBackPressedCallback onBackPressedCallback = (IOnBackPressedCallback) currentFragment;
        if (!onBackPressedCallback.fragmentOnBackPressed()) {
            super.onBackPressed();
        }
    }

    private void getSponsors(){
        // The response body is parsed into a Sponsor with Gson. Both listeners run on the main
        // thread, as Volley delivers responses there.
        GsonRequest<Sponsor> request = new GsonRequest<>(
                sponsorsUrl, Sponsor.class, null,
                new Response.Listener<Sponsor>() {
                    @Override
                    public void onResponse(Sponsor sponsor) {
                        // Only a non-empty banner list builds the grid. A null response or an
                        // empty list leaves the recycler as it was, with no adapter.
                        if(sponsor != null && sponsor.getBannerList()!= null && sponsor.getBannerList().size() > 0) {
                            BannersAdapter bannersAdapter = new BannersAdapter(sponsor.getBannerList(), MainActivity.this);
                            bannersRecycler.setAdapter(bannersAdapter);
                            bannersRecycler.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                            bannersAdapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any request failure the banner area is removed from the layout, so it
                        // takes no space.
                        bannersRecycler.setVisibility(View.GONE);
                    }
                });

        // Waits 5000 ms per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Never served from Volley's cache, so each launch fetches the current sponsors.
        request.setShouldCache(false);
        volleyManager.addToRequestQueue(request);
    }

    /**
     * Implemented by fragments hosted here. Return true when the press was consumed.
     */
    public interface IOnBackPressedCallback {
        boolean fragmentOnBackPressed();
    }
}
