/*
 * Shows a football team's header: Chinese and English names, a stadium line, the logo, an optional
 * plate link taken from the Bbs data, and two figures taken from the bean's bottom list. initViews
 * inflates the layout into this view and wires click handling once. bind then fills the views and
 * keeps the bean and plate URL, which onClick reads later. A click on the first figure opens
 * detail index 0 and a click on the second opens index 1, so the bind positions and the click
 * indexes must stay in step.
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
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BbsBean;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.FootballTeamHomeBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class NewFootballTeamHomeHead extends RelativeLayout implements View.OnClickListener, HeaderView<FootballTeamHomeBean> {
    /**
     * Each method first passes its arguments, this field and its own number to PatchProxy. When
     * the result reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameView;
    private TextView enNameView;
    private ImageView logoView;
    private TextView courtView;
    private TextView socialValue;
    private TextView socialName;
    private TextView unitView;
    private TextView rankValue;
    private TextView rankName;
    private TextView plateView;
    /**
     * Kept from construction and used to format the court string and to open the plate page.
     */
    private Context context;
    private FootballTeamHomeBean homeBean;
    /**
     * Assigned only when the Bbs status is 1. onClick ignores it while it is null or empty.
     */
    private String plateUrl;
    private RelativeLayout topLayout;

    /**
     * Both constructors end in initViews, so every view field is set before bind or onClick can
     * run.
     */
    public NewFootballTeamHomeHead(Context context) {
        super(context);
        initViews(context);
    }

    public NewFootballTeamHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10158, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plate clicks are matched by id. All other listened views fall to default and are told
        // apart by reference.
        switch (view.getId()) {
            case R.id.tv_team_plate:
                if (!TextUtils.isEmpty(plateUrl)) {
                    WebToAppPage.openLocalPage(context, plateUrl, "足球球队资料页");
                }
                break;
            default:
                // The value, unit and name of the second bottom entry all open detail index 1. The
                // homeBean check drops clicks that come before the first bind.
                if ((view == socialValue || view == unitView || view == socialName)
                        && homeBean != null) {
                    BottomBeanNavigator.openDetail(getContext(), homeBean.getBottom(), 1, true);

                } else if ((view == rankName || view == rankValue)
                        && homeBean != null) {
                    // The rank value and name belong to the first bottom entry, so they open index
                    // 0.
                    BottomBeanNavigator.openDetail(getContext(), homeBean.getBottom(), 0, true);
                }
                break;
        }
    }

    @Override
    public void setTopHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 10157, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires topLayout's parent in the inflated layout to be a ConstraintLayout, or
        // this throws ClassCastException. The height is applied as a top margin in pixels.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.topLayout.getLayoutParams();
        layoutParams.topMargin = height;
        this.topLayout.setLayoutParams(layoutParams);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10154, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating with this view as the parent attaches the layout's children under it, so the
        // lookups below find them.
        View root = LayoutInflater.from(context).inflate(R.layout.header_new_football_team_home, this);
        this.topLayout = root.findViewById(R.id.rl_top);

        nameView = root.findViewById(R.id.tv_team_name);
        enNameView = root.findViewById(R.id.tv_team_en_name);
        socialValue = root.findViewById(R.id.tv_social_value);
        socialValue.setOnClickListener(this);
        socialName = root.findViewById(R.id.tv_social_name);
        socialName.setOnClickListener(this);
        unitView = root.findViewById(R.id.tv_unit);
        unitView.setOnClickListener(this);
        logoView = root.findViewById(R.id.iv_team_logo);
        rankValue = root.findViewById(R.id.tv_rank_value);
        rankValue.setOnClickListener(this);
        rankName = root.findViewById(R.id.tv_rank_name);
        rankName.setOnClickListener(this);
        // Caps the rank label at 27% of the screen width. For example, a 1080 px screen gives
        // 291.6, which the int cast truncates to 291 px.
        rankName.setMaxWidth((int) (ScreenUtils2.getScreenWidth() * 0.27f));
        courtView = root.findViewById(R.id.tv_team_court);
        plateView = root.findViewById(R.id.tv_team_plate);
        // The plate view is wired to the same onClick and is matched there by its id.
        bindPlateClick();
    }

    private void bindPlateClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        plateView.setOnClickListener(this);
    }


    @Override
    public void bind(FootballTeamHomeBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10156, new Class[]{FootballTeamHomeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.homeBean = data;
        // data and data.getInfo() must be non-null, because both are dereferenced without a check.
        this.nameView.setText(data.getInfo().getName_cn());
        this.enNameView.setText(data.getInfo().getName_en());
        String court = data.getInfo().getStadium();
        this.courtView.setText(String.format(context.getString(R.string.data_court_no_people), court));

        ImageLoader.loadImage(this.logoView.getContext(), this.logoView, data.getInfo().getLogo(),
                ImageLoader.getDefaultSetting(), null, null);

        BbsBean bbsBean = data.getBbs();
        // Status 1 shows the plate with its name and a trailing arrow and stores its URL for
        // onClick. Any other status hides the plate. getBbs() must not return null.
        if (bbsBean.getStatus() == 1) {
            plateView.setVisibility(VISIBLE);
            plateView.setText(bbsBean.getData().getName() + " >");
            plateUrl = bbsBean.getData().getUrl();
        } else {
            plateView.setVisibility(GONE);
        }

        // Entries fill views by position: index 0 fills the rank pair, and index 1 fills the
        // social value, name and unit. Later entries are ignored. A null or short list leaves the
        // earlier text of the unfilled views in place.
        List<BottomBean> bottom = data.getBottom();
        if (bottom != null) {
            if (bottom.size() > 0) {
                BottomBean b = bottom.get(0);
                rankValue.setText(b.getValue());
                rankName.setText(b.getName());
                BottomBeanNavigator.decorateName(rankName, b);
            }
            if (bottom.size() > 1) {
                BottomBean b = bottom.get(1);
                socialValue.setText(b.getValue());
                socialName.setText(b.getName());
                unitView.setText(b.getSuffix());
                BottomBeanNavigator.decorateName(socialName, b);
            }
        }
    }
}
