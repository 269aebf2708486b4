/*
 * Walks the whole app on Robolectric's paused main looper. The splash is created, its delayed
 * launch is let run, and then each following screen is built from exactly the intent the previous
 * one started. Each menu level is waited for before being tapped, because menu rows arrive
 * asynchronously.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.row;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.MainActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.MatchEventActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.PagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app as a user starts it (README: the start command): the launcher, the menu down to a
 * tournament, its fixture, and a match, each screen opened with the intent the one before sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * Takes the intent that from started most recently and checks that it targets type. It then
     * runs type through setup with that same intent, so whatever the earlier screen put in it
     * reaches the new activity. If nothing was started, the intent is null and getComponent
     * throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void fromTheLauncherToAMatch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time lets the splash's delayed start of MainActivity run;
        // LaunchTest pins that delay to exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = next(splash, MainActivity.class);

        RecyclerView menu = main.findViewById(R.id.menu_list);
        for (String entry : new String[]{"Primera División", "Apertura 2025", "Zona A"}) {
            // Each pass waits until row 0 shows the expected title and then taps it. The third tap
            // is on a zone, which starts PagerActivity instead of loading another level.
            await(() -> menu.getChildCount() > 0 && text(menu.getChildAt(0), R.id.content).equals(entry));
            menu.getChildAt(0).performClick();
        }
        PagerActivity pager = next(main, PagerActivity.class);

        RecyclerView fixture = pager.findViewById(R.id.list_fixture);
        await(() -> fixture.getVisibility() == View.VISIBLE);
        row(fixture, 0).performClick();
        MatchEventActivity match = next(pager, MatchEventActivity.class);
        RecyclerView events = match.findViewById(R.id.rv_matches);
        // This reads the adapter's item count, not the laid-out children, so event rows outside
        // the screen still count toward the five.
        assertEquals(5, events.getAdapter().getItemCount());
    }
}
