/*
 * Shows injury information as a list where each row is one group of injury entries, and only the
 * first row carries the team header. A caller passes grouped entries through setInjuryData and
 * sets the title, logo URL and flag separately. onBindViewHolder reads those shared fields and
 * builds one InjuryItemLayout for each non-placeholder entry in the row. isEmpty tells the caller
 * whether anything beyond a single placeholder is present.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.InjuryItemLayout;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.NewInjuryLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewInjuryAdapter extends RecyclerView.Adapter<NewInjuryAdapter.ViewHolder> {

    /**
     * Taken lazily from the first parent in onCreateViewHolder and later handed to every
     * InjuryItemLayout, so it stays null until the first holder exists.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each inner list is one row; its first entry supplies the row's date and may be an empty
     * placeholder.
     */
    private final List<List<InJuryInfoBean.InJuryInfoItemBean>> injuryGroups = new ArrayList<>();
    private String title;
    private String logoUrl;
    private String subtitle;
    private boolean flag;
    private NewInjuryLayout.MatchType matchType;

    public NewInjuryAdapter(NewInjuryLayout.MatchType matchType) {
        this.matchType = matchType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        final View view = inflater.inflate(R.layout.item_nba_injury, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first row shows the team name and logo; other rows set the header to GONE so a
        // recycled holder does not keep it.
        if (position == 0) {
            holder.teamLayout.setVisibility(View.VISIBLE);
            holder.teamName.setText(title);
            ImageLoader.loadImage(holder.logoView, logoUrl);
        } else {
            holder.teamLayout.setVisibility(View.GONE);
        }

        // 组装伤停信息
        List<InJuryInfoBean.InJuryInfoItemBean> group = injuryGroups.get(position);
        // Holders are reused, so old item views and the date are cleared before rebuilding;
        // otherwise a previous group's entries would stay, and an empty or null group would show a
        // stale date.
        holder.contentLayout.removeAllViews();
        holder.dateView.setText("");
        if (group != null && !group.isEmpty()) {
            for (int index = 0; index < group.size(); index++) {
                final InJuryInfoBean.InJuryInfoItemBean itemBean = group.get(index);
                if (index == 0) {
                    holder.dateView.setText(itemBean.getDate());
                    final TextPaint paint = holder.dateView.getPaint();
                    // A real entry's date is drawn bold, a placeholder's date is drawn normal.
                    paint.setFakeBoldText(!itemBean.ismEmptyPlaceHolder());
                }
                // A placeholder adds only its date, so a group holding just a placeholder shows a
                // date with no item views.
                if (itemBean.ismEmptyPlaceHolder()) {
                    continue;
                }
                InjuryItemLayout itemLayout = new InjuryItemLayout(context, matchType);
                holder.contentLayout.addView(itemLayout);
                itemLayout.bind(itemBean, title, subtitle, flag);
            }
        }
    }

    /**
     * True when there are no groups, or exactly one group that CollectionUtils reports as empty or
     * whose first entry is a placeholder; with two or more groups it returns false without looking
     * inside them.
     */
    public boolean isEmpty() {
        if (NewInjuryAdapter.this.injuryGroups.size() == 1) {
            List<InJuryInfoBean.InJuryInfoItemBean> firstGroup = NewInjuryAdapter.this.injuryGroups.get(0);
            if (!CollectionUtils.isEmpty(firstGroup)) {
                InJuryInfoBean.InJuryInfoItemBean itemBean = firstGroup.get(0);
                return itemBean.ismEmptyPlaceHolder();
            }
            return true;
        } else {
            return NewInjuryAdapter.this.injuryGroups.size() == 0;
        }
    }

    @Override
    public int getItemCount() {
        return injuryGroups.size();
    }

    /**
     * The subtitle is stored even when list is null, but a null list keeps the current groups and
     * skips the refresh, so the new subtitle appears only on a later bind.
     */
    public void setInjuryData(List<List<InJuryInfoBean.InJuryInfoItemBean>> list, String subtitle) {
        this.subtitle = subtitle;
        if (list != null) {
            injuryGroups.clear();
            injuryGroups.addAll(list);
            notifyDataSetChanged();
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like setLogoUrl and setFlag this does not notify the adapter, so set it before setInjuryData
     * for the refresh to pick it up.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateView;
        private final LinearLayout teamLayout;
        private final TextView teamName;
        private final ImageView logoView;
        private final LinearLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            teamLayout = itemView.findViewById(R.id.ll_team);
            teamName = itemView.findViewById(R.id.tv_team);
            logoView = itemView.findViewById(R.id.iv_logo);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }
}
