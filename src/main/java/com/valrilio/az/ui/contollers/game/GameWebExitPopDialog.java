/*
 * Fills the exit dialog from a WebExitInfo. The guide image is shown only when its URL is set, and
 * its height is computed from the screen width. Only the first button of the list is shown, and a
 * tap on it goes to the callback if there is one; otherwise the dialog just closes. With no
 * buttons, the action text is hidden.
 */
package com.valrilio.az.ui.contollers.game;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrilio.az.R;
import com.valrilio.az.entries.WebExitInfo;

import java.util.List;

/**
 * The leave prompt of a game web page that the page describes with a guide image: the image
 * (its height follows the guide's ratio, height over width) and the page's first button. A tap on
 * the button reports the button's action ("dismiss", "finish", ...) to the callback.
 */
public class GameWebExitPopDialog extends Dialog {

    public interface OnDismissCallback {
        void onDismiss(String act);
    }

    private final WebExitInfo info;
    private final OnDismissCallback callback;

    public GameWebExitPopDialog(Context context, boolean cancelable, WebExitInfo info, OnDismissCallback callback) {
        super(context);
        this.info = info;
        this.callback = callback;
        setCancelable(cancelable);
        setContentView(R.layout.layout_game_web_exit);
        bind();
    }

    private void bind() {
        ImageView image = findViewById(R.id.iv_web_game_exit);
        TextView action = findViewById(R.id.tv_web_game_exit_action);
        WebExitInfo.ImgGuide guide = info != null ? info.getImgGuide() : null;
        if (guide != null && !TextUtils.isEmpty(guide.imgUrl)) {
            // The ratio is height divided by width. On a 1080 px wide screen, a ration of "0.5"
            // gives an image 540 px high.
            float ratio = parseRatio(guide.ration);
            // An empty, unreadable, zero or negative ratio leaves the layout height alone, but the
            // image is still loaded.
            if (ratio > 0) {
                // The width used is the whole display width, not the width of the dialog.
                int width = getContext().getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = (int) (width * ratio);
                image.setLayoutParams(params);
            }
            Glide.with(getContext()).load(guide.imgUrl).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        List<WebExitInfo.WebDialogBtn> buttons = info != null ? info.getBtn() : null;
        if (buttons == null || buttons.isEmpty()) {
            action.setVisibility(View.GONE);
            return;
        }
        final WebExitInfo.WebDialogBtn button = buttons.get(0);
        action.setText(button.getTxt());
        action.setOnClickListener(v -> {
            if (callback != null) {
                // When there is a callback, the button does not close the dialog itself. The
                // callback receives the button's action and handles it.
                callback.onDismiss(button.getAct());
            } else {
                dismiss();
            }
        });
    }

    /**
     * A result of 0 means no usable ratio, for an empty string and for text that is not a number
     * alike.
     */
    private static float parseRatio(String ration) {
        if (TextUtils.isEmpty(ration)) {
            return 0;
        }
        try {
            return Float.parseFloat(ration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
