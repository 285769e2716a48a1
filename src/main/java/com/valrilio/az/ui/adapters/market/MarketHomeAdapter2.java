/*
 * Shows the market home's products in a RecyclerView as a grid or a single column, fed from a
 * MarketHomeDTO in the same way the category adapter is fed from CategoryEntiry.Data.
 * notifyDataChanged copies each products page into productData.list, and the count, lookup and
 * bind methods index that list by 0-based data position. onAttachedToRecyclerView records whether
 * a GridLayoutManager is in use and widens header and footer rows to the full row;
 * onCreateViewHolderHF reads that flag to choose the row layout. Each proxied method first hands
 * the call to PatchProxy and returns the redirect's result whenever that result reports
 * isSupported.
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
import com.valrilio.az.entries.market.MarketDTO;
import com.valrilio.az.entries.market.ProductEntity;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.PillDrawable;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;

public class MarketHomeAdapter2 extends HFAdapter implements IDataAdapter<MarketDTO.MarketHomeDTO> {
    /**
     * A static redirect shared by all instances and passed to every PatchProxy.proxy call,
     * together with each method's own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * productData.list is the only product storage; the constructor gives it an empty ArrayList.
     */
    protected MarketDTO.ProductDTO productData = new MarketDTO.ProductDTO();
    private Context context;
    private LayoutInflater inflater;
    private boolean gridMode = false;
    private int smallPadding;
    private int largePadding;

    public MarketHomeAdapter2(LayoutInflater inflater, Context context) {
        this.context = context;
        this.inflater = inflater;
        // Set before any data arrives, so that a new adapter reports zero rows instead of hitting
        // a null list.
        productData.list = new ArrayList<ProductEntity>();
        smallPadding = ScreenUtils2.dpToPx(this.context, 16);
        largePadding = ScreenUtils2.dpToPx(this.context, 24);
    }

    @Override
    public void notifyDataChanged(MarketDTO.MarketHomeDTO data, boolean isRefresh) {
        // isRefresh is boxed as a Byte of 1 or 0 for the Object array; when the redirect handles
        // the call, nothing is cleared or added.
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5190, new Class[]{MarketDTO.MarketHomeDTO.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The clear runs before data is checked, so a refresh with null data turns 30 rows into 0.
        if (isRefresh) {
            this.productData.list.clear();
        }
        try {
            // Nothing is added when data is null, when products is null, or when products reports
            // isEmpty; any exception during the copy is swallowed, so notifyDataSetChanged below
            // still runs.
            if (data != null && data.products != null && !data.products.isEmpty())
                this.productData.list.addAll(data.products.list);
        } catch (Exception e) {
        }
        // A full redraw is used because a clear may have changed every row.
        notifyDataSetChanged();
    }

    @Override
    public MarketDTO.MarketHomeDTO getData() {
        return null;
    }

    public Object getItem(int index) {
        // An index outside 0..size-1 returns null here instead of throwing.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5189, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            return this.productData.list.get(index);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Counts only the products in productData.list.
     */
    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5194, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.productData.list.size();
    }

    /**
     * True when productData.list holds no products.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5193, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.productData.list.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 5195, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Reset on every attach, so that switching from a grid back to a list manager also
        // switches the row layout back.
        gridMode = false;
        if (manager instanceof GridLayoutManager) {
            gridMode = true;
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5196, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    // Products take one span, so with a span count of 3 three products fill a row,
                    // while header and footer rows take all three spans.
                    int itemType = MarketHomeAdapter2.this.getItemViewType(position);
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
     * Fills one product row: images load through ImageLoader with the theme setting, text is
     * copied as it is, a fresh CouponTagAdapter is built on every bind, and old_price "99" shows
     * as "￥99 " while an empty value clears the view, so a recycled row keeps no stale price.
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5192, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position must lie in 0..productData.list.size()-1, because get throws outside that
        // range.
        ProductEntity productEntity = productData.list.get(position);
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
                // The badge is hidden rather than emptied, so a reused row drops the previous
                // product's badge.
                productViewHolder.cornerText.setVisibility(View.GONE);
            } else {
                productViewHolder.cornerText.setVisibility(View.VISIBLE);
                productViewHolder.cornerText.setText(productEntity.corner_con);
                // A recycled view keeps its existing pill, and only its color is changed below.
                PillDrawable pill = (PillDrawable) productViewHolder.cornerText.getBackground();
                if (pill == null) {
                    pill = new PillDrawable();
                    // setBackground is only available from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        productViewHolder.cornerText.setBackgroundDrawable(pill);
                    } else {
                        productViewHolder.cornerText.setBackground(pill);
                    }
                }
                // A bad or null corner_color gives the view a fresh pill in its default color
                // rather than failing the bind.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 5191, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // gridMode picks item_goods_product for grids and item_goods_product2 for lists;
        // attachToRoot false lets RecyclerView add the view itself while parent's layout params
        // still apply.
        View view = inflater.inflate(gridMode ? R.layout.item_goods_product : R.layout.item_goods_product2, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Caches a row's child views once, when the row is inflated; both row layouts must contain
     * these ids, since a missing id leaves its field null and the bind then fails on it.
     */
    public final static class ProductViewHolder extends RecyclerView.ViewHolder {
        public View spareView;
        public TextView cornerText;
        public TextView oldPriceText;
        public AdapterFlowLayout couponList;
        public TextView pricePreText;

        public ImageView logoImage;
        public ImageView fromIcon;
        public TextView titleText;
        public TextView introText;
        public TextView commentText;
        public ImageView commentIcon;

        public ProductViewHolder(View rootView) {
            super(rootView);
            this.cornerText = (TextView) rootView.findViewById(R.id.tv_corner);
            this.logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
            this.fromIcon = (ImageView) rootView.findViewById(R.id.iv_from);
            this.titleText = (TextView) rootView.findViewById(R.id.tv_title);
            this.introText = (TextView) rootView.findViewById(R.id.tv_introduce);
            this.commentText = (TextView) rootView.findViewById(R.id.tv_comment);
            this.commentIcon = (ImageView) rootView.findViewById(R.id.iv_comment);
            this.oldPriceText = (TextView) rootView.findViewById(R.id.tv_old_price);
            this.couponList = (AdapterFlowLayout) rootView.findViewById(R.id.coupon_list);
            this.pricePreText = (TextView) rootView.findViewById(R.id.tv_price_pre);
        }
    }
}
