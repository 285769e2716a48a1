/*
 * Variant of the style-1 single-chance view that keeps the parent's content list setup and guide
 * visibility rule but uses the second pair of content and guide layouts. The guide views are found
 * and filled through this class's own fields, so its two guide overrides work as a pair. The
 * inherited onContentInflated still looks up R.id.recyclerView, so the second content layout must
 * contain a view with that id.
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

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessSingleChanceStyle2View extends GuessSingleChanceStyle1View {
    private TextView  guideTextView2;
    private ImageView guideImageView2;

    public GuessSingleChanceStyle2View(@NonNull Context context) {
        super(context);
    }

    public GuessSingleChanceStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSingleChanceStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the guide views in this class's fields and does not call super, so the parent's guide
     * fields stay unset; setUpGuideData is overridden to use these fields instead.
     */
    @Override
    public void onGuideInflated(ViewGroup guideView) {
        guideTextView2 = guideView.findViewById(R.id.tv_guide);
        guideImageView2 = guideView.findViewById(R.id.iv_guide);
    }

    @Override
    public void setUpGuideData(GuessModelDetailEntity entity) {
        // Follows the parent's rules: prob_info must be non-null, and an empty image path for the
        // current dark-mode flag falls back to the placeholder background.
        guideTextView2.setText(entity.getProb_info().text);
        if (!TextUtils.isEmpty(entity.getProb_info().getGuideImg(darkMode))) {
            guideImageView2.setBackground(null);
            ImageLoader.loadImage(guideImageView2, entity.getProb_info().getGuideImg(darkMode));
        } else {
            guideImageView2.setBackground(ImageLoader.getPlaceholderDrawable());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_single_chance_content2;
    }

    @Override
    public int getGuideLayoutId() {
        return R.layout.layout_single_chance_guide2;
    }
}
