package com.syneria.shoppingguide;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.ApiServer;

import static org.junit.Assert.fail;

/** Starts the API stand-in once and points the app at it; waits for the app's background work. */
public final class StandIn {

    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set only after the server starts, so a failed start leaves the app's server address
            // untouched.
            System.setProperty("guide.server", server.url());
        }
        return server;
    }

    /** runs the main looper until the condition holds, at most 10 s */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in 10 s");
                }
                // Results posted back from background work run on the main looper; the short sleep
                // gives background threads time between checks.
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
