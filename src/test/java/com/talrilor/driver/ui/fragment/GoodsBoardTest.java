package com.talrilor.driver.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The goods board (tab 1): the published goods of the backend, without a login.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsBoardTest {

    @Before
    public void backend() {
        TestBackend.start();
    }

    @Test
    public void showsThePublishedGoodsNewestFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 8);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> first = TestBackend.texts(list.getChildAt(0));
        assertTrue(first.toString(), first.contains("北京市 东城区"));
        assertTrue(first.toString(), first.contains("天津市 滨海新区"));
        assertTrue(first.toString(), first.contains("北方物流有限公司"));
        assertEquals(View.GONE, page.findViewById(R.id.viewNoData).getVisibility());
    }
}
