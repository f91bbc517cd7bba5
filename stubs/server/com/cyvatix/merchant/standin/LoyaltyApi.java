// Stand-in for the app's back end: get_loy_list (the loyalty programs of the data) and volume: the
// merchant's paid payments since the last transfer, a point for every "points_per" of them, and,
// with send_request_transfer_points, those points moved to the balance at "point_value" each.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.cyvatix.merchant.standin.ApiServer.now;
import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class LoyaltyApi {
    private LoyaltyApi() {
    }

    static void register() {
        ApiServer.registerAuthed("get_loy_list", req ->
                AccountApi.ok(obj("programs", StandIn.data.getAsJsonObject("loyalty").get("programs"))));
        ApiServer.registerAuthed("volume", LoyaltyApi::volume);
    }

    private static JsonObject volume(ApiServer.Request req) {
        JsonObject loyalty = StandIn.data.getAsJsonObject("loyalty");
        String merchantId = req.merchant.get("merchant_id").getAsString();
        JsonArray history = new JsonArray();
        int counted = 0;
        for (JsonElement e : loyalty.getAsJsonArray("transfers")) {
            if (e.getAsJsonObject().get("merchant_id").getAsString().equals(merchantId)) {
                history.add(e);
                counted = Math.max(counted, e.getAsJsonObject().get("last_transaction").getAsInt());
            }
        }
        BigDecimal volume = BigDecimal.ZERO;
        int last = counted;
        String first = null;
        for (JsonElement e : StandIn.data.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray log = t.has("log") ? t.getAsJsonArray("log") : new JsonArray();
            JsonObject end = log.size() > 0 ? log.get(log.size() - 1).getAsJsonObject() : t;
            String status = t.has("status") ? t.get("status").getAsString() : end.get("status").getAsString();
            if (t.get("merchant_id").getAsString().equals(merchantId) && t.get("id").getAsInt() > counted && status.equals("paid")) {
                volume = volume.add(t.get("amount").getAsBigDecimal());
                last = Math.max(last, t.get("id").getAsInt());
                first = first != null ? first : (t.has("created_at") ? t : end).get("created_at").getAsString();
            }
        }
        BigDecimal perPoint = loyalty.get("points_per").getAsBigDecimal(), value = loyalty.get("point_value").getAsBigDecimal();
        int points = volume.divide(perPoint, 0, RoundingMode.DOWN).intValue();
        if ("true".equals(req.field("send_request_transfer_points"))) {
            if (points == 0) {
                return reply(false, 100, "You have no points to transfer", null);
            }
            BigDecimal credit = value.multiply(BigDecimal.valueOf(points)).setScale(2, RoundingMode.HALF_UP);
            req.merchant.addProperty("balance", req.merchant.get("balance").getAsBigDecimal().add(credit).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonObject transfer = obj("id", loyalty.getAsJsonArray("transfers").size() + 1, "merchant_id", merchantId,
                    "start_at", first, "end_at", now(),
                    "consumed", volume.setScale(2, RoundingMode.HALF_UP).toPlainString(), "points", String.valueOf(points),
                    "status", "transferred", "last_transaction", last);
            loyalty.getAsJsonArray("transfers").add(transfer);
            history.add(transfer);
            return reply(true, 200, points + " points were added to your balance as " + credit.toPlainString(),
                    obj("volume", "0.00", "points", "0", "history_win", history, "can_request_transfer_points", false));
        }
        return reply(true, 200, "Every " + perPoint.toPlainString() + " you sell earns a point worth " + value.toPlainString(),
                obj("volume", volume.setScale(2, RoundingMode.HALF_UP).toPlainString(), "points", String.valueOf(points),
                        "history_win", history, "can_request_transfer_points", points > 0));
    }
}
