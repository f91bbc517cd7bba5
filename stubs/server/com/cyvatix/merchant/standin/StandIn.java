// Stand-in for the app's back end (the merchant API on port 7443 and the Socket.IO update notices
// on port 8443), for tests and for running the app without the real one. Its data is
// stubs/server/data.json (relative to the working directory) or the file named by -Dstandin.data;
// the icons and news images it names are under stubs/server/storage.
package com.cyvatix.merchant.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class StandIn {
    static final Gson GSON = new Gson();
    /** The loopback address both servers listen on; the hosts file given to the app's JVM points its hosts there. */
    static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");
    /** The data file; the images that /storage/ serves are in the folder "storage" beside it. */
    static final String DATA = System.getProperty("standin.data", "stubs/server/data.json");
    /** The loaded data, changed in memory by the handlers; reset() reloads it. */
    static JsonObject data;
    private static boolean started, apiStarted;

    private StandIn() {
    }

    /** Starts both servers once per JVM, and the API again after stop(); later calls do nothing. */
    public static synchronized void start() {
        if (!started) {
            data = load();
            AccountApi.register();
            PasswordApi.register();
            RegisterApi.register();
            HomeApi.register();
            MessagesApi.register();
            NewsApi.register();
            LoyaltyApi.register();
            ProfileApi.register();
            TransactionLogApi.register();
            MoneyApi.register();
            BankApi.register();
            ComplaintsApi.register();
            UpdateApi.register();
            PaymentApi.register();
            ReportsApi.register();
            WalletApi.register();
            QuantityApi.register();
            SubMerchantApi.register();
            UpdatesServer.start();
            started = true;
        }
        if (!apiStarted) {
            try {
                ApiServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException("stand-in API server could not start", e);
            }
            apiStarted = true;
        }
    }

    /** Stops the HTTP API, so the app finds the back end unreachable; the update notices go on. */
    public static synchronized void stop() {
        if (apiStarted) {
            ApiServer.stop();
            apiStarted = false;
        }
    }

    /** Reloads the data and forgets sessions and OTP codes. */
    public static synchronized void reset() {
        data = load();
        ApiServer.SESSIONS.clear();
        AccountApi.OTP_CODES.clear();
    }

    /** The OTP code last issued to this merchant's staff member, or null. */
    public static synchronized String otpCode(String merchantId, String staffId) {
        return AccountApi.OTP_CODES.get(merchantId + "/" + staffId);
    }

    /** Sets a new catalog version and sends it to every connected update client. */
    public static synchronized void announceCatalogVersion(String version) {
        data.addProperty("catalog_version", version);
        UpdatesServer.announce(version);
    }

    /** Removes all news, so news/getalldata answers code 101. */
    public static synchronized void clearNews() {
        data.add("news", new JsonArray());
    }

    /** Sets the application version that checkversion offers. */
    public static synchronized void setAppVersion(String version) {
        data.addProperty("app_version", version);
    }

    static synchronized String catalogVersion() {
        return data.get("catalog_version").getAsString();
    }

    static JsonObject merchant(String merchantId, String staffId) {
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("merchant_id").getAsString().equals(merchantId) && m.get("id").getAsString().equals(staffId)) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject load() {
        try {
            return GSON.fromJson(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in data not found: " + DATA, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandIn::stop));
        System.out.println("Stand-in back end: API on port " + ApiServer.PORT + ", updates on port " + UpdatesServer.PORT);
        Thread.currentThread().join();
    }
}
