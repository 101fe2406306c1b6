/*
 * Message record with eighteen public String fields and no logic; flags, type and order status
 * stay as strings, so callers compare text rather than numbers.
 */
package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;

public class Message extends BaseModel {

    public String readTime;
    public String imgUrl;
    public String link;
    public String creatorUuid;
    public String content;
    public String createTime;
    public String orderUuid;
    public String delFlag;
    public String groupUuid;
    public String uuid;
    public String type;
    public String readFlag;
    public String logisticsCompanyName;
    public String orderStatus;
    public String logisticsNo;
    public String receiverUuid;
    public String orderNo;
    public String title;
}
