/*
 * Shows a popup list of football company items, one centered name per row, below a titled header.
 * The items and listener go to PopupBaseWeMediaView through the constructor, and requestData makes
 * no request, so the rows come only from that list. The overrides hide the bottom bar, move its
 * click action to the header's right icon, and set up a vertical RecyclerView whose rows are built
 * by createViewHolder and filled by bindItem.
 */
package com.valrilio.az.ui.contollers.detail.chance.football;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.chance.ChanceFootballBean;
import com.valrilio.az.ui.views.wemedia.PopupBaseWeMediaView;

import java.util.List;

import okhttp3.Call;

public class PopFootballProView extends PopupBaseWeMediaView<ChanceFootballBean.CompanyItem> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;

    public PopFootballProView(@NonNull Context context, List<ChanceFootballBean.CompanyItem> list, String title, ItemListener<ChanceFootballBean.CompanyItem> itemListener) {
        // tv_top_title is looked up after super returns, so the base constructor's layout must
        // already contain it, or setText throws.
        super(context, itemListener, list);
        ((TextView) findViewById(R.id.tv_top_title)).setText(title);
    }

    @Override // com.valrilio.az.ui.views.wemedia.PopupBaseWeMediaView
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the header at a fixed 57dp with no top margin. The left icon is INVISIBLE, so
        // it keeps its space, while the right icon is VISIBLE.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.rl_top_parent);
        viewGroup.setVisibility(View.VISIBLE);
        // The cast requires rl_top_parent to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.height = ScreenUtils2.dpToPx(getContext(), 57);
        viewGroup.findViewById(R.id.iv_top_left).setVisibility(View.INVISIBLE);
        View findViewById = viewGroup.findViewById(R.id.iv_top_right);
        findViewById.setVisibility(View.VISIBLE);
        // The bottom bar is set GONE below, so this top-right icon is where this view wires
        // the listener's onBottomClick.
        findViewById.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view){
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12063, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                PopFootballProView.this.getListener().onBottomClick();
            }
        });
        findViewById(R.id.rl_bottom_parent).setVisibility(View.GONE);
        // Kept in a field so getRecycleView can return it; it is null until initView runs.
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle);
        // Vertical, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) this.recyclerView.getLayoutParams();
        listParams.topMargin = 0;
        listParams.leftMargin = 0;
        listParams.rightMargin = 0;
        // Only the bottom keeps a margin, 18dp, so rows start flush with the header and sides.
        listParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 18);
    }

    @Override // com.valrilio.az.ui.views.wemedia.PopupBaseWeMediaView
    public RecyclerView getRecycleView() {
        return this.recyclerView;
    }

    @Override // com.valrilio.az.ui.views.wemedia.PopupBaseWeMediaView
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12061, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and RecyclerView adds it itself.
        return patchProxyResult.isSupported ? (RecyclerView.ViewHolder) patchProxyResult.result : new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_pop_proview_item, viewGroup, false));
    }

    @Override // com.valrilio.az.ui.views.wemedia.PopupBaseWeMediaView
    public void bindItem(ChanceFootballBean.CompanyItem companyItem, @NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{companyItem, viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12062, new Class[]{ChanceFootballBean.CompanyItem.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows of another holder type or with a null item are left untouched.
        if ((viewHolder instanceof Holder) && companyItem != null) {
            Holder holder = (Holder) viewHolder;
            if (holder.nameView != null) {
                // Gravity and color are set on every bind, and the color comes from the theme
                // attribute of the row's context, so it follows the active theme.
                holder.nameView.setGravity(Gravity.CENTER);
                holder.nameView.setTextColor(ThemeResolver.getThemeColor(holder.itemView.getContext(), R.attr.text_color_333333_d9ffffff));
                holder.nameView.setText(companyItem.name);
            }
            if (holder.dividerView != null) {
                // Only the first row shows its top divider; every other row hides it, which also
                // clears it on holders reused from position 0.
                holder.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override // com.valrilio.az.ui.views.wemedia.PopupBaseWeMediaView
    public Call requestData(DataCallback<ChanceFootballBean.CompanyItem> dataCallback) {
        // No request is made and dataCallback is never called; rows come from the list given to
        // the constructor.
        return null;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View dividerView;

        public Holder(View view) {
            super(view);
            // Either field is null if the item layout lacks its id; bindItem checks both before
            // use.
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.dividerView = view.findViewById(R.id.divider_top);
        }
    }
}
