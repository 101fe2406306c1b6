/*
 * Runs the app under Robolectric for a person to look at, not as an assertion. It starts a
 * BackendServer on a free port and puts its URL in the driver.api system property. If start.phone
 * is given, it stores that user's login. It then builds the launcher's activity, follows the
 * activity that one starts, and lets the first requests answer. Along the way it prints each
 * screen's class and visible texts and writes the final screen to a PNG. The property and the
 * stored login are set before any activity is built.
 */
package com.talrilor.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import com.talrilor.driver.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, run by README's start command (not by the test command): the backend replacement,
 * then the app from the manifest's launcher, as Android starts it. -Dstart.phone=<phone> starts
 * with that user's login stored. Prints the activity on screen and its texts, and saves the screen
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException, InterruptedException {
        BackendServer backend = BackendServer.withDefaultData();
        // Port 0 lets the system choose a free port. The URL that start returns, with the chosen
        // port, is what the app is pointed at.
        System.setProperty("driver.api", backend.start(0));
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            // commit writes synchronously, so the stored login is already on disk when the splash
            // is created on the next lines.
            PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                    .putString("login_info", backend.loginAs(phone).toString()).commit();
        }
        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        // setup drives create, start, resume and visible, so the window and its texts exist before
        // show reads them.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash);
        // Advances the main looper three seconds, so delayed work the splash posted runs and
        // records the activity it starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The recorded intent names its target class, so loadClass resolves it to build that
        // activity with the same intent.
        Activity main = Robolectric.buildActivity(loadClass(next), next).setup().get();
        // Lets the first requests answer, as a user would wait a moment.
        for (int i = 0; i < 40; i++) {
            // Each pass runs 50 ms of looper time and then sleeps 25 ms of real time, letting
            // network threads post their results. Forty passes come to 2 s of looper time and
            // about 1 s of real waiting.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        show(main);
        View screen = main.getWindow().getDecorView();
        // The configured 360 by 640 dp screen at xhdpi (2x) gives a decor view of about 720 by
        // 1280 pixels, the size of the ARGB bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
        backend.stop();
    }

    private static void show(Activity activity) {
        System.out.println("on screen: " + activity.getClass().getSimpleName());
        // TestBackend.texts skips views that are not VISIBLE and empty TextViews, so only what a
        // user could read is printed.
        System.out.println("texts: " + TestBackend.texts(activity.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            // The cast is unchecked because the class comes from the intent's component name at
            // run time.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
