/*
 * BaseMsg reply whose data is a list of string-to-string maps.
 */
package com.valrilio.az.entries.pay;

import com.valrilio.az.entries.BaseMsg;

import java.util.List;
import java.util.Map;

public class PayOrder extends BaseMsg {
    public List<Map<String, String>> data;
}
