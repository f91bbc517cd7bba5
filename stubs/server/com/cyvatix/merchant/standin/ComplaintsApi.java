// Stand-in for the app's back end: complaints about transactions. payment/wrong-transaction-list
// pages the signed-in merchant's transactions (newest first) with their complaint status ("" when
// none); payment/wrong-transaction gives a transaction's complaint; payment/wrong-transaction-submit
// stores a comment as the transaction's "complaint" (status "pending").
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.cyvatix.merchant.standin.ApiServer.now;
import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class ComplaintsApi {
    private static final int PAGE_SIZE = 10;

    private ComplaintsApi() {
    }

    static void register() {
        ApiServer.registerAuthed("payment/wrong-transaction-list", req -> {
            List<JsonObject> mine = new ArrayList<>();
            JsonArray transactions = StandIn.data.getAsJsonArray("transactions");
            for (JsonElement e : transactions == null ? new JsonArray() : transactions) {
                if (e.getAsJsonObject().get("merchant_id").getAsString().equals(req.merchant.get("merchant_id").getAsString())) {
                    mine.add(0, e.getAsJsonObject());
                }
            }
            int lastPage = Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int page = req.field("page") == null ? 1 : Math.min(Math.max(1, Integer.parseInt(req.field("page"))), lastPage);
            JsonArray items = new JsonArray();
            for (JsonObject t : mine.subList((page - 1) * PAGE_SIZE, Math.min(mine.size(), page * PAGE_SIZE))) {
                JsonObject complaint = t.getAsJsonObject("complaint");
                items.add(obj("id", t.get("id").getAsInt(),
                        "total_amount", t.has("total_amount") ? t.get("total_amount") : t.get("amount"),
                        "created_at", createdAt(t),
                        "status", complaint == null ? "" : complaint.get("status").getAsString()));
            }
            return AccountApi.ok(obj("items", items, "current_page", page, "last_page", lastPage,
                    "next_page_url", page < lastPage ? "payment/wrong-transaction-list?page=" + (page + 1) : ""));
        });
        ApiServer.registerAuthed("payment/wrong-transaction", req -> {
            JsonObject t = transaction(req);
            if (t == null || !t.has("complaint")) {
                return reply(false, 101, "No complaint for this transaction", null);
            }
            JsonObject c = t.getAsJsonObject("complaint").deepCopy();
            c.addProperty("status_description", describe(c.get("status").getAsString(), req.field("lang")));
            return AccountApi.ok(c);
        });
        ApiServer.registerAuthed("payment/wrong-transaction-submit", req -> {
            JsonObject t = transaction(req);
            String comment = req.field("comment") == null ? "" : req.field("comment").trim();
            if (t == null) {
                return reply(false, 101, "No such transaction", null);
            } else if (t.has("complaint")) {
                return reply(false, 101, "A complaint about this transaction was filed already", null);
            } else if (comment.isEmpty()) {
                return reply(false, 101, "The comment is required", null);
            }
            JsonObject c = obj("status", "pending", "description", comment,
                    "created_at", now());
            t.add("complaint", c);
            return reply(true, 200, "Your complaint about transaction " + t.get("id").getAsString() + " was received", c);
        });
    }

    private static JsonObject transaction(ApiServer.Request req) {
        JsonArray transactions = StandIn.data.getAsJsonArray("transactions");
        for (JsonElement e : transactions == null ? new JsonArray() : transactions) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(req.field("transaction_id"))
                    && t.get("merchant_id").getAsString().equals(req.merchant.get("merchant_id").getAsString())) {
                return t;
            }
        }
        return null;
    }

    private static String createdAt(JsonObject t) {
        if (t.has("created_at")) {
            return t.get("created_at").getAsString();
        }
        JsonArray log = t.getAsJsonArray("log");
        return log == null || log.size() == 0 ? "" : log.get(0).getAsJsonObject().get("created_at").getAsString();
    }

    private static String describe(String status, String lang) {
        boolean ar = "ar".equals(lang);
        switch (status) {
            case "solved":
                return ar ? "تم الحل" : "Solved";
            case "error":
                return ar ? "مرفوضة" : "Rejected";
            default:
                return ar ? "قيد المراجعة" : "Under review";
        }
    }
}
