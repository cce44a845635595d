/*
 * Unit tests of TimeUtil's helpers for times held as text: preset day ranges, parsing in a
 * pattern, spans between times, China time shown in the device zone, days until a service end,
 * paid years added to an end date, and the next notice time of the day. Expected values are built
 * with SimpleDateFormat in Locale.CHINA from Calendar.getInstance(), so they follow the device
 * clock and zone at run time. The zone test sets the default zone and restores it in finally, so
 * the other tests keep the device zone.
 */
package com.dorvoro.gps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtilTest {

    /**
     * A new SimpleDateFormat for each call, in the default zone.
     */
    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Adds whole days to now and keeps the time of day, so daysFromNow(3) at 10:15 gives the date
     * three days on at 10:15.
     */
    private static String daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar, "yyyy-MM-dd HH:mm:ss");
    }

    @Test
    public void presetRangesCoverWholeDays() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String today = format(Calendar.getInstance(), "yyyy-MM-dd");

        assertEquals(today + " 00:00:00", TimeUtil.getNowTimeForZero());
        // The days-before helpers take a count of days, 1 here for yesterday, and span midnight to
        // 23:59:59.
        assertEquals(format(yesterday, "yyyy-MM-dd") + " 00:00:00", TimeUtil.getBeforeDayTimeForZero(1));
        assertEquals(format(yesterday, "yyyy-MM-dd") + " 23:59:59", TimeUtil.getBeforeDayTimeForEnd(1));
        assertTrue(TimeUtil.getNowTime().matches(today + " \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void textTimesParseInTheirPattern() throws Exception {
        long millis = TimeUtil.getFormat().parse("2024-03-05 08:00:00").getTime();

        assertEquals(millis, TimeUtil.stringTolong("2024-03-05 08:00:00"));
        assertEquals(millis, TimeUtil.string2Millis("2024/03/05 08:00:00", "yyyy/MM/dd HH:mm:ss"));
        // stringTolong parses only the dash pattern, so a slash date yields -1 instead of
        // throwing.
        assertEquals(-1, TimeUtil.stringTolong("2024/03/05 08:00:00"));
        assertEquals(millis, TimeUtil.string2Date("2024-03-05 08:00:00").getTime());
        // A picker on an empty field starts from now.
        assertTrue(Math.abs(TimeUtil.string2Date("").getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void spansAndUnits() {
        // getTimeSpan returns the absolute span in the unit given: 49 hours with a day unit of
        // 86400000 ms gives 2, in either order.
        assertEquals(2, TimeUtil.getTimeSpan("2024-03-07 10:00:00", "2024-03-05 09:00:00", 86400000));
        assertEquals(2, TimeUtil.getTimeSpan("2024-03-05 09:00:00", "2024-03-07 10:00:00", 86400000));
        // formatTimeMillis takes a value and a unit code: 3 reads as hours, so 6 gives 21600000
        // ms, and 1 as seconds, so 90 gives 90000.
        assertEquals(6 * 3600_000L, TimeUtil.formatTimeMillis(6, 3));
        assertEquals(90_000L, TimeUtil.formatTimeMillis(90, 1));
        try {
            // An empty time cannot be parsed and has to raise IllegalArgumentException.
            TimeUtil.getTimeSpan("", "2024-03-05 09:00:00", 86400000);
            fail("no time must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void chinaTimeShowsInTheDeviceZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // China time is UTC+8, so with UTC as the default zone 08:00 becomes 00:00 of the same
            // day; a dash passes through unchanged.
            assertEquals("2024-03-05 00:00:00", TimeUtil.chinaToOtherTime("2024-03-05 08:00:00"));
            assertEquals("-", TimeUtil.chinaToOtherTime("-"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void serviceEndDateCountsWholeDaysAhead() {
        assertTrue(TimeUtil.toGreater(daysFromNow(3)));
        assertEquals(3, TimeUtil.getdifferDay(daysFromNow(3)));
        // getdifferDay also takes the date part alone, the first 10 characters, and still counts
        // 3.
        assertEquals(3, TimeUtil.getdifferDay(daysFromNow(3).substring(0, 10)));
        assertFalse(TimeUtil.toGreater(daysFromNow(-2)));
        assertEquals(-2, TimeUtil.getdifferDay(daysFromNow(-2)));
        // An empty end date counts as not later than now.
        assertFalse(TimeUtil.toGreater(""));
    }

    @Test
    public void paidYearsExtendTheEndDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        assertEquals("2026年03月05日", TimeUtil.lastYearTime("2024-03-05 10:00:00", 2, format));
        // One year after a leap day lands on the last day of February.
        assertEquals("2025年02月28日", TimeUtil.lastYearTime("2024-02-29", 1, format));
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // An empty start date counts from now.
        assertEquals(format.format(nextYear.getTime()), TimeUtil.lastYearTime("", 1, format));
    }

    @Test
    public void nearTimeIsTheNextNoticeOfTheDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -2);
        String twoHoursAgo = format(calendar, "HH:mm");
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        String hourAgo = format(calendar, "HH:mm");
        calendar.add(Calendar.HOUR_OF_DAY, 3);
        String inTwoHours = format(calendar, "HH:mm");
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        String inOneHour = format(calendar, "HH:mm");

        // Among today's times the earliest still to come is picked: the one an hour ahead, not the
        // one two hours ahead.
        assertEquals(inOneHour, TimeUtil.getNearTime(Arrays.asList(hourAgo, inTwoHours, inOneHour)));
        // All of today's have passed: the first one tomorrow.
        assertEquals(twoHoursAgo, TimeUtil.getNearTime(Arrays.asList(hourAgo, twoHoursAgo)));
        // An empty list has no next time and yields null.
        assertNull(TimeUtil.getNearTime(Arrays.<String>asList()));
    }
}
