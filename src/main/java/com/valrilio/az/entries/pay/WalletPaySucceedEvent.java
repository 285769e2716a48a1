/*
 * Field-less marker class; its type alone carries the meaning.
 */
package com.valrilio.az.entries.pay;

public class WalletPaySucceedEvent {
}
