package com.talrilor.driver.bean.vo.dto;

/**
 * Query of waybill/getWayBillList: the user, "driver", and the state ("" for all).
 */
public class WayBillListDto {
    private String userUuid;
    private String userType;
    private String billStatus;

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }
}
