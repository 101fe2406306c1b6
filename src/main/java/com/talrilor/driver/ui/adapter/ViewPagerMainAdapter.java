/*
 * Feeds a ViewPager from a list of BaseFragmentArgs, each supplying a fragment and its Bundle; the
 * page count is the list size.
 */
package com.talrilor.driver.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talrilor.driver.bean.BaseFragmentArgs;

import java.util.List;

/**
 * The pages of the home screen, one per BaseFragmentArgs, each with its arguments.
 */
public class ViewPagerMainAdapter extends FragmentPagerAdapter {
    private final List<BaseFragmentArgs> fragmentArgs;

    public ViewPagerMainAdapter(FragmentManager fm, List<BaseFragmentArgs> fragmentArgs) {
        super(fm);
        this.fragmentArgs = fragmentArgs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for positions whose fragment is not already in
        // its FragmentManager, so arguments are attached here, before the pager adds the fragment.
        Fragment fragment = fragmentArgs.get(position).getFragmentInstance();
        fragment.setArguments(fragmentArgs.get(position).getBundle());
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentArgs.size();
    }
}
