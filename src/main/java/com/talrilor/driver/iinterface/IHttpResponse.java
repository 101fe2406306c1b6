/*
 * Lets a response object answer three status checks: isResponseOK, isNotValidity and isShielding.
 */
package com.talrilor.driver.iinterface;

public interface IHttpResponse {

    boolean isResponseOK();

    boolean isNotValidity();

    boolean isShielding();

}
