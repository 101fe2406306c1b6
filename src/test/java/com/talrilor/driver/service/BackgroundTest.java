/*
 * Tests the work the app does away from its screens for the logged-in driver 13800000001:
 * reporting the device's position and handling push broadcasts. Each test starts a fresh backend
 * through TestBackend and registers the alert sound's media info, so the shadow MediaPlayer can
 * prepare it. Some tests replace RxJava's computation or io scheduler with a TestScheduler to
 * control time and network. resetTime undoes that after every test. startedService turns the
 * service start Android recorded into a running FrontService, and assertions read either the
 * backend's JSON data or the screen the push opened.
 */
package com.talrilor.driver.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.activity.GoodsDetailActivity;
import com.talrilor.driver.ui.activity.MainActivity;
import com.talrilor.driver.ui.activity.WayBillDetailActivity;
import com.talrilor.driver.view.CustomBottomDialog4List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approved driver's position reported in the background, and push notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * Set anew before each test, so checks on backend.data() see only this test's server.
     */
    private BackendServer backend;

    @Before
    public void logIn() {
        backend = TestBackend.start();
        TestBackend.logIn("13800000001");
        // What the device's media player finds in the alert sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getInstance(), Uri.parse(
                "android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.news_msg_alert_ios)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void resetTime() {
        // Removes the scheduler handlers a test installed, so a TestScheduler never carries into
        // the next test's Rx work.
        RxJavaPlugins.reset();
    }

    /**
     * Android starts the service FrontServiceBroadCast asked for.
     */
    private FrontService startedService() {
        // getNextStartedService removes the intent it returns, so a second call sees the next
        // start, not this one.
        Intent start = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(FrontService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent as the first start, with flags 0 and start id 1.
        return Robolectric.buildService(FrontService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void aFixIsReportedToTheServer() {
        TestScheduler time = new TestScheduler();
        // Timed Rx operators on the computation scheduler now run only when the test advances this
        // TestScheduler's clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // Granted before MainActivity is built, so the app sees location permission from its first
        // screen.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        startedService();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Another app's broadcast with the same action is not the driver's position.
        AMapLocation forged = new AMapLocation(LocationManager.GPS_PROVIDER);
        forged.setLatitude(1);
        forged.setLongitude(2);
        // The forged fix at 1, 2 must not reach the backend. The final assertions expect 39.91 and
        // 116.4 instead.
        App.getInstance().sendBroadcast(new Intent("update_location").putExtra("location", forged));

        // Half an hour passes; the device's GPS then has a fix.
        LocationManager locations = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        // The test reads the first user's record repeatedly, relying on the backend's updates
        // showing in it.
        JsonObject driver = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // Each pass moves virtual time forward one minute and delivers the GPS fix again, until
        // the backend records a latitude. waitFor still gives up after ten real seconds.
        TestBackend.waitFor(() -> {
            time.advanceTimeBy(1, TimeUnit.MINUTES);
            shadowOf(locations).simulateLocation(fix);
            return driver.has("locationLatitude");
        });
        // Checks that the report came only after at least thirty virtual minutes had passed.
        assertTrue(time.now(TimeUnit.MINUTES) >= 30);
        assertEquals("39.91", driver.get("locationLatitude").getAsString());
        // 116.40 stored as a double reads back as "116.4", the shortest text for that value.
        assertEquals("116.4", driver.get("locationLongitude").getAsString());
    }

    private static Intent push(String action, String extra) {
        // The category is the app's package, and the JSON payload goes in the extra the JPush
        // receiver reads.
        return new Intent(action).addCategory("com.talrilor.driver").putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void aGoodsPushPlaysTheAlertAndOpensTheGoods() throws Exception {
        // messageType 2 with goodsUuid g-1 is a goods push. Receiving it asks for FrontService,
        // which startedService then builds.
        App.getInstance().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"messageType\":\"2\",\"goodsUuid\":\"g-1\"}"));
        ShadowLooper.idleMainLooper();
        FrontService service = startedService();
        // 600 ms of looper time lets the player prepare and start the alert.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The player is private, so reflection is the only way the test can check its state.
        Field player = FrontService.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(service)).isPlaying());
        // After a playback error, the next push sounds again. The player refuses what a device's
        // would refuse in its error state.
        shadowOf((MediaPlayer) player.get(service)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Simulates a playback error on the same player the service holds.
        shadowOf((MediaPlayer) player.get(service)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        App.getInstance().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"messageType\":\"2\",\"goodsUuid\":\"g-1\"}"));
        ShadowLooper.idleMainLooper();
        // The service is already running, so the second start is delivered straight to it with
        // start id 2, as Android would.
        service.onStartCommand(shadowOf(App.getInstance()).getNextStartedService(), 0, 2);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(((MediaPlayer) player.get(service)).isPlaying());

        // Opening a goods notification starts an activity, whose intent the next lines build.
        App.getInstance().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"messageType\":\"2\",\"goodsUuid\":\"g-1\"}"));
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        TestScheduler network = new TestScheduler();
        // The goods detail's io work is queued on this TestScheduler and does not run until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        // Until the goods have loaded, there is no route to plan in a map app.
        goods.findViewById(R.id.tvCheckRoute).performClick();
        // The route tap before loading must show no map-app chooser dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomBottomDialog4List);
        // The handler is cleared before triggering, so later io work runs on the real scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        network.triggerActions();
        TestBackend.waitFor(() -> ((TextView) goods.findViewById(R.id.tvLoadPlace)).getText().length() > 0);
        assertEquals("北京市 东城区", ((TextView) goods.findViewById(R.id.tvLoadPlace)).getText().toString());
    }

    @Test
    public void aWaybillPushOpensTheWaybill() {
        // messageType 1 with wayBillUuid wb-1 is a waybill push, and opening it starts
        // WayBillDetailActivity.
        App.getInstance().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"messageType\":\"1\",\"wayBillUuid\":\"wb-1\"}"));
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        WayBillDetailActivity bill = Robolectric.buildActivity(WayBillDetailActivity.class, open).setup().get();
        TextView state = bill.findViewById(R.id.tvState);
        TestBackend.waitFor(() -> state.getText().length() > 0);
        // The expected state text comes from the backend's default data for wb-1.
        assertEquals("运输中", state.getText().toString());
    }
}
