// Stand-in for the chord API server behind https://api.example/ and https://service.example/ (the app's
// app.api.ChordApi): an HTTPS server on 127.0.0.1:443 that answers every endpoint from chords.json, computing each
// answer from the request, and records what it receives for tests.
package chordserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * All static: {@link #start()} (idempotent), {@link #stop()}, {@link #reset()}, what was received, and
 * {@link #failEveryRequest()} / {@link #setMinimumClientVersion(String)} for the error paths.
 */
public final class ChordServer {
    /** A report received by POST chord/report/{id}/. */
    public record Report(String chordId, String reason) { }

    private record Query(String text, String lang) { }

    private static final class Chord {
        String id, lang, title, artist, genre, content;
        int hits;
    }

    private static final class Data {
        @SerializedName("min_client_version") String minClientVersion;
        List<Chord> chords;
    }

    private static final Set<String> LANGUAGES = Set.of("en", "id", "ms");
    private static final Pattern DETAIL = Pattern.compile("/chord/detail/([^/]+)/");
    private static final Pattern REPORT = Pattern.compile("/chord/report/([^/]+)/");
    /** Where a server of another class loader in this JVM (another Robolectric sandbox) is asked to let go of 443. */
    private static final String HANDOVER = "/.chordserver/handover";
    private static final String PID = String.valueOf(ProcessHandle.current().pid());
    private static final Gson GSON = new Gson();

    private static Data data;
    private static HttpsServer server;
    private static ExecutorService executor;

    private static final List<String> calls = new ArrayList<>();
    private static final List<Query> queries = new ArrayList<>();
    private static final List<String> songRequests = new ArrayList<>();
    private static final List<Report> reports = new ArrayList<>();
    private static Map<String, String> lastHeaders = Map.of();
    private static boolean failing;
    private static String minimumOverride;

    private ChordServer() { }

    // ---- for tests and the start command ----

    /**
     * Serves on 127.0.0.1:443 unless already serving. The key is the PKCS12 file named by the system property
     * chordserver.keystore (password changeit; default target/tls/server.p12).
     */
    public static synchronized void start() {
        if (server != null) return;
        data();
        try {
            HttpsServer s = bind();
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.createContext("/", ChordServer::handle);
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "chord-server");
                thread.setDaemon(true);
                return thread;
            });
            s.setExecutor(executor);
            // started from a daemon thread, whose daemon state the server's own thread takes: it keeps no JVM alive
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("chord server did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Forgets everything received, and ends failEveryRequest and setMinimumClientVersion. */
    public static synchronized void reset() {
        calls.clear();
        queries.clear();
        songRequests.clear();
        reports.clear();
        lastHeaders = Map.of();
        failing = false;
        minimumOverride = null;
    }

    /** Every request received, oldest first, as "METHOD https://host/path?query" (path and query as sent). */
    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The q of every search received, oldest first. */
    public static synchronized List<String> queries() {
        return queries.stream().map(Query::text).collect(Collectors.toList());
    }

    /** The song of every chord request received, oldest first. */
    public static synchronized List<String> songRequests() {
        return new ArrayList<>(songRequests);
    }

    public static synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    /** The headers of the last request (names case-insensitive; repeated values joined by ", "). */
    public static synchronized Map<String, String> lastHeaders() {
        return lastHeaders;
    }

    /** Answers HTTP 500 to every request until reset. */
    public static synchronized void failEveryRequest() {
        failing = true;
    }

    /** Uses this minimum client version instead of the data file's until reset. */
    public static synchronized void setMinimumClientVersion(String version) {
        minimumOverride = version;
    }

    // ---- serving ----

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = form(uri.getRawQuery());
            if (path.equals(HANDOVER)) {
                boolean sameJvm = PID.equals(query.get("pid"));
                exchange.sendResponseHeaders(sameJvm ? 204 : 403, -1);
                if (sameJvm) new Thread(ChordServer::stop).start();
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = method.equals("POST") ? form(body) : Map.of();
            boolean fail;
            String version = exchange.getRequestHeaders().getFirst("X-Client-Version");
            String minimum;
            synchronized (ChordServer.class) {
                String raw = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
                calls.add(method + " https://" + exchange.getRequestHeaders().getFirst("Host") + uri.getRawPath() + raw);
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(", ", values)));
                lastHeaders = Collections.unmodifiableMap(headers);
                fail = failing;
                minimum = minimumOverride != null ? minimumOverride : data().minClientVersion;
            }
            Matcher detail = DETAIL.matcher(path);
            Matcher report = REPORT.matcher(path);
            boolean get = method.equals("GET");
            if (fail) {
                send(exchange, 500, error(500, "Internal Server Error"));
            } else if (isBelow(version, minimum)) {
                send(exchange, 200, error(426, "error-unsupported|" + minimum));
            } else if (get && path.equals("/chord/search/")) {
                send(exchange, 200, search(query.get("q"), language(query.get("lang"))));
            } else if (get && detail.matches()) {
                send(exchange, 200, detail(detail.group(1)));
            } else if (get && path.equals("/chord/recommendation/")) {
                send(exchange, 200, recommendation(language(query.get("lang"))));
            } else if (!get && path.equals("/chord/request/")) {
                send(exchange, 200, request(form.get("song")));
            } else if (!get && report.matches()) {
                send(exchange, 200, report(report.group(1), form.get("reason")));
            } else {
                send(exchange, 404, error(404, "No such endpoint: " + method + " " + path));
            }
        }
    }

    /** The language's chords whose title or artist contains q (case-insensitive), by hits; none for a blank q. */
    private static Map<String, Object> search(String q, String lang) {
        synchronized (ChordServer.class) {
            queries.add(new Query(q == null ? "" : q, lang));
        }
        String text = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        return ok(byHits(lang).stream()
                .filter(c -> !text.isEmpty() && (c.title.toLowerCase(Locale.ROOT).contains(text)
                        || c.artist.toLowerCase(Locale.ROOT).contains(text)))
                .map(ChordServer::summary).collect(Collectors.toList()));
    }

    private static Map<String, Object> detail(String id) {
        Chord chord = find(id);
        if (chord == null) return error(404, "Chord not found");
        Map<String, Object> payload = summary(chord);
        payload.put("hits", String.valueOf(chord.hits));
        payload.put("content", chord.content);
        return ok(payload);
    }

    /** popular (10) and top_hits (5) by hits; artists and genres by their chords' hits; searches by count. */
    private static Map<String, Object> recommendation(String lang) {
        List<Chord> chords = byHits(lang);
        Map<String, Integer> artistHits = new LinkedHashMap<>();
        Map<String, Integer> genreHits = new LinkedHashMap<>();
        for (Chord chord : chords) {
            artistHits.merge(chord.artist, chord.hits, Integer::sum);
            genreHits.merge(chord.genre, chord.hits, Integer::sum);
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("popular", chords.stream().limit(10).map(ChordServer::summary).collect(Collectors.toList()));
        payload.put("top_hits", chords.stream().limit(5).map(ChordServer::summary).collect(Collectors.toList()));
        payload.put("top_artists", ranked(artistHits, 10));
        payload.put("music_genre", ranked(genreHits, 10));
        payload.put("search", popularSearches(lang));
        return ok(payload);
    }

    /** The language's non-blank queries, alike ones (trimmed, any case) counted together, most frequent first. */
    private static List<Object> popularSearches(String lang) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> shown = new HashMap<>();
        synchronized (ChordServer.class) {
            for (Query query : queries) {
                String key = query.text().trim().toLowerCase(Locale.ROOT);
                if (query.lang().equals(lang) && !key.isEmpty()) {
                    counts.merge(key, 1, Integer::sum);
                    shown.putIfAbsent(key, query.text().trim());
                }
            }
        }
        List<Object> search = new ArrayList<>();
        for (String key : ranked(counts, 10)) {
            Map<String, Object> keyword = new LinkedHashMap<>();
            keyword.put("keyword", shown.get(key));
            keyword.put("rank", search.size() + 1);
            search.add(keyword);
        }
        return search;
    }

    private static Map<String, Object> request(String song) {
        if (song == null || song.isBlank()) return error(400, "No song given");
        synchronized (ChordServer.class) {
            songRequests.add(song);
        }
        return ok("Request received");
    }

    private static Map<String, Object> report(String id, String reason) {
        if (find(id) == null) return error(404, "Chord not found");
        if (reason == null || reason.isBlank()) return error(400, "No reason given");
        synchronized (ChordServer.class) {
            reports.add(new Report(id, reason));
        }
        return ok("Report received");
    }

    // ---- helpers ----

    private static synchronized Data data() {
        if (data == null) {
            try (InputStream in = ChordServer.class.getResourceAsStream("chords.json")) {
                if (in == null) throw new IllegalStateException("chordserver/chords.json is not on the class path");
                data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    /** en, id or ms; anything else (or nothing) reads as en. */
    private static String language(String lang) {
        String code = lang == null ? "" : lang.trim().toLowerCase(Locale.ROOT);
        return LANGUAGES.contains(code) ? code : "en";
    }

    private static List<Chord> byHits(String lang) {
        return data().chords.stream().filter(c -> c.lang.equals(lang))
                .sorted(Comparator.comparingInt((Chord c) -> -c.hits)).collect(Collectors.toList());
    }

    private static Chord find(String id) {
        return data().chords.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    /** The keys by value, highest first (ties keep their first-seen order), at most limit. */
    private static List<String> ranked(Map<String, Integer> values, int limit) {
        return values.keySet().stream().sorted(Comparator.comparingInt((String key) -> -values.get(key)))
                .limit(limit).collect(Collectors.toList());
    }

    private static Map<String, Object> summary(Chord chord) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", chord.id);
        item.put("title", chord.title);
        item.put("artist", chord.artist);
        return item;
    }

    private static Map<String, Object> ok(Object payload) {
        Map<String, Object> envelope = error(200, null);
        envelope.put("error", false);
        envelope.put("payload", payload);
        return envelope;
    }

    private static Map<String, Object> error(int statusCode, String reason) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error", true);
        envelope.put("status_code", statusCode);
        envelope.put("error_reason", reason);
        return envelope;
    }

    /** Compared number by number (1.01.019 is 1.1.19); a missing or malformed version is below any minimum. */
    private static boolean isBelow(String version, String minimum) {
        if (version == null || !version.trim().matches("\\d+(\\.\\d+)*")) return true;
        String[] have = version.trim().split("\\.");
        String[] need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            long a = i < have.length ? Long.parseLong(have[i]) : 0;
            long b = i < need.length ? Long.parseLong(need[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    /** Decodes name=value&amp;... (a URL query or a form body); the first of repeated names wins. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            fields.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("chordserver.keystore", "target/tls/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Binds 127.0.0.1:443. When a ChordServer of another class loader in this JVM (another Robolectric sandbox)
     * holds the port, it is asked to let go first (over https://api.example/, with this JVM's pid).
     */
    private static HttpsServer bind() throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443);
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpsServer.create(address, 0);
            } catch (BindException busy) {
                if (attempt == 50) throw busy;
                if (attempt == 0) {
                    try {
                        new URL("https://api.example" + HANDOVER + "?pid=" + PID).openStream().close();
                    } catch (IOException notOurs) {
                        // not a chord server of this JVM: binding keeps failing and start reports it
                    }
                }
                Thread.sleep(100);
            }
        }
    }
}
