/*
 * Binds one comparison row: a left name, a right name, a label, and two bar views sized by the
 * parsed left and right bar values. Theme colours are resolved once in the constructor. bindData
 * then picks each bar's background and each name's text colour from the grey flag and from which
 * value is larger. createBarBackground builds each rounded bar drawable.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;

public class KOGRecnetCompreViewHolder extends BaseViewHolder<KogPreAnalysisEntity.CompareBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Colours are resolved from theme attributes once per holder, when it is created, and reused
     * on every bind.
     */
    private final int greyColor;
    private final int primaryColor;
    private final int accentColor;
    private final int greyText;
    private final int darkText;

    public KOGRecnetCompreViewHolder(ViewGroup parent) {
        super(R.layout.adapter_kog_per_data, parent);
        greyColor = ThemeResolver.resolveColor(getContext(), R.attr.attr_color_eaeaea_484848);
        primaryColor = ThemeResolver.resolveColor(getContext(), R.attr.primary_color_f44236_ac3830);
        accentColor = ThemeResolver.resolveColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
        greyText = ThemeResolver.resolveColor(getContext(), R.attr.text_color_999fac_73ffffff);
        darkText = ThemeResolver.resolveColor(getContext(), R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public void bindData(KogPreAnalysisEntity.CompareBean item, int i) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(i)}, this, changeQuickRedirect, false, 14019, new Class[]{KogPreAnalysisEntity.CompareBean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvLeftName = getView(R.id.tv_left_name);
        TextView tvRightName = getView(R.id.tv_right_name);
        TextView tvTitle = getView(R.id.tv_title);
        View pViewLeft = getView(R.id.v_left_progress);
        View pViewRight = getView(R.id.v_right_progress);
        tvLeftName.setText(item.getLeft());
        tvRightName.setText(item.getRight());
        tvTitle.setText(item.getLabel());

        LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) pViewLeft.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) pViewRight.getLayoutParams();
        // Missing or unparsable values become 0; the two floats become LinearLayout weights, so
        // for example 60 and 40 give the bars a 3:2 ratio of weighted space.
        float leftBar = ParseUtils.parseFloatOrDefault(item.getLeft_bar(), 0);
        float rightBar = ParseUtils.parseFloatOrDefault(item.getRight_bar(), 0);
        layoutParamsLeft.weight = leftBar;
        layoutParamsRight.weight = rightBar;
        // Changing fields on the existing LayoutParams does not start a layout pass by itself, so
        // both views request one for the new weights to take effect.
        pViewLeft.requestLayout();
        pViewRight.requestLayout();
        // A grey flag of 1 overrides the comparison: both bars and both names go grey whatever the
        // values are.
        if (item.getIs_grey() == 1) {
            //没结果数据展示
            pViewLeft.setBackground(createBarBackground(getContext(), greyColor, true));
            pViewRight.setBackground(createBarBackground(getContext(), greyColor, false));
            tvLeftName.setTextColor(greyText);
            tvRightName.setTextColor(greyText);
        } else if (leftBar > rightBar) {
            pViewLeft.setBackground(createBarBackground(getContext(), accentColor, true));
            pViewRight.setBackground(createBarBackground(getContext(), greyColor, false));
            tvLeftName.setTextColor(darkText);
            tvRightName.setTextColor(greyText);
        } else if (leftBar < rightBar) {
            pViewLeft.setBackground(createBarBackground(getContext(), greyColor, true));
            pViewRight.setBackground(createBarBackground(getContext(), primaryColor, false));
            tvLeftName.setTextColor(greyText);
            tvRightName.setTextColor(darkText);
        } else {
            pViewLeft.setBackground(createBarBackground(getContext(), accentColor, true));
            pViewRight.setBackground(createBarBackground(getContext(), primaryColor, false));
            tvLeftName.setTextColor(darkText);
            tvRightName.setTextColor(darkText);
        }
    }

    /**
     * Returns a solid drawable in the given colour with a 3dp radius. The left and right bars
     * round opposite pairs of corners, so the two bars mirror each other.
     */
    private Drawable createBarBackground(Context context, int color, boolean isLeft) {
        // The boolean argument is boxed as a Byte, 1 or 0, to fit the proxy's Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(color), new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14020, new Class[]{Context.class, int.class, boolean.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        final int corner = ScreenUtils2.dpToPx(context, 3);
        builder.setSolidColor(color);
        if (isLeft) {
            builder.setCornersRadius(corner, 0, corner, 0);
        } else {
            builder.setCornersRadius(0, corner, 0, corner);
        }
        return builder.build();
    }
}
