package com.valrilio.az.entries.menu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Response wrapper. data and its collections start empty rather than null.
 */
public class AttentionObject {

    public AttentionData data = new AttentionData();
    public String status;

    /**
     * This is a non-static inner class, so each instance needs an enclosing AttentionObject.
     */
    public class AttentionData {
        public Team home_team;
        public Set<Team> teams = new HashSet<>();
        public Set<Team> groupsV2 = new HashSet<>();
        public List<Topic> topics = new ArrayList<>();

        public AttentionData() {
        }
    }
}
