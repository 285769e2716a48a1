/*
 * Shows a notice tip of up to three text lines and a divider, and hides the whole view when there
 * is no tip. init2 inflates the layout into this view. setUp binds each text through bindText,
 * which hides a TextView whose text is null or empty. The divider is shown only when a third text
 * exists, and it is pushed down by that text's measured height.
 */
package com.valrilio.az.ui.views.guess2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.databinding.LayoutGuessPlanBackViewBinding;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.ui.callback.BaseViewCell;

public class GuessPlanNoticeTipView extends BaseViewCell<GuessRecommendDetailEntry.NoticeTip> {
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutGuessPlanBackViewBinding binding;

    public GuessPlanNoticeTipView(@NonNull Context context) {
        super(context);
    }

    public GuessPlanNoticeTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessPlanNoticeTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindText(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 31545, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null text hides the TextView entirely, so it takes up no space.
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding = LayoutGuessPlanBackViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setUp(GuessRecommendDetailEntry.NoticeTip data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 31544, new Class[]{GuessRecommendDetailEntry.NoticeTip.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null tip hides the view; any later non-null tip makes it visible again.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bindText(binding.tv1, data.text1);
        bindText(binding.tv2, data.text2);
        bindText(binding.tv3, data.text3);
        if (!TextUtils.isEmpty(data.text3)) {
            // Measures text3 with tv3's own paint and uses the bounds height as the divider's top
            // margin. If text3 measures 36px tall, the line sits 36px below its normal position.
            Paint paint = binding.tv3.getPaint();
            Rect rect = new Rect();
            paint.getTextBounds(data.text3, 0, data.text3.length(), rect);
            int height = rect.height();
            ((ViewGroup.MarginLayoutParams) binding.line.getLayoutParams()).topMargin = height;
            binding.line.setVisibility(VISIBLE);
        } else {
            binding.line.setVisibility(GONE);
        }
    }
}
