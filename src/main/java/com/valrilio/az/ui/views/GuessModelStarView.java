/*
 * Draws the same row of five stars as its parent, but with different star drawables and a gap
 * between stars. It does this by overriding the three resource getters and by adding left padding
 * once the parent has built the row. initStarViews runs from the parent constructor, so the
 * padding is in place before the first redraw of the stars.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessModelStarView extends GuessStarView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessModelStarView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initStarViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initStarViews();
        for (int i = 0; i < this.starImages.size(); i++) {
            View view = this.starImages.get(i);
            // Index 0 is skipped, so the first star stays flush with the left edge and each later
            // star gets 15 dp of left padding as a gap. Top, right and bottom padding are zeroed.
            if (i != 0) {
                view.setPadding(ScreenUtils2.dpToPx(getContext(), 15), 0, 0, 0);
            }
        }
    }

    public GuessModelStarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessModelStarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.valrilio.az.ui.views.GuessStarView
    public int getHalfSelectStarRes() {
        return R.drawable.ep_ic_halfstar_b_normal;
    }

    @Override // com.valrilio.az.ui.views.GuessStarView
    public int getSelectStarRes() {
        return R.drawable.ep_ic_star_b_normal;
    }

    @Override // com.valrilio.az.ui.views.GuessStarView
    public int getUnSelectStarRes() {
        return R.drawable.ep_ic_graystar_b_normal;
    }
}
