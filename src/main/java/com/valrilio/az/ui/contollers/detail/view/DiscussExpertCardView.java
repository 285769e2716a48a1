/*
 * Card that shows one expert's avatar, name, rate text and content, and opens
 * GuessReadRecommendActivity for the expert's scheme when tapped. Each constructor inflates the
 * layout and binds null, so the card starts hidden with no click listener until setUp supplies
 * data. bindData stores scheme_id as the view tag and registers the card as its own click
 * listener. onClick reads the tag back, logs the click and starts the activity, and adds the
 * source page and current tab when the context is a DetailActivity.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

/**
 *  专家卡片
 */
public class DiscussExpertCardView extends LinearLayout implements View.OnClickListener {


    private boolean expanded;
    public DiscussExpertCardView(Context context) {
        super(context);
        initViews();
    }

    public DiscussExpertCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscussExpertCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private TextView contentView;
    private TextView nameView;
    private TextView rateView;
    private ImageView avatarView;

    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_discuss_expert_card_item, this);
        contentView = (TextView) this.findViewById(R.id.tv_des);
        avatarView = (ImageView) this.findViewById(R.id.iv_expert_icon);
        nameView = (TextView) this.findViewById(R.id.tv_expert_name);
        rateView = (TextView) this.findViewById(R.id.tv_expert_rate);
        bindData(null);
    }



    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        // Only clicks on the card itself with a String tag go on. A null scheme_id fails this
        // instanceof check, and an empty one fails the isEmpty check below.
        if (v == DiscussExpertCardView.this && v.getTag() instanceof String) {
            String schemeId = (String)v.getTag();
            if (!TextUtils.isEmpty(schemeId)) {
                StatisticsReporter.trackClick("综合内页", "点击专家卡片", new StatisticsParams().setTab("聊天"));
                final Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                intent.putExtra("scheme_id", schemeId);
                intent.putExtra("from", "综合内页");

                // The two extras are added only when the view's context is the DetailActivity
                // itself; any other context still launches the screen, just without them.
                if (context != null && context instanceof DetailActivity) {
                    DetailActivity host = (DetailActivity) context;

                    intent.putExtra("pre_from", host.getIntentFrom());//上一页来源
                    intent.putExtra("from_tab", host.getCurrentPageKey());//当前tab
                }
                context.startActivity(intent);
            }
        }
    }

    public void setUp(DiscussBean.ExpertCardData cardData, boolean expanded) {
        this.expanded = expanded;
        bindData(cardData);
    }

    private void bindData(final DiscussBean.ExpertCardData data) {
        if (data == null) {
            // Null data hides the card and drops the click listener. The previous tag is left in
            // place, but nothing reads it without the listener.
            setOnClickListener(null);
            setVisibility(View.GONE);
            return;
        }
        setTag(data.scheme_id);
        setOnClickListener(this);
        setVisibility(VISIBLE);
        contentView.setText(data.content);
        ImageLoader.loadImage(getContext(), avatarView, data.avatar, ImageLoader.userIconSetting);
        nameView.setText(data.username);
        rateView.setText(data.near_percent);

    }




}
