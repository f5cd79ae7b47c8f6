/*
 * Part of the backend stand-in (see BackendStandIn): fcm-devices/, the devices a signed-in user gets
 * pushes on. Registers the device (its push registration id) for the user the Authorization token names.
 */
package backend;

import com.google.gson.JsonObject;
import java.io.IOException;

final class DevicesHandler extends Endpoint {

    DevicesHandler(Store store) {
        super(store);
    }

    @Override
    protected void serve(Call call) throws IOException {
        if (!"POST devices/".equals(call.route())) {
            call.notFound();
            return;
        }
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
            return;
        }
        JsonObject device = new JsonObject();
        for (String field : new String[] {"name", "registration_id", "device_id", "type"}) {
            device.addProperty(field, call.field(field));
        }
        device.addProperty("active", true);
        device.addProperty("date_created", java.time.Instant.now().toString());
        call.reply(store.addDevice(user, device));
    }
}
