/*
 * Shows a rating as five ImageViews, each set to a full, half or empty star drawable. Each
 * constructor first creates the list, then calls initAttributes, then init. init inflates the row,
 * collects the five stars, and draws a rating of zero. setStar parses a numeric string into a
 * whole-star count and a half-star flag, and passes them to updateStars, which repaints every
 * star. Subclasses change the look by overriding the drawable getters or initStarViews. They can
 * also run code after each repaint through the no-argument updateStars hook.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class GuessStarView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the stars in left-to-right order, as added by initStarViews. The list is created in
     * each constructor before init, because init fills it at once.
     */
    protected List<ImageView> starImages;

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must come after initStarViews. On an empty list, updateStars would have nothing to set,
        // and the stars would show no drawable until setStar is called.
        initStarViews();
        updateStars(0, false);
    }

    /**
     * Empty here. It runs before init, so an override can read XML attributes before any star is
     * built or drawn.
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void initStarViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaching to this view (true) makes the inflated root this FrameLayout itself. Calling
        // initStarViews more than once would inflate a second row and add five more entries to the
        // list.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_digit_model_star, this, true);
        this.starImages.add((ImageView) root.findViewById(R.id.iv_one));
        this.starImages.add((ImageView) root.findViewById(R.id.iv_two));
        this.starImages.add((ImageView) root.findViewById(R.id.iv_three));
        this.starImages.add((ImageView) root.findViewById(R.id.iv_four));
        this.starImages.add((ImageView) root.findViewById(R.id.iv_five));
    }

    public GuessStarView(@NonNull Context context) {
        this(context, null);
    }

    public GuessStarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessStarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before init so that initStarViews has a list to add to.
        this.starImages = new ArrayList<>();
        initAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    @RequiresApi(api = 21)
    public GuessStarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.starImages = new ArrayList<>();
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setStar(String star) {
        if (PatchProxy.proxy(new Object[]{star}, this, changeQuickRedirect, false, 29141, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            float v = Float.parseFloat(star);
            // Floor splits the value into whole stars and a remainder, for example "3.5" gives num
            // 3 and a half flag, and "4" gives num 4 and no half. Text that does not parse,
            // including null, ends in the catch, which shows zero stars.
            int num = (int) Math.floor(v);
            updateStars(num, v > ((float) num));
        } catch (Exception e) {
            updateStars(0, false);
        }
    }

    private void updateStars(int starNums, boolean hasHalfStar) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(starNums), Boolean.valueOf(hasHalfStar)}, this, changeQuickRedirect, false, 29140, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-zero count is the only case in which empty positions may use the separate
        // unreached drawable.
        boolean isSelect = starNums > 0;
        for (int i = 0; i < this.starImages.size(); i++) {
            ImageView starImage = this.starImages.get(i);
            if (starNums > i) {
                starImage.setImageResource(getSelectStarRes());
            } else if (hasHalfStar) {
                starImage.setImageResource(getHalfSelectStarRes());
                hasHalfStar = false;
            } else if (isSelect && getSelectUnReachStarRes() != -1) {
                starImage.setImageResource(getSelectUnReachStarRes());
            } else {
                starImage.setImageResource(getUnSelectStarRes());
            }
        }
        updateStars();
    }

    /** Called after each redraw of the stars; subclasses hook in here (e.g. to make them clickable). */
    public void updateStars() {
    }

    public int getSelectUnReachStarRes() {
        // Override this with a real drawable id to mark the empty stars differently once the
        // rating is above zero.
        return -1;
    }

    public int getSelectStarRes() {
        return R.drawable.ep_ic_stars_nor;
    }

    public int getUnSelectStarRes() {
        return R.drawable.ep_ic_graystar_s_normal;
    }

    public int getHalfSelectStarRes() {
        return R.drawable.ep_ic_halfstar_s_normal;
    }
}
