/*
 * Compares a "yyyy-MM-dd HH:mm:ss" timestamp string with the current time, parsed in the device's
 * default time zone, and formats a millisecond count as hours, minutes and seconds. Each method
 * builds its own SimpleDateFormat per call.
 */
package com.obreto.sszp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {
    /**
     * 求时间差
     *
     * @param endDate 传进来的时间， yyyy-MM-dd HH:mm:ss格式
     * @return 返回的是时间差，单位是毫秒
     */
    public static Long getRemainLong(String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime;
        // Stays null when parsing fails, so callers get null rather than 0 and must check before
        // unboxing.
        Long dayNumLong = null;
        try {
            endTime = sdf.parse(endDate);
            dayNumLong = endTime.getTime() - new Date().getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayNumLong;
    }

    /**
     * 求时间差
     *
     * @param endDate 传进来的时间， yyyy-MM-dd HH:mm:ss格式
     * @return 小于等于24小时返回true，大于24小时返回false
     */

    public static boolean getDatePoor(String endDate) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date after = sdf.parse(endDate);
        long diff = after.getTime() - new Date().getTime();
        // Milliseconds to hours: a diff of 90,000,000 ms gives 25.0 and returns false. A time
        // already past gives a negative value and returns true.
        double diffDouble = diff * 1.0 / 1000 / 3600;
        if (diffDouble <= 24) {
            return true;
        } else {
            return false;

        }
    }


    public static String formatCountdownTime(long count) {
        //时间格式化为倒计时
        SimpleDateFormat formatter = new SimpleDateFormat("HH时mm分ss秒");
        // Formatting in GMT makes the count read as time since the epoch: 3,661,000 ms gives
        // "01时01分01秒". HH is hour of day, so 24 hours or more wraps back to 00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(count);
    }

    public static int getBetweenDay(String endDate) {
        int days = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long endDateLong = null;
        try {
            endDateLong = sf.parse(endDate).getTime();
            Long nowMillis = new Date().getTime();

            Long betweeen = endDateLong - nowMillis;
            // Integer division truncates toward zero, so 36 hours ahead gives 1 and 20 hours gives
            // 0. Past times give 0 or a negative number, and a parse failure leaves 0.
            days = (int) (betweeen / 1000 / 60 / 60 / 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

}
