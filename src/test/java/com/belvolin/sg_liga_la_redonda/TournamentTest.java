/*
 * Robolectric tests for the tournament pager screen. Each test opens PagerActivity with the "sid"
 * and "gr_id" extras, switches tabs through the ViewPager, and reads rows by calling the list
 * adapters directly. It checks what each of the five tabs shows: tab titles, tip toasts, the rows
 * of each list, and the no-data and error states. It also checks which activity a tapped row
 * starts and which extras it carries. The expected names and numbers are those of the league data
 * answered for tournament "5"/"1", or for "6"/"3" in the empty case, so changing that data changes
 * these assertions.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.MatchEventActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.PagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TournamentTest {

    /**
     * The toast text a tab is expected to show when its data request fails;
     * aFailedRequestShowsEachTabsErrorToast checks that it was shown.
     */
    static final String ERROR = "Error obteniendo datos. Por favor verifica que tienes conexión o que el torneo está vigente.";

    /**
     * Runs after every test so that the networkDown call in the failure test cannot leak into the
     * tests that run after it.
     */
    @After
    public void restore() {
        StandIn.networkUp();
    }

    /**
     * setup() takes the activity through create, start and resume, so the tabs and the first page
     * exist when this returns.
     */
    static PagerActivity open(String sid, String grId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerActivity.class)
                .putExtra("sid", sid).putExtra("gr_id", grId);
        return Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
    }

    /**
     * The tab index is the ViewPager page index, 0 for the fixture up to 4 for the sent-off list.
     */
    static void select(PagerActivity pager, int tab) {
        ((ViewPager) pager.findViewById(R.id.container)).setCurrentItem(tab);
        // Idling the main looper runs the page change and anything it posted, such as a tab's tip
        // toast, before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A row of a RecyclerView as its adapter makes and binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound for the given position, so the row's texts are those
        // of that position even if the RecyclerView has not laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row rather than reuse one.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ListView loadedList(PagerActivity pager, int id) {
        ListView list = pager.findViewById(id);
        // Waits for the load to finish. The adapter check is needed because the list may be
        // visible before its data arrives.
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        return list;
    }

    @Test
    public void showsFiveTabsItsBackgroundAndEachTipOnce() {
        PagerActivity pager = open("5", "1");
        TabLayout tabs = pager.findViewById(R.id.tabs);
        String[] titles = {"FIXTURE", "POSICIONES", "GOLEADORES", "- VENCIDA", "SANCIONADOS"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertNotNull(((ImageView) pager.findViewById(R.id.bg_torneo)).getDrawable());
        // The fixture tip is the latest toast right after opening, because tab 0 is the first page
        // shown.
        assertEquals(pager.getString(R.string.fixture_tip), ShadowToast.getTextOfLatestToast());

        select(pager, 1);
        assertEquals(pager.getString(R.string.profile_team_tip), ShadowToast.getTextOfLatestToast());
        select(pager, 2);
        assertEquals(pager.getString(R.string.profile_player_tip), ShadowToast.getTextOfLatestToast());
        // Each tip is shown only on a tab's first visit. Going back to tabs 1 and 0 must leave the
        // toast count where it was after tab 2.
        int shown = ShadowToast.shownToastCount();
        select(pager, 1);
        select(pager, 0);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void fixtureListsTheMatchesByRoundAndATapOpensTheMatch() {
        PagerActivity pager = open("5", "1");
        RecyclerView list = pager.findViewById(R.id.list_fixture);
        await(() -> list.getVisibility() == View.VISIBLE);
        // Seven matches in tournament 5/1. Rows 0 and 1 share a round and a date, and row 2 starts
        // a new header.
        assertEquals(7, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("Fecha 1", text(first, R.id.tv_fixture));
        assertEquals("Sábado 06/09/2025", text(first, R.id.fecha_date));
        // The scores are trimmed because the score views can carry padding. An unplayed match
        // shows "- " and " -", as row 4 checks below.
        assertEquals("Halcones 2 1 Leones", text(first, R.id.equipo_l) + " " + text(first, R.id.score_l).trim() + " "
                + text(first, R.id.score_v).trim() + " " + text(first, R.id.equipo_v));
        assertEquals("Finalizado", text(first, R.id.jugado));
        assertEquals("10:00", text(first, R.id.match_time));
        assertEquals("Predio Norte", text(first, R.id.match_location));
        // same round and date: no header
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tablaFixture).getVisibility());
        // Row 2 starts a new round, so its header is visible. It has no time or place, so those
        // two views are hidden instead of showing empty.
        View noTimeNoPlace = row(list, 2);
        assertEquals(View.VISIBLE, noTimeNoPlace.findViewById(R.id.tablaFixture).getVisibility());
        assertEquals(View.GONE, noTimeNoPlace.findViewById(R.id.match_time).getVisibility());
        assertEquals(View.GONE, noTimeNoPlace.findViewById(R.id.match_location).getVisibility());
        View toPlay = row(list, 4);
        assertEquals("A jugar", text(toPlay, R.id.jugado));
        assertEquals("- ", text(toPlay, R.id.score_l));
        assertEquals(" -", text(toPlay, R.id.score_v));

        // Tapping a bound row must start MatchEventActivity with the tapped Match, id "101", and
        // the same sid and gr_id the pager was opened with.
        first.performClick();
        Intent match = shadowOf(pager).getNextStartedActivity();
        assertEquals(MatchEventActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("101", ((Match) match.getSerializableExtra(PagerActivity.MATCH_EXTRA_KEY)).getId());
        assertEquals("5", match.getStringExtra(PagerActivity.MATCH_SID));
        assertEquals("1", match.getStringExtra(PagerActivity.MATCH_GR_ID));
    }

    @Test
    public void pullingTheFixtureFetchesItAgain() throws Exception {
        PagerActivity pager = open("5", "1");
        RecyclerView list = pager.findViewById(R.id.list_fixture);
        await(() -> list.getVisibility() == View.VISIBLE);
        SwipeRefreshLayout swipe = pager.findViewById(R.id.swipeFixtureContainer);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a drag gesture. If the support library renamed that field,
        // getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // On refresh the list hides and the loading message shows before the new data arrives.
        // Once it is reloaded, the spinner must be stopped again.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.loading_message).getVisibility());
        await(() -> list.getVisibility() == View.VISIBLE);
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void standingsAndGoalsAgainstRowsOpenTheTeamProfile() {
        PagerActivity pager = open("5", "1");
        ListView standings = loadedList(pager, R.id.list_posiciones);
        assertEquals(4, standings.getAdapter().getCount());
        View leader = row(standings, 0);
        // The leader row reads: position 1, Halcones, played 3, won 2, drawn 1, lost 0, goals for
        // 5, against 2, difference 5-2=3, and points 3*2+1=7.
        assertEquals("1 Halcones 3 2 1 0 5 2 3 7", String.join(" ", text(leader, R.id.tabla_pos), text(leader, R.id.tabla_team),
                text(leader, R.id.tabla_played), text(leader, R.id.tabla_wins), text(leader, R.id.tabla_draws),
                text(leader, R.id.tabla_lost), text(leader, R.id.tabla_gf), text(leader, R.id.tabla_ga),
                text(leader, R.id.tabla_dg), text(leader, R.id.tabla_points)));
        assertEquals("4 Pumas", text(row(standings, 3), R.id.tabla_pos) + " " + text(row(standings, 3), R.id.tabla_team));
        row(standings, 1).performClick();
        Intent team = shadowOf(pager).getNextStartedActivity();
        assertEquals(TeamPagerActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("Leones", team.getStringExtra("team_name"));
        assertEquals("2", team.getStringExtra("team_id"));

        // Tab 3 is the goals-against table, ordered fewest conceded first, so Tigres with 1 heads
        // it. Its rows open the team profile with the same extras as the standings rows.
        select(pager, 3);
        ListView goalsAgainst = loadedList(pager, R.id.list_valla_menos_vencida);
        View best = row(goalsAgainst, 0);
        assertEquals("1 Tigres 1", text(best, R.id.tabla_posicion_valla_menos_vencida) + " "
                + text(best, R.id.tabla_nombre_equipo_menos_vencido) + " " + text(best, R.id.tabla_goles_contra));
        best.performClick();
        team = shadowOf(pager).getNextStartedActivity();
        assertEquals("Tigres", team.getStringExtra("team_name"));
        assertEquals("3", team.getStringExtra("team_id"));
    }

    @Test
    public void scorersAndSentOffRowsOpenThePlayerProfile() {
        PagerActivity pager = open("5", "1");
        select(pager, 2);
        ListView scorers = loadedList(pager, R.id.list_goles);
        View top = row(scorers, 0);
        assertEquals("1 L. Romero Leones 4", String.join(" ", text(top, R.id.tabla_posicion_goleadores),
                text(top, R.id.tabla_nombre_jugador_goleadores), text(top, R.id.tabla_nombre_equipo_goleadores),
                text(top, R.id.tabla_goles_goleadores)));
        // The second scorer is ranked "2", so ranks come from the row order and are not copied
        // from the first row.
        assertEquals("2", text(row(scorers, 1), R.id.tabla_posicion_goleadores));
        top.performClick();
        Intent player = shadowOf(pager).getNextStartedActivity();
        assertEquals(PlayerProfilePagerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("21", player.getStringExtra("playerId"));

        select(pager, 4);
        ListView sentOff = loadedList(pager, R.id.list_expulsados);
        // The sent-off list holds two players. The first, H. Paz of Pumas, shows 1 and 2 in the
        // remaining-days and eligible-day columns, and tapping it opens player "41".
        assertEquals(2, sentOff.getAdapter().getCount());
        View red = row(sentOff, 0);
        assertEquals("H. Paz Pumas 1 2", String.join(" ", text(red, R.id.expulsados_tabla_nombre_jugador),
                text(red, R.id.expulsados_tabla_nombre_equipo), text(red, R.id.expulsados_tabla_fechas_restantes),
                text(red, R.id.expulsados_tabla_habilitado_fecha)));
        red.performClick();
        assertEquals("41", shadowOf(pager).getNextStartedActivity().getStringExtra("playerId"));
    }

    /**
     * Each tab's list id, indexed by tab number. page() and the loops below depend on this order
     * matching the ViewPager's page order.
     */
    static final int[] LISTS = {R.id.list_fixture, R.id.list_posiciones, R.id.list_goles,
            R.id.list_valla_menos_vencida, R.id.list_expulsados};

    /** The page of the tab now selected (its list sits in a SwipeRefreshLayout in the page's root). */
    static View page(PagerActivity pager, int tab) {
        select(pager, tab);
        // The list's parent is its SwipeRefreshLayout and the grandparent is the page root.
        // Searching from the root keeps ids that repeat across pages inside this tab. Tabs 1 and 2
        // both use no_posiciones_goleadores_data_text, for example.
        return (View) pager.findViewById(LISTS[tab]).getParent().getParent();
    }

    @Test
    public void aTournamentWithNoDataShowsEachTabsNoDataText() {
        PagerActivity pager = open("6", "3");
        // The no-data view to expect on each tab, indexed like LISTS. Tabs 1 and 2 share one id,
        // resolved per page by page().
        int[] noData = {R.id.no_fixture_data_text, R.id.no_posiciones_goleadores_data_text,
                R.id.no_posiciones_goleadores_data_text, R.id.no_posiciones_valla_menos_vencida_data_text,
                R.id.no_expulsados_data_text};
        for (int tab = 0; tab < LISTS.length; tab++) {
            View text = page(pager, tab).findViewById(noData[tab]);
            await(() -> text.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aTournamentRecreatedOnItsScorersLoadsEveryTabAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerActivity.class)
                .putExtra("sid", "5").putExtra("gr_id", "1");
        ActivityController<PagerActivity> controller = Robolectric.buildActivity(PagerActivity.class, intent).setup();
        select(controller.get(), 2);
        loadedList(controller.get(), R.id.list_goles);

        // The recreate happens while tab 2 is selected and its list is loaded. Afterwards every
        // tab, not only the one that was showing, must load its list again.
        controller.recreate();
        for (int tab = 0; tab < LISTS.length; tab++) {
            View list = page(controller.get(), tab).findViewById(LISTS[tab]);
            await(() -> list.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aFailedRequestShowsEachTabsErrorToast() {
        // Cut before open so that every tab's first request fails. The @After method restores the
        // network.
        StandIn.networkDown();
        PagerActivity pager = open("5", "1");
        for (int tab = 0; tab < LISTS.length; tab++) {
            View page = page(pager, tab);
            // Each page must leave its loading state and keep its list hidden when the request
            // fails.
            await(() -> page.findViewById(R.id.loading_message).getVisibility() == View.GONE);
            assertEquals(View.GONE, page.findViewById(LISTS[tab]).getVisibility());
        }
        // Both messages must have been shown at some point during the run: the data error and the
        // internet-connection error.
        assertTrue(ShadowToast.showedToast(ERROR));
        assertTrue(ShadowToast.showedToast("Error de conexión a internet. Por favor verifica que tienes conexión."));
    }
}
