/*
 * Shows the number of selected odds as a narrow vertical cell. A count of zero shows a stacked
 * label and hides the counter; any other count shows a different label plus the number.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutGuessBettingNumBinding;
import com.valrilio.ui.callback.BaseViewCell;

/**
 * 竞彩主界面
 * 显示已选赔率数量，未选时显示全部玩法
 */
public class GuessBettingSelectedOdds extends BaseViewCell<Integer> {
    LayoutGuessBettingNumBinding binding;

    public GuessBettingSelectedOdds(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        binding = LayoutGuessBettingNumBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void setUp(Integer num) {
        // num is unboxed for this comparison, so it must not be null. Example: 3 shows the second
        // label and a counter reading "3".
        if (num == 0) {
            // The newlines put one character per line, so the label reads vertically.
            binding.tvOddsRight.setText("全\n部\n玩\n法");
            binding.tvNumSelector.setVisibility(GONE);
        } else {
            binding.tvOddsRight.setText("已\n选");
            binding.tvNumSelector.setVisibility(VISIBLE);
            binding.tvNumSelector.setText(String.valueOf(num));
        }
    }

    public GuessBettingSelectedOdds(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBettingSelectedOdds(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
