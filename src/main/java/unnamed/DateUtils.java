/*
 * Date helpers that build a fresh SimpleDateFormat on every call, with the default locale and time
 * zone, so no formatter is shared between threads. Text is parsed through parseDate, which turns
 * empty or unparsable input into null, and parseMillis maps that null to 0. The comparison and
 * difference methods build on those two. Several public methods are aliases that forward to
 * another one unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具（SimpleDateFormat，默认时区）
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static SimpleDateFormat sdf(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** 当前时间按 pattern 格式化 */
    public static String getCurrentTime(String pattern) {
        return sdf(pattern).format(new Date());
    }

    public static String format(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String formatNow(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String getFormat(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String createFormat(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return getCurrentTime(pattern);
    }

    /** 秒级时间戳格式化 */
    public static String formatTimestamp(long epochSeconds, String pattern) {
        // Seconds are scaled to milliseconds: for example, 5 becomes 5000.
        return formatMillis(epochSeconds * 1000L, pattern);
    }

    /** 毫秒时间戳格式化 */
    public static String formatMillis(long millis, String pattern) {
        return sdf(pattern).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** 时间字符串按 pattern 输出；纯数字按毫秒时间戳处理，解析失败原样返回 */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // A string made only of digits, such as "12345", is read as epoch milliseconds and is
        // never parsed with pattern. A digit string too long for a long makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtils.isDigitsOnly(time)) {
            return formatMillis(Long.parseLong(time), pattern);
        }
        Date date = parseDate(time, pattern);
        // Text that fails to parse is returned as given, not as an empty string.
        return date == null ? time : sdf(pattern).format(date);
    }

    /** 解析失败返回 0 */
    public static long parseMillis(String time, String pattern) {
        Date date = parseDate(time, pattern);
        // Because failure maps to 0, a bad string behaves as the epoch start in compareTime and
        // getTimeDifference.
        return date == null ? 0 : date.getTime();
    }

    /** 解析失败返回 null */
    public static Date parseDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and parses from the start of the text, so
            // out-of-range fields roll over and trailing characters are ignored.
            return sdf(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** a 早于 b 返回负数，相同返回 0，晚于返回正数 */
    public static int compareTime(String a, String b, String pattern) {
        // An unparsable side counts as 0, so it sorts as the earliest time.
        return Long.compare(parseMillis(a, pattern), parseMillis(b, pattern));
    }

    public static int compareDate(String a, String b, String pattern) {
        return compareTime(a, b, pattern);
    }

    /**
     * Truncates to local midnight of the same day, so any two times on one calendar day map to the
     * same value.
     */
    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 相差的自然天数 a-b（0 今天，1 昨天） */
    public static long getDayDiff(String a, String b, String pattern) {
        // Counts calendar days, not 24-hour spans: for example, a at 00:10 and b at 23:50 the
        // previous day give 1, though they are only 20 minutes apart.
        Date da = parseDate(a, pattern);
        Date db = parseDate(b, pattern);
        if (da == null || db == null) {
            return -1;
        }
        // 夏令时误差用四舍五入抵消
        return Math.round((dayStart(da) - dayStart(db)) / 86400000d);
    }

    public static long getDayDifference(String a, String b, String pattern) {
        return getDayDiff(a, b, pattern);
    }

    /** 相差的月数 a-b（0 本月） */
    public static int monthDiff(String a, String b, String pattern) {
        Date da = parseDate(a, pattern);
        Date db = parseDate(b, pattern);
        if (da == null || db == null) {
            return -1;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(da);
        Calendar cb = Calendar.getInstance();
        cb.setTime(db);
        // Compares year and month only and ignores the day. Calendar.MONTH is zero-based, so
        // January of year Y+1 against December of year Y gives 1*12 + 0 - 11 = 1.
        return (ca.get(Calendar.YEAR) - cb.get(Calendar.YEAR)) * 12
                + ca.get(Calendar.MONTH) - cb.get(Calendar.MONTH);
    }

    /** from 到 to 的剩余时间，如 "2天3小时5分" */
    public static String getTimeDifference(String from, String to, String pattern) {
        // An unparsable from or to counts as 0, and a negative span is clamped to 0, so the
        // shortest result is "0分".
        long diff = parseMillis(to, pattern) - parseMillis(from, pattern);
        if (diff < 0) {
            diff = 0;
        }
        // Whole minutes only, with seconds dropped. For example, 93784000 ms is 1563 minutes,
        // which splits into 1563/1440 = 1 day, 1563/60%24 = 2 hours and 1563%60 = 3 minutes,
        // giving "1天2小时3分".
        long minutes = diff / 60000L;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Hours are printed whenever days are, even as zero, so exactly one day gives "1天0小时0分".
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(mins).append("分");
        return sb.toString();
    }

    public static boolean isToday(String time, String pattern) {
        Date date = parseDate(time, pattern);
        // Compares local midnights, so any time on the current calendar day matches, and a parse
        // failure gives false.
        return date != null && dayStart(date) == dayStart(new Date());
    }
}
