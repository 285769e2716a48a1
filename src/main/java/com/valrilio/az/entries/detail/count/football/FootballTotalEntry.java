package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class FootballTotalEntry implements Serializable {
    public List<FootballData> mHostDatas;
    public List<FootballData> mVisitDatas;
    public List<FootballTabsData> mTabsDatas;
    public String hostLogo;
    public String visitLogo;
    public String hostTips;
    public String visitTips;
    public String mHotmapDatas;
    public String mShootArrowDatas;
    public String mPassArrowDatas;
    public String mCountData;
    public boolean countRefresh;
    public String match;
    public boolean playersRefresh;
    public String mapRefresh;
}
