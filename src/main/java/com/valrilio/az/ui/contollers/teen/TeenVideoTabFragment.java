/*
 * Builds the list when the view is first created lazily. The adapter and the data source are both
 * tagged with the same label and handed to a ListMvcHelper, and refresh() loads the first page
 * through them. The helper is destroyed together with the view.
 */
package com.valrilio.az.ui.contollers.teen;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.video.VideoListDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.ShortVideoAdapter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.util.ArrayList;

/**
 * Video tab of the teen-mode home: the video feed of the "视频" label in a pull-to-refresh list.
 */
public class TeenVideoTabFragment extends TeenBaseTabFragment {
    private static final String LABEL = "视频";

    private ListMvcHelper<ArrayList<VideoItemInfo>> mvcHelper;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_teen_video);
        PullToRefreshRecylerview refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        ShortVideoAdapter adapter = new ShortVideoAdapter(getActivity(), true, false);
        adapter.setCategory(LABEL);
        VideoListDataSource dataSource = new VideoListDataSource(getActivity());
        dataSource.setLabel(LABEL);
        // The data source and adapter are set before refresh(), because refresh loads through
        // them.
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // mvcHelper stays null if the view was never created, which is why it is checked here.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }
}
