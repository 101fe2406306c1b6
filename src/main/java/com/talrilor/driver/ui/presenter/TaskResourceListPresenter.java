/*
 * Pages GoodsVo records for a TaskResourceListContract view through hbbApi.queryGoodsDetailList,
 * driven by one lazily built IAppListProxy. requireListData appends the next page using the
 * builder's current position. refreshListData re-applies the view's request, replaces the list,
 * and shows framework progress only when isShowLoading is true.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.ui.RxPresenter;
import com.talrilor.driver.ui.contract.TaskResourceListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;

public class TaskResourceListPresenter extends RxPresenter<TaskResourceListContract.View> implements TaskResourceListContract.Presenter {
    private IAppListProxy<GoodsVo> listProxy;

    @Inject
    TaskResourceListPresenter(App app) {
        this.app = app;
    }

    /**
     * Created on first use around the view that is current then. Every later call reuses it, so
     * the page builder's position persists.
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
        // This observer's progress follows isShowLoading, while the require observer always keeps
        // progress hidden.
        ProgressObserverImplementation<AppList<GoodsVo>> observer = getProxy().createRefreshListDataObserver()
                .setShow(isShowLoading)
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<GoodsVo>> observable = hbbApi.queryGoodsDetailList(getProxy().getRefreshBuild().build());
        RxHelper.bindOnUI(observable, observer);
    }

}
