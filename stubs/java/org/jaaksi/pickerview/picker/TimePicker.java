// Stand-in for pickerview's TimePicker (the picker library is not served here): one column per
// type bit (year, month, day, hour, minute); a step of a column moves the selected date by one of
// its units (a column set to circulate wraps around within the next larger unit, e.g. hour 23 to 0
// of the same day), kept within the range set; hands the date to OnTimeSelectListener when the
// dialog is confirmed.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each column shows only the selected value as text, and a tap on its upper or lower half steps
 * the selected date back or on by one unit of that column. The library's TimePicker instead shows
 * each column as a scrolling wheel of several values that the user scrolls through.
 */
public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 0x01;
    public static final int TYPE_MONTH = 0x02;
    public static final int TYPE_DAY = 0x04;
    public static final int TYPE_HOUR = 0x08;
    public static final int TYPE_MINUTE = 0x10;
    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final OnTimeSelectListener mListener;
    private Formatter mFormatter;
    private long mStartDate, mEndDate, mSelectedDate;
    private final List<PickerView> mPickerViews = new ArrayList<>();

    private TimePicker(Context context, OnTimeSelectListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Selects millis, moved into the range when it lies outside.
     */
    public void setSelectedDate(long millis) {
        mSelectedDate = Math.max(mStartDate, Math.min(mEndDate, millis));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mSelectedDate);
        for (int i = 0; i < mPickerViews.size(); i++) {
            PickerView pickerView = mPickerViews.get(i);
            int type = (int) pickerView.getTag();
            for (int j = 0; j < TYPES.length; j++) {
                if (TYPES[j] == type) {
                    long value = c.get(FIELDS[j]) + (type == TYPE_MONTH ? 1 : 0);
                    pickerView.setText(mFormatter.format(this, type, i, value));
                }
            }
        }
    }

    /**
     * Moves the selected date by step units of the column's field.
     */
    private void step(PickerView pickerView, int step) {
        int type = (int) pickerView.getTag();
        int field = 0;
        for (int j = 0; j < TYPES.length; j++) {
            if (TYPES[j] == type) {
                field = FIELDS[j];
            }
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mSelectedDate);
        if (pickerView.isCirculation()) {
            c.roll(field, step);
        } else {
            c.add(field, step);
        }
        setSelectedDate(c.getTimeInMillis());
    }

    public Date getSelectedDate() {
        return new Date(mSelectedDate);
    }

    @Override
    public void onConfirm() {
        mListener.onTimeSelect(this, getSelectedDate());
    }

    public interface OnTimeSelectListener {

        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {

        CharSequence format(TimePicker picker, int type, int pickerPosition, long value);
    }

    public static class DefaultFormatter implements Formatter {

        @Override
        public CharSequence format(TimePicker picker, int type, int pickerPosition, long value) {
            return String.valueOf(value);
        }
    }

    public static class Builder {

        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mStartDate, mEndDate, mSelectedDate;
        private Interceptor mInterceptor;
        private Formatter mFormatter = new DefaultFormatter();

        /**
         * type: the columns, an or of the TYPE_ bits.
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setRangDate(long startDate, long endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public Builder setSelectedDate(long selectedDate) {
            mSelectedDate = selectedDate;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public TimePicker create() {
            TimePicker picker = new TimePicker(mContext, mListener);
            picker.mInterceptor = mInterceptor;
            picker.mFormatter = mFormatter;
            picker.mStartDate = mStartDate;
            picker.mEndDate = mEndDate;
            for (int type : TYPES) {
                if ((mType & type) != 0) {
                    PickerView pickerView = picker.createPickerView(type);
                    pickerView.setOnStepListener(new PickerView.OnStepListener() {
                        @Override
                        public void onStep(PickerView view, int step) {
                            picker.step(view, step);
                        }
                    });
                    picker.mPickerViews.add(pickerView);
                }
            }
            picker.setSelectedDate(mSelectedDate);
            picker.createDialog();
            return picker;
        }
    }
}
