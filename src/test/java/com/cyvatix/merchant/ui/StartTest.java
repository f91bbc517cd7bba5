/*
 * Starts the app at SplashActivity in several states and follows where it leads. With no stored
 * token it reaches Login; once signed in it reaches Main with the catalog and balance stored; with
 * StandIn stopped an error dialog shows. A newer catalog version announced on the socket, while
 * MainActivity is the top task, starts UpdateActivity, which stores the catalog and the new
 * version. The last test lets the session expire in the background and checks that Login doesn't
 * restart at Splash but Main does. tearDown starts StandIn again because one test stops it.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.base.UpdateActivity;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.splash.SplashActivity;
import com.cyvatix.merchant.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvatix.merchant.StandInRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The start: Splash, the catalog download, update notices from the socket and the session timer. */
@RunWith(StandInRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // anUnreachableBackEndShowsTheErrorDialog stops StandIn, so it is started again after
        // every test.
        StandIn.start();
    }

    private Intent waitForStart(Class<?> activity) {
        return Wait.forStart(app, activity);
    }

    /**
     * Counts rows in service_provider_categories, which both catalog tests expect to be 3 once
     * loading is done.
     */
    private long categories() {
        return DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(app).getReadableDatabase(), "service_provider_categories");
    }

    @Test
    public void withoutAStoredTokenTheAppReachesLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(LoginActivity.class);
    }

    @Test
    public void withAStoredTokenTheCatalogIsFilledAndTheAppReachesMain() throws Exception {
        StandInSession.signIn(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(MainActivity.class);
        assertEquals(3, categories());
        // The first entry from getServiceNumber(3) must be "1", and the stored balance must be
        // 1500.00.
        assertEquals(Collections.singletonList("1"), DatabaseHelper.getInstance(app).getServiceNumber(3).subList(0, 1));
        assertEquals("1500.00", PreferencesHelper.getBalance(app));
    }

    @Test
    public void anUnreachableBackEndShowsTheErrorDialog() {
        // With StandIn stopped before Splash starts, its loading fails and an error dialog must
        // show.
        StandIn.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Wait.until("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerCatalogAnnouncedOnTheSocketIsDownloadedOnAnOrdinaryScreen() throws Exception {
        StandInSession.signIn(app);
        // Stores an older catalog version so the one announced below is newer; commit writes it
        // before the announcement.
        app.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.DB_VERSION, "2024-01-10 09:00:00").commit();
        // A running task with MainActivity on top stands for an ordinary screen, the case in which
        // the announcement may start UpdateActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        StandIn.announceCatalogVersion("2025-02-01 10:00:00");
        waitForStart(UpdateActivity.class);

        // Built apart from the intent the announcement started; the test waits until it finishes
        // itself, then checks the categories and the stored version.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        Wait.until("the catalog update", update::isFinishing);
        assertEquals(3, categories());
        assertEquals("2025-02-01 10:00:00", app.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE)
                .getString(Constants.DB_VERSION, null));
    }

    @Test
    public void afterTheSessionTimeInTheBackgroundTheAppRestartsAtSplashExceptOnLogin() {
        PreferencesHelper.setSessionTime(app, 50, 0);
        // Sending Login to the background starts the session timer, and the wait ends when the
        // identifier becomes 1.
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop();
        Wait.until("the session to expire", () -> PreferencesHelper.getSessionIdentifier(app) == 1);
        // Starts made so far are cleared, so the loop below sees only what the new Login starts.
        shadowOf(app).clearNextStartedActivities();

        // A Login resumed after expiry keeps the identifier at 1 and must start no SplashActivity.
        org.robolectric.android.controller.ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(1, PreferencesHelper.getSessionIdentifier(app));
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertFalse(String.valueOf(i.getComponent()).contains(SplashActivity.class.getName()));
        }

        // Main resumed after expiry must start Splash and set the identifier back to 0.
        login.pause().stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(waitForStart(SplashActivity.class));
        assertEquals(0, PreferencesHelper.getSessionIdentifier(app));
    }
}
