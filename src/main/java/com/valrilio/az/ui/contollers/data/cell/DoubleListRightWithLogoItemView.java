/*
 * Builds the same logo, text and bottom divider row as the left-aligned variant, with the same
 * child ids. Here, though, the logo and text are tied into a packed horizontal chain, so they move
 * together as one group across the row. The logo has a 10dp left margin, the text sits 3dp after
 * it and wraps its height. All constructors lead to the four-argument one, which builds the
 * children.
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

public class DoubleListRightWithLogoItemView extends ConstraintLayout {

    public DoubleListRightWithLogoItemView(@NonNull Context context) {
        this(context,null);
    }

    public DoubleListRightWithLogoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleListRightWithLogoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public DoubleListRightWithLogoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        setId(R.id.cl_root);
        ImageView logo = new AppCompatImageView(getContext());
        logo.setId(R.id.iv_logo);
        LayoutParams layoutParams = new LayoutParams(ScreenUtils2.dpToPx(getContext(),22), ScreenUtils2.dpToPx(getContext(),22));
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(),10);
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        // The logo constrains to the text's left and the text to the logo's right, each also
        // anchored to opposite parent edges; this two-way link forms the chain. Removing either
        // link leaves the two views positioned independently.
        layoutParams.rightToLeft = R.id.tv_num;
        // The chain style is read from the chain's first element, the logo, so packed is set here
        // rather than on the text.
        layoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
        addView(logo, layoutParams);

        TextView item1 = new AppCompatTextView(getContext());
        item1.setId(R.id.tv_num);
        item1.setEllipsize(TextUtils.TruncateAt.END);
        item1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        item1.setMaxWidth(ScreenUtils2.dpToPx(getContext(),100));
        item1.setMaxLines(2);
        item1.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        // Unlike the left variant, the text wraps its height here, and vertical centering comes
        // from the top and bottom parent constraints rather than from gravity.
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = ScreenUtils2.dpToPx(getContext(), 3);
        layoutParams1.rightMargin = ScreenUtils2.dpToPx(getContext(), 10);
        // With the logo GONE, the text takes a 10dp left margin, matching the logo's own 10dp
        // inset.
        layoutParams1.goneLeftMargin = ScreenUtils2.dpToPx(getContext(), 10);
        layoutParams1.horizontalBias = 0f;
        layoutParams1.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams1.topToTop = LayoutParams.PARENT_ID;
        layoutParams1.leftToRight = R.id.iv_logo;
        layoutParams1.rightToRight = LayoutParams.PARENT_ID;
        addView(item1, layoutParams1);

        View view = new ImageView(getContext());
        view.setId(R.id.v_line);
        view.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333));
        // The same zero-width divider, 0.5dp tall, stretched along the row's bottom edge.
        LayoutParams layoutParams5 = new LayoutParams(0, ScreenUtils2.dpToPx(getContext(), 0.5f));
        layoutParams5.rightToRight = LayoutParams.PARENT_ID;
        layoutParams5.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams5.leftToLeft = LayoutParams.PARENT_ID;
        addView(view, layoutParams5);
    }
}
