/*
 * Part of the backend stand-in (see BackendStandIn): the server's data, in memory, seeded from
 * backend/seed.json on the class path. Handlers look things up here by the keys a request gives.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Store {

    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> realtors = new ArrayList<>();
    /** Terms-of-use and privacy links, by brand. */
    private final List<JsonObject> terms = new ArrayList<>();
    /** Uploaded files (realtor photos), by name. */
    private final Map<String, byte[]> media = new HashMap<>();
    /** One-time codes not yet used, by email. */
    private final Map<String, String> codes = new HashMap<>();
    /** Mails sent, by address. */
    private final Map<String, List<String>> outbox = new HashMap<>();
    /** Moves (addresses of a user's move), devices registered for push. */
    private final List<JsonObject> moves = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final Random random = new Random();
    private int lastUserId;
    private int lastMoveId;
    /** The comments of each post (broadcast posts, posts notifications are about) by post id; each comment keeps its replies. */
    private final Map<Integer, JsonArray> postComments = new HashMap<>();
    private int lastCommentId;
    private int lastReplyId;

    static Store seeded() {
        Store store = new Store();
        try (Reader reader = new InputStreamReader(
                Store.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement realtor : seed.getAsJsonArray("realtors")) {
                store.realtors.add(realtor.getAsJsonObject());
            }
            for (JsonElement term : seed.getAsJsonArray("terms")) {
                store.terms.add(term.getAsJsonObject());
            }
            for (JsonElement user : seed.getAsJsonArray("users")) {
                store.addUser(user.getAsJsonObject());
            }
            for (JsonElement element : seed.getAsJsonArray("moves")) {
                JsonObject move = element.getAsJsonObject();
                JsonObject user = store.userById(move.remove("user_id").getAsString());
                move.add("assigned_concierge", AccountsHandler.concierge(store.realtor("slug", user.get("realtor_slug").getAsString())));
                store.addMove(user, move);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
        return store;
    }

    /** Stores a user, giving it an id if it has none and the hash code that names it in links. */
    synchronized JsonObject addUser(JsonObject user) {
        if (!user.has("id")) {
            user.addProperty("id", String.valueOf(lastUserId + 1));
        }
        lastUserId = Math.max(lastUserId, Integer.parseInt(user.get("id").getAsString()));
        user.addProperty("hash_code", randomHex(16));
        users.add(user);
        return user;
    }

    synchronized JsonObject userByEmail(String email) {
        for (JsonObject user : users) {
            if (email != null && user.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    synchronized JsonObject userById(String id) {
        for (JsonObject user : users) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The users of type Client whose realtor has this slug. */
    synchronized List<JsonObject> clientsOf(String realtorSlug) {
        List<JsonObject> clients = new ArrayList<>();
        for (JsonObject user : users) {
            if ("Client".equals(user.get("user_type").getAsString()) && realtorSlug.equals(user.get("realtor_slug").getAsString())) {
                clients.add(user);
            }
        }
        return clients;
    }

    synchronized JsonObject userByHash(String hashCode) {
        for (JsonObject user : users) {
            if (user.get("hash_code").getAsString().equals(hashCode)) {
                return user;
            }
        }
        return null;
    }

    /** The user an Authorization header ("token <value>") names, or null. */
    synchronized JsonObject userByToken(String authorization) {
        if (authorization == null || !authorization.startsWith("token ")) {
            return null;
        }
        String token = authorization.substring("token ".length());
        for (JsonObject user : users) {
            if (user.has("token") && user.get("token").getAsString().equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** The terms links of a brand, or of the brand a brokerage belongs to. */
    synchronized List<JsonObject> termsFor(String brandSlug, String brokerageSlug) {
        String brand = brandSlug;
        if (brand == null && brokerageSlug != null) {
            for (JsonObject realtor : realtors) {
                if (realtor.get("brokerage_slug").getAsString().equals(brokerageSlug)) {
                    brand = realtor.get("brand_slug").getAsString();
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject term : terms) {
            if (term.get("brand_slug").getAsString().equals(brand)) {
                found.add(term);
            }
        }
        return found;
    }

    /** Stores a move for the user, giving it the next id if it has none, and a hash code. */
    synchronized JsonObject addMove(JsonObject user, JsonObject move) {
        if (!move.has("id")) {
            move.addProperty("id", lastMoveId + 1);
        }
        lastMoveId = Math.max(lastMoveId, move.get("id").getAsInt());
        move.addProperty("hash_code", randomHex(16));
        move.addProperty("user_id", user.get("id").getAsString());
        moves.add(move);
        return move;
    }

    synchronized List<JsonObject> movesOf(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject move : moves) {
            if (move.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                found.add(move);
            }
        }
        return found;
    }

    /** The user's move with this id, or null. */
    synchronized JsonObject moveOf(JsonObject user, String id) {
        for (JsonObject move : movesOf(user)) {
            if (move.get("id").getAsString().equals(id)) {
                return move;
            }
        }
        return null;
    }

    /** Registers a device for the user's pushes; a registration id already known is moved to this user. */
    synchronized JsonObject addDevice(JsonObject user, JsonObject device) {
        devices.removeIf(d -> d.get("registration_id").getAsString().equals(device.get("registration_id").getAsString()));
        device.addProperty("id", String.valueOf(devices.size() + 1));
        device.addProperty("user_id", user.get("id").getAsString());
        devices.add(device);
        return device;
    }

    synchronized List<JsonObject> devicesOf(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject device : devices) {
            if (device.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                found.add(device);
            }
        }
        return found;
    }

    /** Deletes a user's account. */
    synchronized void removeUser(JsonObject user) {
        users.remove(user);
    }

    synchronized void putMedia(String name, byte[] bytes) {
        media.put(name, bytes);
    }

    synchronized byte[] media(String name) {
        return media.get(name);
    }

    /** The realtor whose field (e.g. "slug" or "id") has the value. */
    synchronized JsonObject realtor(String field, String value) {
        for (JsonObject realtor : realtors) {
            if (realtor.get(field).getAsString().equals(value)) {
                return realtor;
            }
        }
        return null;
    }

    /** The realtors under a slug: the realtor's own (or its site name), its brokerage's or its brand's. */
    synchronized List<JsonObject> realtorsUnder(String slug) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject realtor : realtors) {
            if (realtor.get("slug").getAsString().equals(slug) || realtor.get("site_name").getAsString().equals(slug)
                    || realtor.get("brokerage_slug").getAsString().equals(slug)
                    || realtor.get("brand_slug").getAsString().equals(slug)) {
                found.add(realtor);
            }
        }
        return found;
    }

    /** Gives the user a new session token, the value the app sends as "token <value>". */
    synchronized String newToken(JsonObject user) {
        String token = randomHex(20);
        user.addProperty("token", token);
        return token;
    }

    /** Makes a six-digit one-time code for the address and mails it there. */
    synchronized void sendCode(String email) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(email.toLowerCase(), code);
        mail(email, "Your verification code is " + code);
    }

    /** True when the code is the one last sent to the address; a code works once. */
    synchronized boolean useCode(String email, String code) {
        String key = email == null ? "" : email.toLowerCase();
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    synchronized void mail(String email, String text) {
        outbox.computeIfAbsent(email.toLowerCase(), k -> new ArrayList<>()).add(text);
    }

    synchronized List<String> mailsTo(String email) {
        return new ArrayList<>(outbox.getOrDefault(email.toLowerCase(), new ArrayList<>()));
    }

    private String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }

    /** The comments of a post, an empty list for a post not commented yet (which makes the post known). */
    synchronized JsonArray commentsOf(int postId) {
        return postComments.computeIfAbsent(postId, id -> new JsonArray());
    }

    synchronized boolean hasPost(int postId) {
        return postComments.containsKey(postId);
    }

    /** Stores a comment by the user on a known post, with the next id unless it has one (seeded). */
    synchronized JsonObject addComment(int postId, JsonObject user, String text, String created, Integer id) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id != null ? id : lastCommentId + 1);
        lastCommentId = Math.max(lastCommentId, comment.get("id").getAsInt());
        comment.addProperty("post", postId);
        comment.addProperty("comments", text);
        comment.addProperty("created", created);
        comment.add("user", author(user));
        comment.add("replies", new JsonArray());
        commentsOf(postId).add(comment);
        return comment;
    }

    /** The comment of that id on any post, or null. */
    synchronized JsonObject comment(int commentId) {
        for (JsonArray comments : postComments.values()) {
            for (JsonElement comment : comments) {
                if (comment.getAsJsonObject().get("id").getAsInt() == commentId) {
                    return comment.getAsJsonObject();
                }
            }
        }
        return null;
    }

    synchronized void removeComment(JsonObject comment) {
        commentsOf(comment.get("post").getAsInt()).remove(comment);
    }

    synchronized JsonObject addReply(JsonObject comment, JsonObject user, String text, String created) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", ++lastReplyId);
        reply.addProperty("reply", text);
        reply.addProperty("created", created);
        reply.add("user", author(user));
        comment.getAsJsonArray("replies").add(reply);
        return reply;
    }

    /** The comment a reply of that id belongs to, or null. */
    synchronized JsonObject commentWithReply(int replyId) {
        for (JsonArray comments : postComments.values()) {
            for (JsonElement comment : comments) {
                for (JsonElement reply : comment.getAsJsonObject().getAsJsonArray("replies")) {
                    if (reply.getAsJsonObject().get("id").getAsInt() == replyId) {
                        return comment.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** Who wrote a comment or reply, as the app reads it (names, email, photo). */
    private static JsonObject author(JsonObject user) {
        JsonObject author = new JsonObject();
        author.add("first_name", user.get("first_name"));
        author.add("last_name", user.get("last_name"));
        author.addProperty("full_name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
        author.add("email", user.get("email"));
        author.addProperty("image_url", "");
        return author;
    }
}
