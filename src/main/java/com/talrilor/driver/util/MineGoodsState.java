/*
 * Enum of four list states: all, progress, assessment and canceled.
 */
package com.talrilor.driver.util;

public enum MineGoodsState {
    //我的货源公用枚举
    All, Progress, Assessment, Canceled;
}
