/*
 * Shows a one-time image bubble above an anchor view for a live, video or news page, and keeps it
 * out of sight once the user has seen the current config version. The constructor reads the tip
 * config for the page type. setImage sizes and loads the picture. showAnchored or showIfNeeded
 * then posts work to the anchor's message queue, so positions are read after layout.
 * updatePosition keeps anchorX/anchorY in step with the anchor, and showPending gates every
 * delayed show. saveVersionAndDismiss stores the version so later showIfNeeded calls return early.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BubbleTipPopup extends PopupWindow {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

    /**
     * Page types select both the config section read in the constructor and the preference key
     * used for the seen version. PAGE_OTHER has neither, so its tipBean stays null.
     */
    public static final int PAGE_LIVE = 1; //直播
    public static final int PAGE_VIDEO = 2; //视频
    public static final int PAGE_NEWS = 3; //资讯
    public static final int PAGE_OTHER = 4; //其他页面

    private Context context;
    private ImageView imageView;
    private int version;
    private int pageType;
    private int bubbleWidth;
    private int bubbleHeight;
    private BubbleTipBean tipBean;
    private View anchorView;
    private int screenWidth;
    /**
     * Set when updatePosition accepts a new x. showIfNeeded uses it to re-show the popup at the
     * new coordinates.
     */
    private boolean anchorMoved;
    /**
     * -1 fails isInsideScreen, so nothing is shown until updatePosition has recorded a valid
     * on-screen position.
     */
    private int anchorX = -1;
    private int anchorY = -1;
    /**
     * Every delayed show checks this flag. dismiss clears it, so a posted runnable that runs after
     * dismissal does nothing.
     */
    private boolean showPending;//标记当前是否是显示 或者显示中状态

    public BubbleTipPopup(Context context, @PageType int pageType) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.pageType = pageType;
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_bubble_tip, null));
        imageView = getContentView().findViewById(R.id.iv_bubble_tip);
        if (pageType == PAGE_LIVE) {
            tipBean = ConfigManager.getConfig().all_sections.match_sections.labels.tip.getBubbleTip();
        } else if (pageType == PAGE_VIDEO) {
            tipBean = ConfigManager.getConfig().all_sections.sections.labels.video.tip.getBubbleTip();
        } else if (pageType == PAGE_NEWS) {
            tipBean = ConfigManager.getConfig().all_sections.sections.labels.news.tip.getBubbleTip();
        }
        // Read once at construction. isInsideScreen compares against this value, so a later
        // screen-width change is not picked up.
        screenWidth = ScreenUtils2.getScreenWidth();
    }

    @Override
    public void dismiss() {
        // Cleared before the real dismiss so runnables still queued on the anchor skip their
        // showAtLocation call.
        showPending = false;
        super.dismiss();
    }

    /** Closes the tip as seen (same as saveVersionAndDismiss). */
    public void close() {
        saveVersionAndDismiss();
    }

    /** Closes the tip as seen (same as saveVersionAndDismiss). */
    public void hideTip() {
        saveVersionAndDismiss();
    }

    /** Same as setImage. */
    public void setTipImage(String url, float originalImageWidth, float originalImageHeight, int version) {
        setImage(url, originalImageWidth, originalImageHeight, version);
    }

    /** Same as showAnchored. */
    public void showAt(View anchor, boolean show) {
        showAnchored(anchor, show);
    }

    /** Same as showIfNeeded. */
    public void showIfPending() {
        showIfNeeded();
    }

    public boolean isActivityFinishing() {
        // A non-Activity context always counts as not finishing.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    public void saveVersionAndDismiss() {
        // While the activity finishes, the popup is closed without recording the version, so the
        // tip can appear again later.
        if (isActivityFinishing()) {
            dismiss();
            return;
        }
        if (pageType == PAGE_LIVE) {
            // Stores the version passed to setImage, which is 0 if setImage was never called.
            // showIfNeeded compares the stored value with tipBean.getVersion().
            LocalStorageProvider.recordStorage().putAndCommit("bubble_live_version", version);
        } else if (pageType == PAGE_VIDEO) {
            LocalStorageProvider.recordStorage().putAndCommit("bubble_video_version", version);
        } else if (pageType == PAGE_NEWS) {
            LocalStorageProvider.recordStorage().putAndCommit("bubble_news_version", version);
        }
        dismiss();
    }

    public void setImage(String url, float originalImageWidth, float originalImageHeight, int version) {
        this.version = version;
        // The image's original size is divided by 3 and treated as dp. For example, 300x150
        // becomes 100x50 dp before dpToPx converts it to pixels.
        bubbleWidth = (int) (originalImageWidth / 3);
        bubbleWidth = ScreenUtils2.dpToPx(context, bubbleWidth);
        bubbleHeight = (int) (originalImageHeight / 3);
        bubbleHeight = ScreenUtils2.dpToPx(context, bubbleHeight);
        // A direct cast, so the image view's parent in view_bubble_tip must be a FrameLayout. The
        // popup itself is WRAP_CONTENT, so it takes its size from these params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = bubbleWidth;
        layoutParams.height = bubbleHeight;
        ImageLoader.loadImage(imageView.getContext(), imageView, url, ImageLoader.defaultSetting, null, null);
    }

    public void showAnchored(final View anchor, final boolean show) {
        showPending = true;
        anchorView = anchor;
        // Posting defers the measurement until the anchor has been laid out and has a real screen
        // location and width.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityFinishing()) return;
                updatePosition(anchor);
                // Keeps anchorX/anchorY current if the anchor later moves. The listener is added
                // on each call.
                anchorView.addOnLayoutChangeListener(layoutChangeListener);
                if (show && showPending && isInsideScreen(anchorX)) {
                    showAtLocation(anchor, Gravity.NO_GRAVITY, anchorX, anchorY);
                }
            }
        });
    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updatePosition(v);
        }
    };

    private void updatePosition(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int targetX;
        int targetY;
        // The bubble sits 2dp above the anchor for most pages. For PAGE_OTHER it overlaps the
        // anchor by 2dp and is shifted to three quarters of the anchor's width. With an anchor at
        // x=100 and width 200, targetX is 200 normally and 250 for PAGE_OTHER.
        int padding = ScreenUtils2.dpToPx(anchor.getContext(), 2);
        if (pageType == PAGE_OTHER) {
            targetX = location[0] + anchor.getWidth() * 3 / 4;
            targetY = location[1] - bubbleHeight + padding;
        } else {
            targetX = location[0] + anchor.getWidth() / 2;
            targetY = location[1] - bubbleHeight - padding;
        }
        // Off-screen or unchanged positions are ignored, so the last valid coordinates are kept.
        if (isInsideScreen(targetX) && targetX != anchorX) {
            anchorMoved = true;
            anchorX = targetX;
            anchorY = targetY;
        }
    }

    /**
     * 只展示一次即可
     */
    public void showIfNeeded() {
        if (isActivityFinishing()) return;
        // Stays 0 for PAGE_OTHER, whose tipBean is null anyway.
        int currentVersion = 0;
        if (pageType == PAGE_LIVE) {
            currentVersion = LocalStorageProvider.recordStorage().get("bubble_live_version", 0);
        } else if (pageType == PAGE_VIDEO) {
            currentVersion = LocalStorageProvider.recordStorage().get("bubble_video_version", 0);
        } else if (pageType == PAGE_NEWS) {
            currentVersion = LocalStorageProvider.recordStorage().get("bubble_news_version", 0);
        }
        if (tipBean == null) return;
        if (currentVersion == tipBean.getVersion()) return;
        showPending = true;
        // showPending is already set at this point, so a later showAnchored call can still display
        // the tip.
        if (anchorView == null) return;
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityFinishing()) return;
                if (!showPending) return;
                // dismiss clears showPending, so the flag is restored right after. The show
                // happens one more post later, using the updated anchorX/anchorY.
                if (anchorMoved) {//anchor的位置在延迟情况下发生移动
                    dismiss();
                    anchorMoved = false;
                    showPending = true;
                    anchorView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityFinishing()) return;
                            if (showPending && isInsideScreen(anchorX)) {
                                showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorX, anchorY);
                            }
                        }
                    });
                } else {
                    // Covers the case where no valid position has been recorded yet, for example
                    // when anchorX is still -1.
                    if (!isInsideScreen(anchorX)) updatePosition(anchorView);
                    if (showPending && isInsideScreen(anchorX)) {
                        showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorX, anchorY);
                    }
                }
            }
        });
    }

    private boolean isInsideScreen(int targetX) {
        // The bubble's left edge must leave room for its width. With screenWidth 1080 and
        // bubbleWidth 300, x must fall in 0..779.
        return targetX >= 0 && (targetX < screenWidth - bubbleWidth);
    }
}
