/*
 * Declares the fragment-scoped injection surface. It depends on AppComponent for the App context,
 * uses FragmentModule, and has one inject method per fragment type, which DaggerFragmentComponent
 * implements.
 */
package com.talrilor.driver;

import com.talrilor.driver.ui.fragment.AllocationHallFragment;
import com.talrilor.driver.ui.fragment.MessageFragment;
import com.talrilor.driver.ui.fragment.MineFragment;
import com.talrilor.driver.ui.fragment.SearchSourceRecordListFragment;
import com.talrilor.driver.ui.fragment.TodaySourceListFragment;
import com.talrilor.driver.ui.fragment.WayBillListFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Passed through from AppComponent, so fragments can reach App through this component alone.
     */
    App getContext();

    void inject(AllocationHallFragment allocationHallFragment);

    void inject(TodaySourceListFragment todaySourceListFragment);

    void inject(MessageFragment messageFragment);

    void inject(SearchSourceRecordListFragment searchSourceRecordListFragment);

    void inject(MineFragment mineFragment);

    void inject(WayBillListFragment wayBillListFragment);
}
