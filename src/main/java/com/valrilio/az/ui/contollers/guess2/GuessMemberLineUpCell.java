/*
 * Shows the starting lineups of the home and visiting teams from a GuessMemberEntity. The
 * constructor inflates the layout and init2 looks up the views. setUp shows an optional title and
 * hides the whole cell when vip_data or starter is missing, or when both teams are null. For each
 * team present, it fills a detail text parsed as HTML and two lineup lists. setLineUp builds a
 * fresh GuessMemberLineupAdapter for a list on every call.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberLineupAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public class GuessMemberLineUpCell extends FrameLayout implements CellContract<GuessMemberEntity> {
    private final Context context;

    private TextView titleView;

    private LinearLayout homeContainer;
    private TextView homeLineUpTitle;
    private TextView homeHistoryTitle;
    private LinearVerticalLayout<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> homeLineUp;
    private LinearVerticalLayout<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> homeHistoryLineUp;
    private TextView homeDetailText;

    private LinearLayout visitContainer;
    private TextView visitLineUpTitle;
    private TextView visitHistoryTitle;
    private LinearVerticalLayout<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> visitLineUp;
    private LinearVerticalLayout<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> visitHistoryLineUp;
    private TextView visitDetailText;

    public GuessMemberLineUpCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberLineUpCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberLineUpCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_member_lineup, this);
        // init2 must run after inflate, because findViewById searches the children that inflate
        // has just added.
        init2();
    }

    @Override
    public void init2() {
        titleView = findViewById(R.id.tv_title);

        homeContainer = findViewById(R.id.ly_home);
        homeLineUpTitle = findViewById(R.id.tv_lineup);
        homeHistoryTitle = findViewById(R.id.tv_lineup_his);
        homeLineUp = findViewById(R.id.ly_lineup);
        homeHistoryLineUp = findViewById(R.id.ly_lineup_his);
        homeDetailText = findViewById(R.id.tv_home_detail);

        visitContainer = findViewById(R.id.ly_visit);
        visitLineUpTitle = findViewById(R.id.tv_lineup_visit);
        visitHistoryTitle = findViewById(R.id.tv_lineup_his_visit);
        visitLineUp = findViewById(R.id.ly_lineup_visit);
        visitHistoryLineUp = findViewById(R.id.ly_lineup_his_visit);
        visitDetailText = findViewById(R.id.tv_visit_detail);
    }

    @Override
    public void setUp(GuessMemberEntity entity) {
        // The entity itself must be non-null, since its fields are read without a check.
        GuessMemberDataEntity.TitleBean titleBean = entity.title;
        String infoTitle;
        // The title is shown only when starter_title is non-empty. Its visibility is set even when
        // the cell is later hidden.
        if (titleBean != null && !TextUtils.isEmpty(titleBean.starter_title)) {
            infoTitle = entity.title.starter_title;
            titleView.setText(infoTitle);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        GuessMemberDataEntity vipData = entity.vip_data;
        if (vipData != null) {
            GuessMemberDataEntity.StarterBean starter = vipData.starter;
            // The cell is shown if at least one team is present. For example, with home set and
            // visit null, the home container is visible and the visit container is GONE.
            if (starter != null && (starter.home != null || starter.visit != null)) {
                // 显示
                setVisibility(VISIBLE);
                homeContainer.setVisibility(starter.home != null ? VISIBLE : GONE);
                GuessMemberDataEntity.StarterBean.TeamDataBean home = starter.home;
                if (home != null) {
                    // A missing title becomes an empty string, so text left from an earlier setUp
                    // is cleared instead of kept.
                    homeDetailText.setText(Html.fromHtml(TextUtils.isEmpty(home.title) ? "" : starter.home.title));
                    // The left data fills the lineup list and the right data fills the history
                    // list.
                    setLineUp(starter.home.left, homeLineUpTitle, homeLineUp);
                    setLineUp(starter.home.right, homeHistoryTitle, homeHistoryLineUp);
                }

                visitContainer.setVisibility(starter.visit != null ? VISIBLE : GONE);
                GuessMemberDataEntity.StarterBean.TeamDataBean visit = starter.visit;
                if (visit != null) {
                    visitDetailText.setText(Html.fromHtml(TextUtils.isEmpty(visit.title) ? "" : starter.visit.title));
                    setLineUp(starter.visit.left, visitLineUpTitle, visitLineUp);
                    setLineUp(starter.visit.right, visitHistoryTitle, visitHistoryLineUp);
                }
            } else {
                // 不显示
                setVisibility(GONE);
            }
        } else {
            // 不显示
            setVisibility(GONE);
        }
    }

    /**
     * With null data only the list is hidden; teamTitle is left untouched. With data, the title
     * falls back to an empty string and the member list goes to a new adapter.
     */
    public void setLineUp(GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean left, TextView teamTitle, LinearVerticalLayout<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> lineUp) {
        if (left != null) {
            lineUp.setVisibility(VISIBLE);
            teamTitle.setText(TextUtils.isEmpty(left.title) ? "" : left.title);
            // A new adapter is created on every call. notifyDataChanged is called after setAdapter
            // so the layout draws the rows that were just set.
            LinearAdapter2<GuessMemberDataEntity.StarterBean.TeamDataBean.PlayerDataBean.MemberBean> homeSession = new GuessMemberLineupAdapter(context);
            homeSession.setData(left.member);
            lineUp.setAdapter(homeSession);
            homeSession.notifyDataChanged();
        } else {
            lineUp.setVisibility(GONE);
        }
    }
}
