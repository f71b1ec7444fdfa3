/*
 * The constructor loads the data set, sorts its built-out issues newest first, registers the
 * routes and starts the server. serve tries routes in registration order: the first whose pattern
 * and method both match handles the call, a path matched only under other methods gets 405, and
 * routes marked cacheable demand a context_token query and are sent with max-age=60 when they
 * succeed. A handler's HttpStatus becomes that status with an error body, any other exception 500,
 * and a null result 204. Calls without a known bearer token share one device session, whose
 * favourites the transfer moves to the logged-in user.
 */
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had here: its REST API under /api/, its legacy
 * JSON-RPC API at /rpc and its media host under /media/. A small in-process HTTP server on
 * 127.0.0.1 and a free port that answers from the data set in backend/data.json (titles, issues,
 * articles, podcasts, configuration ...), computing each answer from it: searches, issue lists,
 * paging and dates are worked out per request; favourites, push settings and log-ins it is sent are
 * kept while it runs. Page PDFs, thumbnails and audio are generated. Unknown paths answer 404, bad
 * input 400, calls that need a logged-in user 401.
 *
 * The REST paths are the ones the app's Retrofit interfaces (PrenlyRestApi,
 * ContextTokenAwarePrenlyRestApi) declare. To serve more, add a route in the constructor.
 */
public class BackendStandIn implements AutoCloseable {

    /** A request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Call(String method, Map<String, String> pathParams, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public int pathInt(String name) {
            return toInt(pathParams.get(name));
        }

        /** A query value that must be there. */
        public String required(String name) {
            String value = query.get(name);
            if (value == null) throw new HttpStatus(400, "missing " + name);
            return value;
        }

        public int requiredInt(String name) {
            return toInt(required(name));
        }

        /** A yyyy-MM-dd query value, or null when absent. */
        public LocalDate date(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) return null;
            try {
                return LocalDate.parse(value);
            } catch (DateTimeParseException e) {
                throw new HttpStatus(400, "bad date " + value);
            }
        }

        public List<Integer> intList(String name) {
            List<Integer> values = new ArrayList<>();
            for (String value : required(name).split(",")) {
                if (!value.isEmpty()) values.add(toInt(value));
            }
            if (values.isEmpty()) throw new HttpStatus(400, "no " + name);
            return values;
        }

        public Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        public JsonNode json() {
            try {
                return JSON.readTree(body);
            } catch (IOException e) {
                throw new HttpStatus(400, "bad JSON");
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        private static int toInt(String value) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new HttpStatus(400, "not a number: " + value);
            }
        }
    }

    public interface Handler {
        /** Returns a JsonNode (sent as JSON), a Raw body, or null (204 No Content). */
        Object handle(Call call) throws Exception;
    }

    /** A body sent as it is. */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with an error status. */
    public static final class HttpStatus extends RuntimeException {
        final int code;

        public HttpStatus(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean cacheable;
        final Handler handler;

        Route(String method, String path, boolean cacheable, Handler handler) {
            this.method = method;
            this.cacheable = cacheable;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    static final ObjectMapper JSON = new ObjectMapper();
    private static final String DEVICE = "device";

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final JsonNode data;
    private final LocalDate today;
    private final List<ObjectNode> issues = new ArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> favorites = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<JsonNode> collected = new CopyOnWriteArrayList<>();
    private final List<JsonNode> rpcCalls = new CopyOnWriteArrayList<>();
    private volatile ObjectNode pushSettings;
    private int tokenCount;

    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(0);
    }

    /** On a given port, e.g. to come up where the app already looks for it. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    private BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/data.json")) {
            data = JSON.readTree(in);
        }
        today = LocalDate.parse(data.path("today").asText());
        for (JsonNode issue : data.path("issues")) {
            issues.add(buildIssue((ObjectNode) issue.deepCopy()));
        }
        issues.sort((a, b) -> b.path("publication_date").asText().compareTo(a.path("publication_date").asText()));
        pushSettings = data.path("push_settings").deepCopy();

        get("api/configuration", false, this::configuration);
        get("api/custom-strings/{locale}", false, this::customStrings);
        get("api/context-token", false, c -> JSON.createObjectNode().put("context_token", "ctx-" + session(c)));
        post("api/authenticate", this::authenticate);
        post("api/authenticate/code", this::authenticateCode);
        post("api/authenticate/token", c -> { user(c); return null; });
        post("api/logout", this::logout);
        get("api/me", false, this::me);
        get("api/me/jwt", false, this::jwt);
        get("api/access", false, this::access);
        route("PUT", "api/favorites/{titleId}", false, c -> changeFavorite(c, true));
        route("DELETE", "api/favorites/{titleId}", false, c -> changeFavorite(c, false));
        get("api/favorites/transfer", false, c -> titleIds(favoritesOf(DEVICE)));
        post("api/favorites/transfer", this::transferFavorites);
        get("api/device/push-settings", false, c -> pushSettings);
        route("PUT", "api/device/push-settings", false, this::putPushSettings);
        get("api/archive/search", false, this::search);
        get("api/issues", true, this::issueCollection);
        get("api/issues/carousel", true, this::carousel);
        get("api/issues/{issueId}/metadata", true, this::metadata);
        get("api/issues/{issueId}/articles/{articleId}/audio", false, this::articleAudio);
        get("api/titles", true, this::titles);
        get("api/titles/{titleId}/issues", true, this::issuesByUid);
        get("api/titles/{titleId}/issues/latest", true, this::latestIssues);
        get("api/titles/{titleId}/issues/historical", true, this::historicalIssues);
        get("api/titles/{titleId}/ads", true, this::ads);
        get("api/titles/{titleId}/templates", true, this::templates);
        get("api/start-page/components/{componentId}/articles", true, this::componentArticles);
        get("api/start-page/components/{componentId}/episodes", true, this::componentEpisodes);
        get("api/podcasts", true, c -> {
            ArrayNode list = JSON.createArrayNode();
            data.path("podcasts").forEach(p -> list.add(podcast(p)));
            return list;
        });
        get("api/podcasts/{slug}", true, c -> podcast(podcastNode(c.path("slug"))));
        get("api/podcasts/{slug}/episodes", true, this::episodes);
        get("api/podcasts/{slug}/episodes/{episodeSlug}", true,
                c -> episode(podcastNode(c.path("slug")), episodeNode(c)));
        get("api/podcasts/{slug}/episodes/{episodeSlug}/audio", false, this::episodeAudio);
        post("rpc", this::rpc);
        // Statistics collector: keeps the events the app's statistics client posts.
        post("collector/events", c -> { c.json().forEach(collected::add); return null; });
        get("media/{mediaId}", false, c -> media(c.path("mediaId")));
        get("web/{page}", false, c -> new Raw("text/html", ("<html><body><h1>" + c.path("page")
                + "</h1><p>A page of the backend stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8)));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** The base URL, ending with "/": the API is at url() + "api/", the media host at url() + "media/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** "METHOD /path?query" of every request served, in order. */
    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** The legacy JSON-RPC calls served (each with its "method" and "params"), in order. */
    public List<JsonNode> rpcCalls() {
        return Collections.unmodifiableList(rpcCalls);
    }

    /** The events posted to the statistics collector, in order. */
    public List<JsonNode> collected() {
        return Collections.unmodifiableList(collected);
    }

    /** The settings of the app configuration it serves, to change before the app fetches them. */
    public ObjectNode settings() {
        return (ObjectNode) data.path("configuration").path("settings");
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public void route(String method, String path, boolean cacheable, Handler handler) {
        routes.add(new Route(method, path, cacheable, handler));
    }

    private void get(String path, boolean cacheable, Handler handler) {
        route("GET", path, cacheable, handler);
    }

    private void post(String path, Handler handler) {
        route("POST", path, false, handler);
    }

    // Serving

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().substring(1);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(method + " /" + path + (rawQuery == null ? "" : "?" + rawQuery));
        int status = 200;
        byte[] body;
        String contentType = "application/json";
        boolean cacheable = false;
        try {
            Route route = null;
            Matcher match = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Matcher m = candidate.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(method)) {
                        route = candidate;
                        match = m;
                        break;
                    }
                }
            }
            if (route == null) throw new HttpStatus(pathKnown ? 405 : 404, method + " /" + path);
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), URLDecoder.decode(match.group(i + 1), "UTF-8"));
            }
            Map<String, String> query = parseQuery(rawQuery);
            if (route.cacheable && !query.containsKey("context_token")) throw new HttpStatus(400, "missing context_token");
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            byte[] requestBody;
            try (InputStream in = exchange.getRequestBody()) {
                requestBody = in.readAllBytes();
            }
            Object result = route.handler.handle(new Call(method, params, query, headers, requestBody));
            cacheable = route.cacheable;
            if (result == null) {
                status = 204;
                body = new byte[0];
            } else if (result instanceof Raw raw) {
                contentType = raw.contentType;
                body = raw.bytes;
            } else {
                body = JSON.writeValueAsBytes(result);
            }
        } catch (HttpStatus e) {
            status = e.code;
            body = JSON.writeValueAsBytes(JSON.createObjectNode().put("error", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            body = JSON.writeValueAsBytes(JSON.createObjectNode().put("error", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", cacheable ? "max-age=60" : "no-store");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    // Sessions

    private String session(Call call) {
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            String user = tokens.get(authorization.substring(7));
            if (user != null) return user;
        }
        return DEVICE;
    }

    private JsonNode user(Call call) {
        String name = session(call);
        for (JsonNode user : data.path("users")) {
            if (user.path("username").asText().equals(name)) return user;
        }
        throw new HttpStatus(401, "not logged in");
    }

    private synchronized JsonNode issueToken(String username) {
        String token = "token-" + username + "-" + (++tokenCount);
        tokens.put(token, username);
        return JSON.createObjectNode().put("access_token", token);
    }

    private Object authenticate(Call call) {
        Map<String, String> form = call.form();
        for (JsonNode user : data.path("users")) {
            if (user.path("username").asText().equals(form.get("username"))
                    && user.path("password").asText().equals(form.get("password"))) {
                return issueToken(form.get("username"));
            }
        }
        throw new HttpStatus(401, "wrong user name or password");
    }

    private Object authenticateCode(Call call) {
        JsonNode username = data.path("authorization_codes").path(String.valueOf(call.form().get("code")));
        if (username.isMissingNode()) throw new HttpStatus(401, "unknown code");
        return issueToken(username.asText());
    }

    private Object logout(Call call) {
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) tokens.remove(authorization.substring(7));
        return null;
    }

    private Object me(Call call) {
        JsonNode user = user(call);
        ObjectNode me = JSON.createObjectNode();
        for (String field : new String[]{"id", "username", "firstname", "lastname"}) me.set(field, user.path(field));
        me.set("favorite_title_ids", titleIds(favoritesOf(session(call))).path("title_ids"));
        return me;
    }

    private Object jwt(Call call) throws IOException {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        ObjectNode claims = JSON.createObjectNode().put("sub", user(call).path("id").asText()).put("name", session(call));
        return new Raw("text/plain", (encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(JSON.writeValueAsBytes(claims)) + ".").getBytes(StandardCharsets.UTF_8));
    }

    /** A premium issue may be read only by a user whose titles include the issue's title. */
    private Object access(Call call) {
        String uid = call.query.get("issue_uid");
        if (uid == null) return null;
        ObjectNode issue = issue(uid);
        if (!issue.path("premium").asBoolean()) return null;
        for (JsonNode titleId : user(call).path("titles")) {
            if (titleId.asInt() == issue.path("title_id").asInt()) return null;
        }
        throw new HttpStatus(403, "no access to " + uid);
    }

    // Configuration and titles

    private Object configuration(Call call) {
        if (call.header("X-Prenly-Device-OS") == null) throw new HttpStatus(400, "missing X-Prenly-Device-OS");
        ObjectNode configuration = data.path("configuration").deepCopy();
        // Custom web tabs: a page of this stand-in is named by its path.
        configuration.withArray("tabs").forEach(t -> { if (t.has("url")) ((ObjectNode) t).put("url", url() + t.path("url").asText()); });
        return configuration;
    }

    private Object customStrings(Call call) {
        JsonNode all = data.path("custom_strings");
        String locale = call.path("locale");
        JsonNode strings = all.has(locale) ? all.path(locale) : all.path(locale.split("_")[0]);
        ObjectNode result = JSON.createObjectNode();
        (strings.isMissingNode() ? all.path("en") : strings).fields()
                .forEachRemaining(e -> result.set(e.getKey(), JSON.createObjectNode().set("value", e.getValue())));
        return result;
    }

    private JsonNode title(int titleId) {
        for (JsonNode title : data.path("titles")) {
            if (title.path("uid").asInt() == titleId) return title;
        }
        throw new HttpStatus(404, "no title " + titleId);
    }

    private Object titles(Call call) {
        int preferred = call.requiredInt("user_preferred_title_id");
        ArrayNode titles = JSON.createArrayNode();
        for (JsonNode title : data.path("titles")) {
            ObjectNode copy = title.deepCopy();
            int uid = title.path("uid").asInt();
            copy.put("is_user_preferred_option", uid == preferred);
            copy.set("logo", mediaNode("image-title-" + uid));
            titles.add(copy);
        }
        return JSON.createObjectNode().set("titles", titles);
    }

    private Set<Integer> favoritesOf(String session) {
        return favorites.computeIfAbsent(session, s -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private JsonNode titleIds(Set<Integer> ids) {
        ArrayNode list = JSON.createArrayNode();
        synchronized (ids) {
            ids.forEach(list::add);
        }
        return JSON.createObjectNode().set("title_ids", list);
    }

    private Object changeFavorite(Call call, boolean add) {
        int titleId = title(call.pathInt("titleId")).path("uid").asInt();
        Set<Integer> ids = favoritesOf(session(call));
        if (add) ids.add(titleId); else ids.remove(titleId);
        return null;
    }

    private Object transferFavorites(Call call) {
        user(call);
        Set<Integer> device = favoritesOf(DEVICE);
        Set<Integer> mine = favoritesOf(session(call));
        synchronized (device) {
            mine.addAll(device);
            device.clear();
        }
        return titleIds(mine);
    }

    private Object putPushSettings(Call call) {
        JsonNode settings = call.json();
        if (!settings.isObject() || !settings.path("topics").isArray()) throw new HttpStatus(400, "bad settings");
        for (JsonNode topic : settings.path("topics")) {
            boolean known = false;
            for (JsonNode offered : data.path("push_settings").path("topics")) {
                known |= offered.path("id").asInt() == topic.path("id").asInt();
            }
            if (!known) throw new HttpStatus(400, "no topic " + topic.path("id"));
        }
        for (JsonNode titleId : settings.path("automatic_download_title_ids")) {
            try {
                title(titleId.asInt());
            } catch (HttpStatus e) {
                throw new HttpStatus(400, e.getMessage());
            }
        }
        pushSettings = settings.deepCopy();
        return pushSettings;
    }

    // Issues

    /** Adds to a data issue its parts, spreads and pages (one page alone at each end) and media. */
    private ObjectNode buildIssue(ObjectNode issue) {
        String uid = issue.path("uid").asText();
        int pageCount = issue.path("page_count").asInt();
        int base = (issues.size() + 1) * 100;
        issue.put("title_name", title(issue.path("title_id").asInt()).path("name").asText());
        issue.put("last_modified", issue.path("publication_date").asText() + "T06:00:00.000Z");
        issue.set("thumbnail", mediaNode("thumb-" + uid + "-1"));
        // Article reader: an article's image ids become media of the media host.
        for (JsonNode article : issue.path("articles")) {
            ArrayNode images = JSON.createArrayNode();
            article.path("images").forEach(id -> images.add(mediaNode(id.asText())));
            ((ObjectNode) article).set("images", images);
        }
        issue.set("parts", JSON.createArrayNode().add(JSON.createObjectNode().put("id", 1).put("name", "Main").put("page_count", pageCount)));
        ArrayNode spreads = issue.putArray("spreads");
        for (int page = 1, spreadNo = 1; page <= pageCount; spreadNo++) {
            int last = page == 1 || page == pageCount ? page : page + 1;
            ObjectNode spread = spreads.addObject().put("id", base + spreadNo).put("spread_no", spreadNo).put("part_id", 1)
                    .put("partial_id", uid + "-s" + spreadNo);
            ArrayNode pages = spread.putArray("pages");
            for (; page <= last; page++) {
                ObjectNode pageNode = pages.addObject().put("id", base + 50 + page).put("page_no", page);
                pageNode.<ObjectNode>set("pdf", mediaNode("pdf-" + uid + "-" + page)).set("thumbnail", mediaNode("thumb-" + uid + "-" + page));
                // Replica: one article box per article of the page, stacked down the page.
                ArrayNode boxes = pageNode.putArray("boxes");
                for (JsonNode article : issue.path("articles")) {
                    if (article.path("page_no").asInt() == page && !article.has("parent_id")) {
                        boxes.addObject().put("type", "article").put("article_id", article.path("id").asInt()).put("left", 0.1)
                                .put("top", 0.1 + 0.3 * (boxes.size() % 3)).put("width", 0.8).put("height", 0.25);
                    }
                }
            }
        }
        return issue;
    }

    private ObjectNode issue(String uid) {
        for (ObjectNode issue : issues) {
            if (issue.path("uid").asText().equals(uid)) return issue;
        }
        throw new HttpStatus(404, "no issue " + uid);
    }

    private LocalDate date(JsonNode issue) {
        return LocalDate.parse(issue.path("publication_date").asText());
    }

    private JsonNode spreadOf(JsonNode issue, int pageNo) {
        for (JsonNode spread : issue.path("spreads")) {
            for (JsonNode page : spread.path("pages")) {
                if (page.path("page_no").asInt() == pageNo) return spread;
            }
        }
        throw new HttpStatus(404, "no page " + pageNo);
    }

    private ObjectNode summary(JsonNode issue) {
        return JSON.createObjectNode().put("title_id", issue.path("title_id").asInt()).put("issue_uid", issue.path("uid").asText())
                .put("issue_name", issue.path("name").asText()).put("publication_date", issue.path("publication_date").asText())
                .set("thumbnail", issue.path("thumbnail"));
    }

    private ObjectNode issueTO(JsonNode issue) {
        ObjectNode to = JSON.createObjectNode();
        for (String field : new String[]{"uid", "title_id", "name", "last_modified", "publication_date", "thumbnail", "parts"}) {
            to.set(field, issue.path(field));
        }
        to.put("slug", issue.path("uid").asText());
        ArrayNode mains = to.putArray("main_issues");
        for (ObjectNode other : issues) {
            for (JsonNode insert : other.path("insert_issues")) {
                if (insert.path("insert_issue").path("issue_uid").asText().equals(issue.path("uid").asText())) mains.add(summary(other));
            }
        }
        if (issue.has("insert_issues")) {
            ArrayNode inserts = to.putArray("insert_issues");
            for (JsonNode insert : issue.path("insert_issues")) inserts.add(summary(issue(insert.path("insert_issue").path("issue_uid").asText())));
        }
        return to;
    }

    private ObjectNode issueList(List<ObjectNode> matching, int offset, int limit) {
        if (offset < 0 || limit < 0) throw new HttpStatus(400, "negative offset or limit");
        ArrayNode list = JSON.createArrayNode();
        matching.stream().skip(offset).limit(limit).forEach(issue -> list.add(issueTO(issue)));
        ObjectNode result = JSON.createObjectNode().put("total_count", matching.size());
        result.set("issues", list);
        return result;
    }

    private List<ObjectNode> issuesOf(List<Integer> titleIds, LocalDate from, LocalDate to) {
        List<ObjectNode> matching = new ArrayList<>();
        for (ObjectNode issue : issues) {
            LocalDate date = date(issue);
            if (titleIds.contains(issue.path("title_id").asInt()) && (from == null || !date.isBefore(from))
                    && (to == null || !date.isAfter(to))) {
                matching.add(issue);
            }
        }
        return matching;
    }

    private Object issueCollection(Call call) {
        return issueList(issuesOf(call.intList("titles"), call.date("from"), call.date("to")),
                call.requiredInt("offset"), call.requiredInt("limit"));
    }

    private Object latestIssues(Call call) {
        int titleId = title(call.pathInt("titleId")).path("uid").asInt();
        return issueList(issuesOf(List.of(titleId), null, null), 0, call.requiredInt("limit"));
    }

    private Object issuesByUid(Call call) {
        int titleId = title(call.pathInt("titleId")).path("uid").asInt();
        List<ObjectNode> matching = new ArrayList<>();
        for (String uid : call.required("uids").split(",")) {
            for (ObjectNode issue : issuesOf(List.of(titleId), null, null)) {
                if (issue.path("uid").asText().equals(uid)) matching.add(issue);
            }
        }
        return issueList(matching, 0, matching.size());
    }

    /** For each ISO period, the title's latest issue published that long before today or earlier. */
    private Object historicalIssues(Call call) {
        int titleId = title(call.pathInt("titleId")).path("uid").asInt();
        List<ObjectNode> matching = new ArrayList<>();
        for (String duration : call.required("durations").split(",")) {
            LocalDate target;
            try {
                target = today.minus(Period.parse(duration));
            } catch (DateTimeParseException e) {
                throw new HttpStatus(400, "bad duration " + duration);
            }
            List<ObjectNode> before = issuesOf(List.of(titleId), null, target);
            if (!before.isEmpty() && !matching.contains(before.get(0))) matching.add(before.get(0));
        }
        return issueList(matching, 0, matching.size());
    }

    /** The issues of the numberOfDays days that end startDay days before today; optionally one per title. */
    private Object carousel(Call call) {
        int days = call.requiredInt("number_of_days");
        LocalDate to = today.minusDays(call.requiredInt("start_day"));
        List<ObjectNode> matching = issuesOf(call.intList("titles"), to.minusDays(days - 1L), to);
        if (Boolean.parseBoolean(call.required("count_issues_per_title"))) {
            Set<Integer> seen = new LinkedHashSet<>();
            matching.removeIf(issue -> !seen.add(issue.path("title_id").asInt()));
        }
        return issueList(matching, 0, matching.size());
    }

    private Object metadata(Call call) {
        ObjectNode issue = issue(call.path("issueId"));
        ArrayNode teasers = JSON.createArrayNode();
        String headline = null;
        int count = 0;
        for (JsonNode article : issue.path("articles")) {
            count++;
            if (article.has("parent_id")) continue;
            if (headline == null) headline = article.path("headline").asText();
            teasers.addObject().put("article_id", article.path("id").asText()).put("headline", article.path("headline").asText());
        }
        ObjectNode metadata = JSON.createObjectNode().put("issue_uid", issue.path("uid").asText())
                .put("issue_description", title(issue.path("title_id").asInt()).path("description").asText())
                .put("issue_label", issue.path("name").asText()).put("article_count", count).put("headline", headline);
        metadata.set("teasers", teasers);
        return JSON.createObjectNode().set("metadata", metadata);
    }

    private JsonNode article(JsonNode issue, int articleId) {
        for (JsonNode article : issue.path("articles")) {
            if (article.path("id").asInt() == articleId) return article;
        }
        throw new HttpStatus(404, "no article " + articleId);
    }

    private ObjectNode articleAudioNode(JsonNode article) {
        int words = article.path("text").asText().split("\\s+").length;
        return JSON.createObjectNode().put("audio_url", url() + "media/audio-article-" + article.path("id").asInt())
                .put("duration", Math.max(1, words * 2 / 5));
    }

    private Object articleAudio(Call call) {
        return articleAudioNode(article(issue(call.path("issueId")), call.pathInt("articleId")));
    }

    private Object ads(Call call) {
        int titleId = title(call.pathInt("titleId")).path("uid").asInt();
        ArrayNode ads = JSON.createArrayNode();
        for (JsonNode ad : data.path("ads")) {
            if (ad.path("title_id").asInt() == titleId) ads.add(ad);
        }
        return JSON.createObjectNode().set("ads", ads);
    }

    private Object templates(Call call) {
        JsonNode templates = data.path("templates").path(String.valueOf(title(call.pathInt("titleId")).path("uid").asInt()));
        ObjectNode result = JSON.createObjectNode();
        for (String name : call.required("names").split(",")) {
            if (templates.has(name)) result.set(name, templates.path(name));
        }
        return JSON.createObjectNode().set("templates", result);
    }

    private JsonNode component(Call call) {
        JsonNode component = data.path("start_page_components").path(call.path("componentId"));
        if (component.isMissingNode()) throw new HttpStatus(404, "no component " + call.path("componentId"));
        return component;
    }

    private Object componentArticles(Call call) {
        ArrayNode articles = JSON.createArrayNode();
        for (JsonNode ref : component(call).path("articles")) {
            ObjectNode issue = issue(ref.path("issue_uid").asText());
            JsonNode article = article(issue, ref.path("article_id").asInt());
            int pageNo = article.path("page_no").asInt();
            articles.addObject().put("id", article.path("id").asLong()).put("title_id", issue.path("title_id").asInt())
                    .put("issue_uid", issue.path("uid").asText()).put("headline", article.path("headline").asText())
                    .put("excerpt", excerpt(article.path("text").asText(), 0)).put("page_no", pageNo)
                    .put("section_name", article.path("section").asText(null))
                    .<ObjectNode>set("thumbnail", mediaNode("thumb-" + issue.path("uid").asText() + "-" + pageNo))
                    .set("audio", articleAudioNode(article));
        }
        return JSON.createObjectNode().set("articles", articles);
    }

    // Archive search

    private static String excerpt(String text, int at) {
        int start = Math.max(0, at - 30);
        int end = Math.min(text.length(), at + 50);
        return (start > 0 ? "…" : "") + text.substring(start, end) + (end < text.length() ? "…" : "");
    }

    private ObjectNode searchEntry(JsonNode issue, String type, String headline, String excerpt, int pageNo) {
        ObjectNode entry = JSON.createObjectNode().put("type", type).put("headline", headline).put("excerpt", excerpt);
        entry.set("issue", JSON.createObjectNode().put("uid", issue.path("uid").asText()).put("name", issue.path("name").asText())
                .put("publication_date", issue.path("publication_date").asText()));
        entry.set("title", JSON.createObjectNode().put("uid", issue.path("title_id").asInt()).put("name", issue.path("title_name").asText()));
        entry.set("media", mediaNode("thumb-" + issue.path("uid").asText() + "-" + pageNo));
        return entry;
    }

    /**
     * Articles whose headline or text, and printed pages whose text, hold the query (any case), in
     * the given titles and dates, newest issue first; a page's hit boxes place each match by its
     * word's position in the page text.
     */
    private Object search(Call call) {
        String q = call.required("q").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw new HttpStatus(400, "empty query");
        int offset = call.requiredInt("offset");
        int limit = call.requiredInt("limit");
        List<ObjectNode> hits = new ArrayList<>();
        for (ObjectNode issue : issuesOf(call.intList("titles"), call.date("from"), call.date("to"))) {
            for (JsonNode article : issue.path("articles")) {
                String headline = article.path("headline").asText();
                String text = article.path("text").asText();
                int at = text.toLowerCase(Locale.ROOT).indexOf(q);
                if (at < 0 && !headline.toLowerCase(Locale.ROOT).contains(q)) continue;
                int pageNo = article.path("page_no").asInt();
                ObjectNode entry = searchEntry(issue, "article", headline, excerpt(text, Math.max(at, 0)), pageNo);
                entry.put("description", article.path("section").asText(""));
                entry.set("section", JSON.createObjectNode().put("name", article.path("section").asText("")));
                entry.set("article", JSON.createObjectNode().put("id", article.path("id").asInt()).put("article_version_id", 1)
                        .put("spread_no", spreadOf(issue, pageNo).path("spread_no").asInt()).put("page_no", pageNo)
                        .set("authors", JSON.createArrayNode()));
                entry.putArray("hit_boxes");
                hits.add(entry);
            }
            issue.path("page_texts").fields().forEachRemaining(page -> {
                String text = page.getValue().asText();
                String[] words = text.split("\\s+");
                ArrayNode boxes = JSON.createArrayNode();
                for (int i = 0; i < words.length; i++) {
                    if (words[i].toLowerCase(Locale.ROOT).contains(q)) {
                        boxes.addObject().put("type", "word").put("word", words[i]).put("left", 0.1 + (i % 5) * 0.16)
                                .put("top", 0.1 + (i / 5) * 0.05).put("width", 0.15).put("height", 0.04);
                    }
                }
                if (boxes.isEmpty()) return;
                int pageNo = Integer.parseInt(page.getKey());
                JsonNode spread = spreadOf(issue, pageNo);
                ObjectNode entry = searchEntry(issue, "replica", issue.path("name").asText() + ", page " + pageNo,
                        excerpt(text, text.toLowerCase(Locale.ROOT).indexOf(q)), pageNo);
                entry.set("replica", JSON.createObjectNode().put("spread_id", spread.path("id").asInt())
                        .put("spread_no", spread.path("spread_no").asInt()).put("page_no", pageNo));
                entry.set("hit_boxes", boxes);
                hits.add(entry);
            });
        }
        if (offset < 0 || limit < 0) throw new HttpStatus(400, "negative offset or limit");
        ArrayNode page = JSON.createArrayNode();
        hits.stream().skip(offset).limit(limit).forEach(page::add);
        ObjectNode result = JSON.createObjectNode();
        result.set("search_results", page);
        return result.put("total_count", hits.size());
    }

    // Podcasts

    private JsonNode podcastNode(String slug) {
        for (JsonNode podcast : data.path("podcasts")) {
            if (podcast.path("slug").asText().equals(slug)) return podcast;
        }
        throw new HttpStatus(404, "no podcast " + slug);
    }

    private JsonNode episodeNode(Call call) {
        for (JsonNode episode : podcastNode(call.path("slug")).path("episodes")) {
            if (episode.path("slug").asText().equals(call.path("episodeSlug"))) return episode;
        }
        throw new HttpStatus(404, "no episode " + call.path("episodeSlug"));
    }

    private ObjectNode podcast(JsonNode podcast) {
        ObjectNode to = podcast.deepCopy();
        to.remove("episodes");
        return to.put("image_url", url() + "media/image-" + podcast.path("slug").asText());
    }

    private ObjectNode episode(JsonNode podcast, JsonNode episode) {
        return ((ObjectNode) episode.deepCopy()).put("podcast_slug", podcast.path("slug").asText())
                .put("podcast_name", podcast.path("name").asText())
                .put("image_url", url() + "media/image-" + podcast.path("slug").asText());
    }

    private Object episodes(Call call) {
        JsonNode podcast = podcastNode(call.path("slug"));
        int offset = call.requiredInt("offset");
        int limit = call.requiredInt("limit");
        if (offset < 0 || limit < 0) throw new HttpStatus(400, "negative offset or limit");
        ArrayNode list = JSON.createArrayNode();
        int i = 0;
        for (JsonNode episode : podcast.path("episodes")) {
            if (i++ >= offset && list.size() < limit) list.add(episode(podcast, episode));
        }
        return list;
    }

    private Object componentEpisodes(Call call) {
        JsonNode podcast = podcastNode(component(call).path("podcast").asText());
        ArrayNode list = JSON.createArrayNode();
        for (JsonNode episode : podcast.path("episodes")) {
            if (list.size() < 3) list.add(episode(podcast, episode));
        }
        return JSON.createObjectNode().set("episodes", list);
    }

    /** A premium episode plays only for a logged-in user. */
    private Object episodeAudio(Call call) {
        JsonNode episode = episodeNode(call);
        if (episode.path("premium").asBoolean()) user(call);
        return JSON.createObjectNode().put("audio_url", url() + "media/audio-" + episode.path("guid").asText());
    }

    // Legacy JSON-RPC

    private Object rpc(Call call) throws Exception {
        JsonNode request = call.json();
        rpcCalls.add(request);
        String method = request.path("method").asText();
        JsonNode params = request.path("params");
        ObjectNode answer = JSON.createObjectNode().put("jsonrpc", "2.0");
        answer.set("id", request.path("id"));
        try {
            answer.set("result", rpcResult(method, params));
        } catch (HttpStatus e) {
            answer.set("error", JSON.createObjectNode().put("code", e.code).put("message", e.getMessage()));
        }
        return answer;
    }

    private JsonNode rpcResult(String method, JsonNode params) throws Exception {
        switch (method) {
            case "Device.supportCode": {
                JsonNode device = params.path("data");
                if (!device.isObject() || device.isEmpty()) throw new HttpStatus(-32602, "no device data");
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(JSON.writeValueAsBytes(device));
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 4; i++) code.append(String.format("%02X", hash[i]));
                return JSON.createObjectNode().put("code", code.toString());
            }
            case "Device.purchase":
                // The store stand-in answers "not paid": no purchase token is ever valid here.
                throw new HttpStatus(-32001, "purchase not valid");
            case "Sharing.shareArticle": {
                String uid = params.path("issue_uid").asText();
                int articleId = params.path("article_id").asInt();
                try {
                    article(issue(uid), articleId);
                } catch (HttpStatus e) {
                    throw new HttpStatus(-32602, e.getMessage());
                }
                return JSON.createObjectNode().put("url", url() + "web/share-" + uid + "-" + articleId);
            }
            case "Sharing.shareSpread": {
                // Replica: the link a spread is shared by, for a spread the data set holds.
                String partialId = params.path("partial_id").asText();
                for (ObjectNode issue : issues) {
                    for (JsonNode spread : issue.path("spreads")) {
                        if (spread.path("partial_id").asText().equals(partialId)) return JSON.createObjectNode().put("url", url() + "web/share-" + partialId);
                    }
                }
                throw new HttpStatus(-32602, "no spread " + partialId);
            }
            case "Title.getAllAvailableTitleGroups":
                return data.path("title_groups");
            default:
                throw new HttpStatus(-32601, "no method " + method);
        }
    }

    // Media host

    private ObjectNode mediaNode(String id) {
        Raw media = mediaOrNull(id);
        return JSON.createObjectNode().put("id", id).put("mime_type", media.contentType).put("size", media.bytes.length)
                .put("checksum", Integer.toHexString(java.util.Arrays.hashCode(media.bytes)));
    }

    private Raw media(String id) {
        Raw media = mediaOrNull(id);
        if (media == null) throw new HttpStatus(404, "no media " + id);
        return media;
    }

    private Raw mediaOrNull(String id) {
        Matcher page = Pattern.compile("(pdf|thumb)-(.+)-(\\d+)").matcher(id);
        if (page.matches()) {
            String uid = page.group(2);
            int pageNo = Integer.parseInt(page.group(3));
            for (JsonNode issue : data.path("issues")) {
                if (issue.path("uid").asText().equals(uid) && pageNo >= 1 && pageNo <= issue.path("page_count").asInt()) {
                    String label = issue.path("name").asText() + ", page " + pageNo;
                    return page.group(1).equals("pdf") ? new Raw("application/pdf", pdf(label)) : new Raw("image/png", png(id, 60, 80));
                }
            }
            return null;
        }
        // Replica: the issue bundle, the whole issue with its parts, spreads, pages and articles.
        if (id.startsWith("issue-")) {
            for (ObjectNode issue : issues) {
                if (("issue-" + issue.path("uid").asText()).equals(id)) return new Raw("application/json", issue.toString().getBytes(StandardCharsets.UTF_8));
            }
            return null;
        }
        if (id.startsWith("image-")) return new Raw("image/png", png(id, 64, 64));
        if (id.startsWith("audio-")) return new Raw("audio/wav", wav());
        JsonNode schema = data.path("schemas").path(id);
        if (!schema.isMissingNode()) {
            try {
                return new Raw("application/json", JSON.writeValueAsBytes(schema));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** One solid colour per id, so that different media look different. */
    private static byte[] png(String id, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((id.hashCode() & 0xFF) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF (300 x 400 points) that shows the label. */
    private static byte[] pdf(String label) {
        String content = "BT /F1 16 Tf 30 360 Td (" + label.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Half a second of a quiet 8 kHz mono tone. */
    private static byte[] wav() {
        int samples = 4000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) wav.put((byte) (128 + 20 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        return wav.array();
    }
}
