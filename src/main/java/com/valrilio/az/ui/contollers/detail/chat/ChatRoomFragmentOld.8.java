package com.valrilio.az.ui.contollers.detail.chat;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.discuss.chat.DiscussApi;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.ChatRoomCountLoader;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.DiscussExpertCardView;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.detail.view.DiscussWeChatView;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class ChatRoomFragmentOld extends ChatRoomFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChatRoomItemAnimator itemAnimator;
    private EpHintView hintView;
    private ChatNoticeManager headerBinder;
    private ChatGrassLoader discussAssembler;
    Runnable refreshTask;
    private PullToRefreshRecylerview pullRefreshView;
    private RecyclerView recyclerView;
    private View emptyView;
    private ChatRoomDataSource dataSource;
    ChatRoomAdapter1 adapter;
    private boolean loading;
    private Call pendingCall;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> filteredIds = new ArrayList<>();
    LoadingFooter contentHolder = new LoadingFooter();
    boolean autoScroll = true;

    public interface DiscussFilter {
        boolean matches(DiscussBean discussBean);
    }

    public class ChatRoomDataSource implements IDataSource<DetailData> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int sectionNum;
        private BlacklistDao discussDao;
        private DiscussPositionBean position;
        private ChatRoomCountLoader infoLoader;
        /**
         * Volatile so that a key set on one thread is seen by a refresh running on another.
         */
        private volatile String dateKey;
        public String baseUrl;
        private final Gson gson;
        private final DiscussApi discussApi;
        private boolean loaded = false;
        private int pageIndex = -1;
        DiscussFilter[] filters = {new DiscussFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean matches(DiscussBean bean) {
                // PatchProxy lets a loaded patch replace this method. When isSupported is set, the
                // patch result is returned and the body is skipped. The same guard opens every
                // patched method here.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12490,
                        new Class[]{DiscussBean.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // With no context at construction there is no dao, so this filter never removes
                // anything.
                if (discussDao == null) {
                    return false;
                }
                List<String> ids = discussDao.getLabels();
                // Removes items whose author or related users are blocked against the stored
                // labels, or that carry the ban flag.
                return discussDao.isBlocked(ids, bean.m_uid) ||
                        discussDao.isBlocked(ids, bean.relation_uids) ||
                        bean.isBanFilter();
            }
        }, new DiscussFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean matches(DiscussBean bean) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12491,
                        new Class[]{DiscussBean.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Removes items whose parsed img_op type is "5".
                return TextUtils.equals("5", ImageOpener.parseType(bean.img_op));
            }
        }, new DiscussFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean matches(DiscussBean bean) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12492,
                        new Class[]{DiscussBean.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Removes items that shouldShowBean rejects.
                return !shouldShowBean(bean);
            }
        }};
        private Discuss.Info lastInfo;

        public ChatRoomDataSource(Context context, String dateKey, DiscussPositionBean position) {
            Comment value = ConfigManager.getConfig().getComment();
            ChatRoom config = ConfigManager.getConfig().chatroom;
            if (!TextUtils.isEmpty(dateKey)) {
                // Dashes become slashes in the field used for URLs. DiscussApi and
                // ChatRoomCountLoader receive the raw argument. An empty key leaves the field
                // null.
                this.dateKey = dateKey.replaceAll("-", "/");
            }
            // Page size for toPageIndex. A value of 0 would make page conversion throw.
            sectionNum = value.section_num;
            baseUrl = config.domain + "/json/";
            gson = new Gson();
            if (context != null) {
                discussDao = new BlacklistDao(context);
            }
            discussApi = new DiscussApi(dateKey);
            this.position = position;
            infoLoader = new ChatRoomCountLoader(dateKey);
        }

        private boolean isAdapterEmpty() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12481, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // With no adapter yet, pages are fetched.
            return adapter != null ? adapter.canLoadMore() : true;
        }

        private Discuss.Info fetchInfo() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12486, new Class[0], Discuss.Info.class);
            if (proxyResult.isSupported) {
                return (Discuss.Info) proxyResult.result;
            }
            return infoLoader.loadInfo();
        }

        public boolean hasPreviousPage() {
            // -1 means no page has been settled yet, since construction or since setLoaded. Page 0
            // is the oldest, so there is nothing before it.
            return pageIndex == -1 || pageIndex > 0;
        }

        @Override
        public DetailData refresh() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12480, new Class[0], DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            // Despite the name, this is adapter.canLoadMore(). It becomes the fetch flag: when
            // false, pages are not downloaded and empty placeholders stand in for them.
            boolean switchedToFirst = isAdapterEmpty();
            DetailData result;
            // The first refresh, or the first after setLoaded(false), resets the API and loads
            // from the info. Later refreshes step one page back.
            if (!isLoaded()) {
                if (discussApi != null) {
                    discussApi.reset();
                }
                result = loadDetail(switchedToFirst);
                if (discussApi != null) {
                    discussApi.onLoaded(result, pageIndex, true);
                }
            } else {
                result = loadNextPage(switchedToFirst);
                if (discussApi != null) {
                    discussApi.onLoaded(result, pageIndex, false);
                }
            }
            // Reversal must come before trimToRoom, because trimming counts from the end of the
            // list. Any exception here, including from a null result, is only logged, and the
            // result is still returned.
            try {
                List<DiscussBean> beans = result.getDiscussBeans();
                Collections.reverse(beans);
                trimToRoom(beans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int loadNum = getLoadNum();
            // Grass is loaded only when this batch reached the load limit or no earlier page
            // remains. A short batch with earlier pages left skips it. A null result also triggers
            // it.
            boolean loadList = result != null && ListUtils.size(result.getDiscussBeans()) < loadNum && ChatRoomFragmentOld.this.dataSource.hasPreviousPage();
            if (!loadList) {
                discussAssembler.loadGrass(lastInfo, dateKey, isLiveMode());
            }
            return result;
        }

        public String getDateKey() {
            return dateKey;
        }

        public void setDateKey(String key) {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 12478, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty key is ignored, and the previous key stays in use.
            if (!TextUtils.isEmpty(key)) {
                dateKey = key.replaceAll("-", "/");
            }
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            // Resetting pageIndex makes the next refresh start again from the newest page.
            pageIndex = -1;
        }

        public boolean isLoaded() {
            return loaded;
        }

        private int toPageIndex(int index) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12479, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Converts a 1-based floor number to a 0-based page of sectionNum items. With
            // sectionNum 20, floors 1 to 20 give page 0 and floor 21 gives page 1. Java division
            // truncates toward zero, and max clamps anything below 0. A sectionNum of 0 throws
            // ArithmeticException.
            return Math.max((index - 1) / sectionNum, 0);
        }

        public DetailData loadDetail(boolean fetch) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fetch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12483, new Class[]{Boolean.TYPE}, DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            // pageIndex is -1 until a page is settled, so hasPreviousPage stays true meanwhile.
            pageIndex = -1;
            try {
                lastInfo = fetchInfo();
                // The newest page is derived from root_num and recorded as max_pageno. A floor
                // from position then overrides only pageno. If the floor is not a number, loading
                // starts at the newest page.
                lastInfo.pageno = toPageIndex(lastInfo.root_num);
                lastInfo.max_pageno = lastInfo.pageno;
                if (position != null) {
                    try {
                        int index = Integer.parseInt(position.getFloor());
                        lastInfo.pageno = toPageIndex(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NetworkExeption e) {
                e.printStackTrace();
                // A 404 on the info request means an empty room. pageIndex 0 stops further paging,
                // and loaded makes the next refresh page instead of reloading. Other HTTP codes
                // are only logged, and loading continues with whatever lastInfo holds.
                if (e.getHttpCode() == 404) {
                    Discuss emptyDiscuss = new Discuss();
                    emptyDiscuss.setInfo(new Discuss.Info(0, 0, null, 0, 0, 0));
                    pageIndex = 0;
                    loaded = true;
                    position = null;
                    // lastInfo here is still the value from before this call, possibly null. The
                    // empty info is not passed.
                    notifyInfo(lastInfo);
                    return new DetailData(null, new ArrayList<DiscussBean>(), emptyDiscuss, null, true);
                }
            }
            notifyInfo(lastInfo);
            Discuss discuss = null;
            // With no dateKey, discuss stays null, but the source is still marked loaded.
            if (!TextUtils.isEmpty(dateKey)) {
                try {
                    // Without fetch, or when the room rule is closed, an empty page is built whose
                    // page number is the current pageIndex, still -1 at this point.
                    discuss = fetch && !isCloseRoomRule() ? fetchPageAt(lastInfo.pageno) : new Discuss(new Discuss.Info(lastInfo.root_num,
                            lastInfo.all_num, lastInfo.all_short_num, pageIndex, lastInfo.hot_num, lastInfo.gonggao_code), new ArrayList<DiscussBean>());
                    pageIndex = lastInfo.pageno;
                } catch (NetworkExeption re) {
                    re.printStackTrace();
                    // A missing page is treated as an empty page rather than an error. Any other
                    // HTTP failure propagates to the caller.
                    if (re.getHttpCode() == 404) {
                        discuss = new Discuss(new Discuss.Info(lastInfo.root_num, lastInfo.all_num, lastInfo.all_short_num, pageIndex, lastInfo.hot_num, lastInfo.gonggao_code), new ArrayList<DiscussBean>(0));
                        pageIndex = lastInfo.pageno;
                    } else {
                        throw re;
                    }
                }
            }
            this.loaded = true;
            // Clearing position makes the floor jump apply to the first load only.
            position = null;
            return new DetailData(null, null, discuss, null, true, lastInfo, dateKey);
        }

        public DetailData loadNextPage(boolean fetch) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fetch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12485, new Class[]{Boolean.TYPE}, DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            Discuss nextPage = null;
            // Pages are walked from newest down to 0. At 0, or at -1 before loadDetail has run,
            // nothing is loaded and the result holds a null discuss.
            if (pageIndex > 0) {
                if (fetch && !isCloseRoomRule()) {
                    nextPage = fetchPageAt(pageIndex - 1);
                } else {
                    nextPage = new Discuss(new Discuss.Info(lastInfo.root_num,
                            lastInfo.all_num, lastInfo.all_short_num, pageIndex, lastInfo.hot_num, lastInfo.gonggao_code), new ArrayList<DiscussBean>());
                }
                // The page number comes from the returned info. A fetched page carries pageIndex -
                // 1, so 3 becomes 2. A placeholder carries the current pageIndex, so nothing
                // advances while fetch is false.
                pageIndex = nextPage.getInfo().pageno;
            }
            return new DetailData(null, null, nextPage);
        }

        private Discuss fetchPage(int index, Discuss.Info info) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index), info}, this, changeQuickRedirect, false, 12487, new Class[]{Integer.TYPE, Discuss.Info.class}, Discuss.class);
            if (proxyResult.isSupported) {
                return (Discuss) proxyResult.result;
            }
            // Example: with dateKey "a/b" and index 2, the URL is baseUrl +
            // "a/b_2.htm?abcd=<millis>". The timestamp makes every request URL distinct, so cached
            // responses are not reused.
            StringBuilder sb = new StringBuilder(baseUrl);
            sb.append(dateKey).append("_").append(index).append(".htm").append("?")
                    .append("abcd=").append(System.currentTimeMillis());
            LogUtils.debug("discuss", new Object[]{sb});
            String s = HttpUtils.get(sb.toString());
            Type type = new TypeToken<List<DiscussBean>>() {

            }.getType();
            List<DiscussBean> beans = gson.fromJson(s, type);
            // Filtering works in place on the parsed list, so a null parse result would throw
            // here.
            removeFiltered(beans);
            // With no info, the counts default to 0 and all_short_num to null. The page number is
            // always the requested index.
            Discuss.Info nextInfo = new Discuss.Info(info != null ? info.root_num : 0, info != null ? info.all_num :
                    0, info != null ? info.all_short_num : null, index, info != null ? info.hot_num : 0, info != null ? info.gonggao_code : 0);
            Discuss discuss = new Discuss(nextInfo, beans);
            return discuss;
        }

        private Discuss fetchPageAt(int index) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12488, new Class[]{Integer.TYPE}, Discuss.class);
            if (proxyResult.isSupported) {
                return (Discuss) proxyResult.result;
            }
            return fetchPage(index, lastInfo);
        }

        private void removeFiltered(List<DiscussBean> beans) {
            if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 12489, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Iterator<DiscussBean> it = beans.iterator();
            while (it.hasNext()) {
                DiscussBean bean = it.next();
                // An item is removed on the first filter that matches.
                for (DiscussFilter filter : filters) {
                    if (filter.matches(bean)) {
                        it.remove();
                        break;
                    }
                }
                // Nested replies are filtered too, even under a removed item. An empty children
                // list ends the recursion, and a null one would throw.
                removeFiltered(bean.children);
            }
        }

        public DiscussApi getApi() {
            return discussApi;
        }

        // Keeps only the newest messages of the current room up to the load limit;
        // the ids of the dropped older messages are remembered.
        private void trimToRoom(List<DiscussBean> beans) {
            if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 12482, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            String room = getChatTitle();
            if (beans == null || TextUtils.isEmpty(room)) {
                return;
            }
            int loadNum = getLoadNum();
            // Trimming applies only while more can be loaded and the limit is positive.
            if (!canLoadMore() || loadNum <= 0) {
                return;
            }
            int count = 0;
            if (adapter != null) {
                count = adapter.countVisibleDiscuss();
            }
            // The adapter already shows the limit, so the whole batch is dropped.
            if (count >= loadNum) {
                beans.clear();
                return;
            }
            // Example: loadNum 5, 3 items already visible, beans [a,b,c,d] all in this room.
            // Scanning from the end, d brings the count to 4 and c to 5, so index is 2. The ids of
            // a and b go to filteredIds, and c and d are kept. Items of other rooms and null items
            // do not count, but they are kept if they lie at or after index. If the limit is never
            // reached, the list is left unchanged.
            int index = -1;
            for (int i = beans.size() - 1; i >= 0; i--) {
                DiscussBean bean = beans.get(i);
                if (bean != null && TextUtils.equals(room, bean.room)) {
                    count++;
                }
                if (count >= loadNum) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                for (int i = 0; i < index; i++) {
                    DiscussBean bean = beans.get(i);
                    if (bean != null) {
                        filteredIds.add(bean.id);
                    }
                }
                List<DiscussBean> nBeans = new ArrayList<>();
                for (int i = index; i < beans.size(); i++) {
                    DiscussBean nBean = beans.get(i);
                    nBeans.add(nBean);
                }
                beans.clear();
                beans.addAll(nBeans);
            }
        }

        private void notifyInfo(Discuss.Info info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 12484, new Class[]{Discuss.Info.class}, Void.TYPE).isSupported) {
                return;
            }
            if (headerBinder != null) {
                headerBinder.updateLockedNum(info);
            }
        }
    }

    public class ChatRoomAdapter1 extends ChatRoomAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Synchronized for single calls from several threads. Iterating the list still needs a
         * lock on it.
         */
        private final List<DiscussBean> beans = Collections.synchronizedList(new ArrayList<DiscussBean>());
        private String highlightId = "";
        private DiscussActionListener itemListener;

        @Override
        public void bindDiscuss(View container, TextView locationView, final DiscussBean discussBean) {
            if (PatchProxy.proxy(new Object[]{container, locationView, discussBean}, this, changeQuickRedirect, false, 12453, new Class[]{View.class, TextView.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Views are changed only when an enter notice is present. Without one, the view keeps
            // whatever an earlier binding set.
            final ExpertNoticeInfo notice = discussBean != null ? discussBean.enter_notice : null;
            if (notice != null) {
                String bgColor;
                String textColor;
                // Picks the night colors when night mode is saved.
                if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                    bgColor = notice.getBg_color();
                    textColor = notice.getColor();
                } else {
                    bgColor = notice.getBg_color_night();
                    textColor = notice.getColor_night();
                }
                // A colour string that does not parse is only logged, and the view keeps its
                // current colour.
                try {
                    locationView.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    locationView.setBackgroundDrawable(
                            new DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor(bgColor))
                                    .setCornersRadius(DisplayUtils2.dpToPx(App.getContext(), 4))
                                    .build()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                locationView.setText(notice.getText());
                locationView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12462, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An in-app page is tried first, then the web page. An empty URL does
                        // nothing.
                        if (!TextUtils.isEmpty(notice.getText_url()) && !WebToAppPage.openLocalPage(getActivity(), notice.getText_url())) {
                            WebActivity.open(getActivity(), notice.getText_url());
                        }
                    }
                });
            }
        }

        @Override
        public List<DiscussBean> getDiscussBeans() {
            return beans;
        }

        /**
         * Carries the row view and its adapter position for subclasses that run a highlight.
         */
        public abstract class HighlightTask implements Runnable {
            protected View view;
            protected int position;

            HighlightTask(View view, int position) {
                this.view = view;
                this.position = position;
            }
        }
    }

    public class ChatRoomHolder extends RecyclerView.ViewHolder {
        UserVerifyLabelView userVerifyView;
        TextView timeView;
        DiscussExpertCardView expertCardView;
        RatioImageView opImageView;
        LinearVerticalLayout<?> imageGrid;
        ViewGroup imgIdentifyLayout;
        LinearLayout commentLayout;
        CircleImageView imgAvatarView;
        TextView imgNameView;
        CircleImageView avatarView;
        TextView nameView;
        ScaleHtmlView contentView;
        ViewGroup nameIdentifyLayout;
        DiscussWeChatView weChatView;
        DiscussIconLayout iconLayout, imgIconLayout;
        RelativeLayout imgLayout;

        ChatRoomHolder(View v) {
            super(v);
            this.avatarView = v.findViewById(com.valrilio.az.R.id.iv_user_pic);
            this.nameView = v.findViewById(com.valrilio.az.R.id.tv_username);
            this.contentView = v.findViewById(com.valrilio.az.R.id.tv_comment);
            this.userVerifyView = v.findViewById(com.valrilio.az.R.id.iv_user_verify_view);
            this.timeView = v.findViewById(com.valrilio.az.R.id.tv_time);
            this.nameIdentifyLayout = v.findViewById(com.valrilio.az.R.id.rv_username_identify);
            this.expertCardView = v.findViewById(com.valrilio.az.R.id.ll_expert_card_view);
            this.weChatView = v.findViewById(com.valrilio.az.R.id.ll_wechat);
            this.imgLayout = v.findViewById(com.valrilio.az.R.id.rl_img);
            this.imgAvatarView = v.findViewById(com.valrilio.az.R.id.iv_img_user_pic);
            this.imgNameView = v.findViewById(com.valrilio.az.R.id.tv_img_username);
            this.imageGrid = v.findViewById(com.valrilio.az.R.id.img_gridView);
            this.opImageView = v.findViewById(com.valrilio.az.R.id.iv_op_img);
            this.commentLayout = v.findViewById(com.valrilio.az.R.id.ll_comment);
            this.imgIdentifyLayout = v.findViewById(com.valrilio.az.R.id.rv_img_username_identify);
            this.iconLayout = v.findViewById(com.valrilio.az.R.id.ly_icons);
            this.imgIconLayout = v.findViewById(com.valrilio.az.R.id.ly_img_icons);

            // Links in message text go to the fragment's link listener.
            contentView.setOnClickLinkListener(linkClickListener);
        }
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView noticeText;

        NoticeHolder(View v) {
            super(v);
            this.noticeText = v.findViewById(com.valrilio.az.R.id.tv_notice);
        }
    }
}
