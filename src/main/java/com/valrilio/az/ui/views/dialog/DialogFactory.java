/*
 * Params is a mutable set of public dialog options. Its constructor fills in defaults from the
 * given context, and callers overwrite any field afterwards.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.valrilio.az.R;

public class DialogFactory {
    public static class Params {
        public final LayoutInflater layoutInflater;
        /**
         * Both fields are final, so every Params is centred and uses 15 as its base size.
         */
        public final int gravity = Gravity.CENTER;
        public final int textSize = 15;
        public final Context context;
        public int width, height;
        public int backgroundRes;
        public int padding, buttonHeight;
        public int titleGravity, iconGravity, contentGravity;
        public int titleTextSize, contentTextSize, buttonTextSize, messageTextSize;
        public int buttonColor;
        public boolean cancelable = true, cancelOnTouchOutside;
        public int inputType, dimAmount;
        public String title, hint, message, cancelText, confirmText;
        public boolean showTitleDivider, showDivider;
        public int iconRes;
        public int marginTop;
        public DialogCallbacks.SingleActionCallback singleCallback;
        public DialogCallbacks.DualButtonCallback dualCallback;
        public DialogCallbacks.TriButtonCallback tripleCallback;

        /**
         * The context must be non-null, because it supplies both button labels and the
         * LayoutInflater.
         */
        public Params(Context context) {
            this.context = context;
            // Together with cancelable's field initializer, this means both cancel flags start out
            // true.
            cancelOnTouchOutside = true;
            titleGravity = Gravity.CENTER;
            backgroundRes = R.drawable.shape_dialog_bg_light;
            iconGravity = 0;
            contentGravity = Gravity.CENTER;
            // Content text size, button text size, button height and padding all start at
            // textSize, so each is 15 until changed.
            contentTextSize = textSize;
            buttonTextSize = textSize;
            buttonHeight = textSize;
            padding = textSize;
            message = "";
            cancelText = context.getString(R.string.dialog_cancel);
            confirmText = context.getString(R.string.dialog_confirm);
            dimAmount = 0;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

    }


}
