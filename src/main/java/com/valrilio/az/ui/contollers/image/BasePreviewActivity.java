/*
 * Shows a gallery as a swipeable pager of image pages, with a caption, a page counter, top and
 * bottom bars, and a comment bar that opens either the full discussion screen or a reply dialog.
 * The order of calls matters. onCreate sets the layout, binds the views in initView and hands the
 * loading view to the subclass through onCreatePreview. The subclass later calls setData, which
 * builds the pager adapter, wires the comment-count listener and restores any saved reply draft.
 * The draft text and the picked image paths live in two fields that the reply dialog callbacks,
 * the image picker result and the draft restore all share. They are written as one JSON object
 * under the "reply_detail_content" settings key. The share, favorite and save actions run through
 * ToolFragment, FavoriteCallback and a storage permission request.
 */
package com.valrilio.az.ui.contollers.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.DiscussRequester;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.picture.ImageItem;
import com.valrilio.az.entries.picture.ImageObject;
import com.valrilio.az.entries.picture.ImageRecommendEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;
import com.valrilio.az.ui.contollers.detail.AdapterProvider;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Base for gallery preview screens. A subclass supplies getFrom, loadMore and onCreatePreview, and
 * calls setData once it has an ImageObject. It may override createAdapter, the favorite title and
 * URL, and the no-op event hooks.
 */
public abstract class BasePreviewActivity extends SwipeBackActivity implements ReplyDiscussDialogFragment.DiscussListener
        , SwipeBackLayout.SwipeListener, AdapterProvider {
    /**
     * Passed to every PatchProxy.proxy guard in this class. When a guard reports the call as
     * supported, the method returns at once (with the proxy's result when it has one) and its body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cancelled in onDestroy if it is set and not already cancelled.
     */
    private Call call;
    private String shareUrl;
    private LinearLayout bottomAllLayout;
    private LinearLayout bottomLayout;
    private TextView titleTv;
    private TextView topTitleTv;
    private ImageView moreIv;
    private ImageView shareIv;
    private ImageView saveIv;
    private ImageView commentIv;
    private TextView commentTv;
    private View commentLayout;
    private View backButton;
    private TextView discussContentTv;
    private FrameLayout topLayout;
    private View showView;
    private RelativeLayout contentLayout;
    protected ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    protected String userCode;
    /**
     * Measured size of showView, captured once by the layout listener in initView and passed to
     * each BasePreviewFragment. Both stay 0 until that first layout pass has run.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Set only in setData, together with imageObject. It is the key for discuss requests and the
     * id that saved drafts are matched against. While it is empty, openDiscuss only shows a
     * loading toast.
     */
    private String discussKey;
    private ImageObject imageObject;
    private DiscussRequester discussRequester;
    /**
     * Size of the image list at the time setData ran. It is the denominator of the "n/count"
     * caption and does not change when the adapter gains a recommendation page.
     */
    private int imageCount;
    private HtmlView contentHtmlView;
    private String url;
    public TextView discussTv;
    protected String fromTag;
    private ImageView topMoreIv;
    private RelativeLayout videoLayout;
    /**
     * When true, setData hides the comment layout, and setCommentVisibility stops touching
     * discussContentTv.
     */
    private boolean hideDiscussContent;
    /**
     * Set only when the user leaves by the back button, a back press or a swipe. onPause reads it
     * to choose the exit animation.
     */
    private boolean finishedByUser;
    /**
     * Returned by isDisableStep and passed on to DiscussActivity as an intent extra.
     */
    private boolean disableStep;
    /**
     * Loads the reply draft from settings storage, but only adopts it when its id equals
     * discussKey and its type is -1, the values saveDraft writes. For example, a draft saved with
     * id "k1" is ignored while discussKey is "k2". In that case draftContent and imagePaths keep
     * their current values.
     */
    private void restoreDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20538, new Class[0], void.class).isSupported) {
            return;
        }
        // 从缓存读取草稿
        String replyDetailJson = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        // Parsing is skipped when nothing has been saved, so an empty string never reaches Gson.
        if (!TextUtils.isEmpty(replyDetailJson)) {
            FReplyDraftObject replyDraftObject = new Gson().fromJson(replyDetailJson, FReplyDraftObject.class);
            if (replyDraftObject != null && !TextUtils.isEmpty(replyDraftObject.id) && replyDraftObject.id.equals(discussKey)
                    && replyDraftObject.type == -1) {
                draftContent = replyDraftObject.content;
                // The list is cleared before it is filled, so the restored paths replace any paths
                // already held instead of being added to them.
                imagePaths.clear();
                if(replyDraftObject.paths != null) {
                    imagePaths.addAll(replyDraftObject.paths);
                }
            }
        }
    }
    /**
     * Reply text offered again as preset text the next time the reply dialog opens.
     */
    private String draftContent;
    /**
     * Image paths attached to the pending reply. This list is passed to ImagePickerHelper in
     * onCreate and to the reply dialog in openDiscussDialog. It is changed by the draft restore,
     * the dialog callbacks, the picker result and image deletion.
     */
    private List<String> imagePaths = new ArrayList<>();

    /****
     * 隐藏底部评论框
     */
    public void setCommentVisibility(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 20542,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // GONE is turned into INVISIBLE so the icon still holds its space in the bar. VISIBLE and
        // INVISIBLE pass through unchanged.
        commentIv.setVisibility(visible==View.GONE?View.INVISIBLE:visible);
        // Once setData has hidden the comment area, the input hint stays hidden here as well.
        if(!hideDiscussContent) {
            discussContentTv.setVisibility(visible==View.GONE?View.INVISIBLE:visible);
        }
    }

    @Override
    public boolean locked() {
        return true;
    }

    @Override
    public void onSwipeEnd() {
    }

    @Override
    public boolean isSwipeSupported() {
        return false;
    }

    /**
     * Sets the user-exit flag before finishing, so that onPause plays the swipe exit animation.
     */
    @Override
    public void finishOnSwipe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20527, new Class[0], void.class).isSupported) {
            return;
        }
        finishedByUser = true;
        finish();
    }

    /**
     * Source label added to the DiscussActivity extras, the reply dialog statistics and the share
     * statistics.
     */
    public abstract String getFrom();

    public void setSaveVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                20520, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Uses GONE rather than INVISIBLE, so the save icon gives up its space when hidden.
        saveIv.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setTopTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 20519, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        topTitleTv.setText(title);
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the activity_preview
     * layout. One shared clickListener handles all the bar buttons and tells them apart by
     * reference.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20516, new Class[0], void.class).isSupported) {
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.preview_viewPager);
        backButton = findViewById(R.id.preview_back_ib);
        discussTv = (TextView) findViewById(R.id.preview_discuss_tv);
        titleTv = (TextView) findViewById(R.id.preview_title_tv);
        topTitleTv = (TextView) findViewById(R.id.preview_top_title_tv);
        contentHtmlView = (HtmlView) findViewById(R.id.preview_content_hv);
        moreIv = (ImageView) findViewById(R.id.preview_more_iv);
        shareIv = (ImageView) findViewById(R.id.preview_share_iv);
        saveIv = (ImageView) findViewById(R.id.preview_save_iv);
        commentIv = (ImageView) findViewById(R.id.preview_comment_iv);
        commentTv = (TextView) findViewById(R.id.detail_comment_tv);
        discussContentTv = (TextView) findViewById(R.id.preview_discuss_content_tv);
        commentLayout = findViewById(R.id.preview_comment_layout);
        topLayout = (FrameLayout) findViewById(R.id.preview_top_fl);
        bottomAllLayout = (LinearLayout) findViewById(R.id.preview_botton_all_ll);
        bottomLayout = (LinearLayout) findViewById(R.id.preview_bottom_ll);
        showView = findViewById(R.id.preview_show_view);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        topMoreIv = (ImageView) findViewById(R.id.top_more_iv);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        backButton.setOnClickListener(clickListener);
        moreIv.setOnClickListener(clickListener);
        shareIv.setOnClickListener(clickListener);
        saveIv.setOnClickListener(clickListener);
        commentIv.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        discussContentTv.setOnClickListener(clickListener);
        discussTv.setOnClickListener(clickListener);
        topMoreIv.setOnClickListener(clickListener);
        // Page changes update the caption, the title and the bar colours, and can trigger
        // loadMore.
        viewPager.addOnPageChangeListener(pageChangeListener);
        String tip = ConfigManager.getConfig().getComment().input_tip;
        // The layout's own hint stays when the configured tip is empty.
        if (!TextUtils.isEmpty(tip)) {
            discussContentTv.setHint(tip);
        }
        int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        // Pushes the top bar's content below the status bar by padding it by that bar's height.
        topLayout.setPadding(0, statusBarHeight, 0, 0);
        // Captures showView's measured size once. The listener removes itself after the first
        // callback in which showView is non-null, so later layout passes do not update viewWidth
        // and viewHeight.
        showView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20551, new Class[0], void.class).isSupported) {
                    return;
                }
                if (showView != null) {
                    viewWidth = showView.getMeasuredWidth();
                    viewHeight = showView.getMeasuredHeight();
                    showView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Gives both bars the semi-transparent backdrop from setBarsTranslucent.
        setBarsTranslucent(true);
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }
    /**
     * Set in setData and forwarded to the reply dialog and to DiscussActivity.
     */
    private boolean disableCommentImage;
    /**
     * Set in setData and forwarded to DiscussActivity.
     */
    private boolean enableCommentVideo;
    public boolean isDisableCommentImage() {
        return disableCommentImage;
    }

    public boolean isEnableCommentVideo() {
        return enableCommentVideo;
    }

    /**
     * Keeps the bars, the title and the caption in step with the selected page. It also asks the
     * subclass for more data when the last image is reached.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20553,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            if (pagerAdapter instanceof ImageFragmentAdapter) {
                // Returns null when getItem has not yet run for this position. instanceof is then
                // false, so the page is treated as an image page.
                Fragment fragment = ((ImageFragmentAdapter) pagerAdapter).getFragmentAt(position);
                // The recommendation page gets its title, loses the save button and has a
                // transparent background. Image pages clear the title, show save and use an opaque
                // black background.
                if (fragment instanceof RecommendImageListFragment) {
                    setTopTitle("图集推荐");
                    setSaveVisible(false);
                    setBottomVisibility(View.VISIBLE);
                    contentLayout.setBackgroundColor(getResources().getColor(R.color.color_00000000));

                } else {
                    setBottomVisibility(View.VISIBLE);
                    setTopTitle("");
                    setSaveVisible(true);
                    contentLayout.setBackgroundColor(getResources().getColor(R.color.color_000000));
                }
            }
            // A position at or past the image list's end is a page appended after the images, such
            // as the recommendation page. The caption and the HTML content are hidden there.
            if (imageObject != null && imageObject.data != null) {
                if (position < imageObject.data.size()) {
                    // With 10 images, selecting position 9 calls loadMore. Position 10, if it
                    // exists, takes the else branch instead.
                    if (position == imageObject.data.size() - 1) {
                        loadMore();
                    }
                    titleTv.setVisibility(View.VISIBLE);
                    ImageItem imageItem = imageObject.data.get(position);
                    contentHtmlView.setHtml(imageItem.content);
                    contentHtmlView.setVisibility(TextUtils.isEmpty(imageItem.content) ? View.GONE : View.VISIBLE);
                    // Example: position 2 of 10 items titled "Goal" shows "3/10 Goal".
                    titleTv.setText((position + 1) + "/" + imageCount + " " + imageItem.title);
                    onImageEvent(imageItem.title, imageItem.imgUrl);
                } else {
                    titleTv.setVisibility(View.GONE);
                    contentHtmlView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Hook with an empty body in this class; a subclass may override it.
     */
    public void onToolEvent(String title, long times) {
        // nothing;
    }

    public abstract void loadMore();

    /**
     * Called on each selection of an image page with that image's title and URL. Empty here, so a
     * subclass overrides it for tracking.
     */
    public void onImageEvent(String title, String url) {
        // nothing;
    }

    /**
     * Hook with an empty body in this class; a subclass may override it.
     */
    public void onTextEvent(String title) {
        // nothing;
    }

    /**
     * Opens the full discussion screen for this gallery, passing on the share URL, the discuss
     * key, the share title, the comment flags and the source label.
     */
    public void openDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20521, new Class[0], void.class).isSupported) {
            return;
        }
        // discussKey is empty until setData runs. The early return also keeps imageObject from
        // being read before it is set.
        if (TextUtils.isEmpty(discussKey)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.load_data_ing));
            return;
        }
        DetailParam detailParam = new DetailParam(5, shareUrl, discussKey, imageObject.shareTitle, "");
        Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
        intent.putExtra("intent_detailparam_detailparam", detailParam);
        intent.putExtra("intent_boolean_is_disable_step", isDisableStep());
        intent.putExtra("intent_boolean_is_disable_comment_img", isDisableCommentImage());
        intent.putExtra("intent_boolean_is_enable_comment_video", isEnableCommentVideo());
        intent.putExtra("extra_from",getFrom());
        startActivity(intent);
    }

    /**
     * Shows the reply dialog with the saved draft text and the image list preset. showType 1 asks
     * the dialog to raise the soft keyboard. The image-picker result path passes 3.
     */
    public void openDiscussDialog(int showType) {
        if (PatchProxy.proxy(new Object[]{new Integer(showType)}, this, changeQuickRedirect, false, 20525,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        ReplyDiscussDialogFragment dialogFragment = new ReplyDiscussDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft",showType==1);
        dialogFragment.setArguments(bundle);
        dialogFragment.setupReplyWithOptions(discussKey, null, null, imagePaths,showType,isDisableCommentImage());
        dialogFragment.setListener(this);
        dialogFragment.setStatisticsParams(new StatisticsParams().setDiscussSta(getFrom(), null));
        dialogFragment.setPresetText(draftContent);
        dialogFragment.show(getSupportFragmentManager(), "discuss");

        // At most one CanSpeakTask runs at a time. Any earlier unfinished task is cancelled before
        // the new one starts.
        if (this.pendingTask != null && this.pendingTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.pendingTask.cancel(true);
        }

        // The task is stored so that the next dialog or onDestroy can cancel it.
        this.pendingTask = new CanSpeakTask(this, dialogFragment).execute(new Void[0]);
    }

    /**
     * Handles the collect action from the tool dialog by adding or removing this gallery as a
     * favorite on the server. The choice follows the dialog's current favorited state.
     */
    ToolDialogFragment.ToolEventListener toolListener = new ToolDialogFragment.ToolEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCollectEvent(ToolDialogFragment dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 20556,
                    new Class[]{ToolDialogFragment.class}, void.class).isSupported) {
                return;
            }
            // A user without an auth cookie is sent to the login dialog. The tool dialog is left
            // open because this return skips dismiss.
            if (!ConfigManager.hasAuthCookie()) {
                AccountDialogActivity.open(getApplicationContext(), "图集内页");
                return;
            }
            // ToolFragment sets the favorited state from the isFav lookup, so a tap adds the
            // favorite when it is false and deletes it when it is true.
            boolean fav = dialog.isFavorited();
            if (!fav) {
                //点击收藏
                StatisticsParams params = new StatisticsParams();
                StatisticsReporter.report("图集内页", "点击收藏",
                        params.setMediaMessage(null, getFavoriteTitle(), fromTag, getFavoriteUrl(), userCode, null));
                HttpClientProvider.newRequest()
                        .url("https://follow.sports.example/favorites/update")
                        .param("type", "gallery")
                        .param("list", buildFavoriteJson(getFavoriteUrl(), getFavoriteTitle())).build()
                        .enqueue(new FavoriteCallback("已收藏~", "收藏失败了~"));
            } else {
                HttpClientProvider.newRequest()
                        .url("https://follow.sports.example/favorites/del")
                        .param("type", "gallery")
                        .param("list", buildFavoriteJson(getFavoriteUrl(), getFavoriteTitle())).build()
                        .enqueue(new FavoriteCallback("已取消收藏~", "取消收藏失败了~"));
            }
            dialog.dismiss();
        }

        @Override
        public void onRefreshEvent() {
        }
    };

    /**
     * Wraps one FavoriteEntity in a list, so the request's "list" parameter is a JSON array with a
     * single element, for both the add and the delete request.
     */
    private static String buildFavoriteJson(String targetUrl, String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetUrl, title}, null, changeQuickRedirect, true,
                20529, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        List<FavoriteEntity> entities = new ArrayList<>();
        FavoriteEntity favoriteEntity = new FavoriteEntity(targetUrl, title);
        entities.add(favoriteEntity);
        return new Gson().toJson(entities);
    }


    /**
     * Opens the tool dialog on tab 6, whose isFav lookup runs when the user is logged in.
     */
    public void openMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20522, new Class[0], void.class).isSupported) {
            return;
        }
        // The same tab value also reaches setFavoriteArgs as the favorite source.
        openToolDialog(6);
    }

    /**
     * Empty by default. Together with getFavoriteUrl, an empty value leaves collect disabled in
     * openToolDialog unless a subclass overrides it.
     */
    public String getFavoriteTitle() {
        return "";
    }

    public String getFavoriteUrl() {
        return "";
    }

    /**
     * Opens the tool dialog on tab 4. ToolFragment skips the favorite lookup for that source.
     */
    public void openShareTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20523, new Class[0], void.class).isSupported) {
            return;
        }
        openToolDialog(4);
    }

    /**
     * Builds the share and tool dialog for the current page. It does nothing until setData has
     * supplied imageObject.
     */
    private void openToolDialog(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 20526,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (imageObject == null) {
            return;
        }
        ToolFragment dialog = null;
        String title = "";
        String content = "";
        String url = "";
        ImageItem imageItem = null;
        // On an image page, that image supplies the share thumbnail, title and content, and its
        // URL is the one offered for saving. Past the images, the first image is used instead and
        // the save URL stays empty. An empty image list ends the method here.
        if (viewPager.getCurrentItem() < imageObject.data.size()) {
            imageItem = imageObject.data.get(viewPager.getCurrentItem());
            url = imageItem.imgUrl;
        } else  {
            if(imageObject.data.isEmpty()){
                return;
            }
            imageItem = imageObject.data.get(0);
        }

        if (imageItem == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // focus is the 1-based page number. Page index 2 is added to the share URL as focus=3.
        params.put("focus", viewPager.getCurrentItem() + 1);

        String dstUrl = UrlUtils.appendParams(shareUrl, params);
        title = imageItem.title;
        content = imageItem.content;

        // When a gallery share title exists, it becomes the share title and the image's own title
        // becomes the description, replacing the image content.
        if (!TextUtils.isEmpty(imageObject.shareTitle)) {
            title = imageObject.shareTitle;
            content = imageItem.title;
        }

        FeedBackLinkEntity feedBackEntity = new FeedBackLinkEntity();
        feedBackEntity.link_url = imageObject.shareUrl;
        feedBackEntity.title = imageObject.shareTitle;
        feedBackEntity.label = imageObject.label;
        // The feedback link describes the whole gallery (its share URL, title and label), not the
        // current image.
        feedBackEntity.is_report = false;

        dialog = new ToolFragment();
        dialog.setSource("gallery_inner_page");
        dialog.setFeedbackLink(feedBackEntity);
        // Starts as not favorited. ToolFragment's isFav lookup may set it later.
        dialog.setFavorited(false);
        dialog.setFavoriteArgs(getFavoriteUrl(), tab);
        dialog.setShareInfo(tab, imageItem.thumbnailUrl, title, content, dstUrl);
        dialog.setSaveImageUrl(url);
        // Collect is only enabled when the subclass supplies a favorite URL.
        if (!TextUtils.isEmpty(getFavoriteUrl())) {
            dialog.setCollectEnabled(true);
        }

        dialog.setToolEventListener(toolListener);
        dialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(getFrom(), title, dstUrl, null, null, "图集"));
        dialog.show(getSupportFragmentManager(), "tool");
    }

    /**
     * Tool dialog that, when attached, asks the server whether favoriteUrl is already a favorite
     * and updates its favorited state from the answer. setFavoriteArgs must be called before the
     * fragment attaches, because onAttach reads both values.
     */
    public static final class ToolFragment extends ToolDialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Call favoriteCall;
        private String favoriteUrl;
        private int favoriteSource;

        public void setFavoriteArgs(String targetUrl, int source) {
            this.favoriteUrl = targetUrl;
            this.favoriteSource = source;
        }

        @Override
        public void onAttach(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20565,
                    new Class[]{Context.class}, void.class).isSupported) {
                return;
            }
            super.onAttach(context);
            // The lookup is skipped for logged-out users and for source 4, the share tab. In those
            // cases the favorited state set by the caller stays.
            if (ConfigManager.hasAuthCookie() && favoriteSource != 4) {
                favoriteCall = HttpClientProvider.newRequest()
                        .url("https://follow.sports.example/favorites/isFav")
                        .param("type", "gallery")
                        .param("url", favoriteUrl)
                        .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(int status, FavoriteDTO<FavoriteDTO.isFavoriteDTO> favoriteDTO) throws Exception {
                                if (PatchProxy.proxy(new Object[]{new Integer(status), favoriteDTO}, this,
                                        changeQuickRedirect, false, 20567,
                                        new Class[]{int.class, FavoriteDTO.class}, void.class).isSupported) {
                                    return;
                                }
                                // The favorited state changes only when the response reports
                                // success and carries data. Failures are ignored, so the state set
                                // by the caller remains.
                                if (favoriteDTO.isSuccess()) {
                                    FavoriteDTO.isFavoriteDTO dto = favoriteDTO.data;
                                    if (dto != null) {
                                        ToolFragment.this.setFavorited(dto.fav);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                        });
            }
        }

        @Override
        public void onDestroyView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20566, new Class[0], void.class).isSupported) {
                return;
            }
            // Cancels an isFav request that is still running, so its callback does not update a
            // dialog whose view is gone.
            if (favoriteCall != null && !favoriteCall.isCanceled()) {
                favoriteCall.cancel();
                favoriteCall = null;
            }

            super.onDestroyView();
        }
    }

    /**
     * Toast callback for favorite add and delete requests. A non-empty server info message takes
     * precedence over the fixed success or failure text given to the constructor.
     */
    public static final class FavoriteCallback extends GsonCallback<FavoriteDTO> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String successMessage;
        private String failureMessage;

        public FavoriteCallback(String successMessage, String failureMessage) {
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        public void onSuccess(int status, FavoriteDTO favoriteDTO) throws Exception {
            if (PatchProxy.proxy(new Object[]{new Integer(status), favoriteDTO}, this, changeQuickRedirect, false, 20558,
                    new Class[]{int.class, FavoriteDTO.class}, void.class).isSupported) {
                return;
            }
            if (favoriteDTO.isSuccess()) {
                ToastUtils.show(App.getContext(), !TextUtils.isEmpty(favoriteDTO.info) ? favoriteDTO.info : successMessage);
            } else {
                ToastUtils.show(App.getContext(), !TextUtils.isEmpty(favoriteDTO.info) ? favoriteDTO.info : failureMessage);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 20559,
                    new Class[]{Throwable.class}, void.class).isSupported) {
                return;
            }
            // A network or parse failure always shows the fixed failure text, since there is no
            // server message.
            ToastUtils.show(App.getContext(), failureMessage);
        }
    }

    @Override
    public void discussComplete(PostDiscussResult result, String content, DiscussBean.ImageObject[] images, String postType, VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{result, content, images, postType, videoItemInfo}, this, changeQuickRedirect,
                false, 20533, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class,
                        String.class, VideoItemInfo.class}, void.class).isSupported) {
            return;
        }
        // After a successful post the text and images are cleared and saved, so they are not offered again.
        draftContent = "";
        imagePaths.clear();
        saveDraft();
    }

    /**
     * Cancelling clears only the draft text. imagePaths is kept and saved, so picked images come
     * back the next time the dialog opens.
     */
    @Override
    public void discussCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20532, new Class[0], void.class).isSupported) {
            return;
        }
        // 保存草稿
        draftContent = "";
        saveDraft();
    }

    /**
     * Called by the reply dialog to save its current text and images. A null paths list keeps the
     * current imagePaths, while an empty list clears them. The draft is written to storage each
     * time.
     */
    @Override
    public void saveContent(String content, List<String> paths) {
        if (PatchProxy.proxy(new Object[]{content, paths}, this, changeQuickRedirect, false, 20534,
                new Class[]{String.class, List.class}, void.class).isSupported) {
            return;
        }
        // 保存草稿
        draftContent = content;
        if (paths != null){
            imagePaths.clear();
            imagePaths.addAll(paths);
        }
        saveDraft();
    }

    // 通过反射判断窗口主题是否为透明或浮动
    private boolean isTranslucentActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20548,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            int[] styleableWindow = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray ta = obtainStyledAttributes(styleableWindow);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // Android 8.0 上透明页面设置方向会抛异常，跳过
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestedOrientation)}, this, changeQuickRedirect, false, 20549,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT == 26 && this.isTranslucentActivity()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20550, new Class[0], void.class).isSupported) {
            return;
        }
        super.onBackPressed();
        // Read in onPause to choose the swipe exit animation.
        finishedByUser = true;
    }

    /**
     * Order matters here. setContentView runs before initView binds views, initView before
     * onCreatePreview, and imagePicker is created before any picker result can arrive.
     */
    @Override
    public void onCreate(Bundle savedStateInstance) {
        if (PatchProxy.proxy(new Object[]{savedStateInstance}, this, changeQuickRedirect, false, 20515,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedStateInstance);
        overridePendingTransition(R.anim.swipe_left_enter, 0);
        // On devices with soft navigation keys, the translucent navigation flag is replaced by a
        // black navigation bar, from API 21 up, and the navigation bar is shown. Other devices
        // only get a black status bar.
        if (ScreenUtils2.hasSoftKeys((Context) this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(Color.BLACK);
            }
            setLiftSwipeEnabled(true);
        } else {
            StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        }
        setContentView(R.layout.activity_preview);
        userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        StatusBarHelper.setLightStatusBar(this, true);
        // The picker is given the shared imagePaths list and the reply dialog's image limit.
        imagePicker = new ImagePickerHelper(this, imagePaths, ReplyDiscussDialogFragment.maxImageCount);
        initView();
        onCreatePreview(findViewById(R.id.rl_loading));
        setDirectionListener2(this);

        // discussRequester is created after onCreatePreview. If a subclass calls setData from
        // inside onCreatePreview, setData finds it null and wires no comment-count listener.
        discussRequester = new DiscussRequester();
    }

    public abstract void onCreatePreview(View loadingView);

    /**
     * Shared click handler for the bar views. It matches the clicked view by identity against the
     * fields bound in initView.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20554, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            if (v == backButton) {
                finishedByUser = true;
                finish();
            } else if (v == discussTv) {
                StatisticsReporter.report("图集内页", "点击评论数", null);
                openDiscuss();
            } else if (v == moreIv || v == topMoreIv) {
                openMore();
            } else if (v == discussContentTv) {
                StatisticsReporter.report("图集内页", "点击评论", null);
                openDiscussDialog(1);
            } else if (v == commentIv || v == commentLayout) {
                StatisticsParams statisticsParams = new StatisticsParams().setFrom("图集内页");
                // The comment text equals the sofa tip only when updateCommentCount saw no
                // comments. In that case the reply dialog opens directly; otherwise the discussion
                // screen opens.
                if (TextUtils.equals(getString(R.string.tip_grap_sofa), commentTv.getText().toString())) {
                    openDiscussDialog(1);
                    statisticsParams.type = "抢沙发";
                } else {
                    openDiscuss();
                }
                StatisticsReporter.report("评论输入框", "点击评论数量", statisticsParams);
                StatisticsReporter.report("图集内页", "点击评论数", null);
            } else if (v == saveIv) {
                StatisticsReporter.report("评论输入框", "点击保存图片", new StatisticsParams().setFrom("图集内页"));
                saveImage();
            } else if (v == shareIv) {
                // The share dialog opens before the two statistics reports. The second report also
                // carries the stored user code.
                openShareTool();
                StatisticsParams statisticsParams = new StatisticsParams().setFrom("图集内页");
                StatisticsReporter.report("评论输入框", "点击分享", statisticsParams);
                statisticsParams.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                StatisticsReporter.report("图集内页", "点击分享", statisticsParams);
            }
        }
    };

    /**
     * Saves the current image to storage. It checks in turn that data has loaded, that the page is
     * an image page, that the URL is non-empty and that external storage is mounted. Only then
     * does it request write permission and hand the URL to ImageSaver.
     */
    public void saveImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20524, new Class[0], void.class).isSupported) {
            return;
        }
        if (imageObject == null) {
            ToastUtils.show(getApplicationContext(), getString(R.string.load_data_ing));
            return;
        }
        // Past the image list, for example on the recommendation page, it returns silently without
        // a toast.
        if (viewPager.getCurrentItem() >= imageObject.data.size()) {
            return;
        }
        final ImageItem imageItem = imageObject.data.get(viewPager.getCurrentItem());
        StatisticsReporter.report("图集内页", "点击保存",
                new StatisticsParams().setGifMessage(imageItem.title, imageItem.imgUrl, fromTag));
        if (TextUtils.isEmpty(imageItem.imgUrl)) {
            ToastUtils.show(getApplicationContext(), "图片保存的URL为空");
        } else if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.show(getApplicationContext(), "SD卡未挂载，无法保存~");
        } else {
            List<AndPermissionUtils.PermissionInfo> permissionInfoList = new ArrayList<>();
            permissionInfoList.add(new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE",
                    getString(R.string.permission_guide_name_storage)));

            // The save runs only from the permission success callback. A denied permission ends
            // the flow with no message.
            AndPermissionUtils.requestPermissions(BasePreviewActivity.this, permissionInfoList,
                    "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onRequestPermissionSuccess() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20555, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            ImageSaver.save(BasePreviewActivity.this, imageItem.imgUrl);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions, List<String> denyPermissions, List<String> denyAndNeverPermissions) {

                        }
                    });
        }
    }

    private ImagePickerHelper imagePicker;
    /**
     * Last CanSpeakTask started by openDiscussDialog; cancelled if still running on the next open
     * or in onDestroy.
     */
    private AsyncTask<?, ?, ?> pendingTask;

    public RelativeLayout getVideoLayout() {
        return videoLayout;
    }

    /**
     * The top bar's visibility decides the new state for all three containers. If the top bar is
     * VISIBLE, all become GONE; otherwise all become VISIBLE. This keeps them in step even if they
     * had drifted apart.
     */
    public void toggleBars() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20540, new Class[0], void.class).isSupported) {
            return;
        }
        int targetVisibility = topLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topLayout.setVisibility(targetVisibility);
        bottomAllLayout.setVisibility(targetVisibility);
        bottomLayout.setVisibility(targetVisibility);
    }

    /**
     * Unlike setTopVisibility, this also changes the top "more" icon and leaves the top bar alone.
     */
    public void setBottomVisibility(int targetVisibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(targetVisibility)}, this, changeQuickRedirect, false, 20543,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        bottomAllLayout.setVisibility(targetVisibility);
        bottomLayout.setVisibility(targetVisibility);
        topMoreIv.setVisibility(targetVisibility);
    }

    /**
     * Applies one visibility to the top bar and both bottom containers.
     */
    public void setTopVisibility(int targetVisibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(targetVisibility)}, this, changeQuickRedirect, false, 20541,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        topLayout.setVisibility(targetVisibility);
        bottomAllLayout.setVisibility(targetVisibility);
        bottomLayout.setVisibility(targetVisibility);
    }

    /**
     * Takes the loaded gallery and starts the pager. A null object or a null image list is ignored
     * and leaves every field unchanged.
     */
    public void setData(ImageObject data, boolean hideDiscussContent, boolean disableStep,boolean disableCommentImage,boolean enableCommentVideo) {
        Object[] proxyArgs = {data, new Byte(hideDiscussContent ? (byte) 1 : (byte) 0),
                new Byte(disableStep ? (byte) 1 : (byte) 0), new Byte(disableCommentImage ? (byte) 1 : (byte) 0),
                new Byte(enableCommentVideo ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, false, 20517,
                new Class[]{ImageObject.class, boolean.class, boolean.class, boolean.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        if (data == null || data.data == null) {
            return;
        }
        // imageCount and the caption use the list size as it is now. Items appended to the adapter
        // later do not change the "n/count" denominator.
        imageCount = data.data.size();
        imageObject = data;
        discussKey = data.discussKey;
        shareUrl = data.shareUrl;
        url = data.url;

        titleTv.setText("1/" + imageCount);
        // The caption and HTML for the first item are filled directly, so they show even before
        // any page-change event.
        if (data.data.size() > 0) {
            contentHtmlView.setHtml(data.data.get(0).content);
            contentHtmlView.setVisibility(TextUtils.isEmpty(data.data.get(0).content) ? View.GONE : View.VISIBLE);
            titleTv.setText("1/" + imageCount + " " + data.data.get(0).title);
        }
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = createAdapter(data);
        viewPager.setAdapter(pagerAdapter);
        // Opens the pager at the gallery's requested starting index.
        viewPager.setCurrentItem(data.position);

        // Null when setData runs before onCreate has created the requester. The comment count then
        // never updates.
        if (discussRequester != null) {
            discussRequester.setDiscussKey(discussKey);

            discussRequester.setResultListener(new DiscussRequester.ResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int result, String message) {
                    if (PatchProxy.proxy(new Object[]{new Integer(result), message}, this, changeQuickRedirect, false,
                            20552, new Class[]{int.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    updateCommentCount(result, message);
                }
            });
        }
        // Runs after discussKey is assigned, because restoreDraft only accepts a draft whose id
        // equals the new key.
        restoreDraft();
        this.hideDiscussContent = hideDiscussContent;
        this.disableStep = disableStep;
        this.disableCommentImage = disableCommentImage;
        this.enableCommentVideo = enableCommentVideo;
        // Hides the whole comment layout and makes the input hint INVISIBLE. Later
        // setCommentVisibility calls leave the hint alone.
        if(hideDiscussContent){
            commentLayout.setVisibility(View.GONE);
            discussContentTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns a comment count into the bar label. A count of 0 or below shows the sofa tip, which
     * the click handler checks for. A count of 12 with an empty message shows "12". A positive
     * count with a non-empty message shows that message.
     */
    private void updateCommentCount(int result, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(result), message}, this, changeQuickRedirect, false, 20518,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (result <= 0) {
            message = getString(R.string.tip_grap_sofa);
        }
        if (TextUtils.isEmpty(message) && result > 0) {
            message = result + "";
        }

        CommentUtils.updateCommentView(commentIv, commentTv, message, true);
    }

    /**
     * Only acts on devices with soft keys, from API 14 up. true clears the hide-navigation and
     * sticky-immersive flags so the navigation bar shows, and false sets them so it hides. Other
     * visibility flags are kept by masking.
     */
    public void setLiftSwipeEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                20545, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && ScreenUtils2.hasSoftKeys((Context) this)) {
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions;
            if (enable) {
                newUiOptions &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                newUiOptions |= (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        }
    }

    public void setBarsTranslucent(boolean isTranslucent) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTranslucent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 20547, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // 0x44000000 is black with alpha 0x44 (68/255, about 27% opaque). The alternative is fully
        // transparent.
        int transColor = isTranslucent ? 0x44000000 : Color.TRANSPARENT;
        topLayout.setBackgroundColor(transColor);
        bottomLayout.setBackgroundColor(transColor);
    }

    /**
     * Writes the draft under one fixed settings key with type -1 and id discussKey, the two values
     * restoreDraft checks. A draft from another gallery is overwritten by this one.
     */
    public void saveDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20537, new Class[0], void.class).isSupported) {
            return;
        }
        //保存到本地
        FReplyDraftObject replyDraftObject = new FReplyDraftObject();
        replyDraftObject.type = -1;
        replyDraftObject.content = draftContent;
        // The shared list itself is serialized at this moment, with the paths it holds now.
        replyDraftObject.paths = imagePaths;
        replyDraftObject.id = discussKey;
        Gson gson = new Gson();
        String json = gson.toJson(replyDraftObject);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", json);
    }

    /**
     * 生成图集的PagerAdapter
     */
    public PagerAdapter createAdapter(ImageObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20539,
                new Class[]{ImageObject.class}, PagerAdapter.class);
        if (proxyResult.isSupported) {
            return (PagerAdapter) proxyResult.result;
        }
        //默认使用ImageFragment
        return new ImageFragmentAdapter(getSupportFragmentManager(), data.data);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20528, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // Plays the swipe exit animation only after a user-driven exit. Any other pause gets no
        // transition.
        if (finishedByUser) {
            overridePendingTransition(0, R.anim.swipe_left_exit);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20544, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels any pending network call, any running CanSpeakTask and the discuss requester, so
        // none report back after the activity is destroyed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        if (pendingTask != null && pendingTask.getStatus() != AsyncTask.Status.FINISHED) {
            pendingTask.cancel(true);
        }
        if (discussRequester != null) {
            discussRequester.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 20530, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful image-picker result that carries data. The picker's
        // "image_from" extra tells a camera photo apart from a gallery selection.
        if (requestCode == ImagePickerHelper.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            final String photoPath = data.getStringExtra("result_String_take_photo_file");
            // A camera photo is compressed first. Once the task finishes, the photo is added to
            // the existing list, the reply dialog reopens in mode 3 and the draft is saved.
            if (fromCamera) {
                TaskHelper helper = new TaskHelper<>();
                helper.setTask(new ImageCompressTask(photoPath));
                helper.setCallback(new ImageTaskCallback(this) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPostExecute(Code code, Exception exception, String message, Void result) {
                        if (PatchProxy.proxy(new Object[]{code, exception, message, result}, this, changeQuickRedirect,
                                false, 20557, new Class[]{Code.class, Exception.class, String.class, Void.class},
                                void.class).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, exception, message, result);
                        RatioUtils.onPhotoTaken(BasePreviewActivity.this, photoPath);
                        imagePaths.add(photoPath);
                        if (imagePaths.size() > 0) {
                            openDiscussDialog(3);
                        }
                        saveDraft();
                    }
                });
                helper.execute();
            } else {
                // A gallery selection replaces the whole list, and a null array leaves it empty.
                // The dialog reopens only when at least one path was chosen, but the draft is
                // saved either way.
                String[] selectedFiles = data.getStringArrayExtra("result_StringArray_selected_files");
                imagePaths.clear();
                if (selectedFiles != null) {
                    imagePaths.addAll(Arrays.asList(selectedFiles));
                }
                if (imagePaths.size() > 0) {
                    openDiscussDialog(3);
                }
                saveDraft();
            }
        }
    }

    @Override
    public void onClickAdd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20536, new Class[0], void.class).isSupported) {
            return;
        }
        // Opens the picker, whose result comes back through onActivityResult.
        imagePicker.showPicker();
    }

    @Override
    public void onDeleteImage(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 20535,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // An index at or past the list size is ignored, but the draft is still saved.
        if (index < imagePaths.size()) {
            imagePaths.remove(index);
        }
        saveDraft();
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20531,
                new Class[0], Statistics.class);
        if (proxyResult.isSupported) {
            return (Statistics) proxyResult.result;
        }
        return new Statistics("图集");
    }

    public void updateNavigationBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20546, new Class[0], void.class).isSupported) {
            return;
        }
        // Shows the navigation bar when the top bar is visible and hides it otherwise, keeping the
        // system bar in step with the toggled bars.
        setLiftSwipeEnabled(topLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Pager adapter whose items are ImageItems followed by at most one recommendation entity. Each
     * page is an image fragment or a recommendation list fragment.
     */
    public class ImageFragmentAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Object-typed so that image items and recommendation entities can share one list. The
         * constructor copies the given images into it.
         */
        private List<Object> items = new ArrayList<>();
        /**
         * Filled each time getItem builds a fragment. getFragmentAt returns null for positions
         * that have no entry yet.
         */
        private Map<Integer, Fragment> fragments = new HashMap<>();

        public ImageFragmentAdapter(FragmentManager fm, List<ImageItem> items) {
            super(fm);
            this.items.addAll(items);
        }

        /***
         * 根据位置获取Fragment
         */
        public Fragment getFragmentAt(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                    changeQuickRedirect, false, 20561, new Class[]{int.class}, Fragment.class);
            if (proxyResult.isSupported) {
                return (Fragment) proxyResult.result;
            }
            return fragments.get(position);
        }

        public Object getItemAt(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                    changeQuickRedirect, false, 20563, new Class[]{int.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // Returns null for positions past the end instead of throwing.
            return (items == null || items.size() <= position) ? null : items.get(position);
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20562,
                    new Class[0], int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                    changeQuickRedirect, false, 20560, new Class[]{int.class}, Fragment.class);
            if (proxyResult.isSupported) {
                return (Fragment) proxyResult.result;
            }
            BaseFragment fragment = null;
            // Any item that is neither type produces a null fragment, and that null is also stored
            // in the map.
            if (items.get(position) instanceof ImageItem) {
                fragment = BasePreviewFragment.newInstance((ImageItem) items.get(position),
                        BasePreviewActivity.this.viewWidth, BasePreviewActivity.this.viewHeight);

            } else if (items.get(position) instanceof ImageRecommendEntity) {
                fragment = RecommendImageListFragment.newInstance((ImageRecommendEntity) items.get(position));
            }
            fragments.put(position, fragment);
            return fragment;
        }

        /**
         * 添加相关推荐
         */
        public void addRecommend(Object recommendEntity) {
            if (PatchProxy.proxy(new Object[]{recommendEntity}, this, changeQuickRedirect, false, 20564,
                    new Class[]{Object.class}, void.class).isSupported) {
                return;
            }
            if (items.get(items.size() - 1) instanceof ImageRecommendEntity) {
                items.remove(items.size() - 1);
            }
            items.add(items.size(), recommendEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * Translucent styles for the light and night themes.
     */
    @Override
    @NonNull
    public int getLightTheme() {
        return R.style.translucent_light;
    }

    @Override
    @NonNull
    public int getNightTheme() {
        return R.style.translucent_night;
    }
}
