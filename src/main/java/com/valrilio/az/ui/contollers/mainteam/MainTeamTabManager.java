/*
 * Process-wide holder for the currently loaded main team's sport data and tab state.
 * updateFromBean fills it, and type predicates, label helpers and statistics reporting read it.
 * Sport type codes "1", "2" and "3" select football, basketball and game, and the sub-type checks
 * match only when the type is game. reportEnterTab and reportExitTab send the channel's enter and
 * exit events when called from a MainActivity. The shownTabs list limits each tab's enter event to
 * one report per loaded bean. Calling updateFromBean resets that record, even when the bean is
 * null.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.entries.mainteam.MainTeamBaseBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class MainTeamTabManager {
    /**
     * Checked by each PatchProxy.proxy call; a supported result replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance; the private constructor keeps other classes from creating
     * more instances.
     */
    private static MainTeamTabManager instance;
    public static final String KEY_TAB_NAME = "tab_name";
    public static final String KEY_IS_DEFAULT_TAB = "is_default_tab";
    /**
     * Sport type codes that match the literals the predicates compare against sportsType.
     */
    public static final String TYPE_FOOTBALL = "1";
    public static final String TYPE_BASKETBALL = "2";
    public static final String TYPE_GAME = "3";
    /**
     * Sub-type codes compared against sportsTypeCat, and only when the sport type is game.
     */
    public static final String SUB_TYPE_30 = "30";
    public static final String SUB_TYPE_31 = "31";
    public static final String SUB_TYPE_32 = "32";

    /**
     * Set only by updateFromBean, and left unchanged when the bean or its info is null.
     */
    private String sportsType;
    private String sportsId;
    private String sportsName;
    private String sportsTypeCat;
    /**
     * Stored exactly as given, with no range check; it starts at 0.
     */
    private int tabIndex = 0;
    /**
     * Tabs whose enter event has been reported since the last updateFromBean; a null tab is
     * tracked as the empty string.
     */
    private List<String> shownTabs = new ArrayList<>();
    private MainTeamTabManager() {
    }

    public static MainTeamTabManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21851, new Class[0], MainTeamTabManager.class);
        if (proxy.isSupported) {
            return (MainTeamTabManager) proxy.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (MainTeamTabManager.class) {
                if (instance == null) {
                    instance = new MainTeamTabManager();
                }
            }
        }
        return instance;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getSportsId() {
        return sportsId;
    }

    public String getSportsName() {
        return sportsName;
    }

    public String getSportsTypeCat() {
        return sportsTypeCat;
    }

    public String getSportsType() {
        return sportsType;
    }

    public String getTypeKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21860, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The type codes are mutually exclusive, so the order of the checks does not change the
        // result. Example: sportsType "2" gives "basketball", and a null or unknown type gives
        // "other".
        if (getInstance().isFootball()) {
            return "football";
        } else if (getInstance().isBasketball()) {
            return "basketball";
        } else if (getInstance().isGame()) {
            return "game";
        } else {
            return "other";
        }
    }
    public String getTypeLabel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21854, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Same mapping as getTypeKey with the checks in a different order; both report methods use
        // it as the event's type.
        return isBasketball() ? "basketball" : (isFootball() ? "football" : (isGame() ? "game" : "other"));
    }

    public boolean isBasketball() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21857, new Class[0], Boolean.TYPE);
        // TextUtils.equals handles null, so a type that was never set reads as not basketball.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals("2", getSportsType());
    }

    public boolean isSubType32() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21861, new Class[0], Boolean.TYPE);
        // Example: type "3" with category "32" is true, while category "32" with type "1" is
        // false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isGame() && TextUtils.equals("32", getSportsTypeCat());
    }

    public boolean isFootball() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21858, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals("1", getSportsType());
    }

    public boolean isGame() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21859, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals("3", getSportsType());
    }

    public boolean isSubType30() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21863, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isGame() && TextUtils.equals("30", getSportsTypeCat());
    }

    public boolean isSubType31() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21862, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isGame() && TextUtils.equals("31", getSportsTypeCat());
    }

    public void reportEnterTab(Activity activity, String tab, boolean open) {
        //进入页面
        if (PatchProxy.proxy(new Object[]{activity, tab, new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21852, new Class[]{Activity.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Callers that are not a MainActivity send nothing. A null tab is treated as "" both for
        // this lookup and in the event, so null and "" count as the same tab.
        if (activity instanceof MainActivity && !shownTabs.contains(tab == null ? "" : tab)){
            MainActivity mainActivity = (MainActivity) activity;
            // The source tab key is read from position 2 when FeatureFlags.isSupported() is true
            // and from position 3 otherwise; reportExitTab makes the same choice.
            String from = mainActivity.getTabKeyAt(FeatureFlags.isSupported() ? 2 : 3);
            if (tab == null) {
                tab = "";
            }
            // The tag tells the first open of the channel apart from a tab switch.
            StatisticsReporter.onEvent("主队频道", "进入页面", new StatisticsParams().setFrom(from).setName(getSportsName()).setType(getTypeLabel()).setTab(tab).setTag(open ? "进入页面" : "切换tab"));
            // Recording the tab suppresses further enter events for it until updateFromBean clears
            // the list.
            shownTabs.add(tab);
        }
    }

    public void reportExitTab(Activity activity, String tab, String duration, boolean open) {
        //退出页面
        if (PatchProxy.proxy(new Object[]{activity, tab, duration, new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21853, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exit events have no once-only check, and the tab stays in shownTabs, so re-entering the
        // same tab later sends no new enter event.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            String fromTab = mainActivity.getTabKeyAt(FeatureFlags.isSupported() ? 2 : 3);
            if (tab == null) {
                tab = "";
            }
            StatisticsReporter.onEvent("主队频道", "退出页面", new StatisticsParams().setFrom(fromTab).setName(getSportsName()).setType(getTypeLabel()).setTab(tab).setTag(open ? "退出页面" : "切换tab").setDuration(duration));
            // Passes a from value built from the channel prefix and the tab to
            // MainActivity.setFrom, at the same position index used for the source key.
            mainActivity.setFrom("主队频道_" + tab,FeatureFlags.isSupported()?2:3);
        }
    }

    public void updateFromBean(MainTeamBaseBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21855, new Class[]{MainTeamBaseBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the null checks, so even a null bean re-enables enter reporting for every
        // tab.
        shownTabs.clear();
        if (bean == null) {
            return;
        }
        MainTeamBaseBean.Info info = bean.getInfo();
        // Missing info keeps the previous team's values.
        if (info == null) {
            return;
        }
        sportsId = info.getId();
        sportsName = info.getName_cn();
        sportsType = info.getSports_type();
        sportsTypeCat = info.getSports_type_cat();
    }

    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21856, new Class[0], String.class);
        // Reads the main team id from AttentionManager, not the sportsId loaded here.
        return proxy.isSupported ? (String) proxy.result : AttentionManager.getInstance().getMainTeamId();
    }

}
