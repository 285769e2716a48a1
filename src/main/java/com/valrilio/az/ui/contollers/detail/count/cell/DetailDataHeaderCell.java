/*
 * Shows a match header row of five children, left to right: left logo, left name, a bold centre
 * text, right name and right logo. setUp fills them from a GameMore and hides the whole cell when
 * it is null. bindTeam binds each side and puts one click listener on both its logo and its name.
 * The listener reads teamUrl only when tapped, so setTeamUrl may be called before or after setUp,
 * and the latest value is used.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.entries.detail.count.game.GameCompareBean;
import com.valrilio.az.entries.detail.count.game.GameTeamObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * The head of a match's detailed data: both teams (logo and name; a tap opens the team page) and
 * the win rate between them.
 */
public class DetailDataHeaderCell extends LinearLayout {
    private final ImageView leftLogo;
    private final TextView leftName;
    private final TextView centerText;
    private final TextView rightName;
    private final ImageView rightLogo;
    /**
     * Prefix for team links; while it is null or empty, taps do nothing.
     */
    private String teamUrl;

    public DetailDataHeaderCell(Context context) {
        this(context, null);
    }

    public DetailDataHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtils2.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        // Logos are fixed 36dp squares. The two names share the remaining width equally, which
        // keeps the centre text in the middle.
        int logo = ScreenUtils2.dpToPx(context, 36);
        int color = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        leftLogo = new ImageView(context);
        addView(leftLogo, new LayoutParams(logo, logo));
        leftName = text(context, Gravity.LEFT | Gravity.CENTER_VERTICAL, color);
        addView(leftName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        centerText = text(context, Gravity.CENTER, color);
        centerText.setTypeface(Typeface.DEFAULT_BOLD);
        addView(centerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightName = text(context, Gravity.RIGHT | Gravity.CENTER_VERTICAL, color);
        addView(rightName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightLogo = new ImageView(context);
        addView(rightLogo, new LayoutParams(logo, logo));
    }

    private static TextView text(Context context, int gravity, int color) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setTextSize(14);
        view.setTextColor(color);
        return view;
    }

    /** The team page; a team's id is appended. */
    public void setTeamUrl(String teamUrl) {
        this.teamUrl = teamUrl;
    }

    public void setUp(GameAnalysisData.GameMore more) {
        if (more == null) {
            setVisibility(GONE);
            return;
        }
        // Visibility is set back explicitly because an earlier null call may have hidden the cell.
        setVisibility(VISIBLE);
        GameTeamObj team = more.team;
        bindTeam(team != null ? team.getLeft() : null, leftLogo, leftName);
        bindTeam(team != null ? team.getRight() : null, rightLogo, rightName);
        GameCompareBean win = more.win_rate;
        // With left "60%", label "Win rate" and right "40%", the text reads "60%  Win rate  40%",
        // with two spaces on each side of the label.
        centerText.setText(win == null ? "VS" : (win.getLeftShowText() + "  " + win.getLabel() + "  " + win.getRightShowText()));
    }

    private void bindTeam(final GameTeamObj.TeamItem item, ImageView logo, TextView name) {
        // With no item, the name is cleared. Without a logo URL, the image is cleared, so a reused
        // cell does not keep the previous team's picture.
        name.setText(item != null ? item.name : "");
        if (item != null && !TextUtils.isEmpty(item.logo)) {
            ImageLoader.loadImage(getContext(), logo, item.logo);
        } else {
            logo.setImageDrawable(null);
        }
        // The item is captured as final, so each side's listener keeps its own team even though
        // both sides share this method.
        OnClickListener open = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when there is no team, no link prefix or no team id.
                if (item == null || TextUtils.isEmpty(teamUrl) || TextUtils.isEmpty(item.id)) {
                    return;
                }
                // The id is appended with no separator, so the prefix must end with whatever
                // separator the link needs.
                String url = teamUrl + item.id;
                // The URL is first tried as an in-app page; only when openLocalPage returns false
                // is it opened in the web view activity.
                if (!WebToAppPage.openLocalPage(getContext(), url)) {
                    WebActivity.open(getContext(), url);
                }
            }
        };
        logo.setOnClickListener(open);
        name.setOnClickListener(open);
    }
}
