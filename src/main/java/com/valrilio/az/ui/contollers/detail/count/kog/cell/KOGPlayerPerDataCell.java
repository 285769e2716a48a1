/*
 * Draws one head-to-head stat row: a label, the left and right values with optional descriptions,
 * and two opposing bars. Each bar's length is proportional to its side's share of the two numeric
 * values. The colours depend on which side is larger and on whether the left side is configured as
 * red. Both setLeftColor and setOnlyShowValue only store flags that setUp reads, so they must be
 * called before setUp to take effect.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.kog.KOGDataBean;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;

public class KOGPlayerPerDataCell extends BaseViewCell<KOGDataBean.VsCompareBean> {
    private TextView leftDescText;
    private TextView rightDescText;
    private TextView leftValueText;
    private TextView rightValueText;
    private TextView titleText;
    private LinearLayout leftProgress;
    private LinearLayout rightProgress;
    private View leftBar;
    private View rightBar;
    /**
     * When true, the raw values are written into the description text views and the value views
     * and description fields are not touched.
     */
    private boolean onlyShowValue;
    /**
     * Only the exact string "red" changes the colour scheme; null or any other value selects the
     * other branch.
     */
    private String leftColor;

    public KOGPlayerPerDataCell(@NonNull Context context) {
        super(context);
    }

    public KOGPlayerPerDataCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGPlayerPerDataCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.cell_kog_player_per_data, this);
        leftValueText = findViewById(R.id.tv_left_value);
        rightValueText = findViewById(R.id.tv_right_value);
        titleText = findViewById(R.id.tv_title);
        leftProgress = findViewById(R.id.layout_left_progress);
        rightProgress = findViewById(R.id.layout_right_progress);
        leftBar = findViewById(R.id.v_left_progress);
        rightBar = findViewById(R.id.v_right_progress);
        leftDescText = findViewById(R.id.tv_left_desc);
        rightDescText = findViewById(R.id.tv_right_desc);
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    public void setOnlyShowValue(boolean onlyShowValue) {
        this.onlyShowValue = onlyShowValue;
    }


    private boolean isLeftRed() {
        return TextUtils.equals(leftColor, "red");
    }

    @Override
    public void setUp(KOGDataBean.VsCompareBean item) {
        titleText.setText(item.getLabel());
        // Even in value-only mode the bars below are still sized from the left and right values.
        if (onlyShowValue) {
            leftDescText.setText(item.getLeft());
            rightDescText.setText(item.getRight());
        } else {
            leftValueText.setText(item.getLeft());
            rightValueText.setText(item.getRight());
            leftDescText.setText(item.getLeft_desc());
            rightDescText.setText(item.getRight_desc());
        }

        // Text that cannot be parsed falls back to 0, so a non-numeric value produces an empty bar
        // on that side.
        float leftProgressValue = ParseUtils.parseFloatOrDefault(item.getLeft(), 0);
        float rightProgressValue = ParseUtils.parseFloatOrDefault(item.getRight(), 0);
        // When both sides are zero, they are treated as 1 and 1, giving two half-length bars
        // instead of a zero weight sum.
        if (leftProgressValue == 0 && rightProgressValue == 0) {
            leftProgressValue = 1;
            rightProgressValue = 1;
        }
        // Example: left 3 and right 1 give a sum of 4, so the left bar fills 3/4 of its track and
        // the right bar fills 1/4 of its own; both tracks share the sum so the bars are
        // comparable.
        float sum = leftProgressValue + rightProgressValue;
        leftProgress.setWeightSum(sum);
        rightProgress.setWeightSum(sum);
        LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) leftBar.getLayoutParams();
        LinearLayout.LayoutParams rparam = (LinearLayout.LayoutParams) rightBar.getLayoutParams();
        lparam.weight = leftProgressValue;
        rparam.weight = rightProgressValue;
        // Changing the weight on the existing layout params does not redraw by itself, so a new
        // layout pass is requested for each bar.
        leftBar.requestLayout();
        rightBar.requestLayout();

        //获取圆角的值
        int cornerRadius = ScreenUtils2.dpToPx(getContext(), 3);
        int leftBgColor;
        int rightBgColor;
        // Both branches choose by comparing the values after the zero-to-one substitution. The
        // larger side and the smaller side each get a different colour attribute, and a tie uses
        // its own pair. The red-left branch and the other branch assign the attributes in mirrored
        // positions.
        if (isLeftRed()) {
            if (leftProgressValue > rightProgressValue) {
                leftBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
                rightBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33f44236_33ac3830);
            } else if (leftProgressValue == rightProgressValue) {
                leftBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
                rightBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
            } else {
                leftBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33ec516b_33a03c4d);
                rightBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
            }
        } else {
            if (leftProgressValue > rightProgressValue) {
                leftBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
                rightBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33ec516b_33a03c4d);
            } else if (leftProgressValue == rightProgressValue) {
                leftBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
                rightBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
            } else {
                leftBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33f44236_33ac3830);
                rightBgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
            }
        }

        // The left and right bars get mirrored corner patterns, with a 3dp radius on two corners
        // and 0 on the other two. This rounds each bar on opposite sides.
        Drawable leftBg = new DrawableCreator.Builder().setCornersRadius(cornerRadius, 0f, cornerRadius, 0f)
                .setSolidColor(leftBgColor).build();
        Drawable rightBg = new DrawableCreator.Builder().setCornersRadius(0, cornerRadius, 0, cornerRadius)
                .setSolidColor(rightBgColor).build();
        leftBar.setBackground(leftBg);
        rightBar.setBackground(rightBg);
    }
}
