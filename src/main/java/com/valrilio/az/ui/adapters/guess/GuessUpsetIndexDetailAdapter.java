/*
 * Fills a RecyclerView that can carry header and footer views with historical match rows taken
 * from a GuessUpsetIndexDetailEntity, and acts as the IDataAdapter that a loader pushes pages into
 * through notifyDataChanged. A refresh replaces the whole entity and captures the first non-empty
 * detail_current_odds list; its three entries later color each row's result by outcome. A
 * load-more call appends history_odds to the current entity. Each MyHolder fixes text size,
 * margins, colors and gravity once at creation, and onBindViewHolderHF fills in date and league,
 * team names, full- and half-time score, two lines of three odds and a colored result badge.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessUpsetIndexDetailEntity;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.VerLinearLayout2TextView2;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class GuessUpsetIndexDetailAdapter extends HFAdapter implements IDataAdapter<GuessUpsetIndexDetailEntity> {

    /**
     * Starts as an empty entity so getItemCountHF and getData work before the first load; each
     * refresh replaces it with a new one.
     */
    public GuessUpsetIndexDetailEntity data = new GuessUpsetIndexDetailEntity();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read once from settings; it picks the day or night variant of every odd color used in
     * binding.
     */
    private boolean nightMode;
    /**
     * Set only by setLoaded and never cleared here; isEmpty reports its inverse, not whether any
     * rows exist.
     */
    private boolean loaded;
    /**
     * Taken from the first refresh that carries detail_current_odds and kept after that; entries
     * 0, 1 and 2 supply the result badge colors.
     */
    private List<GuessUpsetIndexDetailEntity.Odd> currentOdds;

    public GuessUpsetIndexDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    public void clearHistory() {
        // Empties history_odds in place and leaves currentOdds and loaded as they are, so later
        // refreshes still use the colors captured first.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<GuessUpsetIndexDetailEntity.Item> history_odds = this.data.history_odds;
        if (history_odds != null) {
            history_odds.clear();
            notifyDataSetChanged();
        }
    }

    public void setLoaded() {
        this.loaded = true;
    }


    /**
     * Holds six two-text cells plus the result badge; all styling that doesn't depend on the item
     * is applied once here instead of on every bind.
     */
    public static final class MyHolder extends RecyclerView.ViewHolder {

        public VerLinearLayout2TextView2 dateView;
        public VerLinearLayout2TextView2 teamView;
        public VerLinearLayout2TextView2 scoreView;
        public VerLinearLayout2TextView2 odd1View;
        public VerLinearLayout2TextView2 odd2View;
        public VerLinearLayout2TextView2 odd3View;
        public TextView resultView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // 5 dp converted to pixels for the current density, passed to every cell's
            // setMargin2View.
            int margin = ScreenUtils2.dpToPx(itemView.getContext(), 5);
            int textNormalColor = ThemeResolver.getThemeColor(itemView.getContext(), R.attr.text_color_333333_d9ffffff);
            // A fixed color resource rather than a theme attribute, so the three odds cells get
            // the same background in day and night mode.
            int color = itemView.getContext().getResources().getColor(R.color.color_fcf1db);

            dateView = itemView.findViewById(R.id.ll_date);
            dateView.setTextSize1(10);
            dateView.setMargin2View(margin);
            dateView.setTextColor(textNormalColor, textNormalColor);
            dateView.setTvWidth(-1, -1);
            dateView.setTextGravity(Gravity.CENTER, Gravity.CENTER);

            teamView = itemView.findViewById(R.id.ll_team);
            teamView.setTextSize1(10);
            teamView.setMargin2View(margin);
            teamView.setTextColor2(textNormalColor);
            teamView.setSingleLine(true, true);
            teamView.setTextGravity(Gravity.CENTER, Gravity.CENTER);
            teamView.setTvWidth(-1, -1);

            scoreView = itemView.findViewById(R.id.ll_score);
            scoreView.setMargin2View(margin);
            scoreView.setTextGravity(Gravity.CENTER, Gravity.CENTER);
            scoreView.setTvWidth(-1, -1);
            // Two colors, normal theme text first and the muted theme color second, in the same
            // order bind passes score and half_score to setValue.
            scoreView.setTextColor(textNormalColor, ThemeResolver.getThemeColor(itemView.getContext(), R.attr.text_color_999fac_73ffffff));

            odd1View = itemView.findViewById(R.id.ll_odd1);
            odd1View.setTextSize1(10);
            odd1View.setMargin2View(margin);
            odd1View.setBackground2(color);
            odd1View.setTextGravity(Gravity.CENTER, Gravity.CENTER);
            odd1View.setTvWidth(-1, -1);

            odd2View = itemView.findViewById(R.id.ll_odd2);
            odd2View.setTextSize1(10);
            odd2View.setMargin2View(margin);
            odd2View.setBackground2(color);
            odd2View.setTvWidth(-1, -1);
            odd2View.setTextGravity(Gravity.CENTER, Gravity.CENTER);

            odd3View = itemView.findViewById(R.id.ll_odd3);
            odd3View.setTextSize1(10);
            odd3View.setMargin2View(margin);
            odd3View.setBackground2(color);
            odd3View.setTextGravity(Gravity.CENTER, Gravity.CENTER);
            odd3View.setTvWidth(-1, -1);

            resultView = itemView.findViewById(R.id.tv_result);
        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5074, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List<GuessUpsetIndexDetailEntity.Item> history_odds = this.data.history_odds;
        return history_odds != null ? history_odds.size() : 0;
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5073, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Defers to HFAdapter's default, so every history row shares the single view type that
        // onCreateViewHolderHF builds.
        return super.getItemViewTypeHF(position);
    }

    @Override
    public boolean isEmpty() {
        return !this.loaded;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5072, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null list or an out-of-range position throws here and the outer catch returns
            // without touching the row.
            GuessUpsetIndexDetailEntity.Item item = this.data.history_odds.get(position);
            // Default badge color, kept whenever the outcome lookup below fails.
            int bg_color_result = ThemeResolver.getThemeColor(context,R.attr.text_color_333333_d9ffffff);
            try {
                // Chooses the badge color by outcome: "胜" takes currentOdds[0], "平"
                // currentOdds[1], and any other value, null included, currentOdds[2]. If
                // currentOdds is null or too short, the exception is swallowed and the default
                // color stays.
                if (TextUtils.equals("胜", item.result)) {
                    bg_color_result = this.currentOdds.get(0).getColor(this.nightMode);
                } else if (TextUtils.equals("平", item.result)) {
                    bg_color_result = this.currentOdds.get(1).getColor(this.nightMode);
                } else {
                    bg_color_result = this.currentOdds.get(2).getColor(this.nightMode);
                }
            } catch (Exception e) {
            }

            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                try {
                    myHolder.dateView.setValue(DateTimeUtils.normalizeShortDate(item.match_time), item.league);
                    // A missing team object gives a null name for that side instead of throwing.
                    myHolder.teamView.setValue(((item.left_team != null) ? item.left_team.name : null), (item.right_team != null ? item.right_team.name : null));
                    // The team line's first text takes the same outcome color as the result badge.
                    myHolder.teamView.setTextColor1(bg_color_result);
                    String score = null;
                    String half_score = null;
                    // Example: scores "2" and "1" with half scores "1" and "0" give 2:1 and （1:0）.
                    // If either side's value is empty, that line stays null.
                    if (item.left_team != null && item.right_team != null) {
                        if ((!TextUtils.isEmpty(item.left_team.score)) && (!TextUtils.isEmpty(item.right_team.score))) {
                            score = item.left_team.score + ":" + item.right_team.score;
                        }
                        if ((!TextUtils.isEmpty(item.left_team.half_score)) && (!TextUtils.isEmpty(item.right_team.half_score))) {
                            half_score = "（" + item.left_team.half_score + ":" + item.right_team.half_score + "）";
                        }
                    }
                    myHolder.scoreView.setValue(score, half_score);
                    try {
                        // Expects odds to hold two lists of at least three entries each; any
                        // shortfall clears all three odds cells, so values from a recycled row are
                        // not left showing.
                        List<GuessUpsetIndexDetailEntity.Odd> list_0 = item.odds.get(0);
                        List<GuessUpsetIndexDetailEntity.Odd> list_1 = item.odds.get(1);
                        myHolder.odd1View.setValue(list_0.get(0).title, list_1.get(0).title);
                        myHolder.odd1View.setTextColor(list_0.get(0).getColor(this.nightMode), list_1.get(0).getColor(this.nightMode));
                        myHolder.odd2View.setValue(list_0.get(1).title, list_1.get(1).title);
                        myHolder.odd2View.setTextColor(list_0.get(1).getColor(this.nightMode), list_1.get(1).getColor(this.nightMode));
                        myHolder.odd3View.setValue(list_0.get(2).title, list_1.get(2).title);
                        myHolder.odd3View.setTextColor(list_0.get(2).getColor(this.nightMode), list_1.get(2).getColor(this.nightMode));
                    } catch (Exception e2) {
                        myHolder.odd1View.setValue(null, null);
                        myHolder.odd2View.setValue(null, null);
                        myHolder.odd3View.setValue(null, null);
                    }
                    // A new drawable on each bind, so setting its color affects only this row's
                    // badge.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(ScreenUtils2.dpToPx(context, 1));
                    drawable.setColor(bg_color_result);
                    myHolder.resultView.setText(item.result);
                    myHolder.resultView.setBackground(drawable);
                } catch (Exception e3) {
                }
                // Sits outside the inner try, so the background is still applied when a field
                // fails to bind; the last history row gets the bottom-rounded background and the
                // others the plain one.
                myHolder.itemView.setBackgroundResource(ThemeResolver.getThemeResourceId(context, position == this.data.history_odds.size() - 1 ? R.attr.attr_bg_corner_8_bottom_ffffff_252525 : R.attr.bg_color_ffffff_252525));
            }
        } catch (Exception e4) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5071, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // A single item layout; MyHolder looks up every cell in it by id at construction.
        return new MyHolder(this.inflater.inflate(R.layout.layout_guess_upset_index_item, parent, false));
    }

    @Override
    public GuessUpsetIndexDetailEntity getData() {
        return this.data;
    }

    @Override
    public void notifyDataChanged(GuessUpsetIndexDetailEntity data, boolean isRefresh) {
        // Same PatchProxy dispatch as the other methods; the boolean is boxed as a Byte of 1 or 0
        // for the argument array.
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5075, new Class[]{GuessUpsetIndexDetailEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refresh path: a null entity becomes an empty one, so data is never null after this.
        if (isRefresh) {
            if (data == null) {
                data = new GuessUpsetIndexDetailEntity();
            }
            this.data = data;
            // Set only while still null, so later refreshes keep the colors from the first
            // non-empty list even if they carry different odds.
            if (this.currentOdds == null && ListUtils.size(data.detail_current_odds) > 0) {
                this.currentOdds = this.data.detail_current_odds;
            }
            notifyDataSetChangedHF();
        } else if (data != null && ListUtils.size(data.history_odds) > 0) {
            this.data.history_odds.addAll(data.history_odds);
            notifyDataSetChangedHF();
        }
    }
}
