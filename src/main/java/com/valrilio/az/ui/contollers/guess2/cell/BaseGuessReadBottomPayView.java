/*
 * Abstract bottom pay bar for a GuessRecommendDetailEntry: setUp only keeps the entry, and
 * everything about payment is left to subclasses through the abstract pay, dialog and validity
 * methods. The id and source setters have empty bodies here, so only subclasses that override them
 * keep those values. Callbacks go out through a ViewListener, which the caller hands in with
 * setViewListener.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.ui.callback.BaseViewCell;

import java.util.Map;

public abstract class BaseGuessReadBottomPayView extends BaseViewCell<GuessRecommendDetailEntry> {
    public BaseGuessReadBottomPayView(@NonNull Context context) {
        super(context);
    }

    public BaseGuessReadBottomPayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuessReadBottomPayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract boolean isPayEnabled();

    public abstract void refreshPayInfo();

    public abstract void showPayDialog();

    public abstract void hidePayDialog();

    public abstract void onPayClicked();

    public abstract boolean isEntityValid(GuessRecommendDetailEntry entry);

    /**
     * Holds the last entry passed to setUp, which can be null, and subclasses read it from here.
     */
    protected GuessRecommendDetailEntry entity;

    @Override
    public void setUp(GuessRecommendDetailEntry data) {
        this.entity = data;
    }


    // 以下 setter 默认为空实现，子类按需覆盖
    public void setFrom(String fromWhich) {

    }

    public void setStaticsStyle(String s){

    }

    public void setMatchId(String matchId) {

    }

    public void setExpertId(String expertId) {

    }

    public void setRyId(String ryId) {

    }

    public void setDailyId(String dailyReportId) {

    }


    public void setSchemeId(String schemeId) {

    }

    public void setNumberId(String numberId) {

    }

    public void setProductId(String productId) {

    }

    public void setAb(String ab){

    }

    /**
     * Receives the selected option strings together with a numeric level, and each subclass
     * decides how to use them.
     */
    public abstract void setSelectedOptions(String[] variables, long matchLevel);

    public abstract void setViewListener(ViewListener viewListener);

    /**
     * Callbacks from the bar to its host. onVerify takes a flag and a message and returns a
     * boolean, and getStatics supplies a key-value map.
     */
    public interface ViewListener {
        void onAction(String title, String content);

        boolean onVerify(boolean need, String message);

        Map<String, Object> getStatics();

        void onLoginRequired();

        void onDismiss2();
    }
}
