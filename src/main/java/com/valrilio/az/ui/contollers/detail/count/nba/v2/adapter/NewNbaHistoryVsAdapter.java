/*
 * Lists past head-to-head games, one row per CountHistoryVsBean, showing date, season, both sides'
 * tags and scores, and optional logos. Theme colors and whether the home team sits on the left are
 * resolved once, on the first onCreateViewHolder. onBindViewHolder then uses each game's status to
 * paint the winning side in the home or away color and leave the other side neutral. Tapping a row
 * opens its inner page, trying a local screen first and falling back to a web page.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewNbaHistoryVsAdapter extends RecyclerView.Adapter<NewNbaHistoryVsAdapter.ViewHolder> {
    /**
     * Set once from the first parent; the color fields below are filled in the same block, so they
     * hold 0 until a holder has been created.
     */
    private Context context;
    private LayoutInflater inflater;
    private final List<CountHistoryVsBean> historyList = new ArrayList<>();
    /**
     * Read only at bind time; changing it does not refresh rows already shown, so set it before
     * setHistoryList.
     */
    private boolean showLogo;
    private int neutralColor;  // 中立
    private int homeColor;     // 主队
    private int awayColor;     // 客队
    /**
     * Starts false and is only ever set true, from the detail params; it decides whether the left
     * side uses the home or the away color.
     */
    private boolean homeAtLeft; // 主队在左侧
    private int defaultTextColor;
    private int highlightTextColor;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);

            neutralColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_33999fac_33707070);
            awayColor = ThemeResolver.getThemeColor(context, R.attr.text_color_2e9fff_3c9ae8);
            homeColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_ec516b_a03c4d);
            defaultTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            highlightTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_ffffff_ffffff);
            // A null model, or one that does not report home at left, keeps homeAtLeft false, so
            // the home team is treated as the right side.
            DetailParamsModel model = ManagerLocator.findDetailParams(context);
            if (model != null && model.isHomeAtLeft()) {
                homeAtLeft = true;
            }
        }
        final View view = inflater.inflate(R.layout.item_pre_match_history_vs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CountHistoryVsBean history = historyList.get(position);

        // GONE rather than INVISIBLE, so hidden logos take no space in the row.
        if (showLogo) {
            holder.leftLogo.setVisibility(View.VISIBLE);
            holder.rightLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.leftLogo, history.getLeftLogo());
            ImageLoader.loadImage(holder.rightLogo, history.getRightLogo());
        } else {
            holder.leftLogo.setVisibility(View.GONE);
            holder.rightLogo.setVisibility(View.GONE);
        }
        holder.dateView.setText(history.getDate());
        holder.seasonView.setText(history.getSeason());

        holder.leftScore.setText(history.getLeftScore());
        holder.leftName.setText(history.getLeftTag());
        holder.rightScore.setText(history.getRightScore());
        holder.rightName.setText(history.getRightTag());

        // 1: 左侧胜, 2: 右侧胜
        if (history.getStatus() == 1) {
            final int bgColor = homeAtLeft ? homeColor : awayColor;
            holder.leftBg.setBackgroundColor(bgColor);
            holder.leftName.setTextColor(highlightTextColor);
            holder.leftScore.setTextColor(highlightTextColor);

            holder.rightBg.setBackgroundColor(neutralColor);
            holder.rightName.setTextColor(defaultTextColor);
            holder.rightScore.setTextColor(defaultTextColor);
        } else if (history.getStatus() == 2) {
            holder.leftBg.setBackgroundColor(neutralColor);
            holder.leftName.setTextColor(defaultTextColor);
            holder.leftScore.setTextColor(defaultTextColor);

            // Mirrors the left case: with the home team on the left, the right side is the away
            // team, so a right-side win uses awayColor.
            final int bgColor = homeAtLeft ? awayColor : homeColor;
            holder.rightBg.setBackgroundColor(bgColor);
            holder.rightName.setTextColor(highlightTextColor);
            holder.rightScore.setTextColor(highlightTextColor);
        } else {
            holder.leftBg.setBackgroundColor(neutralColor);
            holder.leftName.setTextColor(defaultTextColor);
            holder.leftScore.setTextColor(defaultTextColor);

            holder.rightBg.setBackgroundColor(neutralColor);
            holder.rightName.setTextColor(defaultTextColor);
            holder.rightScore.setTextColor(defaultTextColor);
        }


        // A new listener is set on each bind so a tap always refers to the game bound at that
        // moment, not one from an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 本地页面控制
                if (!WebToAppPage.openLocalPage(context, history.getInnerPage())) {
                    WebActivity.open(context, history.getInnerPage());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the entries are copied into the
     * adapter's own list and all rows are refreshed.
     */
    public void setHistoryList(List<CountHistoryVsBean> list) {
        if (list != null) {
            historyList.clear();
            historyList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateView;
        private final ImageView leftLogo;
        private final ImageView rightLogo;
        private final View leftBg;
        private final TextView leftScore;
        private final TextView leftName;
        private final View rightBg;
        private final TextView rightScore;
        private final TextView rightName;
        private final TextView seasonView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            leftLogo = itemView.findViewById(R.id.iv_left_logo);
            leftBg = itemView.findViewById(R.id.bg_left);
            leftScore = itemView.findViewById(R.id.tv_left_score);
            leftName = itemView.findViewById(R.id.tv_left);
            rightLogo = itemView.findViewById(R.id.iv_right_logo);
            rightBg = itemView.findViewById(R.id.bg_right);
            rightScore = itemView.findViewById(R.id.tv_right_score);
            rightName = itemView.findViewById(R.id.tv_right);
            seasonView = itemView.findViewById(R.id.tv_season);
        }
    }

}
