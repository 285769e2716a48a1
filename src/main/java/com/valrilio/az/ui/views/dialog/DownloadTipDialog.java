/*
 * Asks the user to confirm a download of a file of the given size, with cancel and sure buttons.
 * The constructor sets the layout, finds the views, writes the size line and attaches one shared
 * listener to both buttons. Cancel just dismisses the dialog, while sure passes the dialog to the
 * DialogInterface.OnClickListener callback with which set to 0 and then dismisses.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.LabelDecoder;

public class DownloadTipDialog extends com.valrilio.az.ui.views.base.BaseDialog{
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView sizeView;
    private TextView cancelView;
    private TextView sureView;
    private DialogInterface.OnClickListener callback;

    public DownloadTipDialog(Activity activity, String size, DialogInterface.OnClickListener callback) {
        super(activity,true);
        this.callback = callback;
        setContentView(R.layout.dialog_download_tip);
        sizeView = findViewById(R.id.tv_size);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        // The size string is shown exactly as passed, after a label taken from LabelDecoder.
        sizeView.setText("文件" + LabelDecoder.getLabel11() + "：" + size);

        // clickListener is a field initializer, which Java runs right after super(activity,true)
        // and before these lines, so it is already set here.
        cancelView.setOnClickListener(clickListener);
        sureView.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30799, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == cancelView) {
                dismiss();
            } else if (v == sureView) {
                // With a null callback the sure tap does nothing and the dialog stays open.
                if (callback != null) {
                    callback.onClick(DownloadTipDialog.this, 0);
                    dismiss();
                }
            }
        }
    };
}
