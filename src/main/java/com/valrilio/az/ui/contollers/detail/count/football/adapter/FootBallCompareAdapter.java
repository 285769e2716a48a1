/*
 * Shows one row of paired statistics per TeamDataVsBean: two names, a description and two progress
 * bars. On bind, the two value strings become each side's percentage of their sum, and each bar
 * gets a full or translucent theme drawable depending on which share is larger. Items are read by
 * position from the list given to the constructor.
 */
package com.valrilio.az.ui.contollers.detail.count.football.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamDataVsBean;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class FootBallCompareAdapter extends HFAdapter {

    List<TeamDataVsBean> beans;
    /**
     * Index 0 is the translucent attribute and index 1 the full one, which is how
     * onBindViewHolderHF indexes both arrays.
     */
    private int[] leftProgressAttrs = {R.attr.football_count_progress_left_alpha, R.attr.football_count_progress_left};
    private int[] rightProgressAttrs = {R.attr.football_count_progress_right_alpha, R.attr.football_count_progress_right};
    public FootBallCompareAdapter(List<TeamDataVsBean> data) {
        this.beans = data;
        // A null list becomes an empty one so item counting and binding need no null check; a
        // non-null list is kept by reference, not copied.
        if (this.beans == null)
            this.beans = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView leftNameView,rightNameView,descView;
        ProgressBar leftProgressBar,rightProgressBar;
        public ViewHolder(View itemView) {
            super(itemView);
            leftNameView = itemView.findViewById(R.id.tv_left_name);
            rightNameView = itemView.findViewById(R.id.tv_right_name);
            descView = itemView.findViewById(R.id.tv_desc);
            leftProgressBar = itemView.findViewById(R.id.progress_left_team);
            rightProgressBar = itemView.findViewById(R.id.progress_right_team);
        }
    }

    @Override
    public int getItemCountHF() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the XML layout params apply.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_match_data_compare,parent,false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        TeamDataVsBean bean = beans.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.leftNameView.setText(bean.getLeft());
        vh.rightNameView.setText(bean.getRight());
        vh.descView.setText(bean.getDesc());
        float lVal = ParseUtils.parseFloatOrDefault(bean.getLeft_val(),1.0F);
        float rVal = ParseUtils.parseFloatOrDefault(bean.getRight_val(),1.0F);
        // Each bar shows its share of the sum, truncated to an int: left "3" and right "1" give 75
        // and 25; 1 and 2 give 33 and 66, so the two need not add to 100. If both are 0, 0/0 is
        // NaN and the int cast yields 0 for both.
        float max = lVal + rVal ;
        int lPercent = (int) (lVal / max * 100);
        vh.leftProgressBar.setProgress(lPercent);
        int rPercent = (int) (rVal / max * 100);
        vh.rightProgressBar.setProgress(rPercent);
        // the side with the larger share gets the full drawable, the other one the translucent drawable
        Drawable leftDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(),lPercent >= rPercent ? leftProgressAttrs[1] : leftProgressAttrs[0]);
        // Equal percentages make both comparisons true, so both bars then get the full drawable.
        Drawable rightDrawable = ThemeResolver.getThemeDrawableOrNull(getContext(),rPercent >= lPercent ? rightProgressAttrs[1] : rightProgressAttrs[0]);
        vh.leftProgressBar.setProgressDrawable(leftDrawable);
        vh.rightProgressBar.setProgressDrawable(rightDrawable);
    }
}
