/*
 * A contract for objects that can turn themselves into an OkHttp request body.
 */
package com.talrilor.driver.iinterface;

import okhttp3.RequestBody;

public interface IHttpRequest {

    RequestBody createHttpRequestBody();

}
