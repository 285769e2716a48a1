/*
 * Shows a position-comparison section by wrapping a GamePosCompareContentView under a titled
 * header. getChildContentView creates and stores that content view, and bindHeaderView stores the
 * title view. setData reads both fields, so it must run after them. setData fills in the title,
 * copies the hero and player links from the redirect object into the comparison data, and passes
 * that data to the content view.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.entries.detail.count.game.GamePositionCompareAllData;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.ui.contollers.detail.ListUtils;

/**
 * 对位比较
 */
public class GamePositionCompareView extends GamePreAnalysisInnerView<GameAnalysisData> {

    private GamePosCompareContentView contentView;
    private TextView titleLeft;

    public GamePositionCompareView(Context context) {
        super(context);
    }

    public GamePositionCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePositionCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GamePositionCompareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindHeaderView(View rootView, ViewGroup viewGroup) {
        super.bindHeaderView(rootView, viewGroup);
        // The root view passed in is set visible here; whether the section shows is then decided
        // in setData through this view's own visibility.
        rootView.setVisibility(VISIBLE);
        titleLeft = (TextView) viewGroup.findViewById(R.id.tv_title_left);
        titleLeft.setText("对位比较");

    }

    @Override
    public View getChildContentView() {
        // A new content view is made on each call and replaces the stored one, so setData always
        // feeds the latest one returned.
        contentView = new GamePosCompareContentView(getContext());

        return contentView;
    }

    @Override
    public void setData(GameAnalysisData data) {
        GamePositionCompareAllData gamePositionCompareAllData = data.player_vs;
        // This method hides the view when there is no data and shows it again when data
        // arrives.
        if (gamePositionCompareAllData == null || ListUtils.getSize(gamePositionCompareAllData.list) == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A non-empty nav value from the data replaces the default title text.
            if (!TextUtils.isEmpty(data.player_vs.nav)) {
                titleLeft.setText(data.player_vs.nav);
            }

            GameRedirectObj obj = data.redirect;
            // Writes the redirect's hero and player links into the same player_vs object before it
            // is passed on, so the content view gets them. Without a redirect, the links already
            // in player_vs are left as they are.
            if (obj != null) {
                data.player_vs.mHeroUrl = data.redirect.getHero();
                data.player_vs.mPlayerUrl = data.redirect.getPlayer();
            }

            contentView.setData(data.player_vs);
        }
    }
}
