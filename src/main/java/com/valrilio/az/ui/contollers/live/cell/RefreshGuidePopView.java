/*
 * Shows a bottom popup listing headline previews, each with relative time, HTML title, thumbnail
 * and comment text loaded by key. The constructor wires the click targets and then builds a
 * CachedDataLoader backed by CommentFetcher; setData binds rows through that loader, and onDismiss
 * clears it. Taps on the popup body, the refresh button or any title call
 * PopupActionListener.onAction, while the see button only dismisses.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

import java.util.List;

public class RefreshGuidePopView extends BottomPopupView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PopupActionListener listener;
    private LinearVerticalLayout<HeadlineItem> headlineList;
    private TextView seeButton, refreshButton;

    /**
     * Maps a headline's pinglun key to text for its comment view; it is created in the
     * constructor, so setData may only run once construction has finished.
     */
    private CachedDataLoader<String, String> commentLoader;

    public RefreshGuidePopView(@NonNull Context context) {
        super(context);
        initViews();
        initNetwork();
    }

    private void initNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentLoader = new CachedDataLoader<>();
        commentLoader.setFetcher(new CommentFetcher());
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup content view itself is a click target, so a tap on the body that no child
        // consumes counts like the refresh button.
        getPopupImplView().setOnClickListener(this);
        headlineList = findViewById(R.id.lvl_news);
        refreshButton = findViewById(R.id.tv_refresh);
        seeButton = findViewById(R.id.tv_see);
        seeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onShow();
    }

    /**
     * Lets the popup span the full screen width.
     */
    @Override
    public int getMaxWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21555, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ScreenUtils2.getScreenWidth();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21556, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Neither onAction path dismisses the popup here; only seeButton closes it, and it
        // notifies nobody.
        if (v == seeButton) {
            dismiss();
        } else if (v == getPopupImplView() || v == refreshButton) {
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the loader after super.onDismiss drops its cached comment text, so cached
        // entries do not carry over to the next setData.
        super.onDismiss();
        commentLoader.clearAll();
    }

    public void setData(List<HeadlineItem> headlines) {
        if (PatchProxy.proxy(new Object[]{headlines}, this, changeQuickRedirect, false, 21552, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new adapter is built on every call and replaces the previous one on headlineList.
        LinearAdapter2<HeadlineItem> adapter = new LinearAdapter2<HeadlineItem>(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getItemLayoutId() {
                return R.layout.item_news_preview;
            }

            @Override
            public void bindView(int position, final HeadlineItem item, View itemView) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), item, itemView}, this, changeQuickRedirect, false, 21558, new Class[]{Integer.TYPE, HeadlineItem.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((TextView) itemView.findViewById(R.id.tv_time)).setText(DateTimeUtils.formatRelativeTime(item.createtime));
                TextView commentTextView = itemView.findViewById(R.id.tv_comment);
                // Comment text is looked up by item.pinglun and written into this row's TextView
                // by TextViewCallback.
                commentLoader.load(item.pinglun, new CachedDataLoader.TextViewCallback(commentTextView));
                ScaleHtmlViewEclipse titleView = itemView.findViewById(R.id.tv_title);
                // Tapping a title triggers the same onAction as the refresh button rather than
                // opening the article.
                titleView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21559, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onAction();
                        }
                    }
                });
                titleView.setHtml(item.title);
                ImageView thumbView = itemView.findViewById(R.id.iv_thumbnail);
                // The thumbnail is loaded with the current theme setting from ImageLoader.
                ImageLoader.loadImage(thumbView.getContext(), thumbView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
            }
        };
        adapter.setData(headlines);
        headlineList.setAdapter(adapter);
    }

    /**
     * Read at click time, so it can be set before or after setData; while null, only the see
     * button has an effect.
     */
    public void setListener(PopupActionListener listener2) {
        this.listener = listener2;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_refresh_guide;
    }

    /**
     * Callers decide what onAction does; the popup stays open after it returns unless they dismiss
     * it.
     */
    public interface PopupActionListener {
        void onAction();

    }
}
