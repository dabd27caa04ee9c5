/*
 * Checks the pure rules behind the personal-info screen under Robolectric. It covers how the
 * presenter sorts temperature readings into quarter-hour chart buckets for 24 hours and for 7
 * days, and which ids, flags and texts PersonalInfoEntity derives from server JSON. It also covers
 * which mobile numbers may be called, and the bounds and formats DateUtil gives the date pickers
 * and server times. Readings and people go through Gson as JSON text, the way a server answer
 * would. Times are set relative to the current clock, and chart labels are accepted against the
 * clock read both before and after the call.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelin.cryc.app.tm.entity.PersonalInfoEntity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.presenter.PersonalInfoPresenter;
import com.lorlelin.cryc.app.tm.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The rules that Personal info rests on: chart buckets, the person's ids, which numbers can be called, picker ranges. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoRulesTest {

    /**
     * Milliseconds per minute, hour and day; DAY is 86,400,000.
     */
    private static final long MIN = 60000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    /**
     * Formats in the default locale and time zone, so expected strings use the same clock as the
     * `now` they are derived from.
     */
    private static String at(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Readings as the server sends them: {minutes before now, temperature}. */
    private static List<WarnBean> readings(long now, double[][] rows) {
        // Builds the server's JSON by hand, so temperature and btutcTime reach WarnBean through
        // the same Gson mapping as a real answer.
        StringBuilder json = new StringBuilder("[");
        for (double[] r : rows) {
            // A comma goes before every element except the first, because the buffer holds only
            // "[" until then. The row {7, 36.9} becomes a temperature of 36.9 stamped 7 minutes
            // before now; fractional minutes are cut off by the cast to long.
            json.append(json.length() > 1 ? "," : "").append("{\"temperature\":").append(r[1])
                    .append(",\"btutcTime\":\"").append(at("yyyy-MM-dd HH:mm:ss", now - (long) (r[0] * MIN))).append("\"}");
        }
        // The anonymous TypeToken subclass keeps the generic List<WarnBean> type that Gson needs
        // to build the list elements.
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<WarnBean>>() {}.getType());
    }

    @Test
    public void chartBucketsHoldEachQuarterHoursHighestReading() {
        PersonalInfoPresenter presenter = new PersonalInfoPresenter();
        // `now` is read before the call and `after` after it, so a minute that turns over in
        // between doesn't break the label checks.
        long now = System.currentTimeMillis();
        // 24 h: 96 quarter-hours from now - 24 h; the newest bucket keeps the higher of two readings,
        // a reading older than 24 h and one of 0 leave their buckets at 0
        List<WarnBean> day = presenter.format24HData(readings(now, new double[][]{
                {7, 36.9}, {8, 37.6}, {24 * 60 - 22, 36.4}, {25 * 60, 38.5}, {120 + 7, 0}}));
        long after = System.currentTimeMillis();
        // 24 hours at four quarter-hours each gives 96 buckets.
        assertEquals(96, day.size());
        // The readings 7 and 8 minutes old share the newest quarter-hour, which holds the higher
        // 37.6, not 36.9 and not their sum.
        assertEquals(37.6f, day.get(95).getTmp(), 0.001f);
        // A reading 1418 minutes old lies 22 minutes after the window's start; 22 / 15 rounds down
        // to bucket 1.
        assertEquals(36.4f, day.get(1).getTmp(), 0.001f);
        float sum = 0;
        for (WarnBean w : day) {
            sum += w.getTmp();
        }
        // Only the two in-range readings add up, so the 25-hour-old 38.5 is dropped and the 0
        // reading changes nothing.
        assertEquals(37.6f + 36.4f, sum, 0.01f);
        // The first bucket is labelled with the HH:mm of 24 hours ago; the actual label is the
        // failure message.
        assertTrue(day.get(0).getDataTime(), day.get(0).getDataTime().equals(at("HH:mm", now - DAY))
                || day.get(0).getDataTime().equals(at("HH:mm", after - DAY)));
        // The last bucket is labelled with its own start, 15 minutes before now.
        assertTrue(day.get(95).getDataTime().equals(at("HH:mm", now - 15 * MIN))
                || day.get(95).getDataTime().equals(at("HH:mm", after - 15 * MIN)));

        // 7 days: 672 quarter-hours labelled by date
        List<WarnBean> week = presenter.format7Data(readings(now, new double[][]{{3 * 24 * 60 + 7, 37.9}, {8 * 24 * 60, 38.0}}));
        assertEquals(96 * 7, week.size());
        // The window starts 10080 minutes back and the reading is 4327 minutes old, so its offset
        // is 5753 minutes; 5753 / 15 = 383.5, which falls in bucket 383. The 8-day-old reading
        // lies outside the window.
        assertEquals(37.9f, week.get(383).getTmp(), 0.001f);
        sum = 0;
        for (WarnBean w : week) {
            sum += w.getTmp();
        }
        assertEquals(37.9f, sum, 0.01f);
        // Buckets in the week chart carry MM月dd日 date labels instead of times.
        assertEquals(at("MM月dd日", now - 3 * DAY - 7 * MIN), week.get(383).getDataTime());

        // no readings: empty buckets all the same
        assertEquals(96, presenter.format24HData(readings(now, new double[0][])).size());
        // With no readings, both charts still return every bucket.
        assertEquals(96 * 7, presenter.format7Data(readings(now, new double[0][])).size());
    }

    private static PersonalInfoEntity person(String json) {
        return new Gson().fromJson(json, PersonalInfoEntity.class);
    }

    @Test
    public void idsCountAsRecordsOnlyAboveZero() {
        // Only the positive sosCollectId counts as a record; warningCollectId 0 and alarmCollectId
        // -1 both read as absent.
        PersonalInfoEntity sos = person("{\"userId\":101,\"gender\":1,\"temperature\":0,\"userCollect\":"
                + "{\"sosCollectId\":101003,\"warningCollectId\":0,\"alarmCollectId\":-1,\"alarmId\":6,\"sosNum\":1}}");
        assertTrue(sos.hasSos());
        assertFalse(sos.hasPre() || sos.hasTmp() || sos.canToWarn());
        assertEquals("101003", sos.getSosCollectId());
        assertEquals("", sos.getPreCollectId());
        assertEquals("", sos.getTmpCollectId());
        // alarmId comes back as text; the next person, whose userCollect omits it, gets "0", while
        // one with no userCollect at all gets "".
        assertEquals("6", sos.getAlarmId());
        // A temperature of 0 shows as "", and gender 1 is not a boy here.
        assertEquals("", sos.getTemperature());
        assertFalse(sos.isBoy());

        PersonalInfoEntity warn = person("{\"gender\":0,\"temperature\":37.5,\"userCollect\":"
                + "{\"warningCollectId\":102002,\"alarmCollectId\":102003}}");
        // canToWarn holds with both warning ids positive and no SOS, and it failed above for an
        // SOS alone.
        assertTrue(warn.canToWarn() && warn.hasPre() && warn.hasTmp() && !warn.hasSos());
        assertEquals("102002", warn.getPreCollectId());
        assertEquals("102003", warn.getTmpCollectId());
        assertEquals("", warn.getSosCollectId());
        assertEquals("0", warn.getAlarmId());
        // A nonzero temperature gets the ℃ suffix.
        assertEquals("37.5℃", warn.getTemperature());
        assertTrue(warn.isBoy());

        // Without a userCollect object every flag is false and every id is "".
        PersonalInfoEntity none = person("{}");
        assertFalse(none.hasSos() || none.hasPre() || none.hasTmp());
        assertEquals("", none.getSosCollectId() + none.getPreCollectId() + none.getTmpCollectId() + none.getAlarmId());
    }

    @Test
    public void canCallOnlyMobileNumbers() {
        // Accepted: 11 digits starting 13, 145, 147, 159, 180 or 199.
        for (String ok : new String[]{"13800001002", "14512345678", "14712345678", "15912345678", "18012345678", "19912345678"}) {
            assertTrue(ok, person("{\"mobile\":\"" + ok + "\"}").canCall());
        }
        // Rejected: empty, the prefixes 146, 120, 170 and 184, a trailing letter, 10 or 12 digits,
        // a country-code prefix and a landline.
        for (String no : new String[]{"", "14612345678", "15412345678x", "1380000100", "138000010021", "12012345678",
                "17012345678", "18412345678", "+8613800001002", "010-12345678"}) {
            assertFalse(no, person("{\"mobile\":\"" + no + "\"}").canCall());
        }
        // A missing mobile field is refused rather than throwing.
        assertFalse(person("{}").canCall());
    }

    @Test
    public void pickerRangesBoundEachOtherUpToNow() {
        String end = DateUtil.getFilterEnd();
        long now = DateUtil.getPickerEnd();
        // The filter end is the picker end written to the hour.
        assertEquals(at("yyyy年MM月dd日 HH时", now), end);
        assertEquals(at("yyyy年MM月dd日 HH时", now - 5 * HOUR), DateUtil.getFilterStart());
        assertEquals(now - 5 * HOUR, DateUtil.getPickerFirstStart());
        // The default range starts 5 hours back, and the earliest selectable start lies 7 days
        // back.
        assertEquals(now - 7 * DAY, DateUtil.getPickerStart());

        // the start picker ends an hour before the end and begins a week before it
        long e = now - 2 * DAY;
        // With the end 2 days back, the start picker runs from 9 days back to 2 days 1 hour back.
        assertEquals(e - HOUR, DateUtil.getPickerStartEnd(e));
        assertEquals(e - 7 * DAY, DateUtil.getPickerStartStart(e));
        // the end picker begins an hour after the start and ends a week after it, never after now
        long s = now - 10 * DAY;
        // A start 10 days back lets the end run to 3 days back, which is still before now and so
        // not clamped.
        assertEquals(s + HOUR, DateUtil.getPickerEndStart(s));
        assertEquals(s + 7 * DAY, DateUtil.getPickerEndEnd(s));
        s = now - 30 * MIN;
        // A start 30 minutes ago plus one hour would pass now, so both end bounds clamp to now.
        assertEquals(now, DateUtil.getPickerEndStart(s));
        assertEquals(now, DateUtil.getPickerEndEnd(s));
        // 2 days back plus 7 days would be 5 days ahead, so it clamps to now.
        assertEquals(now, DateUtil.getPickerEndEnd(now - 2 * DAY));
    }

    @Test
    public void formatsServerTimes() {
        // Seconds are dropped in all three formats.
        assertEquals("2021年03月05日 08:09", DateUtil.getFormatInfoDate("2021-03-05 08:09:59"));
        assertEquals("03月05日 08:09", DateUtil.getWarnDate("2021-03-05 08:09:10"));
        assertEquals("12月31日", DateUtil.getChartDate("2021-12-31 23:59:10"));
        // Text that doesn't match yyyy-MM-dd HH:mm:ss gives "" instead of an exception.
        assertEquals("", DateUtil.getFormatInfoDate("05.03.2021"));
        assertEquals("", DateUtil.getWarnDate(""));
        assertEquals("", DateUtil.getChartDate("yesterday"));
    }
}
