/*
 * Pairs a list of cards with one banner of GuessLivePopupEntity's banner type; both fields are
 * null until they are assigned.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessCardEntry {
    public List<GuessCardEntity> list;
    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
}
