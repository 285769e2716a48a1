/*
 * Builds a dialog whose layout adds a cover image to the base builder's title, content and
 * buttons. setImageCoverRes records the drawable, and it is applied after the base options when
 * create() runs.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.R;

public class ZBUITextImgDialogBuilder extends ZBUIBaseDialogBuilder<ZBUITextImgDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; while null, the layout's own image stays in place.
     */
    protected Drawable mImageCoverRes;

    public ZBUITextImgDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ZBUIBaseDialog dialog, ViewGroup dialogRootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, dialogRootView}, this, changeQuickRedirect, false, 434, new Class[]{ZBUIBaseDialog.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated without attaching, since create() adds it to the root view.
        return LayoutInflater.from(mContext).inflate(R.layout.zb_dialog_image_text, dialogRootView, false);
    }

    public ZBUITextImgDialogBuilder setImageCoverRes(Drawable imageCoverRes) {
        mImageCoverRes = imageCoverRes;
        return this;
    }

    @Override
    public void setViewData(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 435, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setViewData(dialogView);
        ImageView mImageCover = (ImageView) dialogView.findViewById(R.id.zb_ui_dialog_image_cover);
        // Does nothing when the layout has no cover view or no drawable was given.
        if (mImageCover != null && mImageCoverRes != null) {
            mImageCover.setImageDrawable(mImageCoverRes);
        }
    }

}
