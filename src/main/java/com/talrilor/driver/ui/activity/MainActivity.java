/*
 * Hosts the driver's main screen: three fragment pages in a NoScrollViewPager, driven by a
 * TabLayout with custom tab views. initDataBeforeUI requests permissions, starts location
 * reporting when a user is logged in and both location permissions are granted, and registers a
 * local receiver for "update_location". That receiver calls getLocation, which uploads coordinates
 * for the logged-in user without a progress indicator. setSelectedTab rebuilds the tabs from
 * fragmentArgs and is used both at start-up and in onNewIntent, with the selected page taken from
 * the "currentItem" extra.
 */
package com.talrilor.driver.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.BaseFragmentArgs;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.receiver.LocationReceiver;
import com.talrilor.driver.service.FrontServiceBroadCast;
import com.talrilor.driver.ui.adapter.ViewPagerMainAdapter;
import com.talrilor.driver.ui.fragment.AllocationHallFragment;
import com.talrilor.driver.ui.fragment.MineFragment;
import com.talrilor.driver.ui.fragment.TodaySourceListFragment;
import com.talrilor.driver.util.ResouceUtils;
import com.talrilor.driver.view.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.Loger;

@LayoutResID(R.layout.activity_main)
public class MainActivity extends BaseActivity implements IPermission, LocationReceiver.LocationInteraction {
    @BindView(R.id.mainViewPage)
    NoScrollViewPager mainViewPage;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    ViewPagerMainAdapter pagerMainAdapter;
    /**
     * The list order is both the page order and the tab order, and setSelectedTab indexes it by
     * tab position, so it must hold one entry for each tab.
     */
    List<BaseFragmentArgs> fragmentArgs;
    PermissionCheck permissionImp;
    /**
     * Location reporting starts only when both entries are granted.
     */
    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    LocationReceiver locationReceiver;

    /**
     * Does nothing unless a login response with a non-empty uuid exists. The coordinates are sent
     * as strings, and setShow(false) keeps the upload from showing progress UI.
     */
    private void updateLocation(AMapLocation aMapLocation) {
        LoginResponseBean loginResponse = App.getInstance().getLoginResponse();
        if (loginResponse == null || TextUtils.isEmpty(loginResponse.getUuid()))
            return;
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("userUuid", loginResponse.getUuid());
        request.put("locationLongitude", String.valueOf(aMapLocation.getLongitude()));
        request.put("locationLatitude", String.valueOf(aMapLocation.getLatitude()));
        Observable<String> observable = iHbbApi.updateLocation(request.toRequestBody());
        Observer<String> observer = new ProgressObserverImplementation<String>(this) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }
        }.setShow(false);
        RxHelper.bindOnUI(observable, observer);
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        fragmentArgs = new ArrayList<>();
        permissionImp = new PermissionCheck(this).setPermissionImp(this);
        // When a permission request reports true, permissionResultCallBack starts location
        // reporting.
        permissionImp.startRequestAllPermission(requestAllPermission());
        isGrantedLocation();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_location");
        locationReceiver = new LocationReceiver();
        locationReceiver.setLocationInteraction(this);
        // Registered locally, so only local "update_location" broadcasts reach it; it is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, intentFilter);
    }

    @Override
    protected void initView() {
        super.initView();
        // Clearing first keeps a repeated initView from adding the three pages twice.
        fragmentArgs.clear();
        fragmentArgs.add(new BaseFragmentArgs(AllocationHallFragment.class, R.string.allocation_hall, R.drawable.selector_tab_allocation_bg));
        fragmentArgs.add(new BaseFragmentArgs(TodaySourceListFragment.class, R.string.goods_source, R.drawable.selector_tab_supply_goods_bg));
        fragmentArgs.add(new BaseFragmentArgs(MineFragment.class, R.string.me, R.drawable.selector_tab_me_bg));
        pagerMainAdapter = new ViewPagerMainAdapter(getSupportFragmentManager(), fragmentArgs);
        mainViewPage.setAdapter(pagerMainAdapter);
        // With a limit of 3 and only three pages, every page stays alive off-screen.
        mainViewPage.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mainViewPage);
        // setupWithViewPager creates tabs from the adapter, and setSelectedTab then removes and
        // rebuilds them with custom views.
        setSelectedTab(getIntent().getIntExtra("currentItem", 0));

    }

    /**
     * Without a logged-in uuid nothing happens. With both permissions granted reporting starts at
     * once; otherwise the location permission is requested and the result goes to
     * permissionResultCallBack.
     */
    private void isGrantedLocation() {
        if (App.getInstance().getLoginResponse() == null || TextUtils.isEmpty(App.getInstance().getLoginResponse().getUuid()))
            return;

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            //定位权限已经打开，开始上报司机位置
            startLocationTask();
        } else {
            permissionImp.startRequestOnlyGrantPermission(getRequestLocation());
        }
    }

    private void startLocationTask() {
        new Throwable().printStackTrace();
        Loger.e("action " + FrontServiceBroadCast.Companion.getACTION_HOLDING_LOCATION());
        Intent intent = new Intent(FrontServiceBroadCast.Companion.getACTION_HOLDING_LOCATION());
        // The explicit component sends the broadcast only to FrontServiceBroadCast in this
        // package.
        intent.setComponent(new ComponentName("com.talrilor.driver", FrontServiceBroadCast.class.getName()));
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored previous user differs from the current login, the first_login flag is
        // set once. For example, before_login_user "A" with current uuid "B" and an empty
        // first_login stores "1" and calls PermissionInfo.isNotVerify(true); later resumes skip
        // this because the flag is no longer empty.
        String beforeUuid = MySharedPreferences.getInstance().getString("before_login_user", "");
        if (App.getInstance().getLoginResponse() != null && !TextUtils.isEmpty(beforeUuid)) {
            if (!App.getInstance().getLoginResponse().getUuid().equals(beforeUuid)) {
                if (TextUtils.isEmpty(MySharedPreferences.getInstance().getString("first_login", ""))) {
                    MySharedPreferences.getInstance().saveString("first_login", "1");
                    PermissionInfo.isNotVerify(true);
                }
            }
        }
    }

    /**
     * Only positions 0, 1 and 2 add tabs, each time three tabs with the given one selected. Any
     * other value, for example 5, leaves zero tabs, so the loop does nothing and the pager is
     * still asked for that item.
     */
    private void setSelectedTab(int selectedPosition) {
        tabLayout.removeAllTabs();
        if (selectedPosition == 0) {//配货大厅选中
            tabLayout.addTab(tabLayout.newTab(), true);
            tabLayout.addTab(tabLayout.newTab(), false);
            tabLayout.addTab(tabLayout.newTab(), false);

        } else if (selectedPosition == 1) {//当日发货选中
            tabLayout.addTab(tabLayout.newTab(), false);
            tabLayout.addTab(tabLayout.newTab(), true);
            tabLayout.addTab(tabLayout.newTab(), false);

        } else if (selectedPosition == 2) {
            tabLayout.addTab(tabLayout.newTab(), false);
            tabLayout.addTab(tabLayout.newTab(), false);
            tabLayout.addTab(tabLayout.newTab(), true);
        }

        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = View.inflate(this, R.layout.layout_item_page, null);
                ImageView iv = view.findViewById(R.id.page_icon);
                TextView tv = view.findViewById(R.id.page_name);
                // The selected tab starts in yellow and the others in gray; initSelectTab keeps
                // those colours in step on later selection changes.
                tv.setTextColor(getResources().getColor(tab.isSelected() ? R.color.yellow_D0A05A : R.color.gray_c6c6c6));
                tv.setText(ResouceUtils.getString(fragmentArgs.get(i).name));
                iv.setImageResource(fragmentArgs.get(i).drawable);
                tab.setCustomView(view);
            }
        }
        // The jump to the page is immediate, with no smooth scroll.
        mainViewPage.setCurrentItem(selectedPosition, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new extras, so "currentItem" is read
        // from the latest launch.
        setIntent(intent);
        if (getIntent() != null) {
            setSelectedTab(getIntent().getIntExtra("currentItem", 0));
        }
    }

    /**
     * Tabs without a custom view are ignored. A selected tab also moves the pager to its position,
     * because the pager itself cannot be swiped.
     */
    private void initSelectTab(TabLayout.Tab tab, boolean select) {
        View view = tab.getCustomView();
        if (view != null) {
            ImageView iv = view.findViewById(R.id.page_icon);
            TextView tv = view.findViewById(R.id.page_name);
            iv.setSelected(select);
            tv.setSelected(select);
            tv.setTextColor(getResources().getColor(select ? R.color.yellow_D0A05A : R.color.gray_c6c6c6));
            int position = tab.getPosition();
            if (select)
                mainViewPage.setCurrentItem(position, false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initSelectTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                initSelectTab(tab, false);
            }

            // Tapping the current tab again does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        // A false result leaves location reporting off, with no message.
        if (result) {
            startLocationTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            // The null check covers an activity destroyed before the receiver was created in
            // initDataBeforeUI.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
    }

    @Override
    public void getLocation(AMapLocation location) {
        // Null locations from the receiver are dropped before any upload.
        if (location != null) {
            updateLocation(location);
        }
    }
}
