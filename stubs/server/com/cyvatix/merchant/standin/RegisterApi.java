// Stand-in for the app's back end: request-register-merchant, which stores a new merchant's request
// in the data ("register_requests": the fields, and the byte sizes of the three decoded base64
// images) and answers with the request's reference.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Locale;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

public final class RegisterApi {
    private static final String[] FIELDS = {"name", "mobile", "shop_name", "address"};
    private static final String[] IMAGES = {"id_front", "id_back", "utility_receipt"};

    private RegisterApi() {
    }

    /** The last stored request as JSON text, or null. */
    public static String lastRequest() {
        synchronized (StandIn.class) {
            JsonArray all = StandIn.data.getAsJsonArray("register_requests");
            return all == null || all.size() == 0 ? null : all.get(all.size() - 1).toString();
        }
    }

    static void register() {
        ApiServer.register("request-register-merchant", req -> {
            JsonObject r = new JsonObject();
            for (String f : FIELDS) {
                if (req.field(f) == null || req.field(f).trim().isEmpty()) {
                    return reply(false, 100, "The " + f + " is required", null);
                }
                r.addProperty(f, req.field(f));
            }
            for (String f : IMAGES) {
                try {
                    r.addProperty(f + "_bytes", Base64.getDecoder().decode(req.field(f) == null ? "" : req.field(f)).length);
                } catch (IllegalArgumentException e) {
                    r.addProperty(f + "_bytes", 0);
                }
                if (r.get(f + "_bytes").getAsInt() == 0) {
                    return reply(false, 100, "The " + f + " image is missing or unreadable", null);
                }
            }
            if (!StandIn.data.has("register_requests")) {
                StandIn.data.add("register_requests", new JsonArray());
            }
            JsonArray all = StandIn.data.getAsJsonArray("register_requests");
            String reference = String.format(Locale.ROOT, "REG-%04d", all.size() + 1);
            r.addProperty("reference", reference);
            all.add(r);
            return reply(true, 200, "Your request " + reference + " was received; we will call you", obj("reference", reference));
        });
    }
}
