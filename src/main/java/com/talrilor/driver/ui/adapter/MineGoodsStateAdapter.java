/*
 * Backs a ViewPager with a fixed list of waybill fragments and a parallel list of tab titles,
 * where index i of titles names index i of fragments. notifyDataChanged lets a caller reload pages
 * after a waybill changes, by starting each matching page's pull-to-refresh.
 */
package com.talrilor.driver.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talrilor.driver.ui.fragment.WayBillListFragment;
import com.talrilor.driver.util.MineGoodsState;

import java.util.List;

/**
 * The waybill pages by state, with their tab titles.
 */
public class MineGoodsStateAdapter extends FragmentPagerAdapter implements FragmentDataAdapter<MineGoodsState> {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public MineGoodsStateAdapter(Context context, FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        // Both lists are kept by reference and must stay the same length; getPageTitle fails if
        // titles is shorter.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when its FragmentManager has none for this
        // position, and this returns the same stored instance each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Reloads every page for All, otherwise the page with this title.
     */
    @Override
    public void notifyDataChanged(MineGoodsState data, String title) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Pages are matched by title text, not by state, except for All. For example, All
            // refreshes every WayBillListFragment, while any other state refreshes only the tab
            // whose title equals title. Pages whose refresh layout is null are skipped.
            if ((data == MineGoodsState.All || titles.get(i).equals(title))
                    && fragment instanceof WayBillListFragment
                    && ((WayBillListFragment) fragment).getRefreshLayout() != null) {
                ((WayBillListFragment) fragment).getRefreshLayout().autoRefresh();
            }
        }
    }
}
