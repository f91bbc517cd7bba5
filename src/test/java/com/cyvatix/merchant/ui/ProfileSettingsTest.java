/*
 * Tests ProfileActivity and SettingsActivity as opened from MainActivity's grid, where cell 5
 * opens the profile and cell 7 the settings. setUp resets StandIn and signs in, so every screen
 * opens with a session. profile() builds a new MainActivity each time and waits until the wallet
 * id 50001 shows, so assertions run on loaded data; the name test calls it a second time to read
 * the first name from a fresh load. The settings test changes three spinners and checks the saved
 * values and MainActivity's labels in the new language.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.change_password.ChangePasswordActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.profile.ProfileActivity;
import com.cyvatix.merchant.ui.activities.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile (info, name edit, equipment order, password row) and settings (language, font size, session length). */
@RunWith(StandInRunner.class)
public class ProfileSettingsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
    }

    /**
     * Clicks the grid item at position and returns the intent MainActivity started, or null if
     * none was started.
     */
    private static Intent openCell(MainActivity main, int position) {
        ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, position, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Builds the adapter's view for position afresh and reads its label, so the text follows the
     * current language even for cells not laid out.
     */
    private static String cell(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_view);
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txt)).getText().toString();
    }

    private ProfileActivity profile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                openCell(Robolectric.buildActivity(MainActivity.class).setup().get(), 5)).setup().get();
        // Wallet id 50001 marks the profile as loaded.
        Wait.until("the profile", () -> ((TextView) profile.findViewById(R.id.txt_wallet_id)).getText().toString().equals("50001"));
        return profile;
    }

    @Test
    public void anEditedFirstNameIsKeptAtTheServer() {
        ProfileActivity profile = profile();
        assertEquals("Nour Market", ((TextView) profile.findViewById(R.id.txt_name)).getText().toString());
        EditText first = profile.findViewById(R.id.edt_txt_first_name);
        assertEquals("Nour", first.getText().toString());

        // The edit button opens the field for editing; idling runs queued main-thread work before
        // the save.
        profile.findViewById(R.id.btn_edt_first_name).performClick();
        first.setText("Noura");
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.btn_save_first_name).performClick();
        // The edit button becomes visible again when the save has finished.
        Wait.until("the edit", () -> profile.findViewById(R.id.btn_edt_first_name).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.profileEditedSuccess), ShadowToast.getTextOfLatestToast());
        // A second, fresh profile load shows Noura, so the name was kept beyond this screen.
        assertEquals("Noura", ((EditText) profile().findViewById(R.id.edt_txt_first_name)).getText().toString());
    }

    @Test
    public void anEquipmentOrderIsConfirmedAndSentAndThePasswordRowOpensChangePassword() {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.btn_order_paper).performClick();
        // The equipment order is sent only after the confirm dialog's button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Wait.until("the order", () -> app.getString(R.string.sendSuccfully).equals(ShadowToast.getTextOfLatestToast()));

        profile.findViewById(R.id.linear_change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void englishRestartsMainInEnglishAndFontAndSessionAreSaved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before the change the cell at position 10 is labelled in Arabic.
        assertEquals("الرسائل", cell(main, 10));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, openCell(main, 7)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = settings.findViewById(R.id.t1);
        float before = label.getTextSize();
        ((Spinner) settings.findViewById(R.id.fontSpinner)).setSelection(2);
        ((Spinner) settings.findViewById(R.id.session_spinner)).setSelection(0);
        ((Spinner) settings.findViewById(R.id.langtypespinner)).setSelection(1);
        // Waits for the restart of MainActivity, which follows the language change.
        Wait.until("Main again", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(label.getTextSize() > before);
        assertEquals(5 * 60 * 1000, (int) PreferencesHelper.getSessionTime(app));

        Intent again = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("en", PreferencesHelper.getLanguage(app));
        // MainActivity built from the restart intent labels the same cell Messages.
        assertEquals("Messages", cell(Robolectric.buildActivity(MainActivity.class, again).setup().get(), 10));
    }
}
