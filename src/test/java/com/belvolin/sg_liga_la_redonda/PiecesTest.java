/*
 * Checks adapters, models and a helper without loading a live screen: parse turns JSON into model
 * lists with Gson, and the adapters build views directly through getView or through a RecyclerView
 * attached to a fresh activity. The cases cover season names, match rows that start a header where
 * the round or the date changes, dates that do not parse, menu children by depth, the placeholder
 * fragment, the way Fixture rewrites played flags and scores, and the mapping from event type to
 * icon name.
 */
package com.belvolin.sg_liga_la_redonda;

import static com.belvolin.sg_liga_la_redonda.TournamentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belvolin.sg_liga_la_redonda.adapters.NoticiasAdapter;
import com.belvolin.sg_liga_la_redonda.adapters.PartidosAdapter;
import com.belvolin.sg_liga_la_redonda.adapters.SeasonsAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.fragments.PlaceholderFragment;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.models.Fixture;
import com.belvolin.sg_liga_la_redonda.models.Menues;
import com.belvolin.sg_liga_la_redonda.models.Noticia;
import com.belvolin.sg_liga_la_redonda.models.Partido;
import com.belvolin.sg_liga_la_redonda.models.Season;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    /**
     * JUnit makes one instance per test method, so each test gets its own activity; it only
     * supplies a context and a fragment host.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * The anonymous TypeToken subclass at each call site keeps the list's element type, which Gson
     * needs to build model objects rather than generic maps.
     */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void seasonsAdapterListsTheSeasonNames() {
        // s_name is the JSON key the adapter's season name is read from.
        List<Season> seasons = parse("[{\"s_name\":\"Apertura 2025\"},{\"s_name\":\"Clausura 2025\"}]", new TypeToken<List<Season>>() { });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SeasonsAdapter(seasons));
        assertEquals(2, list.getAdapter().getItemCount());
        // row lays out and binds position 1, so its R.id.content text is the second season's name.
        assertEquals("Clausura 2025", text(TournamentTest.row(list, 1), R.id.content));
    }

    @Test
    public void partidosAdapterStartsARoundHeaderWhereRoundOrDateChanges() {
        // Template filled with round name, date and time; every match shares the same teams and
        // score.
        String match = "{\"m_name\":\"%s\",\"m_date\":\"%s\",\"m_time\":\"%s\",\"home\":\"Halcones\",\"away\":\"Leones\","
                + "\"score1\":\"2\",\"score2\":\"1\",\"m_played\":\"1\"}";
        // Rows 0 and 1 share the round and the date, and row 2 keeps the round but moves to the
        // next day, so a header is expected on rows 0 and 2 only.
        List<Match> matches = parse("[" + String.format(match, "Fecha 1", "2025-09-06", "10:00") + ","
                + String.format(match, "Fecha 1", "2025-09-06", "00:00") + ","
                + String.format(match, "Fecha 1", "2025-09-07", "10:00") + "]", new TypeToken<List<Match>>() { });
        PartidosAdapter adapter = new PartidosAdapter(activity, matches);
        ListView parent = new ListView(activity);
        // A null convertView on every call makes the adapter inflate a fresh row, so header
        // visibility shows its own decision rather than a recycled view's state.
        View first = adapter.getView(0, null, parent);
        // The date 2025-09-06 is expected as its weekday name followed by 06/09/2025.
        assertEquals("Fecha 1 Sábado 06/09/2025", text(first, R.id.tv_fixture) + " " + text(first, R.id.fecha_date));
        assertEquals("Halcones 2 1 Leones 10:00", String.join(" ", text(first, R.id.equipo_l), text(first, R.id.score_l),
                text(first, R.id.score_v), text(first, R.id.equipo_v), text(first, R.id.match_time)));
        View sameRound = adapter.getView(1, null, parent);
        assertEquals(View.GONE, sameRound.findViewById(R.id.tablaFixture).getVisibility());
        // Row 1's time is 00:00, and its time view is expected to be hidden.
        assertEquals(View.GONE, sameRound.findViewById(R.id.match_time).getVisibility());
        View nextDay = adapter.getView(2, null, parent);
        assertEquals(View.VISIBLE, nextDay.findViewById(R.id.tablaFixture).getVisibility());
        assertEquals("Domingo 07/09/2025", text(nextDay, R.id.fecha_date));
    }

    @Test
    public void aDateThatDoesNotParseIsShownAsItCame() {
        // The same date text, in a form the adapters do not parse, is given to both the match
        // adapter and the news adapter, and each is expected to show it unchanged.
        List<Match> matches = parse("[{\"m_name\":\"Fecha 1\",\"m_date\":\"6 de septiembre\",\"m_time\":\"00:00\",\"home\":\"Halcones\","
                + "\"away\":\"Leones\",\"score1\":\"0\",\"score2\":\"0\",\"m_played\":\"0\"}]", new TypeToken<List<Match>>() { });
        ListView parent = new ListView(activity);
        assertEquals("6 de septiembre", text(new PartidosAdapter(activity, matches).getView(0, null, parent), R.id.fecha_date));
        List<Noticia> news = parse("[{\"Titulo\":\"Arranca\",\"Texto\":\"<p>Hoy.</p>\",\"fecha_noticia\":\"6 de septiembre\"}]",
                new TypeToken<List<Noticia>>() { });
        assertEquals("6 de septiembre", text(new NoticiasAdapter(activity, news).getView(0, null, parent), R.id.tabla_fecha_noticia));
    }

    @Test
    public void menuesGivesTheSubmenusOfTheFirstEntryAtHeightOne() {
        // Only the first top-level entry has childs; the second has none.
        Menues menues = new Gson().fromJson("{\"menues\":[{\"title\":\"Primera\",\"childs\":[{\"title\":\"Apertura\"},"
                + "{\"title\":\"Clausura\"}]},{\"title\":\"Infantiles\"}]}", Menues.class);
        // getChilds(0) is expected to give the top-level entries and getChilds(1) the children of
        // the first entry, so the argument is read as a depth.
        assertEquals("Primera", menues.getChilds(0).get(0).getTitle());
        assertEquals(2, menues.getChilds(1).size());
        assertEquals("Clausura", menues.getChilds(1).get(1).getTitle());
    }

    @Test
    public void placeholderFragmentShowsItsLayout() {
        PlaceholderFragment fragment = PlaceholderFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
        // The fragment's root view must sit directly under the content frame it was added to.
        assertEquals(activity.findViewById(android.R.id.content), fragment.getView().getParent());
    }

    @Test
    public void fixtureRewritesPlayedFlagsAndUnplayedNilScoresOnce() {
        // Four matches: played with 0-0, unplayed with 0-0, unplayed with 1-0, and a flag of "2".
        Fixture fixture = new Gson().fromJson("{\"matches\":[{\"m_played\":\"1\",\"score1\":\"0\",\"score2\":\"0\"},"
                + "{\"m_played\":\"0\",\"score1\":\"0\",\"score2\":\"0\"},{\"m_played\":\"0\",\"score1\":\"1\",\"score2\":\"0\"},"
                + "{\"m_played\":\"2\",\"score1\":\"0\",\"score2\":\"0\"}]}", Fixture.class);
        List<Partido> partidos = fixture.getPartidos();
        // Played "1" becomes "Finalizado", an unplayed 0-0 becomes "-" and "-", an unplayed 1-0
        // keeps its score, and "2" is left as it came.
        assertEquals("Finalizado 0 0", partidos.get(0).getJugado() + " " + partidos.get(0).getScore_local() + " " + partidos.get(0).getScore_visitante());
        assertEquals("A jugar - -", partidos.get(1).getJugado() + " " + partidos.get(1).getScore_local() + " " + partidos.get(1).getScore_visitante());
        assertEquals("A jugar 1 0", partidos.get(2).getJugado() + " " + partidos.get(2).getScore_local() + " " + partidos.get(2).getScore_visitante());
        assertEquals("2", partidos.get(3).getJugado());
        // A second getPartidos call must not rewrite the matches again; with no title key,
        // getTitle is expected to give an empty string.
        assertEquals("Finalizado", fixture.getPartidos().get(0).getJugado());
        assertEquals("", fixture.getTitle());
    }

    @Test
    public void setImageNameMapsEventTypesToIconsFirstMatchFirst() {
        // Plural forms map to the same icon as the singular, "d.amarilla" must give the yellow-red
        // icon even though it contains "amarilla", and an unknown type gives an empty name.
        String[][] cases = {{"gol", "ball.png"}, {"goles", "ball.png"}, {"roja", "red_card.png"}, {"rojas", "red_card.png"},
                {"d.amarilla", "yellow-red_card.png"}, {"amarillas", "yellow_card.png"}, {"azul", "blue_card.png"},
                {"figura", "star.png"}, {"sancionado", "boot.png"}, {"otro", ""}};
        for (String[] c : cases) {
            // The event type is the assertion's message, so a failure names the case that broke.
            assertEquals(c[0], c[1], CommonContent.setImageName(c[0]));
        }
    }
}
