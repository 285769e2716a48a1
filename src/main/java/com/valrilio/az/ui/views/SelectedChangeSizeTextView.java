/*
 * Switches a TextView between a selected and an unselected text size and, when enabled, between
 * bold and default typefaces as its selected state changes. Each setter stores its value and then
 * calls setSelected with the current state, so the new setting shows at once and the setters can
 * be called in any order.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectedChangeSizeTextView extends AppCompatTextView {

    /**
     * Both sizes are in sp, the unit setTextSize uses for a plain number; 0 means the size is left
     * as it is.
     */
    private int selectedSize = 0;
    private int unselectedSize = 0;
    /**
     * setSelected switches the typeface only while this is true.
     */
    private boolean selectBold;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectedChangeSizeTextView(@NonNull Context context) {
        super(context);
    }

    public SelectedChangeSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedChangeSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectBold(boolean selectBold) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29832, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectBold = selectBold;
        setSelected(isSelected());
    }

    public void setSelectSize(int selectedSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedSize)}, this, changeQuickRedirect, false, 29830, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedSize = selectedSize;
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29829, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSelected(selected);
        int size = selected ? this.selectedSize : this.unselectedSize;
        // A zero size is skipped, so with a selected size of 16 and no unselected size,
        // deselecting keeps the text at 16sp.
        if (size != 0) {
            setTextSize(size);
        }
        // Turning selectBold off later leaves whatever typeface was last applied.
        if (selectBold) {
            setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setUnSelectSize(int unselectedSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(unselectedSize)}, this, changeQuickRedirect, false, 29831, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.unselectedSize = unselectedSize;
        setSelected(isSelected());
    }
}
