/*
 * A comparison row for two values: it inflates its layout, shows a title and the left and right
 * values as text, and turns the two numbers into bar lengths and colors. Every constructor runs
 * initView, so the cached child views exist before setData is called. setData parses the two
 * strings, uses them as layout weights for the two bar views, then picks a drawable pair. The pair
 * depends on the type string and on which side is larger.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class DoTaPlayerPerDataCell extends LinearLayout {
    /**
     * 队伍左侧的值
     */
    private TextView leftValue;
    /**
     * 队伍右侧的值
     */
    private TextView rightValue;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 左边的进度layout
     */
    private LinearLayout leftProgress;
    /**
     * 右边进度的layout
     */
    private LinearLayout rightProgress;
    /**
     * 左侧进度值决定左侧进度显示的长度
     */
    private View leftProgressView;
    /**
     * 右侧进度
     */
    private View rightProgressView;

    public DoTaPlayerPerDataCell(Context context) {
        super(context);
        initView();
    }

    public DoTaPlayerPerDataCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoTaPlayerPerDataCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the row layout into this view and caches its children. setData dereferences all of
     * them without null checks, so the layout must contain every one of these ids.
     */
    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.cell_dota_player_per_data, this);
        leftValue = (TextView) findViewById(R.id.tv_left_value);
        rightValue = (TextView) findViewById(R.id.tv_right_value);
        titleView = (TextView) findViewById(R.id.tv_title);
        leftProgress = (LinearLayout) findViewById(R.id.layout_left_progress);
        rightProgress = (LinearLayout) findViewById(R.id.layout_right_progress);

        leftProgressView = findViewById(R.id.v_left_progress);
        rightProgressView = findViewById(R.id.v_right_progress);
    }

    /**
     * Can be called again on the same cell. Each call resets the texts, the weights and the
     * backgrounds, so nothing from an earlier call remains.
     */
    public void setData(String title, String left, String right, String type) {
        titleView.setText(title);
        leftValue.setText(left);
        rightValue.setText(right);

        // Both strings are parsed with 0f passed as the fallback. The displayed text is still the
        // raw string, even when the bars use the fallback.
        float leftVal = ParseUtils.parseFloatOrDefault(left, 0f);
        float rightVal = ParseUtils.parseFloatOrDefault(right, 0f);
        // Two zeros would make the weight sum 0. Replacing both with 1 gives equal bars instead.
        // For example, "0" and "0" become weights 1 and 1 against a sum of 2, and the equal-value
        // colors are then used.
        if (leftVal == 0f && rightVal == 0f) {
            leftVal = 1f;
            rightVal = 1f;
        }
        float sumVal = leftVal + rightVal;

        // Both progress layouts share the same total. With left 30 and right 10 the sum is 40, so
        // the left bar gets weight 30/40 and the right bar 10/40 in their containers.
        leftProgress.setWeightSum(sumVal);
        rightProgress.setWeightSum(sumVal);

        // The casts require both bar views to sit directly inside LinearLayouts. A different
        // parent type would throw ClassCastException here.
        LinearLayout.LayoutParams leftParams = (LayoutParams) leftProgressView.getLayoutParams();
        LinearLayout.LayoutParams rightParams = (LayoutParams) rightProgressView.getLayoutParams();
        leftParams.weight = leftVal;
        rightParams.weight = rightVal;

        // The weights are changed on the existing params objects, and that alone does not trigger
        // a new layout pass.
        leftProgressView.requestLayout();
        rightProgressView.requestLayout();

        // 设置颜色
        Drawable left_drawable;
        Drawable right_drawable;
        // The corner radius is 3dp, converted to pixels for the current screen. The left and right
        // drawables below mirror their corner arguments, so each bar is rounded on its outer side.
        int dp = ScreenUtils2.dpToPx(getContext(), 3);
        // Three cases apply in each palette: left larger, equal, or left smaller. In the equal
        // case under "green", the left bar uses primary_color_f44236_ac3830 and the right bar uses
        // attr_color_ec516b_a03c4d. In the equal case for any other type, these two attributes are
        // swapped between the sides.
        if (isGreen(type)) {
            if (leftVal > rightVal) {
                left_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(dp, 0, dp, 0)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830))
                        .build();
                right_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, dp, 0, dp)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33ec516b_33a03c4d))
                        .build();
            } else if (leftVal == rightVal) {
                left_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(dp, 0, dp, 0)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830))
                        .build();
                right_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, dp, 0, dp)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d))
                        .build();
            } else {
                left_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(dp, 0, dp, 0)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33f44236_33ac3830))
                        .build();
                right_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, dp, 0, dp)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d))
                        .build();
            }
        } else {
            if (leftVal > rightVal) {
                left_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(dp, 0, dp, 0)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d))
                        .build();

                right_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, dp, 0, dp)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33f44236_33ac3830))
                        .build();
            } else if (leftVal == rightVal) {
                left_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(dp, 0, dp, 0)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d))
                        .build();
                right_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, dp, 0, dp)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830))
                        .build();
            } else {
                left_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(dp, 0, dp, 0)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33ec516b_33a03c4d))
                        .build();
                right_drawable = new DrawableCreator.Builder()
                        .setCornersRadius(0, dp, 0, dp)
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830))
                        .build();
            }
        }
        // New drawables are built and applied on every call rather than reused.
        leftProgressView.setBackground(left_drawable);
        rightProgressView.setBackground(right_drawable);
    }

    /**
     * Only an exact, case-sensitive "green" matches. TextUtils.equals treats null as unequal to
     * "green", so null and any other string choose the second palette.
     */
    private boolean isGreen(String type) {
        if (TextUtils.equals(type, "green")) {
            return true;
        }
        return false;
    }
}
