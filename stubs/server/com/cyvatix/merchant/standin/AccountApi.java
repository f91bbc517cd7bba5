// Stand-in for the app's back end: the endpoints of the app's start and sign-in (checkversion,
// login, OTP, OTPSMS, user/info, payment/getDatabase, messages, logout), answered from the data.
// A device (imei) not yet confirmed for a merchant gets code 1009 and an OTP code, which OTP checks.
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class AccountApi {
    /** "merchant_id/id" to the OTP code last issued. */
    static final Map<String, String> OTP_CODES = new HashMap<>();
    private static final String[] PROFILE = {"balance", "is_reseller", "can_create_account_under_agent", "parent_id",
            "email", "merchant_name", "firstname", "lastname", "wallet_id"};
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register() {
        ApiServer.register("checkversion", req -> ok(obj("version", version())));
        ApiServer.register("login", AccountApi::login);
        ApiServer.register("OTP", AccountApi::otp);
        ApiServer.register("OTPSMS", req -> {
            if (StandIn.merchant(req.field("merchant_id"), req.field("id")) == null) {
                return reply(false, 100, "Unknown merchant id or id", null);
            }
            newOtp(req);
            return reply(true, 200, "A new code was sent to your mobile", null);
        });
        ApiServer.registerAuthed("user/info", req -> {
            JsonObject d = copy(req.merchant, PROFILE);
            d.add("version", version());
            return ok(d);
        });
        ApiServer.registerAuthed("payment/getDatabase", AccountApi::database);
        ApiServer.registerAuthed("messages", req -> {
            int unread = 0;
            for (JsonElement m : req.merchant.getAsJsonArray("messages")) {
                unread += m.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
            }
            return ok(obj("unread_no", unread, "messages", req.merchant.get("messages")));
        });
        ApiServer.registerAuthed("logout", req -> {
            ApiServer.SESSIONS.remove(req.authorization);
            return ok(null);
        });
    }

    static JsonObject ok(Object data) {
        return reply(true, 200, "Done", data);
    }

    private static JsonObject login(Request req) {
        JsonObject m = StandIn.merchant(req.field("merchant_id"), req.field("id"));
        if (m == null || !m.get("password").getAsString().equals(req.field("password"))) {
            return reply(false, 100, "Wrong merchant id, id or password", null);
        }
        if (!m.getAsJsonArray("devices").contains(new JsonPrimitive(Objects.toString(req.field("imei"), "")))) {
            newOtp(req);
            return reply(false, 1009, "Enter the code sent to your mobile to confirm this device", null);
        }
        JsonObject d = copy(m, "balance", "is_reseller", "can_create_account_under_agent", "parent_id", "must_change_password");
        d.addProperty("token_type", "Bearer");
        d.addProperty("access_token", ApiServer.openSession(m));
        d.addProperty("refresh_token", ApiServer.newToken());
        d.addProperty("expires_in", 3600);
        d.add("version", version());
        JsonArray news = StandIn.data.getAsJsonArray("news");
        d.add("news", news.get(news.size() - 1));
        JsonObject contest = StandIn.data.getAsJsonObject("contest");
        String contestText = contest.get("text").getAsString();
        d.addProperty("contest", !contestText.isEmpty());
        d.addProperty("contest_text", contestText);
        d.addProperty("contest_winner", contest.getAsJsonArray("winners").contains(m.get("merchant_id")));
        d.add("contest_winner_header", contest.get("winner_header"));
        d.add("contest_winner_body", contest.get("winner_body"));
        String navbar = StandIn.data.get("competition_msg").getAsString();
        d.addProperty("show_sub_navbar", !navbar.isEmpty());
        d.addProperty("show_sub_navbar_msg", navbar);
        return ok(d);
    }

    /** Checks the code issued for this merchant's staff member; a right one confirms the device sent. */
    private static JsonObject otp(Request req) {
        String key = req.field("merchant_id") + "/" + req.field("id");
        JsonObject m = StandIn.merchant(req.field("merchant_id"), req.field("id"));
        if (m == null || OTP_CODES.get(key) == null || !OTP_CODES.get(key).equals(req.field("code"))) {
            return reply(false, 100, "Wrong code", null);
        }
        OTP_CODES.remove(key);
        m.getAsJsonArray("devices").add(Objects.toString(req.field("imei"), ""));
        return reply(true, 200, "Device confirmed, please sign in", null);
    }

    private static void newOtp(Request req) {
        OTP_CODES.put(req.field("merchant_id") + "/" + req.field("id"), String.valueOf(1000 + RANDOM.nextInt(9000)));
    }

    /** The catalog as DatabaseModel reads it: option lists of parameters as JSON text. */
    private static JsonObject database(Request req) {
        JsonObject catalog = StandIn.data.getAsJsonObject("catalog").deepCopy();
        for (JsonElement p : catalog.getAsJsonArray("service_parameters")) {
            JsonElement options = p.getAsJsonObject().get("multiple");
            if (options != null) {
                p.getAsJsonObject().addProperty("multiple", options.toString());
            }
        }
        catalog.add("version", obj("Application", StandIn.data.get("app_version"), "Database", StandIn.data.get("catalog_version")));
        return ok(catalog);
    }

    private static JsonObject version() {
        return obj("Application", StandIn.data.get("app_version"), "Database", StandIn.data.get("catalog_version"));
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String k : keys) {
            to.add(k, from.get(k));
        }
        return to;
    }
}
