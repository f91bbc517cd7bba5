/*
 * Tests the home screen: which screen each grid cell starts and with which screenIndex, the
 * balance refresh, and logout from Main, a sub-merchant's info screen and the recharge options.
 * setUp keeps the sign-in token, so a test can ask the API about that session after logging out.
 * confirmLogout is shared by both logout tests. It clicks the screen's logout button, confirms the
 * latest dialog, waits for LoginActivity to start and requires MerchantManager's token to be null.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.Messages.MessagesActivity;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.bankAccount.RechargeOptionsActivity;
import com.cyvatix.merchant.ui.activities.category.CategoryActivity;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.news.NewsActivity;
import com.cyvatix.merchant.ui.activities.profile.ProfileActivity;
import com.cyvatix.merchant.ui.activities.reports.ReportsActivity;
import com.cyvatix.merchant.ui.activities.search.SearchActivity;
import com.cyvatix.merchant.ui.activities.settings.SettingsActivity;
import com.cyvatix.merchant.ui.activities.submerchant.SubMerchantInfoActivity;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;
import com.cyvatix.merchant.ui.activities.wallet.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: its grid, the balance refresh and logout. */
@RunWith(StandInRunner.class)
public class MainTest {
    private Application app;
    private String token;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        token = StandInSession.signIn(app);
    }

    @Test
    public void eachGridCellOpensItsScreen() {
        // One entry per grid position in order; positions 8 and 9 both start BankActivity.
        Class<?>[] screens = {CategoryActivity.class, ReportsActivity.class, TransferActivity.class, WalletActivity.class,
                NewsActivity.class, ProfileActivity.class, SearchActivity.class, SettingsActivity.class,
                BankActivity.class, BankActivity.class, MessagesActivity.class};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        // The grid must have exactly as many cells as the array lists.
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // The item id is passed as 0, so only the position picks the cell.
            grid.performItemClick(null, i, 0);
            // Taking the intent removes it from the queue, so each pass sees only the intent its
            // own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Cells 8 and 9 differ only by screenIndex, 2 and 1; every other cell sets none, so
            // the default 0 is expected.
            assertEquals(i == 8 ? 2 : i == 9 ? 1 : 0, next.getIntExtra("screenIndex", 0));
        }
    }

    @Test
    public void refreshShowsTheServersBalance() {
        // Setting 0.00 first means 1500.00 can only come from the refresh.
        PreferencesHelper.setBalance(app, "0.00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView balance = main.findViewById(R.id.txt_balance);
        assertEquals("0.00", balance.getText().toString());
        main.findViewById(R.id.btn_refresh).performClick();
        Wait.until("the balance", () -> "1500.00".equals(balance.getText().toString()));
    }

    @Test
    public void confirmedLogoutEndsTheSessionAndReturnsToLogin() throws Exception {
        confirmLogout(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The API answers the old token with code 102 after logout.
        assertEquals(102, ApiClient.getClient().create(ApiInterface.class).viewUserInfo(token, "en").execute().body().getCode());
    }

    @Test
    public void logoutConfirmedOnASubMerchantsInfoOrTheRechargeOptionsEndsTheSessionToo() throws Exception {
        SubMerchantInfoActivity info = Robolectric.buildActivity(SubMerchantInfoActivity.class,
                new Intent(app, SubMerchantInfoActivity.class).putExtra("id", "1002")).setup().get();
        Wait.until("the info", () -> "1002".equals(((TextView) info.findViewById(R.id.tvMerchantCode)).getText().toString()));
        confirmLogout(info);
        // The first logout cleared the token, so the test signs in again before the second screen.
        StandInSession.signIn(app);
        confirmLogout(Robolectric.buildActivity(RechargeOptionsActivity.class).setup().get());
    }

    /** Confirms the screen's logout dialog, then checks that login starts and the session is gone. */
    private void confirmLogout(Activity screen) {
        screen.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Wait.forStart(app, LoginActivity.class);
        assertNull(new MerchantManager(app).getMerchant().getToken());
    }
}
