/*
 * Holds a titled list of expert items, two button texts and a next_id string; the list starts
 * empty, not null.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessMyRecommendEntry {
    public String title;
    public String btn_text1;
    public String btn_text2;
    public String next_id;

    public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> list = new ArrayList<>();
}
