/*
 * Shows a titled card that holds either a content panel or a guide panel for a
 * GuessModelDetailEntity. init2 inflates the shared frame, then inflates each subclass layout into
 * its container and hands that container to the matching callback. setUp hides the whole cell when
 * there is nothing to show, sets the title, and asks shouldShowGuide which panel to use. Only the
 * chosen panel is made visible and filled.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.AppThemeModeManager;

public abstract class BaseGuessChanceView extends BaseViewCell<GuessModelDetailEntity> {

    public BaseGuessChanceView(@NonNull Context context) {
        super(context);
    }

    public BaseGuessChanceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuessChanceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read once in init2 from the saved night-mode setting, so a later theme change is not picked
     * up by an existing cell.
     */
    protected boolean darkMode;
    private TextView titleView;
    private ViewGroup contentContainer;
    private ViewGroup guideContainer;

    @Override
    public void init2() {
        darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
        // The frame has to be inflated first, because the title and both containers are looked up
        // inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_single_chance_view, this);
        titleView = findViewById(R.id.tv_title);
        contentContainer = findViewById(R.id.fl_content_container);
        // Each onXxxInflated callback runs right after its own layout is inflated, so a subclass
        // can look up its child views there.
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), contentContainer);
        onContentInflated(contentContainer);
        guideContainer = findViewById(R.id.fl_guide_container);
        LayoutInflater.from(getContext()).inflate(getGuideLayoutId(), guideContainer);
        onGuideInflated(guideContainer);
    }

    @Override
    public final void setUp(GuessModelDetailEntity entity) {
        // A missing prob_info counts the same as a missing entity, because the title comes from
        // it.
        if (entity == null || entity.getProb_info() == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        titleView.setText(entity.getProb_info().title);
        // Exactly one container is visible after each call, so rebinding with other data switches
        // cleanly between the two panels.
        if (shouldShowGuide(entity)) {
            contentContainer.setVisibility(GONE);
            guideContainer.setVisibility(VISIBLE);
            setUpGuideData(entity);
        } else {
            contentContainer.setVisibility(VISIBLE);
            guideContainer.setVisibility(GONE);
            setUpContentData(entity);
        }
    }

    public abstract void onContentInflated(@NonNull ViewGroup container);

    public abstract boolean shouldShowGuide(@NonNull GuessModelDetailEntity entity);

    public abstract void onGuideInflated(ViewGroup container);

    public abstract int getContentLayoutId();

    public abstract int getGuideLayoutId();

    public abstract void setUpContentData(GuessModelDetailEntity entity);

    public abstract void setUpGuideData(@NonNull GuessModelDetailEntity entity);
}
