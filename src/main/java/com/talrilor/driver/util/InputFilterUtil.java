/*
 * Installs input filters on EditText fields; each call replaces the field's existing filters.
 * setEtFilter accepts only insertions made of allowed characters, drops a single-space insertion,
 * and can cap the length. setDoubleEtFilter accepts only non-negative decimals with at most two
 * fraction digits. For both methods, a maxLength of zero or less means no length cap.
 */
package com.talrilor.driver.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtil {

    /**
     * 正则表达式限制输入东西为数字,文字，字母+部分特殊符号
     * @param et
     */
    public static void setEtFilter(EditText et, int maxLength){
        // A null field is ignored.
        if (et != null){
            InputFilter typeFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {

                    // Allowed characters are CJK ideographs, letters, digits, whitespace and the
                    // listed punctuation. Only the inserted source is checked, not the whole
                    // field. Returning "" drops the insertion and null keeps it. A deletion has an
                    // empty source, which fails the + match, but returning "" then still deletes
                    // as intended.
                    String regExp = "^[\\u4e00-\\u9fa5_a-zA-Z0-9\\s\\·\\~\\！\\@\\#\\￥\\%\\…\u2026\\&\\*\\（\\）\\—\u2014\\-\\+\\=\\【\\】\\{\\}\\、" +
                            "\\|\\；\\‘\\’\\：\\“\\”\\《\\》\\？\\，\\。\\、\\`\\~\\!\\#\\$\\%\\^\\&\\*\\(\\)\\_\\[\\]{\\}\\\\\\|\\;\\'\\'\\:\\\"\\\"\\,\\.\\/\\<\\>\\?]+$";
                    String str = source.toString();
                    Pattern p = Pattern.compile(regExp);
                    Matcher m = p.matcher(str);
                    if (!m.matches()){
                        return "";
                    }
                    return null;
                }
            };

            //不允许输入空格
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Only an insertion equal to the string " " is dropped; longer text containing
                    // spaces is not checked here.
                    if (source.equals(" "))
                        return "";
                    return null;
                }
            };

            // Filters run in array order, so the length cap applies after both character checks.
            if (maxLength > 0){
                et.setFilters(new InputFilter[]{typeFilter, filter, new InputFilter.LengthFilter(maxLength)});
            }else {
                et.setFilters(new InputFilter[]{typeFilter, filter});
            }
        }
    }

    /**
     * 限制输入为数字，最多两位小数（允许末尾暂时输入小数点）
     * @param et
     */
    public static void setDoubleEtFilter(EditText et, int maxLength){

        InputFilter typeFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The check reads the text as the edit would leave it. For example, "12.3" plus
                // "4" at the end becomes "12.34".
                CharSequence sequence = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Accepts digits, optionally followed by a point and up to two more digits. For
                // example, "12", "12." and "12.34" pass, while "12.345" and ".5" fail.
                String regExp = "^([0-9]+)(\\.(\\d){0,2})?$";
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(sequence.toString());
                if(!m.matches()){
                    // Text that fails but ends in a single point is still let through when the
                    // text without that point matches.
                    if (sequence.toString().endsWith(".") && !sequence.toString().endsWith("..")){
                        String temp = sequence.toString().substring(0, sequence.toString().length() - 1);
                        if (p.matcher(temp).matches()){
                            return null;
                        }
                    }
                    // Returning the replaced part of dest cancels the edit. For a plain insertion
                    // dstart equals dend, so nothing is added; for a replacement, the old text is
                    // put back.
                    return dest.subSequence(dstart, dend);
                }

                return null;
            }
        };

        if (maxLength > 0){
            et.setFilters(new InputFilter[]{typeFilter, new InputFilter.LengthFilter(maxLength)});
        }else {
            et.setFilters(new InputFilter[]{typeFilter,});
        }
    }
}
