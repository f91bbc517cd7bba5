// Stand-in for the app's back end: the home screen's target (contest-consumed), competition bar
// (navbar) and Ramadan contest (content-data), answered from the data.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.cyvatix.merchant.standin.ApiServer.obj;

final class HomeApi {
    private HomeApi() {
    }

    static void register() {
        ApiServer.registerAuthed("contest-consumed", req -> {
            BigDecimal target = StandIn.data.getAsJsonObject("contest").get("target").getAsBigDecimal();
            BigDecimal consumed = req.merchant.get("consumed").getAsBigDecimal();
            return AccountApi.ok(obj("message", "Consumed " + consumed + " of " + target + " ("
                    + consumed.subtract(target).negate().max(BigDecimal.ZERO) + " left)"));
        });
        ApiServer.registerAuthed("navbar", req -> {
            String msg = StandIn.data.get("competition_msg").getAsString();
            return AccountApi.ok(obj("show_sub_navbar", !msg.isEmpty(), "show_sub_navbar_msg", msg));
        });
        ApiServer.registerAuthed("content-data", req -> {
            JsonObject contest = StandIn.data.getAsJsonObject("contest");
            JsonArray winners = new JsonArray();
            for (JsonElement id : contest.getAsJsonArray("winners")) {
                for (JsonElement m : StandIn.data.getAsJsonArray("merchants")) {
                    if (m.getAsJsonObject().get("merchant_id").equals(id)) {
                        winners.add(obj("name", m.getAsJsonObject().get("merchant_name"), "area", m.getAsJsonObject().get("area")));
                    }
                }
            }
            JsonObject d = obj("name", contest.get("name"), "description", contest.get("description"), "terms", contest.get("terms"));
            d.add("winners", winners);
            return AccountApi.ok(d);
        });
    }
}
