// Stand-in for the app's back end: user/update-info (the signed-in merchant's first and last name)
// and request-equipment (an order of a mobiwire, a printer or paper, kept in "equipment_orders").
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;

import java.util.Arrays;

import static com.cyvatix.merchant.standin.ApiServer.now;
import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register() {
        ApiServer.registerAuthed("user/update-info", req -> {
            String first = req.field("firstname"), last = req.field("lastname");
            if (first == null || first.trim().isEmpty() || last == null || last.trim().isEmpty()) {
                return reply(false, 100, "First and last name are required", null);
            }
            req.merchant.addProperty("firstname", first.trim());
            req.merchant.addProperty("lastname", last.trim());
            return AccountApi.ok(obj("version", obj("Application", StandIn.data.get("app_version"), "Database", StandIn.data.get("catalog_version"))));
        });
        ApiServer.registerAuthed("request-equipment", req -> {
            String type = req.field("type");
            if (!Arrays.asList("mobiwire", "printer", "paper").contains(type)) {
                return reply(false, 100, "Unknown equipment: " + type, null);
            }
            if (!StandIn.data.has("equipment_orders")) {
                StandIn.data.add("equipment_orders", new JsonArray());
            }
            JsonArray orders = StandIn.data.getAsJsonArray("equipment_orders");
            orders.add(obj("id", orders.size() + 1, "merchant_id", req.merchant.get("merchant_id"), "type", type,
                    "created_at", now()));
            return reply(true, 200, "Order " + orders.size() + " for " + type + " received", null);
        });
    }
}
