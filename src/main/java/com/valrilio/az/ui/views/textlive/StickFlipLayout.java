/*
 * Shows a score banner for one live record. It has a background image, a bordered logo, a title,
 * an optional unit label, and a row of flip-style digit views, one per character of the score. The
 * banner stays hidden until setData receives a record with a non-empty score. When the score keeps
 * its length, setData flips the existing digit views in place. When the length changes, it
 * rebuilds them. Clicks switch between a collapsed bar and an expanded layout, and the collapsed
 * bar opens the record's link.
 */
package com.valrilio.az.ui.views.textlive;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.textlive.TextLiveDTO;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.FlipLayout;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class StickFlipLayout extends LinearLayout implements View.OnClickListener {
    private ImageView backgroundView;
    private CircleImageView logoView;
    private AppCompatTextView titleView;
    private LinearLayout numContainer;
    private TextView unitView;
    private int itemMargin;
    private final List<FlipLayout> flipLayouts = new ArrayList<>();
    private int scoreLength;

    public StickFlipLayout(Context context) {
        super(context);
        initView(context);
    }

    public StickFlipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public StickFlipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ImageView pickUpView;
    private RelativeLayout pickUpLayout;
    private LinearLayout extendLayout;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.stick_flip_layout, this);
        this.setOrientation(VERTICAL);

        // Half of 3 dp, used as the left margin of each digit; integer division drops any odd
        // pixel, so 9 px becomes 4.
        itemMargin = ScreenUtils2.dpToPx(App.getContext(), 3) / 2;
        backgroundView = findViewById(R.id.iv_background);
        logoView = findViewById(R.id.iv_logo);
        logoView.setBorderColor(ThemeResolver.getColorRes(context, R.color.color_ffffff));
        logoView.setBorderWidth(2);
        titleView = findViewById(R.id.tv_title);
        numContainer = findViewById(R.id.ll_num);
        unitView = findViewById(R.id.tv_unit);
        pickUpView = findViewById(R.id.iv_pick_up);
        extendLayout = findViewById(R.id.ll_extend);
        pickUpLayout = findViewById(R.id.rl_pick_up);
        pickUpLayout.setOnClickListener(this);
        pickUpView.setOnClickListener(this);
        extendLayout.setOnClickListener(this);
        // Hidden from creation until setData succeeds.
        this.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Listeners are matched by view identity, so each of the three registered views maps to
        // exactly one branch.
        if (v == pickUpLayout) {
            if (record != null) {
                // The stored record exists only after setData accepted one; before that a click
                // does nothing.
                openDetailPage(record.avatar_url);
            }
        } else if (v == pickUpView) {
            setExpanded(true);
        } else if (v == extendLayout) {
            setExpanded(false);
        }
    }

    /**
     * Keeps exactly one of the two layouts visible: expanded shows extendLayout and hides
     * pickUpLayout, collapsed does the reverse.
     */
    private void setExpanded(boolean expanded) {
        if (expanded) {
            extendLayout.setVisibility(VISIBLE);
            pickUpLayout.setVisibility(GONE);
        } else {
            extendLayout.setVisibility(GONE);
            pickUpLayout.setVisibility(VISIBLE);
        }
    }

    private void openDetailPage(String url) {
        // An in-app page is tried first; the web page opens only when that returns false and the
        // url is non-empty.
        if (!WebToAppPage.openLocalPage(getContext(), url, "综合内页")) {
            if (!TextUtils.isEmpty(url)) {
                WebActivity.open(getContext(), url, "综合内页");
            }
        }
    }

    private TextLiveDTO.RecordBean record;

    public void setData(TextLiveDTO.RecordBean record) {
        // A rejected record hides the banner but leaves the previously stored record, which later
        // clicks on the collapsed bar still use.
        if (record == null || TextUtils.isEmpty(record.score)) {
            this.setVisibility(GONE);
            return;
        }
        this.record = record;
        ImageLoader.loadImage(backgroundView, record.bgi_url);
        ImageLoader.loadImage(logoView, record.avatar);
        titleView.setText(record.text);
        if (TextUtils.isEmpty(record.append_text)) {
            unitView.setVisibility(GONE);
        } else {
            unitView.setVisibility(VISIBLE);
            unitView.setText(record.append_text);
        }
        // scoreLength starts at 0, so the first accepted score always builds the row; "12" then
        // "15" flips two existing views, while "12" then "123" rebuilds three.
        if (scoreLength != record.score.length()) {
            numContainer.removeAllViews();
            flipLayouts.clear();
            for (int i = 0; i < record.score.length(); i++) {
                FlipLayout flipLayout = new FlipLayout(getContext());
                // Each digit cell is 18 by 25 dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(App.getContext(), 18), ScreenUtils2.dpToPx(App.getContext(), 25));
                lp.leftMargin = itemMargin;
                flipLayouts.add(flipLayout);
                numContainer.addView(flipLayout, lp);
                //直接设置文字
                flipLayout.setVisibleText(getScoreDigit(record, i));
            }
            scoreLength = record.score.length();
        } else {
            for (int i = 0; i < record.score.length(); i++) {
                // Indexing is in range because flipLayouts was built with exactly scoreLength
                // entries, which equals the current score length here.
                flipLayouts.get(i).flipToText(getScoreDigit(record, i), false);
            }
        }
        this.setVisibility(VISIBLE);
    }

    @NonNull
    private static String getScoreDigit(TextLiveDTO.RecordBean record, int i) {
        String scoreItemStr = "0";
        try {
            scoreItemStr = record.score.substring(i, i + 1);
        } catch (Exception e) {
            //Eat It
        }
        return scoreItemStr;
    }
}
