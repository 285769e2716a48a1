/*
 * Stand-in for PickerView 3.x's BasePickerView: a panel shown at the bottom of the activity
 * (over a dimmed backdrop that dismisses it when tapped) or, as a dialog, in a Dialog.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Shows contentContainer in a bottom-aligned Dialog, or, for an Activity context with dialog mode
 * off, inside a dimmed full-size backdrop added to the content view. Tapping the backdrop,
 * touching outside the dialog or tapping the cancel text dismisses it. show() first detaches the
 * container, so it never has two parents.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final FrameLayout contentContainer;
    private final boolean dialogMode;
    private ViewGroup decorView;
    private FrameLayout backdrop;
    private Dialog dialog;
    private boolean showing;
    private int backgroundColor = Color.WHITE;

    protected BasePickerView(Context context, boolean dialogMode, ViewGroup decorView) {
        this.context = context;
        this.dialogMode = dialogMode || !(context instanceof Activity);
        this.decorView = decorView;
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        contentContainer.setBackgroundColor(backgroundColor);
    }

    protected void setPanelBackground(int color) {
        backgroundColor = color;
        contentContainer.setBackgroundColor(color);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return dialogMode ? dialog != null && dialog.isShowing() : showing;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        detach(contentContainer);
        if (dialogMode) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentContainer);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return;
        }
        if (decorView == null) {
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
        backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x60000000);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        backdrop.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decorView.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (backdrop != null) {
            detach(backdrop);
            backdrop.removeView(contentContainer);
            backdrop = null;
        }
        showing = false;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A bar with cancel and confirm texts above the wheels, for the built-in layouts. */
    protected View buildButtonBar(CharSequence cancel, int cancelColor, View.OnClickListener onConfirm) {
        android.widget.LinearLayout bar = new android.widget.LinearLayout(context);
        bar.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        android.widget.TextView cancelView = new android.widget.TextView(context);
        cancelView.setText(cancel);
        cancelView.setTextColor(cancelColor);
        cancelView.setPadding(pad, pad, pad, pad);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        android.widget.TextView confirmView = new android.widget.TextView(context);
        confirmView.setText("确定");
        confirmView.setTextColor(0xFF057DFF);
        confirmView.setPadding(pad, pad, pad, pad);
        confirmView.setOnClickListener(onConfirm);
        View space = new View(context);
        bar.addView(cancelView);
        bar.addView(space, new android.widget.LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirmView);
        return bar;
    }
}
