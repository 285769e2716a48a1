package com.valrilio.az.ui.contollers.image;

import android.text.TextUtils;

import com.valrilio.az.entries.picture.ImageObject;
import com.valrilio.az.entries.picture.ImageRecommendEntity;
import com.valrilio.az.entries.picture.PictureList;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Gallery screen of one loaded gallery (pictures or GIFs): subclasses load their gallery and hand
 * it to bindImageData; reaching the last image loads the recommended galleries of the same kind,
 * shown as one extra page after the images. The on* hooks are called by the image pages and the
 * tool dialog; subclasses add their reports to them.
 */
public abstract class BaseAdPreviewActivity extends BasePreviewActivity {
    /**
     * The gallery channel the report events name ("足球图集" or "篮球图集"), set by subclasses
     * once the gallery is loaded.
     */
    protected String category;
    private Call recommendCall;
    private boolean recommendRequested;

    public abstract String getType();

    public abstract String getLabel();

    /**
     * The gallery's discussion key.
     */
    public abstract String getComment();

    public abstract String getShareTitle();

    public abstract String getUrl();

    public abstract String getPageName();

    public String getDetailTitle() {
        return getShareTitle();
    }

    public String getShareUrl() {
        return getUrl();
    }

    @Override
    public String getFrom() {
        return getPageName();
    }

    @Override
    public String getFavoriteTitle() {
        return getDetailTitle();
    }

    @Override
    public String getFavoriteUrl() {
        String url = getShareUrl();
        return url == null ? "" : url;
    }

    /**
     * Shows the loaded gallery; lockComment hides the discussion entry.
     */
    public void bindImageData(ImageObject imageObject, boolean lockComment, boolean disableStep,
                              boolean disableCommentImage, boolean enableCommentVideo) {
        recommendRequested = false;
        setData(imageObject, lockComment, disableStep, disableCommentImage, enableCommentVideo);
    }

    /**
     * Called when the last image is reached: asks once for the galleries to recommend.
     */
    @Override
    public void loadMore() {
        if (recommendRequested) {
            return;
        }
        recommendRequested = true;
        String url = TextUtils.equals(getType(), "nba")
                ? "http://pictures.example/nba?json&num=0" : "http://pictures.example/zuqiu?json&num=0";
        recommendCall = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<List<PictureList>>() {
                    @Override
                    public void onSuccess(int code, List<PictureList> list) throws Exception {
                        List<PictureList> others = new ArrayList<>();
                        if (list != null) {
                            for (PictureList item : list) {
                                if (item != null && !TextUtils.equals(item.getTitle(), getShareTitle())) {
                                    others.add(item);
                                }
                            }
                        }
                        if (!others.isEmpty() && pagerAdapter instanceof ImageFragmentAdapter) {
                            ((ImageFragmentAdapter) pagerAdapter).addRecommend(new ImageRecommendEntity(others));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // No recommendation page; the gallery stays as it is.
                    }
                });
    }

    public void logImageEntry(String title, String url) {
    }

    public void onCommentStart() {
    }

    public void onShareStart() {
    }

    public void onImageError(String url) {
    }

    public void onImageLoaded(String url, long loadDuration) {
    }

    public void onSharePicClick() {
    }

    public void onSavePicClick() {
    }

    public void onReplyClick(int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }
    }
}
