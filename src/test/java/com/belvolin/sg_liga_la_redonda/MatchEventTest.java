/*
 * Tests the match screen reached from a tournament fixture. The header row shows the teams, score
 * and played state, and each event row shows either its home container or its away container,
 * never both. The second test drives FixtureAdapter directly with a single reused holder. It
 * checks that count and minute views hidden for one event are shown again for the next.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.row;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.FixtureAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.MatchEventActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.PagerActivity;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.FixtureEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchEventTest {

    @Test
    public void showsTheMatchAndItsHomeAndAwayEventsAlternatingOnTheirSides() {
        // TournamentTest.open("5", "1") builds a PagerActivity. Its fixture list becomes visible
        // only after the data arrives, which is why the next line waits.
        PagerActivity pager = TournamentTest.open("5", "1");
        RecyclerView fixture = pager.findViewById(R.id.list_fixture);
        await(() -> fixture.getVisibility() == View.VISIBLE);
        row(fixture, 0).performClick();
        Intent intent = shadowOf(pager).getNextStartedActivity();

        // The activity is built from the intent the fixture click started, so it sees exactly what
        // that click sent.
        MatchEventActivity activity = Robolectric.buildActivity(MatchEventActivity.class, intent).setup().get();
        View match = row((RecyclerView) activity.findViewById(R.id.list_fixture), 0);
        assertEquals("Halcones 2 - 1 Leones Finalizado", text(match, R.id.equipo_l) + " " + text(match, R.id.score_l) + " - "
                + text(match, R.id.score_v) + " " + text(match, R.id.equipo_v) + " " + text(match, R.id.jugado));

        RecyclerView events = activity.findViewById(R.id.rv_matches);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < events.getAdapter().getItemCount(); i++) {
            View event = row(events, i);
            // Exactly one side must be visible per row: the next assertion fails when both
            // containers show or when neither does.
            boolean home = event.findViewById(R.id.home_container).getVisibility() == View.VISIBLE;
            assertEquals(home, event.findViewById(R.id.away_container).getVisibility() != View.VISIBLE);
            // A hidden minute or count contributes an empty string. That is why some expected
            // entries have doubled spaces: a card has no count, and "Figura" has neither a count
            // nor a minute.
            String minute = event.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE ? text(event, R.id.tv_time) : "";
            shown.add(home
                    ? "home " + text(event, R.id.tv_player_name) + " " + text(event, R.id.tv_event_name) + " "
                            + (event.findViewById(R.id.tv_event_ecount).getVisibility() == View.VISIBLE ? text(event, R.id.tv_event_ecount) : "") + " " + minute
                    : "away " + text(event, R.id.tv_player_name_aw) + " " + text(event, R.id.tv_event_name_aw) + " "
                            + (event.findViewById(R.id.tv_event_ecount_aw).getVisibility() == View.VISIBLE ? text(event, R.id.tv_event_ecount_aw) : "") + " " + minute);
        }
        // Rows alternate home and away as listed. Only goal rows carry a count, and the last row,
        // a Figura, has no minute.
        assertEquals(Arrays.asList("home Juan Pérez Goles 2 12'", "away Luis Romero Gol 1 30'",
                "home Marcos Gil Amarilla  20'", "away Pablo Díaz Amarilla  41'", "home Juan Pérez Figura  "), shown);
    }

    @Test
    public void aRecycledEventRowShowsTheGoalCountAndMinuteOfItsNewEvent() {
        // Template for one event object. Every value, including team_id, ecount and minutes, is
        // sent as a string.
        String event = "{\"team_id\":\"%s\",\"e_id\":\"%s\",\"e_name\":\"%s\",\"ecount\":\"%s\",\"minutes\":\"%s\",\"p_name\":\"J\"}";
        // Each team gets a Figura at minute 0 followed by a goal with a minute. setHome("1") and
        // setAway("2") then put events 0 and 1 on the home side and events 2 and 3 on the away
        // side.
        List<FixtureEvent> events = new Gson().fromJson("[" + String.format(event, "1", "5", "Figura", "1", "0") + ","
                + String.format(event, "1", "1", "Gol", "1", "12") + "," + String.format(event, "2", "5", "Figura", "1", "0") + ","
                + String.format(event, "2", "1", "Gol", "1", "30") + "]", new TypeToken<List<FixtureEvent>>() { }.getType());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FixtureAdapter adapter = new FixtureAdapter(events, activity);
        adapter.setHome("1");
        adapter.setAway("2");
        // A single holder is reused for all four binds, like a recycled RecyclerView row.
        FixtureAdapter.FixtureViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        // With side 0 the loop binds events 0 and 1, the home events. With side 1 it binds events
        // 2 and 3, the away events.
        for (int side = 0; side < 2; side++) {
            adapter.bindViewHolder(holder, 2 * side);
            // The Figura at minute 0 leaves the minute hidden. The goal bound next, at 12 or 30,
            // must show both the minute and the count on its own side again.
            assertNotEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_time).getVisibility());
            adapter.bindViewHolder(holder, 2 * side + 1);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(side == 0 ? R.id.tv_event_ecount : R.id.tv_event_ecount_aw).getVisibility());
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_time).getVisibility());
        }
    }
}
