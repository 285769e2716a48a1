/*
 * Feeds a RecyclerView with a mixed list of search results, where each item's getViewType() picks
 * the view holder built in doCreateViewHolder. Before every bind the adapter pushes shared state
 * into the holder: the keyword, a font scale read from settings, and, for match rows, the
 * live-score map and its display flags. Match and news holders share two CachedDataLoader
 * instances and one OPRecordDao created once per adapter. A vote listener registered on the
 * VoteManager singleton updates forum theme rows in place. Each method first lets PatchProxy
 * answer through changeQuickRedirect, and runs its own body only when that call is not supported;
 * release() cancels tasks, clears loaders and unregisters the listener.
 */
package com.valrilio.az.ui.adapters.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.IMultiType;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.entries.search.SearchDataInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.search.viewholder.BaseSearchAllViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.BbsUserViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.DividerViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.EpViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.EpViewHolder2;
import com.valrilio.az.ui.adapters.search.viewholder.GroupTitleViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.MatchRecordViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.MatchViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.NewsGalleryViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.NewsLargeViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.NewsThreeViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.NewsVideoLargeViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.NewsVideoThreeViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.NewsViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.PlayerTeamViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.PublicityHintViewHolder;
import com.valrilio.az.ui.adapters.search.viewholder.SearchMatchsViewHolder;
import com.valrilio.az.ui.contollers.bbs.VoteManager;
import com.valrilio.az.ui.contollers.bbs.VoteManager.VoteListener;
import com.valrilio.az.ui.contollers.bbs.VoteManager.VoteListenerAdapter;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Items come in through notifyDataChanged from the IDataAdapter contract and are kept in the base
 * adapter's list. Every method here reads that list through getDataList().
 */
public class SearchAllAdapter extends BaseRecyclerViewAdapter<IMultiType, BaseSearchAllViewHolder> implements IDataAdapter<List<IMultiType>> {
    /**
     * Passed to every PatchProxy.proxy call in this class, where it decides whether a method's own
     * body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One DAO instance is shared by every match and news holder this adapter creates.
     */
    protected final OPRecordDao dao;

    /**
     * Both colors are resolved once in the constructor from the Activity's theme and handed to
     * holders at creation. Being final, they do not follow a later theme change unless the adapter
     * is rebuilt.
     */
    private final int secondaryTextColor;
    protected final int primaryTextColor;

    /**
     * Final, so the same map instance handed to match holders in beforeBindViewHolder stays valid.
     * setLiveItems refills this map instead of replacing it.
     */
    private final ArrayMap2<String, LiveItem> liveItems = new ArrayMap2<>();
    private boolean showLiveRecordScore = false;
    private boolean hasLiveData = false;
    /**
     * Non-null default, so holders bound before setKeyword receive an empty string rather than
     * null.
     */
    private String keyword = "";
    /**
     * Stays at 1.0 only until the constructor calls loadFontSize.
     */
    private float fontSize = 1.0f;

    private final VoteManager bbsManager;
    private final FragmentManager fragmentManager;


    public SearchAllAdapter(Activity context, FragmentManager fragmentManager) {
        // matchLoader, newsLoader and bbsListener are declared below the constructor, but field
        // initializers run before the constructor body, so they are already built here.
        this.matchLoader.setFetcher(new LiveItemConverter());
        this.newsLoader.setFetcher(new CommentFetcher());
        this.bbsManager = VoteManager.getInstance(App.getContext());
        // The singleton keeps a reference to this adapter through the anonymous listener until
        // release() removes it.
        this.bbsManager.addListener(bbsListener);

        dao = new OPRecordDao(App.getContext());
        secondaryTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        primaryTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);

        this.fragmentManager = fragmentManager;
        // A missing setting defaults to true, the same default refreshShowScoreSetting uses.
        showLiveRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        loadFontSize();
    }

    @Override
    public void beforeBindViewHolder(BaseSearchAllViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, (Object) this, changeQuickRedirect, false, 5265, new Class[]{BaseSearchAllViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The base class runs first, so the values set below are applied on top of whatever it
        // sets.
        super.beforeBindViewHolder(holder, position);
        if (holder instanceof MatchViewHolder) {
            MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
            // Match rows get the shared live map plus two flags: whether live data exists and
            // whether live scores should be shown.
            matchViewHolder.setLiveItems(liveItems);
            matchViewHolder.setTimeCheckEnabled(hasLiveData);
            matchViewHolder.setLiveEnabled(showLiveRecordScore);
        }
        // Scale and keyword are applied to every holder type on each bind. Changing either one
        // takes effect only on rows bound afterwards.
        holder.setScale(fontSize);
        holder.setKeyword(keyword);
    }

    /**
     * Counts rows that are actual results. For a list [title, match, news, divider, news] the
     * result is 3; an empty or null list gives 0.
     */
    public int countContentItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5270, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (isEmpty()) {
            return 0;
        }

        int total = 0;
        for (IMultiType data : getDataList()) {
            // group titles (14) and dividers (15) are not counted
            if (data.getViewType() != 14 && data.getViewType() != 15) {
                total++;
            }
        }

        return total;
    }

    /**
     * Builds a VideoItemInfo for each news item whose canJumpSearchPortrait() is true, keeping
     * list order. Other item types are skipped, and a null list yields an empty list.
     */
    public List<VideoItemInfo> getVideoItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5268, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        List<IMultiType> items = getData();
        ArrayList videoItems = new ArrayList();
        if (items == null) {
            return videoItems;
        }

        for (int i = 0; i < items.size(); i++) {
            IMultiType data = items.get(i);
            if (data instanceof NewsInfoItem) {
                NewsInfoItem news = (NewsInfoItem) data;
                if (news.canJumpSearchPortrait()) {
                    videoItems.add(news.transformToVideoItemInfo());
                }
            }
        }

        return videoItems;
    }

    public void loadFontSize() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5262, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The stored value is a font size position, defaulting to 18, which FontSizeUtils converts
        // to a scale factor. Only the field is updated, so rows already on screen keep the old
        // scale until they are rebound.
        int pos = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        this.fontSize = FontSizeUtils.getFontScale(pos);
    }

    public void refreshShowScoreSetting() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5275, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        boolean showLive = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        // Returning early on an unchanged value avoids rebinding every row.
        if (showLive == showLiveRecordScore) {
            return;
        }

        showLiveRecordScore = showLive;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, (Object) this, changeQuickRedirect, false, 5263, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // The view type comes straight from the item, so each item class decides which case of
        // doCreateViewHolder it gets.
        return getDataList().get(position).getViewType();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5269, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        return CollectionUtils.isEmpty(getDataList());
    }

    @Override
    public BaseSearchAllViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, (Object) this, changeQuickRedirect, false, 5264, new Class[]{ViewGroup.class, Integer.TYPE}, BaseSearchAllViewHolder.class);
        if (result.isSupported) {
            return (BaseSearchAllViewHolder) result.result;
        }

        BaseSearchAllViewHolder viewHolder = null;
        // Types without a case, such as 9 or 10, fall through to the default placeholder.
        switch (viewType) {
            case 14:
                // Group titles and EpViewHolder2 receive getHeaderTitle(), which a subclass can
                // override to change the title these holders get.
                viewHolder = new GroupTitleViewHolder(parent, getHeaderTitle());
                break;
            case 1:
                viewHolder = new MatchViewHolder(parent, matchLoader, dao);
                break;
            case 2:
                viewHolder = new MatchRecordViewHolder(parent, primaryTextColor, matchLoader);
                break;
            case 17:
                viewHolder = new PublicityHintViewHolder(parent);
                break;
            case 4:
                viewHolder = new NewsVideoLargeViewHolder(parent, newsLoader, dao, secondaryTextColor, primaryTextColor);
                break;
            case 5:
                viewHolder = new NewsVideoThreeViewHolder(parent, newsLoader, dao, secondaryTextColor, primaryTextColor);
                break;
            case 6:
                viewHolder = new NewsLargeViewHolder(parent, newsLoader, dao, secondaryTextColor, primaryTextColor);
                break;
            case 7:
                viewHolder = new NewsThreeViewHolder(parent, newsLoader, dao, secondaryTextColor, primaryTextColor);
                break;
            case 3:
                viewHolder = new NewsGalleryViewHolder(parent, newsLoader);
                break;
            case 8:
                viewHolder = new NewsViewHolder(parent, newsLoader, dao, secondaryTextColor, primaryTextColor);
                break;
            case 15:
                viewHolder = new DividerViewHolder(parent);
                break;
            case 12:
                viewHolder = new EpViewHolder(parent);
                break;
            case 18:
                viewHolder = new EpViewHolder2(parent, getHeaderTitle());
                break;
            case 13:
                viewHolder = new PlayerTeamViewHolder(parent);
                break;
            case 11:
                viewHolder = new BbsUserViewHolder(parent,taskHelper);
                break;
            case 16:
                viewHolder = new SearchMatchsViewHolder(parent);
                break;
            default:
                // Unknown types get an empty View whose bind does nothing, so an unexpected item
                // renders as a blank row instead of failing holder creation.
                viewHolder = new BaseSearchAllViewHolder<Object>(new View(parent.getContext())) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bindData(Object item, int pos) {
                    }
                };
                break;
        }

        return viewHolder;
    }

    @Override
    public List<IMultiType> getData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5267, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        return getDataList();
    }

    /**
     * The count is inclusive of position, and position must be below the list size or get(i)
     * throws. For [title, match, divider, news] and position 2, the result is 1.
     */
    public int countContentItemsUpTo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, (Object) this, changeQuickRedirect, false, 5271, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (isEmpty()) {
            return 0;
        }

        int total = 0;
        for (int i = 0; i <= position; i++) {
            // group titles (14) and dividers (15) are not counted
            if (getDataList().get(i).getViewType() != 14 && getDataList().get(i).getViewType() != 15) {
                total++;
            }
        }

        return total;
    }

    @Override
    public void notifyDataChanged(List<IMultiType> list, boolean isReload) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isReload ? (byte) 1 : 0)}, (Object) this, changeQuickRedirect, false, 5266, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A reload replaces the whole list; otherwise the new page is appended after the existing
        // items.
        if (isReload) {
            setDataList(list);
        } else {
            addDataList(list);
        }
    }

    /**
     * Maps an item to a category label by its class. The checks run in order, the first match
     * wins, and any other class gets an empty string.
     */
    public String getTypeLabel(IMultiType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, (Object) this, changeQuickRedirect, false, 5272, new Class[]{IMultiType.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String typeLabel = "";
        if (type instanceof SearchAllInfo.EpBean) {
            typeLabel = "专家推荐";
        } else if (type instanceof SearchAllInfo.EpBean2) {
            typeLabel = "推荐";
        } else if (type instanceof SearchDataInfo.DataItem) {
            typeLabel = "球队/球员";
        } else if (type instanceof MatchItem) {
            typeLabel = "赛程";
        } else if (type instanceof NewsInfoItem) {
            NewsInfoItem item = (NewsInfoItem) type;
            // A news item counts as video only when model equals "video" and url is non-empty and
            // contains "-svideo". Every other news item gets the news label.
            if (TextUtils.equals(item.model, "video") && !TextUtils.isEmpty(item.url) && item.url.contains("-svideo")) {
                typeLabel = "视频";
            } else {
                typeLabel = "资讯";
            }

        } else if (type instanceof SearchAllInfo.User) {
            typeLabel = "用户";
        } else if (type instanceof SearchAllInfo.Forum || type instanceof FThemeItem) {
            typeLabel = "社区";
        } else if( type instanceof SearchAllInfo.SearchMatchItemBean){
            typeLabel = "赛事";
        }

        return typeLabel;
    }

    /**
     * Nothing is refreshed here; holders pick up the new keyword on their next bind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 5273, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Cancels pending tasks and clears both loaders' caches before detaching from the vote
        // singleton.
        if (taskHelper != null) {
            taskHelper.cancle();
        }
        if (newsLoader != null) {
            newsLoader.clearAll();
        }
        if (matchLoader != null) {
            matchLoader.clearAll();
        }
        if (bbsManager != null) {
            // Removing the listener stops the singleton from keeping this adapter reachable.
            bbsManager.removeListener(bbsListener);
        }
    }

    public String getHeaderTitle() {
        return "搜索_综合";
    }

    /**
     * Replaces the live map's contents and the hasLiveData flag, then rebinds all rows so match
     * holders see both.
     */
    public void setLiveItems(ArrayMap2<String, LiveItem> liveItems, boolean hasLiveData) {
        if (PatchProxy.proxy(new Object[]{liveItems, new Byte(hasLiveData ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5274, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The map is cleared and refilled rather than reassigned because the field is final and
        // already shared with bound match holders.
        this.liveItems.clear();
        this.liveItems.putAll(liveItems);
        this.hasLiveData = hasLiveData;
        notifyDataSetChanged();
    }

    /**
     * Shared by match and match-record holders; the constructor sets a LiveItemConverter as its
     * fetcher.
     */
    protected final CachedDataLoader<MatchItem, LiveItem> matchLoader = new CachedDataLoader<>();
    private final CachedDataLoader<String, String> newsLoader = new CachedDataLoader<>();
    /**
     * Passed only to BbsUserViewHolder here, and cancelled in release().
     */
    private final TaskHelper<String, String> taskHelper = new TaskHelper<>();

    private final VoteListener bbsListener = new VoteListenerAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onVoteChanged(String themeId, String forumId, String support, String against,
                                  boolean hasUp, boolean hasError) {
            int i = 0;
            if (PatchProxy.proxy(new Object[]{themeId, forumId, support, against, new Byte(hasUp ? (byte) 1 : 0), new Byte(hasError ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5276, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Scans for the first FThemeItem whose tid and fid both match. Only that row is
            // updated and redrawn, and the scan stops there; a null themeId or an empty list does
            // nothing.
            if (themeId != null && !isEmpty()) {
                while (i < getDataList().size()) {
                    IMultiType item = getDataList().get(i);
                    if (item instanceof FThemeItem) {
                        FThemeItem themeItem = (FThemeItem) item;
                        if (TextUtils.equals(themeItem.tid, themeId) && TextUtils.equals(themeItem.fid, forumId)) {
                            // An empty against value means the update concerns support, so hasUp
                            // and support are stored. Otherwise the flag goes to hasDown together
                            // with the against count.
                            if (TextUtils.isEmpty(against)) {
                                themeItem.hasUp = hasUp;
                                themeItem.support = support;
                            } else {
                                themeItem.hasDown = hasUp;
                                themeItem.against = against;
                            }
                            notifyItemChanged(i);
                            return;
                        }
                    }
                    i++;
                }
            }
        }
    };
}
