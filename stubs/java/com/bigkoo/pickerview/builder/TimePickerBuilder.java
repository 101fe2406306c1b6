// Replacement for Android-PickerView 4.x (com.bigkoo.pickerview, not served here), written from the
// app's callers: a date picker over the platform's DatePickerDialog (year, month and day).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Which of year, month, day, hour, minute, second are picked; the platform's date picker
     * picks the first three.
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        if (date != null) {
            this.date = date;
        }
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date);
    }
}
