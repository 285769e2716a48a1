/*
 * Runs a news detail screen: it hosts a NewsWeiboDetailFragment for the article and a bottom bar
 * for comments, sharing and attaching images. Taps and swipes go through one click listener, which
 * opens the reply dialog, the discussion list, the share dialogs or the image picker. The comment
 * draft (text plus image paths) lives in fields, is written as JSON under a single preferences key
 * whenever it changes, and is restored only when its id and type match detailParam. When the
 * fragment reports its news info, the activity either hides the comment UI or asks
 * DiscussRequester for a count, which showDiscussCount renders. The reply dialog's listener then
 * edits the draft, inserts posted comments into the adapter's data and bumps the shown count.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.DiscussRequester;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives reply taps from the detail adapter, share requests from comment items and comment-click
 * callbacks. It forwards each of them to the same reply dialog and share dialogs that the bottom
 * bar uses.
 */
public class NewsWeiboDetailActivity extends BaseLightThemeSwipeBackActivity implements DetailAdapter.DetailReplyListener,
                                                                                 DiscussShareListener,
                                                                                 OnCommentClickListener {

    /**
     * Intent key for the DiscussPositionBean that onCreate reads from the launching intent.
     */
    public static final String INTENT_PARAM_DISCUSS = "intent_param_discuss";

    private TextView headPlTextView;
    private View backButton;
    private TextView discussContentText;
    private LinearLayout discussLayout;
    private ImageView shareIv;
    private ImageView emojiIv;
    private ImageView detailCommentIv;
    private RelativeLayout commentLayout;
    private TextView commentText;
    private View viewLine;
    private ImageView moreIv;
    private FrameLayout headFrame;
    /**
     * Armed by the first header tap and cleared by a timer 2000 ms later; a second tap while it is
     * armed reloads the discussion.
     */
    private boolean exitPending;
    private ImageView discussPictureButton;
    /**
     * Created in initDialogsAndParams with imagePaths and the dialog's maxImageCount; opens the
     * image chooser, whose result arrives in onActivityResult.
     */
    private ImagePickerHelper taskManager;
    private DiscussRequester netTask;
    private View topMoreIv;
    private NewsWeiboDetailFragment detailFragment;
    /**
     * Set from the fragment by getDetailObject, or by onReply; discussComplete does nothing while
     * it is null.
     */
    private DiscussDataView adapter;
    private DetailParam detailParam;

    /**
     * -1 means no count has been received yet, so incrementDiscussCount leaves the label alone
     * until showDiscussCount stores a real value.
     */
    private int discussCount = -1;
    /**
     * Holds the latest CanSpeakTask so it can be cancelled before a new dialog starts one, and
     * again in onDestroy.
     */
    private AsyncTask<?, ?, ?> currentTask;

    // 讨论
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Unsent comment text, shown in the bar and passed to the reply dialog as preset text.
     */
    private String draftContent;
    /**
     * Parent comment being replied to, set by onReply; cleared on cancel so the next dialog posts
     * a top-level comment.
     */
    private DiscussBean replyTarget;
    /**
     * Comment item the user actually tapped; discussComplete appends the new reply to its
     * children.
     */
    private DiscussBean replyChild;
    private ReplyDiscussDialogFragment replyDialog;
    private String pendingText;
    private DiscussPositionBean discussPosition;
    /**
     * Swipe-next opens the discussion list, the same as tapping the header count; swipe-back
     * closes the screen.
     */
    SwipeBackLayout.SwipeListener swipeBackListener = new SwipeBackLayout.SwipeListener() {
        @Override
        public void onSwipeNext() {

            // The discussion is reachable only while the comment bar is visible; onNewsInfoLoaded
            // hides it when comments are disabled.
            if (discussLayout.getVisibility() == View.VISIBLE) {
                clickListener.onClick(headPlTextView);
            }
        }

        @Override
        public void onSwipeBack() {
            finish();
        }
    };


    /**
     * Callback from ReplyDiscussDialogFragment. Each branch updates the draft fields, persists
     * them with saveDraft and refreshes the input icon.
     */
    ReplyDiscussDialogFragment.DiscussListener discussDialogListener = new ReplyDiscussDialogFragment
                                                                  .DiscussListener() {
        @Override
        public void discussCancel() {
            // Cancelling drops the reply target and stores an empty draft, so the next open starts
            // blank.
            replyTarget = null;
            replyChild = null;
            draftContent = "";
            discussContentText.setText(draftContent);
            saveDraft();
            updateReplyHint();
        }

        @Override
        public void discussComplete(PostDiscussResult result,
                                    String imagePath,
                                    DiscussBean.ImageObject[] imageObjects,
                                    String parentId, VideoItemInfo videoItemInfo) {
            // Without a result or an adapter there is no list to insert into, so the count and the
            // draft stay unchanged.
            if (result == null || adapter == null) {
                return;
            }
            // Builds the local comment from the server result and the attached media; a null bean
            // means nothing is shown or counted.
            DiscussBean discuss = PostDiscussResult.getDiscussBean(result,
                                                                            imagePath,
                                                                            imageObjects,
                                                                            parentId, videoItemInfo);
            if (discuss == null) {
                return;
            }
            // 评论
            if (TextUtils.isEmpty(parentId)) {

                // An empty parentId means a top-level comment. It goes in at index 0 so the newest
                // comment appears first, and a missing list is created first.
                Discuss discussOfDetail = adapter.getData()
                                                 .getDiscuss();
                if (discussOfDetail != null) {
                    List<DiscussBean> discusses = discussOfDetail.getList();
                    if (discusses == null) {
                        discusses = new ArrayList<>();
                        discussOfDetail.setList(discusses);
                    }
                    discusses.add(0, discuss);
                    adapter.notifyDataSetChanged();
                }
            } else {

                // Replies are inserted in place only under a non-hot comment; in either case the
                // detail screen for the parent is opened below.
                if (replyChild != null && !replyChild.is_hot) {
                    if (replyTarget.children == null) {
                        replyTarget.children = new ArrayList<>();
                    }
                    // 如果不是评论,而是回复评论的话,就将楼主的评论内容加在回复上
                    if (replyChild != replyTarget &&
                        !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                        // Builds the reply text from the user_weibo_url format using imagePath and
                        // the parent's uid and name. It takes the parent's text before the split
                        // marker and removes the image and video type markers from it.
                        final String type = getString(R.string.img_data_type);
                        final String videoType = getString(R.string.video_data_type);
                        discuss.setContent(String.format(getString(R.string.user_weibo_url),
                                                         imagePath,
                                                         replyTarget.m_uid,
                                                         replyTarget.username,
                                                         replyTarget.getDiscussContent()
                                                                    .split(getString(R.string
                                                                                             .user_weibo_url_split))[0].replace(
                                                                 type,"")
                                                                           .replace(videoType,"")));
                    }
                    // The reply is shown under the tapped comment (replyChild), and the list is
                    // redrawn.
                    replyChild.children.add(discuss);
                    adapter.notifyDataSetChanged();
                }
                // After a reply the app always opens the parent comment's detail screen, passing
                // the detail parameters and the parent id.
                Intent intent = new Intent(NewsWeiboDetailActivity.this, DiscussDetailActivity.class);
                intent.putExtra("extra_params1", "");
                intent.putExtra("detail_param", detailParam);
                intent.putExtra("discuss_id", parentId);
                // Comment restrictions are forwarded only when the fragment exists; otherwise the
                // detail screen gets no values for these extras.
                if (detailFragment != null) {
                    intent.putExtra("disable_step", detailFragment.isDisableStep());
                    intent.putExtra("disable_comment_img", detailFragment.isDisableCommentImg2());
                    intent.putExtra("enable_comment_video", detailFragment.isEnableCommentVideo2());
                }
                startActivity(intent);
            }
            // The count is raised only when a comment was built. The image list is then cleared
            // and saved, so the stored draft keeps no attachments.
            incrementDiscussCount();
            discussContentText.setText(draftContent);
            imagePaths.clear();
            saveDraft();
            updateReplyHint();
        }

        @Override
        public void saveContent(String content, List<String> paths) {
            // Called by the dialog to keep the unsent text. The bar mirrors it and the draft is
            // persisted at once.
            draftContent = content;
            discussContentText.setText(draftContent);
            // A null list keeps the current images; otherwise the list is replaced with the
            // dialog's paths.
            if (paths != null) {
                imagePaths.clear();
                imagePaths.addAll(paths);
            }
            saveDraft();
            updateReplyHint();
        }

        @Override
        public void onDeleteImage(int position) {
            // Only an index below the list size removes an image; the draft is saved either way.
            if (position < imagePaths.size()) {
                imagePaths.remove(position);
            }
            saveDraft();
        }

        @Override
        public void onClickAdd() {
            taskManager.openImageChooser();
        }
    };

    /**
     * Returns the fragment's detail data and, as a side effect, caches its adapter in the adapter
     * field. It returns null when the fragment is not a DiscussView2 or has no adapter or data.
     */
    private DetailObject getDetailObject() {
        if (detailFragment instanceof DiscussView2) {
            DiscussView2 view = (DiscussView2) detailFragment;
            adapter = view.getAdapter();
            if (adapter == null) {
                return null;
            }
            DetailData data = adapter.getData();
            if (data != null) {
                return data.getDetailObject();
            }
        }
        return null;
    }

    /**
     * Key that identifies this article's discussion: "" without a fragment, else the detail's
     * filename, else the key stored in detailParam. showReplyDialog aborts on "".
     */
    private String getDiscussKey() {
        if ( detailFragment == null) {
            return "";
        }

        DetailObject object = getDetailObject();
        if (object != null && !TextUtils.isEmpty(object.filename)) {
            return object.filename;
        }
        return detailParam.getDiscussKey();
    }

    /**
     * Header taps use a two-tap window. The first tap only arms exitPending, and a second tap
     * within 2000 ms reloads the discussion. The reset runs on the Timer's own thread.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;

            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    exitPending = false;

                }
            }, 2000);
        } else {
            // 重试
            if (detailFragment instanceof DiscussView2) {
                ((DiscussView2) detailFragment).reloadDiscuss();
            }
        }
    }

    /**
     * Single dispatcher for every bottom-bar and header view; each branch is chosen by comparing
     * the clicked view by identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == headPlTextView || v == commentLayout) {
                // When the label still shows the sofa tip (no comments, see showDiscussCount),
                // tapping it opens the reply dialog with the keyboard instead of the empty list.
                if (v == commentLayout) {
                    StatisticsParams params = new StatisticsParams().setFrom("");
                    params.setContentType("");
                    if (TextUtils.equals(getString(R.string.tip_grap_sofa), commentText.getText()
                                                                                       .toString())) {
                        showReplyDialog(1);
                        StatisticsReporter.report("",
                                             "",
                                             params.setType(""));
                        return;
                    }
                    StatisticsReporter.report("",
                                         "",
                                         params);
                }
                // Fills detailParam with the current discussion key and the shared title and URL
                // from config before handing it to DiscussActivity.
                detailParam.setDiscussKey(getDiscussKey());
                String url = ConfigManager.getConfig().share.url;
                String title = ConfigManager.getConfig().share.title;
                String logoUrl = ConfigManager.getConfig().share.icon;
                detailParam.setDetailUrl(url);
                detailParam.setTitle(title);
                Intent intent = new Intent(getApplicationContext(),
                                           DiscussActivity.class);
                intent.putExtra("intent_detailparam_detailparam",
                                detailParam);
                intent.putExtra("intent_discuss_string_logoUrl", logoUrl);
                intent.putExtra("extra_from", "");
                intent.putExtra("extra_params1", "");
                startActivity(intent);
            } else if (v == discussContentText || v == emojiIv) {
                // Source codes passed to the reply dialog: 1 from the text field (keyboard shown),
                // 2 from the emoji icon; 3 is used after images are picked.
                int imgFrom = v == emojiIv ? 2
                                           : 1;
                showReplyDialog(imgFrom);
            } else if (v == shareIv) {
                reportShareClick();
                showMoreDialog();
            } else if (v == headFrame) {
                handleBackPress();
            } else if (v == moreIv || v == topMoreIv) {
                // Both "more" buttons open the config-based share dialog.
                final DetailObject detail = getDetailObject();
                String articleUrl = "";
                String shareType = "";
                if (detail != null) {
                    articleUrl = TextUtils.isEmpty(detail.title) ? "": detail.title;
                    shareType = TextUtils.isEmpty(detail.share_url) ? ""
                                                                    : detail.share_url;
                }
                if (TextUtils.isEmpty(articleUrl)) {
                    articleUrl = detailParam.getTitle();
                }
                showShareDialog();
            } else if (v == discussPictureButton) {
                // Attaching an image needs a signed-in session; otherwise the account dialog opens
                // and nothing else happens.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(NewsWeiboDetailActivity.this,"");
                    return;
                }

                // With the image limit already reached, the dialog reopens on its image view
                // instead of picking more.
                if (imagePaths != null && imagePaths.size() == ReplyDiscussDialogFragment.maxImageCount) {
                    showReplyDialog(3);
                    return;
                }

                // Image permission is checked per discussion key; the chooser opens only when the
                // check succeeds, and an empty key does nothing.
                String discussKey = getDiscussKey();
                if (!TextUtils.isEmpty(discussKey)) {
                    new ReplyDiscussDialogFragment.ImageAuthTask(NewsWeiboDetailActivity.this, discussKey, new
                                       ReplyDiscussDialogFragment.AuthCallback() {
                        @Override
                        public void callback(boolean isSuccess) {
                            if (isSuccess) {
                                taskManager.openImageChooser();
                            }
                        }
                    }, "").execute();
                }
            }
        }

    };

    /**
     * 初始化界面所点击事件
     */
    private void bindClickListeners() {
        // headPlTextView is not bound here; it is reached only through the swipe-next listener.
        backButton.setOnClickListener(clickListener);
        discussContentText.setOnClickListener(clickListener);
        shareIv.setOnClickListener(clickListener);
        moreIv.setOnClickListener(clickListener);
        emojiIv.setOnClickListener(clickListener);
        discussPictureButton.setOnClickListener(clickListener);
        headFrame.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        topMoreIv.setOnClickListener(clickListener);

    }

    private void initDialogsAndParams() {
        // Called after initViews in onCreate, so the picker and detailParam exist only from this
        // point on.
        taskManager = new ImagePickerHelper(NewsWeiboDetailActivity.this, imagePaths,
                                            ReplyDiscussDialogFragment.maxImageCount);
        // Starts with type -1 and empty strings; saveDraft and restoreDraft compare against these
        // values.
        detailParam = new DetailParam(-1, "", "", "", "");
    }

    /**
     * 恢复评论草稿内容
     */
    private void restoreDraft() {
        // Restores the draft only when the stored id equals the current detail URL and the types
        // match. Any other stored draft is left in storage untouched.
        String content = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(content) && detailParam != null) {
            Gson gson = new Gson();
            FReplyDraftObject draftObject = gson.fromJson(content, FReplyDraftObject.class);
            if (!(draftObject == null || TextUtils.isEmpty(draftObject.id) || !draftObject.id.equals(detailParam.getDetailUrl())) && draftObject.type == detailParam.getType()) {
                draftContent = draftObject.content;

                imagePaths.clear();
                if (draftObject.paths != null) {
                    imagePaths.addAll(draftObject.paths);
                }
                discussContentText.setText(draftContent);
                updateReplyHint();
            }
        }
    }

    /**
     * Reports a share click tagged with the stored user code.
     */
    private void reportShareClick() {
        final StatisticsParams params = new StatisticsParams().setFrom("");
        params.usercode = LocalStorageProvider.settingsStorage()
                                              .get("account_String_userCode", "");
        StatisticsReporter.report("",
                             "",
                             params);
    }

    /**
     * 评论数加1
     */
    public void incrementDiscussCount() {
        // Before the first count arrives there is nothing to increment, so a posted comment leaves
        // the label unchanged.
        if (discussCount == -1) {
            return;
        }
        discussCount += 1;
        showDiscussCount(discussCount, "");
    }


    /**
     * Share dialog with share-data type 5; showMoreDialog builds the same dialog with type 4.
     * Title, text, icon and URL both come from the global share config, not from the article.
     */
    public void showShareDialog() {
        String url = ConfigManager.getConfig().share.url;
        String title = ConfigManager.getConfig().share.title;
        String followContent = ConfigManager.getConfig().share.content;
        String shareLogoUrl = ConfigManager.getConfig().share.icon;
        ToolDialogFragment dialogFragment = new ToolDialogFragment();
        dialogFragment.setSource("news_inner_page");
        dialogFragment.setShareData(5, shareLogoUrl, title, followContent, url);
        dialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta("",
                                                                  title,
                                                                  url,
                                                                  null,
                                                                  null,
                                                                  ""));
        dialogFragment.show(getSupportFragmentManager(),
                            "tool");
    }

    /**
     * Looks up the views and attaches the fragment. It wires the news-info callback that decides
     * whether comments are shown and restores any saved draft.
     */
    public void initViews() {
        headPlTextView = (TextView) findViewById(R.id.detail_head_pl_textview);
        backButton = findViewById(R.id.back_imageButton);
        discussContentText = (TextView) findViewById(R.id.detail_discuss_content_tv);
        discussLayout = (LinearLayout) findViewById(R.id.detail_discuss_layout);
        shareIv = (ImageView) findViewById(R.id.detail_share_iv);
        moreIv = (ImageView) findViewById(R.id.detail_more_iv);
        emojiIv = (ImageView) findViewById(R.id.detail_emoji_iv);
        discussPictureButton = (ImageView) findViewById(R.id.discuss_picture_button);
        headFrame = (FrameLayout) findViewById(R.id.head_frameLayout);
        commentLayout = findViewById(R.id.detail_comment_layout);
        commentText = findViewById(R.id.detail_comment_tv);
        detailCommentIv = findViewById(R.id.detail_comment_iv);
        viewLine = findViewById(R.id.view_line);
        viewLine = findViewById(R.id.view_line);
        topMoreIv = findViewById(R.id.top_more_iv);
        // Registers swipe handling so horizontal swipes reach swipeBackListener.
        setDirectionListener2(swipeBackListener);

        detailFragment = new NewsWeiboDetailFragment();
        netTask = new DiscussRequester();
        // Runs once the fragment has the news info. If comments are disabled ("1") and an adapter
        // exists, the bar, the count and the divider are hidden and the adapter's discussion is
        // closed.
        detailFragment.setNewsInfoListener(new NewsWeiboDetailFragment.NewsInfoListener() {
            @Override
            public void onNewsInfoLoaded(NewsInfoItem object) {
                if (object != null && TextUtils.equals(object.disable_comment, "1")
                    && NewsWeiboDetailActivity.this.adapter != null) {
                    discussLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    NewsWeiboDetailActivity.this.adapter.closeDiscuss();

                    return;
                }
                // Requests the comment count for this discussion key; each result is rendered by
                // showDiscussCount.
                netTask.request(getDiscussKey());
                netTask.setCallback(new DiscussRequester.Callback() {
                    @Override
                    public void onResult(int count, String text) {
                        showDiscussCount(count, text);
                    }
                });
            }
        });

        // The fragment receives a copy of all intent extras as its arguments.
        Bundle bundle = new Bundle(getIntent().getExtras());

        detailFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even if state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.layout_detail,
                                            detailFragment)
                                   .commitAllowingStateLoss();
        // A configured input tip replaces the layout's hint, and the leading icon is refreshed to
        // match.
        String tip = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(tip)) {
            discussContentText.setHint(tip);
            updateReplyHint();
        }
        View pictureLayout = findViewById(R.id.discuss_picture_llyt);
        pictureLayout.setVisibility(View.GONE);
        restoreDraft();

    }

    public void showMoreDialog() {
        String url = ConfigManager.getConfig().share.url;
        String title = ConfigManager.getConfig().share.title;
        String followContent = ConfigManager.getConfig().share.content;
        String logoUrl = ConfigManager.getConfig().share.icon;
        ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
        toolDialogFragment.setSource("news_inner_page");
        toolDialogFragment.setShareData(4, logoUrl, title, followContent, url);
        toolDialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta("",
                                                                      title,
                                                                      url,
                                                                      null,
                                                                      null,
                                                                      ""));
        toolDialogFragment.show(getSupportFragmentManager(),
                                "tool");
    }

    /**
     * The input icon with 4 dp padding appears only while the bar is empty; any text removes the
     * icon and the padding.
     */
    public void updateReplyHint() {
        if (discussContentText != null) {
            if (discussContentText.getText().length() == 0) {
                discussContentText.setCompoundDrawablesWithIntrinsicBounds(ThemeResolver.getThemeDrawableOrNull(this,R.attr.equip_ic_input),
                                                                           null,
                                                                           null,
                                                                           null);
                discussContentText.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this,4));
            } else {
                discussContentText.setCompoundDrawablesWithIntrinsicBounds(null,
                                                                           null,
                                                                           null,
                                                                           null);
                discussContentText.setCompoundDrawablePadding(0);
            }
        }
    }

    /**
     * One preferences key holds the draft for all details, so saving here overwrites any draft
     * from another article. id and type let restoreDraft recognise which article it belongs to.
     */
    public void saveDraft() {
        if (detailParam == null) {
            return;
        }
        FReplyDraftObject draftObject = new FReplyDraftObject();
        draftObject.type = detailParam.getType();
        draftObject.content = draftContent;
        draftObject.paths = imagePaths;
        draftObject.id = detailParam.getDetailUrl();
        Gson gson = new Gson();
        String content = gson.toJson(draftObject);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content",
                                                            content);
    }

    /**
     * 选择图片完成的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the storage picker request with RESULT_OK and data; other results just go
        // to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == RESULT_OK && data != null) {
            // Camera photos must be compressed before use; gallery picks arrive as a list of
            // paths.
            boolean isCameraMode = TextUtils.equals(data.getStringExtra("image_from"),
                                                    "image_from_camera");
            final String takePhtoPath = data.getStringExtra("result_String_take_photo_file");
            if (isCameraMode) {
                // Compression runs asynchronously. The photo path is added, and the dialog is
                // shown, only in the completion callback.
                TaskHelper taskHelper = new TaskHelper<>();

                taskHelper.setTask(new ImageCompressTask(takePhtoPath));
                taskHelper.setCallback(new ImageTaskCallback(NewsWeiboDetailActivity.this) {
                    @Override
                    public void onPostExecute(Code code,
                                              Exception exception,
                                              String result,
                                              Void aVoid) {
                        super.onPostExecute(code,
                                            exception,
                                            result,
                                            aVoid);
                        RatioUtils.handleTakenPhoto(NewsWeiboDetailActivity.this,
                                                       takePhtoPath);

                        // The camera path is added to the existing images rather than replacing
                        // them, then the dialog opens on images (from 3).
                        imagePaths.add(takePhtoPath);
                        if (imagePaths.size() > 0) {
                            showReplyDialog(3);
                        }
                        saveDraft();
                    }

                });
                taskHelper.execute();
            } else {
                // A gallery result replaces the whole list, so the selection sent back from the
                // picker is the full new set.
                String[] paths = data.getStringArrayExtra("result_StringArray_selected_files");
                imagePaths.clear();
                if (paths != null) {
                    imagePaths.addAll(Arrays.asList(paths));
                }
                if (imagePaths.size() > 0) {
                    showReplyDialog(3);
                }
                saveDraft();
            }
        }
    }

    /**
     * Routes a comment tap through the text-field branch, opening the reply dialog with the
     * keyboard.
     */
    @Override
    public void onCommentClick() {
        discussContentText.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_weibo_detail);
        discussPosition = (DiscussPositionBean) getIntent().getSerializableExtra(
                NewsWeiboDetailActivity.INTENT_PARAM_DISCUSS);

        initViews();
        bindClickListeners();
        initDialogsAndParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancel(true);
        }
        if (netTask != null) {
            netTask.cancel();
        }
    }

    @Override
    public void onShareDiscussImg(String from,
                                     String content,
                                     String imgPath,
                                     boolean isZoom) {
        // A zoomed image opens the image-share screen with the config title and URL; otherwise the
        // generic more dialog is shown.
        if (isZoom) {
            String url = ConfigManager.getConfig().share.url;
            String title = ConfigManager.getConfig().share.title;
            ShareDiscussImgActivity.start(this,
                                          from,
                                          title,
                                          imgPath,
                                          "", url);
        } else {
            showMoreDialog();
        }

    }

    @Override
    public void onShareDiscussVideo(final Object tag, final VideoItemInfo videoItemInfo) {
        // Video comments are shared through VideoShareHelper.
        VideoShareHelper.share(NewsWeiboDetailActivity.this, videoItemInfo, "", null);
    }

    /**
     * Returns the detail's url when the fragment has data with a non-empty url; otherwise it
     * returns "".
     */
    private String getDetailUrl() {
        if ( detailFragment == null) {
            return "";
        }
        DetailObject object = getDetailObject();
        if (object != null && !TextUtils.isEmpty(object.url)) {
            return object.url;
        }
        return "";
    }

    /**
     * Updates the key in detailParam only after initDialogsAndParams has created it.
     */
    public void setDiscussKey(String discussKey) {
        if (detailParam != null) {
            detailParam.setDiscussKey(discussKey);
        }
    }

    public void setPendingText(String text) {
        this.pendingText = text;
    }

    /**
     * 评论或回复点击
     *
     * @param adapter
     * @param dis   父评论 信息
     * @param child 子评论 信息
     */
    @Override
    public void onReply(DetailAdapter adapter,
                        final DiscussBean dis,
                        DiscussBean child) {
        // Stores the adapter and the parent/child pair, then opens the reply dialog the same way a
        // tap on the text field does.
        this.adapter = adapter;
        this.replyTarget = dis;
        this.replyChild = child;
        clickListener.onClick(discussContentText);
    }

    /**
     * Opens a fresh reply dialog for the current discussion, or does nothing when there is no key.
     * `from` chooses the dialog's starting view; only 1 shows the soft keyboard.
     */
    private void showReplyDialog(int from) {
        String discussKey = getDiscussKey();
        if ("".equals(discussKey)) {
            return;
        }
        replyDialog = new ReplyDiscussDialogFragment();
        replyDialog.setContentType2("");
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", from == 1);
        replyDialog.setArguments(bundle);
        // Passes the shared imagePaths list, the parent comment and the fragment's image-comment
        // flag.
        replyDialog.setupReplyWithOptions(discussKey,
                                          replyTarget,
                                          null,
                                          imagePaths,
                                          from,
                                          detailFragment.isDisableCommentImg2());
        replyDialog.setPresetText(draftContent);
        replyDialog.setStatisticsParams(new StatisticsParams().setDiscussSta("",
                                                                             null));
        replyDialog.setListener(discussDialogListener);
        // The fragment was just created, so it is not added yet and show always runs.
        if (!replyDialog.isAdded()) {
            replyDialog.show(getSupportFragmentManager(),
                             "discuss");
        }
        // Only one permission check runs at a time; an unfinished earlier check is cancelled
        // before the new one starts for this dialog.
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancel(true);
        }
        currentTask = new CanSpeakTask(NewsWeiboDetailActivity.this,
                                       replyDialog).execute();
    }

    /**
     * Stores the count and builds the label. A count of 0 or less shows the sofa tip; a count of
     * 12 with empty text shows "12"; a count of 12 with text keeps that text.
     */
    private void showDiscussCount(int count, String content) {
        this.discussCount = count;
        if (count <= 0) {
            content = getString(R.string.tip_grap_sofa);
        }
        if (TextUtils.isEmpty(content) && count > 0) {
            content = count + "";
        }
        CommentUtils.updateCommentViewDefault(detailCommentIv,
                                                                   commentText,
                                                                   content);
    }


}
