/*
 * Wraps a single ZbbPayObject for a member payment.
 */
package com.valrilio.az.entries.guess;

import com.valrilio.az.entries.wallet.ZbbPayObject;

public class GuessMemberPayEntity {
    public ZbbPayObject pay;
}
