/*
 * Shows the full comment list for one detail item and lets the user post comments, replies and
 * image attachments to it. onCreate reads a DetailParam and several flags from the launching
 * Intent. It then builds a ListMvcHelper that pairs a DiscussDataSource with a DetailAdapter,
 * wraps that adapter in a SectionedDataAdapter, and starts the first refresh; refreshListener
 * reacts to each load by updating the count, jumping to a requested comment and scheduling a
 * one-time guide. Taps on the input field, emoji icon, picture button and reply rows all lead to
 * showReplyDialog, and replyListener writes the dialog's results back into the shared draft fields
 * discussContent, selectedImages, replyTarget and replyParent. saveDraft stores that draft as JSON
 * under one settings key and restoreDraft reads it back. Nearly every method first hands its call
 * to PatchProxy.proxy and returns early when the result reports isSupported.
 */
package com.valrilio.az.ui.contollers.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.contollers.detail.tool.DetailParamShareInfo;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.detail.view.DiscussBeanView;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.BlacklistViews;
import com.valrilio.az.ui.views.CommentEmptyController;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DiscussActivity extends VideoAdvBaseActivity implements DiscussDataView.DiscussReplyListener,
        DiscussShareListener, OnCommentClickListener, AdapterProvider, DetailTextSource {

    /**
     * Most of these keys are read in onCreate by their literal string values rather than through
     * the constants, so renaming a constant here does not change what onCreate reads.
     */
    public static final String LOGO_URL_EXTRA = "intent_discuss_string_logoUrl";
    public static final String SHOW_LIKE_EXTRA = "intent_boolean_is_show_like";
    public static final String COUNT_EXTRA = "intent_discuss_int_count";
    public static final String IS_LIKE_EXTRA = "intent_boolean_is_like";
    public static final String DISABLE_STEP_EXTRA = "intent_boolean_is_disable_step";
    public static final String DISABLE_COMMENT_IMG_EXTRA = "intent_boolean_is_disable_comment_img";
    public static final String ENABLE_COMMENT_VIDEO_EXTRA = "intent_boolean_is_enable_comment_video";

    /**
     * notifyDataChanged passes the same value, 257, to BlacklistViews, and onActivityResult
     * reloads the list when this request returns result code 101.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 257;
    /**
     * (2 << 8) | 1 is 512 | 1 = 513; finish sets this result code, with IS_LIKE_EXTRA, when the
     * like state was toggled on this screen.
     */
    public static final int RESULT_CODE_LIKE_STATUS = (2 << 8) | 1;
    public static final String CREATE_TIME_EXTRA = "intent_string_create_time";
    public static final String COMMENT_PARAM_EXTRA = "comment_param";

    public static final String FROM_EXTRA = "extra_from";
    public static final String FROM_SWIPE_EXTRA = "extra_from_swipe";
    /**
     * Redirect handle given to each PatchProxy.proxy call made by the outer class; every anonymous
     * class below declares its own handle for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the extra_from extra; onCreate may turn it into an empty string for detail types 1
     * and 2, and it is sent with page, share, image-share and video-share statistics.
     */
    private String fromSource;
    /**
     * Both keys are set in onCreate and passed to the adapter's discuss statistics helper and to
     * every DiscussDetailRecyPopupView.
     */
    private String staticsKey1;
    private String staticsKey2;
    private ListView listView;
    private TextView titleView;
    private TextView countView;
    private TextView contentInput;
    private ImageView emojiIcon;
    private ImageButton backButton;
    private ImageView moreIcon;
    private ImageView shareIcon;
    private ImageView pictureButton;
    private ImageView commentIcon;
    private RelativeLayout commentLayout;
    private ListMvcHelper<DetailData> mvcHelper;
    private PullToRefreshPinnedHeaderListView pullRefreshList;
    private DetailAdapter adapter;
    /**
     * replyTarget is the comment being answered and replyParent the top-level comment whose
     * children list receives the new reply; both are null for a new top-level comment. onReply
     * sets them, discussCancel clears both, and discussComplete clears only replyParent.
     */
    private DiscussBean replyTarget, replyParent;
    private boolean disableStep;//禁止投票
    private BottomPopup bottomPopup;
    private DiscussDetailRecyPopupView detailPopup;
    private SectionedDataAdapter advAdapter;
    private DiscussDataSource discussDataSource;
    /**
     * Starts from the count extra (0 when absent), is overwritten by updateCountView, and is left
     * unchanged by increaseDiscussCount when it holds -1.
     */
    private int discussCount;
    private SupportOpposeParam supportParam;
    /**
     * Draft text of the pending comment; it is mirrored into contentInput and saved together with
     * selectedImages by saveDraft.
     */
    private String discussContent;
    private String createTime;
    private DetailParam detailParam;
    /**
     * The CanSpeakTask started by the latest showReplyDialog call; an unfinished one is cancelled
     * before a new one starts, and again in onDestroy.
     */
    private AsyncTask<Void, Void, DeviceDiscuss> loadTask;
    private String contentType;
    private boolean fromSwipe;
    private long startTime;
    private SupportOpposeCheckTextView likeTextView;
    private boolean showLike;
    /**
     * Boxed so that null means onSupportChanged never ran; finish returns a like result only when
     * this is non-null.
     */
    private Boolean liked;
    private ReplyDiscussDialogFragment replyDialog;
    private ImagePickerHelper imagePicker;
    private boolean disableCommentImg;
    private ToolDialogFragment toolDialog;
    private ContentBottomShareView shareView;
    /**
     * Set when the like view is tapped while a share view exists; finish reports the like state
     * only if this and showLike are both true.
     */
    private boolean likeChanged;
    /**
     * Holds the short count text from the server, or the sofa tip when the count is zero or less;
     * updateCountView shows it in place of the raw number whenever it is non-empty.
     */
    private String countText;
    /**
     * Brackets each refresh: the wrapped adapter is disabled when a refresh starts and re-enabled
     * when it ends. After a load that returned data, the list jumps to a requested comment, small
     * pages are topped up, and the count is updated.
     */
    private OnStateChangeListener<DetailData> refreshListener = new OnStateChangeListener<DetailData>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Resets to false after every refresh start, so a skip set here affects only the next
        // pull-refresh event.
        public boolean skipTrack;

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            // PatchProxy.proxy is asked first; when its result reports isSupported, the redirected
            // code has handled the call and the body is skipped. Every method below that opens
            // this way follows the same rule, and non-void ones return the cast result.
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 10877,
                    new Class[]{IDataAdapter.class}, void.class).isSupported) {
                return;
            }
            if (!skipTrack) {
                DiscussActivity.this.reportPullRefresh();
            }
            skipTrack = false;
            DiscussActivity.this.onRefreshStarted();
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> adapter, DetailData detailData) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData detailData) {
            if (PatchProxy.proxy(new Object[]{adapter, detailData}, this, changeQuickRedirect, false, 10878,
                    new Class[]{IDataAdapter.class, DetailData.class}, void.class).isSupported) {
                return;
            }
            // Re-enabling the adapter happens before the null check, so the adapter comes back
            // even after a failed load.
            DiscussActivity.this.onRefreshFinished();

            // A null result means the load produced no data, so the position jump, the page
            // top-up, the count and the guide are all left as they were.
            if (detailData != null) {
                // The requested position is used once: it is cleared before navigating, so later
                // refreshes do not jump back to the same comment.
                DiscussPositionBean discussPosition = detailParam.getDiscussPostion();
                if (discussPosition != null) {
                    detailParam.setDiscussPostion(null);
                    DiscussActivity.this.adapter.navigationDiscussPosition(discussPosition.getId(), null, 0);
                }

                // Here adapter is the IDataAdapter argument, while DiscussActivity.this.adapter is
                // the DetailAdapter. Fewer than 20 rows after a non-empty load triggers one more
                // page: 12 rows loads more, 25 does not.
                if (DiscussActivity.this.adapter.getCount() < 20 && !adapter.isEmpty()) {
                    DiscussActivity.this.mvcHelper.loadMore();
                }

                Discuss discuss = DiscussActivity.this.adapter.getData().getDiscuss();
                if (discuss != null) {
                    Discuss.Info info = discuss.getInfo();
                    if (info != null) {
                        // all_short_num is stored before updateCountView runs, so the short text
                        // is displayed instead of the number all_num.
                        countText = info.all_short_num;
                        updateCountView(info.all_num);
                    }
                }
                // The long-press guide is scheduled only when no jump to a specific comment was
                // requested by this load.
                if (discussPosition == null) {
                    scheduleGuide();
                }
            }
        }
    };

    /**
     * One listener serves the back button, comment count, more, share, input, emoji, title,
     * picture and like views, and picks a branch by comparing the clicked view to each field by
     * identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10892, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            if (v == backButton) {
                finish();
            } else if (v == commentLayout) {
                int type;
                StatisticsParams params = new StatisticsParams()
                        .setFrom("");
                params.setContentType(contentType);
                // countView shows the sofa tip only when the count is zero or less, so in that
                // case tapping the count opens the reply dialog on tab 2, the same tab the emoji
                // icon opens; any other count text closes the screen.
                if (TextUtils.equals(getString(R.string.tip_grap_sofa), countView.getText().toString())) {
                    type = 2;
                    showReplyDialog(type);
                    params.type = "";

                } else {
                    finish();
                }
                StatisticsReporter.trackEvent("", "",
                        params);
            } else if (v == moreIcon) {

                showToolDialog(5);

            } else if (v == shareIcon) {

                reportUserStat();

                showToolDialog(4);

            } else if (v == contentInput || v == emojiIcon) {

                // The emoji icon opens the dialog on tab 2 and the text field on tab 1; only tab 1
                // makes showReplyDialog set showSoft.
                int type = (v == emojiIcon) ? 2 : 1;

                showReplyDialog(type);

            } else if (v == titleView) {
                // Scrolls to the top only on a second tap within two seconds; see scrollToTop.
                scrollToTop();
            } else if (v == pictureButton) {
                // Picking images requires a login; without one, only the account dialog opens.
                if (!ConfigManager.isLoggedIn()) {
                    AccountDialogActivity.open(DiscussActivity.this, getFromSource());
                    return;
                }
                // With the image limit already reached, the picker is skipped and the dialog opens
                // on tab 3 with the images already chosen.
                if (selectedImages != null && selectedImages.size() == ReplyDiscussDialogFragment.maxImageCount) {
                    showReplyDialog(3);

                } else {
                    String key = getReplyKey();
                    // An empty reply key ends the tap with no visible effect. Otherwise
                    // ImageAuthTask runs for this key, and the chooser opens only when its
                    // callback gets hasAuth true.
                    if (!TextUtils.isEmpty(key)) {
                        new ReplyDiscussDialogFragment.ImageAuthTask(DiscussActivity.this, key,
                                new ReplyDiscussDialogFragment.AuthCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void callback(boolean hasAuth) {
                                if (PatchProxy.proxy(new Object[]{new Byte(hasAuth ? (byte) 1 : (byte) 0)}, this,
                                        changeQuickRedirect, false, 10893, new Class[]{boolean.class}, void.class).isSupported) {
                                    return;
                                }
                                if (hasAuth) {
                                    imagePicker.openImageChooser();
                                }
                            }
                        }, getFromSource()
                        ).execute(new Void[0]);
                    }
                }
            } else if (v == likeTextView) {
                // The tap counts only when the like view is shown and its share view exists;
                // likeChanged then makes finish report the liked value.
                if (showLike) {
                    if (shareView != null) {
                        shareView.supportAndLog();
                        likeChanged = true;
                    }
                }

            }
        }
    };
    /**
     * The list is only ever cleared and refilled, never reassigned, so ImagePickerHelper and the
     * reply dialog, which are given this same instance, see every change.
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * True for two seconds after a first title tap; volatile because the Timer thread clears it
     * while the UI thread reads it.
     */
    private volatile boolean scrollCooling = false;
    /**
     * Shows the long-press comment tip at most once, as recorded in settings storage:
     * guide_discuss is set only after the tip is shown, so a run that finds no visible comment row
     * leaves it unset for a later attempt.
     */
    private Runnable guideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10884, new Class[0], void.class).isSupported) {
                return;
            }
            boolean shown = LocalStorageProvider.settingsStorage().get("guide_discuss", false);
            if (!shown) {
                DiscussBeanView targetView = findVisibleDiscussView();
                if (targetView == null) {
                    return;
                }
                TextView v = targetView.getRootCommentView();
                GuideFactory.showLongPressCommentTip(DiscussActivity.this, v);
                LocalStorageProvider.settingsStorage().putAndCommit("guide_discuss", true);
            }

        }
    };

    /**
     * Uses the loaded DetailObject's filename when it is non-empty, and falls back to the
     * DetailParam discuss key when there is no adapter, no data, no detail object or an empty
     * filename.
     */
    private String getReplyKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10859, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key;
        if (this.adapter != null && this.adapter.getData() != null) {
            DetailObject detailObject = this.adapter.getData().getDetailObject();
            if (detailObject != null && !TextUtils.isEmpty(detailObject.filename)) {
                key = detailObject.filename;
            } else {
                key = this.detailParam.getDiscussKey();
            }
        } else {
            key = this.detailParam.getDiscussKey();
        }
        return key;
    }

    /**
     * Scans only the visible rows and returns the first DiscussBeanView, or null when none is on
     * screen.
     */
    private DiscussBeanView findVisibleDiscussView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10873, new Class[0],
                DiscussBeanView.class);
        if (result.isSupported) {
            return (DiscussBeanView) result.result;
        }
        int s = this.listView.getFirstVisiblePosition();
        int e = this.listView.getLastVisiblePosition();
        for(int index = s; index <= e; index++) {
            // getChildAt takes an index relative to the first visible position, so with rows 5 to
            // 9 visible, list position 7 is child 2.
            View view = this.listView.getChildAt(index - s);
            if (view instanceof DiscussBeanView) {
                return (DiscussBeanView)view;
            }
        }
        return null;
    }

    // A second tap on the title within two seconds scrolls the list to the top
    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10861, new Class[0], void.class).isSupported) {
            return;
        }
        // The first tap only arms the cooldown, and a new Timer clears it after 2000 ms on its own
        // thread; a tap inside that window calls setSelection(0), and a tap after it just arms the
        // cooldown again.
        if (!this.scrollCooling) {
            this.scrollCooling = true;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10894, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    DiscussActivity.this.scrollCooling = false;
                }
            }, 2000L);
        } else {
            this.listView.setSelection(0);
        }

    }

    /**
     * Reloads the draft written by saveDraft, but only when its id equals the detail URL or the
     * discuss key and its type equals the current detail type. A draft saved for another item
     * stays in storage untouched.
     */
    private void restoreDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10864, new Class[0], void.class).isSupported) {
            return;
        }
        String content = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(content) && this.detailParam != null) {
            Gson gson = new Gson();
            FReplyDraftObject vo = gson.fromJson(content, FReplyDraftObject.class);
            if (vo != null && !TextUtils.isEmpty(vo.id) && (vo.id.equals(this.detailParam.getDetailUrl()) || vo.id.equals(this.detailParam.getDiscussKey())) && vo.type == detailParam.getType()) {
                this.discussContent = vo.content;
                // clear followed by addAll keeps the shared list instance and drops any images
                // picked before the draft loaded.
                this.selectedImages.clear();
                List<String> paths = vo.paths;
                if (paths != null) {
                    this.selectedImages.addAll(paths);
                }

                // Writing the text before updateInputHint lets the hint icon reflect whether the
                // restored text is empty.
                this.contentInput.setText(this.discussContent);
                this.updateInputHint();
            }
        }
    }

    /**
     * Sends a share-tap event with the content type and the stored user code; the share icon calls
     * it just before opening the share dialog.
     */
    private void reportUserStat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10868, new Class[0], void.class).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams()
                .setFrom("");
        params.setContentType(contentType);
        params.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");

        StatisticsReporter.trackEvent("", "",
                params);
    }

    /** The ad rows leave the list while it reloads and come back once it has loaded. */
    private void onRefreshStarted() {
        if (this.advAdapter != null) {
            this.advAdapter.setEnabled(false);
        }
    }

    private void onRefreshFinished() {
        if (this.advAdapter != null) {
            this.advAdapter.setEnabled(true);
        }
    }

    /**
     * Sends the pull-refresh event; refreshListener calls it at the start of each refresh unless
     * skipTrack is set.
     */
    private void reportPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10852, new Class[0], void.class).isSupported) {
            return;
        }
        StatisticsReporter.trackEvent("", "\u5185\u9875\u4e0b\u62c9\u5237\u65b0",
                new StatisticsParams("", "", ""));
    }

    /**
     * setResult must run before super.finish for the caller to receive it, so the like result is
     * set first. The page-duration event is sent afterwards, timed from the startTime set in
     * onCreate.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10853, new Class[0], void.class).isSupported) {
            return;
        }
        if (showLike && likeChanged) {
            if (liked != null) {
                Intent data = new Intent();
                data.putExtra(IS_LIKE_EXTRA, liked.booleanValue());
                setResult(RESULT_CODE_LIKE_STATUS, data);
            }
        }
        super.finish();
        // startTime is still 0 when onCreate returned early because detailParam was null.
        long end = System.currentTimeMillis();
        String time = StatisticsReporter.formatDuration(startTime, end);

        StatisticsParams params = new StatisticsParams(null, fromSource, time);
        EntityFieldResolver.addDiscussParams(params, this.detailParam);

        StatisticsReporter.trackPage(getFromSource(), "", params
                .setUrl(EntityFieldResolver.getDetailUrlFromContext(this))
                .setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(this)));
    }

    @Override
    public boolean isDisableStep() {
        return this.disableStep;
    }

    /**
     * -1 marks a count that must not change. Otherwise the count rises by one, so 4 becomes 5, and
     * updateCountView shows 5 unless countText holds a non-empty short text.
     */
    public void increaseDiscussCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10857, new Class[0], void.class).isSupported) {
            return;
        }
        int tmp = this.discussCount;
        if (tmp != -1) {
            ++tmp;
            this.discussCount = tmp;
            this.updateCountView(tmp);
        }
    }

    public boolean isPopupShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10871, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while a detail popup exists and is shown; showReplyDialog and discussComplete
        // both read this.
        return this.detailPopup != null && this.detailPopup.isShown();
    }

    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10865, new Class[0], void.class).isSupported) {
            return;
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Shows the themed input icon, with 4 dp padding, only while the field is empty, and removes
     * icon and padding once it holds text. Callers run it after each change to contentInput.
     */
    public void updateInputHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10874, new Class[0], void.class).isSupported) {
            return;
        }
        if (contentInput != null) {
            if (contentInput.getText().length() == 0) {
                contentInput.setCompoundDrawablesWithIntrinsicBounds(ThemeResolver.getThemeDrawableOrNull(this, R.attr.equip_ic_input), null, null, null);
                contentInput.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this, 4));
            } else {
                contentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                contentInput.setCompoundDrawablePadding(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 10855, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 101 from the blacklist request reloads the list.
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        // Image results arrive either as one camera file, which is compressed first, or as an
        // array of chosen files; cancelled or empty results change nothing.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == RESULT_OK && data != null) {
            boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            String photoPath = data.getStringExtra("result_String_take_photo_file");
            if (fromCamera) {
                TaskHelper helper = new TaskHelper<>();
                helper.setTask(new ImageCompressTask(photoPath));
                helper.setCallback(new ImageTaskCallback(this) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPostExecute(Code code, Exception exception, String result, Void extra) {
                        if (PatchProxy.proxy(new Object[]{code, exception, result, extra}, this, changeQuickRedirect,
                                false, 10891, new Class[]{Code.class, Exception.class, String.class, Void.class},
                                void.class).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, exception, result, extra);
                        // After compression the photo is registered with the media scanner,
                        // appended to the existing selection instead of replacing it, and the
                        // dialog reopens on the image tab.
                        RatioUtils.notifyMediaScanner(DiscussActivity.this, photoPath);
                        DiscussActivity.this.selectedImages.add(photoPath);
                        if (DiscussActivity.this.selectedImages.size() > 0) {
                            DiscussActivity.this.showReplyDialog(3);
                        }

                        // Saving inside the callback stores the path only after the compression
                        // task has finished.
                        DiscussActivity.this.saveDraft();
                    }
                });
                helper.execute();
            } else {
                String[] fileArrays = data.getStringArrayExtra("result_StringArray_selected_files");
                // Gallery results replace the whole selection; a missing array leaves it empty,
                // which skips the dialog but still saves the emptied draft.
                this.selectedImages.clear();
                if (fileArrays != null) {
                    this.selectedImages.addAll(Arrays.asList(fileArrays));
                }

                if (this.selectedImages.size() > 0) {
                    this.showReplyDialog(3);
                }

                this.saveDraft();
            }
        }
    }

    @Override
    public void onCommentClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10869, new Class[0], void.class).isSupported) {
            return;
        }
        // Goes through the same click handling as tapping the input field, so the reply dialog
        // opens on tab 1.
        this.contentInput.performClick();
    }

    /**
     * Order matters: extras and views are read first, the method stops before building the list
     * when detailParam is null, and mvcHelper gets its data source and adapter before refresh is
     * called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10848,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Context context = this.getApplicationContext();
        Intent intent = this.getIntent();
        this.fromSwipe = intent.getBooleanExtra("extra_from_swipe", false);
        this.imagePicker = new ImagePickerHelper(this, this.selectedImages, ReplyDiscussDialogFragment.maxImageCount);
        this.detailParam = (DetailParam)intent.getSerializableExtra("intent_detailparam_detailparam");
        this.fromSource = intent.getStringExtra("extra_from");

        this.discussCount = intent.getIntExtra("intent_discuss_int_count", 0);
        this.showLike = intent.getBooleanExtra("intent_boolean_is_show_like", false);
        this.disableStep = intent.getBooleanExtra("intent_boolean_is_disable_step", false);
        this.disableCommentImg = intent.getBooleanExtra("intent_boolean_is_disable_comment_img", false);
        this.supportParam = (SupportOpposeParam)this.getIntent().getSerializableExtra("comment_param");
        // contentType comes from extra_params1 and is passed on to statistics, the reply dialog,
        // the detail popup and DiscussDetailActivity.
        contentType = this.getIntent().getStringExtra("extra_params1");


        this.createTime = intent.getStringExtra("intent_string_create_time");
        this.setContentView(R.layout.activity_discuss);
        this.pullRefreshList = (PullToRefreshPinnedHeaderListView)this.findViewById(R.id.ptrPinnedHeaderListView);
        this.titleView = (TextView)this.findViewById(R.id.title_textView);
        this.backButton = (ImageButton)this.findViewById(R.id.back_imageButton);
        this.moreIcon = (ImageView)this.findViewById(R.id.detail_more_iv);
        this.shareIcon = (ImageView)this.findViewById(R.id.detail_share_iv);
        this.contentInput = (TextView)this.findViewById(R.id.detail_discuss_content_tv);
        this.emojiIcon = (ImageView)this.findViewById(R.id.detail_emoji_iv);
        this.backButton.setOnClickListener(this.clickListener);
        pictureButton = (ImageView)findViewById(R.id.discuss_picture_button);
        this.titleView.setText("");
        this.countView = (TextView)this.findViewById(R.id.detail_comment_tv);
        this.commentIcon = (ImageView)this.findViewById(R.id.detail_comment_iv);
        this.commentLayout = (RelativeLayout)this.findViewById(R.id.detail_comment_layout);
        this.commentLayout.setOnClickListener(this.clickListener);
        this.moreIcon.setVisibility(View.GONE);
        commentLayout.setVisibility(View.VISIBLE);
        likeTextView = (SupportOpposeCheckTextView)findViewById(R.id.sock_comment_like);
        String hint = ConfigManager.getConfig().getComment().input_tip;
        // The configured hint replaces the layout's hint only when it is non-empty.
        if (!TextUtils.isEmpty(hint)) {
            contentInput.setHint(hint);
            updateInputHint();
        }
        // Without a DetailParam the views are shown, but no list is built, no data loads, no draft
        // is restored, and only the back button and the comment layout have click listeners.
        if (this.detailParam == null) {
            return;
        }
        // The empty-state controller gets the disable-comment flag, and the callback below adds
        // the discuss statistics fields to whatever params it sends.
        CommentEmptyController controller = new CommentEmptyController(this, this.detailParam.isDisableComment());
        controller.setParamsCallback(new CommentEmptyController.ParamsFillCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void fillParams(StatisticsParams params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10885,
                        new Class[]{StatisticsParams.class}, void.class).isSupported) {
                    return;
                }
                EntityFieldResolver.addDiscussParams(params, DiscussActivity.this.detailParam);
            }
        });
        mvcHelper = MvcHelperFactory.create(pullRefreshList, controller, new MvcHelperFactory.DefaultLoadViewFactory());
        // mvcHelper supplies the ListView inside the pull-to-refresh view; dividers are removed
        // and a transparent selector replaces the default press highlight.
        listView = (ListView) mvcHelper.getContentView();
        listView.setDividerHeight(0);

        listView.setSelector(new ColorDrawable(0));
        adapter = new DetailAdapter(this, this.mvcHelper, null, detailParam, 272) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void startDiscussDetail(DiscussBean discussBean, DiscussBean replyTarget) {
                if (PatchProxy.proxy(new Object[]{discussBean, replyTarget}, this, changeQuickRedirect, false, 10887,
                        new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                    return;
                }
                // The same bean in both arguments means the comment itself was opened, which shows
                // its thread in the bottom popup; different beans mean a reply to that specific
                // comment.
                if (discussBean == replyTarget) {
                    DiscussActivity.this.showDetailPopup(discussBean);
                } else {
                    onReply(discussBean, replyTarget);
                }
            }

            @Override
            public void notifyDataChanged(DetailData detailData, boolean requery) {
                if (PatchProxy.proxy(new Object[]{detailData, new Byte(requery ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 10886, new Class[]{DetailData.class, boolean.class},
                        void.class).isSupported) {
                    return;
                }
                // After the adapter updates, notEmpty is false only when both the data source and
                // the detail list are empty. The 257 passed here is the same value as
                // REQUEST_CODE_BLACK_LIST, which onActivityResult checks.
                super.notifyDataChanged(detailData, requery);
                boolean notEmpty = !BlacklistViews.isDataSourceEmpty(DiscussActivity.this.discussDataSource)
                        || !BlacklistViews.isDetailListEmpty(DiscussActivity.this.adapter);

                BlacklistViews.showEmptyStateWithSelect(DiscussActivity.this.mvcHelper, notEmpty, DiscussActivity.this, 257, true);
            }
        };
        this.adapter.setOnClickComment(new DetailAdapter.CommentClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCommentClick(DiscussBean discuss, DiscussBean targetBean) {
                if (PatchProxy.proxy(new Object[]{discuss, targetBean}, this, changeQuickRedirect, false, 10888,
                        new Class[]{DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
                    return;
                }
                // Same rule as startDiscussDetail: identical beans open the popup, and different
                // beans go through the adapter's onReply, which is skipped if the adapter is null.
                if (discuss == targetBean) {
                    DiscussActivity.this.showDetailPopup(discuss);
                } else if (DiscussActivity.this.adapter != null) {
                    DiscussActivity.this.adapter.onReply(discuss, targetBean);
                }
            }
        });
        this.adapter.setObtainDisableStepCallback(new DetailAdapter.DisableStepCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isDisableStep() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10889,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The adapter reads the flag through this callback each time, so it always gets
                // the current disableStep value.
                return DiscussActivity.this.isDisableStep();
            }
        });
        StatisticsParams sta_params = new StatisticsParams(null, getFromSource(), null);
        this.adapter.setStatisticsParams(sta_params);
        this.adapter.setSupportOpposeParam(this.supportParam);
        // Every branch assigns an empty string, so both statistics keys end up empty whatever the
        // detail type.
        String type = "";
        staticsKey2 = type;
        staticsKey1 = type;


        if (detailParam != null) {
            if (detailParam.getType() == 2) {

                type = "";
                staticsKey1 = type;
                staticsKey2 = type;

            } else if (detailParam.getType() == 1) {

                type = "";
                staticsKey1 = type;
                staticsKey2 = type;

            }


        }

        this.adapter.initDiscussStaticsHelper(mvcHelper, listView, staticsKey2, staticsKey1, "",
                EntityFieldResolver.getDetailUrlFromContext(this)
        );


        // The data source loads comments for the discuss key, starting from the requested position
        // if one is set; its create time is set and its file name is handed to the adapter before
        // the first refresh.
        this.discussDataSource = new DiscussDataSource(context, this.detailParam.getDiscussKey(), 17, detailParam.getDiscussPostion());
        discussDataSource.setCreateTime(this.createTime);
        adapter.setFileName(discussDataSource.getFileName());
        // advAdapter wraps the DetailAdapter and is what mvcHelper displays; refreshListener
        // disables it while a refresh runs and enables it afterwards.
        this.advAdapter = new DetailAdapter.DetailAdvAdapter(this, adapter);
        this.mvcHelper.setDataSource(this.discussDataSource);
        this.mvcHelper.setAdapter(this.advAdapter);
        this.mvcHelper.refresh();
        // The state listener is attached after refresh is called, so any callback mvcHelper fires
        // synchronously inside refresh does not reach it.
        this.mvcHelper.setOnStateChangeListener(this.refreshListener);
        // MANUAL_REFRESH_ONLY disables the pull gesture, so loads come only from refresh and
        // loadMore calls in code.
        this.mvcHelper.getPullToRefreshView().setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        this.backButton.setOnClickListener(this.clickListener);
        this.moreIcon.setOnClickListener(this.clickListener);
        this.contentInput.setOnClickListener(this.clickListener);
        this.titleView.setOnClickListener(this.clickListener);
        this.shareIcon.setOnClickListener(this.clickListener);
        this.emojiIcon.setOnClickListener(this.clickListener);
        this.pictureButton.setOnClickListener(this.clickListener);
        this.likeTextView.setOnClickListener(clickListener);
        // When no source came with the intent, types 2 and 1 set fromSource to an empty string and
        // log their own page event; other types keep the value as received.
        if (TextUtils.isEmpty(fromSource)) {
            if (detailParam.getType() == 2) {

                fromSource = "";
                EventTracker.onEvent(this.getApplicationContext(), "page_newsCommentList");

            } else if (detailParam.getType() == 1) {

                fromSource = "";
                EventTracker.onEvent(this.getApplicationContext(), "page_videoCommentList");

            }

        }

        StatisticsParams exposureParams = new StatisticsParams();
        EntityFieldResolver.addDiscussParams(exposureParams, detailParam);

        // Sends the page exposure event with the discuss fields, source, URL and match id.
        StatisticsReporter.trackPage(getFromSource(), "",
                exposureParams
                        .setFrom(fromSource)
                        .setType(fromSwipe ? "" : "")
                        .setUrl(EntityFieldResolver.getDetailUrlFromContext(this))
                        .setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(this))
        );
        // The timer starts here and finish reads it. The draft is restored only after the views
        // exist, because restoring writes to contentInput.
        startTime = System.currentTimeMillis();
        restoreDraft();

        findViewById(R.id.discuss_picture_llyt).setVisibility(View.GONE);
        // The like control exists only when the show-like extra is true. Its
        // ContentBottomShareView handles the like itself, reports changes through
        // onSupportChanged, and is asked for the like count once its data is set.
        if (showLike) {
            likeTextView.setVisibility(View.VISIBLE);
            likeTextView.setText("");
            shareView = new ContentBottomShareView(this);

            shareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSupportChanged(boolean support, boolean cancelSupport) {
                    if (PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0),
                            new Byte(cancelSupport ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10890,
                            new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
                        return;
                    }
                    // liked keeps the latest state for finish to return, and the view's selected
                    // state mirrors it.
                    liked = support;
                    likeTextView.setSelected(support);
                }
            });
            if (detailParam != null) {
                shareView.setFeedBackData(detailParam.getTitle(), detailParam.getDetailUrl(), detailParam.getLabels(), "type_news");
                shareView.setToolShareData(null, null, null, null, detailParam.getDiscussKey(), detailParam.getDetailUrl());

            }
            shareView.getLikeCount();
        }
    }

    /**
     * Dismisses the tool dialog, destroys the helper, adapter and data source, cancels pending
     * tasks and requests, and removes any queued guide so it cannot run after the views are gone.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10854, new Class[0], void.class).isSupported) {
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

        if (this.discussDataSource != null) {
            this.discussDataSource.destroy();
        }

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        if (shareView != null) {
            shareView.cancelRequests();
        }

        if (listView != null) {
            listView.removeCallbacks(guideRunnable);
        }
    }

    /**
     * Stores who is being answered, then replays a tap on the input field, so the reply dialog
     * opens on tab 1 with replyTarget set.
     */
    @Override
    public void onReply(DiscussDataView target, DiscussBean replyTarget, DiscussBean replyParent) {
        if (PatchProxy.proxy(new Object[]{target, replyTarget, replyParent}, this, changeQuickRedirect, false, 10856,
                new Class[]{DiscussDataView.class, DiscussBean.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        this.replyTarget = replyTarget;
        this.replyParent = replyParent;
        clickListener.onClick(this.contentInput);
    }

    /**
     * Calls super.onSaveInstanceState only on models that DeviceUtils does not flag as special, so
     * on flagged models no view or fragment state is saved; the lint warning for the skipped super
     * call is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 10849, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        if (!DeviceUtils.isSpecialModel()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onShareDiscussImg(String title, String content, String image, boolean canShareImg) {
        if (PatchProxy.proxy(new Object[]{title, content, image, new Byte(canShareImg ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10866, new Class[]{String.class, String.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // With canShareImg the comment opens in ShareDiscussImgActivity with the page title and
        // share URL, both null-guarded; otherwise the share dialog opens on tab 4, the same as the
        // share icon.
        if (canShareImg) {
            String shareUrl = null;
            if (detailParam != null) {
                shareUrl = detailParam.getDetailShareUrl();
            }

            String detailTitle = "";
            if (detailParam != null) {
                detailTitle = detailParam.getTitle();
            }

            ShareDiscussImgActivity.start(this, title, detailTitle, image, fromSource, shareUrl);
        } else {
            this.showToolDialog(4);
        }
    }

    @Override
    public void onShareDiscussVideo(Object video, VideoItemInfo videoItem) {
        if (PatchProxy.proxy(new Object[]{video, videoItem}, this, changeQuickRedirect, false, 10867,
                new Class[]{Object.class, VideoItemInfo.class}, void.class).isSupported) {
            return;
        }
        // Shares the video item with this screen's source label; the video argument is not used.
        VideoShareHelper.share(this, videoItem, this.fromSource, "");
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10851, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * Builds the page statistics from the discuss key with each '-' turned into '/', so a-b-c
     * becomes a/b/c. Any exception, such as a null detailParam or key, is printed and the method
     * returns null.
     */
    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10850, new Class[0],
                Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        try {
            String key = this.detailParam.getDiscussKey().replaceAll("-", "/");
            return new Statistics("", "\u8bc4\u8bba\u72ec\u7acb\u9875\u9762",
                    "http://cache.sports.example/json/" + key + "");

        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public String getDetailUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10875, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no DetailParam came with the intent.
        return this.detailParam != null ? this.detailParam.getDetailUrl() : null;
    }

    @Override
    public String getMatchId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10876, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no DetailParam came with the intent.
        return this.detailParam != null ? this.detailParam.getMatchId() : null;
    }

    /**
     * Serializes the whole draft with Gson under reply_detail_content, with the detail URL as id
     * and the detail type, so only one draft is stored at a time and a save for another item
     * replaces it. It does nothing without detailParam.
     */
    public void saveDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10863, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.detailParam != null) {
            FReplyDraftObject vo = new FReplyDraftObject();
            vo.type = this.detailParam.getType();
            vo.content = discussContent;
            vo.paths = this.selectedImages;
            vo.id = this.detailParam.getDetailUrl();
            Gson gson = new Gson();
            String content = gson.toJson(vo);
            LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", content);
        }
    }

    /**
     * Removing before re-posting keeps at most one pending guide run, which fires 500 ms after the
     * latest call.
     */
    public void scheduleGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10872, new Class[0], void.class).isSupported) {
            return;
        }
        listView.removeCallbacks(guideRunnable);
        listView.postDelayed(guideRunnable, 500);
    }

    /**
     * Used as the source label for the account dialog, reply statistics, page events and
     * DiscussDetailActivity.
     */
    public String getFromSource() {
        return "";
    }

    /**
     * Creates a new dialog on each call; the share icon passes 4 and the more icon 5. detailParam
     * must be non-null because its title and PC URL are read without a check.
     */
    public void showToolDialog(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10862,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.toolDialog = new ToolDialogFragment();
        this.toolDialog.setToolData(type, new DetailParamShareInfo(this.detailParam));
        this.toolDialog.setStatisticsParams((new StatisticsParams()).setSocialShareSta(this.fromSource, this.detailParam.getTitle(), this.detailParam.getPc_url(), null, null, "\u8bc4\u8bba\u72ec\u7acb\u9875\u9762"));

        this.toolDialog.show(this.getSupportFragmentManager(), "tool");
    }

    /**
     * A count of zero or less shows the sofa tip. For a positive count, a leftover sofa tip in
     * countText is cleared first, so count 8 then shows "8" through String.valueOf. A server short
     * text such as "1.2k" stays and is shown in place of the number.
     */
    public void updateCountView(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 10858,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.discussCount = count;
        if (count <= 0) {
            countText = getString(R.string.tip_grap_sofa);
        } else {
            if (TextUtils.equals(getString(R.string.tip_grap_sofa), countText)) {
                countText = "";
            }
        }

        String text;
        if (!TextUtils.isEmpty(countText) && !countText.matches("")) {
            text = countText;
        } else {
            text = String.valueOf(this.discussCount);
        }

        this.countView.setText(text);
        // The same text drives the comment icon and count view styling through CommentUtils.
        CommentUtils.updateCommentViewDefault(this.commentIcon, this.countView, text);
    }

    /**
     * Builds a new dialog on every call from the shared draft: the reply key, replyTarget,
     * selectedImages, draft text and the image-disable flag. defaultTab 1 also sets showSoft; the
     * emoji icon passes 2 and image flows pass 3.
     */
    public void showReplyDialog(int defaultTab) {
        if (PatchProxy.proxy(new Object[]{new Integer(defaultTab)}, this, changeQuickRedirect, false, 10860,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String key = getReplyKey();
        this.replyDialog = new ReplyDiscussDialogFragment();
        this.replyDialog.setContentType2(contentType);
        Bundle args = new Bundle();
        args.putBoolean("showSoft", defaultTab == 1);
        this.replyDialog.setArguments(args);
        this.replyDialog.setupReplyWithOptions(key, this.replyTarget, null, this.selectedImages, defaultTab, this.disableCommentImg);
        this.replyDialog.setPresetText(this.discussContent);
        // Dimming is turned off while the detail popup is open.
        this.replyDialog.setDimEnabled(!this.isPopupShowing());
        ReplyDiscussDialogFragment fragment = this.replyDialog;
        StatisticsParams params = (new StatisticsParams()).setDiscussSta(this.getFromSource(), null);
        String url;
        if (this.detailParam != null) {
            url = this.detailParam.getDetailUrl();
        } else {
            url = "";
        }

        fragment.setStatisticsParams(params.setUrl(url));
        this.replyDialog.setListener(this.replyListener);
        int type = this.detailParam != null ? this.detailParam.getType() : -1;
        // GIF input is enabled only for detail types 1, 2 and 6; a missing DetailParam gives -1,
        // which disables it.
        this.replyDialog.setGifEnabled(type == 1 || type == 2 || type == 6);
        this.replyDialog.show(this.getSupportFragmentManager(), "discuss");
        // Only the latest CanSpeakTask keeps running: an earlier unfinished one is cancelled, then
        // a new one is started for this dialog.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }

        this.loadTask = (new CanSpeakTask(this, this.replyDialog)).execute(new Void[0]);
    }

    /**
     * Any popup already shown under this tag is dismissed first, so at most one thread popup is
     * open. The new popup becomes detailPopup, which isPopupShowing and discussComplete rely on;
     * detailParam must be non-null here.
     */
    public void showDetailPopup(DiscussBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10870,
                new Class[]{DiscussBean.class}, void.class).isSupported) {
            return;
        }
        if (bottomPopup != null) {
            bottomPopup.dismissByTag("DiscussDetailPopupView");
        }
        String detailUrl = detailParam.getDetailUrl();
        detailPopup = new DiscussDetailRecyPopupView(this, bean.id, detailParam, disableStep, supportParam, "",
                staticsKey1, staticsKey2, detailUrl);
        detailPopup.setDiscussContentType(contentType);
        bottomPopup = BottomPopup.with(this).setPopupView(detailPopup).setTouchOutsideDismiss(true)
                .setPopupListener(new BottomPopup.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
        bottomPopup.showWithTag("DiscussDetailPopupView");
    }

    /**
     * Receives the reply dialog's outcomes and writes them into the shared draft fields, saving
     * the draft after each change so it survives leaving the screen.
     */
    ReplyDiscussDialogFragment.DiscussListener replyListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10879, new Class[0], void.class).isSupported) {
                return;
            }
            // Cancelling discards the text and reply target but keeps selectedImages; saveDraft
            // then stores the empty text together with the images.
            DiscussActivity.this.replyTarget = null;
            DiscussActivity.this.replyParent = null;
            DiscussActivity.this.discussContent = "";
            DiscussActivity.this.contentInput.setText(DiscussActivity.this.discussContent);
            DiscussActivity.this.saveDraft();
            DiscussActivity.this.updateInputHint();
        }

        @Override
        public void saveContent(String content, List<String> imagePaths) {
            if (PatchProxy.proxy(new Object[]{content, imagePaths}, this, changeQuickRedirect, false, 10881,
                    new Class[]{String.class, List.class}, void.class).isSupported) {
                return;
            }
            DiscussActivity.this.discussContent = content;
            DiscussActivity.this.contentInput.setText(DiscussActivity.this.discussContent);
            // A null imagePaths keeps the current selection; a non-null list replaces it, even
            // when that list is empty.
            if (imagePaths != null) {
                DiscussActivity.this.selectedImages.clear();
                DiscussActivity.this.selectedImages.addAll(imagePaths);
            }

            DiscussActivity.this.saveDraft();
            DiscussActivity.this.updateInputHint();
        }

        @Override
        public void discussComplete(PostDiscussResult info, String content, DiscussBean.ImageObject[] imgObject, String videoViewUrl, VideoItemInfo videoInfo) {
            if (PatchProxy.proxy(new Object[]{info, content, imgObject, videoViewUrl, videoInfo}, this,
                    changeQuickRedirect, false, 10880, new Class[]{PostDiscussResult.class, String.class,
                    DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, void.class).isSupported) {
                return;
            }
            // Nothing changes when the post result is null, the adapter is gone, or no DiscussBean
            // can be built from the result.
            if (info != null && DiscussActivity.this.adapter != null) {
                DiscussBean item = PostDiscussResult.getDiscussBean(info, content, imgObject, videoViewUrl, videoInfo);
                if (item == null) {
                    return;
                }

                if (DiscussActivity.this.replyParent != null) {
                    if (DiscussActivity.this.replyParent.children == null) {
                        DiscussActivity.this.replyParent.children = new ArrayList<>();
                    }

                    // A reply to a nested comment, where the target differs from the parent, has
                    // its text reformatted with the target's user id, name and content. That
                    // content is cut at the split marker and stripped of the image and video
                    // markers before use.
                    if (DiscussActivity.this.replyParent != DiscussActivity.this.replyTarget && !TextUtils.isEmpty(DiscussActivity.this.replyTarget.getDiscussContent())) {
                        content = String.format(DiscussActivity.this.getString(R.string.user_weibo_url), content, DiscussActivity.this.replyTarget.m_uid, DiscussActivity.this.replyTarget.username, DiscussActivity.this.replyTarget.getDiscussContent().split(DiscussActivity.this.getString(R.string.user_weibo_url_split))[0].replace(DiscussActivity.this.getString(R.string.img_data_type), "").replace(DiscussActivity.this.getString(R.string.video_data_type), ""));
                        item.setContent(content);
                    }

                    DiscussActivity.this.replyParent.children.add(item);
                    DiscussActivity.this.adapter.notifyDataSetChanged();
                    // An open thread popup receives the reply directly; otherwise
                    // DiscussDetailActivity opens with videoViewUrl as its discuss_id.
                    if (DiscussActivity.this.isPopupShowing()) {
                        DiscussActivity.this.detailPopup.addReply(item);
                    } else {
                        Intent intent = new Intent(DiscussActivity.this, DiscussDetailActivity.class);
                        intent.putExtra("extra_params1", DiscussActivity.this.contentType);
                        intent.putExtra("from", DiscussActivity.this.getFromSource());
                        intent.putExtra("detail_param", DiscussActivity.this.detailParam);
                        intent.putExtra("disable_step", DiscussActivity.this.isDisableStep());
                        intent.putExtra("discuss_id", videoViewUrl);
                        DiscussActivity.this.startActivity(intent);
                    }
                } else {
                    // A top-level comment is inserted locally, and the list scrolls to it only
                    // when the returned position is above 0.
                    int position = DiscussActivity.this.adapter.addLocalDiscuss(item);
                    if (position > 0) {
                        DiscussActivity.this.listView.setSelection(position);
                    }
                }

                // Only replyParent resets here, so the next post is top-level unless onReply sets
                // it again; the images are cleared, the draft is saved, the count rises by one and
                // the hint icon is refreshed.
                DiscussActivity.this.replyParent = null;
                DiscussActivity.this.contentInput.setText(DiscussActivity.this.discussContent);
                DiscussActivity.this.selectedImages.clear();
                DiscussActivity.this.saveDraft();
                DiscussActivity.this.increaseDiscussCount();
                DiscussActivity.this.updateInputHint();
            }
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10883, new Class[0], void.class).isSupported) {
                return;
            }
            // Opens the picker from inside the dialog; results come back through onActivityResult.
            DiscussActivity.this.imagePicker.openImageChooser();
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10882,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            // A position at or past the end of the list is ignored, and the draft is saved either
            // way.
            if (position < DiscussActivity.this.selectedImages.size()) {
                DiscussActivity.this.selectedImages.remove(position);
            }
            DiscussActivity.this.saveDraft();
        }
    };
}
