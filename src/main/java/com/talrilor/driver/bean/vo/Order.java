/*
 * Holds one waybill record as plain text fields: identity and status, the two parties' ratings of
 * each other, loading and unloading places as code-and-name pairs, cargo details, and contact and
 * profile data for the shipper and the driver. Every field is a String, so codes, times, weights
 * and rates come in and go out as text, and callers must parse them or compare them as strings.
 * Each getter returns exactly what its setter last stored, or null until set, and no setter
 * validates, trims or converts its argument. There is no constructor, so an instance starts empty
 * and is filled one setter at a time.
 */
package com.talrilor.driver.bean.vo;

/**
 * Unlike VersionCodeVo and WayBillVo, it extends no base class, so it holds only these fields.
 * WayBillVo declares the same field names, and a change to one class leaves the other as it was.
 */
public class Order {
	private String uuid;//uuid
	private String orderNo;//运单编号
	private String goodsUuid;//货源id
	/**
	 * Status is compared as text: the codes are the strings "0", "1" and "2", so checks need
	 * equals rather than a numeric comparison, and null means no status has been set.
	 */
	private String billStatus;//运单状态（0.运输中，1.已完成，2、已取消）
	/**
	 * Times stay as raw text and are never parsed here; string order matches time order only when
	 * every value uses the same fixed-width format.
	 */
	private String createTime;//创建时间
	private String endTime;//结束时间
	private String shipperUuid;//货主uuid
	private String driverUuid;//司机uuid
	/**
	 * Both ratings use the text codes "0" to "3", with "0" for not yet rated. Each remark field is
	 * stored on its own, so it can hold text while its rating is still "0".
	 */
	private String shipperEvaluate;//货主评价（司机评价货主）【0：未评价，1:好评，2:中评，3:差评】
	private String shipperEvaluateRemark;//评价描述
	private String driverEvaluate;//司机评价（货主评价司机）【0：未评价，1:好评，2:中评，3:差评】
	private String driverEvaluateRemark;//评价描述
	/**
	 * Validity is the text "1" or "0". An unset field is null, which is neither, so a validity
	 * check has to decide how to treat null.
	 */
	private String active;//是否有效(1.有效，0.失效)
	
	/**
	 * Each place level keeps a code and a display name set through separate setters, so a code and
	 * its name disagree if only one of them is updated.
	 */
	private String loadingProvinceCode;//装货地省编号
	private String loadingCityCode;//装货地市编号
	private String loadingCountyCode;//装货地区编号
	private String loadingProvinceName;//装货地省名称
	private String loadingCityName;//装货地市名称
	private String loadingCountyName;//装货地区名称
	private String unloadingProvinceCode;//卸货地省编号
	private String unloadingCityCode;//卸货地市编号
	private String unloadingCountyCode;//卸货地区编号
	private String unloadingProvinceName;//卸货地省名称
	private String unloadingCityName;//卸货地市名称
	private String unloadingCountyName;//卸货地区名称

	/**
	 * Weight and volume are text, so any arithmetic needs parsing first, and an empty or
	 * non-numeric value fails that parse.
	 */
	private String goodsMaxWeight; // 货物重量
	private String goodsMaxVolume;	// 货物体积
	private String goodsTypeName;//货物名称
	/**
	 * The default of one load and one unload is only described; nothing assigns it, so the field
	 * stays null until set.
	 */
	private String handlingTimes;//装卸次数（默认1装1卸）
	/**
	 * One string packs length and body types together, as in the example above, so reading either
	 * part means splitting on its separators.
	 */
	private String goodsVehicleInfo;//车辆信息(5米|平板/高栏)
	
	/**
	 * Shipper contact fields are stored apart from shipperUuid and are not refreshed when it
	 * changes.
	 */
	private String shipperTrueName;//货主姓名
	private String shipperPhone;//货主电话
	private String shipperUserImg;//货主头像

	/**
	 * Likewise, the driver's name, phone, photo and plate are separate copies that do not follow
	 * driverUuid.
	 */
	private String driverName;//司机名称
	private String driverPhone;//司机电话
	private String driverUserImg;//司机头像
	private String driverPlateNumber;//司机车牌号
	private String businessLicenseName;//货主企业名称
	private String favorableRate;//司机好评率
	private String transactionVolume;//司机交易数量
	
	/**
	 * Each accessor below reads or writes one field directly, with no copying, default or side
	 * effect; a getter returns null for a field never set.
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
	 * enforced, so a later call can move a completed order back to in transit.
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
