/*
 * Reuses the short video list of ShortVideoFragment but lays items out in a two-column grid with
 * ShortVideoTwoColumnsAdapter. The grid's span lookup lets the two special view types take a full
 * row. initListView applies the theme background and gives the adapter the wrapping HFAdapter. The
 * divider hook is used to pad the list and disable change animations instead of adding dividers.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.adapters.ShortVideoAdapter;
import com.valrilio.az.ui.adapters.ShortVideoTwoColumnsAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

/**
 *@Description：短视频两列展示的fragment
 */
public class ShortVideoTwoColumnsFragment extends ShortVideoFragment {

    /**
     * Stores the label and the new-video flag under the keys the parent fragment reads.
     */
    public static ShortVideoTwoColumnsFragment newInstance(String label,boolean isInNewVideo) {
        ShortVideoTwoColumnsFragment fragment=new ShortVideoTwoColumnsFragment();
        Bundle arguments=new Bundle();
        arguments.putString("intent_label",label);
        arguments.putBoolean("intent_in_new_video",isInNewVideo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public ShortVideoAdapter createAdapter(boolean isTeams, boolean isInNewVideo) {
        // Replaces the parent's adapter with the two-column one. The isTeams and isInNewVideo
        // flags are passed through unchanged.
        return new ShortVideoTwoColumnsAdapter(getActivity(),isTeams,isInNewVideo);
    }




    @Override
    public LinearLayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so it satisfies the parent's return type
        // while giving two columns.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is fetched from mvcHelper on every call because it only exists once
                // the list has been set up.
                HFAdapter adapter = (HFAdapter) mvcHelper.getAdapter();
                int itemViewType = adapter.getItemViewType(position);
                // These two view types fill both columns, and every other position takes one.
                if (itemViewType == 7898 || itemViewType == 7899) {
                    return layoutManager.getSpanCount();
                }
               return 1;
            }
        });
        return layoutManager;
    }

    @Override
    public void initListView() {
        super.initListView();
        // The same theme color is applied to the list and to its pull-down header, so the header
        // doesn't show a different band when pulled.
        int bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212);
        refreshView.setBackgroundColor(bgColor);
        refreshView.getHeaderLayout().setBackgroundColor(bgColor);
        // Requires super.initListView to have created both videoAdapter and the mvcHelper adapter
        // first. The instanceof check skips adapters of other types.
        if(videoAdapter instanceof ShortVideoTwoColumnsAdapter){
            ((ShortVideoTwoColumnsAdapter) videoAdapter).setHfAdapter((HFAdapter) mvcHelper.getAdapter());
        }
    }

    @Override
    public boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public boolean usesVerticalLayout() {
        return true;
    }

    @Override
    public void addDividerDecoration(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Disabling change animations keeps cells from flashing when they are updated in place.
        if(itemAnimator instanceof SimpleItemAnimator){
           ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //设置左、上、右内边距
        int leftRight = ScreenUtils2.dpToPx(App.getContext(), 7);
        // Pads 7dp on the left, top and right, with none at the bottom. The background is cleared
        // so the color set on refreshView shows through.
        recyclerView.setPadding(leftRight, leftRight, leftRight, 0);
        recyclerView.setBackground(null);
    }


}
