/*
 * Shows a floating guess notice for one MsgPush.GuessBean, with a title, content and an optional
 * click label, tied into the inherited AbsFloatAutoHideLayout. The base class inflates
 * getLayoutId's layout and hands it to onViewInflated, which looks up the text views and registers
 * this view as click listener; bindData then fills those views, so it depends on onViewInflated
 * having run first. The showing time comes from the bound bean, and isAutoHideEnabled reports
 * false to the base class. Any click on the root or close icon hides the notice and reports a
 * statistics event; a root click with a non-empty url also opens that url.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MsgPush;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.StatisticsReporter;

public class FloatGuessNoticeLayout extends AbsFloatAutoHideLayout<MsgPush.GuessBean> implements View.OnClickListener {
    /**
     * Read by every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once or returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private TextView clickView;
    private View closeView;
    private MsgPush.GuessBean guess;

    @Override
    public int getLayoutId() {
        return R.layout.layout_float_guess_notice;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return false;
    }

    public FloatGuessNoticeLayout(Context context) {
        super(context);
    }

    public FloatGuessNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatGuessNoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getAniTranslationY() {
        return translationDistance;
    }

    @Override
    public void onViewInflated(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28898, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The root and the close icon share this view as listener, and onClick tells them apart by
        // comparing identity with these fields.
        rootView = view.findViewById(R.id.ll_root);
        rootView.setOnClickListener(this);

        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        clickView = view.findViewById(R.id.tv_click);
        closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
    }

    @Override
    public int getShowingTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28899, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Seconds in the bean are turned into milliseconds, e.g. second 8 gives 8000; with no bean
        // bound yet, or second 0 or negative, the base class's time is used.
        if (this.guess != null && this.guess.second > 0) {
            return this.guess.second * 1000;
        }
        return super.getShowingTime();
    }

    @Override
    public void bindData(@NonNull MsgPush.GuessBean guess) {
        if (PatchProxy.proxy(new Object[]{guess}, this, changeQuickRedirect, false, 28900, new Class[]{MsgPush.GuessBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bean is stored before the views are filled, so later getShowingTime and onClick
        // calls see the latest notice.
        this.guess = guess;
        this.titleView.setText(guess.title);
        this.contentView.setText(guess.content);
        this.clickView.setText(guess.click);
        // A null or empty click label removes the label from layout (GONE) rather than leaving an
        // empty gap.
        this.clickView.setVisibility(TextUtils.isEmpty(guess.click) ? View.GONE : View.VISIBLE);
        // The page-enter event carries the bean's source as type and GuessUtils.getUserCode() as
        // video id.
        StatisticsReporter.reportPageEnter(getPage(), "进入页面", new StatisticsParams().setType(guess.source).setVideoId(GuessUtils.getUserCode()));
    }

    @Override
    public String getPage() {
        return "站内推送";
    }

    @Override
    public void onClick(View v) {
        // Falls back to null when no bean is bound, so a close click can still be reported.
        String type;
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28901, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.guess != null) {
            type = this.guess.source;
        } else {
            type = null;
        }
        // Hiding happens before the branch, so every click on either view dismisses the notice,
        // even a root tap that has no url to open.
        hide(false);
        if (v == this.closeView) {
            StatisticsReporter.reportClick(getPage(), "点击关闭", new StatisticsParams().setType(type));
        } else if (v == this.rootView && this.guess != null && !TextUtils.isEmpty(this.guess.url)) {
            StatisticsReporter.reportClick(getPage(), "点击跳转", new StatisticsParams().setType(type));
            // The secondary page is set before openUrl, so the opened page can read it.
            GuessPayConfig.setSecondary(getPage());
            ListUtils.openUrl(getContext(), this.guess.url, getPage());
        }
    }
}
