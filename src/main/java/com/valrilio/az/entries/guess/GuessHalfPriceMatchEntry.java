/*
 * Models a paged list of recommend match entities with a has_next flag, a page string and an
 * optional live banner.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessHalfPriceMatchEntry {
    public boolean has_next;
    public String page;
    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
    /**
     * Starts as an empty ArrayList, so it is non-null on a new object unless a parser or caller
     * assigns null.
     */
    public List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> list = new ArrayList<>();
}
