/*
 * Helpers for paged match schedules, where a list is made of date groups that each hold match
 * items. mergeMatchLists joins an earlier page in front of a newly loaded page and changes both
 * inputs. countMatches and countUpToLastFinished count rows, with one row per group plus one per
 * item. addDays and subtractDays shift yyyy-MM-dd strings. All methods are static and share no
 * state.
 */
package com.valrilio.az.biz.net.data.headline;

import android.text.TextUtils;

import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.app.utils.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MatchListUtils {

    private MatchListUtils() {
    }

    /**
     * @param olderMatchList 之前的赛程列表
     * @param newerMatchList 最近加载到的赛程列表
     * @return 融合后的赛程列表
     */
    public static MatchList mergeMatchLists(MatchList olderMatchList, MatchList newerMatchList) {

        // With no newer page there is nothing to merge, so the older list is returned untouched.
        if (newerMatchList == null) {
            return olderMatchList;
        }

        // Any exception, for example from a null olderMatchList, is swallowed, and newerMatchList
        // is returned in whatever state it had reached.
        try {
            if (CollectionUtils.isEmpty(newerMatchList.mMatchObjects)) {
                if (olderMatchList.mMatchObjects != null) {
                    newerMatchList.mMatchObjects = olderMatchList.mMatchObjects;
                }
            } else if (CollectionUtils.isEmpty(olderMatchList.mMatchObjects)) {
                // do nothing
            } else {
                // The newest page's first group is compared with the older page's last group: when
                // their dates match, one day is split across the two pages.
                MatchObject nMatchObject = newerMatchList.mMatchObjects.get(0);
                MatchObject oMatchObject = olderMatchList.mMatchObjects.get(olderMatchList.mMatchObjects.size() - 1);
                if (nMatchObject != null && oMatchObject != null) {
                    if (TextUtils.equals(nMatchObject.formatDate, oMatchObject.formatDate)) {
                        ArrayList<MatchItem> nMatchItems = nMatchObject.list;
                        ArrayList<MatchItem> oMatchItems = oMatchObject.list;
                        if (nMatchItems == null) {
                            nMatchObject.list = oMatchItems;
                        } else if (oMatchItems != null) {
                            // New items keep their order. Older items whose url is not already
                            // present are inserted at index 0 while the loop walks backwards, so
                            // they keep their original order ahead of the new ones: old [a,b,c]
                            // and new [b,d] give [a,c,b,d].
                            HashMap<String, MatchItem> map = new HashMap<>();
                            ArrayList<MatchItem> uniqueArrs = new ArrayList<>();
                            for (int i = 0; i < nMatchItems.size(); i++) {
                                map.put(nMatchItems.get(i).url, nMatchItems.get(i));
                                uniqueArrs.add(nMatchItems.get(i));
                            }
                            for (int i = oMatchItems.size() - 1; i >= 0; i--) {
                                if (!map.containsKey(oMatchItems.get(i).url)) {
                                    uniqueArrs.add(0, oMatchItems.get(i));
                                }
                            }
                            nMatchObject.list = uniqueArrs;
                            // The older page's last group has been folded into the new first
                            // group, so it is dropped before the prepend below to avoid two groups
                            // for the same date.
                            olderMatchList.mMatchObjects.remove(olderMatchList.mMatchObjects.size() - 1);
                        }
                        // Older groups go in front, so the merged list runs from the earliest
                        // loaded page to the latest.
                        newerMatchList.mMatchObjects.addAll(0, olderMatchList.mMatchObjects);
                    } else {
                        newerMatchList.mMatchObjects.addAll(0, olderMatchList.mMatchObjects);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return newerMatchList;
    }

    /**
     * 分组数加上所有比赛条目数
     */
    public static int countMatches(List<MatchObject> matchObjects) {
        if (CollectionUtils.isEmpty(matchObjects)) {
            return 0;
        }
        int result = 0;
        // Each group counts as one entry even when it is null or has no list. Groups of 3 and 2
        // items give 2+3+2=7.
        result += matchObjects.size();
        for (int i = 0; i < matchObjects.size(); i++) {
            MatchObject matchObject = matchObjects.get(i);
            if (matchObject != null) {
                ArrayList<MatchItem> matchItems = matchObject.list;
                if (matchItems != null) {
                    result += matchItems.size();
                }
            }
        }
        return result;
    }

    /**
     * @param day   yyyy-MM-dd
     * @param minus 减的天数
     */
    public static String subtractDays(String day, int minus) {
        // A null or unparsable day makes this return null rather than throw.
        try {
            Calendar instance = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            instance.setTime(sdf.parse(day));
            // Calendar.add rolls across month and year ends, so the result is always a valid
            // calendar date.
            instance.add(Calendar.DAY_OF_MONTH, -minus);
            return sdf.format(instance.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param day  yyyy-MM-dd
     * @param plus 加的天数
     */
    public static String addDays(String day, int plus) {
        try {
            Calendar instance = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            instance.setTime(sdf.parse(day));
            instance.add(Calendar.DAY_OF_MONTH, plus);
            return sdf.format(instance.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the one-based row of the last item whose status is "finished" or which reports
     * archive(), where every group adds one row before its items.
     */
    public static int countUpToLastFinished(List<MatchObject> matchObjects) {
        if (CollectionUtils.isEmpty(matchObjects)) {
            return 0;
        }
        int mi = 0, mj = 0;
        // mi and mj are overwritten on every hit, so the last qualifying item in list order wins.
        for (int i = 0; i < matchObjects.size(); i++) {
            MatchObject matchObject = matchObjects.get(i);
            if (matchObject != null && matchObject.list != null) {
                for (int j = 0; j < matchObject.list.size(); j++) {
                    MatchItem matchItem = matchObject.list.get(j);
                    if (matchItem != null &&
                            (TextUtils.equals("finished", matchItem.status)
                                    || matchItem.archive())) {
                        mi = i;
                        mj = j;
                    }
                }
            }
        }

        // 计算中间项的总数
        int result = 0;
        for (int i = 0; i < mi; i++) {
            MatchObject matchObject = matchObjects.get(i);
            if (matchObject != null) {
                ArrayList<MatchItem> matchItems = matchObject.list;
                if (matchItems != null) {
                    result += matchItems.size();
                }
            }
        }

        // mi adds one row for each earlier group, and mj adds the items ahead of the target inside
        // its own group.
        result += mj + mi;

        // The 2 covers the target group's row and the target item. Sizes [3,4] with the hit at
        // group 1, item 2 give 3+1+2+2=8. When no item qualifies, or the only hit is the very
        // first item, the result stays 0.
        if (mi != 0 || mj != 0) {
            result += 2;
        }

        return result;
    }

}
