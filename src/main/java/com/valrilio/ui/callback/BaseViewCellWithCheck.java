/*
 * Cell base that hides itself for null or rejected values and otherwise shows itself and passes
 * the value to setUpValue. Subclasses fill their views in setUpValue and may override shouldHide
 * to reject values. hide uses GONE, so a hidden cell takes no layout space.
 */
package com.valrilio.ui.callback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseViewCellWithCheck<T> extends BaseViewCell<T> {
    public BaseViewCellWithCheck(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setUp(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 5594, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is checked first, so shouldHide and setUpValue never receive null.
        if (value == null || shouldHide(value)) {
            hide();
        } else {
            // Visibility is restored before filling, since an earlier setUp call may have hidden
            // this cell.
            setVisibility(View.VISIBLE);
            setUpValue(value);
        }
    }

    public abstract void setUpValue(@NonNull T value);

    public BaseViewCellWithCheck(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewCellWithCheck(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean shouldHide(@NonNull T value) {
        return false;
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(View.GONE);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
