/*
 * Shows a basketball match's team statistics inside a guess-live header cell. init2 inflates the
 * layout, builds a vertical, non-nested-scrolling list backed by LiveBasketballCountAdapter, and
 * captures the match-info provider once. setUp then pushes a LiveItem's team_stat into the
 * adapter. It also fills the foul and pause text views from team_stat_ext, colouring the two sides
 * by the provider's isReady state. setUp relies on init2 having run, since it uses the adapter and
 * views that init2 creates.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTeamStaExtBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.score.ScoreCheckable;

public class LiveBasketballCountCell extends GuessLiveBaseCell<LiveItem> {

    /**
     * Captured once in init2; a provider that becomes available later is not picked up by this
     * field or by the adapter.
     */
    private ScoreCheckable matchInfoProvider;
    private LiveBasketballCountAdapter adapter;
    private TextView leftFoulView;
    private TextView rightFoulView;
    private TextView leftPauseView;
    private TextView rightPauseView;
    private TextView leftFoulDescView;
    private TextView rightFoulDescView;
    private TextView leftPauseDescView;
    private TextView rightPauseDescView;

    public LiveBasketballCountCell(Context context) {
        super(context);
    }

    public LiveBasketballCountCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBasketballCountCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes through the base class's getIMatchInfoProvider, including a null result.
     */
    public ScoreCheckable getMatchInfoProvider() {
        if (getIMatchInfoProvider() != null) return getIMatchInfoProvider();
        return null;
    }

    @Override
    public void init2() {
        inflate(getContext(),R.layout.layout_live_basketball_count,this);
        RecyclerView countRCV = (RecyclerView) findViewById(R.id.count_recyclerView);

        leftFoulView = (TextView) findViewById(R.id.tv_left_foul);
        rightFoulView = (TextView) findViewById(R.id.tv_right_foul);
        leftPauseView = (TextView) findViewById(R.id.tv_left_pause_remaining);
        rightPauseView = (TextView) findViewById(R.id.tv_right_pause_remaining);
        leftFoulDescView = (TextView) findViewById(R.id.tv_left_foul_desc);
        rightFoulDescView = (TextView) findViewById(R.id.tv_right_foul_desc);
        leftPauseDescView = (TextView) findViewById(R.id.tv_left_pause_desc);
        rightPauseDescView = (TextView) findViewById(R.id.tv_right_pause_desc);

        //禁用滑动快
        countRCV.setNestedScrollingEnabled(false);
        // Fixed size lets the list skip re-measuring itself when the adapter content changes.
        countRCV.setHasFixedSize(true);
        countRCV.setFocusable(false);



        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new LiveBasketballCountAdapter();
        countRCV.setAdapter(adapter);

        // The same provider goes to both the adapter and setFoulPauseData, so the bars and the
        // foul/pause colours follow the same isReady state.
        matchInfoProvider = getMatchInfoProvider();
        adapter.setMatchInfoProvider(matchInfoProvider);

        countRCV.setLayoutManager(manager);


    }

    @Override
    public void setUp(LiveItem data) {
        // Skips the whole update if the item, its team_stat or team_stat's verify check fails,
        // leaving the previous rows and texts on screen.
        if(data == null || data.team_stat == null || !data.team_stat.verify()) return;
        adapter.setTeamStats(data.team_stat);
        setFoulPauseData(data.team_stat_ext);
    }

    /**
     * Element 0 supplies the foul row and element 1 the pause row, each with a left value, a right
     * value and a description. With only one element the pause row uses a freshly constructed
     * TeamStatExt.
     */
    private void setFoulPauseData(GuessLiveTeamStaExtBean bean){
        if(bean == null || bean.isEmpty()) return;

        // Without a provider no foul or pause text is set at all, not just the colours.
        if(matchInfoProvider == null) return;

        GuessLiveTeamStaExtBean.TeamStatExt left = bean.get(0);
        int homeColor = getContext().getResources().getColor(R.color.color_fc2c75);
        int awayColor = getContext().getResources().getColor(R.color.color_32a1fe);
        GuessLiveTeamStaExtBean.TeamStatExt right = bean.size() == 1? new GuessLiveTeamStaExtBean.TeamStatExt() : bean.get(1);
        leftFoulView.setText(left.left);
        rightFoulView.setText(left.right);
        leftPauseView.setText(right.left);
        rightPauseView.setText(right.right);

        // When isReady is true the left values take the colour named homeColor and the right
        // values awayColor. Otherwise the two are swapped, matching the red/blue swap in the
        // adapter's bars.
        if(matchInfoProvider.isReady()){
            leftFoulView.setTextColor(homeColor);
            rightFoulView.setTextColor(awayColor);
            leftPauseView.setTextColor(homeColor);
            rightPauseView.setTextColor(awayColor);
        }else {
            leftFoulView.setTextColor(awayColor);
            rightFoulView.setTextColor(homeColor);
            leftPauseView.setTextColor(awayColor);
            rightPauseView.setTextColor(homeColor);
        }

        // Each description is shared by both sides, so left and right show the same label text.
        leftFoulDescView.setText(left.desc);
        rightFoulDescView.setText(left.desc);
        leftPauseDescView.setText(right.desc);
        rightPauseDescView.setText(right.desc);

    }
}
