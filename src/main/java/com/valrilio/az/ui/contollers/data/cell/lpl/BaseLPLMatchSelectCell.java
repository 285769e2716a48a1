/*
 * A header cell that shows a title and, when tapped, opens a bottom wheel picker listing one
 * string per item. The strings come from updateOptions, which formats each item through the
 * ItemTextProvider set with setAdapter. Confirming a choice stores its index, copies its string
 * into the title and passes the index and item to the ItemClickListener. Both the tap and the
 * confirmation are reported to StatisticsReporter with values read from the hosting
 * LPLTeamHomeActivity. init2 must run before the cell is tapped, because it builds the picker that
 * onClick uses.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.activity.LPLTeamHomeActivity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLPLMatchSelectCell<T> extends BaseViewCell<List<T>> implements View.OnClickListener {
    protected TextView titleView;
    /**
     * Display strings for the picker, kept in the same order as the items list so that one index
     * selects both.
     */
    protected List<String> options = new ArrayList<>();
    protected List<T> items;
    protected ItemClickListener<T> itemClickListener;
    private ItemTextProvider<T> adapter;
    private OptionsPickerView picker;
    /**
     * Index the wheel opens on and the last confirmed choice; starts at 0 and is not range-checked
     * against options.
     */
    protected int selectedPosition = 0;
    private int primaryColor;
    private int bgColor;
    private int dividerColor;


    public BaseLPLMatchSelectCell(@NonNull Context context) {
        super(context);
    }

    public BaseLPLMatchSelectCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLPLMatchSelectCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This helper and the three after it return null when the cell is not hosted by
     * LPLTeamHomeActivity, and the event is then reported with null fields.
     */
    private String getStaticsModelName() {
        if (getContext() instanceof LPLTeamHomeActivity) {
            return ((LPLTeamHomeActivity) getContext()).getStatisticsCategory();
        } else {
            return null;
        }
    }

    private String getTeamId() {
        if (getContext() instanceof LPLTeamHomeActivity) {
            return ((LPLTeamHomeActivity) getContext()).getEventAction();
        } else {
            return null;
        }
    }

    private String getStaticsTypeName() {
        if (getContext() instanceof LPLTeamHomeActivity) {
            return ((LPLTeamHomeActivity) getContext()).getStatisticsName();
        } else {
            return null;
        }
    }

    private String getCurrentTabName() {
        if (getContext() instanceof LPLTeamHomeActivity) {
            // Uses the activity's initSwipeBack() return value as the tab name.
            return ((LPLTeamHomeActivity) getContext()).initSwipeBack();
        } else {
            return null;
        }
    }


    @Override
    public void onClick(View view) {
        // With no options the picker is not shown and no event is reported.
        if (CollectionUtils.isEmpty(options)) {
            return;
        }
        // The current options are handed to the picker on every open, so it reflects the latest
        // updateOptions call.
        picker.setPicker(options);
        picker.setSelectOptions(selectedPosition);
        picker.show();

        StatisticsReporter.reportEvent(getStaticsModelName(), "点击筛选", new StatisticsParams().setTid(getTeamId()).setTab(getCurrentTabName()).setType(getStaticsTypeName()));
    }

    public void setAdapter(ItemTextProvider<T> adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * Only stores the index used when the picker next opens; the title text is not changed.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Does nothing while no adapter is set, so options keeps its previous contents. Each item is
     * formatted with its own index.
     */
    public void updateOptions(List<T> list) {
        if (adapter != null) {
            options.clear();
            for (int i = 0; i < list.size(); i++) {
                String text = adapter.format(i, list.get(i));
                options.add(text);
            }
        }
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.cell_lpl_match_select, this);
        titleView = findViewById(R.id.tv_title);
        // The theme colors are read before initPicker because the picker builder takes them when
        // it is built.
        primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        bgColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525);
        dividerColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212);

        initPicker();

        setOnClickListener(this);
    }

    public void initPicker() {
        picker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The choice is applied only when items has an entry at that index and a listener
                // is set; otherwise the title and selectedPosition keep their old values.
                if (items.size() > options1 && itemClickListener != null) {
                    selectedPosition = options1;
                    BaseLPLMatchSelectCell.this.titleView.setText(options.get(options1));
                    itemClickListener.onItemClick(options1, items.get(options1));

                    StatisticsReporter.reportEvent(getStaticsModelName(), "点击确定", new StatisticsParams().setTid(getTeamId()).setType(getStaticsTypeName()).setTab(getCurrentTabName()).setName(options.get(selectedPosition)));
                }
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker invoke onOptionsSelect with the current
                        // wheel position, then the dialog closes; cancel only closes it.
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(bgColor)
                .setDividerColor(dividerColor).build();
        // transparent background for the options wheel container
        picker.findViewById(R.id.optionspicker).setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }


    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface ItemTextProvider<T> {
        String format(int position, T item);
    }
}
