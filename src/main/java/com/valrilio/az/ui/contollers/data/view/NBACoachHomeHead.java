/*
 * Sets up the coach header once in the constructor as a vertical, centred stack: spacer, photo,
 * name, English name and info line. setTopHeight only resizes the spacer, and bind only fills the
 * other views, so the two can be called in any order. Each bind overwrites every field it covers,
 * so a later bind replaces the earlier content.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.entries.data.bean.CoachHomeData;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * The header of a basketball coach's page: the coach's photo, name (with the English name
 * beneath when given), and the team and base line, below a spacer as tall as the status bar.
 * A null bind leaves the header as it is.
 */
public class NBACoachHomeHead extends LinearLayout implements HeaderView<CoachHomeData> {
    private final View topSpace;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView nameEnView;
    private final TextView infoView;

    public NBACoachHomeHead(Context context) {
        this(context, null);
    }

    public NBACoachHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        topSpace = new View(context);
        // The spacer starts with zero height, so it takes no space until setTopHeight gives it the
        // status bar's height.
        addView(topSpace, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The photo is a fixed square of 64 dp, and centre-crop fills it without distortion.
        int size = ScreenUtils2.dpToPx(context, 64);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameEnView = new TextView(context);
        nameEnView.setGravity(Gravity.CENTER);
        addView(nameEnView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        infoView = new TextView(context);
        infoView.setGravity(Gravity.CENTER);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTopHeight(int statusBarHe) {
        // The cast holds because the constructor added topSpace with LinearLayout parameters.
        // Setting them back makes the new height take effect in layout.
        LayoutParams lp = (LayoutParams) topSpace.getLayoutParams();
        lp.height = statusBarHe;
        topSpace.setLayoutParams(lp);
    }

    @Override
    public void bind(CoachHomeData data) {
        // Returns before any view is touched, so text and photo from an earlier bind stay.
        if (data == null || data.getInfo() == null) {
            return;
        }
        BaseHomeData.InfoBean info = data.getInfo();
        ImageLoader.loadImage(getContext(), avatarView, info.getAvatar(), ImageLoader.getThemeSetting());
        // getName_cn is shown when it has text, and getName otherwise.
        nameView.setText(TextUtils.isEmpty(info.getName_cn()) ? info.getName() : info.getName_cn());
        nameEnView.setText(info.getName_en());
        // Hiding the empty English line stops it from leaving a blank gap between the name and the
        // info line.
        nameEnView.setVisibility(TextUtils.isEmpty(info.getName_en()) ? GONE : VISIBLE);
        // With team "A" and base "B" the line is "A B". With only one of them it is that one
        // alone. With neither it is getBase_str's value, and the check below hides the view.
        String line = TextUtils.isEmpty(info.getTeam_name()) ? info.getBase_str()
                : TextUtils.isEmpty(info.getBase_str()) ? info.getTeam_name() : info.getTeam_name() + " " + info.getBase_str();
        infoView.setText(line);
        infoView.setVisibility(TextUtils.isEmpty(line) ? GONE : VISIBLE);
    }
}
