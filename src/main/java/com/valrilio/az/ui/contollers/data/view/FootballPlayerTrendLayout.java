/*
 * Wraps a FootballPlayerTrendView with a title and an optional tips icon. The layout starts hidden
 * and becomes visible only when setUp gets usable data. The tips text is stored on the icon as its
 * tag and shown in a dialog when the icon is tapped.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTipsBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerDataBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.app.utils.ActivityUtils;

import java.util.ArrayList;

public class FootballPlayerTrendLayout extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private View tipsView;
    private FootballPlayerTrendView trendView;

    public FootballPlayerTrendLayout(Context context) {
        this(context, null);
    }

    public FootballPlayerTrendLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * This four-argument constructor needs API 21, because the matching LinearLayout constructor
     * does not exist on earlier versions.
     */
    @RequiresApi(api = 21)
    public FootballPlayerTrendLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public FootballPlayerTrendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_football_player_data_trend, this);
        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.iv_logo);
        trendView = findViewById(R.id.trend);
        // The layout stays hidden until setUp has checked the data.
        setVisibility(GONE);
    }

    public void setUp(NewFootballPlayerDataBean.Rate tech, String playerId) {
        // The layout is hidden when the rate is null, its list is empty, or its y axis is missing
        // or has no intervals, so the trend view never gets data without axes.
        if (tech == null || ListUtils.size(tech.list) == 0 || tech.y_axis == null || ListUtils.size(tech.y_axis.getInterval()) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the last five entries are shown
        if (tech.list.size() > 5) {
            // subList returns a view of the last five entries and replaces the bean's own list, so
            // the caller's bean is trimmed too. For example, 8 entries keep indices 3 to 7.
            tech.list = tech.list.subList(tech.list.size() - 5, tech.list.size());
        }
        titleView.setText(tech.title);
        if (TextUtils.isEmpty(tech.tips)) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            // The tip text goes into the view's tag so onClick can read it without keeping a
            // field.
            tipsView.setTag(tech.tips);
            tipsView.setOnClickListener(this);
        }
        // The trend view is made clickable before its data is set.
        trendView.setCanClick();
        trendView.setUpData(tech, playerId);
    }

    @Override
    public void onClick(View v) {
        // The dialog holds a single line, the stored tip. It needs the Activity found from the
        // view's context.
        if (v == tipsView) {
            CommonTipsBean commonTipsBean = new CommonTipsBean();
            commonTipsBean.setTitle("提示");
            ArrayList<String> data = new ArrayList<>();
            data.add((String) v.getTag());
            commonTipsBean.setContent(data);
            DataTipsInfoDialog dataTipsInfoDialog = new DataTipsInfoDialog(ActivityUtils.getActivity(v.getContext()), commonTipsBean);
            dataTipsInfoDialog.show();
        }
    }
}
