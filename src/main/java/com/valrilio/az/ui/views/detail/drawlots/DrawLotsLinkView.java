/*
 * Renders the header of the draw-lots section: a title and a link label that opens a URL and
 * records an analytics event when tapped. Visibility depends on the type string given to the
 * four-argument constructor; any other constructor leaves type null, so the header is always
 * hidden. init2 inflates the layout and immediately calls setUp(null), which shows an empty header
 * until real data arrives.
 */
package com.valrilio.az.ui.views.detail.drawlots;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutDetailDrawLotsHeaderBinding;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class DrawLotsLinkView extends BaseViewCell<DrawLotsEntry.Link> implements View.OnClickListener {
    public DrawLotsLinkView(@NonNull Context context) {
        super(context);
    }

    public DrawLotsLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawLotsLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * type, subtab and url are set only by the four-argument constructor and are never changed
     * afterwards.
     */
    private String type;
    private String subtab;
    private String url;
    public DrawLotsLinkView(@NonNull Context context, String type,String subtab,String Url) {
        super(context);
        this.type = type;
        this.subtab = subtab;
        this.url = Url;
    }
    LayoutDetailDrawLotsHeaderBinding binding;

    @Override
    public void init2() {
        binding = LayoutDetailDrawLotsHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // With a null item and showDefault false, the title, the link text and the tag all start
        // empty.
        setUp(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.tag_1) instanceof String) {
            // The event records this view's url field and subtab, not the URL of the link that was
            // tapped.
            StatisticsReporter.trackEvent("综合内页","点击查看完整对阵",new StatisticsParams().setUrl(this.url).setTab("抽签").setSubtab(this.subtab));

            // This local url shadows the field and is the one actually opened.
            String url = (String) v.getTag(R.id.tag_1);
            ListUtils.openLink(getContext(), url, "综合内页_抽签");
        }
    }

    @Override
    public void setUp(DrawLotsEntry.Link item) {
        setUp(item,false);
    }
    /**
     * showDefault only matters when item is null; it picks the default title over a blank one.
     */
    public void setUp(DrawLotsEntry.Link item,boolean showDefault) {
        // The header is only shown for the "vs" type
        if (!TextUtils.equals(type, "vs")) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (item != null) {
            // An item with an empty or null title falls back to the fixed default header text.
            if (!TextUtils.isEmpty(item.title)) {
                binding.tvHeader.setText(item.title);
            } else {
                binding.tvHeader.setText("抽签对阵");
            }
            binding.tvLink.setText(item.label);
            binding.tvLink.setTag(R.id.tag_1, item.url);
            binding.tvLink.setOnClickListener(this);
        } else {
            // The click listener is not attached in this branch.
            binding.tvHeader.setText(showDefault?"抽签对阵":"");
            binding.tvLink.setText("");
            binding.tvLink.setTag(R.id.tag_1, "");
        }
    }
}
