/*
 * Feeds a match list with one section per day from pages handed to notifyDataChanged, and reports
 * a row position to an optional OnPositionListener. Each page is split into per-day AllBean
 * objects for the DataSaishiHelper kept in matchHelper, whose allMatches map the position scans
 * then read. The firstLoad flag separates the first top load, which picks an opening position,
 * from later loads at the top or bottom, and useNextFlag, taken from that first load, decides
 * whether bottom loads report anything. bindTitleText picks which nested string of a row to show
 * from the tab type.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.DataSaishiNbaBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.ui.contollers.live.all.helper.DataSaishiHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSaishiAdapter extends CommMatchAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from the first top load's use_next value; only when it equals 1 does a bottom load
     * report a position.
     */
    private int useNextFlag;
    /**
     * True until the first top load is handled; setFirstLoad can turn it back on so the next top
     * load counts as a first one again.
     */
    private boolean firstLoad = true;
    private OnPositionListener positionListener;
    /**
     * Selects which nested string bindTitleText shows; unknown tabs get empty text.
     */
    private String tabType;

    /**
     * While firstLoad holds, returns the flat index (matches only, no headers, keys in the map's
     * iteration order) of the first match with state 1, else of the first with state 0, else 0.
     * E.g. groups [state 0, state 2] and [state 1] give 2. Once firstLoad is false it returns 0.
     */
    private int isCompactMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21320, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int listPosition = 0;
        if (firstLoad) {
            Map<String, List<MatchBean>> allMatches = matchHelper.allMatches;
            if (allMatches != null && !allMatches.isEmpty()) {
                Set<String> groupKeys = allMatches.keySet();
                int i = 0;
                for (String key : groupKeys) {
                    List<MatchBean> matchBeans = allMatches.get(key);
                    for (int j = 0; j < matchBeans.size(); j++) {
                        if (1 == matchBeans.get(j).getState()) {
                            listPosition = i;
                            return listPosition;
                        }
                        i++;
                    }
                }

                // The counter restarts because the second pass walks the same rows again.
                i = 0;
                for (String key : groupKeys) {
                    List<MatchBean> matchBeans = allMatches.get(key);
                    for (int j = 0; j < matchBeans.size(); j++) {
                        if (0 == matchBeans.get(j).getState()) {
                            listPosition = i;
                            return listPosition;
                        }
                        i++;
                    }
                }
            }
        }
        return listPosition;
    }

    public DataSaishiAdapter(DataSaishiHelper matchHelper, int type, String tabType) {
        super(type);
        this.matchHelper = matchHelper;
        this.tabType = tabType;
    }

    @Override
    public void bindTitleText(MyViewHolder mViewHolder, List<Object> group) {
        if (PatchProxy.proxy(new Object[]{mViewHolder, group}, this, changeQuickRedirect, false, 21318,
                new Class[]{CommMatchAdapter.MyViewHolder.class, List.class}, void.class).isSupported) {
            return;
        }
        // ScreenUtils2.getNestedString(group, 10, k) is read with k 0 for football_jc and
        // basketball_jc, 2 for football_zc and 1 for football_dc; the two _all tabs use k 0 and
        // fall back to k 1 when that is empty.
        if (TextUtils.equals(tabType, "football_jc")) {
            mViewHolder.lotteryText.setText(ScreenUtils2.getNestedString(group, 10, 0));
        } else if (TextUtils.equals(tabType, "basketball_jc")) {
            mViewHolder.lotteryText.setText(ScreenUtils2.getNestedString(group, 10, 0));
        } else if (TextUtils.equals(tabType, "football_zc")) {
            mViewHolder.lotteryText.setText(ScreenUtils2.getNestedString(group, 10, 2));
        } else if (TextUtils.equals(tabType, "football_dc")) {
            mViewHolder.lotteryText.setText(ScreenUtils2.getNestedString(group, 10, 1));
        } else if (TextUtils.equals(tabType, "basketball_all") || TextUtils.equals(tabType, "football_all")) {
            String jingcai = ScreenUtils2.getNestedString(group, 10, 0);
            if (TextUtils.isEmpty(jingcai)) {
                mViewHolder.lotteryText.setText(ScreenUtils2.getNestedString(group, 10, 1));
            } else {
                mViewHolder.lotteryText.setText(jingcai);
            }
        } else {
            // Other tabs set the text to empty rather than leaving what was there.
            mViewHolder.lotteryText.setText("");
        }
    }

    @Override
    public int getItemCountInSection(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition)}, this,
                changeQuickRedirect, false, 21321, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A section's row count is the size of the group list at that index of matchesByGroup.
        return matchesByGroup.valueAt(groupPosition).size();
    }

    /**
     * Setting true makes the next top load pick an opening position again; it does not clear
     * loaded data.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public MatchListFilter getMatchHelper() {
        return matchHelper;
    }

    /**
     * data must be non-null. A page carrying a day list is split into one AllBean per day, with
     * the page's leagues, the day's time_title as current_date and its rows as matches; a page
     * without one goes to refreshData whole. A position is then reported as traced below.
     */
    @Override
    public void notifyDataChanged(AllBean data, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 21319, new Class[]{AllBean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (data.getMatcheList() != null && !data.getMatcheList().isEmpty()) {
            ArrayList<DataSaishiNbaBean.MatchsBean> matchesList = data.getMatcheList();

            // A first load adds the days in page order with the top flag off, even when isTop is
            // true.
            if (firstLoad) {
                for (int i = 0; i < matchesList.size(); i++) {
                    DataSaishiNbaBean.MatchsBean bean = matchesList.get(i);
                    if (bean != null) {
                        AllBean b = new AllBean();
                        b.setLeagues(data.getLeagues());
                        b.setCurrent_date(bean.getTime_title());
                        b.setMatches(bean.getList());
                        ((DataSaishiHelper) matchHelper).refreshData(b, null, false);
                    }
                }
            } else {
                if (isTop) {
                    // Later top loads go from the last day to the first with the top flag on, so
                    // if the helper puts each call above what it holds, the days still end in page
                    // order.
                    for (int i = matchesList.size() - 1; i >= 0; i--) {
                        DataSaishiNbaBean.MatchsBean bean = matchesList.get(i);
                        if (bean != null) {
                            AllBean b = new AllBean();
                            b.setLeagues(data.getLeagues());
                            b.setCurrent_date(bean.getTime_title());
                            b.setMatches(bean.getList());
                            ((DataSaishiHelper) matchHelper).refreshData(b, null, true);
                        }
                    }
                } else {
                    for (int i = 0; i < matchesList.size(); i++) {
                        DataSaishiNbaBean.MatchsBean bean = matchesList.get(i);
                        if (bean != null) {
                            AllBean b = new AllBean();
                            b.setLeagues(data.getLeagues());
                            b.setCurrent_date(bean.getTime_title());
                            b.setMatches(bean.getList());
                            ((DataSaishiHelper) matchHelper).refreshData(b, null, false);
                        }
                    }
                }
            }

        } else {
            ((DataSaishiHelper) matchHelper).refreshData(data, null, isTop);
        }

        // Without a listener nothing is reported, but a first top load still clears firstLoad and
        // records use_next, so a listener set later sees only later loads.
        if (positionListener == null) {
            if (isTop && firstLoad) {
                firstLoad = false;
                useNextFlag = data.getUse_next();
            }
            return;
        }

        if (isTop) {
            if (firstLoad) {
                if (data.getMatcheList() == null || data.getMatcheList().isEmpty()) {
                    // isCompactMode runs here before firstLoad is cleared below, since it returns
                    // 0 once firstLoad is false.
                    positionListener.onPosition(isCompactMode());
                } else {
                    int position = 0;
                    ArrayList<DataSaishiNbaBean.MatchsBean> matchesList = data.getMatcheList();
                    Calendar instance = Calendar.getInstance();
                    // Today's title is built in the device's default zone and must match a day's
                    // time_title exactly; if no day matches, the loop ends with every day's rows
                    // plus one header each.
                    String todayTimeTitle = DateTimeUtils.formatChineseMonthDay(instance.getTime().getTime()) + " " + DateTimeUtils.getWeekdayName(instance);
                    for (int i = 0; i < matchesList.size(); i++) {
                        DataSaishiNbaBean.MatchsBean bean = matchesList.get(i);
                        if (bean != null) {
                            if (TextUtils.equals(bean.getTime_title(), todayTimeTitle)) {
                                int tempP = 0;
                                boolean found = false;
                                List<List<Object>> listList = bean.getList();
                                //如果赛程已经出现了进行中的，那么不在赛程进行中计算累加
                                if (listList != null) {
                                    // The first pass counts rows before the first whose value at
                                    // index 2 is "2" to "7". If none is found (tempP equals the
                                    // list size), a second pass counts rows before the first "1";
                                    // if that fails too, tempP stays at the list size.
                                    for (int j = 0; j < listList.size(); j++) {
                                        List<Object> objectList = listList.get(j);
                                        String value = MatchListFilter.getValue(objectList, 2);
                                        if (TextUtils.equals("2", value)
                                                || TextUtils.equals("3", value)
                                                || TextUtils.equals("4", value)
                                                || TextUtils.equals("5", value)
                                                || TextUtils.equals("6", value)
                                                || TextUtils.equals("7", value)) {
                                            found = true;
                                            break;
                                        } else {
                                            tempP++;
                                        }
                                    }

                                    if (tempP == listList.size()) {
                                        tempP = 0;
                                        for (int j = 0; j < listList.size(); j++) {
                                            List<Object> objectList = listList.get(j);
                                            String value = MatchListFilter.getValue(objectList, 2);
                                            if (TextUtils.equals("1", value)) {
                                                found = true;
                                                break;
                                            } else {
                                                tempP++;
                                            }
                                        }
                                    }
                                }

                                // E.g. an earlier day of 3 rows gives 4; today's values "1", "1",
                                // "3" give tempP 2 and position 6; values "1", "8" give 4 + 0 = 4;
                                // two rows matching neither pass give 4 + 2 + 1 = 7.
                                position += tempP;
                                if (!found) {
                                    position += 1;
                                }
                                break;
                            } else {
                                // Each day before today adds its rows plus one for its header; a
                                // null day adds nothing.
                                position = position + bean.getList().size() + 1;
                            }
                        }
                    }
                    positionListener.onPosition(position);
                }
                firstLoad = false;
                useNextFlag = data.getUse_next();
            } else {
                // A later top load reports how many match rows it added, headers not counted: days
                // of 3 and 4 rows give 7, and a page without a day list gives its matches size.
                int position = 0;

                if (data.getMatcheList() == null || data.getMatcheList().isEmpty()) {
                    position = data.getMatches().size();
                } else {
                    ArrayList<DataSaishiNbaBean.MatchsBean> matchsBeans = data.getMatcheList();
                    for (int i = 0; i < matchsBeans.size(); i++) {
                        DataSaishiNbaBean.MatchsBean matchsBean = matchsBeans.get(i);
                        if (matchsBean != null) {
                            position += matchsBean.getList().size();
                        }
                    }
                }
                positionListener.onPosition(position);
            }
        } else {
            // Bottom loads report only when use_next was 1: the flat index, headers not counted,
            // of the first match in allMatches with state 0; with none, nothing is reported.
            if (1 == useNextFlag) {
                int position = 0;
                Map<String, List<MatchBean>> allMatches = matchHelper.allMatches;
                if (allMatches != null && !allMatches.isEmpty()) {
                    Set<String> groupKeys = allMatches.keySet();
                    for (String key : groupKeys) {
                        List<MatchBean> matchBeans = allMatches.get(key);
                        for (int j = 0; j < matchBeans.size(); j++) {
                            if (0 == matchBeans.get(j).getState()) {
                                positionListener.onPosition(position);
                                return;
                            }
                            position++;
                        }
                    }
                }

            }

        }
    }

    @Override
    public String formatTime(long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(timestamp)}, this, changeQuickRedirect,
                false, 21322, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DateTimeUtils.formatHourMinute(timestamp);
    }

    /**
     * Optional; while null, notifyDataChanged still loads data but reports no position.
     */
    public void setPositionListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public int getHeaderLayoutRes() {
        return R.layout.item_head_match_saishi;
    }

    public interface OnPositionListener {
        void onPosition(int position);
    }
}
