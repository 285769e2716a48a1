/*
 * Binds a player's match records. Each row shows a win or loss badge, the league, time, game
 * number, both teams, the hero picture, up to two talent icons, the hero name, the KDA and a
 * nested equipment grid. The hero picture carries its record as a tag and this adapter as its
 * click listener. That lets onClick recover the record, report an analytics event built from the
 * tab, id, name and type passed in, and open the hero page. Each row holder owns its own
 * EquipmentAdapter, which always shows six cells in a three-column grid and fills empty slots with
 * a themed placeholder.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.LPLPlayerDataEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LPLPlayerRecordAdapter extends BaseCommonExpandMoreAdapter<LPLPlayerDataEntity.MatchRecordItem> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * tab, id, name and type are only read when a hero click is reported.
     */
    private String tab;
    private String id;
    public String name;
    /**
     * Game type: 0 and 1 map to labels in getGameTypeName, and any other value reports no label.
     */
    private int type;

    public LPLPlayerRecordAdapter(String tab, String id, String name,int type) {
        this.tab = tab;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * name is read at click time, so a new name applies to every later click without rebinding.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemCount() {
        // A supported PatchProxy result takes the place of the body, here and in the other methods
        // that start with the same call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 8320,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false, 8319,new Class[]{RecyclerView.ViewHolder.class,Integer.TYPE},void.class).isSupported)return;
        LPLPlayerDataEntity.MatchRecordItem item = items.get(position);
        Context context = holder.itemView.getContext();
        if (holder instanceof ViewHolderMatchRecord) {
            ViewHolderMatchRecord vh = ((ViewHolderMatchRecord) holder);

            // isWinGame picks both the badge image and its background from theme attributes, so
            // the two always agree.
            vh.successIcon.setImageResource(ThemeResolver.getThemeResourceId(context,item.isWinGame()? R.attr.attr_img_lpl_win_white_img:R.attr.attr_img_lpl_lose_white_img));
            vh.successParent.setBackgroundResource(ThemeResolver.getThemeResourceId(context,item.isWinGame()? R.attr.attr_corner8_f44236_265f8f:R.attr.attr_corner8_7b7e86_a6ffffff));

            vh.league.setText(item.getLeague());

            vh.time.setText(item.getTime());
            vh.whichMatch.setText(item.getMatchNum());
            // An empty game number hides the view instead of leaving a blank gap.
            vh.whichMatch.setVisibility(TextUtils.isEmpty(item.getMatchNum())? View.GONE:View.VISIBLE);
            vh.leftTeam.setText(item.getLeftName());
            vh.rightTeam.setText(item.getRightName());

            ImageLoader.loadImage(vh.heroImage,item.getHeroImg());
            // The tag is overwritten on each bind, so a recycled view always clicks through to its
            // current record.
            vh.heroImage.setTag(item);
            vh.heroImage.setOnClickListener(this);
            List<String> talent = item.getTalent();
            String t1 = null;
            // Only the first two talents are shown. A missing one stays null and its icon is
            // hidden.
            if (talent!=null&&talent.size()>0){
                t1 = talent.get(0);
            }
            ImageLoader.loadImage(vh.talent1Icon,t1);
            vh.talent1Icon.setVisibility(TextUtils.isEmpty(t1)? View.GONE:View.VISIBLE);
            String t2 = null;
            if (talent!=null&&talent.size()>1){
                t2 = talent.get(1);
            }
            ImageLoader.loadImage(vh.talent2Icon,t2);
            vh.talent2Icon.setVisibility(TextUtils.isEmpty(t2)? View.GONE:View.VISIBLE);
            vh.heroName.setText(item.getHeroName());
            vh.heroName.setVisibility(TextUtils.isEmpty(item.getHeroName())? View.GONE:View.VISIBLE);
            vh.kda.setText(item.getKda());
            vh.kda.setVisibility(TextUtils.isEmpty(item.getKda())? View.GONE:View.VISIBLE);
            // Replaces the nested grid's contents on each bind, so a recycled row never keeps
            // another record's equipment.
            vh.equipmentAdapter.setEquipments(item.getEquipmentList());
        }
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false, 8321,new Class[]{View.class},void.class).isSupported)return;
        Object tag = v.getTag();
        if(tag instanceof LPLPlayerDataEntity.MatchRecordItem){
            LPLPlayerDataEntity.MatchRecordItem item = (LPLPlayerDataEntity.MatchRecordItem) tag;
            // Without a hero URL the click does nothing and no event is reported.
            if(TextUtils.isEmpty(item.getHeroUrl()))return;
            Analytics.StatisticsReporter
                    .onEvent("选手资料页", "点击英雄", new StatisticsParams()
                            .setType(getGameTypeName())
                            .setTab(tab)
                            .setId(id)
                            .setName(name));
            // openLocalPage gets the first try, and WebActivity opens the URL only when it returns
            // false. Both receive the same source label.
            if(!WebToAppPage.openLocalPage(v.getContext(), item.getHeroUrl(), "选手资料页_赛季")){
                WebActivity.open(v.getContext(), item.getHeroUrl(),"选手资料页_赛季");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false, 8318,new Class[]{ViewGroup.class,Integer.TYPE},RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderMatchRecord(inflater.inflate(R.layout.layout_lpl_player_match_record_item, parent, false));
    }

    /**
     * Maps type 0 and 1 to fixed game names. Any other value yields null, which is passed to
     * setType unchanged.
     */
    private String getGameTypeName(){
        if(type == 0){
            return "英雄联盟";
        }else if(type == 1){
            return "王者荣耀";
        }
        return null;
    }

    public static class ViewHolderMatchRecord extends RecyclerView.ViewHolder {

        public View successParent ;
        public ImageView successIcon;

        public TextView league;
        public TextView time;
        public TextView whichMatch;
        public TextView leftTeam;
        public TextView rightTeam;
        public ImageView heroImage;
        public ImageView talent1Icon;
        public TextView heroName;
        public ImageView talent2Icon;
        public TextView kda;
        public RecyclerView equipmentList;

        public EquipmentAdapter equipmentAdapter;

        public ViewHolderMatchRecord(View itemView) {
            super(itemView);
            successParent = itemView.findViewById(R.id.iv_success_parent);
            successIcon = itemView.findViewById(R.id.iv_success);
            league = itemView.findViewById(R.id.tv_league);
            time = itemView.findViewById(R.id.tv_time);
            whichMatch = itemView.findViewById(R.id.tv_which_match);
            leftTeam = itemView.findViewById(R.id.tv_left_team);
            rightTeam = itemView.findViewById(R.id.tv_right_team);

            heroImage = itemView.findViewById(R.id.iv_hero_img);
            talent1Icon = itemView.findViewById(R.id.iv_talent1);
            heroName = itemView.findViewById(R.id.tv_hero_name);
            talent2Icon = itemView.findViewById(R.id.iv_talent2);
            kda = itemView.findViewById(R.id.tv_kda);

            equipmentList = itemView.findViewById(R.id.rv_equipment);
            // Three columns in a vertical grid, so the six equipment cells form two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false);
            equipmentList.setLayoutManager(layoutManager);

            // One EquipmentAdapter per holder, kept for the holder's lifetime and refilled on each
            // bind.
            equipmentAdapter = new EquipmentAdapter();
            equipmentList.setAdapter(equipmentAdapter);
        }

    }


    public static class EquipmentAdapter extends RecyclerView.Adapter<LPLPlayerRecordAdapter.EquipmentHolder>{
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The adapter's own list, refilled by setEquipments, so it does not hold the caller's
         * list.
         */
        private List<String> equipments = new ArrayList<>();

        /**
         * Private, so only code inside LPLPlayerRecordAdapter can create one.
         */
        private EquipmentAdapter() {}

        @Override
        public void onBindViewHolder(@NonNull LPLPlayerRecordAdapter.EquipmentHolder holder, int position) {
            if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false, 8323,new Class[]{LPLPlayerRecordAdapter.EquipmentHolder.class,Integer.TYPE},void.class).isSupported)return;
            Context context = holder.itemView.getContext();
            // Positions past the end of the list get the themed placeholder: with four items,
            // positions 4 and 5 show it. Items past the sixth are never shown, because
            // getItemCount is fixed.
            if(position>=equipments.size()){
                holder.icon.setImageResource(ThemeResolver.getThemeResourceId(context,R.attr.attr_img_lpl_equipment));
            }else {
                ImageLoader.loadImage(holder.icon,equipments.get(position));
            }
            ((ViewGroup.MarginLayoutParams)holder.icon.getLayoutParams()).topMargin = position>2? ScreenUtils2.dpToPx(context,5):0;
        }
        
        @NonNull
        @Override
        public LPLPlayerRecordAdapter.EquipmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,false, 8322,new Class[]{ViewGroup.class,Integer.TYPE},LPLPlayerRecordAdapter.EquipmentHolder.class);
            if(result.isSupported){
                return (LPLPlayerRecordAdapter.EquipmentHolder) result.result;
            }
            return new LPLPlayerRecordAdapter.EquipmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lpl_player_equiment_item, parent, false));
        }

        public void setEquipments(List<String> equipments) {
            if(PatchProxy.proxy(new Object[]{equipments},this,changeQuickRedirect,false, 8324,new Class[]{List.class},void.class).isSupported)return;
            // Because the list is cleared first, a null argument leaves it empty and all six cells
            // show the placeholder.
            this.equipments.clear();
            if(equipments!=null)this.equipments.addAll(equipments);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Always six cells, whatever the list holds.
            return 6;
        }
    }

    public static class EquipmentHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        
        public EquipmentHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
        }
    }

}
