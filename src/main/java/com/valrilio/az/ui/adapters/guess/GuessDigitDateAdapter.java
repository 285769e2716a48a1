/*
 * Shows a row of date cells, each sized so that five fit across the screen. setDateItems replaces
 * the list, picks selectedDate as the first item flagged is_show, and redraws. onBindViewHolderHF
 * styles each cell from its own is_show flag: a flagged cell gets larger white text, and any other
 * cell gets theme colours. getSelectedDate returns the date picked by the last setDateItems call.
 * Most methods first let a Robust hot patch take over the call.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessDigitDateAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private List<GuessDigitalModelEntity.DateItem> dateItems = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Date string d of the first is_show item, or null when the list is null or no item is
     * flagged.
     */
    private String selectedDate;
    /**
     * Cell width is (screen width - 50dp) / 5; on a 1080px screen at 3px per dp this is (1080 -
     * 150) / 5 = 186px.
     */
    private int itemWidth;

    public GuessDigitDateAdapter(Context context) {
        super(true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 50)) / 5;
    }

    /**
     * Copies the given entries into its own list, and resets selectedDate before searching so that
     * a value from an earlier list cannot carry over.
     */
    public void setDateItems(List<GuessDigitalModelEntity.DateItem> dateItems) {
        if (PatchProxy.proxy(new Object[]{dateItems}, this, changeQuickRedirect, false, 4537, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dateItems.clear();
        selectedDate = null;
        if (dateItems != null) {
            this.dateItems.addAll(dateItems);
            // the first item marked as shown becomes the selected date
            for (GuessDigitalModelEntity.DateItem item : dateItems) {
                if (item.is_show) {
                    selectedDate = item.d;
                    break;
                }
            }
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4540, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return dateItems.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4539, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GuessDigitalModelEntity.DateItem dateItem = dateItems.get(position);
        // The highlight comes from the item's own is_show flag, not from selectedDate.
        boolean isSelected = dateItem.is_show;
        boolean isLast = position == dateItems.size() - 1;
        if (holder instanceof MyHolder) {
            MyHolder h = ((MyHolder) holder);
            // The date string is stored as the cell's tag, so code holding the view can read which
            // date it shows.
            h.itemView.setTag(dateItem.d);
            h.rootView.setSelected(isSelected);
            h.dayView.setText(dateItem.getShowText());
            h.dayView.setTextSize(isSelected ? 14f : 12f);
            // Selected cells use a fixed white colour; the others take a theme attribute, so they
            // follow the current theme.
            int dayColor = isSelected ? context.getResources().getColor(R.color.color_ffffff) : ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            h.dayView.setTextColor(dayColor);

            int weekColor = isSelected ? context.getResources().getColor(R.color.color_ffffff) : ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            h.weekView.setText(dateItem.w);
            h.weekView.setTextColor(weekColor);
            // Changes the params in place and requires the root's params to be MarginLayoutParams.
            // Every cell gets itemWidth, and every cell except the last gets a 5dp right gap.
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) h.rootView.getLayoutParams());
            params.rightMargin = isLast ? 0 : ScreenUtils2.dpToPx(context, 5);
            params.width = itemWidth;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4538, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        return new MyHolder(inflater.inflate(R.layout.layout_guess_digit_date_item, parent, false));

    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Holds the cell root, whose selected state is set from is_show, and the day and weekday text
     * views.
     */
    public static final class MyHolder extends RecyclerView.ViewHolder {
        public ViewGroup rootView;
        public TextView weekView;
        public TextView dayView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root);
            dayView = itemView.findViewById(R.id.tv_day);
            weekView = itemView.findViewById(R.id.tv_week);
        }
    }

}
