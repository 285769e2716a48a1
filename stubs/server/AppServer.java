/*
 * Serves each request on a pooled daemon thread through serve, which merges the query, URL-encoded
 * or multipart form fields and the keys of a JSON "vp" param into one map, parses the Cookie
 * headers, and picks a route by exact path or else by the longest registered prefix ending in "/".
 * Null from a route gives a 404, a byte array is sent as a PNG, a String is sent as it is, any
 * other object is sent as Gson JSON, and an exception gives a 500 naming its class. start copies
 * the seed tree into a new temp folder and creates its state folder before the constructor binds
 * the port and lets Endpoints.register add routes, and only then does the listener start. Routes
 * share the data folder through read and write, which are synchronized on the server; write goes
 * to a ".tmp" sibling first and then moves it over the target.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend, for runs and tests on this machine: a small HTTP server on
 * 127.0.0.1 that routes on the request path (hosts in the app's urls are placeholders; the app's
 * HTTP layer sends every request here when HttpClientProvider.setServerUrl or the system property
 * app.server.url is set). It keeps its data in JSON files: the seed files in stubs/server/data
 * are copied into a work folder at start, and every change (comments, users, codes, tokens) is
 * written there.
 */
public final class AppServer {

    public static final String DATA_DIR_PROPERTY = "server.data.dir";
    public static final String AUTH_COOKIE = "Example_auth";

    private final HttpServer http;
    private final Path dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** Handles one request; returns the JSON answer (or null for 404). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request: its path, merged query and form params, and who is logged in. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> cookies;
        /** The file parts of a multipart body, by part name, in the order sent. */
        public final Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        final List<String> setCookies = new ArrayList<>();

        Call(String method, String path, Map<String, String> params, Map<String, String> cookies) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.cookies = cookies;
        }

        public String param(String... names) {
            for (String name : names) {
                String v = params.get(name);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }

        /** The user whose token this call carries (cookie, header param or "token" param), or null. */
        public JsonObject user() throws IOException {
            String token = cookies.get(AUTH_COOKIE);
            if (token == null) {
                token = param("token", "auth_token");
            }
            if (token == null) {
                return null;
            }
            JsonObject tokens = readObject("state/tokens.json");
            if (!tokens.has(token)) {
                return null;
            }
            String phone = tokens.get(token).getAsString();
            JsonObject users = readObject("state/users.json");
            return users.has(phone) ? users.getAsJsonObject(phone) : null;
        }

        public void setCookie(String name, String value) {
            // Kept for 30 days, as a login cookie is (the app keeps only lasting cookies).
            setCookies.add(name + "=" + value + "; Path=/; Max-Age=2592000");
        }
    }

    private AppServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        this.http.createContext("/", this::serve);
        Endpoints.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the seed data. */
    public static AppServer start() throws IOException {
        return start(0);
    }

    public static AppServer start(int port) throws IOException {
        Path work = Files.createTempDirectory("app-server");
        copyTree(findSeedDir(), work);
        Files.createDirectories(work.resolve("state"));
        AppServer server = new AppServer(work, port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT": the value for HttpClientProvider.setServerUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Path getDataDir() {
        return dataDir;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The seed folder: the system property server.data.dir, else stubs/server/data above the working folder. */
    static Path findSeedDir() throws IOException {
        String prop = System.getProperty(DATA_DIR_PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            return new File(prop).toPath();
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate.toPath();
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/server/data not found; set -D" + DATA_DIR_PROPERTY);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---- data files

    public synchronized JsonElement read(String name) throws IOException {
        Path p = dataDir.resolve(name);
        if (!Files.exists(p)) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
    }

    public JsonObject readObject(String name) throws IOException {
        JsonElement e = read(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public JsonArray readArray(String name) throws IOException {
        JsonElement e = read(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public synchronized void write(String name, JsonElement value) throws IOException {
        Path p = dataDir.resolve(name);
        Files.createDirectories(p.getParent());
        Path tmp = p.resolveSibling(p.getFileName() + ".tmp");
        Files.write(tmp, gson.toJson(value).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The form of answers the app reads through its params decryptor:
     * {"data": "{\"params\": \"ANSWER-JSON\"}"} (the native library's decoding passes the text through).
     */
    public static JsonObject wrapParams(JsonElement answer) {
        JsonObject inner = new JsonObject();
        inner.addProperty("params", answer.toString());
        JsonObject outer = new JsonObject();
        outer.addProperty("data", inner.toString());
        return outer;
    }

    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new java.util.LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0 && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""), params, files);
            }
            // Signed requests carry their params as one JSON object in "vp" (the native
            // library's encoding passes them through as they are).
            String vp = params.get("vp");
            if (vp != null && vp.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(vp).getAsJsonObject().entrySet()) {
                        params.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: left as the plain "vp" param
                }
            }
            Map<String, String> cookies = new HashMap<>();
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                        }
                    }
                }
            }
            Call call = new Call(ex.getRequestMethod(), path, params, cookies);
            call.files.putAll(files);
            Route route = findRoute(path);
            Object answer = route == null ? null : route.handle(call);
            for (String c : call.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
            if (answer == null) {
                send(ex, 404, "{\"status\":\"error\",\"msg\":\"not found\"}");
            } else if (answer instanceof byte[]) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, ((byte[]) answer).length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write((byte[]) answer);
                }
            } else {
                send(ex, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
            }
        } catch (Exception e) {
            send(ex, 500, "{\"status\":\"error\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** The text parts of a multipart body as params, the file parts (which have a filename) as files. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            if (head.contains("filename=")) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                continue;
            }
            params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** An exact path first, then the longest route ending with "/" that the path starts with. */
    private Route findRoute(String path) {
        Route exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server until the process is stopped: {@code java server.AppServer [port]}. */
    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server: " + server.getBaseUrl() + " data: " + server.getDataDir());
        Thread.currentThread().join();
    }
}
