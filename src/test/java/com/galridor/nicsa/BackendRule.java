package com.galridor.nicsa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import nicsa.stub.Backend;

/**
 * Runs the backend stand-in for one test and points the app at it through "nicsa.server".
 */
public class BackendRule extends ExternalResource {

    public final Backend backend = new Backend();

    @Override
    protected void before() throws Throwable {
        backend.start(0);
        System.setProperty("nicsa.server", backend.address());
    }

    @Override
    protected void after() {
        System.clearProperty("nicsa.server");
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on another thread and
     * delivers on the main looper.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for the backend's reply");
    }
}
