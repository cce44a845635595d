package com.dorvoro.gps.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the app shows and sends them, "yyyy-MM-dd HH:mm:ss" (e.g. "2024-03-05 08:00:00"),
 * and the ranges the time pickers start from.
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * The server's times are China time.
     */
    private static final String CHINA_TIME_ZONE = "Asia/Shanghai";

    private TimeUtil() {
    }

    /**
     * A new formatter for PATTERN (SimpleDateFormat is not thread-safe, so none is shared).
     */
    public static SimpleDateFormat getFormat() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA);
    }

    public static String getNowTime() {
        return getFormat().format(new Date());
    }

    /**
     * Today at 00:00:00.
     */
    public static String getNowTimeForZero() {
        return getBeforeDayTimeForZero(0);
    }

    /**
     * The day that many days before today, at 00:00:00: 0 today, 1 yesterday, 2 the day before.
     */
    public static String getBeforeDayTimeForZero(int day) {
        return getFormat().format(beforeDay(day, 0, 0, 0).getTime());
    }

    /**
     * The day that many days before today, at 23:59:59.
     */
    public static String getBeforeDayTimeForEnd(int day) {
        return getFormat().format(beforeDay(day, 23, 59, 59).getTime());
    }

    private static Calendar beforeDay(int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The time as a date, for a picker to start from; now when the text is empty or no time.
     */
    public static Date string2Date(String time) {
        try {
            return parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Milliseconds of a PATTERN time, -1 when the text is no such time.
     */
    public static long stringTolong(String time) {
        return string2Millis(time, PATTERN);
    }

    /**
     * Milliseconds of a time in the given pattern, e.g. "yyyy/MM/dd HH:mm:ss"; -1 when the text
     * doesn't match.
     */
    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The span between two PATTERN times in the unit given in milliseconds, whole units rounded
     * down, whichever comes first: e.g. 86400000 gives days. Throws IllegalArgumentException when
     * either text is no time.
     */
    public static long getTimeSpan(String time1, String time2, int unit) {
        try {
            return Math.abs(parse(time1).getTime() - parse(time2).getTime()) / unit;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * count of a unit in milliseconds; type is the unit: 0 ms, 1 seconds, 2 minutes, 3 hours,
     * 4 days. E.g. (6, 3) gives six hours.
     */
    public static long formatTimeMillis(int count, int type) {
        switch (type) {
            case 0:
                return count;
            case 1:
                return count * 1000L;
            case 2:
                return count * 60_000L;
            case 3:
                return count * 3_600_000L;
            case 4:
                return count * 86_400_000L;
            default:
                throw new IllegalArgumentException("Unknown time unit " + type);
        }
    }

    /**
     * A China time from the server (PATTERN) in the device's time zone, e.g. "2024-03-05
     * 08:00:00" is "2024-03-05 01:00:00" in Paris in winter. Text that is no time comes back as is.
     */
    public static String chinaToOtherTime(String time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat china = getFormat();
        china.setTimeZone(TimeZone.getTimeZone(CHINA_TIME_ZONE));
        try {
            return getFormat().format(china.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Whether the time (PATTERN or "yyyy-MM-dd") is later than now; false when it is no time.
     */
    public static boolean toGreater(String time) {
        try {
            return parse(time).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Days from today to the date of the time (PATTERN or "yyyy-MM-dd"), counted by calendar
     * dates: tomorrow at any hour is 1, a past date negative. 0 when it is no time.
     */
    public static long getdifferDay(String time) {
        try {
            Calendar end = Calendar.getInstance();
            end.setTime(parse(time));
            return Math.round((noon(end) - noon(Calendar.getInstance())) / 86_400_000d);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Noon of the calendar's date: hours don't count, and a daylight-saving day still rounds to
     * one.
     */
    private static long noon(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The time (PATTERN or "yyyy-MM-dd") moved that many years on, in the given format: the end
     * of a service after paying for the years. Without a time, the years count from now.
     */
    public static String lastYearTime(String time, int years, SimpleDateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(string2Date(time));
        calendar.add(Calendar.YEAR, years);
        return format.format(calendar.getTime());
    }

    /**
     * The next of the daily notice times ("HH:mm") from now on, or the first one tomorrow when all
     * of today's have passed, e.g. at 09:30 ["08:00", "12:00", "18:00"] gives "12:00". Null for
     * an empty list.
     */
    public static String getNearTime(List<String> times) {
        if (times == null || times.isEmpty()) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        String next = null;
        int nextWait = Integer.MAX_VALUE;
        for (String time : times) {
            String[] parts = time.split(":");
            int minutes = Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
            // Minutes to wait, a passed time waiting until tomorrow.
            int wait = (minutes - nowMinutes + 24 * 60) % (24 * 60);
            if (wait < nextWait) {
                nextWait = wait;
                next = time;
            }
        }
        return next;
    }

    /**
     * PATTERN first, then a date alone.
     */
    private static Date parse(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("No time", 0);
        }
        try {
            return getFormat().parse(time);
        } catch (ParseException e) {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(time);
        }
    }
}
