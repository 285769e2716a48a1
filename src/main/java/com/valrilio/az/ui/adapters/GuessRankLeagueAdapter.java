/*
 * Shows a sidebar list of league names in which one row is highlighted with a themed background
 * and bold text. The caller supplies the list at construction and moves the highlight with
 * setSelectedPosition, which rebinds every row. The HF-suffixed methods supply the count, holder
 * creation and binding for the league rows, and the bind position is used directly as an index
 * into the list. Each method defers to a PatchProxy redirect when one handles the call.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRankLeagueEntity;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessRankLeagueAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Theme-resolved resource id used as the selected row's background; it is read once from the
     * Activity's theme in the constructor, so a later theme change only shows in a newly built
     * adapter.
     */
    private int lineColor;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first league is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    /**
     * Replaced by the caller's list when one is given; that list itself is stored, so later
     * changes to it appear at the next rebind. A null argument leaves this empty list and a count
     * of zero.
     */
    private List<GuessRankLeagueEntity> entities = new ArrayList<>();

    public static class DataSidebarHolder extends RecyclerView.ViewHolder {
        TextView sidebarText;

        public DataSidebarHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.sidebar_tv);
            this.sidebarText = textView;
            // Centering is set once at creation because every row shares it, so bind never has to
            // reset it.
            textView.setGravity(Gravity.CENTER);
        }
    }

    public GuessRankLeagueAdapter(Activity context, List<GuessRankLeagueEntity> entities) {
        this.lineColor = ThemeResolver.getThemeResourceId(context, R.attr.line_left_vertical);
        this.inflater = LayoutInflater.from(context);
        if (entities != null) {
            this.entities = entities;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(selectedPosition)}, this, changeQuickRedirect, false, 3485, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // The previously selected index is not kept, so the whole list is redrawn to clear the old
        // highlight and draw the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3486, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.entities.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3484, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DataSidebarHolder sidebarHolder = (DataSidebarHolder) viewHolder;
        GuessRankLeagueEntity entity = this.entities.get(position);
        // A null or empty name shows as an empty string.
        sidebarHolder.sidebarText.setText(TextUtils.isEmpty(entity.name) ? "" : entity.name);
        TextPaint tp = sidebarHolder.sidebarText.getPaint();
        // Both branches set the background and the bold flag, because a recycled row would
        // otherwise keep the previous row's highlight.
        if (position == this.selectedPosition) {
            sidebarHolder.sidebarText.setBackgroundResource(this.lineColor);
            // Bold is faked on the TextPaint instead of swapping the typeface, so the font stays
            // the same and only the stroke changes.
            tp.setFakeBoldText(true);
            return;
        }
        sidebarHolder.sidebarText.setBackgroundResource(R.color.color_00000000);
        tp.setFakeBoldText(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(type)}, this, changeQuickRedirect, false, 3483, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new DataSidebarHolder(this.inflater.inflate(R.layout.item_data_sidebar, parent, false));
    }
}
