package com.talrilor.driver;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.obsever.ReLoginInfoChangeManager;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.util.Global;
import com.talrilor.driver.view.CommonDialog;

import net.gtr.framework.util.AndroidUtils;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement with its default data for a test, on one port per JVM, and points
 * the app at it; waits for the app as a user would. Every test that runs the app's screens starts
 * this first.
 */
public final class TestBackend {
    private static BackendServer server;
    private static int port;
    /**
     * What the backend printed (the stand-in for SMS), kept while passing it on.
     */
    private static final StringBuilder printed = new StringBuilder();

    static {
        PrintStream console = System.out;
        System.setOut(new PrintStream(console, true) {
            @Override
            public void println(String line) {
                synchronized (printed) {
                    printed.append(line).append('\n');
                }
                console.println(line);
            }
        });
    }

    private TestBackend() {
    }

    public static BackendServer start() {
        newProcess();
        synchronized (printed) {
            printed.setLength(0);
        }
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
     * Starts the app with this user's login stored and restored, as the splash does.
     */
    public static void logIn(String phone) {
        String login = server.loginAs(phone).toString();
        MySharedPreferences.getInstance().saveString("login_info", login);
        App.getInstance().setLoginResponse(new Gson().fromJson(login, LoginResponseBean.class));
    }

    /**
     * Each test is a new run of the app: what it keeps in static fields starts over, as in a new
     * process (the region cache, the API client with its chat table, the double-tap guard, the
     * login observers, Glide), and the threads of the last run stop after handing over what they
     * had done.
     */
    private static void newProcess() {
        Schedulers.shutdown();
        ShadowLooper.idleMainLooper();
        Glide.tearDown();
        Schedulers.start();
        reset(Global.class, "proCityRegionList", null);
        reset(Global.class, "mapVersion", null);
        reset(HbbDriverApiRetrofit.class, "INSTANCE", null);
        reset(AndroidUtils.class, "lastAccepted", Long.MIN_VALUE / 2);
        reset(ReLoginInfoChangeManager.class, "loginInfoManager", null);
    }

    private static void reset(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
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
     * The login code the backend printed for the phone.
     */
    public static String smsCode(String phone) {
        Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d{4})");
        String[] code = new String[1];
        waitFor(() -> {
            String text;
            synchronized (printed) {
                text = printed.toString();
            }
            Matcher matcher = sms.matcher(text);
            while (matcher.find()) {
                code[0] = matcher.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * A tap a moment after the last one (the app drops taps closer than half a second).
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the text under root where a user would: on it, or on the row around it that listens.
     */
    public static void tapText(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * What the app starts for a result that matches, once it has, passing over plain starts
     * recorded before it (Robolectric keeps one list for the whole app).
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity screen, Predicate<Intent> wanted) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
                 started != null; started = shadowOf(screen).getNextStartedActivityForResult()) {
                if (wanted.test(started.intent)) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Matches an intent that opens the screen.
     */
    public static Predicate<Intent> opens(Class<?> screen) {
        return intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Matches an intent that asks the platform's picker for content.
     */
    public static Predicate<Intent> picksContent() {
        return intent -> Intent.ACTION_GET_CONTENT.equals(intent.getAction());
    }

    /**
     * The view of the message dialog (view/CommonDialog) the screen shows.
     */
    public static View commonDialog(FragmentActivity screen) {
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog));
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialog).findFirst().get().getView();
    }

    /**
     * Lays a view out on a tall screen, so that lists make all their rows.
     */
    public static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /**
     * The first visible view under root that shows this text.
     */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
