/*
 * Handles the size tag by turning its size attribute into an AbsoluteSizeSpan; the overload that
 * takes an Editable only delegates.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.HashMap;

public class SizeTagHandler extends SpanTagHandler {
    @NonNull
    @Override
    public String getTagName() {
        return HtmlRegister.ZBB_SIZE.getTag();
    }

    @Override
    public CharacterStyle createStyle(Editable text, @NonNull HashMap attributes) {
        return createStyle(attributes);
    }

    @Override
    public CharacterStyle createStyle(HashMap attributes) {
        // A missing size attribute is null here, and the split on the next line then throws.
        String sizeValue = (String) attributes.get("size");
        // The px suffix is stripped but the number is converted as dp, so "14px" becomes
        // dpToPx(14); an empty value yields no span.
        sizeValue = sizeValue.split("px")[0];
        if (!TextUtils.isEmpty(sizeValue)) {
            return new AbsoluteSizeSpan(ScreenUtils2.dpToPx(App.getContext(), Integer.parseInt(sizeValue)));
        }
        return null;
    }
}
