/*
 * Lists GoodsVo records for a SearchResourceRecordListContract view using
 * hbbApi.queryGoodsDetailList, the same endpoint TaskResourceListPresenter calls. A lazily created
 * IAppListProxy supplies the page builder and the observers. requireListData appends the next page
 * from the current builder position. refreshListData re-reads the view's request, replaces the
 * list and shows framework progress only when asked.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.ui.RxPresenter;
import com.talrilor.driver.ui.contract.SearchResourceRecordListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;

public class SearchResourceRecordListPresenter extends RxPresenter<SearchResourceRecordListContract.View> implements SearchResourceRecordListContract.Presenter {
    private IAppListProxy<GoodsVo> listProxy;

    @Inject
    SearchResourceRecordListPresenter(App app) {
        this.app = app;
    }

    /**
     * One proxy per presenter, created on first use around the view that getView() returns then.
     * All later calls share its builder, so the page position persists between them.
     */
    private IAppListProxy<GoodsVo> getProxy() {
        if (listProxy == null)
            listProxy = new IAppListProxy<>(getView(), this);
        return listProxy;
    }

    @Override
    public void requireListData() {
        ProgressObserverImplementation<AppList<GoodsVo>> observer = getProxy().createRequireListDataObserver()
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<GoodsVo>> observable = hbbApi.queryGoodsDetailList(getProxy().getRequireBuild().build());
        RxHelper.bindOnUI(observable, observer);

    }

    @Override
    public void refreshListData(boolean isShowLoading) {
        // Unlike the require path, which always hides framework progress, this observer's progress
        // follows isShowLoading.
        ProgressObserverImplementation<AppList<GoodsVo>> observer = getProxy().createRefreshListDataObserver()
                .setShow(isShowLoading)
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<GoodsVo>> observable = hbbApi.queryGoodsDetailList(getProxy().getRefreshBuild().build());
        RxHelper.bindOnUI(observable, observer);
    }

}
