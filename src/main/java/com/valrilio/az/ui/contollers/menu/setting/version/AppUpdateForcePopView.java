/*
 * Builds the fixed progress panel used while a forced update downloads. Each constructor inflates
 * the update-force layout into this frame, sets the inflated root's width from the screen size and
 * marks the progress bar selected. The progress bar, size text and buttons inside are then looked
 * up by id and driven by AppUpdateManager.showForceUpdateDialog.
 */
package com.valrilio.az.ui.contollers.menu.setting.version;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

public class AppUpdateForcePopView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppUpdateForcePopView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AppUpdateForcePopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppUpdateForcePopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppUpdateForcePopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Returns 72% of the shorter screen side, so the panel has the same width in portrait and
     * landscape. For example, 1080x2340 gives 1080 * 0.72 = 777.6, which the cast truncates to
     * 777. When PatchProxy.proxy reports isSupported, its Integer result is returned and the
     * calculation is skipped.
     */
    public static int getPopupWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23635, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics2(context);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int width = w > h ? h : w;
        double x = 0.72;
        width = (int) (width * x);
        return width;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23634, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_update_force, this);
        // Only the inflated root's existing params are changed; if it has none, the width set in
        // the XML layout stays.
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.layout_parent).getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = getPopupWidth(getContext());
        }
        ((ProgressBar) findViewById(R.id.update_progressBar)).setSelected(true);
    }
}
