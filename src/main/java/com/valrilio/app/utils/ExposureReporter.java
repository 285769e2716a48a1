/*
 * Reports list items that have become visible, once each, as "曝光" statistics events. The scroll
 * listener records the first and last visible positions. When scrolling goes idle, or when the
 * delayed runnable fires, reportExposure picks a source for the visible items: an ItemProvider if
 * one is set, otherwise a collector chosen by adapter type. Each collector maps list positions to
 * data items, drops keys already in seenKeys and builds ExposureItems, and reportItems packs them
 * with the page fields into a single event. For the "推荐" tab with caching on, exposed URLs are
 * also stamped with server time in SharedPreferences, and the URLs and video ids not yet exposed
 * are written to record storage, where drainCachedIds and drainVideoIds read and blank them.
 */
package com.valrilio.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.data.headline.HeadlineCache;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.live.BestCommentBean;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.adapters.DetailDiscussAdapter;
import com.valrilio.az.ui.adapters.MatchListAdapter;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 列表内容曝光统计
 */
public class ExposureReporter {
    /**
     * Passed to every PatchProxy.proxy call below. When the returned result reports isSupported,
     * the method returns early, using result.result where it has a return value, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String LOG_TAG = "com.valrilio.az.utils.q0";
    /**
     * Supplies the adapter that reportExposure dispatches on and hosts the scroll listener. It
     * must not be null, because each constructor calls registerScrollListener, which dereferences
     * it.
     */
    private MVCHelper mvcHelper;     //滑动监听辅助类
    /**
     * Read for its header count in collectDataItems, collectDetailItems and collectSectionItems
     * without a null check, so those adapters need a constructor that takes a ListView.
     * collectAdvItemsAndStore treats null as zero headers.
     */
    private ListView listView;   //仅当listview的adapter依赖adapterWrapper时需要
    /**
     * Keys of items already reported, searched linearly. Keys come in several forms: keyOf,
     * buildKey with a section suffix, a "matchBox_" prefix, or the full Gson JSON in the caching
     * path. They are emptied by clearSeen when the subtab changes and when drainCachedIds returns
     * data.
     */
    private List<Object> seenKeys = new ArrayList<>();//曝光时缓存key,用来清除重复项
    /**
     * Bound to the main looper. scheduleReport posts reportRunnable here, and release removes
     * everything pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());//延迟上报使用
    /**
     * Set only by the caching constructor, and only when tab equals "推荐" exactly. It gates
     * creation of prefs and the URL checks in collectAdvItemsAndStore.
     */
    private boolean isRecommend;  //是否是推荐频道
    /*-推荐频道相关配置-*/
    private boolean cacheEnabled;//列表本地缓存
    /**
     * Record-storage key for the JSON list of unexposed URLs. Video ids live under this key plus
     * "_video_ds".
     */
    private String cacheKey;
    private HeadlineCache recommendCache;
    /**
     * Runs the record-storage write off the calling thread. It is set in the same constructor that
     * can enable caching.
     */
    private Executor executor;
    /**
     * Maps an article URL to the server time, in milliseconds, at which it was first exposed. This
     * file, "list_statics_helper", is shared by every recommend-tab instance.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * When set, it replaces all adapter-based collection in reportExposure, and its items are sent
     * without a seenKeys check.
     */
    private ItemProvider itemProvider;

    /**
     * tab and subtab are set on every event. from, contentType, source, url and filename are added
     * in reportItems only when non-empty.
     */
    private String tab;  //来自哪个tab
    private String subtab; //子栏目（专题）id
    private String category;  //统计category
    private String from; //来自哪个页面
    private String contentType; //内容类型（如新闻，视频，图集，个人主页）
    private String source;
    private String filename; //容器名字
    private String url; //容器（如详情页）的url

    /**
     * 设置内容类型，如新闻
     *
     * @param contentType 内容类型
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtab(String subtab) {
        if (PatchProxy.proxy(new Object[]{subtab}, this, changeQuickRedirect, false, 33730, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty subtab is ignored, so the previous subtab and seenKeys are kept. A different
        // subtab clears seenKeys so its items can report again.
        if (TextUtils.isEmpty(subtab)) return;
        //如果不是同一个，清除缓存
        if (!TextUtils.equals(subtab, this.subtab)) {
            clearSeen();
        }
        this.subtab = subtab;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Receives the inclusive first and last list positions recorded by onScroll, headers included,
     * and must return items ready to send.
     */
    public interface ItemProvider {
        List<ExposureItem> getItems(int firstVisible, int lastVisible);
    }

    /**
     * reportItems writes url, list, contentType, id, filterType and tag for every item, even when
     * null. It adds plan, sourceTag (as "source"), cid, type, position and title only when they
     * are non-empty.
     */
    public static class ExposureItem {
        public String url;  // 文章url
        public String list; // 位置（从1开始）
        public String contentType; // 内容类型
        public String plan; //标题方案或置顶
        public String id; //主题或赛事盒子id
        public String videoId; //视频id
        public String filterType; //文章类型
        public String type; // 热门评论、最新评论
        public String cid; // 评论id
        public String position;  // 赛事盒子内的位置
        public String tag; // 新闻标签
        public String sourceTag; // 精选评论的设置方式
        public String title; // 赛事标题
        public String extra;
    }

    /**
     * Leaves listView null, so it fits an ItemProvider or an AdvWrapperAdapter without caching,
     * since those paths never read header counts.
     */
    public ExposureReporter(MVCHelper mvcHelper, String tab, String from, String category) {
        this.mvcHelper = mvcHelper;
        this.tab = tab;
        this.from = from;
        this.category = category;
        // Position tracking starts at once, and release must be called to detach the listener from
        // mvcHelper.
        registerScrollListener();
    }

    /**
     * Returns true only for a non-empty key, on a recommend-tab instance, whose URL stamp is still
     * in prefs. Unlike isExpired, it does not check the age of the stamp.
     */
    public boolean isCached(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33753, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(key)) return false;
        else if (!hasPrefs()) return false;
        else return prefs.contains(key);
    }

    /**
     * 刷新历史
     *
     * @return ids
     */
    public String drainCachedIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33751, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (cacheEnabled && !TextUtils.isEmpty(cacheKey)) {
            List<String> cachedUrls = GsonUtils.fromJson(LocalStorageProvider.recordStorage().get(cacheKey, ""), new TypeToken<List<String>>() {
            }.getType());
            if (cachedUrls != null && !cachedUrls.isEmpty()) {
                StringBuffer itemIds = new StringBuffer();
                int len = cachedUrls.size();
                for (int i = 0; i < len; i++) {
                    itemIds.append(cachedUrls.get(i));
                    if (i != len - 1) {
                        itemIds.append(",");
                    }
                }
                clearSeen();   //重新统计
                LocalStorageProvider.recordStorage().putAndCommit(cacheKey, "");
                return itemIds.toString();
            }
        }
        return "";
    }

    /**
     * 拿取视频推荐的视频Ids，id间使用逗号分割
     *
     * @return video Ids
     */
    public String drainVideoIds() {
        // Not gated on cacheEnabled. It returns "" when nothing is stored, and otherwise blanks
        // the entry so the ids are handed out once.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33752, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String videoIds = LocalStorageProvider.recordStorage().get(cacheKey + "_video_ds", "");
            if (TextUtils.isEmpty(videoIds)) return "";
            LocalStorageProvider.recordStorage().putAndCommit(cacheKey + "_video_ds", "");
            // The stored string ends with a comma, because collectAdvItemsAndStore appends one
            // after each id. Dropping the last character turns "v1,v2," into "v1,v2".
            return videoIds.substring(0, videoIds.length() - 1);
        }
    }


    /**
     * Both fields are assigned only in the recommend branch of the caching constructor, so every
     * other instance skips all prefs work.
     */
    private boolean hasPrefs() {
        return prefs != null && prefsEditor != null;
    }

    /**
     * 清空本地曝光记录
     */
    public void clearPrefs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasPrefs()) return;
        // Removes every URL stamp in the shared file, including those written by other instances,
        // and commits synchronously.
        prefsEditor.clear().commit();
    }

    /**
     * Same as the first constructor but keeps the ListView, so header offsets can be subtracted.
     * Caching stays off.
     */
    public ExposureReporter(MVCHelper mvcHelper, ListView listView, String tab, String from, String category) {
        this.mvcHelper = mvcHelper;
        this.listView = listView;
        this.tab = tab;
        this.from = from;
        this.category = category;
        registerScrollListener();
    }

    /**
     * @param mvcHelper    滑动监听辅助类
     * @param listView     仅当listView的adapter依赖adapterWrapper时需要
     * @param tab          来自哪个tab
     * @param from         来自哪个页面
     * @param category     category名字
     * @param cacheEnabled 启动本地缓存
     * @param cacheKey     本地缓存key
     */
    @SuppressLint("CommitPrefEdits")
    public ExposureReporter(MVCHelper mvcHelper, ListView listView, String tab, String from, String category,
                            boolean cacheEnabled, String cacheKey) {
        this.mvcHelper = mvcHelper;
        this.listView = listView;
        this.tab = tab;
        this.from = from;
        this.category = category;
        this.cacheEnabled = cacheEnabled;
        this.cacheKey = cacheKey;
        // Receives the exposed items in reportExposure only when caching is on and this is the
        // recommend tab.
        this.recommendCache = HeadlineCache.getInstance();
        this.executor = ThreadPools.EXECUTOR;

        isRecommend = TextUtils.equals("推荐", tab);
        if (isRecommend) {
            // A private preferences file shared by all recommend-tab reporters.
            prefs = App.getContext().getSharedPreferences("list_statics_helper", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // Runs synchronously during construction. It drops stamps older than a day and caps
            // the total before any new stamps are written.
            trimPrefs();
        }
        registerScrollListener();
    }
    /**
     * 取消注册滑动监听
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null token removes every pending callback and message on this handler, including
        // reportRunnable posts from scheduleReport.
        handler.removeCallbacksAndMessages(null);
        if (mvcHelper != null) {
            mvcHelper.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * 列表末尾最近的几条中是否已有该url
     */
    public boolean containsRecentUrl(String url) {
        // Delegates unchanged to isRecentUrl.
        return isRecentUrl(url);
    }

    public boolean isRecentUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 33754, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty URL never matches.
        if (TextUtils.isEmpty(url)) return false;
        try {
            List data = (List) ((AdvWrapperAdapter) mvcHelper.getAdapter()).getData();
            if (data != null && !data.isEmpty()) {
                int size = data.size();
                // The loop covers at most the last nine items, because it stops while i > size -
                // 10. For size 20 it checks indices 19 down to 11.
                for (int i = size - 1; i > size - 10 && i >= 0; i--) {
                    // The adapter must be an AdvWrapperAdapter holding NewsInfoItem data. Any cast
                    // or lookup exception falls to the empty catch, and the method returns false.
                    if (TextUtils.equals(((NewsInfoItem) data.get(i)).url, url)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setItemProvider(ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    /**
     * 延迟上报
     */
    public void scheduleReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // reportExposure runs 100 ms later on the main thread with whatever positions onScroll has
        // recorded by then. Each call posts a separate run, and seenKeys stops adapter items from
        // repeating.
        handler.postDelayed(reportRunnable, 100);
    }

    /*滑动相关*/
    /*上次可视的第一个和最后一个位置*/
    private int firstVisible;
    /**
     * Raw ListView positions, including headers. Both start at 0, so a report before any scroll
     * looks only at position 0.
     */
    private int lastVisible;
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 33758, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only the idle state reports, so rows that pass during a fling are not counted unless
            // they are still visible when it stops.
            if (scrollState == SCROLL_STATE_IDLE) {
                reportExposure();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 33759, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            firstVisible = firstVisibleItem;
            // Inclusive range: firstVisibleItem 3 with 5 visible gives 3..7. A count of 0 makes
            // lastVisible smaller than firstVisible, and every collector loop then does nothing.
            lastVisible = firstVisibleItem + visibleItemCount - 1;
        }
    };
    Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33760, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            reportExposure();
        }
    };

    private void registerScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adds the listener to mvcHelper. release removes this same instance.
        mvcHelper.addOnScrollListener(scrollListener);
    }

    public void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Copies the fields into locals so a single report works on one fixed range.
            int firstVisibleItemPosition = firstVisible;
            int lastVisibleItemPosition = lastVisible;

            // An ItemProvider takes priority over every adapter type.
            if (itemProvider != null) {
                List<ExposureItem> items = itemProvider.getItems(firstVisibleItemPosition, lastVisibleItemPosition);
                reportItems(items);
                return;
            }

            // A non-BaseAdapter makes this cast throw, which the outer catch logs. The instanceof
            // chain below is ordered, so an adapter matching more than one branch takes the first.
            BaseAdapter adapter = (BaseAdapter) mvcHelper.getAdapter();
            if (adapter instanceof SectionedDataAdapter) {  //赛事专用
                SectionedDataAdapter sectionedDataAdapter = (SectionedDataAdapter) adapter;
                List<ExposureItem> items = collectSectionItems(firstVisibleItemPosition, lastVisibleItemPosition, sectionedDataAdapter);
                reportItems(items);
            } else if (adapter instanceof AdvWrapperAdapter) {  //头条
                AdvWrapperAdapter advWrapperAdapter = (AdvWrapperAdapter) adapter;
                List<ExposureItem> items = null;
                if (cacheEnabled) {
                    //需要把曝光过的都保存
                    items = collectAdvItemsAndStore(0, lastVisibleItemPosition, advWrapperAdapter);
                } else {
                    items = collectAdvItems(firstVisibleItemPosition, lastVisibleItemPosition, advWrapperAdapter);
                }
                if (cacheEnabled && isRecommend) {
                    recommendCache.reportExposureItems(items);
                }
                reportItems(items);
            } else if (adapter instanceof DetailAdapter) {        //详情页讨论评论专用
                DetailAdapter detailAdapter = (DetailAdapter) adapter;
                List<ExposureItem> items = collectDetailItems(firstVisibleItemPosition, lastVisibleItemPosition, detailAdapter);
                reportItems(items);
            } else if (adapter instanceof BaseAdapter && (adapter instanceof IDataAdapter)) {
                // The unchecked cast assumes getData returns a List of the items shown at each
                // adapter index.
                List<ExposureItem> items = collectDataItems(firstVisibleItemPosition, lastVisibleItemPosition, adapter, (IDataAdapter<List<Object>>) adapter);
                reportItems(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Headers are skipped and the rest shifted down: with 2 headers, positions 1..6 become data
     * indices 0..4. The loop stops once the index reaches getCount. Each item keeps its data
     * index, so list is index + 1.
     */
    private List<ExposureItem> collectDataItems(int firstVisible, int lastVisible, BaseAdapter adapter, IDataAdapter<List<Object>> dataAdapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(firstVisible), new Integer(lastVisible), adapter, dataAdapter}, this, changeQuickRedirect, false, 33737, new Class[]{Integer.TYPE, Integer.TYPE, BaseAdapter.class, IDataAdapter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ExposureItem> items = new ArrayList<>();
        int headerCount = listView.getHeaderViewsCount();
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i < headerCount) continue;
            int itemIndex = i - headerCount;
            if (itemIndex >= adapter.getCount()) {  //reach footer
                break;
            }
            Object item = dataAdapter.getData().get(itemIndex);
            String itemKey = keyOf(item);
            if (!seenKeys.contains(itemKey)) {
                seenKeys.add(itemKey);
                ExposureItem exposureItem = createItem(item, itemIndex);
                items.add(exposureItem);
            }
        }
        return items;
    }

    /**
     * Maps each row to a section and an in-section position. A negative value means a row with no
     * item, which is skipped. Only DiscussBean items are reported, and their keys carry the
     * section, so the same comment in two sections counts separately.
     */
    private List<ExposureItem> collectDetailItems(int firstVisible, int lastVisible, DetailAdapter detailAdapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(firstVisible), new Integer(lastVisible), detailAdapter}, this, changeQuickRedirect, false, 33734, new Class[]{Integer.TYPE, Integer.TYPE, DetailAdapter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ExposureItem> items = new ArrayList<>();
        int headerCount = listView.getHeaderViewsCount();    //header 不是adapter的一个部分
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i < headerCount) continue;
            int itemIndex = i - headerCount;
            if (itemIndex >= detailAdapter.getCount()) {  //reach footer
                break;
            }
            int section = detailAdapter.getSectionForPosition(itemIndex);
            int sectionPos = detailAdapter.getPositionInSectionForPosition(itemIndex);

            if (section < 0 || sectionPos < 0) continue;

            Object item = detailAdapter.getItem(section, sectionPos);
            String itemKey = buildKey(item, section);
            if (item instanceof DiscussBean) {
                if (seenKeys.contains(itemKey)) continue;
                seenKeys.add(itemKey);
                //计算热门列表的长度
                List<DiscussBean> hotDiscussBeans = detailAdapter.getHotDiscussBeans();
                int hotSize = 0;
                if (!CollectionUtils.isEmpty(hotDiscussBeans)) {
                    hotSize = hotDiscussBeans.size();
                }
                // Outside section 7 the hot-comment count is added so numbering continues after
                // the hot list. With 3 hot comments, sectionPos 0 becomes 3 and list becomes "4".
                sectionPos = section == 7 ? sectionPos : (sectionPos + hotSize); //section 7 之外加上热门评论数
                // For DetailDiscussAdapter, section 2 shifts one more. sectionPos 0 with no hot
                // comments becomes 1, giving list "2".
                sectionPos = detailAdapter instanceof DetailDiscussAdapter ?
                        (section == 2 ? sectionPos + 1 : sectionPos) : sectionPos;  //评论模式下section 2 位置+1
                ExposureItem exposureItem = createItemWithAdapter(item, sectionPos, detailAdapter);
                items.add(exposureItem);
            }
        }
        return items;
    }


    /*返回出现过的item*/
    private List<ExposureItem> collectAdvItemsAndStore(int firstVisible, int lastVisible, AdvWrapperAdapter<List<Object>> advWrapperAdapter) {
        // Works in two passes. The first reports items up to lastVisible that have not been seen,
        // keyed by full JSON. The second scans all data for NewsInfoItems still unseen and stores
        // their URLs, plus video ids on the recommend tab, for drainCachedIds and drainVideoIds.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(firstVisible), new Integer(lastVisible), advWrapperAdapter}, this, changeQuickRedirect, false, 33756, new Class[]{Integer.TYPE, Integer.TYPE, AdvWrapperAdapter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        int headerCount = listView != null ? listView.getHeaderViewsCount() : 0;
        List<ExposureItem> items = new ArrayList<>();
        try {
            for (int i = firstVisible; i <= lastVisible; i++) {
                if (i < headerCount) continue;
                if (i - headerCount >= advWrapperAdapter.getCount()) {  //reach footer
                    break;
                }
                // Ad rows are skipped, and toWrappedPosition turns the adapter index into a data
                // index, so positions count data items only.
                if (advWrapperAdapter.isAdvItem(i - headerCount)) continue;
                int pos = advWrapperAdapter.toWrappedPosition(i - headerCount);
                Object item = advWrapperAdapter.getData().get(pos);
                if (isRecommend) {  //当前在推荐频道
                    if (seenKeys.contains(GsonUtils.toJson(item)))
                        continue;
                    String url1 = extractUrl(item);
                    // A URL already in prefs was exposed earlier, in this or a previous reporter,
                    // and is not reported again until isExpired or trimPrefs removes it.
                    if (!TextUtils.isEmpty(url1) && prefs.contains(url1))
                        continue;
                    if (!TextUtils.isEmpty(url1)) {
                        long now = ConfigManager.getServerTime();
                        prefsEditor.putLong(url1, now);   //保存到本地缓存中
                        // Committed right away so the second pass and later calls see this URL
                        // through prefs.contains.
                        prefsEditor.commit();
                    }
                } else {
                    if (seenKeys.contains(GsonUtils.toJson(item)))
                        continue;
                }
                // Recorded after the recommend checks, so items skipped by a prefs match are not
                // added to seenKeys.
                seenKeys.add(GsonUtils.toJson(item));
                // Uses createDetailItem, so video items carry videoId. list is the data index + 1.
                ExposureItem exposureItem = createDetailItem(item, pos);
                items.add(exposureItem);
            }

            //加入上报缓存
            List<Object> newsInfoItems = advWrapperAdapter.getData();
            List<String> values = new ArrayList<>();
            StringBuilder itemIds = new StringBuilder();
            int sz = newsInfoItems.size();
            for (int i = 0; i < sz; i++) {
                Object item = newsInfoItems.get(i);
                if (isRecommend) {  //当前在推荐频道
                    // Same exclusions as the first pass, so only items never exposed reach the
                    // stored lists.
                    if (seenKeys.contains(GsonUtils.toJson(item)))
                        continue;
                    String url1 = extractUrl(item);
                    if (!TextUtils.isEmpty(url1) && prefs.contains(url1))
                        continue;
                } else {
                    if (seenKeys.contains(GsonUtils.toJson(item)))
                        continue;
                }
                if (item instanceof NewsInfoItem) {
                    NewsInfoItem newsInfoItem = (NewsInfoItem) item;
                    values.add(newsInfoItem.url);
                    if (isRecommend && TextUtils.equals(newsInfoItem.model, "video")) {
                        // Each id is followed by a comma. drainVideoIds strips the final one.
                        itemIds.append(newsInfoItem.video_id).append(",");
                    }
                }
            }
            // Copied into locals so the background task writes exactly this call's snapshot.
            String urlsJson = GsonUtils.toJson(values);
            String storageKey = cacheKey;
            String videoIds = itemIds.toString();
            boolean saveVideoIds = isRecommend;
            if (executor != null) {//存到缓存中
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33761, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // putAndCommit replaces the previous value, so storage holds the latest
                        // unexposed set, not an accumulation.
                        LocalStorageProvider.recordStorage().putAndCommit(storageKey, urlsJson);
                        if (saveVideoIds) {
                            LocalStorageProvider.recordStorage().putAndCommit(storageKey + "_video_ds", videoIds);
                        }
                    }
                });
            }
            return items;
        } catch (Exception e) {
            // On an exception the items gathered so far are still returned, and the storage write
            // may not have been queued.
            e.printStackTrace();
        }
        return items;
    }


    /**
     * 完整的列表转换
     */
    private List<ExposureItem> collectAdvItems(int firstVisible, int lastVisible, AdvWrapperAdapter<List<Object>> advWrapperAdapter) {
        // Uses list positions directly as adapter positions with no header offset. The ad check
        // runs before the footer check. Keys come from keyOf, and list is the data index + 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(firstVisible), new Integer(lastVisible), advWrapperAdapter}, this, changeQuickRedirect, false, 33738, new Class[]{Integer.TYPE, Integer.TYPE, AdvWrapperAdapter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ExposureItem> items = new ArrayList<>();
        try {
            for (int i = firstVisible; i <= lastVisible; i++) {
                if (advWrapperAdapter.isAdvItem(i)) continue;
                if (i >= advWrapperAdapter.getCount()) {  //reach footer
                    break;
                }
                int pos = advWrapperAdapter.toWrappedPosition(i);
                Object item = advWrapperAdapter.getData().get(pos);
                String itemKey = keyOf(item);
                if (!seenKeys.contains(itemKey)) {
                    seenKeys.add(itemKey);
                    ExposureItem exposureItem = createItem(item, pos);
                    items.add(exposureItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    private List<ExposureItem> collectSectionItems(int firstVisible, int lastVisible, SectionedDataAdapter sectionedDataAdapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(firstVisible), new Integer(lastVisible), sectionedDataAdapter}, this, changeQuickRedirect, false, 33735, new Class[]{Integer.TYPE, Integer.TYPE, SectionedDataAdapter.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ExposureItem> items = new ArrayList<>();

        // Required here. A null listView throws, and reportExposure catches and logs it.
        int headerCount = listView.getHeaderViewsCount();

        //针对顶部的MatchBox 置顶效果
        int totopSize = 0;//有多少个置顶赛事
        if (sectionedDataAdapter.getWrappedAdapter() instanceof MatchListAdapter) {
            MatchListAdapter matchListAdapter = (MatchListAdapter) sectionedDataAdapter.getWrappedAdapter();
            if (matchListAdapter != null) {
                // Only when the wrapped adapter is a MatchListAdapter are section 0's rows counted
                // as pinned matches and subtracted from match positions.
                totopSize = sectionedDataAdapter.getCountForSection(0);
            }
        }

        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i < headerCount) continue;
            int itemIndex = i - headerCount;
            if (itemIndex >= sectionedDataAdapter.getCount()) {  //reach footer
                break;
            }
            int section = sectionedDataAdapter.getSectionForPosition(itemIndex);
            int sectionPos = sectionedDataAdapter.getPositionInSectionForPosition(itemIndex);

            if (section < 0 || sectionPos < 0) continue;

            Object item = sectionedDataAdapter.getItem(section, sectionPos);
            String itemKey = keyOf(item);
            // Headline rows are never reported from this adapter.
            if ((item instanceof HeadlineItem)) {
                continue;
            } else if (item instanceof MatchItem) {//赛事
                // A match without a URL is neither reported nor marked seen, so it can report
                // later once it has one.
                if (seenKeys.contains(itemKey) || TextUtils.isEmpty(((MatchItem) item).url)) continue;
                seenKeys.add(itemKey);
                section = section + 1;  //加上头
                // The new section value (old section + 1) and the pinned count are subtracted from
                // the row index. Row 10 in section 2 with 2 pinned gives 10 - 3 - 2 = 5, so list
                // is "6".
                ExposureItem exposureItem = createItem(item, itemIndex - section - totopSize);
                items.add(exposureItem);
            } else if (item instanceof DiscussBean) {
                // Comments use section-suffixed keys and the same hot-count offset as
                // collectDetailItems, without the DetailDiscussAdapter shift.
                String key = buildKey(item, section);
                if (seenKeys.contains(key)) continue;
                seenKeys.add(key);
                ListAdapter wrappedAdapter = sectionedDataAdapter.getWrappedAdapter();
                //计算热门列表的长度
                int hotSize = 0;
                if (wrappedAdapter instanceof DetailAdapter) {
                    List<DiscussBean> hotDiscussBeans = ((DetailAdapter) wrappedAdapter).getHotDiscussBeans();
                    if (!CollectionUtils.isEmpty(hotDiscussBeans)) {
                        hotSize = hotDiscussBeans.size();
                    }
                }
                sectionPos = section == 7 ? sectionPos : (sectionPos + hotSize);
                ExposureItem exposureItem = createItemWithAdapter(item, sectionPos, wrappedAdapter);
                items.add(exposureItem);
            }
        }
        return items;
    }

    /**
     * 赛事盒子统计
     *
     * @param matchItems 赛事数据
     * @param pos        在第几个
     */
    public void reportMatchBox(List<MatchItem> matchItems, int pos) {
        // Reports the matches inside one match box. Each is keyed with a "matchBox_" prefix, so it
        // dedups apart from the same match in the list. Matches without a URL are skipped.
        if (PatchProxy.proxy(new Object[]{matchItems, new Integer(pos)}, this, changeQuickRedirect, false, 33736, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (CollectionUtils.isEmpty(matchItems)) return;
        List<ExposureItem> items = new ArrayList<>();
        for (int i = 0; i < matchItems.size(); i++) {
            MatchItem matchItem = matchItems.get(i);
            String itemKey = "matchBox_" + keyOf(matchItem);
            if (!seenKeys.contains(itemKey) && !TextUtils.isEmpty(matchItem.url)) {
                seenKeys.add(itemKey);
                // pos - 1 makes list equal pos, and position records the rank in the box: pos 3,
                // second match gives list "3" and position "2".
                ExposureItem exposureItem = createItem(matchItem, pos - 1);
                exposureItem.position = String.valueOf(i + 1);
                items.add(exposureItem);
            }
        }
        reportItems(items);
    }

    /**
     * Has a side effect: a stamp at least 86400 seconds old is removed and true is returned. It
     * returns false when prefs is absent or the URL has no stamp.
     */
    public boolean isExpired(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 33750, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!hasPrefs()) return false;
        else if (!prefs.contains(url)) return false;
        else {
            // Both times are reduced to whole seconds before the difference is taken.
            long oldT = prefs.getLong(url, 0L) / 1000;
            long nowT = ConfigManager.getServerTime() / 1000;
            if (nowT - oldT >= 24 * 60 * 60) {//一天后过期
                prefsEditor.remove(url).commit();
                return true;
            }
            return false;
        }
    }

    /**
     * 清理过期记录，记录过多时移除最早的
     */
    public void trimPrefs() {
        // Runs isExpired on every long entry, which deletes day-old stamps. If 3000 or more
        // remain, it sorts them and removes the oldest down to 1000: with 3200 stamps, 2200 are
        // removed. Any exception ends the trim silently.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33749, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (!hasPrefs()) return;
        try {
            Map<String, ?> all = prefs.getAll();
            List<Long> lastT = new ArrayList<>();
            Map<Long, String> long2Map = new HashMap<>();
            for (String key : all.keySet()) {
                //只处理时间记录，过期的已被移除
                if (all.get(key) instanceof Long && !isExpired(key)) {
                    long t = (Long) all.get(key);
                    lastT.add(t);
                    long2Map.put(t, key);
                }
            }

            if (lastT.size() >= 3000) {//3000个后就清理
                Collections.sort(lastT);//从小到大排序
                int needRemoveCount = lastT.size() - 1000;
                for (int i = 0; i < needRemoveCount; i++) {
                    Long t = lastT.get(i);
                    String k = long2Map.get(t);
                    if (k != null) prefsEditor.remove(k).commit();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * A section of -1 means buildKey adds no suffix.
     */
    private String keyOf(Object item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 33740, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return buildKey(item, -1);
        }
    }

    /**
     * Builds one JSON object per item and sends a single "曝光" event with the constructor's
     * category. A null or empty list sends nothing.
     */
    private void reportItems(List<ExposureItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 33741, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                ExposureItem item = items.get(i);
                JSONObject object = new JSONObject();
                object.put("url", item.url);
                object.put("list", item.list);
                object.put("content_type", item.contentType);
                object.put("id", item.id);
                object.put("filter_type", item.filterType);
                if (!TextUtils.isEmpty(item.plan)) {
                    object.put("plan", item.plan);
                }
                if (!TextUtils.isEmpty(item.sourceTag)) {
                    object.put("source", item.sourceTag);
                }
                object.put("tag", item.tag);
                array.add(object);
                if (!TextUtils.isEmpty(item.cid)) {
                    object.put("cid", item.cid);
                }
                if (!TextUtils.isEmpty(item.type)) {
                    object.put("type", item.type);
                }
                if (!TextUtils.isEmpty(item.position)) {
                    object.put("position", item.position);
                }
                if (!TextUtils.isEmpty(item.title)) {
                    object.put("title", item.title);
                }
            }
            StatisticsObjectParams params = new StatisticsObjectParams();
            params.setTab(tab);
            // tab and subtab are set even when null. The optional page fields follow only when
            // non-empty.
            params.setSubtab(subtab);
            params.setHeadInfo(array);
            if (!TextUtils.isEmpty(from)) {
                params.from = from;
            }
            if (!TextUtils.isEmpty(contentType)) {
                params.content_type = contentType;
            }
            if (!TextUtils.isEmpty(source)) {
                params.source = source;
            }
            if (!TextUtils.isEmpty(url)) {
                params.url = url;
            }
            if (!TextUtils.isEmpty(filename)) {
                params.filename = filename;
            }
            // All items in one report go as the head-info array of a single event.
            StatisticsReporter.onEvent("曝光", category, params);
        }
    }

    private void clearSeen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Lets every item be reported again. Called on subtab change and after drainCachedIds.
        seenKeys.clear();
    }

    /**
     * The key is chosen by type: a NewsInfoItem gives url + title, a MatchItem its url, a
     * DiscussBean its id, an FThemeItem its tid. An empty result falls back to the item's JSON. A
     * section of 2 turns key "ut" into "ut2".
     */
    private String buildKey(Object item, int section) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Integer(section)}, this, changeQuickRedirect, false, 33739, new Class[]{Object.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (item == null) return "";
            String key = "";
            if (item instanceof NewsInfoItem) {
                NewsInfoItem newsItem = (NewsInfoItem) item;
                key = newsItem.url + newsItem.title;
            } else if (item instanceof MatchItem) {
                key = ((MatchItem) item).url;
            } else if (item instanceof DiscussBean) {
                key = ((DiscussBean) item).id;
            } else if (item instanceof FThemeItem) {
                key = ((FThemeItem) item).tid;
            }
            if (TextUtils.isEmpty(key)) key = GsonUtils.toJson(item);
            return section > -1 ? (key + section) : key;
        }
    }

    /**
     * Only these four types yield a URL. Any other item returns null and skips the prefs check and
     * stamping in collectAdvItemsAndStore.
     */
    private String extractUrl(Object o) {
        if (o == null) return null;
        String url;
        if (o instanceof VideoItemInfo) {
            url = ((VideoItemInfo) o).url;
        } else if (o instanceof NewsInfoItem) {
            url = ((NewsInfoItem) o).url;
        } else if (o instanceof HeadlineItem) {
            url = ((HeadlineItem) o).url;
        } else if (o instanceof MatchItem) {
            url = ((MatchItem) o).url;
        } else url = null;
        return url;
    }

    /**
     * With a null adapter, DiscussBean items get no hot or latest type.
     */
    public static ExposureItem createItem(Object item, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Integer(position)}, null, changeQuickRedirect, true, 33742, new Class[]{Object.class, Integer.TYPE}, ExposureItem.class);
        if (result.isSupported) {
            return (ExposureItem) result.result;
        }
        return createItemWithAdapter(item, position, null);
    }

    /**
     * 推荐列表使用，视频带视频id
     */
    public static ExposureItem createDetailItem(Object item, int position) {
        // Covers the recommend cache path. Unlike createItemWithAdapter, it sets videoId for video
        // models and leaves out tag, plan, sourceTag and match-box details. A null item returns an
        // empty ExposureItem.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Integer(position)}, null, changeQuickRedirect, true, 33757, new Class[]{Object.class, Integer.TYPE}, ExposureItem.class);
        if (result.isSupported) {
            return (ExposureItem) result.result;
        }
        ExposureItem item1 = new ExposureItem();
        if (item == null) return item1;
        if (item instanceof VideoItemInfo) {
            VideoItemInfo newsInfoItem = (VideoItemInfo) item;
            item1.list = String.valueOf(position + 1);
            item1.url = newsInfoItem.url;
            // detail_type, when present, is appended to the model as model + "_" + detail_type.
            String model = TextUtils.isEmpty(newsInfoItem.detail_type) ? newsInfoItem.model : newsInfoItem.model + "_" + newsInfoItem.detail_type;
            item1.contentType = model;
            if (TextUtils.equals(newsInfoItem.model, "video")) {
                item1.videoId = newsInfoItem.video_id;
            }
        } else if (item instanceof NewsInfoItem) {
            NewsInfoItem newsInfoItem = (NewsInfoItem) item;
            item1.list = String.valueOf(position + 1);
            item1.url = newsInfoItem.url;
            String model = newsInfoItem.model;
            item1.contentType = model;
            item1.filterType = newsInfoItem.article_type;
            if (TextUtils.equals(model, "video")) {
                item1.videoId = newsInfoItem.video_id;
            }
        } else if (item instanceof HeadlineItem) {
            HeadlineItem newsInfoItem = (HeadlineItem) item;
            item1.list = String.valueOf(position + 1);
            item1.url = newsInfoItem.url;
            String model = item1.contentType = newsInfoItem.model;
            if (TextUtils.equals(model, "video")) {
                // For headline videos the id comes from the nested videoItemInfo, not the item
                // itself.
                item1.videoId = ((HeadlineItem) item).videoItemInfo.video_id;
            }
        } else if (item instanceof FThemeItem) {
            FThemeItem fThemeItem = (FThemeItem) item;
            item1.list = String.valueOf(position + 1);
            item1.id = fThemeItem.tid;
            item1.contentType = "主题";
        } else if (item instanceof MatchItem) {
            MatchItem matchItem = (MatchItem) item;
            item1.list = String.valueOf(position + 1);
            item1.url = matchItem.url;
            item1.contentType = "赛事";
        }

        return item1;
    }

    /**
     * list is always position + 1 for the known types. Unknown types and null items produce an
     * item whose fields are all null.
     */
    public static ExposureItem createItemWithAdapter(Object item, int position, ListAdapter adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Integer(position), adapter}, null, changeQuickRedirect, true, 33743, new Class[]{Object.class, Integer.TYPE, ListAdapter.class}, ExposureItem.class);
        if (result.isSupported) {
            return (ExposureItem) result.result;
        }
        ExposureItem item1 = new ExposureItem();
        if (item == null) return item1;

        if ((item instanceof VideoItemInfo)) {
            VideoItemInfo newsInfoItem = (VideoItemInfo) item;
            item1.list = String.valueOf(position + 1);
            item1.url = newsInfoItem.url;
            String model = TextUtils.isEmpty(newsInfoItem.detail_type) ? newsInfoItem.model : newsInfoItem.model + "_" + newsInfoItem.detail_type;
            item1.contentType = model;
        } else if (item instanceof NewsInfoItem) {
            NewsInfoItem newsInfoItem = (NewsInfoItem) item;
            item1.list = String.valueOf(position + 1);
            item1.url = newsInfoItem.url;
            item1.contentType = newsInfoItem.model;
            item1.filterType = newsInfoItem.article_type;
            item1.tag = newsInfoItem.tag;
            BestCommentBean bestComment = newsInfoItem.best_comment;
            if (bestComment != null && !TextUtils.isEmpty(bestComment.comment_text)) {
                item1.sourceTag = newsInfoItem.best_comment.set_way;
            }
            // An empty local_title_key is reported as "title1".
            item1.plan = TextUtils.isEmpty(newsInfoItem.local_title_key) ? "title1" : newsInfoItem.local_title_key;  //默认值为title1
        } else if (item instanceof FThemeItem) {
            FThemeItem fThemeItem = (FThemeItem) item;
            item1.list = String.valueOf(position + 1);
            item1.id = fThemeItem.tid;
            item1.contentType = "主题";
        } else if (item instanceof MatchItem) {  //赛事
            MatchItem matchItem = (MatchItem) item;
            item1.list = String.valueOf(position + 1);
            item1.url = matchItem.url;
            // Match boxes also carry id and a title from firstTitleWord. Pinned matches, whether
            // boxed or not, set plan to "置顶".
            if (((MatchItem) item).isMatchBox()) {
                item1.contentType = "赛事盒子";
                item1.id = matchItem.id;
                item1.title = MatchViewHelper.firstTitleWord(matchItem.title);//赛事标题
            } else {
                item1.contentType = "赛事";
            }
            if (matchItem.matchTop()) item1.plan = "置顶";
        } else if (item instanceof DiscussBean) {    //一级评论
            DiscussBean discussBean = (DiscussBean) item;
            item1.list = String.valueOf(position + 1);
            item1.cid = discussBean.id;
            // type is set only when a DetailAdapter is given and it is not in discuss-detail mode.
            if (adapter instanceof DetailAdapter)
                if (!((DetailAdapter) adapter).isDiscussDetail()) {   //非评论详情中
                    item1.type = discussBean.is_hot ? "热门评论" : "最新评论";
                }
        }

        return item1;
    }

    /**
     * 新闻点击
     *
     * @param item   点击的item
     * @param tab    tab
     * @param pos    位置
     * @param subtab 栏目[可无]
     */
    public static void reportNewsClick(NewsInfoItem item, String tab, int pos, String subtab) {
        // A null item sends nothing. list is pos + 1, plan defaults to "title1", and subtab is
        // added only when non-empty.
        if (PatchProxy.proxy(new Object[]{item, tab, new Integer(pos), subtab}, null, changeQuickRedirect, true, 33746, new Class[]{NewsInfoItem.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (item == null)
            return;
        StatisticsParams params = new StatisticsParams();
        params.url = item.url;
        params.type = item.type;
        params.tab = tab;
        params.tag = item.tag;
        params.content_type = item.model;  //如视频，新闻，图片
        params.list = String.valueOf(pos + 1);
        params.label = item.label;
        params.filter_type = item.article_type;
        BestCommentBean bestComment = item.best_comment;
        if (bestComment != null && !TextUtils.isEmpty(bestComment.comment_text)) {
            params.source = item.best_comment.set_way;
        }
        params.plan = TextUtils.isEmpty(item.local_title_key) ? "title1" : item.local_title_key;  //默认值为title1
        if (!TextUtils.isEmpty(subtab)) params.setSubtab(subtab);
        StatisticsReporter.onEvent("新闻频道", "点击新闻", params);
    }

    /**
     * 头条点击
     */
    public static void reportHeadlineClick(NewsInfoItem item, String tab, int pos) {
        // plan records whether a best comment with text exists: "显示评论" and its set_way as source,
        // or "不显示评论".
        if (PatchProxy.proxy(new Object[]{item, tab, new Integer(pos)}, null, changeQuickRedirect, true, 33747, new Class[]{NewsInfoItem.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (item == null)
            return;
        StatisticsParams params = new StatisticsParams();
        params.url = item.url;
        params.type = item.type;
        params.tab = tab;
        params.tag = item.tag;
        params.content_type = item.model;  //如视频，新闻，图片
        params.list = String.valueOf(pos + 1);
        params.label = item.label;
        params.filter_type = item.article_type;
        BestCommentBean bestComment = item.best_comment;
        if (bestComment != null && !TextUtils.isEmpty(bestComment.comment_text)) {
            params.plan = "显示评论";
            params.source = item.best_comment.set_way;
        } else {
            params.plan = "不显示评论";
        }
        StatisticsReporter.onEvent("主页频道", "点击头条", params);
    }

    /**
     * 头条点击，带用户信息
     */
    public static void reportNewsView(NewsInfoItem item, String tab, String subtab, int pos) {
        // Sends the same event name as reportHeadlineClick but adds the user code from settings
        // storage, the title, the video id and the subtab.
        if (PatchProxy.proxy(new Object[]{item, tab, subtab, new Integer(pos)}, null, changeQuickRedirect, true, 33748, new Class[]{NewsInfoItem.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (item == null)
            return;
        StatisticsParams params = new StatisticsParams();
        params.url = item.url;
        params.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        params.title = item.title;
        params.type = item.type;
        params.content_type = item.model;  //如视频，新闻，图片
        params.list = String.valueOf(pos + 1);
        params.tab = tab;
        params.subtab = subtab;
        params.tag = item.tag;
        params.video_id = item.video_id;
        params.label = item.label;
        params.filter_type = item.article_type;
        StatisticsReporter.onEvent("主页频道", "点击头条", params);
    }
}
