/*
 * Loads the waybill list for a list screen. Each request builds its query parameters through a
 * cached list proxy, passes them to hbbApi.queryWayBillList, and binds the result to an observer
 * from that same proxy with RxHelper.bindOnUI. requireListData uses the proxy's require builder
 * and observer. refreshListData uses its refresh builder and observer, and lets the caller choose
 * whether loading is shown. Both methods call getView(), so a view must be attached before either
 * is called.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.ui.RxPresenter;
import com.talrilor.driver.ui.contract.MyWayBillListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;

public class WayBillListPresenter extends RxPresenter<MyWayBillListContract.View> implements MyWayBillListContract.Presenter {

    private IAppListProxy listProxy;

    @Inject
    WayBillListPresenter(App app){
        this.app = app;
    }

    /**
     * The proxy is created on first use and then reused, so both request methods share one proxy.
     * It holds the view that getView() returned at that first call.
     */
    private IAppListProxy<WayBillVo> getProxy() {
        if (listProxy == null)
            listProxy = new IAppListProxy(getView(), this);
        return listProxy;
    }

    @Override
    public void requireListData() {
        ProgressObserverImplementation<AppList<WayBillVo>> observer = getProxy()
                .createRequireListDataObserver()
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<WayBillVo>> observable = hbbApi.queryWayBillList(getProxy().getRequireBuild().build());
        RxHelper.bindOnUI(observable , observer);
    }

    @Override
    public void refreshListData(boolean isShowLoading) {
        // isShowLoading goes to setShow on the refresh observer. The view's interceptor is
        // attached in the same way as in requireListData.
        ProgressObserverImplementation<AppList<WayBillVo>> observer = getProxy()
                .createRefreshListDataObserver().setShow(isShowLoading)
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<WayBillVo>> observable = hbbApi.queryWayBillList(getProxy().getRefreshBuild().build());
        RxHelper.bindOnUI(observable , observer);
    }
}
