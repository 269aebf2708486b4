/*
 * Opens the team and player profiles, either by tapping a row in a tournament tab through openFrom
 * or from a hand-built Intent, then waits with StandIn.await for their pages to fill. Helpers
 * compare tab titles, read the HTML handed to a WebView through its shadow, follow a picture tap
 * to LargeImageActivity, and wait for a RecyclerView to receive its adapter. ViewPager pages are
 * switched with setCurrentItem so that their fragments are created and load. The failure cases cut
 * the network with StandIn.networkDown, and restore brings it back after each test.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.loadedList;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.row;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.select;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.PagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.LargeImageActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit runs this even after a failing test, so a cut network never carries over into the next
     * one.
     */
    @After
    public void restore() {
        StandIn.networkUp();
    }

    /** Opens the profile that a tap on the given row of a tournament tab asks for. */
    private static <T extends android.app.Activity> T openFrom(int tab, int listId, int position, Class<T> type) {
        // Opens season 5 group 1, switches to the tab, waits for its list, taps the row, and
        // builds the profile of the given type from the Intent that tap started.
        PagerActivity pager = TournamentTest.open("5", "1");
        select(pager, tab);
        ListView list = loadedList(pager, listId);
        row(list, position).performClick();
        return Robolectric.buildActivity(type, shadowOf(pager).getNextStartedActivity()).setup().get();
    }

    private static void tabsAre(TabLayout tabs, String... titles) {
        // The count is checked first, so a missing or extra tab fails before any title is
        // compared.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    private static String largeImageOpenedBy(View view) {
        view.performClick();
        // The started activity is read from the application's shadow rather than from one
        // activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(LargeImageActivity.imgUrlExtra);
    }

    /** The HTML a WebView was given, as it is (loadData would read '%' and '#' in it as URL escapes). */
    private static String html(android.app.Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static RecyclerView loaded(android.app.Activity activity, int id) {
        // The view may not exist until its ViewPager page is created, so both the lookup and the
        // adapter are checked again on every loop.
        await(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null);
        return activity.findViewById(id);
    }

    @Test
    public void teamProfileShowsTheTeamItsPlayersMatchesAndPhotos() {
        // Tab 1 of the tournament, first row of the standings list.
        TeamPagerActivity team = openFrom(1, R.id.list_posiciones, 0, TeamPagerActivity.class);
        TabLayout tabs = team.findViewById(R.id.team_tabs);
        await(() -> tabs.getVisibility() == View.VISIBLE);
        // By the time the tabs show, the progress bar must be gone.
        assertEquals(View.GONE, team.findViewById(R.id.progressBar).getVisibility());
        tabsAre(tabs, "EQUIPO", "JUGADORES", "ENCUENTROS", "GALERÍA");

        assertEquals("Halcones", text(team.findViewById(R.id.dataContainer), R.id.nameValue));
        assertEquals("Villa Carlos Paz", text(team.findViewById(R.id.dataContainer), R.id.cityValue));
        // The '%' and '#' are compared verbatim because html reads the data given to
        // loadDataWithBaseURL.
        assertEquals("<p>Fundado en 1998. Ganó el 60% de sus partidos. #invicto</p>", html(team, R.id.descriptionValue));
        assertEquals("https://league-site.example/league/media/bearleague/teams/halcones.png",
                largeImageOpenedBy(team.findViewById(R.id.teamProfilePhoto)));

        // Three players; row 0 joins name and position with each stat label, and row 1 is expected
        // to have three yellow cards.
        RecyclerView players = loaded(team, R.id.playersRecyler);
        assertEquals(3, players.getAdapter().getItemCount());
        View juan = row(players, 0);
        assertEquals("Juan Pérez (Delantero) Goles: 3 Azules: 0 Rojas: 0 Amarillas: 0 Figura: 1", String.join(" ",
                text(juan, R.id.playerName), text(juan, R.id.playerGoals), text(juan, R.id.playerBlueCard),
                text(juan, R.id.playerRedCard), text(juan, R.id.playerYellowCard), text(juan, R.id.playerStar)));
        assertEquals("Amarillas: 3", text(row(players, 1), R.id.playerYellowCard));

        ((ViewPager) team.findViewById(R.id.team_container)).setCurrentItem(2);
        // Switching to page 2 creates the matches page, and loaded waits for its list to receive
        // an adapter.
        RecyclerView matches = loaded(team, R.id.matchesRecycler);
        assertEquals(4, matches.getAdapter().getItemCount());
        View third = row(matches, 2);
        // Row 2 joins the date, both teams and scores, the round name and the location.
        assertEquals("2025-09-20 Pumas 0 2 Halcones Fecha 3 Predio Norte", String.join(" ", text(third, R.id.matchDate),
                text(third, R.id.matchLocalName), text(third, R.id.matchLocalScore), text(third, R.id.matchVisitorScore),
                text(third, R.id.matchVisitorName), text(third, R.id.matchTitle), text(third, R.id.location)));

        ((ViewPager) team.findViewById(R.id.team_container)).setCurrentItem(3);
        RecyclerView photos = loaded(team, R.id.galleryList);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the large image at that photo's own URL.
        assertEquals("https://league-portal.example/league/media/bearleague/teams/halcones_2.jpg",
                largeImageOpenedBy(row(photos, 1).findViewById(R.id.photo)));
    }

    @Test
    public void aFailedTeamLoadShowsTheNetworkErrorAndRetryLoadsIt() {
        StandIn.networkDown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPagerActivity.class)
                .putExtra("team_name", "Leones").putExtra("team_id", "2");
        // Only create runs here, so the progress bar can be checked before start and resume let
        // the request go out and fail.
        ActivityController<TeamPagerActivity> controller = Robolectric.buildActivity(TeamPagerActivity.class, intent).create();
        TeamPagerActivity team = controller.get();
        assertEquals(View.VISIBLE, team.findViewById(R.id.progressBar).getVisibility());
        controller.start().resume().visible();
        // After the failure, the network error shows while the tabs and the progress bar are
        // hidden.
        View error = team.findViewById(R.id.networkError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, team.findViewById(R.id.team_tabs).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.progressBar).getVisibility());

        // The network comes back before retry is tapped, so the second request succeeds, the tabs
        // show, and the error view hides.
        StandIn.networkUp();
        team.findViewById(R.id.retry).performClick();
        await(() -> team.findViewById(R.id.team_tabs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        // getRootView of the players list gives the whole window's view tree, where the team
        // page's name field is searched.
        assertEquals("Leones", text(loaded(team, R.id.playersRecyler).getRootView(), R.id.nameValue));
    }

    @Test
    public void aTeamTheSiteHasNoDataForShowsNoResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPagerActivity.class)
                .putExtra("team_name", "Nadie").putExtra("team_id", "999");
        // Team id 999 is expected to have no data on the site.
        TeamPagerActivity team = Robolectric.buildActivity(TeamPagerActivity.class, intent).setup().get();
        await(() -> team.findViewById(R.id.team_tabs).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, team.findViewById(R.id.noResults).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.dataContainer).getVisibility());
        // Even so, the tabs show, the team page shows noResults instead of its data, and the
        // conn_error toast is the latest one shown.
        assertEquals(team.getString(R.string.conn_error), ShadowToast.getTextOfLatestToast());
        ((ViewPager) team.findViewById(R.id.team_container)).setCurrentItem(2);
        await(() -> team.findViewById(R.id.matchesRecycler) != null);
        // The matches list's parent is the matches page; searching it for noResults avoids finding
        // the team page's view with the same id.
        View matchesPage = (View) team.findViewById(R.id.matchesRecycler).getParent();
        await(() -> matchesPage.findViewById(R.id.noResults).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playerProfileShowsThePlayerHisStatisticsAndPictures() {
        // Tab 2 of the tournament, second row of the goals list.
        PlayerProfilePagerActivity player = openFrom(2, R.id.list_goles, 1, PlayerProfilePagerActivity.class);
        TabLayout tabs = player.findViewById(R.id.player_tabs);
        // Waiting for a first tab marks the player's data as loaded before the titles are
        // compared.
        await(() -> tabs.getTabCount() > 0);
        tabsAre(tabs, "JUGADOR", "ESTADÍSTICAS", "GALERÍA");

        View data = player.findViewById(R.id.dataContainer);
        await(() -> data.getVisibility() == View.VISIBLE);
        // Name, last name and nickname are joined with spaces.
        assertEquals("Juan Pérez Juancho", text(data, R.id.nameValue) + " " + text(data, R.id.lastNameValue) + " "
                + text(data, R.id.nickNameValue));
        assertEquals("<p>Goleador nato: 100% de los penales.</p>", html(player, R.id.playerDescription));
        // his default picture is the gallery's picture 2
        assertEquals("https://sports-portal.example/league/media/bearleague/players/11_b.jpg",
                largeImageOpenedBy(player.findViewById(R.id.playerPicture)));

        RecyclerView stats = loaded(player, R.id.playerStatsRecycler);
        // Six stat rows, goals first and stars last.
        assertEquals(6, stats.getAdapter().getItemCount());
        assertEquals("Goles 3", text(row(stats, 0), R.id.statText) + " " + text(row(stats, 0), R.id.statValue));
        assertEquals("Figura 1", text(row(stats, 5), R.id.statText) + " " + text(row(stats, 5), R.id.statValue));

        ((ViewPager) player.findViewById(R.id.player_profile_container)).setCurrentItem(2);
        RecyclerView pictures = loaded(player, R.id.playerPicturesRecycler);
        // Two pictures; the first opens the large image at its own URL.
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals("https://sports-portal.example/league/media/bearleague/players/11_a.jpg",
                largeImageOpenedBy(row(pictures, 0).findViewById(R.id.photo)));
    }

    @Test
    public void aPlayerProfileRecreatedOnItsGalleryFetchesThePlayerAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerProfilePagerActivity.class)
                .putExtra("playerId", "11");
        ActivityController<PlayerProfilePagerActivity> controller = Robolectric.buildActivity(PlayerProfilePagerActivity.class, intent).setup();
        // All three tabs must exist before the pager can be moved to the gallery page.
        await(() -> ((TabLayout) controller.get().findViewById(R.id.player_tabs)).getTabCount() == 3);
        ((ViewPager) controller.get().findViewById(R.id.player_profile_container)).setCurrentItem(2);
        loaded(controller.get(), R.id.playerPicturesRecycler);

        // recreate builds a new activity; reading the player's name through getPlayerView shows
        // that it fetched the player again.
        controller.recreate();
        await(() -> ((TabLayout) controller.get().findViewById(R.id.player_tabs)).getTabCount() == 3);
        assertEquals("Juan Pérez", controller.get().getPlayerView().getProfileView().getDatos().getFirstName()
                + " " + controller.get().getPlayerView().getProfileView().getDatos().getLastName());
    }

    @Test
    public void aFailedPlayerLoadShowsTheToastAndNoTabs() {
        StandIn.networkDown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerProfilePagerActivity.class)
                .putExtra("playerId", "11");
        PlayerProfilePagerActivity player = Robolectric.buildActivity(PlayerProfilePagerActivity.class, intent).setup().get();
        // showedToast is true if any toast with that text has been shown.
        await(() -> ShadowToast.showedToast(TournamentTest.ERROR));
        // After the failure no tab is added and the pager is left without an adapter.
        assertEquals(0, ((TabLayout) player.findViewById(R.id.player_tabs)).getTabCount());
        assertNull(((ViewPager) player.findViewById(R.id.player_profile_container)).getAdapter());
    }

    @Test
    public void largeImageShowsThePictureAtItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargeImageActivity.class)
                .putExtra(LargeImageActivity.imgUrlExtra, "https://league-portal.example/league/media/bearleague/teams/leones_1.jpg");
        LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class, intent).setup().get();
        ImageView image = large.findViewById(R.id.largeImage);
        await(() -> image.getDrawable() != null);
        // Either a bitmap drawable or any drawable with a positive width counts as a shown
        // picture.
        assertTrue(image.getDrawable() instanceof BitmapDrawable || image.getDrawable().getIntrinsicWidth() > 0);
    }
}
