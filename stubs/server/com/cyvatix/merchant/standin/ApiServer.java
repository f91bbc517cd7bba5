// Stand-in for the app's back end: the HTTP side. Serves /api/merchant/<path> on loopback port 7443
// from a registry of handlers by path; reads form fields (urlencoded body and query) or a JSON body,
// keeps the sessions opened at login and answers code 102 on authenticated paths without one. Serves
// /storage/<path> (icons and news images) from the folder "storage" beside the data file.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ApiServer {
    static final int PORT = 7443;
    static final String PREFIX = "/api/merchant/";
    static final String STORAGE = "/storage/";
    /** Authorization header value ("Bearer <access token>") to the merchant signed in with it. */
    static final Map<String, JsonObject> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, HttpHandler> RAW = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    private static ExecutorService executor;

    interface Handler {
        JsonObject handle(Request req);
    }

    static final class Request {
        final Map<String, String> form = new HashMap<>();
        JsonObject json = new JsonObject();
        String authorization;
        /** The session's merchant, set on authenticated paths. */
        JsonObject merchant;

        /** A form field, or a top-level value of a JSON body; null when absent. */
        String field(String name) {
            JsonElement e = json.get(name);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : form.get(name);
        }
    }

    private ApiServer() {
    }

    static void register(String path, Handler handler) {
        HANDLERS.put(path, handler);
    }

    /** Registers a handler that answers on its own (not JSON), e.g. a download. */
    static void registerRaw(String path, HttpHandler handler) {
        RAW.put(path, handler);
    }

    /** Registers a handler that runs only with a known session; otherwise it answers code 102. */
    static void registerAuthed(String path, Handler handler) {
        HANDLERS.put(path, req -> {
            req.merchant = req.authorization == null ? null : SESSIONS.get(req.authorization);
            return req.merchant == null ? reply(false, 102, "Unauthenticated", null) : handler.handle(req);
        });
    }

    static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }

    /** Opens a session for the merchant and returns its access token (type "Bearer"). */
    static String openSession(JsonObject merchant) {
        String token = newToken();
        SESSIONS.put("Bearer " + token, merchant);
        return token;
    }

    /** The usual answer: status, code, msg and, when not null, data. */
    static JsonObject reply(boolean status, int code, String msg, Object data) {
        return obj("status", status, "code", code, "msg", msg, "data", data);
    }

    /** A JSON object from key, value pairs; values go through Gson, so JsonElements are copied, not shared. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], StandIn.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** One more than the largest "id" among the entries. */
    static int nextId(JsonArray entries) {
        int id = 0;
        for (JsonElement e : entries) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    /** The current time as the data's dates are written. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(StandIn.ADDRESS, PORT), 0);
        server.createContext(PREFIX, ApiServer::serve);
        server.createContext(STORAGE, ApiServer::file);
        RAW.forEach((path, handler) -> server.createContext(PREFIX + path, handler));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    static void stop() {
        server.stop(0);
        executor.shutdown();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Request req = new Request();
        req.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        parseForm(exchange.getRequestURI().getRawQuery(), req.form);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            req.json = StandIn.GSON.fromJson(body, JsonObject.class);
        } else {
            parseForm(body, req.form);
        }
        Handler handler = HANDLERS.get(path);
        int httpStatus = 200;
        JsonObject answer;
        if (handler == null) {
            httpStatus = 404;
            answer = reply(false, 404, "No such path: " + path, null);
        } else {
            try {
                synchronized (StandIn.class) {
                    answer = handler.handle(req);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                httpStatus = 500;
                answer = reply(false, 500, e.toString(), null);
            }
        }
        byte[] out = StandIn.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void file(HttpExchange exchange) throws IOException {
        Path file = Paths.get(StandIn.DATA).resolveSibling("storage")
                .resolve(exchange.getRequestURI().getPath().substring(STORAGE.length()));
        byte[] out = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static void parseForm(String text, Map<String, String> form) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
