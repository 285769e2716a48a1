/*
 * Routes every message form to one of three displays: makeToast for system toasts, showInView for
 * a dark bubble centred over a view, and showFloatTip for a coloured text that rises and fades
 * above an anchor; showAgreementTip is a further bubble that the caller dismisses. Toasts and the
 * two timed popups go through runOnMain, so calls from worker threads are posted to the app's main
 * handler, while calls on the main thread run at once. The static current field is the only shared
 * state: makeToast cancels it before showing the next toast. Each of the three popup forms is
 * built by bubble, a non-touchable PopupWindow around a padded TextView.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilio.az.base.core.App;

/**
 * Short messages for the user: toasts (one at a time, a new one replaces the shown one, callable
 * from any thread), messages shown over a given view, and floating "+1" tips.
 * The many method names are the names the screens use; they all end in the same few forms.
 */
public class ToastUtils {

    /**
     * Time in ms that a showInView bubble stays up before the delayed dismiss removes it.
     */
    private static final long IN_VIEW_DURATION = 2000;
    /**
     * The last toast made here. It is only read and replaced inside runOnMain tasks, so always on
     * the main thread, and cancelling it lets a new message replace one still on screen instead of
     * queueing behind it.
     */
    private static Toast current;

    public static void show(Context context, CharSequence msg) {
        makeToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The string is resolved on the calling thread; an unknown id yields null, and makeToast then
     * shows nothing.
     */
    public static void show(Context context, int resId) {
        makeToast(context, text(context, resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showText(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showTip(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showInfo(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showHint(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWarningToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showShortToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void f(Context context, CharSequence msg) {
        show(context, msg);
    }

    /**
     * Same path as show but with LENGTH_LONG; the long toast still replaces any current one and is
     * itself replaced by the next.
     */
    public static void showLong(Context context, CharSequence msg) {
        makeToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResText(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Shows the message centred over the given view (e.g. inside a dialog, where a toast would
     * sit behind it) for two seconds; falls back to a toast when the view is not on screen.
     */
    public static void showInView(final View view, final CharSequence msg) {
        // Null or empty text shows nothing at all, neither a bubble nor a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A popup needs an attached window, which a view without a window token lacks; the
        // fallback toast uses the app context when the view itself is null.
        if (view == null || view.getWindowToken() == null) {
            show(view == null ? App.getContext() : view.getContext(), msg);
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // White text on 0xcc000000, a black at about 80% opacity, with the rounded corners
                // bubble gives it.
                final PopupWindow popup = bubble(view.getContext(), msg, Color.WHITE, 0xcc000000);
                try {
                    // The view's window may have gone by the time this posted task runs, so a
                    // failure falls back to a toast and also skips the delayed dismiss.
                    popup.showAtLocation(view, Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    show(view.getContext(), msg);
                    return;
                }
                // Posted on the view itself, so the dismiss runs on the main thread; because
                // dismiss checks isShowing, a popup that is already closed is harmless.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(popup);
                    }
                }, IN_VIEW_DURATION);
            }
        });
    }

    public static void showOnView(View view, CharSequence msg) {
        showInView(view, msg);
    }

    /**
     * A small text (e.g. "+1") that rises from the view and fades out.
     */
    public static void showFloatTip(final View anchor, final CharSequence text, final int color) {
        // Unlike showInView there is no toast fallback: a null or detached anchor, or empty text,
        // simply shows nothing.
        if (anchor == null || TextUtils.isEmpty(text) || anchor.getWindowToken() == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                final PopupWindow popup = bubble(anchor.getContext(), text, color, Color.TRANSPARENT);
                final View content = popup.getContentView();
                // Measured before showing so that the offsets below can use the tip's own size;
                // UNSPECIFIED gives its natural wrap-content size.
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Centres the tip horizontally on the anchor: a 100 px anchor and a 40 px tip give
                // xOff 30.
                int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
                // showAsDropDown places the popup under the anchor's bottom edge; subtracting the
                // anchor height plus the tip height puts the tip's bottom on the anchor's top. For
                // a 60 px anchor and a 30 px tip, yOff is -90.
                int yOff = -anchor.getHeight() - content.getMeasuredHeight();
                try {
                    popup.showAsDropDown(anchor, xOff, yOff);
                } catch (Exception e) {
                    return;
                }
                // The tip rises by its own height while fading to transparent over 800 ms, and the
                // end action removes the popup once that is done.
                content.animate().translationYBy(-content.getMeasuredHeight()).alpha(0f).setDuration(800)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                dismiss(popup);
                            }
                        }).start();
            }
        });
    }

    public static void showFloatText(View anchor, CharSequence text) {
        // An opaque orange tip; showFloatingText below uses the same colour.
        showFloatTip(anchor, text, 0xffff5a00);
    }

    public static void showFloatingText(View anchor, CharSequence text) {
        showFloatTip(anchor, text, 0xffff5a00);
    }

    /**
     * Reminds the user to tick the agreement box: a bubble above the box. The caller keeps the
     * window to dismiss it when the box is ticked.
     */
    public static PopupWindow showAgreementTip(View anchor) {
        // Unlike the other popups this does not go through runOnMain, so the caller has to be on
        // the main thread. Null comes back whenever nothing could be shown, and callers must check
        // for it.
        if (anchor == null || anchor.getWindowToken() == null) {
            return null;
        }
        PopupWindow popup = bubble(anchor.getContext(), "请先阅读并勾选同意协议", Color.WHITE, 0xcc000000);
        popup.setOutsideTouchable(true);
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        try {
            // Same vertical offset as the float tip, so the bubble's bottom sits on the anchor's
            // top; an x offset of 0 lines its left edge up with the anchor's left.
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        } catch (Exception e) {
            return null;
        }
        return popup;
    }

    public static PopupWindow showPopup(View anchor) {
        return showAgreementTip(anchor);
    }

    /**
     * Builds the one popup form used here: a 14 sp TextView padded 10 dp at the sides and 5 dp at
     * top and bottom. At density 3 pad is 30 px, which gives 30 px and 15 px padding and a 15 px
     * corner radius.
     */
    private static PopupWindow bubble(Context context, CharSequence msg, int textColor, int bgColor) {
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        // A transparent colour means no background drawable at all, which is what the floating tip
        // asks for.
        if (bgColor != Color.TRANSPARENT) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(bgColor);
            bg.setCornerRadius(pad / 2f);
            tv.setBackground(bg);
        }
        PopupWindow popup = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not touchable, so touches go to the window below and a bubble never blocks taps on the
        // screen.
        popup.setTouchable(false);
        return popup;
    }

    private static void dismiss(PopupWindow popup) {
        // Any exception is swallowed, so a late delayed dismiss or animation end action never
        // crashes the app.
        try {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    private static CharSequence text(Context context, int resId) {
        // A null context falls back to the app context; a bad resource id makes getText throw,
        // which becomes null and therefore no toast.
        Context c = context != null ? context : App.getContext();
        try {
            return c.getText(resId);
        } catch (Exception e) {
            return null;
        }
    }

    private static void makeToast(Context context, final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used instead of the caller's, so the toast holds no reference
        // to an activity.
        final Context app = context != null ? context.getApplicationContext() : App.getContext();
        // With no context at all, nothing is shown.
        if (app == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Cancel, then replace: at most one toast from this class is pending at any time.
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(app, msg, duration);
                current.show();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        // Comparing loopers tells whether the caller is already on the main thread; if so the work
        // runs synchronously, which keeps calls from the main thread in their order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            App.getMainHandler().post(r);
        }
    }

    /** A message shown over the view (see showInView). */
    public static void show(View view, CharSequence msg) {
        // Taking a View rather than a Context picks the bubble, not a toast.
        showInView(view, msg);
    }

    public static void showToast(View view, CharSequence msg) {
        showInView(view, msg);
    }
}
