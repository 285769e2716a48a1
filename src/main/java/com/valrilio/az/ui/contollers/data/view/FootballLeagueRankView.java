/*
 * Shows a team's league summary card: a result description, points, league name, a ring drawn from
 * won/draw/lost counts, and the rank with a fixed label. setUp hides the whole card when there is
 * no data.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballTeamDataBean;
import com.valrilio.az.ui.views.progress.RingProgressBar;

public class FootballLeagueRankView extends LinearLayout {
    TextView scoreDesText;
    TextView pointsText;
    TextView leagueNameText;
    RingProgressBar ringProgress;
    TextView rankValueText;
    TextView rankNameText;

    /**
     * Only a Context constructor is declared, so this view is built in code. Inflating it from XML
     * needs a (Context, AttributeSet) constructor.
     */
    public FootballLeagueRankView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_football_team_data_league_rank, this);
        scoreDesText = contentView.findViewById(R.id.tv_score_des);
        pointsText = contentView.findViewById(R.id.tv_points);
        leagueNameText = contentView.findViewById(R.id.tv_league_name);

        ringProgress = contentView.findViewById(R.id.ring_range);
        rankValueText = contentView.findViewById(R.id.tv_rank_value);
        rankNameText = contentView.findViewById(R.id.tv_rank_name);
    }

    /**
     * A null bean sets the card to GONE. Any other bean sets it back to VISIBLE first, so a card
     * hidden by an earlier null call shows again when it is reused.
     */
    public void setUp(FootballTeamDataBean.TabBaseBean bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        scoreDesText.setText(bean.result_str);
        pointsText.setText(bean.point_str);
        leagueNameText.setText(bean.league);

        // The ring receives the raw won, draw and lost counts and works out its own proportions
        // from them.
        ringProgress.setMatchData(bean.won, bean.draw, bean.lost);
        rankValueText.setText(bean.rank);
        rankNameText.setText("排名");
    }
}
