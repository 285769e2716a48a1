/*
 * Selectable text item whose only child is a ShadowLayout holding a text view. Every constructor
 * runs initViews to inflate that layout and cache the text view. setSelected then switches the
 * text between bold and normal with different theme colors, shows the shadow only while selected,
 * and swaps the background between a theme color and a fixed color resource.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

public class ShadowItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShadowLayout shadowLayout;
    private TextView textView;

    public ShadowItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot false makes inflate return the ShadowLayout root, which the cast needs;
        // addView then attaches it.
        shadowLayout = (ShadowLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_data_selector, this, false);
        addView(shadowLayout);

        textView = shadowLayout.findViewById(R.id.tv);
    }

    public ShadowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShadowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Takes a dp value and converts it through ScreenUtils2.dpToPx using App.getContext() rather
     * than this view's context. The result becomes both the left and right padding of the text
     * while its top and bottom padding are kept, so 12 gives dpToPx(12) on both sides.
     */
    public void setLeftRightPadding(int leftRightPadding) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftRightPadding)}, this, changeQuickRedirect, false, 13038, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int padding = ScreenUtils2.dpToPx(App.getContext(), leftRightPadding);
        textView.setPadding(
                padding,
                textView.getPaddingTop(),
                padding,
                textView.getPaddingBottom()
        );
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13037, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view's own selected state is updated through super before the text and shadow are
        // restyled; if the hook handles the call, neither happens.
        super.setSelected(selected);
        textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        textView.setTextColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.text_color_333333_d9ffffff : R.attr.text_color_7b7e86_a6ffffff));
        shadowLayout.setShadowHidden(!selected);
        shadowLayout.setLayoutBackground(selected ? ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525) : ThemeResolver.getColorRes(getContext(), R.color.color_00000000));
    }

    public void setText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 13039, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(text);
    }
}
