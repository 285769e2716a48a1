/*
 * Builds a vertical list of guess rows for a live match header inside an inflated container, and
 * each setUp with a GuessLiveBean rebuilds that list. onFinishInflate finds the outer content
 * group and the inner list, and hides the content until data arrives. setUp adds an optional score
 * row, then a divider and a scheme row for each scheme entry, and finally calls refreshGuessCount.
 * refreshGuessCount appends the count and timeline rows only if setShowGuessCount(true) was called
 * beforehand. Every row goes through addCell into the inner list.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.BaseGuessLiveItemBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveSchemeBean;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessChannelCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessCountCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessLiveBaseCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessSchemeCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessScoreCell;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessTimeLineHeaderCell;

public class GuessLiveHeaderView extends GuessLiveBaseCell<GuessLiveBean> {

    /**
     * Read only inside refreshGuessCount, so it must be set before setUp to affect the rows built
     * there.
     */
    private boolean showGuessCount;

    private ViewGroup contentList;
    private ViewGroup content;

    /**
     * One params object (full width, height wrapping content) is passed to every cell added by
     * addCell.
     */
    protected LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private boolean refreshGuessCount(boolean needRefresh) {
        if (showGuessCount) {
            // The divider is chosen in one expression so the local stays effectively final, which
            // lets the anonymous listener below capture it; when needRefresh is false no divider
            // is made.
            View divider = needRefresh ? addDividerLine() : null;
            if (divider != null) {
                divider.setVisibility(GONE);
            }
            GuessCountCell countCell = newCountCell();
            countCell.setOnLoadDataListener(new GuessCountCell.OnLoadDataListener() {
                @Override
                public void onDataLoaded(boolean hasData) {
                    // The divider stays hidden until the count cell reports, then shows only if
                    // hasData is true.
                    if (divider != null) {
                        divider.setVisibility(hasData ? VISIBLE : GONE);
                    }
                }
            });
            countCell.setVisibility(GONE);
            countCell.setUp(true);
            GuessTimeLineHeaderCell timeLineHeaderCell = newTimeLineCell();
            timeLineHeaderCell.setVisibility(GONE);
            timeLineHeaderCell.setUp(true);
            // Returning true tells the null branch of setUp that rows were added and the content
            // should be shown.
            return true;
        }
        return false;
    }

    private GuessTimeLineHeaderCell newTimeLineCell() {
        GuessTimeLineHeaderCell cell = new GuessTimeLineHeaderCell(getContext());
        addCell(cell);
        return cell;
    }

    @Override
    public void init2() {
        setClickable(false);
        setFocusable(false);
    }

    public GuessChannelCell newChannelCell() {
        GuessChannelCell cell = new GuessChannelCell(getContext());
        addCell(cell);
        return cell;
    }

    public View addDividerLine() {
        // Inflating against this view with attachToRoot false only uses it to build layout params;
        // the line is then attached to the inner list, not to this view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, GuessLiveHeaderView.this, false);
        contentList.addView(v);
        return v;
    }

    public GuessCountCell newCountCell() {
        GuessCountCell cell = new GuessCountCell(getContext());
        addCell(cell);
        return cell;
    }

    public GuessSchemeCell newSchemeCell() {
        GuessSchemeCell cell = new GuessSchemeCell(getContext());
        addCell(cell);
        return cell;
    }

    public GuessScoreCell newScoreCell() {
        GuessScoreCell cell = new GuessScoreCell(getContext());
        addCell(cell);
        return cell;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(R.id.layout_content);
        contentList = findViewById(R.id.layout_content_list);
        content.setVisibility(GONE);
    }

    public void setShowGuessCount(boolean showGuessCount) {
        this.showGuessCount = showGuessCount;
    }

    @Override
    public void setUp(GuessLiveBean data) {
        if (data == null) {
            // With no data, the content stays hidden unless count rows were added; rows already in
            // the list are kept, because this branch does not clear it.
            if(refreshGuessCount(false)){
                content.setVisibility(VISIBLE);
            }
            return;
        }
        content.setVisibility(VISIBLE);
        // Clearing first makes each setUp with data replace the rows rather than append to those
        // from an earlier call.
        contentList.removeAllViews();
        if (data.show_duizhen) {
            GuessScoreCell scorCell = newScoreCell();
            scorCell.setIsNoAgainst(data.isNoAgainst());
            scorCell.setUp(true);
        }
        if (data.section_info != null) {
            for (int i = 0; i < data.section_info.size(); i++) {
                BaseGuessLiveItemBean bean = data.section_info.get(i);
                // Only scheme entries produce rows, each preceded by a divider; other section
                // types are skipped.
                if (bean instanceof GuessLiveSchemeBean) {
                    addDividerLine();
                    GuessSchemeCell schemeCell = newSchemeCell();
                    schemeCell.setUp((GuessLiveSchemeBean) bean);
                }
            }
        }
        refreshGuessCount(true);
    }

    public GuessLiveHeaderView(Context context) {
        super(context);
    }

    public GuessLiveHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessLiveHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessLiveHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addCell(GuessLiveBaseCell cell) {
        contentList.addView(cell, itemLayoutParams);
    }
}
