/*
 * Each type carries the Chinese label shown to the user. getFeedBackEnumList returns the types in
 * declaration order, so reordering the constants reorders the screen's list.
 */
package com.talrilor.driver.constant;

import java.util.Arrays;
import java.util.List;

/**
 * Feedback types, in the order the feedback screen lists them.
 */
public enum FeedbackTypeEnum {
    ORDERCORRELATION("订单相关"),
    SOFTWAREUSER("软件使用"),
    REVIEW("审核认证"),
    MODIFIEDDATA("修改资料"),
    PAYCORRELATION("支付相关"),
    OTHER("其他");

    private final String name;

    FeedbackTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<FeedbackTypeEnum> getFeedBackEnumList() {
        // Arrays.asList gives a fixed-size list: set works, but add and remove throw.
        return Arrays.asList(values());
    }
}
