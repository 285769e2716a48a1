/*
 * Builds a vertical stack of a title and three team sections, each a team row followed by a list,
 * and leaves binding data to subclasses through CellContract. init2 inflates every child detached
 * from this layout and looks up the name and icon views inside the team rows; only the third row
 * has its right-side views looked up. It then appends the children in a fixed order, with dividing
 * lines between sections. The first two sections also get an empty-state text that toggleEmptyView
 * shows or hides depending on whether a list has items, while the third section has none.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public abstract class RecentRecordCell<T> extends LinearLayout implements CellContract<T> {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; whenever the result reports
     * isSupported, the calling method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView titleView;

    protected View firstTeamRow;
    protected TextView firstLeftName;
    protected ImageView firstLeftIcon;
    protected RecyclerView firstContentList;
    protected TextView firstEmptyView;

    protected View secondTeamRow;
    protected TextView secondLeftName;
    protected ImageView secondLeftIcon;
    protected RecyclerView secondContentList;
    protected TextView secondEmptyView;

    protected View thirdTeamRow;
    protected TextView thirdLeftName;
    protected ImageView thirdLeftIcon;
    protected TextView thirdRightName;
    protected ImageView thirdRightIcon;
    protected RecyclerView thirdContentList;

    /**
     * init2 runs from this constructor, before any subclass field initializers, so an override
     * must not rely on subclass fields.
     */
    public RecentRecordCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        // If the hook handles init2, nothing is inflated and every view field stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        // With attachToRoot false, inflate returns the inflated root itself, which is what the
        // casts to TextView and RecyclerView rely on.
        titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);

        firstTeamRow = LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team, this, false);
        firstContentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);

        secondTeamRow = LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team, this, false);
        secondContentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);

        thirdTeamRow = LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team, this, false);
        thirdContentList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content, this, false);

        secondEmptyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content_empty, this, false);
        firstEmptyView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_content_empty, this, false);

        firstLeftName = firstTeamRow.findViewById(R.id.tv_left_team_name);
        secondLeftName = secondTeamRow.findViewById(R.id.tv_left_team_name);

        firstLeftIcon = firstTeamRow.findViewById(R.id.iv_left_team_icon);
        secondLeftIcon = secondTeamRow.findViewById(R.id.iv_left_team_icon);

        thirdLeftName = thirdTeamRow.findViewById(R.id.tv_left_team_name);
        thirdRightName = thirdTeamRow.findViewById(R.id.tv_right_team_name);

        thirdLeftIcon = thirdTeamRow.findViewById(R.id.iv_left_team_icon);
        thirdRightIcon = thirdTeamRow.findViewById(R.id.iv_right_team_icon);

        firstContentList.setNestedScrollingEnabled(false);
        secondContentList.setNestedScrollingEnabled(false);
        thirdContentList.setNestedScrollingEnabled(false);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Add Title.
        addView(titleView, params);

        // First Content.
        addView(firstTeamRow, params);
        addView(firstContentList, params);
        // The empty view keeps a fixed height from ScreenUtils2.dpToPx rather than wrapping its
        // text, so an empty section takes the same space whatever its message.
        addView(firstEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));


        // Add a dividing line.
        addDividingLine();

        // Second Content.
        addView(secondTeamRow, params);
        addView(secondContentList, params);
        addView(secondEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));

        // Add a dividing line.
        addDividingLine();

        // Third Content.
        addView(thirdTeamRow, params);

        // Add a dividing line.
        addDividingLine();
        // Unlike the first two sections, the third puts a dividing line between its team row and
        // its list, and this list is the last child added.
        addView(thirdContentList, params);
    }

    /**
     * View.inflate with this as root attaches the divider after the current last child, so where a
     * line appears depends only on when this is called.
     */
    public void addDividingLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Add a dividing line.
        inflate(getContext(), R.layout.item_dividing_line_h, this);
    }

    /**
     * Sets only emptyView's visibility and leaves the list view untouched: a null or empty list
     * gives VISIBLE, and a list of three items gives GONE. emptyView must not be null.
     */
    public void toggleEmptyView(List list, TextView emptyView) {
        if (PatchProxy.proxy(new Object[]{list, emptyView}, this, changeQuickRedirect, false, 13028, new Class[]{List.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }
}
