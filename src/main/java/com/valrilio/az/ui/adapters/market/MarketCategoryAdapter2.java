/*
 * Shows a category's products in a RecyclerView, either as a grid or as a single column.
 * notifyDataChanged replaces or appends each page of products into items, and the count, lookup
 * and bind methods all read that list by 0-based data position. onAttachedToRecyclerView records
 * in gridMode whether a GridLayoutManager is in use and makes header and footer rows fill a whole
 * row; onCreateViewHolderHF later reads gridMode to choose the row layout, so attachment has to
 * happen before rows are created. Each public method first hands the call to PatchProxy with its
 * own numeric id and returns the redirect's result whenever that result reports isSupported.
 */
package com.valrilio.az.ui.adapters.market;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.market.CategoryEntiry;
import com.valrilio.az.entries.market.ProductEntity;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.PillDrawable;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MarketCategoryAdapter2 extends HFAdapter implements IDataAdapter<CategoryEntiry.Data> {
    /**
     * Static, so one redirect is shared by every instance; each proxied method passes it to
     * PatchProxy.proxy together with that method's own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only product rows; the positions passed to getItem and onBindViewHolderHF index
     * straight into this list.
     */
    private List<ProductEntity> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private boolean gridMode = false;
    private int edgePadding = 0;

    public MarketCategoryAdapter2(LayoutInflater inflater, Context context) {
        this.context = context;
        this.inflater = inflater;
        edgePadding = ScreenUtils2.dpToPx(context, 16);
    }

    @Override
    public void notifyDataChanged(CategoryEntiry.Data data, boolean isRefresh) {
        // isRefresh is boxed as a Byte of 1 or 0 so it fits the Object array; when the redirect
        // handles the call, the list is left untouched.
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5178, new Class[]{CategoryEntiry.Data.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh drops the old rows first; otherwise the page is appended, so 20 loaded items
        // plus a page of 10 gives 30 rows.
        if (isRefresh) {
            this.items.clear();
        }
        // data and data.list must both be non-null, because nothing here checks them before
        // addAll.
        this.items.addAll(data.list);
        // A full redraw is used because a clear may have changed every row.
        notifyDataSetChanged();
    }

    @Override
    public CategoryEntiry.Data getData() {
        return null;
    }

    public Object getItem(int index) {
        // Without a redirect, this returns the product at the 0-based data index and throws
        // IndexOutOfBoundsException outside 0..size-1.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5179, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return this.items.get(index);
    }

    /**
     * Counts only the products held in items.
     */
    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5183, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5180, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.items.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 5184, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Reset on every attach, so that a list layout manager set after a grid one gets the list
        // row layout again.
        gridMode = false;
        if (manager instanceof GridLayoutManager) {
            gridMode = true;
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5185, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    // Product rows take one span, so with a span count of 2 two products share a
                    // row, while header and footer rows take both spans.
                    int itemType = MarketCategoryAdapter2.this.getItemViewType(position);
                    // header and footer view types span the whole row
                    if (itemType == 7898
                            || itemType == 7899) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Fills one product row: both images load through ImageLoader with the theme setting, the text
     * fields are copied as they are, a new CouponTagAdapter is built on every bind, and old_price
     * is shown as "￥99 " for "99" but cleared when empty, so a recycled row keeps no stale price.
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5182, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position must lie in 0..items.size()-1.
        ProductEntity productEntity = items.get(position);
        // The cast holds for rows that onCreateViewHolderHF builds in its own body, because that
        // body only creates ProductViewHolder instances.
        final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        {
            //商品图片
            ImageLoader.loadImage(productViewHolder.logoImage.getContext(), productViewHolder.logoImage,
                    productEntity.pict_url, ImageLoader.getThemeSetting(), null, null);
            //商城图标
            ImageLoader.loadImage(productViewHolder.fromIcon.getContext(), productViewHolder.fromIcon,
                    productEntity.mall_icon, ImageLoader.getThemeSetting(), null, null);
            //标题
            productViewHolder.titleText.setText(productEntity.title);
            //优惠券
            productViewHolder.couponList.setAdapter(new CouponTagAdapter(productViewHolder.titleText.getContext(),
                    productEntity.coupon, productEntity.coupon_color));
            //价格标签
            productViewHolder.pricePreText.setText(productEntity.price_content);
            //价格
            productViewHolder.introText.setText(productEntity.price);
            //销量
            productViewHolder.commentText.setText(productEntity.sale_num);
            //原价
            productViewHolder.oldPriceText.setText(TextUtils.isEmpty(productEntity.old_price) ? "" : "￥" + productEntity.old_price + " ");
            //角标
            if (TextUtils.isEmpty(productEntity.corner_con)) {
                // The badge is hidden rather than just emptied, so a recycled row does not show
                // the previous product's badge.
                productViewHolder.cornerText.setVisibility(View.GONE);
            } else {
                productViewHolder.cornerText.setVisibility(View.VISIBLE);
                productViewHolder.cornerText.setText(productEntity.corner_con);
                // A recycled view keeps its pill, and the pill is recoloured below instead of
                // being replaced.
                PillDrawable pill = (PillDrawable) productViewHolder.cornerText.getBackground();
                if (pill == null) {
                    pill = new PillDrawable();
                    // setBackground only exists from API 16, so older devices fall back to
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        productViewHolder.cornerText.setBackgroundDrawable(pill);
                    } else {
                        productViewHolder.cornerText.setBackground(pill);
                    }
                }
                // A null or unparseable corner_color gives the view a fresh pill in its default
                // color.
                try {
                    pill.setColor(Color.parseColor(productEntity.corner_color));
                } catch (Exception e) {
                    productViewHolder.cornerText.setBackgroundDrawable(new PillDrawable());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 5181, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Grids get item_goods_product and lists get item_goods_product2; inflating with
        // attachToRoot false applies parent's layout params while leaving RecyclerView to add the
        // view itself.
        View view = inflater.inflate(gridMode ? R.layout.item_goods_product : R.layout.item_goods_product2, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Looks up a row's child views once, when the row is inflated, so each bind reuses them; both
     * row layouts need these ids, since a missing id leaves its field null.
     */
    public final static class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView cornerText;
        public ImageView logoImage;
        public ImageView fromIcon;
        public TextView titleText;
        public TextView introText;
        public TextView commentText;
        public ImageView commentIcon;
        public TextView oldPriceText;
        public AdapterFlowLayout couponList;
        public TextView pricePreText;

        public ProductViewHolder(View rootView) {
            super(rootView);
            cornerText = (TextView) rootView.findViewById(R.id.tv_corner);
            logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
            fromIcon = (ImageView) rootView.findViewById(R.id.iv_from);
            titleText = (TextView) rootView.findViewById(R.id.tv_title);
            introText = (TextView) rootView.findViewById(R.id.tv_introduce);
            commentText = (TextView) rootView.findViewById(R.id.tv_comment);
            commentIcon = (ImageView) rootView.findViewById(R.id.iv_comment);
            oldPriceText = (TextView) rootView.findViewById(R.id.tv_old_price);
            couponList = (AdapterFlowLayout) rootView.findViewById(R.id.coupon_list);
            pricePreText = (TextView) rootView.findViewById(R.id.tv_price_pre);
        }
    }
}
