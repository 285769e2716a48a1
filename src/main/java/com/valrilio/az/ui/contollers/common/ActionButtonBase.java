package com.valrilio.az.ui.contollers.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;

/**
 * The button that an empty "followed" list offers: logged out it opens the login, logged in it
 * opens the page where teams, users and topics are followed. Pages wrap {@link #getClickListener()}
 * to report the tap.
 */
public class ActionButtonBase {
    protected final Activity activity;
    protected final String from;

    public ActionButtonBase(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    public Context getContext() {
        return activity;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null) {
                    return;
                }
                if (!AccountManager.isLoggedIn()) {
                    AccountDialogActivity.open(activity, from);
                } else {
                    AttentionActivity.start(activity, AttentionActivity.TAB_QIUDUI, from);
                }
            }
        };
    }

    /** Whether this button may take the empty view's place (any view that can show it). */
    public boolean canShowEmpty(MvcHelperFactory.LoadingViewFactory loadingView) {
        return loadingView != null;
    }

    /** Shows the empty view with the text and button for the user's state. */
    public void showLoginView(MvcHelperFactory.LoadingViewFactory loadingView) {
        if (!canShowEmpty(loadingView)) {
            return;
        }
        int image = activity == null ? 0 : ThemeResolver.getThemeResourceId(activity, R.attr.empty);
        if (!AccountManager.isLoggedIn()) {
            loadingView.showEmpty("登录后查看关注的内容", image, "登录", getClickListener());
        } else {
            loadingView.showEmpty("还没有关注", image, "去关注", getClickListener());
        }
    }

    /** Sets, without showing it, the empty view's text and button for the user's state. */
    public void setEmptyInfo(MvcHelperFactory.LoadingViewFactory loadingView) {
        int image = activity == null ? 0 : ThemeResolver.getThemeResourceId(activity, R.attr.empty);
        if (!AccountManager.isLoggedIn()) {
            loadingView.setEmptyInfo("登录后查看关注的内容", image, "登录", getClickListener());
        } else {
            loadingView.setEmptyInfo("还没有关注", image, "去关注", getClickListener());
        }
    }
}
