/*
 * Pairs an address code and a goods code as plain strings on top of BaseModel; each is read and
 * written through its own accessor, with no validation.
 */
package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;

public class VersionCodeVo extends BaseModel {
	private String addressCode;// 地址编号
	private String goodsCode;// 货物编号

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
}
