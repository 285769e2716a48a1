/*
 * Shows a guide image loaded from a URL at a given width and height, closed by tapping a dedicated
 * close view. showGuideImg is the entry point. It creates and shows the dialog only while the
 * activity is not finishing, and passes false as fullVisible.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 频道关闭指引
 *
 */
public class ChannelCloseGuideImgDialog extends com.valrilio.az.ui.views.base.BaseDialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final View closeView;
    private final ImageView imageView;

    public ChannelCloseGuideImgDialog(Activity activity, boolean fullVisible, String imgUrl, int width, int height) {
        super(activity, fullVisible);
        setContentView(R.layout.dialog_channel_close_guide);

        imageView = (ImageView) findViewById(R.id.iv_bg);
        closeView = findViewById(R.id.view_close);
        closeView.setOnClickListener(this);
        // The requested width and height are forwarded unchanged to ImageLoader along with the
        // URL.
        ImageLoader.loadSizedImage(imageView, width, height, imgUrl, null);

    }

    public static void showGuideImg(Activity activity, String imgUrl, int width, int height) {
        if (PatchProxy.proxy(new Object[]{activity, imgUrl, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 30779, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the dialog is neither built nor shown in that case.
        if(!activity.isFinishing()){
            new ChannelCloseGuideImgDialog(activity,false,imgUrl,width,height).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30780, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the close view is registered with this listener, and only it dismisses the dialog.
        if(v == closeView){
            dismiss();
        }
    }
}
