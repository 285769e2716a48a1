/*
 * Shows teen-mode rules in a RecyclerView, keeping its own copy of the list; setData replaces it,
 * and null leaves it empty. Each bind sets the row's title and text and loads an icon through
 * ImageLoader. The icon is chosen at bind time from the row's current configuration: the night
 * icon is used only in night mode and only when it is non-empty, otherwise the normal icon.
 * RuleHolder looks up the row's three views once, when the row is created.
 */
package com.valrilio.az.ui.adapters.teen;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.TeenRuleBean;

import java.util.ArrayList;
import java.util.List;

/** The rules of teen mode on its setting page: one row per rule (icon, title, text). */
public class TeenModeSettingAdapter extends RecyclerView.Adapter<TeenModeSettingAdapter.RuleHolder> {
    private final List<TeenRuleBean> rules = new ArrayList<>();

    public void setData(List<TeenRuleBean> data) {
        rules.clear();
        if (data != null) {
            rules.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_teenmode_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RuleHolder holder, int position) {
        TeenRuleBean rule = rules.get(position);
        holder.title.setText(rule.getTitle());
        holder.content.setText(rule.getText());
        // Masks out the night bits of uiMode. Night-no or undefined both count as day.
        boolean night = (holder.itemView.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // A rule with an empty night icon shows its normal icon even at night, so a row never goes
        // without an icon because of night mode.
        String icon = night && !TextUtils.isEmpty(rule.getNight_icon()) ? rule.getNight_icon() : rule.getIcon();
        ImageLoader.loadImage(holder.icon.getContext(), holder.icon, icon);
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    /**
     * Holds the views found once at creation, so binding a recycled row skips findViewById.
     */
    static class RuleHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView content;

        RuleHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
