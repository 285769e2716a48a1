/*
 * Contract for these holders: verify reports whether a parsed holder has data worth keeping, which
 * the implementations here check as non-empty or present content.
 */
package com.valrilio.az.entries.detail.guesslive;

public interface IGuessLiveBean {
    boolean verify();
}
