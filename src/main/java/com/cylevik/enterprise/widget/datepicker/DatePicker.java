/*
 * Builds a fresh dialog on every show: the day wheel lists days by offset from the default time's
 * day, the optional wheels start at the default time's fields, and OK rebuilds a time from the
 * default plus the wheel values. The result is clamped between defaultTime and maxTime before it
 * reaches the listener.
 */
package com.cylevik.enterprise.widget.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A date-time picker dialog: a day wheel from the default time's day to the latest time's day,
 * and, when shown, hour, minute and second wheels. The time picked is kept between the default
 * time and the latest time. Times are texts "yyyy-MM-dd HH:mm".
 */
public class DatePicker {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private static final long DAY = 24L * 60 * 60 * 1000;

    public interface OnDateSelectListener {
        void onDateSelected(long timeMillis);
    }

    private final Context context;
    private final OnDateSelectListener listener;
    private final long maxTime;
    /**
     * Both where the wheels start and the earliest time that can be picked.
     */
    private long defaultTime;
    private boolean cancelable = true;
    private boolean cyclic;
    private boolean showHour = true;
    private boolean showSecond;
    private AlertDialog dialog;

    public DatePicker(Context context, OnDateSelectListener listener, String defaultTime, String maxTime) {
        this.context = context;
        this.listener = listener;
        this.defaultTime = DateUtils.parse(defaultTime, PATTERN);
        // Never below defaultTime, so the range is never empty; if maxTime does not parse (-1) it
        // becomes defaultTime and only that day is offered.
        this.maxTime = Math.max(DateUtils.parse(maxTime, PATTERN), this.defaultTime);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    /** Whether the time of day (hour and minute) can be picked; else only the day. */
    public void setShowHour(boolean showHour) {
        this.showHour = showHour;
    }

    /** Puts the wheels back at the given time, which is then the earliest, and opens the dialog. */
    public void setDefaultTime(String time) {
        long t = DateUtils.parse(time, PATTERN);
        // A text that does not parse keeps the previous default; one past maxTime is capped to it.
        if (t >= 0) {
            defaultTime = Math.min(t, maxTime);
        }
        show();
    }

    public void show() {
        // Closes a dialog still open from an earlier show, so only one is on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(defaultTime);
        // Whole days between the two dates, inclusive; adding half a day before dividing keeps a
        // 23- or 25-hour day from a clock change from losing a day. E.g. default at 22:00 and max
        // two calendar days later at 01:00 gives 2 + 1 = 3 labels.
        int days = (int) ((startOfDay(maxTime) - startOfDay(defaultTime) + DAY / 2) / DAY) + 1;
        String[] dayLabels = new String[days];
        Calendar day = (Calendar) first.clone();
        for (int i = 0; i < days; i++) {
            dayLabels[i] = DateUtils.format(day.getTimeInMillis(), "yyyy年M月d日");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker dayWheel = wheel(wheels, 0, days - 1, 0);
        dayWheel.setDisplayedValues(dayLabels);
        NumberPicker hourWheel = showHour ? wheel(wheels, 0, 23, first.get(Calendar.HOUR_OF_DAY)) : null;
        NumberPicker minuteWheel = showHour ? wheel(wheels, 0, 59, first.get(Calendar.MINUTE)) : null;
        NumberPicker secondWheel = showSecond ? wheel(wheels, 0, 59, first.get(Calendar.SECOND)) : null;
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    // Starts from the default time, so fields without a wheel keep the default's
                    // values, e.g. seconds stay as parsed when showSecond is off.
                    Calendar picked = (Calendar) first.clone();
                    picked.add(Calendar.DAY_OF_MONTH, dayWheel.getValue());
                    if (hourWheel != null) {
                        picked.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
                        picked.set(Calendar.MINUTE, minuteWheel.getValue());
                    }
                    if (secondWheel != null) {
                        picked.set(Calendar.SECOND, secondWheel.getValue());
                    }
                    // Picking the first day at 08:00 with a default of 10:30 gives 10:30; times
                    // past maxTime give maxTime.
                    long time = Math.max(defaultTime, Math.min(maxTime, picked.getTimeInMillis()));
                    if (listener != null) {
                        listener.onDateSelected(time);
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Every wheel wraps or not alike, as setCyclic chose before show.
        picker.setWrapSelectorWheel(cyclic);
        parent.addView(picker);
        return picker;
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
