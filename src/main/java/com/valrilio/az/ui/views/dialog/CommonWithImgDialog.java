/*
 * Shows a dialog with a top image, a title, a subtitle, a close icon and two text buttons, and
 * sends their taps to hooks that subclasses can override. The constructor sets the layout from
 * getLayoutId, finds the views in initViews and only then attaches listeners in setListeners, so a
 * subclass layout must contain every id looked up there. A close tap dismisses the dialog, while
 * sure and opt taps go to onSureClick and onOptClick, which do nothing in this class.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class CommonWithImgDialog extends com.valrilio.az.ui.views.base.BaseDialog implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Calls overridable methods, so an override of getLayoutId, initViews or setListeners runs
     * before any subclass field initializers have run.
     */
    public CommonWithImgDialog(Activity activity,boolean cancelable) {
        super(activity,cancelable);
        this.activity = activity;
        setContentView(getLayoutId());
        initViews();
        setListeners();
    }

    @Override
    public void onCancel() {
        // When PatchProxy reports the call as supported, the redirect's result stands in for this
        // body and the method returns at once; the other methods open with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30782, new Class[0], void.class).isSupported) {
            return;
        }
        super.onCancel();
        dismiss();
    }

    public void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30781, new Class[0], void.class).isSupported) {
            return;
        }
        // closeView, sureView and optView must already be set by initViews; a layout lacking one
        // of those ids leaves its field null and this call throws.
        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        optView.setOnClickListener(this);
    }
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30783, new Class[0], void.class).isSupported) {
            return;
        }
        topImage = findViewById(R.id.iv_top);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        sureView = findViewById(R.id.tv_sure);
        optView = findViewById(R.id.tv_opt);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * Empty hook for the secondary button; a subclass overrides it to act on an opt tap.
     */
    public void onOptClick() {
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30785, new Class[0], void.class).isSupported) {
            return;
        }
        dismiss();
    }

    public void onSureClick() {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30784, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Compares view references rather than ids, so only the exact instances found in initViews
        // match.
        if (v == closeView) {
            close();
        } else if (v == sureView) {
            onSureClick();
        } else if (v == optView) {
            onOptClick();
        }
    }

    /**
     * A subclass may return another layout as long as it keeps every id used by initViews.
     */
    public int getLayoutId() {
        return R.layout.dialog_common_with_img;
    }
    protected Activity activity;
    /**
     * Found by initViews but given no text here; subclasses fill the title and subtitle.
     */
    protected TextView titleView, subTitleView;
    protected TextView sureView;
    protected TextView optView;
    protected ImageView closeView;
    protected ImageView topImage;
}
