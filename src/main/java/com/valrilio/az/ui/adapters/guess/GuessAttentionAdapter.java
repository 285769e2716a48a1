/*
 * Lets the user pick experts to follow from a recommended list, with every expert preselected.
 * setList resets both the rows and the selection set, which is keyed by user code, and tells the
 * listener. Checkbox toggles then add or remove codes and tell it again. Rows are plain views
 * built in code: a CheckBox per expert and, after them, one TextView that calls onShowRank.
 * getSelectedCount, hasSelection and getSelectedUserCodes all read the same set.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.ExpertRankItemEntity;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The recommended experts to follow, one checkable row each (all checked when the list is set),
 * then a row that leads to the full ranking. Selection changes and the ranking row are reported
 * to the listener.
 */
public class GuessAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EXPERT = 0;
    private static final int TYPE_RANK = 1;

    public interface OnAttentionActionListener {
        void onShowRank();

        void onSelectionChanged();
    }

    private Context context;
    private final List<ExpertRankItemEntity> experts = new ArrayList<>();
    /**
     * Holds user codes, not positions. The LinkedHashSet drops duplicates and keeps insertion
     * order, so a code that is unchecked and checked again moves to the end of the joined string.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private OnAttentionActionListener listener;

    public GuessAttentionAdapter() {
    }

    public GuessAttentionAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ExpertRankItemEntity> list) {
        experts.clear();
        // The old selection is dropped along with the old rows, so codes from an earlier list
        // never reach getSelectedUserCodes.
        selected.clear();
        if (list != null) {
            for (ExpertRankItemEntity item : list) {
                if (item != null) {
                    experts.add(item);
                    // Only non-empty codes enter the set, so an expert without one starts
                    // unchecked.
                    if (!TextUtils.isEmpty(item.getUsercode())) {
                        selected.add(item.getUsercode());
                    }
                }
            }
        }
        notifyDataSetChanged();
        // The listener hears of the reset even when the new list is empty, so a count shown
        // elsewhere can fall to zero.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public void setOnAttentionActionListener(OnAttentionActionListener listener) {
        this.listener = listener;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public boolean hasSelection() {
        return !selected.isEmpty();
    }

    /** The selected experts' user codes, comma separated, in list order. */
    public String getSelectedUserCodes() {
        return TextUtils.join(",", selected);
    }

    @Override
    public int getItemCount() {
        // The ranking link adds one row, and only when there are experts. Three experts give 4
        // rows, with position 3 being the link; no experts give 0 rows.
        return experts.isEmpty() ? 0 : experts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < experts.size() ? TYPE_EXPERT : TYPE_RANK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor's context is used when given; the no-argument constructor falls back to
        // the parent's context.
        Context ctx = context != null ? context : parent.getContext();
        // CheckBox extends TextView, so both row kinds share the padding, colour and layout code
        // below.
        TextView view = viewType == TYPE_EXPERT ? new CheckBox(ctx) : new TextView(ctx);
        int pad = ScreenUtils2.dpToPx(ctx, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(ThemeResolver.getThemeColor(ctx, viewType == TYPE_EXPERT ? R.attr.text_color_333333_d9ffffff : R.attr.text_color_999fac_73ffffff));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_RANK) {
            TextView rankView = (TextView) holder.itemView;
            rankView.setText("查看更多专家榜单");
            rankView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onShowRank();
                }
            });
            return;
        }
        final ExpertRankItemEntity item = experts.get(position);
        CheckBox checkBox = (CheckBox) holder.itemView;
        // The listener is cleared first because otherwise setChecked on a recycled row would fire
        // the previous expert's listener and change that expert's selection.
        checkBox.setOnCheckedChangeListener(null);
        String desc = item.getDesc();
        checkBox.setText(TextUtils.isEmpty(desc) ? item.getUsername() : item.getUsername() + "  " + desc);
        // The checked state always comes from the set, so a recycled row shows the right state.
        checkBox.setChecked(selected.contains(item.getUsercode()));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // An expert with no user code has nothing to put in the set, so the toggle changes no
            // selection and the listener is not told.
            if (TextUtils.isEmpty(item.getUsercode())) {
                return;
            }
            if (checked) {
                selected.add(item.getUsercode());
            } else {
                selected.remove(item.getUsercode());
            }
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }
}
