/*
 * Renders one reply inside the nested list as a compact short-video comment view: no feed-author
 * type, a 20 dp square avatar, a themed user-name color and no reply text.
 * ExpandableDiscussChildContainerView creates one for each shown reply and binds it with a null
 * detail parameter and download helper.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

@SuppressLint("ViewConstructor")
public class ExpandableDiscussChildBeanView extends ShortVideoDiscussBeanView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpandableDiscussChildBeanView(Activity activity, SupportOpposeParam supportOpposeParam) {
        super(activity, false, supportOpposeParam);
        // The avatar is resized only when it already has layout params; width and height both
        // become 20 dp.
        ViewGroup.LayoutParams layoutParams = userIconView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = layoutParams.width = ScreenUtils2.dpToPx(activity, 20);
            userIconView.setLayoutParams(layoutParams);
        }
        userNameView.setTextColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_7b7e86_a6ffffff));
    }

    @Override
    public void setDiscussBean(DiscussBean discuss, DetailParam param, DownloadHelper downloadHelper, boolean
            isVerticalVideo, boolean isLandscape) {
        if (PatchProxy.proxy(new Object[]{discuss, param, downloadHelper, Byte.valueOf(isVerticalVideo ? (byte) 1 :
                (byte) 0), Byte.valueOf(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17067,
                new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setDiscussBean(discuss, param, downloadHelper, isVerticalVideo, isLandscape);
        // Hidden after the base binding, so whatever the base view set for it is overridden.
        replyTextView.setVisibility(View.GONE);
    }
}
