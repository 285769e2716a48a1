/*
 * A LinearLayout row that shows one vote option in one of two modes, chosen by which bind method
 * the caller invokes. bindHighlight shows a selectable mode: a rounded outlined card whose taps
 * pass the bound item to the registered VoteClickListener. bindVoteItem shows a result mode: the
 * option's count, its rounded percentage, and a progress bar sized by LinearLayout weight. Both
 * bind methods take their colors from theme attributes, show or hide the icon through
 * setImageIconInfo, and set container padding through updatePadding. When needAnim is set before a
 * result bind, the bar grows over 1000 ms and the padding and title margin change over 500 ms;
 * both animators are kept in fields so that a later bind or a detach cancels them.
 */
package com.valrilio.az.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.image.ZBCornerImageView;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.vote.VoteListItem;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NewsVoteCell extends LinearLayout {
    /**
     * Callback that receives the item from the most recent bindHighlight when the cell is tapped
     * in selectable mode.
     */
    public interface VoteClickListener {
        void onVoteClick(VoteListItem voteListItem);
    }

    /**
     * Every method below first passes its arguments to PatchProxy.proxy along with this field, and
     * returns at once if the result reports isSupported; otherwise the body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZBCornerImageView iconView;
    private TextView titleView;
    private View progressView;
    private TextView ratioView;
    private ViewGroup container;
    private ViewGroup progressLayout;

    /**
     * Read only when bindVoteItem runs, so setNeedAnim must be called before binding for the bar
     * and the padding to animate rather than jump to their final values.
     */
    private boolean needAnim;
    private VoteClickListener voteClickListener;
    /**
     * Kept so that the next setProgress or onDetachedFromWindow can cancel a running bar animation
     * before it writes another weight.
     */
    private ValueAnimator progressAnimator;
    /**
     * Kept so that the next updatePadding or onDetachedFromWindow can cancel a running padding
     * animation.
     */
    private ValueAnimator paddingAnimator;

    public NewsVoteCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsVoteCell(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsVoteCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the child views are always inflated and looked up
     * before any bind method can run.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated layout to the cell, so the findViewById
        // calls below search inside it; each cast requires that id to have that view type in the
        // layout.
        inflate(getContext(), R.layout.layout_news_vote_cell, this);
        this.iconView = (ZBCornerImageView) findViewById(R.id.iv_icon);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.progressView = findViewById(R.id.view_progress);
        this.ratioView = (TextView) findViewById(R.id.tv_ratio);
        this.container = (ViewGroup) findViewById(R.id.layout_container);
        this.progressLayout = (ViewGroup) findViewById(R.id.layout_progress);
        this.iconView.setCorner(3);
    }

    /**
     * Selectable mode: when highlighted, the title turns the primary color and ratioView shows
     * only a marker drawable with empty text; otherwise ratioView is hidden.
     */
    public void bindHighlight(boolean isHighlight, final VoteListItem voteData) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHighlight ? (byte) 1 : (byte) 0), voteData}, this, changeQuickRedirect, false, 29569, new Class[]{Boolean.TYPE, VoteListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isHighlight) {
            this.titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            this.ratioView.setText("");
            Drawable draw = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.drawable_vote_ic_biaoji_nor);
            // The top edge of the bounds starts 1dp down while the bottom stays at the intrinsic
            // height, which nudges where the marker is drawn.
            draw.setBounds(0, ScreenUtils2.dpToPx(getContext(), 1), draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
            this.ratioView.setCompoundDrawables(draw, null, null, null);
            this.ratioView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            this.ratioView.setVisibility(View.GONE);
        }
        // Resets the 2dp gap that bindVoteItem sets, because the same cell can be bound in either
        // mode.
        this.ratioView.setCompoundDrawablePadding(0);
        this.progressLayout.setVisibility(View.GONE);
        // The card stroke is 0.5dp in the primary color when highlighted and 1dp in the divider
        // color otherwise, with 3dp corners; bindVoteItem clears this background.
        Drawable drawable = new DrawableCreator.Builder().setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525))
                .setStrokeWidth(ScreenUtils2.dpToPx(getContext(), isHighlight ? 0.5f : 1.0f))
                .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 3))
                .setStrokeColor(ThemeResolver.getThemeColor(getContext(),isHighlight?R.attr.primary_color_f44236_ac3830:R.attr.divider_color_efefef_333333))
                .build();
        container.setBackground(drawable);

        setImageIconInfo(voteData.img_url);
        // Passing isVote false always applies the fixed padding, and it also cancels any padding
        // animation left over from a result bind.
        updatePadding(!TextUtils.isEmpty(voteData.img_url), false);
        this.progressView.setVisibility(View.GONE);
        this.titleView.setText(voteData.title);
        // A new listener is made on each bind and captures voteData, so a tap reports the last
        // bound item; voteClickListener is read at tap time, so it may be set after binding.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29577, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (voteClickListener != null) {
                    voteClickListener.onVoteClick(voteData);
                }
            }
        });
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    /**
     * A null or empty URL hides the icon; otherwise the icon is shown and loaded from the URL.
     */
    private void setImageIconInfo(String image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 29573, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(image)) {
            this.iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this.iconView, image);
            return;
        }
        this.iconView.setVisibility(View.GONE);
    }

    /**
     * Result mode: the colors follow isHighlight, the card background is removed, and the bar and
     * ratio text come from voteData.num divided by totalPoll.
     */
    public void bindVoteItem(boolean isHighlight, VoteListItem voteData, int totalPoll) {
        float percent;
        if (PatchProxy.proxy(new Object[]{new Byte(isHighlight ? (byte) 1 : (byte) 0), voteData, new Integer(totalPoll)}, this, changeQuickRedirect, false, 29570, new Class[]{Boolean.TYPE, VoteListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isHighlight) {
            this.titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            this.ratioView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            this.progressView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_1af44236_1aac3830));
            Drawable draw = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.drawable_vote_ic_biaoji_nor);
            draw.setBounds(0, ScreenUtils2.dpToPx(getContext(), 1), draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
            this.ratioView.setCompoundDrawables(draw, null, null, null);
        } else {
            this.titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            this.ratioView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            this.progressView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33999fac_1affffff));
            this.ratioView.setCompoundDrawables(null, null, null, null);
        }
        // Puts a 2dp gap between the marker drawable and the count text.
        this.ratioView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(getContext(), 2));
        this.progressLayout.setVisibility(View.VISIBLE);
        container.setBackground(null);
        this.titleView.setText(voteData.title);
        this.ratioView.setVisibility(View.VISIBLE);
        this.progressView.setVisibility(View.VISIBLE);
        setImageIconInfo(voteData.img_url);
        updatePadding(!TextUtils.isEmpty(voteData.img_url), true);
        // A missing or unparsable count becomes 0 for the percentage, while the ratio text below
        // still shows the raw voteData.num string.
        int num = ParseUtils.parseIntOrDefault(voteData.num, 0);
        // A zero total gives 0% rather than dividing by zero.
        if (totalPoll != 0) {
            percent = ((num * 100.0f) / totalPoll);
        } else {
            percent = 0f;
        }
        // The percentage is rounded to a whole number with HALF_UP, so 1 of 8 votes (12.5) becomes
        // "13" and 1 of 3 (33.33) becomes "33". The bar uses that rounded string parsed back to a
        // float, so the bar and the text agree.
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String percentRes = df.format(percent);
        setProgress(isHighlight, ParseUtils.parseFloatOrDefault(percentRes, 0.0f));
        this.ratioView.setText(String.format("%s(%s%%)", voteData.num, percentRes));
        // Removes the tap listener set by bindHighlight, so tapping a result cell reports nothing.
        setOnClickListener(null);
    }

    /**
     * Cancels any earlier bar animation first. With needAnim set, the weight climbs from 0 to
     * percent over 1000 ms, so each bind starts the bar from empty rather than from its previous
     * size.
     */
    private void setProgress(boolean isHighLight, float percent) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHighLight ? (byte) 1 : (byte) 0), new Float(percent)}, this, changeQuickRedirect, false, 29571, new Class[]{Boolean.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        if (!needAnim) {
            setProgressWeight(isHighLight, percent);
            return;
        }
        this.progressAnimator = ValueAnimator.ofFloat(0.0f, percent);
        this.progressAnimator.setDuration(1000);
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 29578, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                setProgressWeight(isHighLight, ((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        this.progressAnimator.start();
    }

    /**
     * The bar's share of its row comes from its LinearLayout weight, set here to the percentage
     * itself (0–100); this needs LinearLayout.LayoutParams. The color set here replaces the
     * lighter one that bindVoteItem applied.
     */
    private void setProgressWeight(boolean isHighLight, float percent) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHighLight ? (byte) 1 : (byte) 0), new Float(percent)}, this, changeQuickRedirect, false, 29572, new Class[]{Boolean.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.progressView.getLayoutParams();
        params.weight = percent;
        this.progressView.requestLayout();
        this.progressView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), isHighLight ? R.attr.primary_color_f44236_ac3830 : R.attr.text_color_999fac_73ffffff));
    }

    /**
     * Selectable mode pads the container 3dp on the left with an icon or 14dp without one, 14dp on
     * the right and 3dp top and bottom, with no title bottom margin. Result mode ends at 3dp on
     * every side with a 10dp title bottom margin, reached either at once or through
     * animatePadding.
     */
    private void updatePadding(boolean hasIcon, boolean isVote) {
        int paddingLeft;
        if (PatchProxy.proxy(new Object[]{new Byte(hasIcon ? (byte) 1 : (byte) 0), new Byte(isVote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29574, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.paddingAnimator != null) {
            this.paddingAnimator.cancel();
        }
        int initialPaddingHorizon = ScreenUtils2.dpToPx(getContext(), 14);
        int vPadding = ScreenUtils2.dpToPx(getContext(), 3);
        int maxMarginPadding = ScreenUtils2.dpToPx(getContext(), 10);
        MarginLayoutParams params = (MarginLayoutParams) this.titleView.getLayoutParams();
        if (isVote) {
            if (needAnim) {
                animatePadding(hasIcon);
            } else {
                container.setPadding(vPadding, vPadding, vPadding, vPadding);
                params.bottomMargin = maxMarginPadding;
            }
        } else {
            if (hasIcon) {
                paddingLeft = vPadding;
            } else {
                paddingLeft = initialPaddingHorizon;
            }
            container.setPadding(paddingLeft, vPadding, initialPaddingHorizon, vPadding);
            params.bottomMargin = 0;
        }
        // Applies the bottomMargin change made on params above; the animated path requests layout
        // again on each frame.
        this.titleView.requestLayout();
    }

    /**
     * Runs a 0-to-1 animator over 500 ms that grows the title bottom margin from 0 to 10dp. At
     * density 2 and value 0.5, the margin is 20 * 0.5 = 10 px.
     */
    private void animatePadding(boolean hasIcon) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasIcon ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29575, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int vPadding = ScreenUtils2.dpToPx(getContext(), 3);
        final MarginLayoutParams params = (MarginLayoutParams) this.titleView.getLayoutParams();
        this.paddingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.paddingAnimator.setDuration(500);
        final float maxPadding = ScreenUtils2.dpToPx(getContext(), 10);
        if (hasIcon) {
            // With an icon, the padding is already 3dp on the left, so all four sides jump to 3dp
            // and only the margin animates.
            container.setPadding(vPadding, vPadding, vPadding, vPadding);
            this.paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 29579, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    params.bottomMargin = (int) (maxPadding * value);
                    titleView.requestLayout();
                }
            });
        } else {
            // Without an icon, the left padding slides from 14dp to 3dp. At density 2 that is 28
            // px minus 22 px times value, so 17 px at value 0.5. The right padding drops straight
            // to 3dp on the first frame.
            final int paddingLeft = ScreenUtils2.dpToPx(getContext(), 14);
            final int paddingHorizonOffset = paddingLeft - vPadding;
            this.paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 29580, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    params.bottomMargin = (int) (maxPadding * value);
                    container.setPadding((int)(paddingLeft - paddingHorizonOffset * value), vPadding, vPadding, vPadding);
                    titleView.requestLayout();
                }
            });
        }
        this.paddingAnimator.start();
    }

    /**
     * Cancels both animators so their update listeners stop resizing views once the cell leaves
     * the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        if (this.paddingAnimator != null) {
            this.paddingAnimator.cancel();
        }
    }

    public void setOnVoteClickListener(VoteClickListener voteClickListener) {
        this.voteClickListener = voteClickListener;
    }

}
