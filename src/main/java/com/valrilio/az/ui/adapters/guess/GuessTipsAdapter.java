/*
 * Shows a list of strings as TextView rows in a RecyclerView, starting at a caller-chosen offset
 * into the list. The constructor resolves theme colors, dp margins and the night-mode setting
 * once, and every bind reuses them. onBindViewHolder styles each row by its absolute index
 * (position plus offset): index 0 is plain text on a transparent background, index 1 gets the
 * primary color in a blue frame, and every later index gets the error color in a red frame.
 * setItems swaps the contents in place and redraws all rows.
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
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class GuessTipsAdapter extends RecyclerView.Adapter {

    Context context;
    private int primaryColor;
    private int errorColor;
    private int textColor;
    private int smallMargin;
    private int largeMargin;
    private List<String> items = new ArrayList<>();
    // switches the item frames between night and day drawables
    private boolean nightMode;
    // number of leading items skipped when displaying
    private int offset;

    /**
     * The offset may be larger than the list; getItemCount then reports zero rather than a
     * negative count, so no row is ever bound.
     */
    public GuessTipsAdapter(Context context, @NonNull List<String> result, int offset) {
        init(context, result, offset);
    }

    private void init(Context context, @NonNull List<String> result, int offset) {
        // When the PatchProxy dispatch reports the call as supported, the replacement has already
        // run and the setup below is skipped.
        if (PatchProxy.proxy(new Object[]{context, result, offset}, this, changeQuickRedirect, false, 5059, new Class[]{Context.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Stores the caller's list reference itself, so setItems later clears and refills this
        // same list object.
        this.items = result;
        this.primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        this.errorColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_e62e2e_af2d2d);
        this.textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        // Night mode is read once here, so a later change to the setting only shows up in an
        // adapter built afterwards.
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // 2 dp and 4 dp converted to pixels for the current screen density.
        this.smallMargin = ScreenUtils2.dpToPx(context, 2);
        this.largeMargin = ScreenUtils2.dpToPx(context, 4);
        this.offset = offset;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5062, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.offset <= this.items.size()) {
            return this.items.size() - this.offset;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 5061, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView view = (TextView) holder.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Maps the adapter position back to an index into items; with offset 1, position 0 binds
        // items[1] and takes the blue style.
        final int finalPosition = position + offset;
        // Each branch sets margins, text color and background explicitly because a recycled view
        // still carries the style of the row it last showed.
        if (finalPosition == 0) {
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
            view.setTextColor(this.textColor);
            view.setBackgroundResource(R.color.color_00000000);
        } else if (finalPosition == 1) {
            params.setMargins(this.largeMargin, 0, 0, 0);
            view.setLayoutParams(params);
            view.setTextColor(this.primaryColor);
            view.setBackgroundResource(this.nightMode ? R.drawable.ic_frame_blue_night : R.drawable.ic_frame_blue_light);
        } else {
            params.setMargins(this.largeMargin, 0, 0, 0);
            view.setLayoutParams(params);
            view.setTextColor(this.errorColor);
            view.setBackgroundResource(this.nightMode ? R.drawable.ic_frame_red_night : R.drawable.ic_frame_red_light);
        }
        // The shifted index stays in range because getItemCount limits positions to items.size() -
        // offset.
        view.setText(this.items.get(finalPosition));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5060, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated against the parent for its layout params but not attached; onBindViewHolder
        // casts the root to TextView and its params to RecyclerView.LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_commend_left, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        return holder;
    }

    public void setItems(List<String> passRate) {
        // A null list is ignored, so the rows already shown stay.
        if (PatchProxy.proxy(new Object[]{passRate}, this, changeQuickRedirect, false, 5063, new Class[]{List.class}, Void.TYPE).isSupported || passRate == null) {
            return;
        }

        this.items.clear();
        this.items.addAll(passRate);
        // The whole list has been replaced, so every row is redrawn.
        notifyDataSetChanged();
    }
}
