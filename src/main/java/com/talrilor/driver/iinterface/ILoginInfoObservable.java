/*
 * The subject side of an observer pattern for login info: it registers and removes
 * ILoginInfoObserver instances and notifies them all.
 */
package com.talrilor.driver.iinterface;

public interface ILoginInfoObservable {

    void addLoginInfoObserver(ILoginInfoObserver iLoginInfoObserver);

    void removeLoginInfoObserver(ILoginInfoObserver iLoginInfoObserver);

    void notifyAllChange();

}
