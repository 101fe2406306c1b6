/*
 * Shows a vertically scrolled, paged and pull-to-refresh list of goods for one line, acting as the
 * view side of TaskResourceListContract for an injected GoodsLinePresenter. initDataBeforeUI reads
 * the line's "uuid" extra and builds the permission checker; initView wires the list to the
 * adapter field, asks the presenter for the first page and hooks refresh, load-more, retry and
 * phone taps. Through the contract it hands out the uuid as the request, the adapter, the refresh
 * layout and an error interceptor that swaps in the no-network views. A phone tap stores the
 * number in shipperPhone, requests the call permission, and permissionResultCallBack then opens
 * the call dialog with it or shows a toast.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talrilor.driver.R;
import com.talrilor.driver.adapter.IAppListAdapter;
import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.ui.BaseMvpActivity;
import com.talrilor.driver.ui.adapter.SpacesItemDecoration;
import com.talrilor.driver.ui.adapter.TodayTaskSourceAdapter;
import com.talrilor.driver.ui.contract.TaskResourceListContract;
import com.talrilor.driver.ui.presenter.GoodsLinePresenter;
import com.talrilor.driver.view.TitleManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.ToastUtil;

@LayoutResID(R.layout.activity_goods_line_list_layout)
public class GoodsLineActvity extends BaseMvpActivity<GoodsLinePresenter> implements TaskResourceListContract.View, IPermission {
    @BindView(R.id.viewNoData)
    TextView viewNoData;
    @BindView(R.id.viewNoNet)
    TextView viewNoNet;
    @BindView(R.id.viewNoNetTry)
    TextView viewNoNetTry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    PermissionCheck permissionCheck = null;
    /**
     * Stays "" only when the activity has no intent; if the intent lacks the "uuid" extra,
     * getStringExtra returns null and that null becomes the request value.
     */
    String uuid = "";//线路uuid

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder
                .setTitle(R.string.goods_list);
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        // The phone-tap handler set up in initView dereferences this checker, so it has to exist
        // before any number can be tapped.
        permissionCheck = new PermissionCheck(this).setPermissionImp(this);
        if (getIntent() != null) {
            uuid = getIntent().getStringExtra("uuid");
        }
    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is a field initialiser, so it already exists here even though it is declared
        // further down; initialisers run when the activity object is constructed.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        // The first page is requested through the same call that load-more uses below.
        mPresenter.requireListData();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.requireListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh passes false while the retry button passes true; both go through
                // the presenter's refreshListData.
                mPresenter.refreshListData(false);
            }
        });
        // The number is saved before the permission request because the outcome comes back later
        // in permissionResultCallBack, which reads shipperPhone rather than receiving the number.
        adapter.setCallPhoneClickListener(phone -> {
            if (!AndroidUtils.isBlocked() && PermissionInfo.TodaySupplyGoods.isSupplyGoodsTelePhone()) {
                shipperPhone = phone;
                permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
            }
        });
        // The no-network views are hidden before reloading, and the guard skips taps that
        // AndroidUtils.isBlocked reports as blocked.
        viewNoNetTry.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                viewNoNetTry.setVisibility(View.GONE);
                viewNoNet.setVisibility(View.GONE);//隐藏
                mPresenter.refreshListData(true);
            }
        });
    }

    /**
     * Holds the last tapped number between the tap and the permission result; null until the first
     * tap.
     */
    private String shipperPhone;

    @Override
    public void showProgress() {
        // All three status views are hidden so only the spinner shows while loading.
        viewNoData.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.GONE);
        viewNoNet.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showDataFlag(boolean isEmpty) {
        if (isEmpty) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void hideNoNetWorkView() {
        // Hides the same three status views as showProgress but leaves the spinner untouched.
        viewNoData.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.GONE);
        viewNoNet.setVisibility(View.GONE);
    }

    @NonNull
    private TodayTaskSourceAdapter adapter = new TodayTaskSourceAdapter() {
        @Override
        public ItemClickListener<GoodsVo> getItemClickListener() {
            // A tap opens GoodsDetailActivity with the tapped GoodsVo stored under the key
            // GoodsVo.class.getName(), so the detail screen has to read it with that same key.
            return (item) -> {
                if (!AndroidUtils.isBlocked() && PermissionInfo.TodaySupplyGoods.isSupplyGoods()) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra(GoodsVo.class.getName(), item);
                    startActivity(intent);
                }
            };
        }
    };

    @Nullable
    @Override
    public IAppListAdapter<GoodsVo> getAdapter() {
        return adapter;
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        // result is unboxed here, so a null Boolean throws NullPointerException; true shows the
        // call dialog with the stored number, false shows a toast.
        if (result) {
            showCallDialog(shipperPhone);
        } else {
            ToastUtil.shortShow(getResources().getString(R.string.request_call_phone_permission_fail));
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onLoadDataEnd(boolean removeTip) {

    }

    @Override
    public ProgressObserverImplementation.ThrowableInterceptor getInterceptor() {
        // Returns true for the two network failures it handles and false for any other throwable,
        // leaving those to other handling. For example, a SocketTimeoutException clears the
        // adapter data, shows the retry and no-network views, hides the no-data view and also
        // shows a toast, while a ConnectException does the same without the toast.
        return throwable -> {
            boolean caught = false;
            if (throwable instanceof ConnectException) {
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                viewNoData.setVisibility(View.GONE);
                adapter.setData(null);
                caught = true;
            } else if (throwable instanceof SocketTimeoutException) {
                adapter.setData(null);
                viewNoData.setVisibility(View.GONE);
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                ToastUtil.show(getString(R.string.network_disable_hint));
                caught = true;
            } else {
                caught = false;
            }
            return caught;
        };
    }

    @Nullable
    @Override
    public Object getRequest() {
        // The line uuid read from the intent is the whole request object, so the list is keyed to
        // that one line.
        return uuid;
    }
}
