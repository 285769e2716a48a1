/*
 * Wraps its children into rows with fixed spacing and keeps at most one CompoundButton child
 * checked. Each such child gets an id and the shared childListener when added; clicks go through
 * check, which sets every button's state and reports a changed id to the OnCheckedChangeListener.
 * The protect flag is raised around those calls to setChecked so childListener ignores the
 * callbacks they trigger. onMeasure and onLayout apply the same wrapping rule separately.
 */
package com.valrilio.az.ui.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Lays its children out in rows, wrapping to a new row when one is full, and treats its
 * checkable children (radio buttons, check boxes) as one single-choice group.
 */
public class RadioFlowLayout extends ViewGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioFlowLayout group, int checkedId);
    }

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * View.NO_ID while nothing is checked, as after clearCheck.
     */
    private int checkedId = View.NO_ID;
    /**
     * True only while this class itself calls setChecked, so childListener skips those callbacks
     * instead of re-entering check.
     */
    private boolean protect;
    private OnCheckedChangeListener listener;
    private final CompoundButton.OnCheckedChangeListener childListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (protect) {
                        return;
                    }
                    // Unchecking the current choice is undone at once, so tapping an already
                    // selected CheckBox cannot leave the group empty; only check or clearCheck
                    // can.
                    if (isChecked) {
                        check(button.getId());
                    } else if (button.getId() == checkedId) {
                        protect = true;
                        button.setChecked(true);
                        protect = false;
                    }
                }
            };

    public RadioFlowLayout(Context context) {
        this(context, null);
    }

    public RadioFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Default spacing is 10 dp each way, truncated to whole pixels; at density 2.75 that is 27
        // px.
        horizontalSpacing = (int) (10 * density);
        verticalSpacing = (int) (10 * density);
    }

    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        requestLayout();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedId() {
        return checkedId;
    }

    /** Checks the child with the id and unchecks the others. */
    public void check(int id) {
        // Buttons whose id differs are unchecked, so an id no child has unchecks them all; the
        // listener fires only when the id changes, so re-checking the current choice stays silent.
        protect = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            }
        }
        protect = false;
        if (checkedId != id) {
            checkedId = id;
            if (listener != null) {
                listener.onCheckedChanged(this, id);
            }
        }
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CompoundButton) {
            // A generated id lets check tell buttons apart; a button added already checked becomes
            // the selection and unchecks the earlier one.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            CompoundButton button = (CompoundButton) child;
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                check(button.getId());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Spacing goes only between items, never before the first of a line. Example: room
            // 200, spacing 10 and widths 90, 90, 90 give 90, then 190, then 290 > 200, so the
            // third item opens a new line.
            if (!first && lineWidth + horizontalSpacing + w > maxLineWidth) {
                totalHeight += lineHeight + verticalSpacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (first ? 0 : horizontalSpacing) + w;
                lineHeight = Math.max(lineHeight, h);
            }
            first = false;
        }
        // The last line is added after the loop; with no visible child the content size stays
        // zero.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous child, so this matches the measure
            // rule when laid-out and measured widths agree; the first item of a line never wraps,
            // even when wider than the line.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
