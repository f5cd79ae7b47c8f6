/*
 * Part of the backend stand-in (see BackendStandIn): api/realtors/, the realtors' profiles (office
 * and contact names, colours, logo) that the app keeps as its realtor. Lists them by slug,
 * signs a realtor in with the password of their user account (the user it answers carries the profile as its
 * realtor_details), and gives a brand's terms and privacy links.
 * Also the broadcasts a signed-in realtor sends: the audiences (user types, seeded), the sent posts (paged,
 * newest first), a new post (multipart: title, body, image1 file, user_type_id, custom_manual_emails) and
 * deleting one of them. Searches the agents a new user can sign up with (by contact name, under a brokerage).
 * A post's comments are the list Store keeps for its id (HomeHandler adds them). A new post reaches its audience
 * as notifications (HomeHandler.deliver): All Clients, the realtor's clients (users of type Client with the
 * realtor's realtor_slug); Buyers, those of them with a move to a destination address; Sellers, those with a move
 * from a source address (the home they leave); and any user a custom e-mail names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class RealtorsHandler extends Endpoint {

    private static final int BROADCAST_PAGE_SIZE = 10;

    /** The audiences a broadcast can go to, from backend/seed.json. */
    private final JsonArray userTypes;
    /** Sent broadcasts, oldest first; each keeps the id of the realtor user who sent it under "sender". */
    private final List<JsonObject> broadcasts = new ArrayList<>();
    private int lastBroadcastId;
    private final HomeHandler home;

    RealtorsHandler(Store store, HomeHandler home) {
        super(store);
        this.home = home;
        try (Reader reader = new InputStreamReader(
                RealtorsHandler.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            userTypes = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("broadcast_user_types");
        } catch (IOException e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
    }

    @Override
    protected void serve(Call call) throws IOException {
        switch (call.route()) {
            case "GET realtor-list/":
                JsonArray list = new JsonArray();
                for (JsonObject realtor : store.realtorsUnder(call.query("slug"))) {
                    list.add(realtor);
                }
                call.reply(list);
                break;
            case "GET realtor-term-condition/":
                JsonArray terms = new JsonArray();
                for (JsonObject term : store.termsFor(call.query("brand_slug"), call.query("brokerage_slug"))) {
                    JsonObject urls = new JsonObject();
                    urls.add("term_condition_url", term.get("term_condition_url"));
                    urls.add("xprivacy_url", term.get("xprivacy_url"));
                    JsonObject answer = new JsonObject();
                    answer.add("term_condition_urls", urls);
                    terms.add(answer);
                }
                call.reply(terms);
                break;
            case "POST mrealtors-api/realtor_login/":
                realtorLogin(call);
                break;
            case "GET realtor-ajax-search/":
                call.reply(searchAgents(call.query("q"), call.query("brokerage_slug")));
                break;
            default:
                if (call.route().matches("(GET|POST) broadcast-post/|GET broadcast-user/|DELETE broadcast-post/\\d+/")) {
                    broadcasts(call);
                } else {
                    call.notFound();
                }
        }
    }

    /** The agents under a brokerage (or brand) whose contact name holds q, as sign-up lists them. */
    private JsonArray searchAgents(String q, String brokerageSlug) {
        String typed = q == null ? "" : q.trim().toLowerCase();
        JsonArray agents = new JsonArray();
        for (JsonObject realtor : store.realtorsUnder(brokerageSlug == null ? "" : brokerageSlug)) {
            if (realtor.get("contact_name").getAsString().toLowerCase().contains(typed)) {
                JsonObject agent = new JsonObject();
                agent.add("id", realtor.get("id"));
                agent.add("name", realtor.get("name"));
                agent.add("contact_name", realtor.get("contact_name"));
                agents.add(agent);
            }
        }
        return agents;
    }

    private synchronized void broadcasts(Call call) throws IOException {
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Authentication credentials were not provided.");
            return;
        }
        String userId = user.get("id").getAsString();
        String route = call.route();
        if (route.equals("GET broadcast-user/")) {
            call.reply(userTypes);
        } else if (route.equals("GET broadcast-post/")) {
            List<JsonObject> sent = new ArrayList<>();
            for (int i = broadcasts.size() - 1; i >= 0; i--) {
                if (broadcasts.get(i).get("sender").getAsString().equals(userId)) {
                    sent.add(broadcasts.get(i));
                }
            }
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(call.query("page")));
            } catch (NumberFormatException e) {
                // no or bad page: the first
            }
            JsonArray results = new JsonArray();
            for (int i = (page - 1) * BROADCAST_PAGE_SIZE; i < Math.min(sent.size(), page * BROADCAST_PAGE_SIZE); i++) {
                JsonObject post = sent.get(i).deepCopy();
                post.remove("sender");
                results.add(post);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", sent.size());
            answer.add("results", results);
            call.reply(answer);
        } else if (route.startsWith("POST")) {
            addBroadcast(call, userId);
        } else {
            int id = Integer.parseInt(route.replaceAll("\\D", ""));
            JsonObject found = null;
            for (JsonObject post : broadcasts) {
                if (post.get("id").getAsInt() == id && post.get("sender").getAsString().equals(userId)) {
                    found = post;
                }
            }
            if (found == null) {
                call.notFound();
            } else {
                broadcasts.remove(found);
                home.withdraw(id);
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "Post deleted successfully");
                call.reply(answer);
            }
        }
    }

    private void addBroadcast(Call call, String userId) throws IOException {
        Map<String, DocumentsHandler.Part> parts = DocumentsHandler.multipart(call);
        String title = parts.containsKey("title") ? parts.get("title").text().trim() : "";
        String body = parts.containsKey("body") ? parts.get("body").text().trim() : "";
        String typeId = parts.containsKey("user_type_id") ? parts.get("user_type_id").text().trim() : "";
        JsonObject userType = null;
        for (JsonElement type : userTypes) {
            if (type.getAsJsonObject().get("id").getAsString().equals(typeId)) {
                userType = type.getAsJsonObject();
            }
        }
        JsonArray emails = new JsonArray();
        if (parts.containsKey("custom_manual_emails")) {
            for (String email : parts.get("custom_manual_emails").text().split(",")) {
                if (!email.trim().isEmpty()) {
                    emails.add(email.trim());
                }
            }
        }
        if (body.isEmpty()) {
            call.error(400, "Body can't be empty");
            return;
        }
        if (userType == null && emails.size() == 0) {
            call.error(400, "Select who receives the broadcast");
            return;
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", ++lastBroadcastId);
        post.addProperty("sender", userId);
        post.addProperty("title", title);
        post.addProperty("body", body);
        SimpleDateFormat created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'");
        created.setTimeZone(TimeZone.getTimeZone("UTC"));
        post.addProperty("created", created.format(new Date()));
        DocumentsHandler.Part image = parts.get("image1");
        String imageUrl = "";
        if (image != null && image.fileName != null && !image.fileName.isEmpty() && image.data.length > 0) {
            String name = "broadcast-" + lastBroadcastId + "-" + image.fileName.replace(' ', '_');
            store.putMedia(name, image.data);
            imageUrl = "http://" + call.header("Host") + "/media/" + name;
        }
        post.addProperty("image1", imageUrl);
        post.addProperty("image2", "");
        JsonObject type = new JsonObject();
        if (userType != null) {
            type.addProperty("id", userType.get("id").getAsInt());
            type.addProperty("name", userType.get("name").getAsString());
        }
        post.add("user_type", type);
        post.add("custom_manual_emails", emails);
        post.add("comments", store.commentsOf(lastBroadcastId));
        broadcasts.add(post);
        JsonObject sender = store.userById(userId);
        home.deliver(post, sender, audience(userType == null ? "" : userType.get("name").getAsString(), emails, sender));
        JsonObject answer = post.deepCopy();
        answer.remove("sender");
        call.reply(answer);
    }

    /** The users a broadcast to this user type and these custom e-mails reaches (see the top of this file). */
    private List<JsonObject> audience(String userType, JsonArray emails, JsonObject sender) {
        List<JsonObject> audience = new ArrayList<>();
        for (JsonObject client : store.clientsOf(sender.get("realtor_slug").getAsString())) {
            boolean buying = false;
            boolean selling = false;
            for (JsonObject move : store.movesOf(client)) {
                buying |= move.has("destination_full_address");
                selling |= move.has("source_full_address");
            }
            if (userType.equals("All Clients") || userType.equals("Buyers") && buying || userType.equals("Sellers") && selling) {
                audience.add(client);
            }
        }
        for (JsonElement email : emails) {
            JsonObject user = store.userByEmail(email.getAsString());
            if (user != null && !audience.contains(user)) {
                audience.add(user);
            }
        }
        return audience;
    }

    private void realtorLogin(Call call) throws IOException {
        JsonObject user = store.userByEmail(call.field("email_id"));
        JsonObject realtor = user == null || !"Realtor".equals(user.get("user_type").getAsString()) ? null
                : store.realtor("slug", user.get("realtor_slug").getAsString());
        if (realtor == null || !realtor.get("brokerage_slug").getAsString().equals(call.field("brokerage_slug"))) {
            call.error(400, "Email provided is Not exists with brokerage");
        } else if (!user.get("password").getAsString().equals(call.field("password"))) {
            call.error(400, "Invalid password");
        } else {
            JsonObject profile = realtor.deepCopy();
            JsonObject account = new JsonObject();
            for (String field : new String[] {"id", "first_name", "last_name", "email", "phone", "client_type"}) {
                account.add(field, user.get(field));
            }
            account.addProperty("token", store.newToken(user));
            account.add("realtor_details", realtor);
            profile.add("user", account);
            call.reply(profile);
        }
    }
}
