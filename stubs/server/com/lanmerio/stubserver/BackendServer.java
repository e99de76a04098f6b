/*
 * start() loads the seed into a Store, has Media write the seed's files, then binds HttpServer
 * with four worker threads; calling it again while the server runs just returns the base URL. Each
 * request becomes a Req whose params merge the query, then a form, multipart or JSON body, then
 * the decoded data field, with later sources overwriting earlier keys. Paths under /files/, /oss/
 * and /h5/ go to their own handlers. All other paths go to the Routes table, run inside a lock on
 * the store with the token's member attached, and return JSON with code, message, data and
 * currentTime, or plain text for routes in Routes.PLAIN.
 */
package com.lanmerio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Backend stand-in (not the app's real server, which can't be had): a small HTTP server on 127.0.0.1
 * that serves the paths of ypnetmodule.ApiService, the report URL, the push-relation URL, the upload
 * host and an OSS endpoint for the real OSS SDK's multipart upload. It works on in-memory data loaded
 * from seed.json beside this class; uploads are kept on disk and served back under /files/.
 * Port: system property backend.port (default 18080). Start: main(), or start()/stop() from tests.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    static Store store;
    static File filesDir;
    static String base;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[backend] listening on " + base);
    }

    public static synchronized String start() throws IOException {
        if (server != null) {
            return base;
        }
        int port = Integer.getInteger("backend.port", 18080);
        base = "http://127.0.0.1:" + port;
        filesDir = Files.createTempDirectory("backend-files").toFile();
        String seedPath = System.getProperty("backend.seed", "stubs/server/com/lanmerio/stubserver/seed.json");
        try (InputStream in = Files.newInputStream(new File(seedPath).toPath())) {
            String seed = new String(readAll(in), StandardCharsets.UTF_8);
            store = new Store(JsonParser.parseString(seed).getAsJsonObject(), base);
        }
        Media.generate(store, filesDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", BackendServer::handle);
        server.start();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** One request, with query, form, multipart and decoded `data` fields merged into params. */
    static class Req {
        String method;
        String path;
        String rawQuery;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        byte[] body;
        HttpExchange ex;
        JsonObject member;

        String get(String key) {
            return params.get(key);
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in member; without one the call fails with -126 (forces logout in the app). */
        JsonObject me() {
            if (member == null) {
                throw new ApiError(-126, "please log in");
            }
            return member;
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req req = parse(ex);
            if (req.path.startsWith("/files/")) {
                serveFile(ex, req.path.substring(7));
                return;
            }
            if (req.path.startsWith("/oss/")) {
                Oss.handle(req);
                return;
            }
            if (req.path.startsWith("/h5/")) {
                Pages.handle(req);
                return;
            }
            Handler h = Routes.ROUTES.get(req.path);
            JsonObject out = new JsonObject();
            int code = 0;
            String message = "success";
            Object data = null;
            if (h == null) {
                code = 404;
                message = "no such path " + req.path;
            } else {
                try {
                    synchronized (store) {
                        store.asked.merge(req.path, 1, Integer::sum);
                        req.member = store.memberByToken(req.get("token"));
                        data = h.handle(req);
                    }
                } catch (ApiError e) {
                    code = e.code;
                    message = e.getMessage();
                }
            }
            if (data instanceof String && h != null && Routes.PLAIN.contains(req.path)) {
                send(ex, 200, "text/plain;charset=utf-8", ((String) data).getBytes(StandardCharsets.UTF_8));
                return;
            }
            out.addProperty("code", code);
            out.addProperty("message", message);
            out.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            out.addProperty("currentTime", System.currentTimeMillis() / 1000);
            System.out.println("[backend] " + req.method + " " + req.path + " -> " + code);
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        // No keep-alive: a connection the app's client pooled would be dead after stop()/start().
        ex.getResponseHeaders().set("Connection", "close");
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        // No kept-alive connections: a client's pooled connection would outlive a stop() and fail
        // its next call against the server started after it (the app's client does not retry).
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name.replace("..", ""));
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.ex = ex;
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.rawQuery = ex.getRequestURI().getRawQuery();
        req.body = readAll(ex.getRequestBody());
        parseForm(req.rawQuery, req.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(req, type.substring(type.indexOf("boundary=") + 9));
        } else if (type != null && type.contains("json") && req.body.length > 0) {
            mergeJson(req.params, new String(req.body, StandardCharsets.UTF_8));
        }
        String data = req.params.get("data");
        if (data != null && !data.isEmpty()) {
            mergeJson(req.params, decodeData(data));
        }
        return req;
    }

    /**
     * The app sends `data` (and sometimes the token) as Base64 of InnoSecureUtils.secureSo(json):
     * undo the Base64, and read the bytes as the JSON they carry.
     */
    static String decodeData(String data) {
        String s = data.trim();
        if (s.startsWith("{")) {
            return s;
        }
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void mergeJson(Map<String, String> params, String json) {
        if (json == null || !json.trim().startsWith("{")) {
            return;
        }
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: the fields stay as sent
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseMultipart(Req req, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] b = req.body;
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(b, sep, start);
            if (next < 0 || start >= b.length) {
                break;
            }
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                req.files.put(name, content);
                req.fileNames.put(name, fileName);
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (b[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
