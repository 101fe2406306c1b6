/*
 * Shows one tab of the driver's waybill list, with the tab chosen by a TypeValue. create() stores
 * that value in the fragment arguments, initVariables reads it back, and getRequest turns it into
 * a bill status filter. Data is requested only when App holds a login response, and getRequest
 * reads that login response's uuid each time it runs. Row taps open the waybill detail screen
 * through the host activity. The phone button goes through a permission request that ends in a
 * call dialog, and the session button opens the conversation screen. getDriverPermission triggers
 * doLazyLoad and then always returns true.
 */
package com.talrilor.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.adapter.IAppListAdapter;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.bean.vo.dto.WayBillListDto;
import com.talrilor.driver.permission.IPermission;
import com.talrilor.driver.permission.PermissionCheck;
import com.talrilor.driver.ui.BaseMvpFragment;
import com.talrilor.driver.ui.activity.WayBillConversationActivity;
import com.talrilor.driver.ui.activity.WayBillDetailActivity;
import com.talrilor.driver.ui.adapter.GoodsOrderListAdapter;
import com.talrilor.driver.ui.adapter.SpacesItemDecoration;
import com.talrilor.driver.ui.contract.MyWayBillListContract;
import com.talrilor.driver.ui.presenter.WayBillListPresenter;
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

@LayoutResID(R.layout.fragment_goods_order_list)
public class WayBillListFragment extends BaseMvpFragment<WayBillListPresenter> implements IPermission, MyWayBillListContract.View {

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
     * 传递的type参数的key
     */
    private static final String KEY_OF_TYPE = "KEY_OF_TYPE";

    /**
     * 运单列表的适配器
     */
    GoodsOrderListAdapter adapter;

    /**
     * 待拨打的号码
     */
    private String shipperPhone;
    /**
     * 传递进来的类型数据
     */
    private TypeValue typeValue;
    /**
     * 权限类
     */
    private PermissionCheck permissionCheck = null;

    /**
     * 获取Fragment
     */
    public static WayBillListFragment create(@NonNull TypeValue typeValue) {
        // Instances meant to carry a tab type should come from here, because the type only reaches
        // the fragment through these arguments.
        WayBillListFragment fragment = new WayBillListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_OF_TYPE, typeValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // If the arguments hold no type, typeValue stays null, and the switch in getRequest would
        // then throw a NullPointerException.
        typeValue = (TypeValue) bundle.getSerializable(KEY_OF_TYPE);
    }

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setMode(TitleManager.TitleMode.HIDE);
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        this.permissionCheck = new PermissionCheck(this).setPermissionImp(this);
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        // The anonymous subclass supplies the row click behaviour; it is created before setAdapter
        // so the RecyclerView gets the configured instance.
        adapter = new GoodsOrderListAdapter() {
            @Override
            public ItemClickListener<WayBillVo> getItemClickListener() {
                return item -> {
                    if (!AndroidUtils.isBlocked()) {
                        Intent intent = new Intent(WayBillListFragment.this.getContext(), WayBillDetailActivity.class);
                        // Only the uuid is sent, under "order_id", together with the name of this
                        // fragment class under "from", so the detail screen knows who opened it.
                        intent.putExtra("order_id", item.getUuid());
                        intent.putExtra("from", WayBillListFragment.class.getName());
                        // The request goes through the host activity with code 10013, so the
                        // result is delivered to that activity's onActivityResult rather than to
                        // this fragment.
                        WayBillListFragment.this.getActivity().startActivityForResult(intent, 10013);
                    }
                };
            }
        };
        recyclerView.setAdapter(adapter);
        // Without a login response no request is made and the empty view is shown instead. This
        // check also keeps getRequest from running while the login response it reads is missing.
        if (App.getInstance().getLoginResponse() != null) { //登录信息存在时进行数据请求
            viewNoData.setVisibility(View.GONE);
            mPresenter.requireListData();
        } else viewNoData.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more and refresh call the presenter directly, without checking the login
                // response as the first load does.
                mPresenter.requireListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refreshListData(false);
            }
        });
        adapter.setCallPhoneClickListener(new GoodsOrderListAdapter.MutiClickListener() {
            @Override
            public void callPhone(String phone) {
                if (!AndroidUtils.isBlocked()) {
                    // Saved for permissionResultCallBack, which runs only after the permission
                    // request has finished.
                    shipperPhone = phone;
                    permissionCheck.startRequestOnlyGrantPermission(getRequestPhone());
                }
            }

            @Override
            public void callSession(WayBillVo billVo) {
                if (!AndroidUtils.isBlocked()) {
                    Intent intent = new Intent(WayBillListFragment.this.getContext(), WayBillConversationActivity.class);
                    // Passes the whole waybill under its class name as key, the same way the goods
                    // list passes its items.
                    intent.putExtra(WayBillVo.class.getName(), billVo);
                    WayBillListFragment.this.startActivity(intent);
                }
            }
        });
        viewNoNetTry.setOnClickListener(v -> {
            if (!AndroidUtils.isBlocked()) {
                viewNoNetTry.setVisibility(View.GONE);
                viewNoNet.setVisibility(View.GONE);
                mPresenter.refreshListData(true);
            }
        });
    }

    @Override
    public void doLazyLoad() {
        // Adds nothing of its own; getDriverPermission calls it, so any change here affects that
        // path.
        super.doLazyLoad();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public ProgressObserverImplementation.ThrowableInterceptor getInterceptor() {
        // Works the same way as in the goods list: connection failures and timeouts empty the
        // list, show the retry views and return true, and only the timeout also shows a toast.
        // Every other error returns false.
        return throwable -> {
            if (throwable instanceof ConnectException) { //连接失败
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                viewNoData.setVisibility(View.GONE);
                adapter.setData(null);
                return true;
            } else if (throwable instanceof SocketTimeoutException) {//网络超时
                adapter.setData(null);
                viewNoData.setVisibility(View.GONE);
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                ToastUtil.show(getString(R.string.network_disable_hint));
                return true;
            }
            return false;
        };
    }

    @Override
    public void hideProgress() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Hides all placeholder views so that only the loading bar shows while a request is
        // running.
        viewNoData.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.GONE);
        viewNoNet.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDataFlag(boolean isEmpty) {
        if (isEmpty)
            viewNoData.setVisibility(View.VISIBLE);
        else
            viewNoData.setVisibility(View.GONE);
    }

    @Override
    public void hideNoNetWorkView() {
        viewNoData.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.GONE);
        viewNoNet.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Nullable
    @Override
    public IAppListAdapter<WayBillVo> getAdapter() {
        return adapter;
    }

    @Override
    public void onLoadDataEnd(boolean removeTip) {

    }

    @Nullable
    @Override
    public Object getRequest() {
        final WayBillListDto dto = new WayBillListDto();
        // Reads the login response without a null check; it relies on the login check in initView
        // having passed.
        dto.setUserUuid(App.getInstance().getLoginResponse().getUuid());
        dto.setUserType("driver");
        // Maps the tab to a status string. For example, CANCELED becomes "2", EVALUATE "1" and
        // TRANSPORTING "0", while All and any other value both send an empty status.
        switch (typeValue) {
            case All:
                dto.setBillStatus("");
                break;
            case CANCELED:
                dto.setBillStatus("2");
                break;
            case EVALUATE:
                dto.setBillStatus("1");
                break;
            case TRANSPORTING:
                dto.setBillStatus("0");
                break;
            default:
                dto.setBillStatus("");
                break;
        }
        return dto;
    }

    @Override
    public void permissionResultCallBack(Boolean result) {
        if (result) {
            // Uses the number saved by the last phone tap.
            showCallDialog(this.shipperPhone);
        } else {
            ToastUtil.shortShow(getResources().getString(R.string.request_call_phone_permission_fail));
        }
    }

    @Override
    public boolean getDriverPermission() {
        // Triggers a lazy load every time this is asked, and the answer is always true.
        this.doLazyLoad();
        return true;
    }

    /**
     * The order of these constants has no effect here; only the mapping in getRequest uses them.
     */
    public enum TypeValue {
        All, TRANSPORTING, EVALUATE, CANCELED
    }
}
