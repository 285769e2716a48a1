/*
 * Builds a horizontal row in code: a 20dp logo, the left name, the right name and another 20dp
 * logo, all centred vertically. The two names share the width between the logos equally; the right
 * name is aligned to the end, and each name is kept 6dp from its logo. setTeams fills each side
 * through bind, which empties any side whose team, name or logo is missing.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * The two teams above a count table: the left team's logo and name at the start, the right team's
 * name and logo at the end.
 */
public class CommonCountTeamHeadLayout extends LinearLayout {

    private ImageView leftLogo;
    private TextView leftName;
    private TextView rightName;
    private ImageView rightLogo;

    public CommonCountTeamHeadLayout(Context context) {
        this(context, null);
    }

    public CommonCountTeamHeadLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCountTeamHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int logoSize = ScreenUtils2.dpToPx(context, 20);
        int gap = ScreenUtils2.dpToPx(context, 6);
        leftLogo = new ImageView(context);
        addView(leftLogo, new LayoutParams(logoSize, logoSize));
        leftName = new TextView(context);
        // Both names use zero width with weight 1, which splits the free width in half whatever
        // the lengths of the names.
        LayoutParams leftParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        leftParams.leftMargin = gap;
        addView(leftName, leftParams);
        rightName = new TextView(context);
        rightName.setGravity(Gravity.END);
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.rightMargin = gap;
        addView(rightName, rightParams);
        rightLogo = new ImageView(context);
        addView(rightLogo, new LayoutParams(logoSize, logoSize));
    }

    /** A null team leaves its side empty. */
    public void setTeams(CountTeamHeadBean left, CountTeamHeadBean right) {
        bind(left, leftName, leftLogo);
        bind(right, rightName, rightLogo);
    }

    private void bind(CountTeamHeadBean team, TextView nameView, ImageView logoView) {
        // A missing team or name shows an empty label rather than text left over from an earlier
        // bind.
        nameView.setText(team != null && team.getName() != null ? team.getName() : "");
        if (team != null && !TextUtils.isEmpty(team.getLogo())) {
            // The cast picks the ImageSetting overload for the null argument.
            ImageLoader.loadImage(getContext(), logoView, team.getLogo(), (ImageSetting) null);
        } else {
            // Cleared so that a rebind without a logo does not keep the previous team's image.
            logoView.setImageDrawable(null);
        }
    }
}
