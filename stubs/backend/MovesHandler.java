/*
 * Part of the backend stand-in (see BackendStandIn): api/move/, the moves of the signed-in user (the
 * addresses a move goes from and to). Lists the moves of the user the Authorization token names,
 * each with the page that books its savings call;
 * PATCH move-api/<id>/ sets the destination (and source detail) of one of them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;

final class MovesHandler extends Endpoint {

    MovesHandler(Store store) {
        super(store);
    }

    @Override
    protected void serve(Call call) throws IOException {
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
            return;
        }
        switch (call.route()) {
            case "GET move-api/":
                JsonArray list = new JsonArray();
                for (JsonObject move : store.movesOf(user)) {
                    // The page that books the savings call of the move (SavingsHandler serves it).
                    move.addProperty("full_service_scheduler_url",
                            SavingsHandler.schedulerUrl(call, move.get("hash_code").getAsString()));
                    list.add(move);
                }
                call.reply(list);
                break;
            default:
                if (call.route().startsWith("PATCH move-api/")) {
                    updateAddress(call, user, call.route().substring("PATCH move-api/".length()).replace("/", ""));
                } else {
                    call.notFound();
                }
        }
    }

    /** Body (UpdateAddressRequest): destination_detail, move_id, source_detail; answers the move. */
    private void updateAddress(Call call, JsonObject user, String moveId) throws IOException {
        JsonObject move = store.moveOf(user, moveId);
        if (move == null) {
            call.error(404, "Not found.");
            return;
        }
        JsonObject body = call.json();
        if (!body.has("destination_detail") || body.get("destination_detail").getAsString().trim().isEmpty()) {
            call.error(400, "destination_detail: This field may not be blank.");
            return;
        }
        String destination = body.get("destination_detail").getAsString().trim();
        move.addProperty("destination_detail", destination);
        move.addProperty("destination_full_address", destination);
        if (body.has("source_detail")) {
            move.addProperty("source_detail", body.get("source_detail").getAsString());
        }
        call.reply(move);
    }
}
