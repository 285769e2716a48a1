/*
 * Shows a player's honors as a list. A run of pinned items at the head is laid out as wider cards
 * and the rest as full-width rows. setItems must receive the data so that topCount matches it.
 * getSpanSize uses topCount to size the pinned run, while getItemViewType picks each item's layout
 * from its own show_top flag. Both view types share one holder class and one bind path, which
 * differ only in the layout and in how the reward drawable is applied.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.LPLPlayerInfoEntity;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class LPLPlayerHonorAdapter extends BaseCommonExpandMoreAdapter<LPLPlayerInfoEntity.HonorItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View type for unpinned items; topItemType is one higher, so the two never match.
     */
    private final int normalItemType = 10000;
    private final int topItemType = normalItemType+1;
    /**
     * Length of the leading pinned run. It is refreshed only in setItems and is zero before the
     * first call.
     */
    private int topCount;

    @Override
    public void setItems(List<LPLPlayerInfoEntity.HonorItem> items) {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // own body. Each method here that starts with a PatchProxy call works the same way.
        if(PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false, 8314,new Class[]{List.class},void.class).isSupported)return;
        // 统计列表开头连续置顶项的数量
        int topSize = 0;
        if(items!=null){
            for (LPLPlayerInfoEntity.HonorItem item:items){
                // The loop stops at the first unpinned item, so a later pinned item is not
                // counted: for pinned, pinned, normal, pinned the count is 2.
                if(item.show_top){
                    topSize++;
                }else break;
            }
        }
        // A null list leaves the count at zero.
        topCount = topSize;
        super.setItems(items);
    }

    /**
     * Returns a span size out of 6. The leading pinned run splits 6 evenly: 6 for a single item, 3
     * each for two, and 2 each for three or more. Every other position gets 6. With topCount 4,
     * positions 0 to 3 get 2 and position 4 onward gets 6, so the fourth pinned item wraps onto a
     * second row.
     */
    public int getSpanSize(int position) {
        try {
            if (topCount == 0) {
                return 6;
            }
            // position + 1 is the 1-based rank, so anything above topCount lies outside the
            // leading run.
            if (position + 1 > topCount) {
                return 6;
            } else {
                if(topCount==1)return 6;
                if(topCount==2)return 3;
                return 2;
            }
        } catch (Exception ignored) {
        }
        return 6;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 8313,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false, 8312,new Class[]{Integer.TYPE},Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        // The type follows the item's own flag, not topCount. A pinned item after the run still
        // gets the top layout, but with a full-width span.
        if(position<getItemCount()){
            return items.get(position).show_top ? topItemType : normalItemType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false, 8311,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE},void.class).isSupported)return;
        LPLPlayerInfoEntity.HonorItem item = items.get(position);
        Context context = holder.itemView.getContext();
        if (holder instanceof ViewHolderNormalHonor) {
            ViewHolderNormalHonor vh = ((ViewHolderNormalHonor) holder);
            ImageLoader.loadImage(context, vh.leagueLogo, item.getLeagueLogo(), ImageLoader.getDefaultSetting(), null,null);
            // Top items set the drawable as the view background and normal items set it as the
            // image, each passing a matching flag to getRewardDrawable.
            if(item.show_top){
                vh.rewardIcon.setBackground(LPLPlayerInfoEntity.HonorItem.getRewardDrawable(context, item.reward, true));
            }else {
                vh.rewardIcon.setImageDrawable(LPLPlayerInfoEntity.HonorItem.getRewardDrawable(context, item.reward, false));
            }
            vh.leagueName.setText(item.sub_title);
            vh.position.setText(item.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false, 8310,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both view types use ViewHolderNormalHonor, so each layout must supply the four ids the
        // holder looks up.
        return new LPLPlayerHonorAdapter.ViewHolderNormalHonor(inflater.inflate(viewType == topItemType?R.layout.layout_lpl_honor_top_cup_item:R.layout.layout_lpl_honor_nomal_item, parent, false));
    }

    public static class ViewHolderNormalHonor extends RecyclerView.ViewHolder {

        public ImageView leagueLogo;
        public TextView position;
        public ImageView rewardIcon;
        public TextView leagueName;

        public ViewHolderNormalHonor(View itemView) {
            super(itemView);
            leagueLogo = itemView.findViewById(R.id.iv_league);
            position = itemView.findViewById(R.id.tv_position);
            rewardIcon = itemView.findViewById(R.id.iv_reward);
            leagueName = itemView.findViewById(R.id.tv_league);
        }

    }

}
