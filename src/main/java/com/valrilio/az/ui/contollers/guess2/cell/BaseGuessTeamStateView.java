/*
 * Card that shows a status title, the two team names with a colour bar for each, and then a
 * content panel or a guide panel. init2 inflates the shared frame and each subclass layout into
 * its container, and calls the matching callback. setUp hides the cell for a null entity, binds
 * the status colours and title and the team names, and then shows only the panel chosen by
 * shouldShowGuide. The colours in use are exposed through getters so subclasses can reuse them.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ThemeResolver;

public abstract class BaseGuessTeamStateView extends BaseViewCell<GuessModelDetailEntity> {

    public BaseGuessTeamStateView(@NonNull Context context) {
        super(context);
    }

    public BaseGuessTeamStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuessTeamStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read once in init2 from the saved night-mode setting.
     */
    protected boolean darkMode;
    protected TextView leftTeamView;
    protected TextView rightTeamView;
    private ViewGroup contentContainer;
    private ViewGroup guideContainer;
    private View leftColorView;
    private View rightColorView;
    private TextView titleView;

    /**
     * Default colours come from theme attributes when the field initialisers run, and setUp
     * replaces them whenever the entity's status colours parse.
     */
    private int leftColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_f44236_ac3830);
    private int rightColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_3563de_2e4fa6);

    /**
     * Returns the colour from the most recent setUp that parsed, or the theme default if none did,
     * so subclasses can colour their content to match the bars.
     */
    public int getLeftColor() {
        return leftColor;
    }

    public int getRightColor() {
        return rightColor;
    }

    @Override
    public void init2() {
        darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_single_forecast_view, this);
        titleView = findViewById(R.id.tv_title);
        leftColorView = findViewById(R.id.left_color);
        leftTeamView = findViewById(R.id.tv_left);
        rightColorView = findViewById(R.id.right_color);
        rightTeamView = findViewById(R.id.tv_right);
        contentContainer = findViewById(R.id.fl_content_container);
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), contentContainer);
        onContentInflated(contentContainer);
        guideContainer = findViewById(R.id.fl_guide_container);
        LayoutInflater.from(getContext()).inflate(getGuideLayoutId(), guideContainer);
        onGuideInflated(guideContainer);
    }


    @Override
    public final void setUp(GuessModelDetailEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Without a status, the colour bars and the title keep their earlier state.
        if (entity.status != null) {
            // Any exception is swallowed, including one from a malformed or missing string. The
            // two parses run in turn, so if left_color is "#FF0000" and right_color does not
            // parse, leftColor changes and rightColor keeps its previous value.
            try {
                leftColor = Color.parseColor(entity.status.left_color);
                rightColor = Color.parseColor(entity.status.right_color);
            } catch (Exception ignore) {

            }
            // Applied even when parsing failed, so the bars always show the current field values.
            leftColorView.setBackgroundColor(leftColor);
            rightColorView.setBackgroundColor(rightColor);
            titleView.setText(entity.status.title);
        }
        // A missing team leaves that side's name text unchanged.
        if (entity.getLeft_team() != null) {
            leftTeamView.setText(entity.getLeft_team().getName());
        }
        if (entity.getRight_team() != null) {
            rightTeamView.setText(entity.getRight_team().getName());
        }

        // Exactly one container ends up visible after each call.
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

    public abstract void onGuideInflated(@NonNull ViewGroup container);

    public abstract int getContentLayoutId();

    public abstract int getGuideLayoutId();

    public abstract void setUpContentData(GuessModelDetailEntity entity);

    public abstract void setUpGuideData(GuessModelDetailEntity entity);
}
