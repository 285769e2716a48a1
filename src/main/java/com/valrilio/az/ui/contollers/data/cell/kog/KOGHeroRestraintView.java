package com.valrilio.az.ui.contollers.data.cell.kog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.ui.contollers.data.activity.KOGHeroHomeActivity;
import com.valrilio.az.ui.contollers.data.cell.BaseHeroRestraintView;

/**
 * The hero counter table of the King of Glory data pages: it has no header of its own, and a tap
 * on the opposing hero opens that hero's home page.
 */
public class KOGHeroRestraintView extends BaseHeroRestraintView {

    public KOGHeroRestraintView(@NonNull Context context) {
        super(context);
    }

    public KOGHeroRestraintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGHeroRestraintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void openHeroDetail(Context context, String heroId, String from) {
        KOGHeroHomeActivity.start(context, heroId, from);
    }

    @Override
    public void initHeaderStub(ViewStub viewStub) {
        if (viewStub != null) {
            viewStub.setVisibility(View.GONE);
        }
    }
}
