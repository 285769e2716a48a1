/*
 * Shows a row of expert tags, each as a coloured text view that can be made clickable. The
 * superclass receives only the tag names through setItems and builds the views. This class keeps
 * the full entities in the same order, and in getView it recolours each view red or blue from
 * isRed and wires taps to the OnTagClickListener along with the tag's index. Data should go in
 * through setTags or setTagsWithStyle, because those keep the names and the entities in step.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.ExpertTagEntity;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ExpertTagAdapter extends ExpertCommendLeftAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parallel to the names passed to the superclass: index i here is the entity whose name is at
     * index i there, which lets getView look up the entity by position.
     */
    private List<ExpertTagEntity> tags = new ArrayList<>();
    private OnTagClickListener listener;
    /**
     * True takes colours and frames from theme attributes, so they follow the current theme; false
     * uses fixed colour and drawable resources.
     */
    private boolean tagStyleEnabled = true;
    private boolean clickable = true;

    public ExpertTagAdapter(Context context) {
        super(context);
    }

    public void setTags(List<ExpertTagEntity> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 5042, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Keeps the caller's list itself, not a copy, so a later change to it is not shown until
        // setTags runs again and rebuilds the names.
        this.tags = tags;
        // The names are rebuilt before the redraw, so every view is bound with the new text.
        refreshTagNames();
        notifyDataSetChanged();
    }

    public ExpertTagAdapter(Context context, boolean clickable) {
        super(context);
        this.clickable = clickable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 5044, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Declared final so the click handler below can capture the entity for this position.
        final ExpertTagEntity tag = tags.get(position);
        TextView tagView = (TextView) super.getView(position, convertView, parent);
        if (tagStyleEnabled) {
            tagView.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), tag.isRed() ? R.attr.attr_color_fa6b70_bb575b : R.attr.text_color_2e9fff_3c9ae8));
            tagView.setBackgroundResource(ThemeResolver.getThemeResourceId(parent.getContext(), tag.isRed() ? R.attr.bg_frame_red : R.attr.bg_frame_blue));
        } else {
            tagView.setTextColor(parent.getContext().getResources().getColor(tag.isRed() ? R.color.color_fa6b70 : R.color.color_2e9fff));
            tagView.setBackgroundResource(tag.isRed() ? R.drawable.bg_frame_red_shape : R.drawable.bg_frame_blue_shape);
        }
        // When clickable is false no handler is attached here, so taps reach no listener.
        if (clickable) {
            tagView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5046,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The listener is optional; taps before setListener are ignored.
                    if (listener != null) {
                        listener.onTagClick(position, tag);
                    }
                }
            });
        }
        return tagView;
    }

    /**
     * 刷新标签文字
     */
    private void refreshTagNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5045, new Class[0], void.class).isSupported) {
            return;
        }
        // A null tag list yields an empty names list instead of failing.
        List<String> names = new ArrayList<>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                names.add(tags.get(i).getName());
            }
        }
        setItems(names, 0);
    }

    public void setTagsWithStyle(List<ExpertTagEntity> tags, boolean tagStyleEnabled) {
        if (PatchProxy.proxy(new Object[]{tags, new Byte(tagStyleEnabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 5043, new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Set before setTags so the redraw it triggers already uses the requested style.
        this.tagStyleEnabled = tagStyleEnabled;
        setTags(tags);
    }

    public interface OnTagClickListener {
        void onTagClick(int index, ExpertTagEntity tag);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
