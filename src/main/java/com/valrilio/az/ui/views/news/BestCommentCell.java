/*
 * Shows one news item's popular comment as a single HTML line: a fixed prefix, the commenter's
 * name in grey, then the comment text. Tapping anywhere on the cell opens the comment's link and
 * logs a click. The constructors inflate the layout and find the HTML view, and setUp binds an
 * item afterwards. The click listener that setUp builds captures the item, tab and position and
 * passes them to reportClick, which fills in the statistics parameters.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.BestCommentBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 热门评论单元
 */
public class BestCommentCell extends FrameLayout {
    /**
     * Redirect hook passed to each PatchProxy.proxy call below. When the returned result reports
     * isSupported, the method returns at once, with the proxied result where it has one, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so the click listener can hand the jump URL to LinkRouter.
     */
    private final Context context;
    private final ScaleHtmlViewWithoutMovementMethod replyView;

    public BestCommentCell(@NonNull Context context) {
        this(context, null);
    }

    public BestCommentCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BestCommentCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root puts the layout's children directly inside this
        // FrameLayout. It has to run before findViewById, or hv_reply would not be found.
        inflate(context, R.layout.layout_best_comment, this);

        replyView = findViewById(R.id.hv_reply);
    }

    public void setUp(final NewsInfoItem entry, final String tab, final int position) {
        if (PatchProxy.proxy(new Object[]{entry, tab, position}, this, changeQuickRedirect, false, 32086, new Class[]{NewsInfoItem.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If the item, its comment or the comment text is missing or empty, no HTML and no click
        // listener are set.
        if (entry != null && entry.best_comment != null && !TextUtils.isEmpty(entry.best_comment.comment_text)) {
            String html;
            // The name is HTML-escaped so characters such as < or & show as text, not markup. A
            // null name becomes empty, giving a line like "[绝了] <font …>：</font>text".
            String userName = entry.best_comment.user_name == null ? "" : TextUtils.htmlEncode(entry.best_comment.user_name);

            // The night-mode preference, which defaults to false, picks the darker grey used for
            // the name.
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
                html = String.format(
                        "[绝了] <font color='#878787'>%s：</font>%s",
                        userName,
                        entry.best_comment.comment_text);

            } else {
                html = String.format(
                        "[绝了] <font color='#999fac'>%s：</font>%s",
                        userName,
                        entry.best_comment.comment_text);
            }
            // The link colour comes from the current theme attribute, so links inside the comment
            // text follow day and night themes.
            replyView.setLinkColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            replyView.setHtml(html);

            // One listener is set on both the cell and the HTML view, so a tap on the text does
            // the same as a tap on the space around it.
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32088, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The link is opened only when a jump URL exists, but the click is reported
                    // either way.
                    if (entry != null && entry.best_comment != null && !TextUtils.isEmpty(entry.best_comment.jump_url)) {
                        LinkRouter.launchUrl(context, entry.best_comment.jump_url);
                    }
                    reportClick(entry, tab, position);
                }
            };

            setOnClickListener(onClickListener);
            replyView.setOnClickListener(onClickListener);
        }
    }

    public void reportClick(@Nullable NewsInfoItem entry, String tab, int position) {
        if (PatchProxy.proxy(new Object[]{entry, tab, position}, this, changeQuickRedirect, false, 32087, new Class[]{NewsInfoItem.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (entry == null) {
            return;
        }

        StatisticsParams sp = new StatisticsParams();
        sp.url = entry.url;
        sp.type = entry.type;
        sp.tab = tab;
        sp.tag = entry.tag;
        sp.content_type = entry.model;
        // Positions are reported 1-based, so adapter position 0 is sent as "1".
        sp.list = String.valueOf(position + 1);
        sp.label = entry.label;
        sp.filter_type = entry.article_type;
        sp.source = entry.best_comment.set_way;
        StatisticsReporter.onEvent("新闻频道", "点击评论", sp);
    }
}
