/*
 * Shows a dialog holding an inflated content view either next to an anchor view, with a triangle
 * pointing at it, or centred on screen. The constructor builds the view tree through initConifg.
 * show() then calls showAutoLocation or showCenterLocation, depending on the constructor flag.
 * showAutoLocation compares the container's natural height with the space below and above the
 * anchor, bounded by the scroll view's on-screen rectangle, and sets the window's y. It then calls
 * showBackground to show one triangle, and showBottom or showTop to align the content. Offsets
 * only take effect if they are set before show(), and a click on the container itself dismisses
 * the dialog.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.R;
import com.nordemex.utils.DisplayUtils;

/**
 * 自动适配位置Dialog
 */
public class ZBUIAutoLocationDialog<T extends ZBUIAutoLocationView> extends ZBUIBaseDialog implements
        View.OnClickListener {
    /**
     * Read by the PatchProxy.proxy calls at the top of most methods here; when a call reports
     * isSupported, the method returns at once, or returns the proxy's result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout inflated as the content view in initConifg; its root must be a ZBUIAutoLocationView,
     * because the unchecked cast to T erases to that type and fails otherwise.
     */
    private int mContentViewId;
    private T mContentView;
    private LinearLayout mContentViewParent;
    private FrameLayout mContainer;
    /**
     * Anchor whose on-screen position and size decide where the dialog is placed and where the
     * triangle points.
     */
    private View mAttachView;
    private ImageView ivTopTriangle;
    private ImageView ivBottomTriangle;
    /**
     * Pixel gap kept between the anchor's top and the dialog when it sits above; 0 unless
     * setTopOffset is called before show().
     */
    private int mTopOffset;
    /**
     * Pixel gap kept between the anchor's bottom and the dialog when it sits below; 0 unless
     * setBottomOffset is called before show().
     */
    private int mBottomOffset;
    /**
     * Its on-screen top and measured bottom bound the area the auto-placed dialog may use.
     */
    private View mScrollView;
    /**
     * False makes show() centre the dialog with both triangles hidden.
     */
    private boolean isAutoLocation = true;
    /**
     * Starts as 13 dp, is converted to pixels once in initConifg, and is then replaced by the top
     * triangle's measured width each time showAutoLocation runs.
     */
    private int mTriWidth = 13;

    /**
     * Corner radius in dp that showBackground keeps clear between the triangle and the right edge
     * of the content row.
     */
    private final int DEFAULT_CORNER_RADIUS = 8;

    /**
     * The full screen width, used as the width of both the content row and the window.
     */
    private int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return DisplayUtils.getScreenWidth(getContext());
    }

    private void showAutoLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 410, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Every lp.y below is a screen coordinate minus the status bar height.
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The content row is sized before the container is measured, so the height used in the
        // checks below includes the content's height.
        mContentViewParent.getLayoutParams().height = getContentView().getMaxHeight();
        mContentViewParent.getLayoutParams().width = getDialogWidth();
        mContentViewParent.requestLayout();
        // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the container's natural
        // height, which every placement check below relies on.
        mContainer.measure(0, 0);
        if (ivTopTriangle != null) {
            ivTopTriangle.measure(0, 0);
            mTriWidth = ivTopTriangle.getMeasuredWidth();
        }
        int[] scrollLocation = new int[2], attachLocation = new int[2];
        mScrollView.getLocationOnScreen(scrollLocation);
        mAttachView.getLocationOnScreen(attachLocation);
        // Reads the status bar height from the platform's "status_bar_height" dimen resource.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height"
                , "dimen", "android");
        int statusHeight = getContext().getResources().getDimensionPixelSize(resourceId);

        int mScrollViewTopLocation = scrollLocation[1];
        int attachViewTopLocation = attachLocation[1];
        int mScrollViewBottomLocation = mScrollViewTopLocation + mScrollView.
                getMeasuredHeight();
        // Below is tried first and used when the whole container fits under the anchor plus the
        // bottom offset; above comes next. Example: container 300, anchor top 850 and bottom 900,
        // offsets 10, scroll view 200..1200. Below needs 1210 < 1200, which fails. Above needs 510
        // < 850, which holds, so lp.y = 850 - 300 - 10 - statusHeight = 540 - statusHeight.
        int attachViewBottomLocation = attachViewTopLocation + mAttachView.getMeasuredHeight();
        //中间值 用来第一步适配左右
        int attachLeftLocation = attachLocation[0];
        // Horizontal centre the triangle aims at: the left edge plus half of the width adjusted by
        // the padding difference. Example: left 100, width 200, paddingLeft 20, paddingRight 0
        // gives 100 + 220/2 = 210.
        int medianValue = attachLeftLocation + (mAttachView.getMeasuredWidth()
                + mAttachView.getPaddingLeft() - mAttachView.getPaddingRight()) / 2;
        //我们先判断 AttachView向下 显示是否会超出屏幕
        if (mContainer.getMeasuredHeight() + attachViewBottomLocation + mBottomOffset <
                mScrollViewBottomLocation) {
            //如果不超过屏幕 就将Dialog的y直接赋予
            lp.y = attachViewBottomLocation + mBottomOffset - statusHeight;
            // 将ivTopTriangle 显示出来
            showBackground(medianValue, ivTopTriangle, ivBottomTriangle);
            // 内容布局向下 对齐
            showBottom();
        } else if (mContainer.getMeasuredHeight() + mScrollViewTopLocation + mTopOffset <
                attachViewTopLocation) {
            // 显示在AttachView上方
            lp.y = attachViewTopLocation - mContainer.getMeasuredHeight() - mTopOffset -
                    statusHeight;
            // 将ivBottomTriangle 显示出来
            showBackground(medianValue, ivBottomTriangle, ivTopTriangle);
            // 内容布局向上对齐
            showTop();
        } else {
            // 不同布局顶部对齐 都超出屏幕 哪个方向占得屏幕多 显示在哪个方向
            int down = (attachViewBottomLocation + mBottomOffset + mContainer.getMeasuredHeight())
                    - mScrollViewBottomLocation;
            // Here neither side fits, so down is at least 0 (overflow past the bottom) and up is
            // at most 0 (overflow past the top). Example: container 800, anchor 500..550, offsets
            // 0, scroll view 200..1200 gives down = 150 and up = -500.
            int up = (attachViewTopLocation - mTopOffset - mContainer.getMeasuredHeight())
                    - mScrollViewTopLocation;
            // Magnitudes are compared, and the dialog goes on the side with less overflow; a tie
            // places it above. In the example, 500 > 150, so it goes below.
            int upOffsetTop = Math.abs(up);
            int downOffsetTop = Math.abs(down);

            /**
             * 向下
             */
            if (upOffsetTop > downOffsetTop) {
                //如果不超过屏幕 就将Dialog的y直接赋予
                lp.y = attachViewBottomLocation + mBottomOffset - statusHeight;
                // Moves the container up so its bottom meets the scroll view's bottom. In the
                // example, 550 > 1200 - 800, so lp.y becomes 400 - statusHeight.
                if (lp.y > mScrollViewBottomLocation - mContainer.getMeasuredHeight()) {
                    lp.y = mScrollViewBottomLocation - mContainer.getMeasuredHeight() - statusHeight;
                }
                // 将ivTopTriangle 显示出来
                showBackground(medianValue, ivTopTriangle, ivBottomTriangle);
                // 内容布局向下 对齐
                showBottom();
            } else {

                /**
                 *  向上
                 */
                lp.y = attachViewTopLocation - mContainer.getMeasuredHeight() - mTopOffset
                        - statusHeight;
                // Keeps the container's top from rising above the scroll view's top.
                if (lp.y < mScrollViewTopLocation) {
                    lp.y = mScrollViewTopLocation - statusHeight;
                }
                // 将ivBottomTriangle 显示出来
                showBackground(medianValue, ivBottomTriangle, ivTopTriangle);
                // 内容布局向上 对齐
                showTop();
            }
        }
        // Width and the chosen y reach the window together through the single setAttributes call.
        lp.width = getDialogWidth();
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the triangle passed as ivTop, hides the other one, and centres the shown triangle on
     * medianValue. Its x is clamped between the content row's left margin and the screen width
     * minus the right margin, corner radius and triangle width. Example: screen 1080, margins 0,
     * corner 24 px, triangle 39, median 1070 gives x = 1051; 1090 > 1056, so x becomes 1017.
     */
    private void showBackground(int medianValue, View ivTop, View ivBottom) {
        if (PatchProxy.proxy(new Object[]{medianValue, ivTop, ivBottom}, this, changeQuickRedirect, false, 411, new Class[]{Integer.TYPE, View.class, View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // With either triangle missing, nothing is shown and no position is set.
        if (ivTop == null || ivBottom == null) {
            return;
        }
        // INVISIBLE keeps the hidden triangle's space, so the container height measured in
        // showAutoLocation stays valid.
        ivBottom.setVisibility(View.INVISIBLE);
        ivTop.setVisibility(View.VISIBLE);
        int triangleXLocation = medianValue - mTriWidth / 2;
        int cornerLimitWidth = DisplayUtils.dipToPix(getContext(), DEFAULT_CORNER_RADIUS);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentViewParent.getLayoutParams();

        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        // A non-positive screen width skips clamping and leaves the triangle exactly centred on
        // medianValue.
        if (screenWidth > 0) {
            if (triangleXLocation + mTriWidth > screenWidth - params.rightMargin - cornerLimitWidth) {
                triangleXLocation = screenWidth - params.rightMargin - cornerLimitWidth - mTriWidth;
            } else if (triangleXLocation < params.leftMargin) {
                triangleXLocation = params.leftMargin;
            }
        }
        ivTop.setX(triangleXLocation);

    }

    /**
     * Used when the dialog sits below the anchor, so both the content row and the content view's
     * children align to the top, next to the top triangle.
     */
    private void showBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 413, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        getContentView().onShowBottom();
        mContentViewParent.setGravity(Gravity.TOP);
    }

    /**
     * Used for centred placement: the content row and the content view's children align to the
     * centre.
     */
    private void showCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 414, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        getContentView().onShowCenter();
        mContentViewParent.setGravity(Gravity.CENTER);
    }

    /**
     * Centred placement: both triangles are hidden and no y is computed, so the window gravity
     * alone positions the dialog.
     */
    private void showCenterLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 409, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        getWindow().setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        mContentViewParent.getLayoutParams().height = getContentView().getMaxHeight();
        mContentViewParent.getLayoutParams().width = getDialogWidth();
        mContentViewParent.requestLayout();
        ivTopTriangle.setVisibility(View.INVISIBLE);
        ivBottomTriangle.setVisibility(View.INVISIBLE);
        showCenter();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getDialogWidth();
        getWindow().setAttributes(lp);
    }

    /**
     * Used when the dialog sits above the anchor, so the content aligns to the bottom, next to the
     * bottom triangle.
     */
    private void showTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 412, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        mContentViewParent.setGravity(Gravity.BOTTOM);
        getContentView().onShowTop();
    }

    public T getContentView() {
        return mContentView;
    }

    /**
     * Builds the view tree; it must run only once, from the constructor, since each call would
     * convert mTriWidth from dp to pixels again and add another container.
     */
    public void initConifg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        mTriWidth = (DisplayUtils.dipToPix(getContext(), mTriWidth));
        mContainer = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.zb_dialog_dislike_parent,
                mContainer, true);
        ivTopTriangle = (ImageView) mContainer.findViewById(R.id.iv_top_triangle);
        ivBottomTriangle = (ImageView) mContainer.findViewById(R.id.iv_bottom_triangle);
        mContentViewParent = (LinearLayout) mContainer.findViewById(R.id.ll_content);
        // Inflated without attaching so the layout params come from the content row, then added to
        // it explicitly.
        mContentView = (T) LayoutInflater.from(getContext()).inflate(mContentViewId,
                mContentViewParent, false);
        mContentViewParent.addView(mContentView);
        // This listener is how a tap on the container reaches onClick and dismisses the dialog.
        mContainer.setOnClickListener(this);
        this.addContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 415, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Only clicks on the container dismiss; ZBUIAutoLocationView gives its children a listener
        // that does nothing, so those clicks stop there.
        if (v == mContainer) {
            dismiss();
        }
    }

    public ZBUIAutoLocationDialog(Context context, int contentViewId, View attachView, View scrollView, boolean autoLoaction) {
        super(context);
        this.mContentViewId = contentViewId;
        this.mAttachView = attachView;
        this.mScrollView = scrollView;
        this.isAutoLocation = autoLoaction;
        initConifg();
    }

    public void setBottomOffset(int Offset) {
        mBottomOffset = Offset;
    }

    public void setTopOffset(int Offset) {
        mTopOffset = Offset;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 407, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // super.show() runs first so the window and views exist before placement reads screen
        // locations and changes window attributes.
        super.show();
        if (isAutoLocation) {
            showAutoLocation();
        } else {
            showCenterLocation();
        }
    }

}
