/*
 * Makes a TextView draw fake bold text while selected and regular text otherwise, by overriding
 * setSelected to update the paint after the selected state changes; every constructor calls init
 * so the paint matches the state from the start.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectedBoldTabTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectedBoldTabTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectedBoldTabTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectedBoldTabTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-applies the current state so the bold flag is right even if setSelected is never
        // called later.
        setSelected(isSelected());
    }


    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29828, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSelected(selected);
        // Fake bold is a paint flag, so the typeface itself stays unchanged.
        getPaint().setFakeBoldText(selected);
    }
}
