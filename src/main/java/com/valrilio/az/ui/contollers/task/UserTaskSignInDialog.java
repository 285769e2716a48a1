/*
 * Configures a shared image dialog as the sign-in success popup, with the streak length and a
 * result text in its subtitle. initViews styles the inherited views. The task fragment calls
 * setSignInResult before each show(), and the confirm button closes the dialog.
 */
package com.valrilio.az.ui.contollers.task;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.dialog.CommonWithImgDialog;
import com.valrilio.app.utils.ThemeResolver;

public class UserTaskSignInDialog extends CommonWithImgDialog {
	public UserTaskSignInDialog(Activity activity, boolean isDismissOnLinkClick) {
		super(activity, isDismissOnLinkClick);
	}

	@Override
	public void initViews() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25627, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25627, new Class[0], Void.TYPE);
			return;
		}
		super.initViews();
		topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The image and the subtitle color come from theme attributes, so they follow the active
		// theme.
		topImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, R.attr.ic_sign_in_pop_up_illustration));
		titleView.setText("签到成功");
		sureView.setText("确定");
		subTitleView.setGravity(Gravity.CENTER);
		subTitleView.setTextColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff));
	}

	/**
	 * 设置签到结果
	 * @param times 0为没有连续签到
	 */
	public void setSignInResult(int times, String result) {
		if(PatchProxy.isSupport(new Object[]{new Integer(times), result}, this, changeQuickRedirect, false, 25629, new Class[]{int.class, String.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{new Integer(times), result}, this, changeQuickRedirect, false, 25629, new Class[]{int.class, String.class}, Void.TYPE);
			return;
		}
		// The parts are joined with a full-width comma only when both exist. For example, times 3
		// with result "+10" gives "连续签到3天，+10". Times 0 keeps just the result, and with both empty
		// the subtitle is empty.
		String timesText = "", resultText = "";
		if (times > 0)
			timesText = "连续签到" + times + "天";
		if (!TextUtils.isEmpty(result))
			resultText = result;
		String text = timesText;
		if (!TextUtils.isEmpty(resultText))
			text += (!TextUtils.isEmpty(timesText) ? "，" : "") + resultText;
		subTitleView.setText(text);
	}

	@Override
	public void onSureClick() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25628, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25628, new Class[0], Void.TYPE);
			return;
		}
		// Dismisses the dialog after the base click handling has run.
		super.onSureClick();
		dismiss();
	}
	 /**
	  * Static redirect handle read by the PatchProxy checks in this class.
	  */
	 public static ChangeQuickRedirect changeQuickRedirect;
}
