/*
 * Shows a one-column list of football player names, where adapter position 0 is a fixed heading
 * and each later position shows the player at position - 1. setPlayers stores the player list and
 * the data source, sets the item count and refreshes the list, and onBindViewHolder then reads
 * that list. Row backgrounds alternate between two theme colors resolved in the constructor. Names
 * are capped at a pixel width measured once at construction. Tapping a name first asks a hosting
 * DetailActivity whether it claims that player id, and otherwise opens the player's page through
 * ScoreDetailNavigator.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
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
import com.valrilio.az.entries.detail.count.football.FootballData;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; whenever the proxy reports the
     * call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<FootballData> players = new ArrayList<>();

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Count of rows shown, set only by setPlayers: 0 when there are no players, otherwise the
     * number of players plus the heading row.
     */
    private int itemCount;

    private String category, dataSource;
    private int evenRowColor, oddRowColor;
    /**
     * Pixel cap for name text, applied on every bind.
     */
    private int nameMaxWidth;

    public FootballPlayerAdapter(Activity activity, LayoutInflater inflater, String category) {
        this.inflater = inflater;
        this.activity = activity;
        this.category = category;
        oddRowColor = ThemeResolver.resolveAttrColor(activity, R.attr.bg_color_ffffff_252525);
        evenRowColor = ThemeResolver.resolveAttrColor(activity, R.attr.bg_color_f7f9fb_121212);
        // Runs in the constructor so nameMaxWidth is set before the first bind; otherwise the cap
        // would still be 0.
        measureNameWidth(activity);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder h, int position) {
        if (PatchProxy.proxy(new Object[]{h, new Integer(position)}, this, changeQuickRedirect, false, 13375, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).
                isSupported) {
            return;

        }
        if (h instanceof Holder) {
            Holder holder = (Holder) h;
            TextView nameView = holder.nameView;
            nameView.setMaxWidth(nameMaxWidth);
            // Parity follows the adapter position, so the heading (0) takes evenRowColor and the
            // first player (1) takes oddRowColor.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? evenRowColor : oddRowColor);
            if (position == 0) {
                nameView.setText("球员");
            } else {
                // Only the last row shows its bottom line: with 3 players the count is 4, so
                // position 3 shows it and positions 1 and 2 hide it. GONE is set explicitly
                // because holders are recycled between positions.
                holder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
                // Offset by one because position 0 is the heading.
                final FootballData player = players.get(position - 1);
                nameView.setText(player.player_name_cn);
                nameView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13378, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A DetailActivity host can claim the tap through isTabHandled for this
                        // player id, and then no navigation happens.
                        if (activity instanceof DetailActivity) {
                            boolean intercept = ((DetailActivity) activity).isTabHandled(player.player_id);
                            if (intercept) {
                                return;
                            }
                        }
                        ScoreDetailNavigator.openPlayerHome(activity, 0, category, dataSource, player.player_name_cn, player.player_id);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13376, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Type 0 comes only from position 0 in getItemViewType and gets the heading layout; every
        // other type gets the plain name layout.
        if (viewType != 0) {
            return new Holder(inflater.inflate(R.layout.item_football_name, parent, false));
        }
        return new Holder(inflater.inflate(R.layout.item_football_name_head, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    // Limits player names to the width of about eight characters plus an ellipsis.
    private void measureNameWidth(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13374, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        String testText = "一二三四五六七八...";
        Rect textWidth = new Rect();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils2.spToPx(activity, 12.0F));
        // getTextBounds returns the tight bounds of the sample string drawn at 12sp, converted to
        // pixels by ScreenUtils2, and its width becomes the cap.
        textPaint.getTextBounds(testText, 0, testText.length(), textWidth);
        nameMaxWidth = textWidth.width();
    }

    public void setPlayers(List<FootballData> players, String dataSource) {
        if (PatchProxy.proxy(new Object[]{players, dataSource}, this, changeQuickRedirect, false, 13377, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FootballData> incoming = new ArrayList<>(players);
        this.players.clear();
        this.players.addAll(incoming);
        this.players = players;
        this.dataSource = dataSource;
        // An empty list yields 0 items, so not even the heading is shown; 3 players yield 4 items.
        if (players.size() == 0) {
            this.itemCount = 0;
        } else {
            this.itemCount = this.players.size() + 1;
        }
        // Full refresh, because both the row count and the row contents may change.
        notifyDataSetChanged();
    }

    public void onItemChanged(int pos) {
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View bottomLine;

        /**
         * Both views are looked up by id in either row layout; the heading branch of
         * onBindViewHolder never touches bottomLine.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
