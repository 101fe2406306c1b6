/*
 * Shows a list of Message items that can be pulled to refresh and scrolled to load more, with the
 * presenter driving the screen through the MessageContract.View callbacks. initView wires the
 * RecyclerView and starts the first load. The presenter then toggles the loading bar, the no-data
 * view and the list through showProgress, hideProgress, showDataFlag, getAdapter and
 * getRefreshLayout. The interceptor turns network failures into a no-network view with a retry
 * button, and retry clears those views and asks for a fresh load.
 */
package com.talrilor.driver.ui.fragment;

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
import com.talrilor.driver.bean.Message;
import com.talrilor.driver.ui.BaseMvpFragment;
import com.talrilor.driver.ui.adapter.MessageAdapter;
import com.talrilor.driver.ui.contract.MessageContract;
import com.talrilor.driver.ui.presenter.MessagePresenter;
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

/**
 * The layout comes from this annotation, which BaseFragment reads before it considers getLayout.
 */
@LayoutResID(R.layout.fragment_message_list_layout)
public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.viewNoData)
    TextView viewNoData;
    @BindView(R.id.viewNoNet)
    TextView viewNoNet;
    @BindView(R.id.viewNoNetTry)
    TextView viewNoNetTry;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created with the fragment instance, so it is the same adapter that getAdapter hands to the
     * presenter and that the interceptor clears.
     */
    private MessageAdapter adapter = new MessageAdapter();

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        // Adds the message title and leaves the rest of the default builder, including titleMode,
        // unchanged.
        return super.initBuilder(builder.setTitle(R.string.message));
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first page is requested right after the adapter is attached, so mPresenter must
        // already be injected at this point.
        mPresenter.requireListData();
        // Load-more reuses requireListData, the same call as the first load, while pull-to-refresh
        // calls refreshListData(false).
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.requireListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.refreshListData(false);
            }
        });
        viewNoNetTry.setOnClickListener(v -> {
            // A tap is ignored when AndroidUtils.isBlocked() is true; otherwise the no-network
            // views are hidden before refreshListData(true) so they do not stay over the new load.
            if (AndroidUtils.isBlocked())
                return;
            viewNoNetTry.setVisibility(View.GONE);
            viewNoNet.setVisibility(View.GONE);
            mPresenter.refreshListData(true);
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showProgress() {
        // Starting a load hides every status view and leaves only the loading bar visible.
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

    @Nullable
    @Override
    public IAppListAdapter<Message> getAdapter() {
        return adapter;
    }

    @Override
    public void onLoadDataEnd(boolean removeTip) {

    }

    @Override
    public void hideNoNetWorkView() {
        // Hides the same three views that showProgress hides, without touching the loading bar.
        viewNoData.setVisibility(View.GONE);
        viewNoNetTry.setVisibility(View.GONE);
        viewNoNet.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public Object getRequest() {
        return "";
    }

    @Override
    public ProgressObserverImplementation.ThrowableInterceptor getInterceptor() {
        return e -> {
            // Returns true for the two network errors handled here and false for any other
            // throwable, which this interceptor leaves unhandled.
            boolean caught = true;
            if (e instanceof ConnectException) {
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                viewNoData.setVisibility(View.GONE);
                // Setting null data empties the list so stale items do not sit under the retry
                // view, and no-data is hidden so only the no-network state shows.
                adapter.setData(null);
            } else if (e instanceof SocketTimeoutException) {
                // A timeout gets the same views as a failed connection, plus a toast with the
                // network hint.
                adapter.setData(null);
                viewNoData.setVisibility(View.GONE);
                viewNoNetTry.setVisibility(View.VISIBLE);
                viewNoNet.setVisibility(View.VISIBLE);
                ToastUtil.show(getString(R.string.network_disable_hint));
            } else {
                caught = false;
            }

            return caught;
        };
    }
}
