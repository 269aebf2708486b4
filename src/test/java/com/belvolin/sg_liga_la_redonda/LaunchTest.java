/*
 * Checks the splash timing on Robolectric's paused main looper. The splash first shows an
 * ImageView as its content. After 900 ms it has started nothing and is not finishing. Only when
 * the full second has passed does it start MainActivity and finish itself.
 */
package com.belvolin.sg_liga_la_redonda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.MainActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashShowsItsLayoutThenOpensMainAfterOneSecond() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root view that setContentView installed.
        assertTrue(content.getChildAt(0) instanceof ImageView);

        // Idling 900 ms runs every task due by then, and the launch is not among them. The further
        // 100 ms at the next step reaches the one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
