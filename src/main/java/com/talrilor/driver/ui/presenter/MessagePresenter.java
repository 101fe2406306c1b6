/*
 * Pages through Message records for a MessageContract view via hbbApi.requireMessageList, using
 * the same IAppListProxy flow as the goods list presenters. requireListData builds its query from
 * the proxy's current builder and appends the next page. refreshListData resets the query from the
 * view's request and replaces the list, showing framework progress only when isShowLoading is
 * true.
 */
package com.talrilor.driver.ui.presenter;

import com.talrilor.driver.App;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.bean.Message;
import com.talrilor.driver.ui.RxPresenter;
import com.talrilor.driver.ui.contract.MessageContract;

import io.reactivex.Observable;
import io.reactivex.Observer;

import javax.inject.Inject;

import net.gtr.framework.rx.RxHelper;

public class MessagePresenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter {

    private IAppListProxy<Message> listProxy;

    @Inject
    MessagePresenter(App app) {
        this.app = app;
    }

    @SuppressWarnings("Convert2Diamond")
    private IAppListProxy<Message> getProxy() {
        if (listProxy == null)
            listProxy = new IAppListProxy<Message>(getView(), this);
        return listProxy;
    }

    @Override
    public void requireListData() {
        @SuppressWarnings("Convert2Diamond") Observer<AppList<Message>> observer = getProxy().createRequireListDataObserver()
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<Message>> observable = hbbApi.requireMessageList(getProxy().getRequireBuild().build());
        RxHelper.bindOnUI(observable, observer);
    }

    @Override
    public void refreshListData(boolean isShowLoading) {
        // The refresh observer resets the builder when it is created. getRefreshBuild resets it
        // again from the same view request before build() produces the query.
        @SuppressWarnings("Convert2Diamond") Observer<AppList<Message>> observer = getProxy().createRefreshListDataObserver()
                .setShow(isShowLoading)
                .setInterceptor(getView().getInterceptor());
        Observable<AppList<Message>> observable = hbbApi.requireMessageList(getProxy().getRefreshBuild().build());
        RxHelper.bindOnUI(observable, observer);
    }
}
