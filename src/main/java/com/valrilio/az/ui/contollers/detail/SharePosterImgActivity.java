/*
 * Displays a poster image over a translucent window with a share panel fragment. It finishes
 * without animation when the panel is dismissed, when the image url is empty, or when the user
 * returns after leaving. onCreate reads every extra before setContentView, because the scroll flag
 * picks between two layouts and initView later branches on it to inset content by the status bar
 * height. The image callback resizes the view only in scroll mode and hides the loading indicator
 * on success or failure. start builds the intent with the same keys onCreate reads.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseTranslucentThemeActivity;
import com.valrilio.az.ui.contollers.detail.tool.ToolShareDiscussImgFragment;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SharePosterImgActivity extends BaseTranslucentThemeActivity {

    public static final String EXTRA_IMG_URL = "img_url";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CONTENT_TYPE = "content_type";
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SCROLL = "scroll";

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHARE_URL = "share_url";


    /**
     * Stored under match_title and read into matchTitle, which the share statistics receive as the
     * match id.
     */
    public static final String EXTRA_TITLE_COPY = "match_title";

    private ImageView imageView;
    private View container;

    /**
     * Image to show and share. An empty value makes onCreate finish before any view setup.
     */
    protected String imgUrl;
    private String type;
    private String contentType;
    private String model;
    /**
     * Selects the layout and how the status bar inset is applied. It is false when the extra is
     * absent.
     */
    private boolean scroll;

    private String from;
    private String title;
    private String cid;
    private String shareUrl;

    private String matchTitle;

    private PagerLoadingLayout loadingLayout;

    /**
     * Called from both image callbacks, so the indicator stops whatever the load outcome.
     */
    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.stopLoading();
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.iv_data);
        container = findViewById(R.id.ll_img_parent);
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        // The non-scroll layout pads the container top and bottom by the status bar height. The
        // scroll layout instead gives the container a top margin and the image a bottom margin.
        if (!scroll) {
            container.setPadding(0, statusBarHeight, 0, statusBarHeight);
        } else {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            p.topMargin = statusBarHeight;
            p = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            p.bottomMargin = statusBarHeight;
        }
        loadingLayout = (PagerLoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.startLoading();
        ImageSetting setting = new ImageSetting.ImageSettingBuilder()
                .setSize(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .setDiskCacheStrategy(DiskCacheStrategy.DATA)
                .build();
        ImageLoader.loadImage(this, imageView, imgUrl, setting, new ImageLoadCallback() {
            @Override
            public void onImageFailed(String url, Exception e) {
                // Callbacks can arrive after finish(). Returning early avoids touching the views
                // of a closing activity.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onImageReady(Drawable drawable, boolean isCached) {
                if (isFinishing()) {
                    return;
                }
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int screenWidth = ScreenUtils2.getScreenWidth(SharePosterImgActivity.this);

                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                if (scroll) {
                    // A non-positive intrinsic width, such as -1 for a drawable without one, is
                    // replaced by the screen width. This way the ratio below never divides by zero
                    // or a negative.
                    if (width <= 0) {
                        width = screenWidth;
                    }
                    // Limit the image to 90% of the screen width, keeping its aspect ratio.
                    float maxImgWidth = screenWidth * 0.9f;
                    int viewWidth;
                    if (width >= maxImgWidth) {
                        viewWidth = (int) maxImgWidth;
                    } else {
                        viewWidth = width;
                    }
                    // Example on a 1080-pixel screen, where the limit is 972. A 1200x2400 image
                    // becomes 972 wide and 2400 * 972 / 1200 = 1944 tall, while a 600x900 image
                    // stays 600x900.
                    int viewHeight = height * viewWidth / width;
                    lp.width = viewWidth;
                    lp.height = viewHeight;
                    imageView.setLayoutParams(lp);
                }
                hideLoading();
            }
        }, null);
    }

    /**
     * Public so callers can obtain a configured panel. It shares imgUrl with download enabled,
     * titled by title, and uses model as the page name. Its statistics carry from, title,
     * shareUrl, type, contentType, cid and matchTitle.
     */
    public ToolShareDiscussImgFragment createShareFragment() {
        ToolShareDiscussImgFragment fragment = new ToolShareDiscussImgFragment();
        fragment.setImageShareContent(7, title, imgUrl, true);
        fragment.setStatisticsParams(new StatisticsParams().
                setSocialShareSta(from, title, shareUrl, type, null, contentType).setCid(cid)
                .setMatchId(matchTitle)
        );
        fragment.setPageName(model);

        fragment.setDismissListener(new ToolShareDiscussImgFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        return fragment;
    }

    public void showShareFragment() {
        // replace keeps at most one panel in fl_share, and the state-loss commit still runs after
        // state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_share, createShareFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        // Panel dismissal, the empty-url path and onRestart all call this, so none of them
        // animates the close.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra(EXTRA_FROM);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        cid = getIntent().getStringExtra(EXTRA_CID);
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        imgUrl = getIntent().getStringExtra(EXTRA_IMG_URL);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        contentType = getIntent().getStringExtra(EXTRA_CONTENT_TYPE);
        model = getIntent().getStringExtra(EXTRA_MODEL);
        scroll = getIntent().getBooleanExtra(EXTRA_SCROLL, false);
        matchTitle = getIntent().getStringExtra(EXTRA_TITLE_COPY);

        setContentView(scroll ?
                R.layout.activity_share_poster_img_scroll :
                R.layout.activity_share_poster_img_noscroll);
        StatusBarHelper.setTranslucentStatusBar(this, true);
        // Checked after the layout and status bar are set up. In the empty case the screen closes
        // without a panel or image load.
        if (TextUtils.isEmpty(imgUrl)) {
            finish();
            return;
        }
        // The panel is committed before initView starts the image load.
        showShareFragment();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen after it was stopped closes it rather than reshowing the
        // poster.
        finish();
    }

    @NonNull
    @Override
    public int getNightTheme() {
        return R.style.translucent_night;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 (API 26) throws when a translucent or floating activity requests an
        // orientation, so the call is dropped there. Every other case passes it through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            // Orientation requests are skipped for translucent or floating windows on API 26.
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    // Reads the hidden ActivityInfo.isTranslucentOrFloating check via reflection.
    private boolean isTranslucent() {
        // Starts false, so any reflection failure, such as a missing class, field or method, lets
        // the orientation request go through.
        boolean result = false;
        try {
            Class c = Class.forName("com.android.internal.R$styleable");
            Field f = c.getField("Window");
            Object runTimeR = f.get(null);
            // Resolves the window attributes of this activity's theme. The finally block recycles
            // the array even if the invocation throws.
            TypedArray typedArray = this.obtainStyledAttributes((int[]) runTimeR);
            try {
                Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                method.setAccessible(true);
                // isTranslucentOrFloating is static, hence the null receiver.
                result = (boolean) method.invoke(null, typedArray);
                method.setAccessible(false);
            } finally {
                typedArray.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void start(Context context, String from, String imgUrl, String shareUrl, String type, String contentType, String model, String title, String cid, boolean scroll) {
        // Overload without a match title; passes null.
        start(context, from, imgUrl, shareUrl, type, contentType, model, title, cid, scroll, null);
    }

    public static void start(Context context, String from, String imgUrl, String shareUrl, String type, String contentType, String model, String title, String cid, boolean scroll, String matchTitle) {
        Intent intent = new Intent(context, SharePosterImgActivity.class);
        intent.putExtra(EXTRA_IMG_URL, imgUrl);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CONTENT_TYPE, contentType);
        intent.putExtra(EXTRA_MODEL, model);
        intent.putExtra(EXTRA_SCROLL, scroll);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CID, cid);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        intent.putExtra(EXTRA_TITLE_COPY, matchTitle);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
