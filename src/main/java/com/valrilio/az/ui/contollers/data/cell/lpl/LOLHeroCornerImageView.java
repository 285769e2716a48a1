/*
 * An image view whose corners are all rounded by 2 dp, set by overriding the parent's init hook.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

public class LOLHeroCornerImageView extends ZBCornerImageView {

    public LOLHeroCornerImageView(Context context) {
        super(context);
    }

    public LOLHeroCornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LOLHeroCornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        // The dp-to-px conversion uses the application context, so it does not depend on the
        // context the view was created with.
        setShapeAppearanceModel(new ShapeAppearanceModel.Builder().setAllCornerSizes(ScreenUtils2.dpToPx(App.getContext(),2)).build());
    }
}
