/*
 * Tests InputFilterUtil's filters on plain EditTexts. feedbackBox applies the text filter with a
 * limit of 100. The tests check which characters are kept, how a whole insert is refused, the
 * length cut, and how the decimal filter judges the text an edit would leave.
 */
package com.talrilor.driver.util;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The feedback text box's filter (FeedBackActivity sets it with a limit of 100), and the decimal
 * field's.
 */
@RunWith(RobolectricTestRunner.class)
public class InputFilterUtilTest {

    private EditText feedbackBox() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        InputFilterUtil.setEtFilter(et, 100);
        return et;
    }

    @Test
    public void keepsChineseLettersDigitsAndPunctuation() {
        EditText et = feedbackBox();
        et.append("司机反馈 abc123，好！");
        assertEquals("司机反馈 abc123，好！", et.getText().toString());
    }

    @Test
    public void dropsALoneSpaceAndAnInsertWithAForeignCharacter() {
        EditText et = feedbackBox();
        et.append("货");
        et.append(" ");
        // The whole insert is refused because of one character, so its "ok" is not kept either.
        et.append("ok\u263A");
        assertEquals("货", et.getText().toString());
    }

    @Test
    public void aDecimalFieldJudgesTheTextAsTheEditLeavesIt() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        InputFilterUtil.setDoubleEtFilter(et, 0);
        et.setText("12.34");
        et.setText("7");
        // Inserting "1" before "7" leaves "17", which passes. Inserting "." at index 0 would leave
        // ".17", which is refused, so the text stays "17".
        et.getText().insert(0, "1");
        assertEquals("17", et.getText().toString());
        et.getText().insert(0, ".");
        assertEquals("17", et.getText().toString());
    }

    @Test
    public void cutsTextAtTheLimit() {
        EditText et = feedbackBox();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            text.append('a');
        }
        et.append(text);
        // 120 appended letters are cut to the limit, 100.
        assertEquals(100, et.getText().length());
    }
}
