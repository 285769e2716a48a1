/*
 * Holds a single boolean for the order's payment status.
 */
package com.valrilio.az.entries.wallet;

public class WalletPayH5Data {
    /**
     * 交易订单付款状态
     */
    public boolean payStatus;

}
