/*
 * Shows a user's videos in a recycler view and loads them lazily once the fragment's view is
 * created. An MVC helper links a data source to an adapter. The data source fetches pages over
 * HTTP, passing the prev_date cursor from the previous response, and the helper hands each page to
 * the adapter, which replaces its list on refresh and appends on load-more. Tapping an item opens
 * the short-video detail screen for detail URLs of type 4, otherwise tries a local page for the
 * URL, and shows a toast when neither applies.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心-视频Fragment
 */

public class UserVideoFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ListMvcHelper<List<VideoItemInfo>> mvcHelper;
    private PullToRefreshRecylerview refreshView;
    private UserVideoAdapter videoAdapter;

    /**
     * Resolves the tapped row through the adapter's list, so the position must be an index into
     * that list.
     */
    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int positon) {
            if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(positon)}, this, changeQuickRedirect, false,
                     25562, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            VideoItemInfo video = videoAdapter.getItem(positon);
            // A null item or empty URL gets a toast and nothing opens.
            if (video == null || TextUtils.isEmpty(video.url)) {
                ToastUtils.show(getActivity(), "该视频暂不支持播放");
                return;
            }
            // Only detail URLs whose type is 4 go to ShortVideoDetailActivity; every other URL,
            // including detail URLs of other types, falls through to the local page lookup.
            if (DetailParam.isDetailUrl(video.url)
                    && DetailParam.getTypeFromUrl(video.url) == 4) {
                android.content.Intent intent =
                        new android.content.Intent(getContext(), ShortVideoDetailActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra(
                        "intent_param_detail",
                        new DetailParam(video.url));
                // The DetailParam goes in as an extra and the source label goes in through a
                // bundle; putExtras merges both into the same intent.
                bundle.putString("intent_from", "用户主页_" + "视频");
                // NEW_TASK allows the activity to start from the context returned by getContext
                // even when that context is not an activity.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                return;
            }
            // openLocalPage reports whether it could handle the URL, and false leads to the toast.
            boolean isWonderfultravelOpen = WebToAppPage.openLocalPage(getActivity(), video.url);
            if (!isWonderfultravelOpen) {
                ToastUtils.show(getActivity(), "暂无对应的视频界面");
            }
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                 25561, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);

        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recycylerView = refreshView.getRefreshableView();
        recycylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mvcHelper = MvcHelperFactory.create(refreshView);
        // Disables the view's own pull gestures, so loading is driven by the helper, starting with
        // the refresh call below.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mvcHelper.setDataSource(new VideoDataSource());
        videoAdapter = new UserVideoAdapter();
        // The data source and adapter are both set before refresh, since a refresh reads from the
        // one and feeds the other.
        mvcHelper.setAdapter(videoAdapter);
        mvcHelper.refresh();
        videoAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Keeps its own list as the only source for counts, binding and click lookup.
     */
    public class UserVideoAdapter extends HFAdapter implements IDataAdapter<List<VideoItemInfo>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<VideoItemInfo> items = new ArrayList<>();

        private UserVideoAdapter() {}

        @Override
        public void notifyDataChanged(List<VideoItemInfo> datas, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{datas, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                     25563, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A refresh replaces the rows and a load-more appends them: with 10 rows, a load-more
            // returning 5 gives 15, then a refresh returning 8 gives 8. datas must not be null,
            // since addAll would throw.
            if (isRefresh) {
                items.clear();
            }
            items.addAll(datas);
            this.notifyDataSetChanged();
        }

        @Override
        public List<VideoItemInfo> getData() {

            return items;
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                     25564, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return items.isEmpty();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false,
                     25565, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            View itemVideo = inflater.inflate(R.layout.item_user_center_video, parent, false);
            return new VideoViewHolder(itemVideo);
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                     25566, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Every holder is a VideoViewHolder because onCreateViewHolderHF creates only that
            // type, so the cast holds.
            VideoItemInfo item = items.get(position);
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.bind(item);
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                     25567, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items.size();
        }

        public VideoItemInfo getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                     25568, new Class[]{Integer.TYPE}, VideoItemInfo.class);
            if (result.isSupported) {
                return (VideoItemInfo) result.result;
            }
            // An out-of-range position throws rather than returning null.
            return items.get(position);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        ScaleTextView titleView;
        TextView timeView;
        ImageView coverView;
        ImageView playIcon;
        TextView tipView;
        TextView durationView;

        public VideoViewHolder(View view) {
            super(view);
            titleView = (ScaleTextView) view.findViewById(R.id.item_news_title_textview);
            timeView = (TextView) view.findViewById(R.id.item_news_createtime_TextView);
            coverView = (ImageView) view.findViewById(R.id.item_news_picture_imageview);
            playIcon = (ImageView) view.findViewById(R.id.item_news_play_imageview);
            tipView = (TextView) view.findViewById(R.id.item_news_tip_tv);
            durationView = (TextView) view.findViewById(R.id.tv_video_duration);
        }

        public void bind(VideoItemInfo video) {
            if (PatchProxy.proxy(new Object[]{video}, this, changeQuickRedirect, false,
                     25573, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            titleView.setText(Html.fromHtml(video.title));
            // With no check result the tip is hidden, which also clears a tip left over on a
            // recycled holder.
            if (TextUtils.isEmpty(video.check_result)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
                int color;
                try {
                    // mark_color is given without the leading '#'; a value that does not parse,
                    // including null, which becomes "#null", falls back to the fixed red.
                    color = Color.parseColor("#" + video.mark_color);
                } catch (Exception e) {
                    color = Color.parseColor("#f44236");
                }
                tipView.setTextColor(color);
                tipView.setText(video.check_result);

                // Draws a 1dp outline with 1dp rounded corners in the tip's text colour over a
                // transparent fill.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils2.dpToPx(getContext(), 1));
                gradientDrawable.setStroke(ScreenUtils2.dpToPx(getContext(), 1), color);
                gradientDrawable.setColor(Color.parseColor("#00000000"));
                tipView.setBackgroundDrawable(gradientDrawable);
            }

            ImageLoader.loadImage(coverView.getContext(), coverView, video.thumbnail, ImageLoader.getThemeSetting(), null, null);

            String createTime = DateTimeUtils.formatRelativeTime(video.createtime);
            timeView.setText(createTime);
            // The video count takes priority over the duration; when both are empty the view is
            // hidden so a recycled holder shows no stale value.
            if (!TextUtils.isEmpty(video.video_number)) {
                durationView.setText(video.video_number);
                durationView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(video.video_duration)) {
                durationView.setText(video.video_duration);
                durationView.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pages are chained through prevDate, the cursor that the server returns with each page and
     * that is sent back with the next request.
     */
    public class VideoDataSource implements IDataSource<List<VideoItemInfo>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 上一页的时间
        private String prevDate;

        @Override
        public List<VideoItemInfo> refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                     25569, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            return fetchPage(true);
        }

        @Override
        public List<VideoItemInfo> loadMore() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                     25570, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            return fetchPage(false);
        }

        @Override
        public boolean hasMore() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                     25571, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // More pages exist only while the last response gave a non-empty prev_date, so an
            // empty or missing cursor ends paging.
            return !TextUtils.isEmpty(prevDate);
        }

        public List<VideoItemInfo> fetchPage(boolean isRefresh) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                     25572, new Class[]{Boolean.TYPE}, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // A refresh clears the cursor so the first page is requested with an empty date.
            if (isRefresh) {
                prevDate = "";
            }
            Map<String, Object> params = new HashMap<>();
            params.put("date", prevDate);

            // The cursor goes in the "date" parameter, and the call blocks until the response
            // arrives.
            String resp = HttpUtils.request("https://api.videoapp.example/application/app/index.php?_url=/video/usercent&date=", params);

            // The response's "data" object carries both the next cursor and the "list" array of
            // videos.
            String data = JsonUtils.parseJsonObject(resp).getString("data");

            // The cursor is updated before the list is parsed, so if list parsing then throws, the
            // next load-more still uses the new cursor.
            prevDate = JsonUtils.parseJsonObject(data).getString("prev_date");
            String listJson = JsonUtils.parseJsonObject(data).getString("list");
            Gson gson = new Gson();
            // The TypeToken keeps the element type so that Gson builds VideoItemInfo objects
            // rather than generic maps.
            List<VideoItemInfo> items = gson.fromJson(listJson, new TypeToken<List<VideoItemInfo>>() {
            }.getType());
            return items;
        }
    }
}
