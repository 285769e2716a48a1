package com.valrilio.az.ui.contollers.wallet;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text of the wallet pages: amounts read from the server's strings, shown with two decimals
 * (or as short as they go), a bill's description, and prompts whose given parts stand out in a
 * colour.
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    /** The amount in the text, 0 when there is none. */
    public static float parseAmount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** Two decimals, e.g. "0.1" gives "0.10"; text that is no number comes back as it is. */
    public static String format(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }

    public static String formatAmount(float amount) {
        return format(String.valueOf(amount));
    }

    /** At most two decimals without trailing zeros, e.g. "0.10" gives "0.1" and "2.0" gives "2". */
    public static String formatNumber(String amount) {
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }

    /** A bill's description: the other party (when there is one) and the remark. */
    public static String describe(Context context, String userName, String remark) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(userName)) {
            text.append(userName);
        }
        if (!TextUtils.isEmpty(remark)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(remark);
        }
        return text.toString();
    }

    /** The message with every occurrence of each part in highlights drawn in the colour. */
    public static CharSequence format(Context context, String message, String[] highlights, int color) {
        if (message == null) {
            return "";
        }
        SpannableString text = new SpannableString(message);
        if (highlights != null) {
            for (String part : highlights) {
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                int start = message.indexOf(part);
                while (start >= 0) {
                    text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = message.indexOf(part, start + part.length());
                }
            }
        }
        return text;
    }
}
