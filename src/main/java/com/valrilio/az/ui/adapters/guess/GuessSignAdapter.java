/*
 * Shows welfare tasks as rows with a title, a text line and an image. Finished tasks are marked
 * through the views' selected state, and blank placeholders are hidden while keeping their space.
 * setWelfares copies the given entries into the adapter's own list and redraws, and binding reads
 * that list by position.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessSignListEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessSignAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor; this class only clears and refills it and never replaces it, so
     * the count and bind code can read it without a null check.
     */
    public List<GuessSignListEntity.WelfareBean> welfares;
    private LayoutInflater inflater;

    public GuessSignAdapter(Context context) {
        this.welfares = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setWelfares(List<GuessSignListEntity.WelfareBean> welfares) {
        if (PatchProxy.proxy(new Object[]{welfares}, this, changeQuickRedirect, false, 5030, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the elements instead of keeping the caller's list, so later changes to that list
        // do not reach the adapter; null leaves no rows.
        this.welfares.clear();
        if (welfares != null) {
            this.welfares.addAll(welfares);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5029, new Class[0], Integer.TYPE);
        return patchProxyResult.isSupported ? (int) patchProxyResult.result : this.welfares.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5028, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GuessSignListEntity.WelfareBean welfare = this.welfares.get(position);
        ViewHolder vh = (ViewHolder) holder;
        //对空占位处理
        if (!welfare.mBlank) {
            vh.itemView.setVisibility(View.VISIBLE);
            // setSelected switches state-list drawables and colors, so a finished task takes its
            // selected styling on the container, the title and the text line alike.
            vh.content.setSelected(welfare.finished);
            vh.title.setText(welfare.title);
            vh.title.setSelected(welfare.finished);
            vh.text1.setText(welfare.text1);
            vh.text1.setSelected(welfare.finished);

            ImageLoader.loadImage(vh.logo, welfare.img);
        } else {
            // INVISIBLE rather than GONE keeps the placeholder's space, so the items around it
            // stay in their positions.
            vh.itemView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5027, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return patchProxyResult.isSupported ? (RecyclerView.ViewHolder) patchProxyResult.result : new ViewHolder(this.inflater.inflate(R.layout.item_guess_sign, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout content;
        public final TextView title;
        public final ImageView logo;
        public final TextView text1;

        public ViewHolder(@NonNull View v) {
            super(v);
            this.content = (LinearLayout) v.findViewById(R.id.ly_content);
            this.title = (TextView) v.findViewById(R.id.tv_title);
            this.logo = (ImageView) v.findViewById(R.id.iv_logo);
            this.text1 = (TextView) v.findViewById(R.id.tv_text1);
        }
    }
}
