/*
 * Shows a list of football label entries, each row holding a data text and a tips text. The
 * constructor copies the given list into items, getItemCountHF reports its size,
 * onCreateViewHolderHF inflates the row from getLayoutId, and onBindViewHolderHF fills both texts,
 * passing the data text through bindText. bindText and getLayoutId are the two hooks a subclass
 * overrides to change styling and layout. Each method first calls PatchProxy.proxy, and when the
 * result reports isSupported it returns that result instead of running its own body.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;

import java.util.ArrayList;
import java.util.List;

public class GuessLablesAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds its own copy of the caller's entries, so adding to or removing from that list later
     * doesn't change the rows; a null list leaves it empty.
     */
    private List<GuessHomeEntry.DataBean.RankBean.FootballBean.LabelsBean> items = new ArrayList<>();
    private Context context;
    
    /**
     * Hook for the data text only: this version sets the string as is, while GuessLablesAdapter1
     * overrides it to size runs of characters differently.
     */
    public void bindText(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 4821,
                new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(text);
    }
    
    
    public GuessLablesAdapter(Context context, List<GuessHomeEntry.DataBean.RankBean.FootballBean.LabelsBean> list) {
        this.items.clear();
        if (list != null)
            this.items.addAll(list);
        this.context = context;
    }
    
    @Override
    public int getItemCountHF() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4822,
                new Class[]{}, Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        return this.items.size();
    }
    
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, i}, this, changeQuickRedirect, false, 4820,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView tv_data = viewHolder.itemView.findViewById(R.id.guess_home_str);
        TextView tv_text = viewHolder.itemView.findViewById(R.id.guess_home_tips);
        // Only the data text goes through bindText; the tips text is always set plainly, so a
        // subclass can't restyle it through that hook.
        bindText(tv_data, this.items.get(i).getData());
        tv_text.setText(this.items.get(i).getText());
    }
    
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int i) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 4819, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchResult.isSupported) {
            return (RecyclerView.ViewHolder) patchResult.result;
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. attachToRoot
        // false leaves attaching to RecyclerView, and whatever layout getLayoutId returns must
        // contain guess_home_str and guess_home_tips for binding.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(getLayoutId(), viewGroup, false)) {
        };
    }
    
    public int getLayoutId() {
        return R.layout.adapter_guess_home_labels;
    }
}
