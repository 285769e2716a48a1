/*
 * Single-button dialog with a centred 270 dp window, a title, a body and one button. Views are
 * bound in onCreate, which Android runs on the first show, so every text method calls show first
 * before touching the views. Clicking the button optionally dismisses the dialog and then forwards
 * the click to the caller's listener.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class OneBtnDialog extends BaseDialog {

    private View.OnClickListener listener;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    /**
     * When true, the button closes the dialog before the listener runs; the two-argument
     * constructor sets it to false.
     */
    private boolean dismissOnClick;

    public OneBtnDialog(Context context, View.OnClickListener listener) {
        this(context, listener, false);
    }

    public OneBtnDialog(Context context, View.OnClickListener listener, boolean dismissOnClick) {
        super(context);
        this.listener = listener;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_btn);
        titleView = findViewById(R.id.dg_title);
        contentView = findViewById(R.id.dialog_content);
        cancelView = findViewById(R.id.dialog_cancel);
        // Dismissal, when enabled, happens before the listener is called. With a null listener the
        // button only closes the dialog, or does nothing.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissOnClick) {
                    dismiss();
                }

                if (listener != null) {
                    listener.onClick(view);
                }

            }
        });
        setupWindow();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The window is 270 dp wide, and its height follows the content; the background comes from the
     * themed drawable below.
     */
    private void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ScreenUtils2.dpToPx(getContext(), 270), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(initScreenSize());
    }

    /**
     * Returns the drawable the current theme maps to attr_corner8_ffffff_252525, used as the
     * window background.
     */
    public Drawable initScreenSize() {
        return ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.attr_corner8_ffffff_252525);
    }

    /**
     * Shows the dialog and passes no title, so the title view is hidden.
     */
    public  void showDialog(String content, String cancelText) {
        super.show();
        setDialogTexts(null, content, cancelText);
    }

    public void setDialogTexts(String title, String content, String cancelText) {
        // Showing first makes the framework run onCreate, which binds titleView and the other
        // views; without it they would still be null on a fresh dialog.
        super.show();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Title and content hide when empty instead of keeping stale text visible. The button has
        // no such rule and keeps its existing text when cancelText is empty.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

    }

    /**
     * Body only: no title, and the button keeps its current label.
     */
    public void showContent(String content) {
        showDialog(content, null);
    }
}
