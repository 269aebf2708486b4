/*
 * Tests MainActivity's header: the backgrounds, the Menu fragment and the sponsor banners grid
 * that a request fills. A further test binds BannersAdapter directly to check that a reused row
 * keeps nothing from the banner it showed before. Results that depend on requests are waited for
 * through StandIn.await. The After hook resets the static sid and StandIn's network state that
 * individual tests change.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.MainActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.banners.Banner;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.banners.BannersAdapter;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit runs this after each test, even one that failed, so a test that calls networkDown or
     * changes MOBILE_APP_SID does not affect the next test.
     */
    @After
    public void restore() {
        CommonContent.MOBILE_APP_SID = "5";
        StandIn.networkUp();
    }

    @Test
    public void showsBackgroundsSponsorsInTwoColumnsAndTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout header = main.findViewById(R.id.appbar);
        // A background exists right after setup. The later await requires it to become a
        // BitmapDrawable, so a loaded bitmap has to replace it.
        assertNotNull(header.getBackground());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("Menu"));

        RecyclerView banners = main.findViewById(R.id.bannersRecycler);
        // Three children means all three sponsor banners are laid out. With a span count of two,
        // they sit in a row of two and a row of one.
        await(() -> banners.getAdapter() != null && banners.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) banners.getLayoutManager()).getSpanCount());
        await(() -> header.getBackground() instanceof BitmapDrawable
                && ((LinearLayout) main.findViewById(R.id.linearLayout)).getBackground() instanceof BitmapDrawable);

        // The first banner has a link, so clicking its image must start an ACTION_VIEW intent
        // whose data is that link.
        banners.getChildAt(0).findViewById(R.id.banner_image).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://ferreteria.example/", link.getDataString());
        // the third banner has no link
        banners.getChildAt(2).findViewById(R.id.banner_image).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void hidesTheBannerAreaWhenTheSponsorsRequestFails() {
        // The network is switched off before setup, so the sponsors request made while the
        // activity is created already fails.
        StandIn.networkDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView banners = main.findViewById(R.id.bannersRecycler);
        await(() -> banners.getVisibility() == View.GONE);
        // After the failure the adapter stays unset and the recycler is hidden, so an empty area
        // is never shown.
        assertTrue(banners.getAdapter() == null);
    }

    /**
     * Reuses one holder for three banners in turn, the way a RecyclerView recycles a row. The
     * second banner has an empty url, and the third has an empty url_img.
     */
    @Test
    public void aRecycledBannerDropsTheImageAndLinkOfTheBannerItShowed() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Banner> banners = new Gson().fromJson("[{\"url_img\":\"images/banners/a.png\",\"url\":\"https://a.example/\"},"
                + "{\"url_img\":\"images/banners/b.png\",\"url\":\"\"},{\"url_img\":\"\",\"url\":\"https://c.example/\"}]",
                new TypeToken<List<Banner>>() { }.getType());
        RecyclerView.Adapter adapter = new BannersAdapter(banners, main);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(main), 0);
        ImageView image = holder.itemView.findViewById(R.id.banner_image);
        // Banner 0 has both an image path and a link, so this first bind leaves a click listener
        // and an image that later binds must not carry over.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // Banner 1's url is empty, so this click must start nothing. The listener set for banner 0
        // therefore cannot still be active.
        image.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        adapter.bindViewHolder(holder, 2);
        // Banner 2 has no image path, so the drawable left by the earlier binds must be gone.
        assertNull(image.getDrawable());
    }
}
