/*
 * Holds one chat message (sender uuid, text, send time and order number), readable only through
 * getters.
 */
package com.talrilor.driver.bean.vo;

import com.cerno.core.android.BaseModel;
import com.talrilor.driver.ui.adapter.ChatTime;

import java.text.ParseException;
import java.util.Date;

public class ChatMessageVo extends BaseModel {

    private String userUuid;
    private String chatInfo;
    private String chatTime;
    private String orderNo;

    public String getUserUuid() {
        return userUuid;
    }


    public String getChatInfo() {
        return chatInfo;
    }

    public String getChatTime() {
        return chatTime;
    }

    /**
     * Parses chatTime with ChatTime.dateFormat, then formats with todayFormat when
     * ChatTime.isToday holds for its millisecond value, otherwise normalFormat; on ParseException
     * the raw chatTime string is returned unchanged.
     */
    public String getFormatChatTime() {
        String curChatTime;
        try {
            Date date = ChatTime.dateFormat.parse(chatTime);
            if (ChatTime.isToday(date.getTime())) {
                curChatTime = ChatTime.todayFormat.format(date);
            } else {
                curChatTime = ChatTime.normalFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            curChatTime = chatTime;
        }
        return curChatTime;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
