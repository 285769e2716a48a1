/*
 * Shows a modal loading dialog with a text label and an image that spins on an endlessly repeating
 * rotation animator. show starts the spin and dismiss stops it, so the animator runs only between
 * those two calls. A key listener decides whether the back key closes the dialog, controlled by
 * setCancelOnBack, which is false until set.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.ObjectAnimator;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.base.BaseDialog;

/*
 * 等待加载刷新
 */
public class PostLoadDialog extends BaseDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView textView;
    private ObjectAnimator rotationAnimator;
    private ImageView loadingImageView;
    private AnimationDrawable loadingDrawable;
    private boolean cancelOnBack;

    public PostLoadDialog(Activity activity, boolean clickToCancel) {
        super(activity, clickToCancel);
        setContentView(R.layout.load_ing3);
        textView = (TextView) findViewById(R.id.load_ing_textView);
        loadingImageView = (ImageView) findViewById(R.id.loading_iv);

        // Rotating from 360 to 0 degrees turns the image counterclockwise once every 300 ms, and
        // the infinite repeat count keeps it turning until dismiss cancels it.
        rotationAnimator=ObjectAnimator.ofFloat(loadingImageView,"rotation",360,0);
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // keyListener is a field initializer, which Java runs before this constructor body, so it
        // is already non-null when it is registered here.
        setOnKeyListener(keyListener);
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // When the PatchProxy hook reports isSupported, its boxed result replaces this
            // method's own work; the same early return guards every method below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 29638, new Class[]{DialogInterface.class, int.class, KeyEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Only the first back event of a press counts; repeats from a held key fall through to
            // return true and are swallowed.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                if (cancelOnBack) {
                    if (isShowing())
                        PostLoadDialog.this.dismiss();
                    // Returning false leaves the back event unconsumed after the dialog has been
                    // dismissed.
                    return false;
                }
            }
            // Every other key, and back while cancelOnBack is false, is consumed here, so the
            // dialog stays open.
            return true;
        }
    };

    public void setLoadingText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29635, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(text);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Cancelling stops the infinitely repeating rotation once the dialog is closed.
        rotationAnimator.cancel();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        rotationAnimator.start();
    }

    public void setCancelOnBack(boolean val) {
        cancelOnBack = val;
    }
}
