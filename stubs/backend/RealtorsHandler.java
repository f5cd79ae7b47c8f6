/*
 * Part of the backend stand-in (see BackendStandIn): api/realtors/, the realtors' profiles (office
 * and contact names, colours, logo) that the app keeps as its realtor. Lists them by slug,
 * signs a realtor in with the password of their user account, and gives a brand's terms and privacy links.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;

final class RealtorsHandler extends Endpoint {

    RealtorsHandler(Store store) {
        super(store);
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
            default:
                call.notFound();
        }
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
            for (String field : new String[] {"id", "first_name", "last_name", "email", "phone"}) {
                account.add(field, user.get(field));
            }
            account.addProperty("token", store.newToken(user));
            profile.add("user", account);
            call.reply(profile);
        }
    }
}
