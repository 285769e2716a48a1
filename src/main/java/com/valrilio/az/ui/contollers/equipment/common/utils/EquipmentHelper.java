package com.valrilio.az.ui.contollers.equipment.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

/**
 * Helpers of the equipment (gear shop) pages. The shop itself is not part of this app: opening it
 * tells the user the page can't be opened in this version, and a payment notice from a shop page
 * is only recorded.
 */
public class EquipmentHelper {
    private static long lastPaymentNotice;

    private EquipmentHelper() {
    }

    /**
     * Reads a picture ratio such as "16:9" (also "16*9", "16x9" or "16/9") into {width, height};
     * anything unreadable or not positive gives {defWidth, defHeight}.
     */
    public static Integer[] parseRatio(String ratio, int defWidth, int defHeight) {
        if (!TextUtils.isEmpty(ratio)) {
            String[] parts = ratio.trim().split("[:*xX/]");
            if (parts.length == 2) {
                try {
                    int width = Integer.parseInt(parts[0].trim());
                    int height = Integer.parseInt(parts[1].trim());
                    if (width > 0 && height > 0) {
                        return new Integer[]{width, height};
                    }
                } catch (NumberFormatException ignored) {
                    // falls back to the default ratio
                }
            }
        }
        return new Integer[]{defWidth, defHeight};
    }

    /**
     * Opens the equipment shop: not available in this version, so the user is told so.
     */
    public static void open() {
        Toast.makeText(App.getContext(), R.string.not_support_page_jump, Toast.LENGTH_SHORT).show();
    }

    /**
     * A shop page reported a payment (web page's clientPayment).
     */
    public static void notifyPayment() {
        lastPaymentNotice = System.currentTimeMillis();
    }

    public static long getLastPaymentNotice() {
        return lastPaymentNotice;
    }
}
