// Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, not served here), written from the
// app's callers: a date picker over the platform's DatePickerDialog (year, month and day).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
