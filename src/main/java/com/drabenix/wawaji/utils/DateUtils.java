/*
 * Converts server timestamps and durations into short Chinese display strings and answers
 * time-window questions. ISO strings are parsed as GMT in the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. A parse failure leaves the value at 0, and the callers treat 0 as
 * an unknown time. Numeric values below 10^12 are treated as seconds and multiplied by 1000. The
 * relative formatters share one bucketing scheme built on the millisecond constants at the end of
 * the class. These are: under a minute, minutes up to 50, "1 hour" from 50 to 90 minutes, whole
 * hours below a day, then whole days.
 */
package com.drabenix.wawaji.utils;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Returns elapsed time without a suffix. Examples: 30 s gives "1分钟", 49 min gives "49分钟", 70
     * min gives "1小时", 150 min gives 2 hours, and 30 h gives 1 day.
     */
    public static String formatTimeAgo(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long timestamp = 0;
        try {
            Date date = sdf.parse(dateString);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }
        long now = System.currentTimeMillis();

        // Future times and unparsable input, where the timestamp is 0, fall back to the smallest
        // bucket.
        if (timestamp > now || timestamp <= 0) {
            return "1分钟";
        }

        // calculate difference in millisecond
        long diff = now - timestamp;

        if (diff < MINUTE_MILLIS) {
            return "1分钟";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "分钟";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1小时";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + "小时";
        } else {
            return diff / DAY_MILLIS + "天";
        }
    }

    /**
     * Same buckets as formatTimeAgo applied directly to a millisecond duration; zero and negative
     * durations give "1分钟".
     */
    public static String formatDurationShort(long duration) {
        if (duration < MINUTE_MILLIS) {
            return "1分钟";
        } else if (duration < 50 * MINUTE_MILLIS) {
            return duration / MINUTE_MILLIS + "分钟";
        } else if (duration < 90 * MINUTE_MILLIS) {
            return "1小时";
        } else if (duration < 24 * HOUR_MILLIS) {
            return duration / HOUR_MILLIS + "小时";
        } else {
            return duration / DAY_MILLIS + "天";
        }
    }

    /**
     * Counts down to a future timestamp; any time already passed gives "1分钟".
     */
    public static String formatTimeUntil(long timestamp) {

        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }
        // adjust for current timezone
        Calendar calendar = Calendar.getInstance();
        int currentTZoffset = -calendar.get(Calendar.ZONE_OFFSET);
        calendar.add(Calendar.MILLISECOND, currentTZoffset);
        long current = System.currentTimeMillis();
        if (timestamp < current) {
            return "1分钟";
        }
        // calculate difference in millisecond
        long diff = timestamp - current;

        if (diff < MINUTE_MILLIS) {
            return "1分钟";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "分钟";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1小时";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + "小时";
        } else {
            return diff / DAY_MILLIS + "天";
        }
    }

    /**
     * Like formatTimeAgo but phrased as "ago". 24–48 h gives "昨天", 48–72 h gives "前天", and 72 h or
     * more gives whole days, e.g. "3天前".
     */
    public static String formatTimeAgoFriendly(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long timestamp = 0;
        try {
            Date date = sdf.parse(dateString);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }
        long now = System.currentTimeMillis();

        if (timestamp > now || timestamp <= 0) {
            return "刚刚";
        }

        // calculate difference in millisecond
        long diff = now - timestamp;

        if (diff < MINUTE_MILLIS) {
            return "刚刚";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + "分钟前";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1小时前";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + "小时前";
        } else if (diff < 2 * DAY_MILLIS) {
            return "昨天";
        } else if (diff < 3 * DAY_MILLIS) {
            return "前天";
        } else {
            return diff / DAY_MILLIS + "天前";
        }
    }

    /**
     * Milliseconds elapsed since the ISO time, or 0 when the time is in the future or cannot be
     * parsed.
     */
    public static long millisSince(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long timestamp = 0;
        try {
            Date date = sdf.parse(dateString);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }
        long now = System.currentTimeMillis();
    
        if (timestamp > now || timestamp <= 0) {
            return 0;
        } else {
            return now - timestamp;
        }
    }

    /**
     * Checks the current time against an hour:minute window on today's date, with bounds
     * inclusive. Both bounds keep the current seconds because they are copied from now.
     */
    public static boolean isNowBetween(int startHour, int startMinute, int endHour, int endMinute) {
        long currentTime = System.currentTimeMillis();
        Time time = new Time();
        time.set(currentTime);
        Time _start = new Time();
        _start.set(currentTime);
        _start.hour = startHour;
        _start.minute = startMinute;
        Time _end = new Time();
        _end.set(currentTime);
        _end.hour = endHour;
        _end.minute = endMinute;
        boolean result;
        // A start not before the end means the window crosses midnight, e.g. 22:00–06:00. The time
        // is in the window if it falls between yesterday 22:00 and today 06:00, or at or after
        // today 22:00. For that window, 03:00 matches the first test, 23:30 matches the second,
        // and 12:00 matches neither.
        if (!_start.before(_end)) {
            _start.set(_start.toMillis(true) - DAY_MILLIS);
            result = !(time.before(_start) || time.after(_end));
            _end = new Time();
            _end.set(_start.toMillis(true) + DAY_MILLIS);
            result |= !time.before(_end);
        } else {
            result = !(time.before(_start) || time.after(_end));
        }
        return result;
    }

    /**
     * Returns epoch milliseconds for an ISO string, or 0 when it cannot be parsed.
     */
    public static long parseIsoToMillis(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long timestamp = 0;
        try {
            Date date = sdf.parse(dateString);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }
    
        return timestamp;
    }

    /**
     * True when more than exactly 24 hours have elapsed. Unparsable input gives timestamp 0, so
     * the difference is the whole current epoch time and the result is true.
     */
    public static boolean isOlderThanOneDay(String dateString) {

        long timestamp = parseIsoToMillis(dateString);
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }

        // adjust for current timezone
        Calendar calendar = Calendar.getInstance();
        int currentTZoffset = -calendar.get(Calendar.ZONE_OFFSET);
        calendar.add(Calendar.MILLISECOND, currentTZoffset);
        long current = System.currentTimeMillis();
        // calculate difference in millisecond
        long diff = current - timestamp;

        if (diff > 24*HOUR_MILLIS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same 24-hour test measured against the given time instead of now; time is unboxed, so it
     * must not be null.
     */
    public static boolean isMoreThanOneDayBefore(String dateString, Long time) {

        long timestamp = parseIsoToMillis(dateString);
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }

        // adjust for current timezone
        Calendar calendar = Calendar.getInstance();
        int currentTZoffset = -calendar.get(Calendar.ZONE_OFFSET);
        calendar.add(Calendar.MILLISECOND, currentTZoffset);
        // calculate difference in millisecond
        long diff = time - timestamp;

        return diff > 24 * HOUR_MILLIS;
    }

    /**
     * Compares calendar fields in the default time zone rather than elapsed milliseconds. At
     * exactly 18 years apart, the birthday month decides, and in the same month the day of month
     * decides. A day difference of 0 counts as adult and -1 does not.
     */
    public static boolean isAdult(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        Calendar now = Calendar.getInstance();
        int yearDiff = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        int monthDiff = now.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
        int dayDiff = now.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
        if (yearDiff < 18) {
            return false;
        } else if (yearDiff > 18) {
            return true;
        } else if (monthDiff > 0) {
            return true;
        } else if (monthDiff < 0) {
            return false;
        } else if (dayDiff >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares year, month and day of month in the default time zone.
     */
    public static boolean isSameDay(long time) {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(time));
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        return (date.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) &&
                date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) &&
                date.get(Calendar.MONTH) == today.get(Calendar.MONTH);
    }

    public static boolean isSameYear(long time) {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(time));
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR);
    }


    /**
     * Drops the parts shared with now: same day gives "HH:mm", same year gives "MM-dd HH:mm", and
     * otherwise the full date with the year.
     */
    public static String formatDateSmart(long time) {
        Date date = new Date(time);
        String format;
        if (isSameDay(time)) {
            format = "HH:mm";
        } else if (isSameYear(time)) {
            format = "MM-dd HH:mm";
        } else {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Milliseconds left until 24 hours after the ISO time. For a time 6 hours ago this is 18 h =
     * 64,800,000. The result goes negative once a full day has passed.
     */
    public static long remainingDayMillis(String dateString) {
        long timestamp = parseIsoToMillis(dateString);
        // if timestamp in seconds then format it to milliseconds
        if (timestamp < 1000000000000L) {
            timestamp *= 1000;
        }

        // adjust for current timezone
        Calendar calendar = Calendar.getInstance();
        int currentTZoffset = -calendar.get(Calendar.ZONE_OFFSET);
        calendar.add(Calendar.MILLISECOND, currentTZoffset);
        long current = System.currentTimeMillis();
        // calculate difference in millisecond
        long diff = current - timestamp;

        return DAY_MILLIS - diff;
    }

    /**
     * Whole seconds split into minutes and seconds, with partial seconds truncated: 125,000 ms
     * gives "2分5秒" and 59,999 ms gives "59秒".
     */
    public static String formatMinutesSeconds(long timeMillis) {
        long seconds = timeMillis/1000;

        StringBuilder sb = new StringBuilder();

        if (seconds >= 60) {
            long minutes = seconds/60;
            seconds = seconds%60;
            sb.append(minutes).append("分");
        }

        sb.append(seconds).append("秒");

        return sb.toString();
    }

    /**
     * Reparses the GMT ISO string and formats it in the device's default time zone; returns null
     * if parsing fails.
     */
    public static String formatIsoToDateTime(String isoTime) {
        // change to date time
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = sdf.parse(isoTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Derived durations: 1,000 ms per second, 60,000 per minute, 3,600,000 per hour and 86,400,000
     * per day.
     */
    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
}
