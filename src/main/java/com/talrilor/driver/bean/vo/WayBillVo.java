/*
 * Mirrors the Order field set for one waybill as a BaseModel subclass and attaches a FieldNote to
 * each field, giving a description, a maximum length and a not-null flag. Inside this class those
 * annotations are only metadata: the setters store whatever they receive, so null values and text
 * longer than the declared length pass through unchanged. All fields are Strings, so status,
 * rating and flag codes, times, weights and rates are compared and parsed as text. Each getter
 * returns the value last given to its setter, or null before any set.
 */
package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;
import com.talrilor.driver.util.FieldNote;

/**
 * Shares its field names with Order. A field added or renamed in one class is not reflected in the
 * other.
 */
public class WayBillVo extends BaseModel {

	/**
	 * Every field is declared with length 32 except the two image fields, which allow 200. Every
	 * field is flagged notNull, including endTime and the two remark fields.
	 */
	@FieldNote(desc = "uuid", length = 32, notNull = true)
	private String uuid;
	
	@FieldNote(desc = "运单编号", length = 32, notNull = true)
	private String orderNo;
	
	@FieldNote(desc = "货源id", length = 32, notNull = true)
	private String goodsUuid;
	
	/**
	 * The description lists three states, but the stored value is free text. Its declared length
	 * of 32 is far more than the one-character codes need, and the setter does not restrict it to
	 * those three.
	 */
	@FieldNote(desc = "运单状态（0.运输中，1.已完成，2、已取消）", length = 32, notNull = true)
	private String billStatus;
	
	/**
	 * Times are text declared up to 32 characters and are not parsed here. Sorting by time through
	 * string order works only when every value shares one fixed-width format.
	 */
	@FieldNote(desc = "创建时间", length = 32, notNull = true)
	private String createTime;
	
	@FieldNote(desc = "结束时间", length = 32, notNull = true)
	private String endTime;
	
	@FieldNote(desc = "货主uuid", length = 32, notNull = true)
	private String shipperUuid;
	
	@FieldNote(desc = "司机uuid", length = 32, notNull = true)
	private String driverUuid;
	
	/**
	 * Ratings use the text codes 0 to 3 from the description, with 0 for not yet rated. The
	 * matching remark is a separate field, declared at only 32 characters.
	 */
	@FieldNote(desc = "货主评价（司机评价货主）【0：未评价，1:好评，2:中评，3:差评】", length = 32, notNull = true)
	private String shipperEvaluate;
	
	@FieldNote(desc = "评价描述", length = 32, notNull = true)
	private String shipperEvaluateRemark;
	
	@FieldNote(desc = "司机评价（货主评价司机）【0：未评价，1:好评，2:中评，3:差评】", length = 32, notNull = true)
	private String driverEvaluate;
	
	@FieldNote(desc = "评价描述", length = 32, notNull = true)
	private String driverEvaluateRemark;
	
	/**
	 * Validity is the text "1" or "0". A field never set holds null, which is neither value,
	 * despite the notNull flag.
	 */
	@FieldNote(desc = "是否有效(1.有效，0.失效)", length = 32, notNull = true)
	private String active;
	
	/**
	 * Each place level keeps a code and a display name in separate fields, so updating only one of
	 * them leaves the pair inconsistent.
	 */
	@FieldNote(desc = "装货地省编号", length = 32, notNull = true)
	private String loadingProvinceCode;
	
	@FieldNote(desc = "装货地市编号", length = 32, notNull = true)
	private String loadingCityCode;
	
	@FieldNote(desc = "装货地区编号", length = 32, notNull = true)
	private String loadingCountyCode;
	
	@FieldNote(desc = "装货地省名称", length = 32, notNull = true)
	private String loadingProvinceName;
	
	@FieldNote(desc = "装货地市名称", length = 32, notNull = true)
	private String loadingCityName;
	
	@FieldNote(desc = "装货地区名称", length = 32, notNull = true)
	private String loadingCountyName;
	
	/**
	 * The unloading fields mirror the loading ones, one code and one name per level, each declared
	 * at 32 characters and each set independently.
	 */
	@FieldNote(desc = "卸货地省编号", length = 32, notNull = true)
	private String unloadingProvinceCode;
	
	@FieldNote(desc = "卸货地市编号", length = 32, notNull = true)
	private String unloadingCityCode;
	
	@FieldNote(desc = "卸货地区编号", length = 32, notNull = true)
	private String unloadingCountyCode;
	
	@FieldNote(desc = "卸货地省名称", length = 32, notNull = true)
	private String unloadingProvinceName;
	
	@FieldNote(desc = "卸货地市名称", length = 32, notNull = true)
	private String unloadingCityName;
	
	@FieldNote(desc = "卸货地区名称", length = 32, notNull = true)
	private String unloadingCountyName;
	
	/**
	 * Weight and volume are text, so any arithmetic needs parsing first, and an empty or
	 * non-numeric value fails that parse.
	 */
	@FieldNote(desc = "货物重量", length = 32, notNull = true)
	private String goodsMaxWeight;
	
	@FieldNote(desc = "货物体积", length = 32, notNull = true)
	private String goodsMaxVolume;
	
	@FieldNote(desc = "货物名称", length = 32, notNull = true)
	private String goodsTypeName;
	
	/**
	 * Described with a default of one load and one unload, but no default is assigned here, so the
	 * field stays null until set.
	 */
	@FieldNote(desc = "装卸次数（默认1装1卸）", length = 32, notNull = true)
	private String handlingTimes;
	
	/**
	 * Length and body types share one string, so reading either part means splitting the stored
	 * text on its separators.
	 */
	@FieldNote(desc = "车辆信息(5米|平板/高栏)", length = 32, notNull = true)
	private String goodsVehicleInfo;
	
	@FieldNote(desc = "货主姓名", length = 32, notNull = true)
	private String shipperTrueName;
	
	@FieldNote(desc = "货主电话", length = 32, notNull = true)
	private String shipperPhone;
	
	/**
	 * The shipper and driver image fields are the only two declared at 200 characters, allowing
	 * longer text than any other field.
	 */
	@FieldNote(desc = "货主头像", length = 200, notNull = true)
	private String shipperUserImg;
	
	@FieldNote(desc = "司机名称", length = 32, notNull = true)
	private String driverName;
	
	@FieldNote(desc = "司机电话", length = 32, notNull = true)
	private String driverPhone;
	
	@FieldNote(desc = "司机头像", length = 200, notNull = true)
	private String driverUserImg;
	
	@FieldNote(desc = "司机车牌号", length = 32, notNull = true)
	private String driverPlateNumber;
	
	@FieldNote(desc = "货主企业名称", length = 32, notNull = true)
	private String businessLicenseName;
	
	/**
	 * Rate and volume are stored exactly as given and are not derived here from each other or from
	 * the rating fields.
	 */
	@FieldNote(desc = "司机好评率", length = 32, notNull = true)
	private String favorableRate;
	
	@FieldNote(desc = "司机交易数量", length = 32, notNull = true)
	private String transactionVolume;

	/**
	 * Each accessor below reads or writes one field directly, with no copying, default or side
	 * effect; the annotations above play no part in them.
	 */
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getGoodsUuid() {
		return goodsUuid;
	}

	public void setGoodsUuid(String goodsUuid) {
		this.goodsUuid = goodsUuid;
	}

	public String getBillStatus() {
		return billStatus;
	}

	/**
	 * Any string is accepted, including codes outside 0 to 2, and no order of transitions is
	 * enforced between the states.
	 */
	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getShipperUuid() {
		return shipperUuid;
	}

	public void setShipperUuid(String shipperUuid) {
		this.shipperUuid = shipperUuid;
	}

	public String getDriverUuid() {
		return driverUuid;
	}

	public void setDriverUuid(String driverUuid) {
		this.driverUuid = driverUuid;
	}

	public String getShipperEvaluate() {
		return shipperEvaluate;
	}

	public void setShipperEvaluate(String shipperEvaluate) {
		this.shipperEvaluate = shipperEvaluate;
	}

	public String getShipperEvaluateRemark() {
		return shipperEvaluateRemark;
	}

	public void setShipperEvaluateRemark(String shipperEvaluateRemark) {
		this.shipperEvaluateRemark = shipperEvaluateRemark;
	}

	public String getDriverEvaluate() {
		return driverEvaluate;
	}

	public void setDriverEvaluate(String driverEvaluate) {
		this.driverEvaluate = driverEvaluate;
	}

	public String getDriverEvaluateRemark() {
		return driverEvaluateRemark;
	}

	public void setDriverEvaluateRemark(String driverEvaluateRemark) {
		this.driverEvaluateRemark = driverEvaluateRemark;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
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

	public String getGoodsMaxWeight() {
		return goodsMaxWeight;
	}

	public void setGoodsMaxWeight(String goodsMaxWeight) {
		this.goodsMaxWeight = goodsMaxWeight;
	}

	public String getGoodsMaxVolume() {
		return goodsMaxVolume;
	}

	public void setGoodsMaxVolume(String goodsMaxVolume) {
		this.goodsMaxVolume = goodsMaxVolume;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}

	public String getHandlingTimes() {
		return handlingTimes;
	}

	public void setHandlingTimes(String handlingTimes) {
		this.handlingTimes = handlingTimes;
	}

	public String getGoodsVehicleInfo() {
		return goodsVehicleInfo;
	}

	public void setGoodsVehicleInfo(String goodsVehicleInfo) {
		this.goodsVehicleInfo = goodsVehicleInfo;
	}

	public String getShipperTrueName() {
		return shipperTrueName;
	}

	public void setShipperTrueName(String shipperTrueName) {
		this.shipperTrueName = shipperTrueName;
	}

	public String getShipperPhone() {
		return shipperPhone;
	}

	public void setShipperPhone(String shipperPhone) {
		this.shipperPhone = shipperPhone;
	}

	public String getShipperUserImg() {
		return shipperUserImg;
	}

	public void setShipperUserImg(String shipperUserImg) {
		this.shipperUserImg = shipperUserImg;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public String getDriverUserImg() {
		return driverUserImg;
	}

	public void setDriverUserImg(String driverUserImg) {
		this.driverUserImg = driverUserImg;
	}

	public String getDriverPlateNumber() {
		return driverPlateNumber;
	}

	public void setDriverPlateNumber(String driverPlateNumber) {
		this.driverPlateNumber = driverPlateNumber;
	}

	public String getBusinessLicenseName() {
		return businessLicenseName;
	}

	public void setBusinessLicenseName(String businessLicenseName) {
		this.businessLicenseName = businessLicenseName;
	}

	public String getFavorableRate() {
		return favorableRate;
	}

	public void setFavorableRate(String favorableRate) {
		this.favorableRate = favorableRate;
	}

	public String getTransactionVolume() {
		return transactionVolume;
	}

	/**
	 * As with every setter here, the new text replaces the old outright, and passing null clears
	 * the value.
	 */
	public void setTransactionVolume(String transactionVolume) {
		this.transactionVolume = transactionVolume;
	}
	
}
