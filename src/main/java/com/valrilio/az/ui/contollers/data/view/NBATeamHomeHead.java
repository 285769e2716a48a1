/*
 * Header of a basketball team home page: background image, team logo, rank, record text, an
 * optional follow toggle and an optional forum-section link. setTeamInfo fills all of these from a
 * BasketballTeamHomeBean and stores the section URL in plateUrl for later taps. onClick is the
 * shared listener for the toggle and the link: a toggle tap is passed to the FollowClickListener
 * set by the host, and a link tap opens WebActivity with the stored URL. initView keeps the
 * Context in a field for string formatting, image loading and starting activities.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.entries.data.bean.BasketballTeamHomeBean;
import com.valrilio.az.entries.data.bean.BbsBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

public class NBATeamHomeHead extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private ImageView bgImage, teamLogo;
    private TextView rankView, plateView, militaryExploitsView;
    private ToggleButton followButton;

    private FollowClickListener followClickListener;
    /**
     * Set only when the section status is 1; a later call that hides the section does not clear
     * it, but the hidden view gets no taps.
     */
    private String plateUrl;

    public NBATeamHomeHead(Context context) {
        super(context);
        initView(context);
    }

    public NBATeamHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10122, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View headView = inflater.inflate(R.layout.header_nba_team_home, this);

        bgImage = headView.findViewById(R.id.iv_bg);
        teamLogo = headView.findViewById(R.id.iv_team_logo);
        rankView = headView.findViewById(R.id.tv_team_rank);
        plateView = headView.findViewById(R.id.tv_team_plate);
        militaryExploitsView = headView.findViewById(R.id.tv_team_military_exploits);
        followButton = headView.findViewById(R.id.tb_follow);
        bindListeners();
    }

    public void setFollowVisibility(boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10123, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // false uses INVISIBLE, so the button keeps its space in the layout, whereas setTeamInfo
        // hides it with GONE.
        followButton.setVisibility(isFollow ? VISIBLE : View.INVISIBLE);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        followButton.setOnClickListener(this);
        plateView.setOnClickListener(this);
    }

    public void setTeamInfo(BasketballTeamHomeBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10125, new Class[]{BasketballTeamHomeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Expects bean and its info, standings, attention and bbs parts to be present, since each
        // is dereferenced directly.
        ImageLoader.loadImage(teamLogo.getContext(), teamLogo, bean.getInfo().getLogo(), ImageLoader.getThemeSetting()
                , null, null);

        // The background is loaded only for a non-empty URL, with bg_nba as both placeholder and
        // error image; otherwise bgImage keeps whatever it already shows.
        if (!TextUtils.isEmpty(bean.getInfo().getBg_image())) {
            ImageSetting setting = new ImageSetting.ImageSettingBuilder().placeholderRes(R.drawable.bg_nba).
                    error(R.drawable.bg_nba).build();
            ImageLoader.loadImage(context, bgImage, bean.getInfo().getBg_image(), setting, true);
        }

        // data_rank is formatted with the rank; data_military_exploits with the standings and then
        // the streak, in that order.
        rankView.setText(String.format(context.getString(R.string.data_rank), bean.getStandings().getRank()));
        militaryExploitsView.setText(String.format(context.getString(R.string.data_military_exploits),
                bean.getStandings().getStandins(), bean.getStandings().getStreak()));

        //关注
        if (bean.getAttention().getStatus() == 1) {
            followButton.setVisibility(View.VISIBLE);
            int focus = bean.getAttention().getData().getFocus();
            // focus 0 takes the checked state from AttentionManager's record for the team
            // identify, 1 forces unchecked, and any other value forces checked; focus 2, for
            // example, shows the toggle checked.
            if (focus == 0) {
                boolean isAttention = AttentionManager.getInstance().isTeamFollowed(bean.getAttention().getData().getIdentify());
                followButton.setChecked(isAttention);
            } else if (focus == 1) {
                followButton.setChecked(false);
            } else {
                followButton.setChecked(true);
            }
        } else {
            followButton.setVisibility(View.GONE);
        }

        // 版块
        BbsBean bbs = bean.getBbs();
        // Section status 1 shows the link as the section name plus " >" and stores its URL for
        // onClick.
        if (bbs.getStatus() == 1) {
            plateView.setVisibility(View.VISIBLE);
            plateView.setText(bbs.getData().getName() + " >");
            plateUrl = bbs.getData().getUrl();
        } else {
            plateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10126, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tb_follow:
                // ToggleButton flips its own checked state on click before this runs, so the
                // listener gets the button already toggled; with no listener set, nothing else
                // happens here.
                if (this.followClickListener != null) {
                    this.followClickListener.onFollowClick(followButton);
                }
                break;
            case R.id.tv_team_plate:
                // An empty URL makes the tap do nothing. Otherwise the tap is reported, then
                // WebActivity is started with the WebParameter under "web_parameter";
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the stored context is not an
                // Activity.
                if (!TextUtils.isEmpty(plateUrl)) {
                    StatisticsReporter.reportEvent("球队资料页", "点击跳转版块", new StatisticsParams().setDataPlate("球队资料页", plateUrl));

                    WebParameter webParameter = new WebParameter(plateUrl);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", webParameter);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null makes follow taps do nothing.
     */
    public void setOnFollowClickListener(FollowClickListener onFollowClickListener) {
        this.followClickListener = onFollowClickListener;
    }


    /**
     * Callback for follow-toggle taps, receiving the toggle after its checked state has flipped.
     */
    public interface FollowClickListener {
        void onFollowClick(ToggleButton followButton);
    }
}
