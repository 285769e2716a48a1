/*
 * Drives the tab strip of a match detail page by looking tabs up by title in the DetailTabAdapter
 * and moving the IndicatorViewPager to them. At construction it registers the rules that decide
 * which tab titles a page gets with the tabs-package manager. Selection requests arrive as plain
 * titles, as URLs carrying a detail_tab parameter, or as a DetailObject's default tab. Each is
 * normalised (buildTabId, resolveDefaultTab), turned into an index with indexOfTitle, and applied
 * with setCurrentItem, either at once or from a Runnable posted on the container. A title the
 * adapter lacks gives -1 and leaves the selection as it was.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTabAppendModel;
import com.valrilio.az.entries.detail.DetailTabModifyModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;
import com.valrilio.az.ui.contollers.detail.DiscussFragment2;
import com.valrilio.az.ui.contollers.detail.tabs.DetailTabProvider;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.TabNames;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 详情页Tab管理器实现类
 * 封装Tab相关逻辑，提供统一访问入口
 */
public class DetailTabManager implements DetailTabController {

    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method returns the proxy's result instead of running its own body. Each
     * anonymous class below declares its own field of the same name, which shadows this one inside
     * that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final Context context;
    /**
     * Source of the DetailParam, DetailObject and DetailUrlInfo that the URL matching, default-tab
     * and availability checks read.
     */
    @NonNull
    private final DetailParamsModel params;
    /**
     * Used only as the Handler-backed view on which delayed selections are posted.
     */
    @NonNull
    private final RelativeLayout container;
    /**
     * The pager whose current item every selection in this class changes; the index passed to
     * setCurrentItem comes from the adapter's title lookup.
     */
    @NonNull
    private final IndicatorViewPager indicator;
    /**
     * Maps titles to positions (indexOfTitle, -1 when absent), positions to titles (titleAt), and
     * finds the fragment built for a position.
     */
    @NonNull
    private final DetailTabAdapter tabs;
    /**
     * Told the target index through onPositionSelected just before the delayed selection in
     * findTabIndexForObject and findTabIndexByName moves the pager.
     */
    @NonNull
    private final PositionListener listener;

    /**
     * The tabs-package manager passed here is only used to register providers during construction
     * and is not kept. The providers are registered last, after every field has been assigned.
     */
    public DetailTabManager(@NonNull Context context,
                           @NonNull DetailParamsModel params,
                           @NonNull RelativeLayout container,
                           @NonNull IndicatorViewPager indicator,
                           @NonNull DetailTabAdapter tabs,
                           @NonNull com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager tabManager,
                           @NonNull PositionListener listener) {
        this.context = context;
        this.params = params;
        this.container = container;
        this.indicator = indicator;
        this.tabs = tabs;
        this.listener = listener;

        // 注册Tab供应商
        setupTabs(tabManager);
    }

    // ==================== DetailTabController 接口实现 ====================

    @Override
    public void selectDefaultTab() {
        // Jumps without animation to the tab titled "数据"; if the adapter has no such title, the
        // current page stays.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectTab("数据");
    }

    /**
     * Jumps without animation to the "战报" tab; nothing else is reset, and the page stays put when
     * that title is missing.
     */
    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectTab("战报");
    }

    /**
     * Jumps without animation to the TabNames.TAB_EP tab through the same title lookup; the
     * adapter's tab list is not rebuilt here.
     */
    @Override
    public void refreshTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectTab(TabNames.TAB_EP);
    }

    /**
     * Steps the pager one page back from its current item, with animation. From item 3 it asks for
     * item 2; the resulting position is whatever setCurrentItem makes of cur - 1.
     */
    @Override
    public void updateTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int cur = indicator.getCurrentItem();
        indicator.setCurrentItem(cur - 1, true);
    }

    /**
     * Jumps without animation to the "录像" tab when the adapter has it.
     */
    @Override
    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectTab("录像");
    }

    /**
     * Shared by the no-argument selectors: resolves the title to a position and moves without
     * animation. Example: titles [直播, 数据, 聊天] and "数据" give index 1 and select page 1; "战报" gives
     * -1 and nothing happens.
     */
    private void selectTab(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15608, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int idx = tabs.indexOfTitle(tabName);
        if (idx >= 0) {
            indicator.setCurrentItem(idx, false);
        }
    }

    /**
     * Selects the named tab with animation through selectTab(String, boolean); the adapter's list
     * of tabs is not changed by this method.
     */
    @Override
    public void removeTab(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15616, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        selectTab(tabName, true);
    }

    /**
     * Waits 300 ms, then selects the "评论" tab, or the "聊天" tab when there is no "评论", without
     * animation. The indices are looked up when the Runnable runs, not when it is posted, so tabs
     * added in the meantime are found.
     */
    @Override
    public void restoreTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15640, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                int index = tabs.indexOfTitle("评论");
                if (index >= 0) {
                    indicator.setCurrentItem(index, false);
                } else {
                    index = tabs.indexOfTitle("聊天");
                    if (index >= 0) {
                        indicator.setCurrentItem(index, false);
                    }
                }
            }
        }, 300);
    }

    /**
     * Moves to the discussion tab ("评论", else "聊天"). When the fragment behind the "评论" title is a
     * DiscussFragment2, it receives enabled through scrollToDiscussPosition and the pager moves
     * only if selectDiscuss is true. Otherwise the pager moves whenever a discussion tab exists,
     * whatever selectDiscuss says.
     */
    @Override
    public void setTabsEnabled(boolean enabled, boolean selectDiscuss) {
        // PatchProxy receives the two booleans boxed as Byte 1 or 0, and the type array declares
        // both parameters as boolean.
        Object[] objArr = {new Byte(enabled ? (byte) 1 : (byte) 0), new Byte(selectDiscuss ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[1] = clsArr[0] = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15618, clsArr, Void.TYPE).isSupported) {
            return;
        }

        int discuss = tabs.indexOfTitle("评论");
        if (discuss < 0) {
            discuss = tabs.indexOfTitle("聊天");
        }

        Fragment fragment = tabs.findFragmentByTitle(indicator.getViewPager(), "评论");
        if (fragment instanceof DiscussFragment2) {
            ((DiscussFragment2) fragment).scrollToDiscussPosition(enabled);
            if (selectDiscuss) {
                indicator.setCurrentItem(discuss, true);
            }
        } else if (discuss >= 0) {
            indicator.setCurrentItem(discuss, true);
        }
    }

    /**
     * Treats tabName as a link. When its parsed parameters contain detail_tab, that value is
     * URL-decoded and normalised. Example: "…?detail_tab=聊天室" decodes unchanged to "聊天室",
     * buildTabId turns it into "聊天", and if the adapter has "聊天" the tab is selected and true is
     * returned. Empty input returns false.
     */
    @Override
    public boolean isTabEnabled(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15611, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!TextUtils.isEmpty(tabName)) {
            String defaultTab = "";
            HashMap<String, String> params = UrlParamParser.parseParams(tabName);
            if (params.containsKey("detail_tab")) {
                try {
                    // If decoding throws, the exception is printed, defaultTab stays "",
                    // buildTabId then returns null, and the check below falls through to the URL
                    // match.
                    defaultTab = URLDecoder.decode(params.get("detail_tab"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // fromTeam is false, so no saved or externally supplied default tab replaces the
                // decoded value; only the label normalisation applies.
                defaultTab = buildTabId(defaultTab, false, this.params.getDetailObject());
            }

            // hasTab selects the tab with animation when it finds it, so a true result here has
            // already moved the pager. A missing or unknown detail_tab leaves the decision to
            // isTabVisible, which compares the whole link with the page's stored URLs.
            if (TextUtils.isEmpty(defaultTab) || !hasTab(defaultTab)) {
                return isTabVisible(tabName);
            }
            return true;
        }
        return false;
    }

    /**
     * Matches a link against the stored URL of the same kind and, on a match, selects that tab
     * with animation and returns true. DetailParam's type picks the comparison: 0 checks zhibo_url
     * for "直播", 2 checks zhanbao_url for "战报", and 6 checks saikuang_url for "赛况". Type 1 checks
     * luxiang_url or jijin_url. Any other type, a null DetailUrlInfo or an empty name returns
     * false.
     */
    @Override
    public boolean isTabVisible(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15612, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        DetailUrlInfo currentDetailUrl = params.getDetailUrlInfo();
        if (!TextUtils.isEmpty(tabName) && currentDetailUrl != null) {
            DetailParam detailParam = new DetailParam(tabName);
            int index = -1;
            switch (detailParam.getType()) {
                case 0:
                    // contains rather than equals, so a link that wraps the stored URL with extra
                    // parameters still matches; an empty stored URL is skipped because every
                    // string contains "".
                    if (!TextUtils.isEmpty(currentDetailUrl.zhibo_url) && tabName.contains(currentDetailUrl.zhibo_url)) {
                        index = this.tabs.indexOfTitle("直播");
                    }
                    break;
                case 1:
                    // When the link is of record-video type and luxiang_url is set, only the "录像"
                    // tab is tried; a miss there does not fall back to the jijin_url comparison.
                    if (detailParam.isRecordVideoType() && !TextUtils.isEmpty(currentDetailUrl.luxiang_url)) {
                        if (tabName.contains(currentDetailUrl.luxiang_url)) {
                            index = this.tabs.indexOfTitle("录像");
                        }
                    } else if (!TextUtils.isEmpty(currentDetailUrl.jijin_url) && tabName.contains(currentDetailUrl.jijin_url)) {
                        index = this.tabs.indexOfTitle("集锦");
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(currentDetailUrl.zhanbao_url) && tabName.contains(currentDetailUrl.zhanbao_url)) {
                        index = this.tabs.indexOfTitle("战报");
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(currentDetailUrl.saikuang_url) && tabName.contains(currentDetailUrl.saikuang_url)) {
                        index = this.tabs.indexOfTitle("赛况");
                    }
                    break;
            }
            // Even a matching URL returns false when the adapter has no tab of the mapped title,
            // because indexOfTitle gives -1.
            if (index >= 0) {
                indicator.setCurrentItem(index, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the page has a DetailParam and the adapter holds a tab of this title;
     * which tab is currently shown is not compared.
     */
    @Override
    public boolean isTabSelected(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15615, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        if (TextUtils.isEmpty(tabName)) {
            return false;
        }

        if (params.getDetailParam() != null) {
            return tabs.indexOfTitle(tabName) >= 0;
        }
        return false;
    }

    /**
     * Reports the pager's own current item, so the value reflects any setCurrentItem call made so
     * far, including delayed ones that have already run.
     */
    @Override
    public int getCurrentIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15614, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : indicator.getCurrentItem();
    }

    /**
     * Lookup with a side effect: a found title is also selected with animation before true is
     * returned. Callers that only need to test presence should use getTabIndex, which does not
     * move the pager.
     */
    @Override
    public boolean hasTab(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15610, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(tabName)) {
            return false;
        }
        int index = tabs.indexOfTitle(tabName);
        if (index >= 0) {
            indicator.setCurrentItem(index, true);
            return true;
        }
        return false;
    }

    /**
     * A title the adapter lacks leaves the page unchanged; no error is raised.
     */
    @Override
    public void selectTab(String tabName, boolean animate) {
        if (PatchProxy.proxy(new Object[]{tabName, new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15617, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        int tabIndex = tabs.indexOfTitle(tabName);
        if (tabIndex >= 0) {
            indicator.setCurrentItem(tabIndex, animate);
        }
    }

    /**
     * Resolves the fragment at the pager's current item through getFragment, so both share the
     * adapter lookup.
     */
    @Override
    public Fragment getCurrentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15626, new Class[0], Fragment.class);
        return proxy.isSupported ? (Fragment) proxy.result : getFragment(indicator.getCurrentItem());
    }

    /**
     * The adapter needs the ViewPager itself to locate the fragment for a position.
     */
    @Override
    public Fragment getFragment(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 15629, new Class[]{Integer.TYPE}, Fragment.class);
        return proxy.isSupported ? (Fragment) proxy.result : tabs.findFragment(indicator.getViewPager(), index);
    }

    /**
     * Returns null rather than calling the adapter when the title is missing, so the adapter is
     * never asked for position -1.
     */
    @Override
    public Fragment getFragmentByName(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15627, new Class[]{String.class}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        int index = tabs.indexOfTitle(tabName);
        return index >= 0 ? getFragment(index) : null;
    }

    /**
     * Maps the shown title to the name the rest of the page uses. An empty title gives "直播", "视频"
     * gives "集锦" and "新闻" gives "战报". Any title containing "评论" gives "评论", for example "评论(12)".
     * The "聊天室" test must stay ahead of the "聊天" test, because "聊天室" also contains "聊天" and would
     * otherwise come back as "聊天".
     */
    @Override
    public String getCurrentTabName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15613, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cur = tabs.titleAt(indicator.getCurrentItem());
        if (TextUtils.isEmpty(cur)) {
            return "直播";
        }
        if ("视频".equals(cur)) {
            return "集锦";
        }
        if (cur.contains("评论")) {
            return "评论";
        }
        if (cur.contains("聊天室")) {
            return "聊天室";
        }
        if (cur.contains("聊天")) {
            return "聊天";
        }
        return "新闻".equals(cur) ? "战报" : cur;
    }

    /**
     * Pure lookup with no selection side effect; -1 when the title is absent.
     */
    @Override
    public int getTabIndex(String tabName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 15628, new Class[]{String.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : tabs.indexOfTitle(tabName);
    }

    /**
     * Returns whatever the adapter reports for that position, with no name mapping, unlike
     * getCurrentTabName.
     */
    @Override
    public String getTabName(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 15630, new Class[]{Integer.TYPE}, String.class);
        return proxy.isSupported ? (String) proxy.result : tabs.titleAt(index);
    }

    /**
     * Returns a position, not a count: the index of "评论", else of "聊天", else -1. Example: titles
     * [直播, 数据, 聊天] give 2, and titles [直播, 数据] give -1.
     */
    @Override
    public int getCurrentTabCountOrDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15624, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        int count = tabs.indexOfTitle("评论");
        if (count >= 0) {
            return count;
        }
        count = tabs.indexOfTitle("聊天");
        if (count >= 0) {
            return count;
        }
        return -1;
    }

    /**
     * Steps the pager one page forward with animation; from item 2 it asks for item 3.
     */
    @Override
    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int cur = indicator.getCurrentItem();
        indicator.setCurrentItem(cur + 1, true);
    }

    /**
     * Index of the "评分" tab, or -1; getPageCount returns the same value.
     */
    @Override
    public int getScoreTabIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15625, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return tabs.indexOfTitle("评分");
    }

    /**
     * After 300 ms, selects the "评分" tab without animation if the adapter has it by then; no data
     * is reloaded here.
     */
    @Override
    public void notifyDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15641, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                int count = tabs.indexOfTitle("评分");
                if (count >= 0) {
                    indicator.setCurrentItem(count, false);
                }
            }
        }, 300);
    }

    /**
     * With fromTeam true, a non-empty externally supplied default tab in the DetailParam replaces
     * tabName. The result is then normalised: either LabelDecoder.getLabel12() or "专家" yields
     * "专家", LabelDecoder.getLabel22() yields "奖金", and "聊天室" yields "聊天". Other names come back as
     * they are. Example: ("聊天室", false, obj) returns "聊天", and an empty or null name returns null.
     */
    @Override
    public String buildTabId(String tabName, boolean fromTeam, DetailObject detailObject) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tabName, new Byte(fromTeam ? (byte) 1 : (byte) 0), detailObject}, this, changeQuickRedirect, false, 15609, new Class[]{String.class, Boolean.TYPE, DetailObject.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        if (fromTeam) {
            String savedTab = getSavedTab();
            if (!TextUtils.isEmpty(savedTab)) {
                tabName = savedTab;
            }

            // 从外部传入的默认tab
            if (params.getDetailParam() != null &&
                    !TextUtils.isEmpty(params.getDetailParam().getDefaultTab())) {
                tabName = params.getDetailParam().getDefaultTab();
            }
        }

        // 统一标签名称
        if (!TextUtils.isEmpty(tabName)) {
            if (TextUtils.equals(tabName, LabelDecoder.getLabel12()) ||
                    TextUtils.equals(tabName, "专家")) {
                return "专家";
            } else if (TextUtils.equals(tabName, LabelDecoder.getLabel22())) {
                return "奖金";
            } else if (TextUtils.equals(tabName, "聊天室")) {
                return "聊天";
            }
            return tabName;
        }

        return null;
    }

    /**
     * Chooses the opening tab from obj.default_tab, after resolveDefaultTab. It returns -1 without
     * selecting when the name is empty or DetailParam.hwFastApp is true. If
     * obj.isAutoSignalTypeByLT says so and a "聊天" tab exists, that tab wins. obj and the
     * DetailParam must be non-null, since both are dereferenced.
     */
    @Override
    public int findTabIndexForObject(DetailObject obj, boolean isDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, new Byte(isDetail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15619, new Class[]{DetailObject.class, Boolean.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int index = -1;
        String className = resolveDefaultTab(obj.default_tab);
        if (!TextUtils.isEmpty(className) && !this.params.getDetailParam().hwFastApp) {
            index = this.tabs.indexOfTitle(className);
            if (obj.isAutoSignalTypeByLT(this.params.getDetailParam(), isDetail)) {
                int chatIndex = this.tabs.indexOfTitle("聊天");
                if (chatIndex >= 0) {
                    index = chatIndex;
                }
            }
            if (index >= 0) {
                // The index is copied into a final local so the anonymous Runnable can capture it.
                final int targetIndex = index;
                // The index is returned at once, while the listener call and the animated
                // selection run 50 ms later. Callers therefore see the target before the pager has
                // moved.
                this.container.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15638, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        DetailTabManager.this.listener.onPositionSelected(targetIndex);
                        DetailTabManager.this.indicator.setCurrentItem(targetIndex, true);
                    }
                }, 50);
            }
        }
        return index;
    }

    /**
     * Like findTabIndexForObject but starts from a name, with two more overrides and a 300 ms
     * non-animated selection. Example: the name resolves to "战报" at 2. The stored switch is false
     * and the detail URL equals saikuang_url, so "录像" at 5 replaces it. If the chat rule applies
     * and "聊天" is at 7, the result is 7.
     */
    @Override
    public int findTabIndexByName(String tabName, boolean fromDelay) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tabName, new Byte(fromDelay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15621, new Class[]{String.class, Boolean.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int index = -1;
        String className = resolveDefaultTab(tabName);
        if (!TextUtils.isEmpty(className) && !this.params.getDetailParam().hwFastApp) {
            index = this.tabs.indexOfTitle(className);
        }

        // True when the page was opened with the highlights or the match-status URL; the
        // DetailParam is dereferenced whenever DetailUrlInfo is present.
        boolean isJijin = this.params.getDetailUrlInfo() != null && (TextUtils.equals(this.params.getDetailParam().getDetailUrl(), this.params.getDetailUrlInfo().jijin_url) || TextUtils.equals(this.params.getDetailParam().getDetailUrl(), this.params.getDetailUrlInfo().saikuang_url));

        // The stored value defaults to true, so the switch to "录像" happens only when the setting
        // has been stored as false. It replaces any earlier index, and becomes -1 if there is no
        // "录像" tab.
        if (!LocalStorageProvider.getInstance().get("setting_boolean_isShowLiveRecordScore", true).booleanValue() && isJijin) {
            index = this.tabs.indexOfTitle("录像");
        }
        // The chat override needs a non-empty resolved name and a DetailObject; fromDelay is
        // passed through to the object's own check.
        if (!TextUtils.isEmpty(className) && this.params.getDetailObject() != null &&
                this.params.getDetailObject().isAutoSignalTypeByLT(this.params.getDetailParam(), fromDelay)) {
            int chatIndex = this.tabs.indexOfTitle("聊天");
            if (chatIndex >= 0) {
                index = chatIndex;
            }
        }
        if (index >= 0) {
            // For DetailParam types other than 0, a scrolling indicator is told to keep the
            // selected tab centred before the delayed selection runs.
            if (this.params.getDetailParam().getType() != 0) {
                Indicator indicator = this.indicator.getIndicatorView();
                if (indicator instanceof ScrollIndicatorView) {
                    ((ScrollIndicatorView) indicator).setScrollCenter(true);
                }
            }
            final int targetIndex = index;
            this.container.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15639, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DetailTabManager.this.listener.onPositionSelected(targetIndex);
                    DetailTabManager.this.indicator.setCurrentItem(targetIndex, false);
                }
            }, 300);
        }
        return index;
    }

    // 私有辅助方法
    private void setupTabs(@NonNull com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager tabManager) {
        if (PatchProxy.proxy(new Object[]{tabManager}, this, changeQuickRedirect, false, 15601, new Class[]{com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager.class}, Void.TYPE).isSupported) {
            return;
        }
        registerMainTabRules(tabManager);
        registerTypeTabRules(tabManager);
    }

    /**
     * Adds four providers, each pairing an availability test on the page parameters with an
     * ordered list of tab titles. The tabs-package manager decides how their lists are combined.
     */
    private void registerMainTabRules(com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager tabManager) {
        if (PatchProxy.proxy(new Object[]{tabManager}, this, changeQuickRedirect, false, 15602, new Class[]{com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager.class}, Void.TYPE).isSupported) {
            return;
        }

        // Available when TeenModeHelper reports that a password is set; that page offers only
        // "直播", "数据" and TabNames.TAB_SLOT_8.
        tabManager.addProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15633, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TeenModeHelper.getInstance().hasPassword();
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15634, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("直播"), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8)};
            }
        });

        tabManager.addProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15642, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Unfolded, this is true when the DetailObject is a video or web detail type and
                // its detail_tab is not 2. Example: a video type with detail_tab 2 gives false,
                // and a web type with detail_tab 0 gives true. The DetailObject must be non-null.
                return !((!params2.getDetailObject().isVideoDetailType() && !params2.getDetailObject().isWebDetailType()) || params2.getDetailObject().detail_tab == 2);
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15643, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("聊天"), new DetailTabAppendModel(TabNames.TAB_EP), new DetailTabAppendModel(TabNames.TAB_SLOT_4), new DetailTabAppendModel(TabNames.TAB_SLOT_3)};
            }
        });

        // Available for lottery-type pages. Its list holds "首发" twice, with second arguments 4 and
        // 2, so both entries must be kept when editing.
        tabManager.addProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15644, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : params2.getDetailParam().isLotteryType();
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15645, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("首发", 4), new DetailTabAppendModel("英雄"), new DetailTabAppendModel("聊天"), new DetailTabAppendModel("奖金"), new DetailTabAppendModel(TabNames.TAB_EP), new DetailTabAppendModel(TabNames.TAB_SLOT_4), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8), new DetailTabAppendModel(TabNames.TAB_SLOT_3), new DetailTabAppendModel(TabNames.TAB_SLOT_5), new DetailTabAppendModel("首发", 2)};
            }
        });

        // isAvailable always returns true and skips PatchProxy, so this provider matches every
        // page.
        tabManager.addProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                return true;
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15646, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("首发"), new DetailTabAppendModel("英雄"), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8), new DetailTabAppendModel(TabNames.TAB_SLOT_5), new DetailTabAppendModel("聊天"), new DetailTabAppendModel(TabNames.TAB_EP), new DetailTabAppendModel(TabNames.TAB_SLOT_4), new DetailTabAppendModel(TabNames.TAB_SLOT_3), new DetailTabAppendModel("奖金")};
            }
        });
    }

    /**
     * Adds six deferred providers keyed on teen mode, the DetailParam type, and which stored URL
     * the page was opened with. Three of them also rename a tab through getModifyTabs.
     */
    private void registerTypeTabRules(com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager tabManager) {
        if (PatchProxy.proxy(new Object[]{tabManager}, this, changeQuickRedirect, false, 15603, new Class[]{com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a teen-mode password set, the deferred set is reduced to "直播" alone.
        tabManager.addDeferredProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15647, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TeenModeHelper.getInstance().hasPassword();
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15648, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("直播")};
            }
        });

        // Type 0 pages that are not lottery type; mirrors the lottery test of the main rules so
        // the two sets do not both match on that test.
        tabManager.addDeferredProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15649, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : params2.getDetailParam().getType() == 0 && !params2.getDetailParam().isLotteryType();
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15650, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("评分"), new DetailTabAppendModel("动图"), new DetailTabAppendModel("其他"), new DetailTabAppendModel("赛况"), new DetailTabAppendModel("战报"), new DetailTabAppendModel("集锦"), new DetailTabAppendModel("录像"), new DetailTabAppendModel("聊天")};
            }
        });

        // Type 2 pages pair "新闻" with "战报", matching getCurrentTabName, which reports a "新闻" title
        // as "战报". The appended list itself has no "战报" entry.
        tabManager.addDeferredProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15651, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : params2.getDetailParam().getType() == 2;
            }

            @Override
            public DetailTabModifyModel[] getModifyTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15652, new Class[0], DetailTabModifyModel[].class);
                return proxy.isSupported ? (DetailTabModifyModel[]) proxy.result : new DetailTabModifyModel[]{new DetailTabModifyModel("新闻", "战报")};
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15653, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("赛况"), new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("评论"), new DetailTabAppendModel("评分"), new DetailTabAppendModel("集锦"), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8), new DetailTabAppendModel(TabNames.TAB_SLOT_5), new DetailTabAppendModel("动图"), new DetailTabAppendModel("录像"), new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel("首发", 4), new DetailTabAppendModel("英雄"), new DetailTabAppendModel("首发", 2), new DetailTabAppendModel("奖金"), new DetailTabAppendModel("聊天"), new DetailTabAppendModel("其他")};
            }
        });

        // Type 6 pages; their appended list has no "赛况" entry, although isTabVisible maps type 6
        // links to that title.
        tabManager.addDeferredProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15654, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : params2.getDetailParam().getType() == 6;
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15655, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("评论"), new DetailTabAppendModel("评分"), new DetailTabAppendModel("集锦"), new DetailTabAppendModel("战报"), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8), new DetailTabAppendModel(TabNames.TAB_SLOT_5), new DetailTabAppendModel("动图"), new DetailTabAppendModel("录像"), new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel("首发", 4), new DetailTabAppendModel("英雄"), new DetailTabAppendModel("首发", 2), new DetailTabAppendModel("奖金"), new DetailTabAppendModel("聊天"), new DetailTabAppendModel("其他")};
            }
        });

        // Type 1 pages opened with exactly jijin_url pair "视频" with "集锦", and their appended list
        // has no "集锦". getDetailUrl() is dereferenced with equals, so it must be non-null once
        // DetailUrlInfo exists.
        tabManager.addDeferredProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15656, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : params2.getDetailParam().getType() == 1 && params2.getDetailUrlInfo() != null && params2.getDetailParam().getDetailUrl().equals(params2.getDetailUrlInfo().jijin_url);
            }

            @Override
            public DetailTabModifyModel[] getModifyTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15657, new Class[0], DetailTabModifyModel[].class);
                return proxy.isSupported ? (DetailTabModifyModel[]) proxy.result : new DetailTabModifyModel[]{new DetailTabModifyModel("视频", "集锦")};
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15658, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("赛况"), new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("战报"), new DetailTabAppendModel("评论"), new DetailTabAppendModel("评分"), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8), new DetailTabAppendModel(TabNames.TAB_SLOT_5), new DetailTabAppendModel("动图"), new DetailTabAppendModel("录像"), new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel("首发", 4), new DetailTabAppendModel("英雄"), new DetailTabAppendModel("首发", 2), new DetailTabAppendModel("奖金"), new DetailTabAppendModel("聊天"), new DetailTabAppendModel("其他")};
            }
        });

        // Type 1 pages opened with exactly luxiang_url pair "视频" with "录像", and their appended
        // list has no "录像". A URL matching neither jijin_url nor luxiang_url fits neither type 1
        // provider.
        tabManager.addDeferredProvider(new DetailTabProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isAvailable(@NonNull DetailParamsModel params2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params2}, this, changeQuickRedirect, false, 15635, new Class[]{DetailParamsModel.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : params2.getDetailParam().getType() == 1 && params2.getDetailUrlInfo() != null && params2.getDetailParam().getDetailUrl().equals(params2.getDetailUrlInfo().luxiang_url);
            }

            @Override
            public DetailTabModifyModel[] getModifyTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15636, new Class[0], DetailTabModifyModel[].class);
                return proxy.isSupported ? (DetailTabModifyModel[]) proxy.result : new DetailTabModifyModel[]{new DetailTabModifyModel("视频", "录像")};
            }

            @Override
            public DetailTabAppendModel[] getAppendTabs() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15637, new Class[0], DetailTabAppendModel[].class);
                return proxy.isSupported ? (DetailTabAppendModel[]) proxy.result : new DetailTabAppendModel[]{new DetailTabAppendModel("赛况"), new DetailTabAppendModel(TabNames.TAB_SLOT_6), new DetailTabAppendModel("战报"), new DetailTabAppendModel("评论"), new DetailTabAppendModel("评分"), new DetailTabAppendModel("集锦"), new DetailTabAppendModel("数据"), new DetailTabAppendModel(TabNames.TAB_SLOT_8), new DetailTabAppendModel(TabNames.TAB_SLOT_5), new DetailTabAppendModel("动图"), new DetailTabAppendModel("直播"), new DetailTabAppendModel(TabNames.TAB_SLOT_7), new DetailTabAppendModel("首发", 4), new DetailTabAppendModel("英雄"), new DetailTabAppendModel("首发", 2), new DetailTabAppendModel("奖金"), new DetailTabAppendModel("聊天"), new DetailTabAppendModel("其他")};
            }
        });
    }

    private String getSavedTab() {
        return null;
    }

    /**
     * Only TabNames.TAB_EP is ever replaced, and the replacement must already be a title in the
     * adapter. Example: config tab "数据" present at index 1 turns TAB_EP into "数据"; if "数据" is
     * absent, TAB_EP is returned. The config chain matchs.ep is read before the comparison, so it
     * must be non-null even for other names.
     */
    private String resolveDefaultTab(String className) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className}, this, changeQuickRedirect, false, 15620, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String recommendTab = ConfigManager.getConfig().matchs.ep.tab;
        // 配置的Tab存在时替换默认Tab
        if (TextUtils.equals(className, TabNames.TAB_EP) && !TextUtils.isEmpty(recommendTab) && this.tabs.indexOfTitle(recommendTab) >= 0) {
            return recommendTab;
        }
        return className;
    }

    /** The tab DetailActivity opens on when asked for the current tab: as getCurrentTabCountOrDefault. */
    @Override
    public int getTabCount() {
        return getCurrentTabCountOrDefault();
    }

    /**
     * Same value as getCurrentTabCountOrDefault: the position of the "评论" or "聊天" tab, or -1.
     */
    @Override
    public int getLiveTabLimit() {
        return getCurrentTabCountOrDefault();
    }

    /** The page a rating link lands on: the rating tab, or -1 when the page has none. */
    @Override
    public int getPageCount() {
        return getScoreTabIndex();
    }
}
