/*
 * Adapts search results into a sectioned Android list whose rows are either headline items or
 * match cards, grouped under date or tip headers. notifyDataChanged stores incoming MatchList
 * pages in data. rebuildFilteredList then derives filteredData for the current category, and every
 * section, count and item lookup reads filteredData. getItemView picks a row type from the item's
 * class and binds it through getMatchView or getHeadlineView. Live scores come either from the
 * liveItems map pushed in by updateLiveItems or from per-row loads through liveRequester. Reminder
 * toggles read their state from remindDao and report changes to remindHelper.
 */
package com.valrilio.az.ui.adapters.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.ui.adapters.BaseSectionAdapter;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.calendar.ReminderSwitchListener;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class LiveSearchAdapter extends BaseSectionAdapter<MatchList> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Category-filtered view of data, rebuilt by rebuildFilteredList; the section, count and item
     * methods all read this rather than data, and it is null whenever data is null.
     */
    protected MatchList filteredData;
    /**
     * Full accumulated result list: replaced on a clearing load, or extended with each appended
     * page's sections.
     */
    protected MatchList data;
    private DataListener dataListener;
    /**
     * Live scores keyed by match id, replaced wholesale by updateLiveItems; getMatchView uses an
     * entry only while showRecordScore is true.
     */
    private ArrayMap2<String, LiveItem> liveItems = new ArrayMap2<>();
    /**
     * Loads LiveItem data per MatchItem for rows that have started but have no entry in liveItems;
     * cleared on every non-null data change and in destroy.
     */
    private CachedDataLoader<MatchItem, LiveItem> liveRequester;
    /**
     * Loads comment-count text keyed by a headline's pinglun value; cleared only on a clearing
     * load and in destroy, so appended pages keep earlier counts.
     */
    private CachedDataLoader<String, String> newsRequester;
    /**
     * Set by updateLiveItems; only while true does getMatchView start per-row live loads for
     * matches whose start time has passed.
     */
    private boolean showLiveRecord = false;
    private int listType;
    private int textColorMain = -1;
    private int textColorSecondary;
    private int colorHighlight = -1;
    private int colorAccent;
    private int filterMode;
    private String category;
    /**
     * Mirrors the stored score-display setting; refreshScoreSetting re-reads it and redraws only
     * when it changes.
     */
    private boolean showRecordScore = false;
    /**
     * Preferences file whose Long values are entry times in seconds; purgeOldEntries deletes those
     * more than a day old through liveImportEditor.
     */
    private SharedPreferences liveImportPrefs;
    private SharedPreferences.Editor liveImportEditor;
    /**
     * These values equal what itemTypeOf returns (0 for a headline, 1 for anything else), matching
     * getItemViewTypeCount of 2.
     */
    private static final int TYPE_HEADLINE = 0;
    private static final int TYPE_MATCH = 1;
    private boolean showFlag = false;
    private int textColorSecondaryAlt;
    private int textColorMainAlt;
    private int titleHeight = 0;
    private int spaceMargin = 0;
    /**
     * Minimum row heights in pixels, converted from 93dp and 72dp; bindLayoutMode applies the 72dp
     * one to the "liveshop" style and the 93dp one to every other style.
     */
    private int minHeightDefault = 0;
    private int minHeightShop = 0;
    private OPRecordDao remindDao;
    private BifenPushDao matchDao;
    private PushDialogManager detailController;
    private ReminderSwitchListener remindHelper;
    private boolean showHeaderBackground = true;
    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is passed to ReminderSwitchListener; it reads remindHelper only when a toggle changes, by
     * which time the constructor has set it.
     */
    private CompoundButton.OnCheckedChangeListener remindCheckListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // As in the other guarded methods, PatchProxy.proxy is consulted first: if it reports
            // isSupported, the redirected call stands and the normal body is skipped.
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5350, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Every user change of a bound reminder toggle goes here; bindStatusViews detaches
            // this listener while setting the checked state programmatically, so only real user
            // taps reach onToggle.
            LiveSearchAdapter.this.remindHelper.onToggle(buttonView, isChecked);
        }
    };




    /**
     * Resolves the theme colors, dimensions and stored settings once, wires the two caching
     * loaders to their fetchers, and builds the reminder helpers. It ends by pruning expired
     * entries from the live_import preferences.
     */
    public LiveSearchAdapter(Activity activity, int listType) {
        super(activity);
        this.listType = listType;
        remindDao = new OPRecordDao(context);
        liveRequester = new CachedDataLoader<>();
        liveRequester.setFetcher(new LiveItemConverter());
        newsRequester = new CachedDataLoader<>();
        newsRequester.setFetcher(new CommentFetcher());
        textColorMain = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        colorHighlight = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        textColorSecondary = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
        colorAccent = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.primary_color_f44236_ac3830);
        // Score display defaults to on when the setting has never been stored.
        showRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        filterMode = HeadlineCache2.getHeadlineDefaultNum();
        titleHeight = (int) activity.getResources().getDimension(R.dimen.match_title_height);
        spaceMargin = (int) (activity.getResources().getDimension(R.dimen.space_8));
        // dpToPx turns density-independent sizes into pixels; for example, on a density of 3, 72dp
        // becomes 216 px.
        minHeightShop = ScreenUtils2.dpToPx(inflater.getContext(), 72);
        minHeightDefault = ScreenUtils2.dpToPx(inflater.getContext(), 93);
        liveImportPrefs = context.getSharedPreferences(
                "live_import", Context.MODE_PRIVATE);
        liveImportEditor = liveImportPrefs.edit();
        textColorSecondaryAlt = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
        textColorMainAlt = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        detailController = new PushDialogManager(activity);
        matchDao = new BifenPushDao(activity);
        // The helper shares remindDao with bindStatusViews, so a toggle it saves shows as checked
        // the next time the row is bound.
        remindHelper = new ReminderSwitchListener(activity, remindDao, matchDao, detailController, "搜索", remindCheckListener);
        // Runs once per adapter construction; entries only disappear when a new adapter is built.
        purgeOldEntries();

    }


    /**
     * Shows each of the two record badges only when the item's tag contains its keyword; a tag
     * holding both keywords shows both, and an empty or null tag hides both.
     */
    private void bindTagViews(MatchItem matchItem, MatchHolder holder) {
        if (PatchProxy.proxy(new Object[]{matchItem, holder}, this, changeQuickRedirect, false, 5331, new Class[]{MatchItem.class, MatchHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(matchItem.tag)) {
            holder.bestRecord.setVisibility(matchItem.tag.contains("集锦") ? View.VISIBLE : View.GONE);
            holder.videoRecord.setVisibility(matchItem.tag.contains("录像") ? View.VISIBLE : View.GONE);
        } else {
            holder.bestRecord.setVisibility(View.GONE);
            holder.videoRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every live_import entry and passes only the Long values to removeIfExpired, with the
     * entry's key as playNumber. Any exception during the scan is swallowed, so a failure leaves
     * the remaining entries untouched instead of breaking construction.
     */
    public void purgeOldEntries() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, ?> keys = liveImportPrefs.getAll();

            for (String key : keys.keySet()) {
                if (keys.get(key) instanceof Long) {
                    removeIfExpired(((Long) keys.get(key)).longValue(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears both loaders' caches. The adapter stays usable, since a later bind simply loads
     * again.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (newsRequester != null) {
            newsRequester.clearAll();
        }
        if (liveRequester != null) {
            liveRequester.clearAll();
        }
    }

    @Override
    public int getCountForSection(int section) {
        ChangeQuickRedirect changeQuickRedirect = LiveSearchAdapter.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 5325, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // With no data, a section has zero rows. An index outside mMatchObjects is not guarded
        // here, so callers must stay below getSectionCount.
        if (filteredData == null || filteredData.mMatchObjects.get(section) == null) {
            return 0;
        }
        return filteredData.mMatchObjects.get(section).list.size();
    }

    @Override
    public View getHeadView(int section, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, false, 5321, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Only the date TextView inside convertView is passed up to the base class, which fills
        // it; the whole header view is what gets returned.
        super.getHeadView(section, convertView.findViewById(R.id.tv_date), parent);
        return convertView;
    }

    @Override
    public Object getItem(int section, int position) {
        ChangeQuickRedirect changeQuickRedirect = LiveSearchAdapter.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 5323, clsArr, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Never throws: an empty section list or an out-of-range position yields a blank
        // MatchItem, and any exception, such as filteredData being null, yields null.
        try {
            List<MatchObject> matchObjects = filteredData.mMatchObjects;
            if (matchObjects == null || matchObjects.isEmpty()) {
                return new MatchItem();
            }
            ArrayList<MatchItem> currentList = matchObjects.get(section).list;

            // The bounds check makes stale positions safe; for example, position 5 in a 3-item
            // section returns a new MatchItem instead of throwing.
            if (currentList == null || currentList.size() <= position || position < 0) {
                return new MatchItem();
            }
            return currentList.get(position);
        } catch (Exception ex) {
            return null;
        }

    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 5327, new Class[]{Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The same lookup drives getItemViewType, so the view type and the holder chosen here
        // always agree for a given position.
        Object item = getItem(section, position);
        // A headline uses the item_live_over layout and a HeadlineHolder; anything else, including
        // the blank MatchItem fallback, is treated as a match row.
        if (itemTypeOf(item) == 0) {
            return getHeadlineView(convertView, parent, (HeadlineItem) item);
        }
        return getMatchView(convertView, parent, (MatchItem) item);
    }

    @Override
    public int getItemViewType(int section, int position) {
        ChangeQuickRedirect changeQuickRedirect = LiveSearchAdapter.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 5326, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return itemTypeOf(getItem(section, position));
    }

    @Override
    public int getItemViewTypeCount() {
        // Two types, headline (0) and match (1), matching itemTypeOf, so the list recycles views
        // only within the same type.
        return 2;
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5324, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Both a null filteredData and a null section list count as zero sections, so an empty
        // adapter is safe before the first load.
        if (filteredData == null) {
            return 0;
        }
        if (filteredData.mMatchObjects != null) {
            return filteredData.mMatchObjects.size();
        }
        return 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, false, 5320, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // convertView is ignored and a new header is inflated on every call, so header views are
        // never recycled here.
        View newHeadView = inflater.inflate(R.layout.item_head2, parent, false);
        TextView textView = (TextView) newHeadView.findViewById(R.id.tv_date);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The background color is applied only while showHeaderBackground is true; otherwise the
        // layout's own background stays.
        if (showHeaderBackground) {
            newHeadView.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525));
        }

        return super.getSectionHeaderView(section, newHeadView, parent);
    }

    @Override
    public String getSelectionText(int section) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 5334, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The header text is the section's date, or tip_game when the date is empty. A section
        // lacking both gives whatever tip_game holds.
        if (!TextUtils.isEmpty(filteredData.mMatchObjects.get(section).date)) {
            return filteredData.mMatchObjects.get(section).date;
        }
        return filteredData.mMatchObjects.get(section).tip_game;
    }

    public void setShowHeaderBackground(boolean showHeaderBackground2) {
        this.showHeaderBackground = showHeaderBackground2;
    }

    @Override
    public MatchList getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(MatchList newData, boolean clearExisting) {
        if (PatchProxy.proxy(new Object[]{newData, new Byte(clearExisting ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5322, new Class[]{MatchList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null page only shows the failure toast; data and both caches stay as they were.
        if (newData == null) {
            ToastUtils.showToast(context, "加载失败");
        } else {
            // A clearing load replaces data outright and drops the cached comment counts, since
            // they belong to the previous results.
            if (clearExisting) {
                data = newData;
                newsRequester.clearAll();
            } else if (data == null) {
                data = newData;
            } else {
                // Appending adds the new page's sections after the existing ones; sections are not
                // merged by date, so two pages with the same date give two headers.
                data.mMatchObjects.addAll(newData.mMatchObjects);
            }
            // Live lookups are keyed by match and may be outdated once the list changes, so they
            // are dropped on every successful load.
            liveRequester.clearAll();
        }
        rebuildFilteredList();
        notifyDataSetChanged();
        // The listener fires only for clearing loads, even when the new page was null, and never
        // for appended pages.
        if (dataListener != null && clearExisting) {
            dataListener.onDataLoaded();
        }
    }


    /**
     * Binds one match card: layout mode, background, keywords, time, teams and badges first, then
     * exactly one of four score branches, then the title and a one-shot listener that gives both
     * team names equal line counts.
     */
    private View getMatchView(View view, ViewGroup parent, MatchItem matchItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, parent, matchItem}, this, changeQuickRedirect, false, 5329, new Class[]{View.class, ViewGroup.class, MatchItem.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View convertView;
        // A recycled view is reused only if its tag is a MatchHolder; a headline row's view is
        // never turned into a match card.
        if (view != null && view.getTag() != null && view.getTag() instanceof MatchHolder) {
            convertView = view;
        } else {
            convertView = inflater.inflate(R.layout.item_live2, parent, false);
            convertView.setTag(new MatchHolder(convertView));
        }

        final MatchHolder holder = (MatchHolder) convertView.getTag();
        //比赛状态图标
        MatchTitleLeftIconBean.setHotIcon(matchItem.title_left_icon, holder.hotIcon);
        // Must run before the status branches below, because it moves the single remindToggle into
        // the container that bindStatusViews will later show or hide.
        bindLayoutMode(matchItem, holder);

        //背景图
        MatchViewHelper.loadImage(holder.background, matchItem.background);

        bindKeywords(matchItem, holder);

        //设置时间
        MatchViewHelper.setMatchTime(
                holder.time, matchItem,
                "HH:mm",
                matchItem.getMatchDate()
        );
        // bindTeams sets the team names first; the visibility check near the end of this method
        // reads the home name text it produced.
        bindTeams(matchItem, holder.homeLogo, holder.visitLogo, holder.homeName, holder.visitName);
        bindTagViews(matchItem, holder);

        // Captured before the layout listener is added; the listener centres names fully when the
        // home logo is gone, and top-centres them otherwise.
        final boolean visible = holder.homeLogo.getVisibility() != View.GONE;

        DetailTeam home = matchItem.left_team;
        DetailTeam away = matchItem.right_team;
        // The static extra info is set first; the live branch below may overwrite it with the
        // fuller live text.
        com.valrilio.app.utils.ToastUtils.setTextOrHide(holder.extInfo, matchItem.getExtInfo());

        bindMatchStatus(holder, matchItem);
        // The score starts hidden on every bind, so a recycled view never shows another match's
        // score unless a branch below fills it.
        holder.score.setVisibility(View.GONE);
        // Branch 1: a pushed live entry exists and scores are enabled. containsKey can be true
        // with a null value, which leaves this row without score or status updates.
        if (liveItems.containsKey(matchItem.id) && showRecordScore) {
            LiveItem liveItem = liveItems.get(matchItem.id);
            if (liveItem != null) {
                MatchViewHelper.setLiveScore(holder.score, matchItem, liveItem, 0);

                // The flag passed is isScoreEmpty, so the keywords line gets the extra top margin
                // when the live score is empty.
                applyTopMargin(holder.keywords, MatchViewHelper.isScoreEmpty(liveItem));
                bindStatusViews(liveItem.period_cn,
                        matchItem,
                        holder.remindToggle,
                        holder.state1,
                        holder.state2,
                        holder.undetermined);

                // Live rows allow two-line team names; the layout listener below then evens both
                // names to the larger line count.
                holder.homeName.setMaxLines(2);
                holder.visitName.setMaxLines(2);
                MatchViewHelper.setTeamNames(liveItem, home, away, holder.homeName, holder.visitName);
                com.valrilio.app.utils.ToastUtils.setTextOrHide(holder.extInfo, liveItem.getExtInfoFull());
            }
        } else if ("finished".equals(matchItem.status) && home != null && away != null
                && !TextUtils.isEmpty(home.getScore()) && !TextUtils.isEmpty(away.getScore())) {
            // Branch 2: a finished match where both teams have a non-empty score shows its final
            // score, without any live lookup.
            MatchViewHelper.setMatchScore(holder.score, matchItem, 0);
            bindStatusViews("完赛",
                    matchItem,
                    holder.remindToggle,
                    holder.state1,
                    holder.state2,
                    holder.undetermined);
            applyTopMargin(holder.keywords, false);
        } else if (ConfigManager.getServerTime() > matchItem.getMatchDate() && showLiveRecord && showRecordScore) {
            CachedDataLoader.ViewCallback<LiveItem> callback = new LiveItemCallback(
                    holder.title,
                    holder.score,
                    holder.keywords,
                    holder.remindToggle,
                    holder.state1,
                    holder.state2,
                    holder.undetermined,
                    holder.extInfo,
                    matchItem
            );
            // Results arrive through the callback's onResult or showPlaceholder; the callback
            // keeps its own view references, so they bind into whatever row those views show at
            // that time.
            liveRequester.load(matchItem, callback);
        } else {
            // Branch 4: anything else, such as an upcoming match or scores turned off, gets an
            // empty memo, so bindStatusViews decides from time and status alone.
            bindStatusViews("",
                    matchItem,
                    holder.remindToggle,
                    holder.state1,
                    holder.state2,
                    holder.undetermined);
            applyTopMargin(holder.keywords, true);
        }

        MatchViewHelper.setMatchTitle(holder.title, matchItem);

        // Give both team names the same line count once they are laid out
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // getLineCount is 0 until a layout pass has run, which is why this waits for a
                // global layout instead of reading it at bind time.
                int homeNameLineCount = holder.homeName.getLineCount();
                int visitNameLineCount = holder.visitName.getLineCount();
                int lineCount = Math.max(homeNameLineCount, visitNameLineCount);
                // For example, a home name on 1 line and a visitor name on 2 lines both get
                // setLines(2), so the two columns line up.
                if (lineCount > 0) {
                    // Once is enough: setLines asks for another layout, which would call this again.
                    holder.homeName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    holder.visitName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    holder.homeName.setLines(lineCount);
                    holder.visitName.setLines(lineCount);
                    if (!visible) {
                        holder.homeName.setGravity(Gravity.CENTER);
                        holder.visitName.setGravity(Gravity.CENTER);
                    } else {
                        holder.homeName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        holder.visitName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    }
                } else if (holder.homeName.getVisibility() == View.GONE || holder.visitingLayout.getVisibility() == View.GONE) {
                    // Hidden names are never laid out, so waiting for a line count is pointless.
                    holder.homeName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    holder.visitName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };

        // Both names are registered; the same listener removes itself from both observers, so a
        // second notification does no harm.
        holder.homeName.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        holder.visitName.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Set after bindTeams has filled the name, so the "liveshop" style or an empty team name
        // hides the home name.
        holder.homeName.setVisibility(TextUtils.equals("liveshop", matchItem.style) || TextUtils.isEmpty(holder.homeName.getText().toString()) ? View.GONE : View.VISIBLE);
        return convertView;

    }


    private void rebuildFilteredList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no data, filteredData becomes null, which the count methods report as zero
        // sections.
        if (data == null) {
            filteredData = data;
            return;
        }
        filteredData = new MatchList();
        // Any category other than "all", including null, copies each section's header fields into
        // a new MatchObject and keeps only the items that matchesCategory accepts. Sections left
        // empty still appear, with zero rows.
        if (!"all".equals(category)) {
            for (MatchObject matchObject : data.mMatchObjects) {
                MatchObject newMatchObject = new MatchObject();
                newMatchObject.date = matchObject.date;
                newMatchObject.formatDate = matchObject.formatDate;
                newMatchObject.tip_game = matchObject.tip_game;
                filteredData.mMatchObjects.add(newMatchObject);
                // Items are shared, not copied, so changes to an item show in both data and
                // filteredData.
                for (MatchItem matchItem : matchObject.list) {
                    if (matchesCategory(matchItem, category)) {
                        newMatchObject.list.add(matchItem);
                    }
                }
            }
        } else if (filteredData != null && filteredData.mMatchObjects != null) {
            // For "all", the same MatchObject instances are shared, so filteredData sections are
            // data's own sections.
            filteredData.mMatchObjects.addAll(data.mMatchObjects);
        }
    }

    /**
     * Only the runtime class matters: a null item counts as a match (1).
     */
    private int itemTypeOf(Object item) {
        return item instanceof HeadlineItem ? 0 : 1;
    }

    private View getHeadlineView(View convertView, ViewGroup parent, HeadlineItem headlineItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{convertView, parent, headlineItem}, this, changeQuickRedirect, false, 5328, new Class[]{View.class, ViewGroup.class, HeadlineItem.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A convertView is reused only if its tag is a HeadlineHolder; otherwise a new headline
        // row is inflated and tagged.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HeadlineHolder)) {
            convertView = inflater.inflate(R.layout.item_live_over, parent, false);
            convertView.setTag(new HeadlineHolder(convertView));
        }
        HeadlineHolder holder = (HeadlineHolder) convertView.getTag();
        // The title is parsed as HTML, so tags in it render as formatting rather than showing as
        // text.
        holder.title.setText(Html.fromHtml(headlineItem.title));
        if (TextUtils.isEmpty(headlineItem.tag)) {
            holder.tip.setVisibility(View.GONE);
        } else {
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(headlineItem.tag);
        }
        // The count and its label show only when pinglun is non-empty; the count text itself
        // arrives later from newsRequester.
        if (!TextUtils.isEmpty(headlineItem.pinglun)) {
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentLabel.setVisibility(View.VISIBLE);
            // The loader fills commentCount from its cache or a fetch, keyed by the pinglun
            // string.
            newsRequester.load(headlineItem.pinglun, new CachedDataLoader.TextViewCallback(holder.commentCount));
        } else {
            holder.commentCount.setVisibility(View.GONE);
            holder.commentLabel.setVisibility(View.GONE);
        }
        // The create time is shown relative to now rather than as an absolute date.
        holder.createTime.setText(DateTimeUtils.formatRelativeTime(headlineItem.createtime));
        if (TextUtils.equals(headlineItem.getModel(), "news")) {
            // The picture's tag remembers the thumbnail last loaded into it, so rebinding the same
            // headline skips the reload; playIcon is updated only when the thumbnail changes.
            if (!headlineItem.thumbnail.equals(holder.picture.getTag())) {
                ImageLoader.loadImage(holder.picture.getContext(), holder.picture, headlineItem.thumbnail, ImageLoader.getThemeSetting(), null, null);
                holder.playIcon.setVisibility(View.GONE);
                holder.picture.setTag(headlineItem.thumbnail);
            }
        } else if (TextUtils.equals(headlineItem.getModel(), "video")) {
            if (!headlineItem.thumbnail.equals(holder.picture.getTag())) {
                ImageLoader.loadImage(holder.picture.getContext(), holder.picture, headlineItem.thumbnail, ImageLoader.getThemeSetting(), null, null);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.picture.setTag(headlineItem.thumbnail);
            }
        } else if (!headlineItem.thumbnail.equals(holder.picture.getTag())) {
            ImageLoader.loadImage(holder.picture.getContext(), holder.picture, headlineItem.thumbnail, ImageLoader.getThemeSetting(), null, null);
            holder.playIcon.setVisibility(View.GONE);
            holder.picture.setTag(headlineItem.thumbnail);
        }
        return convertView;
    }


    /**
     * One remindToggle is moved between two containers: the right one for the "liveshop" style,
     * and the centre one for every other style. The "liveshop" style also hides the visiting team
     * block and uses the shorter minimum height.
     */
    private void bindLayoutMode(MatchItem matchItem, final MatchHolder holder) {
        if (PatchProxy.proxy(new Object[]{matchItem, holder}, this, changeQuickRedirect, false, 5332, new Class[]{MatchItem.class, MatchHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals("liveshop", matchItem.style)) {
            // Both containers are emptied first because a view can have only one parent; adding
            // the toggle while it still sat in the other container would throw.
            holder.remindCenter.removeAllViews();
            holder.remindRight.removeAllViews();
            holder.remindRight.addView(holder.remindToggle);
            holder.remindRight.setVisibility(View.VISIBLE);
            holder.remindCenter.setVisibility(View.GONE);
            holder.visitingLayout.setVisibility(View.GONE);
            holder.bgLayout.setMinimumHeight(minHeightShop);
        } else {
            holder.remindCenter.removeAllViews();
            holder.remindRight.removeAllViews();
            holder.remindCenter.addView(holder.remindToggle);
            holder.remindRight.setVisibility(View.GONE);
            holder.remindCenter.setVisibility(View.VISIBLE);
            holder.visitingLayout.setVisibility(View.VISIBLE);
            holder.bgLayout.setMinimumHeight(minHeightDefault);
        }
        // A new listener is set on every bind; tapping the centre container forwards to the
        // toggle, so the whole area acts as the reminder switch.
        holder.remindCenter.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5349, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                holder.remindToggle.performClick();
            }
        });
    }

    /**
     * Finished matches hide the keywords line entirely; any other status shows it with the item's
     * keywords.
     */
    private void bindKeywords(MatchItem matchItem, MatchHolder holder) {
        if (PatchProxy.proxy(new Object[]{matchItem, holder}, this, changeQuickRedirect, false, 5330, new Class[]{MatchItem.class, MatchHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("finished".equals(matchItem.status)) {
            holder.keywords.setVisibility(View.GONE);
            return;
        }
        holder.keywords.setVisibility(View.VISIBLE);
        holder.keywords.setText(matchItem.keywords);

    }

    public void setShowFlag(boolean isFootball) {
        this.showFlag = isFootball;
    }

    /**
     * Re-filters only when the category actually changes; a null argument with a null current
     * category does nothing. No redraw is requested here, so the list shows the new filter on its
     * next notifyDataSetChanged.
     */
    public void setCategory(String category2) {
        if (PatchProxy.proxy(new Object[]{category2}, this, changeQuickRedirect, false, 5335, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (category == null || !category.equals(category2)) {
            category = category2;
            rebuildFilteredList();
        }
    }


    /**
     * Binds an asynchronous live result into a row. As built in getMatchView, the views passed are
     * title, score, keywords, remindToggle, state1, state2, undetermined and extInfo, in that
     * order; so liveTextView holds the keywords line, homeNameView and visitNameView hold state1
     * and state2, and timeView holds undetermined.
     */
    public class LiveItemCallback extends CachedDataLoader.ViewCallback<LiveItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MatchItem matchItem;
        private TextView liveScoreView;
        private TextView liveTextView;
        private ToggleButton remindToggle;
        private TextView homeNameView;
        private TextView visitNameView;
        private TextView timeView;
        private TextView extInfoView;

        /**
         * The first view goes to the base ViewCallback; its viewRef is what onResult and
         * showPlaceholder check before binding anything.
         */
        public LiveItemCallback(TextView view, TextView playingView, TextView timeView, ToggleButton remindToggle, TextView homeNView, TextView visitNView, TextView preView, TextView extInfo, MatchItem matchItem) {
            super(view);
            liveScoreView = playingView;
            liveTextView = timeView;
            this.remindToggle = remindToggle;
            this.homeNameView = homeNView;
            this.visitNameView = visitNView;
            this.timeView = preView;
            this.extInfoView = extInfo;
            this.matchItem = matchItem;
        }

        @Override
        public void onResult(LiveItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5351, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
                return;
            }

            TextView view = (TextView) viewRef.get();
            // A null result or a missing base view leaves the row as it was bound.
            if (view != null && item != null) {
                com.valrilio.app.utils.ToastUtils.setTextOrHide(extInfoView, item.getExtInfoFull());
                MatchViewHelper.setLiveScore(liveScoreView, matchItem, item, 0);
                applyTopMargin(liveTextView, MatchViewHelper.isScoreEmpty(item));
                bindStatusViews(item.period_cn, matchItem, remindToggle, homeNameView, visitNameView, timeView);
            }
        }

        /**
         * Without live data the row falls back to the match's static score and extra info.
         */
        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5352, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                // A blank LiveItem stands in for the missing result, so the margin and the status
                // memo come from its default fields.
                LiveItem item = new LiveItem();
                com.valrilio.app.utils.ToastUtils.setTextOrHide(extInfoView, matchItem.getExtInfo());
                MatchViewHelper.setMatchScore(liveScoreView, matchItem, 0);
                applyTopMargin(liveTextView, MatchViewHelper.isScoreEmpty(item));
                bindStatusViews(item.period_cn, matchItem, remindToggle, homeNameView, visitNameView, timeView);
            }
        }
    }

    /**
     * Returns true for "all", for a null category, or when the matching keyword appears as a whole
     * comma-separated entry of item.label.
     */
    public static boolean matchesCategory(MatchItem item, String category) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, category}, null, changeQuickRedirect, true, 5338, new Class[]{MatchItem.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // These checks come before the label check, so unfiltered categories accept even items
        // with a null label.
        if ("all".equals(category) || category == null) {
            return true;
        }
        if (item.label == null) {
            return false;
        }
        // Each category maps to one keyword wrapped in commas; any category not listed falls back
        // to the last keyword.
        String comp;
        if ("basketball".equals(category)) {
            comp = ",篮球,";
        } else if ("football".equals(category)) {
            comp = ",足球,";
        } else if ("NBA".equals(category)) {
            comp = ",NBA,";
        } else {
            comp = ",其他,";
        }
        // Commas are added around the label so only whole entries match: a label "NBA,足球" becomes
        // ",NBA,足球,", which contains ",NBA,", so the "NBA" category accepts it.
        if ((("," + item.label + ",").contains(comp))) {
            return true;
        }
        return false;
    }

    public void setFilterMode(int filterMode2) {
        if (PatchProxy.proxy(new Object[]{new Integer(filterMode2)}, this, changeQuickRedirect, false, 5339, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored and the list re-filtered, but rebuildFilteredList itself filters
        // only by category.
        this.filterMode = filterMode2;
        rebuildFilteredList();
    }

    /**
     * Caches the view lookups for an item_live2 row; it is stored as the row's tag so recycled
     * views skip findViewById.
     */
    public static final class MatchHolder {
        public ImageView background;
        public View centerInfo;
        public ImageView homeLogo;
        public TextView homeName;
        public LinearLayout homeLayout;
        public TextView keywords;
        public LinearLayout visitingLayout;
        public TextView matchStatus;
        public ToggleButton remindToggle;
        public ViewGroup remindCenter;
        public ViewGroup remindRight;
        public TextView score;
        public TextView bestRecord;
        public TextView state1;
        public TextView state2;
        public TextView time;
        public TextView title;
        public TextView videoRecord;
        public TextView undetermined;
        public ImageView visitLogo;
        public TextView visitName;
        public LinearLayout bgLayout;
        public final ImageView hotIcon;
        public final TextView extInfo;

        public MatchHolder(View view) {
            this.homeName = (TextView) view.findViewById(R.id.item_live_home_name_textView);
            this.homeLogo = (ImageView) view.findViewById(R.id.item_live_home_logo_imageView);
            this.title = (TextView) view.findViewById(R.id.item_live_title_textView);
            this.score = (TextView) view.findViewById(R.id.item_match_score);
            this.remindToggle = (ToggleButton) view.findViewById(R.id.item_live_remind_toggleButton);
            this.visitName = (TextView) view.findViewById(R.id.item_live_visit_name_textView);
            this.visitLogo = (ImageView) view.findViewById(R.id.item_live_visit_logo_imageView);
            this.time = (TextView) view.findViewById(R.id.item_live_time_textView);
            this.keywords = (TextView) view.findViewById(R.id.item_live_keywords_textView);
            this.undetermined = (TextView) view.findViewById(R.id.item_live_undetermined_textView);
            this.state1 = (TextView) view.findViewById(R.id.item_live_state1_tv);
            this.state2 = (TextView) view.findViewById(R.id.item_live_state2_tv);
            this.homeLayout = (LinearLayout) view.findViewById(R.id.item_live_home_ll);
            this.visitingLayout = (LinearLayout) view.findViewById(R.id.item_live_visiting_ll);
            this.bgLayout = (LinearLayout) view.findViewById(R.id.bg_layout);
            this.bestRecord = (TextView) view.findViewById(R.id.item_live_record_bestRecord_textView);
            this.videoRecord = (TextView) view.findViewById(R.id.item_live_record_videoRecord_textView);
            this.remindCenter = (ViewGroup) view.findViewById(R.id.item_live_remind_ll_center);
            this.remindRight = (ViewGroup) view.findViewById(R.id.item_live_remind_ll_right);
            this.centerInfo = view.findViewById(R.id.layout_center_info);
            this.matchStatus = (TextView) view.findViewById(R.id.item_live_match_status);
            this.background = (ImageView) view.findViewById(R.id.iv_bg);
            this.hotIcon = (ImageView) view.findViewById(R.id.iv_hot_match);
            this.extInfo = (TextView) view.findViewById(R.id.tv_ext_info);
        }
    }

    /**
     * Caches the view lookups for an item_live_over headline row, stored as that row's tag.
     */
    public static class HeadlineHolder {
        public ImageView picture;
        public ImageView playIcon;
        public TextView title;
        public TextView tip;
        TextView commentCount;
        TextView commentLabel;
        TextView createTime;

        public HeadlineHolder(View view) {
            this.picture = (ImageView) view.findViewById(R.id.item_news_picture_imageview);
            this.playIcon = (ImageView) view.findViewById(R.id.item_news_play_imageview);
            this.title = (TextView) view.findViewById(R.id.item_news_title_textview);
            this.tip = (TextView) view.findViewById(R.id.item_news_tip_tv);
            this.commentCount = (TextView) view.findViewById(R.id.item_news_plnum_textView);
            this.commentLabel = (TextView) view.findViewById(R.id.item_news_pl_textView);
            this.createTime = (TextView) view.findViewById(R.id.item_news_createtime_TextView);
        }
    }

    /**
     * Called after a clearing load in notifyDataChanged, whether or not the page was null.
     */
    public interface DataListener {
        void onDataLoaded();
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    /**
     * Replaces all pushed live scores and sets showLiveRecord from issuc, then redraws. A false
     * issuc stops new per-row live loads in getMatchView; the entries in liveItems are still used.
     */
    public void updateLiveItems(ListView listView, ArrayMap2<String, LiveItem> gameLiveItems, boolean issuc) {
        if (PatchProxy.proxy(new Object[]{listView, gameLiveItems, new Byte(issuc ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5340, new Class[]{ListView.class, ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The map is cleared before copying, so matches missing from gameLiveItems lose their live
        // score on the next bind.
        liveItems.clear();
        liveItems.putAll(gameLiveItems);
        showLiveRecord = issuc;
        notifyDataSetChanged();
    }

    /**
     * Re-reads the score setting, default on, and redraws only when it changed, so calling this on
     * every resume is cheap.
     */
    public void refreshScoreSetting(ListView listView) {
        if (!PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 5341, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            boolean showRecord = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
            if (showRecord != showRecordScore) {
                showRecordScore = showRecord;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Live text is faked bold at the normal size; other text drops the bold and uses the smaller
     * size.
     */
    public void applyTextStyle(TextView view, boolean live) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(live ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5342, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        view.getPaint().setFakeBoldText(live);
        if (live) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_normal));
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_small_2));
        }
    }

    /**
     * Decides which one of the three status views or the reminder toggle a row shows.
     */
    public void bindStatusViews(String memo, MatchItem matchItem, ToggleButton remindToggle, TextView state1, TextView state2, TextView undetermined) {
        if (PatchProxy.proxy(new Object[]{memo, matchItem, remindToggle, state1, state2, undetermined}, this, changeQuickRedirect, false, 5343, new Class[]{String.class, MatchItem.class, ToggleButton.class, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isMatchTimeUncertain = matchItem.isMatchTimeUncertain();
        boolean hasStatusName = MatchViewHelper.hasStatusName(matchItem.match_status);
        // Both state views are reset to the secondary color first; the memo and started branches
        // then switch them to the accent color.
        state1.setTextColor(textColorSecondary);
        state2.setTextColor(textColorSecondary);
        // Precedence: an uncertain time or a named status shows only undetermined; then a non-empty
        // memo; then a finished match; then a started match with no memo. Only a future match with
        // a known time shows the reminder toggle.
        if (isMatchTimeUncertain || hasStatusName) {
            state1.setVisibility(View.GONE);
            state2.setVisibility(View.GONE);
            remindToggle.setVisibility(View.GONE);
            undetermined.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(memo)) {
            remindToggle.setVisibility(View.GONE);
            undetermined.setVisibility(View.GONE);
            state1.setVisibility(View.VISIBLE);
            // Newlines in the memo are flattened to spaces so it fits on one line in state1.
            state1.setText(memo.replace("\n", " "));
            state2.setVisibility(View.GONE);
            state1.setTextColor(colorAccent);
            state2.setTextColor(colorAccent);
        } else if (TextUtils.equals(matchItem.status, "finished")) {
            remindToggle.setVisibility(View.GONE);
            undetermined.setVisibility(View.GONE);
            state1.setVisibility(View.VISIBLE);
            state2.setVisibility(View.GONE);
            state1.setText("完赛");
        } else if (ConfigManager.getServerTime() > matchItem.getMatchDate()) {
            state1.setVisibility(View.VISIBLE);
            state2.setVisibility(View.GONE);
            state1.setText("");
            remindToggle.setVisibility(View.GONE);
            undetermined.setVisibility(View.GONE);
            // A started match with no memo shows an empty, accent-colored state1 in place of the
            // toggle.
            state1.setTextColor(colorAccent);
            state2.setTextColor(colorAccent);
        } else {
            state1.setVisibility(View.GONE);
            state2.setVisibility(View.GONE);
            undetermined.setVisibility(View.GONE);
            remindToggle.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked, so restoring the saved state on a
            // recycled row does not count as a user toggle and reach remindHelper.
            remindToggle.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            // The checked state comes from whether remindDao holds a record for this match id.
            remindToggle.setChecked(remindDao.existsType2ByExtra(matchItem.id));
            remindToggle.setOnCheckedChangeListener(remindCheckListener);
            // The tag marks the match this toggle now represents; the listener receives the toggle
            // as buttonView.
            remindToggle.setTag(matchItem);
        }
    }

    /**
     * True when the memo contains a literal "<b>" tag.
     */
    public boolean hasBoldTag(String memo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{memo}, this, changeQuickRedirect, false, 5346, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return memo.contains("<b>");
    }

    /**
     * A match status with a name replaces the centre info block with that name; otherwise the
     * centre block shows and the status label is hidden.
     */
    private void bindMatchStatus(MatchHolder matchHolder, MatchItem matchItem) {
        if (PatchProxy.proxy(new Object[]{matchHolder, matchItem}, this, changeQuickRedirect, false, 5347, new Class[]{MatchHolder.class, MatchItem.class}, Void.TYPE).isSupported) {
            return;
        }
        MatchStatusInfo status = matchItem.match_status;
        if (MatchViewHelper.hasStatusName(status)) {
            matchHolder.centerInfo.setVisibility(View.GONE);
            matchHolder.matchStatus.setVisibility(View.VISIBLE);
            matchHolder.matchStatus.setText(status.getName());
            return;
        }
        matchHolder.centerInfo.setVisibility(View.VISIBLE);
        matchHolder.matchStatus.setVisibility(View.GONE);
    }

    /**
     * A true flag gives the keywords view a top margin of spaceMargin (the space_8 dimension) and
     * false gives none; callers pass isScoreEmpty, so the margin appears when no score is shown.
     */
    public void applyTopMargin(TextView keywords, boolean hasScore) {
        if (!PatchProxy.proxy(new Object[]{keywords, new Byte(hasScore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5344, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The new params replace the old ones, so any other margins or weight from the layout
            // are dropped.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The new params replace the old ones, so any other margins or weight from the layout
            // are dropped.
            linearParams.setMargins(0, hasScore ? spaceMargin : 0, 0, 0);
            keywords.setLayoutParams(linearParams);
        }
    }

    public void bindTeams(MatchItem matchItem, ImageView homeLogo, ImageView visitLogo, TextView homeName, TextView visitName) {
        if (PatchProxy.proxy(new Object[]{matchItem, homeLogo, visitLogo, homeName, visitName}, this, changeQuickRedirect, false, 5333, new Class[]{MatchItem.class, ImageView.class, ImageView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title is normalized to "", so later title code never sees null.
        matchItem.title = TextUtils.isEmpty(matchItem.title) ? "" : matchItem.title;
        DetailTeam home = matchItem.left_team;
        DetailTeam away = matchItem.right_team;

        // The home logo is loaded circled and the away logo plain; both depend on the match type
        // as well as the team.
        MatchViewHelper.loadTeamLogoCircled(homeLogo, matchItem.type, home);
        MatchViewHelper.setTeamName(homeName, home);

        MatchViewHelper.loadTeamLogoPlain(visitLogo, matchItem.type, away);

        MatchViewHelper.setTeamName(visitName, away);
    }

    public String getCategory() {
        return category;
    }

    /**
     * entryTime is in seconds, compared with the server time divided by 1000. An entry older than
     * 86400 seconds, one day, is deleted; for example, an entry at 1000 is removed once the server
     * time passes 87400000.
     */
    public void removeIfExpired(long entryTime, String playNumber) {
        if (!PatchProxy.proxy(new Object[]{new Long(entryTime), playNumber}, this, changeQuickRedirect, false, 5337, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
            if (entryTime + 86400 < ConfigManager.getServerTime() / 1000) {
                // commit writes synchronously, once per expired key, on the calling thread.
                liveImportEditor.remove(playNumber).commit();
            }
        }
    }
}
