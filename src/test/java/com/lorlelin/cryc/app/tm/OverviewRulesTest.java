/*
 * Checks, from JSON shaped like the server's answers, the entity rules that the overview and group
 * info display. WarnBean turns minutes into a relative-time text and a day count, reformats alarm
 * times, tests whether a reading time falls strictly inside a range, and falls back to a default
 * position. MarkerWarn.getCenterPoint gives the centre of markers as a mean on the sphere rather
 * than a mean of degrees. Plain Gson is used, without the app's type adapter factory.
 */
package com.lorlelin.cryc.app.tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.model.MarkerWarn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

/** The rules that the overview and group info rest on, read from server-shaped JSON. */
@RunWith(RobolectricTestRunner.class)
public class OverviewRulesTest {

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Returns the relative-time text and the day-count text joined by "/", for a bean holding only
     * the given pastTime in minutes.
     */
    private static String pastTime(int minutes) {
        WarnBean bean = json("{pastTime:" + minutes + "}", WarnBean.class);
        return bean.getPastTime() + "/" + bean.getPastLastTime();
    }

    /**
     * clear() zeroes the milliseconds as well, so each bound falls exactly on the given second of
     * the same day as the reading below.
     */
    private static Calendar at(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 5, hour, minute, second);
        return c;
    }

    @Test
    public void warnBeanTimes() {
        // 0 minutes gives "just now". Below 60 the text counts minutes, from 60 it counts hours,
        // and from 1440 it counts days. 1439 minutes is 23 h 59 min and shows 23 hours, so the
        // count is truncated.
        assertEquals("刚刚/1天", pastTime(0));
        assertEquals("1分钟前/1天", pastTime(1));
        assertEquals("59分钟前/1天", pastTime(59));
        assertEquals("1小时前/1天", pastTime(60));
        assertEquals("23小时前/1天", pastTime(1439));
        // The day count is at least 1: 1440 minutes gives 1 day, 2880 gives 2 days.
        assertEquals("1天前/1天", pastTime(1440));
        assertEquals("2天前/2天", pastTime(2880));

        // The seconds are dropped in the new format, and a time that does not parse gives an empty
        // text.
        assertEquals("03月05日 08:07", json("{alarmTime:'2024-03-05 08:07:59'}", WarnBean.class).getAlarmTime());
        assertEquals("", json("{alarmTime:'08:07'}", WarnBean.class).getAlarmTime());

        // A reading belongs to a range by its seconds too; both ends are outside.
        WarnBean reading = json("{btutcTime:'2024-03-05 10:00:30'}", WarnBean.class);
        assertTrue(reading.isIn(at(10, 0, 10), at(10, 0, 50)));
        assertFalse(reading.isIn(at(10, 0, 40), at(10, 1, 0)));
        // A reading equal to the start is outside the range, and the next line shows the same for
        // the end.
        assertFalse(reading.isIn(at(10, 0, 30), at(10, 1, 0)));
        assertFalse(reading.isIn(at(9, 0, 0), at(10, 0, 30)));
        // A time without a date does not parse, and isIn is then false even for a range spanning
        // the day.
        assertFalse(json("{btutcTime:'10:00'}", WarnBean.class).isIn(at(0, 0, 0), at(23, 0, 0)));
    }

    @Test
    public void warnBeanPositionsFallBackToTheDefaultPointWhenMissingOrZero() {
        // Both an empty latitude and a longitude of "0" fall back to the default point.
        WarnBean missing = json("{lat:'', lon:'0'}", WarnBean.class);
        assertEquals(39.9, missing.getLatitude(), 0);
        assertEquals(116.38, missing.getLongitude(), 0);
        // Surrounding spaces are trimmed before the number is parsed.
        WarnBean padded = json("{lat:' 30.25 ', lon:'120.5'}", WarnBean.class);
        assertEquals(30.25, padded.getPosition().latitude, 0);
        assertEquals(120.5, padded.getPosition().longitude, 0);
        assertEquals(39.9, json("{}", WarnBean.class).getPosition().latitude, 0);
    }

    /**
     * Reads the arguments as latitude and longitude pairs. An odd final value is ignored, because
     * the count is halved with integer division.
     */
    private static LatLng centre(double... latLng) {
        MarkerWarn[] points = new MarkerWarn[latLng.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new MarkerWarn(new LatLng(latLng[2 * i], latLng[2 * i + 1]), 1, null);
        }
        return MarkerWarn.getCenterPoint(Arrays.asList(points));
    }

    @Test
    public void centreOfMarkersIsTheMeanOnTheSphere() {
        LatLng one = centre(39.9, 116.4);
        assertEquals(39.9, one.latitude, 1e-9);
        assertEquals(116.4, one.longitude, 1e-9);
        // Two points on the equator, 10° apart, centre on the equator at 15°.
        LatLng equator = centre(0, 10, 0, 20);
        assertEquals(0, equator.latitude, 1e-9);
        assertEquals(15, equator.longitude, 1e-9);
        LatLng meridian = centre(10, 0, -10, 0);
        assertEquals(0, meridian.latitude, 1e-9);
        assertEquals(0, meridian.longitude, 1e-9);
        // Across the 180° meridian the centre lies on it, not at 0°.
        assertEquals(180, Math.abs(centre(0, 179, 0, -179).longitude), 1e-9);
        // Away from the equator the mean on the sphere lies north of the mean of the degrees.
        assertTrue(centre(60, 0, 60, 90).latitude > 60);
    }
}
