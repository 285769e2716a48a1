/*
 * Basketball schedule list that adds a closable tip banner to the inherited filtered list and
 * loads its data through ScheduleLabelSource. The tip text comes from ConfigManager each time
 * updateTip runs. Closing the tip sets an instance flag, so the banner stays hidden until a new
 * fragment is created.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.live2.ScheduleLabelDataSource;
import com.valrilio.az.biz.net.live2.ScheduleLabelSource;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;

public class MatchScheduleBasketBallFragment extends MatchScheduleFilterListFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LinearLayout tipLayout;
    protected TextView tipText;
    private ImageView closeTipIcon;
    /**
     * Set only by the close icon; once true, updateTip stops changing the banner.
     */
    private boolean tipDismissed;

    /**
     * Hides the banner when the configured tip is null or empty and shows it with that text
     * otherwise, unless the user has already closed it.
     */
    private void updateTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.tipDismissed) {
            return;
        }
        String screenMultiTip = ConfigManager.getScreenMultiTip(2, 0);
        if (TextUtils.isEmpty(screenMultiTip)) {
            this.tipLayout.setVisibility(View.GONE);
            return;
        }
        this.tipLayout.setVisibility(View.VISIBLE);
        this.tipText.setText(screenMultiTip);
    }

    /**
     * Stores the filter directly on the fragment, and puts label and belong_type in the arguments
     * bundle.
     */
    public static BaseScheduleFragment newInstance(String label, String belong_type, MatchListFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label, belong_type, filter}, null, changeQuickRedirect, true, 21187, new Class[]{String.class, String.class, MatchListFilter.class}, BaseScheduleFragment.class);
        if (result.isSupported) {
            return (BaseScheduleFragment) result.result;
        }
        MatchScheduleBasketBallFragment fragment = new MatchScheduleBasketBallFragment();
        fragment.setFilter(filter);
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("belong_type", belong_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks up the tip views after super binds the base views, then sets the banner's first state.
     */
    @Override 
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindViews();
        this.tipLayout = (LinearLayout) findViewById(R.id.ll_tip);
        this.tipText = (TextView) findViewById(R.id.tv_tip);
        this.closeTipIcon = (ImageView) findViewById(R.id.iv_close_tip);
        this.closeTipIcon.setOnClickListener(this);
        updateTip();
    }

    /**
     * Only the close icon is handled; it hides the banner and records the dismissal.
     */
    @Override 
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21190, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == this.closeTipIcon) {
            this.tipDismissed = true;
            this.tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the inherited schedule helper and the given filter in a ScheduleLabelSource.
     */
    @Override 
    public ScheduleLabelDataSource createDataSource(MatchListFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 21188, new Class[]{MatchListFilter.class}, ScheduleLabelDataSource.class);
        if (result.isSupported) {
            return (ScheduleLabelDataSource) result.result;
        }
        return new ScheduleLabelSource(getScheduleHelper(), filter);
    }

    /**
     * Always true, so this list shows its letter bar.
     */
    @Override 
    public boolean isLetterBarVisible() {
        return true;
    }
}
