/*
 * Shows one comment thread on its own screen. The comment and its replies come from a signed
 * request, blocked authors are filtered out, and the rest is listed with text, emoji and image
 * replies allowed. onCreate reads the comment id, detail parameters and feature flags from the
 * launching Intent, and finishes at once if the id or parameters are missing. Reply text and
 * picked image paths are held in draftContent and imagePaths, shared with the reply dialog, saved
 * as one JSON draft after each change and restored on create. A posted reply is added locally to
 * the first comment's children; if there is no first comment, the whole list is reloaded.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussDetailDto;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.request.signed.PostRequest;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Receives reply taps and share requests from DetailAdapter through the interfaces it implements.
 * It also answers whether stepping is disabled, both directly and through the callback it installs
 * on the adapter.
 */
public class DiscussDetailActivity extends BaseLightThemeSwipeBackActivity implements DetailAdapter.DetailReplyListener, DiscussShareListener, AdapterProvider {

    /**
     * Passed to every PatchProxy.proxy guard below. When a guard's result reports isSupported, the
     * method returns that result (or just returns) and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys of the launching Intent's extras, read in onCreate. The detail parameters and the
     * comment id are required. The boolean flags default to false and the string extras to null.
     */
    public static final String DETAIL_PARAM_KEY = "detail_param";
    public static final String DISCUSS_ID_KEY = "discuss_id";
    public static final String FROM_KEY = "from";
    public static final String DISABLE_STEP_KEY = "disable_step";
    public static final String DISABLE_COMMENT_IMG_KEY = "disable_comment_img";
    public static final String ENABLE_COMMENT_VIDEO_KEY = "enable_comment_video";
    public static final String COMMENT_FILE_NAME_KEY = "comment_file_name";
    public static final String COMMENT_DISPLAY_FILE_NAME_KEY = "comment_display_file_name";
    public static final String COMMENT_PARAM_KEY = "comment_param";

    private boolean enableCommentVideo;
    /**
     * Returned by isDisableStep, which the adapter also queries through the DisableStepCallback
     * set in onCreate.
     */
    private boolean disableStep;
    /**
     * Passed to the reply dialog on every open, so one launch flag controls image attachment for
     * the whole screen.
     */
    private boolean disableCommentImg;
    private DetailAdapter adapter;
    /**
     * Drives loading and refreshing. DetailDataSource fetches the data and the adapter renders it.
     */
    private ListMvcHelper<DetailData> mvcHelper;
    private DetailDataSource dataSource;
    private DetailParam detailParam;

    private String discussId;
    private String commentFileName;
    private String commentDisplayFileName;

    private PullToRefreshPinnedHeaderListView refreshListView;

    private ListView listView;

    private SupportOpposeCheckTextView likeView;

    private ImageButton backButton;
    private ImageView moreButton;
    private ImageView shareButton;
    private TextView contentView;
    private ImageView emojiButton;
    private ImageView pictureButton;

    private String fromPage;

    /**
     * Text of the reply being written. The input box, the dialog's preset text and the persisted
     * draft are all set from this one field.
     */
    private String draftContent;

    /**
     * The same list object is handed to ImagePickerHelper and to the reply dialog. Code here only
     * clears and refills it and never assigns a new list, so they keep seeing the current paths.
     */
    private List<String> imagePaths = new ArrayList<>();

    private ImagePickerHelper imagePicker;
    /**
     * The CanSpeakTask started by the last showReplyDialog call. A running task is cancelled
     * before a new one starts and again in onDestroy.
     */
    private AsyncTask<Void, Void, DeviceDiscuss> loadTask;
    /**
     * Mirrors support changes made in the list onto the bottom like view, but only for this
     * screen's comment id. Oppose events are ignored.
     */
    private DetailAdapter.SupportOpposeListener supportListener = new DetailAdapter.SupportOpposeListener() {

        @Override
        public void onSupport(String discussId, boolean support) {
            if (PatchProxy.proxy(new Object[]{discussId, Byte.valueOf(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10920, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.equals(discussId, DiscussDetailActivity.this.discussId)) {
                likeView.setSelected(support);
            }
        }

        @Override
        public void onOppose(String discussId, boolean support) {

        }
    };
    /**
     * Set only when a from-page was passed. finish subtracts it from the exit time to get the
     * reported duration.
     */
    private long enterTime;
    private String contentType2;
    /**
     * First hot comment of the latest load. The input box and the emoji button open the reply
     * dialog with this as the reply target.
     */
    private DiscussBean topDiscuss;
    /**
     * Comment the current reply is aimed at. discussComplete compares it with topDiscuss to decide
     * whether the posted text gets a quoted prefix.
     */
    private DiscussBean replyTarget;
    private ToolDialogFragment toolDialog;
    private ReplyDiscussDialogFragment replyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10895, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Built before the Intent is validated. It shares imagePaths and uses the dialog's image
        // limit as its cap.
        imagePicker = new ImagePickerHelper(this, imagePaths, ReplyDiscussDialogFragment.maxImageCount);
        detailParam = (DetailParam) this.getIntent().getSerializableExtra(DETAIL_PARAM_KEY);
        discussId = this.getIntent().getStringExtra(DISCUSS_ID_KEY);
        fromPage = this.getIntent().getStringExtra(FROM_KEY);
        disableStep = this.getIntent().getBooleanExtra(DISABLE_STEP_KEY, false);
        disableCommentImg = this.getIntent().getBooleanExtra(DISABLE_COMMENT_IMG_KEY, false);
        enableCommentVideo = this.getIntent().getBooleanExtra(ENABLE_COMMENT_VIDEO_KEY, false);
        // Stored under a generic extra key. It is forwarded to the reply dialog and to share
        // statistics.
        contentType2 = this.getIntent().getStringExtra("extra_params1");
        SupportOpposeParam supportOpposeParam = (SupportOpposeParam) this.getIntent().getSerializableExtra(COMMENT_PARAM_KEY);
        commentFileName = this.getIntent().getStringExtra(COMMENT_FILE_NAME_KEY);
        commentDisplayFileName = this.getIntent().getStringExtra(COMMENT_DISPLAY_FILE_NAME_KEY);

        // Without an id or detail parameters nothing can be loaded, so the screen closes before
        // any view is inflated. onDestroy therefore null-checks the helper and the adapter.
        if (TextUtils.isEmpty(discussId) || detailParam == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_discuss);
        refreshListView = (PullToRefreshPinnedHeaderListView) this.findViewById(R.id.ptrPinnedHeaderListView);

        TextView titleView = (TextView) this.findViewById(R.id.title_textView);
        backButton = (ImageButton) this.findViewById(R.id.back_imageButton);
        moreButton = (ImageView) this.findViewById(R.id.detail_more_iv);
        shareButton = (ImageView) this.findViewById(R.id.detail_share_iv);
        contentView = (TextView) this.findViewById(R.id.detail_discuss_content_tv);
        emojiButton = (ImageView) this.findViewById(R.id.detail_emoji_iv);
        pictureButton = (ImageView) this.findViewById(R.id.discuss_picture_button);
        likeView = (SupportOpposeCheckTextView) this.findViewById(R.id.sock_comment_like);
        likeView.setVisibility(View.VISIBLE);
        likeView.setText("");
        titleView.setText("查看评论");

        // A configured hint replaces the layout's default only when it is non-empty.
        String inputHint = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(inputHint)) {
            contentView.setHint(inputHint);
        }

        mvcHelper = MvcHelperFactory.createListHelper(refreshListView);
        listView = (ListView) mvcHelper.getContentView();
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(0));
        // Subclassed so that every load can also open the reply dialog on the top comment.
        adapter = new DetailAdapter(this, mvcHelper, null, detailParam, 272) {

            @Override
            public View getSectionHeaderView(int section, View convertView, ViewGroup view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{section, convertView, view}, this, changeQuickRedirect, false, 10915, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                return new View(context);
            }

            @Override
            public void notifyDataChanged(DetailData data, boolean isRefresh) {
                if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10916, new Class[]{DetailData.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The first hot comment becomes the top comment. The reply dialog opens
                // automatically when its children list is null, or when it is empty and an auth
                // cookie exists; the && binds tighter than the ||.
                List<DiscussBean> hotDiscuss = data.getHotDiscussBeans();
                if (hotDiscuss != null && !hotDiscuss.isEmpty()) {
                    topDiscuss = hotDiscuss.get(0);
                    if (topDiscuss.children == null
                            || topDiscuss.children.size() <= 0 && ConfigManager.hasAuthCookie()) {
                        replyTarget = topDiscuss;
                        // Goes through the shared click listener with the input box as the source,
                        // so the dialog opens in text mode aimed at topDiscuss.
                        clickListener.onClick(contentView);
                    }
                }
                // Called after topDiscuss is set, so the adapter renders data whose top comment
                // this activity already knows.
                super.notifyDataChanged(data, isRefresh);
            }
        };
        // The screen shows a single thread, so the adapter's separate hot list is turned off.
        adapter.setShowHotDiscussList(false);
        adapter.setObtainDisableStepCallback(new DetailAdapter.DisableStepCallback() {

            @Override
            public boolean isDisableStep() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10917, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return DiscussDetailActivity.this.isDisableStep();
            }
        });
        adapter.setStatisticsParams(new StatisticsParams(null, getPageName(), null));
        adapter.setSupportOpposeParam(supportOpposeParam);

        // The display file name, when present, is sent as a request header on every refresh.
        dataSource = new DetailDataSource(this, discussId);
        dataSource.setFilename(commentDisplayFileName);
        mvcHelper.setDataSource(dataSource);

        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<DetailData>() {

            @Override
            public void onStartRefresh(IDataAdapter<DetailData> mDataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<DetailData> mDataAdapter, DetailData detailData) {
                if (PatchProxy.proxy(new Object[]{mDataAdapter, detailData}, this, changeQuickRedirect, false, 10918, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The gesture guide appears only after a load that produced items, so it never
                // covers an empty list.
                if (!mDataAdapter.isEmpty()) {
                    showGuideIfNeeded();
                }
            }
        });

        mvcHelper.setAdapter(adapter);
        // The first load starts here. Switching to manual refresh afterwards means the user cannot
        // pull to reload; only code calls such as refreshData2 can.
        mvcHelper.refresh();
        mvcHelper.getPullToRefresh().setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        contentView.setOnClickListener(clickListener);
        pictureButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        emojiButton.setOnClickListener(clickListener);
        likeView.setOnClickListener(clickListener);
        // Runs after contentView is found, because a matching draft writes its text into that
        // view.
        restoreReplyDraft();

        // Entry is reported only when the caller named a from-page; finish applies the same
        // condition to the exit event.
        if (!TextUtils.isEmpty(fromPage)) {
            StatisticsParams params = new StatisticsParams();
            EntityFieldResolver.addDiscussParams(params, detailParam);
            StatisticsReporter.trackPage("评论详情", "进入页面", params.setFrom(fromPage)
                    .setUrl(EntityFieldResolver.getDetailUrlFromContext(this))
                    .setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(this)));
            enterTime = System.currentTimeMillis();

        }

        // The picture row is hidden; images are reached through the picture button and the reply
        // dialog.
        this.findViewById(R.id.discuss_picture_llyt).setVisibility(View.GONE);
        adapter.setOnSupportOrOpposeChangeLister(supportListener);
        // The like view starts from the adapter's current support state for this comment. Later
        // changes arrive through supportListener.
        likeView.setSelected(adapter.isDiscussSupport(discussId));
    }

    /**
     * Shows the gesture guide until the user has dismissed it once. A tap hides the overlay, stops
     * the finger animation and commits guide_discuss as true, so later loads skip it.
     */
    public void showGuideIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!LocalStorageProvider.settingsStorage().get("guide_discuss", false).booleanValue()) {
            AnimationDrawable fingerAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_finger)).getBackground();
            if (fingerAnimation != null) {
                fingerAnimation.start();
            }
            View guideView = findViewById(R.id.rl_guide);
            guideView.setVisibility(View.VISIBLE);
            guideView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10919, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    v.setVisibility(View.GONE);
                    fingerAnimation.stop();
                    LocalStorageProvider.settingsStorage().putAndCommit("guide_discuss", true);
                }
            });
        }
    }

    /**
     * The exit event is reported after super.finish. The duration runs from enterTime, which was
     * set in onCreate under the same fromPage condition.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        if (TextUtils.isEmpty(fromPage)) {
            return;
        }
        long end = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTime, end);
        StatisticsParams params = new StatisticsParams(null, fromPage, duration);
        EntityFieldResolver.addDiscussParams(params, detailParam);
        StatisticsReporter.trackPage("评论详情", "退出页面", params.setUrl(EntityFieldResolver.getDetailUrlFromContext(this))
                .setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(this)));
    }

    /**
     * Releases in order: the tool dialog, the MVC helper, the adapter, and any unfinished
     * CanSpeakTask. Each is null-checked because onCreate may have finished early.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10901, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (toolDialog != null) {
            toolDialog.dismiss();
            toolDialog = null;
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (adapter != null) {
            adapter.destroy();
        }
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * Builds the page statistics from the discuss key, with dashes turned into slashes; for
     * example, key a-b-c becomes path a/b/c_0.htm. Any exception, such as a missing detail
     * parameter, is printed and null is returned.
     */
    @Override
    public Statistics onStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10899, new Class[0], Statistics.class);
        if (proxyResult.isSupported) {
            return (Statistics) proxyResult.result;
        }
        try {
            String url = detailParam.getDiscussKey().replaceAll("-", "/");
            return new Statistics("", "评论独立页面", "http://cache.example/json/" + url + "_0.htm");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Opens the tool dialog of the given type. The more button passes 5 and a non-download image
     * share passes 4. The dialog gets the detail title and URL plus share statistics tagged with
     * fromPage.
     */
    public void showToolDialog(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String url = detailParam != null ? detailParam.getDetailUrl() : "";
        toolDialog = new ToolDialogFragment();
        toolDialog.init(type, detailParam.getTitle(),
                detailParam.getTitle(), url);
        toolDialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(fromPage,
                detailParam.getTitle(), url, null, null, "评论详情"));
        toolDialog.show(getSupportFragmentManager(), "tool");
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    private String getPageName() {
        return "评论详情页";
    }

    /**
     * A download request opens the image share screen with the detail's share URL. Any other
     * request opens tool dialog type 4 instead.
     */
    @Override
    public void onShareDiscussImg(String url, String localPath, String userCode, boolean download) {
        if (PatchProxy.proxy(new Object[]{url, localPath, userCode, Byte.valueOf(download ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10911, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (download) {
            String shareUrl = detailParam != null ? detailParam.getDetailShareUrl() : "";
            ShareDiscussImgActivity.start(this, url, detailParam.getTitle(), userCode, fromPage, shareUrl);
        } else {
            showToolDialog(4);
        }
    }

    @Override
    public void onShareDiscussVideo(Object data, VideoItemInfo itemInfo) {
        if (PatchProxy.proxy(new Object[]{data, itemInfo}, this, changeQuickRedirect, false, 10912, new Class[]{Object.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper.share(this, itemInfo, fromPage, "");
    }

    /**
     * Persists the reply text and image paths as JSON under a single settings key, tagged with the
     * detail URL and type. Saving on another detail screen overwrites that slot.
     */
    public void saveReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailParam == null) {
            return;
        }
        FReplyDraftObject draft = new FReplyDraftObject();
        draft.type = detailParam.getType();
        draft.content = draftContent;
        draft.id = detailParam.getDetailUrl();
        draft.paths = imagePaths;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(draft);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", jsonStr);
    }

    /**
     * Applies the stored draft only when its id equals this detail's URL and its type matches. A
     * draft for another detail is left in storage untouched. Stored paths replace the current
     * image list.
     */
    private void restoreReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String jsonStr = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (TextUtils.isEmpty(jsonStr)) return;
        if (detailParam == null) return;
        Gson gson = new Gson();
        FReplyDraftObject draft = gson.fromJson(jsonStr, FReplyDraftObject.class);
        if (draft != null && !TextUtils.isEmpty(draft.id)
                && draft.id.equals(detailParam.getDetailUrl())
                && draft.type == detailParam.getType()) {
            draftContent = draft.content;
            imagePaths.clear();
            List<String> vApicTmp = draft.paths;
            if (vApicTmp != null) {
                imagePaths.addAll(vApicTmp);
            }
            contentView.setText(draftContent);
        }
    }

    /**
     * Reloads the whole thread. discussComplete uses it when there is no first comment to append
     * the new reply to.
     */
    public void refreshData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Handles the image chooser result. A camera photo is compressed in the background and
     * appended to the existing list. A gallery result replaces the whole list with the selected
     * files. Both paths open the reply dialog in image mode at the current replyTarget and then
     * save the draft.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 10906, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == RESULT_OK) {
            if (data == null) return;
            boolean isFromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            String takePhotoFilePath = data.getStringExtra("result_String_take_photo_file");
            if (isFromCamera) {
                // The compression runs asynchronously, so this method returns before the photo is
                // added. The callback adds the path and reopens the dialog.
                TaskHelper t = new TaskHelper();
                t.setTask(new ImageCompressTask(takePhotoFilePath));
                final String finalTakePhotoFile = takePhotoFilePath;
                t.setCallback(new ImageTaskCallback(this) {

                    @Override
                    public void onPostExecute(Code code, Exception exception, String s, Void value) {
                        if (PatchProxy.proxy(new Object[]{code, exception, s, value}, this, changeQuickRedirect, false, 10923, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, exception, s, value);
                        RatioUtils.handleImageFile(DiscussDetailActivity.this, finalTakePhotoFile);
                        imagePaths.add(finalTakePhotoFile);
                        if (imagePaths.size() > 0) {
                            showReplyDialog(pictureButton, replyTarget);
                        }
                        saveReplyDraft();
                    }
                });

                t.execute();
                return;
            }
            String[] filePaths = data.getStringArrayExtra("result_StringArray_selected_files");
            // Gallery results replace the list: picking two files after one camera photo leaves
            // exactly those two paths.
            imagePaths.clear();
            if (filePaths != null) {
                imagePaths.addAll(Arrays.asList(filePaths));
            }
            if (imagePaths.size() > 0) {
                showReplyDialog(pictureButton, replyTarget);
            }
            saveReplyDraft();

        }
    }

    /**
     * Chooses the key used for replies and image authorization. The comment file-name extra wins.
     * Next comes the loaded detail object's filename, and otherwise the discuss key from the
     * detail parameters.
     */
    private String resolveDiscussKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10904, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(commentFileName)) {
            return commentFileName;
        }
        String key = null;
        if (adapter != null && adapter.getData() != null) {
            DetailObject detailObject = adapter.getData().getDetailObject();
            // For example, with no file-name extra and loaded data whose detail object has an
            // empty filename, the result is detailParam.getDiscussKey().
            key = (detailObject == null || TextUtils.isEmpty(detailObject.filename))
                    ? detailParam.getDiscussKey() : detailObject.filename;
        } else {
            key = detailParam.getDiscussKey();
        }
        return key;
    }

    /**
     * Toggles support for this screen's comment through the adapter. The adapter then reports the
     * new state back through supportListener.
     */
    public void supportDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.externalDiscussSupport(discussId);
        }
    }

    /**
     * Routes every bottom-bar tap. The input box and emoji button reply to topDiscuss. The share
     * button shares this comment and logs the click. The like view toggles support.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10921, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == backButton) {
                finish();
            } else if (v == moreButton) {
                showToolDialog(5);
            } else if (v == shareButton) {
                adapter.shareMainDiscuss(discussId);
                trackShareClick();
            } else if (v == contentView || v == emojiButton) {
                showReplyDialog(v, topDiscuss);
            } else if (v == pictureButton) {
                // The picture button asks a logged-out user to sign in first. With the image limit
                // already reached, it opens the reply dialog without picking. Otherwise an
                // authorization task checks the resolved key and opens the chooser only if
                // authorized; an empty key does nothing.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(DiscussDetailActivity.this, getPageName());
                } else if (imagePaths != null && imagePaths.size() == ReplyDiscussDialogFragment.maxImageCount) {
                    showReplyDialog(v, topDiscuss);
                } else {
                    final String key = resolveDiscussKey();
                    if (!TextUtils.isEmpty(key)) {
                        AsyncTask imageAsyncTask = new ReplyDiscussDialogFragment.ImageAuthTask(DiscussDetailActivity.this, key, new ReplyDiscussDialogFragment.AuthCallback() {

                            @Override
                            public void callback(boolean isAuthed) {
                                if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAuthed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10922, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (isAuthed) {
                                    imagePicker.openImageChooser();
                                }
                            }
                        }, getPageName());
                        imageAsyncTask.execute();
                    }
                }
            } else {
                if (v == likeView) {
                    supportDiscuss();
                }
            }
        }
    };

    /**
     * Starts a reply to the tapped comment. Passing the input box as the source opens the dialog
     * in text mode.
     */
    @Override
    public void onReply(DetailAdapter adapter, DiscussBean discuss, DiscussBean parent) {
        if (PatchProxy.proxy(new Object[]{adapter, discuss, parent}, this, changeQuickRedirect, false, 10902, new Class[]{DetailAdapter.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.replyTarget = discuss;
        showReplyDialog(contentView, discuss);
    }

    /**
     * Opens a new reply dialog aimed at replyDiscuss. It is built with the resolved key, the
     * shared image list, the current draft text and a start mode chosen from the source view.
     */
    public void showReplyDialog(View v, final DiscussBean replyDiscuss) {
        if (PatchProxy.proxy(new Object[]{v, replyDiscuss}, this, changeQuickRedirect, false, 10905, new Class[]{View.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.replyTarget = replyDiscuss;
        String filename = resolveDiscussKey();
        replyDialog = new ReplyDiscussDialogFragment();
        replyDialog.setContentType2(contentType2);
        Bundle bundle = new Bundle();
        // The soft keyboard is suppressed only for the emoji button, so the emoji panel is not
        // covered.
        bundle.putBoolean("showSoft", v != emojiButton);
        replyDialog.setArguments(bundle);
        // 0 normal, 1 text, 2 emoji, 3 image
        int startMode = 0;
        if (v == emojiButton) {
            startMode = 2;
        } else if (v == contentView) {
            startMode = 1;
        } else if (v == pictureButton) {
            startMode = 3;
        }
        replyDialog.setupReplyWithOptions(filename, replyDiscuss, null,
                imagePaths, startMode, disableCommentImg);
        // Every reply is tied to this screen's comment id, whatever replyDiscuss is.
        replyDialog.setReplyToId(discussId);
        replyDialog.setPresetText(draftContent);
        replyDialog.setListener(replyCallback);
        replyDialog.setStatisticsParams(new StatisticsParams().setDiscussSta(getPageName(), null));
        replyDialog.show(getSupportFragmentManager(), "discuss");
        // Only one speak-permission check runs at a time. An unfinished earlier one is cancelled
        // before a fresh task is started for the new dialog.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = new CanSpeakTask(this, replyDialog).execute();
    }

    /**
     * Keeps the activity's draft in step with the reply dialog. Every callback except onClickAdd
     * ends by saving the draft.
     */
    ReplyDiscussDialogFragment.DiscussListener replyCallback = new ReplyDiscussDialogFragment.DiscussListener() {

        @Override
        public void saveContent(String text, List<String> imagePaths) {
            if (PatchProxy.proxy(new Object[]{text, imagePaths}, this, changeQuickRedirect, false, 10926, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            DiscussDetailActivity.this.draftContent = text;
            contentView.setText(draftContent);
            // A null image list from the dialog leaves the current paths as they are.
            if (imagePaths != null) {
                DiscussDetailActivity.this.imagePaths.clear();
                DiscussDetailActivity.this.imagePaths.addAll(imagePaths);
            }
            saveReplyDraft();
        }

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10924, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancelling clears the reply target and the text but keeps any picked images.
            replyTarget = null;
            draftContent = "";
            contentView.setText(draftContent);
            saveReplyDraft();
        }

        // Adds the posted reply locally without reloading. It is appended to the first hot
        // comment's children, creating that list if needed. With no hot comment, the thread is
        // reloaded instead.
        @Override
        public void discussComplete(final PostDiscussResult result, String ownerId,
                                    DiscussBean.ImageObject[] imageObject, String resource, VideoItemInfo videoItemInfo) {
            if (PatchProxy.proxy(new Object[]{result, ownerId, imageObject, resource, videoItemInfo}, this, changeQuickRedirect, false, 10925, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            if (adapter == null) return;
            if (result == null) return;
            DiscussBean userDiscussBean = PostDiscussResult.getDiscussBean(result, ownerId, imageObject, resource, videoItemInfo);
            if (userDiscussBean == null) return;
            List<DiscussBean> data = adapter.getData().getHotDiscussBeans();
            if (data != null && !data.isEmpty()) {
                DiscussBean discussBean = data.get(0);
                if (discussBean.children == null) {
                    discussBean.children = new ArrayList<DiscussBean>();
                }
                // When the reply targets a child rather than the top comment, the text is rebuilt
                // with the user_weibo_url format. The arguments are the owner id, the target's uid
                // and username, and the target's content cut at the first split marker with image
                // and video markers removed.
                if (replyTarget != null && replyTarget != topDiscuss
                        && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                    userDiscussBean.setContent(String.format(getString(R.string.user_weibo_url),
                            ownerId, replyTarget.m_uid, replyTarget.username,
                            replyTarget.getDiscussContent()
                                    .split(getString(R.string.user_weibo_url_split))[0]
                                    .replace(getString(R.string.img_data_type), "")
                                    .replace(getString(R.string.video_data_type), "")));
                }
                discussBean.children.add(userDiscussBean);
                adapter.notifyDataSetChanged();
            } else {
                refreshData2();
            }
            // The input box is set to the current draftContent. The image list is then emptied and
            // the draft saved.
            contentView.setText(draftContent);
            imagePaths.clear();
            saveReplyDraft();
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10927, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Positions at or beyond the list size are ignored, but the draft is saved anyway.
            if (position < imagePaths.size()) {
                imagePaths.remove(position);
            }
            saveReplyDraft();
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10928, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            imagePicker.openImageChooser();
        }
    };

    private void trackShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The usercode comes from settings storage and is empty when no account code is stored.
        StatisticsParams params = new StatisticsParams().setFrom("评论详情页");
        params.setContentType(contentType2);
        params.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        StatisticsReporter.trackEvent("评论输入框", "点击分享", params);
    }

    private void trackPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.trackEvent("事件", "内页下拉刷新", new StatisticsParams("", "评论详情", ""));
    }

    /**
     * Loads the thread for one comment id in a single request. hasMore is false, so loadMore is
     * never needed and returns null.
     */
    public static class DetailDataSource implements IDataSource<DetailData> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String discussId;
        private String filename;
        private BlacklistDao discussDao;

        public DetailDataSource(Context context, String discussId) {
            this.discussId = discussId;
            discussDao = new BlacklistDao(context);
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        /**
         * Sends a signed POST with the id header, plus a filename header when one was set. On
         * success the comments are filtered, cached and wrapped in DetailData. Otherwise a
         * TipException carrying the server message is thrown.
         */
        @Override
        public DetailData refresh() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10929, new Class[0], DetailData.class);
            if (proxyResult.isSupported) {
                return (DetailData) proxyResult.result;
            }
            String url = "https://api.example/comment/detail";
            PostRequest postRequest = HttpClientProvider.newParamsBuilder().setUrl(url)
                    .addHeader("id", discussId)
                    .setSignRequest(true);
            if (!TextUtils.isEmpty(filename)) {
                postRequest.addHeader("filename", filename);
            }

            DiscussDetailDto dto = postRequest.parseAs(DiscussDetailDto.class);
            if (dto.isSucceed()) {
                filterBlockedComments(dto.data);
                DiscussApi.cacheDiscussList(dto.data);
                return new DetailData(null, dto.data, null);
            } else {
                throw new TipException(dto.msg);
            }
        }

        /**
         * Removes each comment whose author is blocked, whose related uids hit a stored label, or
         * that reports itself as ban-filtered. The iterator's remove avoids
         * ConcurrentModificationException, and the recursion applies the same rules to each
         * visited comment's children.
         */
        private void filterBlockedComments(List<DiscussBean> comments) {
            if (PatchProxy.proxy(new Object[]{comments}, this, changeQuickRedirect, false, 10930, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            List<String> labelIds = discussDao.getLabels();
            for (Iterator<DiscussBean> iterator = comments.iterator(); iterator.hasNext(); ) {
                DiscussBean bean = iterator.next();
                if (discussDao.isBlocked(labelIds, bean.m_uid)
                        || discussDao.containsAny(labelIds, bean.relation_uids) || bean.isBanFilter()) {
                    iterator.remove();
                }
                filterBlockedComments(bean.children);
            }
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }
    }

}
