/*
 * Shows an animated-image gallery fetched as JSON from the URL passed in the intent and hands the
 * parsed data to the inherited preview screen. onCreatePreview reads the extras and starts
 * loadGifData. Its callback fills title, comment, label and type, sets category, binds the images,
 * records the visit through OPRecordDao and, if a discussion position was passed, opens
 * DiscussActivity. onResume and onPause report page entry and exit, with a duration measured from
 * startTime, but only once a title is known. The getters expose the loaded fields to the base
 * class.
 */
package com.valrilio.az.ui.contollers.image;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.detail.gif.GifObject;
import com.valrilio.az.entries.picture.ImageItem;
import com.valrilio.az.entries.picture.ImageObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * 动图集页Activity
 */

public class GifPreviewActivity extends BaseAdPreviewActivity {

    public static final String EXTRA_GIF_URL = "intent_gif_string_url";
    public static final String EXTRA_GIF_POSITION = "intent_gif_int_position";
    public static final String EXTRA_FROM = "intent_string_from";
    /**
     * When this extra is present, a successful load opens the discussion screen at that position
     * right away.
     */
    public static final String EXTRA_DISCUSS = "intent_param_discuss";
    /**
     * These stay null until the first successful load, and the lifecycle analytics treat an empty
     * title as "nothing loaded yet".
     */
    private String title = null;
    private String comment = null;
    private String label = null;

    private String url;
    private int position;
    /**
     * Holds the in-flight request so that a reload can cancel the previous one and onDestroy can
     * cancel one still pending.
     */
    private Call call;
    private String from;
    private StatusLayoutManager pageView;
    private DiscussPositionBean discussPosition;
    private long startTime;
    private String type;

    private void loadGifData() {
        pageView.showLoading();
        pageView.getLoadingView().setBackgroundResource(R.color.color_000000);
        // Cancels any earlier request first, so only one response can reach the page, for example
        // after a retry tap.
        if ((call != null) && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        this.call = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<GifObject>() {
                    @Override
                    public void onSuccess(int code, GifObject object) throws Exception {
                        pageView.showContent();
                        if (null != object && null != object.data) {
                            comment = object.data.comment;
                            label = object.data.label;
                            title = object.data.title;
                            type = object.data.type;
                            // Category label for analytics is the football gallery by default and
                            // the basketball gallery only when type equals "nba". A type of
                            // "soccer" or null keeps the football label.
                            String tmp = "足球图集";
                            if (TextUtils.equals(object.data.type, "nba")) {
                                tmp = "篮球图集";
                            }

                            // Category is still empty only on the first successful load, so the
                            // entry event is sent here once. onResume could not send it earlier
                            // because title was still null, and later resumes report it there
                            // instead.
                            if (TextUtils.isEmpty(category)) {
                                Analytics.reportEvent("图集内页", "进入页面", new StatisticsParams(title, GifPreviewActivity.this.url, tmp, null, from, null));
                            }

                            category = tmp;

                            // toImageObject leaves url unset, so the request URL is copied into
                            // the bound data.
                            ImageObject imageData = GifPreviewActivity.this.toImageObject(object.data);
                            imageData.url = GifPreviewActivity.this.url;
                            GifPreviewActivity.this.bindImageData(imageData, TextUtils.equals(object.data.disable_comment, "1"), object.data.isDisableStep(),
                                    object.data.isDisableCommentImg(), object.data.isEnableCommentVideo());

                            // Logs entry to the first image, using its title and URL, only when
                            // the gallery has a title and at least one item.
                            if (!TextUtils.isEmpty(GifPreviewActivity.this.title)) {
                                if (object.data.list != null && object.data.list.size() > 0) {
                                    logImageEntry(object.data.list.get(0).title, object.data.list.get(0).url);
                                }
                            }
                            // Records the visit keyed by the request URL and discussion key, with
                            // the gallery thumbnail set as its image.
                            DetailParam detailParam = new DetailParam(2, GifPreviewActivity.this.url, imageData.discussKey, object.data.title, "");
                            OPRecord opRecord = detailParam.toOperationRecord(1);
                            new OPRecordDao(getApplicationContext()).upsert(opRecord
                                    .setImg(object.data.thumbnail_url));


                            if (null != discussPosition) {
                                // Uses the URL from the response rather than the request URL, and
                                // passes this page's name as the source.
                                DetailParam newDetailParam = new DetailParam(-1, object.data.url, imageData.discussKey, object.data.title, "");
                                newDetailParam.setDiscussPostion(discussPosition);
                                Intent intent = new Intent(GifPreviewActivity.this.getApplicationContext(), DiscussActivity.class);
                                intent.putExtra("intent_detailparam_detailparam", newDetailParam);
                                intent.putExtra("extra_from", getPageName());
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The retry action reruns loadGifData, which again cancels any pending
                        // call before enqueuing a new one.
                        pageView.showFailResources(R.string.hint_network_error, R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGifData();
                            }
                        });
                        pageView.getFailView().setBackgroundResource(R.color.color_000000);
                    }
                });
    }

    @Override
    public String getDetailTitle() {
        return title;
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public void onCreatePreview(View container) {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_GIF_URL);
        position = intent.getIntExtra(EXTRA_GIF_POSITION, 0);
        from = intent.getStringExtra(EXTRA_FROM);
        discussPosition = (DiscussPositionBean) getIntent().getSerializableExtra(EXTRA_DISCUSS);
        pageView = new StatusLayoutManager(container);
        loadGifData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request still pending so its callback does not update the views of a destroyed
        // activity.
        if ((call != null) && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The duration covers the time from the last onResume to this pause.
        long endTime = System.currentTimeMillis();
        String dur = Analytics.formatDuration(startTime, endTime);

        if (!TextUtils.isEmpty(title)) {
            Analytics.reportEvent("图集内页", "退出页面", new StatisticsParams(title, url, category, null, from, dur));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        startTime = System.currentTimeMillis();
        // Needs both title and category, so nothing is sent before the first load finishes. The
        // load callback sends that first entry itself.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(category)) {
            Analytics.reportEvent("图集内页", "进入页面", new StatisticsParams(title, url, category, null, from, null));
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPageName() {
        return "图集内页";
    }

    @Override
    public void logImageEntry(String title, String url) {
        Analytics.reportEvent("图集内页", "图片_进入页面", new StatisticsParams(title, url, null, null, from, null));
    }

    /**
     * Maps the response into an ImageObject. Position is the start index from the intent, and the
     * discussion key is the gallery's comment field, the same value getComment returns. Each
     * GifItem becomes an ImageItem with its url, thumbnail, info and title, kept in list order.
     */
    public ImageObject toImageObject(GifObject.GifData data) {
        ImageObject obj = new ImageObject();
        obj.position = position;
        obj.discussKey = data.comment;
        obj.shareUrl = data.url;
        obj.shareTitle = data.title;
        obj.label = data.label;
        for (GifItem item : data.list) {
            ImageItem imgItem = new ImageItem();
            imgItem.imgUrl = item.url;
            imgItem.thumbnailUrl = item.thumbnail_url;
            imgItem.content = item.info;
            imgItem.title = item.title;
            obj.data.add(imgItem);
        }
        return obj;
    }
}
