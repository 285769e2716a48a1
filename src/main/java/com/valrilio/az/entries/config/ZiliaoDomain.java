/*
 * Groups the base URLs for pre-match data, odds and stats, each preset to a fallback that an
 * assigned value replaces.
 */
package com.valrilio.az.entries.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ZiliaoDomain {
    public PreMatch pre_match = new PreMatch();
    public OddsDomain odds = new OddsDomain();
    public StatsDomain stats = new StatsDomain();

    public static class OddsDomain {
        public String domain = "https://odds.sportsdata.example";
        /**
         * native is a reserved word in Java, so Gson maps the JSON key "native" onto natives.
         */
        @SerializedName("native")
        public List<String> natives = new ArrayList<>();
    }

    public static class PreMatch {
        private String domain = "https://data.sportsdata.example";

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }

    public static class StatsDomain {
        public String domain = "https://stats.sportsdata.example";
    }

}
