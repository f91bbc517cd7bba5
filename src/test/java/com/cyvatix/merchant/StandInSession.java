/*
 * Gives tests a signed-in merchant: signIn runs the login calls synchronously with execute(),
 * passes the OTP step when the server asks for it and saves the session through MerchantManager.
 * It returns the stored token so that tests can also call the API directly.
 */
package com.cyvatix.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.LoginModel;
import com.cyvatix.merchant.standin.StandIn;

import java.io.IOException;

/** Signs merchant 1001/1 in at the stand-in through the app's own API calls and stores the session as LoginActivity does. */
public final class StandInSession {
    public static final String MERCHANT = "1001", STAFF = "1", PASSWORD = "secret11", DEVICE = "test-device";

    private StandInSession() {}

    public static String signIn(Context context) throws IOException {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        LoginModel login = api.login(MERCHANT, STAFF, PASSWORD, DEVICE, DEVICE, "0", "0", "en").execute().body();
        // On code 1009 the OTP that StandIn reports for this merchant and staff is sent, and it
        // must be accepted with 200 before the login is repeated, and that second login's data is
        // what gets stored.
        if (login.getCode() == 1009) {
            assertEquals(200, api.OTP(MERCHANT, STAFF, StandIn.otpCode(MERCHANT, STAFF), DEVICE, "en").execute().body().getCode());
            login = api.login(MERCHANT, STAFF, PASSWORD, DEVICE, DEVICE, "0", "0", "en").execute().body();
        }
        // The token is kept as the token type and the access token joined by a space, the form the
        // tests later pass back as the token argument of API calls.
        String token = login.getData().getTokenType() + " " + login.getData().getAccessToken();
        // The current time is stored next to expiresIn, and the fields a login screen would fill
        // in later are left at 0, false or null.
        new MerchantManager(context).createMerchant(new Merchant(token, login.getData().getRefreshToken(),
                login.getData().getExpiresIn(), System.currentTimeMillis(), 0, false, null, null, null, login.getData().getBalance()));
        return token;
    }
}
