/*
 * Part of the backend stand-in (see BackendStandIn): the vendor directory and what users ask of it.
 * - api/realtors/ vendor paths: the vendor types (the categories vendors are listed under), the
 *   service groups, the services pros are offered under (with their disclaimers), counties searched
 *   by name, a realtor's vendors added and edited, the HomeAdvisor tasks of a category, and a user's
 *   realtor's vendors by category (all, those serving an address, or, without sign-in, those of the
 *   realtor with a site name);
 * - api/move/move-vendors/: appointment requests a user sends to vendors, stored and mailed to them;
 * - api/move/home-advisor/: HomeAdvisor pros of a type serving an address;
 * - api/concierge/notify/: asking the concierge (the user's realtor) for pros a category lacks.
 * Vendors, types, services, counties, tasks and HomeAdvisor pros are seeded from backend/seed.json.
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
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class VendorsHandler extends Endpoint {

    /** The contexts this handler serves; its routes are the paths below "/api/". */
    static final String[] CONTEXTS = {"/api/realtors/vendor-type/", "/api/realtors/vendor-category-list/",
        "/api/realtors/county-ajax-search/", "/api/realtors/new-vendor-api/", "/api/realtors/home-advisor-task/",
        "/api/realtors/vendor-list/", "/api/realtors/unauthenticated-vendor-list/", "/api/move/move-vendors/",
        "/api/move/home-advisor/", "/api/concierge/notify/", "/api/realtors/service-list/"};

    private static final DateTimeFormatter CREATED =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ROOT);

    private final List<JsonObject> types = new ArrayList<>();
    private final JsonArray serviceGroups;
    /** The services pros are offered under, each with the disclaimer shown above its pros. */
    private final JsonArray services;
    private final List<JsonObject> counties = new ArrayList<>();
    private final List<JsonObject> vendors = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> homeAdvisorPros = new ArrayList<>();
    /** Appointment requests sent, by user id. */
    private final Map<String, List<JsonObject>> appointments = new HashMap<>();
    /** Categories whose missing pros a user has asked the concierge for, by user id. */
    private final Map<String, Set<String>> conciergeRequests = new HashMap<>();
    private int lastVendorId;

    VendorsHandler(Store store) {
        super(store);
        try (Reader reader = new InputStreamReader(
                VendorsHandler.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            addAll(types, seed.getAsJsonArray("vendor_types"));
            serviceGroups = seed.getAsJsonArray("vendor_categories");
            services = seed.getAsJsonArray("services");
            addAll(counties, seed.getAsJsonArray("counties"));
            addAll(vendors, seed.getAsJsonArray("vendors"));
            addAll(tasks, seed.getAsJsonArray("home_advisor_tasks"));
            addAll(homeAdvisorPros, seed.getAsJsonArray("home_advisor_pros"));
        } catch (IOException e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
        for (JsonObject vendor : vendors) {
            lastVendorId = Math.max(lastVendorId, Integer.parseInt(vendor.get("id").getAsString()));
        }
    }

    private static void addAll(List<JsonObject> list, JsonArray items) {
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
    }

    @Override
    protected synchronized void serve(Call call) throws IOException {
        String route = call.routeUnder("/api/");
        if (route.equals("GET realtors/unauthenticated-vendor-list/")) {
            // The app sends the realtor's site name or, from most screens, the realtor's slug.
            JsonObject realtor = store.realtor("site_name", String.valueOf(call.query("site_name")));
            if (realtor == null) {
                realtor = store.realtor("slug", String.valueOf(call.query("site_name")));
            }
            call.reply(realtor == null ? new JsonArray() : categories(realtor.get("slug").getAsString(), null));
            return;
        }
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
            return;
        }
        if (route.startsWith("PUT realtors/new-vendor-api/")) {
            saveVendor(call, user, route.substring("PUT realtors/new-vendor-api/".length()).replace("/", ""));
            return;
        }
        switch (route) {
            case "GET realtors/vendor-type/":
                JsonArray list = new JsonArray();
                for (JsonObject type : types) {
                    JsonObject answer = new JsonObject();
                    for (String field : new String[] {"id", "name", "slug", "image", "ordering"}) {
                        answer.add(field, type.get(field));
                    }
                    list.add(answer);
                }
                call.reply(list);
                break;
            case "GET realtors/service-list/":
                call.reply(services);
                break;
            case "GET realtors/vendor-category-list/":
                call.reply(serviceGroups);
                break;
            case "GET realtors/county-ajax-search/":
                call.reply(searchCounties(call.query("q")));
                break;
            case "POST realtors/new-vendor-api/":
                saveVendor(call, user, null);
                break;
            case "GET realtors/home-advisor-task/":
                JsonArray found = new JsonArray();
                for (JsonObject task : tasks) {
                    if (task.get("category_name").getAsString().equalsIgnoreCase(call.query("category_name"))) {
                        found.add(task);
                    }
                }
                call.reply(found);
                break;
            case "GET realtors/vendor-list/":
                call.reply(categories(user.get("realtor_slug").getAsString(), call.query("address")));
                break;
            case "GET move/move-vendors/":
                JsonArray sent = new JsonArray();
                for (JsonObject appointment : appointments.getOrDefault(user.get("id").getAsString(), new ArrayList<>())) {
                    sent.add(appointment);
                }
                call.reply(sent);
                break;
            case "POST move/move-vendors/":
                requestAppointments(call, user);
                break;
            case "GET move/home-advisor/":
                JsonArray pros = new JsonArray();
                for (JsonObject pro : homeAdvisorPros) {
                    String type = call.query("vendor_type");
                    if ((pro.get("type_name").getAsString().equalsIgnoreCase(type) || pro.get("type").getAsString().equals(type))
                            && serves(pro, call.query("address"))) {
                        pros.add(withCounties(pro));
                    }
                }
                JsonObject results = new JsonObject();
                results.add("results", pros);
                call.reply(results);
                break;
            case "GET concierge/notify/is_already_submitted":
                JsonObject submitted = new JsonObject();
                submitted.addProperty("is_already_submitted", conciergeRequests.getOrDefault(user.get("id").getAsString(),
                        new HashSet<>()).contains(String.valueOf(call.query("category_name")).toLowerCase(Locale.ROOT)));
                call.reply(submitted);
                break;
            case "POST concierge/notify/missing_trusted_pros/":
                notifyConcierge(call, user);
                break;
            default:
                call.notFound();
        }
    }

    /** The counties whose name starts with q (any case), or all of a state when q is its code. */
    private JsonArray searchCounties(String q) {
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject county : counties) {
            if (county.get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(query)
                    || county.get("state").getAsString().equalsIgnoreCase(query)) {
                found.add(countyAnswer(county));
            }
        }
        return found;
    }

    private static JsonObject countyAnswer(JsonObject county) {
        JsonObject answer = new JsonObject();
        answer.add("id", county.get("id"));
        answer.add("name", county.get("name"));
        answer.add("state", county.get("state"));
        return answer;
    }

    private JsonObject county(int id) {
        for (JsonObject county : counties) {
            if (county.get("id").getAsInt() == id) {
                return county;
            }
        }
        return null;
    }

    private JsonObject type(String id) {
        for (JsonObject type : types) {
            if (type.get("id").getAsString().equals(id)) {
                return type;
            }
        }
        return null;
    }

    /** True when no address is given, or one of the vendor's counties holds a city the address names. */
    private boolean serves(JsonObject vendor, String address) {
        if (address == null || address.trim().isEmpty()) {
            return true;
        }
        String text = address.toLowerCase(Locale.ROOT);
        for (JsonElement id : vendor.getAsJsonArray("counties")) {
            JsonObject county = county(id.getAsInt());
            for (JsonElement city : county.getAsJsonArray("cities")) {
                if (text.contains(city.getAsString().toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
            if (text.contains(county.get("name").getAsString().toLowerCase(Locale.ROOT) + " county")) {
                return true;
            }
        }
        return false;
    }

    /** A vendor as the app reads it (VendorList): counties in full, its category, not selected. */
    private JsonObject withCounties(JsonObject vendor) {
        JsonObject answer = vendor.deepCopy();
        JsonArray full = new JsonArray();
        for (JsonElement id : vendor.getAsJsonArray("counties")) {
            full.add(countyAnswer(county(id.getAsInt())));
        }
        answer.add("counties", full);
        answer.add("categoryId", vendor.get("type"));
        answer.addProperty("isSelected", false);
        return answer;
    }

    /** Every category (vendor type) with the realtor's vendors in it that serve the address. */
    private JsonArray categories(String realtorSlug, String address) {
        JsonArray list = new JsonArray();
        for (JsonObject type : types) {
            JsonObject category = type.deepCopy();
            category.remove("ordering");
            JsonArray inIt = new JsonArray();
            for (JsonObject vendor : vendors) {
                if (vendor.get("type").getAsString().equals(type.get("id").getAsString())
                        && vendor.get("invited_by").getAsString().equals(realtorSlug) && serves(vendor, address)) {
                    inIt.add(withCounties(vendor));
                }
            }
            category.add("vendors", inIt);
            list.add(category);
        }
        return list;
    }

    /** Adds a vendor to the realtor's directory (id null), or edits one of theirs. */
    private void saveVendor(Call call, JsonObject user, String id) throws IOException {
        if (!"Realtor".equals(user.get("user_type").getAsString())) {
            call.error(403, "Only realtors keep a vendor directory");
            return;
        }
        JsonObject vendor = null;
        if (id != null) {
            for (JsonObject each : vendors) {
                if (each.get("id").getAsString().equals(id)
                        && each.get("invited_by").getAsString().equals(user.get("realtor_slug").getAsString())) {
                    vendor = each;
                }
            }
            if (vendor == null) {
                call.error(404, "Vendor not found");
                return;
            }
        }
        JsonObject request = call.json();
        String name = text(request, "name");
        String email = text(request, "email");
        JsonObject type = type(text(request, "type"));
        JsonArray countyIds = request.has("counties") && request.get("counties").isJsonArray()
                ? request.getAsJsonArray("counties") : new JsonArray();
        if (name.isEmpty()) {
            call.error(400, "Vendor name is required");
            return;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.error(400, "Enter a valid email address");
            return;
        }
        if (type == null) {
            call.error(400, "Unknown vendor type");
            return;
        }
        for (JsonElement county : countyIds) {
            if (county(county.getAsInt()) == null) {
                call.error(400, "Unknown county " + county);
                return;
            }
        }
        if (vendor == null) {
            vendor = new JsonObject();
            vendor.addProperty("id", String.valueOf(++lastVendorId));
            vendor.addProperty("invited_by", user.get("realtor_slug").getAsString());
            vendor.addProperty("address", "");
            vendors.add(vendor);
        }
        vendor.addProperty("name", name);
        vendor.addProperty("email", email);
        vendor.addProperty("phone_no", text(request, "phone_no"));
        vendor.addProperty("contact_person", text(request, "contact_person"));
        vendor.addProperty("type", type.get("id").getAsString());
        vendor.addProperty("type_name", type.get("name").getAsString());
        vendor.add("counties", countyIds);
        if (request.has("address")) {
            vendor.addProperty("address", text(request, "address"));
        }
        call.reply(withCounties(vendor));
    }

    private static String text(JsonObject json, String field) {
        return json.has(field) && !json.get(field).isJsonNull() ? json.get(field).getAsString().trim() : "";
    }

    private JsonObject vendorOrPro(String id) {
        for (JsonObject vendor : vendors) {
            if (vendor.get("id").getAsString().equals(id)) {
                return withCounties(vendor);
            }
        }
        for (JsonObject pro : homeAdvisorPros) {
            if (pro.get("id").getAsString().equals(id)) {
                return withCounties(pro);
            }
        }
        return null;
    }

    /** The appointment requests the user has sent, oldest first. */
    synchronized List<JsonObject> appointmentsOf(JsonObject user) {
        return new ArrayList<>(appointments.getOrDefault(user.get("id").getAsString(), new ArrayList<>()));
    }

    /** Stores the user's appointment requests (all sent at one time) and mails each vendor. */
    private void requestAppointments(Call call, JsonObject user) throws IOException {
        JsonArray requests = call.jsonArray();
        if (requests.size() == 0) {
            call.error(400, "Select at least one vendor");
            return;
        }
        List<JsonObject> stored = new ArrayList<>();
        String created = ZonedDateTime.now(ZoneOffset.UTC).format(CREATED);
        for (JsonElement element : requests) {
            JsonObject request = element.getAsJsonObject();
            JsonObject vendor = vendorOrPro(text(request, "vendor_id"));
            if (vendor == null) {
                call.error(400, "Vendor " + text(request, "vendor_id") + " not found");
                return;
            }
            JsonObject appointment = new JsonObject();
            appointment.add("vendor_id", vendor.get("id"));
            appointment.add("vendor_name", vendor.get("name"));
            appointment.addProperty("category", text(request, "category"));
            appointment.add("email", vendor.get("email"));
            appointment.add("website", vendor.get("website"));
            appointment.addProperty("date", text(request, "date"));
            appointment.addProperty("date_str", text(request, "date_str"));
            appointment.addProperty("time_str", text(request, "time_str"));
            appointment.addProperty("description", text(request, "description"));
            appointment.add("address", vendor.get("address"));
            appointment.add("phone", vendor.get("phone_no"));
            appointment.add("category_id", vendor.get("type"));
            appointment.addProperty("created", created);
            appointment.add("appointment_slots", request.has("appointment_slots") ? request.get("appointment_slots") : new JsonArray());
            appointment.add("vendor", vendor);
            stored.add(appointment);
        }
        String from = user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
        for (JsonObject appointment : stored) {
            appointments.computeIfAbsent(user.get("id").getAsString(), k -> new ArrayList<>()).add(appointment);
            // The date and time of day chosen, or the date sent where no choice is named.
            String when = appointment.get("date_str").getAsString().isEmpty() ? appointment.get("date").getAsString()
                    : appointment.get("date_str").getAsString() + " " + appointment.get("time_str").getAsString();
            store.mail(appointment.get("email").getAsString(), "Appointment request from " + from + ": "
                    + appointment.get("category").getAsString() + " on " + when + " " + appointment.get("appointment_slots"));
        }
        call.reply(requests);
    }

    /** Mails the user's realtor that a category lacks pros; a category is noted as asked for. */
    private void notifyConcierge(Call call, JsonObject user) throws IOException {
        String category = call.field("category_name");
        if (category == null || category.trim().isEmpty()) {
            call.error(400, "Category is required");
            return;
        }
        JsonObject realtor = store.realtor("slug", user.get("realtor_slug").getAsString());
        store.mail(realtor.get("realtor_email").getAsString(), "Missing trusted pros for " + category + " requested by "
                + call.field("first_name") + " " + call.field("last_name") + " (" + call.field("email_address") + ", "
                + call.field("phone_number") + "): " + call.field("description"));
        conciergeRequests.computeIfAbsent(user.get("id").getAsString(), k -> new HashSet<>())
                .add(category.trim().toLowerCase(Locale.ROOT));
        call.reply(new com.google.gson.JsonPrimitive("Your concierge has been notified"));
    }
}
