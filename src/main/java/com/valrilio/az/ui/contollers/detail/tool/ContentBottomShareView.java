/*
 * Lays out a vertical bar under an article: topic labels, a topic row with a follow button, the
 * media author row, share, feedback and report buttons, and a like button with a count. Host code
 * first fills it through the setters (share data, topic, labels, media, feedback link, file name),
 * and user clicks then reach onClick, which sends them to share, like, follow, feedback or report.
 * The share fields set by setToolShareData are merged with the share-info response inside share()
 * before shareDirect or shareMiniProgram sends them. A like updates the UI at once, posts to the
 * server and is undone if the request fails. The topic observer registered in initViews stays
 * registered until cancelRequests runs. Every method first asks PatchProxy whether the call is
 * handled there, and returns early if it is.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.ILocalStorage;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文章底部的分享等布局
 */
public class ContentBottomShareView extends LinearLayout implements View.OnClickListener {
    /**
     * Handed to every PatchProxy.proxy call in this class; each method's body runs only when that
     * call reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Topic row widgets. The row starts GONE, and only setTopicData with a topic that has a
     * non-empty id makes it visible.
     */
    private View topicRow;
    private ImageView topicImage;
    private TextView topicTitle;
    private Button followButton;

    /**
     * Label area. It stays GONE unless setLabelData receives at least one label with a non-empty
     * link URL.
     */
    private View labelLayout;
    private AdapterFlowLayout labelFlowLayout;

    /**
     * mediaLayout is switched by setToolMediaDataEnable. userLayout is switched by
     * setToolMediaData, which uses INVISIBLE rather than GONE, so that row keeps its space.
     */
    private View mediaLayout;
    private View userLayout;
    private TextView userNameView;//自媒体名称
    private CircleImageView userAvatar;//自媒体图标

    /**
     * The button's selected state mirrors supportText's. supportText's text doubles as the like
     * count, and setSupportState adds or subtracts one from it.
     */
    private RelativeLayout supportButton;
    private SupportOpposeCheckTextView supportText;

    /**
     * Read only by getStaticsModelFrom, to work out a page type when the context is not a
     * DetailActivity.
     */
    private String sourceUrl;//源地址
    /**
     * These start from setToolShareData and may be overwritten by the share-info response in
     * share(). shareDirect and shareMiniProgram clean and truncate shareContent in place, so a
     * later share starts from the shortened text.
     */
    private String shareTitle, shareContent, shareUrl, shareLogo;
    /**
     * Stays null until setToolMediaData reads it from local storage, with "0" as the default;
     * statistics calls pass it as it stands.
     */
    private String userCode;//用户ID
    private String source;
    /**
     * Key for both like requests and for the SavedIdStore entry that records whether this article
     * is liked.
     */
    private String fileName;//文章ID
    /**
     * Passed unchanged to ReportLauncher.openForDetail when the report button is clicked.
     */
    private DetailParam reportParam;//举报参数
    private Object reportExtra; //举报参数
    private String mediaName;//自媒体名称
    private String mediaLogo;//自媒体头像

    /**
     * When set, its detail URL is preferred over shareUrl in share(), and whether it carries a
     * share object decides the is_ini_data flag.
     */
    private ShareInfoProvider shareData;
    /**
     * Created with the view and changed in place by setFeedBackData. Its type selects the labels
     * returned by getStaticsModelName and getType, and the same instance is returned by
     * getFeedBackData.
     */
    FeedBackLinkEntity feedBackLink = new FeedBackLinkEntity();
    private ChangeListenerRegistry topicDao;
    private String mediaTitle;
    /**
     * Holds the last topic accepted by setTopicData. A null topic or one with an empty id leaves
     * the previous value in place.
     */
    private Topic topic;
    /**
     * Kept so cancelRequests can cancel them. Each new toggle or count request replaces the stored
     * call, so only the latest one of each is cancelled.
     */
    private Call countCall, likeCall;
    /**
     * Set when a like-count request starts. It is cleared only on failure or on a non-success
     * status, so after one successful fetch getLikeCount returns early.
     */
    private boolean likeRequesting;
    /**
     * Called through ChangeListenerRegistry's static registry whenever follow data changes, so the
     * follow button follows changes made elsewhere. It stays registered until cancelRequests
     * unregisters it.
     */
    private ChangeListenerRegistry.DataChangeListener topicObserver = new ChangeListenerRegistry.DataChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16632, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A change can arrive before any topic is set. In that case there is no id to look up
            // and the button is left alone.
            if (topicDao != null && topic != null && !TextUtils.isEmpty(topic.getId())) {
                updateFollowButton(topicDao.isFollowed(topic.getId()));
            }
        }
    };

    /**
     * 点击事件数据回调的接口
     */
    public OnSupportChangeListener supportListener;

    /**
     * isManualClick is true when the change comes from a user toggle (setSupportState,
     * toggleSupport) and false when it comes from loading the stored state or the server count
     * (getLikeCount).
     */
    public interface OnSupportChangeListener {
        void onSupportChanged(boolean isSupport, boolean isManualClick);
    }

    /**
     * Every constructor ends in initViews, so the child views exist and the observer is registered
     * however the view is created.
     */
    public ContentBottomShareView(Context context) {
        super(context);
        initViews(context);
    }

    public ContentBottomShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBottomShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Each method in this class starts with the same PatchProxy check, and the rest of the
        // body runs only when no patch handles the call.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16590, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Each layout is appended to this vertical layout in call order, so on screen the labels
        // come first, then the topic row, the media row, the share row and finally the bottom
        // line.
        LayoutInflater.from(context).inflate(R.layout.layout_news_content_bottom_label, this);
        LayoutInflater.from(context).inflate(R.layout.layout_news_content_bottom_topic, this);
        LayoutInflater.from(context).inflate(R.layout.layout_news_content_bottom_media, this);
        LayoutInflater.from(context).inflate(R.layout.layout_news_content_bottom_share, this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_line, this);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        userAvatar = (CircleImageView) findViewById(R.id.iv_user);
        userLayout = findViewById(R.id.rl_user);

        supportText = (SupportOpposeCheckTextView) findViewById(R.id.item_comment_ding_textView);
        supportButton = (RelativeLayout) findViewById(R.id.btn_support_oppose);

        topicImage = (ImageView) findViewById(R.id.iv_bg_topic);
        topicTitle = (TextView) findViewById(R.id.tv_topic_name);
        followButton = (Button) findViewById(R.id.tb_topic_follow);
        topicRow = findViewById(R.id.rlyt_bottom_share);
        mediaLayout = findViewById(R.id.layout_bottom_media);
        labelLayout = findViewById(R.id.rlyt_bottom_label);
        labelFlowLayout = (AdapterFlowLayout) findViewById(R.id.label_flow_layout);
        // The bar itself takes no focus. Its buttons still receive their own clicks.
        setFocusable(false);

        findViewById(R.id.btn_share_chat).setOnClickListener(this);
        findViewById(R.id.btn_share_friends).setOnClickListener(this);
        findViewById(R.id.btn_share_mirblog).setOnClickListener(this);
        findViewById(R.id.btn_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        // This id is the same view as topicRow, so tapping anywhere on the topic row opens the
        // topic, while the follow button inside it has its own case.
        findViewById(R.id.rlyt_bottom_share).setOnClickListener(this);
        findViewById(R.id.tb_topic_follow).setOnClickListener(this);

        supportButton.setOnClickListener(this);
        // Taps on the bar outside any child also reach onClick. Unless the bar's id matches one of
        // the cases, they end in the default branch and do nothing.
        setOnClickListener(this);

        // Both sections stay hidden until their data arrives, so an article without a topic or
        // labels shows no empty rows.
        topicRow.setVisibility(GONE);
        labelLayout.setVisibility(GONE);

        // The instance answers isFollowed and save for topic follows. The observer itself is
        // registered on the static registry.
        topicDao = new ChangeListenerRegistry(getContext());
        ChangeListenerRegistry.register(topicObserver);
    }

    /**
     * 设置底部标签
     */
    public void setLabelData(List<NewsInfo.Label> labels) {
        if (PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 16596, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        //过滤掉没有链接的label
        List<NewsInfo.Label> filterLabels = filterLabels(labels);

        // filterLabels returns null for a null or empty list and an empty list when no label has a
        // link, and both cases hide the section. For example, [A with link, B without, null] keeps
        // only A and shows the section.
        if (filterLabels == null || filterLabels.isEmpty()) {
            labelLayout.setVisibility(GONE);
            return;
        }

        labelLayout.setVisibility(VISIBLE);
        // A new adapter is built on every call, so the flow layout shows exactly the filtered list
        // passed in this time.
        BaseAdapter adapter = new NewsLabelAdapter(getContext(), filterLabels);
        labelFlowLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置底部自媒体信息
     *
     * @param title       未使用
     * @param mediaName   自媒体名称
     * @param mediaAvatar 自媒体头像
     * @param l           自媒体信息click响应
     */
    public void setToolMediaData(String title, String mediaName, String mediaAvatar,
                                 OnClickListener l) {
        // title is ignored. The name and avatar are stored, and the row is filled only when both
        // are non-empty.
        if (PatchProxy.proxy(new Object[]{title, mediaName, mediaAvatar, l}, this, changeQuickRedirect, false, 16592, new Class[]{String.class, String.class, String.class, OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mediaName = mediaName;
        this.mediaLogo = mediaAvatar;
        ILocalStorage iLocalStorage = LocalStorageProvider.getStorage();
        // Reading the user code again here refreshes the field that the statistics calls use.
        userCode = iLocalStorage.get("account_String_userCode", "0");

        // If either the name or the avatar is empty, the whole user row becomes INVISIBLE, and any
        // old name, image or listener on it stays.
        if (!TextUtils.isEmpty(mediaName) && !TextUtils.isEmpty(mediaAvatar)) {
            if (userLayout != null) {
                userLayout.setVisibility(VISIBLE);
            }
            if (userNameView != null) {
                userNameView.setText(mediaName);
                userNameView.setOnClickListener(l);
            }
            if (userAvatar != null) {
                ImageLoader.loadImage(userAvatar.getContext(), userAvatar, mediaAvatar, ImageLoader.userIconSetting);
                userAvatar.setOnClickListener(l);
            }
        } else {
            if (userLayout != null) {
                userLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 更新文章详情页控制布局的自媒体显示 & 隐藏情况
     *
     * @param enable 是否显示
     */
    public void setToolMediaDataEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16591, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE takes the media section out of the layout, so the rows below it move up.
        mediaLayout.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 设置底部分享信息
     */
    public void setToolShareData(String shareImgUrl, String shareTitle, String shareContent,
                                 String shareUrl, String fileName, String source) {
        // Unlike the other overload, this one has no PatchProxy check and leaves shareData as it
        // was. If shareData was set before, its detail URL still wins in share().
        this.shareLogo = shareImgUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.fileName = fileName;
        this.sourceUrl = source;
    }

    /**
     * 设置文章底部的分享数据
     */
    public void setToolShareData(ShareInfoProvider shareData,
                                 String fileName, String sourceUrl) {
        if (PatchProxy.proxy(new Object[]{shareData, fileName, sourceUrl}, this, changeQuickRedirect, false, 16593, new Class[]{ShareInfoProvider.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fields are filled in order of precedence: first the share object's values, then for an
        // empty URL the PC URL, and for an empty title or content the article title. For example,
        // a share object with an empty URL and a PC URL "u" gives shareUrl "u".
        this.shareData = shareData;
        if (shareData != null) {
            if (shareData.getShare() != null) {//分享标题/内容/链接/图片
                this.shareUrl = shareData.getShare().getUrl();
                this.shareContent = shareData.getShare().getContent();
                this.shareTitle = shareData.getShare().getTitle();
                this.shareLogo = shareData.getShare().getLogo();
            }
            // When getShare() is null, the fallbacks test the field values left from the previous
            // call, so a URL that is still non-empty from earlier is kept.
            if (TextUtils.isEmpty(this.shareUrl)) {
                this.shareUrl = shareData.getPcUrl();
            }
            if (TextUtils.isEmpty(this.shareTitle)) {
                this.shareTitle = shareData.getTitle();
            }
            if (TextUtils.isEmpty(this.shareContent)) {
                this.shareContent = shareData.getTitle();
            }
        }

        // These two are set even when shareData is null, which leaves the other share fields as
        // they were.
        this.fileName = fileName;
        this.sourceUrl = sourceUrl;
    }

    /**
     * 设置文章底部的话题
     */
    public void setTopicData(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 16594, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // A topic without an id is dropped. The row then keeps whatever it showed before, which is
        // hidden if no topic was ever set.
        if (topic != null && !TextUtils.isEmpty(topic.getId())) {
            this.topic = topic;
            topicRow.setVisibility(VISIBLE);
            topicTitle.setText(this.topic.getTitle());
            ImageLoader.loadImage(topicImage.getContext(), topicImage, this.topic.getImage(), ImageLoader.getThemeSetting(), null, null);
            // The button is drawn from the local follow record, not from the server.
            updateFollowButton(topicDao.isFollowed(topic.getId()));
        }
    }

    /**
     * 设置页面是否展示底部分割线的区块
     *
     * @param showFlag true-显示
     */
    public void setShowBottomLine(boolean showFlag) {
        if (PatchProxy.proxy(new Object[]{new Byte(showFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16612, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The line comes from the inflated view_bottom_line layout. The lookup is repeated on each
        // call, and a missing view is simply skipped.
        View line = findViewById(R.id.bottom_line);
        if (showFlag) {
            if (line != null) {
                line.setVisibility(VISIBLE);
            }
        } else {
            if (line != null) {
                line.setVisibility(GONE);
            }
        }
    }

    /**
     * 打开专题
     */
    private void openTopic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs an Activity context and a topic id. The extra is a relative JSON path built from
        // the id, so id "123" becomes "/json/topic/123.json".
        if (topic != null && !TextUtils.isEmpty(topic.getId()) && (getContext() instanceof Activity)) {
            Activity activity = (Activity) getContext();
            Intent intent = new Intent(activity, SubjectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intent_string_topicurl", "/json/topic/" + topic.getId() + ".json");
            activity.startActivity(intent);
        }
    }

    /**
     * 话题的关注与取消关注
     */
    private void toggleTopicFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a topic or id there is nothing to send, so no request is made.
        if (topic == null || TextUtils.isEmpty(topic.getId())) {
            return;
        }
        Map params = new HashMap();
        params.put("topic_id", topic.getId());
        String url;
        // The endpoint is chosen from the local follow record: a topic already recorded as
        // followed goes to the delete endpoint, otherwise to the follow endpoint.
        if (topicDao.isFollowed(topic.getId())) {
            url = "http://guanzhu.livesports.example/topic/del";
        } else {
            url = "http://guanzhu.livesports.example/topic/follow";
        }
        HttpClientProvider
                .newFormRequest()
                .url(url)
                .params(params)
                .post()
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String string) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), string}, this, changeQuickRedirect, false, 16633, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The org.json getString calls throw when "status" or "info" is missing,
                        // which ends onSuccess before any toast or save.
                        org.json.JSONObject obj = new org.json.JSONObject(string);
                        String status = obj.getString("status");
                        ToastUtils.show(App.getContext(), obj.getString("info"));
                        // On success a copy of the topic, tagged "专题", is passed to topicDao.save,
                        // and the follow button shows whatever save returns.
                        if ("success".equals(status)) {
                            Topic newTopic = new Topic();
                            newTopic.setId(topic.getId());
                            newTopic.setCreatetime(topic.getCreatetime());
                            newTopic.setImage(topic.getImage());
                            newTopic.setLabel(topic.getLabel());
                            newTopic.setType(topic.getType());
                            newTopic.setUrl(topic.getUrl());
                            newTopic.setThumbnail(topic.getThumbnail());
                            newTopic.setTitle(topic.getTitle());
                            newTopic.setTag("专题");
                            newTopic.setTopic_title(topic.getTopic_title());
                            boolean isSaved = topicDao.save(newTopic);
                            updateFollowButton(isSaved);
                        } else if ("-1".equals(status) && getContext() instanceof Activity) {
                            AccountDialogActivity.open((Activity) getContext(), getStaticsModelName());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16634, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any network failure shows the generic network-error text and leaves the
                        // follow button as it was.
                        ToastUtils.show(App.getContext(), getContext().getString(R.string.hint_network_error));
                    }
                });
    }

    private void updateFollowButton(boolean isFollowed) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFollowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16617, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Selected state and text change together, so the button's look and label always agree.
        followButton.setSelected(isFollowed);
        followButton.setText(isFollowed ? "已关注" : "关注");
    }

    private String getStaticsModelName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16619, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Maps the feedback link type to a page name used for statistics. The hash test only
        // narrows the candidates and equals confirms the match, so "type_video" returns "视频内页".
        // Any other type, or none, returns null, and the log methods then skip reporting.
        if (feedBackLink != null && !TextUtils.isEmpty(feedBackLink.type)) {
            String linkType = feedBackLink.type;
            int typeIndex = -1;
            int hashCode = linkType.hashCode();
            if (hashCode != -1077595338) {
                if (hashCode != -1038641805) {
                    if (hashCode == 519186616 && linkType.equals("type_news")) {
                        typeIndex = 0;
                    }
                } else if (linkType.equals("type_short_video")) {
                    typeIndex = 1;
                }
            } else if (linkType.equals("type_video")) {
                typeIndex = 2;
            }
            if (typeIndex == 0) {
                return "新闻内页";
            }
            if (typeIndex == 1) {
                return "短视频内页";
            }
            if (typeIndex == 2) {
                return "视频内页";
            }
        }
        return null;
    }

    private String getStaticsModelFrom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16620, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Inside a DetailActivity the activity's discussion page key is used. Otherwise the type
        // parsed from sourceUrl is mapped to a name, where 0, 1, 2 and 4 have names and any other
        // value returns null.
        if (getContext() instanceof DetailActivity) {
            return ((DetailActivity) getContext()).getDiscussPageKey();
        }
        int type = DetailParam.getTypeFromUrl(sourceUrl);
        switch (type) {
            case 0:
                return "综合内页";
            case 1:
                return "视频内页";
            case 2:
                return "新闻内页";
            case 4:
                return "短视频内页";
        }
        return null;
    }

    private String getStaticsModelType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16621, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Derived from the current shareUrl, so it can change after a share-info response has
        // replaced that URL.
        return EntityFieldResolver.getPageType(shareUrl);
    }

    /**
     * 设置底部外边距
     */
    public void setMediaViewBottomMargin(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 16611, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast needs the view to already have LinearLayout layout params, so it has to be
        // called after the view is attached to a LinearLayout parent.
        LayoutParams lps = (LayoutParams) this.getLayoutParams();
        lps.bottomMargin = value;
        this.setLayoutParams(lps);
    }

    /**
     * 触发点赞点击事件
     */
    public void triggerSupportClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Goes through onClick, so the like statistics and the toggle both run, just as for a real
        // tap.
        supportButton.performClick();
    }

    /**
     * 点击事件的监听方法
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16602, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The chat button shares on channel 51 and the moments button on channel 52. Each logs its
        // click before calling share.
        switch (v.getId()) {
            case R.id.btn_share_chat://微信
                logWeChatShare();
                share(51);
                break;
            case R.id.btn_share_friends://朋友圈
                logMomentsShare();
                share(52);
                break;
            case R.id.tv_feedback://反馈
                // is_report is cleared on the shared feedback object before it is handed to the
                // chat screen.
                feedBackLink.is_report = false;
                ChatActivity.open(getContext(),
                        new FeedbackParams.FeedbackParamsBuilder()
                                .setSource(source)
                                .setFeedBackLink(feedBackLink)
                                .setFrom(getStaticsModelFrom())
                                .create());

                // Feedback and report always log under "自媒体信息", unlike the like and share logs,
                // which depend on getStaticsModelName.
                StatisticsReporter.report("自媒体信息", "点击反馈", new StatisticsParams()
                        .setMediaMessage(getStaticsModelFrom(), shareTitle, getStaticsModelType(), shareUrl, userCode, null));
                break;
            case R.id.tv_report://举报
                ReportLauncher.openForDetail(getContext(), reportParam, reportExtra);
                StatisticsReporter.report("自媒体信息", "点击举报", new StatisticsParams()
                        .setMediaMessage(getStaticsModelFrom(), shareTitle, getStaticsModelType(), shareUrl, userCode, null));
                break;
            case R.id.btn_support_oppose://点赞
                // Logging runs before the toggle because logSupportClick reads the current
                // selected state to label the action.
                logSupportClick();
                toggleSupport();
                break;
            case R.id.tb_topic_follow:
                toggleTopicFollow();
                break;
            case R.id.rlyt_bottom_share://点击专题
                openTopic();
                break;
            default:
                break;
        }
    }

    /**
     * 点赞点击统计
     */
    private void logSupportClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The selected state is read before toggleSupport flips it, so a currently liked item is
        // reported as "取消点赞".
        if (!TextUtils.isEmpty(getStaticsModelName())) {
            StatisticsReporter.report(getStaticsModelName(), "点击点赞", new StatisticsParams()
                    .setMediaMessage(getStaticsModelFrom(), shareTitle, getStaticsModelType(), shareUrl, userCode, null).setStatus(supportText.isSelected() ? "取消点赞" : "点赞"));
        }
    }

    /**
     * 微信分享点击统计
     */
    private void logWeChatShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(getStaticsModelName())) {
            StatisticsReporter.report(getStaticsModelName(), "点击分享到微信", new StatisticsParams()
                    .setMediaMessage(getStaticsModelFrom(), shareTitle, getStaticsModelType(), shareUrl, userCode, null));
        }
    }

    private void logMomentsShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(getStaticsModelName())) {
            StatisticsReporter.report(getStaticsModelName(), "点击分享到朋友圈", new StatisticsParams()
                    .setMediaMessage(getStaticsModelFrom(), shareTitle, getStaticsModelType(), shareUrl, userCode, null));
        }
    }

    /**
     * Public so the host can log taps on the media name or avatar, whose listener it supplies
     * itself. This is the only log that includes mediaName.
     */
    public void logMediaAccountClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.report("自媒体信息", "点击自媒体账号", new StatisticsParams()
                .setMediaMessage(getStaticsModelFrom(), shareTitle, getStaticsModelType(), shareUrl, userCode, mediaName));
    }

    /**
     * 点击事件的对外暴露的方法
     */
    public void supportAndLog() {
        // Same sequence as tapping the like button, but called directly instead of through
        // performClick.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logSupportClick();
        toggleSupport();
    }

    /**
     * 分享到指定渠道
     *
     * @param shareFrom1 分享渠道
     */
    public void share(int shareFrom1) {
        // The order is: look up the platform, log the click, check the install, pick a URL, report
        // the click event, then fetch share info. The response picks a mini-program or a plain web
        // share, and a failed fetch falls back to the plain share.
        if (PatchProxy.proxy(new Object[]{new Integer(shareFrom1)}, this, changeQuickRedirect, false, 16597, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IPlatform iPlatform = Zhibo8SocialSDK.getPlatform(getContext(), shareFrom1);
        // An unknown channel returns here silently, before any statistics are sent.
        if (iPlatform == null) {
            return;
        }
        ILocalStorage iLocalStorage = LocalStorageProvider.getStorage();
        // This local copy hides the field, so the code is read fresh for this report even if
        // setToolMediaData never ran.
        String userCode = iLocalStorage.get("account_String_userCode", "0");

        StatisticsReporter.report("分享", "点击分享", new StatisticsParams().setSocialShareSta("自媒体信息", shareTitle, shareUrl, EntityFieldResolver.getPageType(shareUrl), null, getType())
                .setUserCode(userCode));
        try {
            // For platform type 18, a missing client app stops the share with a toast, after the
            // click has already been logged.
            if ((iPlatform.getPlatformType() == 18) && !iPlatform.isInstall(getContext())) {
                ToastUtils.show(App.getContext(), "未安装微信客户端");
                return;
            }
            String shareUrlTemp = "";
            // A non-empty detail URL from shareData takes precedence, and shareUrl is the
            // fallback. Only this chosen URL is sent to the share-info endpoint.
            if (shareData != null && !TextUtils.isEmpty(shareData.getDetailUrl())) {
                shareUrlTemp = shareData.getDetailUrl();
            } else {
                shareUrlTemp = shareUrl;
            }
            if (TextUtils.isEmpty(shareUrlTemp)) {//参数无效
                ToastUtils.show(getContext(), "分享参数为空");
                return;
            }
            // The click event reports the current shareUrl field, which may differ from the URL
            // sent in the request just below.
            reportShareEvent(shareFrom1, 1);
            DetailShare detailShare = shareData != null ? shareData.getShare() : null;
            // is_ini_data is "1" when shareData carries a share object and "0" otherwise.
            HttpClientProvider.newCallBuilder().url("http://api.sportsfeed.example/application/share/index.php?_url=/info").addParam("url", shareUrlTemp).addParam("is_ini_data", detailShare != null ? "1" : "0").enqueue(new GsonCallback<BaseShareBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int statusCode, BaseShareBean object) throws Exception {
                    if (PatchProxy.proxy(new Object[]{new Integer(statusCode), object}, this, changeQuickRedirect, false, 16623, new Class[]{Integer.TYPE, BaseShareBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null body ends the share silently. A status other than 1 shows the server
                    // message and stops.
                    if (object == null) {
                        return;
                    }
                    if (object.getStatus() != 1) {
                        ToastUtils.show(App.getContext(), object.getMessage());
                        return;
                    }
                    ShareMiniProgramBean shareMiniProgramBean = object.getData();
                    if (shareMiniProgramBean != null) {
                        // Non-empty server values replace the local ones and empty ones keep them.
                        // For example, a response with only a title changes shareTitle and leaves
                        // the content, logo and URL as they were.
                        shareTitle = TextUtils.isEmpty(shareMiniProgramBean.getShareTitle()) ? shareTitle : shareMiniProgramBean.getShareTitle();
                        shareContent = TextUtils.isEmpty(shareMiniProgramBean.getShareContent()) ? shareContent : shareMiniProgramBean.getShareContent();
                        shareLogo = TextUtils.isEmpty(shareMiniProgramBean.getShareLogo()) ? shareLogo : shareMiniProgramBean.getShareLogo();
                        shareUrl = TextUtils.isEmpty(shareMiniProgramBean.getShareUrl()) ? shareUrl : shareMiniProgramBean.getShareUrl();
                    }
                    // The mini-program path is taken only for channel 51 when the response flags
                    // it. Every other case uses the plain web share.
                    if (shareFrom1 == 51 && shareMiniProgramBean != null && shareMiniProgramBean.getSmallAppShare()) {//微信小程序分享
                        shareMiniProgram(shareMiniProgramBean, shareFrom1);
                    } else {
                        shareDirect(shareFrom1);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16624, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // If the share-info request fails, the share still happens with the locally
                    // set fields.
                    shareDirect(shareFrom1);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * 执行图文分享并统计
     */
    private void shareDirect(int shareFrom) {
        // The context is cast to Activity, so this needs an Activity host. An empty shareUrl ends
        // with a failure toast.
        if (PatchProxy.proxy(new Object[]{new Integer(shareFrom)}, this, changeQuickRedirect, false, 16599, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.show(App.getContext(), "分享失败");
            return;
        }
        // Empty content becomes "体育资讯". Longer cleaned text is cut to 200 characters plus "...",
        // so 250 characters end up as 203. The field itself is changed.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "体育资讯";
        } else {
            shareContent = StringUtils.clean(shareContent);
            if (shareContent.length() > 200)
                shareContent = shareContent.substring(0, 200) + "...";
        }
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(shareTitle, shareContent, shareUrl, shareLogo)
                .shareWeb((Activity) getContext(), shareFrom, new SimpleShareListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStart(int platformId, ShareObj shareObj) {
                    }

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16626, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Reports success with a null channel name, while the mini-program path
                        // below reports the channel name.
                        ILocalStorage iLocalStorage = LocalStorageProvider.getStorage();
                        String userCode = iLocalStorage.get("account_String_userCode", "0");
                        StatisticsReporter.report("分享", "分享成功", new StatisticsParams().setSocialShareSta("自媒体信息", shareTitle, shareUrl, EntityFieldResolver.getPageType(shareUrl), null, getType())
                                .setUserCode(userCode));
                        // Runs both the background user-share call and the success event (action
                        // type 2).
                        reportShare();
                        reportShareEvent(shareFrom, 2);
                    }

                    @Override
                    public void onFailure(SocialError error) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 执行微信小程序分享并统计
     */
    private void shareMiniProgram(ShareMiniProgramBean miniProgramInfo, int shareFrom) {
        // Does the same URL check and content clean-up as shareDirect, then adds the mini-program
        // username, path and share ticket from the response.
        if (PatchProxy.proxy(new Object[]{miniProgramInfo, new Integer(shareFrom)}, this, changeQuickRedirect, false, 16598, new Class[]{ShareMiniProgramBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.show(App.getContext(), "分享失败");
            return;
        }
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "体育资讯";
        } else {
            shareContent = StringUtils.clean(shareContent);
            if (shareContent.length() > 200)
                shareContent = shareContent.substring(0, 200) + "...";
        }
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(shareTitle, shareContent, shareUrl, shareLogo)
                .shareMiniProgram((Activity) getContext(), shareFrom, miniProgramInfo.getUsername(),
                        miniProgramInfo.getPath(), miniProgramInfo.getShareTicket(), new SimpleShareListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onStart(int platformId, ShareObj shareObj) {
                            }

                            @Override
                            public void onSuccess() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16625, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Here reportShare runs before the statistics report, the reverse
                                // of shareDirect's order. The same three reports are sent either
                                // way.
                                reportShare();
                                ILocalStorage iLocalStorage = LocalStorageProvider.getStorage();
                                String userCode = iLocalStorage.get("account_String_userCode", "0");
                                StatisticsReporter.report("分享", "分享成功", new StatisticsParams().setSocialShareSta("自媒体信息", shareTitle, shareUrl, EntityFieldResolver.getPageType(shareUrl), ShareChannelHelper.getChannelName(shareFrom), getType())
                                        .setUserCode(userCode));
                                reportShareEvent(shareFrom, 2);
                            }

                            @Override
                            public void onFailure(SocialError error) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
    }

    /**
     * 上报分享
     */
    private void reportShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The task is static and private to this class, so it holds no reference to the view while
        // it runs.
        new ShareReportTask().execute(new Void[0]);
    }

    /**
     * Uses the same type matching as getStaticsModelName but returns short content labels such as
     * "视频". An unknown type gives null for content_type.
     */
    private String getType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16610, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (feedBackLink != null && !TextUtils.isEmpty(feedBackLink.type)) {
            String linkType = feedBackLink.type;
            int typeIndex = -1;
            int hashCode = linkType.hashCode();
            if (hashCode != -1077595338) {
                if (hashCode != -1038641805) {
                    if (hashCode == 519186616 && linkType.equals("type_news")) {
                        typeIndex = 0;
                    }
                } else if (linkType.equals("type_short_video")) {
                    typeIndex = 1;
                }
            } else if (linkType.equals("type_video")) {
                typeIndex = 2;
            }
            if (typeIndex == 0) {
                return "新闻";
            }
            if (typeIndex == 1) {
                return "短视频";
            }
            if (typeIndex == 2) {
                return "视频";
            }
        }
        return null;
    }

    /**
     * 上报APP分享统计
     *
     * @param shareFrom 分享渠道
     * @param type      1-click 2-success
     */
    private void reportShareEvent(int shareFrom, int type) {
        // type 1 sends action "点击分享", and any other value sends "分享成功".
        if (PatchProxy.proxy(new Object[]{new Integer(shareFrom), new Integer(type)}, this, changeQuickRedirect, false, 16600, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every value comes from the current fields, so a report sent after the share-info merge
        // carries the server's title and URL.
        Map params = new HashMap();
        params.put("from", "自媒体信息");
        params.put("url", shareUrl);
        params.put("type", EntityFieldResolver.getPageType(shareUrl));
        params.put("channel", ShareChannelHelper.getChannelName(shareFrom));
        params.put("content_type", getType());
        params.put("title", shareTitle);
        ILocalStorage iLocalStorage = LocalStorageProvider.getStorage();
        String userCode = iLocalStorage.get("account_String_userCode", "0");
        params.put("usercode", userCode);
        params.put("action", type == 1 ? "点击分享" : "分享成功");
        HttpClientProvider
                .newFormRequest()
                .url("http://api.sportsfeed.example/application/share/index.php?_url=/report")
                .params(params)
                .enqueue(new okhttp3.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 16627, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed report is only logged and has no effect on the share itself.
                        Logger.error("ContentBottomShareView", "失败 : " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is never read, and closing the response frees the connection.
                        response.close();
                    }
                });
    }

    private void toggleSupport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The UI flips at once and the server is asked afterwards. For example, selected with
        // count "10" gives isCancel true, shows "9" and posts is_cancel 1. On success the file
        // name is removed from SavedIdStore, and on failure setSupportState(true) puts "10" back.
        final boolean isCancel = supportText.isSelected();
        setSupportState(!isCancel);
        // Disabling the button stops a second toggle until this request ends. The onSuccess and
        // onFailure paths below enable it again.
        supportButton.setEnabled(false);
        // The time is in seconds of server time, and it is sent along with the sign that
        // Zhibo8Utils.e computes from the same time and file name.
        long time = ConfigManager.getServerTime() / 1000;
        Context context = getContext();
        String sign = Zhibo8Utils.e(context.getApplicationContext(), fileName, time);
        final Map<String, Object> params = new HashMap<>();
        params.put("time", time);
        params.put("sign", sign);
        params.put("filename", fileName);
        params.put("is_cancel", isCancel ? 1 : 0);
        countCall = HttpClientProvider.newFormRequest().url("https://up.sportsfeed.example/content/count.php").post().params(params).enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String string) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), string}, this, changeQuickRedirect, false, 16628, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only status "success" commits the new state to SavedIdStore. Any other status
                // reverts the UI by calling setSupportState with the old state.
                String status = JsonUtils.parseJsonObject(string).getString("status");
                if (TextUtils.equals(status, "success")) {
                    if (isCancel) {
                        SavedIdStore.getInstance().remove(fileName);
                    } else {
                        SavedIdStore.getInstance().add(fileName);
                    }
                    if (supportListener != null) {
                        // The listener is told again here, after the call already made inside
                        // setSupportState, this time once the server has accepted the change.
                        supportListener.onSupportChanged(supportText.isSelected(), true);
                    }
                } else {
                    setSupportState(isCancel);
                }

                // Any non-empty info text from the server is shown, whether the toggle succeeded
                // or not.
                String sInfo = JsonUtils.parseJsonObject(string).getString("info");
                if (!TextUtils.isEmpty(sInfo)) {
                    ToastUtils.show(App.getContext(), sInfo);
                }
                supportButton.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16629, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a network failure the button is enabled again and the previous state is
                // restored, which also moves the count back by one.
                supportButton.setEnabled(true);
                setSupportState(isCancel);
            }
        });
    }

    /**
     * Marks the text view as clicked, sets both selected states and tells the listener, then
     * adjusts the count shown.
     */
    private void setSupportState(boolean support) {
        if (PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16614, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        supportText.markClicked();
        supportText.setSelected(support);
        supportButton.setSelected(supportText.isSelected());
        if (supportListener != null) {
            supportListener.onSupportChanged(supportText.isSelected(), true);
        }
        //点赞数 +1 或 -1
        String text = supportText.getText().toString();
        // Numeric text moves up or down by one and never drops below 0, so "0" with support false
        // stays "0". Empty text becomes "1" whichever way the state flips, and other non-numeric
        // text is left unchanged.
        int count = ParseUtils.parseIntOrDefault(text, -1);
        if (count != -1) {
            count = support ? count + 1 : count - 1;
            count = (count > 0) ? count : 0;
            supportText.setText(String.valueOf(count));
        } else if (TextUtils.isEmpty(supportText.getText().toString())) {
            supportText.setText("1");
        }
    }

    /**
     * The liked state comes from the local SavedIdStore, and only the count comes from the server.
     * The listener hears about the local state with isManualClick false before the request starts.
     */
    public void getLikeCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (likeRequesting) {
            return;
        }
        boolean boo = SavedIdStore.getInstance().contains(fileName);
        supportText.setSelected(boo);
        supportButton.setSelected(supportText.isSelected());
        if (supportListener != null) {
            supportListener.onSupportChanged(boo, false);
        }
        likeRequesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("filename", fileName);
        likeCall = HttpClientProvider.newCallBuilder().url("https://up.sportsfeed.example/content/get.php").get().params(params).enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String json) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), json}, this, changeQuickRedirect, false, 16630, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                JSONObject jsonObject = JsonUtils.parseJsonObject(json);
                if (TextUtils.equals(jsonObject.getString("status"), "success")) {
                    // Reads data.num from the response, and an empty value is shown as "0". The
                    // listener is told again with the current selected state.
                    String num = jsonObject.getJSONObject("data").getString("num");
                    String countStr = TextUtils.isEmpty(num) ? "0" : num;
                    supportText.setText(countStr);
                    if (supportListener != null) {
                        supportListener.onSupportChanged(supportText.isSelected(), false);
                    }
                } else {
                    // Clearing the flag here lets a later call try again after a non-success
                    // status.
                    likeRequesting = false;
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16631, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                likeRequesting = false;
            }
        });
    }

    /**
     * Sends the user-share call synchronously on a background thread. The call takes no
     * parameters, and any exception is printed and dropped.
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShareReportTask() {
        }

        @Override
        public Void doInBackground(Void... args) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 16635, new Class[]{Void[].class}, Void.class);
            if (proxyResult.isSupported) {
                return (Void) proxyResult.result;
            }
            try {
                HttpClientProvider.newParamsBuilder().url("https://plapi.sportsfeed.example/user/share").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Changes only the selected look. The count and the listener stay untouched.
     */
    public void setSupportSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16604, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        supportText.setSelected(selected);
        supportButton.setSelected(selected);
    }

    /**
     * Sets the key used by the next like toggle or count request. Requests already running keep
     * the old key.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Only one listener is held at a time, and each call replaces the previous one.
     */
    public void setOnSupportChangeLister(OnSupportChangeListener supportListener) {
        this.supportListener = supportListener;
    }

    public void setReportData(DetailParam reportParam, Object reportExtra) {
        this.reportParam = reportParam;
        this.reportExtra = reportExtra;
    }

    /**
     * Keeps only non-null labels with a non-empty link URL, in their original order. Null or empty
     * input returns null rather than an empty list.
     */
    private List<NewsInfo.Label> filterLabels(List<NewsInfo.Label> labels) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 16595, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (labels == null || labels.isEmpty()) {
            return null;
        }
        List<NewsInfo.Label> result = new ArrayList<>();
        for (NewsInfo.Label label1 : labels) {
            if (label1 != null && !TextUtils.isEmpty(label1.getLink_url())) {
                result.add(label1);
            }
        }
        return result;
    }

    /**
     * Returns the live object that the statistics read, so changes made by the caller affect later
     * logs.
     */
    public FeedBackLinkEntity getFeedBackData() {
        return feedBackLink;
    }

    /**
     * Overwrites four fields in place and leaves is_report alone. The feedback click sets
     * is_report itself.
     */
    public void setFeedBackData(String title, String link_url, String label, String type) {
        feedBackLink.type = type;
        feedBackLink.title = title;
        feedBackLink.link_url = link_url;
        feedBackLink.label = label;
    }

    /**
     * Passed unchanged to the feedback screen's parameters.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Folds the whole bar away (GONE, taking no space); the data set on it is kept.
     */
    public void collapse() {
        setVisibility(GONE);
    }

    /**
     * Cancels the latest like-toggle and like-count calls, then removes the topic observer from
     * the static registry. Call it once the host page is finished with this view.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countCall != null) {
            countCall.cancel();
        }
        if (likeCall != null) {
            likeCall.cancel();
        }
        ChangeListenerRegistry.unregister(topicObserver);
    }
}
