/*
 * Renders a titled list of draw-lot entries, each row showing a logo, a name and a tappable link.
 * init2 inflates the layout and installs an inline LinearAdapter2 whose rows carry their entry URL
 * in a view tag. setUp then feeds each incoming ListItem's list to that adapter, so init2 must
 * have run before setUp.
 */
package com.valrilio.az.ui.views.detail.drawlots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutDetailDrawLotsGroupBinding;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.image.ImageLoader;

public class DrawLotsGroupView extends BaseViewCell<DrawLotsEntry.ListItem> {
    public DrawLotsGroupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Both fields are assigned in init2 and are null until it runs.
     */
    LayoutDetailDrawLotsGroupBinding binding;
    LinearAdapter2<DrawLotsEntry.EachItem> adapter;

    @Override
    public void init2() {
        binding = LayoutDetailDrawLotsGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The adapter is also kept in a field so setUp can swap in a new list later without
        // rebuilding the layout.
        binding.llValue.setAdapter(adapter = new LinearAdapter2<DrawLotsEntry.EachItem>(getContext()) {
            // One listener instance is shared by every row; it reads the URL from the clicked
            // row's tag rather than capturing an item.
            private View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose entry had a null url fails this check, so tapping it does
                    // nothing.
                    if (v.getTag(R.id.tag_1) instanceof String) {
                        String url = (String) v.getTag(R.id.tag_1);
                        ListUtils.openLink(v.getContext(), url,"综合内页_抽签");
                    }
                }
            };

            @Override
            public int getLayoutId() {
                return R.layout.layout_detail_draw_lots_group_item;

            }

            @Override
            public void bindView(int position, DrawLotsEntry.EachItem g, View child) {
                ImageLoader.loadImage(child.getContext(), (ImageView) child.findViewById(R.id.iv), g.logo, ImageLoader.dataDefaultNorSetting);
                ((TextView) child.findViewById(R.id.tv)).setText(g.name);
                // The tag is rewritten on every bind, so a recycled row always opens the URL of
                // the entry currently shown in it.
                child.setTag(R.id.tag_1, g.url);
                child.setOnClickListener(clickListener);
            }
        });
    }

    @Override
    public void setUp(DrawLotsEntry.ListItem item) {
        if (item != null) {
            setVisibility(VISIBLE);
            binding.tvTitle.setText(item.title);
            // The new list is handed over before refresh is requested.
            adapter.setData(item.list);
            adapter.refresh();
        } else {
            // A null item hides the whole group, including its title.
            setVisibility(GONE);
        }
    }

}
