/*
 * Pairs a presenter and a view for a list of Message items. The presenter loads through
 * requireListData and reloads through refreshListData(isRefresh). The view supplies a
 * ProgressObserverImplementation.ThrowableInterceptor.
 */
package com.talrilor.driver.ui.contract;

import com.talrilor.driver.bean.Message;
import com.talrilor.driver.ui.BasePresenter;
import com.talrilor.driver.ui.presenter.IAppListProxy;

import net.gtr.framework.rx.ProgressObserverImplementation;

public interface MessageContract {
    interface Presenter extends BasePresenter<View> {
        void requireListData();

        void refreshListData(boolean isRefresh);

    }

    interface View extends IAppListProxy.IAppListView<Message> {
        ProgressObserverImplementation.ThrowableInterceptor getInterceptor();
    }
}
