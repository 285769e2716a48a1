/*
 * Shows a verification badge for a user or hides the view. setType shows it only when userVerified
 * is "1", choosing the themed user_auth_blue image when userVerifiedType is "2" and
 * user_auth_yellow for any other type. Any other userVerified value sets the view GONE, so it
 * takes no layout space. It first calls PatchProxy.proxy and returns early if the result reports
 * isSupported.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class UserVerifyLabelView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserVerifyLabelView(@NonNull Context context) {
        super(context);
    }

    public UserVerifyLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserVerifyLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(String userVerified, String userVerifiedType) {
        if (PatchProxy.proxy(new Object[]{userVerified, userVerifiedType}, this, changeQuickRedirect, false, 29996, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // TextUtils.equals accepts null on either side, so a null flag falls to the GONE branch
        // and a null type gets the yellow image.
        if (TextUtils.equals("1", userVerified)) {
            setVisibility(View.VISIBLE);
            if (TextUtils.equals("2", userVerifiedType)) {
                setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.user_auth_blue));
            } else {
                setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.user_auth_yellow));
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
