/*
 * Tests the Me tab for the approved driver. Setup logs in, opens MainActivity, selects the third
 * tab and waits for the name "张师傅" to appear. The personalInfo helper opens PersonalInfoActivity
 * from the avatar and checks its request code. The tests cover the profile header, changing the
 * truck through CarTypeActivity with its result handed back, and logging out. The logout test also
 * checks the preferences and that a restart through SplashActivity stays logged out.
 */
package com.talrilor.driver.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.ui.activity.CarTypeActivity;
import com.talrilor.driver.ui.activity.MainActivity;
import com.talrilor.driver.ui.activity.PersonalInfoActivity;
import com.talrilor.driver.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab of the approved driver, his personal info, his truck, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void openMe() {
        backend = TestBackend.start();
        TestBackend.logIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The profile loads after the tab shows, so the name is the sign that the data has
        // arrived.
        TestBackend.waitFor(() -> "张师傅".equals(text(main, R.id.nameTv)));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PersonalInfoActivity personalInfo() {
        TestBackend.tap(main.findViewById(R.id.avatar));
        ShadowActivity.IntentForResult open = TestBackend.startedForResult(main, TestBackend.opens(PersonalInfoActivity.class));
        // The support library puts the fragment's index above the low 16 bits of a request started
        // from a fragment. Masking with 0xffff leaves the screen's own code, 10014.
        assertEquals(10014, open.requestCode & 0xffff);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, open.intent).setup().get();
        // Waits for the phone value so callers get a screen whose data has loaded.
        TestBackend.waitFor(() -> text(info, R.id.phoneValTv).length() > 0);
        return info;
    }

    @Test
    public void theMeTabShowsTheDriversProfile() {
        List<String> texts = TestBackend.texts(main.findViewById(R.id.header));
        // The header texts include the verified state, plate, truck length and type in any order.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已认证", "京A12345", "4.2米", "平板")));
        // One waybill is in transit and one is waiting for an evaluation in this backend's data.
        assertEquals("1", text(main, R.id.orders_intrans));
        assertEquals("1", text(main, R.id.orders_waiteva));
        // The three waybill entries share their row on the laid-out screen.
        ShadowLooper.idleMainLooper();
        for (int entry : new int[]{R.id.transBtn, R.id.evaluateBtn, R.id.cancelBtn}) {
            assertTrue(main.findViewById(entry).getWidth() > 0);
        }
    }

    @Test
    public void theDriverChangesHisTruck() {
        PersonalInfoActivity info = personalInfo();
        assertEquals("13800000001", text(info, R.id.phoneValTv));
        TestBackend.tap(info.findViewById(R.id.section_car));
        ShadowActivity.IntentForResult open = TestBackend.startedForResult(info, TestBackend.opens(CarTypeActivity.class));
        CarTypeActivity car = Robolectric.buildActivity(CarTypeActivity.class, open.intent).setup().get();
        RecyclerView grid = car.findViewById(R.id.rvCarType);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() > 10);
        TestBackend.lay(grid);
        View confirm = car.findViewById(R.id.confirmBtn);
        // The button starts enabled, and tapping "平板", the type the profile shows, turns it off.
        // It is on again only after "高栏" and "6.8" are tapped.
        assertTrue(confirm.isEnabled());
        TestBackend.tapText(grid, "平板");
        assertFalse(confirm.isEnabled());
        // The grid is laid out again after each tap before the next text is searched in it.
        TestBackend.lay(grid);
        TestBackend.tapText(grid, "高栏");
        TestBackend.lay(grid);
        TestBackend.tapText(grid, "6.8");
        assertTrue(confirm.isEnabled());
        TestBackend.tap(confirm);
        TestBackend.waitFor(car::isFinishing);
        // The first backend user's vehicleLength becomes "6.8" once the car screen finishes.
        assertEquals("6.8", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("vehicleLength").getAsString());

        // The car screen's result is handed back by hand. The info screen then shows the new
        // length, and the Me tab updates later.
        shadowOf(info).receiveResult(open.intent, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        assertTrue(text(info, R.id.authVehicleTv).contains("6.8"));
        TestBackend.waitFor(() -> "6.8米".equals(text(main, R.id.truckLengthTv)) && "高栏".equals(text(main, R.id.truckTypeTv)));
    }

    @Test
    public void theDriverLogsOut() {
        PersonalInfoActivity info = personalInfo();
        TestBackend.tap(info.findViewById(R.id.logoutBtn));
        // Logging out asks first. tvContinue in the shared dialog confirms it.
        View dialog = TestBackend.commonDialog(info);
        TestBackend.tap(dialog.findViewById(R.id.tvContinue));
        TestBackend.waitFor(() -> App.getInstance().getLoginResponse() == null);
        Intent back = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // After logout, login_info holds the empty string rather than being absent, and
        // before_login_user keeps the driver's id "d-1".
        assertEquals("", MySharedPreferences.getInstance().getString("login_info", null));
        assertEquals("d-1", MySharedPreferences.getInstance().getString("before_login_user", null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginTv).getVisibility());

        // A restart stays logged out.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs main-looper tasks due within the next three seconds, then checks that no login was
        // restored.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(App.getInstance().getLoginResponse());
    }
}
