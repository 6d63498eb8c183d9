package com.zenmeza.mouse;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper, where the app's events and answers arrive, while its other threads work. */
public class MainLooper {

    /** Until done, at most 20 s; fails if it never is. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 20 ms, which is 20 s. The condition is checked before each sleep,
        // so a condition already met returns at once without idling.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
