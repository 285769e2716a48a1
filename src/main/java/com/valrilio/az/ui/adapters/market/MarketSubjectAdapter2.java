/*
 * Shows a mixed list of market subjects in a RecyclerView, drawing each one as either a product
 * card or a group-buy card. Data arrives through notifyDataChanged, which replaces or appends to
 * the subjects list, and HFAdapter then asks for counts, view types and bindings through the HF
 * methods. onAttachedToRecyclerView records whether a GridLayoutManager is in use, and
 * onCreateViewHolderHF uses that flag to pick grid or list layouts, so the adapter must be
 * attached before holders are created. Binding converts each subject to a ProductEntity or
 * GrouponEntity and fills the matching holder.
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

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.market.GrouponEntity;
import com.valrilio.az.entries.market.MarketDTO;
import com.valrilio.az.entries.market.ProductEntity;
import com.valrilio.az.entries.market.SubjectEntity;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.PillDrawable;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MarketSubjectAdapter2 extends HFAdapter implements IDataAdapter<MarketDTO.MarketSubjectDTO> {

    /**
     * This is the backing list that every HF method reads by position. It is public, so callers
     * can change it, and getData passes this list to a new MarketSubjectDTO.
     */
    public List<SubjectEntity> subjects = new ArrayList<>();
    public static final int VIEW_TYPE_PRODUCT = 0;      // 普通の商品
    public static final int VIEW_TYPE_GROUPON = 1;      // 拼团商品

    private LayoutInflater inflater;
    private Context context;

    /**
     * Set each time the adapter is attached and false until then, so holders created before
     * attaching use the list layouts.
     */
    private boolean isGridLayout = false;       // 是否使用网格布局
    private int spacing = 0;                    // 网格的间距

    public MarketSubjectAdapter2(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.context = context;
        this.spacing = ScreenUtils2.dpToPx(context, 16);
    }

    /**
     * Maps a subject to VIEW_TYPE_PRODUCT or VIEW_TYPE_GROUPON, checking the product type first. A
     * subject that is neither throws IllegalArgumentException, which surfaces from
     * getItemViewTypeHF during layout.
     */
    private int getViewType(SubjectEntity subject) {
        if (subject.isProductType()) {
            return VIEW_TYPE_PRODUCT;
        } else if (subject.isGrouponType()) {
            return VIEW_TYPE_GROUPON;
        } else {
            throw new IllegalArgumentException("undefine view type SubjectEntity:" + subject);
        }
    }

    /**
     * Unlike the HF methods, this returns null for an out-of-range position instead of throwing,
     * because any exception from get is caught.
     */
    public SubjectEntity getItem(int position) {
        try {
            return subjects.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCountHF() {
        return subjects.size();
    }

    /**
     * 这是 HFAdapter 中的方法而不是系统方法
     */
    @Override
    public int getItemViewTypeHF(int position) {
        return getViewType(subjects.get(position));
    }

    @Override
    public boolean isEmpty() {
        return subjects.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Reset first, so that attaching to a non-grid RecyclerView later goes back to the list
        // layouts.
        isGridLayout = false;
        if (layoutManager instanceof GridLayoutManager) {
            isGridLayout = true;
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // With a span count of 2, positions whose view type is 7898 or 7899 return 2 and fill
            // a row. Every other position returns 1, so two subject cards sit side by side.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int itemViewType = getItemViewType(position);
                    // these two view types take the whole row, all others one cell
                    switch (itemViewType) {
                        case 7898:
                        case 7899:
                            return gridLayoutManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 这是 HFAdapter 中的方法而不是系统方法
     */
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder vh, int position) {
        // The holder's class, not the subject, chooses which converter and bind method run, and a
        // holder of neither class is left unbound.
        final SubjectEntity subject = subjects.get(position);
        if (vh instanceof ProductViewHolder) {
            bindProduct(subject.convertProductEntity(), vh);
        } else if (vh instanceof GrouponViewHolder) {
            bindGroupon(subject.convertGrouponEntity(), vh);
        }
    }

    /**
     * 这是 HFAdapter 中的方法而不是系统方法
     */
    @Override
     public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_PRODUCT gets a group-buy holder. Grid mode inflates
        // item_goods_product or item_goods, and list mode inflates the variants ending in 2.
        if (viewType == VIEW_TYPE_PRODUCT) {
            final View view = inflater.inflate(isGridLayout ? R.layout.item_goods_product : R.layout.item_goods_product2, parent, false);
            return new ProductViewHolder(view);
        } else {
            final View view = inflater.inflate(isGridLayout ? R.layout.item_goods : R.layout.item_goods2, parent, false);
            return new GrouponViewHolder(view);
        }
    }

    @Override
    public MarketDTO.MarketSubjectDTO getData() {
        // Builds a new MarketSubjectDTO around the current subjects on each call.
        return new MarketDTO.MarketSubjectDTO(subjects);
    }

    @Override
    public void notifyDataChanged(MarketDTO.MarketSubjectDTO data, boolean isRefresh) {
        // A refresh replaces the list. Otherwise the new page is appended, so with 20 subjects
        // held, a 20-item load fills positions 20 through 39.
        if (isRefresh) {
            subjects.clear();
        }

        // data itself is dereferenced, so it must be non-null, and only an empty payload is
        // skipped. The full-set notify runs even when nothing was added, so a refresh with empty
        // data clears the list on screen.
        if (!data.isEmpty()) {
            subjects.addAll(data.list);
        }
        notifyDataSetChanged();
    }

    ///////////////////////////////////////ViewHolder//////////////////////////////////////

    public void bindProduct(ProductEntity product, RecyclerView.ViewHolder viewHolder) {
        // The cast relies on onBindViewHolderHF having checked the holder class first. A
        // GrouponViewHolder passed here would throw ClassCastException.
        final ProductViewHolder vh = (ProductViewHolder) viewHolder;

        ImageLoader.loadImage(vh.logoView.getContext(), vh.logoView, product.pict_url, ImageLoader.getThemeSetting(), null, null);
        ImageLoader.loadImage(vh.fromIconView.getContext(), vh.fromIconView, product.mall_icon, ImageLoader.getThemeSetting(), null, null);
        vh.titleView.setText(product.title);
        // Each bind replaces the flow layout's adapter with one built from this product's coupon
        // texts and colors.
        vh.couponList.setAdapter(new CouponTagAdapter(vh.titleView.getContext(), product.coupon, product.coupon_color));
        vh.pricePreView.setText(product.price_content);
        vh.introduceView.setText(product.price);
        vh.commentView.setText(product.sale_num);
        // The old price gets a fullwidth yen sign in front and a trailing space, so "59" becomes
        // "￥59 ". An empty or null value gives an empty string, which clears a recycled view.
        vh.oldPriceView.setText(TextUtils.isEmpty(product.old_price) ? "" : ("\uffe5" + product.old_price + " "));

        // 商品shop角标
        boolean isShowCorner = !TextUtils.isEmpty(product.corner_con);
        // Hiding the badge when its text is empty matters because holders are recycled; otherwise
        // a badge from an earlier product would stay visible.
        if (!isShowCorner) {
            vh.cornerView.setVisibility(View.GONE);
        } else {
            vh.cornerView.setVisibility(View.VISIBLE);
            vh.cornerView.setText(product.corner_con);
            // An existing background is reused, so the cast needs tv_corner's background to be
            // either a PillDrawable or absent.
            PillDrawable cornerBg = (PillDrawable) vh.cornerView.getBackground();
            if (cornerBg == null) {
                cornerBg = new PillDrawable();
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    vh.cornerView.setBackgroundDrawable(cornerBg);
                } else {
                    vh.cornerView.setBackground(cornerBg);
                }
            }
            // Color.parseColor throws on a null or malformed color. The catch then gives the view a
            // fresh drawable, so the badge shows the drawable's default color.
            try {
                cornerBg.setColor(Color.parseColor(product.corner_color));
            } catch (Exception e) {
                vh.cornerView.setBackgroundDrawable(new PillDrawable());
            }
        }

    }

    /**
     * Mirrors bindProduct for group-buy holders. The old price goes to originPriceView and the
     * current price to promotionPriceView, with the same yen-sign formatting and the same corner
     * badge handling.
     */
    public void bindGroupon(GrouponEntity groupon, RecyclerView.ViewHolder viewHolder) {
        final GrouponViewHolder vh = (GrouponViewHolder) viewHolder;

        ImageLoader.loadImage(vh.logoView.getContext(), vh.logoView, groupon.pict_url, ImageLoader.getThemeSetting(), null, null);
        ImageLoader.loadImage(vh.fromIconView.getContext(), vh.fromIconView, groupon.mall_icon, ImageLoader.getThemeSetting(), null, null);
        vh.titleView.setText(groupon.title);
        vh.commentView.setText(groupon.sale_num);
        vh.couponList.setAdapter(new CouponTagAdapter(vh.titleView.getContext(), groupon.coupon, groupon.coupon_color));
        vh.pricePreView.setText(groupon.price_content);
        vh.originPriceView.setText(TextUtils.isEmpty(groupon.old_price) ? "" : ("\uffe5" + groupon.old_price + " "));
        vh.promotionPriceView.setText(groupon.price);
        // 商品shop角标
        boolean isShowCorner = !TextUtils.isEmpty(groupon.corner_con);
        if (!isShowCorner) {
            vh.cornerView.setVisibility(View.GONE);
        } else {
            vh.cornerView.setVisibility(View.VISIBLE);
            vh.cornerView.setText(groupon.corner_con);
            PillDrawable cornerBg = (PillDrawable) vh.cornerView.getBackground();
            if (cornerBg == null) {
                cornerBg = new PillDrawable();
                if (Build.VERSION.SDK_INT < 16) {
                    vh.cornerView.setBackgroundDrawable(cornerBg);
                } else {
                    vh.cornerView.setBackground(cornerBg);
                }
            }
            // As in bindProduct, a null or malformed corner_color leaves the badge with a fresh
            // PillDrawable's default color, while a valid value such as "#FF5000" recolors the
            // reused drawable.
            try {
                cornerBg.setColor(Color.parseColor(groupon.corner_color));
            } catch (Exception e) {
                vh.cornerView.setBackgroundDrawable(new PillDrawable());
            }
        }
    }

    /**
     * Looks up every field once, at construction, so binding needs no findViewById calls. Each id
     * must exist, with the matching view class, in both item_goods_product and
     * item_goods_product2; otherwise the field is null or the cast fails.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView introduceView;
        public TextView pricePreView;
        public TextView commentView;
        public ImageView fromIconView;
        public ImageView commentIconView;
        public TextView cornerView;
        public TextView oldPriceView;

        public AdapterFlowLayout couponList;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.cornerView = (TextView) itemView.findViewById(R.id.tv_corner);
            this.logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            this.fromIconView = (ImageView) itemView.findViewById(R.id.iv_from);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.introduceView = (TextView) itemView.findViewById(R.id.tv_introduce);
            this.commentView = (TextView) itemView.findViewById(R.id.tv_comment);
            this.commentIconView = (ImageView) itemView.findViewById(R.id.iv_comment);
            this.oldPriceView = (TextView) itemView.findViewById(R.id.tv_old_price);
            this.couponList = (AdapterFlowLayout) itemView.findViewById(R.id.coupon_list);
            this.pricePreView = (TextView) itemView.findViewById(R.id.tv_price_pre);
        }
    }

    /**
     * Follows the same pattern for group-buy rows. Ids are resolved from item_goods or
     * item_goods2, and both must provide tv_origin_price and tv_promotion_price for bindGroupon.
     */
    public static final class GrouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView originPriceView;
        public TextView promotionPriceView;
        public TextView commentView;
        public ImageView fromIconView;
        public ImageView commentIconView;
        public TextView cornerView;
        public AdapterFlowLayout couponList;
        public TextView pricePreView;

        public GrouponViewHolder(View itemView) {
            super(itemView);
            this.cornerView = (TextView) itemView.findViewById(R.id.tv_corner);
            this.logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.originPriceView = (TextView) itemView.findViewById(R.id.tv_origin_price);
            this.promotionPriceView = (TextView) itemView.findViewById(R.id.tv_promotion_price);
            this.fromIconView = (ImageView) itemView.findViewById(R.id.iv_from);
            this.commentView = (TextView) itemView.findViewById(R.id.tv_comment);
            this.commentIconView = (ImageView) itemView.findViewById(R.id.iv_comment);
            this.couponList = (AdapterFlowLayout) itemView.findViewById(R.id.coupon_list);
            this.pricePreView = (TextView) itemView.findViewById(R.id.tv_price_pre);
        }
    }
}
