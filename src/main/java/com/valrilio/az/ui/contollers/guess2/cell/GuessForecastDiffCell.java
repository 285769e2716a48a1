/*
 * Binds a GuessForecastDiffV2Entity into the non-VIP card as a list of center hit entries with an
 * optional more button. Taps go to the content URL or to GuessForecastDiffActivity. setData swaps
 * the right text block for the right list on each bind and fills the list from getCenter.
 * onItemClick reads the originating match id and live flag. It appends them to a non-empty URL as
 * frommatchid and live, or passes them to GuessForecastDiffActivity when there is no URL.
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
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.entries.guess.GuessForecastDiffV2Entity;
import com.valrilio.az.ui.adapters.guess.GuessForecastHitAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessForecastDiffActivity;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.List;

public class GuessForecastDiffCell extends BaseGuessForecastCell<GuessForecastDiffV2Entity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the two-argument constructor; the AttributeSet constructors leave it false.
     */
    private boolean needLogin;

    public GuessForecastDiffCell(@NonNull Context context, boolean needLogin) {
        super(context);
        this.needLogin = needLogin;
    }

    public GuessForecastDiffCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessForecastDiffCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(GuessForecastDiffV2Entity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20088, new Class[]{GuessForecastDiffV2Entity.class}, Void.TYPE).isSupported) {
            return;
        }
        // These stay null for a null entity, which then opens GuessForecastDiffActivity with null
        // id and live values.
        String mFromSaiShiId = null;
        String mHasLive = null;
        String url = null;
        if (data != null){
            mFromSaiShiId = data.mFromSaiShiId;
            mHasLive = data.mHasLive;
            url = data.getContent() !=null ? data.getContent().getUrl():null;
        }
        if (needLogin) {
            GuessUtils.refreshChatRoom(getContext(), false);
        }
        String page = "综合内页_" + LabelDecoder.getLabel24();

        // Parameters are appended only when non-empty, frommatchid first and live second; with
        // both empty, the URL is opened unchanged.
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
            GuessForecastDiffActivity.start(getContext(), page,mFromSaiShiId,mHasLive);
        }
    }

    @Override
    public void setData(GuessForecastDiffV2Entity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20087, new Class[]{GuessForecastDiffV2Entity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each bind shows the list and hides the text block, the opposite of the Cold cell's
        // layout.
        rightContentLayout.setVisibility(View.GONE);
        rightContentList.setVisibility(View.VISIBLE);
        List<BaseGuessForecastEntity.CenterInfo> centerInfos = data.getCenter();
        GuessForecastDiffV2Entity.ContentInfo content = data.getContent();
        // A null center list leaves in place whatever adapter the list already had.
        if (centerInfos != null) {
            rightContentList.setAdapter(new GuessForecastHitAdapter(centerInfos));
        }
        // Null content or empty button text hides moreView; otherwise it shows with that text.
        if (content != null && !TextUtils.isEmpty(content.getBtn())) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(content.getBtn());
        } else {
            moreView.setVisibility(View.GONE);
        }
    }
}
