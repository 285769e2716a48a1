/*
 * Lists past matches between two teams. Each row shows both team names and logos, a result line, a
 * condition line, the time, the league and a number. Pages arrive through notifyDataChanged, which
 * clears the list on a refresh and appends otherwise, then redraws. Binding reads the item at the
 * row position and parses names and text lines as HTML after safeText turns null into an empty
 * string.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.text.Html;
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
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessTeamRecordEntity;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class GuessTeamRecordAdapter extends HFAdapter implements IDataAdapter<GuessTeamRecordEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and never null; every data change goes through notifyDataChanged.
     */
    private final List<GuessTeamRecordEntity.ListBean> items;
    private float fontScale;
    private final LayoutInflater inflater;

    public GuessTeamRecordAdapter(Activity activity) {
        this.items = new ArrayList<>();
        this.fontScale = 1.0F;
        this.inflater = LayoutInflater.from(activity);
        this.loadFontScale();
    }

    public void loadFontScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.fontScale = FontSizeUtils.getFontScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18).intValue());
    }

    /**
     * Indexes the list directly, so a position outside 0 to size-1 throws.
     */
    public GuessTeamRecordEntity.ListBean getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5051, new Class[]{Integer.TYPE}, GuessTeamRecordEntity.ListBean.class);
        return patchProxyResult.isSupported ? (GuessTeamRecordEntity.ListBean) patchProxyResult.result : this.items.get(position);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5054, new Class[0], Integer.TYPE);
        return patchProxyResult.isSupported ? (int) patchProxyResult.result : this.items.size();
    }

    @Override
    public GuessTeamRecordEntity getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5049, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? (boolean) patchProxyResult.result : this.items.size() == 0;
    }

    @Override
    public void notifyDataChanged(GuessTeamRecordEntity data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5048, new Class[]{GuessTeamRecordEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh empties the list first, so the page replaces the old rows: with 10 rows, a
        // refresh carrying 4 gives 4, while a load-more carrying 4 gives 14.
        if (isRefresh) {
            this.items.clear();
        }

        // A null page or a null list adds nothing, yet the redraw still runs, so a refresh with
        // null data leaves the list empty on screen.
        if (data != null && data.list != null) {
            this.items.addAll(data.list);
        }

        this.notifyDataSetChangedHF();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5052, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        GuessTeamRecordEntity.ListBean entity = this.items.get(position);
        if (entity != null) {
            if (entity.left_team != null) {
                // Html.fromHtml renders markup inside the name, and safeText keeps a null name
                // from reaching it.
                vh.teamLeft.setText(Html.fromHtml(this.safeText(entity.left_team.name)));
                ImageLoader.loadImage(vh.leftLogo, entity.left_team.logo);
            }

            if (entity.right_team != null) {
                vh.teamRight.setText(Html.fromHtml(this.safeText(entity.right_team.name)));
                ImageLoader.loadImage(vh.rightLogo, entity.right_team.logo);
            }

            // The first text line is the result and the second the condition. A missing line is
            // set to empty so a recycled row does not keep the previous match's text; for example,
            // a text list of size 1 fills result and blanks condition.
            if (entity.text != null && entity.text.size() > 0) {
                vh.result.setText(Html.fromHtml(this.safeText(entity.text.get(0))));
            } else {
                vh.result.setText("");
            }

            if (entity.text != null && entity.text.size() > 1) {
                vh.condition.setText(Html.fromHtml(this.safeText(entity.text.get(1))));
            } else {
                vh.condition.setText("");
            }

            vh.time.setText(entity.show_time);
            vh.league.setText(entity.league);
            vh.num.setText(entity.num);
            // The divider is shown on every bound row.
            vh.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5050, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return patchProxyResult.isSupported ? (RecyclerView.ViewHolder) patchProxyResult.result : new ViewHolder(this.inflater.inflate(R.layout.item_guess_team_record, parent, false));
    }

    private String safeText(String text) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5053, new Class[]{String.class}, String.class);
        // Null and empty both become ""; any other text is returned unchanged.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : TextUtils.isEmpty(text) ? "" : text;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView time;
        public final TextView result;
        public final TextView teamLeft;
        public final TextView teamRight;
        public final TextView condition;
        public final ImageView leftLogo;
        public final ImageView rightLogo;
        public final TextView league;
        public final TextView num;
        public final View divider;

        public ViewHolder(@NonNull View v) {
            super(v);
            this.time = (TextView) v.findViewById(R.id.tv_match_time);
            this.result = (TextView) v.findViewById(R.id.tv_match_result);
            this.teamLeft = (TextView) v.findViewById(R.id.tv_team_left);
            this.teamRight = (TextView) v.findViewById(R.id.tv_team_right);
            this.condition = (TextView) v.findViewById(R.id.tv_match_condition);
            this.leftLogo = (ImageView) v.findViewById(R.id.iv_team_left);
            this.rightLogo = (ImageView) v.findViewById(R.id.iv_team_right);
            this.league = (TextView) v.findViewById(R.id.tv_league);
            this.num = (TextView) v.findViewById(R.id.tv_num);
            this.divider = v.findViewById(R.id.v_line);
        }
    }
}
