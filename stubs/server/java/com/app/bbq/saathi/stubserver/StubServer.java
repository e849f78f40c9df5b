// Stand-in replacement for the app's backend (/api/...) and its HR web service
// (/EmployeeInfo/Service1.svc/...), for local runs and tests. Plain JDK HttpServer + Gson, one port
// on 127.0.0.1, seed data from stubs/server/seed.json; what the app sends is kept in memory.
package com.app.bbq.saathi.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The stand-in server. {@link #start(int)} serves the backend under {@code /api/} and the HR
 * service under {@code /EmployeeInfo/Service1.svc/} on 127.0.0.1; {@link #startForTests()} starts
 * one per JVM and points the app's {@code saathi.base.url} / {@code saathi.hr.base.url} at it.
 */
public final class StubServer {

    static final String API_PREFIX = "/api/";
    static final String HR_PREFIX = "/EmployeeInfo/Service1.svc/";
    static final String MARKER_HEADER = "X-Saathi-Stub";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Endpoints the app calls through Retrofit: a refused token is also an HTTP 401 there. */
    private static final Set<String> RETROFIT = Set.of("getAttendanceForUser", "punchAttendance", "updateUserAarogyaSetuStatus");

    /** What the app sent: the path remainder, the merged parameters, the file parts and the token. */
    static final class Call {
        final String arg;
        final Map<String, String> params;
        final List<Multipart.Part> parts;
        final String token;

        Call(String arg, Map<String, String> params, List<Multipart.Part> parts, String token) {
            this.arg = arg;
            this.params = params;
            this.parts = parts;
            this.token = token;
        }

        String param(String key) {
            return params.get(key);
        }

        Multipart.Part file(String name) {
            for (Multipart.Part p : parts) {
                if (p.isFile() && p.name.equals(name)) {
                    return p;
                }
            }
            return null;
        }

        Multipart.Part anyFile() {
            for (Multipart.Part p : parts) {
                if (p.isFile()) {
                    return p;
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Path uploadDir;
    private final Map<String, Function<Call, JsonObject>> api = new HashMap<>();
    private final Map<String, Function<Call, JsonObject>> hr = new HashMap<>();
    private volatile boolean verbose;

    private StubServer(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("saathi.stub.seed", "stubs/server/seed.json"));
        uploadDir = Files.createTempDirectory("saathi-stub-uploads");
        uploadDir.toFile().deleteOnExit();
        store = Store.load(seed, uploadDir);

        hr.put("employeeInfo", store::employeeInfo);
        hr.put("EmployeeAttendance", store::employeeAttendance);
        hr.put("StoreList", store::hrStoreList);
        hr.put("GSI", store::gsi);
        hr.put("zomato", store::zomato);

        api.put("sendOtp", store::sendOtp);
        api.put("addUpdateUser", store::addUpdateUser);
        api.put("logout", store::logout);
        api.put("getRegionMobileByLoationCode", store::regionMobile);
        api.put("getAnnouncement", store::announcements);
        api.put("getAllHead", store::allHead);
        api.put("StoreList", store::storeList);
        api.put("getAttendanceForUser", store::attendanceForUser);
        api.put("punchAttendance", store::punchAttendance);
        api.put("updateUserAarogyaSetuStatus", store::aarogyaSetuStatus);
        api.put("addUpdateLocationDetails", store::addUpdateLocation);
        api.put("getLocationDetailsByIds", store::locationDetailsByIds);
        api.put("getSalarySlipById", store::salarySlips);
        api.put("upload.php", store::upload);
        api.put("updateProfilePic", store::updateProfilePic);
        api.put("addUpdatePost", store::addUpdatePost);
        api.put("getPostFeedByIndex", store::feed);
        api.put("likeDislikePost", store::likeDislike);
        api.put("getComment", store::commentList);
        api.put("addComment", store::addComment);
        api.put("userPostLike", store::postLikes);
        api.put("getNewsletter", c -> store.document("newsletter"));
        api.put("getLeaderboard", c -> store.document("leaderboard"));
        api.put("getQuestion", store::question);
        api.put("submitAnswer", store::submitAnswer);
        api.put("getDiyByLocationCode", store::diy);
        api.put("getAllCategory", store::allCategory);
        api.put("getAllHrOptions", store::allHrOptions);
        api.put("addHrRequest", store::addHrRequest);
        api.put("getHrRequestsByUser", store::requestsByUser);
        api.put("getConversationByReqId", store::conversation);
        api.put("addRequestMessage", store::addRequestMessage);
        api.put("getTodayMenu", store::todayMenu);
        api.put("addFeedback", store::addFeedback);
        api.put("getFeedbackByUser", store::feedbackByUser);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "saathi-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it: start it
        // from a daemon thread so a server left running by tests does not keep their JVM alive
        Thread starter = new Thread(server::start, "saathi-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
    }

    /** Starts a server on 127.0.0.1 ({@code port} 0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the stub server: " + e, e);
        }
    }

    /**
     * For tests, before any app class loads: if {@code saathi.base.url} already names a running
     * stub, does nothing and returns null; otherwise starts one on a free port and sets
     * {@code saathi.base.url} and {@code saathi.hr.base.url} to it.
     */
    public static synchronized StubServer startForTests() {
        String current = System.getProperty("saathi.base.url");
        if (current != null && isRunningStub(current)) {
            if (System.getProperty("saathi.hr.base.url") == null) {
                System.setProperty("saathi.hr.base.url", current.replaceFirst(API_PREFIX + "$", HR_PREFIX));
            }
            return null;
        }
        StubServer s = start(0);
        System.setProperty("saathi.base.url", s.baseUrl());
        System.setProperty("saathi.hr.base.url", s.hrBaseUrl());
        return s;
    }

    /** True if the URL is on this machine's loopback and a stub answers there. Never contacts other hosts. */
    private static boolean isRunningStub(String baseUrl) {
        try {
            URL url = new URL(baseUrl);
            if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                return false;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url, "getAllHead").openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            try {
                return conn.getResponseCode() == 200 && "1".equals(conn.getHeaderField(MARKER_HEADER));
            } finally {
                conn.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    public String hrBaseUrl() {
        return "http://127.0.0.1:" + port() + HR_PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (var files = Files.list(uploadDir)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.deleteIfExists(p);
            }
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
            // temp files go at JVM exit anyway
        }
    }

    /** Runs the server alone: port from args[0] (default 8089); prints both base URLs. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        s.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("saathi.base.url=" + s.baseUrl());
        System.out.println("saathi.hr.base.url=" + s.hrBaseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || !host.matches("[A-Za-z0-9.:\\[\\]-]+")) {
                host = "127.0.0.1:" + port();
            }
            String base = "http://" + host + API_PREFIX;
            if (path.startsWith(API_PREFIX + "static/") || path.startsWith(API_PREFIX + "uploads/")) {
                status = serveFile(ex, path.substring(API_PREFIX.length()));
                return;
            }
            boolean isHr = path.startsWith(HR_PREFIX);
            String rest = isHr ? path.substring(HR_PREFIX.length())
                    : path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : null;
            Function<Call, JsonObject> route = null;
            String name = "";
            String arg = "";
            if (rest != null) {
                int slash = rest.indexOf('/');
                name = slash < 0 ? rest : rest.substring(0, slash);
                arg = slash < 0 ? "" : rest.substring(slash + 1);
                route = (isHr ? hr : api).get(name);
            }
            JsonObject answer;
            if (route == null) {
                status = 404;
                answer = isHr ? message("No such HR service method: " + path) : Store.fail(404, "No such endpoint: " + path);
            } else {
                Call call = null;
                try {
                    List<Multipart.Part> parts = parts(ex, body);
                    call = new Call(arg, params(ex, body, parts), parts, token(ex));
                } catch (IllegalArgumentException | IllegalStateException | JsonParseException bad) {
                    status = 400;
                }
                try {
                    answer = call != null ? route.apply(call)
                            : isHr ? message("Could not read the request body") : Store.fail(400, "Could not read the request body");
                } catch (Store.Fail f) {
                    answer = isHr ? message(f.getMessage()) : Store.fail(f.code, f.getMessage());
                    if (f.code == 401 && RETROFIT.contains(name)) {
                        status = 401;
                    }
                }
            }
            sendJson(ex, status, GSON.toJson(answer).replace("{BASE}", base));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            sendJson(ex, status, GSON.toJson(Store.fail(500, "Stub server error: " + e)));
        } finally {
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
            }
            ex.close();
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private int serveFile(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String dir = rest.substring(0, slash);
        String name = rest.substring(slash + 1);
        Store.FileEntry f = name.matches("[A-Za-z0-9._-]+") ? store.file(dir, name) : null;
        if (f == null) {
            sendJson(ex, 404, GSON.toJson(Store.fail(404, "No such file: " + rest)));
            return 404;
        }
        byte[] data = f.data != null ? f.data : Files.readAllBytes(f.path);
        ex.getResponseHeaders().set("Content-Type", f.contentType);
        ex.getResponseHeaders().set(MARKER_HEADER, "1");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(200, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        return 200;
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set(MARKER_HEADER, "1");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        return t == null || t.trim().isEmpty() ? null : t.trim();
    }

    /**
     * Query string, then the body: a JSON object (APIManager, Retrofit @Body), form fields
     * (Retrofit @FormUrlEncoded, Volley getParams) or the text parts of a multipart upload.
     */
    private static Map<String, String> params(HttpExchange ex, byte[] body, List<Multipart.Part> parts) {
        Map<String, String> params = new HashMap<>();
        URI uri = ex.getRequestURI();
        if (uri.getRawQuery() != null) {
            parseForm(uri.getRawQuery(), params);
        }
        if (body.length == 0) {
            return params;
        }
        if (!parts.isEmpty()) {
            for (Multipart.Part p : parts) {
                if (!p.isFile()) {
                    params.put(p.name, p.text());
                }
            }
            return params;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) {
                    continue;
                }
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(text, params);
        }
        return params;
    }

    private static List<Multipart.Part> parts(HttpExchange ex, byte[] body) {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        return body.length > 0 && Multipart.looksLikeMultipart(contentType, body)
                ? Multipart.parse(contentType, body) : Collections.emptyList();
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
