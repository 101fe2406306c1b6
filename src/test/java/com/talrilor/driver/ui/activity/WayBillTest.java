/*
 * Tests the approved driver's waybill list and detail against a fresh backend. Setup logs in the
 * seeded approved driver, opens the Me tab, taps the waybill section and builds
 * MineGoodsCenterActivity from the queued intent. The states helper waits for a tab's adapter to
 * reach the expected row count, lays the list out, and collects each row's state text. The rating
 * test delays the detail's network call with a TestScheduler, so the RxJava hooks are reset after
 * every test.
 */
package com.talrilor.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approved driver's waybills by state, a waybill's detail, and rating the shipper.
 */
@RunWith(RobolectricTestRunner.class)
public class WayBillTest {
    private MineGoodsCenterActivity center;

    @Before
    public void openMyWaybills() {
        TestBackend.start();
        TestBackend.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestBackend.tap(main.findViewById(R.id.sheetSection));
        Intent open = shadowOf(main).getNextStartedActivity();
        center = Robolectric.buildActivity(MineGoodsCenterActivity.class, open).setup().get();
    }

    @After
    public void resetNetwork() {
        // Clears the io scheduler handler that the rating test installs, so a scheduler left
        // behind by a failed run cannot affect the next test.
        RxJavaPlugins.reset();
    }

    /**
     * The states shown in the list of a tab.
     */
    private List<String> states(int tab, int rows) {
        // The fragment index is the tab index: 0 is all waybills, and 1 to 3 are one state group
        // each.
        Fragment page = center.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Rows arrive from the backend asynchronously, so the count is awaited before any row is
        // read.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == rows);
        // The list needs a layout pass before getChildAt returns rows; reading up to rows children
        // assumes they all fit on screen at once.
        TestBackend.lay(list);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            states.add(((TextView) list.getChildAt(i).findViewById(R.id.tvState)).getText().toString());
        }
        return states;
    }

    @Test
    public void eachTabListsTheWaybillsOfItsState() {
        // Tab 0 holds all four seeded waybills, and each other tab shows only its own state, as
        // the three lines below check.
        assertEquals("[运输中, 待评价, 已完成, 已取消]", states(0, 4).toString());
        assertEquals("[运输中]", states(1, 1).toString());
        assertEquals("[待评价, 已完成]", states(2, 2).toString());
        assertEquals("[已取消]", states(3, 1).toString());
    }

    @Test
    public void aFinishedWaybillIsRatedAndThenShowsAsRated() {
        // Run for its wait, so the finished tab has both rows laid out before the first one is
        // tapped.
        states(2, 2);
        RecyclerView list = center.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        TestBackend.tap(list.getChildAt(0));
        ShadowActivity.IntentForResult open = TestBackend.startedForResult(center, TestBackend.opens(WayBillDetailActivity.class));
        // Routing io work to this TestScheduler holds back the detail's load until triggerActions,
        // so the taps below land on a screen with no waybill yet.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        ActivityController<WayBillDetailActivity> detail = Robolectric.buildActivity(WayBillDetailActivity.class, open.intent).setup();
        // Taps before the waybill has loaded do nothing.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        for (int id : new int[]{R.id.ivCall, R.id.tvGoodsDetail}) {
            TestBackend.tap(detail.get().findViewById(id));
        }
        // The handler is cleared before the held load runs, so requests made later, such as the
        // rating, use the normal io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        network.triggerActions();
        TextView state = detail.get().findViewById(R.id.tvState);
        TestBackend.waitFor(() -> state.getText().length() > 0);
        assertEquals("待评价", state.getText().toString());

        TestBackend.tap(detail.get().findViewById(R.id.tvEvaluate));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestBackend.tap(dialog.findViewById(R.id.evaluateBtn));
        // Submitting without choosing a rating only shows this toast, and the dialog stays open.
        assertEquals("请选择一个评价", ShadowToast.getTextOfLatestToast());
        ((RadioButton) dialog.findViewById(R.id.rbBetter)).setChecked(true);
        TestBackend.tap(dialog.findViewById(R.id.evaluateBtn));
        TestBackend.waitFor(detail.get()::isFinishing);
        assertEquals(center.getString(R.string.evaluate_success), ShadowToast.getTextOfLatestToast());

        // Passes the detail's result back to the list by hand, and the list then reloads and shows
        // the rated waybill as finished.
        shadowOf(center).receiveResult(open.intent, shadowOf(detail.get()).getResultCode(), shadowOf(detail.get()).getResultIntent());
        TestBackend.waitFor(() -> "已完成".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvState)).getText().toString()));
        // Both rows in the finished tab now share the same state.
        assertEquals("[已完成, 已完成]", states(2, 2).toString());
    }

    @Test
    public void theMainScreenOpensOnTheTabItIsSent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(App.getInstance(), MainActivity.class).putExtra("currentItem", 2)).setup().get();
        // The "currentItem" extra picks the page MainActivity opens on; 2 is the Me tab.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainViewPage)).getCurrentItem());
    }
}
