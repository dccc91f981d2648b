/*
 * Formats and compares times, given mostly as Unix seconds, and reads the current time in the
 * fixed GMT+08:00 zone. formatDate and getMessageDate share one static SimpleDateFormat. Each
 * applies its own pattern just before formatting, so the pattern left by one call does not affect
 * the next. The difference helpers are chained: days come from truncated hours and hours from
 * truncated minutes. The Date overloads convert milliseconds to seconds before delegating. Only
 * stampToTime takes milliseconds.
 */
package com.snail.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    public final static String DATE_FORMAT_YMD = "yyyy-MM-dd";
    /**
     * Four spaces separate the date and time parts.
     */
    public final static String DATE_FORMAT_YMDHM = "yyyy-MM-dd    HH:mm";
    public final static String DATE_FORMAT_YMDHM_ = "yy-MM-dd HH:mm";
    public final static String DATE_FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_FORMAT_HM = "HH:mm";
    public final static String DATE_FORMAT_MDHM = "MM月dd日 HH:mm";


    public final static String DATE_FORMAT_YM = "yyyy-MM";
    public final static String DATE_FORMAT_MESSAGE = "MM月dd日";//消息的时间格式


    /**
     * Shared by formatDate and getMessageDate; it formats in the device's default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat();

    public static String formatDate(String pattern, Date date) {
        dateFormat.applyPattern(pattern);  //格式化类型
        return dateFormat.format(date);  //格式化时间
    }

    public static String formatDate(String pattern, long timestamp) {
        dateFormat.applyPattern(pattern);  //格式化类型
        // The timestamp is in seconds. Multiplied by 1000, it is passed as a Number, which
        // DateFormat reads as milliseconds.
        return dateFormat.format(1000 * timestamp);  //格式化时间
    }


    /**
     * Desc：根据时间戳获取消息时间，当天显示时分，否则显示月日
     * Params：@param timestamp 时间戳 单位秒
     * Return：java.lang.String
     */
    public static String getMessageDate(long timestamp) {
        dateFormat.applyPattern(DATE_FORMAT_YMD);
        String date = dateFormat.format(timestamp * 1000);
        // Only the yyyy-MM-dd strings are compared, so "today" means the same calendar day in the
        // default zone. For example, a message from 23:59 yesterday shows month and day rather
        // than the time.
        String nowDate = dateFormat.format(System.currentTimeMillis());
        if (date.equals(nowDate)) {
            dateFormat.applyPattern(DATE_FORMAT_HM);
        } else {
            dateFormat.applyPattern(DATE_FORMAT_MESSAGE);
        }
        return dateFormat.format(timestamp * 1000);
    }

    /**
     * Desc：获取两个时间戳之间分钟差
     * Params：@param todayTime  当前时间戳 单位秒
     * Params：@param expireTime 结束时间戳 单位秒
     * Return：int
     */
    public static int getTimeMinuteDifference(long todayTime, long expireTime) {
        // Integer division truncates toward zero: a gap of 150 seconds gives 2, and one of -90
        // seconds gives -1.
        int minute = (int) ((expireTime - todayTime) / 60);
        return minute;
    }

    public static int getTimeHuorDifference(long todayTime, long expireTime) {
        int minute = getTimeMinuteDifference(todayTime, expireTime);
        // Works from the already truncated minutes: 7199 seconds gives 119 minutes, then 1 hour.
        int huor = minute / 60;
        return huor;
    }

    /**
     * Desc：获取两个时间戳之间天的差
     * Params：@param todayTime  当前时间戳 单位秒
     * Params：@param expireTime 结束时间戳 单位秒
     * Return：int
     */
    public static int getTimeDayDifference(long todayTime, long expireTime) {
        int huor = getTimeHuorDifference(todayTime, expireTime);
        // The truncation compounds: 86399 seconds gives 1439 minutes, then 23 hours, and so 0
        // days.
        int day = huor / 24;
        return day;
    }

    /**
     * getTimeMinuteDifference 重载
     * Params：@param todayDate   当前时间 类型date
     * Params：@param expireDate 结束时间 类型date
     * Return：int
     */
    public static int getTimeMinuteDifference(Date todayDate, Date expireDate) {
        // Dividing by 1000 drops the milliseconds before the whole-second difference is taken.
        long todayTime = todayDate.getTime() / 1000;
        long expireTime = expireDate.getTime() / 1000;
        int minute = getTimeMinuteDifference(todayTime, expireTime);
        return minute;
    }

    public static int getTimeHuorDifference(Date todayDate, Date expireDate) {
        long todayTime = todayDate.getTime() / 1000;
        long expireTime = expireDate.getTime() / 1000;
        int huor = getTimeHuorDifference(todayTime, expireTime);
        return huor;
    }

    public static int getTimeDayDifference(Date todayDate, Date expireDate) {
        long todayTime = todayDate.getTime() / 1000;
        long expireTime = expireDate.getTime() / 1000;
        int day = getTimeDayDifference(todayTime, expireTime);
        return day;
    }

    /**
     * Desc：获取当前时间的时间戳 单位秒
     * Return：String
     */
    public static String getTimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Date date;
        // Returned unchanged when parsing throws, so callers then get an empty string.
        String st = "";
        try {
            // Fields are read and parsed in GMT+08:00, so the seconds match the current instant
            // whatever the device's zone.
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);

            String time = "";
            if (month < 10) {
                time = year + "-0" + month + "-" + day + "  " + hour + ":"
                        + minute + ":" + second;
            } else {
                time = year + "-" + month + "-" + day + "  " + hour + ":"
                        + minute + ":" + second;
            }
            date = sdf.parse(time);

            // The parsed time in milliseconds, divided by 1000, gives whole Unix seconds as text.
            long ss = date.getTime() / 1000;
            st = String.valueOf(ss);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return st;
    }

    public static String getNowTimeStamp() {
        return getTimeStamp();
    }

    /**
     * 将时间戳转为星期和月日
     */
    public static String stampToTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
        // Unlike the other helpers, time here is in milliseconds, and the calendar uses the
        // device's default zone.
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        //得到月份
        int mMonth = cal.get(Calendar.MONTH) + 1;
        //得到日期
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        //得到星期
        String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        // Calendar numbers weekdays from Sunday as 1 to Saturday as 7, and each is mapped to its
        // Chinese day character.
        if ("1".equals(week)) {
            week = "日";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        String mMo;
        String mD;

        // Month and day are padded to two digits: month 3, day 5 on a Monday gives 周一, a line
        // break, then 03-05.
        if (mMonth < 10) {
            mMo = "0" + String.valueOf(mMonth);
        } else {
            mMo = String.valueOf(mMonth);
        }

        if (mDay < 10) {
            mD = "0" + String.valueOf(mDay);
        } else {
            mD = String.valueOf(mDay);
        }
        return "周" + week + "\n" + mMo + "-" + mD;
    }

    /**
     * 获取东八区当前年份
     */
    public static int getNowYear() {
        // Read in GMT+08:00, so from 16:00 UTC on the last day of a year this already returns the
        // next year.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        return calendar.get(Calendar.YEAR);
    }

}
