/*
 * Loads a paged list of GoodsVo records for a TaskResourceListContract view through
 * hbbApi.queryGoodsList. Paging state, view updates and both observer kinds come from one lazily
 * built IAppListProxy. requireListData appends the next page, and refreshListData re-reads the
 * view's request and replaces the list. Each call binds the request observable to its observer
 * with RxHelper.bindOnUI.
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

public class GoodsLinePresenter extends RxPresenter<TaskResourceListContract.View> implements TaskResourceListContract.Presenter {
    private IAppListProxy<GoodsVo> listProxy;

    @Inject
    GoodsLinePresenter(App app) {
        this.app = app;
    }

    /**
     * Created on the first call, holding the view that getView() returns at that moment. Every
     * later request reuses this proxy and its single page builder, so paging position carries
     * across calls.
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
        Observable<AppList<GoodsVo>> observable = hbbApi.queryGoodsList(getProxy().getRequireBuild().build());

        RxHelper.bindOnUI(observable, observer);
    }

    @Override
    public void refreshListData(boolean isShowLoading) {
        // The refresh observer shows the framework progress only when isShowLoading is true. The
        // require observer always keeps it hidden.
        ProgressObserverImplementation<AppList<GoodsVo>> observer = getProxy().createRefreshListDataObserver()
                .setShow(isShowLoading)
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<GoodsVo>> observable = hbbApi.queryGoodsList(getProxy().getRefreshBuild().build());
        RxHelper.bindOnUI(observable, observer);
    }
}
