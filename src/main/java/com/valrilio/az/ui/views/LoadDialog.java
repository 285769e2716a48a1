/*
 * A loading dialog built on BaseDialog with a message text and a PagerLoadingLayout animation.
 * show starts the animation after the window appears, and dismiss stops it. Passing hasPad as
 * false removes the dim behind the window.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.base.BaseDialog;

public class LoadDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PagerLoadingLayout loadingLayout;
    private TextView loadingText;

    public LoadDialog(Activity activity, boolean backCanCancel) {
        // This two-argument form keeps the dimmed background, because it passes hasPad as true.
        this(activity, backCanCancel, true);
    }

    public LoadDialog(Activity activity, boolean backCanCancel, boolean hasPad) {
        super(activity, backCanCancel);
        setContentView(R.layout.load_ing2);
        loadingText = (TextView) findViewById(R.id.load_ing_textView);
        loadingLayout = (PagerLoadingLayout) findViewById(R.id.loading_layout);

        if (!hasPad) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A dimAmount of 0 leaves the content behind the dialog undarkened.
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }
    }

    public void setLoadingText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29306, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadingText.setText(text);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        loadingLayout.startLoading();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = getHostActivity();
        // super.dismiss is skipped only when the host activity exists and is finishing; a null
        // host still dismisses. The animation is stopped in every case.
        if (activity == null || !activity.isFinishing()) {
            super.dismiss();
        }
        loadingLayout.stopLoading();
    }

}
