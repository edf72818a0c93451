/*
 * Stand-in for the product's log-collection server, which can't be had here. It listens on
 * 127.0.0.1 at a free port, takes the authentication keys it accepts when it starts, and keeps
 * each accepted post (its JSON parsed) so the caller can read it back.
 *
 *   POST <base>/log/action, POST <base>/blackhole/<app>: 201 when X-Authentication-Lorrara is an
 *       accepted key and the body is JSON, 401 for another key, 400 for a body that is not JSON.
 *   GET <base>/log/authenticationkey: 200 {"isAvailable": whether the key is accepted}.
 */
package logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class LogServer {

    /** One accepted post. */
    public static final class Post {
        public final String path;
        public final String deviceKey;
        public final Object json;

        Post(String path, String deviceKey, Object json) {
            this.path = path;
            this.deviceKey = deviceKey;
            this.json = json;
        }
    }

    private final List<String> keys;
    private final List<Post> posts = new ArrayList<Post>();
    private final HttpServer server;

    public LogServer(String... acceptedKeys) throws IOException {
        keys = Arrays.asList(acceptedKeys);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/log/action", this::post);
        server.createContext("/blackhole/", this::post);
        server.createContext("/log/authenticationkey", this::checkKey);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Post> posts() {
        return new ArrayList<Post>(posts);
    }

    public void stop() {
        server.stop(0);
    }

    private void post(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!keys.contains(exchange.getRequestHeaders().getFirst("X-Authentication-Lorrara"))) {
            answer(exchange, 401, "");
        } else {
            try {
                Object json = new JSONTokener(body).nextValue();
                synchronized (this) {
                    posts.add(new Post(exchange.getRequestURI().getPath(),
                            exchange.getRequestHeaders().getFirst("X-Authentication-Device"), json));
                }
                answer(exchange, 201, "");
            } catch (JSONException e) {
                answer(exchange, 400, "");
            }
        }
    }

    private void checkKey(HttpExchange exchange) throws IOException {
        boolean accepted = keys.contains(exchange.getRequestHeaders().getFirst("X-Authentication-Lorrara"));
        try {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            answer(exchange, 200, new JSONObject().put("isAvailable", accepted).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
