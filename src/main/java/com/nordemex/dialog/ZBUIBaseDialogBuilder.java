/*
 * Builds dialogs in two stages: the fluent setters record text, sizes, colours, drawables,
 * visibility and size options in fields, and create() turns them into a ZBUIBaseDialog. A subclass
 * supplies the content view through onCreateView. create() wraps that view in a root view, applies
 * the recorded options through setViewData, wires the positive, negative and close views through
 * setViewListener, and sets the cancel flags. Views are looked up by fixed ids, so a layout may
 * leave any of them out and the matching options are skipped. One shared click listener forwards
 * clicks to the registered callback and then dismisses the dialog when auto-dismiss is on.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.R;
import com.nordemex.dialog.imp.OnBaseDialogClickListener;

/**
 * T is the concrete builder type, so each setter can return (T) this and a chain of calls keeps
 * the subclass's own setters in reach. The cast is unchecked, so T must be the subclass itself.
 */
public abstract class ZBUIBaseDialogBuilder<T extends ZBUIBaseDialogBuilder> {
    /**
     * Redirect slot passed to each PatchProxy.proxy call in this class. A method runs its own body
     * only when the proxy result is not marked isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    protected Resources mResources;
    protected String mTitleText;
    protected String mContentText;
    protected String mPositiveText;
    protected String mNegativeText;
    /**
     * Sizes are in sp and colours are ARGB ints. For these eight fields 0 means unset, and
     * setViewData then keeps the layout's own value, so a fully transparent colour of 0 can never
     * be applied.
     */
    protected int mContentSize;
    protected int mTitleSize;
    protected int mPositiveSize;
    protected int mNegativeSize;
    protected int mTitleColor;
    protected int mContentColor;
    protected int mPositiveColor;
    protected int mNegativeColor;
    protected Drawable mPositiveBackGround;
    protected Drawable mNegativeBackGround;
    protected Drawable mBackGround;
    protected Drawable mCloseIcon;

    protected Typeface titleTypeface;

    /**
     * Gravity flags for the content text; 0 keeps the layout's gravity.
     */
    private int mContentGravity;

    /**
     * Set by each create() call and read by the click listener, so callbacks and auto-dismiss act
     * on the dialog from the latest create().
     */
    private ZBUIBaseDialog mDialog;
    /**
     * Root and content views from the latest create(). setViewData applies the background and the
     * size to these fields rather than to its argument.
     */
    private ViewGroup mDialogRootView;
    private View mDialogView;
    /**
     * When true, the click listener dismisses the dialog after the callback. It takes effect only
     * while a callback is registered.
     */
    protected boolean isAutoDismiss = true;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private boolean isTitleVisible = true;
    private boolean isNegativeVisible = true;
    private boolean isPositiveVisible = true;
    /**
     * Pixel sizes written into the content view's layout params. NO_SIZE (-1) keeps what the
     * layout gave it; -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so match-parent cannot be
     * requested through these setters.
     */
    protected int dialogWidth = NO_SIZE;
    protected int dialogHeight = NO_SIZE;
    public final static int NO_SIZE = -1;

    public ZBUIBaseDialogBuilder(Context context) {
        this.mContext = context;
        this.mResources = mContext.getResources();
    }

    /**
     * Receives positive, negative and close clicks. While it is null, clicks neither call back nor
     * auto-dismiss.
     */
    private OnBaseDialogClickListener onBaseDialogClickListener;

    /**
     * Each call builds a new dialog and new views and repoints the shared fields at them. The
     * order matters: setViewData and setViewListener search inside the content view, and
     * setViewData also needs mDialogRootView and mDialogView to be assigned already.
     */
    public ZBUIBaseDialog create() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 424, new Class[0], ZBUIBaseDialog.class);
        if (proxyResult.isSupported) {
            return (ZBUIBaseDialog) proxyResult.result;
        }

        mDialog = new ZBUIBaseDialog(mContext);

        mDialogRootView = new ZBUiDialogRootView(mContext);
        mDialogView = onCreateView(mDialog, mDialogRootView);
        // The view is added before setViewData runs. If the inflated view carried no layout
        // params, addView assigns default ones, and the size step in setViewData writes into
        // those.
        mDialogRootView.addView(mDialogView);

        setViewData(mDialogView);
        setViewListener(mDialogView);
        // The root view wraps its content in both directions, so the dialog's size follows the
        // content view, including any dialogWidth or dialogHeight set on it.
        mDialog.addContentView(mDialogRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Cancel flags are applied last from the builder fields; both default to true.
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return mDialog;
    }

    /**
     * The returned view must have no parent yet, because create() adds it to dialogRootView
     * itself.
     */
    public abstract View onCreateView(ZBUIBaseDialog dialog, ViewGroup dialogRootView);

    /**
     * Most setters only record values that setViewData reads during create(). isAutoDismiss and
     * the click callback are instead read at click time, so changing them after create() still
     * affects the dialog that is showing.
     */
    public T setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
        return (T) this;
    }

    public T setBackGround(Drawable backGround) {
        mBackGround = backGround;
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public T setCloseIcon(Drawable closeIcon) {
        mCloseIcon = closeIcon;
        return (T) this;
    }

    public T setContentColor(@ColorInt int contentColor) {
        mContentColor = contentColor;
        return (T) this;
    }

    public T setContentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return (T) this;
    }

    /**
     * Applied in sp. For example, setContentSize(14) becomes setTextSize(COMPLEX_UNIT_SP, 14).
     */
    public T setContentSize(int contentSize) {
        mContentSize = contentSize;
        return (T) this;
    }

    public T setContentText(String contentText) {
        mContentText = contentText;
        return (T) this;
    }

    /**
     * Pixels, written straight into the content view's layout params during create().
     */
    public T setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
        return (T) this;
    }

    public T setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
        return (T) this;
    }

    public T setNegativeBackGround(Drawable negativeBackGround) {
        mNegativeBackGround = negativeBackGround;
        return (T) this;
    }

    public T setNegativeColor(@ColorInt int negativeColor) {
        mNegativeColor = negativeColor;
        return (T) this;
    }

    public T setNegativeSize(int negativeSize) {
        mNegativeSize = negativeSize;
        return (T) this;
    }

    public T setNegativeText(String negativeText) {
        mNegativeText = negativeText;
        return (T) this;
    }

    public T setNegativeVisible(boolean negativeVisible) {
        isNegativeVisible = negativeVisible;
        return (T) this;
    }

    public T setOnBaseDialogClickListener(OnBaseDialogClickListener onBaseDialogClickListener) {
        this.onBaseDialogClickListener = onBaseDialogClickListener;
        return (T) this;
    }

    public T setPositiveBackGround(Drawable positiveBackGround) {
        mPositiveBackGround = positiveBackGround;
        return (T) this;
    }

    public T setPositiveColor(@ColorInt int positiveColor) {
        mPositiveColor = positiveColor;
        return (T) this;
    }

    public T setPositiveSize(int positiveSize) {
        mPositiveSize = positiveSize;
        return (T) this;
    }

    public T setPositiveText(String positiveText) {
        mPositiveText = positiveText;
        return (T) this;
    }

    public T setPositiveVisible(boolean positiveVisible) {
        isPositiveVisible = positiveVisible;
        return (T) this;
    }

    public T setTitleColor(@ColorInt int titleColor) {
        this.mTitleColor = titleColor;
        return (T) this;
    }

    public T setTitleSize(int titleSize) {
        this.mTitleSize = titleSize;
        return (T) this;
    }

    public T setTitleText(String titleText) {
        this.mTitleText = titleText;
        return (T) this;
    }

    public T setTitleTypeface(Typeface typeface) {
        this.titleTypeface = typeface;
        return (T) this;
    }

    public T setTitleVisible(boolean titleVisible) {
        isTitleVisible = titleVisible;
        return (T) this;
    }

    /**
     * Applies the recorded options to the views found by id inside dialogView and skips any that
     * are missing. Subclasses override it, call super first, then handle their own views.
     */
    public void setViewData(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 425, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        TextView title = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_title);
        TextView content = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_content);
        TextView mPositive = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_button_positive);
        TextView mNegative = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_button_negative);
        ImageView close = (ImageView) dialogView.findViewById(R.id.zb_ui_dialog_image_close);
        // The background goes on the root view, not on dialogView.
        if (mBackGround != null) {
            mDialogRootView.setBackground(mBackGround);
        }

        if (title != null) {
            // Null or empty text keeps the layout's text rather than clearing it.
            if (!TextUtils.isEmpty(mTitleText)) {
                title.setText(mTitleText);
            }
            if (mTitleSize != 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            }
            if (mTitleColor != 0) {
                title.setTextColor(mTitleColor);
            }
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }
            // Visibility is set even when no title text was given. GONE is used so that a hidden
            // title takes no space.
            title.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);
        }

        if (content != null) {
            if (!TextUtils.isEmpty(mContentText)) {
                content.setText(mContentText);
            }
            if (mContentSize != 0) {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentSize);
            }
            if (mContentColor != 0) {
                content.setTextColor(mContentColor);
            }
            if (mContentGravity != 0) {
                content.setGravity(mContentGravity);
            }

        }

        if (mPositive != null) {
            if (!TextUtils.isEmpty(mPositiveText)) {
                mPositive.setText(mPositiveText);
            }
            if (mPositiveSize != 0) {
                mPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPositiveSize);
            }
            if (mPositiveColor != 0) {
                mPositive.setTextColor(mPositiveColor);
            }
            if (mPositiveBackGround != null) {
                mPositive.setBackground(mPositiveBackGround);
            }
            mPositive.setVisibility(isPositiveVisible ? View.VISIBLE : View.GONE);
        }

        if (mNegative != null) {
            if (!TextUtils.isEmpty(mNegativeText)) {
                mNegative.setText(mNegativeText);
            }
            if (mNegativeSize != 0) {
                mNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNegativeSize);
            }
            if (mNegativeColor != 0) {
                mNegative.setTextColor(mNegativeColor);
            }
            if (mNegativeBackGround != null) {
                mNegative.setBackground(mNegativeBackGround);
            }

            mNegative.setVisibility(isNegativeVisible ? View.VISIBLE : View.GONE);
        }

        // A null icon leaves the layout's close image in place.
        if (close != null) {
            if (mCloseIcon != null) {
                close.setImageDrawable(mCloseIcon);
            }
        }

        // These lines act on mDialogView rather than dialogView, so they rely on create() having
        // assigned it. For example, setDialogWidth(600) sets the width to 600 px and requests a
        // new layout pass.
        if (dialogHeight != NO_SIZE) {
            mDialogView.getLayoutParams().height = dialogHeight;
            mDialogView.requestLayout();
        }
        if (dialogWidth != NO_SIZE) {
            mDialogView.getLayoutParams().width = dialogWidth;
            mDialogView.requestLayout();
        }
    }

    /**
     * Attaches the one shared listener to each of the three click targets that is present. Views
     * without these ids get no listener.
     */
    public void setViewListener(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 426, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        TextView mPositive = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_button_positive);
        TextView mNegative = (TextView) dialogView.findViewById(R.id.zb_ui_dialog_button_negative);
        ImageView close = (ImageView) dialogView.findViewById(R.id.zb_ui_dialog_image_close);
        if (mPositive != null) {
            mPositive.setOnClickListener(onClickListener);
        }
        if (mNegative != null) {
            mNegative.setOnClickListener(onClickListener);
        }
        if (close != null) {
            close.setOnClickListener(onClickListener);
        }
    }

    /**
     * A single instance serves all three targets and tells them apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 427, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Returning here also skips the auto-dismiss step below.
            if (onBaseDialogClickListener == null) {
                return;
            }
            // A view with any other id gets no callback but still falls through to the dismiss
            // step.
            if (v.getId() == R.id.zb_ui_dialog_button_positive) {
                onBaseDialogClickListener.onClickPositive(mDialog, v);
            } else if (v.getId() == R.id.zb_ui_dialog_button_negative) {
                onBaseDialogClickListener.onClickNegative(mDialog, v);
            } else if (v.getId() == R.id.zb_ui_dialog_image_close) {
                onBaseDialogClickListener.onClickClose(mDialog, v);
            }

            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // showing.
            if (isAutoDismiss && mDialog != null) {
                mDialog.dismiss();
            }
        }
    };
}
