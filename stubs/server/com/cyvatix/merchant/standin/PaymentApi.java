// Stand-in for the app's back end: payment/get-total-amount, payment/inquiry, payment/payment (form
// fields of a prepaid card, or a JSON body paying an inquired bill or a service directly) and
// payment/oneInvoice. A service with an "amount" has that fixed price; the fee is the service's
// "fee" or the data's "default_fee". Bills are found in the data's "bills" by the client number.
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Map;

import static com.cyvatix.merchant.standin.ApiServer.nextId;
import static com.cyvatix.merchant.standin.ApiServer.now;
import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class PaymentApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PaymentApi() {
    }

    static void register() {
        ApiServer.registerAuthed("payment/get-total-amount", req -> {
            JsonObject s = service(req.field("service_id"));
            BigDecimal amount = s == null ? null : amount(s, req.field("amount"));
            String err = s == null ? "Unknown service" : amountError(s, amount);
            if (err != null) {
                return reply(false, 101, err, null);
            }
            BigDecimal fee = fee(s);
            return AccountApi.ok(obj("total_amount", amount.add(fee), "commission", fee));
        });
        ApiServer.registerAuthed("payment/inquiry", PaymentApi::inquiry);
        ApiServer.registerAuthed("payment/payment", PaymentApi::pay);
        ApiServer.registerAuthed("payment/oneInvoice", req -> {
            for (JsonElement e : transactions()) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsString().equals(req.field("invoice_id")) && t.get("merchant_id").equals(req.merchant.get("merchant_id"))) {
                    return AccountApi.ok(invoice(t, req.merchant, req.field("lang")));
                }
            }
            return reply(false, 101, "No such invoice", null);
        });
    }

    private static JsonObject inquiry(Request req) {
        JsonObject s = service(req.field("service_id"));
        JsonObject params = req.json.has("parameters") ? req.json.getAsJsonObject("parameters") : new JsonObject();
        String err = s == null || !s.get("type").getAsString().equals("inquiry_payment") ? "Unknown service" : paramsError(s, "inquiry", params);
        if (err != null) {
            return reply(false, 101, err, null);
        }
        JsonObject bill = null;
        for (JsonElement e : StandIn.data.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("service_id").equals(s.get("id")) && params.has(clientKey(s)) && b.get("client").getAsString().equals(params.get(clientKey(s)).getAsString())) {
                bill = b;
            }
        }
        if (bill == null) {
            return reply(false, 101, "No bill for this customer number", null);
        }
        if (bill.get("status").getAsString().equals("paid")) {
            return reply(false, 101, "This bill is already paid", null);
        }
        JsonArray inquiries = array("inquiries");
        int id = inquiries.size() + 1;
        JsonObject inquiry = obj("id", id, "merchant_id", req.merchant.get("merchant_id"));
        inquiry.add("bill", bill);
        inquiries.add(inquiry);
        BigDecimal amount = bill.get("amount").getAsBigDecimal();
        JsonArray inputs = new JsonArray();
        for (Map.Entry<String, JsonElement> p : params.entrySet()) {
            inputs.add(obj("key", p.getKey(), "value", p.getValue()));
        }
        JsonObject d = obj("id", id, "min_amount", bill.get("min_amount"), "max_amount", bill.get("max_amount"),
                "amount", money(amount), "total_amount", money(amount.add(fee(s))), "balance", req.merchant.get("balance"),
                "commission", money(fee(s)), "response", bill.get("details"));
        d.add("inputs", inputs);
        return AccountApi.ok(d);
    }

    private static JsonObject pay(Request req) {
        JsonObject s = service(req.field("service_id"));
        JsonObject params = req.json.has("parameters") ? req.json.getAsJsonObject("parameters") : new JsonObject();
        JsonObject bill = null;
        if (req.field("inquiry_transaction_id") != null) {
            for (JsonElement e : array("inquiries")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(req.field("inquiry_transaction_id"))
                        && e.getAsJsonObject().get("merchant_id").equals(req.merchant.get("merchant_id"))) {
                    bill = e.getAsJsonObject().getAsJsonObject("bill");
                }
            }
            if (bill == null || bill.get("status").getAsString().equals("paid")) {
                return reply(false, 101, bill == null ? "Unknown inquiry" : "This bill is already paid", null);
            }
        }
        BigDecimal amount = s == null ? null : amount(s, req.field("amount"));
        String err = s == null ? "Unknown service" : bill != null ? billError(bill, amount) : amountError(s, amount);
        err = err == null ? paramsError(s, "payment", params) : err;
        if (err != null) {
            return reply(false, 101, err, null);
        }
        BigDecimal fee = fee(s);
        BigDecimal before = req.merchant.get("balance").getAsBigDecimal();
        BigDecimal after = before.subtract(amount).subtract(fee);
        if (after.signum() < 0) {
            return reply(false, 101, "Your balance is not enough for this payment", null);
        }
        req.merchant.addProperty("balance", money(after));
        req.merchant.addProperty("consumed", money(req.merchant.get("consumed").getAsBigDecimal().add(amount)));
        JsonArray response = new JsonArray();
        if (bill != null) {
            bill.addProperty("status", "paid");
            response = bill.getAsJsonArray("details");
        } else if (s.get("type").getAsString().contains("card")) {
            response.add(obj("key", "PIN", "value", digits(14)));
            response.add(obj("key", "Serial", "value", digits(10)));
        }
        JsonArray inputs = new JsonArray();
        for (Map.Entry<String, JsonElement> p : params.entrySet()) {
            inputs.add(obj("key", p.getKey(), "name", paramName(s, p.getKey(), req.field("lang")), "value", p.getValue()));
        }
        JsonArray transactions = transactions();
        String now = now();
        JsonObject t = obj("id", nextId(transactions), "merchant_id", req.merchant.get("merchant_id"), "staff_id", req.merchant.get("id"),
                "service_id", s.get("id"), "service_name", name(s, req.field("lang")), "amount", money(amount),
                "total_amount", money(amount.add(fee)), "commission", money(fee), "status", "paid", "created_at", now,
                "balance_before", money(before), "balance_after", money(after), "inputs", inputs, "response", response,
                "log", new JsonArray());
        t.getAsJsonArray("log").add(obj("status", "paid", "created_at", now));
        transactions.add(t);
        return AccountApi.ok(invoice(t, req.merchant, req.field("lang")));
    }

    /** A transaction as PaymentModel reads it; older entries lack some fields. */
    private static JsonObject invoice(JsonObject t, JsonObject merchant, String lang) {
        JsonArray log = t.has("log") ? t.getAsJsonArray("log") : new JsonArray();
        JsonObject last = log.size() == 0 ? new JsonObject() : log.get(log.size() - 1).getAsJsonObject();
        JsonObject s = t.has("service_id") ? service(t.get("service_id").getAsString()) : null;
        BigDecimal amount = t.get("amount").getAsBigDecimal();
        JsonElement total = t.has("total_amount") ? t.get("total_amount") : t.get("amount");
        return obj("id", t.get("id"), "created_by", t.has("staff_id") ? t.get("staff_id") : merchant.get("id"),
                "service_id", t.has("service_id") ? t.get("service_id") : 0,
                "date_time", t.has("created_at") ? t.get("created_at") : last.get("created_at"),
                "amount", t.get("amount"), "total_amount", total, "powered_by", s == null ? "" : provider(s),
                "balance", merchant.get("balance"), "service_name", t.has("service_name") ? t.get("service_name") : "",
                "description", s == null ? "" : s.get("en".equals(lang) ? "remarks_en" : "remarks_ar"),
                "invoice_status", t.has("status") ? t.get("status") : last.get("status"),
                "balance_before", t.get("balance_before"),
                "balance_after", t.has("balance_after") ? t.get("balance_after") : money(t.get("balance_before").getAsBigDecimal().subtract(amount)),
                "commission", t.has("commission") ? t.get("commission") : "0.00",
                "response", t.has("response") ? t.get("response") : new JsonArray(), "inputs", t.has("inputs") ? t.get("inputs") : new JsonArray());
    }

    static JsonObject service(String id) {
        for (JsonElement e : StandIn.data.getAsJsonObject("catalog").getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service's fixed price, else the amount asked for (null when it is none). */
    private static BigDecimal amount(JsonObject s, String asked) {
        if (s.has("amount")) {
            return s.get("amount").getAsBigDecimal();
        }
        try {
            return new BigDecimal(asked).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String amountError(JsonObject s, BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) {
            return "Enter an amount";
        }
        if (s.has("min_amount") && (amount.compareTo(s.get("min_amount").getAsBigDecimal()) < 0 || amount.compareTo(s.get("max_amount").getAsBigDecimal()) > 0)) {
            return "The amount must be from " + s.get("min_amount") + " to " + s.get("max_amount");
        }
        return null;
    }

    private static String billError(JsonObject bill, BigDecimal amount) {
        if (amount == null || amount.compareTo(bill.get("min_amount").getAsBigDecimal()) < 0 || amount.compareTo(bill.get("max_amount").getAsBigDecimal()) > 0) {
            return "The amount must be from " + bill.get("min_amount") + " to " + bill.get("max_amount");
        }
        return null;
    }

    /** Checks the service's parameters of this type: required ones present, lengths within bounds. */
    private static String paramsError(JsonObject s, String type, JsonObject params) {
        for (JsonElement e : StandIn.data.getAsJsonObject("catalog").getAsJsonArray("service_parameters")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("payment_service_id").equals(s.get("id")) || !p.get("service_type").getAsString().equals(type)) {
                continue;
            }
            String v = params.has(p.get("var_name").getAsString()) ? params.get(p.get("var_name").getAsString()).getAsString() : "";
            if (v.isEmpty() ? p.get("required").getAsString().equals("yes")
                    : p.get("max_length").getAsInt() > 0 && (v.length() < p.get("min_length").getAsInt() || v.length() > p.get("max_length").getAsInt())) {
                return p.get("name_en").getAsString() + ": wrong value";
            }
        }
        return null;
    }

    private static String clientKey(JsonObject s) {
        for (JsonElement e : StandIn.data.getAsJsonObject("catalog").getAsJsonArray("service_parameters")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("payment_service_id").equals(s.get("id")) && p.get("service_type").getAsString().equals("inquiry")
                    && p.get("is_client_id").getAsString().equals("yes")) {
                return p.get("var_name").getAsString();
            }
        }
        return "";
    }

    private static String paramName(JsonObject s, String key, String lang) {
        for (JsonElement e : StandIn.data.getAsJsonObject("catalog").getAsJsonArray("service_parameters")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("payment_service_id").equals(s.get("id")) && p.get("var_name").getAsString().equals(key)) {
                return name(p, lang);
            }
        }
        return key;
    }

    private static String provider(JsonObject s) {
        for (JsonElement e : StandIn.data.getAsJsonObject("catalog").getAsJsonArray("service_providers")) {
            if (e.getAsJsonObject().get("id").equals(s.get("service_provider_id"))) {
                return e.getAsJsonObject().get("name_en").getAsString();
            }
        }
        return "";
    }

    private static String name(JsonObject o, String lang) {
        return o.get("en".equals(lang) ? "name_en" : "name_ar").getAsString();
    }

    private static BigDecimal fee(JsonObject s) {
        return (s.has("fee") ? s.get("fee") : StandIn.data.get("default_fee")).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static JsonArray transactions() {
        return array("transactions");
    }

    private static JsonArray array(String name) {
        if (!StandIn.data.has(name)) {
            StandIn.data.add(name, new JsonArray());
        }
        return StandIn.data.getAsJsonArray(name);
    }
}
