/*
 * Controls the empty state of a comment list. It shows a prompt text with a day or night image and
 * turns the empty layout into a tap target. A tap always reports an analytics event, filling its
 * parameters through the optional ParamsFillCallback, and then calls the comment listener unless
 * clicks are disabled. The disabled flag and the callback are read at tap time, so setting them
 * after showEmpty still takes effect.
 */
package com.valrilio.az.ui.views;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class CommentEmptyController extends MvcHelperFactory.LoadingViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false when the one-argument constructor is used.
     */
    private boolean clickDisabled;
    private OnCommentClickListener commentListener;
    private ParamsFillCallback paramsCallback;

    public interface ParamsFillCallback {
        void fillParams(StatisticsParams statisticsParams);
    }

    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
    }

    public CommentEmptyController(OnCommentClickListener onCommentClickListener, boolean clickDisabled) {
        this.commentListener = onCommentClickListener;
        this.clickDisabled = clickDisabled;
    }

    public CommentEmptyController(OnCommentClickListener onCommentClickListener) {
        this.commentListener = onCommentClickListener;
    }

    @Override // com.valrilio.az.ui.mvc.MvcHelperFactory.LoadingViewFactory
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the stored night mode flag, false when unset, to pick the image variant.
        boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
        setEmptyInfo(App.getContext().getString(R.string.click_grab_sofa), nightMode ? R.drawable.def_ic_empty_sofa_nor_night : R.drawable.def_ic_empty_sofa_nor, null, null);
        super.showEmpty();
        // These lookups run after super.showEmpty() and use the helper's current view; each call
        // sets a new listener that replaces any earlier one.
        getViewHelper().getCurrentView().setClickable(true);
        getViewHelper().getCurrentView().findViewById(R.id.layout_empty).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28671, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsParams statisticsParams = new StatisticsParams();
                if (CommentEmptyController.this.paramsCallback != null) {
                    CommentEmptyController.this.paramsCallback.fillParams(statisticsParams);
                }
                // Reported even when clickDisabled is true or no listener is set.
                Analytics.StatisticsReporter.d("评论列表页", "点击抢沙发", statisticsParams);
                // A null listener just skips the call.
                if (!CommentEmptyController.this.clickDisabled && CommentEmptyController.this.commentListener != null) {
                    CommentEmptyController.this.commentListener.onCommentClick();
                }
            }
        });
    }

    public void setParamsCallback(ParamsFillCallback paramsFillCallback) {
        this.paramsCallback = paramsFillCallback;
    }
}
