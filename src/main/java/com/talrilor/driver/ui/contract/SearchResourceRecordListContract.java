/*
 * Pairs a presenter and a view for a list of GoodsVo records. requireListData loads the list and
 * refreshListData(isRefresh) reloads it. The view also returns a
 * ProgressObserverImplementation.ThrowableInterceptor.
 */
package com.talrilor.driver.ui.contract;

import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.ui.BasePresenter;
import com.talrilor.driver.ui.presenter.IAppListProxy;

import net.gtr.framework.rx.ProgressObserverImplementation;

public interface SearchResourceRecordListContract {
    interface Presenter extends BasePresenter<View> {
        void requireListData();

        void refreshListData(boolean isRefresh);

    }

    interface View extends IAppListProxy.IAppListView<GoodsVo> {
        ProgressObserverImplementation.ThrowableInterceptor getInterceptor();
    }
}
