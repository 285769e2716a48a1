/*
 * Single callback that signals a click on a match tip; implementers decide what happens next.
 */
package com.valrilio.az.ui.adapters.guess;

public interface MatchTipListener {
   void onClickMatchTip();
}
