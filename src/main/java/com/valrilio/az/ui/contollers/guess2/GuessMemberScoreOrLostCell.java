/*
 * A vertical section that stacks a title layout over a two-team win/loss layout and fills both
 * from the entity's distribution data. setUp hands the same shared text labels to the home and
 * away team cells. Each team cell hides itself when its own data is null, and the divider shows
 * only when both are still visible afterwards. A missing entity, vip_data or distribution_data
 * hides the whole section.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.guess.GuessMemberScoreLostEntity;
import com.valrilio.ui.callback.CellContract;

public class GuessMemberScoreOrLostCell extends LinearLayout implements CellContract<GuessMemberEntity> {

    public GuessMemberScoreOrLostCell(Context context) {
        super(context);
        init2();
    }

    public GuessMemberScoreOrLostCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public GuessMemberScoreOrLostCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessMemberScoreOrLostCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init2();
    }

    private TextView titleView;
    private GuessMemberScoreOrLostTeamCell homeCell;
    private View dividerView;
    private GuessMemberScoreOrLostTeamCell awayCell;
    private TextView bottomDesView;

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Vertical orientation makes the two inflated layouts stack, title first and then the data
        // block, in the order they are added.
        setOrientation(VERTICAL);

        inflate(getContext(),R.layout.item_pre_match_title,this);
        inflate(getContext(), R.layout.item_guess_member_data_win_lost, this);

        titleView = findViewById(R.id.tv_title);
        homeCell = findViewById(R.id.score_lost_home);
        dividerView = findViewById(R.id.line_1);
        awayCell = findViewById(R.id.score_lost_away);
        bottomDesView = findViewById(R.id.tv_bottom_des);
    }

    @Override
    public void setUp(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19286, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any missing link in the chain hides the cell and returns before the child cells are
        // touched, so they keep their previous contents.
        if (entity == null || entity.vip_data == null || entity.vip_data.distribution_data == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // A null title bean or an empty distribution_title hides the title view instead of leaving
        // a blank line.
        String distributionTitle = entity.title != null ? entity.title.distribution_title : null;
        titleView.setText(distributionTitle);
        titleView.setVisibility(TextUtils.isEmpty(distributionTitle) ? GONE : VISIBLE);
        homeCell.setUp(entity.vip_data.distribution_data.text, entity.vip_data.distribution_data.home);
        awayCell.setUp(entity.vip_data.distribution_data.text, entity.vip_data.distribution_data.away);
        // This must come after both setUp calls, because it reads the visibility each team cell
        // has just set. The line shows only when both home and away data are present.
        dividerView.setVisibility(homeCell.getVisibility() == VISIBLE && awayCell.getVisibility() == VISIBLE ? VISIBLE : GONE);
        GuessMemberScoreLostEntity.Text text = entity.vip_data.distribution_data.text;
        // The tip comes from the same shared text object; when it is null or empty, the bottom
        // description is hidden.
        String tip = text != null ? text.tip : null;
        bottomDesView.setText(tip);
        bottomDesView.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
