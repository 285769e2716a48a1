/*
 * Shows a plain list of strings as small centred labels, one TextView per row created in code.
 * setLeagues replaces the list and refreshes through the HF adapter; binding only sets the text.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The leagues an expert is good at, one short label each; taps go to the item click listener.
 */
public class GuessHomeLeagueAdapter1 extends HFAdapter {
    private final List<String> leagues = new ArrayList<>();

    /**
     * Copies the given names into the adapter's own list; null empties it.
     */
    public void setLeagues(List<String> leagues) {
        this.leagues.clear();
        if (leagues != null) {
            this.leagues.addAll(leagues);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return leagues.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int pad = ScreenUtils2.dpToPx(parent.getContext(), 6);
        // 6dp on the sides and half that pixel value on top and bottom, through integer division.
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff));
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the TextView is the
        // whole item view.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(leagues.get(position));
    }
}
