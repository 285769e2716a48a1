/*
 * Shows a purchasable coupon package as a row with a price, an HTML description, optional tips and
 * a horizontal list of coupon items, and tracks whether the user has ticked it. init2 inflates the
 * layout and builds the item adapter. setUp binds a CouponPackage, or hides the view when given
 * null. onClick toggles selectState and reports the result to SelectListener. setForceBanClick
 * greys the row out, clears the selection and arms a one-shot auto-select that performPendingClick
 * can replay later. A selection only counts while the view is visible.
 */
package com.valrilio.az.ui.views.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessCouponPackageBinding;
import com.valrilio.az.entries.wallet.CouponPackage;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.SpanUtils;
import com.valrilio.app.utils.ThemeResolver;

public class GuessCouponPackageView extends BaseViewCell<CouponPackage> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutGuessCouponPackageBinding binding;
    /**
     * While true, clicks on the price row are ignored, and setUp and the item cells switch to
     * their disabled texts and colors.
     */
    private boolean forceBanClick;
    private SelectListener listener;
    /**
     * Read once in init2; setUp uses this stored value rather than re-reading the theme mode.
     */
    private boolean nightMode;
    //选择状态 0，未选择，1，选中
    private int selectState = 0;
    //禁选时置位，之后可自动选中一次
    private boolean autoSelectPending;
    /**
     * The last non-null package given to setUp, kept so that setForceBanClick can re-render it.
     */
    private CouponPackage couponPackage;
    private BaseRecyclerViewAdapter<CouponPackage.Item, BaseViewHolder<CouponPackage.Item>> adapter;

    public GuessCouponPackageView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        nightMode = AppThemeModeManager.getInstance().isNightModeSaved();
        // Inflated with this view as parent and attached to it directly.
        binding = LayoutGuessCouponPackageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.packagePriceLayout.setOnClickListener(this);
        binding.couponPackageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.couponPackageList.setAdapter(adapter = new BaseRecyclerViewAdapter<CouponPackage.Item, BaseViewHolder<CouponPackage.Item>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder<CouponPackage.Item> doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 31534, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                return new BaseViewHolder<CouponPackage.Item>(R.layout.layout_guess_coupon_package_item, parent) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bindData(CouponPackage.Item data, int position) {
                        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 31535, new Class[]{CouponPackage.Item.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        ((ViewGroup) getView(R.id.ll_item)).setBackgroundResource(forceBanClick ? R.drawable.ep_img_lbyhq_gray_nor : R.drawable.ep_img_lbyhq_nor);
                        // Each item reads the outer view's forceBanClick when it is bound, so only
                        // items bound after the flag changes show the disabled background and
                        // colors.
                        TextView tvTop = (TextView) getView(R.id.tv_top_text);
                        tvTop.setText(data.up_text);
                        tvTop.setTextColor(ThemeResolver.getThemeColor(getContext(), forceBanClick ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_f44236_ac3830));
                        TextView tvMiddle = (TextView) getView(R.id.tv_middle_text);

                        // Null value parts become empty strings so the span builder always
                        // receives text; the size-19 call comes after the value segment.
                        tvMiddle.setText(new SpanUtils().append(data.value == null ? "" : data.value).setFontSize(19, true).append(data.value_text == null ? "" : data.value_text).create());
                        tvMiddle.setTextColor(ThemeResolver.getThemeColor(getContext(), forceBanClick ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_f44236_ac3830));
                        TextView tvBottom = (TextView) getView(R.id.tv_bottom_text);
                        tvBottom.setText(data.down_text);
                    }
                };
            }
        });
    }

    // 未选中且可见时，执行一次禁选后挂起的自动选中
    public void performPendingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs only when the box is unticked and the view is visible. The pending flag is cleared
        // before the click, so it fires at most once per setForceBanClick(true). If forceBanClick
        // is still true, onClick drops the click but the flag is already spent, so the ban must be
        // lifted first for the auto-select to take effect.
        if (!isPackageSelected() && getVisibility() == VISIBLE) {
            if (autoSelectPending) {
                autoSelectPending = false;
                binding.packagePriceLayout.performClick();
            }
        }
    }

    private int getSelectResId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31533, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both theme attributes resolve to a drawable for the current theme: the ticked icon when
        // selected, the outlined corner box otherwise.
        int id = isPackageSelected() ? R.attr.ep_ic_selred_nor : R.attr.bg_corner_17_stroke_cccccc_9c9c9c;

        return ThemeResolver.getThemeResourceId(getContext(), id);
    }

    public boolean isPackageSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31528, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A view that is not visible never counts as selected, even if selectState is still 1.
        return getVisibility() == View.VISIBLE && selectState == 1;
    }

    public int getSelectPackageState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31529, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns selectState (0 or 1) while the view is visible, and 0 when it is invisible or
        // gone.
        return getVisibility() == View.VISIBLE ? selectState : 0;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31532, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == binding.packagePriceLayout) {
            // A banned row swallows the click without changing state or notifying the listener.
            if (forceBanClick) {
                return;
            }
            // Flips 0 to 1 and 1 to 0. The checkbox background is refreshed before the listener
            // hears the new state.
            selectState = selectState == 1 ? 0 : 1;
            binding.packageCheckbox.setBackgroundResource(getSelectResId());
            if (listener != null) {
                // The listener receives isPackageSelected rather than selectState, so it is told
                // false when the view is not visible.
                listener.onSelectChanged(isPackageSelected());
            }
        }
    }

    public void setForceBanClick(boolean forceBanClick) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceBanClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31530, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.forceBanClick = forceBanClick;
        // Banning drops any selection and arms autoSelectPending. Lifting the ban leaves
        // selectState at 0 and only re-renders.
        if (forceBanClick) {
            selectState = 0;
            autoSelectPending = true;
        }
        // Re-renders with the stored package. If setUp has never received a package, this call
        // hides the view.
        setUp(couponPackage);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUp(CouponPackage couponPackage) {
        if (PatchProxy.proxy(new Object[]{couponPackage}, this, changeQuickRedirect, false, 31527, new Class[]{CouponPackage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponPackage == null) {
            setVisibility(GONE);
            return;
        }
        this.couponPackage = couponPackage;
        setVisibility(View.VISIBLE);
        // The disabled text takes precedence over night mode. A banned row shows
        // describe_disabled; otherwise the row shows describe_night in night mode and describe in
        // day mode.
        String content = forceBanClick ? couponPackage.describe_disabled : nightMode ? couponPackage.describe_night : couponPackage.describe;
        binding.packageDesc.setHtml(content, new FontSizeTagHandler());
        // An empty or null price clears the text instead of showing a lone currency sign.
        if (!TextUtils.isEmpty(couponPackage.price)) {
            binding.packagePrice.setText(new SpanUtils().append("¥").append(couponPackage.price == null ? "" : couponPackage.price).setFontSize(15, true).create());
        } else {
            binding.packagePrice.setText("");
        }
        binding.packagePrice.setTextColor(ThemeResolver.getThemeColor(getContext(), forceBanClick ? R.attr.text_color_cccccc_a6ffffff : R.attr.text_color_f44236_ac3830));
        // Items are handed to the adapter again on every bind, so they can be drawn with the
        // current ban state.
        adapter.setDataList(couponPackage.coupon_list);
        binding.packageTips.setText(couponPackage.tips);
        binding.packageTips.setVisibility(TextUtils.isEmpty(couponPackage.tips) ? GONE : View.VISIBLE);
        binding.packageTips.setTextColor(ThemeResolver.getThemeColor(getContext(), forceBanClick ? R.attr.text_color_cccccc_a6ffffff : R.attr.text_color_7b7e86_a6ffffff));
        // Refreshes the checkbox after every bind so it matches selectState, which
        // setForceBanClick may just have reset.
        binding.packageCheckbox.setBackgroundResource(getSelectResId());
    }

    public GuessCouponPackageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessCouponPackageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface SelectListener {
        void onSelectChanged(boolean selected);
    }
}
