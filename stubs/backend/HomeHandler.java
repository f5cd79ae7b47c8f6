/*
 * Part of the backend stand-in (see BackendStandIn): what the home screens read for the signed-in
 * user (the Authorization token names the user).
 * - api/realtors/realtor-user-notification/: the user's notifications (realtor posts and
 *   reminders), newest first, ten a page, filtered by type, to posts with comments
 *   (commented_posts "1") or to posts without (commented_posts "0"); each one about a post carries
 *   the api_url of that post's detail (realtor-user-notification/<id>/post/), which gives the post
 *   with its comments: wrapped as {"post": ...} for a client, the post itself for a realtor;
 * - api/move/current-project-api/: the user's current projects, i.e. the appointment requests the
 *   user has sent to vendors (VendorsHandler keeps them) grouped by category;
 * - api/checklist/checklist-api/: the move checklist (items seeded from backend/seed.json) with each
 *   move's progress per item, and the progress an item is set to;
 * - api/move/move-homeownership-reminder: the user's homeownership reminders (seeded) and a
 *   reminder's date or done state set by the user;
 * - api/realtors/broadcast-post-comments/ and broadcast-post-comments-reply/: a comment on a post
 *   (form fields post, comments), a reply to a comment (form fields comments = the comment id,
 *   reply), and deleting one's own comment or reply by id. They are kept with the post (Store), so
 *   the post detail above and a notification's comments_count show them; comments are seeded from
 *   backend/seed.json's post_comments.
 * A realtor's broadcast (RealtorsHandler) reaches each user of its audience as a realtor-post notification shaped
 * like the seeded ones, about the broadcast's post; deleting the broadcast takes those notifications away.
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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class HomeHandler extends Endpoint {

    /** The contexts this handler serves; its routes are the paths below "/api/". */
    static final String[] CONTEXTS = {"/api/realtors/realtor-user-notification/", "/api/move/current-project-api/",
        "/api/checklist/checklist-api/", "/api/move/move-homeownership-reminder",
        "/api/realtors/broadcast-post-comments/", "/api/realtors/broadcast-post-comments-reply/"};

    private static final int PAGE_SIZE = 10;

    private final VendorsHandler vendors;
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> checklist = new ArrayList<>();
    private final List<JsonObject> reminderTemplates = new ArrayList<>();
    /** Checklist progress (percent) by move id, then item id. */
    private final Map<String, Map<String, Integer>> progress = new HashMap<>();
    /** Each user's reminders, made from the seeded ones on first use, by user id. */
    private final Map<String, List<JsonObject>> reminders = new HashMap<>();
    private int lastNotificationId;

    HomeHandler(Store store, VendorsHandler vendors) {
        super(store);
        this.vendors = vendors;
        try (Reader reader = new InputStreamReader(
                HomeHandler.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            addAll(notifications, seed.getAsJsonArray("notifications"));
            for (JsonObject notification : notifications) {
                lastNotificationId = Math.max(lastNotificationId, notification.get("id").getAsInt());
            }
            addAll(checklist, seed.getAsJsonArray("checklist"));
            addAll(reminderTemplates, seed.getAsJsonArray("homeownership_reminders"));
            for (JsonObject notification : notifications) {
                if (notification.has("post")) {
                    store.commentsOf(notification.getAsJsonObject("post").get("id").getAsInt());
                }
            }
            for (JsonElement element : seed.getAsJsonArray("post_comments")) {
                JsonObject comment = element.getAsJsonObject();
                store.addComment(comment.get("post").getAsInt(), store.userById(comment.get("user").getAsString()),
                        comment.get("comments").getAsString(), comment.get("created").getAsString(), comment.get("id").getAsInt());
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
    }

    private static void addAll(List<JsonObject> list, JsonArray items) {
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
    }

    /** Gives each recipient a notification of the broadcast post the realtor (sender) has added. */
    synchronized void deliver(JsonObject post, JsonObject sender, List<JsonObject> recipients) {
        for (JsonObject recipient : recipients) {
            JsonObject notification = new JsonObject();
            notification.addProperty("id", ++lastNotificationId);
            notification.add("user", recipient.get("id"));
            notification.addProperty("type", "Notification");
            notification.addProperty("is_active", true);
            notification.addProperty("is_expired", false);
            notification.addProperty("is_reply_or_comment", false);
            notification.add("created", post.get("created"));
            notification.addProperty("comments_count", "0");
            JsonObject body = new JsonObject();
            body.add("title", post.get("title"));
            body.add("body", post.get("body"));
            body.addProperty("icon", "");
            notification.add("body", body);
            JsonObject createdBy = new JsonObject();
            createdBy.addProperty("full_name", sender.get("first_name").getAsString() + " " + sender.get("last_name").getAsString());
            createdBy.addProperty("image_url", "");
            notification.add("created_by", createdBy);
            JsonObject about = new JsonObject();
            about.add("id", post.get("id"));
            about.add("image1", post.get("image1"));
            notification.add("post", about);
            notifications.add(notification);
        }
    }

    /** Takes away the notifications about a deleted broadcast post. */
    synchronized void withdraw(int postId) {
        notifications.removeIf(n -> n.has("post") && n.getAsJsonObject("post").get("id").getAsInt() == postId);
    }

    @Override
    protected synchronized void serve(Call call) throws IOException {
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
            return;
        }
        String route = call.routeUnder("/api/");
        String percentage = "PATCH checklist/checklist-api/";
        if (route.startsWith(percentage) && route.endsWith("/update-checklist-percentage/")) {
            setProgress(call, route.substring(percentage.length(), route.length() - "/update-checklist-percentage/".length()));
            return;
        }
        String postDetail = "GET realtors/realtor-user-notification/";
        if (route.startsWith(postDetail) && route.endsWith("/post/") && route.length() > postDetail.length() + "/post/".length()) {
            postDetail(call, user, route.substring(postDetail.length(), route.length() - "/post/".length()));
            return;
        }
        if (route.matches("POST realtors/broadcast-post-comments(-reply)?/|DELETE realtors/broadcast-post-comments(-reply)?/\\d+/")) {
            comments(call, user, route);
            return;
        }
        switch (route) {
            case "GET realtors/realtor-user-notification/":
                notifications(call, user);
                break;
            case "GET move/current-project-api/":
                call.reply(currentProjects(user));
                break;
            case "GET checklist/checklist-api/get-checklist-by-move/":
                checklist(call);
                break;
            case "GET move/move-homeownership-reminder":
                JsonArray list = new JsonArray();
                for (JsonObject reminder : remindersOf(user)) {
                    list.add(reminder);
                }
                call.reply(list);
                break;
            case "POST move/move-homeownership-reminder":
                setReminder(call, user);
                break;
            default:
                call.notFound();
        }
    }

    private void notifications(Call call, JsonObject user) throws IOException {
        int page;
        try {
            page = Integer.parseInt(call.query("page"));
        } catch (NumberFormatException e) {
            call.error(400, "Invalid page.");
            return;
        }
        String type = call.query("type");
        String commentedPosts = call.query("commented_posts");
        boolean commented = "true".equalsIgnoreCase(commentedPosts) || "1".equals(commentedPosts);
        boolean uncommented = "false".equalsIgnoreCase(commentedPosts) || "0".equals(commentedPosts);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notification : notifications) {
            boolean withComments = notification.has("post")
                    ? store.commentsOf(notification.getAsJsonObject("post").get("id").getAsInt()).size() > 0
                    : notification.get("is_reply_or_comment").getAsBoolean();
            if (notification.get("user").getAsString().equals(user.get("id").getAsString())
                    && (type == null || type.isEmpty() || type.equals("All") || type.equals(notification.get("type").getAsString()))
                    && (!commented || withComments) && (!uncommented || !withComments)) {
                found.add(notification);
            }
        }
        found.sort(Comparator.comparing((JsonObject n) -> n.get("created").getAsString()).reversed());
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || (from >= found.size() && page > 1)) {
            call.error(404, "Invalid page.");
            return;
        }
        JsonArray results = new JsonArray();
        for (JsonObject notification : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
            JsonObject result = notification.deepCopy();
            if (notification.has("post")) {
                result.addProperty("comments_count", String.valueOf(
                        store.commentsOf(notification.getAsJsonObject("post").get("id").getAsInt()).size()));
                result.addProperty("api_url", "api/realtors/realtor-user-notification/" + notification.get("id").getAsString() + "/post/");
            }
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.add("results", results);
        call.reply(answer);
    }

    /** The post a notification of the user is about, with its comments and their replies. */
    private void postDetail(Call call, JsonObject user, String notificationId) throws IOException {
        JsonObject post = null;
        for (JsonObject notification : notifications) {
            if (notification.get("id").getAsString().equals(notificationId) && notification.has("post")
                    && notification.get("user").getAsString().equals(user.get("id").getAsString())) {
                post = notification.getAsJsonObject("post").deepCopy();
            }
        }
        if (post == null) {
            call.error(404, "Post not found.");
            return;
        }
        post.add("comments", store.commentsOf(post.get("id").getAsInt()).deepCopy());
        if (user.has("user_type") && "Realtor".equals(user.get("user_type").getAsString())) {
            call.reply(post);
        } else {
            JsonObject answer = new JsonObject();
            answer.add("post", post);
            call.reply(answer);
        }
    }

    /** Adds a comment or a reply, or deletes the user's own comment or reply (route ends with its id). */
    private void comments(Call call, JsonObject user, String route) throws IOException {
        boolean reply = route.contains("-reply/");
        SimpleDateFormat now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'");
        now.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (route.startsWith("POST")) {
            String text = call.field(reply ? "reply" : "comments");
            int id;
            try {
                id = Integer.parseInt(call.field(reply ? "comments" : "post"));
            } catch (NumberFormatException e) {
                call.error(400, reply ? "Invalid comment." : "Invalid post.");
                return;
            }
            JsonObject comment = reply ? store.comment(id) : null;
            if (text == null || text.trim().isEmpty()) {
                call.error(400, reply ? "Reply can't be empty" : "Comment can't be empty");
            } else if (reply ? comment == null : !store.hasPost(id)) {
                call.error(404, reply ? "Comment not found." : "Post not found.");
            } else if (reply) {
                call.reply(store.addReply(comment, user, text.trim(), now.format(new Date())));
            } else {
                call.reply(store.addComment(id, user, text.trim(), now.format(new Date()), null));
            }
            return;
        }
        int id = Integer.parseInt(route.replaceAll("\\D", ""));
        JsonObject comment = reply ? store.commentWithReply(id) : store.comment(id);
        JsonObject item = comment;
        if (reply && comment != null) {
            for (JsonElement candidate : comment.getAsJsonArray("replies")) {
                if (candidate.getAsJsonObject().get("id").getAsInt() == id) {
                    item = candidate.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            call.error(404, reply ? "Reply not found." : "Comment not found.");
        } else if (!item.getAsJsonObject("user").get("email").getAsString().equals(user.get("email").getAsString())) {
            call.error(403, "You can only delete your own " + (reply ? "reply." : "comment."));
        } else {
            if (reply) {
                comment.getAsJsonArray("replies").remove(item);
            } else {
                store.removeComment(comment);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message", reply ? "Reply deleted successfully" : "Comment deleted successfully");
            call.reply(answer);
        }
    }

    /** One project a category: its requests, the latest request's date and the vendors asked. */
    private JsonArray currentProjects(JsonObject user) {
        Map<String, JsonObject> projects = new LinkedHashMap<>();
        for (JsonObject appointment : vendors.appointmentsOf(user)) {
            String categoryId = appointment.get("category_id").getAsString();
            JsonObject project = projects.get(categoryId);
            if (project == null) {
                project = new JsonObject();
                project.addProperty("category_id", categoryId);
                project.add("category", appointment.get("category"));
                project.add("address", appointment.get("address"));
                project.add("created", appointment.get("created"));
                project.add("move_vendor_data", new JsonArray());
                projects.put(categoryId, project);
            }
            project.getAsJsonArray("move_vendor_data").add(appointment);
            String date = appointment.get("date").getAsString();
            if (!project.has("appointment_date") || project.get("appointment_date").getAsString().compareTo(date) < 0) {
                project.addProperty("appointment_date", date);
            }
            project.addProperty("vendor_count", project.getAsJsonArray("move_vendor_data").size());
        }
        JsonArray list = new JsonArray();
        for (JsonObject project : projects.values()) {
            list.add(project);
        }
        return list;
    }

    private void checklist(Call call) throws IOException {
        String moveId = call.query("move_id");
        if (moveId == null || moveId.isEmpty()) {
            call.error(400, "move_id is required");
            return;
        }
        boolean mustDo = "true".equalsIgnoreCase(call.query("must_do"));
        Map<String, Integer> moveProgress = progress.getOrDefault(moveId, new HashMap<>());
        JsonArray list = new JsonArray();
        for (JsonObject item : checklist) {
            if (mustDo && !"true".equals(item.get("must_do").getAsString())) {
                continue;
            }
            JsonObject answer = item.deepCopy();
            int done = moveProgress.getOrDefault(item.get("id").getAsString(), 0);
            answer.addProperty("id", moveId + "-" + item.get("id").getAsString());
            answer.addProperty("completed_percentage", String.valueOf(done));
            answer.addProperty("is_completed", done >= 100);
            list.add(answer);
        }
        call.reply(list);
    }

    /** The move checklist id is "move id-item id", as the checklist answer gives it. */
    private void setProgress(Call call, String moveChecklistId) throws IOException {
        int dash = moveChecklistId.lastIndexOf('-');
        String itemId = dash < 0 ? "" : moveChecklistId.substring(dash + 1);
        JsonObject item = null;
        for (JsonObject candidate : checklist) {
            if (candidate.get("id").getAsString().equals(itemId)) {
                item = candidate;
            }
        }
        JsonObject body = call.json();
        if (item == null) {
            call.error(404, "Checklist item not found.");
        } else if (!body.has("completed_percentage") || body.get("completed_percentage").getAsInt() < 0
                || body.get("completed_percentage").getAsInt() > 100) {
            call.error(400, "completed_percentage must be 0 to 100");
        } else {
            progress.computeIfAbsent(moveChecklistId.substring(0, dash), k -> new HashMap<>())
                    .put(itemId, body.get("completed_percentage").getAsInt());
            call.reply(new JsonObject());
        }
    }

    private List<JsonObject> remindersOf(JsonObject user) {
        return reminders.computeIfAbsent(user.get("id").getAsString(), id -> {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject template : reminderTemplates) {
                JsonObject reminder = new JsonObject();
                reminder.add("id", template.get("id"));
                reminder.addProperty("is_completed", false);
                reminder.addProperty("is_active", true);
                reminder.add("reminder", template);
                own.add(reminder);
            }
            return own;
        });
    }

    /** Sets a reminder's time (its date) and done state, by the reminder id the request gives. */
    private void setReminder(Call call, JsonObject user) throws IOException {
        JsonObject request = call.json();
        JsonObject reminder = null;
        for (JsonObject candidate : remindersOf(user)) {
            if (request.has("id") && candidate.get("id").getAsInt() == request.get("id").getAsInt()) {
                reminder = candidate;
            }
        }
        if (reminder == null) {
            call.error(404, "Reminder not found.");
            return;
        }
        reminder.addProperty("is_completed", request.has("is_completed") && request.get("is_completed").getAsBoolean());
        if (request.has("time") && !request.get("time").isJsonNull()) {
            reminder.add("time", request.get("time"));
            reminder.add("reminder_datetime", request.get("time"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Reminder updated successfully");
        call.reply(answer);
    }
}
