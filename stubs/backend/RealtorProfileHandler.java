/*
 * Part of the backend stand-in (see BackendStandIn): api/realtors/realtor-profile/{realtor_id}/, the
 * realtor editing their own profile (PATCH, multipart: the photo as "contact_logo", and the
 * "address" and "contact_name" fields), and media/, where the uploaded photos are served from.
 * Only the realtor's own user account (Authorization "token <value>") may change the profile.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class RealtorProfileHandler implements HttpHandler {

    private final Store store;

    RealtorProfileHandler(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Endpoint.Call call = new Endpoint.Call(exchange);
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/") && exchange.getRequestMethod().equals("GET")) {
                serveMedia(exchange, call, path.substring("/media/".length()));
            } else if (exchange.getRequestMethod().equals("PATCH")) {
                update(exchange, call, path.substring(exchange.getHttpContext().getPath().length()).replace("/", ""));
            } else {
                call.notFound();
            }
        } catch (RuntimeException e) {
            call.error(500, "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private void update(HttpExchange exchange, Endpoint.Call call, String realtorId) throws IOException {
        JsonObject realtor = store.realtor("id", realtorId);
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (realtor == null) {
            call.notFound();
            return;
        }
        if (user == null || !"Realtor".equals(user.get("user_type").getAsString())
                || !user.get("realtor_slug").getAsString().equals(realtor.get("slug").getAsString())) {
            call.error(401, "Invalid token.");
            return;
        }
        Map<String, Part> parts = parts(exchange);
        Part photo = parts.get("contact_logo");
        if (photo != null && photo.bytes.length > 0) {
            String name = "realtor-" + realtorId + "-" + System.nanoTime() + extension(photo.fileName);
            store.putMedia(name, photo.bytes);
            realtor.addProperty("contact_logo", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/" + name);
        }
        for (String field : new String[] {"address", "contact_name"}) {
            if (parts.containsKey(field)) {
                realtor.addProperty(field, new String(parts.get(field).bytes, StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = realtor.deepCopy();
        JsonObject account = new JsonObject();
        for (String field : new String[] {"id", "first_name", "last_name", "email", "phone", "client_type", "token"}) {
            account.add(field, user.get(field));
        }
        answer.add("user", account);
        call.reply(answer);
    }

    private void serveMedia(HttpExchange exchange, Endpoint.Call call, String name) throws IOException {
        byte[] bytes = store.media(name);
        if (bytes == null) {
            call.notFound();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    private static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, Part> parts(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = readAll(exchange.getRequestBody());
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headersEnd = indexOf(body, crlf2, headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            part.fileName = attribute(headers, "filename");
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
