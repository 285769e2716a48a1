package com.valrilio.az.ui.views.recycler;

import android.content.Context;

/**
 * The list divider: a line of itemSize pixels in a colour between the items (see the library's
 * DividerItemDecoration, which it is).
 */
public class DividerItemDecoration extends com.nordemex.dialog.bottompopupview.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context);
    }

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
