/*
 * Shows a caller-supplied title and description in a full-width dialog anchored to the bottom of
 * the screen, closed by its confirm view. The constructor only stores the texts; onCreate inflates
 * the layout, binds the views, applies the texts and then resizes the window.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.valrilio.az.R;

public class BindPhoneConflictDialog extends ZBUIBaseDialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView confirmView;
    private TextView titleView;
    private TextView descView;

    private final String title;
    private final String desc;

    /**
     * There is no setter, so the texts are fixed here and only applied when onCreate runs.
     */
    public BindPhoneConflictDialog(Context context, String title, String desc) {
        super(context, R.style.address_bottom_dialog);
        this.title = title;
        this.desc = desc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22677, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone_conflict);
        bindViews();
        fillTexts();
        // Window attributes are changed after setContentView; when getWindow returns null, the
        // dialog keeps its default size and position.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(params);
        }
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22678, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        confirmView = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        confirmView.setOnClickListener(this);
    }

    private void fillTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22679, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A null or empty text leaves whatever the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22680, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the confirm view has this listener, and it just dismisses; nothing is reported back
        // to the caller.
        if (v == confirmView) {
            dismiss();
        }
    }
}
