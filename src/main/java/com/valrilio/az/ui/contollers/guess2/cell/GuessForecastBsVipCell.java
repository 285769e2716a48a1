/*
 * Binds a GuessForecastBsEntity into the VIP forecast card as a four-column grid and sends taps to
 * a web page or a detail screen. init2 restyles the inherited contentList as a rounded, margined
 * list with dividers and hides bodyLayout. setData then installs a fresh grid layout manager and
 * adapter on each bind, or hides contentLayout when the entity has no content. onItemClick prefers
 * the content URL, trying an in-app page before a WebActivity, and otherwise opens the Poisson
 * detail screen keyed by the match id.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBsEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastBsAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessForecastPoissonDetailActivity;
import com.valrilio.az.ui.views.DividerItemDecoration;
import com.valrilio.az.ui.views.ViewStyle;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class GuessForecastBsVipCell extends BaseGuessForecastVipCell<GuessForecastBsEntity> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the (Context, boolean) constructor sets this flag; cells built through the AttributeSet
     * constructors keep it false and never refresh the chat room on click.
     */
    private boolean needLogin;

    public GuessForecastBsVipCell(@NonNull Context context, boolean needLogin) {
        super(context);
        this.needLogin = needLogin;
    }

    public GuessForecastBsVipCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastBsVipCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // If PatchProxy reports the call as handled, the method returns at once and none of the
        // code below runs, including super.init2().
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base setup runs first so that contentList, bodyLayout and the other inherited views
        // exist before they are restyled.
        super.init2();
        Drawable backgroundDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 4))
                .setSolidColor(ThemeResolver.getThemeColor(getContext(),R.attr.bg_color_f7f9fb_121212))
                .build();
        contentList.setBackground(backgroundDrawable);
        bodyLayout.setVisibility(View.GONE);
        contentList.setVisibility(View.VISIBLE);
        // 12dp is converted to pixels once and applied to all four sides; the existing params
        // object is edited in place.
        int margin = ScreenUtils2.dpToPx(getContext(), 12);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentList.getLayoutParams();
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        ViewStyle style = new ViewStyle.Builder()
                .setColor(ThemeResolver.getThemeColor(getContext(),R.attr.divider_color_efefef_333333))
                .setSize(1)
                .build();
        // Only horizontal dividers are supplied, and the same size-1 style object is returned for
        // every position, so every row boundary gets an identical line.
        dividerItemDecoration.setProvider(new DividerItemDecoration.NoOpDividerProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ViewStyle getHorizontalDivider(int position) {
                return style;
            }
        });

        contentList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onItemClick(GuessForecastBsEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20078, new Class[]{GuessForecastBsEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // A missing content block counts as an empty URL and leads to the detail screen below.
        String url = data.getContent() != null ? data.getContent().getUrl() : null;
        if (needLogin) {
            GuessUtils.refreshChatRoom(getContext(), false);
        }
        String page = "综合内页_" + LabelDecoder.getLabel24();
        if (!TextUtils.isEmpty(url)) {
            // openLocalPage returns false when it does not handle the URL, and only then is the
            // URL opened in a WebActivity.
            if (!WebToAppPage.openLocalPage(getContext(), url, page)) {
                WebActivity.open(getContext(), url, page);
            }
        } else {
            GuessForecastPoissonDetailActivity.start(getContext(), data.getSaishi_id(),page,null);
        }
    }

    @Override
    public void setData(GuessForecastBsEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20077, new Class[]{GuessForecastBsEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new four-column manager is created on every bind because the adapter below is built
        // with this same instance.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        contentList.setLayoutManager(gridLayoutManager);
        // data is used without a null check, so callers must pass a non-null entity.
        GuessForecastBsEntity.ContentInfo content = data.getContent();
        if (content != null) {
            contentLayout.setVisibility(View.VISIBLE);
            bottomTitleView.setText(content.getBtn());
            contentList.setAdapter(new GuessForecastBsAdapter(gridLayoutManager, content.getForecast()));
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }
}
