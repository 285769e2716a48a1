/*
 * Shows a popup that plays an animation file picked by an up/down config entry. The entry's
 * isShowFull() value goes to the base popup at construction as its full-screen flag. That flag
 * then sets both the size getters and where showAt places the window. showAt shows the popup only
 * when the anchor's context is a live Activity, and getAnimFile asks UpDownManager for the file
 * matching the entry's animation_code.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.ui.views.BasePopupWindow;
import com.valrilio.az.utils.ScreenUtils2;

import java.io.File;

//动画弹窗
public class AnimPopupWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The entry given to the constructor; its animation_code picks the file returned by
     * getAnimFile.
     */
    protected Comment.UpDown upDown;

    /**
     * Full screen uses a 19:9 height taken from the screen width: 1080 px wide gives 1080*19/9 =
     * 2280 px. Otherwise the height is a fixed 250 dp in pixels. Like every patched method here,
     * it first asks the patch proxy and returns the proxy's result when the call is reported as
     * supported.
     */
    @Override
    public int getHeight3() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17011, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.fullScreen ? (int) ((((double) ScreenUtils2.getScreenWidth()) * 19.0d) / 9.0d) : ScreenUtils2.dpToPx(App.getContext(), 250);
    }

    @Override
    public int getWidth2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17010, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.fullScreen ? ScreenUtils2.getScreenWidth() : ScreenUtils2.dpToPx(App.getContext(), 250);
    }

    public AnimPopupWindow(Context context, @NonNull Comment.UpDown upDown) {
        super(context, upDown.isShowFull());
        this.upDown = upDown;
    }

    /**
     * Only an Activity that is neither finishing nor destroyed passes. Any other context type
     * returns false, so the popup is then silently not shown.
     */
    private boolean canShow(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17014, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            return !activity.isDestroyed();
        }
        return false;
    }

    public void showAt(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17013, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        if (this.fullScreen) {
            Context context = view.getContext();
            if (canShow(context)) {
                // The cast holds because canShow returns true only for an Activity. The popup goes
                // on the decor view with gravity value 17 and no offset.
                showAtLocation(((Activity) context).getWindow().getDecorView(), 17, 0, 0);
                return;
            }
            return;
        }
        int[] iArr = new int[]{0, 0};
        view.getLocationInWindow(iArr);
        if (canShow(view.getContext())) {
            // The offsets put the anchor's centre about 66% across and 73% down the popup. For
            // example, an anchor at (100, 800) sized 40x40 with a 660x500 popup gives x = 100 -
            // 435 + 20 = -315 and y = 800 - 365 + 20 = 455.
            showAtLocation(view, 8388659, iArr[0] - ((int) (((float) getWidth()) * 0.66f)) + (view.getWidth() / 2), iArr[1] - ((int) (((float) getHeight()) * 0.73f)) + (view.getHeight() / 2));
        }
    }

    @Override
    public File getAnimFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17012, new Class[0], File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return new File(UpDownManager.getInstance().getAnimFile(this.upDown.animation_code));
    }
}
