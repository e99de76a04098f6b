/*
 * Converts between dates, millisecond times and display strings. Shared static patterns format
 * full timestamps and plain dates, other methods build a SimpleDateFormat per call, and the
 * duration helpers pad each part to two digits. Parse and number failures are caught and give an
 * empty string or null instead of an exception.
 */
package com.lanmerio.ypbasemodule.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * Built once with the default locale when the class loads; formatDateTime uses this one and
     * formatDateOnly uses the next.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static String[] constellationNames = { "魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座" };

    public static String formatDateTime(final Date date) {
        return dateTimeFormat.format(date);
    }
    
    public static String formatMinuteSecond(final Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(date);
    }

    public static String formatDateFromMillisString(String timeMillis) {
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // A string that is not a whole number throws here, and the method returns an empty
            // string.
            long time = new Long(timeMillis);
            ret = sdf.format(new Date(time));
        } catch (Exception e) {
        }
        return ret;
    }

    public static String formatDotDate(final Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    public static String formatDate(final Date date, String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(date);
    }

    public static String formatDateOnly(final Date date) {
        return dateFormat.format(date);
    }

    /**
     * 格式化成时长 如 03:03
     */
    public static String formatDuration(long durationInMilliseconds) {
        String ft = "00:00";
        // Zero and negative durations both give "00:00". Minutes are not carried into hours, so
        // 6000000 ms gives "100:00".
        if (durationInMilliseconds <= 0) {
            return ft;
        }
        long minutes = (durationInMilliseconds / 1000) / 60;
        // Leftover milliseconds below one minute; rounded half-up to seconds below, so 59600 ms
        // gives "01:00".
        long seconds = durationInMilliseconds - minutes * 60 * 1000;
        // For example, 125400 ms leaves 5400 ms after two minutes, which rounds down to 5 s and
        // gives "02:05".
        if (seconds % 1000 >= 500) {
            seconds = seconds / 1000 + 1;
        } else {
            seconds = seconds / 1000;
        }
        // Rounding up can reach 60 s, which is carried into the minutes.
        if (seconds >= 60) {
            minutes += 1;
            seconds -= 60;
        }
        String Smin = (minutes < 10) ? ("0" + String.valueOf(minutes)) : String.valueOf(minutes);
        String Ssec = (seconds < 10) ? ("0" + String.valueOf(seconds)) : String.valueOf(seconds);
        ft = Smin + ":" + Ssec;
        return ft;
    }

    /**
     * 格式化毫秒时间
     */
    public static String formatMillis(long times, String formatString) {
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            ret = sdf.format(new Date(times));
        } catch (Exception e) {

        }
        return ret;
    }

    // 在start之后2秒内的时间归为start
    public static long clampTime(long time, long start) {
        // Both ends are exclusive: start + 1500 returns start, while start + 2000 and anything at
        // or before start come back unchanged.
        if (time > start && time < start + 2000) {
            return start;
        }
        return time;
    }

    public static String formatMinuteSecondLong(long msLong) {
        // Truncates instead of rounding: 125999 ms becomes 125 s and gives "02:05".
        int second = (int) (msLong / 1000);
        int minute = second / 60;
        int second2 = second - minute * 60;
        DecimalFormat myformat = new DecimalFormat("00");
        return myformat.format(minute) + ":" + myformat.format(second2);
    }

    public static String formatHourMinuteSecond(long msLong) {
        // Divides by 60 twice, so the argument is read as seconds: 3725 gives "01:02:05".
        int time = (int) (msLong / 60 / 60);
        int minute = (int) ((msLong - time * 60 * 60) / 60);
        int second = (int) (msLong - time * 60 * 60 - minute * 60);
        DecimalFormat myformat = new DecimalFormat("00");
        return myformat.format(time) + ":" + myformat.format(minute) + ":" + myformat.format(second);
    }

    /** 多少年以前的日期 */
    public static Calendar yearsAgo(int year) {
        Calendar c = Calendar.getInstance();
        // Only the year changes; month, day and time of day stay at the current moment.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - year);
        return c;
    }


    public static Calendar parseDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = null;
        try {
            Date date = format.parse(s);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            // On a parse failure cal stays null, and the caller receives null.
            ThrowableExtension.printStackTrace(e);
        }
        return cal;
    }
   
}
