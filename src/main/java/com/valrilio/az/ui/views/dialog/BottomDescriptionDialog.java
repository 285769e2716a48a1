/*
 * Sets up a bottom popup with an optional title, a body text and one action button. Callers chain
 * setTitle, setContent and setListener. The base builder then calls setViewData with the inflated
 * layout, which binds those fields and wires the button to the listener.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.dialog.bottompopupview.ZBBottomPopupBuilder;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;
import com.valrilio.az.R;

/**
 * The builder is parameterised with its own type, so inherited chained calls such as
 * setEnableGesture keep returning this dialog.
 */
public class BottomDescriptionDialog extends ZBBottomPopupBuilder<BottomDescriptionDialog> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String content;

    public BottomDescriptionDialog(Context context) {
        super(context);
        // Gesture handling is switched off, so only the action button drives the listener.
        this.setLayoutId(R.layout.dialog_descripttion_bottom)
                .setEnableGesture(false);
    }

    public BottomDescriptionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void setViewData(View view) {
        // If a patch is installed for this method, PatchProxy reports isSupported and the patch
        // replaces the body, so this check must stay first.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30790, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView descTitle = view.findViewById(R.id.tv_desc_title);
        View titleSplitView = view.findViewById(R.id.tv_title_split);
        TextView descContent = view.findViewById(R.id.tv_content);
        TextView descAction = view.findViewById(R.id.tv_ok);

        // A null or empty title hides both the title view and its divider, leaving only the
        // content and the button.
        titleSplitView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        descTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        descTitle.setText(title);
        descContent.setText(content);

        descAction.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30791, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener receives the popup view built by the base class. setListener must have
            // been called before the button is tapped, because the listener is invoked directly.
            listener.onClickAction(mBottomPopupView);
        });
    }

    private OnActionClickListener listener;

    public BottomDescriptionDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public BottomDescriptionDialog setListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnActionClickListener {
        void onClickAction(ZBUIBottomPopupView dialog);
    }
}
