/*
 * Shows a pageable list of GoodsVo records driven by SearchResourceRecordListPresenter and opens
 * GoodsDetailActivity when an item is tapped. initView sets up the RecyclerView and the refresh
 * layout and asks the presenter for the first page; pull-to-refresh, load-more and the retry text
 * then call back into the presenter. The contract methods here let the presenter reach the refresh
 * layout, the adapter and the request filter, and toggle the loading, empty and no-network views.
 * getInterceptor supplies a handler that turns connection errors and timeouts into the retry
 * state.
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
import com.talrilor.driver.ui.BaseMvpFragment;
import com.talrilor.driver.ui.activity.GoodsDetailActivity;
import com.talrilor.driver.ui.adapter.SpacesItemDecoration;
import com.talrilor.driver.ui.adapter.TodayTaskSourceAdapter;
import com.talrilor.driver.ui.contract.SearchResourceRecordListContract;
import com.talrilor.driver.ui.presenter.SearchResourceRecordListPresenter;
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

@LayoutResID(R.layout.fragment_search_source_record_list_layout)
public class SearchSourceRecordListFragment extends BaseMvpFragment<SearchResourceRecordListPresenter>
    implements SearchResourceRecordListContract.View {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  @BindView(R.id.viewNoData) TextView viewNoData;

  @BindView(R.id.viewNoNet) TextView viewNoNet;

  @BindView(R.id.viewNoNetTry) TextView viewNoNetTry;

  @BindView(R.id.loadingBar) ProgressBar loadingBar;

  /**
   * The adapter is overridden only to supply the tap handler. The interceptor below clears its
   * data with setData(null).
   */
  private TodayTaskSourceAdapter adapter = new TodayTaskSourceAdapter() {
    @Override
    public IAppListAdapter.ItemClickListener<GoodsVo> getItemClickListener() {
      return item -> {
        // Taps are ignored while AndroidUtils.isBlocked() returns true. Otherwise the tapped item
        // is stored in the intent under GoodsVo's class name, the key GoodsDetailActivity has to
        // read it back with.
        if (AndroidUtils.isBlocked())return;
        Intent intent = new Intent(SearchSourceRecordListFragment.this.getContext(), GoodsDetailActivity.class);
        intent.putExtra(GoodsVo.class.getName(), item);
        SearchSourceRecordListFragment.this.startActivity(intent);
      };
    }
  };

  @Override
  protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
    TextView tvRecord = new TextView(getContext());
    tvRecord.setText(R.string.clear_record);
    tvRecord.setOnClickListener(v->{

    });
    // The title bar gets the text view as a menu item registered under R.id.magic_id, then the
    // base class applies its own settings to the builder.
    return super.initBuilder(
        builder.setTitle(R.string.search_source_record)
            .setMode(TitleManager.TitleMode.DEF_PAGE)
            .addMenu(new TitleManager.Menu(R.id.magic_id, tvRecord)));
  }

  @Override
  public void initView() {
    super.initView();
    LinearLayoutManager llm = new LinearLayoutManager(getContext());
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(llm);
    recyclerView.addItemDecoration(new SpacesItemDecoration(2));
    recyclerView.setAdapter(adapter);
    // The first page is requested as soon as the list is set up; load-more below calls the same
    // method for later pages.
    mPresenter.requireListData();

    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.requireListData();
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh calls refreshListData(false), while the retry text calls
        // refreshListData(true).
        mPresenter.refreshListData(false);
      }
    });

    viewNoNetTry.setOnClickListener(v -> {
      if (AndroidUtils.isBlocked())return;
      // The no-network views are hidden before retrying, so if the retry fails again the
      // interceptor shows them afresh.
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
    // Showing the loader hides the empty and no-network views first, so only the loading state is
    // visible during a request.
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
  public IAppListAdapter<GoodsVo> getAdapter() {
    return adapter;
  }

  @Override
  public void onLoadDataEnd(boolean removeTip) {

  }

  @Nullable
  @Override
  public Object getRequest() {
    GoodsFilter filter = new GoodsFilter();
    // A new filter is built on each call with status fixed to "1" and nothing else set.
    filter.setStatus("1");
    return filter;
  }

  @Override
  public ProgressObserverImplementation.ThrowableInterceptor getInterceptor() {
    // Returning true marks the error as handled here. Any other exception returns false and is
    // left to the caller.
    return e -> {
      // On a ConnectException the list is emptied and the retry views replace the empty view.
      if (e instanceof ConnectException) {
        viewNoNetTry.setVisibility(View.VISIBLE);
        viewNoNet.setVisibility(View.VISIBLE);
        viewNoData.setVisibility(View.GONE);
        adapter.setData(null);
        return true;
      } else if (e instanceof SocketTimeoutException) {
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
}
