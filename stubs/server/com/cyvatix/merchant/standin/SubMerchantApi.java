// Stand-in for the app's back end: a reseller's sub-merchants (merchants whose parent_id is the
// signed-in merchant's id). sub-merchant/merchants pages them (PAGE a page, filtered by id and name),
// sub-merchant/info names one, sub-merchant/summary counts and sums its paid transactions per service
// in a date range and total-consumed sums each sub-merchant's in a range. can-create-merchant,
// createMerchant and createMerchantAction follow the merchant's can_create_account_under_agent;
// createMerchant offers the categories, sales people, top areas and contract papers of data
// "sub_merchant_setup", getAreaChildern/{id}/{type} the children of an area there, and
// createMerchantAction checks the fields and adds the sub-merchant with a wallet, a staff id and a
// generated password it signs in with.
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;
import static com.cyvatix.merchant.standin.ReportsApi.created;
import static com.cyvatix.merchant.standin.ReportsApi.date;
import static com.cyvatix.merchant.standin.ReportsApi.inRange;
import static com.cyvatix.merchant.standin.ReportsApi.money;
import static com.cyvatix.merchant.standin.ReportsApi.named;
import static com.cyvatix.merchant.standin.ReportsApi.status;
import static com.cyvatix.merchant.standin.ReportsApi.str;

final class SubMerchantApi {
    static final int PAGE = 2;
    private static final SecureRandom RANDOM = new SecureRandom();

    private SubMerchantApi() {
    }

    static void register() {
        ApiServer.registerAuthed("sub-merchant/merchants", SubMerchantApi::merchants);
        ApiServer.registerAuthed("sub-merchant/info", req -> {
            JsonObject m = child(req);
            return m == null ? reply(false, 101, "No such merchant of yours", null)
                    : AccountApi.ok(obj("name_en", m.get("merchant_name"), "name_ar", m.get("merchant_name"), "merchant_id",
                    m.get("merchant_id").getAsInt(), "staff_id", m.get("id").getAsInt(), "wallet_id", m.get("wallet_id").getAsInt()));
        });
        ApiServer.registerAuthed("sub-merchant/summary", SubMerchantApi::summary);
        ApiServer.registerAuthed("total-consumed", req -> {
            JsonArray rows = new JsonArray();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (JsonObject m : children(req.merchant)) {
                BigDecimal sum = BigDecimal.ZERO.setScale(2);
                for (JsonObject t : paid(m, req)) {
                    sum = sum.add(money(t, "total_amount"));
                }
                rows.add(obj("name", m.get("merchant_name"), "total", sum.toPlainString()));
                total = total.add(sum);
            }
            return AccountApi.ok(obj("data", rows, "total", total.toPlainString()));
        });
        ApiServer.registerAuthed("sub-merchant/can-create-merchant", req -> mayCreate(req) ? reply(true, 200, "You can add a merchant", null) : refused());
        ApiServer.registerAuthed("sub-merchant/createMerchant", req -> {
            JsonObject setup = StandIn.data.getAsJsonObject("sub_merchant_setup");
            List<String> papers = new ArrayList<>();
            setup.getAsJsonArray("contract_papers").forEach(p -> papers.add(p.getAsString()));
            return mayCreate(req) ? AccountApi.ok(obj("merchant_category", setup.get("categories"), "sales", setup.get("sales"),
                    "area", areas("0"), "contract_papers", String.join("\r\n", papers))) : refused();
        });
        ApiServer.registerRaw("sub-merchant/getAreaChildern/", SubMerchantApi::areaChildren);
        ApiServer.registerAuthed("sub-merchant/createMerchantAction", SubMerchantApi::create);
    }

    private static boolean mayCreate(Request req) {
        return Arrays.asList("1", "yes").contains(str(req.merchant, "can_create_account_under_agent", "0"));
    }

    private static JsonObject refused() {
        return reply(false, 403, "Your account cannot add merchants", null);
    }

    static List<JsonObject> children(JsonObject parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StandIn.data.getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("parent_id").equals(parent.get("merchant_id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject child(Request req) {
        for (JsonObject m : children(req.merchant)) {
            if (m.get("merchant_id").getAsString().equals(req.field("id"))) {
                return m;
            }
        }
        return null;
    }

    private static List<JsonObject> paid(JsonObject m, Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : ReportsApi.transactions(m)) {
            if (status(t).equals("paid") && inRange(date(created(t)), req.field("created_at1"), req.field("created_at2"))) {
                list.add(t);
            }
        }
        return list;
    }

    private static JsonObject merchants(Request req) {
        String id = req.field("id") == null ? "" : req.field("id").trim(), name = req.field("name") == null ? "" : req.field("name").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : children(req.merchant)) {
            if ((id.isEmpty() || m.get("merchant_id").getAsString().equals(id))
                    && m.get("merchant_name").getAsString().toLowerCase().contains(name.toLowerCase())) {
                found.add(m);
            }
        }
        int last = Math.max(1, (found.size() + PAGE - 1) / PAGE), page = Math.min(ReportsApi.page(req), last);
        JsonArray items = new JsonArray();
        for (JsonObject m : found.subList((page - 1) * PAGE, Math.min(found.size(), page * PAGE))) {
            items.add(obj("id", m.get("merchant_id").getAsInt(), "name", m.get("merchant_name"), "status", str(m, "status", "active"),
                    "payment_wallet_id", m.get("wallet_id").getAsInt(), "payment_wallet_balance", m.get("balance")));
        }
        String next = "";
        if (page < last) {
            try {
                next = "sub-merchant/merchants?page=" + (page + 1) + "&id=" + URLEncoder.encode(id, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return AccountApi.ok(obj("data", items, "current_page", page, "last_page", last, "next_page_url", next));
    }

    private static JsonObject summary(Request req) {
        JsonObject m = child(req);
        if (m == null) {
            return reply(false, 101, "No such merchant of yours", null);
        }
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject t : paid(m, req)) {
            JsonObject row = rows.computeIfAbsent(t.has("service_id") ? t.get("service_id").getAsInt() : 0, s -> {
                JsonObject service = named("services", s, req.field("lang"));
                return obj("payment_services_name", service.get("name"), "payment_service_providers_name",
                        named("service_providers", service.get("provider").getAsInt(), req.field("lang")).get("name"), "count", 0, "total_amount", "0.00");
            });
            row.addProperty("count", row.get("count").getAsInt() + 1);
            row.addProperty("total_amount", row.get("total_amount").getAsBigDecimal().add(money(t, "total_amount")).toPlainString());
        }
        JsonArray response = new JsonArray();
        rows.values().forEach(response::add);
        return AccountApi.ok(obj("response", response));
    }

    /** The areas whose parent has this id. */
    private static JsonArray areas(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : StandIn.data.getAsJsonObject("sub_merchant_setup").getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("parent_id").getAsString().equals(parentId)) {
                list.add(obj("id", a.get("id"), "area_type_id", a.get("area_type_id"), "name", a.get("name")));
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** .../getAreaChildern/{id}/{type}: the children of the area with that id and type, none for another. */
    private static void areaChildren(HttpExchange exchange) throws IOException {
        String[] p = exchange.getRequestURI().getPath().split("/");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject answer;
        synchronized (StandIn.class) {
            JsonObject area = find(StandIn.data.getAsJsonObject("sub_merchant_setup").getAsJsonArray("areas"), p[p.length - 2]);
            answer = auth == null || !ApiServer.SESSIONS.containsKey(auth) ? reply(false, 102, "Unauthenticated", null)
                    : AccountApi.ok(area != null && area.get("area_type_id").getAsString().equals(p[p.length - 1]) ? areas(p[p.length - 2]) : new JsonArray());
        }
        byte[] out = StandIn.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The items of a list the app sends as "[a, b]". */
    private static List<String> items(String text) {
        String inner = text == null ? "" : text.trim().replaceAll("^\\[|]$", "").trim();
        return inner.isEmpty() ? new ArrayList<>() : Arrays.asList(inner.split(", "));
    }

    private static boolean images(List<String> files) {
        try {
            for (String f : files) {
                if (Base64.getDecoder().decode(f).length == 0) {
                    return false;
                }
            }
            return !files.isEmpty();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int max(JsonArray merchants, String key) {
        int max = 0;
        for (JsonElement e : merchants) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max;
    }

    private static JsonObject create(Request req) {
        JsonObject setup = StandIn.data.getAsJsonObject("sub_merchant_setup");
        JsonObject category = find(setup.getAsJsonArray("categories"), req.field("merchant_category_id"));
        JsonObject area = find(setup.getAsJsonArray("areas"), req.field("area_id"));
        List<String> files = items(req.field("contractFile")), titles = items(req.field("contractTitle"));
        String error = !mayCreate(req) ? "Your account cannot add merchants"
                : blank(req.field("name")) ? "Enter the merchant's name"
                : category == null ? "Choose the merchant's category"
                : area == null ? "Choose the merchant's area"
                : blank(req.field("address")) ? "Enter the address"
                : req.field("staff_national_id") == null || !req.field("staff_national_id").matches("\\d{14}") ? "The national id must be 14 digits"
                : req.field("contact[mobile][]") == null || !req.field("contact[mobile][]").matches("\\d{11}") ? "The mobile number must be 11 digits"
                : files.size() != titles.size() || !images(files) ? "Attach an image of each contract paper" : null;
        if (error != null) {
            return reply(false, 101, error, null);
        }
        JsonArray merchants = StandIn.data.getAsJsonArray("merchants");
        int merchantId = max(merchants, "merchant_id") + 1, staffId = max(merchants, "id") + 1, wallet = max(merchants, "wallet_id") + 1;
        int password = 100000 + RANDOM.nextInt(900000);
        merchants.add(obj("merchant_id", "" + merchantId, "id", "" + staffId, "password", "" + password, "merchant_name", req.field("name"),
                "email", "", "firstname", req.field("contact[name][]"), "lastname", "", "wallet_id", "" + wallet, "balance", "0.00",
                "is_reseller", "0", "can_create_account_under_agent", "0", "parent_id", req.merchant.get("merchant_id"),
                "must_change_password", false, "devices", new JsonArray(), "messages", new JsonArray(), "area", area.get("name"),
                "consumed", "0.00", "category", category.get("name"), "address", req.field("address"),
                "national_id", req.field("staff_national_id"), "mobile", req.field("contact[mobile][]"), "papers", titles));
        return AccountApi.ok(obj("merchant_id", merchantId, "merchant_name", req.field("name"), "merchant_staff_id", staffId,
                "password", password, "payment_wallet", wallet));
    }
}
