/*
 * Walks MainRegistrationActivity's steps from the merchants list: next() presses nextFragment and
 * idles the main looper, so each step's views exist before the next lookup. firstStep sets reg and
 * its controller regScreen, which type(), next() and attach() then act on; the controller lets the
 * second test pause, stop and destroy the screen mid-request. The area step builds a chain of
 * spinners in spinnerLayout, and the test checks that choosing a governorate replaces only the
 * cities after it and that the trailing placeholders ask for nothing. The first test ends by
 * signing in with the credentials shown on the done screen, calling ApiInterface directly.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.merchants.MerchantsActivity;
import com.cyvatix.merchant.ui.activities.registerSubmerchant.MainRegistrationActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Registering a sub-merchant from the merchants list: basic info, area, identity, papers, and the credentials shown at the end. */
@RunWith(StandInRunner.class)
public class RegisterSubMerchantTest {
    private Application app;
    /**
     * Null until firstStep runs.
     */
    private MainRegistrationActivity reg;
    /**
     * Kept so a test can drive the screen's lifecycle past setup.
     */
    private ActivityController<MainRegistrationActivity> regScreen;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // Location and storage permissions are granted up front, so no permission request stops
        // the steps.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sets up Picasso's provider, which gives Picasso its context, so images load in the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        StandInSession.signIn(app);
    }

    private void type(int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    private void next() {
        // next() uses performClick, so it works whether or not the button takes touches.
        reg.findViewById(R.id.nextFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap, which reaches only a clickable view. */
    private static void tap(View view) {
        // Down and up share one time and fall at (1, 1) inside the view; idling afterwards runs
        // the work the click posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first position whose item text equals name, otherwise fails with an
     * AssertionError naming it.
     */
    private static int position(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    private static Spinner last(LinearLayout chain) {
        // The last child of the chain, cast to Spinner.
        return (Spinner) chain.getChildAt(chain.getChildCount() - 1);
    }

    private static String first(Spinner spinner) {
        // Gives "" for a null or empty spinner, so a wait on its first item keeps polling instead
        // of throwing.
        return spinner == null || spinner.getCount() == 0 ? "" : spinner.getItemAtPosition(0).toString();
    }

    private static void choose(Spinner spinner, String name) {
        // Selects without animation, then idles so the selection listener runs before returning.
        spinner.setSelection(position(spinner, name), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the paper type, takes the gallery option from the dialog this opens, checks for an
     * ACTION_GET_CONTENT request and returns the file's uri as the result.
     */
    private void attach(String paper, File image) {
        choose(reg.findViewById(R.id.registFileSpinner), paper);
        ShadowDialog.getLatestDialog().findViewById(R.id.pickFromGallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(reg).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 × 30 PNG written to the cache directory gives the gallery result a real image
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The first step, opened from the merchants list, with its name and description typed; its category spinner is returned. */
    private Spinner firstStep() {
        MerchantsActivity merchants = Robolectric.buildActivity(MerchantsActivity.class).setup().get();
        merchants.findViewById(R.id.add_fabbutton).performClick();
        // The registration screen is built from the intent the merchants list started.
        regScreen = Robolectric.buildActivity(MainRegistrationActivity.class, SubMerchantsTest.next(merchants)).setup();
        reg = regScreen.get();

        Spinner category = reg.findViewById(R.id.merchantCategory);
        // More than one entry means the categories have loaded.
        Wait.until("the categories", () -> category.getCount() > 1);
        type(R.id.merchantName, "Rana Bakery");
        type(R.id.merchantDescription, "Bread and sweets");
        return category;
    }

    @Test
    public void fiveStepsCreateASubMerchantWhoseShownCredentialsSignIn() throws IOException {
        Spinner category = firstStep();
        next();
        // With no category chosen, next() stays on the first step.
        assertNull("no category is chosen yet", reg.findViewById(R.id.spinner_country));
        choose(category, "Grocery");
        next();

        Spinner country = reg.findViewById(R.id.spinner_country);
        // A real tap opens the spinner's popup list, which shows the spinner takes touches.
        tap(country);
        PopupWindow list = shadowOf(app).getLatestPopupWindow();
        assertTrue(list != null && list.isShowing());
        choose(country, "Egypt");
        LinearLayout chain = reg.findViewById(R.id.spinnerLayout);
        // Choosing Egypt loads the governorates and then the first governorate's cities, Nasr City
        // first.
        Wait.until("the governorates and the first one's cities", () -> first(last(chain)).equals("Nasr City"));
        Spinner governorates = (Spinner) chain.getChildAt(chain.getChildCount() - 2);
        choose(governorates, "Giza");
        Wait.until("the cities of Giza", () -> first(last(chain)).equals("Dokki"));
        // After Giza the governorate spinner keeps its place and only the cities are replaced.
        assertEquals(governorates, chain.getChildAt(chain.getChildCount() - 2));
        choose(last(chain), "Haram");
        // The cities' trailing placeholder, like the country's below, asks for nothing and keeps Haram.
        last(chain).setSelection(last(chain).getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The country spinner has two entries; choosing the second shows no new loading dialog and
        // trims the chain to the governorate spinner alone.
        assertEquals(2, country.getCount());
        int loadings = ShadowDialog.getShownDialogs().size();
        country.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loadings, ShadowDialog.getShownDialogs().size());
        assertEquals(1, chain.getChildCount());
        assertEquals(governorates, chain.getChildAt(0));
        type(R.id.merchantLocation, "12 Pyramids St");
        next();

        // The identity step reuses the id merchantName for the person's name.
        type(R.id.merchantName, "Rana Adel");
        type(R.id.merchantPhone, "0101234567");
        type(R.id.merchantIdNumber, "29001011234567");
        next();
        // A ten-digit phone is refused with a field error.
        assertNotNull(((EditText) reg.findViewById(R.id.merchantPhone)).getError());
        type(R.id.merchantPhone, "01012345678");
        type(R.id.merchantIdNumber, "2900101123456");
        next();
        // A thirteen-digit id number is refused; eleven phone digits and fourteen id digits pass.
        assertNotNull(((EditText) reg.findViewById(R.id.merchantIdNumber)).getError());
        type(R.id.merchantIdNumber, "29001011234567");
        next();

        attach("National ID front", image("front.png"));
        attach("National ID back", image("back.png"));
        // Clicked directly and then waited for, since the done screen appears only after the
        // upload.
        reg.findViewById(R.id.nextFragment).performClick();
        Wait.until("the done screen", () -> reg.findViewById(R.id.txt_password) != null);

        String merchantId = ((TextView) reg.findViewById(R.id.txt_merchant_id)).getText().toString();
        String staffId = ((TextView) reg.findViewById(R.id.txt_user_id)).getText().toString();
        String password = ((TextView) reg.findViewById(R.id.txt_password)).getText().toString();
        assertEquals("Rana Bakery", ((TextView) reg.findViewById(R.id.txt_name)).getText().toString());
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String device = StandInSession.DEVICE;
        // The first sign-in answers code 1009; after an OTP call with StandIn.otpCode returns 200,
        // the same sign-in returns 200.
        assertEquals(1009, api.login(merchantId, staffId, password, device, device, "0", "0", "en").execute().body().getCode());
        assertEquals(200, api.OTP(merchantId, staffId, StandIn.otpCode(merchantId, staffId), device, "en").execute().body().getCode());
        assertEquals(200, api.login(merchantId, staffId, password, device, device, "0", "0", "en").execute().body().getCode());
    }

    @Test
    public void leavingTheAreaStepWhileItsListIsAskedForShowsNothingAfterwards() {
        choose(firstStep(), "Grocery");
        next();
        Spinner country = reg.findViewById(R.id.spinner_country);
        // Sets the selection without idling, so the request for the list is not yet finished.
        country.setSelection(position(country, "Egypt"), false);
        // The looper runs only until the loading dialog shows, so the list is still being asked for
        // when the screen goes.
        while (!ShadowDialog.getLatestDialog().isShowing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Pauses, stops and destroys the screen while the request is still open.
        regScreen.pause().stop().destroy();
        // Waits for the open requests to finish, so their callbacks run after the screen has gone.
        Wait.forRequests();
        // No dialog is left showing after the late reply.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
