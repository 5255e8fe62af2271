package com.in.hdwallpapersapp;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the stand-in for the wallpaper web API (stubs/server) and waits on the main looper. */
public final class TestApi {
    private TestApi() {
    }

    /** Starts the stand-in once per JVM on a free port and sets hdwallpapers.api=http://localhost:PORT/ . */
    public static synchronized void start() {
        // System properties are shared by all Robolectric sandboxes; the server is started only once.
        if (System.getProperty("hdwallpapers.api.standin") == null) {
            try {
                int port = stubs.api.ApiServer.start(0);
                System.setProperty("hdwallpapers.api.standin", String.valueOf(port));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        System.setProperty("hdwallpapers.api", "http://localhost:" + System.getProperty("hdwallpapers.api.standin") + "/");
    }

    /** Idles the main looper until the condition holds; AssertionError after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, advancing the main looper's clock 50 ms a step, so delayed batches (the image loader's) arrive. */
    public static void waitWithClock(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
