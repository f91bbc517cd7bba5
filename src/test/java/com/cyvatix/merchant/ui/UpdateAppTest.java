/*
 * Follows the update path: StandIn's app version is set to 1.1, the splash screen starts
 * LoginActivity, and the login screen hides its form and shows only the update button. The test
 * then sets up the package manager so the install intent resolves and the downloaded archive
 * carries the installed app's signatures, clicks update, and waits for the install intent, the
 * written file and the done toast. Unlike the other screen tests, no sign-in happens here, and
 * tearDown clears the static newversion flag.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** An older app than the back end offers starts at the update button, which downloads the new version for the installer. */
@RunWith(StandInRunner.class)
public class UpdateAppTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The flag is static: later tests in this JVM start with an up-to-date app.
        ReflectionHelpers.setStaticField(LoginActivity.class, "newversion", false);
    }

    private Intent waitForStart(String what, java.util.function.Predicate<Intent> match) {
        // Delegates to Wait.forStart with the test's application; the label describes what is
        // awaited.
        return Wait.forStart(app, what, match);
    }

    @Test
    public void anOlderAppOffersOnlyTheUpdateWhichDownloadsTheNewVersionForTheInstaller() throws Exception {
        StandIn.setAppVersion("1.1");
        // Only the splash screen is built here; login is built from the intent it starts, found by
        // class name.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart("login",
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName()))).setup().get();
        // With the form GONE and the update button VISIBLE, the older app offers nothing but the
        // update.
        assertEquals(View.GONE, login.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_update).getVisibility());

        // The device: no store app, a package installer, and the download signed as the installed app.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for a start that
        // no activity resolves, so the installer must be registered below.
        shadowOf(app).checkActivities(true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        pm.addActivityIfNotPresent(installer);
        // The filter matches ACTION_INSTALL_PACKAGE with the default category and a content Uri,
        // which the install intent must satisfy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSTALL_PACKAGE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        pm.addIntentFilterForActivity(installer, filter);
        Signature[] signatures = {new Signature("0a0b0c")};
        // The same signature array is set on the installed package and on the archive info below.
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signatures;
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/latest-app.apk");
        // Archive info is keyed by the absolute path, so the download must land at exactly
        // Download/latest-app.apk on external storage.
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        login.findViewById(R.id.btn_update).performClick();
        // The install intent's data must end in the file name, and the file must hold bytes.
        Intent install = waitForStart("the installer", i -> Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction()));
        assertEquals("latest-app.apk", install.getData().getLastPathSegment());
        assertTrue(apk.length() > 0);
        // After the install checks, the test still waits for the Update Done toast.
        Wait.until("the download to finish", () -> "Update Done".equals(ShadowToast.getTextOfLatestToast()));
    }
}
