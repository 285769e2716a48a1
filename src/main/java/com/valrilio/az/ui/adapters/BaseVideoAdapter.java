/*
 * Binds video list rows for a header/footer adapter. Each row's video frame and thumbnail are
 * sized from a content box derived from the screen width. Vertical videos get a blurred background
 * behind a front image that appears once loaded. Play counts come through a cached loader whose
 * fetcher makes an HTTP request and parses the JSON with Gson. Only the Context constructor
 * creates the loader and sets the sizes. bindHolder forwards that adapter state into the static
 * bindVideoItem, which takes everything as arguments and so needs no adapter instance. Helpers
 * also format forum-theme text and its line limit.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoPlayNumInfo;
import com.valrilio.az.ui.contollers.video.BaseVideoHolder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;

public abstract class BaseVideoAdapter extends HFAdapter {
    public Context context;
    protected CachedDataLoader<String, String> loader;
    public int contentWidth;
    public int contentHeight;
    private OnItemBoundListener viewListener;

    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int position, VideoItemInfo item, View v);
    }

    public interface OnItemBoundListener{
        void onItemBound(View v, VideoItemInfo item);
    }

    /**
     * Called from the Context constructor before subclass fields are initialized, so an override
     * must not read subclass state; its result is subtracted from the screen width.
     */
    public int getHorizontalPadding() {
        return 0;
    }

    public BaseVideoAdapter() {
    }

    /**
     * Passes this adapter's sizes, loader and listeners to the static binder; before the Context
     * constructor has run these are zero or null.
     */
    public void bindHolder(BaseVideoHolder holder, int position, VideoItemInfo item) {
        bindVideoItem(context, holder, position, item, contentWidth, contentHeight, loader, viewListener, itemClickListener);
    }

    public static void bindVideoItem(final Context context, final BaseVideoHolder holder, final int position, final VideoItemInfo item, int videoWidth, int videoHeight, CachedDataLoader<String, String> loader, final OnItemBoundListener viewListener, final OnItemClickListener itemClickListener) {
        // A missing context or item hides the video view and skips all binding.
        if (context == null || holder == null || item == null) {
            holder.videoView.setVisibility(View.GONE);
            return;
        }
        holder.videoView.setVisibility(View.VISIBLE);
        // The frame and the video view take the same width and the same height, computed by the
        // item from the content box.
        RelativeLayout.LayoutParams videoFrameParams = (RelativeLayout.LayoutParams) holder.videoFrame.getLayoutParams();
        videoFrameParams.width = videoWidth;
        videoFrameParams.height = item.getShowHeight(videoWidth, videoHeight);
        holder.videoFrame.setLayoutParams(videoFrameParams);

        ViewGroup.LayoutParams videoParams = holder.videoView.getLayoutParams();
        videoParams.width = videoWidth;
        videoParams.height = item.getShowHeight(videoWidth, videoHeight);
        holder.videoView.setLayoutParams(videoParams);

        RelativeLayout.LayoutParams thumbnailFrontParams = (RelativeLayout.LayoutParams) holder.thumbnailFront.getLayoutParams();
        // The front thumbnail gets its own size inside the shown height and is centered in its
        // parent.
        thumbnailFrontParams.width = item.getVideoWidth(videoWidth, item.getShowHeight(videoWidth, videoHeight));
        thumbnailFrontParams.height = item.getVideoHeight(videoWidth, item.getShowHeight(videoWidth, videoHeight));
        thumbnailFrontParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        holder.thumbnailFront.setLayoutParams(thumbnailFrontParams);

        // Without a ratio the whole image is fitted; with one it is cropped to fill the box.
        if (TextUtils.isEmpty(item.video_ratio)) {
            holder.thumbnailFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.thumbnailFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.videoTime.setText(item.video_number);
        holder.videoTime.setVisibility(TextUtils.isEmpty(item.video_number) ? View.GONE : View.VISIBLE);

        holder.thumbnailLayout.setVisibility(View.VISIBLE);
        holder.playNumLayout.setVisibility(View.VISIBLE);

        //竖向视频：模糊背景，前景图加载完成后再显示
        if (item.isScreenVertical()) {
            // INVISIBLE keeps the view's layout space while hiding it; the load callback shows it,
            // so a failed load leaves only the blurred background.
            holder.thumbnailFront.setVisibility(View.INVISIBLE);
            // The same thumbnail URL is loaded a second time, blurred, into the background view.
            ImageLoader.loadImage(holder.thumbnail.getContext(), holder.thumbnail, item.thumbnail, ImageLoader.getBlurSetting(25, 5));
            ImageLoader.loadImage(context, holder.thumbnailFront, item.thumbnail, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
                @Override
                public void onImageReady(Drawable resource, boolean fromCache) {
                    holder.thumbnailFront.setVisibility(View.VISIBLE);
                }

                @Override
                public void onImageFailed(String url, Exception e) {

                }
            }, null);
        } else {
            // Non-vertical rows hide the front view and draw the thumbnail directly.
            holder.thumbnailFront.setVisibility(View.GONE);
            ImageLoader.loadImage(holder.thumbnail.getContext(), holder.thumbnail, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
        }

        if (loader != null) {
            // Counts are cached by video_id; the callback receives the count view and its label.
            loader.load(item.video_id, new PlayNumCallback(holder.playNum, holder.playNumText));
        }

        //显示播放量
        holder.playNumLayout.setVisibility(View.VISIBLE);
        // A new listener is set on every bind, so a recycled view reports the position and item of
        // its latest bind.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position, item, holder.videoView);
                }
            }
        });
        if(viewListener != null){
            // Overwrites the item's content with its position as text, e.g. position 3 gives "3",
            // before the listener sees it.
            item.content = "" + position;
            viewListener.onItemBound(holder.videoView, item);
        }
    }

    /**
     * Collapses each run of newlines into one <br/>, so "a\n\nb" becomes "a<br/>b"; null or empty
     * input is returned unchanged.
     */
    private String formatContent(String content){
        if(TextUtils.isEmpty(content)){
            return content;
        }
        return content.replaceAll("\\n+","<br/>");
    }


    /**
     * Falls back to 7 lines when the item is null or its line count is zero or negative.
     */
    private int getContentMaxLines(FThemeItem item){
        if(item != null && item.forum_content_line > 0){
            return item.forum_content_line;
        }
        return 7;
    }

    public void applyMaxLines(TextView textView, FThemeItem item){
        if(textView == null || item == null){
            return;
        }
        int maxLines = getContentMaxLines(item);
        // setMaxLines is called only when the limit changes, so rebinding with the same limit does
        // not set it again.
        if(textView.getMaxLines() != maxLines){
            textView.setMaxLines(maxLines);
        }
    }

    /**
     * A null item yields an empty string rather than null.
     */
    public String getFormattedContent(FThemeItem item){
        if(item == null){
            return "";
        }
        return formatContent(item.forum_content);
    }

    /**
     * Needs the loader created by the Context constructor.
     */
    public void clearLoader(){
        loader.clearAll();
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setViewListener(OnItemBoundListener listener){
        this.viewListener = listener;
    }

    /**
     * Fetches one video's play count as text for the cached loader.
     */
    public static class PlayNumFetcher implements CachedDataLoader.DataFetcher2<String, String> {

        @Override
        public String fetch(String videoId) throws Exception {
            try {
                String url = "https://stats.example/playCount/get.php?video_id=" + videoId;
                String json = HttpUtils.get(url);
                Gson gson = GsonUtils.getGson();
                VideoPlayNumInfo result = gson.fromJson(json, new TypeToken<VideoPlayNumInfo>() {
                }.getType());
                // Only status "1" yields a count; any other status, or any exception while
                // fetching or parsing, returns null.
                if("1".equals(result.status)){
                    return String.valueOf(result.data.play_num);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public BaseVideoAdapter(Context context) {
        this.context = context;
        this.loader = new CachedDataLoader<>();
        loader.setFetcher(new PlayNumFetcher());
        // The context is cast to Activity, so this constructor needs an Activity.
        int screenWidth = ScreenUtils2.getScreenWidth((Activity) context);
        // With a 1080-pixel screen and no padding, the width is 1080 and the height is 1080 * 9 /
        // 16 = 607, since integer division drops the .5.
        contentWidth = screenWidth - getHorizontalPadding();
        // 16:9 比例
        contentHeight = contentWidth * 9 / 16;
    }

    /**
     * Shows or hides a play count together with its label view.
     */
    public static class PlayNumCallback extends CachedDataLoader.ViewCallback<String> {

        private View hintView;

        public PlayNumCallback(TextView view, TextView hintView) {
            super(view);
            this.hintView = hintView;
        }

        @Override
        public void onResult(String playNum) {
            TextView viewRef = (TextView) this.viewRef.get();
            // If the reference yields no view, the update is skipped.
            if(viewRef != null){
                viewRef.setText(playNum);
                viewRef.setVisibility(View.VISIBLE);
                // The label becomes visible together with the count.
                hintView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void showPlaceholder() {
            TextView viewRef = (TextView) this.viewRef.get();
            if(viewRef != null) {
                viewRef.setText("");
                viewRef.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
            }
        }
    }
}
