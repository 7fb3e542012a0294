package com.syravan.ai.industry.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers built on Calendar.getInstance(), so every field read, set or moved uses the default
 * time zone and locale.
 */
public class EasyDateUtils {

    /**
     * Fixed-width and most significant field first, so comparing these strings gives calendar
     * order and ignores the time of day.
     */
    private static final String format="yyyyMMdd";
    /**
     * 星期的中文表示
     */
    private static final String[] long_days={"星期日", "星期一", "星期二","星期三", "星期四", "星期五", "星期六"};
    /**
     * Indexed by DAY_OF_WEEK minus 1. Calendar.SUNDAY is 1, so index 0 is Sunday, as in long_days.
     */
    private static final String[] short_days={"周日", "周一", "周二","周三", "周四", "周五", "周六"};
    private static final String[] mini_days={"日", "一", "二","三", "四", "五", "六"};

    /**
     * 格式化日期显示
     * @param date
     * @param format
     * @return
     */
    public static String formatDate(Date date, String format){
        if(date!=null){
            // A new formatter is made on each call, so no instance is shared between threads.
            return new SimpleDateFormat(format,Locale.getDefault()).format(date);
        }
        return null;
    }

    /**
     * 解析日期字符串
     * @param dateStr
     * @param format
     * @return
     */
    public static Date parseDateString(String dateStr, String format){
        Date date=null;
        // A null or empty string, or a failed parse, returns null.
        if(!TextUtils.isEmpty(dateStr)){
            SimpleDateFormat dateFormat=new SimpleDateFormat(format,Locale.getDefault());
            try {
                date=dateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 比较两个日期的大小
     * @param date1
     * @param date2
     * @return
     */
    public static int compareDate(Date date1,Date date2){
        String date1Str=formatDate(date1,format);
        String date2Str=formatDate(date2,format);
        // Gives negative, zero or positive by day only, so two times on the same day compare as 0.
        // Both dates must be non-null, or the compare throws.
        return date1Str.compareTo(date2Str);
    }

    public static String getLongWeekDay(Date date){
        if(date!=null){
            // DAY_OF_WEEK runs from 1 to 7, which maps to index 0 to 6.
            return long_days[getDayOfWeek(date)-1];
        }
        return null;
    }

    public static String getShortWeekDay(Date date){
        if(date!=null){
            return short_days[getDayOfWeek(date)-1];
        }
        return null;
    }

    public static String getMiniWeekDay(Date date){
        if(date!=null){
            return mini_days[getDayOfWeek(date)-1];
        }
        return null;
    }

    /**
     * 日期向前或者向后移动
     * @param date
     * @param field
     * @param amount
     * @return
     */
    private static Date addDate(Date date, int field, int amount){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields and clamps the day. For example, day 31 plus one
        // month in a 30-day month gives day 30.
        calendar.add(field,amount);
        return calendar.getTime();
    }

    /**
     * 日期向前或者向后移动，按天计量
     * @param date
     * @param amount
     * @return
     */
    public static Date addDayOfYear(Date date, int amount){
        return addDate(date,Calendar.DAY_OF_YEAR,amount);
    }

    /**
     * 日期向前或者向后移动，按月计量
     * @param date
     * @param amount
     * @return
     */
    public static Date addMonth(Date date, int amount){
        return addDate(date,Calendar.MONTH,amount);
    }

    /**
     * 日期向前或者向后移动，按年计量
     * @param date
     * @param amount
     * @return
     */
    public static Date addYear(Date date, int amount){
        return addDate(date,Calendar.YEAR,amount);
    }

    /**
     * 设置日期
     * @param date
     * @param field
     * @param value
     * @return
     */
    public static Date setDate(Date date, int field, int value){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // The calendar is lenient by default, so an out-of-range value rolls over. For example,
        // day 32 in a 31-day month becomes day 1 of the next month.
        calendar.set(field,value);
        return calendar.getTime();
    }

    /**
     * 设置日期，按天计量
     * @param date
     * @param value
     * @return
     */
    public static Date setDayOfYear(Date date, int value){
        return setDate(date,Calendar.DAY_OF_YEAR,value);
    }

    /**
     * 设置日期，月份
     * @param date
     * @param value
     * @return
     */
    public static Date setMonth(Date date, int value){
        // MONTH is zero-based: 0 is January.
        return setDate(date,Calendar.MONTH,value);
    }

    /**
     * 设置日期，按日计量
     * @param date
     * @param value
     * @return
     */
    public static Date setDayOfMonth(Date date, int value){
        return setDate(date,Calendar.DATE,value);
    }

    /**
     * 设置日期，按周计量
     * @param date
     * @param value
     * @return
     */
    public static Date setDayOfWeek(Date date, int value){
        return setDate(date,Calendar.DAY_OF_WEEK,value);
    }

    /**
     * 设置日期，按年计量
     * @param date
     * @param value
     * @return
     */
    public static Date setYear(Date date, int value){
        return setDate(date,Calendar.YEAR,value);
    }

    /**
     * 根据不同field获取日期
     * @param date
     * @param field
     * @return
     */
    public static int getDateField(Date date, int field){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * 获取月份
     * @param date
     * @return
     */
    public static int getMonth(Date date){
        // Zero-based, 0 to 11.
        return getDateField(date,Calendar.MONTH);
    }

    /**
     * 获取月中的日期
     * @param date
     * @return
     */
    public static int getDayOfMonth(Date date){
        return getDateField(date,Calendar.DAY_OF_MONTH);
    }


    /**
     * 获取星期几
     * @param date
     * @return
     */
    public static int getDayOfWeek(Date date){
        return getDateField(date,Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取年份
     * @param date
     * @return
     */
    public static int getYear(Date date){
        return getDateField(date,Calendar.YEAR);
    }

    /**
     * 获取一年中的第几天
     * @param date
     * @return
     */
    public static int getDayOfYear(Date date){
        return getDateField(date,Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取一个月第一天
     * @param date
     * @return
     */
    public static Date getFirstDayOfMonth(Date date){
        // The time of day is kept; only the day becomes 1.
        return setDayOfMonth(addDayOfYear(date,0),1);
    }


    /**
     * 获取一个月的最后一天
     * @param date
     * @return
     */
    public static Date getLastDayOfMonth(Date date){
        // Day 1 of the next month minus one day. A day clamped by addMonth is reset to 1 first, so
        // it has no effect. In a 30-day month the result is day 30.
        return addDayOfYear(setDayOfMonth(addMonth(date,1),1),-1);
    }

    /**
     * 返回月份的天数
     * @param date
     * @return
     */
    public static int getDaysOfMonth(Date date){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Gives 28 to 31 and accounts for leap years.
        return calendar.getActualMaximum(Calendar.DATE);
    }


    /**
     * 获取一个月中的第几天
     * @param date
     * @param day  月中的第几日
     * @return
     */
    public static Date getDateOfMonth(Date date,int day){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE,day);
        return calendar.getTime();
    }

    /**
     * 返回两个日期相差的天数
     * @param startDate
     * @param endDate
     * @return
     */
    public   long  differ(Date startDate, Date endDate) {
        // Integer division by 86,400,000 ms counts whole UTC days since the epoch. So 23:00 and
        // 01:00 on the next UTC day differ by 1.
        long  startDay = startDate.getTime() / ( 24  *  60  *  60  *  1000L );
        long  endDay = endDate.getTime() / ( 24  *  60  *  60  *  1000L );
        return  endDay - startDay;
    }

    /**
     * 判断两个数据的年月日是否相等
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isEqualDay(Date date1,Date date2){
        // Fields are read in the default time zone, and the time of day is ignored.
        return getYear(date1)==getYear(date2)
                &&getMonth(date1)==getMonth(date2)
                &&getDayOfMonth(date1)==getDayOfMonth(date2);
    }

}
