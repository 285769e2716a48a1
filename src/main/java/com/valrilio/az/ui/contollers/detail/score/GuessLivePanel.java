/*
 * Builds a guess-live overlay view from its own layout and wires it to the detail activity.
 * Construction hides the passed content view, expands the activity's section and shows the header;
 * showLivePanel later collapses the section and reveals the content view again. The back button is
 * the only wired control and reports through an optional listener, while the share button is
 * hidden. Most lifecycle and data callbacks inherited from the controller are left empty.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;

/**
 * 竟猜直播浮层
 */

public class GuessLivePanel extends ScoreLayoutController implements View.OnClickListener {

    private View layoutView;
    private View backButton;
    private View shareButton;
    private View contentView;
    private DanmuDefinitionListener listener;
    private DetailActivity detailActivity;

    public GuessLivePanel(DetailActivity activity, View webView, ViewGroup fullScreenContainer, ViewGroup videoContainer, View contentView) {
        super(activity, webView, fullScreenContainer, videoContainer);
        // Inflated with a null parent, so the caller decides where the view returned by getLayout
        // is attached.
        layoutView = LayoutInflater.from(activity).inflate(R.layout.layout_video_score_guess_live, null);
        contentView.setVisibility(View.GONE);
        detailActivity = activity;
        activity.setSectionExpanded(true);
        detailActivity.setHeaderVisible(true);

        // Kept so showLivePanel can make it visible again after construction hid it.
        this.contentView = contentView;
        contentView.setVisibility(View.GONE);

        backButton = layoutView.findViewById(R.id.iv_top_back);
        shareButton = layoutView.findViewById(R.id.iv_top_share);

        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
    }

    @Override
    public View getLayout() {
        return layoutView;
    }

    public void showLivePanel() {

        // Reverses the construction state: the section collapses and the hidden content view is
        // shown.
        detailActivity.setSectionExpanded(false);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading3() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void bindDetail(DetailObject object) {

    }

    @Override
    public void showMessage(String url, String prompt) {

    }

    @Override
    public void reportEvent(String id, String action, String code) {

    }

    @Override
    public void onClick(View v) {
        // Back clicks are forwarded as onRetry; with no listener set, the click does nothing.
        if (v.getId() == R.id.iv_top_back) {
            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    public void setListener(DanmuDefinitionListener listener) {
        this.listener = listener;
    }
}
