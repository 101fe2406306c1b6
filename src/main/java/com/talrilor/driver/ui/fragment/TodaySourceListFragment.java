/*
 * Shows a refreshable, pageable list of goods items in a RecyclerView and implements the list view
 * contract for the injected TaskResourceListPresenter. The presenter is asked for the first page
 * as soon as the view is set up. Pull-to-refresh, load-more and the retry button also go through
 * the presenter. The contract callbacks switch between the loading bar, the no-data text and the
 * no-network pair, and the interceptor puts the no-network pair up for connection failures and
 * timeouts. Tapping a phone number stores it in shipperPhone and starts a permission request. When
 * the result arrives in permissionResultCallBack, that stored number is used to show the call
 * dialog.
 */
package com.talrilor.driver.ui.fragment;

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
import com.talrilor.driver.bean.vo.dto.GoodsFilter;
import com.talrilor.driver.decroration.RecycleViewDivider;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.permission.PermissionInfo;
import com.talrilor.driver.ui.BaseMvpFragment;
import com.talrilor.driver.ui.activity.GoodsDetailActivity;
import com.talrilor.driver.ui.adapter.TodayTaskSourceAdapter;
import com.talrilor.driver.ui.contract.TaskResourceListContract;
import com.talrilor.driver.ui.presenter.TaskResourceListPresenter;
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

@LayoutResID(R.layout.fragment_today_source_list_layout)
public class TodaySourceListFragment extends BaseMvpFragment<TaskResourceListPresenter> implements TaskResourceListContract.View, IPermission {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.viewNoData)
    TextView viewNoData;

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;

    @BindView(R.id.viewNoNet)
    TextView viewNoNet;
    @BindView(R.id.viewNoNetTry)
    TextView viewNoNetTry;
    /**
     * 执行权限请求的对象
     */
    PermissionCheck permissionCheck = null;
    /**
     * 待拨打号码
     */
    private String shipperPhone;
    /**
     * 今日货源列表的适配器
     */
    private TodayTaskSourceAdapter adapter = new TodayTaskSourceAdapter() {
        // Opens the goods detail screen only when AndroidUtils.isBlocked() is false and the
        // supply-goods permission flag is set; otherwise the tap does nothing.
        @Override
        public ItemClickListener<GoodsVo> getItemClickListener() {
            return item -> {
                if (!AndroidUtils.isBlocked()) {
                    if(PermissionInfo.TodaySupplyGoods.isSupplyGoods()){
                        Intent intent = new Intent(TodaySourceListFragment.this.getContext(), GoodsDetailActivity.class);
                        // The whole item is passed under the GoodsVo class name as key, so the
                        // detail activity must read it with that same key.
                        intent.putExtra(GoodsVo.class.getName(), item);
                        TodaySourceListFragment.this.startActivity(intent);
                    }
                }
            };
        }
    };


    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(R.string.goods_source)
                .setMode(TitleManager.TitleMode.HOME_PAGE);
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        // The phone click listener uses this object, so it has to be built before any phone tap
        // reaches initView's listener.
        this.permissionCheck = new PermissionCheck(this).setPermissionImp(this);
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds a divider with orientation argument 0, a thickness taken from dimen_1 and a light
        // grey colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(getBaseActivity(), 0,
                (int) getBaseActivity().getResources().getDimension(R.dimen.dimen_1), getBaseActivity().getResources().getColor(R.color.colorGrayE5E5E5)));
        // Asks for the first page straight away, without waiting for a pull gesture.
        mPresenter.requireListData();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.requireListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh passes false, while the retry button passes true.
                mPresenter.refreshListData(false);
            }
        });
        adapter.setCallPhoneClickListener(phone -> {
            if (!AndroidUtils.isBlocked()) {
                if(PermissionInfo.TodaySupplyGoods.isSupplyGoodsTelePhone()) {
                    // The number is kept in a field because the permission result comes back later
                    // through permissionResultCallBack, which reads it from there.
                    this.shipperPhone = phone;
                    permissionCheck.startRequestOnlyGrantPermission(this.getRequestPhone());
                }
            }
        });

        viewNoNetTry.setOnClickListener(v -> {
            if(!AndroidUtils.isBlocked()) {
                // Hides the no-network pair first, so the retry button can't be pressed again
                // while the reload is running.
                viewNoNetTry.setVisibility(View.GONE);
                viewNoNet.setVisibility(View.GONE);
                mPresenter.refreshListData(true);
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showProgress() {
        // Clears every placeholder view so only the loading bar shows while a request runs.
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
        if (isEmpty)
            viewNoData.setVisibility(View.VISIBLE);
        else
            viewNoData.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void hideNoNetWorkView() {
        viewNoData.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.GONE);
        viewNoNet.setVisibility(View.GONE);
    }

    @Override
    public void onLoadDataEnd(boolean removeTip) {

    }

    @Nullable
    @Override
    public IAppListAdapter<GoodsVo> getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public Object getRequest() {
        // A new filter is built on every call, and it always has status "1"; nothing else in this
        // fragment changes it.
        final GoodsFilter filter = new GoodsFilter();
        filter.setStatus("1");
        return filter;
    }


    @Override
    public ProgressObserverImplementation.ThrowableInterceptor getInterceptor() {
        // Handles two kinds of error: ConnectException and SocketTimeoutException return true
        // after emptying the list and showing the retry views, and every other throwable returns
        // false.
        return throwable -> {
            if (throwable instanceof ConnectException) { //连接失败
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                viewNoData.setVisibility(View.GONE);
                // Passes null to the adapter so stale rows don't stay visible behind the
                // no-network text.
                adapter.setData(null);
                return true;
            } else if (throwable instanceof SocketTimeoutException) {//网络超时
                adapter.setData(null);
                viewNoData.setVisibility(View.GONE);
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                // Only the timeout branch shows a toast; a connection failure shows just the
                // views.
                ToastUtil.show(getString(R.string.network_disable_hint));
                return true;
            }
            return false;
        };
    }

    @Override
    public boolean getDriverPermission() {
        // Always reports true; nothing in this fragment checks any condition first.
        return true;
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        if (result) {
            // Dials through the number saved by the phone click; if no click stored one,
            // shipperPhone is still null here.
            showCallDialog(this.shipperPhone);
        } else {
            ToastUtil.shortShow(getResources().getString(R.string.request_call_phone_permission_fail));
        }
    }
}
