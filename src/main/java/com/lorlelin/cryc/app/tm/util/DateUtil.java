/*
 * Formats dates as Chinese-labelled strings and computes millisecond bounds for a pair of start
 * and end pickers around a shared anchor time. getFilterEnd stores the current moment in sDate,
 * and getFilterStart and the picker methods read it. While sDate is still null they use the
 * current time instead, so calling getFilterEnd first fixes every later window to the same anchor.
 * End-picker bounds are capped at that anchor, and the start-picker lower bound is floored at the
 * start of 2020. The last three methods reparse dash-separated timestamps into shorter display
 * forms.
 */
package com.lorlelin.cryc.app.tm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Anchor time written only by getFilterEnd; while it is null, readers use the moment of their
     * own call.
     */
    private static Date sDate;

    enum WeekDay {
        MON("星期一"),
        TUE("星期二"),
        WED("星期三"),
        THUR("星期四"),
        FRI("星期五"),
        SAT("星期六"),
        SUN("星期日");

        private final String name;

        WeekDay(String s) {
            this.name = s;
        }

        @Override
        public String toString() {
            // The leading tab separates the weekday from the date it is appended to in
            // getTodayDate.
            return '\t' + this.name;
        }
    }

    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(c.getTime());
        WeekDay weekDay;
        // Calendar numbers Sunday as 1 and Monday as 2, so the default branch is the Sunday case.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                weekDay = WeekDay.MON;
                break;
            case 3:
                weekDay = WeekDay.TUE;
                break;
            case 4:
                weekDay = WeekDay.WED;
                break;
            case 5:
                weekDay = WeekDay.THUR;
                break;
            case 6:
                weekDay = WeekDay.FRI;
                break;
            case 7:
                weekDay = WeekDay.SAT;
                break;
            default:
                weekDay = WeekDay.SUN;
        }

        return date + weekDay.toString();
    }

    public static String getFilterStart() {
        Calendar c = Calendar.getInstance();
        if (sDate != null) {
            c.setTime(sDate);
        }
        // Five hours before the anchor; getPickerFirstStart returns the same instant in
        // milliseconds.
        c.add(Calendar.HOUR_OF_DAY, -5);
        return new SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.getDefault()).format(c.getTime());
    }

    public static String getFilterEnd() {
        Calendar c = Calendar.getInstance();
        sDate = c.getTime();
        return new SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.getDefault()).format(sDate);
    }

    public static long getPickerFirstStart() {
        Calendar c = Calendar.getInstance();
        if (sDate != null) {
            c.setTime(sDate);
        }
        c.add(Calendar.HOUR_OF_DAY, -5);
        return c.getTimeInMillis();
    }

    public static long getPickerStart() {
        Calendar c = Calendar.getInstance();
        if (sDate != null) {
            c.setTime(sDate);
        }
        // Seven days before the anchor, e.g. an anchor of 10 March 14:00 gives 3 March 14:00.
        c.add(Calendar.DAY_OF_YEAR, -7);
        return c.getTimeInMillis();
    }

    public static long getPickerEnd() {
        Calendar c = Calendar.getInstance();
        if (sDate != null) {
            c.setTime(sDate);
        }
        return c.getTimeInMillis();
    }

    public static long getPickerStartStart(long startDate) {
        Calendar startCal = Calendar.getInstance();
        // Floor of 1 January 2020 at 00:00; seconds and milliseconds keep their current clock
        // values because this set overload leaves them unchanged.
        startCal.set(2020, Calendar.JANUARY, 1, 0, 0);
        Calendar lastCal = Calendar.getInstance();
        // A non-positive startDate means the current time is used.
        if (startDate > 0) {
            lastCal.setTimeInMillis(startDate);
        }
        lastCal.add(Calendar.DAY_OF_YEAR, -7);
        // Example: a startDate of 5 January 2020 minus 7 days is 29 December 2019, which is before
        // the floor, so the floor is returned.
        if (lastCal.before(startCal)) {
            return startCal.getTimeInMillis();
        } else {
            return lastCal.getTimeInMillis();
        }
    }

    public static long getPickerStartEnd(long startDate) {
        Calendar c = Calendar.getInstance();
        if (startDate > 0) {
            c.setTimeInMillis(startDate);
        }
        // One hour before the given start, or before now when startDate is not positive.
        c.add(Calendar.HOUR_OF_DAY, -1);
        return c.getTimeInMillis();
    }

    public static long getPickerEndStart(long currentDate) {
        Calendar endCal = Calendar.getInstance();
        if (sDate != null) {
            endCal.setTime(sDate);
        }

        Calendar nextCal = Calendar.getInstance();
        if (currentDate > 0) {
            nextCal.setTimeInMillis(currentDate);
        }
        nextCal.add(Calendar.HOUR_OF_DAY, 1);
        // Caps the result at the anchor, so any currentDate later than one hour before the anchor
        // yields the anchor itself.
        if (nextCal.after(endCal)) {
            return endCal.getTimeInMillis();
        } else {
            return nextCal.getTimeInMillis();
        }
    }

    public static long getPickerEndEnd(long currentDate) {
        Calendar endCal = Calendar.getInstance();
        if (sDate != null) {
            endCal.setTime(sDate);
        }

        Calendar nextCal = Calendar.getInstance();
        if (currentDate > 0) {
            nextCal.setTimeInMillis(currentDate);
        }
        // A week after currentDate, capped at the anchor the same way as in getPickerEndStart.
        nextCal.add(Calendar.DAY_OF_YEAR, 7);
        if (nextCal.after(endCal)) {
            return endCal.getTimeInMillis();
        } else {
            return nextCal.getTimeInMillis();
        }
    }

    public static String getFormatInfoDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
        try {
            Date d = format.parse(date);
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            // On unparseable input the trace is printed and the method falls through to return an
            // empty string; the two methods below behave the same way.
            e.printStackTrace();
        }
        return "";
    }

    public static String getWarnDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
        try {
            Date d = format.parse(date);
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChartDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
        try {
            Date d = format.parse(date);
            return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
