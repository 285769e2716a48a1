/*
 * Displays a row of rating stars on top of GuessStarView, with star images, spacing, size, count
 * and clickability read from XML in initAttributes. updateStars lets the parent build the star
 * images, then hides those beyond starCount and applies padding, size and a shared click listener.
 * The score is kept as text in curScore, which is written only by setRatingScore; a tap just
 * reports the tapped score to RatingChangeListener, and the listener must call setRatingScore to
 * record it. playStarAnimation gives the stars a staggered pulse.
 */
package com.valrilio.az.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

public class RatingView extends GuessStarView {
    public static ChangeQuickRedirect changeQuickRedirect;
    //候选星星之间间距
    private float starPadding;
    //选中星星资源
    private int selectStarRes;
    //未选中星星资源
    private int unSelectStarRes;
    //半选中星星资源
    private int halfSelectStarRes;
    //未达成选中星星资源
    private int selectUnReachStarRes;
    private View.OnClickListener clickListener;

    private int starCount;
    private float starWidth;
    private float starHeight;
    private boolean clickable;
    /**
     * Starts at "0". Comparisons against it are textual, so "4" and "4.0" count as different
     * scores.
     */
    private String curScore = "0";

    private RatingChangeListener ratingChangeListener;

    public interface RatingChangeListener {
        /**
         * Receives the tapped score and the score held before the tap; curScore has not been
         * changed when this is called.
         */
        void onRatingChanged(String newScore, String oldScore);
    }

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public String getCurScore() {
        return curScore;
    }

    @Override
    public int getHalfSelectStarRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29652, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // -1 is the value initAttributes stores when the attribute is absent, and in that case the
        // parent's image is used.
        return halfSelectStarRes != -1 ? halfSelectStarRes : super.getHalfSelectStarRes();
    }

    @Override
    public int getSelectStarRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29653, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return selectStarRes != -1 ? selectStarRes : super.getSelectStarRes();
    }

    @Override
    public int getSelectUnReachStarRes() {
        return selectUnReachStarRes;
    }

    @Override
    public int getUnSelectStarRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29654, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return unSelectStarRes != -1 ? unSelectStarRes : super.getUnSelectStarRes();
    }

    public void setOnRatingChangeListener(RatingChangeListener l) {
        this.ratingChangeListener = l;
    }

    public void setRatingScore(float star) {
        if (PatchProxy.proxy(new Object[]{new Float(star)}, this, changeQuickRedirect, false, 29655, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // The float becomes text such as "4.0" or "3.5" before the equality check in the String
        // overload.
        setRatingScore(String.valueOf(star));
    }

    @Override
    @Deprecated
    public void setStar(String star) {
        // Goes straight to the parent, so curScore is not updated; setRatingScore keeps the two in
        // step.
        super.setStar(star);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, 29650, new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returning here skips every read below, so the fields keep their Java defaults of zero or
        // false instead of -1 and 5.
        if (context == null || attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingView, defStyleAttr, defStyleRes);
        // Indices are positions in the RatingView styleable array. Resource ids default to -1 so
        // the getters can detect an unset attribute, and starCount defaults to 5.
        starPadding = typedArray.getDimension(0, 0);
        selectStarRes = typedArray.getResourceId(6, -1);
        unSelectStarRes = typedArray.getResourceId(8, -1);
        halfSelectStarRes = typedArray.getResourceId(1, -1);
        selectUnReachStarRes = typedArray.getResourceId(7, -1);
        clickable = typedArray.getBoolean(5, false);
        starWidth = typedArray.getDimension(4, 0);
        starHeight = typedArray.getDimension(3, 0);
        starCount = typedArray.getInteger(2, 5);
        typedArray.recycle();
    }

    /**
     * 更新候选星星状态
     */
    public void setRatingScore(String starStr) {
        if (PatchProxy.proxy(new Object[]{starStr}, this, changeQuickRedirect, false, 29656, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A score equal to the current text is ignored, so the parent is not asked to redraw; a
        // null argument differs from "0" and passes through.
        if (TextUtils.equals(starStr, curScore)) {
            return;
        }
        super.setStar(starStr);
        curScore = starStr;
    }

    @Override
    public void updateStars() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29651, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        // The parent runs first so starImages is filled before the loop below sets visibility,
        // padding and size.
        super.updateStars();

        if (clickable) {
            // A new listener is built on each updateStars call and then shared by every visible
            // star.
            clickListener = new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29658, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The position in starImages gives the score: tapping the third star (index 2)
                    // yields "3". A view not in the list gives -1 and is ignored.
                    int pos = starImages.indexOf(v);
                    if (pos >= 0) {
                        String newScore = String.valueOf(pos + 1);
                        // Tapping the star that matches the current score sends no callback.
                        if (TextUtils.equals(newScore, curScore)) {
                            return;
                        }
                        if (ratingChangeListener != null)
                            ratingChangeListener.onRatingChanged(newScore, curScore);
                    }
                }
            };
        }

        for (int i = 0; i < starImages.size(); ++i) {
            ImageView v = starImages.get(i);
            // Stars at index starCount or later are set to GONE. For example, with starCount 5 and
            // seven images, indices 5 and 6 are hidden.
            if (i >= starCount) {
                v.setVisibility(GONE);
            } else {
                v.setVisibility(VISIBLE);

                if (starPadding > 0) {
                    // Only right padding is set, so the gap follows each visible star, including
                    // the last.
                    v.setPadding(0, 0, (int) starPadding, 0);
                }
                if (clickable) {
                    v.setOnClickListener(clickListener);
                }

                if (starWidth > 0 && starHeight > 0) {
                    ViewGroup.MarginLayoutParams paramsTmp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    // The width includes the padding because padding lies inside the view. With
                    // starWidth 20 and starPadding 4 the view is 24 wide, and FIT_XY stretches the
                    // image over the remaining 20 by starHeight.
                    paramsTmp.width = (int) (starWidth + starPadding);
                    paramsTmp.height = (int) starHeight;
                    v.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        }


    }

    public void playStarAnimation(long delay) {
        if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 29657, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < starImages.size(); ++i) {
            ImageView v = starImages.get(i);
            // Each star grows to 1.3 times its size and back over 400 ms.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1, 1.3f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1, 1.3f, 1f);

            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.playTogether(scaleX, scaleY);
            // Starts are staggered by 80 ms per index after the given delay: with delay 200, star
            // 0 starts at 200 ms and star 2 at 360 ms. Every entry in starImages is animated,
            // hidden ones included.
            scaleSet.setStartDelay(i * 80L + delay);
            scaleSet.setDuration(400);
            scaleSet.start();
        }

    }
}
