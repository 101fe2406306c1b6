/*
 * Lists the logged-in driver's routes. Pull-to-refresh reloads the list, a tap opens a route in
 * GoodsLineActvity, a long press offers deletion, and two buttons add a route until a limit is
 * reached. getData is the single entry point: it copies the login uuid into userUuid and calls
 * requestList, or shows the empty state when nobody is logged in. The requestList observer
 * switches between the list, empty and no-network views, and it mirrors each result into the
 * shared field list, which the add buttons check against maxCount. A reload comes from initView,
 * onResume, pull-to-refresh, the retry text, a successful delete and getDriverPermission.
 */
package com.talrilor.driver.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.bean.AllocationHallBean;
import com.talrilor.driver.iinterface.PopClickEvent;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.ui.activity.GoodsLineActvity;
import com.talrilor.driver.ui.activity.WayBillConversationListActivity;
import com.talrilor.driver.ui.activity.route.AddRouteActivity;
import com.talrilor.driver.ui.adapter.AllocationHallAdapter;
import com.talrilor.driver.ui.adapter.SpacesItemDecoration;
import com.talrilor.driver.view.PopOption;
import com.talrilor.driver.view.TitleManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

public class AllocationHallFragment extends BaseLazyFragment {

    @BindView(R.id.publishButton)
    ImageView ivPublish;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvRoute)
    RecyclerView rvRoute;
    @BindView(R.id.tvRouteCount)
    TextView tvRouteCount;
    @BindView(R.id.viewNoNet)
    TextView viewNoNet;
    @BindView(R.id.viewNoNetTry)
    TextView viewNoNetTry;
    @BindView(R.id.deliveryBtn)
    Button deliveryBtn;
    @BindView(R.id.clEmpty)
    ConstraintLayout clEmpty;

    /**
     * Created in initView; the delete and error paths call it, so they assume initView has already
     * run.
     */
    AllocationHallAdapter allocationHallAdapter;
    /**
     * Written by getData just before requestList reads it; requestList is only ever called from
     * getData.
     */
    String userUuid = null;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(R.string.allocation_hall)
                .setImgLeft(R.mipmap.nav_btn_information_default, (v) -> {
                    if (!AndroidUtils.isBlocked()) {
                        if (App.getInstance().getLoginResponse() == null) {
                            ToastUtil.show(R.string.please_login);
                        } else {
                            startActivity(new Intent(getContext(), WayBillConversationListActivity.class));
                        }
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_allocation_hall_layout;
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout.setEnableRefresh(true);
        LinearLayoutManager responseLayoutManager = new LinearLayoutManager(getContext());
        responseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoute.setLayoutManager(responseLayoutManager);
        rvRoute.addItemDecoration(new SpacesItemDecoration(2));
        allocationHallAdapter = new AllocationHallAdapter();
        rvRoute.setAdapter(allocationHallAdapter);
        // Loads once with the loading indicator; onResume also calls getData(false), so both calls
        // can issue a request.
        getData(true);
        // The adapter position is resolved to the item at tap time, and its uuid is passed to
        // GoodsLineActvity as the "uuid" extra.
        allocationHallAdapter.setClickListener((int position) -> {
            if (!AndroidUtils.isBlocked()) {
                AllocationHallBean data = allocationHallAdapter.getItem(position);
                Intent in = new Intent(getContext(), GoodsLineActvity.class);
                in.putExtra("uuid", data.getUuid());
                startActivity(in);
            }

        });
        allocationHallAdapter.setLongClickListener(new AllocationHallAdapter.OnItemLongClickListener() {
            @Override
            public boolean longClick(final int position, View view) {
                // The item is taken at long-press time, as a reload before the tap may move it.
                final AllocationHallBean item = allocationHallAdapter.getItem(position);
                final PopOption option = new PopOption(getContext());
                option.setOnPopClickEvent(new PopClickEvent() {
                    @Override
                    public void onDeleteClick() {
                        if (option != null) {
                            option.dismiss();
                        }
                        // Deletes the route captured at long-press time, so a list reload while
                        // the popup is open does not change the target.
                        deleteLine(item.getUuid());
                    }
                });
                option.show(view);
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Reloads without the loading indicator.
                getData(false);
            }

        });
        // The retry text hides both no-network views before reloading with the indicator, so they
        // stay hidden unless the request fails again.
        viewNoNetTry.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                viewNoNetTry.setVisibility(View.GONE);
                viewNoNet.setVisibility(View.GONE);
                getData(true);
            }
        });
    }

    private void getData(boolean isShowLoading) {
        if (App.getInstance().getLoginResponse() != null) {
            userUuid = App.getInstance().getLoginResponse().getUuid();
            requestList(isShowLoading);
        } else {
            // Logged-out state: the list and publish icon are hidden and the empty view shown;
            // finishRefresh stops a pull-to-refresh spinner that led here.
            tvRouteCount.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
            rvRoute.setVisibility(View.GONE);
            ivPublish.setVisibility(View.GONE);

            viewNoNetTry.setVisibility(View.GONE);
            viewNoNet.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Does nothing unless a login with a non-empty uuid exists. The request carries the driver
     * uuid and the route uuid.
     */
    private void deleteLine(String lineUuid) {
        if (App.getInstance().getLoginResponse() != null && !TextUtils.isEmpty(App.getInstance().getLoginResponse().getUuid())) {
            CernoHttpCommonRequest request = new CernoHttpCommonRequest();
            request.put("driverUuid", App.getInstance().getLoginResponse().getUuid());
            request.put("uuid", lineUuid);
            Observable<String> observable = HbbDriverApiRetrofit.getInstance().deleteLine(request.toRequestBody());
            Observer<String> observer = new ProgressObserverImplementation<String>(this) {
                @Override
                public void onNext(@NonNull String s) {
                    super.onNext(s);
                    // Only the reply "1" counts as success; any other reply shows nothing and
                    // leaves the list unchanged.
                    if (s.equals("1")) {
                        ToastUtil.shortShow("删除成功");
                        // autoRefresh fires the OnRefreshListener set in initView, which reloads
                        // through getData(false).
                        refreshLayout.autoRefresh();
                    }
                }
            };
            RxHelper.bindOnUI(observable, observer);
        }
    }

    private void requestList(boolean isShowLoading) {
        // The request body is built from userUuid alone, so the list is always fetched for the
        // account getData last read.
        RxHelper.bindOnUI(HbbDriverApiRetrofit.getInstance().allocationHallByUuid(new CernoHttpCommonRequest().putObject(userUuid)),
                new ProgressObserverImplementation<List<AllocationHallBean>>(this) {
                    @Override
                    public void onNext(@NonNull List<AllocationHallBean> allocationHallBeans) {
                        super.onNext(allocationHallBeans);
                        viewNoNetTry.setVisibility(View.GONE);
                        viewNoNet.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        // list is replaced with the latest result; the add buttons compare its
                        // size against maxCount.
                        list.clear();
                        list.addAll(allocationHallBeans);
                        if (allocationHallBeans == null || allocationHallBeans.size() == 0) {
                            tvRouteCount.setVisibility(View.GONE);
                            clEmpty.setVisibility(View.VISIBLE);
                            allocationHallAdapter.setData(null);
                            rvRoute.setVisibility(View.GONE);
                            ivPublish.setVisibility(View.GONE);

                            viewNoNetTry.setVisibility(View.GONE);
                            viewNoNet.setVisibility(View.GONE);
                        } else {
                            clEmpty.setVisibility(View.GONE);
                            rvRoute.setVisibility(View.VISIBLE);
                            ivPublish.setVisibility(View.VISIBLE);
                            allocationHallAdapter.setData(allocationHallBeans);
                            tvRouteCount.setVisibility(View.VISIBLE);
                            viewNoNetTry.setVisibility(View.GONE);
                            viewNoNet.setVisibility(View.GONE);
                            // The count is passed as a string into the my_route_count format; for
                            // example, 3 routes substitute "3" into the template.
                            String num = String.format(getResources().getString(R.string.my_route_count), allocationHallBeans.size() + "");
                            tvRouteCount.setText(num);
                        }

                    }
                }.setInterceptor(new ProgressObserverImplementation.ThrowableInterceptor() {
                    @Override
                    public boolean intercept(Throwable e) {
                        boolean result = true;
                        if (e instanceof ConnectException) {
                            initNetworkDisableView();
                        } else if (e instanceof SocketTimeoutException) {
                            initNetworkDisableView();
                            ToastUtil.show(getString(R.string.network_disable_hint));
                        } else {
                            refreshLayout.finishRefresh();
                            result = false;
                        }
                        return result;
                    }
                }).setShow(isShowLoading)
        );
    }


    /**
     * Clears the adapter and shows the retry views; rvRoute's visibility is not changed here.
     */
    private void initNetworkDisableView() {
        refreshLayout.finishRefresh();
        tvRouteCount.setVisibility(View.GONE);
        allocationHallAdapter.setData(null);
        clEmpty.setVisibility(View.GONE);
        ivPublish.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.VISIBLE);
        viewNoNet.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the most recent route list; it starts empty, so the add buttons work before the first
     * response.
     */
    private List<AllocationHallBean> list = new ArrayList<>();
    /**
     * Route limit for the add buttons. The check is an exact match: with 10 routes the
     * add_route_hint toast appears, and with 9 AddRouteActivity opens if permitted.
     */
    private int maxCount = 10;

    @Override
    public void onResume() {
        super.onResume();
        getData(false);
    }

    @Override
    protected void initClickEvent() {
        super.initClickEvent();
        ivPublish.setOnClickListener((v) -> {
            if (!AndroidUtils.isBlocked()) {
                if (list != null && list.size() == maxCount) {
                    ToastUtil.shortShow(getString(R.string.add_route_hint));
                } else {
                    // Opening AddRouteActivity also requires
                    // PermissionInfo.DistributionHall.isAddRoute(); when it returns false the tap
                    // does nothing.
                    if (PermissionInfo.DistributionHall.isAddRoute()) {
                        startActivity(new Intent(getContext(), AddRouteActivity.class));
                    }
                }
            }
        });

        // Same limit and permission checks as the publish icon, for the button in the empty view.
        deliveryBtn.setOnClickListener((v) -> {
            if (!AndroidUtils.isBlocked()) {
                if (list != null && list.size() == maxCount) {
                    ToastUtil.shortShow(getString(R.string.add_route_hint));
                } else {
                    if (PermissionInfo.DistributionHall.isAddRoute()) {
                        startActivity(new Intent(getContext(), AddRouteActivity.class));
                    }
                }
            }
        });
    }


    @Override
    public boolean getDriverPermission() {
        Loger.e("getDriverPermission===");
        if (App.getInstance().getLoginResponse() != null) {
            Loger.e("getDriverPermission===uuid=" + App.getInstance().getLoginResponse().getUuid());
        }
        // Reloads the list without the indicator whenever this is called, then returns true.
        getData(false);
        return true;
    }
}
