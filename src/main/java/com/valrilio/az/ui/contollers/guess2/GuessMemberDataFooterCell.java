/*
 * Hosts the member data footer. After the layout is inflated, init2 looks up a divider and six
 * child cells, and setUp passes one GuessMemberEntity to all of them in a fixed order. The
 * forecast cell receives only vip_data, while the other five take the whole entity and each sets
 * up its own content.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.CellContract;

public class GuessMemberDataFooterCell extends FrameLayout implements CellContract<GuessMemberEntity> {

    private View lineSpace;
    private GuessMemberBeforeCell beforeCell;
    private GuessMemberForecastCell forecastCell;
    private GuessMemberMarkCell markCell;
    private GuessMemberScoreOrLostCell scoreOrLostCell;
    private GuessMemberRecommendCell recommendCell;
    private GuessMemberLineUpCell lineUpCell;

    public GuessMemberDataFooterCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberDataFooterCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberDataFooterCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_member_data_footer, this);
        init2();
    }

    /**
     * The fields are typed cell classes, so each id must map to a view of the matching class in
     * layout_guess_member_data_footer, or the assignment throws ClassCastException.
     */
    @Override
    public void init2() {
        lineSpace = findViewById(R.id.line_space);
        forecastCell = findViewById(R.id.mGuessMemberForecastCell);
        recommendCell = findViewById(R.id.mGuessMemberRecommendCell);
        beforeCell = findViewById(R.id.mGuessMemberBeforeCell);
        markCell = findViewById(R.id.mGuessMemberMarkCell);
        lineUpCell = findViewById(R.id.mGuessMemberLineUpCell);
        scoreOrLostCell = findViewById(R.id.mGuessMemberScoreLostCell);
    }

    /**
     * Expects a non-null entity with a non-null vip_data, since both are dereferenced for the
     * divider. The divider is hidden only when prob is null and hasProbTab() is false; either one
     * on its own keeps it visible.
     */
    @Override
    public void setUp(final GuessMemberEntity guessMemberEntity) {
        //分割线
        lineSpace.setVisibility(guessMemberEntity.vip_data.prob == null && !guessMemberEntity.vip_data.hasProbTab() ? GONE : VISIBLE);
        forecastCell.setUp(guessMemberEntity.vip_data);
        recommendCell.setUp(guessMemberEntity);
        beforeCell.setUp(guessMemberEntity);
        markCell.setUp(guessMemberEntity);
        lineUpCell.setUp(guessMemberEntity);
        scoreOrLostCell.setUp(guessMemberEntity);
    }
}
