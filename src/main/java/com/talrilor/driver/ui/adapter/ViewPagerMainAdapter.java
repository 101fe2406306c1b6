package com.talrilor.driver.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.talrilor.driver.bean.BaseFragmentArgs;
import com.talrilor.driver.ui.fragment.BaseContainerFragment;

import java.util.List;

/**
 * The pages of the home screen, one per BaseFragmentArgs. A page that becomes the current one
 * with its views in place is asked for getDriverPermission.
 */
public class ViewPagerMainAdapter extends FragmentPagerAdapter {
    private final List<BaseFragmentArgs> fragmentArgs;
    private Object current;

    public ViewPagerMainAdapter(FragmentManager fm, List<BaseFragmentArgs> fragmentArgs) {
        super(fm);
        this.fragmentArgs = fragmentArgs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentArgs.get(position).getFragmentInstance();
        fragment.setArguments(fragmentArgs.get(position).getBundle());
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentArgs.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != current && object instanceof BaseContainerFragment
                && ((BaseContainerFragment) object).getView() != null) {
            current = object;
            ((BaseContainerFragment) object).getDriverPermission();
        }
    }
}
