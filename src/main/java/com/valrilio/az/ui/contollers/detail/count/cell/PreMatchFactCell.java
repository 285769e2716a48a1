/*
 * Abstract cell that shows pre-match facts in three sections: home team, away team, and a shared
 * section with its own heading. Each section lists lines of text. init2 runs from the constructor
 * after the orientation is set and builds the views in their final vertical order. Each setter
 * fills one section and hides it when given null. setTeamContent picks the adapter for any
 * section: an empty-state adapter when there are no lines, otherwise a text adapter over them.
 * Hiding here only ever sets GONE, and no method in this class makes a hidden section visible
 * again.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.entries.detail.count.TeamFactDetailBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.count.EmptyAdapter;
import com.valrilio.az.ui.contollers.detail.count.FactTextAdapter;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.Arrays;
import java.util.List;

public abstract class PreMatchFactCell<T> extends LinearLayout implements CellContract<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;
    protected View homeTeamView;
    protected View awayTeamView;
    protected ImageView homeLogo;
    protected ImageView awayLogo;
    protected TextView homeName;
    protected TextView awayName;
    protected LinearVerticalLayout homeContent;
    protected LinearVerticalLayout awayContent;

    /**
     * bothName reuses the title layout as the heading of the shared section below the divider.
     */
    protected TextView bothName;
    protected LinearVerticalLayout bothContent;

    /**
     * Set by addDivider. Both hideBothFact and hideTitle hide it.
     */
    protected View dividerView;

    public PreMatchFactCell(Context context) {
        super(context);
        // Vertical orientation makes the children that init2 adds stack from top to bottom.
        setOrientation(VERTICAL);
        init2();
    }


    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13014, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Context context = getContext();
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);

        homeTeamView = LayoutInflater.from(context).inflate(R.layout.item_pre_match_team, this, false);
        homeName = homeTeamView.findViewById(R.id.tv_left_team_name);
        homeLogo = homeTeamView.findViewById(R.id.iv_left_team_icon);
        homeContent = (LinearVerticalLayout) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content_vertical, this, false);

        awayTeamView = LayoutInflater.from(context).inflate(R.layout.item_pre_match_team, this, false);
        awayName = awayTeamView.findViewById(R.id.tv_left_team_name);
        awayLogo = awayTeamView.findViewById(R.id.iv_left_team_icon);
        awayContent = (LinearVerticalLayout) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content_vertical, this, false);

        bothName = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);
        bothContent = (LinearVerticalLayout) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content_vertical, this, false);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The order here is the on-screen order: title, home header and lines, away header and
        // lines, divider, then the shared heading and lines.
        this.addView(titleView, params);
        this.addView(homeTeamView, params);
        this.addView(homeContent, params);
        this.addView(awayTeamView, params);
        this.addView(awayContent, params);
        addDivider();
        this.addView(bothName, params);
        this.addView(bothContent, params);
    }

    public void addDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call inflates and adds another divider and points dividerView at the newest one, so
        // the hide methods reach only that one.
        dividerView = LayoutInflater.from(getContext()).inflate(R.layout.item_dividing_line_h1, this, false);
        addView(dividerView);
    }

    public void hideBothFact() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13016, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        dividerView.setVisibility(GONE);
        bothName.setVisibility(GONE);
        bothContent.setVisibility(GONE);
    }

    public void hideHomeTeam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13017, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        homeTeamView.setVisibility(GONE);
        homeContent.setVisibility(GONE);
    }

    public void hideAwayTeam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13018, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        awayTeamView.setVisibility(GONE);
        awayContent.setVisibility(GONE);
    }

    public void hideTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13019, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The divider sits above the shared section, yet it is hidden together with the title.
        titleView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
    }

    public void setBothFactContent(TeamFactDetailBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13020, new Class[]{TeamFactDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null bean hides the divider, heading and lines of the shared section instead of
        // leaving them blank.
        if (data == null) {
            hideBothFact();
            return;
        }

        bothName.setText(data.getName());
        setTeamContent(bothContent, data.getValue());
    }

    public void setHomeTeamContent(TeamFactBean teamBean) {
        if (PatchProxy.proxy(new Object[]{teamBean}, this, changeQuickRedirect, false, 13021, new Class[]{TeamFactBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (teamBean == null) {
            hideHomeTeam();
            return;
        }
        homeName.setText(teamBean.getName());

        // The logo is loaded with no ImageSetting, and then the news lines fill homeContent.
        ImageLoader.loadImage(getContext(), homeLogo, teamBean.getLogo(), (ImageSetting) null);
        setTeamContent(homeContent, teamBean.getNews());
    }

    public void setAwayTeamContent(TeamFactBean teamBean) {
        if (PatchProxy.proxy(new Object[]{teamBean}, this, changeQuickRedirect, false, 13022, new Class[]{TeamFactBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // This follows the same flow as the home side. Null hides the away header and lines;
        // otherwise the name, logo and news are filled.
        if (teamBean == null) {
            hideAwayTeam();
            return;
        }
        awayName.setText(teamBean.getName());
        ImageLoader.loadImage(getContext(), awayLogo, teamBean.getLogo(), (ImageSetting) null);
        setTeamContent(awayContent, teamBean.getNews());
    }

    public void setTeamContent(LinearVerticalLayout linearLayout, String[] news) {
        if (PatchProxy.proxy(new Object[]{linearLayout, news}, this, changeQuickRedirect, false, 13023, new Class[]{LinearVerticalLayout.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and zero-length arrays both get an EmptyAdapter. By contrast, news {"a","b"} yields
        // a FactTextAdapter over a two-item list.
        if (news == null || news.length == 0) {
            linearLayout.setAdapter(new EmptyAdapter(getContext()));
        } else {
            // Arrays.asList wraps the array in a fixed-size list backed by that array, without
            // copying it.
            List<String> newsList = Arrays.asList(news);
            LinearAdapter2<String> adapter = new FactTextAdapter(getContext());
            adapter.setData(newsList);
            linearLayout.setAdapter(adapter);
        }
    }
}
