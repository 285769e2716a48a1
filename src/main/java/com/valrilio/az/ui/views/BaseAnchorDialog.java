package com.valrilio.az.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * A dialog laid out next to an anchor view: below it when the content fits under the anchor,
 * otherwise above it. The content is inflated from the layout given to the constructor and its
 * root (of type V) is handed to the subclass by {@link #getContentLayout()}. The touch view is the
 * view whose tap opened the dialog; favPop tells the subclass whether the favourites popup may
 * follow.
 */
public class BaseAnchorDialog<V extends View> extends Dialog {

    private final View anchorView;
    private final View touchView;
    protected final boolean favPop;
    private final V contentLayout;
    /** Gap between the anchor and the dialog, in dp. */
    private int offset;

    @SuppressWarnings("unchecked")
    public BaseAnchorDialog(Activity activity, int layoutRes, View anchorView, View touchView, boolean favPop) {
        super(activity, R.style.scale_dialog);
        this.anchorView = anchorView;
        this.touchView = touchView;
        this.favPop = favPop;
        this.contentLayout = (V) LayoutInflater.from(activity).inflate(layoutRes, null);
        setContentView(contentLayout);
        setCanceledOnTouchOutside(true);
    }

    public V getContentLayout() {
        return contentLayout;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public View getTouchView() {
        return touchView;
    }

    public void setOffset(int offsetDp) {
        this.offset = offsetDp;
    }

    @Override
    public void show() {
        placeByAnchor();
        super.show();
    }

    /** Puts the window under the anchor, or above it when the content would not fit below. */
    private void placeByAnchor() {
        Window window = getWindow();
        if (window == null || anchorView == null) {
            return;
        }
        int gap = ScreenUtils2.dpToPx(getContext(), offset);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(frame);
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(frame.width() > 0 ? frame.width() : anchorView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        contentLayout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentHeight = contentLayout.getMeasuredHeight();
        int below = location[1] + anchorView.getHeight() + gap;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = below + contentHeight <= screenHeight ? below : Math.max(0, location[1] - gap - contentHeight);
        window.setAttributes(params);
    }
}
