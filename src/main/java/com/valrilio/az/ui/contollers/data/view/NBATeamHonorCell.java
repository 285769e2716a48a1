/*
 * Shows one team-honor block: a title, a header row of up to five slots filled by position from
 * the entity's items, and a vertical list whose rows are each a list of strings. init2 creates the
 * binding and the list adapter, and setUp, setTabHeaderData, bindItem and setTabContentData all
 * write through them, so init2 must have run before any setUp call. Each method first asks
 * PatchProxy whether a loaded Robust patch takes the call; if it does, the method returns at once
 * and skips its own body.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.valrilio.az.databinding.LayoutNbaTeamHonorBinding;
import com.valrilio.az.entries.data.DataTeamHonorEntity;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.data.adapter.NBATeamHonorTabContentViewHolder;

import java.util.List;

public class NBATeamHonorCell extends BaseViewCell<DataTeamHonorEntity> {
    /**
     * Read by every PatchProxy.proxy call in this class; while a patch reports a call as
     * supported, that patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each adapter item is one List<String>, which becomes one row shown by
     * NBATeamHonorTabContentViewHolder.
     */
    private BaseRecyclerViewAdapter<List<String>, NBATeamHonorTabContentViewHolder> adapter;
    private LayoutNbaTeamHonorBinding binding;

    public NBATeamHonorCell(@NonNull Context context) {
        super(context);
    }

    public NBATeamHonorCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBATeamHonorCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this with attachToRoot true makes the inflated layout a child of this cell.
        this.binding = LayoutNbaTeamHonorBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.binding.rvTabContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only holder creation is overridden, and viewType is ignored, so every row uses the same
        // holder type.
        this.adapter = new BaseRecyclerViewAdapter<List<String>, NBATeamHonorTabContentViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NBATeamHonorTabContentViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 10133, new Class[]{ViewGroup.class, Integer.TYPE}, NBATeamHonorTabContentViewHolder.class);
                if (proxy.isSupported) {
                    return (NBATeamHonorTabContentViewHolder) proxy.result;
                }
                return new NBATeamHonorTabContentViewHolder(parent);
            }
        };
        this.binding.rvTabContent.setAdapter(this.adapter);
    }

    @Override
    public void setUp(DataTeamHonorEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10128, new Class[]{DataTeamHonorEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity hides the whole cell instead of clearing its views. A later
        // non-null setUp shows it again.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.binding.tvTitle.setText(data.getTitle());
        setTabHeaderData(data.getItems());
        setTabContentData(data.getList());
    }

    /**
     * A null or empty list hides the whole header row. Otherwise positions 0 to 4 go to the match,
     * times, gold, silver and bronze slots in that order.
     */
    private void setTabHeaderData(List<DataTeamHonorEntity.ItemsEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10130, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(data)) {
            this.binding.layoutTabHeader.setVisibility(View.GONE);
            return;
        }
        this.binding.layoutTabHeader.setVisibility(View.VISIBLE);
        // With three items, positions 0 to 2 fill match, times and gold. Positions 3 and 4 come
        // back null, and bindItem leaves the silver and bronze views as they were.
        DataTeamHonorEntity.ItemsEntity match = getItemAt(data, 0);
        DataTeamHonorEntity.ItemsEntity times = getItemAt(data, 1);
        DataTeamHonorEntity.ItemsEntity gold = getItemAt(data, 2);
        DataTeamHonorEntity.ItemsEntity silver = getItemAt(data, 3);
        DataTeamHonorEntity.ItemsEntity bronze = getItemAt(data, 4);
        bindItem(match, this.binding.tvMatch, this.binding.ivMatch);
        bindItem(times, this.binding.tvTimes, this.binding.ivTimes);
        bindItem(gold, this.binding.tvGold, this.binding.ivGold);
        bindItem(silver, this.binding.tvSilver, this.binding.ivSilver);
        bindItem(bronze, this.binding.tvBronze, this.binding.ivBronze);
    }

    /**
     * Returns null instead of throwing when index is past the end. For example, index 4 on a
     * three-item list throws IndexOutOfBoundsException, which the catch turns into null.
     */
    private DataTeamHonorEntity.ItemsEntity getItemAt(List<DataTeamHonorEntity.ItemsEntity> data, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, Integer.valueOf(index)}, this, changeQuickRedirect, false, 10132, new Class[]{List.class, Integer.TYPE}, DataTeamHonorEntity.ItemsEntity.class);
        if (proxy.isSupported) {
            return (DataTeamHonorEntity.ItemsEntity) proxy.result;
        }
        try {
            return data.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null item changes nothing. Otherwise exactly one of the two views is shown: the image when
     * isImg is true, using the name as the image source, and the text view showing the name
     * otherwise.
     */
    private void bindItem(DataTeamHonorEntity.ItemsEntity data, TextView descTxt, ImageView img) {
        if (PatchProxy.proxy(new Object[]{data, descTxt, img}, this, changeQuickRedirect, false, 10131, new Class[]{DataTeamHonorEntity.ItemsEntity.class, TextView.class, ImageView.class}, Void.TYPE).isSupported || data == null) {
            return;
        }
        if (data.isImg()) {
            img.setVisibility(View.VISIBLE);
            descTxt.setVisibility(View.GONE);
            ImageLoader.loadImage(img, data.getName());
            return;
        }
        img.setVisibility(View.GONE);
        descTxt.setVisibility(View.VISIBLE);
        descTxt.setText(data.getName());
    }

    private void setTabContentData(List<List<String>> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10129, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty row list only hides the RecyclerView; the adapter keeps its earlier rows until
        // the next non-empty call.
        if (CollectionUtils.isEmpty(data)) {
            this.binding.rvTabContent.setVisibility(View.GONE);
            return;
        }
        this.binding.rvTabContent.setVisibility(View.VISIBLE);
        this.adapter.setDataList(data);
    }
}
