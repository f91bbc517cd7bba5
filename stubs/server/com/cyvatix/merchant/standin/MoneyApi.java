// Stand-in for the app's back end: wallet transfers and cash withdrawals. wallet-owner-name names the
// merchant of a wallet id; payment/transfer moves an amount from the signed-in merchant's balance to
// that wallet and records it as a wallet movement (data "wallet"); receiveMoneyOTP finds the
// merchant's pending withdrawal (data "withdrawals") by its OTP and receiveMoneyAction approves it
// (the amount leaves the balance, recorded as a transaction) or rejects it.
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.cyvatix.merchant.standin.ApiServer.nextId;
import static com.cyvatix.merchant.standin.ApiServer.now;
import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register() {
        ApiServer.registerAuthed("wallet-owner-name", req -> {
            JsonObject owner = wallet(req.field("wallet_id"));
            return owner == null || owner == req.merchant ? reply(false, 101, "No other merchant has this wallet id", null)
                    : AccountApi.ok(obj("name", owner.get("merchant_name")));
        });
        ApiServer.registerAuthed("payment/transfer", MoneyApi::transfer);
        ApiServer.registerAuthed("receiveMoneyOTP", req -> {
            JsonObject w = withdrawal(req);
            return w == null ? reply(false, 101, "No pending withdrawal for this code", null) : AccountApi.ok(w);
        });
        ApiServer.registerAuthed("receiveMoneyAction", MoneyApi::action);
    }

    private static JsonObject transfer(Request req) {
        String walletId = req.field("wallet_id");
        JsonObject to = wallet(walletId);
        if (walletId == null || !walletId.equals(req.field("wallet_id_confirmation"))) {
            return reply(false, 101, "The wallet id and its confirmation differ", null);
        }
        if (to == null || to == req.merchant) {
            return reply(false, 101, "No other merchant has this wallet id", null);
        }
        BigDecimal amount = amount(req.field("amount"));
        if (amount == null) {
            return reply(false, 101, "Enter a valid amount", null);
        }
        BigDecimal before = req.merchant.get("balance").getAsBigDecimal();
        if (before.compareTo(amount) < 0) {
            return reply(false, 101, "Your balance is not enough for this transfer", null);
        }
        req.merchant.addProperty("balance", before.subtract(amount).setScale(2).toPlainString());
        JsonArray wallet = StandIn.data.getAsJsonArray("wallet");
        wallet.add(obj("id", nextId(wallet), "type", "transfer", "from_wallet", req.merchant.get("wallet_id"), "to_wallet", walletId,
                "amount", amount.toPlainString(), "status", "paid", "created_at", now()));
        to.addProperty("balance", to.get("balance").getAsBigDecimal().add(amount).setScale(2).toPlainString());
        return AccountApi.ok(obj("name", to.get("merchant_name"), "balance", req.merchant.get("balance")));
    }

    private static JsonObject action(Request req) {
        JsonObject w = withdrawal(req);
        String action = req.field("status");
        if (w == null) {
            return reply(false, 101, "No pending withdrawal for this code", null);
        }
        if ("reject".equals(action)) {
            w.addProperty("state", "rejected");
            return reply(true, 200, "Withdrawal rejected", null);
        }
        if (!"approve".equals(action)) {
            return reply(false, 101, "Unknown action", null);
        }
        if (!debit(req.merchant, w.get("amount").getAsBigDecimal(), "Cash withdrawal by " + w.get("staff_name").getAsString(), w.get("otp").getAsString())) {
            return reply(false, 101, "Your balance is not enough for this withdrawal", null);
        }
        w.addProperty("state", "approved");
        return reply(true, 200, "Withdrawal approved, your balance is " + req.merchant.get("balance").getAsString(), null);
    }

    /** A positive amount of at most 2 decimals, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text);
            return a.signum() > 0 && a.scale() <= 2 ? a.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject wallet(String walletId) {
        for (JsonElement e : StandIn.data.getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("wallet_id").getAsString().equals(walletId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withdrawal(Request req) {
        for (JsonElement e : StandIn.data.getAsJsonArray("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("otp").getAsString().equals(req.field("otp")) && w.get("merchant_id").equals(req.merchant.get("merchant_id"))
                    && w.get("state").getAsString().equals("pending")) {
                return w;
            }
        }
        return null;
    }

    /** Takes the amount from the merchant's balance and records it as a paid transaction; false when the balance is short. */
    private static boolean debit(JsonObject m, BigDecimal amount, String name, String reference) {
        BigDecimal before = m.get("balance").getAsBigDecimal();
        if (before.compareTo(amount) < 0) {
            return false;
        }
        String after = before.subtract(amount).setScale(2).toPlainString();
        m.addProperty("balance", after);
        JsonArray transactions = StandIn.data.getAsJsonArray("transactions");
        String now = now();
        JsonArray inputs = new JsonArray();
        inputs.add(obj("key", "reference", "name", "Reference", "value", reference));
        JsonObject t = obj("id", nextId(transactions), "merchant_id", m.get("merchant_id"), "staff_id", m.get("id"), "service_id", 0,
                "service_name", name, "amount", amount.toPlainString(), "total_amount", amount.toPlainString(), "commission", "0.00",
                "status", "paid", "created_at", now, "balance_before", before.setScale(2).toPlainString(), "balance_after", after,
                "inputs", inputs, "response", new JsonArray());
        JsonArray log = new JsonArray();
        log.add(obj("status", "paid", "created_at", now));
        t.add("log", log);
        transactions.add(t);
        return true;
    }
}
