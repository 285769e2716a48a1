/*
 * Extends the discuss detail adapter so that only the discuss item at index 0 or below shows a
 * rating area, and hot-discuss views switch between a rating hint and a star rating based on the
 * bean's star value. bindDiscussItem sets the show-rating flag on the holder's DiscussBeanView and
 * then lets the parent bind the row, so the flag is already set when the parent's binding runs.
 * createHotDiscussView returns an anonymous HotDiscussView whose setDiscussBean runs the parent
 * binding first and then adjusts the two rating views. Each overridden method first passes its
 * call to PatchProxy.proxy and, when a patch reports it handled the call, returns that result and
 * skips its own body.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.view.DiscussBeanView;
import com.valrilio.az.ui.contollers.detail.view.DiscussLayoutPool;
import com.valrilio.az.ui.contollers.detail.view.HotDiscussView;

public class RatingDiscussDetailAdapter extends DiscussDetailRecyAdapter {

    /**
     * Patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes every argument straight to the parent; only this constructor takes a
     * DisableStepChecker.
     */
    public RatingDiscussDetailAdapter(Activity activity, MVCHelper<DetailData> mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam, int matchStatus, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
        super(activity, mvcHelper, downloadHelper, detailParam, matchStatus, disableStepChecker);
    }

    @Override
    public View createHotDiscussView(Activity activity, DiscussLayoutPool discussLayoutPool, String supportUp, SupportOpposeParam supportOpposeParam) {
        // When a patch handles this call, its View is returned and no HotDiscussView is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, discussLayoutPool, supportUp, supportOpposeParam}, this, changeQuickRedirect, false, 3809, new Class[]{Activity.class, DiscussLayoutPool.class, String.class, SupportOpposeParam.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The anonymous subclass declares its own changeQuickRedirect, which hides the adapter's
        // field inside its methods.
        return new HotDiscussView(activity, discussLayoutPool, supportUp, supportOpposeParam) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void setDiscussBean(DiscussBean discussBean, DetailParam detailParam, DownloadHelper downloadHelper, boolean isHot, SupportOpposeParam supportOpposeParam) {
                // The boolean goes into the argument array as a Byte, 1 for true and 0 for false,
                // while the type array keeps Boolean.TYPE.
                if (PatchProxy.proxy(new Object[]{discussBean, detailParam, downloadHelper, Byte.valueOf(isHot ? (byte) 1 : (byte) 0), supportOpposeParam}, this, changeQuickRedirect, false, 3811, new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, Boolean.TYPE, SupportOpposeParam.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The parent binding runs first so that the rating visibility chosen below is the
                // last one applied.
                super.setDiscussBean(discussBean, detailParam, downloadHelper, isHot, supportOpposeParam);
                // With the flag off, both rating views keep whatever state the parent binding left
                // them in.
                if (!isNeedShowRating()) {
                    return;
                }
                String star = discussBean.star;
                // A null or empty star shows the hint and hides the rating; any non-empty star is
                // passed unchanged to setRatingScore.
                if (TextUtils.isEmpty(star)) {
                    ratingHintView.setVisibility(View.VISIBLE);
                    ratingView.setVisibility(View.GONE);
                } else {
                    ratingHintView.setVisibility(View.GONE);
                    ratingView.setVisibility(View.VISIBLE);
                    ratingView.setRatingScore(star);
                }
            }
        };
    }

    /**
     * Unlike the first constructor, this one takes a reply listener and no DisableStepChecker.
     */
    public RatingDiscussDetailAdapter(Activity activity, DiscussDataView.DiscussReplyListener discussReplyClickListener, MVCHelper<DetailData> mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam, int matchStatus) {
        super(activity, discussReplyClickListener, mvcHelper, downloadHelper, detailParam, matchStatus);
    }

    @Override
    public void bindDiscussItem(RecyclerView.ViewHolder holder, int discussIndex, int replyIndex) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(discussIndex), new Integer(replyIndex)}, this, changeQuickRedirect, false, 3810, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Holders of any other type skip the flag and go straight to the parent bind.
        if (holder instanceof DiscussViewHolder) {
            DiscussBeanView discussView = ((DiscussViewHolder) holder).discussView;
            // Example: discussIndex 0 gives true and 3 gives false; a negative index also falls
            // into the else branch and gives true. The flag is set on every bind, so a recycled
            // view that showed index 0 is switched off when it is reused for index 3.
            if (discussIndex > 0) {
                discussView.setNeedShowRating(false);
            } else {
                discussView.setNeedShowRating(true);
            }
        }
        // Called after the flag is set so the parent bind sees the current value.
        super.bindDiscussItem(holder, discussIndex, replyIndex);
    }
}
