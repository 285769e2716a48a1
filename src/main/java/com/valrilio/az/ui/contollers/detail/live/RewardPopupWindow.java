package com.valrilio.az.ui.contollers.detail.live;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrilio.az.R;

/**
 * The window over the live page's bottom that holds the gift rows (pop_live_reward_gift_show).
 * It does not take focus, so the page below keeps working.
 */
public class RewardPopupWindow extends PopupWindow {

    private final View contentView;

    public RewardPopupWindow(Context context, LayoutInflater inflater) {
        super(context);
        contentView = inflater.inflate(R.layout.pop_live_reward_gift_show, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** Dismisses only while shown and attached, so a window whose page is gone can't throw. */
    public void dismissSafely() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException ignored) {
                // the page's window was already removed
            }
        }
    }
}
