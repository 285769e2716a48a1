/*
 * Draws a small two-part tag from a key/value item: the l text and the r text, each shown only
 * when non-empty. A null item, or one where both texts are empty, hides the whole tag. When only r
 * has text, the root gets the themed accent colour at 10% opacity and r has no background of its
 * own. Otherwise the root is the solid accent and r sits on its own rounded, themed background.
 * All backgrounds are rebuilt with 2dp corners on each setUp.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessWinTagViewBinding;
import com.valrilio.az.entries.guess.GuessRecMatchItem;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class GuessWinTagView extends BaseViewCell<GuessRecMatchItem.KV> {
    public GuessWinTagView(@NonNull Context context) {
        super(context);
    }

    public GuessWinTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessWinTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflated in init2 with attachToParent true, so the layout becomes this view's child.
     */
    private LayoutGuessWinTagViewBinding binding;

    @Override
    public void init2() {
        binding = LayoutGuessWinTagViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * The argument is in dp and is converted to px; only the left and right padding of the l text
     * change, and top and bottom are kept.
     */
    public void setLeftTextPadding(int padding) {
        int padding1 = ScreenUtils2.dpToPx(getContext(), padding);
        binding.left.setPadding(padding1, binding.left.getPaddingTop(), padding1, binding.left.getPaddingBottom());
    }

    @Override
    public void setUp(GuessRecMatchItem.KV item) {
        if (item == null || (TextUtils.isEmpty(item.l) && TextUtils.isEmpty(item.r))) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            binding.left.setText(item.l);
            // Each side is hidden on its own when empty, so the tag can show just one of the two
            // texts.
            binding.left.setVisibility(TextUtils.isEmpty(item.l) ? GONE : VISIBLE);
            binding.right.setText(item.r);
            binding.right.setVisibility(TextUtils.isEmpty(item.r) ? GONE : VISIBLE);

            int leftBg = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_f44236_ac3830);
            if (TextUtils.isEmpty(item.l)) {
                // 0.1 * 255 = 25.5, which the cast truncates to an alpha of 25.
                int alphaColor = ColorUtils.setAlphaComponent(leftBg, (int) (0.1 * 255));
                binding.winTagRoot.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 2))
                        .setSolidColor(alphaColor)
                        .build());
                // With no background, r shows straight over the translucent root.
                binding.right.setBackground(null);
            } else {
                binding.winTagRoot.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 2))
                        .setSolidColor(leftBg)
                        .build());
                // r gets its own rounded fill so it stands out from the solid accent root behind
                // it.
                binding.right.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 2))
                        .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525))
                        .build());
            }
        }
    }
}
