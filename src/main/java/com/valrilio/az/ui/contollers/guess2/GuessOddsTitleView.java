/*
 * Shows the left and right title row above a guess scheme, and only for schemes whose match
 * direction is 1. init2 inflates the layout into this view, and setUp then fills both titles from
 * the scheme as HTML. The left title takes its night-mode text when the saved theme is night mode;
 * the right title has a single text.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.databinding.LayoutGuessOddsTitleBinding;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.AppThemeModeManager;

/**
 * 方案左右标题视图
 */
public class GuessOddsTitleView extends BaseViewCell<GuessRecommendDetailEntry.DataBean.SchemeBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutGuessOddsTitleBinding binding;
    public GuessOddsTitleView(@NonNull Context context) {
        super(context);
    }

    public GuessOddsTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessOddsTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates into and attaches to this view; setUp relies on the binding already existing.
        binding = LayoutGuessOddsTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setUp(GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean) {
        if (PatchProxy.proxy(new Object[]{schemeBean}, this, changeQuickRedirect, false, 19428, new Class[]{GuessRecommendDetailEntry.DataBean.SchemeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any direction other than 1 hides the whole cell and leaves the earlier titles untouched.
        if (schemeBean.getMatchDirection() != 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The night-mode choice is read from the saved setting each time setUp runs, so rebinding
        // is needed to follow a theme change.
        binding.tvLeft.setHtml(AppThemeModeManager.getInstance().isNightModeSaved() ?  schemeBean.l_t_t_n:schemeBean.l_t_t  );
        binding.tvRight.setHtml(schemeBean.r_t_t);
    }
}
