package com.valrilio.az.ui.contollers.detail.chat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataSource;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.ChatRoomCountLoader;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.az.utils.http.HttpFetcher;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ChatRoomFragmentNew extends ChatRoomFragment {

    /**
     * Static, so it is shared by every instance of this fragment.
     */
    private static final List<String> pendingIds = new LinkedList<>();
    ChatRoomAdapter1 adapter;

    private RecyclerView recyclerView;

    private PullToRefreshRecylerview refreshView;
    private EpLiveAddExpertWechatView wechatView;
    /**
     * Runnables posted here always run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EpLiveInfoEntity liveInfo;
    private final List<String> hiddenIds = new ArrayList<>();

    private ChatNoticeManager adapterHelper;

    private DiscussDataSource dataSource;
    private AsyncTask<?, ?, ?> asyncTaskFirst;

    private View contentView2;
    private ChatGrassLoader dataHelper;

    private long lastUpdateTime;
    private ChatRoomBatchScheduler discussState = new ChatRoomBatchScheduler();
    ChatLoadingView cardHelper = new ChatLoadingView();

    boolean firstLoad = true;

    public class ChatRoomHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView timeView;
        ScaleHtmlView contentView;
        LinearVerticalLayout<?> imageGrid;
        RatioImageView opImage;
        LinearLayout commentLayout;

        ChatRoomHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.html_value);
            imageGrid = itemView.findViewById(R.id.img_gridView);
            opImage = itemView.findViewById(R.id.iv_op_img);
            commentLayout = itemView.findViewById(R.id.ll_comment);
        }
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder{

        private final TextView noticeText;
        private final View avatarView;

        NoticeHolder(@NonNull View itemView) {
            super(itemView);
            noticeText = itemView.findViewById(R.id.tv_notice);
            avatarView = itemView.findViewById(R.id.iv_user_pic);
        }
    }

    public class ChatRoomAdapter1 extends ChatRoomAdapter {

        /**
         * The synchronized wrapper guards single calls only. Iterating over the list still needs a
         * lock on the list itself.
         */
        private final List<DiscussBean> pendingDiscuss = Collections.synchronizedList(new ArrayList<DiscussBean>());

        private final List<DiscussBean> discussList = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private String highlightId = "";
        private DiscussItemListener itemListener;


        public abstract class ViewRunnable implements Runnable {
            protected View view;
            protected int  position;

            /**
             * Holds the view and the position it was bound to.
             */
            ViewRunnable(View view, int position) {
                this.view = view;
                this.position = position;
            }
        }

        public void bindNotice(@NonNull RecyclerView.ViewHolder holder, int i) {
            final NoticeHolder viewHolder = (NoticeHolder) holder;
            final DiscussBean discussBean = discussList.get(i);

            if (discussBean != null){
                viewHolder.noticeText.setText(Html.fromHtml(discussBean.getDiscussContent()));
            }

            // The avatar is hidden whenever the batch scheduler is enabled.
            boolean enabled = discussState.isEnabled();
            viewHolder.avatarView.setVisibility(enabled? View.GONE: View.VISIBLE);
        }

        @Override
        public void bindDiscuss(final View tvExpertLabel, TextView expertWechat, DiscussBean chat) {
            final ExpertNoticeInfo enterNotice = chat != null? chat.enter_notice: null;
            if (enterNotice != null){
                String bgColor;
                String txtColor;

                // The saved theme mode decides whether the night colors or the day colors are
                // used.
                boolean nightModeSaved = AppThemeModeManager.getInstance().isNightModeSaved();
                if (nightModeSaved){
                    bgColor = enterNotice.getBg_color_night();
                    txtColor = enterNotice.getColor_night();
                } else {
                    bgColor = enterNotice.getBg_color();
                    txtColor = enterNotice.getColor();
                }

                // A color that cannot be parsed is logged and skipped, so the text and the click
                // handler are still set.
                try {
                    expertWechat.setTextColor(Color.parseColor(txtColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor(bgColor))
                            .setCornersRadius(DisplayUtils2.dpToPx(App.getContext(), 4))
                            .build();

                    expertWechat.setBackgroundDrawable(drawable);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                expertWechat.setText(enterNotice.getText());
                expertWechat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tries to open the link as an in-app page first, and falls back to the
                        // web view. An empty URL makes the click do nothing.
                        if (!TextUtils.isEmpty(enterNotice.getText_url())) {
                            if (!WebToAppPage.openLocalPage(getActivity(), enterNotice.getText_url())) {
                                WebActivity.open(getActivity(), enterNotice.getText_url());
                            }
                        }
                    }
                });
            }
        }


        private boolean isOwnMessage(DiscussBean discussBeanInList) {
            if (discussBeanInList == null)
                return false;
            String loginName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
            String loginId = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            // A match on either the user id or the user name counts as the viewer's own message.
            if( TextUtils.equals(discussBeanInList.m_uid, loginId)
                    || TextUtils.equals(discussBeanInList.username, loginName)){
                return true;
            }
            else{
                return false;
            }
        }

        @Override
        public List<DiscussBean> getDiscussBeans() {
            return discussList;
        }


        final ChatRoomFragmentNew getOuterFragment() {
            return ChatRoomFragmentNew.this;
        }
    }

    public class DiscussDataSource implements IDataSource<DetailData> {

        private final com.valrilio.az.biz.net.discuss.cache.DiscussApi discuss;
        private final int pageSize;
        private final Gson gson;
        private DiscussPositionBean position;
        private com.valrilio.az.biz.db.dao.BlacklistDao discussDao;
        /**
         * Volatile because setRoomUrl and the background page loads may run on different threads.
         */
        private volatile String roomUrl;
        private int currentPage = -1;
        public String jsonBaseUrl;
        private Discuss.Info discussInfo;
        private boolean loaded = false;
        private ChatRoomCountLoader detailLoader;

        /**
         * A bean is removed when any one of these filters returns true. The first match ends the
         * check.
         */
        DiscussFilter[] filters = new DiscussFilter[]{
                new DiscussFilter() {

                    @Override
                    public boolean accept(DiscussBean discussBean) {
                        if (discussDao != null) {
                            List<String> blacklist = discussDao.getLabels();
                            if (discussDao.isBlocked(blacklist, discussBean.m_uid) || discussDao.isBlocked(blacklist, discussBean.relation_uids) || discussBean.isBanFilter()) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                },

                new DiscussFilter() {

                    @Override
                    public boolean accept(DiscussBean discussBean) {
                        return TextUtils.equals("5", ImageOpener.parseType(discussBean.img_op));
                    }
                },

                new DiscussFilter() {
                    @Override
                    public boolean accept(DiscussBean discussBean) {
                        return !isVisibleBean(discussBean);
                    }
                }
        };

        public DiscussDataSource(Context context, String roomUrl, DiscussPositionBean position) {
            Comment comment = ConfigManager.getConfig().getComment();
            ChatRoom chatRoom= ConfigManager.getConfig().chatroom;

            if (!TextUtils.isEmpty(roomUrl)) {
                // Dashes become path separators for the JSON URLs. An empty value leaves the field
                // null.
                this.roomUrl = roomUrl.replaceAll("-", "/");
            }
            this.pageSize = comment.section_num;
            jsonBaseUrl = chatRoom.domain + "/json/";

            gson = new Gson();
            if (context != null) {
                discussDao = new com.valrilio.az.biz.db.dao.BlacklistDao(context);
            }
            // This cache and the count loader receive the roomUrl argument with its dashes
            // unchanged.
            discuss = new com.valrilio.az.biz.net.discuss.cache.DiscussApi(roomUrl);

            this.position = position;
            detailLoader = new ChatRoomCountLoader(roomUrl);
        }

        /**
         * Its result is passed to the loaders as showCache. Without an adapter it returns true.
         */
        private boolean isListEmpty() {
            if(ChatRoomFragmentNew.this.adapter != null){
                return ChatRoomFragmentNew.this.adapter.canLoadMore();
            }
            return true;
        }

        public boolean canLoadPrev(){
            // -1 means nothing is loaded yet, and 0 means the oldest page is already shown. Any
            // larger value leaves older pages to fetch.
            return currentPage == -1 || currentPage > 0;
        }

        private Discuss.Info fetchInfo() throws Exception{
            return detailLoader.loadInfo();
        }

        public void setRoomUrl(String roomUrl) {
            if (!TextUtils.isEmpty(roomUrl)) {
                this.roomUrl = roomUrl.replaceAll("-", "/");
            }
        }

        /**
         * first page is newest page
         */
        public DetailData loadFirstPage(boolean showCache) throws Exception {
            // Reset first so that a failed load leaves canLoadPrev() in its "not loaded yet"
            // state.
            currentPage = -1;
            try {
                discussInfo = fetchInfo();

                // get pageno by server
                discussInfo.pageno = pageIndexOf(discussInfo.root_num);
                // Set before the position override below, so max_pageno always stays at the newest
                // page.
                discussInfo.max_pageno = discussInfo.pageno;

                // get pageno by dicussion position
                if (position != null) {
                    try {
                        int floor = Integer.parseInt(position.getFloor());
                        discussInfo.pageno = pageIndexOf(floor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NetworkExeption e) {
                e.printStackTrace();
                // no data, return empty disscuss
                if (e.getHttpCode() == 404) {
                    // A 404 means the room has no data yet. Page 0 is returned with an empty list,
                    // so canLoadPrev() reports no older pages.
                    Discuss discuss = new Discuss();
                    discuss.setInfo(new Discuss.Info(0, 0, null, 0, 0, 0));
                    currentPage = 0;
                    loaded = true;
                    position = null;
                    notifyInfo(discussInfo);
                    return new DetailData(null, new ArrayList<>(), discuss, null, true);
                }
            }

            notifyInfo(discussInfo);

            Discuss mostResponsiveKnightContent = null;
            if (!TextUtils.isEmpty(roomUrl)) {
                try {
                    // When no cache is requested or the room shows as closed, only the counts are
                    // returned and the page is not fetched.
                    if (!showCache || shouldShowCloseRoom()) {
                        mostResponsiveKnightContent = new Discuss(
                                new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num,
                                        currentPage, discussInfo.hot_num, discussInfo.gonggao_code),
                                new ArrayList<DiscussBean>());
                    } else {
                        mostResponsiveKnightContent = fetchPageDiscuss(discussInfo.pageno);
                    }
                    currentPage = discussInfo.pageno;
                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    // A missing page is treated as empty. Any other HTTP failure is passed on to
                    // the caller.
                    if (e.getHttpCode() == 404) {
                        mostResponsiveKnightContent = new Discuss(
                                new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num,
                                        currentPage, discussInfo.hot_num, discussInfo.gonggao_code),
                                new ArrayList<DiscussBean>(0));
                        currentPage = discussInfo.pageno;
                    } else {
                        throw e;
                    }
                }
            }
            loaded = true;
            // The requested position applies to one load only. Clearing it keeps later refreshes
            // from jumping back to that floor.
            position = null;

            return new DetailData(null, null, mostResponsiveKnightContent, null, true, discussInfo, roomUrl);
        }


        public String getRoomUrl() {
            return roomUrl;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * The first call clears the cache and loads the newest page. Later calls step one page
         * back through loadCached. The hasMore/loadMore pair is not used for paging.
         */
        @Override
        public DetailData refresh() throws Exception {
            boolean showCache = isListEmpty();

            DetailData detailData;
            if(!isLoaded()) {
                if(discuss != null)
                    discuss.clear();
                detailData = loadFirstPage(showCache);
                if(discuss != null)
                    discuss.save(detailData, currentPage, true);
            } else {
                detailData = loadCached(showCache);
                if(discuss != null)
                    discuss.save(detailData, currentPage, false);
            }

            try {
                List<DiscussBean> beans = detailData.getDiscussBeans();
                // Reversed before trimming, because trimToPosition counts from the end of the
                // list. Failures here are caught so the data is still returned.
                Collections.reverse(beans);
                trimToPosition(beans);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DetailData data = detailData;
            int loadNum = getLoadNum();
            // Grass loading starts only when no further page is needed: either enough beans came
            // back, or no older page exists.
            boolean needLoad = data != null && ListUtils.count(data.getDiscussBeans()) < loadNum && dataSource.canLoadPrev();
            if(!needLoad) {
                dataHelper.loadGrass(discussInfo, roomUrl, isLiveMode());
            }
            return data;
        }

        /**
         * Passing false makes the next refresh start over from the newest page.
         */
        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            currentPage = -1;
        }

        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }

        /**
         * Maps a 1-based floor or count to a 0-based page, clamped at 0. With pageSize 20: 1 and
         * 20 give page 0, 21 gives 1, and 0 gives 0 because integer division truncates toward
         * zero. pageSize must not be 0, or the division throws.
         */
        private int pageIndexOf(final int index) {
            return Math.max((index - 1) / pageSize, 0);
        }

        /**
         * Trims a list that has already been reversed so that the visible count reaches exactly
         * getLoadNum(). Only beans whose room equals the current room name count toward the total,
         * but other beans inside the kept range stay in the list.
         */
        private void trimToPosition(List<DiscussBean> discussBeans) {
            String room = getRoomName();
            if(discussBeans == null || TextUtils.isEmpty(room)) {
                return;
            }

            int loadNum = getLoadNum();
            if(shouldLoadMore() && loadNum > 0) {
                // 当前页已加载数
                int currentNum = 0;
                if(adapter != null) {
                    currentNum = adapter.countVisibleDiscuss();
                }
                int size = currentNum;
                if(currentNum < loadNum) {
                    int index = -1;
                    // Walks backwards from the end of the list. Example: loadNum 10, 7 already
                    // visible, five beans from this room: the total reaches 10 at i = 2, so beans
                    // 0 and 1 are hidden and beans 2 to 4 are kept. If the total never reaches
                    // loadNum, index stays -1 and nothing is removed.
                    for(int i = discussBeans.size() - 1; i >= 0; --i) {
                        DiscussBean discussBean = discussBeans.get(i);
                        if(discussBean != null && TextUtils.equals(room, discussBean.room)) {
                            size = size + 1;
                        }
                        if(size >= loadNum) {
                            index = i;
                            break;
                        }
                    }

                    if(index >= 0){
                        for(int i = 0; i < index; ++i) {
                            DiscussBean discussBean = discussBeans.get(i);
                            if(discussBean != null) {
                                // Dropped ids are recorded so the beans can be recognised as
                                // hidden later.
                                hiddenIds.add(discussBean.id);
                            }
                        }
                        List<DiscussBean> temp = new ArrayList<>();
                        for(int i = index; i < discussBeans.size(); ++i) {
                            DiscussBean discussBean = discussBeans.get(i);
                            temp.add(discussBean);
                        }
                        discussBeans.clear();
                        discussBeans.addAll(temp);
                    }
                } else { // 当前页已加载数>= 加载数
                    // The visible list is already full, so this page adds nothing.
                    discussBeans.clear();
                }
            }
        }
        private void notifyInfo(Discuss.Info info) {
            if(adapterHelper != null) {
                adapterHelper.updateLockedNum(info);
            }
        }

        public DetailData loadCached(boolean showCache) throws Exception {
            int page = currentPage;
            Discuss mostResponsiveKnightContent = null;
            // next page
            if (page > 0) {
                // Takes the same shortcut as loadFirstPage. The empty result carries currentPage,
                // so the page index does not move.
                if(!showCache || shouldShowCloseRoom()) {
                    mostResponsiveKnightContent = new Discuss(
                            new Discuss.Info(discussInfo.root_num, discussInfo.all_num, discussInfo.all_short_num,
                                    currentPage, discussInfo.hot_num, discussInfo.gonggao_code),
                            new ArrayList<DiscussBean>());
                } else {
                    // Moves to the older page. When page is 0 or -1, the returned DetailData
                    // carries no discussion.
                    mostResponsiveKnightContent = fetchPageDiscuss(page - 1);
                }
                currentPage = mostResponsiveKnightContent.getInfo().pageno;
            }

            return new DetailData(null, null, mostResponsiveKnightContent);
        }


        private Discuss fetchPage(int page, Discuss.Info discuss) throws Exception {
            // The timestamp query makes every request URL unique, so an HTTP cache cannot serve an
            // old page. Example: page 3 requests <domain>/json/<room>_3.htm?abcd=<millis>.
            String url = new StringBuilder(jsonBaseUrl)
                    .append(roomUrl)
                    .append("_")
                    .append(page).append(".htm")
                    .append("?").append("abcd=").append(System.currentTimeMillis())
                    .toString();
            String result = HttpFetcher.get(url);
            Type type = new TypeToken<List<DiscussBean>>() {
            }.getType();
            List<DiscussBean> list = gson.fromJson(result, type);
            removeFiltered(list);
            Discuss mostResponsiveKnightContent = new Discuss(
                    new Discuss.Info(discuss != null ? discuss.root_num : 0, discuss != null ? discuss.all_num : 0,
                            discuss != null ? discuss.all_short_num : null, page, discuss != null ? discuss.hot_num : 0,
                            discuss != null ? discuss.gonggao_code : 0),
                    list);
            return mostResponsiveKnightContent;
        }

        private Discuss fetchPageDiscuss(int page) throws Exception {
            return fetchPage(page, discussInfo);
        }

        /**
         * Drops any bean that at least one filter accepts. Child lists are filtered recursively.
         */
        private void removeFiltered(List<DiscussBean> list) {
            Iterator<DiscussBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                DiscussBean discussBean = iterator.next();
                for (DiscussFilter filter : filters) {
                    if (filter.accept(discussBean)) {
                        iterator.remove();
                        break;
                    }
                }
                removeFiltered(discussBean.children);
            }
        }

        public com.valrilio.az.biz.net.discuss.cache.DiscussApi getDiscussCache() {
            return discuss;
        }
    }

    /**
     * Returning true means the bean is removed from the page.
     */
    public interface DiscussFilter {
        boolean accept(DiscussBean discussBean);
    }
}
