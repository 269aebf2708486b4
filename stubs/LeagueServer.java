/*
 * Stand-in for the league's web site (a JoomSport site), which feeds the app JSON and pictures and
 * cannot be had here. It answers on 127.0.0.1:443 over HTTPS, whatever the host and path, by the
 * query string (the last value of a repeated parameter wins), and computes every answer from its
 * own data file, league-data.json beside it. Any path ending in .png or .jpg gets a small
 * solid-colour picture whose colour follows from the path.
 *
 * Run: java -cp <gson jar> stubs/LeagueServer.java [stubs folder]
 * At its first start it makes its self-signed certificate with keytool in stubs/state/ (server.p12)
 * and the trust store the app's JVM is given (truststore.p12, password "league-stub").
 *
 * Rules it counts by, from the matches and their events (gol, amarilla, d.amarilla, roja, azul,
 * figura; an event may carry a count, 1 when it has none):
 * - A match's score is the sum of its goals, each to the team of the player who scored it. Only
 *   played matches count for tables.
 * - Standings: a win is 3 points, a draw 1, a loss 0; ordered by points, then goal difference, then
 *   goals for, then name.
 * - Scorers by goals, cards by count, stars (one point each figura) by points, most first. Goals
 *   against: fewest first.
 * - A red card suspends for 2 match days, a double yellow for 1. Each played match of the player's
 *   team after the one he was sent off in serves one day; the sent-off list holds those with days
 *   left. Every 4 yellow cards suspend too, so "al límite" lists the players with 3, 7, ... yellows.
 * - Fair play points: yellow 1, blue 2, double yellow 3, red 4; fewest first.
 * - A team's "rojas" counter counts reds and double yellows (both send the player off).
 * - News and photos belong to a season: they are answered for their sid only.
 * - A menu entry's level is its depth, 0 at the top, as the app counts its own level.
 * Unknown request names and unknown players get 404; an unknown tournament gets empty lists and an
 * unknown team an empty team view.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * main makes the key store on first start, then serves every path through handle on an
 * eight-thread pool over TLS on the loopback address. handle answers picture paths itself;
 * otherwise it parses the query, builds a League from the data file and writes its answer as JSON,
 * with 404 for a null answer and 500 carrying the exception text for any RuntimeException. League
 * indexes teams and players by id, and answer dispatches on task or mobileRequest. The tables fold
 * the played matches into a Tally per team or a Record per player, then sort those. obj builds
 * insertion-ordered maps, so JSON keys come out in the order they are written.
 */
public class LeagueServer {

    static final String PASSWORD = "league-stub";
    static final String[] HOSTS = {"league.example", "league-site.example", "sports-site.example",
            "league-portal.example", "sports-portal.example", "localhost"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static Path dataFile;

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs");
        dataFile = dir.resolve("league-data.json");
        Path state = dir.resolve("state");
        Path serverStore = state.resolve("server.p12");
        if (!Files.exists(serverStore)) {
            makeCertificate(state, serverStore);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(serverStore)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", LeagueServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("league stand-in listening on https://127.0.0.1:443");
    }

    static void makeCertificate(Path state, Path serverStore) throws Exception {
        Files.createDirectories(state);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        String san = "san=" + java.util.Arrays.stream(HOSTS).map(h -> "dns:" + h).collect(Collectors.joining(",")) + ",ip:127.0.0.1";
        Path cert = state.resolve("server.crt");
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=league.example", "-ext", san, "-storetype", "PKCS12",
                "-keystore", serverStore.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", serverStore.toString(),
                "-storepass", PASSWORD, "-file", cert.toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "league", "-file", cert.toString(), "-storetype", "PKCS12",
                "-keystore", state.resolve("truststore.p12").toString(), "-storepass", PASSWORD);
    }

    static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }

    // ---- HTTP ----

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().toLowerCase();
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            // read on every request, so a change to the data file shows in the next answer
            League league = new League(JsonParser.parseString(
                    new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
            Object answer = league.answer(q);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.8f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- the league, counted from the data file ----

    static class Tally {
        int played, won, drawn, lost, goalsFor, goalsAgainst, fairPlay;

        int points() {
            return 3 * won + drawn;
        }
    }

    static class Record {
        int goals, yellow, doubleYellow, red, blue, stars;
    }

    static class League {
        final JsonObject data;
        final Map<String, JsonObject> teams = new LinkedHashMap<>();
        final Map<String, JsonObject> players = new LinkedHashMap<>();

        League(JsonObject data) {
            this.data = data;
            for (JsonElement t : data.getAsJsonArray("teams")) {
                teams.put(s(t.getAsJsonObject(), "id"), t.getAsJsonObject());
            }
            for (JsonElement p : data.getAsJsonArray("players")) {
                players.put(s(p.getAsJsonObject(), "id"), p.getAsJsonObject());
            }
        }

        Object answer(Map<String, String> q) {
            String sid = q.getOrDefault("sid", "");
            String grId = q.get("gr_id");
            if ("team".equals(q.get("task"))) {
                return teamView(q.getOrDefault("tid", ""), sid);
            }
            if ("player".equals(q.get("task"))) {
                return playerView(q.getOrDefault("id", ""), sid);
            }
            String request = q.get("mobileRequest");
            if (request == null) {
                return null;
            }
            switch (request) {
                case "requestMenu":
                    return obj("menues", menu(data.getAsJsonArray("menu"), 0, "0", new int[1]));
                case "requestSponsors":
                    return obj("banners", list(data.getAsJsonArray("sponsors"), b -> obj("url_img", s(b, "img"), "url", s(b, "url"))));
                case "requestFixture":
                    return obj("matches", matches(sid, grId).stream().map(this::fixtureMatch).collect(Collectors.toList()));
                case "requestPosiciones":
                    return obj("titles", obj("v_table", standings(sid, grId)));
                case "requestVMV":
                    return obj("vallaMenosVencida", goalsAgainst(sid, grId));
                case "requestGoleadores":
                    return obj("goleadores", ranked(sid, grId, r -> r.goals, "Goles"));
                case "requestFiguras":
                    return obj("figuras", ranked(sid, grId, r -> r.stars, "Puntos"));
                case "requestAmarillas":
                    return obj("amarillas", yellows(sid, grId));
                case "requestAlLimite":
                    return obj("al_limite", atTheLimit(sid, grId));
                case "requestSancionados":
                    return obj("tarjetas", cards(sid, grId));
                case "requestExpulsados":
                    return obj("sancionados", sentOff(sid, grId));
                case "requestFairPlay":
                    return obj("fair_play", fairPlay(sid, grId));
                case "requestNoticias":
                    List<Map<String, Object>> news = list(ofSeason(data.getAsJsonArray("news"), sid),
                            n -> obj("Titulo", s(n, "title"), "Texto", s(n, "html"), "fecha_noticia", s(n, "date")));
                    news.sort(Comparator.comparing((Map<String, Object> n) -> (String) n.get("fecha_noticia")).reversed());
                    return obj("noticias", news);
                case "requestGaleria":
                    return obj("galeria", list(ofSeason(data.getAsJsonArray("photos"), sid), f -> obj("ph_src", s(f, "file"),
                            "upload_date", s(f, "date"), "title", s(f, "group"), "description", s(f, "description"))));
                default:
                    return null;
            }
        }

        <T> List<T> list(JsonArray array, java.util.function.Function<JsonObject, T> f) {
            List<T> out = new ArrayList<>();
            for (JsonElement e : array) {
                out.add(f.apply(e.getAsJsonObject()));
            }
            return out;
        }

        /** News and photos belong to a season's sid. */
        JsonArray ofSeason(JsonArray items, String sid) {
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                if (s(e.getAsJsonObject(), "sid").equals(sid)) {
                    out.add(e);
                }
            }
            return out;
        }

        List<Map<String, Object>> menu(JsonArray entries, int level, String parentId, int[] nextId) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                String id = String.valueOf(++nextId[0]);
                Map<String, Object> item = obj("id", id, "level", String.valueOf(level), "parent_id", parentId,
                        "title", s(entry, "title"), "path", s(entry, "path"), "sid", s(entry, "sid"), "gr_id", s(entry, "gr_id"),
                        "link", entry.has("sid") ? "index.php?option=com_joomsport&view=ltable&sid=" + s(entry, "sid") + "&gr_id=" + s(entry, "gr_id") : "");
                if (entry.has("children")) {
                    item.put("childs", menu(entry.getAsJsonArray("children"), level + 1, id, nextId));
                }
                out.add(item);
            }
            return out;
        }

        boolean inTournament(JsonObject o, String sid, String grId) {
            return s(o, "sid").equals(sid) && (grId == null || s(o, "gr_id").equals(grId));
        }

        /** The tournament's matches, by date and time. */
        List<JsonObject> matches(String sid, String grId) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("matches")) {
                if (inTournament(e.getAsJsonObject(), sid, grId)) {
                    out.add(e.getAsJsonObject());
                }
            }
            out.sort(Comparator.comparing((JsonObject m) -> s(m, "date")).thenComparing(m -> s(m, "time")));
            return out;
        }

        List<JsonObject> played(String sid, String grId) {
            return matches(sid, grId).stream().filter(m -> m.get("played").getAsBoolean()).collect(Collectors.toList());
        }

        List<String> teamIds(String sid, String grId) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("tournaments")) {
                if (inTournament(e.getAsJsonObject(), sid, grId)) {
                    for (JsonElement t : e.getAsJsonObject().getAsJsonArray("teams")) {
                        ids.add(t.getAsString());
                    }
                }
            }
            return ids;
        }

        String teamOf(JsonObject event) {
            return s(players.get(s(event, "player")), "team");
        }

        static int count(JsonObject event) {
            return event.has("count") ? event.get("count").getAsInt() : 1;
        }

        int[] score(JsonObject match) {
            int[] score = new int[2];
            for (JsonElement e : match.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (s(event, "type").equals("gol")) {
                    score[teamOf(event).equals(s(match, "home")) ? 0 : 1] += count(event);
                }
            }
            return score;
        }

        Map<String, Object> fixtureMatch(JsonObject m) {
            boolean played = m.get("played").getAsBoolean();
            int[] score = score(m);
            JsonObject home = teams.get(s(m, "home"));
            JsonObject away = teams.get(s(m, "away"));
            return obj("id", s(m, "id"), "m_date", s(m, "date"), "m_time", s(m, "time"), "m_name", s(m, "round"),
                    "mdid", s(m, "round").replaceAll("\\D", ""), "home", s(home, "name"), "away", s(away, "name"),
                    "t1_emblem", s(home, "emblem"), "t2_emblem", s(away, "emblem"),
                    "score1", played ? String.valueOf(score[0]) : "0", "score2", played ? String.valueOf(score[1]) : "0",
                    "is_extra", "0", "hm_id", s(m, "home"), "aw_id", s(m, "away"), "m_played", played ? "1" : "0",
                    "location", s(m, "location"),
                    "m_events_home", fixtureEvents(m, s(m, "home")), "m_events_away", fixtureEvents(m, s(m, "away")));
        }

        static final Map<String, String[]> EVENT_TYPES = new LinkedHashMap<>();

        static {
            // type -> e_id, e_name, icon
            EVENT_TYPES.put("gol", new String[]{"1", "Gol", "ball.png"});
            EVENT_TYPES.put("amarilla", new String[]{"2", "Amarilla", "yellow_card.png"});
            EVENT_TYPES.put("roja", new String[]{"3", "Roja", "red_card.png"});
            EVENT_TYPES.put("d.amarilla", new String[]{"4", "Doble amarilla", "yellow-red_card.png"});
            EVENT_TYPES.put("azul", new String[]{"5", "Azul", "blue_card.png"});
            EVENT_TYPES.put("figura", new String[]{"6", "Figura", "star.png"});
        }

        List<Map<String, Object>> fixtureEvents(JsonObject m, String teamId) {
            List<Map<String, Object>> out = new ArrayList<>();
            int n = 0;
            for (JsonElement e : m.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                n++;
                if (!teamOf(event).equals(teamId)) {
                    continue;
                }
                String[] type = EVENT_TYPES.get(s(event, "type"));
                JsonObject player = players.get(s(event, "player"));
                out.add(obj("id", s(m, "id") + "-" + n, "match_id", s(m, "id"), "player_id", s(event, "player"),
                        "ecount", String.valueOf(count(event)), "minutes", s(event, "minute"), "t_id", teamId,
                        "e_id", type[0], "e_name", type[1], "e_img", type[2], "e_descr", "", "player_event", "1",
                        "p_name", s(player, "first_name") + " " + s(player, "last_name"), "team_id", teamId));
            }
            return out;
        }

        Map<String, Tally> tallies(String sid, String grId) {
            Map<String, Tally> tallies = new LinkedHashMap<>();
            for (String id : teamIds(sid, grId)) {
                tallies.put(id, new Tally());
            }
            for (JsonObject m : played(sid, grId)) {
                int[] score = score(m);
                tally(tallies, s(m, "home"), score[0], score[1]);
                tally(tallies, s(m, "away"), score[1], score[0]);
                for (JsonElement e : m.getAsJsonArray("events")) {
                    Tally t = tallies.get(teamOf(e.getAsJsonObject()));
                    if (t != null) {
                        t.fairPlay += count(e.getAsJsonObject()) * fairPlayPoints(s(e.getAsJsonObject(), "type"));
                    }
                }
            }
            return tallies;
        }

        static int fairPlayPoints(String type) {
            switch (type) {
                case "amarilla": return 1;
                case "azul": return 2;
                case "d.amarilla": return 3;
                case "roja": return 4;
                default: return 0;
            }
        }

        static void tally(Map<String, Tally> tallies, String team, int goalsFor, int goalsAgainst) {
            Tally t = tallies.computeIfAbsent(team, k -> new Tally());
            t.played++;
            t.goalsFor += goalsFor;
            t.goalsAgainst += goalsAgainst;
            if (goalsFor > goalsAgainst) {
                t.won++;
            } else if (goalsFor == goalsAgainst) {
                t.drawn++;
            } else {
                t.lost++;
            }
        }

        List<Map<String, Object>> standings(String sid, String grId) {
            Map<String, Tally> tallies = tallies(sid, grId);
            List<String> order = new ArrayList<>(tallies.keySet());
            order.sort(Comparator.comparing((String id) -> -tallies.get(id).points())
                    .thenComparing(id -> -(tallies.get(id).goalsFor - tallies.get(id).goalsAgainst))
                    .thenComparing(id -> -tallies.get(id).goalsFor)
                    .thenComparing(id -> s(teams.get(id), "name")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : order) {
                Tally t = tallies.get(id);
                rows.add(obj("tid", id, "name", s(teams.get(id), "name"), "t_emblem", s(teams.get(id), "emblem"),
                        "played", String.valueOf(t.played), "win", String.valueOf(t.won), "draw", String.valueOf(t.drawn),
                        "lost", String.valueOf(t.lost), "goals_score", String.valueOf(t.goalsFor),
                        "goals_conc", String.valueOf(t.goalsAgainst), "gd", String.valueOf(t.goalsFor - t.goalsAgainst),
                        "points", String.valueOf(t.points())));
            }
            return rows;
        }

        List<Map<String, Object>> goalsAgainst(String sid, String grId) {
            Map<String, Tally> tallies = tallies(sid, grId);
            List<String> order = new ArrayList<>(tallies.keySet());
            order.sort(Comparator.comparing((String id) -> tallies.get(id).goalsAgainst).thenComparing(id -> s(teams.get(id), "name")));
            return order.stream().map(id -> obj("tid", id, "name", s(teams.get(id), "name"), "t_emblem", s(teams.get(id), "emblem"),
                    "goals_conc", String.valueOf(tallies.get(id).goalsAgainst))).collect(Collectors.toList());
        }

        List<Map<String, Object>> fairPlay(String sid, String grId) {
            Map<String, Tally> tallies = tallies(sid, grId);
            List<String> order = new ArrayList<>(tallies.keySet());
            order.sort(Comparator.comparing((String id) -> tallies.get(id).fairPlay).thenComparing(id -> s(teams.get(id), "name")));
            return order.stream().map(id -> obj("t_id", id, "equipo", s(teams.get(id), "name"), "t_emblem", s(teams.get(id), "emblem"),
                    "puntos", String.valueOf(tallies.get(id).fairPlay))).collect(Collectors.toList());
        }

        /** Each player's events in the given matches, by player id, players in data order. */
        Map<String, Record> records(List<JsonObject> matches) {
            Map<String, Record> records = new LinkedHashMap<>();
            for (String id : players.keySet()) {
                records.put(id, new Record());
            }
            for (JsonObject m : matches) {
                for (JsonElement e : m.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    Record r = records.get(s(event, "player"));
                    int n = count(event);
                    switch (s(event, "type")) {
                        case "gol": r.goals += n; break;
                        case "amarilla": r.yellow += n; break;
                        case "d.amarilla": r.doubleYellow += n; break;
                        case "roja": r.red += n; break;
                        case "azul": r.blue += n; break;
                        case "figura": r.stars += n; break;
                        default: break;
                    }
                }
            }
            return records;
        }

        /** Players of the tournament whose value is above 0, most first, then by surname. */
        List<Map.Entry<String, Record>> top(String sid, String grId, java.util.function.ToIntFunction<Record> value) {
            List<String> teamIds = teamIds(sid, grId);
            return records(played(sid, grId)).entrySet().stream()
                    .filter(e -> value.applyAsInt(e.getValue()) > 0 && teamIds.contains(s(players.get(e.getKey()), "team")))
                    .sorted(Comparator.comparing((Map.Entry<String, Record> e) -> -value.applyAsInt(e.getValue()))
                            .thenComparing(e -> s(players.get(e.getKey()), "last_name")))
                    .collect(Collectors.toList());
        }

        String photo(String playerId) {
            return "players/" + playerId + ".jpg";
        }

        List<Map<String, Object>> ranked(String sid, String grId, java.util.function.ToIntFunction<Record> value, String valueKey) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Record> e : top(sid, grId, value)) {
                JsonObject p = players.get(e.getKey());
                out.add(obj("id", e.getKey(), "Nombre", s(p, "first_name"), "Apellido", s(p, "last_name"),
                        "Equipo", s(teams.get(s(p, "team")), "name"), valueKey, String.valueOf(value.applyAsInt(e.getValue())),
                        "ph_src", photo(e.getKey())));
            }
            return out;
        }

        List<Map<String, Object>> yellows(String sid, String grId) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Record> e : top(sid, grId, r -> r.yellow)) {
                JsonObject p = players.get(e.getKey());
                out.add(obj("p_id", e.getKey(), "first_name", s(p, "first_name"), "last_name", s(p, "last_name"),
                        "ph_filename", photo(e.getKey()), "t_id", s(p, "team"), "t_name", s(teams.get(s(p, "team")), "name"),
                        "amarillas", String.valueOf(e.getValue().yellow)));
            }
            return out;
        }

        List<Map<String, Object>> atTheLimit(String sid, String grId) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Record> e : top(sid, grId, r -> r.yellow % 4 == 3 ? r.yellow : 0)) {
                JsonObject p = players.get(e.getKey());
                out.add(obj("Nombre", s(p, "first_name"), "Apellido", s(p, "last_name"),
                        "Equipo", s(teams.get(s(p, "team")), "name"), "Amarillas", String.valueOf(e.getValue().yellow),
                        "ph_src", photo(e.getKey())));
            }
            return out;
        }

        /** Players with any card, grouped by team name, then by surname. */
        List<Map<String, Object>> cards(String sid, String grId) {
            List<Map.Entry<String, Record>> carded = top(sid, grId, r -> r.yellow + r.doubleYellow + r.red);
            carded.sort(Comparator.comparing((Map.Entry<String, Record> e) -> s(teams.get(s(players.get(e.getKey()), "team")), "name"))
                    .thenComparing(e -> s(players.get(e.getKey()), "last_name")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Record> e : carded) {
                JsonObject p = players.get(e.getKey());
                JsonObject team = teams.get(s(p, "team"));
                Record r = e.getValue();
                out.add(obj("id", e.getKey(), "first_name", s(p, "first_name"), "last_name", s(p, "last_name"),
                        "ph_filename", photo(e.getKey()), "t_name", s(team, "name"), "t_emblem", s(team, "emblem"),
                        "ecount", String.valueOf(r.yellow + r.doubleYellow + r.red), "amarillas", String.valueOf(r.yellow),
                        "doble_amarillas", String.valueOf(r.doubleYellow), "rojas", String.valueOf(r.red)));
            }
            return out;
        }

        /** Sending-offs whose suspension still has match days left, most days left first. */
        List<Map<String, Object>> sentOff(String sid, String grId) {
            List<JsonObject> played = played(sid, grId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject m : played) {
                for (JsonElement e : m.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    String type = s(event, "type");
                    if (!type.equals("roja") && !type.equals("d.amarilla")) {
                        continue;
                    }
                    String team = teamOf(event);
                    int days = type.equals("roja") ? 2 : 1;
                    long served = played.stream().filter(later -> s(later, "date").compareTo(s(m, "date")) > 0
                            && (s(later, "home").equals(team) || s(later, "away").equals(team))).count();
                    if (days - served <= 0) {
                        continue;
                    }
                    JsonObject p = players.get(s(event, "player"));
                    out.add(obj("p_id", s(event, "player"), "first_name", s(p, "first_name"), "last_name", s(p, "last_name"),
                            "ph_src", photo(s(event, "player")), "t_id", team, "t_name", s(teams.get(team), "name"),
                            "e_id", EVENT_TYPES.get(type)[0], "e_name", EVENT_TYPES.get(type)[1],
                            "cant_fechas", String.valueOf(days), "fechas_faltantes", String.valueOf(days - served)));
                }
            }
            out.sort(Comparator.comparing((Map<String, Object> o) -> -Integer.parseInt((String) o.get("fechas_faltantes")))
                    .thenComparing(o -> (String) o.get("last_name")));
            return out;
        }

        Object teamView(String tid, String sid) {
            JsonObject team = teams.get(tid);
            if (team == null) {
                return obj();
            }
            List<JsonObject> matches = matches(sid, null).stream()
                    .filter(m -> s(m, "home").equals(tid) || s(m, "away").equals(tid)).collect(Collectors.toList());
            Map<String, Record> records = records(matches.stream().filter(m -> m.get("played").getAsBoolean()).collect(Collectors.toList()));
            List<Map<String, Object>> squad = new ArrayList<>();
            for (JsonObject p : players.values()) {
                if (s(p, "team").equals(tid)) {
                    Record r = records.get(s(p, "id"));
                    squad.add(obj("name", s(p, "first_name") + " " + s(p, "last_name"), "position", s(p, "position"),
                            "ph_filename", photo(s(p, "id")), "events", obj("goles", r.goals, "amarillas", r.yellow,
                                    "azules", r.blue, "rojas", r.red + r.doubleYellow, "figura", r.stars)));
                }
            }
            List<Map<String, Object>> teamMatches = new ArrayList<>();
            for (JsonObject m : matches) {
                Map<String, Object> f = fixtureMatch(m);
                boolean played = m.get("played").getAsBoolean();
                teamMatches.add(obj("m_date", f.get("m_date"), "home", f.get("home"), "away", f.get("away"),
                        "score1", played ? f.get("score1") : "-", "score2", played ? f.get("score2") : "-",
                        "m_name", f.get("m_name"), "location", f.get("location")));
            }
            return obj("team_view", obj(
                    "team", obj("id", tid, "t_name", s(team, "name"), "t_descr", s(team, "descr"), "t_yteam", "0",
                            "def_img", "", "t_emblem", s(team, "emblem"), "t_city", s(team, "city"), "team_img", ""),
                    "players", squad, "matches", teamMatches,
                    "photos", team.getAsJsonArray("photos").asList().stream()
                            .map(f -> obj("ph_filename", f.getAsString())).collect(Collectors.toList())));
        }

        Object playerView(String id, String sid) {
            JsonObject p = players.get(id);
            if (p == null) {
                return null;
            }
            Record r = records(played(sid, null)).get(id);
            List<Map<String, Object>> stats = new ArrayList<>();
            int[] counts = {r.goals, r.yellow, r.doubleYellow, r.red, r.blue, r.stars};
            String[] names = {"Goles", "Amarillas", "D.Amarillas", "Rojas", "Azules", "Figura"};
            for (int i = 0; i < names.length; i++) {
                stats.add(obj("name", names[i], "count", counts[i]));
            }
            return obj("player_view", obj(
                    "datos", obj("first_name", s(p, "first_name"), "last_name", s(p, "last_name"), "nick", s(p, "nick"),
                            "about", s(p, "about"), "def_img", s(p, "def_img")),
                    "estadisticas", stats,
                    "galeria", list(p.getAsJsonArray("gallery"), g -> obj("id", s(g, "id"), "ph_filename", s(g, "file")))));
        }
    }
}
