// Stand-in for the Android-PickerView library's DatePickerPopWin, written for this project from the app's callers.
package com.bruce.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A popup over the bottom of the activity's window with cancel and confirm buttons above three
 * wheels: year (minYear..maxYear), month (1..12) and day (1..days in that month). It opens on
 * dateChose ("yyyy-MM-dd"), or today if that is missing or unparsable, with the year kept in
 * range. Confirm reports the date with a 1-based month and "yyyy-MM-dd" text, then closes; cancel
 * or a tap on the dimmed area only closes.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(final Builder b) {
        super(b.context);
        Context context = b.context;
        Calendar start = startDate(b);

        yearPicker = newPicker(context, b, b.minYear, b.maxYear, start.get(Calendar.YEAR));
        monthPicker = newPicker(context, b, 1, 12, start.get(Calendar.MONTH) + 1);
        dayPicker = newPicker(context, b, 1, 31, 1);
        updateDays();
        dayPicker.setValue(start.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener daysFollow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(daysFollow);
        monthPicker.setOnValueChangedListener(daysFollow);

        Button cancel = newButton(context, b, b.textCancel, b.colorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = newButton(context, b, b.textConfirm, b.colorConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                int day = dayPicker.getValue();
                if (b.listener != null) {
                    b.listener.onDatePickCompleted(year, month, day,
                            String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
                }
                dismiss();
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.addView(bar);
        panel.addView(wheels);

        // A full-window dimmed root; a tap outside the panel closes the popup.
        FrameLayout root = new FrameLayout(context);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void showPopWin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The panel appears at once here, whereas the real library slides it up from the bottom
        // with an animation.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Limits the day wheel to the days of the chosen month; NumberPicker lowers a value above the
     * new maximum by itself.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static Calendar startDate(Builder b) {
        Calendar c = Calendar.getInstance();
        if (b.dateChose != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            try {
                c.setTime(format.parse(b.dateChose));
            } catch (ParseException e) {
                c = Calendar.getInstance();
            }
        }
        int year = Math.max(b.minYear, Math.min(b.maxYear, c.get(Calendar.YEAR)));
        if (year != c.get(Calendar.YEAR)) {
            // Same month and day in the nearest allowed year (29 Feb becomes 28 Feb if needed).
            int day = c.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return c;
    }

    private static NumberPicker newPicker(Context context, Builder b, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // viewTextSize only takes effect from API 29; on older versions these wheels keep the
        // platform's default text size. The real library applies viewTextSize to its own wheel
        // views on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            // Older NumberPickers fix their text size when they are built.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.viewTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static Button newButton(Context context, Builder b, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.btnTextSize);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * The date to open on, as "yyyy-MM-dd".
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            if (maxYear < minYear) {
                maxYear = minYear;
            }
            return new DatePickerPopWin(this);
        }
    }
}
