/*
 * Extends the hot-discuss item so it also shows a star rating: after the base class binds the
 * discuss, either a rating hint or the rating score is shown, depending on whether the discuss has
 * a star value.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.text.TextUtils;

import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.contollers.detail.DetailParam;

public class RatingDiscussBeanView extends HotDiscussView {

    public RatingDiscussBeanView(Activity activity, DiscussLayoutPool layoutPool, String feedbackUri, SupportOpposeParam supportOpposeParam) {
        super(activity, layoutPool, feedbackUri, supportOpposeParam);
    }

    @Override
    public void setDiscussBean(DiscussBean discussBean, DetailParam detailParam, DownloadHelper downloadHelper, boolean showSenderInfo, SupportOpposeParam supportOpposeParam) {
        super.setDiscussBean(discussBean, detailParam, downloadHelper, showSenderInfo, supportOpposeParam);

        // A null or empty star shows the hint. Each branch sets both views, so whatever state they
        // held before, exactly one of them is visible after binding.
        if (TextUtils.isEmpty(discussBean.star)) {
            ratingHintView.setVisibility(VISIBLE);
            ratingView.setVisibility(GONE);
        } else {
            ratingHintView.setVisibility(GONE);
            ratingView.setVisibility(VISIBLE);
            ratingView.setRatingScore(discussBean.star);
        }
    }
}
