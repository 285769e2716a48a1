/*
 * Chained setters store a sheet view, a callback and an outside-touch flag, and show(tag) hands
 * all three to BottomPopup in one call. The callback field is read only when the library fires its
 * events, so a callback set after show still receives them. Without a sheet view, show does
 * nothing.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;

import com.valrilio.az.ui.views.bottompopupview.BottomPopup;

/**
 * Shows one library bottom sheet over the activity of the given context, through BottomPopup.
 * show(tag) tags the sheet; dismiss() closes it.
 */
public class ZBUIBottomPopup {

    /** Told when the sheet has finished showing and when it is gone. */
    public interface BottomPopupCallback {
        void onShow();

        void onDismiss();
    }

    private final Context context;
    private ZBUIBottomPopupView popupView;
    private BottomPopupCallback callback;
    /**
     * Taps outside the sheet close it unless dismissOnTouchOutside(false) is called before show.
     */
    private boolean dismissOnTouchOutside = true;

    public ZBUIBottomPopup(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance; no state is shared between instances.
     */
    public static ZBUIBottomPopup get(Context context) {
        return new ZBUIBottomPopup(context);
    }

    public ZBUIBottomPopup setPopupView(ZBUIBottomPopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    public ZBUIBottomPopup setPopupCallback(BottomPopupCallback callback) {
        this.callback = callback;
        return this;
    }

    public ZBUIBottomPopup dismissOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
        return this;
    }

    public ZBUIBottomPopupView getPopupView() {
        return popupView;
    }

    public void show() {
        show(null);
    }

    public void show(Object tag) {
        if (popupView == null) {
            return;
        }
        BottomPopup.with(context)
                .setPopupView(popupView)
                .setTouchOutsideDismiss(dismissOnTouchOutside)
                .setPopupListener(new BottomPopup.PopupListener() {
                    @Override
                    public void onDismiss() {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }

                    @Override
                    public void onShow() {
                        if (callback != null) {
                            callback.onShow();
                        }
                    }
                })
                .showWithTag(tag);
    }

    /**
     * Closes the sheet through the sheet view itself; without a view it does nothing.
     */
    public void dismiss() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }

    /**
     * The tag is ignored, so this behaves exactly like dismiss().
     */
    public void dismiss(Object tag) {
        dismiss();
    }
}
