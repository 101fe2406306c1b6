package com.talrilor.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilor.driver.util.Global;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Starts the backend replacement with its default data for a test, on one port per JVM, and points
 * the app at it; waits for the app as a user would. The app builds its API client once per JVM, so
 * every test that runs the app's screens starts this first.
 */
public final class TestBackend {
    private static BackendServer server;
    private static int port;

    private TestBackend() {
    }

    public static BackendServer start() {
        newProcess();
        if (server != null) {
            server.stop();
        }
        server = BackendServer.withDefaultData();
        try {
            String url = server.start(port);
            port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty("driver.api", url);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * Each test is a new run of the app: the region cache util/Global keeps in static fields
     * starts empty, as it does in a new process.
     */
    private static void newProcess() {
        try {
            for (String name : new String[]{"proCityRegionList", "mapVersion"}) {
                Field field = Global.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /**
     * The texts of the visible TextViews under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
