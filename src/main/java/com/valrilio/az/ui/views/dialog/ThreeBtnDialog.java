/*
 * Shows a dialog with a title, a content text and three buttons (cancel, confirm and a third one),
 * configured through ThreeBtnDialogBuilder. The builder fills one DialogFactory.Params: the width
 * goes in titleTextSize, the height in messageTextSize, the title in message, the content in title
 * and the third button's text in hint. build() passes that same object to the private constructor.
 * Nothing is read from it until onCreate, which inflates the layout, finds the views and then
 * applies the params to the window and the views. Cancel calls onPositive, confirm calls
 * onNegative and the third button calls onNeutral, both in applyParams and in setClickListener.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 三按钮(取消+确定+更多按钮)弹窗.
 */
public class ThreeBtnDialog extends BaseDialog {
    /**
     * Robust hot-patch hook: when a patch is loaded for a method, PatchProxy reports the call as
     * supported and the method returns before its body runs, or build() returns the patch's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the builder's own Params object, not a copy, so builder calls made after build() but
     * before the first show still take effect.
     */
    private DialogFactory.Params params;
    /**
     * These stay null until onCreate has run, which for an Android Dialog happens on its first
     * show(); setClickListener throws and applyParams skips any view that is still null.
     */
    private TextView titleView, /*确定 更多 按钮*/
            confirmMoreView, contentView,cancelView,confirmView;

    /**
     * Set by setClickListener and read at click time, so with a null listener a tap only
     * dismisses.
     */
    protected DialogCallbacks.TriButtonCallback clickListener;

    @Override
    public void onCreate(Bundle savedInstance) {
        if (PatchProxy.proxy(new Object[]{savedInstance}, this, changeQuickRedirect, false, 30982, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_three_btn);
        // The views must be found before applyParams runs, because it fills only the ones that are
        // non-null.
        titleView = (TextView) findView(R.id.dg_title);
        confirmMoreView = (TextView) findView(R.id.dg_confirm_more);
        contentView = (TextView) findView(R.id.dg_content);
        cancelView = (TextView) findView(R.id.dg_cancel);
        confirmView = (TextView) findView(R.id.dg_confirm);

        //刷新弹框参数
        applyParams(params);
    }

    /**
     * Only delegates; setTexts calls super.show() directly, so code added here would not run for
     * it.
     */
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30984, new Class[0], void.class).isSupported) {
            return;
        }
        super.show();
    }

    /**
     * Private, so dialogs are made only through ThreeBtnDialogBuilder.build(), which passes the
     * context stored in Params.
     */
    private ThreeBtnDialog(Context context, DialogFactory.Params params) {
        super(context);
        this.params = params;
    }



    public void setTexts(String contentStr, String cancel, String confirm) {
        if (PatchProxy.proxy(new Object[]{contentStr,cancel,confirm}, this, changeQuickRedirect, false, 30985, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Shows the dialog first so that onCreate has created the views; the three texts then
        // replace the ones applyParams set, which is why this also works on a dialog that was
        // never shown.
        super.show();
        contentView.setText(contentStr);
        cancelView.setText(cancel);
        confirmView.setText(confirm);
    }

    public void setClickListener(DialogCallbacks.TriButtonCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30986, new Class[]{DialogCallbacks.TriButtonCallback.class}, void.class).isSupported) {
            return;
        }
        this.clickListener = listener;
        // The views exist only after onCreate, so this must be called after the first show() or it
        // throws; the listeners set here replace any that applyParams attached.
        if (cancelView == null || confirmView == null) {
            throw new NullPointerException("A NullPointerException happen when you call TwoBtnDialog.updateDialogBtnClickListener,you must initialize mTvCancel and mTvConfirm");
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30990, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // In all three buttons dismiss() comes before the callback, so each callback runs
                // with this dialog already dismissed.
                dismiss();
                if (clickListener != null) {
                    clickListener.onPositive();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30991, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                dismiss();
                if (clickListener != null) {
                    clickListener.onNegative();
                }
            }
        });
        confirmMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30992, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                dismiss();
                if (clickListener != null) {
                    clickListener.onNeutral();
                }
            }
        });
    }

    /**
     * Set the an dialog params to an dialog.
     */
    private final void applyParams(DialogFactory.Params params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 30983, new Class[]{DialogFactory.Params.class}, void.class).isSupported) {
            return;
        }
        getWindow().setGravity(params.titleGravity);
        // For example, a screenWidth of 1080 gives 864 px, which is used when no width was set
        // (titleTextSize 0).
        int dialogWidth = (int) ((screenWidth * 4.0f) / 5.0f);
        int w = (params.titleTextSize == 0) ? dialogWidth : params.titleTextSize;
        // A height of 0 means WRAP_CONTENT; any other value in messageTextSize is used as pixels,
        // as setLayout expects.
        int h = (params.messageTextSize == 0) ? WindowManager.LayoutParams.WRAP_CONTENT
                : params.messageTextSize;
        getWindow().setLayout(w, h);
        // The background follows the night mode setting as stored when onCreate runs; later
        // changes to the setting are not picked up.
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg_night);
        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg_light);
        }
        // A value of 0 keeps the window's default animations; any other value is used as a style
        // resource.
        if (params.iconRes != 0)
            getWindow().setWindowAnimations(params.iconRes);
        // Goes to setCancelable, which governs the back key; it is not passed to
        // setCanceledOnTouchOutside.
        setCancelable(params.cancelOnTouchOutside);

        if (titleView != null) {
            // The final visibility is decided two lines down by whether message is empty; the text
            // size comes from contentGravity and is in sp, as with any TextView.setTextSize(float)
            // call.
            titleView.setVisibility(params.iconGravity);
            titleView.setText(params.message);
            titleView.setVisibility(TextUtils.isEmpty(params.message) ? View.GONE : View.VISIBLE);
            titleView.setTextSize(params.contentGravity);
        }

        if (contentView != null) {
            // The content text comes from params.title and its size from contentTextSize; a null
            // or empty title hides this view.
            contentView.setText(params.title);
            contentView.setTextSize(params.contentTextSize);
            contentView.setVisibility(TextUtils.isEmpty(params.title) ? View.GONE : View.VISIBLE);
        }
        if (cancelView != null) {
            cancelView.setText(params.cancelText);
            cancelView.setTextSize(params.buttonTextSize);
            // Without a tripleCallback no listener is attached here, so a tap does nothing unless
            // setClickListener is called later.
            if (params.tripleCallback != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30987, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        dismiss();
                        params.tripleCallback.onPositive();
                    }
                });
            }
        }
        if (confirmView != null) {
            // dimAmount must be View.VISIBLE, View.INVISIBLE or View.GONE; a confirm button that
            // is not visible also gets no listener, as the check below shows.
            confirmView.setVisibility(params.dimAmount);
            confirmView.setText(params.confirmText);
            confirmView.setTextSize(params.buttonHeight);
            if (params.tripleCallback != null  && confirmView.getVisibility()==View.VISIBLE) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30988, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        dismiss();
                        params.tripleCallback.onNegative();
                    }
                });
            }
        }
        if (confirmMoreView != null) {
            confirmMoreView.setText(params.hint);
            confirmMoreView.setTextSize(params.padding);
            if (params.tripleCallback != null) {
                confirmMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30989, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        dismiss();
                        params.tripleCallback.onNeutral();
                    }
                });
            }
        }
    }


    /***
     * 三按钮弹窗的构造器
     */
    public static class ThreeBtnDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled by the setters and handed to each dialog that build() makes without being copied,
         * so two builds share one Params.
         */
        private final DialogFactory.Params params;

        public ThreeBtnDialogBuilder(final Context context) {
            params = new DialogFactory.Params(context);
        }

        public ThreeBtnDialogBuilder setCancelable3(final boolean cancelable) {
            params.cancelOnTouchOutside = cancelable;
            return this;
        }

        public ThreeBtnDialogBuilder setClickListener(DialogCallbacks.TriButtonCallback tripleCallback) {
            params.tripleCallback = tripleCallback;
            return this;
        }


        public ThreeBtnDialog build() {
            // A loaded patch may supply the dialog instead; otherwise a new dialog is created with
            // this builder's Params.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30993, new Class[0], ThreeBtnDialog.class);
            if (result.isSupported) {
                return (ThreeBtnDialog) result.result;
            }
            return new ThreeBtnDialog(params.context, params);
        }

        public ThreeBtnDialogBuilder setMarginTop(int marginRes) {
            params.backgroundRes = marginRes;
            return this;
        }

        public ThreeBtnDialogBuilder setTitleVisibility(int iconGravity) {
            params.iconGravity = iconGravity;
            return this;
        }

        /**
         * The height in pixels, or 0 for WRAP_CONTENT; stored in messageTextSize.
         */
        public ThreeBtnDialogBuilder setHeight(int messageTextSize) {
            params.messageTextSize = messageTextSize;
            return this;
        }

        /**
         * The cancel button's text size in sp, stored in buttonTextSize.
         */
        public ThreeBtnDialogBuilder setCancelTextSize(int buttonTextSize) {
            params.buttonTextSize = buttonTextSize;
            return this;
        }

        /**
         * Takes View.VISIBLE, View.INVISIBLE or View.GONE; stored in dimAmount.
         */
        public ThreeBtnDialogBuilder setConfirmVisibility(int dimAmount) {
            params.dimAmount = dimAmount;
            return this;
        }

        /**
         * The third button's text size in sp, stored in padding.
         */
        public ThreeBtnDialogBuilder setConfirmMoreTextSize(int padding) {
            params.padding = padding;
            return this;
        }

        /**
         * The title text, stored in message; a null or empty value hides the title view.
         */
        public ThreeBtnDialogBuilder setTitle(String message) {
            params.message = message;
            return this;
        }

        public ThreeBtnDialogBuilder setContentTextSize(int contentTextSize) {
            params.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * The confirm button's text size in sp, stored in buttonHeight.
         */
        public ThreeBtnDialogBuilder setConfirmTextSize(int buttonHeight) {
            params.buttonHeight = buttonHeight;
            return this;
        }


        /**
         * The content text, stored in title; a null or empty value hides the content view.
         */
        public ThreeBtnDialogBuilder setContent(String title) {
            params.title = title;
            return this;
        }

        public ThreeBtnDialogBuilder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        /**
         * The text of the third button, the one whose tap calls onNeutral.
         */
        public ThreeBtnDialogBuilder setConfirmMoreText(String hint) {
            params.hint = hint;
            return this;
        }


        /**
         * Pixels; 0 means four fifths of the screen width. setWidthRes writes the same field, after
         * resolving its dimension resource to pixels.
         */
        public ThreeBtnDialogBuilder setWidth(int titleTextSize) {
            params.titleTextSize = titleTextSize;
            return this;
        }


        public ThreeBtnDialogBuilder setConfirmText(String confirmText) {
            params.confirmText = confirmText;
            return this;
        }

        /**
         * A style resource for the window animations; 0 keeps the default ones.
         */
        public ThreeBtnDialogBuilder setWindowAnimations2(int iconRes) {
            params.iconRes = iconRes;
            return this;
        }

        /**
         * The title text size in sp, stored in contentGravity.
         */
        public ThreeBtnDialogBuilder setTitleTextSize(int contentGravity) {
            params.contentGravity = contentGravity;
            return this;
        }

        /**
         * The gravity for the whole dialog window, stored in titleGravity.
         */
        public ThreeBtnDialogBuilder setGravity2(int gravity) {
            params.titleGravity = gravity;
            return this;
        }

        /**
         * Whichever of setWidth and setWidthRes is called last decides the width.
         */
        public ThreeBtnDialogBuilder setWidthRes(int titleTextSize) {
            params.titleTextSize = params.context.getResources().getDimensionPixelSize(titleTextSize);
            return this;
        }
    }
}
