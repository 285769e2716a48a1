/*
 * Builds, in code, a list row holding a 22dp logo, a text beside it and a 0.5dp bottom divider
 * inside a ConstraintLayout. Each child gets a fixed resource id (iv_logo, tv_num, v_line) and the
 * root gets cl_root, so callers locate and fill them with findViewById. All constructors lead into
 * the four-argument one, which builds the children once.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

public class DoubleListLeftWithLogoItemView extends ConstraintLayout {

    public DoubleListLeftWithLogoItemView(@NonNull Context context) {
        this(context,null);
    }

    public DoubleListLeftWithLogoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleListLeftWithLogoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public DoubleListLeftWithLogoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        setId(R.id.cl_root);

        ImageView logo = new AppCompatImageView(getContext());
        logo.setId(R.id.iv_logo);
        // The logo is a 22dp square pinned to the parent's left edge and centered vertically by
        // its top and bottom constraints.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils2.dpToPx(getContext(),22), ScreenUtils2.dpToPx(getContext(),22));
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(),15);
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        addView(logo, layoutParams);

        TextView item1 = new AppCompatTextView(getContext());
        item1.setId(R.id.tv_num);
        item1.setEllipsize(TextUtils.TruncateAt.END);
        item1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        item1.setMaxWidth(ScreenUtils2.dpToPx(getContext(),100));
        item1.setMaxLines(2);
        item1.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        // Full parent height plus vertical centering in gravity keeps up to two lines in the
        // middle of the row. Text wider than 100dp wraps, and text beyond two lines ends in an
        // ellipsis.
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams1.leftMargin = ScreenUtils2.dpToPx(getContext(), 5);
        layoutParams1.rightMargin = ScreenUtils2.dpToPx(getContext(), 10);
        // If the logo is set to GONE, ConstraintLayout uses this 15dp margin instead of 5dp, so
        // the text starts where the logo would have started, 15dp from the left.
        layoutParams1.goneLeftMargin = ScreenUtils2.dpToPx(getContext(), 15);
        // Zero bias keeps the text against the logo side when it is narrower than the space up to
        // the parent's right edge.
        layoutParams1.horizontalBias = 0f;
        layoutParams1.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams1.topToTop = LayoutParams.PARENT_ID;
        layoutParams1.leftToRight = R.id.iv_logo;
        layoutParams1.rightToRight = LayoutParams.PARENT_ID;
        addView(item1, layoutParams1);
        View view = new ImageView(getContext());
        view.setId(R.id.v_line);
        view.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333));
        // A width of 0 with both side constraints stretches the divider across the full row at its
        // bottom edge.
        LayoutParams layoutParams5 = new LayoutParams(0, ScreenUtils2.dpToPx(getContext(), 0.5f));
        layoutParams5.rightToRight = LayoutParams.PARENT_ID;
        layoutParams5.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams5.leftToLeft = LayoutParams.PARENT_ID;
        addView(view, layoutParams5);
    }
}
