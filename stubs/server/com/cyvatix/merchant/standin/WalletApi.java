// Stand-in for the app's back end: the signed-in merchant's wallet movements (data "wallet": id,
// type "transfer" | "settlement" | "card", from_wallet, to_wallet, optional from_name, amount,
// status, created_at and, for a settlement, the invoice_ids it settles): wallet/Transactions
// (newest first, pages of 10, filtered by dates, status, type and the other wallet id),
// wallet/OneTransaction (a settlement with its invoices, their dates and services) and
// wallet/TotalSettlement (the settlements between two dates).
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;
import static com.cyvatix.merchant.standin.ReportsApi.created;
import static com.cyvatix.merchant.standin.ReportsApi.date;
import static com.cyvatix.merchant.standin.ReportsApi.filter;
import static com.cyvatix.merchant.standin.ReportsApi.inRange;
import static com.cyvatix.merchant.standin.ReportsApi.named;
import static com.cyvatix.merchant.standin.ReportsApi.str;

final class WalletApi {
    private WalletApi() {
    }

    static void register() {
        ApiServer.registerAuthed("wallet/Transactions", WalletApi::transactions);
        ApiServer.registerAuthed("wallet/OneTransaction", WalletApi::one);
        ApiServer.registerAuthed("wallet/TotalSettlement", req -> {
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (JsonObject e : entries(req.merchant)) {
                if (str(e, "type", "").equals("settlement") && !str(e, "status", "").equals("reverse")
                        && inRange(date(str(e, "created_at", "")), req.field("created_at1"), req.field("created_at2"))) {
                    total = total.add(signed(e, req.merchant));
                }
            }
            return AccountApi.ok(obj("total", total.toPlainString()));
        });
    }

    /** The movements from or to the merchant's wallet. */
    static List<JsonObject> entries(JsonObject merchant) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = StandIn.data.getAsJsonArray("wallet");
        for (JsonElement e : all == null ? new JsonArray() : all) {
            JsonObject o = e.getAsJsonObject();
            if (merchant.get("wallet_id").getAsString().equals(str(o, "from_wallet", "")) || merchant.get("wallet_id").getAsString().equals(str(o, "to_wallet", ""))) {
                list.add(o);
            }
        }
        return list;
    }

    /** The amount as it changes the merchant's balance: plus into the wallet, minus out of it, 0 when reversed. */
    static BigDecimal signed(JsonObject e, JsonObject merchant) {
        BigDecimal amount = str(e, "status", "").equals("reverse") ? BigDecimal.ZERO.setScale(2) : ReportsApi.money(e, "amount");
        return merchant.get("wallet_id").getAsString().equals(str(e, "to_wallet", "")) ? amount : amount.negate();
    }

    private static String name(JsonObject e, String side) {
        for (JsonElement m : StandIn.data.getAsJsonArray("merchants")) {
            if (m.getAsJsonObject().get("wallet_id").getAsString().equals(str(e, side + "_wallet", ""))) {
                return m.getAsJsonObject().get("merchant_name").getAsString();
            }
        }
        return str(e, side + "_name", "");
    }

    private static JsonObject item(JsonObject e, String lang) {
        boolean settlement = str(e, "type", "").equals("settlement"), ar = "ar".equals(lang);
        return obj("id", e.get("id"), "form_name", name(e, "from"), "to_name", name(e, "to"), "status", str(e, "status", "paid"),
                "amount", ReportsApi.money(e, "amount").toPlainString(), "created_at", str(e, "created_at", ""),
                "transaction_type", settlement ? (ar ? "التسويه" : "Settlement") : (ar ? "تحويل" : "Transfer"));
    }

    private static JsonObject transactions(Request req) {
        String status = filter(req, "status"), type = filter(req, "type"), wallet = filter(req, "wallet_id");
        List<JsonObject> found = new ArrayList<>();
        BigDecimal transfers = BigDecimal.ZERO.setScale(2);
        for (JsonObject e : entries(req.merchant)) {
            if (inRange(date(str(e, "created_at", "")), req.field("created_at1"), req.field("created_at2"))
                    && (status == null || status.equals(str(e, "status", "paid")))
                    && (type == null || type.equals(str(e, "type", "")))
                    && (wallet == null || wallet.equals(str(e, "from_wallet", "")) || wallet.equals(str(e, "to_wallet", "")))) {
                found.add(item(e, req.field("lang")));
                transfers = str(e, "type", "").equals("transfer") ? transfers.add(ReportsApi.money(e, "amount")) : transfers;
            }
        }
        if (found.isEmpty()) {
            return reply(false, 101, "No transactions", null);
        }
        found.sort(Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString()).thenComparing(t -> t.get("id").getAsInt()).reversed());
        JsonObject data = ReportsApi.page(req, "wallet/Transactions", found, "created_at1", "created_at2", "status", "type", "wallet_id");
        data.addProperty("total_transfer", transfers.toPlainString());
        return AccountApi.ok(data);
    }

    private static JsonObject one(Request req) {
        for (JsonObject e : entries(req.merchant)) {
            if (e.get("id").getAsString().equals(req.field("transaction_id"))) {
                JsonObject d = item(e, req.field("lang"));
                if (e.has("invoice_ids")) {
                    List<String> ids = Arrays.asList(e.get("invoice_ids").getAsString().replace(" ", "").split(","));
                    String from = null, to = null;
                    Map<String, JsonObject> services = new LinkedHashMap<>();
                    for (JsonObject t : ReportsApi.transactions(req.merchant)) {
                        if (ids.contains(t.get("id").getAsString())) {
                            String day = created(t).split(" ")[0];
                            from = from == null || day.compareTo(from) < 0 ? day : from;
                            to = to == null || day.compareTo(to) > 0 ? day : to;
                            JsonObject s = named("services", Integer.parseInt(str(t, "service_id", "0")), req.field("lang"));
                            JsonObject row = services.computeIfAbsent(s.get("id").getAsString(), k -> obj("service_count", 0,
                                    "provider_name", named("service_providers", s.get("provider").getAsInt(), req.field("lang")).get("name"),
                                    "name", s.get("name").getAsString().isEmpty() ? str(t, "service_name", "") : s.get("name").getAsString()));
                            row.addProperty("service_count", row.get("service_count").getAsInt() + 1);
                        }
                    }
                    d.add("settlement", obj("invoice_ids", String.join(",", ids), "invoices", ids.size(), "from_date", from, "to_date", to,
                            "service_list", new ArrayList<>(services.values())));
                }
                return AccountApi.ok(d);
            }
        }
        return reply(false, 101, "No such transaction", null);
    }
}
