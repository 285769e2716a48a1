/*
 * A list cell for a betting-assistant entry that shows nothing: init2 sets it to GONE so it takes
 * no layout space, and setUp leaves the view untouched whatever entry it gets.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.ui.callback.BaseViewCell;

public class GuessBettingFooterView extends BaseViewCell<GuessBettingAssistantEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessBettingFooterView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
    }

    @Override
    public void setUp(GuessBettingAssistantEntry entry) {

    }

}
