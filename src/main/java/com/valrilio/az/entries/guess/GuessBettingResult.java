/*
 * Carries the reply to a bet placement as three strings: notes, a result message and the order
 * time.
 */
package com.valrilio.az.entries.guess;

/**
 * {"lottery_info":{"notes":"","result":"投注成功"},"status":1,"time":"2019-07-08 20:21:26","content":""}
 */
public class GuessBettingResult {

    public String notes;
    //投注成功
    public String result;
    //下单时间
    public String time;
}
