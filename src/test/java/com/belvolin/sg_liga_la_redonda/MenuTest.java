/*
 * Tests MainActivity's drill-down menu: a tap loads the next level, Back climbs one level, and a
 * tap on a zone starts PagerActivity with sid and gr_id extras. It also covers the error layout
 * with reload, fetching the menu again after the app's memory is trimmed, and keeping the current
 * level across a restart. The controller is only built per test, so a test can cut the network
 * before setup creates the activity.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.MainActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.PagerActivity;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Titles of the top level, and of the zones under the first top entry's single season.
     */
    private static final List<String> TOP = Arrays.asList("Primera División", "Infantiles");
    private static final List<String> ZONES = Arrays.asList("Zona A", "Zona B");

    /**
     * Built but not yet created. setup(), called directly or through descendToTheZones, runs the
     * lifecycle.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void restore() {
        CommonContent.MOBILE_APP_SID = "5";
        StandIn.networkUp();
    }

    private RecyclerView menu() {
        return controller.get().findViewById(R.id.menu_list);
    }

    /**
     * Reads only the rows that are laid out. That is enough here because every level shown is
     * short.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu().getChildCount(); i++) {
            titles.add(((TextView) menu().getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return titles;
    }

    /**
     * Polls because each level comes from a request. Comparing the whole list also fails if rows
     * of an earlier level remain.
     */
    private void showsEntries(List<String> expected) {
        await(() -> titles().equals(expected));
    }

    private void tap(int row) {
        menu().getChildAt(row).performClick();
    }

    /**
     * Goes from the top level to the first entry's one child and then to its zones, waiting for
     * each level before the next tap.
     */
    private void descendToTheZones() {
        controller.setup();
        showsEntries(TOP);
        tap(0);
        showsEntries(Arrays.asList("Apertura 2025"));
        tap(0);
        showsEntries(ZONES);
    }

    @Test
    public void descendsOnATapGoesBackUpOnBackAndOpensALeafsTournament() {
        descendToTheZones();

        // Row 1 is Zona B. Its intent must carry sid 5 and gr_id 2, and opening it must leave the
        // static MOBILE_APP_SID at 5.
        tap(1);
        Intent pager = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("5", pager.getStringExtra("sid"));
        assertEquals("2", pager.getStringExtra("gr_id"));
        assertEquals("5", CommonContent.MOBILE_APP_SID);

        // Each Back climbs one level. At the top level the activity stays open, and only one more
        // Back finishes it.
        controller.get().onBackPressed();
        showsEntries(Arrays.asList("Apertura 2025"));
        controller.get().onBackPressed();
        showsEntries(TOP);
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aFailedRequestShowsTheErrorLayoutAndReloadBringsTheMenu() {
        StandIn.networkDown();
        controller.setup();
        View error = controller.get().findViewById(R.id.error_layout);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu().getVisibility());
        // leaving and coming back with no menu received asks for it again
        controller.pause().stop().restart().start().resume();
        // No menu has been received, so the restart sends the request again. The network is still
        // down, so the error layout stays visible and the menu stays hidden.
        await(() -> error.getVisibility() == View.VISIBLE && menu().getVisibility() == View.GONE);

        StandIn.networkUp();
        // rv_reload requests the menu again now that the network is back up. The top level
        // replaces the error layout.
        controller.get().findViewById(R.id.rv_reload).performClick();
        showsEntries(TOP);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void afterATrimmedMemoryTheMenuIsFetchedAgainOnResume() {
        descendToTheZones();

        // back from a tournament without a trim: the list stays where it was
        controller.pause().stop().restart().start().resume();
        showsEntries(ZONES);

        // onTrimMemory with TRIM_MEMORY_UI_HIDDEN while the activity is stopped drops the loaded
        // menu. The resume then fetches it again, starting from the top level.
        controller.pause().stop();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.restart().start().resume();
        showsEntries(TOP);
        // the fetched menu starts again at the top: Back there leaves
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void comingBackToAShorterListThanOneTappedBeforeKeepsIt() {
        descendToTheZones();
        // Taps row 1 among the zones and backs out to the top. It then enters Infantiles, whose
        // levels each hold a single row, fewer rows than the index 1 tapped earlier.
        tap(1);
        controller.get().onBackPressed();
        controller.get().onBackPressed();
        showsEntries(TOP);
        tap(1);
        showsEntries(Arrays.asList("Categoría 2012"));
        tap(0);
        showsEntries(Arrays.asList("Zona Única"));

        // After a restart the one-row level must still be shown, and Back must still return to its
        // parent level.
        controller.pause().stop().restart().start().resume();
        showsEntries(Arrays.asList("Zona Única"));
        controller.get().onBackPressed();
        showsEntries(Arrays.asList("Categoría 2012"));
    }
}
