/*
 * Carries the match-level details of the football statistics tab, parsed from JSON. These are
 * venue and weather text, each side's age, value, formation and trainer with icon and page
 * addresses, the referee text, a background block, the injuries and each side's Player list. Host
 * and visit fields mirror each other.
 */
package com.valrilio.az.entries.detail.count.football;

import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class Match implements Serializable {
    public String formation;
    public String address;
    public String addressTime;
    public String temperature;
    public String weather;
    public String hostAge;
    public String hostValue;
    public String visitAge;
    public String visitValue;
    public String sitPeople;
    public String hostName;
    public String visitName;
    public String hostFormation;
    public String visitFormation;
    public String referee_text;
    public BgData background;
    public String hostTrainerIconUrl;
    public String visitTrainerIconUrl;
    public String hostTrainer;
    public String visitTrainer;
    public String hostTrainerUrl;
    public String visitTrainerUrl;
    public MatchDataInfoEntry<InJuryInfoBean> injuries;
    /**
     * host and visit hold the two line-ups; each is null when the JSON lacks it.
     */
    public List<Player> host;
    public List<Player> visit;

    public BgData getBackground() {
        return background;
    }

    public MatchDataInfoEntry<InJuryInfoBean> getInjuries() {
        return injuries;
    }
}
