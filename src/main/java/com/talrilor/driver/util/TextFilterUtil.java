package com.talrilor.driver.util;

import java.util.regex.Pattern;

/**
 * Checks of the certification form; its input filter is InputFilterUtil's.
 */
public class TextFilterUtil extends InputFilterUtil {
    private static final Pattern LEGAL = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9·]*$");
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4}[A-Z0-9挂学警港澳]$");

    /**
     * True when the text holds anything other than Chinese characters, letters, digits and "·".
     */
    public static boolean isFilter(String text) {
        return !LEGAL.matcher(text).matches();
    }

    /**
     * A plate such as 京A12345: province, letter, five letters or digits.
     */
    public static boolean isPlateNumber(String text) {
        return PLATE.matcher(text).matches();
    }
}
