// Stand-in for the app's back end: payment/total-amount-for-bulk-services, the price of a count of
// one card service: count x (the card's "amount" + its "fee" or the data's "default_fee"), told in
// the message the app shows for confirmation. A count below 1 or a service without a fixed price is
// refused.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.cyvatix.merchant.standin.ApiServer.reply;

final class QuantityApi {
    private QuantityApi() {
    }

    static void register() {
        ApiServer.registerAuthed("payment/total-amount-for-bulk-services", req -> {
            JsonObject s = PaymentApi.service(req.field("service_id"));
            int count;
            try {
                count = Integer.parseInt(req.field("count"));
            } catch (RuntimeException e) {
                count = 0;
            }
            if (s == null || !s.has("amount")) {
                return reply(false, 101, "Unknown card service", null);
            }
            if (count < 1) {
                return reply(false, 101, "Enter a count of at least 1", null);
            }
            BigDecimal fee = (s.has("fee") ? s.get("fee") : StandIn.data.get("default_fee")).getAsBigDecimal();
            BigDecimal total = s.get("amount").getAsBigDecimal().add(fee).multiply(BigDecimal.valueOf(count));
            String name = s.get("en".equals(req.field("lang")) ? "name_en" : "name_ar").getAsString();
            return reply(true, 200, count + " x " + name + " = " + total.setScale(2, RoundingMode.HALF_UP).toPlainString() + " EGP", null);
        });
    }
}
