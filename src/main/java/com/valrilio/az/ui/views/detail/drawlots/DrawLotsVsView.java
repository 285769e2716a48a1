/*
 * Shows one matchup as two sides, each with a logo and a name, where tapping either side opens
 * that side's URL. init2 inflates the layout, and setUp binds the left and right EachItem of a
 * ListItem. The view acts as the click listener for both halves and reads the target URL from the
 * tapped half's tag.
 */
package com.valrilio.az.ui.views.detail.drawlots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutDetailDrawLotsVsBinding;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.image.ImageLoader;

public class DrawLotsVsView extends BaseViewCell<DrawLotsEntry.ListItem> implements View.OnClickListener {
    public DrawLotsVsView(@NonNull Context context) {
        super(context);
    }

    LayoutDetailDrawLotsVsBinding binding;

    @Override
    public void init2() {
        binding = LayoutDetailDrawLotsVsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void onClick(View v) {
        // A side whose url is null fails this check, so tapping it does nothing.
        if (v.getTag(R.id.tag_1) instanceof String) {
            String url = (String) v.getTag(R.id.tag_1);
            ListUtils.openLink(getContext(), url,"综合内页_抽签");
        }
    }

    @Override
    public void setUp(DrawLotsEntry.ListItem item) {
        // A null item hides the whole matchup row.
        if (item != null) {
            setVisibility(VISIBLE);
            DrawLotsEntry.EachItem left = item.left;
            // A missing side is replaced by a fresh EachItem. That side is still bound rather than
            // skipped, so values left from an earlier item are overwritten.
            if (left == null)
                left = new DrawLotsEntry.EachItem();
            ImageLoader.loadImage(binding.ivLeft.getContext(), binding.ivLeft, left.logo, ImageLoader.dataDefaultNorSetting);
            binding.tvLeft.setText(left.name);
            // The listener goes on the whole half, not only the logo or name, so the full area can
            // be tapped.
            binding.viewLeftPart.setOnClickListener(this);
            binding.viewLeftPart.setTag(R.id.tag_1, left.url);
            DrawLotsEntry.EachItem right = item.right;
            if (right == null)
                right = new DrawLotsEntry.EachItem();
            ImageLoader.loadImage(binding.ivRight.getContext(), binding.ivRight, right.logo, ImageLoader.dataDefaultNorSetting);
            binding.tvRight.setText(right.name);
            binding.viewRightPart.setOnClickListener(this);
            // Each half keeps its own URL in its tag, so the single onClick can tell the two sides
            // apart.
            binding.viewRightPart.setTag(R.id.tag_1, right.url);
        } else {
            setVisibility(GONE);
        }
    }
}
