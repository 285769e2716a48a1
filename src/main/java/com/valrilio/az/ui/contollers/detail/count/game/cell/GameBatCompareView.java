/*
 * A pre-match analysis section that shows the match-record comparison. It supplies a
 * GameBatCompareContentView as its body, titles its header, and decides in setData whether to show
 * at all. setData uses the contentView and titleView fields, so getChildContentView and
 * bindHeaderView must have run before it. Before passing the comparison data on, it copies the
 * team redirect URL into that data, and the item views then use it as the prefix for team click
 * targets.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.entries.detail.count.game.GameBatCompareAllData;
import com.valrilio.az.ui.contollers.detail.ListUtils;

public class GameBatCompareView extends GamePreAnalysisInnerView<GameAnalysisData> {
    private GameBatCompareContentView contentView;
    private TextView titleView;
    public GameBatCompareView(Context context) {
        super(context);
    }

    public GameBatCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBatCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameBatCompareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View getChildContentView() {
        contentView = new GameBatCompareContentView(getContext());
        return contentView;
    }

    @Override
    public void bindHeaderView(View view, ViewGroup headView) {
        super.bindHeaderView(view, headView);
        view.setVisibility(View.VISIBLE);
        titleView = (TextView) headView.findViewById(R.id.tv_title_left);
        // This is the default title. setData replaces it when the data carries a non-empty nav
        // text.
        titleView.setText("战绩对比");
    }

    @Override
    public void setData(GameAnalysisData data) {
        GameBatCompareAllData dataCompareAllData = data.match_vs;
        // The section is hidden when match_vs is null or the three match lists have a total count
        // of zero. For example, counts 0, 2 and 0 sum to 2, so the section stays visible.
        if (dataCompareAllData != null
            && (ListUtils.size(data.match_vs.left_matches) + ListUtils.size(data.match_vs.vs_matches) + ListUtils.size(data.match_vs.right_matches)) != 0) {
            setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.match_vs.nav)) {
                titleView.setText(data.match_vs.nav);
            }
            // The URL is copied only when a redirect exists; otherwise mJumpTeamUrl keeps its
            // previous value. data itself must be non-null, because it is read without a check
            // above.
            if (data.redirect != null ) {
                data.match_vs.mJumpTeamUrl = data.redirect.getTeam();
            }
            contentView.setData(data.match_vs);
        } else {
            setVisibility(View.GONE);
        }
    }
}
