/*
 * Shows personal honors as a list of single text rows, each taken from a CommonInfoBean's value,
 * using the items list inherited from BaseCommonExpandMoreAdapter.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonInfoBean;

/**
 * 个人荣誉
 */
public class PersonalHonorAdapter extends BaseCommonExpandMoreAdapter<CommonInfoBean> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_honor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonInfoBean honorBean = items.get(position);
        // The cast works only because onCreateViewHolder always returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(honorBean.getValue());
    }

    @Override
    public int getItemCount() {
        // The count is the full size of the inherited items list.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;


        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
