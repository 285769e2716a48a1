/*
 * Shows a wrap-content popup that previews pasted text inside a formatted string resource. The
 * constructor inflates the layout, wires the tap target and fills the preview through
 * updateContent. Tapping hands the full text to the listener and dismisses the popup.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

/**
 * 检测到复制内容之后提示搜索
 */
public class PastePopupWindow extends PopupWindow implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView pasteContentView;
    private TextView pasteView;
    private String pasteText;
    private OnPasteListener pasteListener;

    /**
     * pasteText must be non-null, because updateContent calls length() on it during construction.
     * The listener may be null.
     */
    public PastePopupWindow(Context context, String pasteText, OnPasteListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.pasteText = pasteText;
        this.pasteListener = listener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_search_copy, null);
        setContentView(contentView);

        pasteContentView = (TextView) getContentView().findViewById(R.id.tv_paste_content);
        pasteView = (TextView) getContentView().findViewById(R.id.tv_paste);
        pasteView.setOnClickListener(this);

        // Runs last, after both text views have been looked up, since it writes into
        // pasteContentView.
        updateContent();
    }

    public void updateContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuffer text = new StringBuffer();
        // Text longer than 10 characters is cut to its first 10 plus "...", so "abcdefghijkl"
        // shows as "abcdefghij...". Text of exactly 10 characters is shown whole.
        if (pasteText.length() > 10) {
            text.append(pasteText.substring(0, 10));
            text.append("...");
        } else {
            text.append(pasteText);
        }
        // The paste_content resource is read through the application context and receives the
        // shortened text as its format argument.
        String format = String.format(App.getContext().getString(R.string.paste_content), text.toString());
        pasteContentView.setText(format);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener gets the full text, not the shortened preview. The popup is dismissed
        // whether or not a listener was set.
        if (pasteListener != null) {
            pasteListener.onPaste(pasteText);
        }
        dismiss();
    }

    public interface OnPasteListener {
        void onPaste(String keyword);
    }
}
