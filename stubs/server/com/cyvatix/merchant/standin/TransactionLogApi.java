// Stand-in for the app's back end: payment/transaction-status-log, the status log of one of the
// signed-in merchant's transactions (data "transactions": id, merchant_id, amount, total_amount
// where a fee was taken, balance_before and a "log" of status/created_at). The first status takes
// the total (else the amount) from the balance, a "reverse" gives it back, any other leaves it as
// it is.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class TransactionLogApi {
    private TransactionLogApi() {
    }

    static void register() {
        ApiServer.registerAuthed("payment/transaction-status-log", req -> {
            JsonArray transactions = StandIn.data.getAsJsonArray("transactions");
            for (JsonElement e : transactions == null ? new JsonArray() : transactions) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsString().equals(req.field("id")) && t.get("merchant_id").equals(req.merchant.get("merchant_id"))
                        && t.has("log")) {
                    return AccountApi.ok(log(t));
                }
            }
            return reply(false, 101, "No status log for this transaction", null);
        });
    }

    private static JsonArray log(JsonObject t) {
        BigDecimal balance = t.get("balance_before").getAsBigDecimal();
        BigDecimal amount = t.get(t.has("total_amount") ? "total_amount" : "amount").getAsBigDecimal();
        JsonArray rows = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("log")) {
            String status = e.getAsJsonObject().get("status").getAsString();
            BigDecimal after = rows.size() == 0 ? balance.subtract(amount) : status.equals("reverse") ? balance.add(amount) : balance;
            rows.add(obj("status", status, "created_at", e.getAsJsonObject().get("created_at"),
                    "balance_before", balance.toPlainString(), "balance_after", after.toPlainString()));
            balance = after;
        }
        return rows;
    }
}
