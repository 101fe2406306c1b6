/*
 * Profile of the current user with four order counters; the nested TYPE holds the userType codes
 * as strings.
 */
package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;
import com.talrilor.driver.util.FieldNote;

public class ProfileInfo extends BaseModel {


    @FieldNote(desc = "身份证号码")
    public String idcard;
    @FieldNote(desc = "身份证照片url")
    public String idcardImg;
    public String phone;
    public String plateNumber;
    public String trueName;
    public String userImg;
    public String userType;
    public String userUuid;
    public String vehicleLength;
    public String vehicleType;


    /**
     * These counters are ints and start at 0 until assigned.
     */
    public int shipmentsCount;
    public int transactionCount;
    public int inTransitCount;
    public int waitEvaluateCount;


    /**
     * Compare with equals, since userType is a String.
     */
    public static class TYPE {
        //（20:安全信息未完善司机；21:安全信息待审核司机；22:已审核司机；23:已拉黑司机）
        public static final String SAFEINFO_UNCOMPLETE = "20";//未完善司机
        public static final String SAFEINFO_WAIT_AUTH = "21";//待审核司机
        public static final String SAFEINFO_HAS_AUTH = "22";//已审核司机
        /**
         * Not in the 20 to 23 list commented above.
         */
        public static final String AUTH_FAIL = "24";
        public static final String DEFRIEND = "23";//已拉黑
    }
}
