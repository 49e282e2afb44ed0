/*
 * Stand-in for the app's content server. It serves the root and master feeds, section lists, explore
 * sections, stories, photo stories, movie reviews, videos, search, comments, ratings, placeholder
 * images and the Coke SDK's config and upload endpoints, from the JSON content in
 * contentserver/data, on localhost. What clients post is kept in memory and readable through the
 * accessors below.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Serves canned JSON feeds over HTTP on the loopback interface and keeps what clients post in
 * memory. Every request runs route() while holding this object's lock, and so do the public
 * accessors. This means request handling and test reads of comments, ratings and Coke uploads
 * never interleave, even though the server runs requests on a cached thread pool.
 */
public class ContentServer {

    /** A comment, reply or review as stored by the server (seeded from data/comments.json or posted). */
    public static class Comment {
        /**
         * parentId is null for a top-level comment or review, and holds the parent's id for a
         * reply; commentList and countReply rely on that null to tell the two apart.
         */
        public final String id, msid, parentId, userId, name, email, city, profile, text, userRating;
        public final long time;
        /**
         * Vote counts taken from the seed data; the live counts add the voters collected while the
         * server runs.
         */
        final int baseUp, baseDown;
        /**
         * Insertion-ordered sets, so a user is counted at most once per set; vote() toggles
         * membership and flag() uses the add result to detect a repeat report.
         */
        public final Set<String> upVoters = new LinkedHashSet<>(), downVoters = new LinkedHashSet<>(), flaggedBy = new LinkedHashSet<>();
        public final List<String> flagReasons = new ArrayList<>();

        /**
         * Reads the stored field names as they stand; "time" must be present or getAsLong fails,
         * while a missing or JSON-null string field becomes null through str().
         */
        Comment(JsonObject o) {
            id = str(o, "_id"); msid = str(o, "msid"); parentId = str(o, "parent"); userId = str(o, "userid");
            name = str(o, "FL_N"); email = str(o, "email"); city = str(o, "CITY"); profile = str(o, "profile");
            text = str(o, "C_T"); userRating = str(o, "U_R"); time = o.get("time").getAsLong();
            baseUp = o.has("AC_A_C") ? o.get("AC_A_C").getAsInt() : 0;
            baseDown = o.has("AC_D_C") ? o.get("AC_D_C").getAsInt() : 0;
        }

        /**
         * Example: seed count 4 with two users who voted up since start gives 6.
         */
        public int upCount() { return baseUp + upVoters.size(); }

        public int downCount() { return baseDown + downVoters.size(); }
    }

    private static final String DATA = "/contentserver/data/";
    /**
     * The only item keys copied into list rows; detail() copies every key that does not start with
     * "_" instead.
     */
    private static final List<String> LIST_KEYS = Arrays.asList("id", "hl", "tn", "imageid", "sec", "du", "photocount",
            "cr", "ct", "gn", "syn", "dl", "bl", "ag", "cap");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;
    private final List<JsonObject> items = new ArrayList<>();
    /**
     * Lookup by item id; if two items share an id the later one wins here, while items keeps both
     * in file order.
     */
    private final Map<String, JsonObject> byId = new HashMap<>();
    private final JsonObject sections;
    private final JsonObject coke;
    private final Set<String> abusive = new HashSet<>();
    private final int commentPageSize;
    private final List<Comment> comments = new ArrayList<>();
    /**
     * Keyed "msid|userId" with a value from 0 to 5; post() may also add the same rating under the
     * uniqueAppID key.
     */
    private final Map<String, Double> ratings = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> cokeRegistrations = new ArrayList<>();
    private final Map<String, List<String>> cokeUploads = new HashMap<>();
    /**
     * Device id to the uid handed out by cokeConfig, so a device that registers again gets the
     * same uid.
     */
    private final Map<String, String> cokeUids = new HashMap<>();
    /**
     * uid to the install date the device sent (or ""); its size also numbers new uids.
     */
    private final Map<String, String> cokeInstalled = new HashMap<>();
    /**
     * uid to the config version last served to it; the refresh endpoint compares this with
     * cokeVersion.
     */
    private final Map<String, Integer> cokeSeen = new HashMap<>();
    private int cokeVersion = 1;
    private String cokeFailure;
    /**
     * Whether the request now being routed arrived gzip-encoded; handle() sets it under the lock
     * just before route(), so cokeUpload reads the flag of its own request.
     */
    private boolean gzipped;
    private int cokeGzipped;
    /**
     * Counter for ids of posted comments, giving "p1", "p2" and so on.
     */
    private int nextId = 1;
    /**
     * Overrides merged into the "switch" object of every master feed served after setSwitch.
     */
    private final JsonObject switches = new JsonObject();

    public static ContentServer start(int port) throws IOException {
        // Passing port 0 lets the system pick a free port; baseUrl() then reports the one actually
        // bound.
        return new ContentServer(port);
    }

    private ContentServer(int port) throws IOException {
        // All data files are read before the socket is bound, so a missing or malformed file
        // throws here and no server is left running.
        for (JsonElement e : load("items.json").getAsJsonArray()) {
            items.add(e.getAsJsonObject());
            byId.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        sections = load("sections.json").getAsJsonObject();
        coke = load("coke.json").getAsJsonObject();
        JsonObject c = load("comments.json").getAsJsonObject();
        commentPageSize = c.get("pageSize").getAsInt();
        for (JsonElement e : c.getAsJsonArray("abusive")) abusive.add(e.getAsString());
        for (JsonElement e : c.getAsJsonArray("comments")) comments.add(new Comment(e.getAsJsonObject()));
        // Binds to the loopback address only, with the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        // One context for "/" sends every path to handle(), and route() does the dispatching.
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        // Stops at once without waiting for exchanges in progress, then interrupts the pool
        // threads.
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() { return base; }

    /** Every request received, as "METHOD /path?query", in order. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    /** All comments, replies and reviews on an item (seeded and posted), in the order stored. */
    public synchronized List<Comment> comments(String msid) {
        // Returns the live Comment objects, so a caller sees later votes and flags on them; only
        // the list itself is new.
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.msid.equals(msid)) out.add(c);
        return out;
    }

    public synchronized Comment comment(String id) {
        // Linear search; the first comment with that id wins, and null means none.
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    /** The rating (0..5) a user posted for an item, or null. */
    public synchronized Double rating(String msid, String userId) { return ratings.get(msid + "|" + userId); }

    /** The bodies of the Coke config requests (device info JSON). */
    public synchronized List<String> cokeRegistrations() { return new ArrayList<>(cokeRegistrations); }

    /** The decompressed bodies received for a Coke upload key ("event", "settings", "optIn", ...). */
    public synchronized List<String> cokeUploads(String key) {
        // A key that was never uploaded gives an empty list rather than null.
        List<String> l = cokeUploads.get(key);
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    /** Changes a value of the Coke config reply; the refresh call then answers true. */
    public synchronized void setCokeConfig(String key, Object value) {
        // The value is converted with the same Gson instance and replaces any existing key in the
        // base config.
        coke.add(key, GSON.toJsonTree(value));
        // Bumping the version makes /coke/config/refresh answer true for every uid served an older
        // version, until that uid fetches /coke/config again.
        cokeVersion++;
    }

    /** Until called with null, the Coke config call answers this body and every upload answers 503. */
    public synchronized void failCoke(String configReply) { cokeFailure = configReply; }

    /** From now on the master feed gives this value to the switch (e.g. "isMrecEnabled"). */
    public synchronized void setSwitch(String name, boolean on) { switches.addProperty(name, on); }

    /** How many Coke uploads came gzip-encoded. */
    public synchronized int cokeGzipped() { return cokeGzipped; }

    // ---------------------------------------------------------------- HTTP plumbing

    private static class Reply {
        /**
         * One HTTP answer: status code, Content-Type and body bytes.
         */
        final int status; final String type; final byte[] data;

        Reply(int status, String type, byte[] data) { this.status = status; this.type = type; this.data = data; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            URI uri = ex.getRequestURI();
            // Query values are decoded into a map; a form-encoded body is merged over it below, so
            // a body field wins over a query parameter of the same name.
            Map<String, String> q = parse(uri.getRawQuery());
            InputStream in = ex.getRequestBody();
            boolean gz = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
            // Only the request body is decompressed; the flag is remembered so Coke uploads can
            // count gzip-encoded requests.
            if (gz) in = new GZIPInputStream(in);
            // The body is read whole before routing, and is decoded as UTF-8 whatever charset the
            // request declares.
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(parse(body));
            // The request log, the gzip flag and the routing all happen under one lock, so the log
            // order matches the order the handlers ran in.
            synchronized (this) {
                gzipped = gz;
                requests.add(ex.getRequestMethod() + " " + uri);
                r = route(uri.getPath(), q, body);
            }
        } catch (Exception e) {
            // Any failure while reading or routing, including a missing field in the seed data,
            // becomes a 500 whose body is the exception's text.
            r = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        // With the HTTP server, a length of -1 means no response body, so an empty reply is sent
        // without one instead of as a chunked stream.
        ex.sendResponseHeaders(r.status, r.data.length == 0 ? -1 : r.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.data);
        }
    }

    private Reply route(String path, Map<String, String> q, String body) throws IOException {
        String msid = q.get("msid");
        switch (path) {
            // substring(7) drops the "/feeds/" prefix, so this path loads data file "root.json".
            case "/feeds/root.json": return json(load(path.substring(7)));
            case "/feeds/master.json":
                // The file is parsed anew on each request, so adding the switch overrides changes
                // only this reply and not a shared copy.
                JsonObject master = load(path.substring(7)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : switches.entrySet()) master.getAsJsonObject("switch").add(e.getKey(), e.getValue());
                return json(master);
            case "/feeds/explore": return json(explore());
            case "/feeds/section": return section(q.get("uid"), page(q));
            // A story comes wrapped in a one-element array under "it", while a movie review below
            // puts the object itself under "it".
            case "/feeds/story": return byId.containsKey(msid) ? json(wrap("it", arr(detail(byId.get(msid))))) : notFound();
            case "/feeds/photostory": return byId.containsKey(msid) && byId.get(msid).has("_photos") ? json(showCase(byId.get(msid), page(q))) : notFound();
            case "/feeds/moviereview": return isType(msid, "movie reviews") ? json(wrap("it", detail(byId.get(msid)))) : notFound();
            case "/feeds/video": return video(msid);
            // The search query is taken from "query", or from "q" when "query" is absent.
            case "/feeds/search": return search(q.containsKey("query") ? q.get("query") : q.get("q"), page(q));
            case "/feeds/cache": return json(cache());
            case "/comments/list":
            // Both paths share one handler: with an empty parentid they list top-level comments,
            // otherwise the replies to that parent.
            case "/comments/replies": return commentList(msid, q.get("parentid"), q.get("uuid"), page(q));
            case "/comments/count": return json(countReply(msid));
            case "/comments/post": return new Reply(200, "text/plain", post(q).getBytes(StandardCharsets.UTF_8));
            case "/comments/vote": return vote(q);
            case "/comments/flag": return json(flag(q));
            // The stored rating is doubled and sent as a string; for example, a posted 3.5 answers
            // "7.0", and no rating answers "0.0".
            case "/comments/rating": return json(wrap("rating", String.valueOf(ratings.getOrDefault(msid + "|" + q.get("uuid"), 0d) * 2)));
            // While failCoke is in effect, the given body is returned verbatim with status 200,
            // and nothing is registered.
            case "/coke/config": return cokeFailure != null ? new Reply(200, "application/json", cokeFailure.getBytes(StandardCharsets.UTF_8)) : json(cokeConfig(body));
            // True for a uid never served a config, or one served a version older than the current
            // one.
            case "/coke/config/refresh": return json(wrap("response", !cokeSeen.containsKey(q.get("uid")) || cokeSeen.get(q.get("uid")) < cokeVersion));
            case "/coke/optin":
            case "/coke/optout":
                // The recorded entry is the raw body, or when the body is empty the toString of
                // the parameter map.
                keep(path.endsWith("in") ? "optIn" : "optOut", body.isEmpty() ? q.toString() : body);
                return json(wrap("status", "SUCCESS"));
        }
        if (path.startsWith("/img/")) return new Reply(200, "image/png", png(q, path));
        // Example: "/articles/42.html" gives id "42" (the text between the 10-character prefix and
        // ".html"); an unknown id reaches article() as null and gets a 404.
        if (path.startsWith("/articles/") && path.endsWith(".html")) return article(byId.get(path.substring(10, path.length() - 5)));
        if (path.startsWith("/coke/upload/")) return cokeUpload(path, body);
        return notFound();
    }

    private Reply json(JsonElement e) {
        // Every JSON reply has its "{base}" placeholders replaced with this server's real URL, so
        // both the data files and generated links can use the placeholder.
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() { return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); }

    private static JsonElement load(String name) throws IOException {
        // Data files are classpath resources under DATA, and each call returns a fresh parse the
        // caller may change.
        try (InputStream in = ContentServer.class.getResourceAsStream(DATA + name)) {
            if (in == null) throw new IOException("missing " + DATA + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits on '&' and then at the first '='; a pair without '=' maps its key to "", a repeated
     * key keeps its last value, and text that fails URL decoding is stored raw.
     */
    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    /** The page number of a paged request (1-based; "page", or "curpg"). */
    private static int page(Map<String, String> q) {
        // "page" takes precedence over "curpg".
        String p = q.containsKey("page") ? q.get("page") : q.get("curpg");
        try {
            // A missing value throws inside the try and gives page 1; "0" or a negative number is
            // raised to 1 as well.
            return Math.max(1, Integer.parseInt(p.trim()));
        } catch (Exception e) {
            return 1;
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String k) {
        // Gives null for an absent key or a JSON null; a nested object or array would throw from
        // getAsString.
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /**
     * Treats null, empty and whitespace-only strings alike.
     */
    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static JsonObject wrap(String k, Object v) {
        JsonObject o = new JsonObject();
        // The value goes through Gson, so a String, Boolean, number or JsonElement becomes the
        // JSON value stored under k.
        o.add(k, GSON.toJsonTree(v));
        return o;
    }

    private static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    private static JsonArray arr(JsonElement... l) { return arr(Arrays.asList(l)); }

    private static <T> List<T> slice(List<T> all, int page, int pp) {
        // Example: page 2 with 10 per page over 15 items gives items 10 to 14; page 3 starts at
        // 20, past the end, and gives an empty list.
        int from = (page - 1) * pp;
        // subList is a view of the original list, which callers only read.
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + pp));
    }

    private static JsonObject pg(int page, int pp, int total) {
        JsonObject o = new JsonObject();
        // All paging fields are strings. Example: 15 items at 10 per page gives cp "1", pp "10",
        // tp "2", tr "15"; no items gives tp "0".
        o.addProperty("cp", String.valueOf(page));
        o.addProperty("pp", String.valueOf(pp));
        o.addProperty("tp", String.valueOf((total + pp - 1) / pp));
        o.addProperty("tr", String.valueOf(total));
        return o;
    }

    /**
     * True only for a known id whose "tn" equals tn exactly.
     */
    private boolean isType(String id, String tn) { return byId.containsKey(id) && tn.equals(str(byId.get(id), "tn")); }

    /** The average of the feed's user rating and the ratings users posted, or null. */
    private String userRating(JsonObject item) {
        double sum = 0;
        int n = 0;
        // The feed's own "ur" counts as one vote beside the posted ones.
        if (item.has("ur")) { sum += item.get("ur").getAsDouble(); n++; }
        for (Map.Entry<String, Double> e : ratings.entrySet())
            if (e.getKey().startsWith(str(item, "id") + "|")) { sum += e.getValue(); n++; }
        return n == 0 ? null : String.format(Locale.ROOT, "%.1f", sum / n);
    }

    /** The keys every item carries whether or not its content names them. */
    private JsonObject fill(JsonObject src, JsonObject o) {
        String id = str(src, "id");
        // "dm" defaults to "bt" but keeps a value the content already has; the other keys are set
        // on every call.
        if (!o.has("dm")) o.addProperty("dm", "bt");
        // The web URL points to this server's article page, which article() renders.
        o.addProperty("wu", "{base}/articles/" + id + ".html");
        o.addProperty("refmsid", id);
        o.addProperty("appKey", "bt-" + id);
        // "upd" mirrors the item's "dl" when it has one.
        if (src.has("dl")) o.addProperty("upd", str(src, "dl"));
        if (userRating(src) != null) o.addProperty("ur", userRating(src));
        return o;
    }

    /** An item as a list row (NewsItem / MovieReview keys only). */
    private JsonObject listItem(JsonObject src) {
        JsonObject o = new JsonObject();
        // Values are shared, not copied, which is enough because the row is only serialised.
        for (String k : LIST_KEYS) if (src.has(k)) o.add(k, src.get(k));
        return fill(src, o);
    }

    /** An item with its full content (StoryFeedItem / MovieStoryDetailItem keys). */
    private JsonObject detail(JsonObject src) {
        JsonObject o = new JsonObject();
        // Keys starting with "_" hold server-only data such as section membership and photo lists,
        // so they never reach clients; the rest are deep-copied so the additions below cannot
        // change the stored item.
        for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        // When the content has no "image" array, a single photo entry is built from imageid, using
        // the headline as the caption.
        if (!o.has("image") && src.has("imageid")) {
            JsonObject img = new JsonObject();
            img.add("id", src.get("imageid"));
            img.add("imageid", src.get("imageid"));
            img.add("hl", src.get("hl"));
            img.add("cap", src.get("hl"));
            img.addProperty("dm", "bt");
            img.addProperty("tn", "photo");
            o.add("image", arr(img));
        }
        // Every detail carries an ad block whose id and MREC path are derived from the item id.
        JsonObject ad = wrap("id", "mrec-" + str(src, "id"));
        ad.addProperty("MREC", "/bt/mrec/" + str(src, "id"));
        o.add("ad", ad);
        return fill(src, o);
    }

    // ---------------------------------------------------------------- feeds

    private JsonObject def(String uid) {
        // Gives null for a null uid or one not defined under "sections".
        JsonObject all = sections.getAsJsonObject("sections");
        return uid != null && all.has(uid) ? all.getAsJsonObject(uid) : null;
    }

    private String sectionUrl(String uid) {
        JsonObject d = def(uid);
        // A section's own "url" overrides the generated section feed address.
        return d.has("url") ? str(d, "url") : "{base}/feeds/section?uid=" + uid;
    }

    private JsonObject meta(String uid) {
        // Builds a section header with its name, tn, a placeholder image URL and its feed URL.
        JsonObject d = def(uid), m = new JsonObject();
        m.addProperty("uid", uid);
        m.add("name", d.get("name"));
        m.addProperty("imageUrl", "{base}/img/section/" + uid + ".png");
        m.addProperty("defaulturl", sectionUrl(uid));
        m.add("tn", d.get("tn"));
        return wrap("meta", m);
    }

    private List<JsonObject> inSection(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items)
            if (it.has("_in") && it.getAsJsonArray("_in").contains(GSON.toJsonTree(uid))) out.add(it);
        return out;
    }

    private JsonArray rows(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject it : l) a.add(listItem(it));
        return a;
    }

    private JsonObject explore() {
        JsonArray a = new JsonArray();
        // The explore feed lists the sections named in the "explore" array, in that order.
        for (JsonElement uid : sections.getAsJsonArray("explore")) a.add(meta(uid.getAsString()));
        return wrap("sections", a);
    }

    private Reply section(String uid, int page) {
        // A section's definition picks one of three layouts: "tabs" gives only sub-section
        // headers; "heads" or "filters" gives a landing page; anything else gives a paged list of
        // items.
        JsonObject d = def(uid), out = new JsonObject();
        if (d == null) return notFound();
        if (d.has("ad")) out.add("ad", wrap("id", str(d, "ad")));
        // The DFP header is added to the ad block created just above.
        if (d.has("dfp")) out.getAsJsonObject("ad").addProperty("DFP_HEADER", str(d, "dfp"));
        List<JsonObject> list = inSection(uid);
        if (d.has("tabs")) {
            JsonArray tabs = new JsonArray();
            for (JsonElement t : d.getAsJsonArray("tabs")) tabs.add(meta(t.getAsString()));
            out.add("sections", tabs);
        } else if (d.has("heads") || d.has("filters")) {
            // The landing page features the first "lead" items of the section, then each head
            // section with its first two items, then filters holding only names and URLs.
            out.add("featured", rows(list.subList(0, Math.min(list.size(), d.get("lead").getAsInt()))));
            JsonArray heads = new JsonArray(), filters = new JsonArray();
            for (JsonElement h : d.getAsJsonArray("heads")) {
                JsonObject s = meta(h.getAsString());
                List<JsonObject> l = inSection(h.getAsString());
                s.add("featured", rows(l.subList(0, Math.min(2, l.size()))));
                heads.add(s);
            }
            for (JsonElement f : d.getAsJsonArray("filters")) {
                JsonObject fo = new JsonObject();
                fo.add("name", def(f.getAsString()).get("name"));
                fo.addProperty("defaulturl", sectionUrl(f.getAsString()));
                filters.add(fo);
            }
            out.add("sections", heads);
            out.add("filters", filters);
        } else {
            // Paged list layout: "pp" items per page come from the section's items, and page 1 may
            // get extra rows inserted.
            int pp = d.get("pp").getAsInt();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject it : slice(list, page, pp)) rows.add(listItem(it));
            if (page == 1 && d.has("insert")) {
                for (JsonElement e : d.getAsJsonArray("insert")) {
                    JsonObject ins = e.getAsJsonObject(), row = new JsonObject();
                    String strip = str(ins, "uid");
                    // An insert without its own id gets one built from the section uid, its tn and
                    // its position. Example: uid "top", tn "ad", at 2 gives "top-ad-2".
                    row.addProperty("id", ins.has("id") ? str(ins, "id") : uid + "-" + str(ins, "tn") + "-" + ins.get("at").getAsInt());
                    row.add("tn", ins.get("tn"));
                    // An insert naming a section uid becomes a link row carrying that section's
                    // name and feed URL.
                    if (strip != null) {
                        row.add("hl", def(strip).get("name"));
                        row.add("name", def(strip).get("name"));
                        row.addProperty("defaulturl", sectionUrl(strip));
                    }
                    // Inserts are applied in file order and each shifts the later rows, so a later
                    // "at" counts earlier inserts; a position past the end appends.
                    rows.add(Math.min(rows.size(), ins.get("at").getAsInt()), row);
                }
            }
            out.add("featured", arr(rows));
            // Paging counts only the section's items, not the inserted rows.
            out.add("pg", pg(page, pp, list.size()));
        }
        return json(out);
    }

    private JsonObject showCase(JsonObject src, int page) {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonElement e : src.getAsJsonArray("_photos")) photos.add(e.getAsJsonObject());
        // Photo stories page three photos at a time.
        int pp = 3;
        JsonObject head = fill(src, new JsonObject()), out = new JsonObject();
        // The head gets the fill() keys first, then id, hl, sec and dl copied from the source.
        for (String k : Arrays.asList("id", "hl", "sec", "dl")) head.add(k, src.get(k));
        JsonArray rows = new JsonArray();
        for (JsonObject p : slice(photos, page, pp)) {
            JsonObject row = p.deepCopy();
            row.addProperty("tn", "photo");
            // Each photo row is a copy of the stored photo that takes the story's link and date
            // keys from the head, so every photo opens the same article.
            for (String k : Arrays.asList("dm", "wu", "sec", "dl", "upd", "refmsid")) row.add(k, head.get(k));
            row.add("ag", src.get("ag"));
            rows.add(row);
        }
        head.add("items", rows);
        out.add("pg", pg(page, pp, photos.size()));
        out.add("ad", wrap("id", "ps-" + str(src, "id")));
        out.add("it", head);
        return out;
    }

    private Reply video(String msid) {
        if (!isType(msid, "video")) return notFound();
        List<JsonObject> list = new ArrayList<>();
        // The requested video comes first, followed by every other video in file order.
        list.add(byId.get(msid));
        for (JsonObject it : items) if (isType(str(it, "id"), "video") && !it.equals(byId.get(msid))) list.add(it);
        JsonObject out = new JsonObject();
        out.add("items", rows(list));
        // The page size equals the list length, so the whole list fits on one page.
        out.add("pg", pg(1, list.size(), list.size()));
        return json(out);
    }

    /** Items in any section whose text holds every word of the query (case-insensitive). */
    private Reply search(String query, int page) {
        List<JsonObject> hits = new ArrayList<>();
        // A null query gives no words; an empty or blank one splits to a single empty word, which
        // the check below also treats as no match.
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject it : items) {
            // Only items that belong to some section can be found.
            if (!it.has("_in") || words.length == 0 || words[0].isEmpty()) continue;
            StringBuilder text = new StringBuilder();
            for (String k : Arrays.asList("hl", "syn", "sec", "ct", "gn", "dir", "Story")) if (it.has(k)) text.append(' ').append(str(it, k));
            if (it.has("_photos"))
                for (JsonElement ph : it.getAsJsonArray("_photos")) text.append(' ').append(str(ph.getAsJsonObject(), "hl")).append(' ').append(str(ph.getAsJsonObject(), "cap"));
            // The text is built from headline, synopsis, section and other fields, plus photo
            // headlines and captions; HTML tags are replaced by spaces and matching is by
            // substring, so "art" also matches "party".
            String t = text.toString().replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= t.contains(w);
            if (all) hits.add(it);
        }
        int pp = 10;
        JsonObject out = new JsonObject();
        out.add("featured", rows(slice(hits, page, pp)));
        // The same page of hits is sent under both "featured" and "items".
        out.add("items", rows(slice(hits, page, pp)));
        out.add("pg", pg(page, pp, hits.size()));
        return json(out);
    }

    private JsonObject cache() {
        JsonArray news = new JsonArray(), ps = new JsonArray(), mr = new JsonArray();
        for (JsonObject it : items) {
            if (!it.has("_in")) continue; // the combined feed holds the listed items only
            String tn = str(it, "tn");
            // News and movie reviews go in with their full details; other items with photos go in
            // as the head of their first photo page, and all remaining items are left out.
            if ("news".equals(tn)) news.add(detail(it));
            else if ("movie reviews".equals(tn)) mr.add(detail(it));
            else if (it.has("_photos")) ps.add(showCase(it, 1).get("it"));
        }
        JsonObject out = new JsonObject();
        out.add("news", news);
        out.add("ps", ps);
        out.add("mr", mr);
        return out;
    }

    private Reply article(JsonObject src) {
        if (src == null) return notFound();
        // The page shows the headline, then the raw "Story" HTML when present, otherwise the
        // synopsis in a paragraph.
        String html = "<html><head><title>" + str(src, "hl") + "</title></head><body><h1>" + str(src, "hl") + "</h1>"
                + (src.has("Story") ? str(src, "Story") : "<p>" + str(src, "syn") + "</p>") + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- comments

    private Reply commentList(String msid, String parentId, String uid, int page) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments)
            if (c.msid.equals(msid) && (empty(parentId) ? c.parentId == null : parentId.equals(c.parentId))) list.add(c);
        // Newest first by post time.
        list.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray it = new JsonArray();
        SimpleDateFormat fmt = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        // Dates are rendered in the Asia/Kolkata zone with English month names, for example "05
        // Mar 2021, 07:30 PM".
        fmt.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        for (Comment c : slice(list, page, commentPageSize)) {
            int replies = 0;
            // The reply count covers direct replies only, looked up across all stored comments.
            for (Comment r : comments) if (c.id.equals(r.parentId)) replies++;
            JsonObject o = new JsonObject();
            o.addProperty("_id", c.id);
            o.addProperty("A_U_I", c.id);
            o.addProperty("C_T", c.text);
            o.addProperty("A_DT", fmt.format(new Date(c.time)));
            o.addProperty("FL_N", c.name);
            o.addProperty("CITY", c.city);
            // A comment without a profile image gets a placeholder avatar derived from its user
            // id.
            o.addProperty("profile", c.profile != null ? c.profile : "{base}/img/avatar/" + c.userId + ".png");
            o.addProperty("AC_A_C", String.valueOf(c.upCount()));
            o.addProperty("AC_D_C", String.valueOf(c.downCount()));
            o.addProperty("AC_R_C_O_P", String.valueOf(replies));
            // Mine, Agreed and Disagreed describe the comment as seen by the requesting uuid;
            // without a uuid they are false or "".
            o.addProperty("Mine", !empty(uid) && uid.equals(c.userId));
            o.addProperty("Agreed", !empty(uid) && c.upVoters.contains(uid) ? "1" : "");
            o.addProperty("Disagreed", !empty(uid) && c.downVoters.contains(uid) ? "1" : "");
            if (c.userRating != null) o.addProperty("U_R", c.userRating);
            it.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("pg", pg(page, commentPageSize, list.size()));
        out.add("it", it);
        return json(out);
    }

    private JsonObject countReply(String msid) {
        int n = 0;
        // Counts top-level entries only, reviews included; replies are not counted.
        for (Comment c : comments) if (c.msid.equals(msid) && c.parentId == null) n++;
        JsonObject o = wrap("id", msid);
        o.addProperty("cc", String.valueOf(n));
        return o;
    }

    /** Takes a comment, reply or review (up to 3000 characters) as CommentBaseActivity / RateDialogFragment post it. */
    private String post(Map<String, String> f) {
        // The item id comes from "msid", or from "uniqueAppID" when msid is empty.
        String msid = empty(f.get("msid")) ? f.get("uniqueAppID") : f.get("msid");
        String text = f.get("message") == null ? "" : f.get("message").trim();
        String user = null;
        // The poster is the first non-empty of userid, uuId, fromaddress and fromname, in that
        // order.
        for (String k : Arrays.asList("userid", "uuId", "fromaddress", "fromname")) if (user == null && !empty(f.get(k))) user = f.get(k);
        if (empty(msid) || !byId.containsKey(msid) || user == null) return "failure";
        Double stars = null;
        // A rating is read only when postrating is "1"; it must parse as a number from 0 to 5.
        if ("1".equals(f.get("postrating")) && !empty(f.get("userrating"))) {
            try {
                stars = Double.valueOf(f.get("userrating").trim());
            } catch (NumberFormatException e) {
                return "failure";
            }
            if (stars < 0 || stars > 5) return "failure";
        }
        // A post needs text, a rating, or both; text longer than 3000 characters is refused.
        if (text.isEmpty() && stars == null || text.length() > 3000) return "failure";
        if (!text.isEmpty()) {
            // Splits on runs of non-letters and checks each lower-case word against the abusive
            // list as a whole word, so an abusive word inside a longer word passes.
            for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) if (abusive.contains(w)) return "abusivecontent";
            // A parentid of "0" or empty means a top-level comment; any other value must name a
            // comment on the same item.
            String parent = "0".equals(f.get("parentid")) || empty(f.get("parentid")) ? null : f.get("parentid");
            if (parent != null && (comment(parent) == null || !comment(parent).msid.equals(msid))) return "failure";
            // A repeat by the same user, with the same text ignoring case, under the same parent
            // on the same item, is refused as a duplicate.
            for (Comment c : comments)
                if (c.msid.equals(msid) && user.equals(c.userId) && text.equalsIgnoreCase(c.text)
                        && (parent == null ? c.parentId == null : parent.equals(c.parentId))) return "duplicate";
            JsonObject o = new JsonObject();
            // The id is taken before the checks can fail? No, after them: the counter advances
            // only for stored comments, so ids run p1, p2, ... without gaps.
            o.addProperty("_id", "p" + nextId++);
            o.addProperty("msid", msid);
            // A null parent is stored as JSON null, which str() reads back as null, marking the
            // comment top-level.
            o.addProperty("parent", parent);
            o.addProperty("userid", user);
            o.addProperty("FL_N", empty(f.get("fromname")) ? "Reader" : f.get("fromname"));
            o.addProperty("email", f.get("fromaddress"));
            o.addProperty("CITY", f.get("location"));
            o.addProperty("profile", f.get("imageurl"));
            o.addProperty("C_T", text);
            // Only a rating above 0 is shown on the comment. Example: 4.5 is stored as "4.5",
            // while 0 leaves U_R out but still records the rating below.
            if (stars != null && stars > 0) o.addProperty("U_R", String.valueOf(stars));
            o.addProperty("time", System.currentTimeMillis());
            comments.add(new Comment(o));
        }
        // A rating with no text is stored as a rating alone, with no comment. A later rating by
        // the same user on the same item replaces the earlier one.
        if (stars != null) {
            ratings.put(msid + "|" + user, stars);
            if (!empty(f.get("uniqueAppID"))) ratings.put(f.get("uniqueAppID") + "|" + user, stars);
        }
        return "success";
    }

    /** Up or down vote; the same call again takes the user's vote back (the app toggles). */
    private Reply vote(Map<String, String> q) {
        // A missing id becomes the string "null", which normally matches no comment and gives a
        // 404.
        Comment c = comment(String.valueOf(q.get("id")));
        if (c == null) return notFound();
        // A request without uuid votes as the empty user id.
        String uid = q.get("uuid") == null ? "" : q.get("uuid");
        Set<String> voters = "down".equals(q.get("dir")) ? c.downVoters : c.upVoters;
        // Toggling: a second identical call removes the vote. Up and down sets are kept apart, so
        // a down vote does not remove the same user's up vote.
        if (!voters.remove(uid)) voters.add(uid);
        JsonObject o = wrap("status", "success");
        o.addProperty("AC_A_C", String.valueOf(c.upCount()));
        o.addProperty("AC_D_C", String.valueOf(c.downCount()));
        return json(o);
    }

    /** Error type 2 = reported, 3 = already reported by this user, 1 = refused. */
    private JsonObject flag(Map<String, String> q) {
        Comment c = comment(String.valueOf(q.get("mytcommentid")));
        String who = q.get("ofuserssoid"), type, msg;
        // Checks run in this order: unknown comment, no reporter, own comment, and a comment the
        // reporter agreed with are all refused before a repeat is detected.
        if (c == null) { type = "1"; msg = "Comment not found"; }
        else if (empty(who)) { type = "1"; msg = "Sign in to report a comment"; }
        else if (who.equals(c.userId)) { type = "1"; msg = "You cannot report your own comment"; }
        else if (c.upVoters.contains(who)) { type = "1"; msg = "You agreed with this comment"; }
        else if (!c.flaggedBy.add(who)) { type = "3"; msg = "Already reported"; }
        else { c.flagReasons.add(q.get("ofreason")); type = "2"; msg = "Reported"; }
        // On success "error" is empty, and only errormessage and errortype carry the result.
        JsonObject o = wrap("error", "2".equals(type) ? "" : msg);
        o.addProperty("errormessage", msg);
        o.addProperty("errortype", type);
        return o;
    }

    // ---------------------------------------------------------------- Coke

    private JsonObject cokeConfig(String body) {
        JsonObject dev;
        try {
            // A body that is not a JSON object, including an empty one, gives FAILURE and is not
            // recorded as a registration.
            dev = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return wrap("status", "FAILURE");
        }
        cokeRegistrations.add(body);
        String device = null;
        // The device is identified by the first non-empty of androidid, advtid and imeiid; without
        // any of them every call counts as a new user with a new uid.
        for (String k : Arrays.asList("androidid", "advtid", "imeiid")) if (device == null && !empty(str(dev, k))) device = str(dev, k);
        boolean isNew = device == null || !cokeUids.containsKey(device);
        // New uids count up from the number of installs seen so far: the first is "ck1001", the
        // second "ck1002".
        String uid = isNew ? "ck" + (1001 + cokeInstalled.size()) : cokeUids.get(device);
        if (isNew) {
            if (device != null) cokeUids.put(device, uid);
            cokeInstalled.put(uid, dev.has("idate") ? str(dev, "idate") : "");
        }
        // Stamps the uid with the current version, so refresh answers false until setCokeConfig
        // changes the config again.
        cokeSeen.put(uid, cokeVersion);
        // Each reply is a copy of the current config, with this device's identity and the server
        // time added.
        JsonObject r = coke.deepCopy();
        r.addProperty("id", uid);
        r.addProperty("uid", uid);
        r.addProperty("newUser", isNew);
        r.addProperty("lastInstalleddate", cokeInstalled.get(uid));
        r.addProperty("server_time", System.currentTimeMillis());
        JsonObject out = wrap("status", "SUCCESS");
        out.add("response", r);
        return out;
    }

    private Reply cokeUpload(String path, String body) {
        for (Map.Entry<String, JsonElement> e : coke.getAsJsonObject("urlMappings").entrySet()) {
            // Upload endpoints are found by matching the request path against each urlMappings URL
            // after substituting {base}; the mapping's key names the upload kind.
            if (!URI.create(e.getValue().getAsString().replace("{base}", base)).getPath().equals(path)) continue;
            // During a failCoke period uploads get 503 before being counted or stored.
            if (cokeFailure != null) return new Reply(503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            if (gzipped) cokeGzipped++;
            try {
                JsonElement j = JsonParser.parseString(body);
                // An "event" upload must be a JSON array and every other kind a JSON object;
                // anything else, including an empty body, is answered 400 and not kept.
                if ("event".equals(e.getKey()) ? !j.isJsonArray() : !j.isJsonObject()) throw new IllegalStateException();
            } catch (RuntimeException bad) {
                return new Reply(400, "text/plain", "bad payload".getBytes(StandardCharsets.UTF_8));
            }
            keep(e.getKey(), body);
            return json(wrap("status", "SUCCESS"));
        }
        return notFound();
    }

    private void keep(String key, String body) {
        // Creates the list for a key on first use, keeping bodies in arrival order.
        cokeUploads.computeIfAbsent(key, k -> new ArrayList<>()).add(body);
    }

    // ---------------------------------------------------------------- placeholder images

    /** A plain-colour PNG, sized by width/height (or w/h) parameters, coloured from the image's name. */
    private static byte[] png(Map<String, String> q, String path) throws IOException {
        // Width comes from "width", else "w", defaulting to 160; height defaults to three quarters
        // of the width. Example: with no parameters the image is 160x120.
        int w = dim(q, "width", "w", 160), h = dim(q, "height", "h", w * 3 / 4);
        // The hash of the path and photoid keeps each channel between 0x40 and 0x7f, so the same
        // name always gives the same mid-tone colour.
        int rgb = ((path + q.get("photoid")).hashCode() & 0x7f7f7f) | 0x404040;
        // Each scanline is one filter byte, left 0 (no filter), followed by three bytes per pixel.
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Every row is identical, so the same bytes are deflated h times into the zlib stream that
        // PNG image data requires.
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR holds width, height, bit depth 8 and colour type 2 (RGB); the remaining three bytes
        // stay 0 from allocate(), meaning default compression, filter and no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static int dim(Map<String, String> q, String k1, String k2, int dflt) {
        try {
            // Values are clamped to 1..1200; a missing or non-numeric value throws and falls back
            // to the default.
            return Math.max(1, Math.min(1200, Integer.parseInt(q.containsKey(k1) ? q.get(k1) : q.get(k2))));
        } catch (Exception e) {
            // The default is raised to 1, since the height default w*3/4 is 0 when w is 1.
            return Math.max(1, dflt);
        }
    }

    /**
     * Writes one PNG chunk: length, type, data, then a CRC-32 over type and data, as big-endian
     * ints; the cast keeps the CRC's low 32 bits.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
