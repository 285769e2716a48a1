/*
 * Shows the short videos of one topic in a two-column grid under a collapsing header, with a back
 * button. The topic id and title come from the arguments set by newInstance and are read in
 * preInitView. The id feeds RxTopicDetailDataSource, and the title is used for page statistics.
 * Each page of VideoTopicListBean is turned into its list for the adapter and fills the header on
 * refresh. Each cell loads its comment, play and like counts through three CachedDataLoader
 * instances that are created in initData and cleared in onDestroyViewLazy. Tapping a cell opens
 * the portrait player with the whole current list.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.ShareCountParser;
import com.valrilio.az.biz.net.video.RxTopicDetailDataSource;
import com.valrilio.az.databinding.FragmentShortVideoTopicBinding;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoTopicListBean;
import com.valrilio.az.ui.contollers.common.base.BaseRefreshFragment;
import com.valrilio.az.ui.contollers.space.SpaceVideoFragment2;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description :短视频页-话题页
 */
public class ShortVideoTopicFragment extends BaseRefreshFragment<FragmentShortVideoTopicBinding, VideoItemInfo, VideoTopicListBean> {
    private String topicId;
    private String topicTitle;
    /**
     * Kept so the item click handler can pass getLastId() on to the player activity, letting it
     * continue paging from where this list stopped.
     */
    private RxTopicDetailDataSource videoListSource;
    private CachedDataLoader<String, String> commentCountSource;
    private CachedDataLoader<String, String> playCountSource;
    private CachedDataLoader<String, String> likeCountSource;
    public static final String PAGE_TITLE="视频话题页";
    /**
     * Set in onResumeLazy and read in onFragmentStopLazy to compute how long the page stayed
     * visible.
     */
    private long enterTimeMillis;
    @Override
    public void preInitView() {
        super.preInitView();
        // Both values stay null when the fragment was built without arguments, so createDataSource
        // then receives a null id.
        Bundle args = getArguments();
        if (args != null) {
            topicId = args.getString("id");
            topicTitle = args.getString("title");
        }
    }

    @Override
    public void initData() {
        // Each loader caches by key, and its fetcher decides which request runs. The cells call
        // load on these fields, so this must run before any cell is bound.
        commentCountSource = new CachedDataLoader<>();
        commentCountSource.setFetcher(new CommentFetcher());
        playCountSource = new CachedDataLoader<>();
        playCountSource.setFetcher(new SpaceVideoFragment2.PlayNumParser());
        likeCountSource = new CachedDataLoader<>();
        likeCountSource.setFetcher(new ShareCountParser());
    }

    @Override
    public void initListener() {
        binding.backImageButton.setOnClickListener(this);
        // Drives the fade-in of tvTopTitle as the header collapses (see offsetListener).
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener);
    }




    @Override
    public void initEvent() {
        // Turning off change animations makes notifyItemChanged redraw a cell in place instead of
        // cross-fading it, which would otherwise flicker when counts arrive.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getRefreshableView().getItemAnimator();
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, so the base class still handles its own views before the back
        // button finishes the host activity.
        if(v==binding.backImageButton){
            Activity activity = getActivity();
            if(activity!=null){
                activity.finish();
            }
        }
    }

    @Override
    public ISuperDataSource<VideoTopicListBean> createDataSource() {
        // Relies on topicId having been read in preInitView. The reference is kept because the
        // click handler needs the same source's last id.
        videoListSource = new RxTopicDetailDataSource(topicId);
        return videoListSource;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        //使用gridLayoutManager，因为底部有组件。可以让底部组件独占一行
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2, GridLayoutManager.VERTICAL, false);
        // Decides how many of the 2 spans each position takes. Normal video cells take 1, so two
        // share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // These two view types always fill the whole row, whatever the data state.
                if (itemViewType == 7898|| itemViewType == 7899) {
                    return layoutManager.getSpanCount();
                }
                // A position counts as a video cell only when the adapter has data and the
                // position is below getItemCountHF(). For example, with 6 items, positions 0–5
                // take 1 span, and anything after takes 2.
                if(!adapter.isEmpty()&&position<adapter.getItemCountHF()){
                    return 1;
                }else {
                    //空数据或底部提示，独占一行
                    return layoutManager.getSpanCount();
                }
            }
        });
        return layoutManager;
    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        return binding.recyclerView;
    }

    @Override
    public void bindData3(VideoTopicListBean data, boolean isRefresh) {
        super.bindData3(data, isRefresh);
        // The header is only rewritten on a refresh. Load-more pages carry the same topic, so
        // repeating this would only reset the views.
        if(isRefresh&&data!=null){
            String title = data.name;
            // An empty name leaves both title views as they were rather than blanking them.
            if(!TextUtils.isEmpty(title)){
                binding.tvTitle.setText(title);
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTopTitle.setText(title);
            }

            // A missing name_bottom hides the whole hot row. When it is present, its text is
            // always shown, even if no icon can be.
            VideoTopicListBean.NameBottom bottom = data.name_bottom;
            if(bottom==null){
                binding.llHot.setVisibility(View.GONE);
            }else {
                binding.llHot.setVisibility(View.VISIBLE);
                binding.tvNum.setText(bottom.text);
                // The icon is shown only when both the light and night URLs are present. The saved
                // night-mode flag then picks which one to load.
                if(!TextUtils.isEmpty(bottom.left_icon_light) && !TextUtils.isEmpty(bottom.left_icon_night) ) {
                    binding.ivHot.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(binding.ivHot,AppThemeModeManager.getInstance().isNightModeSaved()?bottom.left_icon_night:bottom.left_icon_light);
                }else {
                    binding.ivHot.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public List<VideoItemInfo> convertData(VideoTopicListBean data) {
        // A null page yields a null list, leaving the base class to treat it as no data.
        if (data == null) {
            return null;
        }
        return data.list;
    }

    @Override
    public BaseViewHolder<VideoItemInfo> createViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<VideoItemInfo>(R.layout.item_user_center_video_new,parent) {
            @Override
            public void bindData(VideoItemInfo item, final int position) {
                // Cells are rebound as they scroll, so each binding resets visibility and text
                // instead of relying on what the recycled view held.
                getView(R.id.iv_thumbnail_front).setVisibility(View.GONE);
                ImageLoader.loadImage(((ImageView)getView(R.id.iv_cover)).getContext(),(ImageView)getView(R.id.iv_cover), item.thumbnail,ImageLoader.defaultOptions(),null,null);
                ((ScaleTextView)getView(R.id.stv_title)).setText( Html.fromHtml(item.title));
                ((TextView)getView(R.id.tv_duration)).setText(TextUtils.isEmpty(item.video_duration)?"":item.video_duration);
                getView(R.id.tv_duration).setVisibility(TextUtils.isEmpty(item.video_duration)?View.GONE:View.VISIBLE);
                getView(R.id.tv_support).setSelected(item.is_up);
                // The comment count and the like count are both keyed by item.pinglun, and the
                // play count is keyed by item.video_id. Each setter writes into its own TextView
                // when the result comes back.
                commentCountSource.load(item.pinglun,new SpaceVideoFragment2.CommentCountSetter(((TextView)getView(R.id.tv_comment))));
                playCountSource.load(item.video_id,new SpaceVideoFragment2.PlayNumTextSetter(((TextView)getView(R.id.tv_play_num))));
                likeCountSource.load(item.pinglun,new LikeCountCallback(((TextView)getView(R.id.tv_support))));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsParams params=new StatisticsParams();
                        params.setTitle(item.title);
                        params.setUrl(item.url);
                        params.setType(item.type);
                        StatisticsReporter.reportClick(PAGE_TITLE,"点击视频",params);
                        // Passes the adapter's full list, the tapped item's index, this page's
                        // title, the topic id and the source's last id, so the player can show and
                        // extend the same sequence.
                        ShortVideoPortraitTopicActivity.start(ShortVideoTopicFragment.this.getApplicationContext(),(ArrayList<VideoItemInfo>) adapter.getDataList(), indexOfVideo(item),PAGE_TITLE,topicId,videoListSource.getLastId());
                    }
                });
            }
            // Finds the tapped item by equals over the current list. A null item or no match falls
            // back to index 0, so the player opens at the first video.
            private int indexOfVideo(VideoItemInfo video) {
                if (video == null) {
                    return 0;
                }
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (video.equals(adapter.getDataList().get(i))) {
                        return i;
                    }
                }
                return 0;
            }
        };
    }

    /**
     * Fills a like-count TextView from a JSON string of the form {"data":{"num":…,"is_up":…}}.
     */
    public static class LikeCountCallback extends CachedDataLoader.ViewCallback<String> {

        public LikeCountCallback(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(String count) {
            // The view is held by reference in the base callback, so a cell that has already gone
            // away is skipped.
            TextView textView = (TextView) viewRef.get();
            if (textView != null) {
                try {
                   // An empty num shows "0赞". Any parse error or missing field is swallowed,
                   // leaving the text and selection as they were.
                   String num = new JSONObject(count).getJSONObject("data").getString("num");
                   textView.setText(TextUtils.isEmpty(num)?"0赞":num+"赞");
                   textView.setSelected(new JSONObject(count).getJSONObject("data").getBoolean("is_up"));
                }catch (Exception ignore){}
            }
        }

        @Override
        public void showPlaceholder() {
            TextView textView = (TextView) viewRef.get();
            if (textView != null) {
                // Shown before a result arrives, so a recycled cell doesn't keep another video's
                // count.
                textView.setText("0赞");
            }
        }
    }
    /**
     *  头部透明度变化
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            //计算滚动百分比
            float percent = Math.abs(i) * 1f/appBarLayout.getTotalScrollRange();
            updateTitleAlpha(percent);
        }

        /**
         * 更新标题栏渐变
         */
        private void updateTitleAlpha(float percent) {
            // The top title stays hidden for the first 30% of the collapse, then fades in over the
            // next 50%. For example, 0.55 gives alpha 0.5, and 0.8 gives alpha 1.
            if(percent>0.3f){
                float alphaPercent = (percent - 0.3f) / 0.5f;
                binding.tvTopTitle.setAlpha(alphaPercent);
            }else {
                binding.tvTopTitle.setAlpha(0);
            }
        }
    };

    /**
     * Stores the id and title under the same keys that preInitView reads back.
     */
    public static ShortVideoTopicFragment newInstance(String id, String title) {
        ShortVideoTopicFragment fragment = new ShortVideoTopicFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentShortVideoTopicBinding createBinding() {
        return FragmentShortVideoTopicBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the three count caches when the view goes. The null checks cover the case where
        // initData never ran.
        if(commentCountSource!=null){
            commentCountSource.clearAll();
        }
        if(playCountSource!=null){
            playCountSource.clearAll();
        }
        if(likeCountSource!=null){
            likeCountSource.clearAll();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        StatisticsParams params=new StatisticsParams();
        params.setTitle(topicTitle);
        long leaveTime=System.currentTimeMillis();
        // The duration is measured from the enterTimeMillis recorded on the last resume.
        params.setDuration(StatisticsReporter.computeDuration(enterTimeMillis,leaveTime));
        StatisticsReporter.reportEvent(PAGE_TITLE,"退出页面",params);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Restarts the timer on every resume, so each stop reports only the most recent visible
        // stretch.
        enterTimeMillis=System.currentTimeMillis();
        StatisticsParams params=new StatisticsParams();
        params.setTitle(topicTitle);
        StatisticsReporter.reportEvent(PAGE_TITLE,"进入页面",params);
    }
}
