/*
 * A news cell variant that, after the base cell binds, shows one linked item's thumbnail and title
 * in a block inflated from a ViewStub. init2 inflates the block and caches its views. setUp fills
 * those views from the item's wtoutiao_origin_news, hides the block when that is missing, and sets
 * a click that opens the item's URL either as an in-app page or in a web activity.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.live.WToutiaoOriginNews;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.image.ImageLoader;

public class NewsItemWToutiaoSimpleCell extends NewsItemWToutiaoCell {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the inflated block. Its visibility and click listener are set again on every setUp,
     * so a reused cell never keeps the last item's state.
     */
    private ViewGroup mediaContainer;
    private ImageView thumbView;
    private ScaleTextView titleView;

    public NewsItemWToutiaoSimpleCell(Context context) {
        super(context);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Base views are set up first, then the stub. A ViewStub removes itself from the layout
        // when inflated, so this must run only once per cell.
        super.init2();
        this.mediaContainer = (ViewGroup) ((ViewStub) findViewById(R.id.stub_media_simple)).inflate();
        // Looked up inside the inflated block rather than across the whole cell.
        this.thumbView = (ImageView) this.mediaContainer.findViewById(R.id.iv_news_thumb);
        this.titleView = (ScaleTextView) this.mediaContainer.findViewById(R.id.tv_news_title);
    }

    public NewsItemWToutiaoSimpleCell(Context context, @Nullable @lib.annotations.nullness.NullableHint AttributeSet set) {
        super(context, set);
    }

    @Override
    public void setUp(NewsInfoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32193, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base cell binds its own part first; this only adds the media block.
        super.setUp(item);
        if (item != null && item.wtoutiao_origin_news != null) {
            final WToutiaoOriginNews wToutiaoOriginNews = item.wtoutiao_origin_news;
            String thumbnail = wToutiaoOriginNews.thumbnail;
            String title = wToutiaoOriginNews.title;
            final String url = wToutiaoOriginNews.url;
            ImageLoader.loadImage(this.thumbView, thumbnail);
            this.titleView.setText(title);
            if (!TextUtils.isEmpty(url)) {
                this.mediaContainer.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32194, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // openLocalPage is tried first with the URL and a label. Only when it
                        // returns false does a WebActivity open, with the URL wrapped in a
                        // WebParameter.
                        if (!WebToAppPage.openLocalPage(NewsItemWToutiaoSimpleCell.this.context, url, "\u7efc\u5408\u5185\u9875")) {
                            Intent intent = new Intent(NewsItemWToutiaoSimpleCell.this.context, WebActivity.class);
                            intent.putExtra("web_parameter", new WebParameter(url));
                            // NEW_TASK allows starting the activity from a context that is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NewsItemWToutiaoSimpleCell.this.context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Clearing matters for reused cells, which would otherwise keep opening the
                // previous item's URL.
                this.mediaContainer.setOnClickListener(null);
            }
            this.mediaContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Reached for a null item or one without origin news.
        this.mediaContainer.setVisibility(View.GONE);
    }

    public NewsItemWToutiaoSimpleCell(Context context, @Nullable @lib.annotations.nullness.NullableHint AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
