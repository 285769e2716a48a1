package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CoachInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.NBACoachHomeActivity;

/** The head coach card of an NBA team's lineup page: avatar, name, position; a tap opens the coach. */
public class NBALineUpCoachCell extends BaseDataViewCell<CoachInfoBean> implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nameView;
    private TextView typeView;
    private TextView moreView;
    private StatisticsParams statisticsParams;
    private CoachInfoBean data;

    public NBALineUpCoachCell(Context context) {
        super(context);
    }

    public NBALineUpCoachCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.cell_data_nba_coach_info, this);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        typeView = findViewById(R.id.tv_type);
        moreView = findViewById(R.id.tv_more_desc);
        setOnClickListener(this);
    }

    public void setStatisticsData(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
    }

    @Override
    public void setUp(CoachInfoBean value) {
        this.data = value;
        CoachInfoBean.Info info = value == null ? null : value.getInfo();
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        ImageLoader.loadImage(avatarView, info.getAvatar());
        nameView.setText(info.getName());
        typeView.setText(info.getPosition());
        if (value.getShow_more() != null) {
            moreView.setVisibility(VISIBLE);
            moreView.setText(value.getShow_more().getTitle());
        } else {
            moreView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (data == null || data.getInfo() == null) {
            return;
        }
        NBACoachHomeActivity.start(getContext(), data.getInfo().getId(), "");
    }
}
