/*
 * Drives merchant registration from Login to the server's answer under Robolectric, with one test
 * that checks mobile-number validation. setUp starts and resets StandIn and gives the device a
 * connected Wi-Fi network. The tests move screen to screen with next, which waits for each started
 * intent and builds the activity from it. fill enters the merchant details and presses next.
 * attach answers the photo-source dialog, either by writing a JPEG where the camera intent asked
 * or by serving one from a content URI. The end-to-end test then checks the body that
 * RegisterApi.lastRequest recorded.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.RegisterApi;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.registration.RegisterActivity;
import com.cyvatix.merchant.ui.activities.registration.RegisterNameActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** A new merchant's registration request: the details, three photos (camera or gallery), the server's answer. */
@RunWith(StandInRunner.class)
public class RegisterTest {
    /**
     * Set in setUp and read by every helper; shadows are reached through it for permissions,
     * started activities, the package manager and the content resolver.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called before every test, in this order, since the end-to-end test reads
        // RegisterApi.lastRequest and expects only this test's request in it.
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Marks the device online, so any connectivity check the screens make passes; SearchTest
        // clears the same setting with null to reach its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Wait.forStart returns the intent the app started for this type, and the activity is built
     * from that intent so its extras reach the new screen; setup() carries it through create,
     * start and resume.
     */
    private <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, Wait.forStart(app, type)).setup().get();
    }

    /**
     * Uses fixed name, store and address values so the end-to-end test can compare them against
     * the sent request; only the mobile varies, which the validation test needs.
     */
    private static void fill(RegisterNameActivity names, String mobile) {
        ((EditText) names.findViewById(R.id.name)).setText("Omar Said");
        ((EditText) names.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) names.findViewById(R.id.store)).setText("Omar Phones");
        ((EditText) names.findViewById(R.id.address)).setText("12 Nile St, Cairo");
        // The main looper is idled after the click, so validation errors and any startActivity
        // posted by the click happen before the caller asserts.
        names.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Encodes a blank size-by-size bitmap at quality 90; for example, size 40 gives a 40x40 JPEG.
     * The result is never empty, which the later check that each *_bytes field is above zero
     * relies on.
     */
    private static byte[] jpeg(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Taps a card, picks take photo (button) or gallery (button1), and answers the started intent. */
    private void attach(RegisterActivity register, int card, boolean camera, int size) throws Exception {
        // The card click opens the source dialog, and the dialog's button or button1 then starts
        // the camera or gallery intent for a result.
        register.findViewById(card).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.button : R.id.button1).performClick();
        ShadowActivity shadow = shadowOf(register);
        // Takes the intent that was started for a result and hands it back to receiveResult, so
        // the result comes back with the same request code the activity used.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (camera) {
            // The camera writes its photo to the EXTRA_OUTPUT URI. Here the file is rebuilt from
            // that URI's last segment inside Pictures/pics of the app's external files directory,
            // and answer stays null because a camera result brings no data.
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File photo = new File(new File(register.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pics"), output.getLastPathSegment());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(jpeg(size));
            }
        } else {
            // The URI ends in the size, so the two gallery cards (30 and 20) get different URIs.
            // registerInputStream makes the content resolver serve these JPEG bytes when the
            // activity opens that URI.
            answer = new Intent().setData(Uri.parse("content://media/external/images/media/" + size));
            shadowOf(app.getContentResolver()).registerInputStream(answer.getData(), new ByteArrayInputStream(jpeg(size)));
        }
        // The result is delivered as RESULT_OK, and the looper is idled so the activity finishes
        // handling the photo before the next card or the register click.
        shadow.receiveResult(asked, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRequestWithThreePhotosReachesTheServerAndItsAnswerLeadsBackToLogin() throws Exception {
        // With both permissions granted, choosing the camera goes straight to the capture intent
        // and no permission request comes first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A resolvable activity is registered for ACTION_IMAGE_CAPTURE, so a lookup for a camera
        // app finds one.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());

        // Login's register button is expected to start RegisterNameActivity, which the following
        // next call waits for.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_register).performClick();
        fill(next(RegisterNameActivity.class), "01012345678");
        RegisterActivity register = next(RegisterActivity.class);
        // Pressing register before any photo is attached must only show the PleaseUploadIdImage
        // toast.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(app.getString(R.string.PleaseUploadIdImage), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // Covers both sources: the front of the ID comes from the camera, and the back and the
        // utility receipt come from the gallery.
        attach(register, R.id.card_id_front, true, 40);
        attach(register, R.id.card_id_back, false, 30);
        attach(register, R.id.card_utility, false, 20);
        register.findViewById(R.id.btn_register).performClick();
        // The request is answered asynchronously, so the test waits for a dialog with textDialog
        // before reading it.
        Wait.until("the server's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.textDialog) != null);
        assertEquals("Your request REG-0001 was received; we will call you",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textDialog)).getText().toString());
        // The answer dialog's button leads back to Login; next waits for that start.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        next(LoginActivity.class);

        // Each image field name plus _bytes holds a byte count, so the loop below only checks that
        // each of the three photos was sent non-empty.
        JsonObject sent = new Gson().fromJson(RegisterApi.lastRequest(), JsonObject.class);
        assertEquals("Omar Said|01012345678|Omar Phones|12 Nile St, Cairo", sent.get("name").getAsString() + "|" + sent.get("mobile").getAsString()
                + "|" + sent.get("shop_name").getAsString() + "|" + sent.get("address").getAsString());
        for (String image : new String[]{"id_front", "id_back", "utility_receipt"}) {
            assertTrue(image, sent.get(image + "_bytes").getAsInt() > 0);
        }
    }

    @Test
    public void onlyAnElevenDigitMobileStartingWith010To015IsAccepted() {
        // Built with no intent, because validation needs nothing from the previous screen.
        RegisterNameActivity names = Robolectric.buildActivity(RegisterNameActivity.class).setup().get();
        // Each value must be refused: the first starts with 013, the second has ten digits, the
        // third has twelve, and the fourth starts with a plus sign.
        for (String bad : new String[]{"01312345678", "0101234567", "010123456789", "+201012345678"}) {
            fill(names, bad);
            // A refused number puts an error on mobile_wrapper, and nothing may be started.
            assertNotNull(bad, ((TextInputLayout) names.findViewById(R.id.mobile_wrapper)).getError());
            assertNull(bad, shadowOf(app).getNextStartedActivity());
        }
        // 015 is the top of the allowed prefixes, so this number passes and RegisterActivity must
        // start.
        fill(names, "01512345678");
        next(RegisterActivity.class);
    }
}
