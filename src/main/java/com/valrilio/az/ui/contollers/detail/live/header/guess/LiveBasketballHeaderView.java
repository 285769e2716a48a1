/*
 * Shows a basketball match's per-quarter scores and team statistics for a live item, and stays
 * hidden until an item passes verifyBasketballLiveData. init2 creates three rows once, all hidden,
 * in a fixed order: score cell, divider, count cell. onItem is the entry point for new items and
 * decides whether the whole view is shown, while setUp only toggles and fills those rows. A
 * registered VisibleChangedListener hears about a change only when the view actually flips between
 * shown and hidden.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTeamStatBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessBaseCountCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.LiveBasketballCountCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.LiveBasketballScoreCell;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

public class LiveBasketballHeaderView extends GuessBaseCountCell<LiveItem> implements DetailPresenter.OnLiveItemHolderListener {

    private LiveBasketballScoreCell scoreCell;
    private View divider;
    private LiveBasketballCountCell countCell;

    /**
     * Optional; when null, visibility changes go unreported.
     */
    private VisibleChangedListener listener;

    private LiveBasketballCountCell newCountCell() {
        LiveBasketballCountCell cell = new LiveBasketballCountCell(getContext());
        addCell(cell);
        return cell;
    }

    private LiveBasketballScoreCell newScoreCell() {
        LiveBasketballScoreCell cell = new LiveBasketballScoreCell(getContext());
        addCell(cell);
        return cell;
    }

    public void addCell(View view) {
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void init2() {
        // Everything starts hidden, and setUp must not run before this method, since it uses the
        // row fields created here.
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        scoreCell = newScoreCell();
        scoreCell.setVisibility(GONE);
        divider = addDividerLine();
        divider.setVisibility(GONE);
        countCell = newCountCell();
        countCell.setVisibility(GONE);
        bindLogoListeners();
    }

    public View addDividerLine() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, LiveBasketballHeaderView.this, false);
        addView(v);
        return v;
    }

    public void setOnVisibleChangedListener(VisibleChangedListener listener) {
        this.listener = listener;
    }

    public interface VisibleChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    public LiveBasketballHeaderView(Context context) {
        super(context);
    }

    public LiveBasketballHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBasketballHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveBasketballHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onItem(LiveItem liveItem) {
        // A null item is ignored, and the view keeps whatever it showed before.
        if (liveItem == null) {
            return;
        }
        try {
            if (!liveItem.verifyBasketballLiveData()) {
                // The listener fires before setVisibility, so at call time the view still has its
                // old state; for items valid, valid, invalid, the listener gets true, nothing,
                // then false.
                if (getVisibility() == VISIBLE) {
                    if (listener != null) {
                        listener.onVisibilityChanged(false);
                    }
                }
                setVisibility(GONE);
                return;
            }
            setUp(liveItem);
            if (getVisibility() != VISIBLE) {
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
            setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUp(LiveItem data) {
        // Repeats the check so direct callers are covered too; on failure, all rows keep their
        // last state.
        if (data == null || !data.verifyBasketballLiveData()) {
            return;
        }

        // The score row needs scores for both teams; if either side is empty, the row is hidden.
        if (!CollectionUtils.isEmpty(data.left.scores) && !CollectionUtils.isEmpty(data.right.scores)) {
            scoreCell.setUp(data.getQuarterScore());
            scoreCell.setVisibility(VISIBLE);
        }else{
            scoreCell.setVisibility(GONE);
        }

        GuessLiveTeamStatBean team_stat = data.team_stat;

        // Without verified team stats, the divider and the count row are hidden together, so no
        // divider is left under the score row with nothing below it.
        if (team_stat == null || !team_stat.verify()) {
            divider.setVisibility(GONE);
            countCell.setVisibility(GONE);
            return;
        }

        divider.setVisibility(VISIBLE);
        countCell.setVisibility(VISIBLE);
        // The count cell gets the whole item rather than just team_stat.
        countCell.setUp(data);

    }
}
