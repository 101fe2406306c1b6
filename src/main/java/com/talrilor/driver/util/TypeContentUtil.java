/*
 * Converts between string codes and display values: load-time codes to hour ranges, evaluation
 * labels to codes and back, evaluation codes to drawable ids, and feedback types to ids. An
 * unknown input gives an empty string, or 0 for icons. A null argument throws
 * NullPointerException, since Java throws on a switch over a null String or enum.
 */
package com.talrilor.driver.util;

import com.talrilor.driver.R;
import com.talrilor.driver.constant.FeedbackTypeEnum;

public class TypeContentUtil {
    /**
     * Load-time codes read by getLoadTime; for example, AM ("2") gives "06:00-12:00" and ALL_DAY
     * ("0") gives "0:00-24:00".
     */
    public static final String ALL_DAY = "0";
    public static final String MORNING = "1";
    public static final String AM = "2";
    public static final String PM = "3";
    public static final String EVENING = "4";

    public static String getLoadTime(String time) {
        String content = "";
        switch (time) {
            case ALL_DAY:
                content = "0:00-24:00";
                break;
            case MORNING:
                content = "0:00-06:00";
                break;
            case AM:
                content = "06:00-12:00";
                break;
            case PM:
                content = "12:00-18:00";
                break;
            case EVENING:
                content = "18:00-24:00";
                break;
        }
        return content;
    }

    /**
     * This method and getEvaluateText are inverses over the three codes, so a label turned into a
     * level and back is unchanged, e.g. "一般" → "2" → "一般".
     */
    public static String getEvaluateLevel(String text) {
        String content = "";
        switch (text) {
            case "超赞":
                content = "1";
                break;
            case "一般":
                content = "2";
                break;
            case "糟糕":
                content = "3";
                break;
        }
        return content;
    }

    public static String getEvaluateText(String text) {
        String content = "";
        switch (text) {
            case "1":
                content = "超赞";
                break;
            case "2":
                content = "一般";
                break;
            case "3":
                content = "糟糕";
                break;
        }
        return content;
    }

    /**
     * Unrecognised codes give 0, which no generated Android resource id uses.
     */
    public static int getEvaluateIcon(String text) {
        int content = 0;
        switch (text) {
            case "1":
                content = R.drawable.ic_evaluate_better_selected;
                break;
            case "2":
                content = R.drawable.ic_evaluate_good_select;
                break;
            case "3":
                content = R.drawable.ic_evaluate_bad_selected;
                break;
        }
        return content;
    }

    /**
     * 获取反馈类型Id
     *
     * @param type 反馈类型
     */
    public static String getSuggestType(FeedbackTypeEnum type) {
        // OTHER maps to "0" rather than continuing the 1 to 5 run of the other types. Any enum
        // constant not listed here gives "".
        String id = "";
        switch (type) {
            case ORDERCORRELATION:
                id = "1";
                break;
            case SOFTWAREUSER:
                id = "2";
                break;
            case REVIEW:
                id = "3";
                break;
            case MODIFIEDDATA:
                id = "4";
                break;
            case PAYCORRELATION:
                id = "5";
                break;
            case OTHER:
                id = "0";
                break;

        }

        return id;
    }
}
