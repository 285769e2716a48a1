package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

/**
 * A result notice: title lines, two team names and expert rank items, whose list starts empty.
 */
public class GuessResultNoticeEntity {
    public String title;
    public String sub_title;
    public String home_team;
    public String visit_team;

    public List<ExpertRankItemEntity> list = new ArrayList<>();
}
