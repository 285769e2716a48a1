/*
 * Feeds a RecyclerView with one card per subscribable expert, plus an optional banner header above
 * the cards. A paging controller calls notifyDataChanged with each loaded page. A refresh clears
 * the users list and swaps the banner, and any other call appends. onBindViewHolderHF then fills
 * each card from the users entry at that position: name, logo, win-rate card, tag row, read-head
 * cell and subscribe cell. Tapping the user block opens that expert's home screen and records an
 * analytics event. The same source label string is passed to navigation, subscription setup and
 * analytics.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpSubsListEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.cell.EpSubscribeCell2;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadHeadCell;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EpSubscribeListAdapter extends HFAdapter implements IDataAdapter<EpSubsListEntity> {

    private final LayoutInflater inflater;
    /**
     * Horizontal margin of 15dp, converted once to pixels in the constructor and reused for both
     * sides of the read-head cell's description and trend views.
     */
    private final int marginPx;
    /**
     * Backing rows for the cards. The position given to onBindViewHolderHF indexes it directly,
     * and only notifyDataChanged changes it.
     */
    private final List<GuessRecommendDetailEntry.DataBean.UserBean> users = new ArrayList<>();
    private final Context context;
    private String sourceTag;
    private String refererTag;

    public EpSubscribeListAdapter(Context context, String sourceTag, String refererTag) {
        this.sourceTag = sourceTag;
        this.refererTag = refererTag;
        inflater = LayoutInflater.from(context);
        this.context = context;
        marginPx = ScreenUtils2.dpToPx(context, 15);
    }

    @Override
    public int getItemCountHF() {
        return users.size();
    }

    @Override
    public boolean isEmpty() {
        // Headers count toward non-emptiness, so a refresh that yields only a banner and no users
        // still reports a non-empty list.
        return getHeadSize() + getItemCountHF() == 0;
    }

    @Override
    public EpSubsListEntity getData() {
        return null;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        GuessRecommendDetailEntry.DataBean.UserBean user = users.get(position);
        vh.nameView.setText(user.username);
        ImageLoader.loadImage(context, vh.logoView, user.logo, ImageLoader.userIconSetting);
        // 是否显示胜率
        vh.percentCard.setVisibility(TextUtils.isEmpty(user.percent_str) && TextUtils.isEmpty(user.percent_prompt)
                ? View.GONE : View.VISIBLE);
        // Both texts are set even when the card is hidden, so a recycled holder never keeps an
        // earlier user's values.
        vh.percentView.setText(user.percent_str);
        vh.percentPromptView.setText(user.percent_prompt);
        vh.tagLayout.setMaxLines(1, false);
        vh.tagLayout.setVisibility(View.VISIBLE);
        // A fresh ExpertTagAdapter is created on every bind and fed only this user's color_tags,
        // so tags from a previously bound user are not carried over by view recycling.
        ExpertTagAdapter adapter = new ExpertTagAdapter(context, false);
        vh.tagLayout.setAdapter(adapter);
        adapter.setTags(user.color_tags);
        // 专家解读头部
        vh.readHeadCell.setData(user);
        vh.readHeadCell.setDescViewMargin(marginPx, marginPx);
        vh.readHeadCell.setTrendViewMargin(marginPx, marginPx);
        // Subscription state comes from this user's ep_subs and usercode, and the two tags given
        // to the constructor are forwarded unchanged.
        vh.subscribeCell.setUp(user.ep_subs, user.usercode, "专家订阅列表", sourceTag, refererTag);
        // The listener is replaced on each bind and captures this position's user, so a recycled
        // view always opens the expert it currently shows.
        vh.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuessHomeActivity.start(context, "专家订阅列表", user.usercode, true);
                Analytics.StatisticsReporter.trackEvent(
                        "专家订阅列表",
                        "点击专家信息",
                        new StatisticsParams().setId(user.usercode));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_ep_subscribe_list, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView logoView;
        public final TextView nameView;
        public final RelativeLayout userInfoLayout;
        public final CardView percentCard;
        public final TextView percentView;
        public final TextView percentPromptView;
        public final AdapterFlowLayout tagLayout;
        public final GuessReadHeadCell readHeadCell;
        public final EpSubscribeCell2 subscribeCell;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userInfoLayout = itemView.findViewById(R.id.rl_user_info);
            logoView = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
            percentCard = itemView.findViewById(R.id.cardview);
            percentView = itemView.findViewById(R.id.tv_percent);
            percentPromptView = itemView.findViewById(R.id.tv_percent_prompt);
            tagLayout = itemView.findViewById(R.id.afl_tag);
            readHeadCell = itemView.findViewById(R.id.mGuessReadHeadCell);
            subscribeCell = itemView.findViewById(R.id.mEpSubscribeCell2);
        }
    }

    private View headerView;


    public void addBannerHeader(final EpSubsListEntity.BannerBean bean) {
        // Builds a new header view on each call and keeps it in headerView so the next refresh can
        // remove it before adding another.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_ep_subscribe_list_header, null, false);
        ImageView ivThumb = headerView.findViewById(R.id.iv_thumb);
        // The image height is scaled to the full screen width while keeping the banner's w:h
        // ratio. For example, a 750x300 banner on a 1080px screen gives 1080 * 300 / 750 = 432px.
        // Multiplying before dividing limits integer truncation. A zero or negative size skips
        // scaling, which avoids division by zero and keeps the layout's own height.
        if (bean.w > 0 && bean.h > 0) {
            LinearLayout.LayoutParams thumbLp = (LinearLayout.LayoutParams) ivThumb.getLayoutParams();
            thumbLp.height = ScreenUtils2.getScreenWidth() * bean.h / bean.w;
            ivThumb.setLayoutParams(thumbLp);
        }
        ImageLoader.loadImage(ivThumb, bean.i);
        // A tap hands the banner url to ListUtils.openUrl with the same list label as the rest of
        // the screen.
        ivThumb.setOnClickListener(v -> {
            ListUtils.openUrl(
                    context,
                    bean.url,
                    "专家订阅列表");
        });
        addHeader(headerView);
    }

    @Override
    public void notifyDataChanged(EpSubsListEntity dataRet, boolean isRefreshing) {
        // A refresh resets both the rows and the banner before the new page is added. The old
        // header is removed before a new one is built, so banners are replaced rather than
        // stacked.
        if (isRefreshing) {
            this.users.clear();
            if (headerView != null) {
                removeHeader(headerView);
            }
            if (dataRet != null && dataRet.banner != null) {
                addBannerHeader(dataRet.banner);
            }
        }
        // Runs for refresh and load-more alike. A null page or list leaves the rows untouched, but
        // the view is still notified.
        if (dataRet != null && dataRet.list != null) {
            this.users.addAll(dataRet.list);
        }
        notifyDataSetChangedHF();
    }
}
