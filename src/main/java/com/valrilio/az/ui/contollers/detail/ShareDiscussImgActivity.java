/*
 * Shows a comment's share image at full screen width above a share panel fragment, and closes
 * itself when that panel is dismissed or when the user comes back to it. onCreate reads the intent
 * extras first, because the image load and the panel's share content and statistics both read
 * those fields. Neither static start helper launches this class: both hand their arguments to
 * SharePosterImgActivity in scroll mode, with the same content-type label used here for
 * statistics.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.detail.tool.ToolShareDiscussImgFragment;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;

public class ShareDiscussImgActivity extends BaseActivity {

    private ImageView shareImageView;

    public static final String EXTRA_DISCUSS = "discuss";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_SHARE_URL = "share_url";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_IS_DOWNLOAD = "is_download";

    private String cid;
    private String discuss;
    private String url;
    private String from;
    private String shareUrl;
    private boolean isDownload;

    private FrameLayout fragmentContainer;

    /**
     * Builds a new panel on each call and swaps it into fl_share with replace, so repeated calls
     * never stack two panels. commitAllowingStateLoss lets the transaction run even after the
     * activity state has been saved.
     */
    private void showShareFragment() {
        ToolShareDiscussImgFragment fragment = new ToolShareDiscussImgFragment();
        // The leading 7 is passed as is. The comment text becomes the share title, url is the
        // image, and isDownload comes from the intent, defaulting to false when the extra is
        // absent.
        fragment.setImageShareContent(7, discuss, url, isDownload);
        fragment.setStatisticsParams(new StatisticsParams()
                .setSocialShareSta(from, discuss, shareUrl, null, null, "评论")
                .setCid(cid));
        // Dismissing the panel finishes the activity.
        fragment.setDismissListener(new ToolShareDiscussImgFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_share, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Loads url at original size, caching only the source data on disk. The default placeholder
     * covers loading, errors and a null url.
     */
    private void loadShareImage() {
        ImageSetting setting = new ImageSetting.ImageSettingBuilder()
                .setPlaceholder(ImageLoader.getDefaultPlaceholder())
                .setError(ImageLoader.getDefaultPlaceholder())
                .setFallback(ImageLoader.getDefaultPlaceholder())
                .setSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .setDiskCacheStrategy(DiskCacheStrategy.DATA)
                .build();
        ImageLoader.loadImage(this, shareImageView, url, setting, new ImageLoadCallback() {
            @Override
            public void onImageReady(Drawable drawable, boolean isCached) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int screenWidth = ScreenUtils2.getScreenWidth(ShareDiscussImgActivity.this);
                // Sizes the view to screen width while keeping the image's aspect ratio. A 540x960
                // drawable on a 1080-pixel screen gives 1080 * 960 / 540 = 1920 pixels tall.
                // Multiplying first keeps integer division from dropping the ratio's fraction
                // early.
                int viewHeight = screenWidth * height / width;
                // The cast requires the image view's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shareImageView.getLayoutParams();
                params.height = viewHeight;
                params.width = screenWidth;
                shareImageView.setLayoutParams(params);
            }

            @Override
            public void onImageFailed(String imageUrl, Exception e) {
                // On failure only a toast appears, using the application context. The activity
                // stays open showing the error placeholder.
                ToastUtils.showToast(App.getContext(), "分享失败，请稍后重试");
            }
        }, null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        cid = intent.getStringExtra(EXTRA_ID);
        discuss = intent.getStringExtra(EXTRA_DISCUSS);
        url = intent.getStringExtra(EXTRA_URL);
        from = intent.getStringExtra(EXTRA_FROM);
        shareUrl = intent.getStringExtra(EXTRA_SHARE_URL);
        isDownload = intent.getBooleanExtra(EXTRA_IS_DOWNLOAD, false);
    }

    private void initView() {
        shareImageView = (ImageView) findViewById(R.id.iv_share_image);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_discuss_img);
        StatusBarHelper.setStatusBarStyle(this);
        readIntentExtras();
        initView();
        loadShareImage();
        showShareFragment();
    }

    @Override
    public void onRestart() {
        // Coming back to this screen after it was stopped, for example after leaving for a share
        // target, closes it instead of showing the panel again.
        super.onRestart();
        this.finish();
    }

    public static void start(Context context, String cid, String discuss, String url, String from, String shareUrl) {
        // Same as the seven-argument form with isDownload false.
        start(context, cid, discuss, url, from, shareUrl, false);
    }

    // Sharing is delegated to the poster screen.
    public static void start(Context context, String cid, String discuss, String url, String from, String shareUrl, boolean isDownload) {
        SharePosterImgActivity.start(context, from, url, shareUrl, null, "评论", "分享", discuss, cid, true);
    }
}
