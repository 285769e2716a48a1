/*
 * Shows at most three expert entries, each with an avatar, a username and the first of its tags.
 * The constructor copies the given entries into its own list, so later changes to the caller's
 * list have no effect here. getItem exposes entries by index, including entries past the three
 * that are shown. Each method defers to a PatchProxy redirect when one handles the call.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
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
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.ExpertRankItemEntity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessResultNoticeAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LayoutInflater inflater;
    /**
     * Final and filled only in the constructor; a null argument leaves it empty, which gives zero
     * rows.
     */
    private final List<ExpertRankItemEntity> items = new ArrayList<>();

    public GuessResultNoticeAdapter(Context context, List<ExpertRankItemEntity> dataList) {
        this.inflater = LayoutInflater.from(context);
        if (dataList != null) {
            this.items.addAll(dataList);
        }
    }

    /**
     * No range check is made, so an index outside the list makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public ExpertRankItemEntity getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3489, new Class[]{Integer.TYPE}, ExpertRankItemEntity.class);
        return proxy.isSupported ? (ExpertRankItemEntity) proxy.result : this.items.get(position);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3490, new Class[0], Integer.TYPE);
        // Caps the number of rows at three: five entries show 3 rows, two entries show 2, and an
        // empty list shows none.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Math.min(this.items.size(), 3);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3488, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ExpertRankItemEntity expertRankItemEntity = this.items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadImage(viewHolder.logoView, expertRankItemEntity.getLogo());
        viewHolder.usernameView.setText(expertRankItemEntity.getUsername());
        // The tag is cleared when tags is null, the list is empty or its first entry is empty, so
        // a recycled row never shows an old tag; otherwise only the first tag is shown.
        if (expertRankItemEntity.getTags() == null || expertRankItemEntity.getTags().size() <= 0 || TextUtils.isEmpty((CharSequence) expertRankItemEntity.getTags().get(0))) {
            viewHolder.tagView.setText("");
        } else {
            viewHolder.tagView.setText((CharSequence) expertRankItemEntity.getTags().get(0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(type)}, this, changeQuickRedirect, false, 3487, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(inflater.inflate(R.layout.item_ep_result_notice, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView logoView;
        private final TextView tagView;
        private final TextView usernameView;

        /**
         * Views are looked up once here so bind can reach them through the fields without
         * searching again.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            logoView = view.findViewById(R.id.iv_user);
            usernameView = view.findViewById(R.id.tv_username);
            tagView = view.findViewById(R.id.tv_tag);
        }
    }
}
