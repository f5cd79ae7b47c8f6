/*
 * Part of the backend stand-in (see BackendStandIn): the savings questionnaire of a move.
 * - api/move/move-savings-data/: the user's answers (mortgage, home insurance, home security,
 *   internet & cable, utilities): lists them, takes a new one, changes one; a mortgage answer gets
 *   its monthly payment and a yearly amortization chart computed from balance, term and APR;
 * - api/services/: the internet/cable, insurance and security providers (seeded);
 * - api/concierge/utilities/: the utility providers of a source and a destination zip (seeded);
 * - scheduler/{move hash}/: the call-scheduler page the app opens in its web view; posting a time
 *   books the savings call of that move (it lasts CALL_MINUTES);
 * - api/move/appointment-details/{move hash}/: the call booked for the move (empty links until one is).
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SavingsHandler extends Endpoint {

    static final String[] CONTEXTS = {"/api/move/move-savings-data/", "/api/services/", "/api/concierge/utilities/",
        "/api/move/appointment-details/", "/scheduler/"};

    private static final List<String> SERVICES =
            Arrays.asList("Mortgage", "Home Insurance", "Home Security", "Internet & Cable", "Utilities");
    private static final String[] FIELDS = {"service", "provider", "services_brought", "price", "deductible",
        "loan_year", "loan_percentage", "move"};

    private final JsonObject seed;
    private final List<JsonObject> savings = new ArrayList<>();
    /** How long a booked savings call lasts. */
    private static final int CALL_MINUTES = 30;
    /** Booked calls, by move hash. */
    private final Map<String, JsonObject> calls = new HashMap<>();
    private int lastId;

    /** The page that books the savings call of the move with this hash, on the host the call came to. */
    static String schedulerUrl(Call call, String hash) {
        return "http://" + call.header("Host") + "/scheduler/" + hash + "/";
    }

    SavingsHandler(Store store) {
        super(store);
        try (Reader reader = new InputStreamReader(
                SavingsHandler.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("savings");
        } catch (IOException e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
    }

    @Override
    protected synchronized void serve(Call call) throws IOException {
        String context = call.context();
        String route = call.route();
        if (context.equals("/scheduler/")) {
            schedule(call, route);
            return;
        }
        JsonObject user = store.userByToken(call.header("Authorization"));
        if (user == null) {
            call.error(401, "Invalid token.");
            return;
        }
        String userId = user.get("id").getAsString();
        if (context.equals("/api/services/")) {
            String list = route.equals("GET digital-service-provider/") ? "internet_providers"
                    : route.equals("GET insurance-provider-list/") ? "insurance_providers"
                    : route.equals("GET security-provider-list/") ? "security_providers" : null;
            if (list == null) {
                call.notFound();
            } else {
                call.reply(seed.getAsJsonArray(list));
            }
        } else if (context.equals("/api/concierge/utilities/")) {
            JsonObject answer = new JsonObject();
            answer.add("source", utilitiesOf(call.query("source_zip")));
            answer.add("destination", utilitiesOf(call.query("dst_zip")));
            call.reply(answer);
        } else if (context.equals("/api/move/appointment-details/")) {
            JsonObject booked = calls.get(route.replace("GET ", "").replace("/", ""));
            JsonObject answer = new JsonObject();
            for (String field : new String[] {"start_time", "end_time", "call_duration", "reschedule_link", "cancellation_link",
                "appointment_type"}) {
                answer.addProperty(field, booked == null ? "" : booked.get(field).getAsString());
            }
            call.reply(answer);
        } else if (route.equals("GET ")) {
            JsonArray results = new JsonArray();
            for (JsonObject saving : savings) {
                if (saving.get("owner").getAsString().equals(userId)) {
                    JsonObject copy = saving.deepCopy();
                    copy.remove("owner");
                    results.add(copy);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            call.reply(answer);
        } else if (route.equals("POST ")) {
            JsonObject saving = new JsonObject();
            saving.addProperty("owner", userId);
            saving.addProperty("service_start_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            String problem = apply(saving, call.json());
            if (problem != null) {
                call.error(400, problem);
                return;
            }
            saving.addProperty("id", String.valueOf(++lastId));
            savings.add(saving);
            call.reply(answer(saving));
        } else if (route.matches("PATCH \\d+/")) {
            JsonObject saving = null;
            for (JsonObject candidate : savings) {
                if (candidate.get("id").getAsString().equals(route.replaceAll("\\D", ""))
                        && candidate.get("owner").getAsString().equals(userId)) {
                    saving = candidate;
                }
            }
            if (saving == null) {
                call.notFound();
                return;
            }
            JsonObject changed = saving.deepCopy();
            String problem = apply(changed, call.json());
            if (problem != null) {
                call.error(400, problem);
                return;
            }
            savings.set(savings.indexOf(saving), changed);
            call.reply(answer(changed));
        } else {
            call.notFound();
        }
    }

    /** Copies the answer's fields onto the saving and checks them; answers what is wrong, or null. */
    private static String apply(JsonObject saving, JsonObject body) {
        for (String field : FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                saving.addProperty(field, body.get(field).getAsString());
            }
        }
        String service = text(saving, "service");
        if (!SERVICES.contains(service)) {
            return "Unknown service";
        }
        if (text(saving, "provider").isEmpty()) {
            return "A provider is required";
        }
        double price = number(text(saving, "price"));
        if (!(price > 0)) {
            return "Price must be more than 0";
        }
        if (service.equals("Home Insurance") && !(number(text(saving, "deductible")) > 0)) {
            return "Deductible must be more than 0";
        }
        if (service.equals("Mortgage")) {
            double apr = number(text(saving, "loan_percentage"));
            int years = (int) number(text(saving, "loan_year").replaceAll("[^0-9.]", ""));
            if (!(apr > 0 && apr <= 100) || years <= 0) {
                return "Loan term and an APR between 0 and 100 are required";
            }
            amortize(saving, price, apr, years);
        }
        saving.addProperty("is_completed", "true");
        return null;
    }

    /** Monthly payment of the loan and, per year, interest and principal paid and what is left. */
    private static void amortize(JsonObject saving, double balance, double apr, int years) {
        double rate = apr / 100 / 12;
        int months = years * 12;
        double payment = balance * rate / (1 - Math.pow(1 + rate, -months));
        JsonObject chart = new JsonObject();
        double left = balance;
        double interestPaid = 0;
        double principalPaid = 0;
        for (int year = 1; year <= years; year++) {
            double interestOfYear = 0;
            double principalOfYear = 0;
            for (int month = 0; month < 12; month++) {
                double interest = left * rate;
                double principal = Math.min(payment - interest, left);
                left -= principal;
                interestOfYear += interest;
                principalOfYear += principal;
            }
            interestPaid += interestOfYear;
            principalPaid += principalOfYear;
            JsonObject row = new JsonObject();
            row.addProperty("interest_amt", money(interestOfYear));
            row.addProperty("principal_amt", money(principalOfYear));
            row.addProperty("outstanding_amt", money(Math.max(left, 0)));
            row.addProperty("sum_interest_paid", money(interestPaid));
            row.addProperty("sum_principal_paid", money(principalPaid));
            chart.add(String.valueOf(year), row);
        }
        saving.addProperty("monthly_payment", money(payment));
        saving.addProperty("no_of_years", String.valueOf(years));
        saving.add("amort_chart", chart);
    }

    /** The saving as the app reads a posted or changed answer (GetMortgageResponse). */
    private static JsonObject answer(JsonObject saving) {
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"id", "service", "provider", "services_brought", "price", "deductible",
                "loan_year", "loan_percentage", "service_start_date", "service_end_date", "monthly_payment",
                "is_completed", "move"}) {
            answer.addProperty(field, text(saving, field));
        }
        return answer;
    }

    private JsonArray utilitiesOf(String zip) {
        JsonArray found = new JsonArray();
        for (JsonElement entry : seed.getAsJsonArray("utilities")) {
            if (entry.getAsJsonObject().get("zipcode").getAsString().equals(zip)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The scheduler page of a move: shows a form; posting a start_time books the call. */
    private void schedule(Call call, String route) throws IOException {
        String hash = route.substring(route.indexOf(' ') + 1).replace("/", "");
        if (hash.isEmpty()) {
            call.notFound();
        } else if (route.startsWith("GET ")) {
            call.bytes("text/html; charset=utf-8", ("<html><body><h3>Schedule your savings call</h3>"
                    + "<form method=\"post\"><input type=\"datetime-local\" name=\"start_time\">"
                    + "<button type=\"submit\">Book</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (route.startsWith("POST ")) {
            String start = call.field("start_time");
            if (start == null || !start.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}(:\\d{2})?")) {
                call.error(400, "Choose a time for the call");
                return;
            }
            String base = schedulerUrl(call, hash);
            JsonObject booked = new JsonObject();
            booked.addProperty("start_time", start.length() == 16 ? start + ":00" : start);
            booked.addProperty("end_time", java.time.LocalDateTime.parse(booked.get("start_time").getAsString())
                    .plusMinutes(CALL_MINUTES).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            booked.addProperty("call_duration", String.valueOf(CALL_MINUTES));
            booked.addProperty("reschedule_link", base + "?reschedule=1");
            booked.addProperty("cancellation_link", base + "?cancel=1");
            booked.addProperty("appointment_type", "FULL_MOVE");
            calls.put(hash, booked);
            call.reply(booked);
        } else {
            call.notFound();
        }
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
