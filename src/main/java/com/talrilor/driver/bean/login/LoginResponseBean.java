/*
 * Holds the signed-in user's identity, token, certification state and vehicle data. Only userType
 * and the two vehicle fields have setters, so the kept session can change those without a new
 * login, while every other field only has a getter.
 */
package com.talrilor.driver.bean.login;

import com.cerno.core.android.BaseModel;

/**
 * The reply of user/login and the session kept under "login_info". userType is one of the driver
 * codes "20" to "24" ("22" certified).
 */
public class LoginResponseBean extends BaseModel {
    private String uuid;
    private String jwt;
    private String userType;
    private String trueName;
    private String userImg;
    private String idcard;
    private String idcardImg;
    private String vehicleLength;
    private String vehicleType;

    public String getUuid() {
        return uuid;
    }

    public String getJwt() {
        return jwt;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * The only identity field with a setter: the session's certification state can be changed in
     * place after login.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdcardImg() {
        return idcardImg;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    /**
     * Vehicle length and type can be updated in the kept session, paired with setVehicleType.
     */
    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
