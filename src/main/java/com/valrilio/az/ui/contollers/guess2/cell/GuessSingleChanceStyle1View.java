/*
 * Shows a single-chance card whose content is a vertical list of the entity's prob items and whose
 * guide area shows prob_info's text with an optional image. onContentInflated creates the list
 * adapter and onGuideInflated finds the guide views. Both must therefore run before the matching
 * setUp method, which would otherwise reach null fields. shouldShowGuide decides from prob_info
 * whether the guide has anything to show.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.contollers.detail.index.football.IndexSameDetailAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;

public class GuessSingleChanceStyle1View extends BaseGuessChanceView {

    private IndexSameDetailAdapter recyclerAdapter;

    private TextView  guideTextView;
    private ImageView guideImageView;

    public GuessSingleChanceStyle1View(@NonNull Context context) {
        super(context);
    }

    public GuessSingleChanceStyle1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSingleChanceStyle1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onContentInflated(@NonNull ViewGroup contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerAdapter = new IndexSameDetailAdapter(true);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void onGuideInflated(ViewGroup guideView) {
        guideTextView = guideView.findViewById(R.id.tv_guide);
        guideImageView = guideView.findViewById(R.id.iv_guide);
    }

    @Override
    public void setUpContentData(GuessModelDetailEntity entity) {
        // A null entity and a null prob list both reach the adapter as null instead of skipping
        // the call, so the adapter is refreshed on every call.
        if (entity != null && entity.getProb() != null) {
            recyclerAdapter.notifyDataChanged(entity.getProb(), true);
        }else{
            recyclerAdapter.notifyDataChanged(null, true);
        }
    }

    @Override
    public void setUpGuideData(GuessModelDetailEntity entity) {
        // Reads getProb_info() without a null check, so it expects a non-null value;
        // shouldShowGuide returns false in that case. An image is loaded only when the image path
        // for the current dark-mode flag is non-empty, and the background is cleared first.
        // Otherwise the placeholder drawable is set as the background.
        guideTextView.setText(entity.getProb_info().text);
        if (!TextUtils.isEmpty(entity.getProb_info().getGuideImg(darkMode))) {
            guideImageView.setBackground(null);
            ImageLoader.loadImage(guideImageView, entity.getProb_info().getGuideImg(darkMode));
        } else {
            guideImageView.setBackground(ImageLoader.getPlaceholderDrawable());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_single_chance_content1;
    }

    @Override
    public int getGuideLayoutId() {
        return R.layout.layout_single_chance_guide1;
    }

    @Override
    public boolean shouldShowGuide(@NonNull GuessModelDetailEntity entity) {
        // True only when prob_info exists and has either a non-empty p list or non-empty text. For
        // example, an empty p with text "" gives false, while an empty p with text set gives true.
        return entity.getProb_info()!=null && !(CollectionUtils.isEmpty(entity.getProb_info().p) && TextUtils.isEmpty(entity.getProb_info().text));
    }
}
