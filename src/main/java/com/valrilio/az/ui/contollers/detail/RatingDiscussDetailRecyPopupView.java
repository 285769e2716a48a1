/*
 * Shows a rating's reply thread in a popup by reusing DiscussDetailRecyPopupView and supplying a
 * RatingDiscussDetailAdapter in place of the parent's adapter. The constructor forwards its
 * arguments with a fixed label string. createAdapter builds an anonymous adapter whose step check
 * reads the popup's disableStep field each time it is asked, so later changes to that field are
 * seen. On every data refresh the adapter also updates the popup's detailBean and its reply-count
 * label.
 */
package com.valrilio.az.ui.contollers.detail;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.adapters.DiscussDetailRecyAdapter;
import com.valrilio.az.ui.adapters.RatingDiscussDetailAdapter;

/**
 * 评分回复详情
 */
@SuppressLint("ViewConstructor")
public class RatingDiscussDetailRecyPopupView extends DiscussDetailRecyPopupView {
    public RatingDiscussDetailRecyPopupView(@NonNull Activity activity, String from, boolean isShowStep,
                                            SupportOpposeParam supportOpposeParamr, String shareUrl,
                                            String statsFrom) {
        super(activity, from, isShowStep, supportOpposeParamr, shareUrl, "球员", statsFrom);
    }

    @Override
    public DiscussDetailRecyAdapter createAdapter() {
        return new RatingDiscussDetailAdapter(activity, mvcHelper,
                null
                , detailParam,
                272, new DetailRecyAdapter.DisableStepChecker() {
            @Override
            public boolean isDisableStep() {
                return disableStep;
            }
        }) {
            @Override
            public void notifyDataChanged(DetailData detailData, boolean headerInited) {
                super.notifyDataChanged(detailData, headerInited);
                // A null detail bean leaves the popup's previous detailBean in place instead of
                // clearing it.
                DiscussBean detail = detailData.getDetailBean();
                if (detail != null) {
                    detailBean = detail;
                }
                super.notifyDataChanged(detailData, headerInited);
                int replyCount = getReplyCount(detailData);

                // The count is read from the refreshed data: 0 shows the no-reply text, and 5
                // shows "5条回复".
                replyCountView.setText(replyCount == 0 ? "暂无回复" : replyCount + "条回复");
            }
        };
    }


}
