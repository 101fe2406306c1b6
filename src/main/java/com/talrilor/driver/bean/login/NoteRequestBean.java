package com.talrilor.driver.bean.login;

/**
 * Body of user/createVerificationCode: the phone and the app asking ("driver").
 */
public class NoteRequestBean {
    private String phone;
    private String appName;

    public NoteRequestBean(String phone, String appName) {
        this.phone = phone;
        this.appName = appName;
    }
}
