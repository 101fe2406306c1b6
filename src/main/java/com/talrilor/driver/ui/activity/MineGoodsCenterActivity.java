/*
 * Hosts the driver's waybill list as four tabs (all, transporting, to evaluate, canceled), each
 * backed by a WayBillListFragment of the matching type in a MainViewPager. The tab to open first
 * comes from the launching Intent and is applied before tab clicks are wired to the pager. When a
 * screen started with request code 10013 returns RESULT_OK, the adapter is told to refresh.
 */
package com.talrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.talrilor.driver.R;
import com.talrilor.driver.ui.adapter.MineGoodsStateAdapter;
import com.talrilor.driver.ui.fragment.WayBillListFragment;
import com.talrilor.driver.util.MineGoodsState;
import com.talrilor.driver.view.MainViewPager;
import com.talrilor.driver.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.app.LayoutResID;

/**
 * 我的运单
 */
@LayoutResID(R.layout.activity_mine_goods_center)
public class MineGoodsCenterActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.mainViewPager)
    MainViewPager mainViewPager;
    private MineGoodsStateAdapter mPagerAdapter;
    /**
     * Index of the page to show first, read from the "currentItem" extra; 0 (all waybills) when
     * the extra is absent.
     */
    private int currentItem;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(getString(R.string.my_transport_order));
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        if (getIntent() != null) {
            currentItem = getIntent().getIntExtra("currentItem", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.transporting));
        titles.add(getString(R.string.evaluate));
        titles.add(getString(R.string.canceled));

        // Tab i gets titles[i], so tab order has to match the fragment order built below.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tabItem = tablayout.newTab().setText(titles.get(i));
            tablayout.addTab(tabItem, i);
        }

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(WayBillListFragment.create(WayBillListFragment.TypeValue.All));
        fragmentList.add(WayBillListFragment.create(WayBillListFragment.TypeValue.TRANSPORTING));
        fragmentList.add(WayBillListFragment.create(WayBillListFragment.TypeValue.EVALUATE));
        fragmentList.add(WayBillListFragment.create(WayBillListFragment.TypeValue.CANCELED));

        mPagerAdapter = new MineGoodsStateAdapter(getContext(), getSupportFragmentManager(), titles, fragmentList);
        mainViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 keeps every other page alive beside the current one, so all four fragments
        // stay in memory while tabs are switched.
        mainViewPager.setOffscreenPageLimit(3);
        // getTabAt returns null for an index outside 0–3, so currentItem must be one of the four
        // tab positions. The selection happens before the listener is attached, so the pager is
        // moved explicitly on the next line.
        tablayout.getTabAt(currentItem).select();
        mainViewPager.setCurrentItem(currentItem);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mainViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter receives MineGoodsState.All and the evaluate tab title; what it refreshes is
        // decided inside MineGoodsStateAdapter.
        if (requestCode == 10013 && resultCode == Activity.RESULT_OK) {
            mPagerAdapter.notifyDataChanged(MineGoodsState.All, getString(R.string.evaluate));
        }
    }
}
