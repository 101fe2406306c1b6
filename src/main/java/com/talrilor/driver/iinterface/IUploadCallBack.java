/*
 * A single no-argument callback that hands the implementer no result and no error.
 */
package com.talrilor.driver.iinterface;

public interface IUploadCallBack {
    void uploadCallBack();
}
