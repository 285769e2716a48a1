package com.valrilio.az.utils.badgeview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Overlay that holds bubble badges above a target view. setTargetView puts this layout in the
 * target's place and the target inside it; badges are added on top, keyed by item index.
 */
public class MenuBadgeView extends FrameLayout {

    private final SparseArray<View> badges = new SparseArray<>();
    private View targetView;

    public MenuBadgeView(Context context) {
        super(context);
    }

    public void setTargetView(View target) {
        if (target == null || target == targetView && target.getParent() == this) {
            return;
        }
        if (targetView != null && targetView.getParent() == this) {
            removeView(targetView);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(this, index, params);
        }
        addView(target, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        targetView = target;
    }

    /** Adds a badge for the item at index, replacing that item's previous badge. */
    public void addBadge(View badge, int index) {
        removeBadge(index);
        if (badge.getParent() instanceof ViewGroup) {
            ((ViewGroup) badge.getParent()).removeView(badge);
        }
        addView(badge);
        badges.put(index, badge);
    }

    public void removeBadge(int index) {
        View badge = badges.get(index);
        if (badge != null) {
            removeView(badge);
            badges.remove(index);
        }
    }

    public void clearBadges() {
        for (int i = 0; i < badges.size(); i++) {
            removeView(badges.valueAt(i));
        }
        badges.clear();
    }
}
