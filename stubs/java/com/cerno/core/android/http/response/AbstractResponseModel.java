// Replacement for the in-house com.cerno library (not served anywhere), written from the app's
// callers. Wire format of every response: {"errCode": "0", "errDesc": "", "result": ...}; errCode
// "401" means the session is no longer valid and "403" that the account is blocked.
package com.cerno.core.android.http.response;

public abstract class AbstractResponseModel {
    public static final String OK = "0";
    public static final String NOT_VALIDITY = "401";
    public static final String SHIELDING = "403";

    private String errCode;
    private String errDesc;

    public boolean isResponseOK() {
        return OK.equals(errCode);
    }

    public boolean isNotValidity() {
        return NOT_VALIDITY.equals(errCode);
    }

    public boolean isShielding() {
        return SHIELDING.equals(errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }
}
