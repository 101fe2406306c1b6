/*
 * Keeps one process-wide registry of login-info observers: callers obtain the lazily created
 * singleton, register or unregister observers, and notifyAllChange calls loginInfoChange on each
 * registered observer in the order they were added.
 */
package com.talrilor.driver.obsever;

import com.talrilor.driver.iinterface.ILoginInfoObservable;
import com.talrilor.driver.iinterface.ILoginInfoObserver;

import java.util.ArrayList;
import java.util.List;

public class ReLoginInfoChangeManager implements ILoginInfoObservable {
    private static  ReLoginInfoChangeManager loginInfoManager = null;
    private List<ILoginInfoObserver> list = null;

    private ReLoginInfoChangeManager() {
        list = new ArrayList<>();
    }

    /**
     * Double-checked creation: the outer test avoids locking once the instance exists, and the
     * inner one keeps two threads that both saw null from building two instances.
     */
    public static  ReLoginInfoChangeManager getInstance() {
        if(loginInfoManager == null ) {
            synchronized (ReLoginInfoChangeManager.class) {
                if (loginInfoManager == null) {
                    loginInfoManager = new  ReLoginInfoChangeManager();
                }
            }
        }
        return loginInfoManager;
    }


    @Override
    public void addLoginInfoObserver(ILoginInfoObserver loginInfoObserver) {
        // Duplicates are not filtered, so an observer added twice is notified twice, and one
        // remove call takes out only one occurrence.
        list.add(loginInfoObserver);
    }

    @Override
    public void removeLoginInfoObserver(ILoginInfoObserver loginInfoObserver) {
        list.remove(loginInfoObserver);
    }

    @Override
    public void notifyAllChange() {
        for (ILoginInfoObserver observer:list){
            observer.loginInfoChange();
        }
    }
}
