/*
 * Serves requests on a pool of four threads. A POST to a registered route has its JSON body parsed
 * and passed to that route, and the route's result or its Refusal message goes back in the
 * code/msg/data envelope with status 200. Any other request trims its path one segment at a time
 * to the longest registered page prefix, so /media/1/2/3.mp4 reaches the /media page. No page, or
 * a null Content, gives 404, while a page's Refusal or any runtime exception, unparsable JSON
 * included, gives 400 with the message as plain text.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's backend, which can't be had here: a small in-memory HTTP server on
 * 127.0.0.1, seeded from stubs/seed.json. API paths take the JSON body that ReaderParams makes and
 * answer {"code":0,"msg":"","data":…}; a refusal answers a non-zero code with a readable msg.
 * GET /stub/code is the stand-in's own, for tests and tries (codes sent by mail or SMS). GET paths
 * serve pages, images and media.
 */
public class ApiServer {
    public static final Gson GSON = new Gson();
    public final State state;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();

    public interface Route {
        Object handle(Call call) throws Refusal;
    }

    public interface Page {
        // Answers the bytes for a GET path and its query; null is a 404.
        Content get(String path, Map<String, String> query) throws Refusal;
    }

    public static class Content {
        public final String type;
        public final byte[] bytes;

        public Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        public static Content html(String html) {
            return new Content("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    /**
     * One API call: its JSON body and the user its token names.
     */
    public class Call {
        public final JsonObject body;

        Call(JsonObject body) {
            this.body = body;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public long num(String key) {
            String s = str(key);
            return s.isEmpty() ? 0 : Long.parseLong(s);
        }

        public State.User user() {
            return state.byToken(str("token"));
        }

        public State.User requireUser() throws Refusal {
            State.User user = user();
            if (user == null) {
                throw new Refusal("Please log in first");
            }
            return user;
        }

        public String baseUrl() {
            return ApiServer.this.baseUrl();
        }
    }

    public ApiServer(int port) throws IOException {
        state = State.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        page("/stub/code", (path, query) -> new Content("text/plain", String.valueOf(state.code(query.get("to"))).getBytes(StandardCharsets.UTF_8)));
        page("/static", (path, query) -> path.endsWith(".png")
                ? new Content("image/png", java.util.Base64.getDecoder().decode(state.seed.get("cover_png_base64").getAsString()))
                : Content.html("<html><head><title>" + path.substring(8) + "</title></head><body><h1>" + path.substring(8) + "</h1></body></html>"));
        // Media of each chapter and source: /media/<video_id>/<source_id>/<chapter_id>.mp4
        page("/media", (path, query) -> {
            String[] ids = path.split("[/.]");
            JsonObject video = ids.length == 6 && ids[2].matches("\\d+") && ids[5].equals("mp4") ? state.video(Long.parseLong(ids[2])) : null;
            return video == null || State.part(video, "sources", ids[3]) == null || State.part(video, "chapters", ids[4]) == null ? null
                    : new Content("video/mp4", java.util.Base64.getDecoder().decode(state.seed.get("media_base64").getAsString()));
        });
        Routes.registerAll(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod()) && routes.containsKey(path)) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonObject answer = new JsonObject();
                try {
                    Object data = routes.get(path).handle(new Call(body));
                    answer.addProperty("code", 0);
                    answer.addProperty("msg", "");
                    answer.add("data", GSON.toJsonTree(data));
                } catch (Refusal refusal) {
                    answer.addProperty("code", 1);
                    answer.addProperty("msg", refusal.getMessage());
                }
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String prefix = path;
            while (!pages.containsKey(prefix) && prefix.lastIndexOf('/') > 0) {
                prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            }
            Content content = pages.containsKey(prefix) ? pages.get(prefix).get(path, query(uri.getRawQuery())) : null;
            if (content == null) {
                send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, content.type, content.bytes);
            }
        } catch (Refusal | RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("API stand-in listening on " + server.baseUrl());
    }
}
