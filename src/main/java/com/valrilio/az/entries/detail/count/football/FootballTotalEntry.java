package com.valrilio.az.entries.detail.count.football;

import com.valrilio.az.ui.views.count.ActionShape;
import com.valrilio.az.ui.views.count.AreaPoint;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the football statistics tab shows for one match: players, tabs, heat maps, shot and pass arrows, team counts and the line-up.
 */
public class FootballTotalEntry implements Serializable {
    public List<FootballData> mHostDatas = new ArrayList<>();
    public List<FootballData> mVisitDatas = new ArrayList<>();
    public List<FootballTabsData> mTabsDatas = new ArrayList<>();
    public String hostLogo;
    public String visitLogo;
    public String hostTips;
    public String visitTips;
    public Map<String, List<AreaPoint>> mHotmapDatas = new HashMap<>();
    public Map<String, List<ActionShape>> mShootArrowDatas = new HashMap<>();
    public Map<String, List<ActionShape>> mPassArrowDatas = new HashMap<>();
    public CountData mCountData;
    public boolean countRefresh;
    public Match match;
    public boolean playersRefresh;
    public boolean mapRefresh;
}
