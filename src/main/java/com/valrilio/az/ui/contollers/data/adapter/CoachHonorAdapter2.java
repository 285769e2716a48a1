/*
 * Lists a coach's honors for an adapter-backed list widget, one row per entry showing its season
 * and name. getView inflates item_coach_honor_item only when no view is recycled. It caches the
 * two TextViews in a ViewHolder stored as the view's tag, so reused rows skip findViewById.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballCoachInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CoachHonorAdapter2 extends BaseAdapter {
    private List<FootballCoachInfoBean.CoachHonorBean.ListBeanX.ListBean> honors=new ArrayList<>();

    /**
     * The given list replaces the initial empty one and is held directly rather than copied. A
     * null argument makes getCount throw.
     */
    public CoachHonorAdapter2(List<FootballCoachInfoBean.CoachHonorBean.ListBeanX.ListBean> honors){
        this.honors=honors;
    }

    @Override
    public int getCount() {
        return honors.size();
    }

    @Override
    public Object getItem(int i) {
        return honors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FootballCoachInfoBean.CoachHonorBean.ListBeanX.ListBean item=honors.get(i);
        ViewHolder holder;
        if (view==null){
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coach_honor_item,viewGroup,false);
            holder=new ViewHolder();
            holder.seasonText=view.findViewById(R.id.tv_season);
            holder.teamText=view.findViewById(R.id.tv_team);
            view.setTag(holder);
        }else {
            // A recycled view carries the holder attached when it was first inflated. The cast
            // holds as long as only this adapter supplies the views.
            holder= (ViewHolder) view.getTag();
        }
        //赋值
        holder.seasonText.setText(item.getSeason());
        holder.teamText.setText(item.getName());
        return view;
    }

    public static class ViewHolder{
        public TextView seasonText;//赛季
        public TextView teamText;//球队
    }

}
