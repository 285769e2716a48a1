/*
 * Hosts SmartDragLayout1 sheets keyed by tag, each filling this container. A sheet is created on
 * the first request for its tag, added as a child and handed, with the mode, tag and
 * FragmentManager, to a new SelectChannelPopup; later requests reuse it, make it visible and
 * expand it.
 */
package com.valrilio.az.ui.views.bottompopupview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.valrilio.az.ui.contollers.data.SelectChannelPopup;

import java.util.HashMap;

public class SmartDragLayoutContainer extends FrameLayout {
    /**
     * Sheets by tag; entries are never removed, so each tag's sheet is kept for reuse.
     */
    private HashMap<String,SmartDragLayout1> layouts ;
    private FragmentManager fragmentManager;

    public SmartDragLayoutContainer(@NonNull Context context) {
        this(context,null);
    }

    public SmartDragLayoutContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmartDragLayoutContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayouts();
    }

    private void initLayouts() {
        layouts = new HashMap<>(5);
    }

    private SmartDragLayout1 createLayout(String tag,int mode){
        SmartDragLayout1 smartDragLayout1 = new SmartDragLayout1(getContext());
        smartDragLayout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        addView(smartDragLayout1);
        new SelectChannelPopup(getContext(),smartDragLayout1,mode,fragmentManager,tag);
        return smartDragLayout1;
    }

    /**
     * Must be set before the first showLayout of a tag, because the manager is passed on only when
     * that tag's sheet is created.
     */
    public void setManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showLayout(String tag,int mode){
        // mode matters only on creation; a cached sheet keeps the mode it was built with.
        SmartDragLayout1 layout = layouts.get(tag);
        if(layout==null){
            layout = createLayout(tag,mode);
        }
        layouts.put(tag,layout);
        layout.setVisibility(VISIBLE);
        final SmartDragLayout1 l = layout;
        // expand is posted rather than called so it runs after this call returns, giving a newly
        // added sheet a chance to be laid out and get its maxY first.
        layout.post(new Runnable() {
            @Override
            public void run() {
                l.expand(true);
            }
        });
    }

}
