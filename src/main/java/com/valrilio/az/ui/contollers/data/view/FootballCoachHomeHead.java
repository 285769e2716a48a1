/*
 * Shows the header of a football coach's home page: on construction it inflates its layout into
 * itself and caches the child views, and bind then fills the logo, team and nationality views from
 * a coach bean.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballCoachHomeBean;
import com.valrilio.app.utils.image.ImageLoader;

public class FootballCoachHomeHead extends RelativeLayout {
    private ImageView backgroundView;
    private ImageView logoView;
    private TextView teamView;
    private TextView nationalityView;

    private Context context;

    public FootballCoachHomeHead(Context context) {
        super(context);
        initView(context);
    }

    public FootballCoachHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated with this view as its root and attached to it, so the returned
     * contentView is this view and the lookups below find the inflated children.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.header_football_coach_home, this);

        backgroundView = contentView.findViewById(R.id.iv_bg);
        logoView = contentView.findViewById(R.id.iv_logo);
        teamView = contentView.findViewById(R.id.tv_team);
        nationalityView = contentView.findViewById(R.id.tv_nationality);
    }

    /**
     * Requires the bean and its getInfo() to be non-null. Each string resource is used as the
     * format pattern, with the team or nationality as its only argument.
     */
    public void bind(FootballCoachHomeBean footballCoachHomeBean) {
        ImageLoader.loadImage(logoView.getContext(), logoView, footballCoachHomeBean.getInfo().getAvatar(),
                ImageLoader.getThemeSetting(), null, null);

        teamView.setText(String.format(context.getString(R.string.teach_team), footballCoachHomeBean.getInfo().getTeam()));
        nationalityView.setText(String.format(context.getString(R.string.coach_nationality), footballCoachHomeBean.getInfo().getNationality()));
    }
}
