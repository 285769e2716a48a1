/*
 * Forecast card that binds a match preview: a header with icon, title, subtitle, unlock text and a
 * row of user logos, a league and time line, and two teams with logo, name and score. init2
 * inflates one layout, caches every view, and sets up both lists. setUp stores the entity, hides
 * the cell on null, binds the shared parts, and calls setData last for subclass content. The
 * stored entity is what onClick passes back when the more view is tapped.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastUserIconAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base forecast card. It binds the header, user icons, match line and both teams, then hands the
 * rest to setData. A tap on moreView reports the last bound data to onItemClick.
 */
public abstract class BaseGuessForecastCell<T extends BaseGuessForecastEntity> extends BaseViewCell<T> implements View.OnClickListener {
    public BaseGuessForecastCell(@NonNull Context context) {
        super(context);
    }

    public BaseGuessForecastCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuessForecastCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are protected so subclasses can fill them in setData, and they are only non-null after
     * init2 has run.
     */
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView unlockTitleView;
    protected RecyclerView userIconList;
    protected TextView matchDescView;
    //左侧队伍
    protected ImageView topTeamLogo;
    protected TextView topTeamName;
    protected TextView topTeamScore;
    //右侧队伍
    protected ImageView bottomTeamLogo;
    protected TextView bottomTeamName;
    protected TextView bottomTeamScore;

    /**
     * The right-hand views are looked up here but never bound in this class, so subclasses fill
     * them.
     */
    protected RecyclerView rightContentList;
    protected LinearLayout rightContentLayout;
    protected TextView rightContentTitleView;
    protected TextView rightContentSubtitleView;

    protected TextView moreView;

    @Override
    public void init2() {
        // Inflates with this cell as the parent, so the layout's views become children of the cell
        // and findViewById can reach them.
        FrameLayout.inflate(getContext(), R.layout.cell_base_football_forecast, this);
        iconView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        unlockTitleView = findViewById(R.id.tv_unlock_title);
        userIconList = findViewById(R.id.rv_user_icon);
        matchDescView = findViewById(R.id.tv_match_desc);
        topTeamLogo = findViewById(R.id.iv_top_team_logo);
        topTeamName = findViewById(R.id.tv_top_team_name);
        topTeamScore = findViewById(R.id.tv_top_team_score);
        bottomTeamLogo = findViewById(R.id.iv_bottom_team_logo);
        bottomTeamName = findViewById(R.id.tv_bottom_team_name);
        bottomTeamScore = findViewById(R.id.tv_bottom_team_score);
        rightContentList = findViewById(R.id.rv_right_content);
        rightContentLayout = findViewById(R.id.ly_right_content);
        rightContentTitleView = findViewById(R.id.tv_right_content_title);
        rightContentSubtitleView = findViewById(R.id.tv_right_content_subtitle);
        moreView = findViewById(R.id.tv_more);
        moreView.setOnClickListener(this);
        initRecyclerViews();
    }

    /**
     * The vertical list gets a spacing decoration, and the logo row gets a horizontal manager with
     * reverseLayout set, which puts adapter item 0 at the right end.
     */
    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rightContentList.setLayoutManager(layoutManager);
        userIconList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rightContentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The adapter is read on each layout pass, so a later setAdapter call on the list
                // is picked up without re-adding the decoration.
                RecyclerView.Adapter adapter = rightContentList.getAdapter();
                if (adapter == null) {
                    return;
                }
                // With three items, positions 0 and 1 get a 10dp bottom gap and position 2 gets
                // none, so there are gaps between items but not after the last one.
                int pos = layoutManager.getPosition(view);
                if (pos == adapter.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = ScreenUtils2.dpToPx(getContext(), 10);
                }
            }
        });
        // Turned off so the inner list does not take part in nested scrolling with an outer
        // scrolling parent.
        rightContentList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            // data is null if the last setUp call got null, so onItemClick must accept null.
            onItemClick(data);
        }
    }

    public abstract void onItemClick(T data);

    @Override
    public void setUp(T data) {
        // Stored before the null check, so a null bind also clears what a later tap on moreView
        // reports.
        this.data = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        titleView.setText(data.getTitle());
        ImageLoader.loadImage(iconView, data.getIcon());
        // When top is null, the subtitle, unlock text and logo row keep whatever the previous bind
        // put there.
        if (data.getTop() != null) {
            BaseGuessForecastEntity.TopInfo topInfo = data.getTop();
            subtitleView.setText(topInfo.getT1());
            unlockTitleView.setText(topInfo.getLock());
            // Reverses a copy of the entity's list, so the entity's own order is left untouched.
            // Combined with the reversed layout, the first logo ends up leftmost.
            // An empty or missing list clears the adapter.
            if (!CollectionUtils.isEmpty(data.getTop().getLogo())) {
                userIconList.setAdapter(new GuessForecastUserIconAdapter(reversedCopy(data.getTop().getLogo())));
            } else {
                userIconList.setAdapter(null);
            }
        }
        // Joins league and time with one space, and string concatenation writes a null part as the
        // word null.
        matchDescView.setText(data.getLeague() + " " + data.getShow_time());
        bindTeams(data.getLeft_team(), data.getRight_team());
        // Runs after every shared view is bound, so subclass code can override any of them.
        setData(data);
    }

    /**
     * Set only by setUp and read only by onClick.
     */
    private T data;

    /**
     * Copies into a new ArrayList before reversing, so [a, b, c] comes back as [c, b, a] while the
     * source list is left as it was.
     */
    private static <E> List<E> reversedCopy(List<E> list) {
        List<E> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    public abstract void setData(T data);

    /**
     * The left team is drawn in the top views and the right team in the bottom views, and a null
     * team leaves its views as they were.
     */
    private void bindTeams(BaseGuessForecastEntity.TeamInfo leftTeam, BaseGuessForecastEntity.TeamInfo rightTeam) {
        if (leftTeam != null) {
            ImageLoader.loadImage(topTeamLogo, leftTeam.getLogo());
            topTeamName.setText(leftTeam.getName());
            topTeamScore.setText(leftTeam.getScore());
        }
        if (rightTeam != null) {
            ImageLoader.loadImage(bottomTeamLogo, rightTeam.getLogo());
            bottomTeamName.setText(rightTeam.getName());
            bottomTeamScore.setText(rightTeam.getScore());
        }
    }
}
