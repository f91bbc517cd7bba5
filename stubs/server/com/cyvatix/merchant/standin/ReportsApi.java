// Stand-in for the app's back end: reports over the signed-in merchant's transactions (data
// "transactions"): payment/invoice (newest first, pages of 10 whose next_page_url repeats the
// filters, filtered by dates, ids, client number, service, status and staff),
// payment/getUserServiceByTransaction, daily-report and payment/totalInvoices. Older entries
// without status or created_at take them from their log.
package com.cyvatix.merchant.standin;

import com.cyvatix.merchant.standin.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class ReportsApi {
    static final int PAGE = 10;
    private static final String[] FILTERS = {"created_at1", "created_at2", "payment_transaction_id", "client_number",
            "payment_services_id", "status", "merchant_staff_id"};

    private ReportsApi() {
    }

    static void register() {
        ApiServer.registerAuthed("payment/invoice", ReportsApi::invoices);
        ApiServer.registerAuthed("payment/getUserServiceByTransaction", ReportsApi::servicesAndStaff);
        ApiServer.registerAuthed("daily-report", ReportsApi::daily);
        ApiServer.registerAuthed("payment/totalInvoices", req -> {
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (JsonObject t : transactions(req.merchant)) {
                if (!status(t).equals("reverse") && inRange(date(created(t)), req.field("created_at1"), req.field("created_at2"))) {
                    total = total.add(money(t, "total_amount"));
                }
            }
            return AccountApi.ok(obj("total", total.toPlainString()));
        });
    }

    static List<JsonObject> transactions(JsonObject merchant) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = StandIn.data.getAsJsonArray("transactions");
        for (JsonElement e : all == null ? new JsonArray() : all) {
            if (e.getAsJsonObject().get("merchant_id").equals(merchant.get("merchant_id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String str(JsonObject o, String key, String otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsString();
    }

    static String status(JsonObject t) {
        JsonArray log = t.getAsJsonArray("log");
        return str(t, "status", log == null ? "paid" : str(log.get(log.size() - 1).getAsJsonObject(), "status", "paid"));
    }

    static String created(JsonObject t) {
        JsonArray log = t.getAsJsonArray("log");
        return str(t, "created_at", log == null ? "" : str(log.get(0).getAsJsonObject(), "created_at", ""));
    }

    /** total_amount falls back to amount; a missing amount is 0. */
    static BigDecimal money(JsonObject t, String key) {
        return new BigDecimal(str(t, key, key.equals("total_amount") ? str(t, "amount", "0") : "0")).setScale(2);
    }

    /** A date as the screens send it ("2024-1-9", "2024-01-09") or the date part of a created_at; null when blank. */
    static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] p = text.trim().split("[ -]");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static boolean inRange(LocalDate day, String from, String to) {
        LocalDate f = date(from), t = date(to);
        return day != null && (f == null || !day.isBefore(f)) && (t == null || !day.isAfter(t));
    }

    /** A filter value; "" and "0" (the screens' "any") give null. */
    static String filter(Request req, String key) {
        String v = req.field(key);
        return v == null || v.isEmpty() || v.equals("0") ? null : v;
    }

    static int page(Request req) {
        return req.field("page") == null ? 1 : Integer.parseInt(req.field("page"));
    }

    /** The items of the requested page and the URL of the next one, which carries the request's filters. */
    static JsonObject page(Request req, String path, List<JsonObject> items, String... filters) {
        int page = page(req), end = Math.min(page * PAGE, items.size());
        StringBuilder next = new StringBuilder();
        if (end < items.size()) {
            next.append(path).append("?page=").append(page + 1);
            for (String f : filters) {
                try {
                    next.append(req.field(f) == null ? "" : "&" + f + "=" + URLEncoder.encode(req.field(f), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        JsonArray array = new JsonArray();
        items.subList(Math.min((page - 1) * PAGE, end), end).forEach(array::add);
        return obj("balance", req.merchant.get("balance"), "items", array, "next_page_url", next.toString());
    }

    static JsonObject named(String table, int id, String lang) {
        for (JsonElement e : StandIn.data.getAsJsonObject("catalog").getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                JsonObject o = e.getAsJsonObject();
                return obj("id", id, "name", str(o, "ar".equals(lang) ? "name_ar" : "name_en", ""),
                        "logo", str(o, "logo", ""), "provider", str(o, "service_provider_id", "0"));
            }
        }
        return obj("id", id, "name", "", "logo", "", "provider", "0");
    }

    private static JsonObject invoices(Request req) {
        String ids = filter(req, "payment_transaction_id"), phone = filter(req, "client_number"), service = filter(req, "payment_services_id"),
                status = filter(req, "status"), staff = filter(req, "merchant_staff_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : transactions(req.merchant)) {
            if (inRange(date(created(t)), req.field("created_at1"), req.field("created_at2"))
                    && (ids == null || Arrays.asList(ids.replace(" ", "").split(",")).contains(t.get("id").getAsString()))
                    && (phone == null || String.valueOf(t.get("inputs")).contains("\"" + phone + "\""))
                    && (service == null || service.equals(str(t, "service_id", "")))
                    && (status == null || status.equals(status(t)))
                    && (staff == null || staff.equals(str(t, "staff_id", "")))) {
                JsonObject s = named("services", Integer.parseInt(str(t, "service_id", "0")), req.field("lang"));
                JsonObject p = named("service_providers", s.get("provider").getAsInt(), req.field("lang"));
                found.add(obj("id", t.get("id"), "provider_name", p.get("name"), "provider_service",
                        s.get("name").getAsString().isEmpty() ? str(t, "service_name", "") : s.get("name").getAsString(),
                        "status", status(t), "created_at", created(t), "logo", p.get("logo"), "total_amount", money(t, "total_amount").toPlainString()));
            }
        }
        if (found.isEmpty()) {
            return reply(false, 101, "No reports", null);
        }
        found.sort(Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString()).thenComparing(t -> t.get("id").getAsInt()).reversed());
        return AccountApi.ok(page(req, "payment/invoice", found, FILTERS));
    }

    private static JsonObject servicesAndStaff(Request req) {
        Map<String, JsonObject> services = new LinkedHashMap<>();
        for (JsonObject t : transactions(req.merchant)) {
            String id = str(t, "service_id", "0");
            if (!id.equals("0")) {
                JsonObject s = named("services", Integer.parseInt(id), req.field("lang"));
                services.put(id, obj("id", s.get("id"), "name", s.get("name")));
            }
        }
        JsonArray staff = new JsonArray();
        for (JsonElement e : StandIn.data.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("merchant_id").equals(req.merchant.get("merchant_id"))) {
                staff.add(obj("id", m.get("id").getAsInt(), "full_name", str(m, "firstname", "") + " " + str(m, "lastname", "")));
            }
        }
        return AccountApi.ok(obj("items", new ArrayList<>(services.values()), "staff", staff));
    }

    /** The day's invoices and wallet movements; the balances are worked back from today's balance. */
    private static JsonObject daily(Request req) {
        LocalDate day = date(req.field("date"));
        BigDecimal zero = BigDecimal.ZERO.setScale(2), consumed = zero, commission = zero, compensations = zero, incoming = zero,
                outgoing = zero, cards = zero, later = zero;
        int count = 0;
        for (JsonObject t : transactions(req.merchant)) {
            LocalDate d = date(created(t));
            BigDecimal total = money(t, "total_amount");
            boolean reversed = status(t).equals("reverse");
            if (day.equals(d)) {
                count++;
                consumed = consumed.add(total);
                commission = commission.add(money(t, "commission"));
                compensations = reversed ? compensations.add(total) : compensations;
            } else if (d != null && d.isAfter(day) && !reversed) {
                later = later.subtract(total);
            }
        }
        for (JsonObject e : WalletApi.entries(req.merchant)) {
            LocalDate d = date(str(e, "created_at", ""));
            BigDecimal signed = WalletApi.signed(e, req.merchant);
            if (day.equals(d)) {
                cards = str(e, "type", "").equals("card") ? cards.add(signed) : cards;
                incoming = signed.signum() > 0 && !str(e, "type", "").equals("card") ? incoming.add(signed) : incoming;
                outgoing = signed.signum() < 0 ? outgoing.subtract(signed) : outgoing;
            } else if (d != null && d.isAfter(day)) {
                later = later.add(signed);
            }
        }
        BigDecimal closing = req.merchant.get("balance").getAsBigDecimal().subtract(later);
        BigDecimal initial = closing.subtract(incoming).subtract(cards).add(outgoing).add(consumed).subtract(compensations);
        return AccountApi.ok(obj("initial_balance", initial.toPlainString(), "total_consumed", consumed.toPlainString(),
                "total_invoices_count", String.valueOf(count), "total_commission", commission.toPlainString(),
                "compensations", compensations.toPlainString(), "incoming_balance", incoming.toPlainString(),
                "credit_card_payments", cards.toPlainString(), "outcoming_balance", outgoing.toPlainString(),
                "closing_balance", closing.toPlainString()));
    }
}
