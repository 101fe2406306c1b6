/*
 * Flattens a ChatConversationVo into a conversation row and formats the time of its newest message
 * for display.
 */
package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;
import com.talrilor.driver.bean.vo.ChatConversationVo;
import com.talrilor.driver.ui.adapter.ChatTime;

import java.text.ParseException;
import java.util.Date;

public class Conversation extends BaseModel {

    private String head;
    private String name;
    private String orderUuid;
    private String orderId;
    private String newestChat;
    /**
     * Package-private, unlike the other fields, so code in the same package can set it directly.
     */
    int unReadCount;
    private String newesTime;

    /**
     * Copies seven fields; the VO's order number becomes orderId and is kept apart from orderUuid.
     */
    public static Conversation create(ChatConversationVo item) {
        Conversation conversation = new Conversation();
        conversation.head = item.getUserImg();
        conversation.orderId = item.getOrderNo();
        conversation.name = item.getUserName();
        conversation.newestChat = item.getNewestChat();
        conversation.unReadCount = item.getUnReadCount();
        conversation.newesTime = item.getNewesTime();
        conversation.orderUuid = item.getOrderUuid();
        return conversation;
    }

    public String getHead() {
        return head;
    }

    public String getNewestChat() {
        return newestChat;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getNewesTime() {
        return newesTime;
    }

    /**
     * Parses newesTime with ChatTime.dateFormat, then uses todayFormat if the date is today and
     * normalFormat2 otherwise.
     */
    public String getFormatNewestTime() {
        String s = newesTime;
        try {
            Date date = ChatTime.dateFormat.parse(newesTime);
            s = ChatTime.isToday(date.getTime()) ? ChatTime.todayFormat.format(date) : ChatTime.normalFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    public String getOrderUuid() {
        return orderUuid;
    }
}
