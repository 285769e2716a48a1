/*
 * Binds a GuessForecastColdEntity into the VIP forecast card as text fields and sends taps either
 * to the content URL or to UpsetIndexDetailActivity for the match. init2 makes the inherited body
 * layout the visible area and hides the list. setData fills the description, the cold value, the
 * subtitle and the button text, or hides contentLayout when there is no content. Every launch is
 * labelled with the fixed string from getPage.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessForecastColdEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.UpsetIndexDetailActivity;
import com.valrilio.app.utils.GuessUtils;

public class GuessForecastColdVipCell extends BaseGuessForecastVipCell<GuessForecastColdEntity> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the two-argument constructor; the AttributeSet constructors leave it false.
     */
    private boolean needLogin;

    public GuessForecastColdVipCell(@NonNull Context context, boolean needLogin) {
        super(context);
        this.needLogin = needLogin;
    }

    public GuessForecastColdVipCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastColdVipCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Base setup runs first; the visibility swap after it is the reverse of the list-based VIP
        // cells, so bodyLayout shows instead of contentList.
        super.init2();
        contentList.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(GuessForecastColdEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20083, new Class[]{GuessForecastColdEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        if (needLogin) {
            GuessUtils.refreshChatRoom(getContext(), false);
        }
        // The URL is tested only for null, so a non-null URL of any length takes the web path, and
        // the method returns before reaching the detail screen.
        if (data.getContent() != null && data.getContent().getUrl() != null) {
            if (!WebToAppPage.openLocalPage(getContext(), data.getContent().getUrl(), getPage())) {
                WebActivity.open(getContext(), data.getContent().getUrl(), getPage());
            }
            return;
        }
        UpsetIndexDetailActivity.start(getContext(), data.getSaishi_id(), getPage(), null);
    }

    /**
     * A constant label passed to every launch from this cell, unlike the sibling cells, which
     * build theirs with LabelDecoder.
     */
    private String getPage() {
        return "综合内页_预测";
    }

    @Override
    public void setData(GuessForecastColdEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20082, new Class[]{GuessForecastColdEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // data is used without a null check, so callers must pass a non-null entity.
        GuessForecastColdEntity.ContentInfo content = data.getContent();
        if (content != null) {
            contentLayout.setVisibility(View.VISIBLE);
            leftContentView.setText(content.getDesc());
            rightContentTitleView.setText(content.getCold());
            rightContentSubtitleView.setText(content.getRight_bottom());
            bottomTitleView.setText(content.getBtn());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }
}
