/*
 * A callback that an ILoginInfoObservable invokes on change; it carries no data, so observers must
 * read the new state themselves.
 */
package com.talrilor.driver.iinterface;

public interface ILoginInfoObserver {

    void loginInfoChange();

}
