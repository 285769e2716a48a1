/*
 * Header for a shoe's home page showing the name, English name, an optional brand name and logo,
 * the shoe image, and two value cells labelled from the bottom list. Both constructors call
 * initViews, which inflates the layout into this view and caches the children in fields.
 * setTopHeight moves the top bar below the status bar, and bind fills the cached views from a
 * ShoesHomeBean. bind reads fields from the result of getInfo directly, so a non-null bean is
 * expected to carry info.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.ShoesHomeBean;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class ShoesHomeHead extends ConstraintLayout implements HeaderView<ShoesHomeBean> {
    public ShoesHomeHead(Context context) {
        super(context);
        initViews(context);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private View topBarView;
    private TextView nameView;
    private ImageView brandLogoView;
    private TextView brandNameView;
    private TextView nameEnView;
    private SpecialTextView priceValueView;
    private TextView priceTitleView;
    private SpecialTextView weightValueView;
    private TextView weightTitleView;
    private ZBCornerImageView logoView;
    private View verticalLineView;

    @Override
    public void setTopHeight(int statusBarHe) {
        if (PatchProxy.proxy(new Object[]{statusBarHe}, this, changeQuickRedirect, false, 10331, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Offsets the top bar by the status bar height through its top margin, then sets the
        // params back so the change is applied.
        ConstraintLayout.LayoutParams lp = (LayoutParams) topBarView.getLayoutParams();
        lp.topMargin = statusBarHe;
        topBarView.setLayoutParams(lp);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10329, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // Inflating with this as the root attaches the layout to the header, so the following
        // lookups find its children.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_shoes_home, this);
        topBarView = headerView.findViewById(R.id.v_top_bar);
        nameView = headerView.findViewById(R.id.tv_name);
        brandLogoView = headerView.findViewById(R.id.iv_brand_logo);
        brandNameView = headerView.findViewById(R.id.tv_brand_name);
        nameEnView = headerView.findViewById(R.id.tv_name_en);
        priceValueView = headerView.findViewById(R.id.tv_price_value);
        priceTitleView = headerView.findViewById(R.id.tv_price_title);
        weightValueView = headerView.findViewById(R.id.tv_weight_value);
        weightTitleView = headerView.findViewById(R.id.tv_weight_title);
        logoView = headerView.findViewById(R.id.iv_logo);
        verticalLineView = headerView.findViewById(R.id.vertical_line);
    }

    public ShoesHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void bind(ShoesHomeBean shoesHomeBean) {
        if (PatchProxy.proxy(new Object[]{shoesHomeBean}, this, changeQuickRedirect, false, 10330, new Class[]{ShoesHomeBean.class}, Void.TYPE).isSupported)
            return;
        // A null bean returns early and leaves every view showing its previous content.
        if (shoesHomeBean == null) {
            return;
        }
        ShoesHomeBean.MyInfoBean info = shoesHomeBean.getInfo();
        nameView.setText(info.getName());
        nameEnView.setText(info.getName_en());
        // When both the brand name and logo are empty, the divider and both brand views are
        // hidden. Otherwise the divider shows and each of the name and logo shows only if its own
        // value is non-empty; for example, a logo with no name shows the divider and the logo
        // only.
        if (TextUtils.isEmpty(info.getBrand_name()) && TextUtils.isEmpty(info.getBrand_logo())) {
            verticalLineView.setVisibility(View.GONE);
            brandNameView.setVisibility(View.GONE);
            brandLogoView.setVisibility(View.GONE);
        } else {
            verticalLineView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getBrand_name())) {
                brandNameView.setVisibility(View.VISIBLE);
                brandNameView.setText(info.getBrand_name());
            } else {
                brandNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getBrand_logo())) {
                brandLogoView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(brandLogoView, info.getBrand_logo());
            } else {
                brandLogoView.setVisibility(View.GONE);
            }
        }
        // The shoe image is loaded whatever the brand fields contain.
        ImageLoader.loadImage(logoView, info.getLogo());

        List<BottomBean> bottom = shoesHomeBean.getBottom();
        // The cells are filled only when bottom has exactly two entries: the first goes to the
        // price cell and the second to the weight cell. Any other count leaves those views
        // unchanged.
        if (!CollectionUtils.isEmpty(bottom) && bottom.size() == 2) {
            BottomBean value1Bean = bottom.get(0);
            priceTitleView.setText(value1Bean.getName());
            // The text is the value followed by the suffix with no space, so "320" and "g" give
            // "320g"; a null part is written as the text null by Java string concatenation.
            String price = value1Bean.getValue() + value1Bean.getSuffix();
            priceValueView.setText(price);

            BottomBean value2Bean = bottom.get(1);
            weightTitleView.setText(value2Bean.getName());
            String weight = value2Bean.getValue() + value2Bean.getSuffix();
            weightValueView.setText(weight);
        }
    }
}
