package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;

import java.util.List;

/**
 * The figures under a team's or player's header (rank, followers, number, salary ...): a figure
 * whose rank page can be opened shows an arrow after its name, and a tap opens that page (in-app
 * page first, else the web view). Figures without a valid page stay plain and do nothing.
 */
public final class BottomBeanNavigator {

    private BottomBeanNavigator() {
    }

    public static void bindArrow(TextView nameView, BottomBean bean, Drawable arrow) {
        if (nameView == null) {
            return;
        }
        Drawable end = bean != null && bean.isCanJumpRank() ? arrow : null;
        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null);
    }

    public static void applyStyle(TextView nameView, BottomBean bean) {
        if (nameView != null) {
            bindArrow(nameView, bean, ThemeResolver.getThemeDrawableOrNull(nameView.getContext(), R.attr.attr_ic_rightarrowgray_nor));
        }
    }

    public static void bindName(TextView nameView, BottomBean bean) {
        applyStyle(nameView, bean);
    }

    public static void decorateName(TextView nameView, BottomBean bean) {
        applyStyle(nameView, bean);
    }

    /** Opens the rank page of the figure at position, when it has one. */
    public static boolean navigate(Context context, List<BottomBean> beans, int position) {
        if (context == null || beans == null || position < 0 || position >= beans.size()) {
            return false;
        }
        BottomBean bean = beans.get(position);
        if (bean == null || !bean.isCanJumpRank()) {
            return false;
        }
        if (!WebToAppPage.openLocalPage(context, bean.getRank_page())) {
            WebActivity.open(context, bean.getRank_page());
        }
        return true;
    }

    /** The team pages pass a flag of their own; the page opened is the same. */
    public static boolean navigate(Context context, List<BottomBean> beans, int position, boolean fromTeam) {
        return navigate(context, beans, position);
    }

    public static boolean openDetail(Context context, List<BottomBean> beans, int position) {
        return navigate(context, beans, position);
    }

    public static boolean openDetail(Context context, List<BottomBean> beans, int position, boolean fromTeam) {
        return navigate(context, beans, position);
    }

    public static boolean open(Context context, List<BottomBean> beans, int position, boolean fromTeam) {
        return navigate(context, beans, position);
    }
}
