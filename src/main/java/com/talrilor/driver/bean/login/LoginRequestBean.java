/*
 * Built only through create, which sets both fields on a new instance; there are no setters or
 * getters, so create is the only way to fill them.
 */
package com.talrilor.driver.bean.login;

/**
 * Body of user/login.
 */
public class LoginRequestBean {
    private String phone;
    private String verificationCode;

    public static LoginRequestBean create(String phone, String verificationCode) {
        LoginRequestBean bean = new LoginRequestBean();
        bean.phone = phone;
        bean.verificationCode = verificationCode;
        return bean;
    }
}
