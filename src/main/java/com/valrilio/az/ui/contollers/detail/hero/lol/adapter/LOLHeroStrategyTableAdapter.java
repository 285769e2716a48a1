/*
 * Turns a header list and a hero list into one flat run of grid cells. setHeader and setData each
 * call rebuild, which refills two parallel lists. cells holds the label, rank string, HeroBPInfo
 * or value string for each position, and cellTypes records whether that position is a hero column,
 * which getCellType reports. getItemViewType looks at the cell object instead, so only HeroBPInfo
 * cells get the icon-and-name view and every other cell is centred text. A tap on a hero row calls
 * openHeroHome, which starts LOLHeroHomeActivity with the hero id and the page name set through
 * setIconViewModel.
 */
package com.valrilio.az.ui.contollers.detail.hero.lol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.hero.LOLHeroBPInfo;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroHomeActivity;
import com.valrilio.az.ui.contollers.detail.hero.lol.cell.LOLHeroStrategyCell;

import java.util.ArrayList;
import java.util.List;

/**
 * A hero ranking table laid out on a grid: one header row (the labels), then one row per hero.
 * The hero cell (type 1) spans two columns; the others hold one value. Which values follow the
 * hero depends on the table type (see LOLHeroStrategyCell.TYPE_*). Tapping a hero opens its page.
 */
public class LOLHeroStrategyTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CELL_TEXT = 0;
    private static final int CELL_HERO = 1;
    private static final int CELL_HEADER = 2;

    private final GridLayoutManager layoutManager;
    private final Context context;
    /**
     * Parallel to cellTypes: both are cleared and filled only in rebuild, so index i of one always
     * matches index i of the other.
     */
    private final List<Object> cells = new ArrayList<>();
    private final List<Integer> cellTypes = new ArrayList<>();
    private List<String> header = new ArrayList<>();
    private List<LOLHeroBPInfo.HeroBPInfo> data = new ArrayList<>();
    /**
     * Read by rowValues during rebuild only. setType does not rebuild, so the type must be set
     * before setHeader or setData for the rows to use it.
     */
    private int type = LOLHeroStrategyCell.TYPE_LEVEL;
    private String iconViewModel;
    private String domain;

    public LOLHeroStrategyTableAdapter(GridLayoutManager layoutManager, Context context) {
        this.layoutManager = layoutManager;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHeader(List<String> header) {
        // A null header becomes an empty list, which gives a table with no label row.
        this.header = header != null ? header : new ArrayList<String>();
        rebuild();
    }

    public void setData(List<LOLHeroBPInfo.HeroBPInfo> data) {
        this.data = data != null ? data : new ArrayList<LOLHeroBPInfo.HeroBPInfo>();
        rebuild();
    }

    /** The page name sent with the hero page that a tap opens. */
    public void setIconViewModel(String modelName) {
        this.iconViewModel = modelName;
    }

    public String getIconViewModel() {
        return iconViewModel;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /** 1 for a hero cell (two columns wide), 0 otherwise. */
    public int getCellType(int position) {
        // Reads cellTypes rather than the cell object, so the second header label also reports 1
        // and lines up with the hero cells below it; positions out of range report 0.
        return position >= 0 && position < cellTypes.size() && cellTypes.get(position) == CELL_HERO ? 1 : 0;
    }

    public void openHeroHome(LOLHeroBPInfo.Hero hero) {
        // hero must be non-null; onBindViewHolder only calls this with a hero it has checked.
        LOLHeroHomeActivity.start(getContext(), hero.getId(), iconViewModel);
    }

    /** The values after the hero cell, by table type. */
    public List<String> rowValues(LOLHeroBPInfo.HeroBPInfo info) {
        List<String> values = new ArrayList<>();
        // Example: a TYPE_WIN row is rank, hero, win rate, show rate, so counting the hero's two
        // columns it fills five grid columns; the default TYPE_LEVEL row has three values and
        // needs six.
        switch (type) {
            case LOLHeroStrategyCell.TYPE_WIN:
                values.add(info.getWin_rate());
                values.add(info.getShow_rate());
                break;
            case LOLHeroStrategyCell.TYPE_SHOW:
                values.add(info.getShow_rate());
                values.add(info.getWin_rate());
                break;
            case LOLHeroStrategyCell.TYPE_BAN:
                values.add(info.getBan_rate());
                values.add(info.getWin_rate());
                break;
            default:
                // The level column uses new_level and falls back to level only when new_level is
                // null or empty.
                values.add(TextUtils.isEmpty(info.getNew_level()) ? info.getLevel() : info.getNew_level());
                values.add(info.getWin_rate());
                values.add(info.getShow_rate());
                break;
        }
        return values;
    }

    private void rebuild() {
        cells.clear();
        cellTypes.clear();
        for (int i = 0; i < header.size(); i++) {
            cells.add(header.get(i));
            // the second label names the hero column, as wide as the hero cells
            cellTypes.add(i == 1 ? CELL_HERO : CELL_HEADER);
        }
        // Null heroes are skipped entirely, so they add no rank or value cells. Example: four
        // labels and two TYPE_WIN heroes give 4 + 2 × (1 + 1 + 2) = 12 cells.
        for (LOLHeroBPInfo.HeroBPInfo info : data) {
            if (info == null) {
                continue;
            }
            cells.add(info.getRank());
            cellTypes.add(CELL_TEXT);
            cells.add(info);
            cellTypes.add(CELL_HERO);
            for (String value : rowValues(info)) {
                cells.add(value);
                cellTypes.add(CELL_TEXT);
            }
        }
        // A full refresh is used, since any change can shift every later position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the view by the object at the position, so header labels and ranks, which are
        // strings, always get the text view.
        return cells.get(position) instanceof LOLHeroBPInfo.HeroBPInfo ? CELL_HERO : CELL_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // Every cell is 40dp high; the hero icon is 28dp square.
        int height = (int) (40 * ctx.getResources().getDisplayMetrics().density);
        View view;
        if (viewType == CELL_HERO) {
            LinearLayout hero = new LinearLayout(ctx);
            hero.setOrientation(LinearLayout.HORIZONTAL);
            hero.setGravity(Gravity.CENTER_VERTICAL);
            int size = (int) (28 * ctx.getResources().getDisplayMetrics().density);
            hero.addView(new ImageView(ctx), new LinearLayout.LayoutParams(size, size));
            TextView name = newText(ctx);
            name.setGravity(Gravity.CENTER_VERTICAL);
            hero.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = hero;
        } else {
            view = newText(ctx);
        }
        // Width fills the grid column the layout manager gives the cell.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    private TextView newText(Context ctx) {
        TextView text = new TextView(ctx);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(ThemeResolver.getThemeColor(ctx, R.attr.text_color_333333_d9ffffff));
        return text;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object cell = cells.get(position);
        if (cell instanceof LOLHeroBPInfo.HeroBPInfo) {
            final LOLHeroBPInfo.Hero hero = ((LOLHeroBPInfo.HeroBPInfo) cell).getHero();
            LinearLayout row = (LinearLayout) holder.itemView;
            ImageView avatar = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            // A missing hero gets an empty url and an empty name.
            ImageLoader.loadImage(avatar, hero != null ? hero.getAvatar() : "");
            name.setText(hero != null ? hero.getName() : "");
            // The listener is reset on every bind and removed when there is no hero, so a recycled
            // row never opens the hero it showed before.
            row.setOnClickListener(hero == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHeroHome(hero);
                }
            });
        } else if (holder.itemView instanceof LinearLayout) {
            // a header label in the hero column
            TextView name = (TextView) ((LinearLayout) holder.itemView).getChildAt(1);
            name.setText(cell == null ? "" : String.valueOf(cell));
            ((LinearLayout) holder.itemView).getChildAt(0).setVisibility(View.GONE);
        } else {
            ((TextView) holder.itemView).setText(cell == null ? "" : String.valueOf(cell));
        }
    }
}
