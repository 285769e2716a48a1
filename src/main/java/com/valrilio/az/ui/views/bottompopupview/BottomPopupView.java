package com.valrilio.az.ui.views.bottompopupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.views.bottompopupview.colors.ColorEvaluator;
import com.valrilio.az.ui.views.bottompopupview.colors.PopupAnimator;

/**
 * A popup that slides up from the bottom of the screen. The subclass names its content layout in
 * getImplLayoutId(); it is inflated in the constructor (so subclasses can find their views right
 * after super(context)) into a SmartDragLayout1, which slides it in and out and can be dragged
 * down to close. onCreate() runs once, just before the first show.
 */
public class BottomPopupView extends BaseBottomPopupView {

    protected SmartDragLayout1 bottomPopupContainer;
    protected View implView;
    private boolean created;

    public BottomPopupView(@NonNull Context context) {
        super(context, null);
        animationHelper = new ColorEvaluator(this);
        bottomPopupContainer = new SmartDragLayout1(context);
        bottomPopupContainer.setBgColorEnabled(false);
        bottomPopupContainer.setAlpha(0f);
        addView(bottomPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int layoutId = getImplLayoutId();
        if (layoutId > 0) {
            implView = LayoutInflater.from(context).inflate(layoutId, bottomPopupContainer, false);
            bottomPopupContainer.addView(implView);
        }
        bottomPopupContainer.setOnCloseListener(new SmartDragLayout1.DragListener() {
            @Override
            public void onClose() {
                if (popupStatus == PopupStatus.Show) {
                    dismiss();
                }
            }

            @Override
            public void onOpen() {
            }

            @Override
            public void onScroll(float percentOpen) {
                if (popupStatus == PopupStatus.Show) {
                    setBgColor(percentOpen);
                }
            }
        });
        // A tap outside the content (the drag layout reports it as a click) closes the popup.
        bottomPopupContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupConfig == null || popupConfig.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }


    /** Closes the popup (with its dismiss animation). */
    public void dismissPopup() {
        dismiss();
    }

    @Override
    public int getPopupLayoutId() {
        return getImplLayoutId();
    }

    /** The drag layout does the sliding itself. */
    @Override
    public PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Runs once, before the popup is first shown. */
    public void onCreate() {
    }

    @Override
    public void init(Runnable showCallback, Runnable dismissCallback) {
        if (!created && popupStatus == PopupStatus.Dismiss) {
            created = true;
            onCreate();
        }
        super.init(showCallback, dismissCallback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = popupConfig == null ? 0 : getMaxHeight();
        if (implView != null && maxHeight > 0) {
            ViewGroup.LayoutParams lp = implView.getLayoutParams();
            implView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
            if (implView.getMeasuredHeight() > maxHeight && lp.height != maxHeight) {
                lp.height = maxHeight;
                implView.setLayoutParams(lp);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void doShowAnimation() {
        super.doShowAnimation();
        bottomPopupContainer.open();
    }

    @Override
    public void doDismissAnimation() {
        super.doDismissAnimation();
        bottomPopupContainer.close();
    }

    @Override
    public int getAnimationDuration() {
        // SmartDragLayout1 scrolls open and closed over 500 ms.
        return 500;
    }

    /** Dims the area behind the popup: 0 clear, 1 fully dimmed. */
    public void setBgColor(float fraction) {
        if (animationHelper != null) {
            setBackgroundColor(animationHelper.evaluate(fraction));
        }
    }
}
