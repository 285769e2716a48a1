/*
 * Renders a sectioned list of matches and headline news, with an optional headline section placed
 * first. notifyDataChanged merges each loaded page into fullData, buildDisplayData derives
 * displayData from it, and every count, item and view query reads displayData. Live scores come
 * either synchronously from liveItemMap, replaced by updateLiveItems, or from per-row async loads
 * through liveItemLoader, whose callbacks re-run bindStatus or bindStatusCompact on the recycled
 * row views. Remind toggles report changes through checkedChangeListener to a
 * ReminderSwitchListener. Every method below first asks PatchProxy.proxy and, when the result is
 * supported, returns that result instead of running its own body.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.az.entries.config.SVideo;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.ui.adapters.adv.ListViewRefresher;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.contollers.live.cell.MatchBoxCache;
import com.valrilio.az.ui.contollers.live.cell.MatchBoxLayout;
import com.valrilio.az.ui.contollers.live.cell.MatchNoAgainstLayout;
import com.valrilio.az.ui.contollers.live.cell.MatchViewFactory;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.calendar.ReminderSwitchListener;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MatchListAdapter extends BaseSectionAdapter<MatchList> implements MatchViewFactory {
  /**
   * Read by each PatchProxy.proxy call in this class. When the returned PatchProxyResult reports
   * isSupported, the method returns result.result, or simply returns for void methods, and skips
   * its own body. Each anonymous and inner class declares its own copy, and every call site passes
   * its own numeric id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Ids returned by getItemType and getItemViewType. They must stay inside 0..4, because
   * getItemViewTypeCount reports 5 and the list picks recycled convertViews by these ids.
   */
  private static final int VIEW_TYPE_HEADLINE = 0;
  private static final int VIEW_TYPE_MATCH = 1;
  private static final int VIEW_TYPE_FILTER_EMPTY = 2;
  private static final int VIEW_TYPE_NO_AGAINST = 3;
  private static final int VIEW_TYPE_MATCH_BOX = 4;

  /**
   * Compared against 1, 0 and 3: in isLiveChannelEnabled, in the headline branch of
   * buildDisplayData and in reportExposure.
   */
  private int listType;
  private String channelId;

  /**
   * fullData accumulates every loaded page. displayData is rebuilt from it by buildDisplayData, or
   * edited by updateMatchList and removeHeadline, and it is the only source for section counts,
   * items and views.
   */
  protected MatchList fullData;
  protected MatchList displayData;
  /**
   * Set from the constructor's disableHeadline argument. When true, getHeadlineView hides the
   * close icon on every headline row.
   */
  private boolean disableBlacklistButton;
  private OPRecordDao followDao;
  private SVideo.SHeadline headlineConfig;
  private HeadlineCache2 headlineManager;
  /**
   * Converts a MatchItem into a LiveItem through LiveItemConverter for rows whose score is not in
   * liveItemMap. It is cleared whenever notifyDataChanged gets non-null data, and in destroy.
   */
  private CachedDataLoader<MatchItem, LiveItem> liveItemLoader;
  /**
   * Filled only by updateLiveItems, which clears it first. When it holds a row's id and
   * showRecordScore is true, bindScore and bindNoAgainstView bind the live state synchronously and
   * skip liveItemLoader.
   */
  private ConcurrentHashMap<String, LiveItem> liveItemMap = new ConcurrentHashMap<>();
  private BifenPushDao subscribeDao;
  /**
   * Stays false until updateLiveItems passes true. While false, rows of matches that have already
   * started are bound with the plain status instead of starting an async live load.
   */
  private boolean liveMode = false;
  private int onlineClockIconRes = -1;
  private int bifenPushIconRes;
  /**
   * Loads the comment count of a headline, keyed by its pinglun value, into the count view. It is
   * cleared on every refresh in notifyDataChanged and in destroy.
   */
  private CachedDataLoader<String, String> commentLoader;
  private int accentColor;

  /**
   * Applied after the other binding steps in getMatchItemView and bindStatusCompact, so it
   * overrides any visibility those steps gave the remind toggle.
   */
  private boolean hideRemindButton;
  /**
   * Read once from HeadlineCache2 at construction. A nonzero value means section 0 is reserved for
   * headlines: section 1 then gets the date-style header, getSectionIndex skips section 0, and the
   * filter-empty logic keeps section 0.
   */
  private int headlineCount;

  /**
   * Field initializers run before this body, even those declared further down, so isDarkMode,
   * matchBoxCache, filterEmptyHeight and checkedChangeListener already hold values here.
   * followDao, subscribeDao, detailManager and pagePrefix must be assigned before listFilterHelper
   * is built on the last line, which receives all of them.
   */
  public MatchListAdapter(Activity activity, int listType, boolean disableHeadline, String channelId) {
    super(activity);
    calendarIcon = ThemeResolver.getThemeDrawableOrNull(activity, R.attr.nav_ic_calendar_nor);
    noFilterIcon = ThemeResolver.getThemeDrawableOrNull(activity, R.attr.attr_ic_home_no_filter);
    hasFilterIcon = ThemeResolver.getThemeDrawableOrNull(activity, R.attr.attr_ic_home_has_filter);
    titleTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
    primaryColor = ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830);
    this.listType = listType;
    this.channelId = channelId;
    this.disableBlacklistButton = disableHeadline;
    followDao = new OPRecordDao(context);
    headlineConfig = ConfigManager.getConfig().s_video.headline;
    // headlineManager is a process-wide instance shared with other adapters, so its state outlives
    // this adapter. clearPending runs once, before any buildDisplayData call.
    headlineManager = HeadlineCache2.getInstance();
    headlineManager.clearPending();
    subscribeDao = new BifenPushDao(context);
    liveItemLoader = new CachedDataLoader<>();
    liveItemLoader.setFetcher(new LiveItemConverter());
    commentLoader = new CachedDataLoader<>();
    commentLoader.setFetcher(new CommentFetcher());
    onlineClockIconRes = ThemeResolver.getThemeResourceId(context, R.attr.item_live_online_clock);
    bifenPushIconRes = ThemeResolver.getThemeResourceId(context, R.attr.bifen_push_icon);
    accentColor = ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830);
    // Defaults to true when the setting was never stored. Only refreshRecordScoreSetting updates
    // it later.
    showRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
    // The same default number is read again in buildDisplayData to size the headline display
    // count. It is kept here to decide section layout.
    headlineCount = HeadlineCache2.getHeadlineDefaultNum();
    this.spaceSmall = (int) activity.getResources().getDimension(R.dimen.space_8);
    // The two minimum row heights are applied by bindLiveShopLayout: 72dp for liveshop rows and
    // 93dp for other rows.
    liveShopMinHeight = ScreenUtils2.dpToPx(inflater.getContext(), 72);
    normalMinHeight = ScreenUtils2.dpToPx(inflater.getContext(), 93);
    mutedTextColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
    highlightColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.primary_color_f44236_ac3830);
    secondaryTextColor = ThemeResolver.getThemeColor(inflater.getContext(), R.attr.text_color_999fac_73ffffff);
    mainTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
    detailManager = new PushDialogManager(activity);
    initFontScale();
    // pagePrefix stays null when channelId is empty. Otherwise one of two literal prefixes, chosen
    // by isDarkMode, is joined to the id; for channelId "12" the result is a prefix followed by
    // "12". The value is only handed to ReminderSwitchListener.
    if(!TextUtils.isEmpty(this.channelId)) {
        pagePrefix = isDarkMode ? "赛程_"+this.channelId :"主页_"+this.channelId;
    }
    listFilterHelper = new ReminderSwitchListener(activity,followDao,subscribeDao,detailManager,pagePrefix,checkedChangeListener);
  }
  
  private boolean showRecordScore;
  private int spaceSmall = 0;
  private int normalMinHeight = 0;
  private int liveShopMinHeight = 0;
  private String pagePrefix = null;
  /**
   * Evaluated once per adapter, during field initialization, which happens before the constructor
   * reads it for pagePrefix.
   */
  private boolean isDarkMode = FeatureFlags.isSupported();
  /**
   * Set by initFontScale and applied to every headline title in getHeadlineView.
   */
  private float fontScale =1.0f;
  
  private PushDialogManager detailManager;
  private ReminderSwitchListener listFilterHelper;
  private int mutedTextColor;
  private int highlightColor;
  private int secondaryTextColor;
  private int mainTextColor;
  
  /**
   * Shared by every remind toggle in the list. bindStatus and bindStatusCompact detach it before
   * calling setChecked and attach it again afterwards, so only user taps reach
   * listFilterHelper.onToggle.
   */
  private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if(PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked?(byte)1: (byte)0)}, this, changeQuickRedirect, false, 3570, new Class[]{CompoundButton.class, boolean.class},Void.TYPE).isSupported) {
              return;
          }
        listFilterHelper.onToggle(buttonView,isChecked);
      }
  };

  /**
   * True only for listType 1 when HeadlineCache2.hasEnoughSlots() also holds. In buildDisplayData
   * it selects the branch that restores cached headlines or takes the top list.
   */
  private boolean isLiveChannelEnabled() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3547,new Class[0],Boolean.TYPE);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    return listType == 1 && HeadlineCache2.hasEnoughSlots();
  }
  
  /**
   * Returns pageIndex, which nextPage raises by one on each refresh in notifyDataChanged.
   */
  public int getClearedCount() {
    return pageIndex;
  }

  /**
   * Always returns false, so buildDisplayData reports headline exposure on every refresh that
   * builds a headline section.
   */
  public boolean isHeadlineCacheEnabled() {

    return false;
  }

  /**
   * Drops what both loaders hold. The adapter keeps its data, and the loaders can still be used
   * afterwards.
   */
  public void destroy() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3558,new Class[0],Void.TYPE).isSupported){
      return;
    }
    liveItemLoader.clearAll();
    commentLoader.clearAll();
  }

  /**
   * Returns section 0's rows only when getFirstSectionCount() is positive, which requires section
   * 0 to have an empty date, as the headline section built in buildDisplayData does. Every other
   * case returns null.
   */
  public List<MatchItem> getFirstSectionItems() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3564,new Class[0],List.class);
    if(result.isSupported) {
      return (List<MatchItem>) result.result;
    }
    if (getFirstSectionCount() > 0) {
      List<MatchObject> matchObjects = displayData.mMatchObjects;
      if (CollectionUtils.isEmpty(matchObjects)) {
        return null;
      }
      return matchObjects.get(0).list;
    }
    return null;
  }

  /**
   * Returns displayData's own list, not a copy, so changes made by a caller show up in the adapter
   * on its next redraw.
   */
  public List<MatchObject> getMatchObjects() {
    return displayData.mMatchObjects;
  }

  /**
   * Returns 0 when there is no data, when the section is past the end, or when the section object
   * is null. Negative sections are not checked here.
   */
  @Override
  public int getCountForSection(int section) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section},this,changeQuickRedirect,false,3521,new Class[]{int.class},Integer.TYPE);
    if(result.isSupported){
      return (Integer) result.result;
    }
    if (displayData != null && displayData.mMatchObjects != null && section < displayData.mMatchObjects.size() && displayData.mMatchObjects.get(section) != null) {
      return displayData.mMatchObjects.get(section).list.size();
    }
    return 0;
  }

  /**
   * Never returns null for out-of-range input: a negative index, an empty section list or a
   * position past the end gives a fresh empty MatchItem, which getItemType then classifies.
   * Sections past the end of a non-empty list are not checked.
   */
  @Override
  public Object getItem(int section, int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section,position},this,changeQuickRedirect,false,3519,new Class[]{int.class,int.class},Object.class);
    if(result.isSupported)
      return result.result;
    if (section < 0 || position < 0) {
      return new MatchItem();
    }
    List<MatchObject> matchObjects = displayData.mMatchObjects;
    if (matchObjects == null || matchObjects.isEmpty()) {
      return new MatchItem();
    }
    ArrayList<MatchItem> list = matchObjects.get(section).list;
    if (list == null || list.size() <= position || position < 0) {
      return new MatchItem();
    }
    return list.get(position);
  }

  /**
   * Dispatches on getItemType, so it must stay in step with getItemViewType, which uses the same
   * function. Match boxes ignore convertView and come from matchBoxCache. Every other type
   * recycles convertView only when its tag holds that type's holder. Type VIEW_TYPE_MATCH falls
   * out of the switch to getMatchItemView.
   */
  @Override
  public View getItemView(int section, int position, View convertView, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section,position,convertView,parent},this,changeQuickRedirect,false,3527,new Class[]{int.class,int.class,View.class,ViewGroup.class},View.class);
    if(result.isSupported){
      return (View) result.result;
    }
    Object item = getItem(section, position);
    int type = getItemType(item);
    switch (type) {
      case VIEW_TYPE_MATCH_BOX:
        return getMatchBoxView(section, position, parent);
      case VIEW_TYPE_FILTER_EMPTY:
        return getFilterEmptyView(convertView, parent);
      case VIEW_TYPE_NO_AGAINST:
        final MatchItem noAgainstItem = (MatchItem) item;
        return bindNoAgainstView(convertView, parent, noAgainstItem, noAgainstItem.archive);
      case VIEW_TYPE_HEADLINE:
        final HeadlineItem headline = (HeadlineItem) item;
        return getHeadlineView(section, convertView, parent, headline, position);
      default:
        break;
    }
    final MatchItem matchItem = (MatchItem) item;

    return getMatchItemView(convertView, parent, matchItem, matchItem.archive);
  }

  @Override
  public int getItemViewType(int section, int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section,position},this,changeQuickRedirect,false,3525,new Class[]{int.class,int.class},Integer.TYPE);
    if(result.isSupported){
      return (Integer) result.result;
    }
    // Classifies the same item that getItemView will render, so the recycled view handed back
    // always matches the row type.
    return getItemType(getItem(section, position));
  }

  @Override
  public int getSectionCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3520,new Class[0],Integer.TYPE);
    if(result.isSupported){
      return (Integer) result.result;
    }
    // No data means no sections, and getCountForSection then returns 0 for any section.
    if (displayData == null) {
      return 0;
    }
    List<MatchObject> matchObjects = displayData.mMatchObjects;
    return matchObjects != null ? matchObjects.size() : 0;
  }

  /**
   * When a headline section exists, section 1's header is inflated fresh from item_head3 on each
   * call, convertView is ignored, the date icon and filter are hidden, and the new view is passed
   * to the base class as its convertView. Every other header comes from the base class and only
   * has tv_item_head reset to a normal typeface, if that view exists.
   */
  @Override
  public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section,convertView,parent},this,changeQuickRedirect,false,3518,new Class[]{int.class,View.class,ViewGroup.class},View.class);
    if(result.isSupported){
      return (View) result.result;
    }
    if (section == 1 && headlineCount != 0) {
      View headerView = inflater.inflate(R.layout.item_head3, parent, false);
      ImageView dateIconView = (ImageView) headerView.findViewById(R.id.iv_date);
      TextView dateView = (TextView) headerView.findViewById(R.id.tv_date);
      TextView filterView = (TextView) headerView.findViewById(R.id.tv_filter);
      dateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      dateIconView.setVisibility(View.GONE);
      filterView.setVisibility(View.GONE);
      return super.getSectionHeaderView(section, headerView, parent);
    }
    View sectionHeaderView = super.getSectionHeaderView(section, convertView, parent);
    TextView headView = (TextView) sectionHeaderView.findViewById(R.id.tv_item_head);
    if (headView != null) {
      headView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    return sectionHeaderView;
  }

  /**
   * Returns "" for a section past the end of the list. Otherwise it returns the section's date,
   * falling back to tip_game; the headline section has no date, so it yields the headTitle copied
   * in buildDisplayData.
   */
  @Override
  public String getSelectionText(int section) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section},this,changeQuickRedirect,false,3543,new Class[]{int.class},String.class);
    if(result.isSupported){
      return (String) result.result;
    }
    if (displayData != null) {
      List<MatchObject> matchObjects = displayData.mMatchObjects;
      if (matchObjects != null && matchObjects.size() <= section) {
        return "";
      }
    }
    if (!TextUtils.isEmpty(displayData.mMatchObjects.get(section).date)) {
      return displayData.mMatchObjects.get(section).date;
    }
    return displayData.mMatchObjects.get(section).tip_game;
  }

  /**
   * HeadlineItem is checked first because headline rows are also MatchItems. Among MatchItems,
   * filter-empty wins over match box, and match box wins over no-against. Anything else, including
   * non-MatchItem objects, counts as a plain match.
   */
  private int getItemType(Object item) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{item},this,changeQuickRedirect,false,3526,new Class[]{Object.class},Integer.TYPE);
    if(result.isSupported) {
      return (Integer) result.result;
    }
    if (item instanceof HeadlineItem) {
      return VIEW_TYPE_HEADLINE;
    }

    if (item instanceof MatchItem) {
      if (((MatchItem) item).isFilterEmpty) {
        return VIEW_TYPE_FILTER_EMPTY;
      }

      if (((MatchItem) item).isMatchBox()) {
        return VIEW_TYPE_MATCH_BOX;
      }

      if (((MatchItem) item).isNoAgainst()) {
        return VIEW_TYPE_NO_AGAINST;
      }
    }

    return VIEW_TYPE_MATCH;
  }

  /**
   * convertView is ignored: one MatchBoxLayout per item.id lives in matchBoxCache. It is bound and
   * given matchBoxClickListener only when first created; later calls just refresh it, so a
   * listener set afterwards reaches only boxes created later. notifyDataChanged clears the cache
   * on refresh.
   */
  private View getMatchBoxView(int section, int position, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section,position,parent},this,changeQuickRedirect,false,3528,new Class[]{int.class,int.class,ViewGroup.class},View.class);
    if(result.isSupported) {
      return (View) result.result;
    }
    MatchItem item = (MatchItem) getItem(section, position);
    MatchBoxLayout matchBox = matchBoxCache.get(item.id);
    if (matchBox == null) {
      matchBox = (MatchBoxLayout) inflater.inflate(R.layout.item_match_box, parent, false);
      matchBoxCache.put(item.id, matchBox);
      matchBox.bind(item, this, false);
      matchBox.setOnMatchBoxClickListener(matchBoxClickListener);
    } else {
      matchBox.refresh();
    }
    return matchBox;
  }

  private final MatchBoxCache matchBoxCache = new MatchBoxCache();

  /**
   * Reuses convertView only when its tag is a FilterEmptyHolder. The row height is set to
   * filterEmptyHeight and both click listeners are set again on every bind. Each click does
   * nothing while filterListener is null.
   */
  private View getFilterEmptyView(View convertView, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView,parent},this,changeQuickRedirect,false,3529, new Class[]{View.class, ViewGroup.class}, View.class);
    if(result.isSupported){
      return (View) result.result;
    }
    if (convertView == null
            || convertView.getTag() == null
            || !(convertView.getTag() instanceof FilterEmptyHolder)) {
      convertView = inflater.inflate(R.layout.item_live_filter_empty, parent, false);
      convertView.setTag(new FilterEmptyHolder(convertView));
    }
    FilterEmptyHolder holder = (FilterEmptyHolder) convertView.getTag();
    ViewGroup.LayoutParams lp = holder.filterLayout.getLayoutParams();
    lp.height = filterEmptyHeight;
    holder.filterLayout.setLayoutParams(lp);
    holder.clearFilterView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,3566,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        if (filterListener != null) {
          filterListener.clearFilter();
        }
      }
    });
    holder.reFilterView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,3567,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        if (filterListener != null) {
          filterListener.reFilter();
        }
      }
    });

    return convertView;
  }

  /**
   * Computed once per adapter instance: screen height minus 100dp. For a 2000px-tall screen at
   * density 3 this gives 2000 - 300 = 1700px.
   */
  private final int filterEmptyHeight =
          ScreenUtils2.getScreenHeight() - ScreenUtils2.dpToPx(App.getContext(), 100);

  /**
   * Binds a headline row in this order: title HTML at fontScale with at most two ellipsized lines,
   * async comment count, avatar and author name, relative create time, close icon, corner icon,
   * duration text, and finally the picture. The picture comes last because its branches return
   * early.
   */
  private View getHeadlineView(
          int section, View convertView, ViewGroup parent, HeadlineItem item, int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section,convertView,parent,item,new Integer(position)},this,changeQuickRedirect,false,3530, new Class[]{int.class, View.class, ViewGroup.class, HeadlineItem.class, int.class}, View.class);
    if(result.isSupported) {
      return (View) result.result;
    }
    if (convertView == null
            || convertView.getTag() == null
            || !(convertView.getTag() instanceof NewsItemHolder)) {
      convertView = inflater.inflate(R.layout.item_live_over, parent, false);
      convertView.setTag(new NewsItemHolder(convertView));
    }

    final NewsItemHolder holder = (NewsItemHolder) convertView.getTag();
    holder.titleWebView.setHtml(item.title);
    holder.titleWebView.setScaleTextSize(fontScale);
    holder.titleWebView.setMaxLines(2);
    holder.titleWebView.setEllipsize(TextUtils.TruncateAt.END);

    if (!TextUtils.isEmpty(item.pinglun)) {
      holder.plCountView.setVisibility(View.VISIBLE);
      holder.plView.setVisibility(View.VISIBLE);
      // The count arrives asynchronously through TextViewCallback, keyed by item.pinglun, so a
      // recycled row can briefly keep the previous count.
      commentLoader.load(item.pinglun, new CachedDataLoader.TextViewCallback(holder.plCountView));
    } else {
      holder.plCountView.setVisibility(View.GONE);
      holder.plView.setVisibility(View.GONE);
    }

    // The avatar is shown only when a URL exists and the tag is either empty or one of the three
    // community tags checked by isCommunityTab.
    if ((TextUtils.isEmpty(item.tag) || isCommunityTab(item.tag))
            && !TextUtils.isEmpty(item.media_user_avatar)) {
      holder.userAvatarView.setVisibility(View.VISIBLE);
      ImageLoader.loadImage(
              holder.userAvatarView.getContext(),
              holder.userAvatarView,
              item.media_user_avatar,
              ImageLoader.userIconSetting);
    } else {
      holder.userAvatarView.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(item.media_user_name)) {
      holder.userNameView.setVisibility(View.VISIBLE);
      holder.userNameView.setText(item.media_user_name);
    } else {
      holder.userNameView.setVisibility(View.GONE);
    }

    holder.createTimeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));

    // The close icon is hidden when the adapter disables it or the item sets disable_black. A
    // click passes the icon view and the item to headlineActionListener, if one is set.
    boolean shouldShowCloseIcon = !disableBlacklistButton && !item.disable_black;
    if (shouldShowCloseIcon) {
      holder.closeIconView.setVisibility(View.VISIBLE);
      holder.closeIconView.setOnClickListener(
              new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                  if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,3568,new Class[]{View.class},Void.TYPE).isSupported) {
                    return;
                  }
                  if (headlineActionListener != null) {
                    headlineActionListener.onHeadlineAction(holder.closeIconView, item);
                  }
                }
              });
    } else {
      holder.closeIconView.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(item.icon)) {
      holder.iconView.setVisibility(View.GONE);
    } else {
      holder.iconView.setVisibility(View.VISIBLE);
      ImageLoader.loadImage(
              holder.iconView.getContext(),
              holder.iconView,
              item.icon,
              ImageLoader.defaultSetting,
              null,
              null);
    }

    // video_number takes precedence over video_duration; the view is hidden when both are empty.
    if (!TextUtils.isEmpty(item.video_number)) {
      holder.durationView.setText(item.video_number);
      holder.durationView.setVisibility(View.VISIBLE);
    } else if (!TextUtils.isEmpty(item.video_duration)) {
      holder.durationView.setText(item.video_duration);
      holder.durationView.setVisibility(View.VISIBLE);
    } else {
      holder.durationView.setVisibility(View.GONE);
    }

    String url;
    // pictureView's tag records the last URL loaded into it. When the URL is unchanged on a
    // recycled row, the load is skipped and the method returns, since the picture is the last
    // thing bound.
    if (TextUtils.equals(item.getModel(), "news")) {
      url = item.thumbnail;
      if (url != null && url.equals(holder.pictureView.getTag())) {
        return convertView;
      }
      ImageLoader.loadImage(
              holder.pictureView.getContext(),
              holder.pictureView,
              item.thumbnail,
              ImageLoader.getThemeSetting(),
              null,
              null);
      holder.pictureView.setTag(item.thumbnail);
      return convertView;
    }

    // For video rows, because && binds tighter than ||, the GIF is used everywhere when
    // headlineConfig is null or gif_mode is non-empty and not "only_position". When gif_mode is
    // empty or "only_position", only position 4 gets the GIF and other positions get the
    // thumbnail. A missing videoItemInfo or an empty gif always falls back to the thumbnail.
    if (TextUtils.equals(item.getModel(), "video")) {
      if (headlineConfig == null
              || !TextUtils.isEmpty(headlineConfig.gif_mode)
              && !TextUtils.equals("only_position", headlineConfig.gif_mode)) {
        if (item.videoItemInfo != null
                && !TextUtils.isEmpty(item.videoItemInfo.gif)) {
          url = item.videoItemInfo.gif;
        } else {
          url = item.thumbnail;
        }
      } else if (position == 4) {
        if (item.videoItemInfo != null
                && !TextUtils.isEmpty(item.videoItemInfo.gif)) {
          url = item.videoItemInfo.gif;
        } else {
          url = item.thumbnail;
        }
      } else {
        url = item.thumbnail;
      }

      if (url != null && url.equals(holder.pictureView.getTag())) {
        return convertView;
      }
      ImageLoader.loadImage(
              holder.pictureView.getContext(),
              holder.pictureView,
              url,
              ImageLoader.getThemeSetting(),
              null,
              null);
      holder.pictureView.setTag(url);
      return convertView;
    }

    // Models other than news and video always use the thumbnail, with the same skip-if-unchanged
    // check.
    url = item.thumbnail;
    if (url != null && url.equals(holder.pictureView.getTag())) {
      return convertView;
    }
    ImageLoader.loadImage(
            holder.pictureView.getContext(),
            holder.pictureView,
            item.thumbnail,
            ImageLoader.getThemeSetting(),
            null,
            null);
    holder.pictureView.setTag(item.thumbnail);

    return convertView;
  }

  /**
   * Order matters: bindLiveShopLayout first moves the remind toggle into the right container;
   * bindScore may then call bindStatus, which sets the toggle's visibility; syncTextViews runs
   * after bindScore so it copies any two-line limits set there; hideRemindButton is applied last
   * so it wins over all of these.
   */
  private View getMatchItemView(View convertView, ViewGroup parent, MatchItem item, boolean archive) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView,parent,item,new Byte(archive ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3532, new Class[]{View.class, ViewGroup.class, MatchItem.class, boolean.class}, View.class);
    if(result.isSupported){
      return (View) result.result;
    }
    if (convertView == null
            || convertView.getTag() == null
            || !(convertView.getTag() instanceof LiveItemHolder)) {
      // The holder is built once per inflated view and stored as its tag, which is the tag
      // getItemView's siblings test before reusing a convertView.
      convertView = inflater.inflate(R.layout.item_live2, parent, false);
      convertView.setTag(new LiveItemHolder(convertView, channelId));
    }
    LiveItemHolder holder = (LiveItemHolder) convertView.getTag();
    bindLiveShopLayout(item, holder);

    MatchViewHelper.loadImage(holder.bgImage, item.background);

    long matchDate = item.getMatchDate();
    bindRemindButton(item, holder, matchDate);
    bindLiveTags(item, holder);
    holder.keywordsView.setText(item.keywords);
    MatchViewHelper.setMatchTime(holder.timeView, item, "HH:mm", matchDate);
    // Mutates the shared MatchItem so later code that reads the title never sees null.
    if (TextUtils.isEmpty(item.title)) {
      item.title = "";
    }
    
    DetailTeam homeTeam = item.left_team;
    DetailTeam visitTeam = item.right_team;

    MatchViewHelper.loadTeamLogoCircled(holder.homeLogoView, item.type, homeTeam);
    // Liveshop rows hide the home name and clear its text. syncTextViews then sees it GONE, hides
    // the home placeholder and copies empty text into the visit placeholder.
    if(TextUtils.equals("liveshop", item.style)){
      // shoppingmode
      holder.homeNameView.setVisibility(View.GONE);
      holder.homeNameView.setText("");
    }else{
      MatchViewHelper.setTeamName(holder.homeNameView, homeTeam);
    }
    MatchViewHelper.loadTeamLogoPlain(holder.visitLogoView, item.type, visitTeam);
    MatchViewHelper.setTeamName(holder.visitNameView, visitTeam);
    bindScore(item, archive, holder, matchDate, homeTeam, visitTeam);

    MatchTitleLeftIconBean.setHotIcon(item.title_left_icon, holder.hotMatchIcon);
    MatchViewHelper.setMatchTitle(holder.titleView, item);

    bindMatchStatus(holder, item);

    // Read after loadTeamLogoCircled, which decides whether the home logo is visible. A hidden
    // logo means centered name gravity in syncTextViews.
    boolean isSyncOrientation = holder.homeLogoView.getVisibility() != View.GONE;
    syncTextViews(
            holder.homeNameView,
            holder.homePlaceholderView,
            holder.visitNameView,
            holder.visitPlaceholderView,
            isSyncOrientation);
    if (hideRemindButton) {
      holder.remindToggle.setVisibility(View.GONE);
    }
    return convertView;
  }

  /**
   * There are three cases. A liveItemMap entry with showRecordScore set binds the live score and
   * status. Otherwise an archived or finished match with both scores present shows the stored
   * score and a finished label. Otherwise the row either starts an async live load or gets the
   * pre-match status. The score view is hidden and reset to 24sp first because the view is
   * recycled.
   */
  private void bindScore(
          MatchItem item,
          boolean archive,
          LiveItemHolder holder,
          long matchDate,
          DetailTeam homeTeam,
          DetailTeam visitTeam) {
    if(PatchProxy.proxy(new Object[]{item,new Byte(archive ? (byte) 1 : (byte) 0),holder,new Long(matchDate),homeTeam,visitTeam},this,changeQuickRedirect,false,3534,new Class[]{MatchItem.class, boolean.class, LiveItemHolder.class, long.class, DetailTeam.class, DetailTeam.class}, Void.TYPE).isSupported){
      return;
    }
    holder.scoreView.setVisibility(View.GONE);
    holder.scoreView.setTextSize(24f);
    com.valrilio.app.utils.ToastUtils.setTextOrHide(holder.extInfoView, item.getExtInfo());
    // When showRecordScore is false, a match present in liveItemMap falls through to the archived
    // or finished check.
    if (!TextUtils.isEmpty(item.id) && liveItemMap.containsKey(item.id)
            && showRecordScore) {
      LiveItem liveItem = liveItemMap.get(item.id);
      if (liveItem != null) {
        MatchViewHelper.setLiveScore(holder.scoreView, item, liveItem, 0);
        // The keywords line gets the small top margin only when both live scores are empty.
        setTopMargin(holder.keywordsView,TextUtils.isEmpty(liveItem.left.score) && TextUtils.isEmpty(liveItem.right.score));
        bindStatus(
                item,
                liveItem.definite_time,
                liveItem.definite_char,
                liveItem.period_cn,
                holder.remindToggle,
                holder.stateView,
                holder.stateView2,
                holder.undeterminedView);
        holder.homeNameView.setMaxLines(2);
        holder.visitNameView.setMaxLines(2);
        com.valrilio.app.utils.ToastUtils.setTextOrHide(holder.extInfoView, liveItem.getExtInfoFull());
      }
    } else if ((archive || isFinishedStatus(item.status))
            && !TextUtils.isEmpty(homeTeam.getScore())
            && !TextUtils.isEmpty(visitTeam.getScore())) {
      MatchViewHelper.setMatchScore(holder.scoreView, item, 0);
      LiveSectionBroadcaster.applyRedDotStyle(
              holder.scoreView, homeTeam.getScore(), visitTeam.getScore(), context, 24);
      // The stored score is drawn but stays hidden unless the record-score setting is on.
      holder.scoreView.setVisibility(showRecordScore?View.VISIBLE:View.GONE);
      setTopMargin(holder.keywordsView,false);
      bindStatus(item, "", "", "完赛", holder.remindToggle, holder.stateView, holder.stateView2, holder.undeterminedView);
    } else {
      // Example: a match starting at time T, with server time T+1, liveMode true and scores
      // enabled, loads its LiveItem asynchronously into LiveItemScoreCallback. Until
      // updateLiveItems passes true, the same row goes to the else branch.
      if (ConfigManager.getServerTime() > matchDate && liveMode && showRecordScore) {
        // The second argument lands in the callback's field named undeterminedView, so the
        // callback's top margin goes to keywordsView; holder.undeterminedView is passed in the
        // stateView3 slot.
        liveItemLoader.load(item, new LiveItemScoreCallback(
                holder.scoreView, 
                holder.keywordsView, 
                holder.remindToggle, 
                holder.stateView,
                holder.stateView2, 
                holder.undeterminedView, 
                holder.extInfoView, 
                item));
      } else {
        bindStatus(item, "", "", "", holder.remindToggle, holder.stateView, holder.stateView2, holder.undeterminedView);
        setTopMargin(holder.keywordsView,true);
      }
    }
  }

  /**
   * A tap anywhere on centerRemindLayout performs a click on the toggle. The label, width and
   * btnRightStatus depend on the same AppConfig.isFresh test that bindStatus uses to choose
   * between subscribeDao and followDao. A fresh date with push_status other than "off" gives the
   * 54dp push label and status 2; every other case gives the 44dp reservation label and status 1.
   */
  private void bindRemindButton(final MatchItem item, final LiveItemHolder holder, long matchDate) {
    if(PatchProxy.proxy(new Object[]{item,holder,new Long(matchDate)},this,changeQuickRedirect,false,3535,new Class[]{MatchItem.class, LiveItemHolder.class, long.class}, void.class).isSupported){
      return;
    }
  
    holder.centerRemindLayout.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,3569,new Class[]{View.class},Void.TYPE).isSupported) {
          return;
        }
        holder.remindToggle.performClick();
      }
    });
        if (AppConfig.isFresh(matchDate) && !TextUtils.equals("off", item.push_status)) {
      MatchViewHelper.setToggleText(holder.remindToggle, "比分推送", "比分推送");
      ViewGroup.LayoutParams lp = holder.remindToggle.getLayoutParams();
      lp.width = ScreenUtils2.dpToPx(getContext(),54);
      holder.remindToggle.setLayoutParams(lp);
      item.btnRightStatus = 2;
    } else {
      MatchViewHelper.setToggleText(holder.remindToggle, "预约", "已预约");
      ViewGroup.LayoutParams lp = holder.remindToggle.getLayoutParams();
      lp.width = ScreenUtils2.dpToPx(getContext(),44);
      holder.remindToggle.setLayoutParams(lp);
      item.btnRightStatus = 1;
    }
  }
  
  /**
   * The single remindToggle instance is moved between the two containers. Both are emptied first
   * because an Android view can have only one parent, and adding it while it is still attached
   * elsewhere throws IllegalStateException.
   */
  private void bindLiveShopLayout(MatchItem item, LiveItemHolder holder) {
    if(PatchProxy.proxy(new Object[]{item,holder},this,changeQuickRedirect,false,3537,new Class[]{MatchItem.class, LiveItemHolder.class},Void.TYPE).isSupported){
      return;
    }
    
    if(TextUtils.equals("liveshop",item.style)){
      holder.centerRemindLayout.removeAllViews();
      holder.rightRemindLayout.removeAllViews();
      holder.rightRemindLayout.addView(holder.remindToggle);
      holder.rightRemindLayout.setVisibility(View.VISIBLE);
      holder.centerRemindLayout.setVisibility(View.GONE);
      holder.visitingLayout.setVisibility(View.GONE);
      holder.bgLayout.setMinimumHeight(liveShopMinHeight);
    }else{
      // normalmode
      holder.centerRemindLayout.removeAllViews();
      holder.rightRemindLayout.removeAllViews();
      holder.centerRemindLayout.addView(holder.remindToggle);
      holder.rightRemindLayout.setVisibility(View.GONE);
      holder.centerRemindLayout.setVisibility(View.VISIBLE);
      holder.visitingLayout.setVisibility(View.VISIBLE);
      holder.bgLayout.setMinimumHeight(normalMinHeight);
    }
  }

  /**
   * Treats exactly the two status strings "archive" and "finished" as finished; a null status is
   * never finished.
   */
  public boolean isFinishedStatus(String status){
    PatchProxyResult result = PatchProxy.proxy(new Object[]{status},this,changeQuickRedirect,false,3538,new Class[]{String.class},Boolean.TYPE);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    return TextUtils.equals(status, "archive") || TextUtils.equals(status, "finished");
  }

  /**
   * Each placeholder copies the opposite side's name text and its line limits, and is INVISIBLE
   * while its own side's name is visible or GONE while that name is GONE, so each side carries an
   * invisible copy of the other side's name. Name gravity is CENTER when the home logo is hidden,
   * otherwise the value 0x31 as given.
   */
  private void syncTextViews(
          TextView homeTextView,
          TextView homeSpaceTextView,
          TextView visitTextView,
          TextView visitSpaceTextView,
          boolean isSyncOrientation) {
    if(PatchProxy.proxy(new Object[]{homeTextView,homeSpaceTextView,visitTextView,visitSpaceTextView,new Byte(isSyncOrientation ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3539, new Class[]{TextView.class, TextView.class, TextView.class, TextView.class, boolean.class}, Void.TYPE).isSupported){
      return;
    }
    if (homeTextView.getVisibility() == View.GONE) homeSpaceTextView.setVisibility(View.GONE);
    else homeSpaceTextView.setVisibility(View.INVISIBLE);

    homeSpaceTextView.setMaxLines(visitTextView.getMaxLines());
    homeSpaceTextView.setMinLines(visitTextView.getMinLines());
    homeSpaceTextView.setText(visitTextView.getText());

    if (visitTextView.getVisibility() == View.GONE) visitSpaceTextView.setVisibility(View.GONE);
    else visitSpaceTextView.setVisibility(View.INVISIBLE);

    visitSpaceTextView.setMaxLines(homeTextView.getMaxLines());
    visitSpaceTextView.setMinLines(homeTextView.getMinLines());
    visitSpaceTextView.setText(homeTextView.getText());

    if (!isSyncOrientation) {
      homeTextView.setGravity(Gravity.CENTER);
      visitTextView.setGravity(Gravity.CENTER);
    } else {
      homeTextView.setGravity(0x31);
      visitTextView.setGravity(0x31);
    }
  }

  /**
   * A non-empty status name replaces the whole center info block with that name. bindStatus also
   * hides all state views in the same case, so the two stay consistent.
   */
  private void bindMatchStatus(LiveItemHolder holder, MatchItem item) {
    if(PatchProxy.proxy(new Object[]{holder,item},this,changeQuickRedirect,false,3540,new Class[]{LiveItemHolder.class, MatchItem.class}, Void.TYPE).isSupported){
      return;
    }
    MatchStatusInfo matchStatus = item.match_status;
    if (MatchViewHelper.hasStatusName(matchStatus)) {
      holder.centerInfoLayout.setVisibility(View.GONE);
      holder.matchStatusView.setVisibility(View.VISIBLE);
      holder.matchStatusView.setText(matchStatus.getName());
    } else {
      holder.centerInfoLayout.setVisibility(View.VISIBLE);
      holder.matchStatusView.setVisibility(View.GONE);
    }
  }

  /**
   * A non-empty tag replaces the keywords line with the record layout, and each badge appears only
   * when the tag contains its literal; a tag containing both literals shows both badges.
   */
  private void bindLiveTags(MatchItem item, LiveItemHolder holder) {
    if(PatchProxy.proxy(new Object[]{item,holder},this,changeQuickRedirect,false,3536,new Class[]{MatchItem.class, LiveItemHolder.class}, Void.TYPE).isSupported){
      return;
    }
    if (!TextUtils.isEmpty(item.tag)) {
      holder.recordLayout.setVisibility(View.VISIBLE);
      holder.keywordsView.setVisibility(View.GONE);
      boolean isBestRecord = item.tag.contains("集锦");
      holder.bestRecordView.setVisibility(isBestRecord ? View.VISIBLE : View.GONE);
      boolean isVideoRecord = item.tag.contains("录像");
      holder.videoRecordView.setVisibility(isVideoRecord ? View.VISIBLE : View.GONE);
    } else {
      holder.recordLayout.setVisibility(View.GONE);
      holder.keywordsView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Status binder for no-against rows. Precedence: status name, then uncertain time, then
   * period_cn, then finished status, then a start time already passed, and otherwise upcoming with
   * the remind toggle. The text color is reset to muted first, and only some branches switch it to
   * highlight. period_cn newlines become spaces, so "A\nB" shows as "A B".
   */
  public void bindStatusCompact(
          MatchItem item,
          String normal,
          String definite_char,
          String period_cn,
          ToggleButton remindToggle,
          LiveTimerUpdateTextView stateView,
          TextView keywordsView) {
    if(PatchProxy.proxy(new Object[]{item,normal,definite_char,period_cn,remindToggle,stateView,keywordsView},this,changeQuickRedirect,false,3542,new Class[]{MatchItem.class, String.class, String.class, String.class, ToggleButton.class, LiveTimerUpdateTextView.class, TextView.class},Void.TYPE).isSupported){
      return;
    }
    // A null item leaves the views as they were, including any toggle listener.
    if (item == null) {
      return;
    }
    boolean isMatchTimeUncertain = item.isMatchTimeUncertain();
    MatchStatusInfo matchStatus = item.match_status;
    boolean hasStatusName = MatchViewHelper.hasStatusName(matchStatus);
    stateView.setTextColor(mutedTextColor);
    if (hasStatusName) {
      stateView.setVisibility(View.VISIBLE);
      keywordsView.setVisibility(View.GONE);
      remindToggle.setVisibility(View.GONE);
      stateView.setTextColor(highlightColor);
      stateView.setTextData(matchStatus.getName(), "", "");
    } else if (isMatchTimeUncertain) {
      stateView.setVisibility(View.VISIBLE);
      remindToggle.setVisibility(View.GONE);
      stateView.setTextData("待定", "", "");
    } else if (!TextUtils.isEmpty(period_cn)) {
      remindToggle.setVisibility(View.GONE);
      stateView.setVisibility(View.VISIBLE);
      stateView.setTextData(period_cn.replace("\n", " "), normal, definite_char);
      stateView.setTextColor(highlightColor);
    } else if (isFinishedStatus(item.status)) {
      remindToggle.setVisibility(View.GONE);
      stateView.setVisibility(View.VISIBLE);
      stateView.setTextData("完赛", normal, definite_char);
    } else if (ConfigManager.getServerTime() > item.getMatchDate()) {
      stateView.setVisibility(View.VISIBLE);
      stateView.setTextData("", normal, definite_char);
      remindToggle.setVisibility(View.GONE);
      stateView.setTextColor(highlightColor);
    } else {
      stateView.setVisibility(View.GONE);
      remindToggle.setVisibility(View.VISIBLE);
      // Detaching the listener before setChecked keeps the programmatic state from reaching
      // onToggle. The listener is attached again and the item is stored as the toggle's tag, so
      // the button carries its MatchItem.
      remindToggle.setOnCheckedChangeListener(null);
      // Matches with a fresh date are checked against push subscriptions; other matches are
      // checked against followDao.
      if(AppConfig.isFresh(item.getMatchDate())) {
        remindToggle.setChecked(subscribeDao.hasMatch(item.id));
      }else {
        remindToggle.setChecked(followDao.existsType2ByExtra(item.id));
      }
      remindToggle.setOnCheckedChangeListener(checkedChangeListener);
      remindToggle.setTag(item);
    }
    if(hideRemindButton) {
      remindToggle.setVisibility(View.GONE);
    }
  }

  /**
   * Status binder for full match rows. When there is a status name or the time is uncertain, every
   * state view and the toggle are hidden and the method returns, leaving bindMatchStatus to show
   * the status. In the remaining branches stateView2 is always hidden but still recolored.
   * stateView3 receives holder.undeterminedView, which is hidden in every branch.
   */
  public void bindStatus(MatchItem item, String normal,
          String definite_char,
          String period_cn,
          ToggleButton remindToggle,
          LiveTimerUpdateTextView stateView,
          TextView stateView2,
          TextView stateView3) {
    if(PatchProxy.proxy(new Object[]{item,normal,definite_char,period_cn,remindToggle,stateView,stateView2,stateView3},this,changeQuickRedirect,false,3541,new Class[]{MatchItem.class, String.class, String.class, String.class, ToggleButton.class, LiveTimerUpdateTextView.class, TextView.class, TextView.class},Void.TYPE).isSupported){
      return;
    }
    if (item == null) {
      return;
    }
    boolean isMatchTimeUncertain = item.isMatchTimeUncertain();
    MatchStatusInfo matchStatus = item.match_status;
    boolean hasStatusName = MatchViewHelper.hasStatusName(matchStatus);
    stateView.setTextColor(mutedTextColor);
    stateView2.setTextColor(mutedTextColor);
    if (hasStatusName || isMatchTimeUncertain) {
      stateView.setVisibility(View.GONE);
      stateView2.setVisibility(View.GONE);
      remindToggle.setVisibility(View.GONE);
      stateView3.setVisibility(View.GONE);
      return;
    }
    if (!TextUtils.isEmpty(period_cn)) {
      remindToggle.setVisibility(View.GONE);
      stateView3.setVisibility(View.GONE);
      stateView.setVisibility(View.VISIBLE);
      stateView.setTextData(period_cn.replace("\n", " "), normal, definite_char);
      stateView2.setVisibility(View.GONE);
      stateView.setTextColor(highlightColor);
      stateView2.setTextColor(highlightColor);
    } else if (isFinishedStatus(item.status)) {
      remindToggle.setVisibility(View.GONE);
      stateView3.setVisibility(View.GONE);
      stateView.setVisibility(View.VISIBLE);
      stateView2.setVisibility(View.GONE);
      stateView.setTextData("完赛", normal, definite_char);
    } else if (ConfigManager.getServerTime() > item.getMatchDate()) {
      stateView.setVisibility(View.VISIBLE);
      stateView2.setVisibility(View.GONE);
      stateView.setTextData("", normal, definite_char);
      remindToggle.setVisibility(View.GONE);
      stateView3.setVisibility(View.GONE);
      stateView.setTextColor(highlightColor);
      stateView2.setTextColor(highlightColor);
    } else {
      stateView.setVisibility(View.GONE);
      stateView2.setVisibility(View.GONE);
      stateView3.setVisibility(View.GONE);
      remindToggle.setVisibility(View.VISIBLE);
      remindToggle.setOnCheckedChangeListener(null);
      if(AppConfig.isFresh(item.getMatchDate())) {
        remindToggle.setChecked(subscribeDao.hasMatch(item.id));
      }else {
        remindToggle.setChecked(followDao.existsType2ByExtra(item.id));
      }
      remindToggle.setOnCheckedChangeListener(checkedChangeListener);
      remindToggle.setTag(item);
    }
  }

  /**
   * Counts section 0 only when its date is empty, which holds for the headline section built in
   * buildDisplayData but not for the two-space filter placeholder. Any exception, such as missing
   * data or an empty list, leaves the count at 0.
   */
  public int getFirstSectionCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3545,new Class[0],Integer.TYPE);
    if (result.isSupported)
      return (Integer) result.result;
    int count = 0;
    try {
      if (TextUtils.isEmpty(displayData.mMatchObjects.get(0).date)) {
        count = getCountForSection(0);
      }
    } catch (Exception e) {
    }

    return count;
  }
  
  /**
   * Only acts when item is a HeadlineItem. It removes every row in the section whose URL equals
   * the item's URL, so duplicate URLs all go. Only displayData's list is edited; headlineItems and
   * fullData keep the item. Exceptions are swallowed.
   */
  public void removeHeadline(int section, int rowIndex, MatchItem item) {
    if(PatchProxy.proxy(new Object[]{section,rowIndex,item},this,changeQuickRedirect,false,3548,new Class[]{int.class, int.class, MatchItem.class},Void.TYPE).isSupported){
      return;
    }
    try {
      if (item instanceof HeadlineItem) {
        for (Iterator<MatchItem> itemIndex =
             displayData.mMatchObjects.get(section).list.iterator(); itemIndex.hasNext();) {

          MatchItem actual = itemIndex.next();
          if (TextUtils.equals(item.getUrl(), actual.getUrl())) {
            itemIndex.remove();
          }
        }

        notifyDataSetChanged();
      }

    } catch (Exception e) {
    }
  }

  /**
   * On refresh, the match-box cache is cleared, pageIndex advances, fullData is replaced and
   * comment counts are dropped. Otherwise the new sections are appended to fullData, which becomes
   * data itself on the first load. Null data shows a failure toast but still rebuilds from the
   * existing fullData. The live-item cache is cleared for any non-null data.
   */
  @Override
  public void notifyDataChanged(MatchList data, boolean refresh) {
    if(PatchProxy.proxy(new Object[]{data,new Byte(refresh ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3551,new Class[]{MatchList.class, boolean.class},Void.TYPE).isSupported){
      return;
    }
    if (refresh) {
      matchBoxCache.clear();
    }
    if (headlineManager != null) {
      headlineManager.setInsertedCount(0);
    }
    if (data == null) {
      ToastUtils.showToast(context, "加载失败");
    } else {
      if (refresh) {
        // nextPage runs before buildDisplayData, so the first refresh reports exposure with
        // pageIndex 1.
        nextPage();
        fullData = data;
        commentLoader.clearAll();
      } else {
        if (fullData == null) {
          fullData = data;
        } else {
          List<MatchObject> matchObjects = data.mMatchObjects;
          if (matchObjects != null) {
            fullData.mMatchObjects.addAll(matchObjects);
          }
        }
      }
      liveItemLoader.clearAll();
    }
    buildDisplayData(refresh);
    notifyDataSetChanged();
  }

  /**
   * Rebuilds displayData from fullData on every call. A headline section is built only when the
   * manager exists, headlineCount is positive and fullData.headDataList1 is non-null. On a
   * non-refresh rebuild the headline section reuses the headlineItems snapshot instead of asking
   * the manager again, so paging does not reshuffle headlines.
   */
  private void buildDisplayData(boolean refresh) {
    if(PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3546,new Class[]{boolean.class},Void.TYPE).isSupported){
      return;
    }
    if (fullData == null) {
      displayData = null;
      return;
    }
    displayData = new MatchList();
    if (headlineManager != null && headlineCount > 0 && fullData.headDataList1 != null) {
      headlineManager.setInsertedCount(0);
      MatchObject headlineObject = new MatchObject();
      headlineObject.tip_game = fullData.headTitle;
      displayData.headDataList1 = new ArrayList<>();
      displayData.mMatchObjects.add(headlineObject);
      if (refresh) {
        // Sources are gathered in this order: important news, important videos, then both headline
        // lists. Items with forever_show are pinned and inserted separately after the
        // channel-specific list.
        List<HeadlineItem> pinnedHeadlines = new ArrayList<>();
        List<MatchItem> sourceItems = new ArrayList<>();
        sourceItems.addAll(fullData.headImportNewsList);
        sourceItems.addAll(fullData.headImportVideoList);
        sourceItems.addAll(fullData.headDataList1);
        sourceItems.addAll(fullData.headDataList2);
        for (int i = 0; i < sourceItems.size(); i++) {
          MatchItem sourceItem = sourceItems.get(i);
          if (sourceItem instanceof HeadlineItem) {
            HeadlineItem headline = (HeadlineItem) sourceItem;
            if (headline.forever_show) {
              pinnedHeadlines.add(headline);
              if (headlineManager != null) {
                headlineManager.isItemCached(headline);
              }
            }
          }
        }
        headlineManager.setItems(sourceItems, fullData.headImportVideoList, fullData.headImportNewsList);
        // Pinned items use up part of the default count. For example, a default of 6 with 2 pinned
        // headlines asks the manager for 4 rows.
        headlineManager.setDisplayCount(HeadlineCache2.getHeadlineDefaultNum() - pinnedHeadlines.size());
        List<HeadlineItem> previousHeadlines = null;
        // There are three sources for the headline rows. The important channel restores or takes
        // the top list, listType 0 takes the recommend list, and other types take the pending
        // list. previousHeadlines stays null except in the top-list branch.
        if (isLiveChannelEnabled()) {
          String cachedPid = LocalStorageProvider.globalStorage().get("recycler_catch_pid", "");
          Boolean pageRecycled = LocalStorageProvider.globalStorage().get("head_line_page_recycle", false);
          List<HeadlineItem> cachedHeadlines = null;
          try {
            // A parse failure leaves cachedHeadlines null, which sends control to the top-list
            // branch.
            cachedHeadlines = (List<HeadlineItem>) GsonUtils.fromJson(
                    LocalStorageProvider.globalStorage().get("head_line_catch", "[]"),
                    new TypeToken<List<HeadlineItem>>() {}.getType());
          } catch (Exception e) {
          }
          // headlines cached by this same process before the page was recycled are restored once
          if (Boolean.TRUE.equals(pageRecycled) && !CollectionUtils.isEmpty(cachedHeadlines)
                  && TextUtils.equals(String.valueOf(android.os.Process.myPid()), cachedPid)) {
            // Both stored keys are reset with a commit right after the restore, so the cached
            // headlines are restored at most once per recycled page.
            headlineObject.list.addAll(cachedHeadlines);
            LocalStorageProvider.globalStorage().putAndCommit("head_line_page_recycle", false);
            LocalStorageProvider.globalStorage().putAndCommit("head_line_catch", "[]");
          } else {
            previousHeadlines = headlineManager.getHistoryList();
            List<HeadlineItem> importantHeadlines = headlineManager.getTopList();
            if (importantHeadlines != null) {
              headlineObject.list.addAll(importantHeadlines);
            }
          }
        } else if (listType == 0) {
          List<HeadlineItem> followHeadlines = headlineManager.getRecommendList();
          if (followHeadlines != null) {
            headlineObject.list.addAll(followHeadlines);
          }
        } else {
          List<HeadlineItem> channelHeadlines = headlineManager.getPendingList();
          if (channelHeadlines != null) {
            headlineObject.list.addAll(channelHeadlines);
          }
        }
        // Each step's output replaces the list: history items go in first, then pinned items, and
        // the result is saved per channelId before the exposure report and the snapshot.
        headlineObject.list = headlineManager.insertAtPositions(headlineObject.list, previousHeadlines);
        headlineObject.list = headlineManager.insertFixedItems(headlineObject.list, pinnedHeadlines);
        if (headlineManager != null) {
          headlineManager.saveItems(headlineObject.list, channelId);
        }
        if (!isHeadlineCacheEnabled()) {
          reportExposure(headlineObject);
        }
        // Snapshot used by non-refresh rebuilds and by getHeadlinePosition; clearHeadlines empties
        // it.
        headlineItems.clear();
        headlineItems.addAll(headlineObject.list);
      } else {
        headlineObject.list.addAll(headlineItems);
      }
    }
    // The match sections follow the headline section. The MatchObjects are shared by reference
    // with fullData, so row edits show up in both.
    if (displayData != null && displayData.mMatchObjects != null && fullData.mMatchObjects != null) {
      displayData.mMatchObjects.addAll(fullData.mMatchObjects);
    }
    // When the filter leaves nothing, the sections are replaced. Section 0 is kept if headlines
    // exist, and only on a non-refresh rebuild a placeholder section holding one isFilterEmpty
    // item is added. Its date is two spaces, which is non-empty, so isNullView returns false for
    // it and getFirstSectionCount ignores it.
    if (shouldShowFilterEmpty()) {
      ArrayList<MatchObject> objectsList = new ArrayList<>();
      if (headlineCount != 0) {
        objectsList.add(displayData.mMatchObjects.get(0));
      }
      if (!refresh) {
        MatchObject newObject = new MatchObject();
        newObject.date = "  ";
        objectsList.add(newObject);
        MatchItem emptyItem = new MatchItem();
        emptyItem.isFilterEmpty = true;
        ArrayList<MatchItem> list = new ArrayList<>();
        list.add(emptyItem);
        newObject.list = list;
      }
      displayData.mMatchObjects = objectsList;
    }
  }

  /**
   * Ignored when liveItems is null, which also leaves liveMode unchanged. Otherwise the map is
   * replaced wholesale and the visible rows are redrawn through ListViewRefresher instead of a
   * full notifyDataSetChanged.
   */
  public void updateLiveItems(ListView listView, ArrayMap2<String, LiveItem> liveItems, boolean liveMode) {
    if(PatchProxy.proxy(new Object[]{listView,liveItems,new Byte(liveMode ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3553,new Class[]{ListView.class, ArrayMap2.class, boolean.class},Void.TYPE).isSupported){
      return;
    }
    if (liveItemMap != null && liveItems != null) {
      liveItemMap.clear();
      liveItemMap.putAll(liveItems);
      this.liveMode = liveMode;
      ListViewRefresher.notifyListViewChanged(listView);
    }
  }

  /**
   * Re-reads the setting and redraws only when it differs from the cached value, so calling this
   * repeatedly costs nothing when nothing changed.
   */
  public void refreshRecordScoreSetting(ListView listView) {
    if(PatchProxy.proxy(new Object[]{listView},this,changeQuickRedirect,false,3554,new Class[]{ListView.class},Void.TYPE).isSupported){
      return;
    }
    boolean isShowRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
    if (isShowRecordScore == showRecordScore) {
      return;
    }
    showRecordScore = isShowRecordScore;
    ListViewRefresher.notifyListViewChanged(listView);
  }
  
  /**
   * Replaces the match sections without going through buildDisplayData. Section 0 is kept when
   * getFirstSectionCount() is positive. fullData's sections are updated only in that case or when
   * there are no headlines. An empty new list yields the filter placeholder unless clearList is
   * set. Example: headlineCount positive with an empty headline section leaves fullData untouched
   * but still replaces displayData.
   */
  public void updateMatchList(MatchList mMatchList, boolean clearList) {
    if(PatchProxy.proxy(new Object[]{mMatchList,new Byte(clearList ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3552,new Class[]{MatchList.class, boolean.class},Void.TYPE).isSupported){
      return;
    }
    // Null input and missing displayData both leave everything unchanged and skip the redraw.
    if(mMatchList ==null) return;
    if (displayData != null && displayData.mMatchObjects != null) {
        ArrayList<MatchObject> objectsList = new ArrayList<>();
      if (getFirstSectionCount() > 0) {
        objectsList.add(displayData.mMatchObjects.get(0));
        fullData.mMatchObjects = mMatchList.mMatchObjects;
      } else if (headlineCount == 0) {
        fullData.mMatchObjects = mMatchList.mMatchObjects;
      }
      if (!CollectionUtils.isEmpty(mMatchList.mMatchObjects)) {
        objectsList.addAll(mMatchList.mMatchObjects);
      } else {
        if (!clearList) {
          MatchObject newObject = new MatchObject();
          newObject.date = "  ";
          objectsList.add(newObject);
          MatchItem emptyItem = new MatchItem();
          emptyItem.isFilterEmpty = true;
          ArrayList<MatchItem> list = new ArrayList<>();
          list.add(emptyItem);
          newObject.list = list;
        }
      }
      displayData.mMatchObjects = objectsList;

      notifyDataSetChanged();
    }
  }

  /**
   * Takes effect on the next bind; nothing is redrawn here.
   */
  public void setHideRemindButton(boolean hideRemindButton) {
    this.hideRemindButton = hideRemindButton;
  }

  /**
   * Holds every view lookup for an item_live2 row, done once per inflated view. getMatchItemView
   * reuses a convertView only when its tag is one of these.
   */
  public static final class LiveItemHolder {
    public final LinearLayout recordLayout;
    public final TextView bestRecordView;
    public final TextView videoRecordView;
    public final TextView homePlaceholderView;
    public final TextView visitPlaceholderView;

    public final TextView homeNameView;
    public final ImageView homeLogoView;

    public final TextView titleView;

    public final ImageView bgImage;

    public final LinearLayout homeLayout;
    public final LinearLayout visitingLayout;
    public final TextView visitNameView;
    public final ImageView visitLogoView;
    public final TextView scoreView;

    public final ViewGroup centerRemindLayout;
    public final ViewGroup rightRemindLayout;
    public final ToggleButton remindToggle;

    public final TextView timeView;
    public final TextView keywordsView;
    public final TextView matchStatusView;
    public final TextView undeterminedView;
    public final View centerInfoLayout;
    public final LiveTimerUpdateTextView stateView;
    public final TextView stateView2;
    public final LinearLayout bgLayout;

    public final ImageView hotMatchIcon;

    public final TextView extInfoView;

    public LiveItemHolder(View view, String channelId) {
      homeNameView = (TextView) view.findViewById(R.id.item_live_home_name_textView);
      homePlaceholderView =
              (TextView) view.findViewById(R.id.item_live_home_name_placeholder_textView);
      homeLogoView = (ImageView) view.findViewById(R.id.item_live_home_logo_imageView);
  
      titleView = (TextView) view.findViewById(R.id.item_live_title_textView);
      scoreView = (TextView) view.findViewById(R.id.item_match_score);
      remindToggle = (ToggleButton) view.findViewById(R.id.item_live_remind_toggleButton);
      visitNameView = (TextView) view.findViewById(R.id.item_live_visit_name_textView);
      visitPlaceholderView =
              (TextView) view.findViewById(R.id.item_live_visit_name_placeholder_textView);
      visitLogoView = (ImageView) view.findViewById(R.id.item_live_visit_logo_imageView);
      timeView = (TextView) view.findViewById(R.id.item_live_time_textView);
      keywordsView = (TextView) view.findViewById(R.id.item_live_keywords_textView);
      undeterminedView = (TextView) view.findViewById(R.id.item_live_undetermined_textView);
      stateView = (LiveTimerUpdateTextView) view.findViewById(R.id.item_live_state1_tv);
      stateView2 = (TextView) view.findViewById(R.id.item_live_state2_tv);
      homeLayout = (LinearLayout) view.findViewById(R.id.item_live_home_ll);
      visitingLayout = (LinearLayout) view.findViewById(R.id.item_live_visiting_ll);
      bgLayout = (LinearLayout) view.findViewById(R.id.bg_layout);
      recordLayout = (LinearLayout) view.findViewById(R.id.item_live_record_tv);
      bestRecordView = (TextView) view.findViewById(R.id.item_live_record_bestRecord_textView);
      videoRecordView = (TextView) view.findViewById(R.id.item_live_record_videoRecord_textView);
      centerRemindLayout = (ViewGroup) view.findViewById(R.id.item_live_remind_ll_center);
      rightRemindLayout = (ViewGroup) view.findViewById(R.id.item_live_remind_ll_right);
      centerInfoLayout = view.findViewById(R.id.layout_center_info);
      matchStatusView = (TextView) view.findViewById(R.id.item_live_match_status);

      // Uses the same tag format that bindNoAgainstView sets on its state view, so both row kinds
      // in one channel share it.
      stateView.setTickTag("tick_tag_live_" + channelId);

      bgImage = (ImageView) view.findViewById(R.id.iv_bg);
      hotMatchIcon = (ImageView) view.findViewById(R.id.iv_hot_match);
      extInfoView = (TextView) view.findViewById(R.id.tv_ext_info);
    }
  }

  /**
   * Holder for item_live_over headline rows, stored as the view tag so getHeadlineView reuses only
   * views of this kind.
   */
  public static class NewsItemHolder {
    public final ImageView pictureView;
    public final ImageView playIconView;
    public final ScaleHtmlViewWithoutMovementMethod titleWebView;
    public final TextView tipView;
    public final ImageView playingIconView;
    public final ImageView iconView;
    public final TextView durationView;
    public final ImageView closeIconView;
    public final TextView plCountView;
    public final TextView plView;
    public final TextView createTimeView;
    public final ViewGroup bottomInfoLayout;
    public final ViewGroup contentLayout;
    public final ViewGroup titleLayout;
    public final TextView userNameView;
    public final ImageView userAvatarView;

    public NewsItemHolder(View view) {
      pictureView = (ImageView) view.findViewById(R.id.item_news_picture_imageview);
      playIconView = (ImageView) view.findViewById(R.id.item_news_play_imageview);
      titleWebView =
              (ScaleHtmlViewWithoutMovementMethod) view.findViewById(R.id.item_news_title_textview);
      tipView = (TextView) view.findViewById(R.id.item_news_tip_tv);
      playingIconView = (ImageView) view.findViewById(R.id.iv_item_news_playing);
      iconView = (ImageView) view.findViewById(R.id.item_news_icon_iv);
      durationView = (TextView) view.findViewById(R.id.tv_video_duration);
      closeIconView = (ImageView) view.findViewById(R.id.iv_close);
      plCountView = (TextView) view.findViewById(R.id.item_news_plnum_textView);
      plView = (TextView) view.findViewById(R.id.item_news_pl_textView);
      createTimeView = (TextView) view.findViewById(R.id.item_news_createtime_TextView);
      bottomInfoLayout = (ViewGroup) view.findViewById(R.id.layout_news_bottom_info);
      contentLayout = (ViewGroup) view.findViewById(R.id.layout_content);
      titleLayout = (ViewGroup) view.findViewById(R.id.flayout_news_title);
      userNameView = (TextView) view.findViewById(R.id.item_media_user_name);
      userAvatarView = (ImageView) view.findViewById(R.id.item_media_user_avatar);
    }
  }

  /**
   * Holder for item_live_no_against rows; all binding goes through the MatchNoAgainstLayout it
   * wraps.
   */
  public static final class NoAgainstHolder {
    public final MatchNoAgainstLayout noAgainstLayout;

    public NoAgainstHolder(View view) {
      noAgainstLayout = (MatchNoAgainstLayout) view.findViewById(R.id.no_against_layout);
    }
  }

  /**
   * Holder for the filter-empty row; getFilterEmptyView sets the row height on filterLayout and
   * the two click listeners on the text views.
   */
  public static class FilterEmptyHolder {
    public final View filterLayout;
    public final TextView clearFilterView;
    public final TextView reFilterView;

    public FilterEmptyHolder(View view) {
      filterLayout = view.findViewById(R.id.rl_filter);
      clearFilterView = (TextView) view.findViewById(R.id.tv_clear_filter);
      reFilterView = (TextView) view.findViewById(R.id.tv_re_filter);
    }
  }

  public interface OnRefreshListener {
    void onRefresh();
  }

  public void setRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
  }

  /**
   * Called from a headline row's close icon with that icon view and the row's item.
   */
  public interface OnHeadlineActionListener {
    void onHeadlineAction(View v, MatchItem item);
  }

  public void setHeadlineActionListener(OnHeadlineActionListener listener) {
    headlineActionListener = listener;
  }

  /**
   * Returns fullData, the accumulated pages, not the displayData that the list shows.
   */
  @Override
  public MatchList getData() {
    return fullData;
  }

  /**
   * Both cases require calendar items and filterEnabled. Without headlines, the display must have
   * no sections at all. With headlines, there must be exactly one section, and it must be a
   * non-empty dateless first section, meaning the headline section alone.
   */
  public boolean shouldShowFilterEmpty() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3563,new Class[0],Boolean.TYPE);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    if (displayData == null || displayData.mMatchObjects == null) {
      return false;
    }
    if (headlineCount == 0) {
      return !CollectionUtils.isEmpty(CalendarManager.getInstance(0).getItems())
              && filterEnabled
              && CollectionUtils.isEmpty(displayData.mMatchObjects);
    }
    return !CollectionUtils.isEmpty(CalendarManager.getInstance(0).getItems())
            && getFirstSectionCount() > 0
            && filterEnabled
            && !CollectionUtils.isEmpty(displayData.mMatchObjects)
            && displayData.mMatchObjects.size() == 1;
  }

  /**
   * notifyDataChanged and buildDisplayData reset the manager's count to 0, so the value reflects
   * activity after the last rebuild.
   */
  public int getHeadlineLoadedCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3550,new Class[0],Integer.TYPE);
    if (result.isSupported){
      return (Integer) result.result;
    }
    return headlineManager != null ? headlineManager.getInsertedCount() : 0;
  }

  /**
   * True when no row classifies as VIEW_TYPE_MATCH, so filter-empty, match-box and no-against rows
   * count like headlines here. An adapter with no rows also returns true.
   */
  public boolean isOnlyHeadlines() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3523,new Class[0],Boolean.TYPE);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    for (int index = 0; index < getSectionCount(); index++) {
      for (int positionIndex = 0; positionIndex < getCountForSection(index); positionIndex++) {
        Object item = getItem(index, positionIndex);
        if (getItemType(item) == VIEW_TYPE_MATCH) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Reads the stored news font size, 18 when unset, and converts it through FontSizeUtils. The
   * constructor calls this once; callers must call it again after the setting changes.
   */
  public void initFontScale() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3517,new Class[0],Void.TYPE).isSupported){
      return;
    }
    int scale = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
    fontScale = FontSizeUtils.getFontScale(scale);
  }

  /**
   * Agrees with getSectionHeaderView: only section 1, and only when a headline section occupies
   * section 0.
   */
  @Override
  public boolean isDateView(int section) {
    if (section == 1 && headlineCount != 0) {
      return true;
    }
    return false;
  }

  /**
   * True when there is no displayData, or when no section holds rows and displayData.headDataList1
   * is empty.
   */
  @Override
  public boolean isEmpty() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3555,new Class[0],Boolean.TYPE);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    if (displayData == null) {
      return true;
    }

    List<MatchObject> matchObjects = displayData.mMatchObjects;
    List<MatchItem> headDataList1 = displayData.headDataList1;
    return isEmptyMatchList(matchObjects) && headDataList1.size() == 0;
  }

  /**
   * A section whose date is empty, such as the headline section, counts as a null view. The catch
   * block turns an out-of-range section into true.
   */
  @Override
  public boolean isNullView(int section) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{section},this,changeQuickRedirect,false,3544,new Class[]{int.class},Boolean.TYPE);
    if (result.isSupported)
      return (Boolean) result.result;
    try {
      return TextUtils.isEmpty(displayData != null && displayData.mMatchObjects != null
              ? displayData.mMatchObjects.get(section).date : "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }
  
  /**
   * Empties the snapshot and the manager's caches, so the next non-refresh rebuild adds no
   * headline rows.
   */
  public void clearHeadlines() {
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3549,new Class[0],Void.TYPE).isSupported){
      return;
    }
    headlineItems.clear();
    if (headlineManager != null) {
      headlineManager.clearCaches();
    }
  }

  private int pageIndex;

  public void nextPage() {
    pageIndex++;
  }

  private boolean isCommunityTab(String tabName) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName},this,changeQuickRedirect,false,3531,new Class[]{String.class},Boolean.TYPE);
    if(result.isSupported){
      return (Boolean) result.result;
    }
    return TextUtils.equals(tabName, "讨论")
            || TextUtils.equals(tabName, "社区")
            || TextUtils.equals(tabName, "微吧");
  }

  /**
   * Walks the sections after the headline section, counting each list plus one header row, and
   * stops once the running count passes position; at most 120 sections are scanned. With sizes 3
   * and 2, position 3 gives count 4 and returns 1, and position 4 continues to count 7 and returns
   * 2. With a headline section this equals the absolute section index; without one it is one more
   * than the index.
   */
  public int getSectionIndex(int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{position},this,changeQuickRedirect,false,3522,new Class[]{int.class},Integer.TYPE);
    if(result.isSupported){
      return (Integer) result.result;
    }
    if (displayData == null || displayData.mMatchObjects == null || position < 0) {
      return 0;
    }
    
    int count = 0;
    int sectionIndex = 0;
    int limit = displayData.mMatchObjects.size();
    limit = limit > 120 ? 120 : limit;
    for (int i = headlineCount > 0 ? 1 : 0; i < limit && count <= position; i++) {
      MatchObject matchObject = displayData.mMatchObjects.get(i);
      if (matchObject != null) {
        count += matchObject.list.size() + 1;
        sectionIndex++;
      }
    }
    
    return sectionIndex;
  }

  public MatchObject getFirstMatchObject() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3524,new Class[0],MatchObject.class);
    if(result.isSupported){
      return (MatchObject) result.result;
    }
    // Reads index 0 directly; a null first entry gives null.
    if (displayData != null && displayData.mMatchObjects.get(0) != null) {
      return displayData.mMatchObjects.get(0);
    }
    return null;
  }

  /**
   * Returns as soon as a section has any rows, so the running sum never grows past the first
   * non-empty section.
   */
  private boolean isEmptyMatchList(List<MatchObject> matchObjects) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{matchObjects},this,changeQuickRedirect,false,3556,new Class[]{List.class},Boolean.TYPE);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    if (matchObjects == null || matchObjects.isEmpty()) {
      return true;
    }

    int matchCount = 0;

    for (MatchObject object : matchObjects) {
      matchCount = matchCount + object.list.size();
      if (matchCount > 0) {
        return false;
      }
    }

    return true;
  }

  /**
   * Replaces the view's layout params with new wrap-content LinearLayout params, so any width,
   * weight or other margins from the layout are lost. The top margin is spaceSmall, the space_8
   * dimension, when doIt is true and 0 otherwise.
   */
  public void setTopMargin(TextView view, boolean doIt) {
    if(PatchProxy.proxy(new Object[]{view,new Byte(doIt ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3557, new Class[]{TextView.class, boolean.class}, Void.TYPE).isSupported){
      return;
    }
    LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, doIt ? spaceSmall : 0, 0, 0);
    view.setLayoutParams(layoutParams);
  }

  @Override
  public int getItemViewTypeCount() {
    // Matches the five VIEW_TYPE ids 0..4 used by getItemType.
    return 5;
  }

  /**
   * Async result handler for full match rows, started in bindScore. The base callback's viewRef
   * holds the score view. The field named undeterminedView receives keywordsView from bindScore,
   * and stateView3 receives the holder's undeterminedView.
   */
  public class LiveItemScoreCallback extends CachedDataLoader.ViewCallback<LiveItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView undeterminedView;
    private final ToggleButton remindToggle;
    private final LiveTimerUpdateTextView liveStateView;
    private final TextView stateView2;
    private final TextView stateView3;
    private TextView extInfoView;
    private final MatchItem item;

    public LiveItemScoreCallback(
            TextView view,
            TextView undeterminedView,
            ToggleButton remindToggle,
            LiveTimerUpdateTextView liveStateView,
            TextView stateView2,
            TextView stateView3,
            TextView extInfoView,
            MatchItem item) {
      super(view);
      this.undeterminedView = undeterminedView;
      this.remindToggle = remindToggle;
      this.liveStateView = liveStateView;
      this.stateView2 = stateView2;
      this.stateView3 = stateView3;
      this.extInfoView = extInfoView;
      this.item = item;
    }

    @Override
    public void onResult(LiveItem result) {
      if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,3573,new Class[]{LiveItem.class},Void.TYPE).isSupported)
        return;
      // Nothing is bound when the score view is gone or the result is null, so the row keeps its
      // current state.
      TextView textView = (TextView) viewRef.get();
      if (textView != null && result != null) {
        com.valrilio.app.utils.ToastUtils.setTextOrHide(extInfoView, result.getExtInfoFull());
        MatchViewHelper.setLiveScore(textView, item, result, 0);
        MatchListAdapter.this.setTopMargin(undeterminedView,
                TextUtils.isEmpty(result.left.score) && TextUtils.isEmpty(result.right.score));
        
        // Takes the same status path as the synchronous liveItemMap branch in bindScore, using the
        // loaded LiveItem's period and time fields.
        MatchListAdapter.this.bindStatus(
                item,
                result.definite_time,
                result.definite_char,
                result.period_cn,
                remindToggle,
                liveStateView,
                stateView2,
                stateView3);
      }
    }

    @Override
    public void showPlaceholder() {
      if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,3574,new Class[]{},Void.TYPE).isSupported)
        return;
      TextView textView = (TextView) viewRef.get();
      if (textView != null) {
        // Binds from the MatchItem's own score and ext info plus a fresh LiveItem. The margin and
        // status therefore follow whatever that new LiveItem holds by default.
        LiveItem result = new LiveItem();
        com.valrilio.app.utils.ToastUtils.setTextOrHide(extInfoView, item.getExtInfo());
        MatchViewHelper.setMatchScore(textView, item, 0);
        MatchListAdapter.this.setTopMargin(undeterminedView,
                TextUtils.isEmpty(result.left.score) && TextUtils.isEmpty(result.right.score));
        MatchListAdapter.this.bindStatus(
                item,
                result.definite_time,
                result.definite_char,
                result.period_cn,
                remindToggle,
                liveStateView,
                stateView2,
                stateView3);
      }
    }
  }

  /**
   * Compact variant for no-against rows, started from bindNoAgainstView. viewRef holds the state
   * view, and the status is bound through bindStatusCompact, which also controls keywordsView.
   */
  public class LiveItemCallback extends CachedDataLoader.ViewCallback<LiveItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ToggleButton remindToggle;
    private final LiveTimerUpdateTextView stateView;
    private TextView extInfoView;
    private TextView keywordsView;
    private final MatchItem item;
    
    public LiveItemCallback(ToggleButton remindToggle, LiveTimerUpdateTextView stateView, TextView extInfoView, TextView keywordsView, MatchItem item) {
      super(stateView);
      this.remindToggle = remindToggle;
      this.stateView = stateView;
      this.extInfoView = extInfoView;
      this.keywordsView = keywordsView;
      this.item = item;
    }

    @Override
    public void onResult(LiveItem result) {
      if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,3571,new Class[]{LiveItem.class},Void.TYPE).isSupported)
        return;
      TextView textView = (TextView) viewRef.get();
      if (textView != null && result != null) {
        com.valrilio.app.utils.ToastUtils.setTextOrHide(extInfoView, result.getExtInfoFull());
        MatchListAdapter.this.bindStatusCompact(
                item,
                result.definite_time,
                result.definite_char,
                result.period_cn,
                remindToggle,
                stateView, keywordsView);
      }
    }

    @Override
    public void showPlaceholder() {
      if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,3572,new Class[]{},Void.TYPE).isSupported)
        return;
      TextView textView = (TextView) viewRef.get();
      if (textView != null) {
        // As in the full-row callback, a fresh LiveItem supplies the status fields while the ext
        // info comes from the MatchItem.
        LiveItem result = new LiveItem();
        com.valrilio.app.utils.ToastUtils.setTextOrHide(extInfoView, item.getExtInfo());
        MatchListAdapter.this.bindStatusCompact(
                item,
                result.definite_time,
                result.definite_char,
                result.period_cn,
                remindToggle,
                stateView, keywordsView);
      }
    }
  }

  /**
   * The tab name depends on listType: one literal for 1, another for 0, and the channel id for 3.
   * Only listType 0 sends focus, "1" when fullData has follow entries and "0" otherwise. Any other
   * listType reports nothing.
   */
  private void reportExposure(MatchObject matchObject) {
    if(PatchProxy.proxy(new Object[]{matchObject},this,changeQuickRedirect,false,3561, new Class[]{MatchObject.class}, Void.TYPE).isSupported){
      return;
    }
    if (listType == 1) {
      reportHeadlineExposure("重要", matchObject.list, null, pageIndex);
    } else if (listType == 0) {
      String focus = "0";
      if (fullData != null
              && fullData.followInfoBeans != null
              && !fullData.followInfoBeans.isEmpty()) {
        focus = "1";
      }
      reportHeadlineExposure("关注", matchObject.list, focus, pageIndex);
    } else if (listType == 3) {
      reportHeadlineExposure(channelId, matchObject.list, null, pageIndex);
    }
  }

  /**
   * Every item is cast to HeadlineItem and stamped with impressTime from the server clock before
   * it is serialized. Each JSON entry carries the URL, a 1-based position, the content type, the
   * pinned tag, report_info when present, and the item type. pageType 1, the first refresh, picks
   * the first-screen filter label; later pages pick the other label.
   */
  private void reportHeadlineExposure(
          String typeName, List<MatchItem> items, String isFocus, int pageType) {
    if(PatchProxy.proxy(new Object[]{typeName,items,isFocus,new Integer(pageType)},this,changeQuickRedirect,false,3562,new Class[]{String.class, List.class, String.class, int.class},Void.TYPE).isSupported){
      return;
    }
    JSONArray jsonArray = new JSONArray();
    if (items != null) {
      int i = 0;
      while (i < items.size()) {
        HeadlineItem item = (HeadlineItem) items.get(i);
        item.impressTime = ConfigManager.getServerTime();
        JSONObject object = new JSONObject();
        String contentType = item.model;
        // The content type is the model, or the model plus "_" plus detail_type; model "video"
        // with detail_type "clip" gives "video_clip".
        if (!TextUtils.isEmpty(item.detail_type)) {
          contentType = item.model + "_" + item.detail_type;
        }

        object.put("url", item.url);
        object.put("list", i + 1);
        object.put("content_type", contentType);
        object.put("tag", item.forever_show ? "置顶" : "");
        object.put("filter_type", pageType == 1 ? "首屏" : "刷新");
        if (item.videoItemInfo != null) {
          object.put("report_info", item.videoItemInfo.report_info);
        }

        object.put("type", item.type);
        jsonArray.add(object);

        i++;
      }
    }

    StatisticsObjectParams statisticsObjectParams = new StatisticsObjectParams();
    statisticsObjectParams.setTab(typeName);
    statisticsObjectParams.setHeadInfo(jsonArray);
    statisticsObjectParams.setFocus(isFocus);
    StatisticsReporter.reportImpressView("曝光", "主页频道头条", statisticsObjectParams);
  }

  /**
   * Read only by shouldShowFilterEmpty; false, the default, keeps the filter placeholder from ever
   * appearing.
   */
  private boolean filterEnabled;

  public void setFilterEnabled(boolean filterEnabled) {
    this.filterEnabled = filterEnabled;
  }

  private final Drawable calendarIcon;
  private final Drawable noFilterIcon;
  private final Drawable hasFilterIcon;
  private final int titleTextColor;
  private final int primaryColor;

  private OnRefreshListener refreshListener;
  private OnHeadlineActionListener headlineActionListener;
  /**
   * Snapshot of the headline section from the last refresh rebuild. It is reused on non-refresh
   * rebuilds, searched by getHeadlinePosition and emptied by clearHeadlines.
   */
  private List<MatchItem> headlineItems = new ArrayList<>();

  public static interface OnFilterActionListener {
    void reFilter();

    void clearFilter();
  }

  /**
   * May stay null; both filter-empty buttons check it before calling.
   */
  private OnFilterActionListener filterListener;

  public void setFilterListener(OnFilterActionListener filterListener) {
    this.filterListener = filterListener;
  }

  /**
   * Returns the 1-based index of the first snapshot entry whose URL equals startItem's, or 0 when
   * none matches.
   */
  public int getHeadlinePosition(HeadlineItem startItem) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{startItem},this,changeQuickRedirect,false,3559,new Class[]{HeadlineItem.class},Integer.TYPE);
    if(result.isSupported){
      return (Integer) result.result;
    }
    for (int index = 0; index < headlineItems.size(); index++) {
      if (TextUtils.equals(startItem.url, headlineItems.get(index).url)) {
        return index + 1;
      }
    }
    return 0;
  }

  /**
   * Counts non-headline MatchItems in display order and returns the 1-based count at the item that
   * is identical to startItem, or 0 when it is absent. With rows [h1, h2] and [m1, m2], m2 gives
   * 2. A headline argument gives the number of match rows before it.
   */
  public int getMatchPosition(MatchItem startItem) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{startItem},this,changeQuickRedirect,false,3560,new Class[]{MatchItem.class},Integer.TYPE);
    if(result.isSupported){
      return (Integer) result.result;
    }
    int rowIndex = 0;
    for (int sectionIndex = 0; sectionIndex < getSectionCount(); sectionIndex++) {
      for (int index = 0; index < getCountForSection(sectionIndex); index++) {
        Object item = getItem(sectionIndex, index);
        if (item instanceof MatchItem) {
          MatchItem match = (MatchItem) item;
          if (!(match instanceof HeadlineItem)) {
            rowIndex++;
          }
          if (startItem == match) {
            return rowIndex;
          }
        }
      }
    }
    return 0;
  }

  public void setMatchBoxClickListener(MatchBoxLayout.MatchBoxClickListener listener) {
    this.matchBoxClickListener = listener;
  }

  private MatchBoxLayout.MatchBoxClickListener matchBoxClickListener;

  /**
   * MatchViewFactory entry, also passed to MatchBoxLayout.bind. It renders an item with the same
   * binders as list rows, chosen by isNoAgainst.
   */
  @Override
  public View getView(View convertView, ViewGroup parent, @NonNull MatchItem item) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView,parent,item},this,changeQuickRedirect,false,3565,new Class[]{View.class, ViewGroup.class, MatchItem.class},View.class);
    if(result.isSupported){
      return (View) result.result;
    }
    if (item.isNoAgainst()) {
      return bindNoAgainstView(convertView, parent, item, item.archive);
    }

    return getMatchItemView(convertView, parent, item, item.archive);
  }

  /**
   * Follows the same precedence as bindScore, but binds through bindStatusCompact and shows no
   * score. A liveItemMap entry gives live status. An archived or finished match with both scores
   * gives the finished label. A started match with liveMode and scores enabled loads
   * asynchronously. Everything else is bound as upcoming.
   */
  private View bindNoAgainstView(
          View view, ViewGroup parent, final MatchItem item, boolean archive) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view,parent,item,new Byte(archive ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,3533,new Class[]{View.class, ViewGroup.class, MatchItem.class, boolean.class},View.class);
    if(result.isSupported){
      return (View) result.result;
    }
    if (view == null
            || view.getTag() == null
            || !(view.getTag() instanceof NoAgainstHolder)) {
      view = inflater.inflate(R.layout.item_live_no_against, parent, false);
      view.setTag(new NoAgainstHolder(view));
    }

    NoAgainstHolder holder = (NoAgainstHolder) view.getTag();

  
    holder.noAgainstLayout.setBg(item.background);

    long matchDate = item.getMatchDate();
    holder.noAgainstLayout.setupRemind(item, matchDate);

    LiveTimerUpdateTextView liveStateView = holder.noAgainstLayout.getStateView();
    // Set on every bind because the state view lives inside the recycled MatchNoAgainstLayout, not
    // in a holder built per view.
    liveStateView.setTickTag("tick_tag_live_" + channelId);
    ToggleButton remindToggle = holder.noAgainstLayout.getRemindView();
    TextView extInfoView = holder.noAgainstLayout.getExtInfoView();
  
    final TextView keywordsView = holder.noAgainstLayout.getKeywordsView();
    holder.noAgainstLayout.setKeywords(item.keywords);
    holder.noAgainstLayout.setTime(item, "HH:mm", matchDate);
    
    if (TextUtils.isEmpty(item.title)) {
      item.title = "";
    }
    holder.noAgainstLayout.setHotIcon(item.title_left_icon);
    holder.noAgainstLayout.setTitle(item);
    
    holder.noAgainstLayout.setLogo(item.type, item.left_team);
    // The item's own ext info is set first and replaced only when a live entry is found.
    holder.noAgainstLayout.setExtInfo(item.getExtInfo());
    if (!TextUtils.isEmpty(item.id) && liveItemMap.containsKey(item.id) && showRecordScore) {
      LiveItem liveItem = liveItemMap.get(item.id);
      if (liveItem != null) {
        bindStatusCompact(item,liveItem.definite_time, liveItem.definite_char, liveItem.period_cn, remindToggle, liveStateView, keywordsView);
        holder.noAgainstLayout.setExtInfo(liveItem.getExtInfoFull());
      }
    } else {
      DetailTeam homeTeam = item.left_team;
      DetailTeam visitTeam = item.right_team;
      if ((archive || isFinishedStatus(item.status))
              && !TextUtils.isEmpty(homeTeam.getScore())
              && !TextUtils.isEmpty(visitTeam.getScore())) {
        bindStatusCompact(item,"", "", "完赛", remindToggle, liveStateView, keywordsView);
      } else {
        if (ConfigManager.getServerTime() > matchDate && liveMode && showRecordScore) {
          liveItemLoader.load(item, new LiveItemCallback(
                  remindToggle, liveStateView, extInfoView, keywordsView, item));
        } else {
          bindStatusCompact(item,"", "", "", remindToggle, liveStateView,keywordsView);
        }
      }
    }

    return view;
  }
}
