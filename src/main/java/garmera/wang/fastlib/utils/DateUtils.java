/*
 * Formats and reads dates with a new SimpleDateFormat created on each call, so no formatter is
 * shared between calls. Results follow the device's default time zone.
 */
package garmera.wang.fastlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Day of the week of a "yyyy-MM-dd..." date, e.g. "星期一"; "" when it can't be read.
     */
    public static String getWeek(String date) {
        try {
            // parse stops after the day field, so any text following the date part is ignored.
            // Only ParseException is mapped to "".
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            // Example: a Monday gives DAY_OF_WEEK 2, which is index 1 in WEEKS, so the method
            // returns 星期一.
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * "yyyyMMddHHmmss", used in file names.
     */
    public static String formatDateString(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDateYear(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
