/*
 * One page of match feed data: several head lists of MatchItem, follow info, the day groups as
 * MatchObject, a title, the neighbouring page dates and a filter count. Every list starts empty,
 * so callers can add items without a null check.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;
import java.util.List;

public class MatchList {
    public List<MatchItem> headDataList1 = new ArrayList<>();
    public List<MatchItem> headDataList2 = new ArrayList<>();
    public List<MatchItem> headImportNewsList = new ArrayList<>();
    public List<MatchItem> headImportVideoList = new ArrayList<>();
    public List<FollowInfoBean> followInfoBeans = new ArrayList<>();
    public List<MatchObject> mMatchObjects = new ArrayList<>();
    public String headTitle;
    public String next_date;
    public String prev_date;
    public int filter_num;
}
