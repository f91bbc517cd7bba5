/*
 * Checks under Robolectric that the test host boots the app's own AppController, that the app's
 * string resources resolve and that the splash layout inflates with its progress bar.
 */
package com.cyvatix.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void hostCreatesTheApplicationAndItsResourcesResolve() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals("Cyvatix Merchant", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Inflating with a null parent only checks that the layout and its ids resolve, as nothing
        // is attached to a window.
        View splash = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_splash, null);
        assertTrue(splash.findViewById(R.id.progressBar) != null);
    }
}
