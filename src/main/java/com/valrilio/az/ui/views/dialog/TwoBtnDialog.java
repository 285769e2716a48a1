/*
 * Shows a dialog with an optional title, a content text and two buttons, configured through a
 * Params object that the nested Builder fills and passes over by reference. build() only
 * constructs the dialog. The views are looked up and Params is applied in onCreate, which runs
 * when the dialog is first created, so Builder changes made before then still take effect. Clicks
 * reach a DualButtonCallback either from Params, wired in applyParams, or from setClickListener,
 * which replaces those listeners and needs onCreate to have run. In every method that calls
 * PatchProxy, a result marked supported makes the method return before any of its own body runs.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.dialog.DialogController.Params;
import com.valrilio.az.ui.views.dialog.DialogCallbacks.DualButtonCallback;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.ScreenUtils2;

public class TwoBtnDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * content
     */
    private TextView contentView;

    /**
     * Looked up by the id line; applyParams raises its top margin when no title is shown.
     */
    private View lineView;

    /**
     * 取消
     */
    private TextView cancelView;

    /**
     * 确定
     */
    private TextView confirmView;

    /**
     * listener
     */
    protected DualButtonCallback listener;

    /**
     * params
     */
    private Params params;

    /**
     * Private, so instances come only from Builder.build(). params may be null: onCreate then uses
     * the default layout and applyParams applies nothing.
     */
    private TwoBtnDialog(Context context, Params params) {
        super(context);
        this.params = params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30994, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing Params or a layoutRes of 0 selects the default two-button layout; any other
        // value replaces it entirely.
        if (params == null || params.layoutRes == 0) {
            setContentView(R.layout.dialog_two_btn);
        } else {
            setContentView(params.layoutRes);
        }
        // The lookups must follow setContentView, because the views exist only once the layout is
        // inflated. applyParams null-checks each view it touches, so a layout that lacks one of
        // them is tolerated there.
        titleView = (TextView) findView(R.id.dg_title);
        contentView = (TextView) findView(R.id.dg_content);
        lineView = findViewById(R.id.line);
        cancelView = (TextView) findView(R.id.dg_cancel);
        confirmView = (TextView) findView(R.id.dg_confirm);
        // Must come after the lookups, because applyParams writes straight into these views.
        applyParams(params);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    /**
     * show dialog with initial params
     * @param content dialog content
     * @param popLeft pop left button text
     * @param popRight pop right button text
     */
    public void showWithTexts(String content, String popLeft, String popRight) {
        // Calls super.show() first, so onCreate has run and the views exist, then overwrites the
        // content and both button texts that came from Params. The content always goes through
        // setText, even when the view is an HtmlView. Its visibility is not recomputed, so content
        // hidden in applyParams for being empty stays hidden.
        if (PatchProxy.proxy(new Object[]{content, popLeft, popRight}, this, changeQuickRedirect, false, 30997, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.show();
        contentView.setText(content);
        cancelView.setText(popLeft);
        confirmView.setText(popRight);
    }

    /**
     * update popButton click
     * @param listener popButton Listener
     */
    public void setClickListener(DualButtonCallback listener) {
        // The listener is stored before the check. The button views are assigned only in onCreate,
        // so calling this earlier throws NullPointerException with the field already set. The
        // listeners set here replace any that applyParams installed from Params.callback.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30998, new Class[]{DualButtonCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        if (cancelView == null || confirmView == null) {
            throw new NullPointerException("A NullPointerException happen when you call TwoBtnDialog.updateDialogBtnClickListener,you must initialize mTvCancel and mTvConfirm");
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31001, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
                // The field is read at click time, not captured. A listener stored later is the
                // one called, and a null field makes the click only dismiss.
                DualButtonCallback callback = TwoBtnDialog.this.listener;
                if (callback != null) {
                    callback.onLeft();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31002, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the confirm listener built from Params, this one always dismisses, so
                // dismissOnConfirm has no effect once setClickListener is used.
                dismiss();
                DualButtonCallback callback = TwoBtnDialog.this.listener;
                if (callback != null) {
                    callback.onRight();
                }
            }
        });
    }

    /**
     * set DialogParams
     *
     * @param params params
     */
    private void applyParams(final Params params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 30995, new Class[]{Params.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no Params, the views keep whatever the layout XML gave them.
        if (params == null) {
            return;
        }
        Window window = getWindow();
        // Gravity is applied as given, with no check for 0, unlike most other Params fields.
        window.setGravity(params.gravity);
        // The window size is set only for a custom layout; the default layout keeps the window's
        // own size. Width defaults to four fifths of screenWidth, e.g. 1080 gives (int)(4.0f *
        // 1080 / 5) = 864. Height defaults to WRAP_CONTENT. A nonzero params.width or
        // params.height overrides each one.
        if (params.layoutRes != 0) {
            int width = (int) (4.0f * screenWidth / 5);

            int width2 = params.width != 0 ? params.width : width;
            int height = params.height != 0 ? params.height : WindowManager.LayoutParams.WRAP_CONTENT;

            getWindow().setLayout(width2, height);
        }
        // A fully transparent window background, so only what the layout itself draws is visible
        // around the content.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 0 means no animation was given, and the window keeps its current animations.
        if (params.windowAnimations != 0)
            window.setWindowAnimations(params.windowAnimations);

        setCancelable(params.cancelable);

        // title
        if (titleView != null) {
            // The visibility is set again after the text: an empty title is always hidden,
            // otherwise the requested visibility is kept.
            titleView.setVisibility(params.titleVisibility);
            titleView.setText(params.title);
            titleView.setVisibility(TextUtils.isEmpty(params.title) ? View.GONE : params.titleVisibility);
            titleView.setTextSize(params.titleTextSize);
        }

        // content
        if (contentView != null) {
            // An HtmlView renders the content as HTML; any other TextView shows it as plain text.
            if (contentView instanceof HtmlView) {
                ((HtmlView)contentView).setHtml(params.content);
            } else {
                contentView.setText(params.content);
            }

            // Null or empty content hides the view, whatever the layout declares.
            contentView.setVisibility(TextUtils.isEmpty(params.content) ? View.GONE : View.VISIBLE);
            contentView.setTextSize(params.contentTextSize);
            // 0 counts as unset for both color and gravity. A content color whose int value is 0
            // therefore cannot be requested through Params.
            if (params.contentColor != 0) {
                contentView.setTextColor(params.contentColor);
            }
            if (params.contentGravity != 0) {
                contentView.setGravity(params.contentGravity);
            }
            // Bold can only be added. false leaves the typeface the layout gave.
            if (params.contentBold) {
                contentView.setTypeface(contentView.getTypeface(), Typeface.BOLD);
            }
        }
        // The cast below is valid only for a LinearLayout parent, hence the check. When the title
        // is absent or hidden, the line view gets a 32dp top margin, converted to pixels for this
        // context.
        if (lineView != null && lineView.getParent() instanceof LinearLayout) {
            if (titleView == null || titleView.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams)lineView.getLayoutParams();
                lineParams.topMargin = ScreenUtils2.dpToPx(getContext(), 32);
            }
        }

        // Text and size always come from Params; the color only when it is nonzero. A click
        // listener is installed only when Params.callback is set. Otherwise the button keeps
        // whatever listener it had, until setClickListener is called.
        if (cancelView != null) {
            cancelView.setText(params.cancelText);
            cancelView.setTextSize(params.cancelTextSize);
            if (params.cancelTextColor != 0) {
                cancelView.setTextColor(params.cancelTextColor);
            }
            if (params.callback != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30999, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Dismisses before onLeft, so the callback runs with the dialog already
                        // dismissed.
                        dismiss();
                        params.callback.onLeft();
                    }
                });
            }
        }
        if (confirmView != null) {
            confirmView.setText(params.confirmText);
            confirmView.setTextSize(params.confirmTextSize);
            if (params.confirmTextColor != 0) {
                confirmView.setTextColor(params.confirmTextColor);
            }
            if (params.callback != null) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31000, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // This is the only button that can leave the dialog open. With
                        // dismissOnConfirm false, onRight runs and the dialog stays shown.
                        if (params.dismissOnConfirm) {
                            dismiss();
                        }
                        params.callback.onRight();
                    }
                });
            }
        }
        // Only turns touch-outside cancelling on; false leaves the dialog's current setting
        // untouched.
        if (params.canceledOnTouchOutside)
            setCanceledOnTouchOutside(true);
    }

    /**
     * Builder
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once per Builder and handed to the dialog itself, not copied. Building twice
         * from one Builder yields dialogs that share a single Params.
         */
        private final Params params;

        public Builder(Context context) {
            // Params keeps the context, which build() later passes to the dialog constructor.
            this.params = new Params(context);
        }

        /**
         * A nonzero value swaps the layout and also turns on the window sizing in applyParams.
         */
        public Builder setLayoutRes(int layoutRes) {
            this.params.layoutRes = layoutRes;
            return this;
        }

        /**
         * set height
         * @param height height
         * @return builder
         */
        public Builder setHeight(int height) {
            // 0 means WRAP_CONTENT. Used only together with a nonzero layoutRes.
            this.params.height = height;
            return this;
        }

        /**
         * set width
         * @param width width
         * @return builder
         */
        public Builder setWidth(int width) {
            // 0 means four fifths of screenWidth. Used only together with a nonzero layoutRes.
            this.params.width = width;
            return this;
        }

        /**
         * set gravity3
         * @param gravity gravity
         * @return builder
         */
        public Builder setGravity3(int gravity) {
            // Applied to the window even when 0.
            this.params.gravity = gravity;
            return this;
        }

        /**
         * set window Animation
         * @param windowAnimations window Animation
         * @return builder
         */
        public Builder setWindowAnimations3(int windowAnimations) {
            // 0 keeps the window's current animations.
            this.params.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * set content
         * @param content content
         * @return builder
         */
        public Builder setContent(String content) {
            // Null or empty hides the content view.
            this.params.content = content;
            return this;
        }

        /**
         * set contentTextSize
         * @param textSize contentTextSize
         * @return builder
         */
        public Builder setContentTextSize(int textSize) {
            this.params.contentTextSize = textSize;
            return this;
        }

        /**
         * set content gravity
         * @param gravity gravity
         * @return builder
         */
        public Builder setContentGravity(int gravity) {
            // 0 keeps the gravity from the layout.
            this.params.contentGravity = gravity;
            return this;
        }

        /**
         * set content is bold
         * @param contentBold is bold
         * @return builder
         */
        public Builder setContentBold(boolean contentBold) {
            this.params.contentBold = contentBold;
            return this;
        }

        /**
         * set content text color
         * @param contentColor contentColor
         * @return builder
         */
        public Builder setContentColor(int contentColor) {
            // 0 keeps the color from the layout.
            this.params.contentColor = contentColor;
            return this;
        }

        /**
         * set iconRes
         * @param iconRes iconRes
         * @return builder
         */
        public Builder setIcon(int iconRes) {
            this.params.iconRes = iconRes;
            return this;
        }

        /**
         * set title text
         * @param title title text
         * @return builder
         */
        public Builder setTitle(String title) {
            // Null or empty hides the title, whatever titleVisibility says.
            this.params.title = title;
            return this;
        }

        /**
         * set title text size
         * @param textSize title text size
         * @return builder
         */
        public Builder setTitleTextSize(int textSize) {
            this.params.titleTextSize = textSize;
            return this;
        }

        /**
         * set title visibility
         * @param visibility title visibility
         * @return builder
         */
        public Builder setTitleVisibility(int visibility) {
            // Takes a View visibility constant. It applies only when the title text is non-empty.
            this.params.titleVisibility = visibility;
            return this;
        }

        /**
         * set dialog can be canceled
         * @param cancelable cancelable
         * @return builder
         */
        public Builder setCancelable4(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        /**
         * set dialog can be Canceled OnTouchOutside
         * @param cancelable cancelable
         * @return builder
         */
        public Builder setCanceledOnTouchOutside2(boolean cancelable) {
            // Only true has an effect; false does not switch touch-outside cancelling off.
            this.params.canceledOnTouchOutside = cancelable;
            return this;
        }

        /**
         * set left button text
         * @param leftText left button text
         * @return builder
         */
        public Builder setCancelText(String leftText) {
            this.params.cancelText = leftText;
            return this;
        }

        /**
         * set right button text
         * @param rightText right button text
         * @return builder
         */
        public Builder setConfirmText(String rightText) {
            this.params.confirmText = rightText;
            return this;
        }

        /**
         * set left button text color
         * @param leftColor left button text color
         * @return builder
         */
        public Builder setCancelTextColor(int leftColor) {
            this.params.cancelTextColor = leftColor;
            return this;
        }

        /**
         * set right button text color
         * @param rightColor right button text color
         * @return builder
         */
        public Builder setConfirmTextColor(int rightColor) {
            this.params.confirmTextColor = rightColor;
            return this;
        }

        /**
         * set left button text size
         * @param textSize left button text size
         * @return builder
         */
        public Builder setCancelTextSize(int textSize) {
            this.params.cancelTextSize = textSize;
            return this;
        }

        /**
         * set right button text size
         * @param textSize right button text size
         * @return builder
         */
        public Builder setConfirmTextSize(int textSize) {
            this.params.confirmTextSize = textSize;
            return this;
        }

        /**
         * set dismiss when click confirm.
         * @param dismiss when click confirm
         * @return builder
         */
        public Builder setDismissOnConfirm(boolean dismiss) {
            // Affects only the confirm listener built from this callback. Listeners from the
            // dialog's setClickListener always dismiss.
            this.params.dismissOnConfirm = dismiss;
            return this;
        }
        /**
         * set button listener
         * @param callback callback
         * @return builder
         */
        public Builder setClickListener(DualButtonCallback callback) {
            // Null leaves the buttons without listeners from applyParams.
            this.params.callback = callback;
            return this;
        }

        /**
         * create a twoBtnDialog
         * @return TwoBtnDialog
         */
        /** Same as {@link #setClickListener}. */
        public Builder setCallback(DualButtonCallback callback) {
            return setClickListener(callback);
        }

        /** Same as {@link #setContent}. */
        public Builder setMessage(String message) {
            return setContent(message);
        }

        /** Same as {@link #setContentColor}. */
        public Builder setMessageColor(int color) {
            return setContentColor(color);
        }

        /** Same as {@link #setCancelText}: the left button is the cancel button. */
        public Builder setLeftText(String leftText) {
            return setCancelText(leftText);
        }

        public Builder setLeftTextColor(int leftColor) {
            return setCancelTextColor(leftColor);
        }

        /** Same as {@link #setConfirmText}: the right button is the confirm button. */
        public Builder setRightText(String rightText) {
            return setConfirmText(rightText);
        }

        public Builder setRightTextColor(int rightColor) {
            return setConfirmTextColor(rightColor);
        }

        public Builder setCancelable(boolean cancelable) {
            return setCancelable4(cancelable);
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            return setCanceledOnTouchOutside2(cancelable);
        }

        public Builder setGravity(int gravity) {
            return setGravity3(gravity);
        }

        public Builder setWindowAnimations(int windowAnimations) {
            return setWindowAnimations3(windowAnimations);
        }

        /** Builds the dialog and shows it. */
        public TwoBtnDialog show() {
            // Builds a new dialog on each call, so two calls show two dialogs over the same
            // Params.
            TwoBtnDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public TwoBtnDialog build() {
            // A supported PatchProxy result supplies the dialog in place of the constructor below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31003, new Class[0], TwoBtnDialog.class);
            if (result.isSupported) {
                return (TwoBtnDialog) result.result;
            }
            return new TwoBtnDialog(params.context, params);
        }
    }
}
