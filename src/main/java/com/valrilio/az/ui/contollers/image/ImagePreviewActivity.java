/*
 * Shows a picture gallery loaded as JSON from an address built from the id passed in the intent,
 * and hands it to the inherited preview screen. onCreatePreview reads the id, an initial title and
 * an optional discussion position, then starts loadPictureData. Its callback binds the images,
 * stores filename, title, label and type, sets category, toggles the comment entry and may open
 * DiscussActivity. Most user-action overrides call the base implementation and then send an
 * EventTracker event. onResume and onPause report page entry and exit through Analytics with a
 * duration.
 */
package com.valrilio.az.ui.contollers.image;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.picture.ImageItem;
import com.valrilio.az.entries.picture.ImageObject;
import com.valrilio.az.entries.picture.PictureContent;
import com.valrilio.az.entries.picture.PictureObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class ImagePreviewActivity extends BaseAdPreviewActivity {

    public static final String EXTRA_ID = "intent_string_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DISCUSS = "intent_param_discuss";
    public static final String EXTRA_LABEL = "intent_param_label";
    public static final String EXTRA_CREATE_TIME = "intent_param_create_time";
    /**
     * Empty-string defaults keep these getters from returning null before data arrives. Title
     * alone starts null and is first taken from the intent extra.
     */
    private String id = "";
    private String filename = "";
    private String type = "";
    private String label = "";
    private String createTime = "";
    private String title = null;

    private Call call;
    private StatusLayoutManager pageView;
    private DiscussPositionBean discussPosition;
    private long startTime;

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Returns filename, which toImageObject also uses as the discussion key.
     */
    @Override
    public String getComment() {
        return filename;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public void onCommentStart() {
        super.onCommentStart();
    }

    @Override
    public void onShareStart() {
        super.onShareStart();

        EventTracker.onEvent(this, "click_detail_gallery_more");
    }

    @Override
    public void onImageError(String url) {
        super.onImageError(url);

        EventTracker.onEvent(this, "duration_detail_gallery_pic_error");
    }

    @Override
    public void onImageLoaded(String url, long loadDuration) {
        super.onImageLoaded(url, loadDuration);

        // The cast applies before the division, so the value is sent in whole seconds, truncated.
        // For example, 2500 ms is sent as 2.
        EventTracker.onEventValue(this, "duration_detail_gallery_pic_load", null, (int) loadDuration / 1000);
    }

    @Override
    public void onSharePicClick() {
        super.onSharePicClick();

        EventTracker.onEvent(this, "click_detail_gallery_share_pic");
    }

    @Override
    public void onSavePicClick() {
        super.onSavePicClick();

        EventTracker.onEvent(this, "click_detail_gallery_save_pic");
    }

    @Override
    public void logImageEntry(String title, String url) {
        // The source is fixed to the picture-channel label here, whereas the gif page passes the
        // source it received in its intent.
        Analytics.reportEvent("图集内页", "图片_进入页面", new StatisticsParams(title, url, null, null, "图片频道", null));
    }


    @Override
    public void onReplyClick(int position) {
        super.onReplyClick(position);
        EventTracker.onEvent(this, "click_detail_gallery_reply");
    }

    @Override
    public void onCreatePreview(View container) {
        Intent intent = getIntent();
        id = intent.getStringExtra(EXTRA_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
        discussPosition = (DiscussPositionBean) getIntent().getSerializableExtra(EXTRA_DISCUSS);
        pageView = new StatusLayoutManager(container);
        loadPictureData();
        EventTracker.onPageEvent(this, "page_imagePreview");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ((call != null) && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        long endTime = System.currentTimeMillis();
        String dur = Analytics.formatDuration(startTime, endTime);

        // Title may already hold the intent extra, so exit can be reported even before the load
        // finished. The reported URL is the same JSON address the page loads.
        if (!TextUtils.isEmpty(title)) {
            Analytics.reportEvent("图集内页", "退出页面", new StatisticsParams(title, "http://gallery.example/" + id + "?json", category, null, "图片频道", dur));
        }
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();

        startTime = System.currentTimeMillis();
        // Category is set only by the load callback, so the first resume sends nothing and later
        // resumes send entry.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(category)) {
            Analytics.reportEvent("图集内页", "进入页面", new StatisticsParams(title, "http://gallery.example/" + id + "?json", category, null, "图片频道", null));
        }
    }

    @Override
    public String getPageName() {
        return "图集内页";
    }

    /**
     * 加载图集内容
     */
    private void loadPictureData() {
        pageView.showLoading();
        pageView.getLoadingView().setBackgroundResource(R.color.color_000000);
        // Cancels a previous request so a retry cannot leave two responses racing to bind the
        // page.
        if ((call != null) && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = HttpClientProvider.newCallBuilder()
                .url("http://gallery.example/" + id + "?json")
                .enqueue(new GsonCallback<PictureObject>() {
                    @Override
                    public void onSuccess(int code, PictureObject object) throws Exception {
                        pageView.showContent();
                        // Builds the bound data first. When the list is non-empty, the first
                        // item's title and its image-host address are logged as an image entry.
                        ImageObject imageData = toImageObject(object);
                        if (null != object && null != object.list && object.list.size() > 0) {
                            logImageEntry(object.list.get(0).getTitle(), "http://images.example" + object.list.get(0).getFilename());
                        }

                        // A pinglunlock value of "lock" disables comments in the bound view, and
                        // the comment entry is also hidden further down.
                        bindImageData(imageData, TextUtils.equals("lock", object.pinglunlock), object.isDisableStep(), object.isDisableCommentImg(), object.isEnableCommentVideo());

                        // The page fields are overwritten with the response values, replacing the
                        // title that came from the intent.
                        filename = object.filename;
                        title = object.title;
                        label = object.label;
                        type = object.type;
                        // Same rule as the gif page: the basketball label for type "nba", the
                        // football label otherwise.
                        String tmp = "足球图集";
                        if (TextUtils.equals(object.type, "nba")) {
                            tmp = "篮球图集";
                        }

                        // An empty category means this is the first successful load, when onResume
                        // skipped the entry report.
                        if (TextUtils.isEmpty(category)) {
                            Analytics.reportEvent("图集内页", "进入页面", new StatisticsParams(title, "http://gallery.example/" + id + "?json", tmp, null, "图片频道", null));
                        }

                        category = tmp;

                        if (TextUtils.equals("lock", object.pinglunlock)) {
                            setCommentVisibility(View.GONE);
                        } else {
                            setCommentVisibility(View.VISIBLE);
                        }

                        // With a discussion position from the intent, opens DiscussActivity right
                        // after loading. It uses the share URL, the filename key and the title
                        // from the mapped data.
                        if (null != discussPosition) {
                            DetailParam detailParam = new DetailParam(-1, imageData.shareUrl, imageData.discussKey, imageData.shareTitle, "");
                            detailParam.setDiscussPostion(discussPosition);
                            Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
                            intent.putExtra("intent_detailparam_detailparam", detailParam);
                            intent.putExtra("extra_from", getPageName());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The retry action reruns loadPictureData, which cancels any pending call
                        // before enqueuing again.
                        pageView.showFailResources(R.string.hint_network_error, R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPictureData();
                            }
                        });
                        // Same black background as the loading view, so the screen stays dark on
                        // failure.
                        pageView.getFailView().setBackgroundResource(R.color.color_000000);
                    }
                });
    }

    /**
     * Position is always 0 here, and the share URL is the gallery address without the JSON suffix.
     * For each picture, an empty img_url or thumbnail falls back to the image host prefix followed
     * directly by the item's filename. A filename of "/p/1.jpg" therefore yields that prefix plus
     * "/p/1.jpg", with no separator added in between.
     */
    public ImageObject toImageObject(PictureObject object) {
        ImageObject obj = new ImageObject();
        obj.position = 0;
        obj.discussKey = object.filename;
        obj.shareUrl = "http://gallery.example/" + id;
        obj.shareTitle = object.title;
        obj.url = object.url;
        for (PictureContent item : object.list) {
            ImageItem imgItem = new ImageItem();
            imgItem.content = item.getInfo();
            imgItem.title = item.getTitle();
            if (TextUtils.isEmpty(item.getImg_url())) {
                imgItem.imgUrl = "http://images.example" + item.getFilename();
            } else {
                imgItem.imgUrl = item.getImg_url();
            }
            if (TextUtils.isEmpty(item.getThumbnail())) {
                imgItem.thumbnailUrl = "http://images.example" + item.getFilename();
            } else {
                imgItem.thumbnailUrl = item.getThumbnail();
            }
            obj.data.add(imgItem);
        }
        return obj;
    }
}
