/*
 * Shows a coach's playing-career block: a title, an optional tappable subtitle, and four stat
 * cells (session, score, backboard, assist), each a label with a value. setCareer is the entry
 * point: it toggles visibility, wires the subtitle tap to onPlayerClick, then reads the career
 * list by fixed positions through getStat and writes each cell with bindStat. onPlayerClick
 * reports a statistics event and opens the player home page with the career's player id and the
 * page name from getPagerName. A missing stat or empty value shows "0".
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CoachIntroduction;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

/**
 * 生涯表现
 */
public class NBACoachPlayerCareerView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView sessionView;
    private TextView scoreView;
    private TextView backboardView;
    private TextView assistView;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Value cells are SpecialTextView; bindStat receives them as plain TextView and only sets
     * their text.
     */
    private SpecialTextView sessionValueView;
    private SpecialTextView scoreValueView;
    private SpecialTextView backboardValueView;
    private SpecialTextView assistValueView;

    public NBACoachPlayerCareerView(Context context) {
        this(context, null);
    }

    public NBACoachPlayerCareerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBACoachPlayerCareerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NBACoachPlayerCareerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The merge layout's children are attached to this view and root is this view, so
        // root.findViewById and findViewById below search the same tree.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.merge_nba_coach_player_career, this);
        titleView = root.findViewById(R.id.tv_title);
        subTitleView = root.findViewById(R.id.tv_sub_title);
        sessionValueView = findViewById(R.id.tv_value_session);
        scoreValueView = findViewById(R.id.tv_value_score);
        backboardValueView = findViewById(R.id.tv_value_backboard);
        assistValueView = findViewById(R.id.tv_value_assist);
        sessionView = findViewById(R.id.tv_session);
        scoreView = findViewById(R.id.tv_score);
        backboardView = findViewById(R.id.tv_backboard);
        assistView = findViewById(R.id.tv_assist);
    }

    /**
     * A null career hides the whole block and returns without touching the child views; any other
     * value shows it again.
     */
    public void setCareer(CoachIntroduction.PlayerCareer career) {
        if (PatchProxy.proxy(new Object[]{career}, this, changeQuickRedirect, false, 10109, new Class[]{CoachIntroduction.PlayerCareer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (career == null) {
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        String title = career.getTitle();
        String subTitle = career.getSub_title();
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // The subtitle shows only when both its text and the player id are non-empty, because
        // tapping it opens the player page by that id.
        if (TextUtils.isEmpty(subTitle) || TextUtils.isEmpty(career.getPlayer_id())) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
        }
        // The listener is set whatever the visibility, but a GONE subtitle gets no taps. The
        // lambda captures this call's career, so the next setCareer replaces it with the newer
        // one.
        subTitleView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{career, v}, this, changeQuickRedirect, false, 10118, new Class[]{CoachIntroduction.PlayerCareer.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            onPlayerClick(career);
        });

        // Stats are read by fixed position: index 0 session, 1 score, 2 backboard, 3 assist. A
        // list of two entries, for example, leaves backboard and assist showing "0".
        List<CoachIntroduction.PlayerCareerData> list = career.getList();

        setSession(list);
        setScore(list);
        setBackboard(list);
        setAssist(list);
    }

    ;

    /**
     * Reports the tap with the player id and type "basketball", then opens
     * NewNBAPlayerHomeActivity for the same id, passing the page name as the source.
     */
    public void onPlayerClick(CoachIntroduction.PlayerCareer career) {
        if (PatchProxy.proxy(new Object[]{career}, this, changeQuickRedirect, false, 10110, new Class[]{CoachIntroduction.PlayerCareer.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportEvent(getPagerName(), "点击球员生涯数据", new StatisticsParams().setId(career.getPlayer_id()).setType("basketball"));
        NewNBAPlayerHomeActivity.launch(getContext(), career.getPlayer_id(), getPagerName());
    }

    /**
     * The same page name is used as the statistics page and as the source handed to the player
     * page.
     */
    public String getPagerName() {
        return "教练资料页";
    }

    ;

    private void setSession(List<CoachIntroduction.PlayerCareerData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10111, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CoachIntroduction.PlayerCareerData data = getStat(list, 0);
        bindStat(sessionView, sessionValueView, data);
    }

    private void setScore(List<CoachIntroduction.PlayerCareerData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10112, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CoachIntroduction.PlayerCareerData data = getStat(list, 1);
        bindStat(scoreView, scoreValueView, data);
    }

    private void setBackboard(List<CoachIntroduction.PlayerCareerData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10113, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CoachIntroduction.PlayerCareerData data = getStat(list, 2);
        bindStat(backboardView, backboardValueView, data);
    }

    private void setAssist(List<CoachIntroduction.PlayerCareerData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10114, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CoachIntroduction.PlayerCareerData data = getStat(list, 3);
        bindStat(assistView, assistValueView, data);
    }

    /**
     * For a null stat only the value becomes "0"; the label keeps the text it already had, from
     * the layout or an earlier bind. Otherwise the label takes the stat's title and the value goes
     * through formatValue.
     */
    private void bindStat(TextView titleView, TextView valueView,
                          CoachIntroduction.PlayerCareerData stat) {
        if (PatchProxy.proxy(new Object[]{titleView, valueView, stat}, this, changeQuickRedirect, false, 10115, new Class[]{TextView.class, TextView.class, CoachIntroduction.PlayerCareerData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stat == null) {
            valueView.setText("0");
            return;
        }
        titleView.setText(stat.getTitle());
        valueView.setText(formatValue(stat.getValue()));
    }

    /**
     * Returns null instead of throwing when CollectionUtils.isEmpty is true for the list or the
     * index falls outside 0 to size-1; for example a list of size 3 with index 3 gives null.
     */
    private CoachIntroduction.PlayerCareerData getStat(List<CoachIntroduction.PlayerCareerData> list, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(index)}, this, changeQuickRedirect, false, 10116, new Class[]{List.class, Integer.TYPE}, CoachIntroduction.PlayerCareerData.class);
        if (proxy.isSupported) {
            return (CoachIntroduction.PlayerCareerData) proxy.result;
        }
        if (CollectionUtils.isEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    private String formatValue(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 10117, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty is true for both null and "", so either shows "0"; any other text is
        // shown unchanged.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

}
