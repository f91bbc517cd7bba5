// Stand-in for the app's back end: topping up the balance. banks-list gives the banks of the data
// ("banks") and whether cards are accepted; create-deposit stores a bank deposit (data "deposits")
// with its receipt photo decoded; gateway/total-amount and charge/calcVisaTotalAmount compute the card
// fee ("card_fee": percent, fixed, min, max); gateway/start-session and charge/wallet open a card
// payment (data "card_payments") on the card gateway host, a session token or a payment page URL.
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class BankApi {
    static final String GATEWAY = "https://gateway.host.example:7443/api/merchant/";

    private BankApi() {
    }

    static void register() {
        ApiServer.registerAuthed("banks-list", req -> AccountApi.ok(obj("accept_credit_cards_from_merchant",
                StandIn.data.get("accept_credit_cards"), "banks", StandIn.data.get("banks"))));
        ApiServer.registerAuthed("create-deposit", BankApi::deposit);
        ApiServer.registerAuthed("gateway/total-amount", BankApi::total);
        ApiServer.registerAuthed("charge/calcVisaTotalAmount", BankApi::total);
        ApiServer.registerAuthed("gateway/start-session", req -> {
            JsonObject p = payment(req, "session");
            return p == null ? reply(false, 101, limits(), null) : AccountApi.ok(obj("token", p.get("token")));
        });
        ApiServer.registerAuthed("charge/wallet", req -> {
            JsonObject p = payment(req, "charge");
            if (p == null) {
                return reply(false, 101, limits(), null);
            }
            JsonObject answer = AccountApi.ok(null);
            answer.add("transaction_id", p.get("id"));
            answer.addProperty("url", GATEWAY + "charge/pay/" + p.get("id").getAsInt());
            return answer;
        });
    }

    private static JsonObject deposit(Request req) {
        JsonObject bank = null;
        for (JsonElement b : StandIn.data.getAsJsonArray("banks")) {
            bank = b.getAsJsonObject().get("id").getAsString().equals(req.field("bank_id")) ? b.getAsJsonObject() : bank;
        }
        BigDecimal amount = MoneyApi.amount(req.field("amount"));
        String number = req.field("transaction_id");
        if (bank == null || amount == null || number == null) {
            return reply(false, 101, "Choose a bank and enter the amount and the transaction number", null);
        }
        for (JsonElement d : StandIn.data.getAsJsonArray("deposits")) {
            if (d.getAsJsonObject().get("transaction_id").getAsString().equals(number)) {
                return reply(false, 101, "This transaction number was already sent", null);
            }
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(String.valueOf(req.field("image")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        String type = image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8 ? "jpeg"
                : image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G' ? "png" : null;
        if (type == null) {
            return reply(false, 101, "The receipt photo is not an image", null);
        }
        StandIn.data.getAsJsonArray("deposits").add(obj("id", StandIn.data.getAsJsonArray("deposits").size() + 1,
                "merchant_id", req.merchant.get("merchant_id"), "bank_id", bank.get("id"), "amount", amount.toPlainString(),
                "transaction_id", number, "image_type", type, "image_size", image.length, "status", "pending"));
        return reply(true, 200, "Your deposit was sent for review", null);
    }

    private static JsonObject total(Request req) {
        BigDecimal amount = allowed(req.field("amount"));
        if (amount == null) {
            return reply(false, 101, limits(), null);
        }
        BigDecimal fee = fee(amount), total = amount.add(fee);
        return AccountApi.ok(obj("total_amount", total, "commission", fee.toPlainString(),
                "msg", "A top-up of " + amount + " costs " + total + " (fee " + fee + ")"));
    }

    /** Records an open card payment of the requested amount, or null when the amount is not allowed. */
    private static JsonObject payment(Request req, String kind) {
        BigDecimal amount = allowed(req.field("amount"));
        if (amount == null) {
            return null;
        }
        JsonObject p = obj("id", StandIn.data.getAsJsonArray("card_payments").size() + 1, "kind", kind,
                "token", ApiServer.newToken(), "merchant_id", req.merchant.get("merchant_id"), "amount", amount.toPlainString(),
                "total_amount", amount.add(fee(amount)).toPlainString(), "state", "open");
        StandIn.data.getAsJsonArray("card_payments").add(p);
        return p;
    }

    private static BigDecimal allowed(String text) {
        BigDecimal amount = MoneyApi.amount(text);
        JsonObject f = StandIn.data.getAsJsonObject("card_fee");
        return amount == null || amount.compareTo(f.get("min").getAsBigDecimal()) < 0
                || amount.compareTo(f.get("max").getAsBigDecimal()) > 0 ? null : amount;
    }

    private static BigDecimal fee(BigDecimal amount) {
        JsonObject f = StandIn.data.getAsJsonObject("card_fee");
        return amount.multiply(f.get("percent").getAsBigDecimal()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)
                .add(f.get("fixed").getAsBigDecimal());
    }

    private static String limits() {
        JsonObject f = StandIn.data.getAsJsonObject("card_fee");
        return "Enter an amount from " + f.get("min").getAsString() + " to " + f.get("max").getAsString();
    }
}
