package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Shared settings of the button dialogs (see {@link TwoBtnDialog}). A size, color, gravity or
 * resource of 0 means "keep the layout's own".
 */
public class DialogController {

    private DialogController() {
    }

    /** What a dialog builder collects before the dialog is created. */
    public static class Params {
        public final Context context;
        /** Custom layout; 0 uses the dialog's default layout. */
        public int layoutRes;
        public int width;
        public int height;
        /** Window gravity. */
        public int gravity = Gravity.CENTER;
        public int windowAnimations;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside;

        public String title;
        public int titleVisibility = View.VISIBLE;
        /** Text sizes are in sp. */
        public int titleTextSize = 17;
        public int iconRes;

        public String content;
        public int contentTextSize = 15;
        public int contentColor;
        public int contentGravity;
        public boolean contentBold;

        public String cancelText = "取消";
        public int cancelTextColor;
        public int cancelTextSize = 16;
        public String confirmText = "确定";
        public int confirmTextColor;
        public int confirmTextSize = 16;
        /** Whether the confirm button dismisses the dialog before calling back. */
        public boolean dismissOnConfirm = true;
        public DialogCallbacks.DualButtonCallback callback;

        public Params(Context context) {
            this.context = context;
        }
    }
}
