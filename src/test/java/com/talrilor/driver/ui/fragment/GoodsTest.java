/*
 * Tests the goods board on the main screen's second tab, a route's goods screen, and accepting
 * goods. Each test starts a fresh backend. The board helper selects the tab, waits for an exact
 * row count and lays out the list. Logged out, the board lists goods and a tap leads to
 * LoginActivity. Logged in, the driver accepts goods through the detail screen and its dialog,
 * gets a waybill, and a refresh shows one fewer row. A route injected into the backend data limits
 * its goods to those between its cities.
 */
package com.talrilor.driver.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.activity.GoodsDetailActivity;
import com.talrilor.driver.ui.activity.GoodsLineActvity;
import com.talrilor.driver.ui.activity.LoginActivity;
import com.talrilor.driver.ui.activity.MainActivity;
import com.talrilor.driver.ui.activity.WayBillDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods: the board (tab 1), a route's goods, the detail and accepting goods.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private BackendServer backend;

    @Before
    public void backend() {
        backend = TestBackend.start();
    }

    /**
     * Takes the fragment at index 1 of the fragment manager's list as the board, so it depends on
     * that list following the tab order.
     */
    private RecyclerView board(MainActivity main, int count) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        // Waits for an exact count. The tests pass 8 before any goods are accepted and 7 after one
        // is.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == count);
        TestBackend.lay(list);
        return list;
    }

    @Test
    public void loggedOutTheBoardListsThePublishedGoodsAndATapAsksToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = board(main, 8);
        List<String> first = TestBackend.texts(list.getChildAt(0));
        // Order-insensitive check of one row's texts. The row is printed as the failure message.
        assertTrue(first.toString(), first.containsAll(Arrays.asList(
                "北方物流有限公司", "北京市 东城区", "天津市 滨海新区", "4.2米/6.8米 | 平板/高栏 | 10吨30方")));
        // The no-data view stays hidden while the board has rows.
        assertEquals(View.GONE, main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.viewNoData).getVisibility());

        TestBackend.tap(list.getChildAt(0));
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        // A logged-out tap on goods opens the login screen instead of the detail.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theApprovedDriverAcceptsGoodsAndTheyLeaveTheBoard() {
        TestBackend.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = board(main, 8);
        TestBackend.tap(list.getChildAt(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        TextView distance = detail.findViewById(R.id.tvShortDistance);
        // The distance is filled in after the detail loads, so the test waits for non-empty text
        // before comparing.
        TestBackend.waitFor(() -> distance.getText().length() > 0);
        assertEquals("全程约137公里", distance.getText().toString());
        assertEquals("北京市 东城区", ((TextView) detail.findViewById(R.id.tvLoadPlace)).getText().toString());
        assertEquals("王货主", ((TextView) detail.findViewById(R.id.tvMasterName)).getText().toString());

        TestBackend.tap(detail.findViewById(R.id.acceptBtn));
        // Accepting asks for confirmation in a dialog, and only its tvAccept confirms it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestBackend.tap(dialog.findViewById(R.id.tvAccept));
        TestBackend.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.accept_success), ShadowToast.getTextOfLatestToast());

        // After accepting, the detail screen starts the waybill detail for the accepted goods and
        // finishes itself.
        Intent waybill = shadowOf(detail).getNextStartedActivity();
        WayBillDetailActivity bill = Robolectric.buildActivity(WayBillDetailActivity.class, waybill).setup().get();
        TextView state = bill.findViewById(R.id.tvState);
        TestBackend.waitFor(() -> state.getText().length() > 0);
        assertEquals("运输中", state.getText().toString());
        assertEquals("北京市 东城区", ((TextView) bill.findViewById(R.id.tvLoadPlace)).getText().toString());

        ((SmartRefreshLayout) main.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView after = board(main, 7);
        assertTrue(TestBackend.texts(after.getChildAt(0)).contains("北京市 朝阳区"));
    }

    @Test
    public void aRoutesGoodsAreTheGoodsBetweenItsCities() {
        TestBackend.logIn("13800000001");
        // Injects route "line-1" for driver d-1 into the backend data, loading in Beijing 110100
        // and unloading in Tianjin 120100, before its screen is opened.
        backend.data().getAsJsonArray("lines").add(JsonParser.parseString("{\"uuid\":\"line-1\",\"creator\":\"d-1\","
                + "\"loadingCity\":[{\"cityType\":\"0\",\"cityUuid\":\"110100\",\"cityName\":\"北京市\"}],"
                + "\"unloadingCity\":[{\"cityType\":\"1\",\"cityUuid\":\"120100\",\"cityName\":\"天津市\"}]}"));
        // The "uuid" extra names the injected route, so the screen loads that route's goods.
        GoodsLineActvity goods = Robolectric.buildActivity(GoodsLineActvity.class,
                new Intent(App.getInstance(), GoodsLineActvity.class).putExtra("uuid", "line-1")).setup().get();
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestBackend.lay(list);
        for (int i = 0; i < 2; i++) {
            List<String> row = TestBackend.texts(list.getChildAt(i));
            // Index 2 of a row's texts holds the loading place and index 4 holds the unloading
            // place. Both rows must match the route's cities.
            assertTrue(row.toString(), row.get(2).startsWith("北京市") && row.get(4).startsWith("天津市"));
        }
    }
}
