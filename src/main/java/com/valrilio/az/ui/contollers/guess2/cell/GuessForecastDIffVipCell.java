/*
 * Binds a GuessForecastDiffV2Entity into the VIP forecast card as a single-row grid of its
 * spf_detail entries, and sends taps to a web page or GuessForecastDiffDetailActivity. init2 makes
 * the inherited contentList the visible area. setData sets the button text and, when detail
 * entries exist, a grid whose column count equals the entry count. onItemClick tries a non-empty
 * content URL as an in-app page, then in a WebActivity. With no URL it opens the detail screen for
 * the match id.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessForecastDiffV2Entity;
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffV2Adapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessForecastDiffDetailActivity;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;

import java.util.List;

public class GuessForecastDIffVipCell extends BaseGuessForecastVipCell<GuessForecastDiffV2Entity> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the two-argument constructor; when true, a tap on a non-null entity refreshes
     * the chat room first.
     */
    private boolean needLogin;

    public GuessForecastDIffVipCell(@NonNull Context context, boolean needLogin) {
        super(context);
        this.needLogin = needLogin;
    }

    public GuessForecastDIffVipCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastDIffVipCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init2();
        // Unlike the Bs cell, no background, margins or dividers are applied; only the visible
        // area is switched to the list.
        contentList.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(GuessForecastDiffV2Entity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20086, new Class[]{GuessForecastDiffV2Entity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }

        // A missing content block counts as no URL, so the tap opens the detail screen.
        String url = data.getContent() != null ? data.getContent().getUrl() : null;
        if (needLogin) {
            GuessUtils.refreshChatRoom(getContext(), false);
        }
        String page = "综合内页_" + LabelDecoder.getLabel24();
        if (!TextUtils.isEmpty(url)) {
            if (!WebToAppPage.openLocalPage(getContext(), url, page)) {
                WebActivity.open(getContext(), url, page);
            }
        } else {
            GuessForecastDiffDetailActivity.start(getContext(), data.getSaishi_id(),page,null);
        }
    }

    @Override
    public void setData(GuessForecastDiffV2Entity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20085, new Class[]{GuessForecastDiffV2Entity.class}, Void.TYPE).isSupported) {
            return;
        }
        // data is used without a null check, so callers must pass a non-null entity.
        GuessForecastDiffV2Entity.ContentInfo content = data.getContent();
        if (content != null) {
            contentLayout.setVisibility(View.VISIBLE);
            bottomTitleView.setText(content.getBtn());
            // With a null or empty detail list, the layout manager and adapter stay as an earlier
            // bind left them, so a reused cell keeps its previous rows.
            if (content.getSpf_detail() != null && !CollectionUtils.isEmpty(content.getSpf_detail().getData())) {
                List<GuessForecastDiffV2Entity.Data> list = content.getSpf_detail().getData();
                // The span count equals the list size so that every entry fits on one row; three
                // entries give three columns. An empty list would give a span count of 0, which
                // GridLayoutManager rejects, and the check above keeps that case out.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), list.size());
                contentList.setLayoutManager(gridLayoutManager);
                contentList.setAdapter(new GuessForecastDiffV2Adapter(list));
            }
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }


}
