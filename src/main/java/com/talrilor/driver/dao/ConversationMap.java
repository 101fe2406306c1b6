package com.talrilor.driver.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 会话记录：每个订单号最后一条消息的时间
 */
@Entity
public class ConversationMap {
    @Id(autoincrement = true)
    private Long id;
    private String orderId;
    private String lastTime;

    @Generated(hash = 1212436339)
    public ConversationMap(Long id, String orderId, String lastTime) {
        this.id = id;
        this.orderId = orderId;
        this.lastTime = lastTime;
    }

    @Generated(hash = 1640313380)
    public ConversationMap() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "ConversationMap{id=" + id + ", orderId='" + orderId + "', lastTime='" + lastTime + "'}";
    }
}
