/*
 * Abstract vertical cell that shows a title above a scoring block. For each of two teams the block
 * has a name, a total and six score views suffixed 15 to 90, plus seven pried views suffixed 0 to
 * 90. The one- and two-argument constructors forward to the three-argument one, which sets the
 * orientation, runs init2 to inflate and look up every view, then runs collectScoreViews. That
 * last step gathers the per-period views into ordered lists that subclasses can fill by index,
 * while team names and totals stay as separate fields.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;

import java.util.ArrayList;
import java.util.List;

public abstract class ScoringDistributedCell<T> extends LinearLayout implements CellContract<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView titleView;
    protected TextView leftTeamName, rightTeamName, leftTotalScore, rightTotalScore;

    protected TextView leftScore15, leftScore30, leftScore45, leftScore60, leftScore75, leftScore90;
    protected TextView rightScore15, rightScore30, rightScore45, rightScore60, rightScore75, rightScore90;
    protected TextView priedScore0, priedScore15, priedScore30, priedScore45, priedScore60, priedScore75, priedScore90;

    /**
     * These lists are created by field initializers, which run before this class's constructor
     * body, so they already exist when collectScoreViews fills them there.
     */
    protected List<TextView> leftScoreViews = new ArrayList<>();
    protected List<TextView> rightScoreViews = new ArrayList<>();
    protected List<TextView> priedScoreViews = new ArrayList<>();

    public ScoringDistributedCell(Context context) {
        this(context, null);
    }

    public ScoringDistributedCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init2 must run before collectScoreViews, because collectScoreViews reads the fields that
     * init2 fills. The other way round, every list would hold nulls.
     */
    public ScoringDistributedCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        init2();
        collectScoreViews();
    }

    /**
     * Called once, from the constructor; a second call would append every view again and double
     * each list's length. If the hook handles this call, all three lists stay empty.
     */
    private void collectScoreViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Index i in leftScoreViews and rightScoreViews follows the suffix order 15, 30, 45, 60,
        // 75, 90, so index 2 holds the 45 view. A view missing from the layout is added as null.
        leftScoreViews.add(leftScore15);
        leftScoreViews.add(leftScore30);
        leftScoreViews.add(leftScore45);
        leftScoreViews.add(leftScore60);
        leftScoreViews.add(leftScore75);
        leftScoreViews.add(leftScore90);
        rightScoreViews.add(rightScore15);
        rightScoreViews.add(rightScore30);
        rightScoreViews.add(rightScore45);
        rightScoreViews.add(rightScore60);
        rightScoreViews.add(rightScore75);
        rightScoreViews.add(rightScore90);

        // priedScoreViews has seven entries starting at the 0 view, so its index is one ahead of
        // the score lists for the same suffix: priedScore45 is index 3, while leftScore45 is index
        // 2.
        priedScoreViews.add(priedScore0);
        priedScoreViews.add(priedScore15);
        priedScoreViews.add(priedScore30);
        priedScoreViews.add(priedScore45);
        priedScoreViews.add(priedScore60);
        priedScoreViews.add(priedScore75);
        priedScoreViews.add(priedScore90);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both inflates use attachToRoot false, so each returns its own root, the title TextView
        // and the block. They join this layout only through the addView calls at the end.
        titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pre_scroring_distribute, this, false);
        leftScore15 = view.findViewById(R.id.tv_left_score_15);
        leftScore30 = view.findViewById(R.id.tv_left_score_30);
        leftScore45 = view.findViewById(R.id.tv_left_score_45);
        leftScore60 = view.findViewById(R.id.tv_left_score_60);
        leftScore75 = view.findViewById(R.id.tv_left_score_75);
        leftScore90 = view.findViewById(R.id.tv_left_score_90);

        rightScore15 = view.findViewById(R.id.tv_right_score_15);
        rightScore30 = view.findViewById(R.id.tv_right_score_30);
        rightScore45 = view.findViewById(R.id.tv_right_score_45);
        rightScore60 = view.findViewById(R.id.tv_right_score_60);
        rightScore75 = view.findViewById(R.id.tv_right_score_75);
        rightScore90 = view.findViewById(R.id.tv_right_score_90);

        priedScore0 = view.findViewById(R.id.tv_pried_0);
        priedScore15 = view.findViewById(R.id.tv_pried_15);
        priedScore30 = view.findViewById(R.id.tv_pried_30);
        priedScore45 = view.findViewById(R.id.tv_pried_45);
        priedScore60 = view.findViewById(R.id.tv_pried_60);
        priedScore75 = view.findViewById(R.id.tv_pried_75);
        priedScore90 = view.findViewById(R.id.tv_pried_90);

        leftTotalScore = view.findViewById(R.id.tv_left_total_score);
        rightTotalScore = view.findViewById(R.id.tv_right_total_score);

        leftTeamName = view.findViewById(R.id.tv_left_team_name);
        rightTeamName = view.findViewById(R.id.tv_right_team_name);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, params);

        addView(view, params);
    }
}
