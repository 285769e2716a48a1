/*
 * Renders the details of a membership level: a level image scaled to screen width, a list of
 * explanation lines, a bonus list and a two-column welfare grid. The constructor inflates and
 * binds every view, so setUp and setWelfareData can be called right away. setUp shows or hides the
 * image, explanation and bonus sections, each according to its own data. The welfare grid is
 * filled separately through setWelfareData.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberLevelEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberBonusAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMemberExplainAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMemberLevelWelfareAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class GuessMemberLevelDetailCell extends LinearLayout implements CellContract<GuessMemberLevelEntity> {

    private GuessMemberLevelWelfareAdapter welfareAdapter;
    private ImageView levelImage;
    private LinearVerticalLayout<String> explainLayout;
    private GuessMemberExplainAdapter explainAdapter;
    private LinearVerticalLayout<GuessMemberLevelEntity.BonusBean> bonusLayout;
    private GuessMemberBonusAdapter bonusAdapter;
    private LinearLayout welfareContent, levelContent, bonusContent, explainContent;

    public GuessMemberLevelDetailCell(Context context) {
        this(context, null);
    }

    public GuessMemberLevelDetailCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberLevelDetailCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_member_level_detail, this);
        // Views are bound at construction, so the adapters exist before any data arrives.
        init2();
    }

    @Override
    public void init2() {
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid gives up its own nested scrolling, so it scrolls along with the surrounding
        // content instead.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(welfareAdapter = new GuessMemberLevelWelfareAdapter(getContext()));
        levelImage = findViewById(R.id.iv_level);
        explainLayout = findViewById(R.id.ly_explain);
        explainAdapter = new GuessMemberExplainAdapter(getContext());
        bonusLayout = findViewById(R.id.ly_bonus);
        bonusAdapter = new GuessMemberBonusAdapter(getContext());
        welfareContent = findViewById(R.id.ly_welfare_content);
        levelContent = findViewById(R.id.ly_level_content);
        bonusContent = findViewById(R.id.ly_bonus_content);
        explainContent = findViewById(R.id.ly_explain_content);
    }

    @Override
    public void setUp(GuessMemberLevelEntity entity) {
        // A null entity hides the image, explanation and bonus sections; the welfare section is
        // left alone.
        if (entity == null || entity.level == null
                || TextUtils.isEmpty(entity.level.img)) {
            levelContent.setVisibility(GONE);
        } else {
            levelContent.setVisibility(VISIBLE);
            // Both sizes must be positive, which avoids dividing by zero; otherwise the image
            // keeps its layout height.
            if (entity.level.w > 0 && entity.level.h > 0) {
                // The cast relies on the image's parent being a LinearLayout.
                LinearLayout.LayoutParams com = (LayoutParams) levelImage.getLayoutParams();
                // Keeps the image's aspect ratio at full screen width, using integer math; for
                // example, a 1080 px screen with w 750 and h 300 gives 1080 * 300 / 750 = 432 px.
                com.height = ScreenUtils2.getScreenWidth() * entity.level.h / entity.level.w;
                levelImage.setLayoutParams(com);
            }
            ImageLoader.loadImage(levelImage, entity.level.img);
        }
        if (entity == null || entity.explain == null || entity.explain.size() <= 0) {
            explainContent.setVisibility(GONE);
        } else {
            explainContent.setVisibility(VISIBLE);
            explainAdapter.setData(entity.explain);
            // The adapter is attached again on every setUp, and notifyDataChanged then rebuilds
            // the rows from the new list.
            explainLayout.setAdapter(explainAdapter);
            explainAdapter.notifyDataChanged();
        }

        if (entity == null || entity.bonus == null || entity.bonus.size() <= 0) {
            bonusContent.setVisibility(GONE);
        } else {
            bonusContent.setVisibility(VISIBLE);
            // Bonus rows follow the same attach-then-notify order as the explanation rows.
            bonusAdapter.setData(entity.bonus);
            bonusLayout.setAdapter(bonusAdapter);
            bonusAdapter.notifyDataChanged();
        }
    }

    public void setWelfareData(List<GuessMemberLevelEntity.WelfareBean> welfares) {
        // An empty list hides the welfare section instead of showing an empty grid.
        if (welfareAdapter == null || welfares.size() <= 0) {
            welfareContent.setVisibility(GONE);
        } else {
            welfareContent.setVisibility(VISIBLE);
            welfareAdapter.setWelfares(welfares);
        }
    }
}
