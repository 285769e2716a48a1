/*
 * Static helpers for the short-video screens. They fill action labels with a count or a default
 * word, measure usable heights, and read auto-scroll and danmu switches from settings storage.
 * They also bind click handlers that flip a CheckedTextView, persist the new value and report it
 * to statistics. Each setting read defaults to true when nothing is stored.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class VideoViewHelper {

    public static final String LIKE_LABEL = "点赞";
    public static final String COMMENT_LABEL = "评论";
    public static final String SHARE_LABEL = "分享";
    public static final String[] LABELS = {LIKE_LABEL, COMMENT_LABEL, SHARE_LABEL};

    public static void setCommentText(TextView textView, String text) {
        setTextOrDefault(textView, text, COMMENT_LABEL);
    }

    public static void setLikeText(TextView textView, String text) {
        setTextOrDefault(textView, text, LIKE_LABEL);
    }

    public static void setShareText(TextView textView, String text) {
        setTextOrDefault(textView, text, SHARE_LABEL);
    }

    /**
     * Empty text or "0" shows the default label, so a like count of "0" displays the like label
     * instead of a number.
     */
    public static void setTextOrDefault(TextView textView, String text, String defaultText) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text) && !"0".equals(text)) {
                textView.setText(text);
            } else {
                textView.setText(defaultText);
            }
        }
    }

    public static int getScreenWidth(Activity activity) {
        return ScreenUtils2.getScreenWidth(activity);
    }

    /**
     * A null view or empty text also counts as a default label, which matches what
     * setTextOrDefault writes for empty or zero counts.
     */
    public static boolean isDefaultLabel(TextView textView) {
        String val = null;
        if (textView != null) {
            val = textView.getText().toString();
        }
        if (TextUtils.isEmpty(val)) {
            return true;
        }
        for (String label : LABELS) {
            if (TextUtils.equals(label, val)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Subtracts 50 dp only when the activity is MainActivity; any other activity gets the full
     * screen height.
     */
    public static int getAvailableHeight(Activity activity) {
        int offset = 0;
        return ScreenUtils2.getScreenHeight(activity) - (activity instanceof MainActivity ? ScreenUtils2.dpToPx(activity, 50) : offset);
    }

    /**
     * Climbs the ancestors and returns the first one with a positive measured height. If none has
     * been measured yet, such as before layout, it falls back to the screen height.
     */
    public static int getParentHeight(View view) {
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof View) {
            View parentView = (View) viewParent;
            if (parentView.getMeasuredHeight() > 0) {
                return parentView.getMeasuredHeight();
            }
            viewParent = viewParent.getParent();
        }
        return ScreenUtils2.getScreenHeight();
    }

    public static class BottomNavConfig {
        /**
         * Read once when the class is first used, so a later change to psv_bottom_nav_del has no
         * effect on it; true only when that value is 0.
         */
        public static final boolean bottomNavEnabled = ConfigManager.getConfig().ab_mode.psv_bottom_nav_del == 0;

        private BottomNavConfig() {
        }
    }

    public static boolean isAutoScroll() {
        return LocalStorageProvider.settingsStorage().get("setting_boolean_short_video_auto_scroll", true);
    }

    public static boolean isCollectionAutoScroll() {
        return LocalStorageProvider.settingsStorage().get("setting_boolean_short_video_auto_scroll_for_collection", true);
    }

    public static boolean isDanmuOpen() {
        return LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true);
    }

    /**
     * When no separate click target is given, the toggle itself receives the click. Each click
     * inverts the toggle, commits the new value and reports the type "连续" when on or "循环" when
     * off.
     */
    public static void bindCollectionScrollToggle(final CheckedTextView toggle, View listener) {
        if (toggle == null) {
            return;
        }
        toggle.setChecked(isCollectionAutoScroll());
        if (listener == null) {
            listener = toggle;
        }
        listener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !toggle.isChecked();
                toggle.setChecked(checked);
                LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_short_video_auto_scroll_for_collection", checked);
                StatisticsReporter.report("视频合集页", "选择播放方式", new StatisticsParams().setType(checked?"连续":"循环"));
            }
        });
    }

    /**
     * Same flow as bindCollectionScrollToggle, but for the general auto-scroll key and a different
     * statistics page name.
     */
    public static void bindAutoScrollToggle(final CheckedTextView toggle, View listener) {
        if (toggle == null) {
            return;
        }
        toggle.setChecked(isAutoScroll());
        if (listener == null) {
            listener = toggle;
        }
        listener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !toggle.isChecked();
                toggle.setChecked(checked);
                LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_short_video_auto_scroll", checked);
				StatisticsReporter.report("竖屏视频推荐页", "选择播放方式", new StatisticsParams().setType(checked?"连续":"循环"));
            }
        });
    }

    /**
     * Removes a single leading '#', so "##a" gives "#a"; null and empty are returned unchanged.
     */
    public static String stripHashPrefix(String tag) {
        if (!TextUtils.isEmpty(tag) && tag.startsWith("#")) {
            return tag.substring(1);
        }
        return tag;
    }
}
