/*
 * Common base for guess-live beans that leaves verify abstract and offers a bounds-checked array
 * read for positional parsers.
 */
package com.valrilio.az.entries.detail.guesslive;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseGuessLiveBean implements IGuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null instead of throwing when the array is null or the index is at or past its end;
     * a negative index still throws.
     */
    public static String getDataFromArrays(String[] data, int index) {
        if (data == null) {
            return null;
        }
        if (index < data.length) {
            return data[index];
        }
        return null;
    }

    @Override
    public abstract boolean verify();
}
