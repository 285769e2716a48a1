/*
 * RecyclerView adapter for the comment part of a detail page, with a hot-comment section followed
 * by a newest-comment section, both backed by one DetailData that the adapter owns. New pages
 * arrive through notifyDataChanged and are appended, while LoadMoreDiscussTask fetches further
 * pages in the background and prepends them. allDiscussBeans keeps every loaded newest comment
 * unfiltered, and the visible list may be narrowed to one room. Votes are toggled on screen first,
 * then sent in an AsyncTask, saved as id lists in SharedPreferences and broadcast locally so every
 * registered adapter updates the same comment. The adapter also drives the long-press menu, image
 * sharing, scrolling to a highlighted comment and exposure statistics. release() must be called
 * when the host goes away, to unregister the receiver and cancel pending work.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.adapters.adv.RecycleAdvSectionAdapter;
import com.valrilio.az.ui.contollers.bbs.SupportOpposeActionManager;
import com.valrilio.az.ui.contollers.detail.AdapterProvider;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.contollers.detail.DiscussDetailActivity;
import com.valrilio.az.ui.contollers.detail.DiscussPlayerRatingHelper;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.detail.view.DiscussBeanView;
import com.valrilio.az.ui.contollers.detail.view.DiscussLayoutPool;
import com.valrilio.az.ui.contollers.detail.view.HotDiscussView;
import com.valrilio.az.ui.contollers.menu.PreviewVideoActivity;
import com.valrilio.az.ui.views.ChatMenuPopup;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.news.RecyclerViewUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.IdListStorage;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Sections come from getSectionTypes, so index 0 is hot comments and index 1 is newest comments.
 * Every section item is bound as a DiscussViewHolder.
 */
public class DetailRecyAdapter extends BaseSectionedHFAdapter<DetailData> implements AdapterProvider, DiscussDataView {


    /**
     * Host activity used for inflating views, starting activities and the menu; it is the same
     * object as hostActivity.
     */
    private Activity context;
    /**
     * Supplies the RecyclerView through getContentView; scrolling and getRecyclerView return early
     * or give null when it is null.
     */
    private MVCHelper<DetailData> mvcHelper;
    /**
     * Exposure statistics helper; null until setupStatisticsWithNews runs, and every use checks
     * for that.
     */
    private RecyclerViewStaticsHelper staticsHelper;

    /**
     * Created in the constructor and never replaced, so notifyDataChanged copies incoming data
     * into it instead of swapping the reference.
     */
    private DetailData detailData;
    /**
     * Returned for a section index outside getSectionTypes; isSectionVisible and
     * getSectionItemCount treat it as empty.
     */
    public static final int SECTION_TYPE_NONE = 4096;

    public static final int SECTION_TYPE_HOT_DISCUSS = 4097;
    public static final int SECTION_TYPE_DISCUSS = 4098;
    /**
     * Bit masks for showFlags. A section shows only when all bits of its mask are set, so
     * SHOW_NONE hides both sections.
     */
    public static final int SHOW_NONE = 1;
    public static final int SHOW_HOT = 16;
    public static final int SHOW_NEW = 256;
    /**
     * The last vote request; a new vote or release() cancels it if it has not finished.
     */
    private AsyncTask<?, ?, ?> voteTask;

    private DiscussLayoutPool hotViewState;
    protected DiscussLayoutPool secondaryViewState;
    /**
     * Bitwise OR of the SHOW_* masks. For example 272 (SHOW_HOT | SHOW_NEW) shows both sections.
     */
    private int showFlags;
    private DetailHttpRequest voteApi;
    private Activity hostActivity;
    private boolean isNewsType;
    private String pageFrom = null;
    /**
     * Every newest comment loaded since the last refresh, in display order and before any room
     * filter; filterDiscussByRoom and scrollToDiscuss read from it.
     */
    private List<DiscussBean> allDiscussBeans;
    private boolean discussLoaded = false;
    /**
     * Room currently used to filter the newest list; empty means no filter.
     */
    private String roomId;
    /**
     * When not empty, this replaces the title of both sections in getSectionTitle.
     */
    private String headerText;
    /**
     * Holds the parent and child comment ids found by scrollToDiscuss; bindDiscussItem highlights
     * the item whose id equals the parent id.
     */
    private DiscussChildPositionBean childPosition;
    /**
     * Set by scrollToDiscuss and cleared by the highlight callback, so the highlight plays once
     * per jump.
     */
    protected boolean highlightPending = false;
    protected DownloadHelper downloadManager;
    protected DiscussReplyListener replyListener;
    /**
     * Key used in the page URL by fetchDiscussPage; it is taken from the data on each refresh.
     */
    private String discussKey;
    /**
     * Paging state: root_num is the total count and pageno is how many extra pages are loaded.
     * loadMoreDiscuss does nothing while it is null.
     */
    protected Discuss.Info discussInfo;
    private Gson gson;

    /**
     * The host activity doubles as the reply listener when it implements DiscussReplyListener;
     * otherwise replies fall back to opening the comment detail screen.
     */
    public DetailRecyAdapter(Activity context, MVCHelper<DetailData> mvcHelper,
                             DownloadHelper manager, DetailParam detailParam, int showFlag, DisableStepChecker disableStepChecker) {
        this(context, context instanceof DiscussReplyListener ? (DiscussReplyListener) context : null, mvcHelper, manager, detailParam, showFlag);
        setDisableStepChecker(disableStepChecker);
    }

    /**
     * Puts a comment the user just posted at the top of the newest list, bumps the total and the
     * local count, and returns the adapter position computed after the refresh, or -1 when there
     * is no Discuss object.
     */
    @Override
    public int addLocalDiscuss(DiscussBean bean) {
        int itemPosition = -1;
        Discuss discuss = getData().getDiscuss();
        if (discuss != null) {
            List<DiscussBean> list = discuss.getList();
            if (list == null) {
                list = new ArrayList<>();
                discuss.setList(list);
            }
            // bindDiscussItem uses localDiscussCount to put the "more" row on the first server
            // comment, which now sits after the local ones.
            localDiscussCount++;
            discuss.addAllNum();
            list.add(0, bean);
            notifyDataSetChanged();

            // Counts back from the end of the adapter by the list length plus one. For example 30
            // adapter items and 10 comments give position 19.
            itemPosition = getItemCount() - list.size() - 1;
        }
        return itemPosition;
    }

    /**
     * SHOW_NONE fails both section masks, so getSectionItemCount returns 0 for every section after
     * this.
     */
    @Override
    public void closeDiscuss() {
        showFlags = SHOW_NONE;
        notifyDataSetChanged();
    }

    /**
     * Ad-inserting wrapper that links itself and the comment adapter both ways, so ad placement
     * can map section types to indexes.
     */
    public static class DetailAdvSectionAdapter extends RecycleAdvSectionAdapter {
        protected DetailRecyAdapter adapter;

        public DetailAdvSectionAdapter(Context context, DetailRecyAdapter adapter) {
            super(context);
            // With a null context or adapter nothing is linked, and the lookups below return -1 or
            // SECTION_TYPE_NONE.
            if (context != null && adapter != null) {
                this.adapter = adapter;
                adapter.setAdvSectionAdapter(this);
                setAdapter(adapter);
            }
        }

        public int getSectionIndex(int rawSectionType) {
            return adapter != null ? adapter.getSectionIndex(rawSectionType) : -1;
        }

        public int getRawSectionType(int index) {
            return adapter != null ? adapter.getSectionType(index) : SECTION_TYPE_NONE;
        }
    }

    /**
     * True only when a checker was set and it reports true; with no checker, steps stay enabled.
     */
    @Override
    public boolean isDisableStep() {
        if (disableStepChecker != null && disableStepChecker.isDisableStep()) {
            return true;
        }
        return false;
    }

    private DisableStepChecker disableStepChecker;

    /**
     * Any section with items makes the adapter non-empty. With no items, the result is whatever
     * setEmptyFlag last set, and true by default.
     */
    @Override
    public boolean isEmpty() {
        int sectionNum = getSectionCount();
        for (int i = 0; i < sectionNum; i++) {
            if (getSectionItemCount(i) > 0) {
                return false;
            }
        }
        return emptyFlag;
    }

    /**
     * Created lazily on the first share and reused after that; every outcome of a share request or
     * image load dismisses it.
     */
    private LoadDialog loadDialog;
    private Call shareCall;

    /**
     * Loads the shot image through ImageLoader before handing it on. The callback, not the empty
     * target, reports success or failure, and success passes the url to the host's
     * DiscussShareListener with true.
     */
    private void shareDiscussImage(final String id, final String content, final String url) {
        SimpleTarget target = new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

            }
        };
        ImageLoader.load(getContext(), target, url,
                ImageLoader.getThemeSetting(), new ImageLoadCallback() {
                    @Override
                    public void onImageReady(Drawable drawable, boolean first) {
                        loadDialog.dismiss();
                        ((DiscussShareListener) hostActivity).onShareDiscussImg(id, content, url, true);
                    }
                    @Override
                    public void onImageFailed(String failedUrl, Exception exception) {
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
                    }
                }, null);
    }

    /**
     * Asks the server to render a shot of a comment, then loads that image and hands it to the
     * host. Only one share request is kept at a time, because an unfinished earlier one is
     * cancelled first.
     */
    public void shareDiscuss(final String id, final String content, final String filename) {
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(hostActivity, false);
        }
        loadDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("filename", filename);
        // Subclass hook for extra form fields; in this class it adds nothing.
        addRequestParams(params, id);
        shareCall = HttpClientProvider.newCallBuilder().url(getShareUrl()).params(params).enqueue(new GsonCallback<ShareDiscussImgEntity>() {
            @Override
            public void onSuccess(int statusCode, ShareDiscussImgEntity result) throws Exception {
                // A null result, a non-1 status or missing data each close the dialog and stop;
                // only a non-1 status shows the server message.
                if (result == null) {
                    loadDialog.dismiss();
                    return;
                }
                if (result.getStatus() != 1) {
                    loadDialog.dismiss();
                    ToastUtils.show(App.getContext(), result.getMsg());
                    return;
                }
                if (result.getData() == null) {
                    loadDialog.dismiss();
                    return;
                }
                // A non-empty url goes on to the image load. An empty one still tells the host,
                // with the success flag false.
                String url = result.getData().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    shareDiscussImage(id, content, url);
                } else {
                    loadDialog.dismiss();
                    if (hostActivity instanceof DiscussShareListener) {
                        ((DiscussShareListener) hostActivity).onShareDiscussImg(id, content, url, false);
                    }
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
            }
        });
    }

    /**
     * Map key for a room id: null or empty ids are all counted under the same "empty" key.
     */
    private static String orEmptyText(String text) {
        return TextUtils.isEmpty(text) ? "empty" : text;
    }

    /**
     * Hidden unless every bit of mask is set. For example showFlags 1 with mask 16 gives 0, which
     * differs from 16, so the section is hidden.
     */
    private boolean isFlagHidden(int mask) {
        return (showFlags & mask) != mask;
    }

    /**
     * The view type equals the section type, so the hot and newest sections use separate view type
     * ids.
     */
    @Override
    public int getSectionItemViewType(int sectionIndex, int position) {
        return getSectionType(sectionIndex);
    }

    /**
     * Passed to CommentUtils.openUserSpace on avatar clicks and used as the menu statistics source
     * when statsParams is null.
     */
    public void setFromPage(String referf) {
        pageFrom = referf;
    }

    /**
     * Singleton that reads and writes the voted id lists in prefs.
     */
    private IdListStorage userDataStore;

    /**
     * Refreshes the item view of a bean after a vote change, from both the vote result and the
     * broadcast receiver.
     */
    protected final SupportOpposeActionManager supportOpposeHelper = new SupportOpposeActionManager();
    /**
     * Multiplier from the font size setting, applied to each bound comment view.
     */
    protected float fontScale = 1.0f;

    /**
     * Cancels the vote task, unregisters the broadcast receiver registered in the constructor,
     * cancels any share call and rating request, and releases the statistics helper. The receiver
     * stays registered until this runs.
     */
    public void release() {
        if (voteTask != null && voteTask.getStatus() != AsyncTask.Status.FINISHED) {
            voteTask.cancel(true);
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(supportOpposeReceiver);
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        if (playerRatingHelper != null) {
            playerRatingHelper.cancelRequest();
        }
        if (staticsHelper != null) {
            staticsHelper.release();
        }
    }

    /**
     * Reads straight from detailData, so it returns the live list that notifyDataChanged fills.
     */
    public List<DiscussBean> getHotDiscussBeans2() {
        return detailData.getHotDiscussBeans();
    }

    @Override
    public DetailData getData() {
        return detailData;
    }

    /**
     * Only the two comment sections can be visible, and only while they have items; this also
     * respects showFlags through getSectionItemCount.
     */
    @Override
    public boolean isSectionVisible(int sectionIndex) {
        int sectionType = getSectionType(sectionIndex);
        switch (sectionType) {
            case SECTION_TYPE_HOT_DISCUSS:
            case SECTION_TYPE_DISCUSS:
                return getSectionItemCount(sectionIndex) > 0;
            default:
                return false;
        }
    }

    /**
     * A new array on each call; its order sets the section index of each type across this adapter
     * and DetailAdvSectionAdapter.
     */
    public int[] getSectionTypes() {
        return new int[]{SECTION_TYPE_HOT_DISCUSS, SECTION_TYPE_DISCUSS};
    }

    /**
     * Action for the local broadcast that voteDiscuss sends and supportOpposeReceiver listens for.
     */
    public static final String SUPPORT_OPPOSE_CHANGE_ACTION = "support_oppose_change";

    /**
     * Reads the stored size level, 18 by default, and converts it with FontSizeUtils. Items bound
     * after this use the new scale.
     */
    public void loadFontScale() {
        int type = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        fontScale = FontSizeUtils.toScale(type);
    }

    /**
     * Rebuilds the visible newest list from allDiscussBeans, keeping only comments whose room
     * equals roomId.
     */
    public void filterDiscussByRoom() {
        // The copy lets the visible list be cleared without touching the source.
        List<DiscussBean> copyBeans = new ArrayList<>();
        copyBeans.addAll(allDiscussBeans);
        List<DiscussBean> discussBeans = detailData.getDiscussBeans();
        discussBeans.clear();

        // With no room set this returns right after the clear, without notifying the adapter.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        for (int i = 0; i < copyBeans.size(); i++) {
            DiscussBean discussBean = copyBeans.get(i);
            if (!TextUtils.isEmpty(roomId) && roomId.equals(discussBean.room)) {
                discussBeans.add(discussBean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * headerText wins for both sections. Otherwise the hot title adds hot_num and the newest title
     * adds all_num, each only when the count is not 0.
     */
    @Override
    public String getSectionTitle(int sectionIndex) {
        String roomTitle = headerText;
        if (!TextUtils.isEmpty(roomTitle)) {
            return roomTitle;
        }

        Discuss discuss= detailData.getDiscuss();
        int sectionType = getSectionType(sectionIndex);
        if (sectionType == SECTION_TYPE_HOT_DISCUSS) {
            if (discuss != null && discuss.getInfo() != null && discuss.getInfo().hot_num != 0) {
                return "热门评论 " + discuss.getInfo().hot_num;
            }
            return "热门评论";
        } else {
            if (discuss != null && discuss.getInfo() != null && discuss.getInfo().all_num != 0) {
                return "最新评论 " + discuss.getInfo().all_num;
            }
            return "最新评论";
        }
    }

    /**
     * Reverse lookup into getSectionTypes. For example SECTION_TYPE_DISCUSS gives 1, and an
     * unknown type gives -1.
     */
    public int getSectionIndex(int sectionType) {
        int[] sectionTypes = getSectionTypes();
        if (sectionTypes != null) {
            for (int i = 0; i < sectionTypes.length; i++) {
                if (sectionTypes[i] == sectionType) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Bounds-checked index lookup; a negative or too-large index gives SECTION_TYPE_NONE instead
     * of throwing.
     */
    public int getSectionType(int sectionIndex) {
        int[] sectionTypes = getSectionTypes();
        if (sectionTypes != null && sectionIndex >= 0 && sectionIndex < sectionTypes.length) {
            return sectionTypes[sectionIndex];
        } else {
            return SECTION_TYPE_NONE;
        }
    }

    /**
     * The order matters: detailParam is set before isNewsType, prefs before the voted ids are
     * read, and mvcHelper before getRecyclerView is called.
     */
    public DetailRecyAdapter(Activity context, DiscussReplyListener discussReplyListener, MVCHelper<DetailData> mvcHelper,
                             DownloadHelper manager, DetailParam detailParam, int showFlag) {
        gson = new Gson();
        allDiscussBeans = new ArrayList<>();
        childPosition = new DiscussChildPositionBean();
        this.context = context;
        hotViewState = new DiscussLayoutPool();
        this.showFlags = showFlag;
        hostActivity = context;
        this.replyListener = discussReplyListener;
        downloadManager = manager;
        this.detailParam = detailParam;
        // News type means a non-null detailParam whose type is 0.
        isNewsType = detailParam != null && detailParam.getType() == 0;
        Discuss discuss = new Discuss();
        discuss.setList(new ArrayList<DiscussBean>());
        // Starts with an empty Discuss list, so notifyDataChanged and addLocalDiscuss can add to
        // it before any data arrives.
        detailData = new DetailData(null, new ArrayList(), discuss);
        voteApi = new DetailHttpRequest(context);
        secondaryViewState = new DiscussLayoutPool();

        this.mvcHelper = mvcHelper;
        loadFontScale();

        // Private preferences file that stores the supported and opposed comment ids. markVoted
        // reads these so votes survive restarts.
        prefs = context.getSharedPreferences("DetailAdapter_soo", Context.MODE_PRIVATE);

        userDataStore = IdListStorage.getInstance();
        supportedIds = userDataStore.readSupportIds(prefs);
        opposedIds = userDataStore.readOpposeIds(prefs);

        // Registered here and unregistered only in release(). Each live adapter hears every vote
        // broadcast from the app.
        broadcastManager = LocalBroadcastManager.getInstance(hostActivity);
        broadcastManager.registerReceiver(supportOpposeReceiver, new IntentFilter(SUPPORT_OPPOSE_CHANGE_ACTION));

        discussDao = new BlacklistDao(context);

        // When mvcHelper is null, getRecyclerView returns null and that null is passed on.
        RecyclerViewUtils.disableItemAnimations(getRecyclerView());
    }

    /**
     * Holder whose item view must be a DiscussBeanView; the cast fails for any other view.
     */
    public static class DiscussViewHolder extends RecyclerView.ViewHolder {
        DiscussBeanView discussView;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            discussView = (DiscussBeanView) itemView;
        }
    }

    /**
     * Number of locally posted comments at the head of the newest list. A refresh, a page load and
     * removeLocalDiscuss reset it to 0.
     */
    protected int localDiscussCount = 0;


    /**
     * True for the final item of a section. For example, with 5 items, index 4 is last.
     */
    private boolean isLastInSection(int sectionIndex, int itemIndex) {
        return getSectionItemCount(sectionIndex) - 1 == itemIndex;
    }

    /**
     * Size of the backing list when the section's show flag is set and the list exists, otherwise
     * 0.
     */
    @Override
    public int getSectionItemCount(int sectionIndex) {
        int sectionType = getSectionType(sectionIndex);
        switch (sectionType) {
            case SECTION_TYPE_HOT_DISCUSS:
                if (!isFlagHidden(SHOW_HOT) && detailData.getHotDiscussBeans() != null) {
                    return detailData.getHotDiscussBeans().size();
                }
                break;
            case SECTION_TYPE_DISCUSS:
                if (!isFlagHidden(SHOW_NEW) && detailData.getDiscussBeans() != null) {
                    return detailData.getDiscussBeans().size();
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Source and page data for statistics; when null, most click reports are skipped and the
     * default page name is used instead.
     */
    public void setStatisticsParams(StatisticsParams statsParams) {
        this.statsParams = statsParams;
    }

    /**
     * Uses scrollToPositionWithOffset so the target sits offset pixels below the top; other layout
     * managers only bring the position into view.
     */
    public void scrollToPosition2(int position, int offset) {
        if (mvcHelper == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) mvcHelper.getContentView();
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Opens the comment detail screen for the parent comment. The child argument is not used, and
     * the "from" extra is added only for the two known host activity types.
     */
    public void openDiscussDetail(DiscussBean discussBean, DiscussBean child) {
        Intent i = new Intent(context, DiscussDetailActivity.class);
        i.putExtra("extra_params1", extraParams1);

        if (hostActivity instanceof DetailActivity) {
            i.putExtra("from", ((DetailActivity)hostActivity).getTypePageName());
        }else if(hostActivity instanceof DiscussActivity) {
            i.putExtra("from",((DiscussActivity) hostActivity).getFromSource());
        }

        i.putExtra("detail_param", detailParam);
        i.putExtra("discuss_id", discussBean.id);
        i.putExtra("disable_step", isDisableStep());
        context.startActivity(i);
    }

    /**
     * Returns the bean at position for the two comment sections and null for any other index. The
     * position must be within getSectionItemCount.
     */
    public Object getSectionItem(int sectionIndex, int position) {
        int sectionType = getSectionType(sectionIndex);
        Object item = null;
        switch (sectionType) {
            case SECTION_TYPE_HOT_DISCUSS:
                item = detailData.getHotDiscussBeans().get(position);
                break;
            case SECTION_TYPE_DISCUSS:
                item = detailData.getDiscussBeans().get(position);
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * Null when no mvcHelper is set.
     */
    public RecyclerView getRecyclerView() {
        return mvcHelper != null ? (RecyclerView) mvcHelper.getContentView() : null;
    }

    /**
     * Loads the next page of newest comments. The private constructor limits creation to this
     * adapter, which does so through loadMoreDiscuss.
     */
    public class LoadMoreDiscussTask extends AsyncTask<Void, Void, List<DiscussBean>> {
        private LoadMoreDiscussTask() {
        }

        /**
         * Set on the main thread before the background work, so a second loadMoreDiscuss call is
         * ignored until onPostExecute clears the flag.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingMore = true;
        }

        /**
         * Runs off the main thread: it reads the blacklist labels once and fetches the page for
         * the current pageno. It drops comments whose author or related users are blocked, or that
         * the bean itself marks as filtered.
         */
        @Override
        public List<DiscussBean> doInBackground(Void... params) {
            try {
                List<String> labels = discussDao.getLabels();
                List<DiscussBean> discussBeans = fetchDiscussPage(discussInfo.pageno);
                for (Iterator<DiscussBean> iterator = discussBeans.iterator(); iterator.hasNext(); ) {
                    DiscussBean bean = iterator.next();
                    if (discussDao.isBlocked(labels, bean.m_uid) || discussDao.isBlocked(labels, bean.relation_uids) || bean.isBanFilter()) {
                        iterator.remove();
                    }
                }
                return discussBeans;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Strips the local comments, advances pageno, marks the user's votes and prepends the
         * page. Loaded pages go in front of the existing list.
         */
        @Override
        public void onPostExecute(List<DiscussBean> discussBeans) {
            loadingMore = false;
            if (discussBeans == null) {
                return;
            }
            // This replaces the Discuss list with a new one, so the list read later in this method
            // is the new list.
            removeLocalDiscuss();
            // Advanced only on success, so a failed page is fetched again on the next try.
            discussInfo.pageno = discussInfo.pageno + 1;
            markVoted(discussBeans);
            // allDiscussBeans gets the whole page before the room filter below, so changing rooms
            // later can still show these comments.
            allDiscussBeans.addAll(0, discussBeans);
            if (!TextUtils.isEmpty(roomId)) {
                // Only the copy added to the visible list is filtered, because allDiscussBeans
                // already holds its own references.
                for (Iterator<DiscussBean> iterator = discussBeans.iterator(); iterator.hasNext(); ) {
                    if (!roomId.equals(iterator.next().room)) {
                        iterator.remove();
                    }
                }
            }
            detailData.getDiscuss().getList().addAll(0, discussBeans);
            notifyDataSetChanged();

            // The adapter position just after the new comments. For example 50 items, a list of 30
            // and a page of 10 give 30, so the view scrolls to 29.
            int positionStart = getItemCount() - detailData.getDiscuss().getList().size() + discussBeans.size();

            if (mvcHelper != null) {
                RecyclerView recyclerView = (RecyclerView) mvcHelper.getContentView();
                recyclerView.scrollToPosition(positionStart - 1);
            }
        }
    }

    /**
     * A page is fetched only when a task is not already running and more pages exist. For example
     * root_num 45 and section_num 20 give 2 pages, so loading stops once pageno reaches 2.
     */
    public void loadMoreDiscuss() {
        if (discussInfo == null || loadingMore) {
            return;
        }
        // section_num comes from the remote config and must be positive, because pageCount divides
        // by it.
        int pageNum = pageCount(discussInfo.root_num, ConfigManager.getConfig().getComment().section_num);
        if (pageNum > discussInfo.pageno) {
            new LoadMoreDiscussTask().executeOnExecutor(ThreadPools.EXECUTOR);
        }
    }

    /**
     * Asks the statistics helper to recheck which items are visible, if one was set up.
     */
    public void refreshStatics() {
        if (staticsHelper != null) {
            staticsHelper.refresh();
        }
    }

    /**
     * Stores the filename for vote statistics and passes it to the statistics helper when one
     * exists.
     */
    public void setFilename2(String filename) {
        this.filename = filename;
        if (staticsHelper != null) {
            staticsHelper.setFilename(filename);
        }
    }

    /**
     * Empty ids and a null list both count as not supported.
     */
    public boolean isSupportedId(String id) {
        return !TextUtils.isEmpty(id) && supportedIds != null && supportedIds.contains(id);
    }

    private SharedPreferences prefs;
    private DiscussPlayerRatingHelper playerRatingHelper;

    /**
     * Ids the user has supported or opposed, loaded in the constructor and rewritten after each
     * successful vote. Entries are only added, never duplicated, and removed when a vote is
     * reverted.
     */
    private List<String> supportedIds;
    private List<String> opposedIds;

    /**
     * Always 2 here, since getSectionTypes returns two types.
     */
    @Override
    public int getSectionCount() {
        int[] sectionTypes = getSectionTypes();
        return sectionTypes != null ? sectionTypes.length : 0;
    }

    /**
     * Rebuilds the newest list without local comments and installs it as a new list object. Any
     * earlier reference to the old list stops seeing updates.
     */
    public void removeLocalDiscuss() {
        localDiscussCount = 0;
        List<DiscussBean> discussBeans = new ArrayList<>();
        for (DiscussBean discussBean : getData().getDiscuss().getList()) {
            if (!discussBean.isLocal) {
                discussBeans.add(discussBean);
            }
        }
        getData().getDiscuss().setList(discussBeans);
    }

    /**
     * Both comment sections use HotDiscussView and share the hotViewState pool. The source falls
     * back to the default page name without statsParams.
     */
    @Override
    public RecyclerView.ViewHolder onCreateSectionItemViewHolder(ViewGroup parent, int viewType) {
        return new DiscussViewHolder(createHotDiscussView(context, hotViewState,
                statsParams != null ? statsParams.from : "评论列表页", supportOpposeParam));
    }

    private LocalBroadcastManager broadcastManager;

    /**
     * Counts pages beyond the first. For example root_num 45 and section_num 20 give 44 / 20 = 2,
     * and root_num 20 gives 0. Java division truncates toward zero, so root_num 0 also gives 0,
     * and section_num 0 throws ArithmeticException.
     */
    private int pageCount(int root_num, int section_num) {
        int pages = (root_num - 1) / section_num;
        return pages <= 0 ? 0 : pages;
    }

    /**
     * Public so callers can build the same item view; this implementation ignores nothing it
     * receives and builds a HotDiscussView.
     */
    public View createHotDiscussView(Activity context, DiscussLayoutPool avatarViewPool, final String from, final SupportOpposeParam param) {
        return new HotDiscussView(context, avatarViewPool, from, param);
    }

    /**
     * Extra string passed to the comment detail screen as "extra_params1"; set through
     * setBackgroundTag.
     */
    protected String extraParams1;

    @Override
    public void onBindSectionItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindDiscussItem(holder, section, position);
    }

    /**
     * Binds one comment: it wires listeners and display settings, then sets the bottom padding,
     * the "more comments" row and the highlight. Each item is fully reset, because holders are
     * reused.
     */
    @Override
    public void bindDiscussItem(RecyclerView.ViewHolder holder, final int sectionIndex, int itemIndex) {
        DiscussViewHolder discussHolder = (DiscussViewHolder) holder;
        final DiscussBean discuss = (DiscussBean) getSectionItem(sectionIndex, itemIndex);
        putHolderData(holder, discuss);
        DiscussBeanView discussView = discussHolder.discussView;
        discussView.setOnDiscusssListenner(discussListener);
        discussView.setStatisticsParams(statsParams);
        discussView.setFontScale(fontScale);
        discussView.setPagerName(getPagerName());
        discussView.setInNewsPager(inNewsPager);
        discussView.setDiscussBean(discuss, detailParam, downloadManager, isDisableStep(), supportOpposeParam);
        int sectionType = getSectionType(sectionIndex);
        discussView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discussListener.onReplyClick(null, discuss, discuss);
            }
        });
        // The last item of a section gets 12 of bottom padding and the others get 28.
        discussView.setRootViewPaddingBottom(isLastInSection(sectionIndex, itemIndex) ? 12 : 28);
        Discuss.Info info = discussInfo;
        // The "more" row shows on the newest item just after the local comments (index
        // localDiscussCount), and only while pageCount still exceeds pageno.
        boolean moreComment = sectionType == SECTION_TYPE_DISCUSS && info != null && itemIndex == localDiscussCount
                && hasMorePages(info.root_num, ConfigManager.getConfig().getComment().section_num, info.pageno);
        discussView.setMoreComment(moreComment);
        // 检查需要去评论高亮处理
        if (isHighlighted(discuss) && highlightPending) {
            // Highlighted only while highlightPending is set and the item is the parent found by
            // scrollToDiscuss. Other items are cleared so reused holders do not keep the
            // highlight.
            discussView.setBackGroundHighLight(childPosition, true);
            discussView.setSetBackGroundHightLightCallback(new DiscussBeanView.HighlightCallback() {
                @Override
                public void callback() {
                    highlightPending = false;
                }
            });
        } else {
            discussView.setBackGroundHightLight(false);
        }
    }

    /**
     * Despite the name, it sets extraParams1, which goes to the comment detail screen.
     */
    public void setBackgroundTag(String type) {
        this.extraParams1 = type;
    }

    /**
     * Passed to each bound comment view through setInNewsPager.
     */
    public void setInNewsPager(boolean inNewsPager) {
        this.inNewsPager = inNewsPager;
    }

    private boolean inNewsPager;

    /**
     * Matches the parent comment id recorded in childPosition; a null bean gives false.
     */
    private boolean isHighlighted(DiscussBean discuss) {
        return discuss != null && childPosition != null && TextUtils.equals(discuss.id, childPosition.getParentDiscussId());
    }

    /**
     * Set by DetailAdvSectionAdapter's constructor so the two adapters know each other.
     */
    public void setAdvSectionAdapter(RecycleAdvSectionAdapter advSectionAdapter) {
        this.advSectionAdapter = advSectionAdapter;
    }

    RecycleAdvSectionAdapter advSectionAdapter;

    /**
     * The open long-press menu, if any; clicks and a new long press dismiss it.
     */
    private ChatMenuPopup commentMenu;

    /**
     * Time the menu was shown, used to report how long it stayed open; set only when statsParams
     * is present.
     */
    private long menuOpenTime;

    /**
     * Shared listener given to every bound comment view. It routes clicks, votes, media and long
     * presses back to this adapter.
     */
    protected DiscussBeanView.DiscussListener discussListener = new DiscussBeanView.DiscussListener() {

        // Set for about 100 ms after a link tap so that a long press from the same touch does not
        // open the menu.
        boolean suppressMenu = false;

        @Override
        public void onLinkClick(HtmlView view, String url) {
            if (commentMenu != null && commentMenu.isShowing()) {
                commentMenu.dismiss();
            } else {
                // The flag is cleared from a plain background thread after a 100 ms sleep.
                // onLongPress reads it on the main thread.
                suppressMenu = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        suppressMenu = false;
                    }
                }).start();
            }
        }

        // Text taps go to the reply listener when there is one, or else to the comment detail
        // screen.
        @Override
        public void onTextClick(TextView view, DiscussBean parent, DiscussBean child) {
            if (replyListener != null) {
                dispatchReply(parent, child, replyListener);
            } else {
                openDiscussDetail(parent, child);
            }
        }

        // Dismisses the menu before opening the author's space, with pageFrom as the source.
        @Override
        public void onUserClick(View view, DiscussBean parent, DiscussBean child) {
            PreferenceUtils.onEvent(hostActivity, "click_detail_replylist_avatar");
            if (commentMenu != null) {
                commentMenu.dismiss();
            }

            CommentUtils.openUserSpace(hostActivity, parent, pageFrom);
        }

        // The clicked view's tag must hold the DiscussBean to vote on; the parent argument only
        // sets the hot or newest type in the statistics.
        @Override
        public void onOpposeClick(View view, DiscussBean parent, DiscussBean child) {
            // voteDiscuss runs first, and statistics are reported only when statsParams is set.
            DiscussBean discussBean = (DiscussBean) view.getTag();
            voteDiscuss(view, discussBean, false);
            if (statsParams != null) {
                String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                StatisticsParams params = new StatisticsParams();
                EntityFieldResolver.addDiscussParams(params, detailParam);
                // isFromNewsDetail returns false in this class, so the type is set here.
                if (!isFromNewsDetail()) {
                    params.setType(parent.is_hot ? "热门评论" : "最新评论");
                }
                addOpposeParams(params);
                StatisticsReporter.onEvent(getPagerName(), "点踩", params
                        .setDiscussSta(statsParams.from, userCode, null, discussBean.m_uid, discussBean.id)
                        .setMatchId(detailParam != null ? detailParam.getMatchId() : null)
                        .setUrl(detailParam != null ? detailParam.getDetailUrl() : null)
                        .setFilename(filename));
            }
        }

        // Order of precedence: a ReplyInterceptor, then the reply listener, then opening the
        // detail screen with a click statistic.
        @Override
        public void onReplyClick(TextView view, DiscussBean parent, DiscussBean child) {
            PreferenceUtils.onEvent(getContext(), "click_detail_replylist_reply");
            if (commentMenu != null && commentMenu.isShowing()) {
                commentMenu.dismiss();
            }
            if (replyInterceptor != null) {
                replyInterceptor.onReply(parent, child);
            } else if (replyListener != null) {
                dispatchReply(parent, child, replyListener);
            } else {
                StatisticsParams params = new StatisticsParams("热门评论");
                EntityFieldResolver.addDiscussParams(params, detailParam);
                StatisticsReporter.onEvent(getPagerName(), "点击查看回复", params);
                openDiscussDetail(parent, child);
            }
        }

        // Tapping the "more comments" row loads the next page through the same guard as
        // loadMoreDiscuss.
        @Override
        public void onMoreClick() {
            loadMoreDiscuss();
        }

        // Only reports the click; the image itself is handled by the comment view.
        @Override
        public void onImageClick(DiscussBean.ImageObject imageObject) {
            if (statsParams != null) {
                StatisticsParams params = new StatisticsParams().setFrom(statsParams.from);
                EntityFieldResolver.addDiscussParams(params, detailParam);
                StatisticsReporter.onEvent(getPagerName(), "点击查看图片", params);
            }
        }

        // Needs a parent with a video. The title sent to statistics is the comment text with
        // images and videos removed.
        @Override
        public void onVideoClick(DiscussBean parent, DiscussBean child) {
            if (parent == null || parent.video_list == null) {
                return;
            }
            StatisticsReporter.onEvent(getPagerName(), "点击视频评论",
                    new StatisticsParams()
                            .setFrom(statsParams != null ? statsParams.from : "评论列表页")
                            .setUrl(parent.video_list.getPath())
                            .setTitle(CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(parent.content_v3)))
            );
            // The same fallback source is used for both the statistic and the player launch.
            PreviewVideoActivity.launch(context, parent.video_list, statsParams != null ? statsParams.from : "评论列表页");
        }

        // Mirrors onOpposeClick for supports: addSupportParams runs before the type is set, and
        // the supported user id goes into the statistic.
        @Override
        public void onSupportClick(View view, DiscussBean parent, DiscussBean child) {
            DiscussBean discussBean = (DiscussBean) view.getTag();
            voteDiscuss(view, discussBean, true);
            if (statsParams != null) {
                String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                StatisticsParams params = new StatisticsParams();
                EntityFieldResolver.addDiscussParams(params, detailParam);
                addSupportParams(params);
                if (!isFromNewsDetail()) {
                    params.setType(parent.is_hot ? "热门评论" : "最新评论");
                }
                StatisticsReporter.onEvent(getPagerName(), "点赞", params
                                .setDiscussSta(statsParams.from, userCode, discussBean.m_uid, null, discussBean.id)
                                .setMatchId(detailParam != null ? detailParam.getMatchId() : null)
                                .setUrl(detailParam != null ? detailParam.getDetailUrl() : null)
                                .setFilename(filename)
                );
            }
        }

        // Builds and shows a two-item copy/report menu for the comment in the view's tag. The
        // dismiss listener restores the item background to bg.
        @Override
        public void onLongPress(View view, float touchY, int realItemPos, final DiscussBean parent, final DiscussBean child, final View itemView, final int bg) {
            // Skips the long press that follows a link tap, as set in onLinkClick.
            if (suppressMenu) {
                return;
            }
            final DiscussBean discuss = (DiscussBean) view.getTag();

            // Capacity 7 is only an initial size; two items are added.
            List<ChatMenuPopup.ChatMenuItem> menuData = new ArrayList<ChatMenuPopup.ChatMenuItem>(7);
            boolean hasShare = hostActivity instanceof DiscussShareListener;
            menuData.add(new ChatMenuPopup.ChatMenuItem("复制", R.drawable.biz_tie_comment_tool_copy) {
                @Override
                public void onItemClick(View tapView, ChatMenuPopup.ChatMenuItem menuItem) {
                    PreferenceUtils.onEvent(context, "click_reply_copy");
                    ScreenUtils2.copyToClipboard(context, discuss.getDiscussContent());
                    ToastUtils.show(context, "已复制内容");
                    StatisticsReporter.onEvent("评论更多菜单", "点击选项", new StatisticsParams(null, null,
                            "复制", statsParams != null ? statsParams.from : pageFrom));
                }
            });
            menuData.add(new ChatMenuPopup.ChatMenuItem("举报", R.drawable.biz_tie_comment_tool_report) {
                @Override
                public void onItemClick(View tapView, ChatMenuPopup.ChatMenuItem menuItem) {
                    PreferenceUtils.onEvent(context, "click_reply_report");
                    ReportLauncher.openForDiscuss(context, discuss);
                    StatisticsReporter.onEvent("评论更多菜单", "点击选项", new StatisticsParams(null, null,
                            "举报", statsParams != null ? statsParams.from : pageFrom));
                }
            });

            // Only one menu is shown at a time, since the previous one is closed before the new
            // one is built.
            if (commentMenu != null && commentMenu.isShowing()) {
                commentMenu.dismiss();
            }
            // Column count is min(3, items), which is 2 here.
            commentMenu = new ChatMenuPopup(context, menuData, Math.min(3, menuData.size()));
            commentMenu.show(view, (int) touchY);
            // On dismiss this reports the stay time from menuOpenTime when statsParams is set, and
            // always puts back the item's original background color.
            commentMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (statsParams != null) {
                        long time = System.currentTimeMillis();
                        String stayTime = StatisticsReporter.getDuration(menuOpenTime, time);
                        StatisticsReporter.onPageEvent("评论更多菜单", "退出页面",
                                new StatisticsParams(statsParams.from, stayTime, null, null, null));
                    }
                    // bg is the color the item view had before the press, as passed in by the
                    // comment view.
                    itemView.setBackgroundColor(bg);
                }
            });
            // menuOpenTime is recorded after show, so the stay time measures from the moment the
            // menu is visible.
            if (statsParams != null) {
                menuOpenTime = System.currentTimeMillis();
                StatisticsReporter.onPageEvent("评论更多菜单", "进入页面",
                        new StatisticsParams(statsParams.from, null, null, null, null));
            }
            PreferenceUtils.onEvent(context, "page_reply_menu_pv");
        }
    };

    /**
     * Passed to views and vote animations; null until setSupportOpposeParam is called.
     */
    private SupportOpposeParam supportOpposeParam;

    /**
     * When set, it takes every reply click before the reply listener; see onReplyClick.
     */
    private ReplyInterceptor replyInterceptor;

    /**
     * Statistics source; null disables most click and menu reports.
     */
    private StatisticsParams statsParams;

    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Uses the listener chosen at construction; nothing happens if it is null.
     */
    public void reply(DiscussBean parent, DiscussBean child) {
        dispatchReply(parent, child, replyListener);
    }

    /**
     * Forwards a reply request with this adapter as the source. A null listener is ignored.
     */
    public void dispatchReply(DiscussBean parent, DiscussBean child, DiscussReplyListener replyListener) {
        if (replyListener != null) {
            replyListener.onReply(this, parent, child);
        }
    }

    /**
     * True from onPreExecute to onPostExecute of LoadMoreDiscussTask.
     */
    private boolean loadingMore = false;

    private DetailParam detailParam;

    private BlacklistDao discussDao;

    /**
     * Applies vote changes broadcast by any adapter, including this one, to the matching bean in
     * each list and refreshes its item view. Only the first match in each list is updated.
     */
    private BroadcastReceiver supportOpposeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("item_id");
            String up = intent.getStringExtra("item_support");
            String down = intent.getStringExtra("item_oppose");
            boolean isSupport = intent.getBooleanExtra("isSupport", false);
            boolean isOppose = intent.getBooleanExtra("isOppose", false);
            // Broadcasts with no item id are ignored.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // The hot and newest lists can hold the same comment, so both are searched.
            if (detailData != null) {
                if (detailData.getDiscussBeans() != null) {
                    for (DiscussBean bean : detailData.getDiscussBeans()) {
                        if (id.equals(bean.id)) {
                            bean.hasUp = isSupport;
                            bean.hasDown = isOppose;
                            bean.up = up;
                            bean.down = down;
                            supportOpposeHelper.notifyItemForData(getRecyclerView(), DetailRecyAdapter.this, bean);
                            break;
                        }
                    }
                }
                if (detailData.getHotDiscussBeans() != null) {
                    for (DiscussBean bean : detailData.getHotDiscussBeans()) {
                        if (id.equals(bean.id)) {
                            bean.hasUp = isSupport;
                            bean.hasDown = isOppose;
                            bean.up = up;
                            bean.down = down;
                            supportOpposeHelper.notifyItemForData(getRecyclerView(), DetailRecyAdapter.this, bean);
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Toggles a support or oppose vote. The button is flipped and disabled at once, and the
     * request runs in the background; the result then updates the bean, the saved id lists and the
     * other adapters.
     */
    public void voteDiscuss(final View button, final DiscussBean discussBean, final boolean support) {
        if (button != null) {
            button.setEnabled(false);
        }
        // Cancelling an unfinished earlier vote runs its onCancelled, which re-enables its button
        // and restores that button's checked state.
        if (voteTask != null && voteTask.getStatus() != AsyncTask.Status.FINISHED) {
            voteTask.cancel(true);
        }

        // A vote already cast is reverted. For example, with hasUp true a support click sends
        // revertVote and shows the button unchecked.
        boolean checked = support ? discussBean.hasUp : discussBean.hasDown;
        setCheckedState(button, !checked);
        final boolean unvote = checked;

        // The animation plays only when casting a new vote, never on revert, and needs a comment
        // id.
        if (!TextUtils.isEmpty(discussBean.id)) {
            if (support) {
                if (!unvote) {
                    SupportOpposeIconCache.getInstance().showUpAnimation(button, supportOpposeParam);
                }
            } else {
                if (!unvote) {
                    SupportOpposeIconCache.getInstance().showDownAnimation(button, supportOpposeParam);
                }
            }
        }

        // unvote, support and the bean are captured here, so later clicks cannot change this
        // request.
        voteTask = new AsyncTask<Void, Void, String>() {
            @Override
            public void onCancelled() {
                if (button != null) {
                    button.setEnabled(true);
                }
                setCheckedState(button, unvote);
            }

            @Override
            public String doInBackground(Void... params) {
                // Runs off the main thread and returns the raw response body, or null.
                return unvote ? voteApi.revertVote(discussBean.id, support) : voteApi.vote(discussBean.id, support);
            }

            // Re-enables the button first. A null body returns straight away, with the button
            // still showing the new state.
            @Override
            public void onPostExecute(String s) {
                if (button != null) {
                    button.setEnabled(true);
                }
                if (s == null) {
                    return;
                }
                try {
                    // cid, status and info must be present; a missing one throws and the catch
                    // puts the button back. up and down default to "0".
                    JSONObject json = new JSONObject(s);
                    String cid = json.getString("cid");
                    String status = json.getString("status");
                    String down = json.has("down") ? json.getString("down") : "0";
                    String up = json.has("up") ? json.getString("up") : "0";
                    String info = json.getString("info");
                    ToastUtils.show(hostActivity, info);

                    // The intent starts with the bean's current values, and only the changed side
                    // is overwritten below.
                    Intent intent = new Intent(SUPPORT_OPPOSE_CHANGE_ACTION);
                    intent.putExtra("item_id", discussBean.id);
                    intent.putExtra("item_support", discussBean.up);
                    intent.putExtra("item_oppose", discussBean.down);
                    intent.putExtra("isSupport", discussBean.hasUp);
                    intent.putExtra("isOppose", discussBean.hasDown);

                    // On status "1" the bean takes the server count, the id list is updated
                    // without duplicates and saved, and the change is broadcast.
                    if ("1".equals(status)) {
                        if (support) {
                            discussBean.hasUp = !unvote;
                            discussBean.up = up;
                            intent.putExtra("item_support", discussBean.up);
                            intent.putExtra("isSupport", discussBean.hasUp);

                            if (unvote) {
                                if (supportedIds.contains(discussBean.id)) {
                                    supportedIds.remove(discussBean.id);
                                }
                            } else {
                                if (!supportedIds.contains(discussBean.id)) {
                                    supportedIds.add(discussBean.id);
                                }
                            }
                            userDataStore.writeSupportIds(prefs, supportedIds);
                        } else {
                            discussBean.hasDown = !unvote;
                            discussBean.down = down;
                            intent.putExtra("item_oppose", discussBean.down);
                            intent.putExtra("isOppose", discussBean.hasDown);

                            if (unvote) {
                                if (opposedIds.contains(discussBean.id)) {
                                    opposedIds.remove(discussBean.id);
                                }
                            } else {
                                if (!opposedIds.contains(discussBean.id)) {
                                    opposedIds.add(discussBean.id);
                                }
                            }
                            userDataStore.writeOpposeIds(prefs, opposedIds);
                        }
                        broadcastManager.sendBroadcast(intent);
                    } else if ("0".equals(status)) {
                        // On status "0" only the flag changes; no count update, saving or
                        // broadcast happens.
                        if (support) {
                            discussBean.hasUp = !unvote;
                        } else {
                            discussBean.hasDown = !unvote;
                        }
                    }
                    // Redraws the button from the bean, whatever the status.
                    supportOpposeHelper.updateSupportOpposeView(support, discussBean, button);
                } catch (Exception e) {
                    // Any parse failure returns the button to the state it had before the click.
                    e.printStackTrace();
                    setCheckedState(button, unvote);
                }
            }
        }.execute();
    }

    /**
     * Only a SupportOpposeCheckTextView is changed; any other view, or null, is left as it is.
     */
    private void setCheckedState(View button, boolean markChecked) {
        if (button instanceof SupportOpposeCheckTextView) {
            ((SupportOpposeCheckTextView) button).setChecked(markChecked);
            button.setSelected(markChecked);
        }
    }

    /**
     * What isEmpty reports when no section has items.
     */
    private boolean emptyFlag = true;

    /**
     * Lets the caller decide whether an adapter with no comments counts as empty.
     */
    public void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    /**
     * Merges incoming data into the adapter's own DetailData. A refresh clears the newest lists
     * and adopts new paging info; otherwise new comments are appended. Hot comments are replaced
     * whenever new ones arrive.
     */
    @Override
    public void notifyDataChanged(final DetailData data, boolean isRefresh) {
        // Passing the adapter's own data object back does nothing.
        if (detailData == data) {
            return;
        }
        // References to the live lists, so clearing and adding below change what the sections
        // show.
        List<DiscussBean> hotDiscussBeans = detailData.getHotDiscussBeans();
        List<DiscussBean> discussBeans = detailData.getDiscuss().getList();
        Discuss newReply = data.getDiscuss();

        List<DiscussBean> newHot = data.getHotDiscussBeans();
        // Applies saved votes before the beans are shown, so the buttons start out checked.
        markVoted(newHot);

        List<DiscussBean> newList = null;
        Discuss.Info info = null;
        if (newReply != null) {
            newList = newReply.getList();
            info = newReply.getInfo();
            markVoted(newList);
        }
        // A refresh or a fresh discuss page resets the local count and paging, so load-more starts
        // over from the new info and key.
        if (isRefresh || data.isDiscussBeanFresh()) {
            localDiscussCount = 0;
            if (data.getDetailObject() != null) {
                detailData.setDetailObject(data.getDetailObject());
            }
            discussBeans.clear();
            allDiscussBeans.clear();
            // Paging info comes from data.info, while the Discuss info set below comes from the
            // Discuss object.
            this.discussInfo = data.info;
            this.discussKey = data.discussKey;
        }
        // A null hot list keeps the old hot comments.
        if (newHot != null) {
            hotDiscussBeans.clear();
            hotDiscussBeans.addAll(newHot);
        }

        // Appended to both lists, so allDiscussBeans stays the unfiltered copy of what was loaded.
        if (newList != null) {
            discussBeans.addAll(newList);
            allDiscussBeans.addAll(newList);
            detailData.getDiscuss().setInfo(info);
        }
        // The room filter is applied to the visible list only.
        if (!TextUtils.isEmpty(roomId)) {
            for (Iterator<DiscussBean> iterator = discussBeans.iterator(); iterator.hasNext(); ) {
                DiscussBean discussBean = iterator.next();
                if (!TextUtils.isEmpty(roomId) && !roomId.equals(discussBean.room)) {
                    iterator.remove();
                }
            }
        }
        // Ratings and statistics are refreshed after the views are updated.
        notifyDataSetChanged();
        updateRatings(newHot, newList);
        if (staticsHelper != null) {
            staticsHelper.refresh();
        }
    }

    /**
     * Asks for player ratings for the new beans, but only when there is a detail param, at least
     * one bean and a match id.
     */
    private void updateRatings(List<DiscussBean> hotDiscussBeans, List<DiscussBean> newDiscussBeans) {
        if (detailParam == null) {
            return;
        }
        List<DiscussBean> allBeans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hotDiscussBeans)) {
            allBeans.addAll(hotDiscussBeans);
        }
        if (!CollectionUtils.isEmpty(newDiscussBeans)) {
            allBeans.addAll(newDiscussBeans);
        }
        if (CollectionUtils.isEmpty(allBeans)) {
            return;
        }
        if (TextUtils.isEmpty(detailParam.getMatchId())) {
            return;
        }
        // Created once with the first match id and reused for later updates.
        if (playerRatingHelper == null) {
            playerRatingHelper = new DiscussPlayerRatingHelper(detailParam.getMatchId());
        }
        playerRatingHelper.refreshRatings(this, null, allBeans, false);
    }

    /**
     * Blocking HTTP GET for one page of newest comments, parsed with Gson; it must run off the
     * main thread. The URL page number is pageno + 1, and the current time is added so each URL
     * differs.
     */
    private List<DiscussBean> fetchDiscussPage(int pageno) throws Exception {
        // discussKey must have been set by a refresh; otherwise the key part of the URL is null.
        String url = "http://cache.comments.example/json/" + discussKey + "_" + (pageno + 1) + ".htm?abcd=" + System.currentTimeMillis();

        String result = HttpUtils.get(url);

        Type listType = new TypeToken<List<DiscussBean>>() {
        }.getType();
        // A body Gson cannot parse throws, and LoadMoreDiscussTask turns that into a null result.
        List<DiscussBean> dataList = gson.fromJson(result, listType);
        return dataList;
    }

    /**
     * True while fewer than pageCount extra pages are loaded. For example 45 comments with 20 per
     * page and curPage 1 gives 2 > 1, which is true.
     */
    public boolean hasMorePages(int rootNum, int pageSize, int curPage) {
        return pageCount(rootNum, pageSize) > curPage;
    }

    /**
     * Only stores the filter; filterDiscussByRoom must be called to apply it.
     */
    public void setRoomFilter(String headerText, String roomId) {
        this.headerText = headerText;
        this.roomId = roomId;
    }

    /**
     * Scrolls so the target comment sits below the header height from zb_list_item_head_height.
     * mvcHelper must not be null here.
     */
    public void scrollToRoom(String did, List<DiscussRoom> rooms, int offset) {
        ViewGroup viewGroup = (RecyclerView) mvcHelper.getContentView();
        if (viewGroup == null) {
            return;
        }
        Context context = viewGroup.getContext();
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        // Without resources the padding falls back to 0.
        int offsetPadding = resources != null ? (int) resources.getDimension(R.dimen.zb_list_item_head_height) : 0;
        scrollToDiscuss(did, rooms, offset, offsetPadding);
    }

    /**
     * Finds comment did in allDiscussBeans, including nested replies, and scrolls to it, switching
     * to its room and marking it for highlight. If the comment is missing, it scrolls to the start
     * of the newest comments and shows a deleted notice.
     */
    public void scrollToDiscuss(String did, List<DiscussRoom> rooms, int offset, int offsetPadding) {
        // Counts, per room, the comments after the target, starting at 0 for each known room.
        Map<String, Integer> roomCountMap = new HashMap();
        if (rooms != null) {
            for (DiscussRoom discussRoom : rooms) {
                roomCountMap.put(orEmptyText(discussRoom.id), 0);
            }
        }

        String targetRoomId = null;
        boolean reset = true;

        // Walks from the newest end backwards, so each room's count is the number of its comments
        // below the target. Every bean must have a non-null id.
        for (int i = allDiscussBeans.size() - 1; i >= 0; i--) {
            DiscussBean discussBean = allDiscussBeans.get(i);
            // A match on a nested reply stores its id through containsChild; the parent id is
            // stored next.
            if (discussBean.id.equals(did) || containsChild(discussBean.children, did, childPosition)) {
                targetRoomId = discussBean.room;
                reset = false;
                // 当被回复高亮显示
                highlightPending = true;
                // bindDiscussItem compares items with this id.
                childPosition.setParentDiscussId(discussBean.id);
                break;
            } else {
                String room = orEmptyText(discussBean.room);
                Integer count = roomCountMap.get(room);
                roomCountMap.put(room, count != null ? (count + 1) : 1);
            }
        }

        // The filter changes to the target's room, so the visible list matches the per-room count
        // used for the position.
        if (!TextUtils.isEmpty(targetRoomId) && rooms != null && rooms.size() > 0) {
            for (DiscussRoom room : rooms) {
                if (room.id.equals(targetRoomId)) {
                    setRoomFilter(room.name + " ▼", room.id);
                    filterDiscussByRoom();
                    break;
                }
            }
            // Position is items minus the comments below, minus one, plus offset, minus footers,
            // and never below 0. For example 40 items, 5 below, offset 0 and 1 footer give 33.
            Integer roomCount = roomCountMap.get(targetRoomId);
            int count = roomCount != null ? roomCount : 0;
            scrollToPosition2(Math.max(getItemCount() - count - 1 + offset - getFootSize(), 0), offsetPadding);
        } else {
            int count;
            // With no room filter, the count covers every comment scanned; otherwise it is the
            // current room's count only.
            if (TextUtils.isEmpty(roomId)) {
                count = 0;
                for (String room : roomCountMap.keySet()) {
                    Integer integer = roomCountMap.get(room);
                    count += integer != null ? integer : 0;
                }
            } else {
                Integer roomCount = roomCountMap.get(roomId);
                count = roomCount != null ? roomCount : 0;
            }
            scrollToPosition2(Math.max(getItemCount() - count - 1 + offset - getFootSize(), 0), offsetPadding);
            // A found target with no room list also takes this branch, but reset is false, so no
            // notice is shown.
            if (reset) {
                ToastUtils.show(hostActivity, "评论已被删除");
            }
        }
    }

    /**
     * Depth-first search through reply trees. It records the matching child id in childPosition
     * and stops at the first match; child ids must not be null.
     */
    private static boolean containsChild(List<DiscussBean> childList, String did, DiscussChildPositionBean childPosition) {
        if (childList != null && childList.size() > 0) {
            for (DiscussBean discussBean : childList) {
                if (discussBean.id.equals(did)) {
                    childPosition.setChildDiscussId(discussBean.id);
                    return true;
                } else {
                    if (containsChild(discussBean.children, did, childPosition)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only sets flags to true from the saved id lists and never clears them. The lists must
     * already be loaded, as the constructor does.
     */
    public void markVoted(List<DiscussBean> beans) {
        if (beans != null) {
            for (DiscussBean bean : beans) {
                if (supportedIds.contains(bean.id)) {
                    bean.hasUp = true;
                }
                if (opposedIds.contains(bean.id)) {
                    bean.hasDown = true;
                }
            }
        }
    }

    private String filename;

    /**
     * Set after construction by the six-argument constructor; isDisableStep reads it.
     */
    public void setDisableStepChecker(DisableStepChecker disableStepChecker) {
        this.disableStepChecker = disableStepChecker;
    }

    /**
     * Passing null goes back to the listener and detail-screen handling.
     */
    public void setReplyInterceptor(ReplyInterceptor replyInterceptor) {
        this.replyInterceptor = replyInterceptor;
    }

    /**
     * Takes reply clicks ahead of the reply listener.
     */
    public interface ReplyInterceptor {
        void onReply(DiscussBean parent, DiscussBean child);
    }

    /**
     * Tells whether steps are disabled; the answer goes to comment views and the detail screen.
     */
    public interface DisableStepChecker {
        boolean isDisableStep();
    }

    /**
     * Adds the detail fields to params; null params or a missing detail param do nothing.
     */
    public void applyDiscussParams(StatisticsParams params) {
        if (params == null) return;
        if (detailParam != null) {
            EntityFieldResolver.addDiscussParams(params, detailParam);
        }
    }

    /**
     * Adds nothing in this class; onOpposeClick calls it before reporting.
     */
    public void addOpposeParams(StatisticsParams params) {

    }

    /**
     * Adds nothing in this class; onSupportClick calls it before reporting.
     */
    public void addSupportParams(StatisticsParams params) {

    }

    /**
     * False here, so vote statistics always carry the hot or newest type.
     */
    public boolean isFromNewsDetail() {
        return false;
    }

    /**
     * Used when binding items and playing vote animations.
     */
    public void setSupportOpposeParam(SupportOpposeParam param) {
        this.supportOpposeParam = param;
    }

    /**
     * Same as setupStatisticsWithNews with no news adapter in front of the comments.
     */
    public void setupStatistics(RecyclerView recyclerView, RecycleAdvSectionAdapter adapter, String from, String staticsId, String type, String extra) {
        setupStatisticsWithNews(recyclerView, adapter,null, from, staticsId, type, extra);
    }

    /**
     * Creates the exposure helper for comment items. The provider reports the comment positions
     * whose top is above the bottom 55dp of the screen, shifted past any news items listed first.
     */
    public void setupStatisticsWithNews(
            RecyclerView recyclerView,
            final RecycleAdvSectionAdapter adapter,
            final NewsNativeDetailAdapter newsAdapter,
            String from,
            String staticsId,
            String type,
            String extra) {
        if (recyclerView == null) {
            return;
        }
        // The list must use a LinearLayoutManager; the cast fails otherwise.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // For example 55dp at density 3 is 165 px, so on a 2000 px screen items whose top is below
        // 1835 are left out.
        final int point = ScreenUtils2.dpToPx(recyclerView.getContext(), 55);
        final int screenHeight = ScreenUtils2.getScreenHeight();

        // The helper is created before setFilename2, so the current filename reaches it.
        staticsHelper = new RecyclerViewStaticsHelper(recyclerView, "", from, REPLY_SECTION_NAME);
        staticsHelper.setStaticsId(staticsId);
        staticsHelper.setType(type);
        staticsHelper.setExtra(extra);

        setFilename2(filename);
        // Called by the helper whenever it checks exposure; it works from the positions currently
        // on screen.
        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                List<RecyclerViewStaticsHelper.ExposureItem> items = new ArrayList<>();
                if (linearLayoutManager != null && staticsHelper != null) {
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int last = lastPosition;
                    // The news items come first, so subtracting their count turns raw positions
                    // into comment positions.
                    if (newsAdapter != null) {
                        first = first - newsAdapter.getItemCount();
                        last = lastPosition - newsAdapter.getItemCount();
                        // No comment is visible yet when the last visible position is still inside
                        // the news items.
                        if (last < 0) {
                            return items;
                        }
                        // A first position inside the news items is clamped to the first comment.
                        first = first < 0 ? 0 : first;
                    }
                    int[] location = new int[2];
                    // Drop trailing items whose top lies in the bottom 55dp of the screen
                    while (last >= first) {
                        // Views are looked up by raw adapter position, while last tracks the
                        // matching comment index, so both move down together.
                        View view = linearLayoutManager.findViewByPosition(lastPosition);
                        if (view == null) {
                            return items;
                        }
                        view.getLocationOnScreen(location);
                        int value = location[1];
                        if (value <= screenHeight - point) {
                            break;
                        }
                        last--;
                        lastPosition--;
                    }
                    // Collects items from the comment range first to last, through the ad adapter
                    // and this one.
                    items = staticsHelper.collectItems(first, last, adapter, DetailRecyAdapter.this);
                }
                return items;
            }
        });
    }

    /**
     * Adds nothing in this class; shareDiscuss calls it before sending.
     */
    public void addRequestParams(Map<String, String> params, String discussId) {

    }

    /**
     * Layout for each section header that shows getSectionTitle.
     */
    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_head_comment_type;
    }

    /**
     * Page name used for the statistics this adapter reports.
     */
    public String getPagerName() {
        return "评论列表页";
    }

    /**
     * Endpoint that shareDiscuss posts to for a comment screenshot.
     */
    public String getShareUrl() {
        return "http://api.comments.example/application/share/index.php?_url=/comment_shot";
    }

    /**
     * Section name the exposure helper reports comment items under.
     */
    private static final String REPLY_SECTION_NAME = "评论曝光";
}
