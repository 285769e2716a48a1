/*
 * Fluent builder that puts together a bottom popup. Callers chain the setters, then call create().
 * create() makes a ZBUIBottomPopupView only once and reuses it on later calls. It applies the
 * gesture flag, lets the subclass bind data through setViewData, and hands the view and callback
 * to ZBUIBottomPopup.get(mContext).
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.view.View;

/**
 * 底部弹出窗viewbuilder
 */
public abstract class ZBBottomPopupBuilder<T extends ZBBottomPopupBuilder> {

    protected final Context mContext;
    protected ZBUIBottomPopupView mBottomPopupView;
    protected ZBUIBottomPopup.BottomPopupCallback mBottomPopupCallback;
    protected boolean enableGesture = true;
    protected int mLayoutId;

    public ZBBottomPopupBuilder(Context context) {
        this.mContext = context;
    }

    public ZBUIBottomPopup create() {
        if (mBottomPopupView == null) {
            // The anonymous view reads mLayoutId each time it is asked for it, instead of keeping
            // a copy taken here.
            mBottomPopupView = new ZBUIBottomPopupView(mContext) {
                @Override
                public int getImplLayoutId() {
                    return ZBBottomPopupBuilder.this.mLayoutId;
                }
            };
        }
        mBottomPopupView.enableGesture(enableGesture);
        // This runs after the gesture flag is set, and runs again on each create() call against
        // the same view.
        setViewData(mBottomPopupView);
        return ZBUIBottomPopup.get(mContext)
                .setPopupView(mBottomPopupView)
                .setPopupCallback(mBottomPopupCallback);
    }

    public abstract void setViewData(View view);

    public T setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        // Unchecked cast: the setters chain correctly only when T is the concrete subclass itself.
        return (T) this;
    }

    public T setBottomPopupCallback(ZBUIBottomPopup.BottomPopupCallback bottomPopupCallback) {
        mBottomPopupCallback = bottomPopupCallback;
        return (T) this;
    }

    public T setEnableGesture(boolean enable) {
        this.enableGesture = enable;
        return (T) this;
    }

}
