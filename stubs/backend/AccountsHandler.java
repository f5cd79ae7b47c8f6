/*
 * Part of the backend stand-in (see BackendStandIn): api/accounts/users/, the app users. Checks
 * that an email is known under a brand or brokerage, signs users up and in (password checked),
 * sends and checks one-time email codes, sets a password from the hash code of a user's link (or for the user
 * whose email a code has just verified), and changes a signed-in user's password when the old one is given.
 */
package backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request by its "METHOD path" key to one private method. That method reads query or
 * body fields through Call, looks users and realtors up in the shared Store, and answers with JSON
 * built from them or with a 400 or 401 error. Login and sign-up both have the Store issue a token
 * for the user before answering with registration(), which joins the user to its realtor. Sign-up
 * also files a first move, whose source and destination are both read by cityOf() from the
 * destination address, or are null when it has no "ST 12345" part. A successful code check leaves
 * a code_verified flag on the user, and setPassword accepts that user's id in place of a hash code
 * once, removing the flag.
 */
final class AccountsHandler extends Endpoint {

    AccountsHandler(Store store) {
        super(store);
    }

    @Override
    protected void serve(Call call) throws IOException {
        switch (call.route()) {
            case "GET check_user_exist_with_brand/":
                checkUser(call, call.query("brand_slug"), "brand");
                break;
            case "GET check_user_exist_with_brokerage/":
                checkUser(call, call.query("brokerage_slug"), "brokerage");
                break;
            case "POST mobile_user_login/":
                login(call);
                break;
            case "POST mobile_user_signup/":
                signUp(call);
                break;
            case "GET generate_and_send_email_otp/":
                sendCode(call);
                break;
            case "POST verify_email_otp/":
                verifyCode(call);
                break;
            case "POST v2/set-password/":
                setPassword(call);
                break;
            case "POST change_password/":
                changePassword(call);
                break;
            default:
                call.notFound();
        }
    }

    /** "brokerage" when the user is under that brokerage, "brand" when under that brand, else null. */
    private static String memberOf(JsonObject user, String slug) {
        if (user.get("brokerage_slug").getAsString().equals(slug)) {
            return "brokerage";
        }
        return user.get("brand_slug").getAsString().equals(slug) ? "brand" : null;
    }

    private void checkUser(Call call, String slug, String under) throws IOException {
        JsonObject user = store.userByEmail(call.query("email_id"));
        String member = user == null ? null : memberOf(user, slug);
        if (member == null) {
            call.error(400, "Email provided is Not exists with " + under);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", user.get("id").getAsString());
        answer.addProperty("message", "Email provided exists with " + member);
        answer.addProperty("realtor_slug", user.get("realtor_slug").getAsString());
        answer.addProperty("user_type", user.get("user_type").getAsString());
        answer.addProperty("brokerage_slug", user.get("brokerage_slug").getAsString());
        answer.addProperty("first_name", user.get("first_name").getAsString());
        answer.addProperty("last_name", user.get("last_name").getAsString());
        call.reply(answer);
    }

    private void login(Call call) throws IOException {
        JsonObject user = store.userByEmail(call.field("email_id"));
        if (user == null || memberOf(user, call.field("brokerage_slug")) == null) {
            call.error(400, "Email provided is Not exists with brokerage");
        } else if (!user.get("password").getAsString().equals(call.field("password"))) {
            call.error(400, "Invalid password");
        } else {
            store.newToken(user);
            call.reply(registration(user));
        }
    }

    private void signUp(Call call) throws IOException {
        String email = call.field("email_id");
        JsonObject realtor = store.realtor("id", call.field("agent_id"));
        if (store.userByEmail(email) != null) {
            call.error(400, "User with this email already exists");
        } else if (realtor == null) {
            call.error(400, "Agent not found");
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("email", email.trim());
            user.addProperty("password", call.field("password"));
            user.addProperty("first_name", call.field("first_name"));
            user.addProperty("last_name", call.field("last_name"));
            user.addProperty("phone", call.field("phone_no"));
            user.addProperty("destination_address", call.field("destination_address"));
            user.addProperty("user_type", "Client");
            user.addProperty("client_type", "1");
            user.addProperty("realtor_slug", realtor.get("slug").getAsString());
            user.addProperty("brokerage_slug", realtor.get("brokerage_slug").getAsString());
            user.addProperty("brand_slug", realtor.get("brand_slug").getAsString());
            user.add("communication_preference", new com.google.gson.JsonArray());
            store.newToken(store.addUser(user));
            JsonObject move = new JsonObject();
            move.addProperty("destination_full_address", call.field("destination_address"));
            move.add("source", cityOf(call.field("destination_address")));
            move.add("destination", cityOf(call.field("destination_address")));
            move.addProperty("move_size", "Default");
            move.add("assigned_concierge", concierge(realtor));
            move.addProperty("status", "active");
            store.addMove(user, move);
            call.reply(registration(user));
        }
    }

    private void sendCode(Call call) throws IOException {
        JsonObject user = store.userByEmail(call.query("email_id"));
        if (user == null || memberOf(user, call.query("brokerage_slug")) == null) {
            call.error(400, "Email provided is Not exists with brokerage");
            return;
        }
        store.sendCode(user.get("email").getAsString());
        call.reply(message("Verification code sent to " + user.get("email").getAsString()));
    }

    private void verifyCode(Call call) throws IOException {
        if (store.useCode(call.field("email_id"), call.field("verification_code"))) {
            JsonObject user = store.userByEmail(call.field("email_id"));
            if (user != null) {
                user.addProperty("code_verified", true);
            }
            call.reply(message("Email verified"));
        } else {
            call.error(400, "Invalid verification code");
        }
    }

    private void setPassword(Call call) throws IOException {
        JsonObject user = store.userByHash(call.field("hash_code"));
        if (user == null) {
            // The user id of the check answer names a user whose email a one-time code has verified, once.
            JsonObject verified = store.userById(call.field("hash_code"));
            if (verified != null && verified.has("code_verified")) {
                verified.remove("code_verified");
                user = verified;
            }
        }
        if (user == null) {
            call.error(400, "Invalid link");
            return;
        }
        user.addProperty("password", call.field("password"));
        call.reply(message("Password set"));
    }

    private void changePassword(Call call) throws IOException {
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
        } else if (!user.get("password").getAsString().equals(call.field("old_password"))) {
            call.error(400, "Old password is incorrect");
        } else {
            user.addProperty("password", call.field("new_password"));
            call.reply(message("Password updated successfully"));
        }
    }

    /** The user's realtor as the concierge assigned to a move (AssignedConcierge). */
    static JsonObject concierge(JsonObject realtor) {
        String[] name = realtor.get("contact_name").getAsString().split(" ", 2);
        JsonObject concierge = new JsonObject();
        concierge.addProperty("id", realtor.get("id").getAsString());
        concierge.addProperty("email", realtor.get("realtor_email").getAsString());
        concierge.addProperty("phone", realtor.get("phone").getAsString());
        concierge.addProperty("first_name", name[0]);
        concierge.addProperty("last_name", name.length > 1 ? name[1] : "");
        concierge.addProperty("full_name", realtor.get("contact_name").getAsString());
        concierge.addProperty("is_active", "true");
        return concierge;
    }

    private static final Pattern STATE_AND_ZIP = Pattern.compile("[A-Z]{2} (\\d{5})");

    /** The city of an address "street, city, ST zip, country" as the app reads it (CityModel), or null when it names none. */
    private static JsonObject cityOf(String address) {
        String[] parts = address == null ? new String[0] : address.split(",");
        for (int i = 1; i < parts.length; i++) {
            Matcher zip = STATE_AND_ZIP.matcher(parts[i].trim());
            if (zip.matches()) {
                JsonObject city = new JsonObject();
                city.addProperty("id", zip.group(1));
                city.addProperty("zip_code", zip.group(1));
                city.addProperty("lookup_name", parts[i - 1].trim().toLowerCase());
                city.addProperty("city_name", parts[i - 1].trim());
                return city;
            }
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    /** The signed-in user as the app reads it (InsertRegistrationFormResponse), with its realtor. */
    JsonObject registration(JsonObject user) {
        JsonObject realtor = store.realtor("slug", user.get("realtor_slug").getAsString());
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"id", "first_name", "hash_code", "last_name", "phone", "client_type", "token",
                "email", "communication_preference"}) {
            answer.add(field, user.get(field));
        }
        answer.addProperty("site_name", realtor.get("site_name").getAsString());
        answer.addProperty("email_verified", "true");
        answer.addProperty("phone_verified", "false");
        answer.add("realtor_details", realtor);
        return answer;
    }
}
