/*
 * Base dialog for the project, built on SafeDialog. Each constructor resolves the hosting Activity
 * from the given Context. onCreate removes the window title and records the screen size. The size
 * comes from the Activity's default display metrics when an Activity was found, otherwise from
 * ScreenUtils2. screenWidth and screenHeight stay 0 until onCreate has run.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.SafeDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 项目dialog的基类封装
 *
 */
public class BaseDialog extends SafeDialog {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel sizes filled in by initScreenSize during onCreate.
     */
    protected float screenWidth;
    protected float screenHeight;
    private String className;

    /**
     * Resolved from the constructor's context; initScreenSize handles a null value by falling back
     * to ScreenUtils2.
     */
    public Activity activity;

    public BaseDialog(Context context) {
        super(context);
        activity = ActivityUtils.getActivity(context);
    }

    private void initScreenSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } else {
            screenWidth = ScreenUtils2.getScreenWidth();
            screenHeight = ScreenUtils2.getScreenHeight();
        }

    }


    public BaseDialog(Context context, int theme) {
        super(context, theme);

        activity = ActivityUtils.getActivity(context);
    }


    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        activity = ActivityUtils.getActivity(context);
    }


    /**
     * Generic wrapper over findViewById, so callers can assign the result to any View subtype
     * without a cast.
     */
    public <T extends View> T findView(int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 30752, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        return findViewById(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30750, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before the window's content is set, so it runs at
        // the start of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        className = getClass().getName();


        // Measured once in onCreate, so the sizes reflect the display at the time the dialog is
        // first created.
        initScreenSize();
    }


}
