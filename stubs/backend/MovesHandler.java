/*
 * Part of the backend stand-in (see BackendStandIn): api/move/, the moves of the signed-in user (the
 * addresses a move goes from and to). Lists the moves of the user the Authorization token names.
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
                    list.add(move);
                }
                call.reply(list);
                break;
            default:
                call.notFound();
        }
    }
}
