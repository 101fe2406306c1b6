/*
 * Tests the app's cold start against a fresh backend. startToMain builds SplashActivity, waits for
 * the region list to sync, moves the main looper on three seconds so the splash's delayed launch
 * fires, and builds MainActivity from the intent it queued. One test runs through the tabs without
 * a login, and the other seeds a stored login first and checks that it is restored.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.bean.app.AppConfig;
import com.talrilor.driver.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: App, the splash, then MainActivity with its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        TestBackend.start();
    }

    private MainActivity startToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash syncs the region list from the backend while it waits.
        TestBackend.waitFor(() -> "1".equals(AppConfig.getInstance().getSerializable(AppConfig.Filed.ProvinceCityMapVersion, String.class)));
        // After the sync has stored region version "1", the global region list holds five entries.
        assertEquals(5, Global.getProCityRegionList().size());
        // The splash only queues MainActivity after this delay, so without it no intent would be
        // found below.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets work that MainActivity posted during setup run before the test inspects it.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void withoutLoginTheMeTabLeadsToLogin() {
        MainActivity main = startToMain();
        assertNull(App.getInstance().getLoginResponse());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // The third tab is the Me tab, which is where the login entry lives.
        assertEquals("我的", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.page_name)).getText().toString());

        // Pulling the route hall to refresh ends at once, as there is nothing to load.
        SmartRefreshLayout routes = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refreshLayout);
        routes.autoRefresh();
        ShadowLooper.idleMainLooper();
        assertFalse(routes.isRefreshing());

        tabs.getTabAt(2).select();
        main.findViewById(R.id.loginTv).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aStoredLoginIsRestored() {
        // commit writes the login synchronously, so it is already stored when the splash and
        // MainActivity start and read it back.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                .putString("login_info", "{\"uuid\":\"d-1\",\"jwt\":\"t\",\"userType\":\"22\"}").commit();
        startToMain();
        assertEquals("d-1", App.getInstance().getLoginResponse().getUuid());
    }
}
