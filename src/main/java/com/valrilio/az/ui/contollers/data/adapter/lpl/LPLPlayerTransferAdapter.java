/*
 * Lists the teams a player has played for, one row per transfer record. Each row shows the team
 * logo and up to four text columns, read by index from the record's row list. The team area
 * carries its record as a tag and this adapter as its click listener, so onClick can open that
 * team's home page. The type given to the constructor decides which team page opens: 0 and 1 each
 * have their own activity, and any other value makes clicks do nothing.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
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
import com.valrilio.az.ui.contollers.data.activity.KOGTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.image.ImageLoader;

public class LPLPlayerTransferAdapter extends BaseCommonExpandMoreAdapter<LPLPlayerInfoEntity.TransferBean> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor and read only in onClick.
     */
    private int type;

    public LPLPlayerTransferAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A supported PatchProxy result replaces the body's result, as in the other methods that
        // start with the same call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 8327,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false, 8326,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE},void.class).isSupported)return;
        LPLPlayerInfoEntity.TransferBean item = items.get(position);
        Context context = holder.itemView.getContext();
        // A null record leaves the row's views untouched.
        if (holder instanceof ViewHolderTransfer && item!=null) {
            ViewHolderTransfer vh = ((ViewHolderTransfer) holder);
            ImageLoader.loadImage(context,vh.teamLogo,item.avatar,ImageLoader.getThemeSetting());
            // row holds the team name, join time, leave time and duration at indexes 0 to 3. A
            // missing or short row sets null text on the uncovered columns: a row of two entries
            // fills only the name and join time.
            vh.teamName.setText(item.row!=null&&item.row.size()>0?item.row.get(0):null);
            vh.joinTime.setText(item.row!=null&&item.row.size()>1?item.row.get(1):null);
            vh.leftTime.setText(item.row!=null&&item.row.size()>2?item.row.get(2):null);
            vh.duration.setText(item.row!=null&&item.row.size()>3?item.row.get(3):null);
            // Listener and tag are both set on every bind, so a recycled row always opens its
            // current team.
            vh.teamParent.setOnClickListener(this);
            vh.teamParent.setTag(item);
        }
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false, 8328,new Class[]{View.class},void.class).isSupported)return;
        Object tag = v.getTag();
        if(tag instanceof LPLPlayerInfoEntity.TransferBean){
            LPLPlayerInfoEntity.TransferBean item = (LPLPlayerInfoEntity.TransferBean) tag;
            // A record without a team id does nothing on click.
            if(TextUtils.isEmpty(item.id))return;
            // Both activities receive the same source label along with the team id.
            if(type == 0){
                LPLTeamHomeActivity.start(v.getContext(),item.id,"选手资料页");
            }else if(type == 1){
                KOGTeamHomeActivity.start(v.getContext(),item.id,"选手资料页");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false, 8325,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // One layout and one holder serve every view type.
        return new ViewHolderTransfer(inflater.inflate(R.layout.layout_lpl_player_transfer_item, parent, false));
    }
    
    public static class ViewHolderTransfer extends RecyclerView.ViewHolder {

        public ImageView teamLogo;
        public TextView teamName;
        public TextView joinTime;
        public TextView leftTime;
        public TextView duration;
        public View teamParent;
        
        public ViewHolderTransfer(View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team);
            teamName = itemView.findViewById(R.id.tv_team_name);
            joinTime = itemView.findViewById(R.id.tv_join_time);
            leftTime = itemView.findViewById(R.id.tv_left_time);
            duration = itemView.findViewById(R.id.tv_duration);
            teamParent = itemView.findViewById(R.id.ll_team_parent);
        }

    }

}
