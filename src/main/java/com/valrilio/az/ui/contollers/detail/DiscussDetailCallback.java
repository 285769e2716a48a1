/*
 * Binds a NewsContentFragment.DetailDataAdapter to its owning fragment, so that each
 * startDiscussDetail request from the adapter becomes a call to the owner's replyComment with the
 * same discussion and reply.
 */
package com.valrilio.az.ui.contollers.detail;

import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.adapters.DetailAdapter;

public class DiscussDetailCallback extends NewsContentFragment.DetailDataAdapter {
    final NewsContentFragment owner;

    DiscussDetailCallback(NewsContentFragment owner, MVCHelper mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam, DetailAdapter.DisableStepCallback disableStepCallback) {
        // owner.super is needed because DetailDataAdapter is an inner class of NewsContentFragment
        // and must be built with an enclosing instance.
        owner.super(mvcHelper, downloadHelper, detailParam, disableStepCallback);
        this.owner = owner;
    }

    @Override
    public void startDiscussDetail(DiscussBean discuss, DiscussBean reply) {
        owner.replyComment(discuss, reply);
    }
}
