/*
 * Shows entries as colored tags, each a TextView with the entry title as text and colors taken
 * from the entry's color string. setItems replaces the list and refreshes, and getView looks up
 * each entry through getItem. When the color string parses, the text uses that color and the
 * background uses the same color at 10% alpha via applyAlpha. Otherwise both keep resource
 * defaults. Methods that call PatchProxy return its result when it is supported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;

import java.util.ArrayList;
import java.util.List;

public class GuessLeagueFlowAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GuessForecastHeaderEntity.GoodAtBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public GuessLeagueFlowAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    /**
     * The list is cleared before the null check, so passing null empties the adapter instead of
     * keeping old entries.
     */
    public void setItems(List<GuessForecastHeaderEntity.GoodAtBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4541, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        this.items.clear();
        if(list!=null) {
            this.items.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }
    @Override
    public GuessForecastHeaderEntity.GoodAtBean getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                4543, new Class[]{int.class}, GuessForecastHeaderEntity.GoodAtBean.class);
        if (result.isSupported) {
            return (GuessForecastHeaderEntity.GoodAtBean) result.result;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 4544, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.layout_guess_digit_league_flow_item, parent, false);
        }

        GuessForecastHeaderEntity.GoodAtBean item = getItem(position);
        // A row whose root is not a TextView is returned without any text or color being set.
        if (view instanceof TextView) {
            ((TextView) view).setText(item.title);

            // Defaults are read before parsing, so a missing or malformed item.color still yields
            // a usable pair of colors.
            int textColor = view.getResources().getColor(R.color.color_2e9fff);
            int backgroundColor = view.getResources().getColor(R.color.color_1a2e9fff);

            // Color.parseColor throws on text it can't parse. The exception is caught and both
            // defaults stay, so one bad entry doesn't stop the row from binding.
            try {
                textColor = Color.parseColor(item.color);
                backgroundColor = applyAlpha(0.1f, textColor);
            } catch (Exception e) {

            }

            ((TextView) view).setTextColor(textColor);
            ((TextView) view).setBackgroundColor(backgroundColor);
        }

        return view;
    }

    /**
     * Replaces the alpha byte of color with alpha scaled to the 0-255 range.
     */
    public static int applyAlpha(float alpha, int color){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(alpha), new Integer(color)}, null,
                changeQuickRedirect, true, 4545, new Class[]{float.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: alpha 0.1 gives (int)25.5 = 25 (0x19), shifted to 0x19000000. Color 0xFF2E9FFF
        // masks to 0x002E9FFF, and the sum is 0x192E9FFF. Alphas above 1 or below 0 are first
        // clamped to 255 or 0.
        int alphaInt = (int)(alpha * 255);
        int alphaHex = Math.min(255, Math.max(0, alphaInt)) << 24;
        // The mask clears the top byte, so adding the shifted alpha can't carry into the color
        // bits.
        return (0x00FFFFFF&color)+alphaHex;
    }
}
