package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;

/**
 * One conversation of chat/getChatList: the other party, the newest message and its time, and
 * the messages not read yet.
 */
public class ChatConversationVo extends BaseModel {
    private String userImg;
    private String orderNo;
    private String orderUuid;
    private String userName;
    private String newestChat;
    private int unReadCount;
    private String newesTime;

    public String getUserImg() {
        return userImg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNewestChat() {
        return newestChat;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getNewesTime() {
        return newesTime;
    }
}
