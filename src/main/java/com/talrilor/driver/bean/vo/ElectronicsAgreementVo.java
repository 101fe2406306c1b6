/*
 * Carries one freight e-agreement: amount and terms, cargo, loading and unloading places, payment,
 * vehicle, status and the people involved. Every field is a String with a plain getter and setter,
 * except uuid, which has only a getter. No parsing, formatting or checking happens here, so each
 * value keeps whatever text it was given.
 */
package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;

/**
 * 货运管理-货运电子协议
 */
public class ElectronicsAgreementVo extends BaseModel {

    /**
     * Held as text, not a number, so callers must parse it before any arithmetic and handle text
     * that fails to parse.
     */
    private String totalFreight; //总运费
    private String freightTerm;  //运费期限
    private String goodsName;  //货物类型
    /**
     * No date format is enforced here; the writer and the reader must agree on one.
     */
    private String loadingDate;  //装货日期
    /**
     * Province, city and county share one string, so splitting them apart again is left to whoever
     * reads it.
     */
    private String loadingRegion;    //装货地：省 市 县
    private String loadingAddress;   //装货地：详细地址
    private String unloadingRegion;  //卸货地：省 市 县
    private String unloadingAddress; //卸货地：详细地址
    /**
     * A count kept as text; nothing here rejects non-numeric values.
     */
    private String handlingTimes;    //装卸次数
    private String paymentMethod;   //付款方式
    private String driverPlateNumber; //承运车牌号码
    private String goodsVehicleInfo; //货车信息
    private String remark;      //创建协议附属信息
    /**
     * The set of valid states is not defined in this class, so any string is accepted.
     */
    private String status;      //协议状态

    /**
     * Having no setter, the uuid can be read but not assigned by code outside this class.
     */
    private String uuid; //协议uuid
    private String creator; //协议创建人
    private String agreementAcceptPerson; //协议接单人

    public String getTotalFreight() {
        return totalFreight;
    }

    /**
     * Like every setter here, it assigns directly and accepts null or empty text without any
     * check.
     */
    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getFreightTerm() {
        return freightTerm;
    }

    public void setFreightTerm(String freightTerm) {
        this.freightTerm = freightTerm;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getLoadingRegion() {
        return loadingRegion;
    }

    public void setLoadingRegion(String loadingRegion) {
        this.loadingRegion = loadingRegion;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getUnloadingRegion() {
        return unloadingRegion;
    }

    public void setUnloadingRegion(String unloadingRegion) {
        this.unloadingRegion = unloadingRegion;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
    }

    public String getHandlingTimes() {
        return handlingTimes;
    }

    public void setHandlingTimes(String handlingTimes) {
        this.handlingTimes = handlingTimes;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDriverPlateNumber() {
        return driverPlateNumber;
    }

    public void setDriverPlateNumber(String driverPlateNumber) {
        this.driverPlateNumber = driverPlateNumber;
    }

    public String getGoodsVehicleInfo() {
        return goodsVehicleInfo;
    }

    public void setGoodsVehicleInfo(String goodsVehicleInfo) {
        this.goodsVehicleInfo = goodsVehicleInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getAgreementAcceptPerson() {
        return agreementAcceptPerson;
    }

    public void setAgreementAcceptPerson(String agreementAcceptPerson) {
        this.agreementAcceptPerson = agreementAcceptPerson;
    }
}
