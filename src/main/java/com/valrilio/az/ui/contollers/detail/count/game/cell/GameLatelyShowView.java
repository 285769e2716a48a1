/*
 * Shows a recent-performance section with a header, a set of paired bar charts and ring charts,
 * and two team links, all filled from one GameAnalysisData. bindHeaderView and getChildContentView
 * look up the header and content views and keep them in fields, and setData then reads those
 * fields. So both must run before setData, or it fails on a null field. setData also stores the
 * more-data object and a team-name prefix, which the click handler and openMoreDetail read later.
 * Charts with no matching data entry, or whose values fail to parse, are hidden.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.entries.detail.count.game.GameCompareBean;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.entries.detail.count.game.GameTeamObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.game.GameDataMoreActivity;
import com.valrilio.az.ui.views.TwoColumnarView;

import java.util.ArrayList;
import java.util.List;

public class GameLatelyShowView extends GamePreAnalysisInnerView<GameAnalysisData> implements View.OnClickListener {

    /**
     * Filled from the inflated layout's children in getChildContentView; each index is matched to
     * the histogram entry with the same index in setData.
     */
    private List<TwoColumnarView> columnarViews;
    private List<TwoRingProgressBar> ringBars;
    private ViewGroup headerView;
    private TextView titleLeft;
    private TextView titleRight;

    /**
     * Kept from the last setData so that the header link can pass it on to GameDataMoreActivity.
     */
    private GameAnalysisData.GameMore moreData;
    private String teamName;
    private TextView rightTeamText;
    private TextView leftTeamText;
    private View leftTeamView;
    private View rightTeamView;

    /**
     * These are theme attribute ids from R.attr, not resolved color values, and are passed as such
     * to TwoColumnarView.setBackgroundColor.
     */
    private final int colorHighlight = R.attr.attr_color_ec516b_a03c4d;
    private final int colorAccent = R.attr.primary_color_f44236_ac3830;
    private final int colorNeutral = R.attr.attr_color_eaeaea_1f1f1f;

    public GameLatelyShowView(Context context) {
        super(context);
    }

    public GameLatelyShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameLatelyShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameLatelyShowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindHeaderView(View rootView, ViewGroup viewGroup) {
        super.bindHeaderView(rootView, viewGroup);

        headerView = viewGroup;
        titleLeft = (TextView) viewGroup.findViewById(R.id.tv_title_left);
        titleLeft.setText("近期表现");
        titleRight = (TextView) viewGroup.findViewById(R.id.tv_title_right);
        titleRight.setText("更多数据");
        titleRight.setVisibility(VISIBLE);
        viewGroup.findViewById(R.id.tv_title_right).setOnClickListener(this);
    }

    @Override
    public View getChildContentView() {
        // Every direct child of the two parent layouts is cast to TwoColumnarView or
        // TwoRingProgressBar, so the layout must hold only those types in them or the cast throws.
        LinearLayout inflateView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_game_lately_show, null);

        leftTeamView = inflateView.findViewById(R.id.ll_team_left);
        leftTeamView.setOnClickListener(this);
        rightTeamView = inflateView.findViewById(R.id.ll_team_right);
        rightTeamView.setOnClickListener(this);

        LinearLayout ll_columnar_parent = (LinearLayout) inflateView.findViewById(R.id.ll_columnar_parent);
        LinearLayout ll_circular_parent = (LinearLayout) inflateView.findViewById(R.id.ll_circular_parent);

        // The lists are created only when null, and each call adds to them.
        if (columnarViews == null)
            columnarViews = new ArrayList<>();
        for (int i = 0, len = ll_columnar_parent.getChildCount(); i < len; i++) {
            TwoColumnarView columnarView = (TwoColumnarView) ll_columnar_parent.getChildAt(i);
            columnarViews.add(columnarView);
        }

        if (ringBars == null)
            ringBars = new ArrayList<>();
        for (int j = 0, length = ll_circular_parent.getChildCount(); j < length; j++) {
            TwoRingProgressBar ringBar = (TwoRingProgressBar) ll_circular_parent.getChildAt(j);
            ringBars.add(ringBar);
        }

        leftTeamText = (TextView) inflateView.findViewById(R.id.tv_left);
        rightTeamText = (TextView) inflateView.findViewById(R.id.tv_right);

        return inflateView;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        switch (v.getId()) {
            case R.id.tv_title_right:
                openMoreDetail();
                break;
            case R.id.ll_team_left:
            case R.id.ll_team_right:
                if (object == null || !(object instanceof String)) {
                    return;
                }
                String url = (String) object;
                if (!TextUtils.isEmpty(url)) {
                    if (!WebToAppPage.openLocalPage(getContext(), url)) {
                        WebActivity.open(getContext(), url);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setHeaderViewGone() {
        // Has no effect before bindHeaderView has stored the header.
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    @Override
    public void setData(GameAnalysisData data) {
        // The whole section is hidden when there is no recent block; in that case the more-data
        // object and team tags keep their previous values.
        if (data.recent == null) {
            setVisibility(GONE);
        } else {

            setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(data.recent.nav)) {
                titleLeft.setText(data.recent.nav);
            }

            List<GameCompareBean> list = data.recent.histogram;

            int len = ListUtils.getSize(list);

            // Loops over the views, not the data: entries past the view count are ignored, and
            // views past the entry count are hidden.
            for (int i = 0; i < columnarViews.size(); i++) {
                TwoColumnarView columnarView = columnarViews.get(i);
                if (i < len) {
                    try {
                        GameCompareBean gameCompareBean = list.get(i);
                        // The text is set before parsing, so an entry whose values do not parse
                        // has its text set and is then hidden by the catch block.
                        columnarView.setText(gameCompareBean.getLeft(), gameCompareBean.getRight(),
                                gameCompareBean.getLeftDesc(), gameCompareBean.getRightDesc(),
                                gameCompareBean.getLabel());

                        float left = Float.parseFloat(gameCompareBean.getLeft());
                        float right = Float.parseFloat(gameCompareBean.getRight());
                        columnarView.setNumValue(left, right);

                        //设置颜色
                        int leftColor = colorHighlight;
                        int rightColor = colorNeutral;
                        if (left == right) {
                            leftColor = colorNeutral;
                        } else if (left < right) {
                            leftColor = colorNeutral;
                            rightColor = colorAccent;
                        }
                        columnarView.setBackgroundColor(leftColor, rightColor);
                        columnarView.setVisibility(VISIBLE);
                        columnarView.refresh();
                    } catch (Exception e) {
                        columnarView.setVisibility(GONE);
                    }
                } else {
                    columnarView.setVisibility(GONE);
                }
            }

            List<GameCompareBean> listCircular = data.recent.pie;

            int length = ListUtils.getSize(listCircular);
            // Same index matching as the bars: each ring shows the pie entry at its index or is
            // hidden.
            for (int j = 0; j < ringBars.size(); j++) {
                TwoRingProgressBar ringProgressBar = ringBars.get(j);
                if (j < length) {
                    try {
                        GameCompareBean gameCompareBean = listCircular.get(j);
                        ringProgressBar.setBottomText(gameCompareBean.getLabel());
                        float left = Float.parseFloat(gameCompareBean.getLeft());
                        float right = Float.parseFloat(gameCompareBean.getRight());
                        ringProgressBar.setProgress(left, right, gameCompareBean.getLeftDesc(), gameCompareBean.getRightDesc());
                        ringProgressBar.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        ringProgressBar.setVisibility(GONE);
                    }
                } else {
                    ringProgressBar.setVisibility(GONE);
                }
            }

            moreData = data.more;

            GameRedirectObj redirectObj = data.redirect;
            // An empty prefix is used when there is no redirect, so the tags below are then just
            // the team ids.
            teamName = redirectObj != null ? redirectObj.getTeam() : "";

            if (moreData != null) {

                GameTeamObj team = moreData.team;
                if (team != null && team.getLeft() != null) {
                    leftTeamText.setText(moreData.team.getLeft().getName());
                    // The tag is the prefix joined to the id; with prefix "p/" and id 7 it is
                    // "p/7", which onClick opens as a link.
                    leftTeamView.setTag(teamName + moreData.team.getLeft().getId());
                }
                if (moreData.team != null && moreData.team.getRight() != null) {
                    rightTeamText.setText(moreData.team.getRight().getName());
                    rightTeamView.setTag(teamName + moreData.team.getRight().getId());
                }
            } else {
                // INVISIBLE rather than GONE, so the header keeps its layout space and the link
                // cannot be tapped without data to show.
                titleRight.setVisibility(INVISIBLE);
            }
        }
    }

    private void openMoreDetail() {
        Context context = getContext();
        // Opens the page only when the host context is a DetailActivity, because the match id
        // comes from that activity; otherwise the click does nothing.
        if (context instanceof DetailActivity) {
            GameDataMoreActivity.start(getContext(), "", moreData, teamName, ((DetailActivity) context).getMatchId());
        }
    }
}
