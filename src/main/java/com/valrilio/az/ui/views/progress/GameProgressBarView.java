/*
 * Builds a vertical list of comparison rows, one inflated item_progressbar_line per
 * GameCompareBean, each showing left text, right text, a label and a ProgressBar scaled 0 to 100.
 * setData clears earlier rows and picks the bar's drawable from the theme according to the color
 * argument. It then uses computePercent to turn the bean's left and right values into the left
 * share of their sum. Secondary progress is set one above primary progress so that a one-unit band
 * marks the boundary.
 */
package com.valrilio.az.ui.views.progress;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameCompareBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class GameProgressBarView extends LinearLayout {

    /**
     * 普通风格
     */
    private static int styleDefault = 1;

    /**
     * 特殊风格
     */
    private static int styleAlternate = 2;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 风格
     */
    private int style = styleDefault;

    public GameProgressBarView(Context context) {
        super(context);
        initVertical();
    }

    public GameProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVertical();
    }

    public GameProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVertical();
    }

    private void initVertical() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32283, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Rows added by setData stack top to bottom because of this orientation.
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setData(List<GameCompareBean> listData, String color, String borderColor) {
        if (PatchProxy.proxy(new Object[]{listData, color, borderColor}, this, changeQuickRedirect, false, 32284, new Class[]{List.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }


        // Each call replaces the previous rows rather than appending to them.
        removeAllViews();

        for (GameCompareBean bean : listData) {
            // Inflated with attachToRoot false so the layout parameters come from this view, and
            // the row is added explicitly at the end of the loop.
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_progressbar_line, this, false);

            TextView textViewLeft = itemView.findViewById(R.id.tv_left);
            TextView textViewRight = itemView.findViewById(R.id.tv_right);
            TextView textViewLabel = itemView.findViewById(R.id.tv_label);
            ProgressBar progressBarScale = itemView.findViewById(R.id.pb_scale);
            // TextUtils.equals accepts null, so null or any value other than "red" selects the
            // second layer drawable.
            if (TextUtils.equals(color, "red")) {
                progressBarScale.setProgressDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.drawable_progress_game_count_layer));
            } else {
                progressBarScale.setProgressDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.drawable_progress_game_count_layer2));
            }

            textViewLeft.setText(bean.getLeftShowText());
            textViewRight.setText(bean.getRightShowText());
            textViewLabel.setText(bean.getLabel());

            progressBarScale.setMax(100);

            int progress = computePercent(bean);
            // Example: a percent of 75 becomes progress 74 with secondary progress 75, so the band
            // covers 74 to 75; values of 0 or 1 stay as they are and get secondary 1 or 2.
            if (progress > 1) {
                progress -= 1;
            }

            progressBarScale.setSecondaryProgress(progress + 1);
            progressBarScale.setProgress(progress);

            addView(itemView);
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    private int computePercent(GameCompareBean bean) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 32285, new Class[]{GameCompareBean.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }

        float lefta;
        float righta;
        try {
            // A null or non-numeric value makes the parse throw, and the row then shows the
            // midpoint 50.
            lefta = Float.parseFloat(bean.getLeft());
            righta = Float.parseFloat(bean.getRight());
        } catch (Exception e) {
            return 50;
        }

        float total = lefta + righta;
        float left = lefta * 100;

        // Example: left "3" and right "1" give total 4 and 300 / 4 = 75, truncated toward zero by
        // the int cast.
        int result = (int) ((left) / total);
        return result;
    }



}
