/*
 * An abstract FrameLayout base. Every constructor inflates the subclass's view binding and adds
 * its root as a child, then calls onViewInflated. Subclasses report a direction and fill the view
 * in setUp from a room id, scheme and match entity.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;

public abstract class AbsGuessOddsMatchView<ViewBinding extends androidx.viewbinding.ViewBinding> extends FrameLayout {
    /**
     * match_detail_tag布局显示在上方
     */
    public static final int MATCH_DIR_TOP = 0;
    /**
     * match_detail_tag布局显示在左边
     */
    public static final int MATCH_DIR_LEFT = 1;

    protected ViewBinding binding;

    public AbsGuessOddsMatchView(@NonNull Context context) {
        super(context);
        init();
    }

    public AbsGuessOddsMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsGuessOddsMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside the superclass constructor, so getBinding and onViewInflated execute before
     * subclass field initializers. Overrides must not rely on subclass fields.
     */
    private void init() {
        binding = getBinding();
        addView(binding.getRoot());
        onViewInflated();
    }

    public abstract void setUp(String room_id, GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean, GuessRecommendDetailEntry.RecommendGuessMatchEntity match);

    /**
     * Expected to return one of MATCH_DIR_TOP or MATCH_DIR_LEFT.
     */
    public abstract int getDirection();

    @NonNull
    public abstract ViewBinding getBinding();

    public void onViewInflated() {
    }
}
