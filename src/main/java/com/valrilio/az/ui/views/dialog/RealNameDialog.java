/*
 * Shows the given real name and asks whether to go on to binding a phone. Confirm starts
 * BindPhoneDialogActivity for a result and then dismisses; cancel only dismisses. Both
 * constructors run init, the two-argument one with request code 0, and each construction tracks
 * one page view.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.BindPhoneDialogActivity;
import com.valrilio.app.utils.EventTracker;

public class RealNameDialog extends com.valrilio.az.ui.views.base.BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Kept for the confirm click, which launches from this activity, so the result comes back to
	 * that activity's onActivityResult.
	 */
	private Activity activity;

	public RealNameDialog(Activity activity,String realName) {
		super(activity,true);
		// Request code 0 still asks for a result, because Android skips result delivery only for
		// negative codes.
		init(activity,realName,0);
	}
	
	public RealNameDialog(Activity activity,String realName,final int requestCode) {
		super(activity,true);
		init(activity,realName,requestCode);
	}

	
	private void init(Activity activity,String realName,final int requestCode)
	{
		if (PatchProxy.proxy(new Object[]{activity, realName, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 30976, new Class[]{Activity.class, String.class, int.class}, void.class).isSupported) {
			return;
		}
		setContentView(R.layout.dialog_realname);
		this.activity = activity;
		TextView realNameTv = (TextView) findViewById(R.id.realname_tv);
		realNameTv.setText(realName);
		findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30977, new Class[]{View.class}, void.class).isSupported) {
					return;
				}
				dismiss();
			}
		});
		findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30978, new Class[]{View.class}, void.class).isSupported) {
					return;
				}
				// The activity is started before dismiss(); requestCode is final so this listener
				// can capture it.
				RealNameDialog.this.activity.startActivityForResult(new Intent(RealNameDialog.this.activity, BindPhoneDialogActivity.class), requestCode);
				dismiss();
			}
		});
		EventTracker.trackPageView(activity, "page_bindphone_alert_pv");
	}

}
