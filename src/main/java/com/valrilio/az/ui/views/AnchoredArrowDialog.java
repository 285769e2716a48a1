/*
 * Shows a dialog that points at an anchor view with a triangle arrow above or below its content,
 * which is inflated from the dialogType layout id into a container from getLayoutResId. The
 * constructor builds the view tree through initView. In top-aligned mode, show() then measures the
 * content and compares the anchor's on-screen position with the parent view's bounds. It picks the
 * side with room, sets the window's y, and calls alignArrow to show one arrow, hide the other and
 * slide it horizontally under the anchor's center. Subclasses change sizes, layout, background,
 * animation and transparency by overriding the public hook methods.
 */
package com.valrilio.az.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

/**
 * T is the root view type of the dialogType layout; the cast to T in initView is unchecked, so a
 * wrong T only fails where a caller uses getContentView's result.
 */
public class AnchoredArrowDialog<T extends View> extends AlertDialog {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when the proxy reports a call
     * as supported, the method skips its own body and returns the proxied result, if any.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //设置的content view
    private T contentView;

    private int dialogType;
    private View anchorView;
    private View parentView;
    private boolean topAligned;

    private ImageView topArrow;
    private ImageView bottomArrow;
    //箭头
    protected int arrowWidth = 13;
    /**
     * Pixels from getDefaultArrowHeight, replaced in show() by topArrow's measured height; only
     * the upward placements subtract it.
     */
    private int arrowHeight = 7;
    private int pendingOffset;

    private ViewGroup rootLayout;
    private ViewGroup contentLayout;
    /**
     * Unlike the arrow sizes, this stays in dp; alignArrow converts it with dpToPx on every call.
     */
    private int edgeMargin = 8; //dp

    /**
     * Pixel gap between the anchor's bottom edge and the dialog when it opens downward, set by
     * setArrowSpace; 0 until set.
     */
    private int arrowSpace;
    private int extraSpace;
    /**
     * Pixel gap between the dialog's bottom and the anchor's top when it opens upward, set by
     * setArrowOffset; 0 until set.
     */
    private int arrowGap;

    /**
     * dialogType is a layout resource id inflated as the content; parentView may be null, but
     * anchorView is read by show() whenever topAligned is true.
     */
    public AnchoredArrowDialog(@NonNull Context context, int dialogType, View anchorView, View parentView, boolean topAligned) {
        super(context, R.style.dialog);
        this.dialogType = dialogType;
        this.anchorView = anchorView;
        this.parentView = parentView;
        this.topAligned = topAligned;
        // Because initView runs inside the constructor, overridden hooks such as getLayoutResId
        // run before a subclass's own field initializers.
        initView();
    }

    private void initView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28458, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The hooks are read once here; arrowWidth and arrowHeight hold pixels, while edgeMargin
        // keeps the dp value the hook returns.
        arrowWidth = getDefaultArrowWidth();
        arrowHeight = getDefaultArrowHeight();
        edgeMargin = getDefaultEdgeMargin();
        //根布局
        rootLayout = new FrameLayout(getContext());
        // The layout must contain ll_content, or contentLayout is null and addView below throws;
        // the two triangle ids may be missing, which leaves show() using the default arrow sizes.
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), rootLayout, true);
        topArrow = rootLayout.findViewById(R.id.iv_top_triangle);
        bottomArrow = rootLayout.findViewById(R.id.iv_bottom_triangle);
        contentLayout = rootLayout.findViewById(R.id.ll_content);
        //添加内容布局
        contentView = (T) LayoutInflater.from(getContext()).inflate(dialogType, contentLayout, false);
        contentLayout.addView(contentView);
        setView(rootLayout);
        // Top-aligned dialogs are placed from the top by lp.y in show() and get their background
        // in alignArrow; others are centered and get the themed rounded background here.
        if (topAligned) {
            getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else {
            getWindow().setGravity(Gravity.CENTER);
            contentView.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_white_radius_6));
        }
        if (isTransparentBackground()) {
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // FLAG_DIM_BEHIND with a dim amount of 0 keeps the dim flag set but draws no visible
            // dimming.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.0f);
        }
    }

    /**
     * centerX is the anchor's center in screen pixels; the two triangles are passed in either
     * order, and a null one makes the call do nothing.
     */
    public void alignArrow(int centerX, View showArrow, View hideArrow) {

        if (PatchProxy.proxy(new Object[]{centerX, showArrow, hideArrow}, this, changeQuickRedirect, false, 28462, new Class[]{Integer.TYPE, View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (showArrow == null || hideArrow == null) {
            return;
        }
        hideArrow.setVisibility(View.GONE);
        showArrow.setVisibility(View.VISIBLE);
        // Example: centerX 200 and arrowWidth 39 give offsetX 181. On a 1080 px screen with a
        // right margin of 0 and an edge margin of 24, the arrow's x is capped at 1080 - 24 - 39 =
        // 1017.
        int offsetX = centerX - arrowWidth / 2;

        // The right bound is the screen width minus the content's right margin and the edge
        // margin, while the left bound is only the content's left margin. The right check runs
        // first, so it wins when both are crossed, and a screen width of 0 or less skips clamping.
        int realEdgeMargin = ScreenUtils2.dpToPx(getContext(), edgeMargin);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        int realScreenWidth = ScreenUtils2.getScreenWidth();
        if (realScreenWidth > 0) {
            if (offsetX + arrowWidth > realScreenWidth - layoutParams.rightMargin - realEdgeMargin) {
                offsetX = realScreenWidth - layoutParams.rightMargin - realEdgeMargin - arrowWidth;
            } else if (offsetX < layoutParams.leftMargin) {
                offsetX = layoutParams.leftMargin;
            }
        }
        showArrow.setX(offsetX);

        // The background is rebuilt on each call in the themed color, with all four corners
        // rounded by realEdgeMargin pixels.
        if (hasBackground()) {
            Drawable background = createBackground(realEdgeMargin, ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525), false, false, false, false);
            contentView.setBackground(background);
        }
    }

    /**
     * 设置箭头偏移
     */
    public void setArrowOffset(int arrowOffset) {
        // Read only by show(), so it has to be set before show() to take effect.
        this.arrowGap = arrowOffset;
    }

    public T getContentView() {
        return contentView;
    }

    public int getDefaultArrowHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28460, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // 7 dp converted to pixels for the current display.
        return ScreenUtils2.dpToPx(getContext(), 7);
    }

    public int getDefaultArrowWidth() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28459, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        return ScreenUtils2.dpToPx(getContext(), 13);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28461, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.show();
        // Non-top-aligned dialogs keep the centered gravity from initView, and their arrows keep
        // whatever visibility the layout gives them.
        if (!topAligned) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth();
        // A measure spec of 0 is UNSPECIFIED, so the heights compared below are the content's and
        // arrow's natural sizes.
        contentView.measure(0, 0);
        if (topArrow != null) {
            topArrow.measure(0, 0);
            arrowWidth = topArrow.getMeasuredWidth();
            arrowHeight = topArrow.getMeasuredHeight();
        }

        int[] location = {0, 0};//x,y
        // Without a parentView, location stays {0,0}, so parentY and parentHeight are both 0.
        if (parentView != null) {
            parentView.getLocationOnScreen(location);
        }
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        // The status bar height is subtracted from every lp.y below to turn screen y into the
        // window's y.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        int parentY = location[1];
        int anchorY = anchorLocation[1];
        // parentHeight and anchorHeight are bottom edges in screen y, not heights.
        int parentHeight = location[1] + (parentView != null ? parentView.getMeasuredHeight() : 0);
        int anchorHeight = anchorLocation[1] + anchorView.getMeasuredHeight();
        // Example: an anchor at x 100, 80 px wide, with left padding 10 and right padding 0, gives
        // 100 + 90 / 2 = 145.
        int anchorAlignCenter = anchorLocation[0] + (anchorView.getMeasuredWidth() + anchorView.getPaddingLeft() - anchorView.getPaddingRight()) / 2;
        // Example: anchor bottom 500, content 300, arrowSpace 10 and parent bottom 1000 give 810 <
        // 1000, so it opens downward with lp.y = 510 - 60 for a 60 px status bar.
        if (anchorHeight + contentView.getMeasuredHeight() + arrowSpace < parentHeight) { //向下展开

            lp.y = anchorHeight + arrowSpace - statusBarHeight;
            if (useAnimation()) {
                getWindow().setWindowAnimations(R.style.bottom_dialog_fade_animation);
            }
            alignArrow(anchorAlignCenter, topArrow, bottomArrow);

        } else if (parentY + contentView.getMeasuredHeight() + arrowGap < anchorY) { //向上展开
            lp.y = anchorY - contentView.getMeasuredHeight() - arrowGap
                    - statusBarHeight - arrowHeight;

            alignArrow(anchorAlignCenter, bottomArrow, topArrow);

            if (useAnimation()) {
                getWindow().setWindowAnimations(R.style.top_dialog_fade_animation);
            }
        } else { //判断上下空间大小,选择大的一侧展开
            // Neither side fits, so each side's overflow is compared. Example: anchor 400 to 450,
            // content 700, parent 0 to 1000 and gaps 0 give bottomExtra 150 and topExtra 300, so
            // it opens downward.
            int bottomExtra = (anchorHeight + contentView.getMeasuredHeight() + arrowSpace - parentHeight);
            int topExtra = Math.abs(parentY + contentView.getMeasuredHeight() + arrowGap - anchorY);
            // Ties open upward.
            if (topExtra <= Math.abs(bottomExtra)) { //向上展开

                lp.y = anchorY - contentView.getMeasuredHeight() - arrowGap
                        - statusBarHeight - arrowHeight;

                // The upward position is clamped so the window top is not above the parent's top.
                if (lp.y < parentY) {
                    lp.y = parentY - statusBarHeight;
                }
                alignArrow(anchorAlignCenter, bottomArrow, topArrow);
                if (useAnimation()) {
                    getWindow().setWindowAnimations(R.style.top_dialog_fade_animation);
                }
            } else { //向下展开
                lp.y = anchorHeight + arrowSpace - statusBarHeight;
                // Continuing the example: lp.y = 450 - 60 = 390 exceeds 1000 - 700 = 300, so it
                // becomes 1000 - 700 - 60 = 240.
                if (lp.y > parentHeight - contentView.getMeasuredHeight()) {
                    lp.y = parentHeight - contentView.getMeasuredHeight() - statusBarHeight;
                }
                if (useAnimation()) {
                    getWindow().setWindowAnimations(R.style.bottom_dialog_fade_animation);
                }
                alignArrow(anchorAlignCenter, topArrow, bottomArrow);

            }
        }
        // The window attributes are applied once, after whichever branch ran; alignArrow only
        // touches views.
        getWindow().setAttributes(lp);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * 创建背景
     */
    private Drawable createBackground(int radius, int color, boolean squareTopLeft, boolean squareTopRight, boolean squareBottomRight, boolean squareBottomLeft) {

        // GradientDrawable takes eight radii as x,y pairs for top-left, top-right, bottom-right
        // and bottom-left, and a true flag squares that corner. Example: radius 24 with only
        // squareTopLeft gives {0,0,24,24,24,24,24,24}.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{radius, color, new Byte(squareTopLeft ? (byte) 1 : (byte) 0), new Byte(squareTopRight ? (byte) 1 : (byte) 0), new Byte(squareBottomRight ? (byte) 1 : (byte) 0), new Byte(squareBottomLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28463, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        int topLeftRadius = squareTopLeft ? 0 : radius;
        int topRightRadius = squareTopRight ? 0 : radius;
        int bottomLeftRadius = squareBottomLeft ? 0 : radius;
        int bottomRightRadius = squareBottomRight ? 0 : radius;
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 设置外边距
     */
    public void setArrowSpace(int arrowSpace) {
        // Read only by show(), so it has to be set before show() to take effect.
        this.arrowSpace = arrowSpace;
    }

    /**
     * 是否需要背景
     */
    public boolean hasBackground() {
        // Returning false leaves the content's background untouched in alignArrow.
        return true;
    }

    public int getDefaultEdgeMargin() {
        // Returned in dp, unlike the arrow size hooks, which return pixels.
        return 8;
    }

    public int getLayoutResId() {
        // The layout has to provide ll_content and may provide iv_top_triangle and
        // iv_bottom_triangle.
        return R.layout.layout_dislike_parent;
    }

    /**
     * 是否使用动画
     */
    public boolean useAnimation() {
        // Returning false keeps the window's default animations in show().
        return true;
    }

    /**
     * 背景色是否透明
     */
    public boolean isTransparentBackground() {
        // Returning true makes initView give the window a transparent background with no dimming.
        return false;
    }
}
