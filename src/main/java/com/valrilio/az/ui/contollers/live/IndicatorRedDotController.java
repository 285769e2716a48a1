/*
 * Decides whether each tab of a ScrollIndicatorView shows its red notification dot. It does this
 * by comparing a version number from the app config with the version stored for each tab label.
 * The constructor picks the config SectionRedDot for the tab type, or takes one passed in, and
 * loads saved RedTipRecord entries from local storage under a key for that tab type. bindIndicator
 * gives the controller the indicator view, and the listener it returns marks a tab as seen when it
 * becomes current, saves the records and shows or hides that tab's dot view. Labels shown on tabs
 * are mapped back to their configured original label before lookup, and an optional RedTipListener
 * receives the label of the page that becomes current.
 */
package com.valrilio.az.ui.contollers.live;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.entries.SectionRedDot;
import com.valrilio.az.entries.config.section.SectionModify;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 指示器红点控制器
 */
public class IndicatorRedDotController {

    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class; when a call's result is
     * marked supported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Marks int parameters that should hold one of the TAB_TYPE_ constants below; it is kept only
     * in source and adds no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabTypeDef {
    }

    /**
     * The tab type selects the config red dot (findRedDot), the rename list (resolveOriginalLabel)
     * and the storage key (getStorageKey); TAB_TYPE_NONE has no key, so nothing is loaded for it.
     */
    public static final int TAB_TYPE_NONE = 0;
    public static final int TAB_TYPE_LIVE = 1;
    public static final int TAB_TYPE_VIDEO = 2;
    public static final int TAB_TYPE_NEWS = 3;
    public static final int TAB_TYPE_DATA = 4;
    public static final int TAB_TYPE_LIVE_SUB_NEWS = 5;
    public static final int TAB_TYPE_HOME = 6;
    public static final int TAB_TYPE_MATCH = 7;

    /**
     * Seen versions per tab label, loaded in the constructor and written back whole after each
     * update; updateRedTip adds at most one entry per label and overwrites it afterwards.
     */
    private final List<RedTipRecord> redTips = new ArrayList<>();
    private final int tabType;
    /**
     * Position announced through onPageSelected; the bound listener skips its red-tip update when
     * the new page equals it, then sets it to -1 so later changes always update. Because it starts
     * at 0, the first change to page 0 is skipped.
     */
    private int selectedTab = 0;
    /**
     * Config entry giving the labels that can carry a dot and the current version; when it is
     * null, every dot check returns early or false.
     */
    private final SectionRedDot redDot;
    /**
     * Set by bindIndicator; until then getTabInfo finds no views and yields a null label, so
     * updates and label notifications do nothing.
     */
    private ScrollIndicatorView indicator;


    /**
     * Maps a tab type to its config red dot: LIVE and MATCH share the match-section entry, VIDEO,
     * NEWS and LIVE_SUB_NEWS use their own section labels, HOME reuses the news entry, and NONE or
     * DATA get null. For example TAB_TYPE_HOME (6) returns labels.news.red_dot.
     */
    private SectionRedDot findRedDot(@TabTypeDef int tabType) {
        SectionRedDot redDot = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 20651, new Class[]{Integer.TYPE}, SectionRedDot.class);
        if (result.isSupported) {
            return (SectionRedDot) result.result;
        }
        if (!(tabType == TAB_TYPE_LIVE || tabType == TAB_TYPE_MATCH)) {
            if (tabType == TAB_TYPE_VIDEO) {
                return ConfigManager.getConfig().all_sections.sections.labels.video.red_dot;
            } else if (tabType == TAB_TYPE_NEWS) {
                return ConfigManager.getConfig().all_sections.sections.labels.news.red_dot;
            } else if (tabType == TAB_TYPE_LIVE_SUB_NEWS) {
                return ConfigManager.getConfig().all_sections.sections.labels.main.red_dot;
            } else if (tabType == TAB_TYPE_HOME) {
                return ConfigManager.getConfig().all_sections.sections.labels.news.red_dot;
            }
            return redDot;
        }
        redDot = ConfigManager.getConfig().all_sections.match_sections.labels.red_dot;
        return redDot;
    }

    /**
     * Uses the config red dot for the tab type; loadRedTips reads tabType to build its storage
     * key, so the assignment must come before that call.
     */
    public IndicatorRedDotController(@TabTypeDef int tabType) {
        this.tabType = tabType;
        this.redDot = findRedDot(this.tabType);
        loadRedTips();
    }


    /**
     * Takes the red dot from the caller instead of the config; a null packedDot makes every tab
     * report no new version.
     */
    public IndicatorRedDotController(@TabTypeDef int tabType, SectionRedDot packedDot) {
        this.tabType = tabType;
        this.redDot = packedDot;
        loadRedTips();
    }

    /**
     * Optional; notifyTabLabel does nothing while it is null.
     */
    public void setRedTipListener(RedTipListener redTipListener) {
        this.redTipListener = redTipListener;
    }

    /**
     * Records the position so the next page-change callback for the same item skips its red-tip
     * update, and reports that page's original label to the listener at once.
     */
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 20650, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedTab = position;
        notifyTabLabel(position);
    }

    /**
     * Stores the indicator for later view lookups and returns a listener that wraps the given
     * callbacks; dots only update once the caller registers the returned object with the
     * indicator. Either callback may be null.
     */
    public DelegatingIndicatorListener bindIndicator(
            ScrollIndicatorView indicator,
            IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener,
            IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{indicator, pageChangeListener, itemSelectedListener}, this, changeQuickRedirect, false, 20652, new Class[]{ScrollIndicatorView.class, IndicatorViewPager.OnIndicatorPageChangeListener.class, IndicatorViewPager.OnIndicatorItemSelectedListener.class}, DelegatingIndicatorListener.class);
        if (result.isSupported) {
            return (DelegatingIndicatorListener) result.result;
        }
        this.indicator = indicator;

        return new DelegatingIndicatorListener(pageChangeListener, itemSelectedListener) {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (PatchProxy.proxy(new Object[]{preItem, currentItem}, this, changeQuickRedirect, false, 20661, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A page already handled through onPageSelected is not processed twice; any other
                // change marks the new tab seen and reports its label.
                if (selectedTab != currentItem) {
                    updateRedTip(currentItem);
                    notifyTabLabel(currentItem);
                }
                // Resetting to -1, which no tab position equals, means only the first callback
                // after onPageSelected is suppressed.
                selectedTab = -1;
                // The wrapped page-change callback runs after the dot update.
                super.onIndicatorPageChange(preItem, currentItem);
            }

            @Override
            public void onItemSelected(View select_tv, int currentItem, int preItem) {
                if (PatchProxy.proxy(new Object[]{select_tv, currentItem, preItem}, this, changeQuickRedirect, false, 20662, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Item selection updates the dot but does not notify the RedTipListener; page
                // changes do both.
                if (selectedTab != currentItem) {
                    updateRedTip(currentItem);
                }
                selectedTab = -1;

                super.onItemSelected(select_tv, currentItem, preItem);
            }
        };

    }

    /**
     * 使用保存的原始label来设置tab的提示
     */
    private void notifyTabLabel(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 20653, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any failure while reading the tab views or in the listener is printed and ignored, so it
        // does not reach the caller.
        try {
            if (redTipListener != null) {
                Pair<String, View> tabInfo = getTabInfo(position);
                String label = tabInfo.first;
                if (!TextUtils.isEmpty(label)) {
                    redTipListener.onRedTipChanged(label);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新指定的tab角标
     */
    public void updateRedTip(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 20655, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Pair<String, View> tabInfo = getTabInfo(position);
            String label = tabInfo.first;
            View notify_tip_iv = tabInfo.second;

            // Only labels listed in the red dot config are tracked; an unbound indicator, a
            // missing config dot or an unlisted label leaves records and views unchanged.
            if (TextUtils.isEmpty(label) || redDot == null || !redDot.label.contains(label)) {
                return;
            }

            // Marks the label seen at the current config version, adding a record the first time
            // and overwriting its version afterwards, then persists the whole list.
            RedTipRecord redTip = findRedTip(label);
            if (redTip == null) {
                redTip = new RedTipRecord(label, redDot.version);
                redTips.add(redTip);
            } else {
                redTip.version = redDot.version;
            }
            saveRedTips();

            // Since the record was just set to redDot.version, hasNewVersion finds equal versions
            // here and the dot view is set to GONE.
            if (notify_tip_iv != null) {
                if (hasNewVersion(label)) {
                    notify_tip_iv.setVisibility(View.VISIBLE);
                } else {
                    notify_tip_iv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by label; a null or empty label returns null, as does a label with no record.
     * Null entries read from stored JSON are skipped.
     */
    private RedTipRecord findRedTip(String label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20660, new Class[]{String.class}, RedTipRecord.class);
        if (result.isSupported) {
            return (RedTipRecord) result.result;
        }

        if (TextUtils.isEmpty(label)) {
            return null;

        }

        for (RedTipRecord record : redTips) {
            if (record != null && TextUtils.equals(record.label, label)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Reads the label text (R.id.tv_tab) and dot view (R.id.iv_notify) of the tab at position.
     * Either part of the pair is null when the indicator is unbound, the position has no item view
     * or the view is missing; the label is replaced by its original name when the config records a
     * rename.
     */
    @NonNull
    private Pair<String, View> getTabInfo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 20654, new Class[]{Integer.TYPE}, Pair.class);
        if (result.isSupported) {
            return (Pair<String, View>) result.result;
        }
        String label = null;
        View notify_tip_iv = null;
        if (this.indicator != null && indicator.getItemView(position) != null) {
            View textView = this.indicator.getItemView(position).findViewById(R.id.tv_tab);
            notify_tip_iv = this.indicator.getItemView(position).findViewById(R.id.iv_notify);

            if (textView instanceof TextView) {
                label = ((TextView) textView).getText().toString();

            }
        }

        //当设置了新的label时，使用原始label来设置
        String originalLabel = resolveOriginalLabel(label);
        // Example: if a modify entry maps From to To and the tab displays To, the label used
        // becomes From, so records saved under the earlier name still match.
        if (!TextUtils.isEmpty(originalLabel)) {
            label = originalLabel;
        }
        return new Pair<>(label, notify_tip_iv);
    }


    /**
     * 获取原始的label
     *
     * @param label 当前的label
     * @return 原始label；当返回null时代表该label未曾被修改
     */
    private String resolveOriginalLabel(String label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20656, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<SectionModify> modifies = null;
        // Only LIVE, MATCH and HOME have rename lists; every other tab type returns null right
        // away.
        if (this.tabType == TAB_TYPE_LIVE || this.tabType == TAB_TYPE_MATCH) {
            modifies = ConfigManager.getConfig().all_sections.match_sections.labels.modify;
        } else if (this.tabType == TAB_TYPE_HOME) {
            modifies = ConfigManager.getConfig().all_sections.sections.labels.news.modify;
        }
        if (modifies == null || modifies.size() == 0) {
            return null;
        }

        // The first entry whose target equals the shown label wins; a null label matches only an
        // entry whose target is also null, as TextUtils.equals treats two nulls as equal.
        for (SectionModify modify : modifies) {
            if (modify != null && TextUtils.equals(modify.getTo(), label)) {
                return modify.getFrom();
            }
        }
        return null;
    }

    /**
     * 根据标签判定是否有新版本
     *
     * @param label tab标签
     * @return true-有新版本；false-没有新版本
     */
    public boolean hasNewVersion(String label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20657, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // A dot shows when the label is configured and was either never seen or seen at a
            // lower version; config version 3 with a stored 2 gives true, and a stored 3 gives
            // false. An unlisted label or a missing config dot gives false.
            if (redDot != null && redDot.label.contains(label)) {
                RedTipRecord redTip = findRedTip(label);
                return redTip == null || redDot.version > redTip.version;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces the in-memory records with the JSON list stored under the tab type's key. A missing
     * key, no stored value, or JSON that fails to parse leaves the list as it was, which is empty
     * when called from a constructor.
     */
    private void loadRedTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String key = getStorageKey(tabType);
        String json = TextUtils.isEmpty(key) ? null : LocalStorageProvider.recordStorage().get(key, "");
        List<RedTipRecord> temp = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                temp = GsonUtils.fromJson(json, new TypeToken<List<RedTipRecord>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (temp != null) {
                this.redTips.clear();
                this.redTips.addAll(temp);
            }
        }
    }

    /**
     * Serialises all records to JSON and commits them under the tab type's key; an empty list is
     * not written, so this method never clears stored records.
     */
    private void saveRedTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String key = getStorageKey(tabType);
        if (!this.redTips.isEmpty()) {
            try {
                String json = GsonUtils.toJson(this.redTips);
                LocalStorageProvider.recordStorage().putAndCommit(key, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the preference key for a tab type; TAB_TYPE_NONE and any unlisted value give null.
     */
    private String getStorageKey(@TabTypeDef int tabType) {
        String key = null;

        switch (tabType) {
            case TAB_TYPE_LIVE:
                key = "live_indicator_red_tip";
                break;
            case TAB_TYPE_VIDEO:
                key = "video_indicator_red_tip";
                break;
            case TAB_TYPE_NEWS:
                key = "news_indicator_red_tip";
                break;
            case TAB_TYPE_DATA:
                key = "data_indicator_red_tip";
                break;
            case TAB_TYPE_LIVE_SUB_NEWS:
                key = "live_sub_news_indicator_red_tip";
                break;
            case TAB_TYPE_HOME:
                key = "home_indicator_red_tip";
                break;
            case TAB_TYPE_MATCH:
                key = "match_indicator_red_tip";
                break;
        }
        return key;
    }

    /**
     * Receives the original label of the page that became current; null turns these notifications
     * off.
     */
    private RedTipListener redTipListener;


    /**
     * One stored entry per tab label, with the red dot version last seen. Gson fills these fields
     * from stored JSON, so renaming them would stop saved data from loading into them.
     */
    public static class RedTipRecord {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * tab标签
         */
        String label;

        /**
         * 版本号
         */
        int version;

        RedTipRecord(String label, int version) {
            this.label = label;
            this.version = version;
        }

        /**
         * Two records are equal when their labels are equal, whatever their versions.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20663, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (obj instanceof RedTipRecord) {
                return TextUtils.equals(((RedTipRecord) obj).label, label);
            }
            return false;
        }
    }


    /**
     * Called with the original label each time notifyTabLabel resolves a non-empty one.
     */
    public interface RedTipListener {
        void onRedTipChanged(String label);

    }


    /**
     * 指示器监听器代理
     */
    public static class DelegatingIndicatorListener implements IndicatorViewPager.OnIndicatorPageChangeListener, IndicatorViewPager.OnIndicatorItemSelectedListener, Indicator.OnItemSelectedListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Either delegate may be null, and the matching callback is then ignored.
         */
        private final IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener;
        private final IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener;

        public DelegatingIndicatorListener(IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener, IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener) {
            this.pageChangeListener = pageChangeListener;
            this.itemSelectedListener = itemSelectedListener;
        }

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{preItem, currentItem}, this, changeQuickRedirect, false, 20665, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onIndicatorPageChange(preItem, currentItem);
            }

        }

        @Override
        public void onItemSelected(View select_tv, int currentItem, int preItem) {
            if (PatchProxy.proxy(new Object[]{select_tv, currentItem, preItem}, this, changeQuickRedirect, false, 20664, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(select_tv, currentItem, preItem);
            }
        }
    }
}
