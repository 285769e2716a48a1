/*
 * Lists membership benefits with two view types: a single layout for certain leading items and a
 * grid layout for the rest. getItemViewType picks the type from the compact flag, the position and
 * the item count. onCreateViewHolder maps that type to a layout, and bigLayout chooses between the
 * big and small grid layouts. onBindViewHolder fills whichever views that layout contains.
 * setBenefits copies the list, so the count and the types change only when it is called.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权
 */
public class GuessMemberPrivilegeAdapter extends RecyclerView.Adapter {
    /**
     * View type values returned by getItemViewType and turned into layouts by getLayoutResId.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GRID = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor. compact selects the view-type rule and bigLayout selects the
     * grid layout.
     */
    public boolean compact;
    public boolean bigLayout;
    public Context context;
    /**
     * 会员权益列表
     */
    public List<GuessMemberEntity.BenefitBean> benefits = new ArrayList<>();

    public GuessMemberPrivilegeAdapter(Context context, boolean compact, boolean bigLayout) {
        this.context = context;
        this.compact = compact;
        this.bigLayout = bigLayout;
    }

    public void setBenefits(List<GuessMemberEntity.BenefitBean> benefits) {
        if (PatchProxy.proxy(new Object[]{benefits}, this, changeQuickRedirect, false, 4870, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.benefits.clear();
        if (benefits != null) {
            this.benefits.addAll(benefits);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4869, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return benefits.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4867, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // In compact mode, positions 0 through 3 are single regardless of the count, and position
        // 4 onward is grid. Otherwise only position 0 can be single, and only when the count is
        // odd. Example: 6 items are all grid, while with 7 items position 0 is single.
        if (compact) {
            if (position <= 3) {
                return TYPE_SINGLE;
            }
        } else {
            // 举例：共有5条特权，第一条占一行处理特殊，其余的都是正常
            if (position == 0 && getItemCount() % 2 != 0) {
                return TYPE_SINGLE;
            }
        }
        return TYPE_GRID;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4868, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        GuessMemberEntity.BenefitBean benefitBean = benefits.get(position);

        viewHolder.titleView.setText(benefitBean.title);

        // The inflated layout decides whether tv_desc is an HtmlView. If it is, desc is rendered
        // as HTML; otherwise desc is set as plain text.
        if (viewHolder.descView instanceof HtmlView) {
            ((HtmlView) viewHolder.descView).setHtml(benefitBean.desc);
        } else {
            viewHolder.descView.setText(benefitBean.desc);
        }

        ImageLoader.loadImage(viewHolder.logoView, benefitBean.icon);
        // The tag image is requested even when fav is empty, and the next line then hides the
        // view. Setting visibility on every bind resets state left by a recycled holder.
        ImageLoader.loadImage(viewHolder.tagView, benefitBean.fav);
        viewHolder.tagView.setVisibility(TextUtils.isEmpty(benefitBean.fav) ? View.GONE : View.VISIBLE);

        // iv_bg may be missing from the inflated layout, which leaves bgView null; in that case
        // the background step is skipped.
        if (viewHolder.bgView != null) {
            viewHolder.bgView.setVisibility(TextUtils.isEmpty(benefitBean.bg) ? View.GONE : View.VISIBLE);
            ImageLoader.loadImage(viewHolder.bgView, benefitBean.bg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4866, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return new ViewHolder(LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false));
    }

    /**
     * TYPE_GRID maps to the big or small layout depending on bigLayout. Every other type, that is
     * TYPE_SINGLE, uses the full-span layout.
     */
    private int getLayoutResId(int viewType) {
        if (TYPE_GRID == viewType) {
            return bigLayout ? R.layout.item_guess_member_privilege_big : R.layout.item_guess_member_privilege_small;
        }
        return R.layout.item_guess_member_privilege_full_span;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView titleView;
        private final TextView descView;
        private final ImageView tagView;
        private final ImageView logoView;
        private final ImageView bgView;

        /**
         * Looks up all five views by id. An id missing from the inflated layout gives null, and
         * onBindViewHolder checks for null only on bgView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            tagView = (ImageView) itemView.findViewById(R.id.iv_tag);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            bgView = (ImageView) itemView.findViewById(R.id.iv_bg);
        }
    }
}
