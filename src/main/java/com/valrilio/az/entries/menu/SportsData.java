/*
 * Holds the selected sport string, a list of sports (id and name) that starts empty, and a room id
 * that defaults to 0.
 */
package com.valrilio.az.entries.menu;

import java.util.ArrayList;
import java.util.List;

public class SportsData {

    public String sports_selected;
    public List<SportList> list = new ArrayList<>();
    public int room_id;

    public class SportList {
        public String sport_id;
        public String sport_name;
    }
}
