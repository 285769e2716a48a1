/*
 * Binds a GuessForecastColdEntity into the non-VIP forecast card as a text summary and opens the
 * content URL or UpsetIndexHomeActivity on tap. setData shows the right text block instead of the
 * right list, and shows the more button only when the content has button text. onItemClick reads
 * the originating match id and live flag from the entity. When a URL is present it appends them as
 * query parameters; otherwise it passes them to UpsetIndexHomeActivity.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessForecastColdEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.UpsetIndexHomeActivity;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

public class GuessForecastColdCell extends BaseGuessForecastCell<GuessForecastColdEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the two-argument constructor; when true, every tap refreshes the chat room
     * before navigating.
     */
    private boolean needLogin;

    public GuessForecastColdCell(@NonNull Context context, boolean needLogin) {
        super(context);
        this.needLogin = needLogin;
    }

    public GuessForecastColdCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastColdCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(GuessForecastColdEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20080, new Class[]{GuessForecastColdEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity is tolerated here: all three values stay null, so the tap opens
        // UpsetIndexHomeActivity with null id and live values.
        String mFromSaiShiId = null;
        String mHasLive = null;
        String url = null;
        if (data != null) {
            mFromSaiShiId = data.mFromSaiShiId;
            mHasLive = data.mHasLive;
            if (data.getContent() != null) {
                url = data.getContent().getUrl();
            }
        }
        if (needLogin) {
            GuessUtils.refreshChatRoom(getContext(), false);
        }
        String page = "综合内页_" + LabelDecoder.getLabel24();

        // Each parameter is appended only when non-empty, frommatchid before live; for example,
        // with an id of 42 and an empty live flag, appendParam runs once, with frommatchid and 42.
        if (!TextUtils.isEmpty(url)) {
            if(!TextUtils.isEmpty(mFromSaiShiId)) {
                url = UrlParamParser.appendParam(url, "frommatchid", mFromSaiShiId);
            }
            if(!TextUtils.isEmpty(mHasLive)) {
                url = UrlParamParser.appendParam(url, "live", mHasLive);
            }
            if (!WebToAppPage.openLocalPage(getContext(), url, page)) {
                WebActivity.open(getContext(), url, page);
            }
        } else {
            UpsetIndexHomeActivity.start(getContext(),page,mFromSaiShiId,mHasLive);
        }
    }

    @Override
    public void setData(GuessForecastColdEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20079, new Class[]{GuessForecastColdEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is hidden on every bind, so this cell always shows the text block, even when
        // content is null.
        rightContentList.setVisibility(View.GONE);
        rightContentLayout.setVisibility(View.VISIBLE);
        GuessForecastColdEntity.ContentInfo content = data.getContent();
        if (content != null) {
            rightContentTitleView.setText(content.getCold());
            rightContentSubtitleView.setText(content.getRight_bottom());
            moreView.setText(content.getBtn());
        }
        // Visibility is decided apart from the text fill above, so null content or empty button
        // text hides moreView.
        if(content != null && !TextUtils.isEmpty(content.getBtn())){
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(content.getBtn());
        }else{
            moreView.setVisibility(View.GONE);
        }
    }
}
