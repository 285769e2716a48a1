/*
 * Backs a sectioned list for a detail page with nine fixed sections: channels, links, info text, a
 * topic row, share and ad placeholders that always count zero, related news, hot comments and the
 * comment list. All rows are read from the one DetailData held in detailD, and the bit flags in
 * showType hide the detail, hot and new parts. notifyDataChanged merges new pages, keeps an
 * unfiltered copy in allDiscuss and filters the shown list to roomId, and requestMore prepends
 * older pages loaded in the background. supportRequest flips a vote button first, stores voted ids
 * in shared preferences and broadcasts the new counts locally so each registered adapter updates
 * matching rows. Most methods first offer their call to PatchProxy, and destroy must be called to
 * unregister the receiver and cancel pending work.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.IdListStorage;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailInfo;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildPositionBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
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
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;

/**
 * 负责管理详情页的几个部分
 * 频道,链接,正文信息,专题,赛况分享,广告,关联新闻,热门讨论列表,讨论列表
 */
public class DetailAdapter extends BaseSectionAdapter<DetailData> implements AdapterProvider, DiscussDataView {

    /**
     * Section indices run from 0 to 8 and the list walks them in numeric order, so channel rows
     * come first and the comment list last. getItemViewType returns the section itself as the view
     * type, so these values also serve as view types.
     */
    public static final int SECTION_AD = 5;
    public static final int SECTION_CHANNEL = 0;
    public static final int SECTION_DISCUSS = 8;
    public static final int SECTION_HOTDISCUSS = 7;
    public static final int SECTION_INFO = 2;
    public static final int SECTION_LINK = 1;
    public static final int SECTION_RELATION = 6;//关联新闻
    public static final int SECTION_SHARE = 4; //赛况分享
    public static final int SECTION_TOPIC = 3;//专题

    /**
     * Bit flags combined in showType. A part is shown only when its bit is set, which isHide
     * tests. For example showType 0x0011 shows the detail part and hot comments, while SHOW_NEW
     * (0x0100) stays hidden.
     */
    public static final int SHOW_DETAIL = 0X0001;
    public static final int SHOW_HOT = 0X0010;     //热门评论
    public static final int SHOW_NEW = 0X0100;     //最新评论

    /**
     * Local broadcast action sent after a successful vote and heard by mBroadcastReceiver of each
     * registered adapter. The extras are item_id, item_support, item_oppose, isSupport, isOppose
     * and isAnim.
     */
    public static final String SUPPORT_OPPOSE_CHANGE = "support_oppose_change";

    /**
     * PatchProxy hook used by the methods below. Each method first passes its arguments to
     * PatchProxy.proxy, and when the result is supported it returns the patched value instead of
     * running its own body. Anonymous and inner classes declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by DetailAdvAdapter when it wraps this adapter.
     */
    SectionedDataAdapter mAdvAdapter;
    /**
     * Source and page fields for statistics events. When null, the vote, image and menu statistics
     * are skipped, and row views fall back to the comment-list page name.
     */
    private StatisticsParams mStatisticsParams;
    /**
     * Replaced only when notifyDataChanged sees a fresh load. getDiscuss puts it into every page
     * URL.
     */
    private String mDiscussKey; //可以通过该key来分页获取评论列表
    public SupportOpposeListener onSupportOrOpposeChangeLister;
    /**
     * When set, a reply to a comment that has no replies goes here instead of to onReply and
     * mListener.
     */
    private CommentClickListener mOnClickComment;
    private Activity activity;
    private int showType;
    private Fragment mFragment;
    private List<NewsRelationItem> newsRelationItems = new ArrayList<>(); //相关新闻的列表
    /**
     * Receives onReply. The constructors without a listener argument take it from the activity
     * when the activity implements DiscussReplyListener.
     */
    private DiscussReplyListener mListener;
    private DetailParam detailParam; //详情页启动参数
    /**
     * Supplies the list view used for scrolling and the load view restored after data changes.
     * refreshData asks it to reload.
     */
    private MVCHelper<DetailData> listViewHelper;
    private String mFileName;
    /**
     * Null until initDiscussStaticsHelper runs, and every use checks for null.
     */
    private ExposureReporter mListViewStaticsHelper;
    /**
     * Passed to every comment row view and to the up and down vote animations.
     */
    private SupportOpposeParam mSupportOpposeParam;
    /**
     * When true, the hot or new type is left out of the vote statistics.
     */
    private boolean isDiscussDetail;
    private boolean isInNewsPager;
    /**
     * The long-press menu currently or last shown. Several row callbacks dismiss it before they
     * act.
     */
    private ChatMenuPopup popWindow;

    protected DownloadHelper serviceHelper;  //下载
    private boolean isLive;

    private DetailHttpRequest httpRequest;
    /**
     * Source name for the user-space link, and for the menu statistics when mStatisticsParams is
     * null.
     */
    private String mFrom = null;
    private boolean isShortVideo = false;
    private boolean isShowHotDiscussList = true;//显示热评
    /**
     * Set when the long-press menu opens and read by its dismiss listener to report the stay time.
     * Both happen only while mStatisticsParams is non-null.
     */
    private long mStartTime; //浏览评论更多菜单的起始时间
    private String discussContentType;
    /**
     * Never reassigned after construction. notifyDataChanged copies new data into its lists, so
     * the rows keep reading the current content.
     */
    private DetailData detailD;  //整个页面的内容
    /**
     * When non-empty, it overrides the title of every section header, not only the comment
     * headers.
     */
    private String headerName; //头部显示的评论标题
    /**
     * When set, notifyDataChanged, LoadMoreDiscussTask and notifyDiscussDataChanged keep only
     * comments whose room equals it in the shown list. allDiscuss still keeps every room.
     */
    private String roomId; //北窗id
    /**
     * Fallback answer of isEmpty(), used only when every counted section has no rows. It defaults
     * to true.
     */
    private boolean isEmpty = true;
    /**
     * Taken from data.info on each fresh load. requestMore and the view-more control read root_num
     * and pageno from it, and LoadMoreDiscussTask increments pageno after each page.
     */
    protected Discuss.Info mInfo; //评论总数和页码
    /**
     * Counts comments inserted at the top by addLocalDiscuss since the last fresh load or page
     * load. The view-more control is placed on row mLocalDiscussCount, the first row below those
     * comments.
     */
    protected int mLocalDiscussCount; //本地提交的评论数
    protected float mFontScale = 1f;
    private LoadDialog mLoadingDialog;
    /**
     * Set by navigationDiscussPosition and cleared by the highlight callback, so the target
     * comment is highlighted on one bind only.
     */
    protected boolean mIsLocationFirst = false;//是否第一次跳到具体的评论楼层
    /**
     * Holds the parent id and, when the target is a reply, the child id found by
     * existChildDiscussPos. The same instance is reused across navigations.
     */
    private DiscussChildPositionBean mChildPositionBean = new DiscussChildPositionBean();  //跳转到该评论的具体的楼层
    /**
     * One pool shared by every comment row view this adapter creates.
     */
    protected DiscussLayoutPool recycle;//pool对象
    private DiscussPlayerRatingHelper discussPlayerRatingHelper;
    private boolean isPlaying = false;
    /**
     * The pending screenshot request. Both getSharePic and destroy cancel it.
     */
    private Call mImgCall;
    /**
     * Created on the first related-news row and cleared in destroy. It loads each item's comment
     * count into the count text view.
     */
    private CachedDataLoader<String, String> commentCountHelper;
    /**
     * A single listener handed to every comment row view. Its callbacks route taps to the
     * adapter's reply, detail, vote, statistics and popup-menu logic.
     */
    protected DiscussBeanView.DiscussListener onDiscusssListenner = new DiscussBeanView.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        //点击链接后短时间内忽略长按
        boolean ignoreClick = false;

        @Override
        public void onLinkClick(HtmlView view, String linkInfo) {
            if (PatchProxy.proxy(new Object[]{view, linkInfo}, this, changeQuickRedirect, false, 3298,
                    new Class[]{HtmlView.class, String.class}, void.class).isSupported) {
                return;
            }

            // A link tap while the menu is open only closes the menu. Otherwise long presses are
            // suppressed for about 100 ms, and a short-lived thread resets the flag, so the same
            // touch cannot also open the menu.
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            } else {
                ignoreClick = true;
                new Thread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0],
                                void.class).isSupported) {
                            return;
                        }

                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ignoreClick = false;
                    }
                }).start();
            }
        }

        @Override
        public void onTextClick(TextView view, DiscussBean discussBean, DiscussBean parentBean) {
            if (PatchProxy.proxy(new Object[]{view, discussBean, parentBean}, this, changeQuickRedirect, false, 3302,
                    new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            // Tapping the comment text always opens the comment detail page, whatever the reply
            // count.
            startDiscussDetail(discussBean, parentBean);
        }

        @Override
        public void onUserClick(View v, DiscussBean discussBean, DiscussBean parentBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, parentBean}, this, changeQuickRedirect, false, 3297,
                    new Class[]{View.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            // Logs the avatar tap and closes any open long-press menu, then opens the author's
            // space with mFrom as the source.
            EventTracker.onEvent(activity, "click_detail_replylist_avatar");

            if (popWindow != null) {
                popWindow.dismiss();
            }
            //跳转到个人空间
            CommentUtils.openUserSpace(activity, discussBean, mFrom);
        }

        @Override
        public void onOpposeClick(View v, DiscussBean discussBean, DiscussBean parentBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, parentBean}, this, changeQuickRedirect, false, 3305,
                    new Class[]{View.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            // The bean comes from the view's tag rather than from the discussBean argument, so the
            // vote applies to whatever bean is bound to that button.
            DiscussBean target = (DiscussBean) v.getTag();
            supportRequest(v, target, false); //踩
            // Statistics are sent only when mStatisticsParams is set, and the hot or new type is
            // added only outside the comment detail page. The commenter uid goes in the fourth
            // position of setDiscussSta, whereas onSupportClick passes it in the third.
            if (mStatisticsParams != null) {
                String mUid = LocalStorageProvider.settingsStorage().get("account_String_userCode", ""); //用户id
                StatisticsParams params = new StatisticsParams();
                EntityFieldResolver.addDiscussParams(params, detailParam);
                if (!isDiscussDetail) {
                    params.setType(target.is_hot ? "热门评论" : "最新评论");
                }
                StatisticsReporter.reportEvent(getPage(), "点踩",
                        params.setDiscussSta(mStatisticsParams.from, mUid, null, target.m_uid, target.id)
                                .setFilename(mFileName));
            }
        }

        @Override
        public void onReplyClick(TextView tv, DiscussBean discussBean, DiscussBean parentBean) {
            if (PatchProxy.proxy(new Object[]{tv, discussBean, parentBean}, this, changeQuickRedirect, false, 3299,
                    new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            //统计评论区，点击回复
            EventTracker.onEvent(getContext(), "click_detail_replylist_reply");

            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }
            if (discussBean.reply_count == 0) //没有回复时直接回复
            {
                // A registered CommentClickListener takes the reply in place of onReply, which
                // would otherwise forward it to mListener.
                if (mOnClickComment != null) {
                    mOnClickComment.onCommentClick(discussBean, parentBean);
                } else {
                    onReply(discussBean, parentBean);
                }
            } else {
                // When replies exist, the event is always labelled hot comment, whichever section
                // the row is in, and the detail page opens to show the replies.
                String from = "热门评论";
                StatisticsParams params = new StatisticsParams(from);
                EntityFieldResolver.addDiscussParams(params, detailParam);
                StatisticsReporter.reportEvent(getPage(), "点击查看回复", params);
                //点击查看回复
                startDiscussDetail(discussBean, parentBean);
            }

        }

        @Override
        public void onMoreClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3300, new Class[0],
                    void.class).isSupported) {
                return;
            }
            // Loads the next older page. requestMore ignores the call while a load is running or
            // before the first fresh load has set mInfo.
            requestMore();
        }

        @Override
        public void onImageClick(DiscussBean.ImageObject image) {
            if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 3301,
                    new Class[]{DiscussBean.ImageObject.class}, void.class).isSupported) {
                return;
            }
            // Only reports a statistics event, and only when mStatisticsParams is set.
            if (mStatisticsParams != null) {
                StatisticsParams params = new StatisticsParams().setFrom(mStatisticsParams.from);
                EntityFieldResolver.addDiscussParams(params, detailParam);
                StatisticsReporter.reportEvent(getPage(), "点击查看图片", params);
            }
        }

        @Override
        public void onVideoClick(DiscussBean bean, DiscussBean parentBean) {
            //视频评论
            if (PatchProxy.proxy(new Object[]{bean, parentBean}, this, changeQuickRedirect, false, 3303,
                    new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }

            // Rows without a video are ignored. The report title is content_v3 with CommentUtils
            // image stripping and then video stripping applied. Both the report and the player
            // fall back to the comment-list page name as the source.
            if (bean == null || bean.video_list == null) {
                return;
            }
            StatisticsReporter.reportEvent(getPage(), "点击视频评论", new StatisticsParams().setFrom(mStatisticsParams != null ? mStatisticsParams.from : "评论列表页")
                    .setUrl(bean
                            .video_list.getPath()).setTitle(CommentUtils.stripCommentVideos(CommentUtils.stripCommentImages(bean.content_v3))));
            PreviewVideoActivity.launch(context, bean.video_list, mStatisticsParams != null ? mStatisticsParams.from : "评论列表页");
        }

        @Override
        public void onSupportClick(View v, DiscussBean discussBean, DiscussBean parentBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, parentBean}, this, changeQuickRedirect, false, 3304,
                    new Class[]{View.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                return;
            }
            // Mirrors onOpposeClick with isSupport true. Here the commenter uid goes in the third
            // position of setDiscussSta.
            DiscussBean target = (DiscussBean) v.getTag();
            supportRequest(v, target, true);
            if (mStatisticsParams != null) {
                String mUid = LocalStorageProvider.settingsStorage().get("account_String_userCode", ""); //用户id
                StatisticsParams params = new StatisticsParams();
                EntityFieldResolver.addDiscussParams(params, detailParam);
                if (!isDiscussDetail) {
                    params.setType(target.is_hot ? "热门评论" : "最新评论");
                }
                StatisticsReporter.reportEvent(getPage(), "点赞",
                        params.setDiscussSta(mStatisticsParams.from, mUid, target.m_uid, null, target
                                .id).setFilename(mFileName));
            }
        }

        @Override
        public void onLongPress(final View anchor, float downY, final int position, final
        DiscussBean discussBean, DiscussBean parentBean, final View v, final int color) {
            if (PatchProxy.proxy(new Object[]{anchor, new Float(downY), new Integer(position), discussBean,
                            parentBean, v, new Integer(color)}, this, changeQuickRedirect, false, 3306,
                    new Class[]{View.class, float.class, int.class, DiscussBean.class, DiscussBean.class,
                            View.class, int.class}, void.class).isSupported) {
                return;
            }

            // A long press that arrives right after a link tap is dropped, as described in
            // onLinkClick.
            if (ignoreClick) {
                return;
            }

            // As in the vote handlers, the menu acts on the bean in the anchor's tag, not on the
            // discussBean argument.
            final DiscussBean bean = (DiscussBean) anchor.getTag();
            // The 7 is only the initial capacity. Two items are added, copy and report.
            List<ChatMenuPopup.ChatMenuItem> chatMenuItems = new ArrayList<>(7);

            chatMenuItems.add(new ChatMenuPopup.ChatMenuItem("复制", R.drawable.biz_tie_comment_tool_copy) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(View larkPopView, ChatMenuPopup.ChatMenuItem chatMenuItem) {
                    if (PatchProxy.proxy(new Object[]{larkPopView, chatMenuItem}, this, changeQuickRedirect, false,
                            3308, new Class[]{View.class, ChatMenuPopup.ChatMenuItem.class}, void.class).isSupported) {
                        return;
                    }
                    EventTracker.onEvent(context, "click_reply_copy");
                    // Copies getDiscussContent of the bean and shows a toast. The option is
                    // reported with mStatisticsParams.from, or with mFrom when no params are set.
                    ScreenUtils2.copyToClipboard(context, bean.getDiscussContent());
                    ToastUtils.show(context, "已复制内容");
                    StatisticsReporter.reportEvent("评论更多菜单", "点击选项", new StatisticsParams(null, null, "复制", mStatisticsParams != null ? mStatisticsParams.from : mFrom));
                }
            });

            chatMenuItems.add(new ChatMenuPopup.ChatMenuItem("举报", R.drawable.biz_tie_comment_tool_report) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(View larkPopView, ChatMenuPopup.ChatMenuItem chatMenuItem) {
                    if (PatchProxy.proxy(new Object[]{larkPopView, chatMenuItem}, this, changeQuickRedirect, false,
                            3309, new Class[]{View.class, ChatMenuPopup.ChatMenuItem.class}, void.class).isSupported) {
                        return;
                    }
                    EventTracker.onEvent(context, "click_reply_report");
                    // Opens the report flow for this comment and reports the option with the same
                    // source fallback as the copy item.
                    ReportLauncher.openForDiscuss(context, bean); //举报该评论
                    StatisticsReporter.reportEvent("评论更多菜单", "点击选项", new StatisticsParams(null, null, "举报", mStatisticsParams != null ? mStatisticsParams.from : mFrom));
                }
            });

            // Only one menu exists at a time: an open one is dismissed before the new one replaces
            // popWindow.
            if (popWindow != null && popWindow.isShowing()) {
                popWindow.dismiss();
            }

            // The column count is min(3, items), which is 2 here. The menu is shown for the anchor
            // at the touch position downY.
            popWindow = new ChatMenuPopup(context, chatMenuItems, Math.min(3, chatMenuItems.size()));
            popWindow.show(anchor, (int) downY);
            // On dismiss, the stay time since mStartTime is reported, and row v is set back to the
            // color the caller passed in.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3310, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    if (mStatisticsParams != null) {
                        long endTime = System.currentTimeMillis();
                        String stayTime = StatisticsReporter.getDuration(mStartTime, endTime);
                        StatisticsReporter.reportPageEvent("评论更多菜单", "退出页面", new StatisticsParams(mStatisticsParams.from, stayTime, null, null, null));
                    }
                    v.setBackgroundColor(color);
                }
            });

            // mStartTime is set only while statistics are on, the same condition under which the
            // dismiss listener reads it.
            if (mStatisticsParams != null) {
                mStartTime = System.currentTimeMillis();
                StatisticsReporter.reportPageEvent("评论更多菜单", "进入页面", new StatisticsParams(mStatisticsParams.from, null, null, null, null));
            }
            EventTracker.onEvent(context, "page_reply_menu_pv");

        }
    };

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3274, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Share and ad sections are skipped. Any other section with a row makes the adapter
        // non-empty, and only when all are empty does the isEmpty flag decide.
        int count = getSectionCount();
        for (int i = 0; i < count; i++) {
            if (i == SECTION_AD || i == SECTION_SHARE) {
                continue;
            }
            if (getCountForSection(i) > 0) {
                return false;
            }
        }
        return isEmpty;
    }

    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Counts pages as (total - 1) / per_page using integer division, floored at 0, and reports
     * more when that exceeds page. For total 45 and per_page 20, 44 / 20 = 2, so page 1 gives true
     * and page 2 gives false. A total of 20 gives 0, so never more. per_page 0 throws
     * ArithmeticException.
     */
    public boolean hasMoreComment(int total, int per_page, int page) {
        int count = total - 1;
        int allPage = count / per_page;  //按每页条数计算的页数
        if (allPage <= 0) {
            allPage = 0;
        }
        if (allPage > page) //表示还有更多评论
        {
            return true;
        }
        return false;
    }

    public void setAdvAdapter(SectionedDataAdapter advAdapter) {
        mAdvAdapter = advAdapter;
    }

    /**
     * Uses the same page formula as hasMoreComment but returns the number. For example, 61
     * comments at 20 per page give 60 / 20 = 3, and any total of 1 or less gives 0.
     */
    private int calcPageNo(int num, int per) {
        int count = num - 1;
        int allPage = count / per;
        if (allPage <= 0) {
            allPage = 0;
        }
        return allPage;
    }

    public void setStatisticsParams(StatisticsParams sp) {
        mStatisticsParams = sp;
    }

    public void setDiscussContentType(String extraParams1) {
        this.discussContentType = extraParams1;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void setOnSupportOrOpposeChangeLister(SupportOpposeListener listener) {
        this.onSupportOrOpposeChangeLister = listener;
    }

    /**
     * Nine sections, matching SECTION_CHANNEL through SECTION_DISCUSS. Empty sections still exist
     * and simply report zero rows.
     */
    @Override
    public int getSectionCount() {
        return 9;
    }

    @Override
    public int getCountForSection(int section) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect,
                false, 3248, new Class[]{int.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        int result;
        // Each count respects the showType flags through isHide. The topic section has one row
        // when any channel has style topic, share and ad always have none, and the default branch
        // covers SECTION_DISCUSS.
        switch (section) {
            case SECTION_CHANNEL:
                result = getChannelCount();
                break;
            case SECTION_LINK:
                if (!isHide(SHOW_DETAIL) && detailD.getLinks() != null) {
                    result = detailD.getLinks().size();
                } else {
                    result = 0;
                }
                break;
            case SECTION_INFO:
                if (!isHide(SHOW_DETAIL) && detailD.getInfos() != null) {
                    result = detailD.getInfos().size();
                } else {
                    result = 0;
                }
                break;
            case SECTION_TOPIC:
                if (isChannelTopic()) {
                    result = 1;
                } else {
                    result = 0;
                }
                break;
            case SECTION_SHARE:
            case SECTION_AD:
                result = 0;
                break;
            // Related news ignore showType and are counted even when the detail part is hidden. A
            // null list counts as zero.
            case SECTION_RELATION:
                if (newsRelationItems == null) {
                    result = 0;
                } else {
                    result = newsRelationItems.size();
                }
                break;
            case SECTION_HOTDISCUSS:
                if (!isHide(SHOW_HOT) && detailD.getHotDiscussBeans() != null) {
                    result = detailD.getHotDiscussBeans().size();
                } else {
                    result = 0;
                }
                break;
            default:
                if (!isHide(SHOW_NEW) && detailD.getDiscussBeans() != null) {
                    result = detailD.getDiscussBeans().size();
                } else {
                    result = 0;
                }
                break;
        }
        return result;
    }


    public int getChannelCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3249, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts only channels whose style is not topic. For example, styles video, topic, video
        // give 2, and the topic channel appears in the topic section instead.
        if (!isHide(SHOW_DETAIL) && detailD.getChannels() != null) {
            int
                    count = 0;
            for (int i = 0; i < detailD.getChannels().size(); i++) {
                if (!TextUtils.equals(detailD.getChannels().get(i).style, "topic")) {
                    count++;
                }
            }
            return count;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this,
                changeQuickRedirect, false, 3247, new Class[]{int.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // Positions map straight into the backing lists. Callers must stay within
        // getCountForSection, otherwise the list access throws.
        switch (section) {
            case 0:
                return detailD.getChannels().get(position);
            case 1:
                return detailD.getLinks().get(position);

            case 2:
                return detailD.getInfos().get(position);

            case 3:
                // The topic row always uses the last channel in the list. The size check keeps the
                // index at 0 for an empty list, though the topic count is 0 then.
                Channel temp;
                temp = detailD.getChannels().get(detailD.getChannels().size() - 1 >= 0 ? detailD
                        .getChannels()
                        .size() - 1 : 0); //列表item最后一个
                return temp;
            case 4:
            case 5:
                return null;
            case 6:
                return newsRelationItems.get(position);
            case 7:
                return detailD.getHotDiscussBeans().get(position);
            default:
                // Section 8, and any value not matched above, reads the shown comment list.
                return detailD.getDiscussBeans().get(position); //讨论列表
        }
    }

    public List<DiscussBean> getHotDiscussBeans() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3287, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return detailD.getHotDiscussBeans();
    }

    @Override
    public long getItemId(int section, int position) {
        // Combines section and position as section * 100 + position. For example, section 8 row 3
        // gives 803.
        return section * 100 + position;
    }

    @Override
    public int getItemViewTypeCount() {
        return 9;
    }

    @Override
    public int getItemViewType(int section, int position) {
        // The view type equals the section index, so a recycled convertView always comes from the
        // same section. The type count of 9 above must match getSectionCount.
        return section;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 3;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect,
                false, 3272, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Header type 0 is an empty placeholder view and type 1 is the titled comment header. For
        // detailParam type 0 (the same test that sets isLive), the discuss section always gets a
        // title, even when empty. Otherwise, sections before SECTION_HOTDISCUSS or with no rows
        // get the placeholder. detailParam is read without a null check here.
        int viewType = 1;
        if (detailParam.getType() == 0 && section == SECTION_DISCUSS) {
            return 1;
        } else if (section < SECTION_HOTDISCUSS || getCountForSection(section) == 0) {
            return 0;
        }
        return viewType;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), convertView, parent}, this,
                changeQuickRedirect, false, 3271, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A header is inflated fresh on every call; convertView is not reused.
        int viewType = getSectionHeaderViewType(section);
        if (viewType == 0) {
            return new View(context);
        }

        View view = inflater.inflate(R.layout.item_head_comment_type, parent, false);
        TextView headerName = (TextView) view.findViewById(R.id.tv_item_head);
        headerName.setText(getSelectionText(section));
        return view;
    }

    @Override
    public String getSelectionText(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect,
                false, 3273, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A title set by setHeaderNameOrRoomId wins for every section. Otherwise the hot section
        // adds hot_num and the others add all_num, each only when non-zero; for example, hot_num
        // 12 gives the hot title followed by 12.
        if (!TextUtils.isEmpty(headerName)) {
            return headerName;
        }

        Discuss discuss = detailD.getDiscuss();
        if (section == DetailAdapter.SECTION_HOTDISCUSS) {
            if ((discuss != null) && (discuss.getInfo() != null) && discuss.getInfo().hot_num != 0) {
                return "热门评论 " + discuss.getInfo().hot_num;
            }
            return "热门评论";
        }
        if ((discuss != null) && (discuss.getInfo() != null) && discuss.getInfo().all_num != 0) {
            return "最新评论 " + discuss.getInfo().all_num;
        }
        return "最新评论";

    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position),
                        convertView, parent}, this, changeQuickRedirect, false, 3251,
                new Class[]{int.class, int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Sections 4 and 5 have no case and would leave the view null. Their counts are always 0,
        // so no row is ever requested from them.
        int viewType = getItemViewType(section, position); //目前返回的section的值
        View view = null;

        switch (viewType) {
            case 0:
            case 1:
                Channel channel = (Channel) getItem(section, position);
                view = getChannelsItemView(section, position, channel, convertView, parent);
                break;
            case 2:
                view = getInfosItemView(section, position, convertView, parent);
                break;
            case 3: //专题
                Channel topic = (Channel) getItem(section, position);
                view = getTopicItemView(section, position, topic, convertView, parent);
                break;
            case 6:
                NewsRelationItem newsRelationItem = (NewsRelationItem) getItem(section,
                        position);
                view = getNewsRelationItemView(section, position, newsRelationItem, convertView,
                        parent);
                break;
            case 7: //热门评论
                // isShowHotDiscussList picks the row class for both comment sections:
                // HotDiscussView when true, which is the default, and DiscussBeanView otherwise.
                // convertView is cast back to that class, so the flag must stay the same while
                // rows are on screen.
                if (isShowHotDiscussList) {
                    view = getHotDiscussBeansView(section, position, convertView, parent);
                } else {
                    view = getDiscussBeansItemView(section, position, convertView, parent);
                }
                break;
            case 8: //评论列表
                if (isShowHotDiscussList) {
                    view = getHotDiscussBeansView(section, position, convertView, parent);
                } else {
                    view = getDiscussBeansItemView(section, position, convertView, parent);
                }
                break;
        }

        return view;
    }

    /**
     * 频道统一使用点播视图
     */
    private View getChannelsItemView(int section, int position, Channel item, View convertView,
                                     ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), item,
                        convertView, parent}, this, changeQuickRedirect, false, 3255,
                new Class[]{int.class, int.class, Channel.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        return getVideoChannelsItemView(section, position, item, convertView, parent);
    }

    private View getVideoChannelsItemView(int section, int position, final Channel item,
                                          View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), item,
                        convertView, parent}, this, changeQuickRedirect, false, 3257,
                new Class[]{int.class, int.class, Channel.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_detailcontent_videochanel, parent, false);
        }
        ImageView ivPlay = (ImageView) view.findViewById(R.id.item_news_play_imageview);
        ImageView ivPic = (ImageView) view.findViewById(R.id.item_detailcontent_video_imageView);
        ScaleTextView tvTitle = (ScaleTextView) view.findViewById(R.id
                .item_detailcontent_video_textView);
        TextView tvDuration = (TextView) view.findViewById(R.id.tv_video_duration);

        // The bottom spacer appears only on the last channel position, because hasSectionAdv
        // returns false.
        view.findViewById(R.id.spa_bottom).setVisibility((detailD.getChannels().size() - 1 ==
                position
                && !hasSectionAdv()) ? View.VISIBLE : View.GONE);
        String title = item.name;
        String img = item.img;
        String duration = item.video_duration;
        tvTitle.setText(Html.fromHtml(title));
        tvTitle.setScaleTextSize(mFontScale);
        // The duration text and the play icon are exclusive: with a video_duration the duration
        // shows and the icon hides, and without one it is the reverse.
        tvDuration.setText(TextUtils.isEmpty(duration) ? "" : duration);
        tvDuration.setVisibility(TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
        ivPlay.setVisibility(tvDuration.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ImageLoader.load(ivPic.getContext(), ivPic, img, ImageLoader.getThemeSetting(),
                null, null);
        return view;
    }

    /**
     * Text-only channel row that reuses the link layout and renders the name as HTML.
     */
    private View getLiveChannelsItemView(int section, int position, final Channel item,
                                         View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), item,
                        convertView, parent}, this, changeQuickRedirect, false, 3256,
                new Class[]{int.class, int.class, Channel.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_detailcontent_link, parent, false);
        }
        ((TextView) view.findViewById(R.id.item_detailcontent_link_textView)).setText((Html
                .fromHtml(item.name)));
        return view;
    }

    private View getNewsRelationItemView(int section, int position, final NewsRelationItem item,
                                         View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), item,
                        convertView, parent}, this, changeQuickRedirect, false, 3259,
                new Class[]{int.class, int.class, NewsRelationItem.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_news_relation, parent, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.item_news_picture_imageview);
        ScaleTextView newsTitle = (ScaleTextView) view.findViewById(R.id
                .item_news_title_textview);
        TextView createTime = (TextView) view.findViewById(R.id.item_news_createtime_TextView);
        TextView commentTextView = (TextView) view.findViewById(R.id.item_news_plnum_textView);
        TextView commentTextTip = (TextView) view.findViewById(R.id.item_news_pl_textView);
        TextView duration = (TextView) view.findViewById(R.id.tv_video_duration);
        TextView tvTip = (TextView) view.findViewById(R.id.item_news_tip_tv);

        ViewGroup mFlayoutNewsTitle = (ViewGroup) view.findViewById(R.id.flayout_news_title);
        view.findViewById(R.id.item_news_play_imageview);
        View bottomline = view.findViewById(R.id.bottom_line);
        View topline = view.findViewById(R.id.top_line);
        View bottomContainer = view.findViewById(R.id.bottom_ly);
        View view10dp = view.findViewById(R.id.view_10dp);
        // The font scale is applied on every bind, so a changed mFontScale takes effect as rows
        // are redrawn.
        newsTitle.setScaleTextSize(mFontScale);
        mFlayoutNewsTitle.requestLayout();
        // The first row shows the 10dp spacer. Its top line depends on hasSectionAdv, which
        // returns false, so the line stays hidden.
        if (position == 0) {
            topline.setVisibility(hasSectionAdv() ? View.VISIBLE : View.GONE);
            view10dp.setVisibility(View.VISIBLE);
        } else {
            topline.setVisibility(View.GONE);
            view10dp.setVisibility(View.GONE);
        }


        // The last row drops its divider and shows the bottom container instead.
        if (position == (newsRelationItems.size() - 1)) {
            bottomline.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomline.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.video_duration)) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(item.video_duration);
        }

        if (TextUtils.isEmpty(item.tag)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(item.tag);
        }

        ImageLoader.load(image.getContext(), image, item.thumbnail,
                ImageLoader.getThemeSetting(), null, null);
        newsTitle.setText(item.title);
        createTime.setText(DateTimeUtils.formatTime(item.createtime));
        // The count loader is created on first use. Items without a pinglun value hide both the
        // count and its label.
        if (null == commentCountHelper) {
            commentCountHelper = new CachedDataLoader<>();
            commentCountHelper.setFetcher(new CommentFetcher());
        }
        if (!TextUtils.isEmpty(item.pinglun)) {
            commentTextView.setVisibility(View.VISIBLE);
            commentTextTip.setVisibility(View.VISIBLE);
            commentCountHelper.load(item.pinglun, new CachedDataLoader.TextViewCallback
                    (commentTextView));
        } else {
            commentTextView.setVisibility(View.GONE);
            commentTextTip.setVisibility(View.GONE);
        }
        return
                view;
    }

    private View getInfosItemView(int section, int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position),
                        convertView, parent}, this, changeQuickRedirect, false, 3254,
                new Class[]{int.class, int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Info rows render DetailInfo.content as HTML in the link layout.
        DetailInfo detailInfo = (DetailInfo) getItem(section, position);

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_detailcontent_link, parent, false);
        }
        TextView content = (TextView) view.findViewById(R.id.item_detailcontent_link_textView);
        content.setText(Html.fromHtml(detailInfo.content));
        return view;
    }

    private View getTopicItemView(int section, int position, final Channel item,
                                  View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), item,
                        convertView, parent}, this, changeQuickRedirect, false, 3258,
                new Class[]{int.class, int.class, Channel.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_topic, parent, false);
        }
        ImageView topicIcon = view.findViewById(R.id.item_topic_logo_iv);
        TextView topicTitle = view.findViewById(R.id.item_topic_name_tv);
        // Shows the channel name and loads its image with the theme setting.
        topicTitle.setText(item.name);
        String img = item.img;
        ImageLoader.load(topicIcon.getContext(), topicIcon, img, ImageLoader.getThemeSetting(),
                null, null);

        return view;
    }

    private View getHotDiscussBeansView(int section, int position, View convertView, ViewGroup
            parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position),
                        convertView, parent}, this, changeQuickRedirect, false, 3252,
                new Class[]{int.class, int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        final DiscussBean item = (DiscussBean) getItem(section, position);
        HotDiscussView view = null;
        // A row view is built once, with the listener and the pool. Everything else, including the
        // bean, statistics and font scale, is set again on each bind, because convertView may have
        // shown another comment.
        if (convertView == null) {
            view = new HotDiscussView(activity, recycle, mStatisticsParams != null ? mStatisticsParams
                    .from : "评论列表页", mSupportOpposeParam);
            view.setOnDiscusssListenner(onDiscusssListenner);
        } else {
            view = (HotDiscussView) convertView;
        }
        view.setStatisticsParams(mStatisticsParams);
        view.setFontScale(mFontScale);
        view.setPagerName(getPage());
        view.setInNewsPager(isInNewsPager);
        view.setDiscussBean(item, detailParam, serviceHelper, isDisableStep(), mSupportOpposeParam);
        // A new click listener is set on each bind, so a tap on the row body opens the reply or
        // detail flow for the current item. The item is passed as both the comment and its parent.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3295,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                onDiscusssListenner.onReplyClick(null, item, item);
            }
        });
        // The view-more control shows only in the comment section, on row mLocalDiscussCount, and
        // only while more pages remain. For example, root_num 61, section_num 20 and pageno 1 with
        // no local comments give true on row 0.
        boolean hasMoreComment = section == SECTION_DISCUSS && mInfo != null && position ==
                mLocalDiscussCount && hasMoreComment(mInfo.root_num, ConfigManager.getConfig()
                .getComment().section_num, mInfo.pageno);

        view.setMoreComment(hasMoreComment); //显示查看更多按钮
        // The navigation target is highlighted once: the callback clears mIsLocationFirst, so
        // later binds of the same row draw it normally.
        if (isShowHighLightDiscuss(item) && mIsLocationFirst) {
            view.setBackGroundHighLight(mChildPositionBean, true);
            view.setSetBackGroundHightLightCallback(new DiscussBeanView.HighlightCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback() {
                    mIsLocationFirst = false;
                }
            });
        } else {
            view.setBackGroundHightLight(false);
        }
        // Bottom padding is 12 for the last row of its section and 28 for every other row.
        view.setRootViewPaddingBottom(isSelectionLastItem(section, position) ? 12 : 28);
        return view;
    }

    /**
     * 判断是否是section的最后一项
     */
    private boolean isSelectionLastItem(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this,
                changeQuickRedirect, false, 3293, new Class[]{int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getCountForSection(section) - 1 == position;
    }

    private boolean isShowHighLightDiscuss(DiscussBean discuss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discuss}, this, changeQuickRedirect, false, 3253,
                new Class[]{DiscussBean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Matches on the parent id only, so navigating to a reply highlights its top-level comment
        // row. mChildPositionBean carries the reply id to the view.
        if (discuss != null && mChildPositionBean != null) {
            return TextUtils.equals(discuss.id, mChildPositionBean.getParentDiscussId());
        }
        return false;
    }

    public View getDiscussBeansItemView(int section, int position, View convertView, ViewGroup
            parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position),
                        convertView, parent}, this, changeQuickRedirect, false, 3261,
                new Class[]{int.class, int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Binds like getHotDiscussBeansView, with the same view-more and highlight rules, but
        // without the row click listener and the bottom padding.
        final DiscussBean item = (DiscussBean) getItem(section, position);

        DiscussBeanView view = null;
        if (convertView == null) {
            view = new DiscussBeanView(activity, recycle, mStatisticsParams != null ? mStatisticsParams
                    .from : "评论列表页", mSupportOpposeParam);
            view.setOnDiscusssListenner(onDiscusssListenner);
        } else {
            view = (DiscussBeanView) convertView;
        }
        view.setStatisticsParams(mStatisticsParams);
        view.setFontScale(mFontScale);
        view.setPagerName(getPage());
        view.setInNewsPager(isInNewsPager);

        view.setDiscussBean(item, detailParam, serviceHelper, isDisableStep(), mSupportOpposeParam);

        boolean hasMoreComment = section == SECTION_DISCUSS && mInfo != null && position ==
                mLocalDiscussCount && hasMoreComment(mInfo.root_num, ConfigManager.getConfig()
                .getComment().section_num, mInfo.pageno);

        view.setMoreComment(hasMoreComment); //显示查看更多按钮

        if (isShowHighLightDiscuss(item) && mIsLocationFirst) {
            view.setBackGroundHighLight(mChildPositionBean, true);
            view.setSetBackGroundHightLightCallback(new DiscussBeanView.HighlightCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback() {
                    mIsLocationFirst = false;
                }
            });
        } else {
            view.setBackGroundHightLight(false);
        }
        return view;
    }

    /**
     * 打开评论详情页
     */
    public void startDiscussDetail(DiscussBean discuss, DiscussBean bean) {
        if (PatchProxy.proxy(new Object[]{discuss, bean}, this, changeQuickRedirect, false, 3268,
                new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }

        // The detail page receives the content type, a from value, the launch param, the comment
        // id and the disable_step flag. The from value is the DetailActivity page name or the
        // DiscussActivity source, and no from is given for other hosts. Only the first argument is
        // read.
        Intent intent = new Intent(context, DiscussDetailActivity.class);
        intent.putExtra("extra_params1", discussContentType);
        if (activity instanceof DetailActivity) {
            String from = ((DetailActivity) activity).getTypePageName();
            intent.putExtra("from", from); //从哪里过来的
        } else if (activity instanceof DiscussActivity) {
            String from = ((DiscussActivity) activity).getFromSource();
            intent.putExtra("from", from);
        }

        intent.putExtra("detail_param", detailParam);
        intent.putExtra("discuss_id", discuss.id);
        intent.putExtra("disable_step", isDisableStep());
        context.startActivity(intent);
    }

    private boolean hasSectionAdv() {
        // Always false, so the ad-dependent lines in the channel and related-news rows stay in
        // their no-ad state.
        return false;
    }

    private boolean isPlaying() {
        return isPlaying;
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Releases what the constructor and later calls started: the vote task, the comment-count
        // cache, the receiver registered in the constructor, the screenshot request, the rating
        // request, the exposure reporter and the action manager's pending refresh.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }
        if (commentCountHelper != null) {
            commentCountHelper.clearAll();
            commentCountHelper = null;
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        if (mImgCall != null && !mImgCall.isCanceled()) {
            mImgCall.cancel();
            mImgCall = null;
        }
        if (discussPlayerRatingHelper != null) {
            discussPlayerRatingHelper.cancelRequest();
        }

        if (null != mListViewStaticsHelper) {
            mListViewStaticsHelper.release();
        }
        if (null != mActionManager) {
            mActionManager.cancelRefresh();
        }

    }


    /**
     * Page name used in every statistics event and handed to the row views.
     */
    public String getPage() {
        return "评论列表页";
    }

    /**
     * Told when a vote button's state changes, both on the immediate flip and on a revert, with
     * the comment id and the new state.
     */
    public interface SupportOpposeListener {
        void onOppose(String id, boolean isTrue);

        void onSupport(String id, boolean isTrue);
    }

    /**
     * Takes the reply listener from the activity when the activity implements
     * DiscussReplyListener, or none otherwise, then stores the disable-step callback.
     */
    public DetailAdapter(Activity activity, MVCHelper<DetailData> helper, DownloadHelper
            downloadHelper, DetailParam detailParam, int showType, DisableStepCallback callback) {
        this(activity, activity instanceof DiscussReplyListener ? (DiscussReplyListener)
                activity : null,
                helper, downloadHelper, detailParam, showType);
        setObtainDisableStepCallback(callback);
    }

    public DetailAdapter(Activity activity, MVCHelper<DetailData> helper, DownloadHelper
            downloadHelper, DetailParam detailParam, int showType) {
        this(activity, activity instanceof DiscussReplyListener ? (DiscussReplyListener)
                activity : null,
                helper, downloadHelper, detailParam, showType);

    }

    @Override
    public DetailData getData() {
        return detailD;
    }

    @Override
    public void notifyDataChanged(DetailData data, boolean fresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(fresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 3276, new Class[]{DetailData.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Passing the held DetailData itself does nothing. New data is merged into detailD's own
        // lists, which are captured before any change.
        if (detailD == data) {
            return;
        }

        List<DiscussBean> hots = detailD.getHotDiscussBeans();
        List<DiscussBean> normals = detailD.getDiscuss().getList();

        Discuss discuss = data.getDiscuss();
        List<DiscussBean> newList = data.getHotDiscussBeans();
        // Vote flags from the stored id lists are applied before merging, so earlier votes show on
        // the new hot and new comments.
        listIsSupportOrOppose(newList);
        List<DiscussBean> newNormals = null;
        Discuss.Info discussInfo = null;
        if (discuss != null) {
            newNormals = discuss.getList();
            discussInfo = discuss.getInfo();
            listIsSupportOrOppose(newNormals);
        }
        // A fresh load clears the shown list, allDiscuss and the local count, and takes the new
        // paging info and key. Otherwise new comments are appended as the next page; for example,
        // 20 on a fresh load and then 20 more give 40 rows.
        if (fresh || data.isDiscussBeanFresh()) //刷新情况下，清空
        {
            mLocalDiscussCount = 0;
            if (data.getDetailObject() != null)
            {
                detailD.setDetailObject(data.getDetailObject());
            }
            normals.clear();
            allDiscuss.clear();
            //每次刷新都会重置为当前的最新info和最新的key
            mInfo = data.info;
            mDiscussKey = data.discussKey;

        }
        // Hot comments are replaced, never appended, whenever the new data carries a hot list.
        if (newList != null) {
            hots.clear();
            hots.addAll(newList);
        }
        if (newNormals != null) {
            normals.addAll(newNormals);
            allDiscuss.addAll(newNormals);
            // The Discuss info is updated only together with a new comment list.
            detailD.getDiscuss().setInfo(discussInfo);
        }

        //如果指定了room则只保留该room的评论
        if (!TextUtils.isEmpty(roomId)) {
            // The filter runs over the whole shown list, including comments kept from earlier
            // pages. allDiscuss keeps the comments removed here.
            Iterator<DiscussBean> hotIte = normals.iterator();
            while (hotIte.hasNext()) {
                DiscussBean discussBean = hotIte.next();
                if (!TextUtils.isEmpty(roomId)) {
                    if (!roomId.equals(discussBean.room)) {
                        hotIte.remove();
                    }
                }
            }
        }

        notifyDataSetChanged();


        // Rating lookups use only the newly arrived comments, not the whole list.
        processPlayerRatingData(newList, newNormals);

        if (null != mListViewStaticsHelper) {
            mListViewStaticsHelper.scheduleReport();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3246, new Class[0],
                void.class).isSupported) {
            return;
        }
        // After the base notify, a non-empty adapter calls restore on the MVCHelper's load view.
        // listViewHelper is read without a null check, so it must be set.
        super.notifyDataSetChanged();
        if (!isEmpty()) {
            listViewHelper.getLoadView().restore();
        }
    }

    /**
     * 对打分数据进行处理
     *
     * @param newList     hots
     * @param newNormals  normals
     */
    private void processPlayerRatingData(List<DiscussBean> newList, List<DiscussBean> newNormals) {
        if (PatchProxy.proxy(new Object[]{newList, newNormals}, this, changeQuickRedirect, false, 3279,
                new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }

        // Nothing happens without a match id or without new comments. The rating helper is created
        // once for the match id and reused by later calls.
        if (detailParam != null) {
            List<DiscussBean> data = new ArrayList<>();
            if (!CollectionUtils.isEmpty(newList)) {
                data.addAll(newList);
            }
            if (!CollectionUtils.isEmpty(newNormals)) {
                data.addAll(newNormals);
            }
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            if (TextUtils.isEmpty(detailParam.getMatchId())) {
                return;
            }

            if (null == discussPlayerRatingHelper) {
                discussPlayerRatingHelper = new DiscussPlayerRatingHelper(detailParam.getMatchId());
            }

            discussPlayerRatingHelper.refreshRatings(null, this, data, false);
        }
    }

    public void listIsSupportOrOppose(List<DiscussBean> discussBeans) {
        if (PatchProxy.proxy(new Object[]{discussBeans}, this, changeQuickRedirect, false, 3288,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Flags are only ever set to true from the stored ids; this method never writes false.
        if (discussBeans != null) {
            for (DiscussBean discussBean : discussBeans) {
                if (supportIdList.contains(discussBean.id))
                //本地数据,判断是否提交过踩或者赞
                {
                    discussBean.hasUp = true;
                }
                if (opposeIdList.contains(discussBean.id)) {
                    discussBean.hasDown = true;
                }
            }
        }
    }

    /**
     * 设置title
     */
    public void setHeaderNameOrRoomId(String headerName, String roomId) {
        // Only stores both values. notifyDiscussDataChanged refilters the shown comments with the
        // new room.
        this.headerName = headerName;
        this.roomId = roomId;
    }

    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3289, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (listViewHelper != null) {
            listViewHelper.refresh();
        }
    }

    @Override
    public int addLocalDiscuss(DiscussBean discussbean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discussbean}, this, changeQuickRedirect, false, 3291,
                new Class[]{DiscussBean.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Inserts the new comment at index 0 of the shown list, increments the local count and the
        // total, refreshes, and returns getCount() minus the list size minus 1. For example,
        // getCount 30 and 5 comments give 24. Returns -1 when there is no Discuss.
        int position = -1;
        Discuss discuss = getData().getDiscuss();
        if (discuss != null) {
            List<DiscussBean> discussBeans = discuss.getList();
            if (discussBeans == null) {
                discussBeans = new ArrayList<>();
                discuss.setList(discussBeans);
            }
            mLocalDiscussCount++;
            discuss.addAllNum();
            discussBeans.add(0, discussbean);
            notifyDataSetChanged();
            position = getCount() - discussBeans.size() - 1;
        }
        return position;
    }

    public void removeLocalDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3290, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Rebuilds the list without isLocal comments and installs the new list object. The local
        // count goes back to 0, so the view-more row returns to row 0.
        mLocalDiscussCount = 0;
        List<DiscussBean> olds = new ArrayList<>();
        for (DiscussBean discussBean : getData().getDiscuss().getList()) {
            if (!discussBean.isLocal) {
                olds.add(discussBean);
            }
        }

        getData().getDiscuss().setList(olds);
    }


    @Override
    public void closeDiscuss()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3262, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Keeps only SHOW_DETAIL, so both comment sections count zero rows until showType changes.
        showType = SHOW_DETAIL;
        notifyDataSetChanged();
    }

    public boolean isChannelTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3250, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when the detail part is shown and any channel has style topic.
        if (!isHide(SHOW_DETAIL) && detailD.getChannels() != null) {
            for (int i = 0; i < detailD.getChannels().size(); i++) {
                if (TextUtils.equals(detailD.getChannels().get(i).style, "topic")) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isHide(int value) {
        // A part is hidden unless all bits of value are set in showType. For example, value 0x0010
        // with showType 0x0101 gives 0, so hot comments are hidden.
        return (value & this.showType) != value; //判断是否被隐藏
    }

    /**
     * 列表滚动到指定位置
     */
    public void listViewSelection(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3285,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        if (listViewHelper == null) {
            return;
        }

        // The MVCHelper content view is cast to ListView. Pinned-header lists scroll with
        // setPinnedSelection instead of setSelection.
        ListView listView = (ListView) listViewHelper.getContentView();
        if (listView == null) {
            return;
        }

        if (listView instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) listView).setPinnedSelection(position);
        } else {
            listView.setSelection(position);
        }
    }

    /**
     * 跳转到指定评论楼层
     */
    public void navigationDiscussPosition(String discussId, List<DiscussRoom> discussRooms, int
            offset) {
        if (PatchProxy.proxy(new Object[]{discussId, discussRooms, new Integer(offset)}, this, changeQuickRedirect,
                false, 3284, new Class[]{String.class, List.class, int.class}, void.class).isSupported) {
            return;
        }
        // Every given room starts at 0, so a room with no comments after the target still has an
        // entry.
        Map<String, Integer> counts = new HashMap<>();
        if (discussRooms != null) {
            for (DiscussRoom room : discussRooms) {
                counts.put(getNotNullKey(room.id), 0);
            }
        }
        String targetRoom = null;
        boolean isRemove = true; //没有找到目标评论

        for (int i = allDiscuss.size() - 1; i >= 0; i--)  //discussId在allDiscuss位置
        {
            // Walks from the end of allDiscuss toward the start and counts, per room, the comments
            // passed before reaching the target. These counts give the target's distance from the
            // end of the list.
            DiscussBean discuss = allDiscuss.get(i);
            // A match on the comment id or on any nested reply stops the walk.
            // existChildDiscussPos records the reply id, and the top-level id is stored here.
            if (discuss.id.equals(discussId) || existChildDiscussPos(discuss.children, discussId,
                    mChildPositionBean)) {
                targetRoom = discuss.room;//评论所属的北窗id
                mIsLocationFirst = true;
                mChildPositionBean.setParentDiscussId(discuss.id);
                isRemove = false;
                break;
            } else {
                // Comments without a room are counted under the key empty.
                String key = getNotNullKey(discuss.room);
                Integer value = counts.get(key);
                if (value == null) {
                    value = 1;
                } else {
                    value++;
                }
                counts.put(key, value); //记下该discussId之后的评论数
            }
        }

        // When the target has a room and rooms were given, the view switches to that room's header
        // and list before scrolling. A room missing from counts counts as 0.
        if (!TextUtils.isEmpty(targetRoom) && discussRooms != null && discussRooms.size() > 0) {
            for (DiscussRoom room : discussRooms) {
                if (room.id.equals(targetRoom)) {
                    setHeaderNameOrRoomId(room.name + " ▼", room
                            .id);
                    notifyDiscussDataChanged();
                    break;
                }
            }

            Integer targetCount = counts.get(targetRoom);
            // The target row is counted back from the end: getCount() minus that room's count
            // minus 1, plus offset.
            listViewSelection(getCount() - (targetCount == null ? 0 : targetCount) - 1 + offset);
            return;
        }

        // Without a room switch, only the current room's comments are excluded when a room is set;
        // otherwise all counted comments are. For example, 3 comments after the target with
        // getCount 40 and offset 0 select row 36. When the target is missing, every comment is
        // counted and a toast says the comment was deleted.
        int excludeCount = 0;
        if (!TextUtils.isEmpty(roomId)) {
            Integer value = counts.get(roomId);
            if (value == null) {
                value = 0;
            }
            excludeCount = excludeCount + value;
        } else {
            Set<String> roomIds = counts.keySet();
            for (String roomiid : roomIds) {
                excludeCount = excludeCount + counts.get(roomiid);
            }
        }


        listViewSelection(getCount() - excludeCount - 1 + offset); //discussId指定的评论位置

        if (isRemove) {
            ToastUtils.show(activity, "评论已被删除");
        }
    }

    private static String getNotNullKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 3283,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Maps null or empty room ids to the fixed key empty, so they share one counter.
        if (TextUtils.isEmpty(key)) {
            key = "empty";
        }
        return key;
    }

    private static boolean existChildDiscussPos(List<DiscussBean> discusses, String discussId,
                                                DiscussChildPositionBean mChildPositionBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discusses, discussId, mChildPositionBean}, null,
                changeQuickRedirect, true, 3286,
                new Class[]{List.class, String.class, DiscussChildPositionBean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Depth-first search through the replies in list order. The first match stores its id as
        // the child id and ends the search. A null or empty list ends a branch.
        if (discusses == null || discusses.size() <= 0) {
            return false;
        }
        int size = discusses.size();
        for (int index = 0; index < size; index++) {
            DiscussBean dChilden = discusses.get(index);
            if (dChilden.id.equals(discussId)) {
                mChildPositionBean.setChildDiscussId(dChilden.id);
                return true;
            }
            if (existChildDiscussPos(dChilden.children, discussId, mChildPositionBean)) {
                return true;
            }
        }
        return false;
    }

    private void updateViewSelected(View v, boolean isSelected, String id, boolean isSupport) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(isSelected ? (byte) 1 : (byte) 0), id,
                        new Byte(isSupport ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3270,
                new Class[]{View.class, boolean.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Only a SupportOpposeCheckTextView is checked and selected, so a null view is allowed.
        // The listener hears the new state whenever the id is non-empty, with isSupport choosing
        // onSupport or onOppose.
        if (v instanceof SupportOpposeCheckTextView) {
            ((SupportOpposeCheckTextView) v).setChecked(isSelected);
            v.setSelected(isSelected);
        }
        if (!TextUtils.isEmpty(id)) {
            if (isSupport) {
                if (onSupportOrOpposeChangeLister != null) {
                    onSupportOrOpposeChangeLister.onSupport(id, isSelected);
                }
            } else {
                if (onSupportOrOpposeChangeLister != null) {
                    onSupportOrOpposeChangeLister.onOppose(id, isSelected);
                }
            }

        }
    }

    /**
     * Fetches the next older page of comments off the UI thread and prepends it. requestMore
     * starts it, and isLoadingMore keeps at most one running.
     */
    public class LoadMoreDiscussTask extends AsyncTask<Void, Void, List<DiscussBean>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LoadMoreDiscussTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3317, new Class[0],
                    void.class).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        @Override
        public List<DiscussBean> doInBackground(Void... params) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                    3318, new Class[]{Void[].class}, List.class);
            if (patchResult.isSupported) {
                return (List) patchResult.result;
            }
            try {
                // The blocked labels are read once. A comment is dropped when its author or
                // related users are blocked or when it is ban-filtered. Any exception, including a
                // failed request, yields null.
                List<String> tabs = mBlacklistDao.getLabels();
                List<DiscussBean> result = getDiscuss(mInfo.pageno);
                for (Iterator<DiscussBean> it = result.iterator(); it.hasNext(); ) {
                    DiscussBean entity = it.next();
                    //过滤黑名单用户及被屏蔽的评论
                    if (mBlacklistDao.isBlocked(tabs, entity.m_uid) ||
                            mBlacklistDao.isBlocked(tabs, entity.relation_uids) ||
                            entity.isBanFilter()) {
                        it.remove();
                    }
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<DiscussBean> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3319,
                    new Class[]{List.class}, void.class).isSupported) {
                return;
            }
            // The flag clears before the null check, so a failed page can be requested again.
            // pageno advances only on success, so the retry fetches the same page.
            isLoadingMore = false;
            if (result == null) {
                return;
            }

            // Local comments leave the list and mLocalDiscussCount resets to 0 before the page is
            // prepended.
            removeLocalDiscuss();
            mInfo.pageno++;
            listIsSupportOrOppose(result);
            // allDiscuss receives the page before the room filter runs on result, so it keeps
            // every room.
            allDiscuss.addAll(0, result);
            if (!TextUtils.isEmpty(roomId)) {
                for (Iterator<DiscussBean> it = result.iterator(); it.hasNext(); ) {
                    if (!roomId.equals(it.next().room)) {
                        it.remove();
                    }
                }
            }
            detailD.getDiscuss().getList().addAll(0, result);
            notifyDataSetChanged();

            // Scrolls by the size of the prepended page. For example, getCount 60 and a list of 40
            // after adding 20 give position 40 and select row 39.
            int position = getCount() - detailD.getDiscuss().getList().size() + result.size();
            ListView listView = (ListView) listViewHelper.getContentView();
            listView.setSelection(position - 1);
        }

    }

    public void requestMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3281, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Ignored before the first fresh load sets mInfo and while a page is loading. For example,
        // root_num 61 at section_num 20 gives 3, so with pageno 1 the task starts and fetches page
        // 2 of the URL.
        if (mInfo == null || isLoadingMore) {
            return;
        }

        int num = calcPageNo(mInfo.root_num, ConfigManager.getConfig().getComment().section_num); //评论的总条数，一页显示多少条

        if (num > mInfo.pageno) //当前加载的评论页数小于总共的评论页数，请求更多评论
        {
            isLoadingMore = true;
            new LoadMoreDiscussTask().executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]
            );
        }
    }

    /**
     * Ids of comments voted up and down from this device, read from the DetailAdapter_soo
     * preferences in the constructor. After each successful vote they are written back through
     * sopHelper.
     */
    private List<String> supportIdList;
    private List<String> opposeIdList;
    private SharedPreferences sharedPreferences;
    private IdListStorage sopHelper;
    /**
     * Runs for every vote broadcast, including ones this adapter sent. A matching comment in the
     * shown list and in the hot list gets the new counts and flags, and the action manager
     * schedules a refresh, animated when isAnim is true.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 3296,
                    new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            String id = intent.getStringExtra("item_id");
            String suppot = intent.getStringExtra("item_support");
            String oppose = intent.getStringExtra("item_oppose");
            boolean hasUp = intent.getBooleanExtra("isSupport", false);
            boolean hasDown = intent.getBooleanExtra("isOppose", false); //是否先前有踩过
            boolean isNeedAnim = intent.getBooleanExtra("isAnim", false);
            if (TextUtils.isEmpty(id)) {
                return;
            }

            // onReceiveSupport runs before detailD is checked and before the lists are touched.
            onReceiveSupport(id, suppot, oppose, hasUp, hasDown);
            if (detailD == null) {
                return;
            }

            if (detailD.getDiscussBeans() != null) {
                for (DiscussBean bean : detailD.getDiscussBeans()) {
                    if (id.equals(bean.id)) {
                        bean.hasUp = hasUp;
                        bean.hasDown = hasDown;
                        bean.up = suppot;
                        bean.down = oppose;
                        mActionManager.scheduleRefresh(isNeedAnim);
                        break;
                    }
                }
            }
            if (detailD.getHotDiscussBeans() != null) {
                for (DiscussBean bean : detailD.getHotDiscussBeans()) {
                    if (id.equals(bean.id)) {
                        bean.hasUp = hasUp;
                        bean.hasDown = hasDown;
                        bean.up = suppot;
                        bean.down = oppose;
                        mActionManager.scheduleRefresh(isNeedAnim);
                        break;
                    }
                }
            }


        }
    };

    /**
     * Empty hook that receives each broadcast's id, counts and flags.
     */
    public void onReceiveSupport(String id, String suppot, String oppose, boolean hasUp,
                                 boolean hasDown) {
    }

    @Nullable
    private DiscussBean getParentDiscussBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3245, new Class[0],
                DiscussBean.class);
        if (result.isSupported) {
            return (DiscussBean) result.result;
        }
        // Returns the first comment of the shown comment list, or the first hot comment when that
        // list is empty, and null when both are empty.
        DiscussBean discussBean = null;
        int count = getCountForSection(SECTION_DISCUSS);
        for (int i = 0; i < count; i++) {
            Object item = getItem(SECTION_DISCUSS, i);
            if (item instanceof DiscussBean) {
                discussBean = ((DiscussBean) item);
                break;
            }
        }
        if (discussBean == null) {
            count = getCountForSection(SECTION_HOTDISCUSS);
            for (int i = 0; i < count; i++) {
                Object item = getItem(SECTION_HOTDISCUSS, i);
                if (item instanceof DiscussBean) {
                    discussBean = ((DiscussBean) item);
                    break;
                }
            }
        }

        return discussBean;
    }

    public void externalDiscussSupport(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 3244,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Votes up only when itemId is that first comment's id. No view is passed, so only the
        // listener and the request run.
        DiscussBean parent = getParentDiscussBean();
        if (parent != null && TextUtils.equals(parent.id, itemId)) {
            supportRequest(null, parent, true);
        }
    }

    public boolean isDiscussSupport(String discussId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discussId}, this, changeQuickRedirect, false, 3243,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Answers from the stored up-vote ids only, not from the bean's hasUp.
        if (TextUtils.isEmpty(discussId) || supportIdList == null) {
            return false;
        }
        return supportIdList.contains(discussId);
    }

    public List<NewsRelationItem> getNewsRelationItems() {

        return newsRelationItems;
    }

    public void setNewsRelationItems(List<NewsRelationItem> newsRelationItems) {
        // Stores the list as given. A null list makes the related-news section count zero.
        this.newsRelationItems = newsRelationItems;
    }

    public void supportRequest(final View targetView, final DiscussBean bean, boolean
            isSupport) {
        if (PatchProxy.proxy(new Object[]{targetView, bean, new Byte(isSupport ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 3269, new Class[]{View.class, DiscussBean.class, boolean.class},
                void.class).isSupported) {
            return;
        }

        // The button stays disabled until the request finishes or is cancelled, so repeated taps
        // cannot send a second vote while one is pending.
        if (targetView != null) {
            targetView.setEnabled(false);
        }

        // Only one vote request runs at a time. Starting another cancels the previous task, whose
        // onCancelled re-enables and resets its own button.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }
        boolean hasVoted = false;
        if (isSupport) {
            hasVoted = bean.hasUp;
        } else {
            hasVoted = bean.hasDown;
        }

        final boolean wasSet = hasVoted;
        // The button flips before the request is sent. A null result, a parse failure or a cancel
        // below puts it back to wasSet.
        updateViewSelected(targetView, !hasVoted, bean.id, isSupport);

        // The up or down animation plays only when adding a vote, not when reverting one, and
        // never for a comment without an id.
        if (!TextUtils.isEmpty(bean.id)) {
            if (isSupport) {
                if (!wasSet) {
                    SupportOpposeIconCache.getInstance().showUpAnimation(targetView, mSupportOpposeParam);
                }
            } else {
                if (!wasSet) {
                    SupportOpposeIconCache.getInstance().showDownAnimation(targetView, mSupportOpposeParam);
                }
            }
        }

        asyncTask = new AsyncTask<Void, Void, String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String doInBackground(Void... params) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect,
                        false, 3315, new Class[]{Void[].class}, String.class);
                if (patchResult.isSupported) {
                    return (String) patchResult.result;
                }
                // wasSet picks the call: revertVote when the comment was already voted, vote
                // otherwise.
                if (wasSet) {

                    return httpRequest.revertVote(bean.id, isSupport);
                } else {
                    return httpRequest.vote(bean.id, isSupport);
                }
            }

            @Override
            public void onPostExecute(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3316,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                if (targetView != null) {
                    targetView.setEnabled(true);
                }
                // cid, status and info must be present, or the JSON read throws and the button is
                // reset. Missing up or down counts default to 0.
                if (result != null) {
                    try {
                        JSONObject jobj = new JSONObject(result); //踩赞返回结果
                        String cid = jobj.getString("cid");            //评论id
                        String status = jobj.getString("status"); //提交状态
                        String down = jobj.has("down") ? jobj.getString("down") : "0"; //踩数量
                        String up = jobj.has("up") ? jobj.getString("up") : "0";  //赞数量
                        String info = jobj.getString("info"); //提示信息

                        ToastUtils.show(activity, info);

                        // The intent starts with the bean's current values. Only status 1 replaces
                        // them with the new flag and the server count, and only then is the intent
                        // sent.
                        Intent intent = new Intent(SUPPORT_OPPOSE_CHANGE);
                        intent.putExtra("item_id", bean.id);
                        intent.putExtra("item_support", bean.up);
                        intent.putExtra("item_oppose", bean.down);
                        intent.putExtra("isSupport", bean.hasUp);
                        intent.putExtra("isOppose", bean.hasDown);
                        if (targetView instanceof SupportOpposeCheckTextView) {
                            intent.putExtra("isAnim", ((SupportOpposeCheckTextView) targetView)
                                    .hasAnimatePath());
                        }

                        // 操作成功
                        if ("1".equals(status)) {
                            //提交成功后，修改按钮状态
                            if (isSupport) {
                                // The flag becomes the opposite of wasSet. For example, an up vote
                                // on a comment not voted before sets hasUp to true and stores the
                                // id.
                                bean.hasUp = wasSet ? false : true;
                                bean.up = up;
                                intent.putExtra("item_support", bean.up);
                                intent.putExtra("isSupport", bean.hasUp);

                                //提交成功将踩或者赞的ids保存到本地
                                if (wasSet) { //已经赞过的则取消赞
                                    // The contains checks keep each id stored at most once. The
                                    // whole list is written to preferences after each change.
                                    if (supportIdList.contains(bean.id)) {
                                        supportIdList.remove(bean.id);
                                    }
                                } else {
                                    if (!supportIdList.contains(bean.id)) {
                                        supportIdList.add(bean.id);
                                    }
                                }
                                sopHelper.writeSupportIds(sharedPreferences, supportIdList);
                            } else {
                                bean.hasDown = wasSet ? false : true;
                                bean.down = down;
                                intent.putExtra("item_oppose", bean.down);
                                intent.putExtra("isOppose", bean.hasDown);

                                if (wasSet) {
                                    if (opposeIdList.contains(bean.id)) {
                                        opposeIdList.remove(bean.id);
                                    }
                                } else {
                                    if (!opposeIdList.contains(bean.id)) {
                                        opposeIdList.add(bean.id);
                                    }
                                }
                                sopHelper.writeOpposeIds(sharedPreferences, opposeIdList);
                            }
                            // The broadcast also reaches this adapter's own receiver, which
                            // applies the same values to matching rows.
                            localBroadcastManager.sendBroadcast(intent);

                            mActionManager.updateSupportOpposeView(isSupport, bean, targetView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateViewSelected(targetView, wasSet, bean.id, isSupport);
                    }
                } else {
                    // A null result returns the button to its prior state.
                    updateViewSelected(targetView, wasSet, bean.id, isSupport);
                }
            }

            @Override
            public void onCancelled(String result) {
                if (targetView != null) {
                    targetView.setEnabled(true);
                }
                updateViewSelected(targetView, wasSet, bean.id, isSupport);
            }
        }.execute(new Void[0]);

    }

    public void getSharePic(final String id, final String content, String fileName) {
        if (PatchProxy.proxy(new Object[]{id, content, fileName}, this, changeQuickRedirect, false, 3266,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // A request still pending is cancelled first, so only the latest screenshot is handled.
        // The loading dialog stays up until the result is handled.
        if (mImgCall != null && !mImgCall.isCanceled()) {
            mImgCall.cancel();
            mImgCall = null;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadDialog(activity, false);
        }
        mLoadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("filename", fileName);
        mImgCall = HttpClientProvider.getInstance()
                .url("http://api.share-service.example/application/share/index.php?_url=/comment_shot")
                .params(map)
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, ShareDiscussImgEntity entity) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), entity}, this, changeQuickRedirect,
                                false, 3311, new Class[]{int.class, ShareDiscussImgEntity.class},
                                void.class).isSupported) {
                            return;
                        }
                        // Each early exit dismisses the dialog. A status other than 1 also shows
                        // the service message.
                        if (entity == null) {
                            mLoadingDialog.dismiss();
                            return;
                        }
                        if (entity.getStatus() != 1) {
                            mLoadingDialog.dismiss();
                            ToastUtils.show(App.getInstance(), entity.getMsg());
                            return;
                        }
                        if (entity.getData() == null) {
                            mLoadingDialog.dismiss();
                            return;
                        }
                        String url = entity.getData().getUrl();
                        // An empty url is handed to the host as a failed share. A url goes to
                        // downloadImg, which keeps the dialog up until the image loads.
                        if (TextUtils.isEmpty(url)) {
                            mLoadingDialog.dismiss();
                            // The activity is asked first, and the fragment only when the activity
                            // is not a DiscussShareListener.
                            if (activity instanceof DiscussShareListener) {
                                ((DiscussShareListener) activity).onShareDiscussImg(id, content, url, false);
                            } else if (mFragment instanceof DiscussShareListener) {
                                ((DiscussShareListener) mFragment).onShareDiscussImg(id, content, url, false);
                            }
                        } else {
                            downloadImg(id, content, url);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 3312,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        mLoadingDialog.dismiss();
                        ToastUtils.show(App.getInstance(), "网络情况不好，请稍后再试");
                    }
                });
    }

    /**
     * 先下载截图，成功后再分享
     */
    private void downloadImg(final String id, final String content, final String url) {
        if (PatchProxy.proxy(new Object[]{id, content, url}, this, changeQuickRedirect, false, 3267,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The target ignores the loaded resource. The load is used for its callbacks, which close
        // the dialog and either report success to the host or show a failure toast.
        SimpleTarget target = new SimpleTarget() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            }
        };
        ImageLoader.load(getContext(), target, url, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageFailed(String path, Exception e) {
                if (PatchProxy.proxy(new Object[]{path, e}, this, changeQuickRedirect, false, 3313,
                        new Class[]{String.class, Exception.class}, void.class).isSupported) {
                    return;
                }
                mLoadingDialog.dismiss();
                ToastUtils.show(App.getInstance(), "分享失败，请稍后重试");
            }

            @Override
            public void onImageReady(Drawable drawable, boolean fromCache) {
                if (PatchProxy.proxy(new Object[]{drawable, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 3314, new Class[]{Drawable.class, boolean.class},
                        void.class).isSupported) {
                    return;
                }
                mLoadingDialog.dismiss();
                if (activity instanceof DiscussShareListener) {
                    ((DiscussShareListener) activity).onShareDiscussImg(id, content, url, true);
                } else if (mFragment instanceof DiscussShareListener) {
                    ((DiscussShareListener) mFragment).onShareDiscussImg(id, content, url, true);
                }
            }
        }, null);
    }


    /**
     * The current vote request, shared by supportRequest and destroy.
     */
    private AsyncTask<?, ?, ?> asyncTask;
    private LocalBroadcastManager localBroadcastManager;
    private BlacklistDao mBlacklistDao;
    private boolean isLoadingMore = false; //是否正在请求评论
    /**
     * Every loaded comment across all rooms, in shown order. It is refilled on fresh loads and
     * prepended with older pages, and room switches and navigation read it instead of the filtered
     * list.
     */
    private List<DiscussBean> allDiscuss = new ArrayList<>();

    private List<DiscussBean> getDiscuss(int page) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect,
                false, 3280, new Class[]{int.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }

        // The page number in the URL is page + 1, so pageno 0 fetches page 1. The current time is
        // appended as a query value, so each request URL differs. Network and parse failures
        // propagate to the caller.
        String url = "http://cache.comment-feed.example/json/" + mDiscussKey + "_" + (page + 1) +
                ".htm?abcd=" + System.currentTimeMillis();
        String json = HttpUtils.get(url);
        Type type = new TypeToken<List<DiscussBean>>() {
        }.getType();
        List<DiscussBean> result = mGson.fromJson(json, type);
        return result;
    }

    private Gson mGson = new Gson();

    public boolean isDiscussDetail() {
        return isDiscussDetail;
    }

    public void setDiscussDetail(boolean discussDetail) {
        isDiscussDetail = discussDetail;
    }

    /**
     * Wraps a DetailAdapter for the nested-scroll pinned-header list. Construction registers the
     * wrapper with the adapter and binds the adapter as its data source.
     */
    public static class DetailAdvAdapter extends SectionedDataAdapter implements PinnedHeaderNestedScrollListView.PinnedSectionedHeaderAdapter {

        private DetailAdapter detailAdapter;

        public DetailAdvAdapter(Context context, final DetailAdapter detailAdapter) {
            super(context);
            this.detailAdapter = detailAdapter;
            detailAdapter.setAdvAdapter(this);
            bindAdapter(detailAdapter);
        }

    }

    public DetailAdapter(Activity activity, DiscussReplyListener replyListener, MVCHelper<DetailData> helper, DownloadHelper downloadHelper, DetailParam detailParam, int showType, DisableStepCallback callback) {
        this(activity, replyListener, helper, downloadHelper, detailParam, showType);
        setObtainDisableStepCallback(callback);
    }

    public DetailAdapter(Activity activity, DiscussReplyListener replyListener, MVCHelper<DetailData> helper, DownloadHelper downloadHelper, DetailParam detailParam, int showType) {
        super(activity);
        this.showType = showType;
        this.activity = activity;
        this.mListener = replyListener;
        this.detailParam = detailParam;
        this.serviceHelper = downloadHelper;
        // detailParam may be null here, and isLive is true only for type 0.
        this.isLive = detailParam != null && detailParam.getType() == 0;

        // Starts from an empty DetailData whose Discuss already holds an empty list, so
        // notifyDataChanged and getCountForSection can read it before any load.
        Discuss discuss = new Discuss();
        discuss.setList(new ArrayList<DiscussBean>());  //讨论list

        this.detailD = new
                DetailData(null, new ArrayList<>(), discuss);
        this.httpRequest = new DetailHttpRequest(activity);
        this.recycle = new DiscussLayoutPool();
        this.listViewHelper = helper;
        initFontScale();
        // Voted ids are loaded here, and the receiver registered below stays registered until
        // destroy.
        sharedPreferences = activity.getSharedPreferences("DetailAdapter_soo", Context.MODE_PRIVATE);
        sopHelper = IdListStorage.getInstance();
        supportIdList = sopHelper.readSupportIds(sharedPreferences);
        opposeIdList = sopHelper.readOpposeIds(sharedPreferences);

        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter
                (SUPPORT_OPPOSE_CHANGE));
        mBlacklistDao = new BlacklistDao(activity);//黑名单，不显示这些用户的评论
        mActionManager = new SupportOpposeActionManager(this);
    }

    public void setShortVideo(boolean isShortVideo) {
        this.isShortVideo = isShortVideo;
    }

    public void initFontScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3260, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Reads the stored news font size, default 18, and converts it to the scale that rows
        // apply on their next bind.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        mFontScale = FontSizeUtils.getFontScale(fontSize);
    }

    public void setShowHotDiscussList(boolean hasDiscuss) {
        this.isShowHotDiscussList = hasDiscuss;
    }

    public void onReply(DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{discuss, parent}, this, changeQuickRedirect, false, 3264,
                new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        // Forwards the reply with this adapter as the source; nothing happens when no listener was
        // given.
        if (mListener != null) {

            mListener.onReply(this, discuss, parent);

        }
    }

    public DiscussReplyListener getListener() {
        return mListener;
    }

    public void shareMainDiscuss(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 3265,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Acts only for the first shown comment, and only when its id matches. A video comment is
        // shared as a video through the host; any other comment is shared as a screenshot through
        // getSharePic.
        DiscussBean parent = getParentDiscussBean();
        if (parent == null || !TextUtils.equals(parent.id, id)) {
            return;
        }
        if (parent != null && parent.video_list != null) {
            VideoItemInfo videoList = parent.video_list;
            if (activity instanceof DiscussShareListener) {
                ((DiscussShareListener)
                        activity).onShareDiscussVideo(parent, videoList);
            } else if (mFragment instanceof DiscussShareListener) {
                ((DiscussShareListener)
                        mFragment).onShareDiscussVideo(parent, videoList);
            }
            return;
        }
        getSharePic(parent.id, parent.getDiscussContent(), parent.filename);
    }

    public void addDiscussParams(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3263,
                new Class[]{StatisticsParams.class}, void.class).isSupported) {
            return;
        }
        // Adds the detail-page fields to params only when both params and detailParam are
        // non-null.
        if (params != null && detailParam != null) {
            EntityFieldResolver.addDiscussParams(params, detailParam);
        }
    }

    /**
     * 按当前北窗过滤评论列表并刷新
     */
    public void notifyDiscussDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3282, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The shown list is cleared. When roomId is set, it is refilled from a copy of allDiscuss
        // with that room's comments in the same order, and then refreshed.
        List<DiscussBean> discussBeans = new ArrayList<>();
        discussBeans.addAll(allDiscuss);
        List<DiscussBean> normals = detailD.getDiscussBeans();
        normals.clear();
        if (!TextUtils.isEmpty(roomId)) {
            Iterator<DiscussBean> hotIte = discussBeans.iterator();
            while (hotIte.hasNext()) {
                DiscussBean discussBean = hotIte.next();
                if (!TextUtils.isEmpty(roomId)) {
                    if (roomId.equals(discussBean.room)) {
                        normals.add(discussBean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setObtainDisableStepCallback(DisableStepCallback obtainDisableStepCallback) {
        this.obtainDisableStepCallback = obtainDisableStepCallback;
    }

    private DisableStepCallback obtainDisableStepCallback;

    @Override
    public boolean isDisableStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3292, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False without a callback; otherwise the callback decides. The value is read on each row
        // bind and passed to the detail page.
        return obtainDisableStepCallback != null && obtainDisableStepCallback.isDisableStep();
    }

    public void setSupportOpposeParam(SupportOpposeParam mSupportOpposeParam) {
        this.mSupportOpposeParam = mSupportOpposeParam;
    }

    public interface DetailReplyListener extends DiscussReplyListener {
        void onReply(DetailAdapter adapter, DiscussBean discuss, DiscussBean root);

        // Listeners answer the DetailAdapter form; a reply heard as a plain DiscussDataView goes there.
        @Override
        default void onReply(DiscussDataView adapter, DiscussBean discuss, DiscussBean root) {
            if (adapter instanceof DetailAdapter) {
                onReply((DetailAdapter) adapter, discuss, root);
            }
        }
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void initDiscussStaticsHelper(MVCHelper mListViewHelper, ListView mListView, String
            cio, String discussContentType, String detailFileName, String currentUrl) {
        if (PatchProxy.proxy(new Object[]{mListViewHelper, mListView, cio, discussContentType, detailFileName,
                        currentUrl}, this, changeQuickRedirect, false, 3277,
                new Class[]{MVCHelper.class, ListView.class, String.class, String.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Builds the exposure reporter for comment rows and gives it the content type, source and
        // url. setFileName(mFileName) then passes along a filename stored before the reporter
        // existed.
        mListViewStaticsHelper = new ExposureReporter(mListViewHelper, mListView, "",
                cio, "评论曝光");
        mListViewStaticsHelper.setContentType(discussContentType);
        mListViewStaticsHelper.setSource(detailFileName);
        mListViewStaticsHelper.setUrl(currentUrl);
        setFileName(mFileName);
    }

    public void setFileName(String filename) {
        if (PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 3294,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Stores the name used by vote statistics and forwards it to the reporter when one exists,
        // so it may be called before or after initDiscussStaticsHelper.
        mFileName = filename;
        if (mListViewStaticsHelper != null) {
            mListViewStaticsHelper.setFilename(mFileName);
        }
    }

    public void triggerDiscussExposureStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3278, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Schedules an exposure report only when the reporter has been created.
        if (mListViewStaticsHelper != null) {
            mListViewStaticsHelper.scheduleReport();
        }
    }

    public void setOnClickComment(CommentClickListener commentClickListener) {
        this.mOnClickComment = commentClickListener;
    }

    private SupportOpposeActionManager mActionManager;

    public interface CommentClickListener {
        void onCommentClick(DiscussBean discuss, DiscussBean rootDisuss);
    }

    public interface DisableStepCallback {
        boolean isDisableStep();
    }

    public void setInNewsPager(boolean inNewsPager) {
        isInNewsPager = inNewsPager;
    }

}
