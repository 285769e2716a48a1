/*
 * Binds a non-VIP Poisson entity into the shared forecast cell. setData hides the right-hand list,
 * fills the title block from the first forecast and shows the button text. onItemClick sends a tap
 * to the content URL or, when there is none, to the Poisson detail page.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.entries.guess.GuessForecastBsEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessForecastPoissonDetailActivity;

import java.util.List;

/**
 * Non-VIP Poisson card: the right-hand text block names the first forecast play instead of
 * listing the forecast rows; a tap opens the Poisson page like the VIP card.
 */
public class GuessForecastBsCell extends BaseGuessForecastCell<GuessForecastBsEntity> {
    /**
     * Set only by the two-argument constructor; the AttributeSet constructor leaves it false.
     */
    private boolean needLogin;

    public GuessForecastBsCell(@NonNull Context context, boolean needLogin) {
        super(context);
        this.needLogin = needLogin;
    }

    public GuessForecastBsCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onItemClick(GuessForecastBsEntity data) {
        if (data == null) {
            return;
        }
        String url = data.getContent() != null ? data.getContent().getUrl() : null;
        if (needLogin) {
            // Refreshes the chat room before navigating when the cell was built with needLogin.
            GuessUtils.refreshChatRoom(getContext(), false);
        }
        String page = "综合内页_" + LabelDecoder.getLabel24();
        if (!TextUtils.isEmpty(url)) {
            // A local page is tried first, and the URL opens in the web page only when
            // openLocalPage returns false.
            if (!WebToAppPage.openLocalPage(getContext(), url, page)) {
                WebActivity.open(getContext(), url, page);
            }
        } else {
            // With no URL, the Poisson detail page opens by saishi id with the same page name.
            GuessForecastPoissonDetailActivity.start(getContext(), data.getSaishi_id(), page, null);
        }
    }

    @Override
    public void setData(GuessForecastBsEntity data) {
        rightContentList.setVisibility(View.GONE);
        rightContentLayout.setVisibility(View.VISIBLE);
        GuessForecastBsEntity.ContentInfo content = data.getContent();
        List<GuessForecastBsEntity.Forecast> forecasts = content != null ? content.getForecast() : null;
        GuessForecastBsEntity.Forecast first = forecasts != null && !forecasts.isEmpty() ? forecasts.get(0) : null;
        // Missing content, forecasts or first entry leave both texts empty rather than keeping the
        // old ones.
        rightContentTitleView.setText(first != null ? first.getTitle() : "");
        rightContentSubtitleView.setText(first != null && first.getRow() != null && !first.getRow().isEmpty() && first.getRow().get(0) != null
                ? first.getRow().get(0).getTitle() : "");
        // The more view is shown only when the button text is non-empty.
        if (content != null && !TextUtils.isEmpty(content.getBtn())) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(content.getBtn());
        } else {
            moreView.setVisibility(View.GONE);
        }
    }
}
