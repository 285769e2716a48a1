/*
 * A UserNameTextView variant whose text view is taken from the view_user_level_fill layout instead
 * of the inherited one.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

public class UserNameLevelTextView extends UserNameTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserNameLevelTextView(Context context) {
        super(context);
    }

    public UserNameLevelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserNameLevelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getTextView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29984, new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        // Inflated with a null parent, so each call returns a new, unattached view whose root
        // layout parameters from the XML are not applied; the cast requires the layout's root to
        // be a TextView.
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_user_level_fill, null);
    }
}
