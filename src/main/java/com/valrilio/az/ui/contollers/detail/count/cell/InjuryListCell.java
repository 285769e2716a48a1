/*
 * Abstract base for a cell that shows a title followed by two team sections, home above away,
 * separated by a divider. Each section has a header, a RecyclerView and a fixed-height empty
 * placeholder. init2 builds the whole stack once from the constructors. Subclasses fill the views
 * through the protected fields and call updateEmptyView after setting each side's data, which
 * shows or hides that side's placeholder.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public abstract class InjuryListCell<T> extends LinearLayout implements CellContract<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView titleView;
    protected View homeTeamView;
    protected View awayTeamView;
    protected ImageView homeLogo;
    protected ImageView awayLogo;
    protected TextView homeName;
    protected TextView awayName;
    protected RecyclerView homeContent;
    protected RecyclerView awayContent;
    protected TextView homeEmpty;
    protected TextView awayEmpty;

    public InjuryListCell(Context context) {
        super(context);
        init2();
    }


    public InjuryListCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public InjuryListCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    /**
     * Every constructor calls this, so it runs before any subclass field initializers. An override
     * in a subclass would see those fields still unset.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13010, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);

        Context context = getContext();
        // Every part is inflated detached (attachToRoot false), so only the order of the addView
        // calls below decides the vertical order.
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);

        homeTeamView = LayoutInflater.from(context).inflate(R.layout.item_pre_match_team, this, false);
        homeContent = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content, this, false);
        awayTeamView = LayoutInflater.from(context).inflate(R.layout.item_pre_match_team, this, false);
        awayContent = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content, this, false);
        awayEmpty = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content_empty, this, false);
        homeEmpty = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_content_empty, this, false);

        // Both headers come from the same team layout, so the same ids are looked up inside each
        // header rather than on this view.
        homeName = homeTeamView.findViewById(R.id.tv_left_team_name);
        awayName = awayTeamView.findViewById(R.id.tv_left_team_name);

        homeLogo = homeTeamView.findViewById(R.id.iv_left_team_icon);
        awayLogo = awayTeamView.findViewById(R.id.iv_left_team_icon);

        // Nested scrolling is turned off on both lists so they do not join the nested-scroll chain
        // of a scrolling parent.
        homeContent.setNestedScrollingEnabled(false);
        awayContent.setNestedScrollingEnabled(false);


        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(titleView, params);
        this.addView(homeTeamView, params);
        this.addView(homeContent, params);
        // Unlike the wrap-content parts above, the placeholder gets a fixed 44dp height converted
        // to pixels.
        this.addView(homeEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
        // With attachToRoot true the divider is added as a child at once, so it lands between the
        // home placeholder and the away header.
        LayoutInflater.from(context).inflate(R.layout.item_dividing_line_h, this, true);
        this.addView(awayTeamView, params);
        this.addView(awayContent, params);
        this.addView(awayEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 44)));
    }

    public void updateEmptyView(List data, TextView emptyView) {
        if (PatchProxy.proxy(new Object[]{data, emptyView}, this, changeQuickRedirect, false, 13011, new Class[]{List.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null and empty lists are treated alike and both show the placeholder. Only the
        // placeholder's visibility changes; the list's does not.
        if (data == null || data.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }
}
