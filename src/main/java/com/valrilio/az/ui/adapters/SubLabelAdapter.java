package com.valrilio.az.ui.adapters;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-label chips of a channel (one per label, the selected one highlighted). A tap on another
 * chip selects it when the callback allows, tags the chip with its label and tells the callback.
 */
public class SubLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears the tap on a chip (its tag is the label) and decides whether a chip may be selected now
     * (canSelect, canClick or isAllowed; each form falls through to the next). */
    public interface SubLabelCallback {
        void onClick(View view);

        default boolean canSelect() {
            return canClick();
        }

        default boolean canClick() {
            return isAllowed();
        }

        default boolean isAllowed() {
            return true;
        }
    }

    private final List<String> labels = new ArrayList<>();
    private int selected;
    private SubLabelCallback callback;

    public void setData(List<String> labels, int selected) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setCallback(SubLabelCallback callback) {
        this.callback = callback;
    }

    public List<String> getLabels() {
        return labels;
    }

    public int getSelected() {
        return selected;
    }

    /** The selected label, or null when there is none. */
    public String getSelectedLabel() {
        return selected >= 0 && selected < labels.size() ? labels.get(selected) : null;
    }

    public void setSelected(int selected) {
        if (this.selected != selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        int padH = Math.round(12 * density);
        int padV = Math.round(5 * density);
        chip.setPadding(padH, padV, padH, padV);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Math.round(6 * density), Math.round(8 * density), Math.round(6 * density), Math.round(8 * density));
        chip.setLayoutParams(lp);
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView chip = (TextView) holder.itemView;
        final String label = labels.get(position);
        boolean isSelected = position == selected;
        chip.setText(label);
        chip.setTag(label);
        chip.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        chip.setTextColor(ThemeResolver.getThemeColor(chip.getContext(),
                isSelected ? R.attr.primary_color_f44236_ac3830 : R.attr.text_color_7b7e86_a6ffffff));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        background.setColor(ThemeResolver.getThemeColor(chip.getContext(),
                isSelected ? R.attr.bg_color_1af44236_1aac3830 : R.attr.bg_color_f7f9fb_121212));
        chip.setBackground(background);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition == selected) {
                    return;
                }
                if (callback != null && !callback.canSelect()) {
                    return;
                }
                setSelected(adapterPosition);
                if (callback != null) {
                    callback.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
