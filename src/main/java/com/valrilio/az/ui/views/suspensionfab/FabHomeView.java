/*
 * A FabItemView that keeps all of its parent's view lookup and setters but inflates a different
 * layout. Each constructor chains down to the three-argument one, which runs the parent's
 * initViews with this layout.
 */
package com.valrilio.az.ui.views.suspensionfab;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.R;

public class FabHomeView extends FabItemView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.valrilio.az.ui.views.suspensionfab.FabItemView
    public int getLayoutId() {
        return R.layout.fab_home_layout;
    }

    public FabHomeView(Context context) {
        this(context, null);
    }

    public FabHomeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FabHomeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
