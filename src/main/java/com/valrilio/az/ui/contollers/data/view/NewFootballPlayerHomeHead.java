/*
 * Fills and handles the header of a football player page. bind writes the avatar, flag, names,
 * top-redirect link, base info line and two stat blocks taken from the first two bottom entries,
 * and keeps the bean for later clicks. A tap on the top-redirect link opens a team or coach page
 * chosen by the redirect type. A tap on either stat block goes to BottomBeanNavigator with index 0
 * or 1. Clicks before the first bind find playerHome null and do nothing.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.PlayerHomeBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.CoachHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class NewFootballPlayerHomeHead extends RelativeLayout implements HeaderView<PlayerHomeBean>, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView enNameView;
    private TextView infoView;
    private TextView nameView;
    private TextView numFlagView;
    private TextView numNameView;
    private TextView numValueView;
    /**
     * Null until bind runs; onClick reads it to find the bottom entries.
     */
    private PlayerHomeBean playerHome;
    private ImageView playerLogo;
    private ImageView teamLogo;
    private TextView teamView;
    private RelativeLayout topLayout;
    private TextView socialValueView;
    private TextView socialUnitView;
    private TextView socialNameView;

    public NewFootballPlayerHomeHead(Context context) {
        super(context);
        initView(context);
    }

    public NewFootballPlayerHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Sets the top block's top margin in pixels. The cast requires rl_top's parent in the inflated
     * layout to be a ConstraintLayout, and setting the params again makes the view lay out anew.
     */
    @Override
    public void setTopHeight(int height) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 10151, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) this.topLayout.getLayoutParams();
        constraintLayoutParams.topMargin = height;
        this.topLayout.setLayoutParams(constraintLayoutParams);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10147, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Passing this as the root attaches the inflated header to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.header_new_football_player_home, this);
        this.topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.enNameView = (TextView) view.findViewById(R.id.tv_en_name);
        this.teamView = (TextView) view.findViewById(R.id.tv_team);
        this.teamLogo = (ImageView) view.findViewById(R.id.iv_team_logo);
        this.playerLogo = (ImageView) view.findViewById(R.id.iv_player_logo);
        this.infoView = (TextView) view.findViewById(R.id.tv_info);
        this.numValueView = (TextView) view.findViewById(R.id.tv_num_value);
        // All three number views and all three social views share this listener; onClick tells
        // them apart by identity.
        this.numValueView.setOnClickListener(this);
        this.numFlagView = (TextView) view.findViewById(R.id.tv_num_flag);
        this.numFlagView.setOnClickListener(this);
        this.numNameView = (TextView) view.findViewById(R.id.tv_num_name);
        this.numNameView.setOnClickListener(this);
        this.socialValueView = (TextView) view.findViewById(R.id.tv_social_value);
        this.socialValueView.setOnClickListener(this);
        this.socialUnitView = (TextView) view.findViewById(R.id.tv_social_unit);
        this.socialUnitView.setOnClickListener(this);
        this.socialNameView = (TextView) view.findViewById(R.id.tv_social_name);
        this.socialNameView.setOnClickListener(this);
    }

    /**
     * data and data.getInfo() are used without a null check, so both must be non-null. Each call
     * replaces the stored bean and the team link's listener.
     */
    @Override
    public void bind(final PlayerHomeBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10148, new Class[]{PlayerHomeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.playerHome = data;
        BaseHomeData.InfoBean info = data.getInfo();
        ImageLoader.loadImage(this.playerLogo.getContext(), this.playerLogo, info.getAvatar(), ImageLoader.getDefaultSetting(), null, null);
        // An empty or null flag URL hides the team logo instead of loading an image.
        if (TextUtils.isEmpty(info.getFlag_url())) {
            this.teamLogo.setVisibility(View.GONE);
        } else {
            this.teamLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this.teamLogo.getContext(), this.teamLogo, info.getFlag_url(), ImageLoader.getDefaultSetting(), null, null);
        }
        this.nameView.setText(info.getName_cn());
        this.enNameView.setText(info.getName_en());
        String name = getTopRedirectName(data);
        // A null or empty redirect name hides the link. Otherwise " >" is appended, so a name "X"
        // is shown as "X >".
        if (TextUtils.isEmpty(name)) {
            this.teamView.setVisibility(View.GONE);
        } else {
            this.teamView.setText(name + " >");
            this.teamView.setVisibility(View.VISIBLE);
        }
        this.infoView.setText(info.getBase_str());
        List<BottomBean> bottom = data.getBottom();
        // Entry 0 fills the number block and entry 1 fills the social block. With only one entry,
        // the social views keep their earlier text.
        if (bottom != null) {
            if (bottom.size() > 0) {
                BottomBean numberInfo = bottom.get(0);
                this.numValueView.setText(numberInfo.getValue());
                this.numNameView.setText(numberInfo.getName());
                this.numFlagView.setText(numberInfo.getSuffix());
                BottomBeanNavigator.bindName(this.numNameView, numberInfo);
            }
            if (bottom.size() > 1) {
                BottomBean socialInfo = bottom.get(1);
                this.socialValueView.setText(socialInfo.getValue());
                this.socialNameView.setText(socialInfo.getName());
                this.socialUnitView.setText(socialInfo.getSuffix());
                BottomBeanNavigator.bindName(this.socialNameView, socialInfo);
            }
        }
        // The listener is attached even when the link is hidden. It uses this call's data, not the
        // playerHome field.
        this.teamView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10153, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewFootballPlayerHomeHead.this.navigateToTopRedirect(data);
            }
        });
    }

    /**
     * Returns null when the bean or its top redirect is missing. Otherwise it returns the
     * redirect's name as is, which may itself be empty.
     */
    public String getTopRedirectName(PlayerHomeBean playerHome) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{playerHome}, this, changeQuickRedirect, false, 10150, new Class[]{PlayerHomeBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (playerHome == null || playerHome.getTop_redirect() == null) {
            return null;
        }
        PlayerHomeBean.TopRedirect topRedirect = playerHome.getTop_redirect();
        return topRedirect.getName();
    }

    /**
     * Only the types "team" and "coach" navigate; any other type, or a missing redirect, does
     * nothing. The coach branch reports a statistics event before opening the coach page.
     */
    public void navigateToTopRedirect(PlayerHomeBean playerHome) {
        if (PatchProxy.proxy(new Object[]{playerHome}, this, changeQuickRedirect, false, 10149, new Class[]{PlayerHomeBean.class}, Void.TYPE).isSupported || playerHome == null || playerHome.getTop_redirect() == null) {
            return;
        }
        PlayerHomeBean.TopRedirect topRedirect = playerHome.getTop_redirect();
        String type = topRedirect.getType();
        if (TextUtils.equals("team", type)) {
            NewFootBallTeamHomeActivity.launch(this.context, topRedirect.getId(), "足球球员资料页_头部");
        } else if (TextUtils.equals("coach", type)) {
            StatisticsReporter.reportEvent("球员资料页", "点击教练资料页", new StatisticsParams().setId(topRedirect.getId()).setType("football"));
            CoachHomeActivity.start(this.context, topRedirect.getId(), "足球球员资料页_头部");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10152, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The number views map to bottom index 0 and the social views to index 1; both are ignored
        // until bind has stored a bean.
        if ((v == this.numValueView || v == this.numFlagView || v == this.numNameView) && this.playerHome != null) {
            BottomBeanNavigator.navigate(getContext(), this.playerHome.getBottom(), 0);
        } else if ((v == this.socialValueView || v == this.socialUnitView || v == this.socialNameView) && this.playerHome != null) {
            BottomBeanNavigator.navigate(getContext(), this.playerHome.getBottom(), 1);
        }
    }
}
