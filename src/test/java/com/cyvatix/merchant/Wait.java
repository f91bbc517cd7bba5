package com.cyvatix.merchant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyvatix.merchant.data.remote.ApiClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

/** Runs the main looper (and its clock) until a condition holds, while the stand-in answers on its own threads. */
public final class Wait {
    private Wait() {}

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the app's client is running, then runs the main looper so that their replies are handled. */
    public static void forRequests() {
        until("the requests' end", () -> ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity matching the intent, dropping the others started before it. */
    public static Intent forStart(Application app, String what, Predicate<Intent> match) {
        Intent[] started = new Intent[1];
        until(what, () -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null;
                    i = shadowOf(app).getNextStartedActivity()) {
                if (match.test(i)) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    public static Intent forStart(Application app, Class<?> activity) {
        return forStart(app, activity.getSimpleName() + " to start",
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName()));
    }
}
