/*
 * Shows a list of side-by-side statistic comparisons, one row per TeamTableDataBean, in a
 * RecyclerView adapter that can carry headers and footers. The constructor keeps the list, using
 * an empty one when null. getItemCountHF counts that list, onCreateViewHolderHF inflates one row
 * layout and caches its views in ViewHolder, and onBindViewHolderHF fills the row. parsePct turns
 * each side's percentage string into a progress value, and the two values are compared to pick a
 * theme drawable for each bar. Each method except the constructors first calls PatchProxy and
 * returns its result instead when the call is marked supported.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.TeamTableDataBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class NBAPlayerDataCompareAdapter extends HFAdapter {
    /**
     * Passed to every PatchProxy.proxy call in this class, each call with its own numeric id;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    List<TeamTableDataBean> items;

    /**
     * Index 1 goes to the home bar when its value is greater than or equal to the away value, and
     * index 0 when it is lower; redColorAttrs plays the same role for the away bar.
     */
    private int[] blueColorAttrs = new int[]{R.attr.basketball_count_progress_blue_alpha, R.attr.basketball_count_progress_blue};
    private int[] redColorAttrs = new int[]{R.attr.basketball_count_progress_red_alpha, R.attr.basketball_count_progress_red};
    /**
     * A null list is replaced with an empty one, so getItemCountHF and onBindViewHolderHF can use
     * items without null checks; a non-null list is kept by reference, not copied.
     */
    public NBAPlayerDataCompareAdapter(List<TeamTableDataBean> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCountHF() {
        // When PatchProxy marks the call as supported, its boxed Integer is returned in place of
        // the list size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14199, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14196, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; viewType
        // is ignored, so every row uses the same layout.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_player_data_compare, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14197, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is used directly as the list index, so it must lie within 0 to items.size() -
        // 1.
        TeamTableDataBean bean = this.items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.homeCount.setText(bean.getLeft().getVal());
        viewHolder.awayCount.setText(bean.getRight().getVal());

        viewHolder.actionText.setText(bean.getText());
        viewHolder.homeName.setText(bean.getLeft().getName());
        viewHolder.awayName.setText(bean.getRight().getName());

        // Example: a pct of "0.456" parses to 0.456, times 100 gives 45.6, and the int cast
        // truncates it to 45; an unparsable string gives 0 and an empty bar.
        int progress_home_player_count = (int) (parsePct(bean.getLeft().getPct()) * 100.0f);
        viewHolder.homeProgress.setProgress(progress_home_player_count);

        int progress_away_player_count = (int) (parsePct(bean.getRight().getPct()) * 100.0f);
        viewHolder.awayProgress.setProgress(progress_away_player_count);

        // Example: home 60 and away 40 give home blueColorAttrs[1] and away redColorAttrs[0];
        // equal values give index 1 to both bars, because both comparisons use >=.
        Drawable homePro = ThemeResolver.getThemeDrawableOrNull(getContext(), progress_home_player_count >= progress_away_player_count ?
                blueColorAttrs[1] : blueColorAttrs[0]);
        Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), progress_away_player_count >= progress_home_player_count ?
                redColorAttrs[1] : redColorAttrs[0]);

        // The drawables are set on every bind, so a reused row does not keep the colours of the
        // row it showed before.
        viewHolder.homeProgress.setProgressDrawable(homePro);
        viewHolder.awayProgress.setProgressDrawable(drawable);
    }

    /**
     * On a NumberFormatException it prints the stack trace and returns 0, so one bad value only
     * empties that bar and the rest of the bind still runs.
     */
    private float parsePct(String pct) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pct}, this, changeQuickRedirect, false, 14198, new Class[]{String.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        try {
            return Float.parseFloat(pct);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Looks up the seven row views once, when the row is inflated, so binding only sets values;
     * each id must exist in item_player_data_compare or its field stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView actionText;
        TextView awayCount;
        TextView awayName;
        ProgressBar awayProgress;
        TextView homeCount;
        TextView homeName;
        ProgressBar homeProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            this.homeName = itemView.findViewById(R.id.tv_home_player_name);
            this.homeCount = itemView.findViewById(R.id.tv_home_player_count);
            this.actionText = itemView.findViewById(R.id.tv_count_action);
            this.awayName = itemView.findViewById(R.id.tv_away_player_name);
            this.awayCount = itemView.findViewById(R.id.tv_away_player_count);
            this.homeProgress = itemView.findViewById(R.id.progress_home_player_count);
            this.awayProgress = itemView.findViewById(R.id.progress_away_player_count);
        }
    }
}
