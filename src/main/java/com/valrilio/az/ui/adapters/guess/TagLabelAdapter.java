/*
 * Renders tag labels as views with an optional number part (t1) and a text part (t2), and adjusts
 * the text's margins to whether the number shows. The labels are copied from the constructor's
 * list into tagLabels, which getCount and getItem read. Each method that calls PatchProxy returns
 * the patched result when it is supported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class TagLabelAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Public, so callers can change it directly. The constructor copies into it, so the caller's
     * original list is not shared.
     */
    public List<GuessRecommendDetailEntry.TagLabel> tagLabels = new ArrayList<>();


    public TagLabelAdapter(Context context, List<GuessRecommendDetailEntry.TagLabel> tagLabels) {
        this.context = context;
        // A null list gives zero labels.
        if (tagLabels != null) {
            this.tagLabels.addAll(tagLabels);
        }
    }


    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5067, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tagLabels.size();
    }

    @Override
    public GuessRecommendDetailEntry.TagLabel getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                5068, new Class[]{int.class}, GuessRecommendDetailEntry.TagLabel.class);
        if (result.isSupported) {
            return (GuessRecommendDetailEntry.TagLabel) result.result;
        }
        return tagLabels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 5069, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Reuses convertView when given, otherwise inflates adapter_item_expert_commend_tag3
        // against the parent without attaching it.
        convertView = convertView == null ? LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_commend_tag3, parent, false) : convertView;
        GuessRecommendDetailEntry.TagLabel item = getItem(position);
        TextView tvNum = convertView.findViewById(R.id.tv_num);
        TextView tvTxt = convertView.findViewById(R.id.tv_txt);

        // An empty or null t1 hides tvNum with GONE, so the number takes no space.
        boolean hasT1 = !TextUtils.isEmpty(item.t1);

        tvNum.setText(item.t1);
        tvNum.setVisibility(hasT1 ? View.VISIBLE : View.GONE);
        tvTxt.setText(item.t2);

        // The cast requires tvTxt's parent to give it layout params that support margins.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvTxt.getLayoutParams();
        // With t1 shown, the text gets 3dp on the left and 5dp on the right; without it, 7dp on
        // both sides.
        lp.leftMargin = ScreenUtils2.dpToPx(context, hasT1 ? 3 : 7);
        lp.rightMargin = ScreenUtils2.dpToPx(context, hasT1 ? 5 : 7) ;

        return convertView;
    }
}
