/*
 * Time spans counted in minutes: ONE_HOUR is 60, ONE_DAY 24*60 = 1440, and ONE_WEEK 7*24*60 =
 * 10080.
 */
package com.valrilio.az.utils.calendar;

public class TimeConstants {
    public static final int FIVE_MINUTES = 5;
    public static final int FIFTH_MINUTES = 15;
    public static final int THIRTY_MINUTES = 30;

    public static final int  ONE_HOUR = 60;

    public static final int TWO_HOUR = 120;


    public static final int ONE_DAY=24*60;
    public static final int TWO_DAY = 2*24*60;

    public static final int ONE_WEEK = 7*24*60;
}
