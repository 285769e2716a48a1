/*
 * A container cell that turns a Rune's rows into stacked LOLHeroRuneItemView children, passing the
 * function tag to each. Only the first row gets the Rune's title. The whole view hides when there
 * are no rows, and init2 calls setUp(null), so it starts hidden.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHanbokOverall;
import com.valrilio.ui.callback.BaseViewCell;

import java.util.List;

/**
 * 符文
 */
public class LOLHeroRuneView extends BaseViewCell<LOLHeroHanbokOverall.Rune> {

    private ViewGroup container;
    /**
     * Copied into each child when it is created, so it must be set before setUp; changing it later
     * does not reach rows already built.
     */
    private String function;

    public LOLHeroRuneView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_lol_hero_hanbok_rune, this);
        container = findViewById(R.id.ll_content);
        setUp(null);
    }

    public void setFunction(String function) {
        this.function = function;
    }

    /**
     * Wraps the list in a Rune with no title, so every row's title view is hidden; a null or empty
     * list hides this view.
     */
    public void setUpNoTitle(List<LOLHeroHanbokOverall.RuneItem> items) {
        if (items != null && items.size() > 0) {
            LOLHeroHanbokOverall.Rune rune = new LOLHeroHanbokOverall.Rune();
            rune.rows = items;
            setUp(rune);
        } else {
            setUp(null);
        }
    }

    public LOLHeroRuneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(LOLHeroHanbokOverall.Rune item) {
        if (item != null && item.rows != null && item.rows.size() != 0) {
            setVisibility(VISIBLE);
            // Rebinding replaces the old rows instead of appending to them.
            container.removeAllViews();
            int index = 0;
            for (LOLHeroHanbokOverall.RuneItem rune : item.rows) {
                LOLHeroRuneItemView view = new LOLHeroRuneItemView(getContext());
                view.setFunction(function);
                // With three rows, row 0 receives item.title and rows 1 and 2 receive null, so
                // only the first row shows a heading.
                view.setUp(rune, index == 0 ? item.title : null);
                container.addView(view);
                index++;
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public LOLHeroRuneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
