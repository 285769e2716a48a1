/*
 * Turns a rapid burst of taps into a prompt for a debug code, and stores the debug and ad-debug
 * flags. Each onClicked call raises a counter and moves a main-thread reset 600 ms into the
 * future, so only taps closer together than that add up. From the sixth such tap on, a
 * non-cancelable dialog, built once, is shown, and its text goes to the listener on confirm. The
 * static enable methods set the runtime flag on AppConstants and commit the matching stored
 * setting, which the static getters read back.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class DebugUnlockHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Taps needed within one run; with 6, the sixth tap and each later tap in the same run show
     * the dialog.
     */
    private static final int CLICK_THRESHOLD = 6;
    /**
     * Longest allowed gap between taps; a longer pause lets resetClickCount run, and counting
     * starts again from zero.
     */
    private static final long CLICK_WINDOW_MS = 600;

    /**
     * Bound to the main looper, so the reset runs on the UI thread, which also calls onClicked and
     * changes clickCount.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int clickCount = 0;
    /**
     * Created on the first threshold hit and shown again on later hits instead of being rebuilt.
     */
    private AlertDialog debugDialog;

    /**
     * Reads only the stored flag, which defaults to false when never written;
     * AppConstants.adDebugMode is not consulted here.
     */
    public static boolean isAdDebugMode() {
        return LocalStorageProvider.settingsStorage().get("setting_boolean_ad_debug_mode", false);
    }

    public static boolean isDebugMode() {
        return LocalStorageProvider.settingsStorage().get("setting_boolean_debug_mode", false);
    }

    public static void enableAdDebugMode() {
        AppConstants.adDebugMode = true;
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_ad_debug_mode", true);
    }

    /**
     * Sets the runtime flag and commits the stored one, so isDebugMode reads true from then on.
     */
    public static void enableDebugMode() {
        AppConstants.debugMode = true;
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_debug_mode", true);
    }

    /**
     * Example: taps at 0, 200, 400, 600, 800 and 1000 ms each cancel and re-post the reset, so the
     * sixth tap reaches the threshold and shows the dialog; a 700 ms pause anywhere lets the count
     * drop to zero first.
     */
    public void onClicked(Context context, DebugCodeListener listener) {
        clickCount++;
        if (clickCount >= CLICK_THRESHOLD) {
            final EditText et = new EditText(context);
            // 8 dp converted to pixels for left and right padding only; top and bottom keep the
            // EditText's own padding.
            int pad = ScreenUtils2.dpToPx(context, 8);
            et.setPadding(pad, et.getPaddingTop(), pad, et.getPaddingBottom());
            if (debugDialog == null) {
                debugDialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle("请输入调试码").setView(et)
                        .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onCodeEntered(et.getText().toString());
                                }
                            }
                        })
                        .create();
            }
            debugDialog.show();
        }
        // Removing before posting keeps a single pending reset and restarts the 600 ms window from
        // this tap.
        handler.removeCallbacks(resetClickCount);
        handler.postDelayed(resetClickCount, CLICK_WINDOW_MS);
    }

    /**
     * Stops the pending reset and leaves the current count as it is.
     */
    public void cancelPendingReset() {
        handler.removeCallbacks(resetClickCount);
    }

    Runnable resetClickCount = () -> clickCount = 0;

    /**
     * Gets the raw dialog text on confirm; it may be an empty string.
     */
    public interface DebugCodeListener {
        void onCodeEntered(String code);
    }
}
