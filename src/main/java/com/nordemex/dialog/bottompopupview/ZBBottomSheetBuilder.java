/*
 * Fluent builder for a bottom sheet with a layout id, a background drawable and an optional
 * caller-supplied view. create() builds a ZBUIBottomContainerPopupView only if no view was
 * supplied. It then sets the background, lets the subclass bind data, and passes the view to
 * ZBUIBottomPopup without any callback.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

/**
 * bottomsheet
 */
public abstract class ZBBottomSheetBuilder<T extends ZBBottomSheetBuilder> {
    protected int mBackGround;
    protected int mLayoutId;
    protected ZBUIBottomPopupView mBottomPopupView;
    protected final Context mContext;

    public ZBBottomSheetBuilder(Context context) {
        this.mContext = context;
    }

    public ZBUIBottomPopup create() {
        if (mBottomPopupView == null) {
            mBottomPopupView = new ZBUIBottomContainerPopupView(mContext) {
                @Override
                public int getPopupLayoutId() {
                    return ZBBottomSheetBuilder.this.mLayoutId;
                }
            };
        }
        // If setBackGround was never called, this passes 0, which on Android clears the view's
        // background.
        mBottomPopupView.setBackgroundResource(mBackGround);
        setViewData(mBottomPopupView);
        return ZBUIBottomPopup
                .get(mContext)
                .setPopupView(mBottomPopupView);
    }

    public abstract void setViewData(View view);

    public T setLayoutId(int resLayoutId) {
        this.mLayoutId = resLayoutId;
        return (T) this;
    }

    public T setBackGround(@DrawableRes int background) {
        this.mBackGround = background;
        return (T) this;
    }

    /**
     * A view given here replaces the container view, so mLayoutId from setLayoutId is never read.
     */
    public T setBottomPopupView(ZBUIBottomPopupView bottomPopupView) {
        this.mBottomPopupView = bottomPopupView;
        return (T) this;
    }
}
