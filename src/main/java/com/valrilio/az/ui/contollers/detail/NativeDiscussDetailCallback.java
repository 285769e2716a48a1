/*
 * Connects a NewsNativeContentFragment.InnerAdapter to its owning fragment. Each openDiscussDetail
 * call from the adapter is forwarded to the owner's onReplyClick with the same discussion and
 * reply.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;

import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;

public class NativeDiscussDetailCallback extends NewsNativeContentFragment.InnerAdapter {
    final NewsNativeContentFragment owner;

    NativeDiscussDetailCallback(NewsNativeContentFragment owner, Activity activity, MVCHelper mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam, int mode, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
        // owner.super supplies the enclosing instance that the inner InnerAdapter class requires;
        // the remaining arguments pass through unchanged.
        owner.super(activity, mvcHelper, downloadHelper, detailParam, mode, disableStepChecker);
        this.owner = owner;
    }

    @Override
    public void openDiscussDetail(DiscussBean _discuss, DiscussBean _reply) {
        owner.onReplyClick(_discuss, _reply);
    }


}
