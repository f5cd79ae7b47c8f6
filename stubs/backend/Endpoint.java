/*
 * Part of the backend stand-in (see BackendStandIn): the base of its handlers. It reads a request
 * as ApiService sends it (query, form fields, JSON body, Authorization header) and writes JSON
 * answers; errors carry the body the app reads as com.melnerex.zalvarix.model.APIError.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

abstract class Endpoint implements HttpHandler {

    static final Gson GSON = new Gson();

    protected final Store store;

    Endpoint(Store store) {
        this.store = store;
    }

    /** Answers one call; call.route() is "METHOD path-below-the-handler's-context". */
    protected abstract void serve(Call call) throws IOException;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            serve(call);
        } catch (RuntimeException e) {
            call.error(500, "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    /** What answers a path no handler serves. */
    static final class NotFound extends Endpoint {
        NotFound(Store store) {
            super(store);
        }

        @Override
        protected void serve(Call call) throws IOException {
            call.notFound();
        }
    }

    static final class Call {
        private final HttpExchange exchange;
        private final Map<String, String> query;
        private Map<String, String> form;
        private String body;
        private byte[] raw;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.query = parse(exchange.getRequestURI().getRawQuery());
        }

        String route() {
            String path = exchange.getRequestURI().getPath();
            return exchange.getRequestMethod() + " " + path.substring(exchange.getHttpContext().getPath().length());
        }

        /** "METHOD path-below-base", for a handler that serves several contexts under one base. */
        String routeUnder(String base) {
            String path = exchange.getRequestURI().getPath();
            return exchange.getRequestMethod() + " " + (path.startsWith(base) ? path.substring(base.length()) : path);
        }

        /** The path of the context the handler was registered under, e.g. "/api/services/". */
        String context() {
            return exchange.getHttpContext().getPath();
        }

        String query(String name) {
            return query.get(name);
        }

        /** A field of a form-urlencoded body. */
        String field(String name) throws IOException {
            if (form == null) {
                form = parse(body());
            }
            return form.get(name);
        }

        JsonObject json() throws IOException {
            return JsonParser.parseString(body()).getAsJsonObject();
        }

        com.google.gson.JsonArray jsonArray() throws IOException {
            return JsonParser.parseString(body()).getAsJsonArray();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        void reply(JsonElement json) throws IOException {
            send(200, json);
        }

        void error(int status, String message) throws IOException {
            JsonObject error = new JsonObject();
            error.addProperty("errorMsg", message);
            error.addProperty("message", message);
            error.addProperty("code", status);
            error.addProperty("description", message);
            send(status, error);
        }

        void notFound() throws IOException {
            error(404, "Not found");
        }

        private void send(int status, JsonElement json) throws IOException {
            byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private String body() throws IOException {
            if (body == null) {
                body = new String(rawBody(), StandardCharsets.UTF_8);
            }
            return body;
        }

        /** The request body as sent (a multipart upload carries file bytes). */
        byte[] rawBody() throws IOException {
            if (raw == null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                raw = bytes.toByteArray();
            }
            return raw;
        }

        /** Answers with a status and no body (e.g. 204 after a delete). */
        void empty(int status) throws IOException {
            exchange.sendResponseHeaders(status, -1);
        }

        /** Answers with raw bytes of the given content type (a stored file). */
        void bytes(String contentType, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        private static Map<String, String> parse(String encoded) {
            Map<String, String> values = new HashMap<>();
            if (encoded == null || encoded.isEmpty()) {
                return values;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return values;
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
