/*
 * A horizontal bar holding one label: setUp fills the season list and shows the first one's label,
 * and a tap on the bar pops a menu of every season's label. Choosing an item moves the label to
 * that season and reports its league id, season and label to the listener. The bar starts hidden
 * and stays hidden while the list is empty.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrilio.az.entries.data.bean.LPLPlayerDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * League/season selector of the e-sports player page: shows the chosen season's label; a tap pops
 * the seasons, and choosing one reports its league id, season and label.
 */
public class LPLTimePickView extends LinearLayout {

    public interface TimeSelectListener {
        void onSelect(String leagueId, String season, String seasonName);

        /**
         * Called on each tap that opens the menu, before the menu shows.
         */
        void onFilterClick();
    }

    private final TextView labelView;
    private final List<LPLPlayerDataEntity.SeasonItem> seasons = new ArrayList<>();
    private TimeSelectListener selectListener;
    /**
     * Index of the season whose label is shown; setUp resets it to 0.
     */
    private int selected;

    public LPLTimePickView(Context context) {
        this(context, null);
    }

    public LPLTimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setOnClickListener(v -> showPicker());
        // Hidden until setUp offers at least one season.
        setVisibility(GONE);
    }

    public void setSelectListener(TimeSelectListener listener) {
        this.selectListener = listener;
    }

    /** Number of seasons offered. */
    public int getCount() {
        return seasons.size();
    }

    /** Offers these seasons, the first one shown as chosen; none hides the selector. */
    public void setUp(List<LPLPlayerDataEntity.SeasonItem> items) {
        // The items go into this view's own list, so later additions or removals in the caller's
        // list do not reach the menu.
        seasons.clear();
        if (items != null) {
            seasons.addAll(items);
        }
        selected = 0;
        setVisibility(seasons.isEmpty() ? GONE : VISIBLE);
        labelView.setText(seasons.isEmpty() ? "" : seasons.get(0).label);
    }

    private void showPicker() {
        // With no seasons nothing opens and the listener is not told of the tap.
        if (seasons.isEmpty()) {
            return;
        }
        if (selectListener != null) {
            selectListener.onFilterClick();
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), this);
        for (int i = 0; i < seasons.size(); i++) {
            // Item ids are list indexes, which the click handler uses to look the season up.
            popupMenu.getMenu().add(0, i, i, seasons.get(i).label);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            selected = item.getItemId();
            LPLPlayerDataEntity.SeasonItem season = seasons.get(selected);
            labelView.setText(season.label);
            if (selectListener != null) {
                selectListener.onSelect(season.league_id, season.season, season.label);
            }
            return true;
        });
        popupMenu.show();
    }
}
