/*
 * Spreads one click listener over the views a ConstraintLayout Group references, so each member
 * found in the parent gets a wrapper that calls the group's listener with the group itself as the
 * clicked view. The listener is pushed out when it is set and again before each layout pass, so
 * members that only resolve later still get it.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * A constraint-layout {@link Group} whose click listener (and clickability) applies to every view
 * it references, so tapping any member of the group counts as tapping the group.
 */
public class WithClickGroup extends Group {
    /**
     * The listener is kept here and not in the Group itself, because setOnClickListener never
     * hands it to super.
     */
    private OnClickListener clickListener;

    public WithClickGroup(Context context) {
        super(context);
    }

    public WithClickGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithClickGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        applyListener();
    }

    public OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        applyListener();
    }

    private void applyListener() {
        // Outside a ConstraintLayout the ids cannot be looked up, so nothing is applied until
        // updatePreLayout runs under one.
        if (!(getParent() instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout container = (ConstraintLayout) getParent();
        for (int id : getReferencedIds()) {
            View view = container.getViewById(id);
            if (view == null) {
                continue;
            }
            final OnClickListener listener = clickListener;
            // View.setOnClickListener makes a view clickable even when it is given null, so
            // clickability is switched off after clearing. In the other branch that same call
            // makes the member clickable.
            if (listener == null) {
                view.setOnClickListener(null);
                view.setClickable(false);
            } else {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(WithClickGroup.this);
                    }
                });
            }
        }
    }
}
