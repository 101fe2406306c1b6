/*
 * Vehicle info reply holding the user UUID, vehicle type and length as public strings with
 * FieldNote descriptions.
 */
package com.talrilor.driver.bean;

import com.talrilor.driver.util.FieldNote;

//车辆信息
public class VehicleInfoRes {


    @FieldNote(desc = "用户UUID")
    public String userUuid;
    @FieldNote(desc = "车型")
    public String vehicleType;
    @FieldNote(desc = "车长")
    public String vehicleLength;


}
