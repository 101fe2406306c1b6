/*
 * Shared paging helper for list screens. It owns one CernoHttpPageRequestBuilder per view and
 * creates RxJava observers that apply each loaded AppList page to that view. A presenter pairs
 * createRequireListDataObserver with getRequireBuild to append the next page, or
 * createRefreshListDataObserver with getRefreshBuild to reset the query and replace the adapter's
 * data. Both observers advance the builder after a non-empty page, so the next require call asks
 * for the following page. The observers also switch the SmartRefreshLayout's refresh and load-more
 * states, and an optional TotalIndicator receives the server's total row count.
 */
package com.talrilor.driver.ui.presenter;

import android.support.annotation.Nullable;

import com.cerno.core.android.BaseModel;
import com.cerno.core.android.http.requset.CernoHttpPageRequestBuilder;
import com.talrilor.driver.adapter.IAppListAdapter;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.ui.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.gtr.framework.rx.ApplicationObserverResourceHolder;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.util.Loger;

public class IAppListProxy<T extends BaseModel> {

    /**
     * Optional. While it is null, the total count is simply not reported.
     */
    private TotalIndicator totalIndicator;
    /**
     * Created lazily from view.getRequest() and shared by every observer this proxy creates.
     * Whichever builder-touching method runs first creates it, so view must be non-null at that
     * point.
     */
    private CernoHttpPageRequestBuilder builder;
    private IAppListView<T> view;

    /**
     * Passed into every observer created here. The presenters in this package pass themselves.
     */
    private ApplicationObserverResourceHolder holder;

    /**
     * The view may be null. In that case, observer callbacks skip their UI work.
     */
    IAppListProxy(@Nullable IAppListView<T> view, ApplicationObserverResourceHolder holder) {
        this.view = view;
        this.holder = holder;
    }

    public void setTotalIndicator(TotalIndicator totalIndicator) {
        this.totalIndicator = totalIndicator;
    }

    /**
     * Returns the builder without changing its page, so a require call continues from where the
     * last non-empty page left it.
     */
    CernoHttpPageRequestBuilder getRequireBuild() {
        if (builder == null) {
            builder = new CernoHttpPageRequestBuilder();
            builder.initQuery(view.getRequest());
        }
        return builder;
    }

    /**
     * Unlike getRequireBuild, this re-applies view.getRequest() to an existing builder through
     * resetQuery, so changed filters take effect on refresh.
     */
    CernoHttpPageRequestBuilder getRefreshBuild() {
        if (builder == null) {
            builder = new CernoHttpPageRequestBuilder();
            builder.initQuery(view.getRequest());
        } else {
            builder.resetQuery(view.getRequest());
        }
        return builder;
    }

    /**
     * Returned with setShow(false), which keeps the framework progress off. Progress appears
     * through view.showProgress instead, and only in the empty-list case below.
     */
    ProgressObserverImplementation<AppList<T>> createRequireListDataObserver() {
        if (builder == null) {
            builder = new CernoHttpPageRequestBuilder();
            builder.initQuery(view.getRequest());
        }

        return new ProgressObserverImplementation<AppList<T>>(holder) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            protected void onBegin() {
                super.onBegin();
                if (view == null)
                    return;

                // Disables the layout while the page loads, so a pull-to-refresh is not started
                // mid-load. onRelease turns it back on.
                if (view.getRefreshLayout() != null)
                    view.getRefreshLayout().setEnabled(false);

                // The progress view appears only when nothing is listed yet. Loading later pages
                // shows no progress here.
                if (view.getAdapter() == null || view.getAdapter().getItemCount() == 0)
                    view.showProgress();
            }

            @Override
            public void onNext(AppList<T> data) {
                super.onNext(data);
                if (view == null) {
                    Loger.e("没有 View");
                    return;
                }

                // Without a refresh layout, there is no refresh to finish.
                if (view.getRefreshLayout() == null) {
                    Loger.e("没有 refreshLayout");
                } else {
                    view.getRefreshLayout().finishRefresh();
                }

                if (view.getAdapter() == null) {
                    Loger.e("没有 Adapter");
                    return;
                }
                // Appends rather than replaces. For example, with 20 items shown, a page of 10 and
                // totalRow 30, the count reaches 30 >= 30, so the end is reported and load-more is
                // turned off.
                view.getAdapter().addData(data.getList());
                // 到底了
                if (view.getAdapter().getItemCount() >= data.getTotalRow()) {
                    // removeTip is false only when this was the first page. isFirstPage is read
                    // before nextPage runs below.
                    view.onLoadDataEnd(!builder.isFirstPage());

                    if (view.getRefreshLayout() != null) {
                        view.getRefreshLayout().setEnableLoadmore(false);
                    } else {
                        Loger.e("没有 getRefreshLayout");
                    }
                }
                if (totalIndicator != null)
                    totalIndicator.updateTotal(data.getTotalRow());

                // 第一页且无数据时显示空数据标志
                view.showDataFlag(
                        builder.isFirstPage() && data.getList().isEmpty()
                );
                // Advancing only after a non-empty page keeps the builder on the same page when
                // the server returns nothing, so the next require asks for that page again.
                if (!data.getList().isEmpty())
                    builder.nextPage();
            }

            @Override
            protected void onRelease() {
                super.onRelease();

                if (view == null)
                    return;

                view.hideProgress();
                if (view.getRefreshLayout() == null)
                    return;

                // Re-enables the layout that onBegin disabled, and closes the load-more indicator
                // with no delay.
                view.getRefreshLayout().setEnabled(true);
                view.getRefreshLayout().finishLoadmore(0);
            }
        }.setShow(false);
    }

    @SuppressWarnings("Convert2Diamond")
    ProgressObserverImplementation<AppList<T>> createRefreshListDataObserver() {
        // Resets the builder as soon as the observer is created. The presenter's getRefreshBuild
        // call then resets it once more before building the query.
        if (builder == null) {
            builder = new CernoHttpPageRequestBuilder();
            builder.initQuery(view.getRequest());
        } else {
            builder.resetQuery(view.getRequest());
        }

        return new ProgressObserverImplementation<AppList<T>>(holder) {
            @Override
            protected void onBegin() {
                super.onBegin();
                if (view == null) {
                    Loger.e("没有 View");
                    return;
                }

                if (view.getRefreshLayout() == null) {
                    Loger.e("没有 RefreshLayout");
                    return;
                }

                // Re-enables load-more, which an earlier page may have switched off after reaching
                // totalRow.
                view.getRefreshLayout().setEnableLoadmore(true);
            }

            @Override
            public void onNext(AppList<T> data) {
                super.onNext(data);

                // The page advances before the view checks below, so paging stays in step even
                // with no view or adapter attached.
                if (!data.getList().isEmpty()) {
                    // 只拉取到最后一页
                    builder.nextPage();
                }

                if (view == null) {
                    Loger.e("没有 View");
                    return;
                }

                if (view.getAdapter() == null) {
                    Loger.e("没有 Adapter");
                    return;
                }

                if (totalIndicator != null)
                    totalIndicator.updateTotal(data.getTotalRow());

                view.hideNoNetWorkView();

                // Replaces the adapter's contents. For example, a refresh returning 10 rows of
                // totalRow 10 fills the list and disables load-more at once, and onLoadDataEnd
                // always receives true on this path.
                view.getAdapter().setData(data.getList());
                if (view.getAdapter().getItemCount() >= data.getTotalRow()) {
                    view.onLoadDataEnd(true);

                    if (view.getRefreshLayout() != null) {
                        view.getRefreshLayout().setEnableLoadmore(false);
                    } else {
                        Loger.e("没有 RefreshLayout");
                    }
                }
                Loger.i("data isEmpty " + data.getList().isEmpty());
                // Because a refresh replaces everything, the empty flag depends only on whether
                // this result is empty.
                view.showDataFlag(data.getList().isEmpty());
            }

            @Override
            protected void onRelease() {
                super.onRelease();
                if (view == null) {
                    Loger.e("没有 View");
                    return;
                }

                if (view.getRefreshLayout() == null) {
                    Loger.e("没有 RefreshLayout");
                    return;
                }

                // Ends the pull-to-refresh animation immediately.
                view.getRefreshLayout().finishRefresh(0);
            }
        }.setShow(false);
    }

    /**
     * Called with totalRow for every page that reaches the view, on both the require and refresh
     * paths.
     */
    public interface TotalIndicator {
        void updateTotal(int total);
    }

    /**
     * Interface that the observers drive. When getAdapter or getRefreshLayout returns null, the
     * observers log it and skip the related UI work.
     */
    public interface IAppListView<T> extends BaseView {

        @Nullable
        IAppListAdapter<T> getAdapter();

        @Nullable
        SmartRefreshLayout getRefreshLayout();

        @Nullable
        Object getRequest();

        void hideNoNetWorkView();

        void showProgress();

        void hideProgress();

        void onLoadDataEnd(boolean removeTip);

        void showDataFlag(boolean show);
    }
}
