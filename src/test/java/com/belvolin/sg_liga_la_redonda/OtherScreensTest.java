/*
 * Drives seven list screens (news, gallery, sanctioned players, yellow cards, stars, fair play and
 * players at the limit), each chosen by one index that picks its request name, list id, no-data
 * text id and swipe container id from four parallel arrays. screen builds a URL from a season id,
 * a group id and the request name, hands it to the fragment, and adds the fragment to a fresh
 * FragmentActivity kept in controller and host, which the other helpers and assertions then read.
 * loaded waits through StandIn.await until the list is visible, and opened taps a row and reads an
 * extra from the activity it starts. The tests expect season "5" group "1" to give filled lists
 * and "6"/"3" to give empty ones, and restore undoes any networkDown after each test.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.StandIn.await;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.row;
import static com.belvolin.sg_liga_la_redonda.TournamentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.belvolin.sg_liga_la_redonda.adapters.GaleriaAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.fragments.AlLimiteFragment;
import com.belvolin.sg_liga_la_redonda.fragments.AmarillasFragment;
import com.belvolin.sg_liga_la_redonda.fragments.FairPlayFragment;
import com.belvolin.sg_liga_la_redonda.fragments.FigurasFragment;
import com.belvolin.sg_liga_la_redonda.fragments.GaleriaFragment;
import com.belvolin.sg_liga_la_redonda.fragments.NoticiasFragment;
import com.belvolin.sg_liga_la_redonda.fragments.SancionadosFragment;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.models.Foto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The screens that no screen of the app opens, each hosted the way its code expects: newInstance,
 * its URL set to the tournament's base URL and its request, then added to a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Indexed by the same number as LISTS, NO_DATA, SWIPES and the switch in screen, so all four
     * arrays must keep the same length and order; index 6 uses a literal request name rather than
     * a CommonContent constant.
     */
    private static final String[] REQUESTS = {CommonContent.REQUEST_NOTICIAS, CommonContent.REQUEST_GALERIA,
            CommonContent.REQUEST_SANCIONADOS, CommonContent.REQUEST_AMARILLAS, CommonContent.REQUEST_FIGURAS,
            CommonContent.REQUEST_FAIR_PLAY, "requestAlLimite"};
    /**
     * Index 6, the at-the-limit screen, is looked up under R.id.list_amarillas, the same id as the
     * yellow-card list at index 3.
     */
    private static final int[] LISTS = {R.id.list_noticias, R.id.list_fotos, R.id.list_sancionados, R.id.list_amarillas,
            R.id.list_puntos, R.id.list_fair_play, R.id.list_amarillas};
    /**
     * The empty-state text for each index, which
     * anEmptyListShowsTheNoDataTextAndPullingFetchesAgain waits to see.
     */
    private static final int[] NO_DATA = {R.id.no_noticias_data_text, R.id.no_galeria_data_text, R.id.no_sancionados_data_text,
            R.id.no_expulsados_data_text, R.id.no_posiciones_figuras_data_text, R.id.no_fair_play_data_text,
            R.id.no_posiciones_al_limite_data_text};
    /**
     * The swipe container for each index; that same test reads its private refresh listener by
     * reflection to simulate a pull.
     */
    private static final int[] SWIPES = {R.id.swipeContainer, R.id.swipeGaleriaContainer, R.id.swipeSancionadosContainer,
            R.id.swipeExpulsadosContainer, R.id.swipeFigurasContainer, R.id.swipeFairPlayContainer, R.id.swipeAlLimiteContainer};

    /**
     * Replaced on every screen call; aRecreatedGalleryFetchesItsPhotosAgain uses it to recreate
     * the activity.
     */
    private ActivityController<FragmentActivity> controller;
    /**
     * The activity built by the latest screen call; after controller.recreate it no longer shows
     * the screen, so that test reads controller.get() instead.
     */
    private FragmentActivity host;

    /**
     * JUnit runs this even when a test fails, so a networkDown call cannot leave the default
     * ProxySelector broken for the next test.
     */
    @After
    public void restore() {
        StandIn.networkUp();
    }

    /**
     * The URL is the table query with sid and gr_id, then CommonContent.REQUEST_PARAM and the
     * request name; for example, which 2 with sid "5" and grId "1" ends in "sid=5&gr_id=1"
     * followed by REQUEST_PARAM and REQUEST_SANCIONADOS. Any which above 5 falls to the default
     * branch, the at-the-limit screen.
     */
    private Fragment screen(int which, String sid, String grId) {
        String url = "https://league.example/app/index.php?option=com_joomsport&view=ltable&sid=" + sid + "&gr_id=" + grId
                + CommonContent.REQUEST_PARAM + REQUESTS[which];
        Fragment fragment;
        switch (which) {
            case 0: fragment = NoticiasFragment.newInstance(); ((NoticiasFragment) fragment).setNoticiasUrl(url); break;
            case 1: fragment = GaleriaFragment.newInstance(); ((GaleriaFragment) fragment).setGaleriaUrl(url); break;
            case 2: fragment = SancionadosFragment.newInstance(); ((SancionadosFragment) fragment).setSancionadosUrl(url); break;
            case 3: fragment = AmarillasFragment.newInstance(); ((AmarillasFragment) fragment).setAmarillasUrl(url); break;
            case 4: fragment = FigurasFragment.newInstance(); ((FigurasFragment) fragment).setFigurasUrl(url); break;
            case 5: fragment = FairPlayFragment.newInstance(); ((FairPlayFragment) fragment).setFairPlayUrl(url); break;
            default: fragment = AlLimiteFragment.newInstance(); ((AlLimiteFragment) fragment).setLimitesUrl(url); break;
        }
        // setup takes the activity through create, start and resume before the fragment arrives,
        // and commitNow attaches the fragment at once, so callers can look up its views as soon as
        // this returns.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Always uses season 5 group 1, the data the row assertions expect, and blocks until the
     * fragment's request has answered and made the list visible.
     */
    private ListView loaded(int which) {
        screen(which, "5", "1");
        ListView list = host.findViewById(LISTS[which]);
        await(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The row's click must start an activity; if it starts none, getNextStartedActivity returns
     * null and reading the extra throws.
     */
    private String opened(View row, String extra) {
        row.performClick();
        return shadowOf(host).getNextStartedActivity().getStringExtra(extra);
    }

    @Test
    public void newsShowTheirDateTitleFirstPictureAndPlainText() {
        ListView news = loaded(0);
        View latest = row(news, 0);
        // The date, title and description are joined with single spaces, so this also checks that
        // the date is shown with its weekday name and in dd/MM/yyyy form.
        assertEquals("Lunes 08/09/2025 Resultados de la Fecha 1 Halcones ganó el clásico.", text(latest, R.id.tabla_fecha_noticia)
                + " " + text(latest, R.id.tabla_titulo_noticia) + " " + text(latest, R.id.tabla_descripcion_noticia));
        // The first item has no picture, so its picture view is hidden; the second has one, and
        // its description is expected as plain text.
        assertEquals(View.GONE, latest.findViewById(R.id.tabla_src_ph_noticia).getVisibility());
        View withPicture = row(news, 1);
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.tabla_src_ph_noticia).getVisibility());
        assertEquals("Este sábado comienza el Apertura 2025.", text(withPicture, R.id.tabla_descripcion_noticia));
    }

    @Test
    public void galleryTitlesAGroupOnlyWhereItChanges() {
        ListView photos = loaded(1);
        // Row 0 opens group "Fecha 1"; row 1 shares that title so its header is hidden, and row 2
        // starts "Fecha 2" so its header shows again.
        assertEquals("Fecha 1", text(row(photos, 0), R.id.tabla_titulo_grupo));
        // trim drops any whitespace around the description before comparing.
        assertEquals("Halcones & Leones", text(row(photos, 0), R.id.tabla_descripcion_foto).trim());
        assertEquals(View.GONE, row(photos, 1).findViewById(R.id.tabla_titulo_grupo).getVisibility());
        assertEquals(View.VISIBLE, row(photos, 2).findViewById(R.id.tabla_titulo_grupo).getVisibility());
        assertEquals("Fecha 2", text(row(photos, 2), R.id.tabla_titulo_grupo));
    }

    @Test
    public void aRecreatedGalleryFetchesItsPhotosAgain() {
        loaded(1);
        // recreate destroys the activity and its fragment and builds new ones, so the list must be
        // looked up again; its becoming visible shows that the new fragment sent its request
        // again.
        controller.recreate();
        ListView photos = controller.get().findViewById(R.id.list_fotos);
        await(() -> photos.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecycledGalleryRowOfAPhotoWithNoDescriptionShowsNone() {
        // The second photo has no description key, so Gson leaves that field at its default.
        List<Foto> fotos = new Gson().fromJson("[{\"title\":\"Fecha 1\",\"ph_src\":\"a.jpg\",\"description\":\"Halcones\"},"
                + "{\"title\":\"Fecha 1\",\"ph_src\":\"b.jpg\"}]", new TypeToken<List<Foto>>() { }.getType());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GaleriaAdapter adapter = new GaleriaAdapter(host, fotos);
        ListView parent = new ListView(host);
        // Row 0's view, which already shows "Halcones", is passed back as convertView for row 1,
        // so the adapter must clear the description instead of keeping the old text.
        View recycled = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("", text(recycled, R.id.tabla_descripcion_foto));
    }

    @Test
    public void sanctionedPlayersAreGroupedUnderTheirTeamAndOpenTheirProfile() {
        ListView cards = loaded(2);
        View first = row(cards, 0);
        // Row 0 shows the team header, the player's name, his yellow cards and his red cards.
        assertEquals("Halcones M. Gil 3 0", String.join(" ", text(first, R.id.head_nombre_equipo_sancionados),
                text(first, R.id.tabla_nombre_jugador_sancionados), text(first, R.id.tabla_amarillas_sancionados),
                text(first, R.id.tabla_rojas_sancionados)));
        // Row 3 is the second Pumas player, so its team header is hidden, while row 2, the first
        // Pumas row, shows it.
        View secondOfPumas = row(cards, 3);
        assertEquals(View.GONE, secondOfPumas.findViewById(R.id.row_equipo_sancionados).getVisibility());
        assertEquals("H. Paz 1", text(secondOfPumas, R.id.tabla_nombre_jugador_sancionados) + " "
                + text(secondOfPumas, R.id.tabla_rojas_sancionados));
        assertEquals(View.VISIBLE, row(cards, 2).findViewById(R.id.row_equipo_sancionados).getVisibility());
        assertEquals("41", opened(secondOfPumas, "playerId"));
    }

    @Test
    public void yellowCardsStarsAndPlayersAtTheLimitAreListed() {
        // Each loaded call builds a new host, so the star click below is read from the stars
        // screen's host before loaded(6) replaces it.
        View yellow = row(loaded(3), 0);
        assertEquals("M. Gil Halcones 3", text(yellow, R.id.amarillas_tabla_nombre_jugador) + " "
                + text(yellow, R.id.amarillas_tabla_nombre_equipo) + " " + text(yellow, R.id.amarillas_tabla_cantidad));

        ListView stars = loaded(4);
        View star = row(stars, 0);
        assertEquals("1 M. Gil Halcones 1", String.join(" ", text(star, R.id.tabla_posicion_figuras),
                text(star, R.id.tabla_nombre_jugador_figuras), text(star, R.id.tabla_nombre_equipo_figuras),
                text(star, R.id.tabla_puntos_figuras)));
        assertEquals("2", text(row(stars, 1), R.id.tabla_posicion_figuras));
        star.performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerProfilePagerActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("12", profile.getStringExtra("playerId"));

        // Index 6 goes through the default branch of screen.
        View limit = row(loaded(6), 0);
        assertEquals("1 M. Gil Halcones 3", String.join(" ", text(limit, R.id.tabla_posicion_al_limite),
                text(limit, R.id.tabla_nombre_jugador_al_limite), text(limit, R.id.tabla_nombre_equipo_al_limite),
                text(limit, R.id.tabla_amarillas_al_limite)));
    }

    @Test
    public void fairPlayRowsOpenTheTeamProfile() {
        ListView table = loaded(5);
        View best = row(table, 0);
        assertEquals("1 Leones 1", text(best, R.id.tabla_posicion_fair_play) + " "
                + text(best, R.id.tabla_nombre_equipo_fair_play) + " " + text(best, R.id.tabla_puntos_fair_play));
        // The fair-play row opens the team profile, with the team's name and id as extras.
        best.performClick();
        Intent team = shadowOf(host).getNextStartedActivity();
        assertEquals(TeamPagerActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("Leones", team.getStringExtra("team_name"));
        assertEquals("2", team.getStringExtra("team_id"));
    }

    @Test
    public void anEmptyListShowsTheNoDataTextAndPullingFetchesAgain() throws Exception {
        // mListener is a private field of SwipeRefreshLayout; reading it lets the test call
        // onRefresh directly instead of faking a drag, and the lookup throws if the support
        // library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int which = 0; which < REQUESTS.length; which++) {
            // The tests expect season 6 group 3 to be empty; each pass builds a fresh host, so
            // views from earlier passes are never read.
            screen(which, "6", "3");
            View noData = host.findViewById(NO_DATA[which]);
            await(() -> noData.getVisibility() == View.VISIBLE);

            ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.findViewById(SWIPES[which]))).onRefresh();
            // Right after the refresh starts, before any answer, the no-data text must be hidden
            // and the loading message shown; the next await expects the empty answer to bring the
            // text back.
            assertEquals(View.GONE, noData.getVisibility());
            assertEquals(View.VISIBLE, host.findViewById(R.id.loading_message).getVisibility());
            await(() -> noData.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aFailedRequestShowsTheErrorToast() {
        // Every connection now goes through a proxy at loopback port 1 and fails, until restore
        // resets it.
        StandIn.networkDown();
        for (int which = 0; which < REQUESTS.length; which++) {
            // The count is taken before each screen, so the await waits for a new toast rather
            // than one left from an earlier pass.
            int toasts = ShadowToast.shownToastCount();
            screen(which, "5", "1");
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(TournamentTest.ERROR, ShadowToast.getTextOfLatestToast());
            // After the failure, both the list and the loading message must be hidden.
            assertEquals(View.GONE, host.findViewById(LISTS[which]).getVisibility());
            assertEquals(View.GONE, host.findViewById(R.id.loading_message).getVisibility());
        }
    }
}
