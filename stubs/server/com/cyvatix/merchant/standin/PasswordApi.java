// Stand-in for the app's back end: password/forget (keeps a 6-digit code on the merchant's staff
// member, as if sent by SMS), password/check-code, password/reset and user/change-password.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

public final class PasswordApi {
    private static final Random RANDOM = new Random();

    private PasswordApi() {
    }

    /** The reset code last sent to this merchant's staff member, or null. */
    public static String resetCode(String merchantId, String staffId) {
        synchronized (StandIn.class) {
            JsonElement code = StandIn.merchant(merchantId, staffId).get("reset_code");
            return code == null ? null : code.getAsString();
        }
    }

    static void register() {
        ApiServer.register("password/forget", req -> {
            JsonObject m = StandIn.merchant(req.field("merchant_id"), req.field("merchant_staff_id"));
            if (m == null) {
                return reply(false, 100, "Unknown merchant code or id", null);
            }
            m.addProperty("reset_code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            return reply(true, 200, "A code was sent to your mobile", null);
        });
        ApiServer.register("password/check-code", req -> {
            JsonObject m = withCode("id", req.field("username"), req.field("code"));
            return m == null ? reply(false, 100, "Wrong code", null) : AccountApi.ok(obj("email", m.get("email")));
        });
        ApiServer.register("password/reset", req -> {
            JsonObject m = withCode("email", req.field("email"), req.field("code"));
            if (m == null) {
                return reply(false, 100, "Wrong code", null);
            }
            JsonObject answer = setPassword(m, req);
            if (answer.get("status").getAsBoolean()) {
                m.remove("reset_code");
                if ("1".equals(req.field("revokeAll"))) {
                    ApiServer.SESSIONS.values().removeIf(s -> s == m);
                }
            }
            return answer;
        });
        ApiServer.registerAuthed("user/change-password", req -> {
            if (!req.merchant.get("password").getAsString().equals(req.field("current_password"))) {
                return reply(false, 100, "The current password is wrong", null);
            }
            return setPassword(req.merchant, req);
        });
    }

    /** The staff member whose key equals value and who holds this reset code. */
    private static JsonObject withCode(String key, String value, String code) {
        for (JsonElement e : StandIn.data.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get(key).getAsString().equals(value) && m.has("reset_code") && m.get("reset_code").getAsString().equals(code)) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject setPassword(JsonObject m, ApiServer.Request req) {
        String password = req.field("password");
        if (password == null || password.length() < 6 || !password.equals(req.field("password_confirmation"))) {
            return reply(false, 100, "The new password must have 6 characters or more and match its confirmation", null);
        }
        m.addProperty("password", password);
        return reply(true, 200, "The password was changed", null);
    }
}
