/*
 * Part of the backend stand-in (see BackendStandIn): api/brands/, a brand's franchises (its
 * brokerages) that a new user picks before searching their agent. A franchise is each brokerage the
 * seeded realtors of the brand belong to, named after its office.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class BrandsHandler extends Endpoint {

    BrandsHandler(Store store) {
        super(store);
    }

    @Override
    protected void serve(Call call) throws IOException {
        if (!"GET brand-search/list-of-franchise/".equals(call.route())) {
            call.notFound();
            return;
        }
        String brand = call.query("brand_slug");
        Map<String, JsonObject> franchises = new LinkedHashMap<>();
        for (JsonObject realtor : store.realtorsUnder(brand == null ? "" : brand)) {
            String slug = realtor.get("brokerage_slug").getAsString();
            if (realtor.get("brand_slug").getAsString().equals(brand) && !franchises.containsKey(slug)) {
                JsonObject franchise = new JsonObject();
                franchise.addProperty("id", franchises.size() + 1);
                franchise.addProperty("name", realtor.get("office_name").getAsString());
                franchise.addProperty("slug", slug);
                franchise.addProperty("is_brokerage", true);
                franchise.add("logo", realtor.get("logo"));
                franchises.put(slug, franchise);
            }
        }
        JsonArray list = new JsonArray();
        franchises.values().forEach(list::add);
        call.reply(list);
    }
}
