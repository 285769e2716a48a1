/*
 * A LinearLayout that inflates a two-bar chart layout and sizes each bar in proportion to its
 * value. The constructors inflate the layout returned by getLayoutId, read optional XML attributes
 * for line visibility, bar width, maximum height and gap, and look up the child views. Most
 * setters only store values; refresh then computes bar heights from the values and total, resolves
 * the colors and writes the labels, so it must be called after those setters. The bottom line
 * height, bottom text color and number typeface setters change the child views immediately
 * instead.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class TwoColumnarView extends LinearLayout {
    /**
     * The proxied methods pass this field to PatchProxy.proxy and return early, with the proxied
     * result where they have one, when it reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * By default the line shows and bars get rounded top corners, until XML attributes or setters
     * turn them off.
     */
    private boolean showLine = true;
    private boolean needRadius = true;

    private int chartWidth;
    private int maxHeight;
    private float leftValue;
    private float rightValue;
    private String leftText;
    private String rightText;
    private String bottomText;
    /**
     * Zero means the total is derived from leftValue plus rightValue; see getTotal.
     */
    private float total;
    /**
     * Theme attribute ids, not color ints; refresh resolves them through ThemeResolver.
     */
    private int leftColor;
    private int rightColor;

    private View leftChart;
    private View rightChart;
    private TextView leftValueView;
    private TextView rightValueView;
    private TextView bottomTextView;

    private View lineView;
    private ViewGroup rightChartParent;
    private int betweenMargin;
    /**
     * Stays zero unless the four-argument constructor sets it, which it does before initView reads
     * it.
     */
    private int defStyleRes;

    public TwoColumnarView(Context context) {
        this(context, null);
    }

    public TwoColumnarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TwoColumnarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called during construction, so a subclass override runs before the
        // subclass's own fields are initialized and must not depend on them.
        initView(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TwoColumnarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.defStyleRes = defStyleRes;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 29976, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // Defaults of 90dp and 30dp converted to pixels; any matching XML dimension below replaces
        // them.
        maxHeight = ScreenUtils2.dpToPx(context, 90);
        chartWidth = ScreenUtils2.dpToPx(context, 30);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, defStyleRes);
            try {
                int indexCount = typedArray.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    // Only attributes actually set in XML or the style are visited, so absent ones
                    // keep the defaults above, and betweenMargin stays 0 when unset.
                    int attr = typedArray.getIndex(i);
                    // Indices within the ChartView styleable
                    switch (attr) {
                        case 1:
                            showLine = typedArray.getBoolean(attr, true);
                            break;
                        case 3:
                            maxHeight = (int) typedArray.getDimension(attr, maxHeight);
                            break;
                        case 2:
                            chartWidth = (int) typedArray.getDimension(attr, chartWidth);
                            break;
                        case 0:
                            betweenMargin = (int) typedArray.getDimension(attr, 0);
                            break;

                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // fails.
                typedArray.recycle();
            }
        }
        leftChart = findViewById(R.id.left_chart);
        rightChart = findViewById(R.id.right_chart);
        leftValueView = findViewById(R.id.tv_left_value);
        rightValueView = findViewById(R.id.tv_right_value);
        bottomTextView = findViewById(R.id.tv_bottom_text);
        lineView = findViewById(R.id.line);

        // refresh applies betweenMargin to this container as its left margin.
        rightChartParent = findViewById(R.id.ll_right_chart_parent);
    }

    /**
     * An explicit nonzero total takes precedence; otherwise the sum is used. Values are stored as
     * magnitudes, so the sum is never negative.
     */
    private float getTotal() {
        float total = this.total;
        if (total != 0) {
            return total;
        }
        return leftValue + rightValue;
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float total = getTotal();
        // Skipped when the total is zero or negative, which keeps the previous bar sizes and
        // avoids a division by zero. With maxHeight 270px and values 30 and 10, the total of 40
        // gives heights 202 and 67 (67.5 truncated); after setTotal(100) they become 81 and 27.
        if (total > 0) {
            ViewGroup.LayoutParams leftParams = leftChart.getLayoutParams();
            leftParams.width = chartWidth;
            leftParams.height = (int) ((leftValue / total) * maxHeight);
            ViewGroup.LayoutParams rightParams = rightChart.getLayoutParams();
            rightParams.width = chartWidth;
            rightParams.height = (int) ((rightValue / total) * maxHeight);
        }
        // Any exception while resolving the two theme colors or setting the backgrounds is
        // swallowed, leaving the old backgrounds while the labels below still update.
        try {
            int leftChartColor = ThemeResolver.getThemeColor(getContext(), leftColor);
            int rightChartColor = ThemeResolver.getThemeColor(getContext(), rightColor);
            leftChart.setBackground(createBackground(getContext(),leftChartColor));
            rightChart.setBackground(createBackground(getContext(),rightChartColor));
        } catch (Exception ignored) {

        }
        leftValueView.setText(leftText);
        rightValueView.setText(rightText);
        bottomTextView.setText(bottomText);
        lineView.setVisibility(showLine? VISIBLE:GONE);
        ((MarginLayoutParams)rightChartParent.getLayoutParams()).leftMargin = betweenMargin;
    }

    // Bar background with optionally rounded top corners
    private Drawable createBackground(Context context, int color){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(color)}, this, changeQuickRedirect, false, 29979, new Class[]{Context.class, Integer.TYPE}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();;
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top two corners get a 2dp rounding and the bar's base stays square.
        float[] radius = new float[]{ScreenUtils2.dpToPx(context, 2), ScreenUtils2.dpToPx(context, 2),
                ScreenUtils2.dpToPx(context, 2), ScreenUtils2.dpToPx(context, 2),
                0, 0, 0, 0};
        if (isNeedRadius()) {
            gradientDrawable.setCornerRadii(radius);
        }
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * An overload taking two theme attribute ids rather than View's single color. It only stores
     * them, takes effect on refresh, and does not change this layout's own background.
     */
    public void setBackgroundColor(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    /**
     * Stored in pixels; refresh applies it as the left margin of the right bar's container.
     */
    public void setBetweenMargin(int betweenMargin) {
        this.betweenMargin = betweenMargin;
    }

    public void setBottomLineHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 29983, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Applies at once, unlike the stored setters, and also drops the line's top margin; the
        // cast needs the line's parent to use margin layout params.
        MarginLayoutParams lp = (MarginLayoutParams) lineView.getLayoutParams();
        lp.height = height;
        lp.topMargin = 0;
        lineView.requestLayout();
    }

    public void setBottomTextColor(int primaryColorRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(primaryColorRes)}, this, changeQuickRedirect, false, 29981, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The argument is a theme attribute resolved right away, so the color applies without
        // refresh.
        int colorInt = ThemeResolver.getThemeColor(getContext(), primaryColorRes);
        bottomTextView.setTextColor(colorInt);
    }

    public void setChartWidth(int chartWidth) {
        // A non-positive width is ignored and the previous value kept; a valid one is applied on
        // refresh.
        if (chartWidth <= 0) {
            return;
        }
        this.chartWidth = chartWidth;
    }

    public void setMaxHeight(int maxHeight) {
        // A non-positive height is ignored; refresh scales both bars against this value.
        if (maxHeight <= 0) {
            return;
        }
        this.maxHeight = maxHeight;
    }

    public void setNeedRadius(boolean needRadius) {
        // createBackground reads this through isNeedRadius, so it affects only the backgrounds
        // built by the next refresh.
        this.needRadius = needRadius;
    }

    public void setNumTextTypeFace(Typeface typeface) {
        if (PatchProxy.proxy(new Object[]{typeface}, this, changeQuickRedirect, false, 29982, new Class[]{Typeface.class}, Void.TYPE).isSupported) {
            return;
        }
        leftValueView.setTypeface(typeface);
        rightValueView.setTypeface(typeface);
    }

    public void setNumValue(float leftValue, float rightValue) {
        if (PatchProxy.proxy(new Object[]{new Float(leftValue), new Float(rightValue)}, this, changeQuickRedirect, false, 29977, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Negative inputs are stored as their magnitudes, so -5 and 5 draw the same bar.
        this.leftValue = Math.abs(leftValue);
        this.rightValue = Math.abs(rightValue);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setText(String leftValue,String rightValue,String leftText,String rightText, String bottomText) {
        if (PatchProxy.proxy(new Object[]{leftValue,rightValue, leftText, rightText, bottomText}, this, changeQuickRedirect, false, 29978, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each label falls back to its value string when empty; setText("12", "8", "", "eight",
        // "Total") shows "12" and "eight".
        this.leftText = TextUtils.isEmpty(leftText) ? leftValue : leftText;
        this.rightText = TextUtils.isEmpty(rightText) ? rightValue : rightText;
        this.bottomText = bottomText;
        try {
            // Both strings are parsed in one call, so if either fails to parse (say "abc") neither
            // numeric value changes and the bars keep their previous sizes on refresh, even though
            // the labels above are already updated.
            setNumValue(Float.parseFloat(leftValue),Float.parseFloat(rightValue));
        } catch (Exception ignore) {

        }
    }

    public void setTotal(float total) {
        // Setting zero brings back getTotal's sum of the two values.
        this.total = total;
    }

    public boolean isNeedRadius() {
        return needRadius;
    }

    /**
     * The layout this returns must contain every child id looked up in initView, and the right bar
     * container must use margin layout params for refresh's cast.
     */
    public int getLayoutId() {
        return R.layout.layout_two_columnar_view;
    }
}
