/*
 * Shows one odds option as a tappable cell and toggles it on the betting slip held by the hosting
 * activity's GuessBettingSlipManager. init2 inflates the layout, makes the view its own click
 * listener and fetches the manager when the activity implements ManagerProvider. setUp fills the
 * texts, then colors the cell from the manager's current selection. onClick asks the manager to
 * toggle and recolors through the SelectionListener callback. The list-based setUp wraps plain
 * strings into a new ODDItem and records the highlight flag used for the unselected background.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessBettingOddsItemBinding;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.guess2.GuessBettingSlipManager;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

/**
 * 竞彩主界面的赔率
 */
public class GuessBettingOddItemView extends BaseViewCell<GuessBettingDay.ODDItem> implements View.OnClickListener {
    LayoutGuessBettingOddsItemBinding binding;
    GuessBettingDay.ODDItem item;
    //未选中时使用分隔色作为背景
    boolean highlighted;
    /**
     * Stays null when the activity is not a ManagerProvider; then every cell draws as unselected
     * and clicks do nothing.
     */
    GuessBettingSlipManager controller;

    public GuessBettingOddItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        binding = LayoutGuessBettingOddsItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOnClickListener(this);
        if (ActivityUtils.getActivity(getContext()) instanceof GuessBettingSlipManager.ManagerProvider) {
            controller = ((GuessBettingSlipManager.ManagerProvider) ActivityUtils.getActivity(getContext())).getManager();
        }
    }

    /**
     * 只接受自身作为点击监听
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Only this view itself gets through, so outside code cannot replace the toggle handler,
        // and passing null cannot clear it either.
        if (l != this) return;
        super.setOnClickListener(l);
    }

    @Override
    public void setUp(GuessBettingDay.ODDItem item) {
        // A null item hides the cell instead of showing blank texts.
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        this.item = item;
        setVisibility(VISIBLE);
        // If either line is missing, both lines are blanked and tv3 shows the one that is present.
        // text1 wins and uses the primary text color; otherwise text2 is shown in the secondary
        // color. Example: text1 "3.10" with an empty text2 puts "3.10" in tv3.
        if (TextUtils.isEmpty(item.text1) || TextUtils.isEmpty(item.text2)) {
            binding.tv1.setText("");
            binding.tv2.setText("");
            binding.tv3.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(item.text1)) {
                binding.tv3.setText(item.text1);
                binding.tv3.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            } else {
                binding.tv3.setText(item.text2);
                binding.tv3.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff));
            }
        } else {
            binding.tv3.setVisibility(GONE);
            binding.tv1.setText(item.text1);
            binding.tv2.setText(item.text2);
        }
        // Selection is read from the manager, keyed by match id, title and selected_id, rather
        // than stored on the cell, so reused cells always match the slip.
        boolean selected = controller != null && controller.containsSelection(item.mSaiShiId, item.mTitle, item.selected_id);
        // Background priority: selected first, then the highlighted divider color, then the plain
        // background.
        binding.itemLayout.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.primary_color_f44236_ac3830 : (highlighted ? R.attr.divider_color_efefef_333333 : R.attr.bg_color_f7f9fb_121212)));
        binding.tv1.setTextColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_333333_d9ffffff));
        binding.tv2.setTextColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_7b7e86_a6ffffff));
    }

    @Override
    public void onClick(View v) {
        // Items without a selected_id cannot be toggled.
        if (item == null || TextUtils.isEmpty(item.selected_id) || controller == null) {
            return;
        }
        // The manager gets every field it needs to build the bet entry, and it reports the
        // resulting state through the callback.
        controller.toggleSelection(item.mSaiShiId, item.mTitle, item.selected_id, item.text1, item.text2, item.mLeagueId, item.can_single, item.mAlias, item.mIndex, new SelectionListener() {
            @Override
            public void onSelectionChanged(boolean selected) {
                // The unselected background follows the highlighted flag, as in setUp.
                binding.itemLayout.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.primary_color_f44236_ac3830 : (highlighted ? R.attr.divider_color_efefef_333333 : R.attr.bg_color_f7f9fb_121212)));
                binding.tv1.setTextColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_333333_d9ffffff));
                binding.tv2.setTextColor(ThemeResolver.getThemeColor(getContext(), selected ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_7b7e86_a6ffffff));
            }
        });
    }

    /**
     * highlighted is stored before setUp(item) runs, because the background choice reads it. A
     * null or empty list gives a null item, which hides the cell. Example: ["2.05", "Win"] sets
     * text1 to "2.05" and text2 to "Win".
     */
    public void setUp(List<String> oddsItems, boolean highlight) {
        this.highlighted = highlight;
        GuessBettingDay.ODDItem item = null;
        if (!CollectionUtils.isEmpty(oddsItems)) {
            item = new GuessBettingDay.ODDItem();
            if (oddsItems.size() > 0) {
                item.text1 = oddsItems.get(0);
            }
            if (oddsItems.size() > 1) {
                item.text2 = oddsItems.get(1);
            }
        }
        setUp(item);
    }

    public GuessBettingOddItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBettingOddItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }
}
