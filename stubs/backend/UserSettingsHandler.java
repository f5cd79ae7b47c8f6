/*
 * Part of the backend stand-in (see BackendStandIn): the signed-in user's own account under
 * api/accounts/users/ (the Authorization header "token <value>" names the user): change the
 * e-mail, the phone, the communication preference, the name/phone/address (and an e-mail first
 * confirmed with a one-time code mailed to it), and delete the account. Every other call under
 * api/accounts/users/ goes on to AccountsHandler.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UserSettingsHandler extends Endpoint {

    private static final Pattern USER_ACTION = Pattern.compile("PATCH ([^/]+)/(update_email_address|update_user_phone|update_communication_preference)/");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final AccountsHandler accounts;

    UserSettingsHandler(Store store, AccountsHandler accounts) {
        super(store);
        this.accounts = accounts;
    }

    @Override
    protected void serve(Call call) throws IOException {
        Matcher action = USER_ACTION.matcher(call.route());
        if (action.matches()) {
            JsonObject user = store.userByToken(call.header("Authorization"));
            if (user == null || !user.get("id").getAsString().equals(action.group(1))) {
                call.error(401, "Invalid token.");
            } else if (action.group(2).equals("update_email_address")) {
                updateEmail(call, user);
            } else if (action.group(2).equals("update_user_phone")) {
                updatePhone(call, user);
            } else {
                updatePreference(call, user);
            }
            return;
        }
        switch (call.route()) {
            case "GET generate_and_send_email_otp_for_customer":
            case "POST verify_email_otp_for_customer/":
            case "POST update_user_details/":
            case "DELETE ":
                JsonObject user = store.userByToken(call.header("Authorization"));
                if (user == null) {
                    call.error(401, "Invalid token.");
                } else if (call.route().startsWith("GET")) {
                    sendCode(call, user);
                } else if (call.route().startsWith("POST verify")) {
                    verifyCode(call, user);
                } else if (call.route().startsWith("POST")) {
                    updateDetails(call, user);
                } else {
                    store.removeUser(user);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("status", "Account deleted");
                    call.reply(answer);
                }
                break;
            default:
                accounts.serve(call);
        }
    }

    /** The reason the address can't become this user's e-mail, or null when it can. */
    private String emailProblem(String email, JsonObject user) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return "Enter a valid email address";
        }
        JsonObject owner = store.userByEmail(email);
        return owner != null && owner != user ? "User with this email already exists" : null;
    }

    private void updateEmail(Call call, JsonObject user) throws IOException {
        String email = call.field("email");
        String problem = emailProblem(email, user);
        if (problem != null) {
            call.error(400, problem);
        } else {
            user.addProperty("email", email.trim());
            call.reply(accounts.registration(user));
        }
    }

    private void updatePhone(Call call, JsonObject user) throws IOException {
        String phone = call.field("phone") == null ? "" : call.field("phone").replaceAll("[^0-9]", "");
        if (phone.length() < 10) {
            call.error(400, "Enter a valid phone number");
        } else {
            user.addProperty("phone", phone);
            call.reply(accounts.registration(user));
        }
    }

    private void updatePreference(Call call, JsonObject user) throws IOException {
        JsonElement chosen = call.json().get("communication_preference");
        if (chosen == null || !chosen.isJsonArray()) {
            call.error(400, "communication_preference must be a list");
            return;
        }
        JsonArray preference = new JsonArray();
        for (JsonElement way : chosen.getAsJsonArray()) {
            preference.add(way.getAsString());
        }
        user.add("communication_preference", preference);
        call.reply(accounts.registration(user));
    }

    /** Mails a one-time code to the address the user wants as their new e-mail. */
    private void sendCode(Call call, JsonObject user) throws IOException {
        String email = call.query("email_id");
        String problem = emailProblem(email, user);
        if (problem != null) {
            call.error(400, problem);
            return;
        }
        user.addProperty("pending_email", email.trim());
        user.remove("verified_email");
        store.sendCode(email.trim());
        call.reply(message("Verification code sent to " + email.trim()));
    }

    private void verifyCode(Call call, JsonObject user) throws IOException {
        String pending = user.has("pending_email") ? user.get("pending_email").getAsString() : null;
        if (pending == null || !store.useCode(pending, call.field("verification_code"))) {
            call.error(400, "Invalid verification code");
            return;
        }
        user.remove("pending_email");
        user.addProperty("verified_email", pending);
        call.reply(message("Email verified"));
    }

    /** Name, phone and destination address; a new e-mail only once a code mailed to it was verified. */
    private void updateDetails(Call call, JsonObject user) throws IOException {
        JsonObject details = call.json();
        if (details.has("email_id") && !details.get("email_id").getAsString().equalsIgnoreCase(user.get("email").getAsString())) {
            String email = details.get("email_id").getAsString().trim();
            if (!user.has("verified_email") || !user.get("verified_email").getAsString().equalsIgnoreCase(email)) {
                call.error(400, "Verify the new email address first");
                return;
            }
            String problem = emailProblem(email, user);
            if (problem != null) {
                call.error(400, problem);
                return;
            }
            user.addProperty("email", email);
            user.remove("verified_email");
        }
        for (String field : new String[] {"first_name", "last_name", "destination_address"}) {
            if (details.has(field)) {
                user.addProperty(field, details.get(field).getAsString());
            }
        }
        if (details.has("phone_no")) {
            user.addProperty("phone", details.get("phone_no").getAsString().replaceAll("[^0-9]", ""));
        }
        call.reply(new JsonPrimitive("Profile updated successfully"));
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }
}
