/*
 * Renders one injured-player row whose layout and status field depend on the match type fixed at
 * construction. Basketball uses the NBA layout and the status field, and any other type uses the
 * football layout and the recover field. bind fills the avatar, status, reason and name, and makes
 * a tap on the avatar open the player's home page.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.image.ImageLoader;

public class InjuryItemLayout extends LinearLayout {

    private ImageView logoView;
    private TextView statusView;
    private TextView reasonView;
    private TextView nameView;
    /**
     * Fixed for the row's lifetime; it picks the layout, the status field and the sport code sent
     * on click.
     */
    private NewInjuryLayout.MatchType matchType;

    public InjuryItemLayout(Context context, NewInjuryLayout.MatchType matchType) {
        super(context);
        this.matchType = matchType;

        initView(context);
    }

    /**
     * Any value other than BasketBall, null included, selects the football layout.
     */
    private int getLayout() {
        return matchType == NewInjuryLayout.MatchType.BasketBall ? R.layout.item_nba_injury_reason : R.layout.item_football_injury_reason;
    }


    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(getLayout(), this);


        logoView = view.findViewById(R.id.iv_player_logo);
        statusView = view.findViewById(R.id.tv_status);
        reasonView = view.findViewById(R.id.tv_reason);
        nameView = view.findViewById(R.id.tv_player_name);


    }


    /**
     * bean must not be null, because it is read without a check; matchId and teamId are captured
     * for the click handler.
     */
    public void bind
            (final InJuryInfoBean.InJuryInfoItemBean bean, final String matchId, final String teamId, boolean fitCenter) {

        // Both branches set a scale type, so a second bind fully replaces the one from the first.
        if (fitCenter) {
            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.loadImage(logoView, bean.getV1_avatar());


        // For example, a basketball row shows bean.getStatus(), and a football row shows
        // bean.getRecover().
        String mValue = matchType == NewInjuryLayout.MatchType.BasketBall ? bean.getStatus() : bean.getRecover();

        statusView.setText(mValue);
        // Only the status line is hidden when empty; reason and name are shown even when blank.
        statusView.setVisibility(TextUtils.isEmpty(mValue) ? View.GONE : View.VISIBLE);
        reasonView.setText(bean.getReason());
        nameView.setText(bean.getName());
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A context that is not an Activity, or a player without an id, makes the tap do
                // nothing.
                if (!(getContext() instanceof Activity) || TextUtils.isEmpty(bean.getId())) {
                    return;
                }
                // The sport code is 1 for basketball and 0 for any other match type.
                ScoreDetailNavigator.openPlayerHome((Activity) getContext(), matchType == NewInjuryLayout.MatchType.BasketBall ? 1 : 0, teamId, matchId, bean.getName(), bean.getId());
            }
        });

    }
}
