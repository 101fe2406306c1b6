/*
 * User profile holding identity, vehicle and licence data as public strings, with FieldNote
 * annotations attaching descriptions to some fields.
 */
package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;
import com.talrilor.driver.util.FieldNote;

public class PersonalInfo extends BaseModel {

    /**
     * Spelled idCard here but idcard in ProfileInfo.
     */
    public String idCard;//身份证件号码
    public String idcardImg;//身份证件照片URL
    public String phone;//手机号码
    public String plateNumber;//车牌号码
    public String trueName;//真实姓名
    public String userImg;//用户头像
    /**
     * The desc lists codes 10 to 13 and 20 to 23. The value is a string, so compare it with string
     * constants such as ProfileInfo.TYPE, which also defines 24.
     */
    @FieldNote(desc="用户类型（10:安全信息未完善货主；11:安全信息待审核货主；12:已审核货主；13:已拉黑货主）\\n\"\r\n+ \"（20:安全信息未完善司机；21:安全信息待审核司机；22:已审核司机；23:已拉黑司机）")
    public String userType;//用户类型
    public String userUuid;//用户UUID
    public String vehicleLength;//车长
    public String vehicleType;//车型
    /**
     * The businessLicense fields carry no FieldNote.
     */
    public String businessLicenseAddr;
    public String businessLicenseAddrDetail;
    public String businessLicenseImg;
    public String businessLicenseName;

    @FieldNote(desc="驾驶证照片url")
    public String driverLicenseImg;//	驾驶证照片url

    @FieldNote(desc="驾驶证有效期")
    public String driverLicenseTerm;//	驾驶证有效期

    @FieldNote(desc="初次领证日期")
    public String driverLicenseCreatedate;//	初次领证日期

    @FieldNote(desc="驾驶证号")
    public String driverLicense;//	驾驶证号

    @FieldNote(desc="行驶证照片url")
    public String drivingLicenseImg;//	行驶证照片url

    @FieldNote(desc="注册日期")
    public String drivingLicenseUpddate;//	注册日期

    @FieldNote(desc="发动机号")
    public String drivingLicenseEnginecode;//	发动机号

   @FieldNote(desc="所有人")
    public String drivingOwner;//	所有人
}
