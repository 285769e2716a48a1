/*
 * Holds a list of key/value options and one selected index, and draws each option as a centred
 * TextView whose selected state and colour follow that index. Every change of selection goes
 * through setSelectedPosition, which clamps the index and redraws all rows. The getters read the
 * selected entry through selected(), so they return null whenever nothing is selected.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter labels of the scheme list: one label per option, at most one selected (-1 for none);
 * a tap selects a label, a tap on the selected one clears it. The selection is read as the
 * option's value (t1), its name (t2) and its short name.
 */
public class GuessInDetailFilterLabelAdapter extends HFAdapter {
    private final Context context;
    private final List<GuessNewEntry.KeyValue> items = new ArrayList<>();
    /**
     * -1 means nothing selected; any other value is an index into items.
     */
    private int selectedPosition = -1;

    public GuessInDetailFilterLabelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GuessNewEntry.KeyValue> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // An index that still fits the new list is kept, even if it now points at a different
        // option; only an index past the end is reset.
        if (selectedPosition >= items.size()) {
            selectedPosition = -1;
        }
        notifyDataSetChangedHF();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Any out-of-range position, such as 5 in a list of 3, becomes -1 rather than failing.
        selectedPosition = position >= 0 && position < items.size() ? position : -1;
        notifyDataSetChangedHF();
    }

    public void clear() {
        setSelectedPosition(-1);
    }

    private GuessNewEntry.KeyValue selected() {
        // Checks the index again so callers get null instead of an exception.
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    public String getSelectedT1() {
        GuessNewEntry.KeyValue item = selected();
        return item == null ? null : item.v;
    }

    public String getSelectedT2() {
        GuessNewEntry.KeyValue item = selected();
        return item == null ? null : item.t;
    }

    public String getSelectedT2ShortName() {
        GuessNewEntry.KeyValue item = selected();
        if (item == null) {
            return null;
        }
        // Falls back to the full name t when t2 is empty, so t "ABC League" with an empty t2
        // returns "ABC League".
        return TextUtils.isEmpty(item.t2) ? item.t : item.t2;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = ScreenUtils2.dpToPx(context, 8);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).t);
        boolean isSelected = position == selectedPosition;
        view.setSelected(isSelected);
        // The colour is set on every bind so a recycled view does not keep the selected colour.
        view.setTextColor(ThemeResolver.getThemeColor(context, isSelected ? R.attr.text_color_f44236_ac3830 : R.attr.text_color_333333_d9ffffff));
        // The position captured at bind time is compared with the selection at click time: a tap
        // on the selected label clears it, any other tap selects that label. Because
        // setSelectedPosition redraws every row, the captured positions are renewed after each
        // change.
        view.setOnClickListener(v -> setSelectedPosition(position == selectedPosition ? -1 : position));
    }
}
