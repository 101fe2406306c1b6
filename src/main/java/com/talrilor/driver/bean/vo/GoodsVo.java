/*
 * Holds one freight listing as a plain data object: the pickup and drop-off places (each given as
 * province, city and county codes and names, a street address and coordinates), the truck lengths
 * and types wanted, cargo limits, loading schedule, deposit and payment fields, listing status,
 * and the shipper's public profile. Values arrive only through setters and leave through getters,
 * with no checks or links between fields. Most numbers, flags and coordinates are kept as strings,
 * so callers parse them. The only getter that changes a value is the one for the business licence
 * name, which swaps a blank value for a fixed message.
 */
package com.talrilor.driver.bean.vo;

import android.text.TextUtils;

import com.cerno.core.android.BaseModel;
import com.talrilor.driver.util.FieldNote;
import com.talrilor.driver.util.PojoNote;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The class-level annotation carries only a short description. The per-field annotations add a
 * description, a length and a notNull flag, but nothing in this class checks those flags: any
 * field can still be null or longer than its stated length.
 */
@PojoNote(desc = "货源")
public class GoodsVo extends BaseModel {

    /**
     * Unlike the fields below it, this field and maxValue have no descriptive annotation, and no
     * method here reads or sets them apart from their own getter and setter, so their meaning and
     * units must come from the code that fills them.
     */
    protected String minValue;

    protected String maxValue;

    /**
     * The description marks this shipper name as present only in the detail view, so a listing
     * built from a summary result can leave it null.
     */
    @FieldNote(desc = "货主姓名，详情才有", length = 100, notNull = false)
    protected String trueName;

    /**
     * The uuid and goodsNo are separate string identifiers, both marked notNull with length 32;
     * nothing here derives one from the other or keeps them in step.
     */
    @FieldNote(desc = "uuid", length = 32, notNull = true)
    protected String uuid;

    @FieldNote(desc = "货源编号", length = 32, notNull = true)
    protected String goodsNo;

    /**
     * Each location is given twice, as codes and as display names, for province, city and county.
     * Setting a code does not update the matching name, so a caller changing a place must set
     * both.
     */
    @FieldNote(desc = "装货地省编码", length = 32, notNull = true)
    protected String loadingProvinceCode;

    @FieldNote(desc = "装货地市编码", length = 32, notNull = true)
    protected String loadingCityCode;
    @FieldNote(desc = "装货地区编码", length = 32, notNull = true)
    protected String loadingCountyCode;

    @FieldNote(desc = "装货地省名称", length = 32, notNull = true)
    protected String loadingProvinceName;
    @FieldNote(desc = "装货地市名称", length = 32, notNull = true)
    protected String loadingCityName;
    @FieldNote(desc = "装货地区名称", length = 32, notNull = true)
    protected String loadingCountyName;

    /**
     * The detail address is marked optional (notNull false, length 100), while the province, city
     * and county parts above it are marked required.
     */
    @FieldNote(desc = "装货地详细地址", length = 100, notNull = false)
    protected String loadingAddress;

    @FieldNote(desc = "卸货地省编码", length = 32, notNull = true)
    protected String unloadingProvinceCode;
    @FieldNote(desc = "卸货地市编码", length = 32, notNull = true)
    protected String unloadingCityCode;
    @FieldNote(desc = "卸货地区编码", length = 32, notNull = true)
    protected String unloadingCountyCode;

    @FieldNote(desc = "卸货地省名称", length = 32, notNull = true)
    protected String unloadingProvinceName;
    @FieldNote(desc = "卸货地市名称", length = 32, notNull = true)
    protected String unloadingCityName;
    @FieldNote(desc = "卸货地区名称", length = 32, notNull = true)
    protected String unloadingCountyName;

    @FieldNote(desc = "卸货地详细地址", length = 100, notNull = false)
    protected String unloadingAddress;

    /**
     * Starts as an empty list, not null, so a fresh object can be looped over straight away; only
     * a call to setCarLengthList(null) makes the getter return null.
     */
    @FieldNote(desc = "车长集合", length = 100, notNull = false)
    protected List<GoodsDictionaryVo> carLengthList = new ArrayList<>();

    /**
     * Like carLengthList, this starts as an empty ArrayList and is only replaced by its setter.
     */
    @FieldNote(desc = "车型集合", length = 100, notNull = false)
    protected List<GoodsDictionaryVo> carTypeList = new ArrayList<>();

    /**
     * Weight in tonnes and volume in cubic metres, held as text up to 8 characters; a value such
     * as "12.5" must be parsed before any sums or comparisons.
     */
    @FieldNote(desc = "最大重量（吨）", length = 8, notNull = false)
    protected String maxWeight;

    @FieldNote(desc = "最大体积（方）", length = 8, notNull = false)
    protected String maxVolume;

    @FieldNote(desc = "货物类型uuid", length = 32, notNull = false)
    protected String goodsTypeUuid;

    @FieldNote(desc = "货物类型名称", length = 32, notNull = false)
    protected String goodsTypeName;

    /**
     * The description gives the date as year-month-day text; nothing here parses it or checks the
     * format, so a bad date passes through unchanged.
     */
    @FieldNote(desc = "装货时间（格式“yyyy-mm-dd”）", length = 16, notNull = false)
    protected String loadingDate;

    /**
     * One of the codes "0" to "4" kept as a string: all day, early morning, morning, afternoon,
     * evening. Compare with string equality, for example "2".equals(type), not ==.
     */
    @FieldNote(desc = "装货时间类型（0.全天，1.凌晨，2.上午，3.下午，4.晚上）", length = 3, notNull = false)
    protected String loadingTimeType;

    @FieldNote(desc = "装货次数", length = 3, notNull = false)
    protected String loadingTimes;

    @FieldNote(desc = "卸货次数", length = 3, notNull = false)
    protected String unloadingTimes;

    /**
     * The only BigDecimal field and the only money value. It is marked notNull, yet it stays null
     * until setDepositAmount is called.
     */
    @FieldNote(desc = "定金金额", length = 10, notNull = true)
    protected BigDecimal depositAmount;

    @FieldNote(desc = "支付方式", length = 64, notNull = false)
    protected String paymentMethod;

    @FieldNote(desc = "备注", length = 200, notNull = false)
    protected String remark;

    /**
     * Listing state as a string code: "0" unpublished, "1" published, "2" closed as a deal, "3"
     * expired. Any other text is stored just as given.
     */
    @FieldNote(desc = "状态（0.未发布，1.已发布，2、已成交  3、已失效）", length = 3, notNull = true)
    protected String status;

    /**
     * Payment flag as a string, "0" unpaid and "1" paid; it is separate from status, and no code
     * here keeps the two consistent.
     */
    @FieldNote(desc = "支付状态（0.未支付，1.已支付）", length = 3, notNull = false)
    protected String payStatus;

    /**
     * Browse and contact counts are held as text up to 8 characters, so adding to them means
     * parsing and formatting again.
     */
    @FieldNote(desc = "浏览次数", length = 8, notNull = false)
    protected String browseTimes;

    @FieldNote(desc = "联系次数", length = 8, notNull = false)
    protected String contactTimes;

    @FieldNote(desc = "发布时间", length = 20, notNull = false)
    protected String releaseTime;

    /**
     * Distance in kilometres, kept as text; the class never works it out from the coordinates
     * below.
     */
    @FieldNote(desc = "最短里程（公里）", length = 20, notNull = false)
    protected String shortestDistance;

    /**
     * Comma-separated text of truck lengths, held alongside carLengthList. Setting one does not
     * update the other, so the two can disagree.
     */
    @FieldNote(desc = "车长（,号分割）", length = 100, notNull = false)
    protected String carLength;

    /**
     * Comma-separated text of truck types, held alongside carTypeList and likewise not kept in
     * step with it.
     */
    @FieldNote(desc = "车型（,号分割）", length = 100, notNull = false)
    protected String carType;

    @FieldNote(desc = "用户照片", length = 100, notNull = false)
    protected String userImg;

    @FieldNote(desc = "营业执照企业名称", length = 100, notNull = false)
    protected String businessLicenseName;

    @FieldNote(desc = "交易数", length = 100, notNull = false)
    protected String billCount;

    /**
     * Favourable rate and bill count are shipper statistics stored as plain strings, with no
     * stated unit or format here.
     */
    @FieldNote(desc = "好评率", length = 100, notNull = false)
    protected String favorableRate;

    @FieldNote(desc = "货主uuid", length = 20, notNull = false)
    protected String shipperUuid;

    /**
     * Shipper phone, with a stated length of 11 characters; the setter does not check the length
     * or the digits.
     */
    @FieldNote(desc = "货主电话", length = 11, notNull = false)
    protected String phone;

    /**
     * Coordinates are strings, so a map or distance call must parse them to double first; an empty
     * or null value will not parse.
     */
    @FieldNote(desc = "装货地经度", length = 100, notNull = false)
    protected String loadingLongitude;

    @FieldNote(desc = "装货地纬度", length = 100, notNull = false)
    protected String loadingLatitude;

    @FieldNote(desc = "卸货地经度", length = 100, notNull = false)
    protected String unloadingLongitude;

    @FieldNote(desc = "卸货地纬度", length = 100, notNull = false)
    protected String unloadingLatitude;

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getLoadingProvinceCode() {
        return loadingProvinceCode;
    }

    public void setLoadingProvinceCode(String loadingProvinceCode) {
        this.loadingProvinceCode = loadingProvinceCode;
    }

    public String getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(String loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
    }

    public String getLoadingCountyCode() {
        return loadingCountyCode;
    }

    public void setLoadingCountyCode(String loadingCountyCode) {
        this.loadingCountyCode = loadingCountyCode;
    }

    public String getLoadingProvinceName() {
        return loadingProvinceName;
    }

    public void setLoadingProvinceName(String loadingProvinceName) {
        this.loadingProvinceName = loadingProvinceName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingCountyName() {
        return loadingCountyName;
    }

    public void setLoadingCountyName(String loadingCountyName) {
        this.loadingCountyName = loadingCountyName;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public void setLoadingAddress(String loadingAddress) {
        this.loadingAddress = loadingAddress;
    }

    public String getUnloadingProvinceCode() {
        return unloadingProvinceCode;
    }

    public void setUnloadingProvinceCode(String unloadingProvinceCode) {
        this.unloadingProvinceCode = unloadingProvinceCode;
    }

    public String getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(String unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public String getUnloadingCountyCode() {
        return unloadingCountyCode;
    }

    public void setUnloadingCountyCode(String unloadingCountyCode) {
        this.unloadingCountyCode = unloadingCountyCode;
    }

    public String getUnloadingProvinceName() {
        return unloadingProvinceName;
    }

    public void setUnloadingProvinceName(String unloadingProvinceName) {
        this.unloadingProvinceName = unloadingProvinceName;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingCountyName() {
        return unloadingCountyName;
    }

    public void setUnloadingCountyName(String unloadingCountyName) {
        this.unloadingCountyName = unloadingCountyName;
    }

    public String getUnloadingAddress() {
        return unloadingAddress;
    }

    public void setUnloadingAddress(String unloadingAddress) {
        this.unloadingAddress = unloadingAddress;
    }

    /**
     * Returns the list object itself, not a copy, so adding to the returned list changes this
     * object.
     */
    public List<GoodsDictionaryVo> getCarLengthList() {
        return carLengthList;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show up here, and
     * passing null replaces the empty default.
     */
    public void setCarLengthList(List<GoodsDictionaryVo> carLengthList) {
        this.carLengthList = carLengthList;
    }

    public List<GoodsDictionaryVo> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<GoodsDictionaryVo> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(String maxVolume) {
        this.maxVolume = maxVolume;
    }

    public String getGoodsTypeUuid() {
        return goodsTypeUuid;
    }

    public void setGoodsTypeUuid(String goodsTypeUuid) {
        this.goodsTypeUuid = goodsTypeUuid;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getLoadingTimeType() {
        return loadingTimeType;
    }

    public void setLoadingTimeType(String loadingTimeType) {
        this.loadingTimeType = loadingTimeType;
    }

    public String getLoadingTimes() {
        return loadingTimes;
    }

    public void setLoadingTimes(String loadingTimes) {
        this.loadingTimes = loadingTimes;
    }

    public String getUnloadingTimes() {
        return unloadingTimes;
    }

    public void setUnloadingTimes(String unloadingTimes) {
        this.unloadingTimes = unloadingTimes;
    }

    /**
     * May return null when no deposit has been set; callers doing arithmetic must check for that
     * first.
     */
    public BigDecimal getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(BigDecimal depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getBrowseTimes() {
        return browseTimes;
    }

    public void setBrowseTimes(String browseTimes) {
        this.browseTimes = browseTimes;
    }

    public String getContactTimes() {
        return contactTimes;
    }

    public void setContactTimes(String contactTimes) {
        this.contactTimes = contactTimes;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getShortestDistance() {
        return shortestDistance;
    }

    public void setShortestDistance(String shortestDistance) {
        this.shortestDistance = shortestDistance;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Never returns null or an empty string: TextUtils.isEmpty is true for both null and "", and
     * either case yields the fixed placeholder message. For example, null gives the placeholder,
     * while " " (one space) has length 1 and is returned unchanged. Code that needs to know
     * whether a name really exists must not rely on this getter, since the placeholder is not
     * empty.
     */
    public String getBusinessLicenseName() {
        return TextUtils.isEmpty(businessLicenseName) ? "暂无发货方企业名称" : businessLicenseName;
    }

    /**
     * Stores the raw value, so an empty name set here still reads back as the placeholder through
     * the getter.
     */
    public void setBusinessLicenseName(String businessLicenseName) {
        this.businessLicenseName = businessLicenseName;
    }

    public String getBillCount() {
        return billCount;
    }

    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getShipperUuid() {
        return shipperUuid;
    }

    public void setShipperUuid(String shipperUuid) {
        this.shipperUuid = shipperUuid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the raw text as stored, with no default; it is null if the listing carried no
     * coordinate.
     */
    public String getLoadingLongitude() {
        return loadingLongitude;
    }

    public void setLoadingLongitude(String loadingLongitude) {
        this.loadingLongitude = loadingLongitude;
    }

    public String getLoadingLatitude() {
        return loadingLatitude;
    }

    public void setLoadingLatitude(String loadingLatitude) {
        this.loadingLatitude = loadingLatitude;
    }

    public String getUnloadingLongitude() {
        return unloadingLongitude;
    }

    public void setUnloadingLongitude(String unloadingLongitude) {
        this.unloadingLongitude = unloadingLongitude;
    }

    public String getUnloadingLatitude() {
        return unloadingLatitude;
    }

    public void setUnloadingLatitude(String unloadingLatitude) {
        this.unloadingLatitude = unloadingLatitude;
    }
}
