/*
 * Runs a short-video detail screen. It reads a video item or a detail parameter from the launching
 * intent, fetches the detail on a background task, and places a ShortVideoDetailFragmentV2 that
 * plays the video and shows the discussion. The activity owns the bottom comment bar: the draft
 * text, the selected images, the comment counter, and the like and favorite buttons. It sends
 * reply-dialog results back into the fragment and into the DiscussDataView that the fragment
 * registers. The state it shares (detailParam, videoItem, replyTarget, replyChild, selectedPaths)
 * is changed by click handlers, dialog callbacks and activity results, and most of these changes
 * are saved as a draft through saveDraft.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.base.BaseBlackThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.FullVideoShareDialog;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Besides being the screen, the activity answers the fragment and dialogs through several
 * interfaces: page and detail URLs, statistics tab and page name, reply and share requests, and
 * the attention and activity callbacks.
 */
public class ShortVideoDetailActivity extends BaseBlackThemeSwipeBackActivity implements DiscussDataView.DiscussReplyListener, DiscussShareListener, OnCommentClickListener, DetailTextSource, ActivityCallbacks, AttentionCallback {

    /**
     * These keys are read from the launching intent. EXTRA_PARAM_VIDEO and EXTRA_PARAM_DETAIL are
     * also reused as fragment argument keys in showDetailFragment, and EXTRA_FIRST_LOAD is only
     * ever written into those fragment arguments.
     */
    public static final String EXTRA_PARAM_VIDEO = "intent_param_video";
    public static final String EXTRA_PARAM_DETAIL = "intent_param_detail";
    public static final String EXTRA_FIRST_LOAD = "intent_first_load";
    public static final String EXTRA_FROM = "intent_from";
    public static final String EXTRA_SEAMLESS_PLAY = "seamless_play";
    public static final String EXTRA_VIDEO_POSITION = "intent_video_position";

    private RelativeLayout videoLayout;
    protected ViewGroup userJianzhiLayout;
    protected ImageView userJianzhiAvatar;
    private TextView discussContentView;
    private LinearLayout discussLayout;
    private ImageView shareView;
    private ImageView moreView;
    private ImageView emojiView;
    private ImageView pictureButton;
    private TextView commentTextView;
    private ImageView collectionView;
    private RelativeLayout commentLayout;
    private StatusLayoutManager playerView;
    private ImageView commentIconView;
    /**
     * Holds the detail fetch that is currently running. requestDetail cancels an unfinished one
     * before it starts a new one, and onDestroy cancels it too.
     */
    private DetailLoadTask discussLoadTask;
    private DetailHttpRequest detailApi;
    private DetailParam detailParam;
    private VideoItemInfo videoItem;
    private DetailObject detailObject;

    private String from = null;
    private String sourcePosition;
    /**
     * Set only through updateCommentCount. A value of -1 makes increaseCommentCount do nothing, so
     * a posted comment does not raise the counter.
     */
    private int commentCount;
    private DiscussDataView adapter;
    /**
     * Holds the CanSpeakTask started for the latest reply dialog. It is cancelled when a new
     * dialog opens and in onDestroy.
     */
    private AsyncTask<?, ?, ?> replyTask;
    private ReplyDiscussDialogFragment replyDialog;
    /**
     * replyTarget and replyChild are set by onReply. replyChild is cleared after every completed
     * post. On cancel, both are cleared only when there is no fragment or the fragment does not
     * allow playback.
     */
    private DiscussBean replyTarget;
    private DiscussBean replyChild;
    /**
     * The draft text. It is mirrored into discussContentView and written to storage by saveDraft.
     */
    private String replyContent;

    /**
     * The same list instance is passed to ImagePickerHelper and to the reply dialog, and this
     * class only changes it in place (clear, add, remove). Never reassign it, or those holders
     * would see a different list.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private ImagePickerHelper imagePicker;

    private FollowedUserSwitcher inputHelper;

    private SupportOpposeCheckTextView commentLikeView;

    /**
     * Both calls are kept so that onDestroy can cancel them. favoriteUpdateCall is also cancelled
     * before each new toggle.
     */
    private Call favoriteQueryCall;
    private Call favoriteUpdateCall;
    private AbstractShortVideoDetailFragment fragment;

    /**
     * Updated by onResume and onPause. onKeyUp ignores key events while this is false.
     */
    public boolean resumed = false;

    /**
     * Callbacks from the fragment that drive the activity's bottom bar. Each visibility setter
     * maps true to VISIBLE and false to GONE. The play and full-screen callbacks are deliberately
     * no-ops here.
     */
    private ShortVideoPageListener videoListener = new ShortVideoPageListener() {
        @Override
        public void onCommentCountChanged(int count, String showCount) {
            updateCommentCount(count, showCount);
        }

        @Override
        public void setCommentLayoutVisible(boolean visible) {
            commentLayout.setVisibility(!visible ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setCollectionVisible(boolean visible) {
            collectionView.setVisibility(!visible ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setLikeSelected(boolean selected) {
            commentLikeView.setSelected(selected);
        }

        @Override
        public void setLikeVisible(boolean visible) {
            commentLikeView.setVisibility(!visible ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onVideoPlayChanged(boolean playing) {

        }

        @Override
        public void onFullScreenChanged(boolean fullScreen) {

        }
    };

    /**
     * One listener serves every bar view and chooses its branch by comparing the clicked view's
     * identity with each field, so every view registered in initListener needs a matching branch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == discussContentView || v == emojiView) {
                // Launch type 1 (the text box) is the only one that sets showSoft in
                // showReplyDialog. The emoji button uses 2, and the image paths use 3.
                int launchType = 1;
                if (v == emojiView) {
                    launchType = 2;
                }
                showReplyDialog(launchType);
            } else if (v == shareView) {
                //统计
                StatisticsReporter
                        .onEvent("评论输入框", "点击分享", new StatisticsParams()
                                .setContentType("视频")
                                .setTab(getCurrentTab())
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                                .setFrom("短视频内页"));

                if (fragment != null) {
                    fragment.onTopFullShareClick();
                }
            } else if (v == moreView) {
                showMoreDialog();
            } else if (v == pictureButton) {
                // A user without the auth cookie is sent to the account dialog instead of picking
                // images.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(ShortVideoDetailActivity.this, "短视频内页");
                    return;
                }
                // When maxImageCount images are already selected, the picker is skipped and the
                // dialog opens in image mode 3 to show them.
                if (selectedPaths != null && selectedPaths.size() == ReplyDiscussDialogFragment.maxImageCount) {
                    showReplyDialog(3);
                    return;
                }
                // getDiscussId returns videoItem.pinglun, or "" when there is no item. An empty
                // topic makes the button do nothing.
                String topic = getDiscussId();
                if (!TextUtils.isEmpty(topic)) {
                    // The picker opens only when ImageAuthTask reports canAuth for this topic.
                    new ReplyDiscussDialogFragment.ImageAuthTask(ShortVideoDetailActivity.this, topic,
                            new ReplyDiscussDialogFragment.AuthCallback() {
                                @Override
                                public void callback(boolean canAuth) {
                                    if (canAuth) {
                                        imagePicker.pickImage();
                                    }
                                }
                            }, "短视频内页").execute();

                }
            } else if (v == commentLayout) {
                // updateCommentCount shows tip_grap_sofa for a count of zero or less. With that
                // text showing, a tap opens the reply dialog; otherwise the fragment scrolls to
                // the top. The click is reported in both cases, with isGrapSofa telling them
                // apart.
                boolean isGrapSofa = false;
                if (TextUtils.equals(getString(R.string.tip_grap_sofa), commentTextView.getText().toString())) {
                    isGrapSofa = true;
                    showReplyDialog(1);
                    reportCommentCountClick(isGrapSofa);
                } else {
                    reportCommentCountClick(isGrapSofa);
                    if (fragment != null) {
                        fragment.scrollToTop();
                    }
                }

            } else if (v == commentLikeView) {
                // The like button's selected state is not changed here. It comes from the fragment
                // through setLikeSelected or from bindCommentLikeState.
                reportLikeClick();
                if (fragment != null) {
                    fragment.refreshPlayer();
                }
            } else if (v == collectionView) {

                toggleFavorite();

            } else if(v == userJianzhiLayout) {
                inputHelper.showFollowedUsers();
            }
        }
    };

    /**
     * Receives the reply dialog's results and keeps replyContent, selectedPaths, the input view
     * and the stored draft in step with it.
     */
    ReplyDiscussDialogFragment.DiscussListener discussListener = new ReplyDiscussDialogFragment.DiscussListener() {
        @Override
        public void discussCancel() {
            // When the fragment allows playback, the reply targets are kept so the next dialog
            // still replies to the same discussion.
            if (fragment == null || !fragment.isPlaybackAllowed()) {
                replyTarget = null;
                replyChild = null;
            }
            // Only the text is cleared. selectedPaths stays as it is, so the saved draft still
            // lists the chosen images.
            replyContent = "";
            discussContentView.setText(replyContent);
            saveDraft();
            updateInputIcon();
        }

        @Override
        public void discussComplete(PostDiscussResult result, String content, DiscussBean.ImageObject[] imageObjects, String mVideoId, VideoItemInfo videoItem) {
            // A missing result, adapter or built discussion returns early and leaves the draft and
            // counter untouched.
            if (result == null) return;
            if (adapter == null) return;
            final DiscussBean discuss = PostDiscussResult.getDiscussBean(result, content, imageObjects, mVideoId, videoItem);
            if (discuss == null) return;
            // With an empty mVideoId, the new discussion is inserted into the adapter locally, and
            // its returned position is used to select it after the fragment shows the content as
            // danmaku.
            if (TextUtils.isEmpty(mVideoId)) {
                final int position = adapter.addLocalDiscuss(discuss);
                if (fragment != null) {
                    fragment.showDanmaku(content);
                    fragment.setSelection(position);
                }
            } else {
                // A new discussion is added to replyChild's children only for a non-hot child. In
                // every non-empty mVideoId case, the fragment then reloads the detail.
                if ((replyChild != null) && !replyChild.is_hot) {
                    if (replyTarget.children == null)
                        replyTarget.children = new ArrayList<>();
                    // When replying to a child other than the target, the content is rebuilt with
                    // the user_weibo_url format. It quotes the target's m_uid, username and the
                    // first user_weibo_url_split segment of its content, with the image and video
                    // type markers removed.
                    if (replyChild != replyTarget && !TextUtils.isEmpty(replyTarget.getDiscussContent())){
                        discuss.setContent(String.format(getString(R.string.user_weibo_url), content, replyTarget.m_uid, replyTarget.username, replyTarget.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), "")));
                    }
                    if (replyChild != null) {
                        if (replyChild.children == null) {
                            replyChild.children = new ArrayList<>();
                        }
                        replyChild.children.add(discuss);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (fragment != null) {
                    fragment.loadDetail(mVideoId, detailParam);
                }
            }
            // replyChild is cleared but replyTarget is kept. selectedPaths is cleared before
            // saveDraft, so the stored draft no longer holds the posted images.
            replyChild = null;
            discussContentView.setText(replyContent);
            updateInputIcon();
            increaseCommentCount();
            selectedPaths.clear();
            saveDraft();
        }

        @Override
        public void onClickAdd() {
            imagePicker.pickImage();
        }

        @Override
        public void onDeleteImage(int position) {
            // A position outside the list is ignored, but the draft is still saved.
            if (position < selectedPaths.size()) {
                selectedPaths.remove(position);
            }
            saveDraft();
        }

        @Override
        public void saveContent(String content, List<String> paths) {
            replyContent = content;
            discussContentView.setText(replyContent);
            updateInputIcon();
            // A null paths argument keeps the current images, and a non-null one replaces them
            // entirely.
            if (paths != null) {
                selectedPaths.clear();
                selectedPaths.addAll(paths);
            }
            saveDraft();
        }
    };

    /**
     * The collect action in the tool dialog toggles the favorite and closes the dialog. The
     * refresh event has no handler.
     */
    ToolDialogFragment.ToolEventListener toolListener = new ToolDialogFragment.ToolEventListener() {
        @Override
        public void onCollectEvent(ToolDialogFragment self) {
            toggleFavorite();
            self.dismiss();
        }

        @Override
        public void onRefreshEvent() {

        }
    };

    SwipeBackLayout.SwipeListener swipeListener = new SwipeBackLayout.SwipeListener() {

        @Override
        public void onSwipeEnd() {

        }

        @Override
        public void onSwipeStart() {
            if (fragment != null && fragment.getController() != null) {
                fragment.getController().onBack();
            }
        }
    };

    private ToolDialogFragment shareDialog;

    /**
     * After an account change, the favorite state is fetched again and the part-time entry is
     * redrawn. Logout only clears the favorite button, with no request.
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String account) {
            queryFavoriteState();
            updatePartTimeEntry();
        }

        @Override
        public void onLogout() {
            collectionView.setSelected(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video);
        from = getIntent().getStringExtra(EXTRA_FROM);
        // A missing or empty EXTRA_FROM falls back to a fixed label, so source_from is never
        // empty.
        if (TextUtils.isEmpty(from)) from = "其他";
        initView();
        initData();
        initListener();
        LikeSportsReminder.getInstance().setEnabled(true);
    }

    public void initView() {
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        discussContentView = (TextView) findViewById(R.id.detail_discuss_content_tv);
        discussLayout = (LinearLayout) findViewById(R.id.detail_discuss_layout);
        shareView = (ImageView) findViewById(R.id.detail_share_iv);
        moreView = (ImageView) findViewById(R.id.detail_more_iv);
        emojiView = (ImageView) findViewById(R.id.detail_emoji_iv);
        pictureButton = (ImageView) findViewById(R.id.discuss_picture_button);
        commentTextView = (TextView) findViewById(R.id.detail_comment_tv);
        commentIconView = (ImageView) findViewById(R.id.detail_comment_iv);
        commentLayout = (RelativeLayout) findViewById(R.id.detail_comment_layout);
        commentLikeView = (SupportOpposeCheckTextView) findViewById(R.id.sock_comment_like);
        collectionView = (ImageView) findViewById(R.id.iv_collection);
        commentLikeView.setText("");
        playerView = new StatusLayoutManager((View) findViewById(R.id.rl_video));
        userJianzhiLayout = findViewById(R.id.layout_user_jianzhi_list);
        userJianzhiAvatar = findViewById(R.id.iv_user_jianzhi_avatar);

        //配置文本框
        String tipText = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(tipText)) {
            discussContentView.setHint(tipText);
            updateInputIcon();
        }
        //隐藏评论图片入口
        findViewById(R.id.discuss_picture_llyt).setVisibility(View.GONE);

        // The swipe listener lets onSwipeStart pass back handling to the player controller.
        setDirectionListener2(swipeListener);

        ScreenUtils2.disableNotch(this);
    }

    /**
     * There are two entry paths. With a video item, the fragment is shown at once from intent data
     * and the detail is fetched with shareAfterLoad set. With only a DetailParam, the fragment is
     * created after the load. If the intent has neither, nothing is loaded.
     */
    private void initData() {
        // The picker is created before any draft restore, so it shares selectedPaths from the
        // start.
        imagePicker = new ImagePickerHelper(this, selectedPaths, ReplyDiscussDialogFragment.maxImageCount);
        videoItem = (VideoItemInfo) getIntent().getSerializableExtra(EXTRA_PARAM_VIDEO);
        sourcePosition = getIntent().getStringExtra(EXTRA_VIDEO_POSITION);
        seamlessPlay = getIntent().getBooleanExtra(EXTRA_SEAMLESS_PLAY, false);
        if (videoItem == null) {
            detailParam = (DetailParam) getIntent().getSerializableExtra(EXTRA_PARAM_DETAIL);
            if (detailParam != null)
                loadDetail(detailParam.getDetailUrl());
        } else {
            // detailParam is still unset on this path, so it is always built here with type 4 from
            // the item's url, title and label.
            if (detailParam == null) {
                detailParam = new DetailParam(4, videoItem.url, "", videoItem.title, videoItem.label);
            }
            detailParam.setDetailUrl(videoItem.url);
            detailParam.video_id = videoItem.video_id;
            // Showing the fragment first clears firstLoad. If the following request then fails,
            // the failure path does not recreate the fragment in list mode.
            showDetailFragment(false);
            requestDetail(detailParam.getDetailUrl(), true);
        }

        // Listener registration pairs with removeListener in onDestroy.
        inputHelper = new FollowedUserSwitcher(this);
        updatePartTimeEntry();
        AccountManager.addListener(loginListener);
    }


    private void initListener() {
        discussContentView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
        emojiView.setOnClickListener(clickListener);
        pictureButton.setOnClickListener(clickListener);
        commentLikeView.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        collectionView.setOnClickListener(clickListener);
        userJianzhiLayout.setOnClickListener(clickListener);
    }

    @Override
    public void updateFullScreenStyle(boolean fullscreen) {
        super.updateFullScreenStyle(fullscreen);
        ScreenUtils2.disableNotch(this);
    }

    /**
     * Fetches a DetailObject off the main thread. When shareAfterLoad is false, it builds the
     * detail fragment from the result; when true, it pushes the share URL into the existing
     * fragment.
     */
    public class DetailLoadTask extends AsyncTask<Void, Void, DetailObject> {

        private String detailUrl;
        private boolean shareAfterLoad;

        private DetailLoadTask(String detailUrl, boolean shareAfterLoad) {
            this.detailUrl = detailUrl;
            this.shareAfterLoad = shareAfterLoad;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public DetailObject doInBackground(Void... params) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(sourcePosition)) {
                    map.put("source_position", sourcePosition);
                }
                map.put("source_from", from);
                return detailApi.fetchDetailWithParams(detailUrl, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(DetailObject object) {
            if (object != null) {
                detailObject = object;
                // detailParam must be set before this task runs. Both initData paths set it before
                // starting a load.
                detailParam.setDetailUrl(detailUrl);
                detailParam.setDisableComment(object.isDisableComment());
                if (!TextUtils.isEmpty(object.labels)) {
                    LikeSportsReminder.getInstance().recordLabelView(object.labels, "短视频内页", detailUrl);
                }
                // The comment icon cache is bound before the fragment is built, so the fragment
                // can use the icons for this detail's comment_up.
                SupportOpposeIconCache.getInstance().bindComment(App.getContext(), detailObject.comment_up);
                // updateVideoInfo replaces videoItem with server data before showDetailFragment
                // serializes it into the fragment arguments.
                updateVideoInfo(object);
                // In the video entry path, the fragment already exists, so only the share URL is
                // refreshed and playback restarts, instead of replacing the fragment.
                if (shareAfterLoad) {
                    updateVideoShareUrl(object.share_url);
                } else {
                    showDetailFragment(false);
                }
                // When comments are disabled for this detail, the fragment is told it is ready.
                if (fragment != null && isCommentDisabled()) {
                    fragment.onFragmentReady();
                }
            } else {
                // firstLoad is cleared only by showDetailFragment(false), so list mode is a
                // fallback only while no video fragment has been shown yet.
                if (firstLoad) {
                    detailParam.setDetailUrl(detailUrl);
                    showDetailFragment(true);
                }
                ToastUtils.show(ShortVideoDetailActivity.this, "获取数据失败");
            }
            // These steps run after both success and failure: the loading state is hidden, the
            // favorite state is queried, and the like button is bound.
            playerView.showContent();
            //去服务器查询数据
            queryFavoriteState();
            //准备给view绑定状态
            bindCommentLikeState();
        }
    }


    @Override
    public String getPageUrl() {
        return getDetailUrl();
    }

    @Override
    public String getStatisticsTab() {
        // The statistics tab is the fragment's source name, or null while no fragment exists.
        if (fragment != null) {
            return fragment.getSourceName();
        }

        return null;
    }

    @Override
    public String getSourceTag() {
        return null;
    }

    @Override
    public String getStatisticsFrom() {
        return getPageName();
    }

    public String getPageName() {
        return "短视频内页";
    }

    @Override
    public String getDetailUrl() {
        return detailParam != null ? detailParam.getDetailUrl() : null;
    }

    @Override
    public String getMatchId() {
        return detailParam != null ? detailParam.getMatchId() : null;
    }

    /**
     * usercode is read from settings storage and defaults to "" when no code is stored.
     */
    private void reportLikeClick() {
        StatisticsParams params = new StatisticsParams();
        params.setFrom("短视频内页");
        params.setTab(getCurrentTab());
        params.setContentType("视频");
        params.setVideoDuration(VideoItemInfo.getDurationSec(videoItem));
        params.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");

        StatisticsReporter.onEvent("评论输入框", "点击点赞", params);
    }

    private String getCurrentTab() {
        return fragment != null ? fragment.getSourceName() : null;
    }

    @Override
    public void onCommentClick() {
        discussContentView.performClick();
    }

    public RelativeLayout getVideoLayout() {
        return videoLayout;
    }

    /**
     * For example, with a count of 4 a post makes it 5, and updateCommentCount(5, "") shows "5". A
     * count of -1 stays unchanged.
     */
    public void increaseCommentCount() {
        if (commentCount == -1)
            return;
        commentCount++;
        updateCommentCount(commentCount, "");
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * The URL is the item's share_url when non-empty; otherwise a fixed mobile host is prefixed to
     * the item's relative url. Unlike showShareDialog, this dialog also carries feedback data, the
     * collect listener and the current favorite state.
     */
    public void showMoreDialog() {
        if (videoItem == null) return;
        String url = !TextUtils.isEmpty(videoItem.share_url) ? videoItem.share_url : "http://m.sharesite.example" + videoItem.url;
        String title = videoItem.title;
        String cover = videoItem.thumbnail;

        FeedBackLinkEntity feedBackEntity = new FeedBackLinkEntity();
        feedBackEntity.is_report = false;
        feedBackEntity.title = videoItem.title;
        feedBackEntity.link_url = videoItem.pc_url;
        feedBackEntity.label = videoItem.label;
        feedBackEntity.type = "type_short_video";

        shareDialog = new ToolDialogFragment();
        shareDialog.setSource("svideo_inner_page");
        shareDialog.setShareData(9, cover, title, title, url);
        shareDialog.setFeedbackLink(feedBackEntity);
        shareDialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(getPageName(), title, url, EntityFieldResolver.getPageType(url), null, "短视频"));
        shareDialog.setToolEventListener(toolListener);
        // The dialog receives the current button state, so its collect action and label match the
        // direction toggleFavorite will take.
        shareDialog.setFavorited(collectionView.isSelected());
        shareDialog.show(getSupportFragmentManager(), "tool");

    }

    /**
     * A plain load uses shareAfterLoad false, so a successful result creates a new detail
     * fragment.
     */
    public void loadDetail(String url) {
        requestDetail(url, false);
    }

    /**
     * The request direction comes from the button's selected state, but the button changes only
     * when FavoriteCallback gets a successful response. reportCollect logs the intended new state
     * when the request is sent, not its outcome.
     */
    private void toggleFavorite() {
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getApplicationContext(), "短视频内页");
            return;
        }

        // The previous update is cancelled before the null check on videoItem, so it is dropped
        // even when no new request follows.
        if (favoriteUpdateCall != null) {
            favoriteUpdateCall.cancel();
        }

        if (videoItem == null) return;

        if (!collectionView.isSelected()) {
            favoriteUpdateCall = HttpClientProvider.newFormRequest()
                    .setUrl("http://follow.sportsapp.example/favorites/update")
                    .addParam("type", "video")
                    .addParam("list", buildFavoriteList(videoItem.url, videoItem.title))
                    .withDefaultTag()
                    .enqueue(new FavoriteCallback("已收藏~", "收藏失败了~", true));
        } else {
            favoriteUpdateCall = HttpClientProvider.newFormRequest()
                    .setUrl("http://follow.sportsapp.example/favorites/del")
                    .addParam("type", "video")
                    .addParam("list", buildFavoriteList(videoItem.url, videoItem.title))
                    .withDefaultTag()
                    .enqueue(new FavoriteCallback("已取消收藏~", "取消收藏失败了~", false));
        }

        reportCollect(!collectionView.isSelected());
    }

    /**
     * Produces a JSON array with one FavoriteEntity (url, title, "1"). This is the list form sent
     * to both the update and delete endpoints.
     */
    private static String buildFavoriteList(String url, String title) {
        List<FavoriteEntity> list = new ArrayList<>();
        list.add(new FavoriteEntity(url, title, "1"));
        return new Gson().toJson(list);
    }

    /**
     * Applies targetState to the favorite button only when the response reports success. The
     * server's info text, when non-empty, is shown in place of the fixed tips.
     */
    public class FavoriteCallback extends GsonCallback<FavoriteDTO> {

        private String successTip;
        private String failureTip;
        private boolean targetState;

        public FavoriteCallback(String successTip, String failureTip, boolean targetState) {
            this.successTip = successTip;
            this.failureTip = failureTip;
            this.targetState = targetState;
        }

        @Override
        public void onSuccess(int code, FavoriteDTO favoriteDTO) throws Exception {
            if (favoriteDTO.isSuccess()) {
                collectionView.setSelected(targetState);
                ToastUtils.show(App.getContext(), !TextUtils.isEmpty(favoriteDTO.info) ? favoriteDTO.info : successTip);

            } else {
                ToastUtils.show(App.getContext(), !TextUtils.isEmpty(favoriteDTO.info) ? favoriteDTO.info : failureTip);
            }

        }

        @Override
        public void onFailure(Throwable e) {
            // On a transport failure, only the failure tip is shown, and the button keeps its
            // previous state.
            ToastUtils.show(App.getContext(), failureTip);
        }
    }

    /**
     * Puts the screen into loading state, clears the input, and creates a new DetailHttpRequest
     * for each call. A still-running previous load is cancelled before the new task starts on the
     * cached thread pool.
     */
    public void requestDetail(String detailUrl, boolean shareAfterLoad) {
        playerView.showLoading();
        discussContentView.setText("");
        detailApi = new DetailHttpRequest(this);

        if (discussLoadTask != null && discussLoadTask.getStatus() != AsyncTask.Status.FINISHED)
            discussLoadTask.cancel(true);
        discussLoadTask = new DetailLoadTask(detailUrl, shareAfterLoad);
        discussLoadTask.executeOnExecutor(ThreadPools.cachedExecutor);
        // restoreDraft compares against detailParam's detail URL as it is now. That URL is updated
        // to the requested one only when the load succeeds, or in the first-load failure path.
        restoreDraft();

        updateInputIcon();
    }

    /**
     * isCollection is the state being requested, not the confirmed one.
     */
    private void reportCollect(boolean isCollection) {
        StatisticsParams params = new StatisticsParams();
        params.setUrl(getDetailUrl());
        params.setStatus(isCollection ? "收藏" : "取消收藏");
        params.setVideoDuration(VideoItemInfo.getDurationSec(videoItem));
        StatisticsReporter.onEvent("短视频内页", "点击收藏", params);
    }

    /**
     * The statistics type field is set only for the tip_grap_sofa case; otherwise it stays at its
     * default.
     */
    private void reportCommentCountClick(boolean isGrapSofa) {
        StatisticsParams params = new StatisticsParams();
        if(isGrapSofa) {
            params.type = "抢沙发";
        }
        params.setFrom("短视频内页");
        params.setContentType("视频");
        params.setVideoDuration(VideoItemInfo.getDurationSec(videoItem));
        params.setTab(getCurrentTab());
        StatisticsReporter.onEvent("评论输入框", "点击评论数量", params);
    }

    /**
     * Used by onShareDiscussImg when the shared image has no link. It uses the same share_url
     * fallback as showMoreDialog, but without feedback or collect handling.
     */
    public void showShareDialog() {
        if (videoItem == null) return;
        String url = !TextUtils.isEmpty(videoItem.share_url) ? videoItem.share_url : "http://m.sharesite.example" + videoItem.url;
        String title = videoItem.title;
        String cover = videoItem.thumbnail;
        ToolDialogFragment toolDialog = new ToolDialogFragment();
        toolDialog.setShareData(4, cover, title, title, url);
        toolDialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(getPageName(), title, url, EntityFieldResolver.getPageType(url), null, "短视频"));
        toolDialog.show(getSupportFragmentManager(), "tool");
    }

    /**
     * Builds the full-screen share dialog with the same URL fallback and statistics as the other
     * share dialogs.
     */
    public void showFullScreenShareDialog() {
        if (videoItem == null) return;
        String url = !TextUtils.isEmpty(videoItem.share_url) ? videoItem.share_url : "http://m.sharesite.example" + videoItem.url;
        String title = videoItem.title;
        String cover = videoItem.thumbnail;

        FullVideoShareDialog dialog = new FullVideoShareDialog(this);
        dialog.setShareData(9, cover, title, title, url);
        dialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(getPageName(), title, url, EntityFieldResolver.getPageType(url), null, "短视频"));
        dialog.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While paused, key-up events are reported as unhandled. Once a fragment exists, it alone
        // decides, and the superclass is skipped.
        if (!resumed) return false;
        if (fragment != null) {
            return fragment.dispatchKey(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed gates onKeyUp.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The account listener is removed first, so login changes no longer reach this destroyed
        // activity. Then every outstanding task and call is cancelled.
        AccountManager.removeListener(loginListener);
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        if (discussLoadTask != null && discussLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            discussLoadTask.cancel(true);
        }
        if (favoriteQueryCall != null && !favoriteQueryCall.isCanceled()) {
            favoriteQueryCall.cancel();
            favoriteQueryCall = null;
        }
        if (favoriteUpdateCall != null && !favoriteUpdateCall.isCanceled()) {
            favoriteUpdateCall.cancel();
            favoriteUpdateCall = null;
        }
    }

    @Override
    public void onShareDiscussImg(String image, String summary, String content, boolean hasLink) {
        // With a link, the image share screen gets the item's title and share URL, or the fallback
        // URL. Without a link, the normal share dialog opens. With a link but no item, nothing
        // happens.
        if (hasLink) {
            if (videoItem == null) return;
            String url = !TextUtils.isEmpty(videoItem.share_url) ? videoItem.share_url : "http://m.sharesite.example" + videoItem.url;
            ShareDiscussImgActivity.start(this, image, videoItem.title, content, "短视频内页", url);
        } else {
            showShareDialog();
        }
    }

    @Override
    public void onShareDiscussVideo(Object video, VideoItemInfo videoResponse) {
        // The video passed in is ignored; the share uses videoResponse and this page's name.
        VideoShareHelper.share(this, videoResponse, getPageName(), null);
    }

    @Override
    public boolean isSwipeFinishable() {
        // Once the player controller exists, its onBack result decides whether the swipe may
        // finish the activity.
        if (fragment != null && fragment.getController() != null) {
            return fragment.getController().onBack();
        }
        return super.isSwipeFinishable();
    }

    /**
     * The theme's input icon, with 4dp padding, appears only while the input is empty, and it is
     * removed as soon as text is present.
     */
    public void updateInputIcon() {
        if (discussContentView != null) {
            if (discussContentView.getText().length() == 0) {
                discussContentView.setCompoundDrawablesWithIntrinsicBounds(
                        ThemeResolver.getThemeDrawableOrNull(this, R.attr.equip_ic_input),
                        null, null, null);
                discussContentView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this, 4));
            } else {
                discussContentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                discussContentView.setCompoundDrawablePadding(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. A camera result appends the compressed file
        // to the current selection, while a gallery result replaces the whole selection with the
        // returned array. Either way the dialog reopens in image mode 3 and the draft is saved.
        if (requestCode == ImagePickerHelper.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) return;
            String from = data.getStringExtra("image_from");
            final boolean isFromCamera = TextUtils.equals(from, "image_from_camera");
            final String tmpFile = data.getStringExtra("result_String_take_photo_file");
            if (isFromCamera) {
                // The camera file is compressed on a task. The path is added and the gallery is
                // notified only in the callback, after compression ends.
                TaskHelper imageCrap = new TaskHelper<>();
                imageCrap.setTask(new ImageCompressTask(tmpFile));
                imageCrap.setCallback(new ImageTaskCallback(this) {
                    @Override
                    public void onPostExecute(Code code, Exception e, String s, Void aVoid) {
                        super.onPostExecute(code, e, s, aVoid);
                        RatioUtils.notifyImageSaved(ShortVideoDetailActivity.this, tmpFile);
                        selectedPaths.add(tmpFile);
                        if (selectedPaths.size() > 0) {
                            showReplyDialog(3);
                        }
                        saveDraft();
                    }
                });
                imageCrap.execute();
            } else {
                String[] pathArray = data.getStringArrayExtra("result_StringArray_selected_files");
                // A missing array clears the selection, so the dialog is not reopened, but the
                // now-empty list is still saved.
                selectedPaths.clear();
                if (pathArray != null) {
                    selectedPaths.addAll(Arrays.asList(pathArray));

                }
                if (selectedPaths.size() > 0) {
                    showReplyDialog(3);
                }
                saveDraft();
            }
        }
    }

    @Override
    public void onReply(DiscussDataView adapter, DiscussBean discuss, DiscussBean child) {
        this.adapter = adapter;
        this.replyChild = child;
        this.replyTarget = discuss;
        clickListener.onClick(discussContentView);
    }

    public void setDiscussAdapter(DiscussDataView adapter) {
        this.adapter = adapter;
    }

    /**
     * Clears the text and points replies at the given discussion. replyChild and the stored draft
     * are left as they are.
     */
    public void resetReply(DiscussDataView adapter, DiscussBean discuss) {
        this.adapter = adapter;
        this.replyTarget = discuss;
        this.replyContent = "";
        this.discussContentView.setText("");
        updateInputIcon();
    }

    /**
     * Needs a video item and a non-empty pinglun. A fresh dialog is built each time with the
     * shared selectedPaths, the current draft text and replyTarget.
     */
    private void showReplyDialog(int launch) {
        if (videoItem == null) return;
        final String topicId = getDiscussId();
        if (TextUtils.isEmpty(topicId)) return;
        replyDialog = new ReplyDiscussDialogFragment();
        replyDialog.setContentType2("视频");

        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", launch == 1);
        replyDialog.setArguments(bundle);
        replyDialog.setupReplyWithOptions(topicId, replyTarget, null, selectedPaths, launch, isCommentImgDisabled());

        if (fragment != null) {
            // A reply-to id is set only when the fragment allows playback and a child was chosen.
            if (fragment.isPlaybackAllowed() && replyChild != null) {
                replyDialog.setReplyToId(replyChild.id);
            }
        }
        // Dimming is disabled when the fragment allows playback.
        replyDialog.setDimEnabled(fragment == null || !fragment.isPlaybackAllowed());
        replyDialog.setPresetText(replyContent);
        replyDialog.setStatisticsParams(new StatisticsParams().setDiscussSta(getPageName(), null).setUrl(videoItem.url).setTab(getCurrentTab()));
        replyDialog.setListener(discussListener);
        if (fragment != null) {
            replyDialog.setPictureParams(fragment.getDetailController());
        }
        // The CanSpeakTask is restarted after showing, bound to this new dialog, and any previous
        // unfinished check is cancelled first.
        if (!replyDialog.isAdded())
            replyDialog.show(getSupportFragmentManager(), "discuss");
        //重置可以评论的状态
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        replyTask = new CanSpeakTask(this, replyDialog).execute();
    }

    /**
     * "" when there is no item. Callers treat an empty id as "no reply possible".
     */
    private String getDiscussId() {
        return videoItem == null ? "" : videoItem.pinglun;
    }

    /**
     * Rebuilds videoItem from the detail, using only the first channel entry. Without channels,
     * url, img and video_id stay null and the other channel fields stay "". The detail URL comes
     * from detailParam, whose title and video_id are then updated. Finally, an operation record of
     * type 1 with the channel image is upserted.
     */
    public void updateVideoInfo(DetailObject object) {
        List<Channel> list = object.channel;
        String img = null;
        String video_id = null;
        String url = null;
        String userUrl = "";
        String user_avatar = "";
        String user_name = "";
        String m_uid = "";
        String thumb_handle = "";
        String description = "";
        String video_ratio = "";
        String show_ratio = "";
        String background_type = "";
        String video_size = "";
        String video_stream = "";
        if (list != null && list.size() > 0) {
            url = object.channel.get(0).url;
            img = object.channel.get(0).img;
            video_id = object.channel.get(0).video_id;
            user_name = object.channel.get(0).user_name;
            user_avatar = object.channel.get(0).user_avatar;
            m_uid = object.channel.get(0).m_uid;
            thumb_handle = object.channel.get(0).thumb_handle;
            description = object.channel.get(0).description;
            video_ratio = object.channel.get(0).video_ratio;
            show_ratio = object.channel.get(0).show_ratio;
            background_type = object.channel.get(0).background_type;
            video_size = object.channel.get(0).video_size;
            video_stream = object.channel.get(0).video_stream;
            userUrl = object.channel.get(0).user_url;
        }
        videoItem = new VideoItemInfo(video_id, object.title, object.labels, object.createtime, url, object.filename, detailParam.getDetailUrl()
                , img, user_avatar, user_name, m_uid, thumb_handle, description
                , object.share_url, video_ratio, show_ratio,  background_type , video_size, video_stream);
        videoItem.comment_up = object.comment_up;
        videoItem.user_url = userUrl;
        detailParam.setTitle(object.title);
        detailParam.video_id = video_id;
        /** 更新操作记录 */
        DetailParam openResource = new DetailParam(1, this.videoItem);
        openResource.video_id = this.videoItem.video_id;
        OPRecordDao recordApi = new OPRecordDao(getApplicationContext());
        recordApi.upsert(openResource.toOperationRecord(1).setImg(img));
    }
    /**
     * firstLoad starts true and is cleared by the first showDetailFragment(false).
     */
    private boolean seamlessPlay = false, firstLoad = true;

    public boolean isSeamlessPlay() {
        return seamlessPlay;
    }

    /**
     * Creates a new fragment on every call and replaces whatever is in layout_detail.
     * commitAllowingStateLoss lets the call come from onPostExecute even after state has been
     * saved. In list mode, only detailParam is passed and the screen is kept on.
     */
    public void showDetailFragment(boolean showList) {
        fragment = new ShortVideoDetailFragmentV2();
        Bundle bundle = new Bundle();
        if (showList) {
            fragment.setScreenKeepOn(true);
            bundle.putSerializable(EXTRA_PARAM_DETAIL, detailParam);
        } else {
            fragment.setScreenKeepOn(false);
            if (videoItem != null) {
                // These fields are filled in before serialization, from pinglun and from a fixed
                // site host plus the item url.
                videoItem.filename = videoItem.pinglun;
                videoItem.pc_url = "http://www.sportsapp.example" + videoItem.url;
            }
            bundle.putSerializable(EXTRA_PARAM_VIDEO, videoItem);
            bundle.putSerializable(EXTRA_PARAM_DETAIL, detailParam);
            // Only the first video fragment receives true. firstLoad is cleared right after it is
            // written.
            bundle.putBoolean(EXTRA_FIRST_LOAD, firstLoad);
            firstLoad = false;
        }
        fragment.setArguments(bundle);
        fragment.setPageListener(videoListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, fragment).commitAllowingStateLoss();
    }

    /**
     * Until a detail is loaded, comments count as enabled. Only a disable_comment of "1" disables
     * them.
     */
    public boolean isCommentDisabled() {
        if(detailObject == null)
            return false;
        return TextUtils.equals(detailObject.disable_comment, "1");
    }

    public boolean isCommentImgDisabled() {
        if(detailObject == null)
            return false;
        return detailObject.isDisableCommentImg();
    }

    public boolean isCommentVideoEnabled() {
        if(detailObject == null)
            return false;
        return detailObject.isEnableCommentVideo();
    }

    /**
     * Disabled comments hide the bar whatever emptyEnable says; otherwise emptyEnable decides.
     */
    public void setDiscussLayoutVisible(boolean emptyEnable) {
        this.discussLayout.setVisibility(isCommentDisabled() ? View.GONE : emptyEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing before a detail is loaded. With comments disabled, it hides the bar and closes
     * the adapter's discussion. displayComment false leaves the current visibility as it is.
     */
    public void updateDiscussLayout(boolean displayComment) {
        if(detailObject == null)
            return;
        if (TextUtils.equals(detailObject.disable_comment, "1")) {
            this.discussLayout.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.closeDiscuss();
            }
        } else {
            if (displayComment) {
                this.discussLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public boolean isDisableStep() {
        if (detailObject == null) {
            return false;
        } else {

            // Before a detail loads, this returns false even if the config disables the step.
            // After a load, either the config flag or a disable_step of "1" disables it.
            return !ConfigManager.getConfig().getComment().isStepEnable() || "1".equals(detailObject.disable_step);
        }
    }

    public void setSeamlessPlay(boolean autoPlay) {
        seamlessPlay = autoPlay;
    }

    /**
     * Needs an existing fragment. It patches the share URL and the derived fields on videoItem,
     * then restarts playback with the updated item.
     */
    public void updateVideoShareUrl(String share_url) {
        if(fragment == null)
            return;
        if (videoItem != null) {
            videoItem.share_url = share_url;
            videoItem.filename = videoItem.pinglun;
            videoItem.pc_url = "http://www.sportsapp.example" + videoItem.url;
        }
        fragment.playVideo(videoItem, true);
    }

    public void updateCommentCount(int commentCount, String showCmtCnt) {
        this.commentCount = commentCount;
        // For example, a count of 0 or -1 shows tip_grap_sofa. A count of 12 with showCount ""
        // shows "12". A count of 12 with a non-empty showCount shows that text as given. The raw
        // count is also passed to the fragment.
        showCmtCnt = commentCount <= 0 ? getString(R.string.tip_grap_sofa) : showCmtCnt;
        if (TextUtils.isEmpty(showCmtCnt) && commentCount > 0) {
            showCmtCnt = "" + commentCount;
        }
        CommentUtils.updateCommentViewDefault(this.commentIconView, this.commentTextView, showCmtCnt);

        if (this.fragment != null) {
            fragment.setCurrentPosition(commentCount);
        }
    }

    /**
     * All details share one storage key, so only the latest draft survives. Its id and type let
     * restoreDraft reject it for another page.
     */
    public void saveDraft() {
        if (detailParam == null) return;
        FReplyDraftObject draft = new FReplyDraftObject();
        draft.type = detailParam.getType();
        draft.content = replyContent;
        draft.paths = selectedPaths;
        draft.id = detailParam.getDetailUrl();
        String json = new Gson().toJson(draft);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", json);
    }

    /**
     * The stored draft is applied only when its id equals the current detail URL and its type
     * matches. Otherwise replyContent and selectedPaths keep their current values.
     */
    private void restoreDraft() {
        String savedDraft = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(savedDraft) && detailParam != null) {
            FReplyDraftObject draft = new Gson().fromJson(savedDraft, FReplyDraftObject.class);
            if (draft != null && !TextUtils.isEmpty(draft.id) && draft.id.equals(detailParam.getDetailUrl())
                    && draft.type == detailParam.getType()) {
                replyContent = draft.content;
                selectedPaths.clear();
                if (draft.paths != null)
                    selectedPaths.addAll(draft.paths);
                discussContentView.setText(replyContent);
                updateInputIcon();
            }
        }
    }

    /**
     * The like button is selected when SavedIdStore contains this item's pinglun. Without an item,
     * it is left as it is.
     */
    private void bindCommentLikeState() {
        if (videoItem != null) {
            commentLikeView.setSelected(SavedIdStore.getInstance().contains(videoItem.pinglun));
        }
    }
    /**
     * The guard covers calls made before the views exist. Part-time accounts get the entry with
     * their avatar loaded; everyone else gets it hidden.
     */
    public void updatePartTimeEntry() {
        if (userJianzhiLayout == null || userJianzhiAvatar == null) return;
        if(VipAccountManager.getInstance().isPartTime()) {
            userJianzhiLayout.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(userJianzhiAvatar.getContext(), userJianzhiAvatar, VipAccountManager.getInstance().getOauthPic(), ImageLoader.defaultOptions(),null, null);
        } else {
            userJianzhiLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Skipped before a DetailParam exists or without the auth cookie. The button changes only on a
     * successful response with data, and failures leave it as it was.
     */
    private void queryFavoriteState() {
        if (detailParam == null)
            return;
        if (!ConfigManager.hasAuthCookie())
            return;
        favoriteQueryCall = HttpClientProvider.newFormRequest()
                .setUrl("http://follow.sportsapp.example/favorites/isFav")
                .addParam("type", "video")
                .addParam("url", detailParam.getDetailUrl())
                .withDefaultTag()
                .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                    @Override
                    public void onSuccess(int code, FavoriteDTO<FavoriteDTO.isFavoriteDTO> isFavoriteDTOFavoriteDTO) throws Exception {
                        if (isFavoriteDTOFavoriteDTO.isSuccess()) {
                            FavoriteDTO.isFavoriteDTO dto = isFavoriteDTOFavoriteDTO.data;
                            if (dto != null) {
                                collectionView.setSelected(dto.fav);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

}
