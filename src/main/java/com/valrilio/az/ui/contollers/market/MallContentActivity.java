/*
 * Shows one news item from the market section, with its comments and replies beneath it. onCreate
 * builds a pull-to-refresh pinned-header list whose header holds the title, subtitle and a
 * DetailWebView, hands a FocusDetailSource and DetailAdapter to ListMvcHelper, and calls
 * refresh(). When the load ends, stateListener fills the header, writes the article HTML into the
 * WebView and copies the detail's comment flags into fields that the adapter and the reply dialog
 * read. Replies go through showReplyDialog and replyCallback, which share the selectedImages list
 * and the replyTarget and replyContent fields. Long-pressing an image opens PopDownloadDialog,
 * whose save may wait for a storage permission or a return from app settings. Most methods begin
 * with a PatchProxy.proxy check and return early when it reports isSupported.
 */
package com.valrilio.az.ui.contollers.market;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.DiscussRequester;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.market.FocusDetailSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.market.FocusDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.AdapterProvider;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.DetailFooterController;
import com.valrilio.az.ui.views.DetailWebView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.open.JSWebOpenImage;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.storage.StorageUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.WebGalleryLoader;
import com.valrilio.app.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * The activity is its own click listener and serves as the reply, share, comment-click and
 * adapter-provider callback that DetailAdapter and the detail dialogs call into.
 */
public class MallContentActivity extends BaseLightThemeActivity
        implements DetailAdapter.DetailReplyListener,
        View.OnClickListener,
        DiscussShareListener,
        OnCommentClickListener,
        AdapterProvider {
    /**
     * Listener passed to each ReplyDiscussDialogFragment in showReplyDialog. It keeps the unsent
     * text in replyContent and the chosen images in selectedImages, so reopening the dialog
     * restores the draft.
     */
    ReplyDiscussDialogFragment.DiscussListener replyCallback = new ReplyDiscussDialogFragment.DiscussListener() {
        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22129, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancelling drops the reply target and the draft text, but selectedImages is left as
            // it is, so picked images survive a cancel.
            replyTarget = null;
            replyContent = "";
        }

        @Override
        public void discussComplete(PostDiscussResult result, String newContent, DiscussBean.ImageObject[] imageObjects, String referId, VideoItemInfo videoItemInfo) {
            if (PatchProxy.proxy(new Object[]{result, newContent, imageObjects, referId, videoItemInfo}, this, changeQuickRedirect, false, 22130, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // With a null result, or before the adapter exists, nothing is inserted and the image
            // list is not cleared.
            if (result != null && detailAdapter != null) {
                DiscussBean newDiscuss = PostDiscussResult.getDiscussBean(result, newContent, imageObjects, referId, videoItemInfo);
                if (newDiscuss == null) {
                    return;
                }
                // An empty referId marks a top-level comment. It goes in at index 0 so the newest
                // shows first, and the list is created if the discuss data has none yet. When
                // getDiscuss() is null nothing is inserted, but the count below still goes up.
                if (TextUtils.isEmpty(referId)) {
                    Discuss discuss = detailAdapter.getData().getDiscuss();
                    if (discuss != null) {
                        List<DiscussBean> list = discuss.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                            discuss.setList(list);
                        }
                        list.add(0, newDiscuss);
                        detailAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-empty referId is a reply to replyTarget, which showReplyDialog set
                    // before the dialog opened. The new entry is appended to that comment's
                    // children, and the list is created on first use.
                    if (replyTarget.children == null) {
                        replyTarget.children = new ArrayList<>();
                    }
                    if (replyTarget != replyTarget && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                        newDiscuss
                                .setContent(String.format(getString(R.string.user_weibo_url), newContent, replyTarget.m_uid, replyTarget.username
                                        , replyTarget.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].
                                                replace(getString(R.string.img_data_type), "").
                                                replace(getString(R.string.video_data_type), "")));
                    }
                    replyTarget.children.add(newDiscuss);
                    detailAdapter.notifyDataSetChanged();
                }
                // The shown count only changes once a server count has arrived (see
                // incrementReplyCount). Clearing selectedImages after a successful post makes the
                // next dialog start with no images.
                incrementReplyCount();
                selectedImages.clear();
            }
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22133, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The picked files come back through onActivityResult under
            // ImagePickerHelper.REQUEST_CODE_PICK_IMAGE, which reopens the dialog.
            photoPicker.openImageChooser();
        }

        @Override
        public void onDeleteImage(int index) {
            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 22132, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An index past the end of the list is ignored, so a stale delete from the dialog does
            // not throw.
            if (index < selectedImages.size()) {
                selectedImages.remove(index);
            }

        }

        @Override
        public void saveContent(String content, List<String> images) {
            if (PatchProxy.proxy(new Object[]{content, images}, this, changeQuickRedirect, false, 22131, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null images argument keeps the current selection. Otherwise the contents are
            // replaced in place, so the field stays the same list instance that was handed to
            // ImagePickerHelper and setupReplyWithOptions.
            replyContent = content;
            if (images != null) {
                selectedImages.clear();
                selectedImages.addAll(images);
            }

        }
    };
    /**
     * Request code used when PopDownloadDialog asks for storage permission. It is matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_STORAGE = 34;
    /**
     * Request code for the app-details settings screen opened after a refused permission. It is
     * matched in onActivityResult.
     */
    private static final int REQUEST_APP_SETTINGS = 35;
    /**
     * Intent extra keys read in onCreate: the news id, the source tag used in statistics, and an
     * optional comment position that opens DiscussActivity once after loading.
     */
    public static final String EXTRA_NEWS_ID = "id";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_DISCUSS_POSITION = "discuss_position";
    private static final int DEFAULT_VALUE = 0;
    /**
     * Head block prepended to every page. The viewport fixes the page to the device width and
     * turns off user zoom.
     */
    private static final String HTML_HEAD = "<head>" + "<title>资讯</title>"
            + "<meta name='viewport' content='width=device-width, user-scalable=no' />"
            + "</head>";
    /**
     * Exactly one of the two style blocks follows HTML_HEAD, chosen by the night-mode setting in
     * onEndRefresh. The * selector forces background and text colour on every element, and .hide
     * hides marked elements.
     */
    private static final String HTML_STYLE_LIGHT = "<style>" + "body{margin:0px}*{background:#ffffff;color:#333333} "
            + ".hide{display:none!important;}"
            + "</style>";
    private static final String HTML_STYLE_DARK = "<style>" + "body{margin:0px}*{background:#252525;color:rgba(255,255,255,0.85)} "
            + ".hide{display:none!important;}"
            + "</style>";

    /**
     * Static redirect object that every PatchProxy.proxy call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListMvcHelper<DetailData> mvcHelper;
    private DetailFooterController commentFooter;
    private TextView titleView, subtitleView,
            praiseView, shareView;
    private TextView commentTextView;
    private ImageView commentImageView;
    private TextView discussView;
    private View discussLayout;
    private ImageView pictureButton;
    private RelativeLayout commentLayout;
    private SupportOpposeCheckTextView upvoteView;
    private DetailWebView contentWebView;
    private DetailAdapter detailAdapter;
    private DownloadHelper downloadService;
    private FocusDetailSource detailRequest;
    private WebGalleryLoader galleryHelper;
    private DiscussRequester discussLoader;
    private PopDownloadDialog downloadDialog;
    /**
     * The comment being replied to, or null for a top-level comment. showReplyDialog sets it and
     * discussCancel clears it. discussComplete reads it, and so does the image-pick path, which
     * reopens the dialog for the same target.
     */
    private DiscussBean replyTarget;
    private ImagePickerHelper photoPicker;
    /**
     * Screen size in dp, measured in onCreate. buildHtml uses it to size article images.
     */
    private int screenWidthDp, screenHeightDp;
    /**
     * Created in onCreate with placeholder values and passed to DetailAdapter. onEndRefresh later
     * sets its title, discuss key and URL, which the comment-bar tap relies on.
     */
    private DetailParam detailParam;
    private String newsId;
    private String newsTitle;
    /**
     * -1 means no reply count has come from DiscussRequester yet. While it holds,
     * incrementReplyCount leaves the comment bar alone.
     */
    private int replyCount = -1;
    private String fromSource = null;
    /**
     * At most one CanSpeakTask is kept. An unfinished one is cancelled before a new dialog starts
     * another, and again in onDestroy.
     */
    private AsyncTask<?, ?, ?> replyTask;
    /**
     * Set in each onStart. onStop uses it to work out how long the page was visible.
     */
    private long startTimeMillis;
    private String replyContent;
    /**
     * Holds the last upvote request. It is only cancelled in onDestroy, so once one upvote has
     * been sent, later taps hit the toast branch in upvoteNews and no second request goes out.
     */
    private Call upvoteCall;
    /**
     * Read from the intent, then set to null in onEndRefresh after its single use, so a later
     * refresh does not open DiscussActivity again.
     */
    private DiscussPositionBean discussPosition;
    /**
     * These stay false until onEndRefresh copies them from the loaded detail. isDisableStep and
     * the image and video getters return them to the adapter and dialogs.
     */
    private boolean disableCommentImg, enableCommentVideo;
    private boolean disableStep;
    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> view, SectionedBaseAdapter adapter, View v, int section, int position, long id) {
            if (PatchProxy.proxy(new Object[]{view, adapter, v, new Integer(section), new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 22145, new Class[]{AdapterView.class, SectionedBaseAdapter.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only clicks in section 6 are acted on. The item there is cast to NewsRelationItem.
            if (section == 6) {
                NewsRelationItem relation = (NewsRelationItem) detailAdapter.getItem(section, position);
                // Links that map to an in-app page open there. Any other link opens in
                // WebActivity, with the URL wrapped in a WebParameter.
                if (!WebToAppPage.openLocalPage(MallContentActivity.this, relation.url)) {
                    Intent topic = new Intent(getApplicationContext(), WebActivity.class);
                    topic.putExtra("web_parameter", new WebParameter(relation.url));
                    startActivity(topic);
                }
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, SectionedBaseAdapter sectionedBaseAdapter, View view, int section, long id) {

        }
    };
    /**
     * Registered in onCreate and unregistered in onDestroy. Only the font-size key is handled, and
     * its default of 18 matches the one used in onCreate.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 22146, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("detail_int_news_fontsize".equals(key)) {
                int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
                contentWebView.getSettings().setDefaultFontSize(fontSize);
                // The adapter rereads its font scale and is then notified, so comment rows redraw
                // at the new size along with the WebView text.
                detailAdapter.initFontScale();
                detailAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Long-press handler for the article WebView. It asks the WebView's hit test what lies under
     * the finger.
     */
    private View.OnLongClickListener imageLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22147, new Class[]{View.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            WebView webView = (WebView) v;
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result)
                return false;
            int type = result.getType();
            // Only plain images and images inside links open the save dialog. Other hit types
            // return false, so the WebView handles the long press as usual.
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 这里我进行的是判断点击的是否是一张图片
                String src = result.getExtra();
                if (src != null) {
                    // The file name is the title text followed by the last path segment of src,
                    // slash included. For example, title "Sale" and src ending "/a/b.jpg" give
                    // "Sale/b.jpg", which BitmapUtils.toFileName then turns into a file name.
                    String filename = BitmapUtils.toFileName(titleView.getText() + src.substring(src.lastIndexOf("/")));

                    // A dialog that is still showing is dismissed before the field is replaced.
                    // This keeps downloadDialog pointing at the newest one, which the permission
                    // and settings callbacks later save through.
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }

                    downloadDialog = new PopDownloadDialog(
                            MallContentActivity.this, src, filename);
                    downloadDialog.show();
                }
                // The event counts as consumed for any image hit, even when the hit test gave no
                // URL.
                return true;
            }
            return false;
        }
    };
    /**
     * Paths of images attached to the pending reply. The same list goes to ImagePickerHelper and
     * to each reply dialog, and it is cleared after a successful post or replaced by a new gallery
     * choice.
     */
    private List<String> selectedImages = new ArrayList<>();

    public boolean isDisableCommentImg() {
        return disableCommentImg;
    }

    public boolean isEnableCommentVideo() {
        return enableCommentVideo;
    }

    /**
     * Does nothing until the detail has loaded. It opens the tool sheet with a different
     * share-type constant from showShareDialog, plus a feedback entry that points at the detail's
     * share URL.
     */
    public void showMoreTools() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FocusDetailEntity detail = detailRequest.getDetail();
        if (detail == null) {
            return;
        }
        String share_url = detail.share_url;
        String share_icon = detail.share_icon;
        String share_discuss = detail.title;
        String img_url = detail.createtime;

        // A null or empty share URL becomes "" for setShareInfo. The feedback link still takes the
        // raw detail.share_url.
        if (TextUtils.isEmpty(share_url))
            share_url = "";
        FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
        feedBackLinkEntity.is_report = false;
        feedBackLinkEntity.link_url = detail.share_url;
        feedBackLinkEntity.title = detail.title;
        ToolDialogFragment newFragment = new ToolDialogFragment();
        newFragment.setFeedbackLink(feedBackLinkEntity);
        newFragment.setShareInfo(11, share_icon, share_discuss, img_url, share_url);

        newFragment.setShowFeedback(true);
        // Share statistics carry the source tag, the loaded title and a detail URL built from
        // newsId.
        newFragment.setStatisticsParams(new StatisticsParams()
                .setSocialShareSta(
                        MallContentActivity.this.fromSource,
                        MallContentActivity.this.newsTitle,
                        "http://mall.example/api/news/detail/"
                                + MallContentActivity.this.newsId, null, null,
                        ""
                ));
        newFragment.show(getSupportFragmentManager(), "more");
    }

    /**
     * Same guard and share data as showMoreTools, but the sheet has no feedback entry and uses
     * another fragment tag.
     */
    public void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FocusDetailEntity detail = detailRequest.getDetail();
        if (detail == null) {
            return;
        }
        String share_url = detail.share_url;
        String share_icon = detail.share_icon;
        String share_discuss = detail.title;
        String img_url = detail.createtime;

        if (TextUtils.isEmpty(share_url))
            share_url = "";
        ToolDialogFragment newFragment = new ToolDialogFragment();
        newFragment.setShareInfo(4, share_icon, share_discuss, img_url, share_url);
        newFragment.setStatisticsParams(new StatisticsParams()
                .setSocialShareSta(
                        MallContentActivity.this.fromSource,
                        MallContentActivity.this.newsTitle,
                        "http://mall.example/api/news/detail/"
                                + MallContentActivity.this.newsId, null, null,
                        ""
                ));
        newFragment.show(getSupportFragmentManager(), "tool");
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 22110, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The switch handles only the return from app settings. The image-pick check below runs
        // separately, after super has been given any other request code.
        switch (requestCode) {
            // Returning from app settings: if storage permission is now granted, the pending
            // dialog saves its image. The reference is dropped either way.
            case REQUEST_APP_SETTINGS:
                if (!PermissionUtil
                        .hasPermission(getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showToast(
                            getApplicationContext(), "");
                } else if (downloadDialog != null) {
                    downloadDialog.saveImage();
                }
                downloadDialog = null;
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // Only a successful pick that carries data is used. The "image_from" extra tells a camera
        // shot from a gallery choice.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            boolean isTakePhoto = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            String fileString = data.getStringExtra("result_String_take_photo_file");
            // A camera shot is compressed on a background task. Only when that finishes are the
            // file scanned, its path added and the dialog reopened in mode 3 for the same
            // replyTarget, so the size check after the add always passes.
            if (isTakePhoto) {
                TaskHelper<String, Void> helper = new TaskHelper<String, Void>();
                helper.setTask(new ImageCompressTask(fileString));
                helper.setCallback(new ImageTaskCallback(this) {
                    @Override
                    public void onPostExecute(Code code,
                                              Exception e,
                                              String result,
                                              Void params) {
                        if (PatchProxy.proxy(new Object[]{code, e, result, params}, this, changeQuickRedirect, false, 22128, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, e, result, params);
                        RatioUtils.scanFile(MallContentActivity.this, fileString);
                        selectedImages.add(fileString);
                        if (selectedImages.size() > 0) {
                            showReplyDialog(replyTarget, 3);
                        }
                    }
                });
                helper.execute();
            } else {
                // A gallery choice replaces the whole selection. A null array leaves it empty, and
                // the dialog reopens only if at least one file was chosen.
                String[] files = data.getStringArrayExtra("result_StringArray_selected_files");
                selectedImages.clear();

                if (files != null) {
                    selectedImages.addAll(Arrays.asList(files));
                }
                if (selectedImages.size() > 0) {
                    showReplyDialog(replyTarget, 3);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22108, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Work is routed by view id. The header praise text and the bottom like button both
        // upvote, and the bottom share icon also reports an event before sharing.
        int id = v.getId();
        if (id == R.id.tv_praise) {
            upvoteNews(newsId);
        } else if (id == R.id.tv_share) {
            showShareDialog();
        } else if (id == R.id.sock_comment_like) {
            upvoteNews(newsId);
        } else if (id == R.id.iv_share) {
            StatisticsReporter.reportEvent(
                    "", "", new StatisticsParams()
                            .setFrom("")
            );
            showShareDialog();
        } else if (id == R.id.tv_discuss) {
            showReplyDialog(null, 1);
        } else if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.detail_comment_layout) {
            StatisticsParams params = new StatisticsParams();

            params.from = "";
            params.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            // The comment bar shows the "grab sofa" tip only when the count is zero or below (see
            // showReplyCount). In that case a tap opens the reply dialog; otherwise it opens the
            // full comment list.
            if (TextUtils.equals(getString(R.string.tip_grap_sofa), commentTextView.getText().toString())) {
                showReplyDialog(null, 1);
                // 点击进入评论页面 统计
                params.type = "";
            } else {
                // Before onEndRefresh has stored a discuss key there is nothing to open, so the
                // tap is ignored and no event is reported.
                if (detailParam == null || TextUtils.isEmpty(detailParam.getDiscussKey()))
                    return;
                // DiscussActivity gets a fresh DetailParam copied from the key, URL and title,
                // plus the three comment flags and the configured share icon as logo.
                DetailParam param = new DetailParam(-1, "", "", "", "");
                param.setDiscussKey(detailParam.getDiscussKey());
                String discussLogoUrl = ConfigManager.getConfig().share.icon;
                param.setDetailUrl(detailParam.getDetailUrl());
                param.setTitle(detailParam.getTitle());
                Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
                intent.putExtra("intent_detailparam_detailparam", param);
                intent.putExtra("intent_boolean_is_disable_step", isDisableStep());
                intent.putExtra("intent_boolean_is_disable_comment_img", isDisableCommentImg());
                intent.putExtra("intent_boolean_is_enable_comment_video", isEnableCommentVideo());
                intent.putExtra("intent_discuss_string_logoUrl", discussLogoUrl);
                startActivity(intent);
            }
            StatisticsReporter.reportEvent("", "", params);
        } else if (id == R.id.iv_top_more) {
            showMoreTools();
        } else if (id == R.id.discuss_picture_button) {
            // Attaching a picture requires login. Otherwise the login screen opens and nothing
            // else happens.
            if (!ConfigManager.isLogin()) {
                // 暂未登录，跳到登录页面
                AccountDialogActivity.open(this, "");
                return;
            }
            // With the image limit already reached, the picker is skipped and the reply dialog
            // reopens in mode 3 with the current images.
            if (selectedImages != null &&
                    selectedImages.size() == ReplyDiscussDialogFragment.maxImageCount) {
                showReplyDialog(null, 3);
            } else {
                // Below the limit, ImageAuthTask checks the discuss key first, and the picker
                // opens only when it reports true. An empty key does nothing.
                final String discussKey = getDiscussKey();
                if (!TextUtils.isEmpty(discussKey)) {
                    new ReplyDiscussDialogFragment.ImageAuthTask(this,
                            discussKey,
                            new ReplyDiscussDialogFragment.AuthCallback() {
                                @Override
                                public void callback(boolean result) {
                                    if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22144, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (result) {
                                        photoPicker.openImageChooser();
                                    }
                                }
                            }, "").execute();
                }
            }
        }
    }

    @Override
    public void onCommentClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tap is simulated on the bottom input, which reaches onClick's tv_discuss branch and
        // opens a top-level reply dialog with the keyboard shown.
        discussView.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22106, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The download service is bound here and released in onDestroy. The same helper is handed
        // to DetailAdapter below.
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        photoPicker = new ImagePickerHelper(this, selectedImages, ReplyDiscussDialogFragment.maxImageCount);
        Context context = getApplicationContext();
        Intent intent = getIntent();
        DisplayMetrics metrics = ScreenUtils2.getDisplayMetrics2(this);
        // Pixel sizes are converted to dp so that buildHtml can compare them with image widths in
        // CSS units.
        screenWidthDp = ScreenUtils2.pxToDp(this, metrics.widthPixels);
        screenHeightDp = ScreenUtils2.pxToDp(this, metrics.heightPixels);
        newsId = intent.getStringExtra(EXTRA_NEWS_ID);
        fromSource = intent.getStringExtra(EXTRA_FROM);
        // A missing source tag becomes "", so statistics never receive null for it.
        if (TextUtils.isEmpty(fromSource))
            fromSource = "";
        discussPosition = (DiscussPositionBean) intent.getSerializableExtra(EXTRA_DISCUSS_POSITION);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.fragment_focus_content);

        discussLayout = findViewById(R.id.ll_discuss_layout);
        discussView = (TextView) findViewById(R.id.tv_discuss);
        upvoteView = (SupportOpposeCheckTextView) findViewById(R.id.sock_comment_like);
        upvoteView.setText("");
        findViewById(R.id.tv_discuss).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.iv_top_more).setOnClickListener(this);
        findViewById(R.id.sock_comment_like)
                .setOnClickListener(this);
        PullToRefreshPinnedHeaderListView ptrLayout = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        // commentFooter is assigned inside the call's argument list. It has to be set here because
        // setAdapter and unregister use it later.
        mvcHelper = MvcHelperFactory.create(ptrLayout, new MvcHelperFactory.LoadingViewFactory(), commentFooter = new DetailFooterController(this));
        ListView listView = (ListView) mvcHelper.getContentView();
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(itemClickListener);
        // The header is inflated against the list so its layout params resolve, but it is not
        // attached; addHeaderView adds it.
        View header = getLayoutInflater().inflate(R.layout.fragment_market_focus_content_header, listView, false);
        listView.addHeaderView(header);
        titleView = (TextView) header.findViewById(R.id.tv_title);
        subtitleView = (TextView) header.findViewById(R.id.tv_subtitle);
        contentWebView = (DetailWebView) header.findViewById(R.id.content_webview);
        shareView = (TextView) header.findViewById(R.id.tv_share);
        praiseView = (TextView) header.findViewById(R.id.tv_praise);
        pictureButton = (ImageView) findViewById(R.id.discuss_picture_button);
        commentLayout = (RelativeLayout) findViewById(R.id.detail_comment_layout);
        commentTextView = (TextView) findViewById(R.id.detail_comment_tv);
        commentImageView = (ImageView) findViewById(R.id.detail_comment_iv);
        // The configured input hint replaces the layout's hint only when it is non-empty.
        String discussText = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(discussText))
            discussView.setText(discussText);

        pictureButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        WebViewHelper.initWebViewSettings(contentWebView);
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
        this.galleryHelper = new WebGalleryLoader(this, contentWebView);
        // The stored font size is applied here, and preferenceListener updates it while the page
        // is open.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        contentWebView.getSettings().setDefaultFontSize(fontSize);
        // JavaScript in the page can call this bridge with an image URL to open it full-size
        // through galleryHelper. The gif and video arguments are ignored.
        contentWebView.addJavascriptInterface(new JSWebOpenImage(contentWebView) {
            @JavascriptInterface
            public void Zhibo8LoadImageAction(String url,
                                              String is_gif,
                                              boolean is_video) {
                if (PatchProxy.proxy(new Object[]{url, is_gif, new Byte(is_video ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22125, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (galleryHelper != null)
                    galleryHelper.loadFullImage(url);
            }
        }, "zhibo8OpenImage");

        contentWebView.setOnLongClickListener(imageLongClickListener);
        contentWebView.setWebViewClient(new MyWebViewClient(true) {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 22140, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                // Once the page finishes loading, the gallery helper's loading is paused.
                if (galleryHelper != null)
                    galleryHelper.pauseLoading();
            }

            @Override
            public boolean openLocalPage(Context context, String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 22139, new Class[]{Context.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // When the base client does not handle the URL and it parses, a not-supported
                // toast is shown and the URL is reported handled. A URL that does not parse falls
                // through with false.
                boolean found = super.openLocalPage(context, url);
                if (!found) {
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    if (httpUrl != null && httpUrl.host().contains("")) {
                        ToastUtils.showToastRes(context, R.string.not_support_page_jump);
                        return true;
                    }
                }

                return found;
            }
        });

        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 22141, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return super.onJsAlert(view, url, message, result);
            }
        });

        detailParam = new DetailParam(-1, "", "", "", "");
        // The step callback reads the activity's flag at call time, so the adapter sees the value
        // onEndRefresh sets later. The isEmpty override makes the adapter count as empty while the
        // data source has no key.
        detailAdapter = new DetailAdapter(this, this, mvcHelper, downloadService, detailParam, 272, new DetailAdapter.DisableStepCallback() {
            @Override
            public boolean isDisableStep() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22142, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return MallContentActivity.this.isDisableStep();
            }
        }) {
            @Override
            public boolean isEmpty() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22143, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return TextUtils.isEmpty(detailRequest.getKey());
            }
        };
        // The footer is linked to the adapter before the data source is attached.
        commentFooter.setAdapter(detailAdapter);
        discussLoader = new DiscussRequester();
        detailRequest = new FocusDetailSource(context, newsId, 17);
        mvcHelper.setDataSource(detailRequest);
        mvcHelper.setAdapter(detailAdapter);
        mvcHelper.setOnStateChangeListener(stateListener);
        LocalStorageProvider.settingsStorage().register(preferenceListener);
        // Refresh comes last, so the adapter, listeners and preference hook all exist before
        // stateListener runs.
        mvcHelper.refresh();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Teardown releases the download service, cancels the upvote call, dismisses any save
        // dialog and cancels the reply task. After that the list, adapter, footer and WebView are
        // destroyed, and the preference listener and discuss loader are let go.
        downloadService.release();

        if (upvoteCall != null && !upvoteCall.isCanceled()) {
            upvoteCall.cancel();
            upvoteCall = null;
        }

        if (downloadDialog != null) {
            if (downloadDialog.isShowing())
                downloadDialog.dismiss();
            downloadDialog = null;
        }

        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }

        mvcHelper.destory();
        detailAdapter.destroy();
        commentFooter.unregister();
        WebViewHelper.destroyWebView(contentWebView);
        LocalStorageProvider.settingsStorage().unregister(
                preferenceListener);
        if (discussLoader != null) {
            discussLoader.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 22109, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the storage request from PopDownloadDialog is handled here; other codes go to
        // super.
        switch (requestCode) {
            case PERMISSION_REQUEST_STORAGE:
                // The first result being anything other than denied counts as granted. The pending
                // dialog then saves its image and is dropped.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    if (downloadDialog != null) {
                        downloadDialog.saveImage();
                        downloadDialog = null;
                    }
                } else {
                    // When refused, a dialog that cannot be cancelled explains why. "Cancel" drops
                    // the pending image, while the settings button keeps it so onActivityResult
                    // can save after the user returns.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.permission_tip)
                            .setMessage(R.string.permission_tip_storage_save_image)
                            .setCancelable(false)
                            .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 22127, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    ToastUtils.showToast(
                                            MallContentActivity.this, "");
                                    downloadDialog = null;
                                }
                            })
                            .setPositiveButton(R.string.permission_manual_setting, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 22126, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, REQUEST_APP_SETTINGS);
                                }
                            }).create().show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public void onShareDiscussImg(String mid, String newsId2, String imageUrl, boolean isRecommend) {
        if (PatchProxy.proxy(new Object[]{mid, newsId2, imageUrl, new Byte(isRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22114, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A recommended comment opens the image-share screen with the detail title and a URL built
        // from mid. Any other comment opens the normal share sheet.
        if (isRecommend) {
            FocusDetailEntity detail = detailRequest.getDetail();
            if (detail == null) {
                return;
            }
            String infoTitle = detail.title;
            String tag = "";
            ShareDiscussImgActivity.start(this, mid, infoTitle, imageUrl, tag, "http://mall.example/api/news/detail/" + mid);
        } else {
            showShareDialog();
        }
    }

    @Override
    public void onShareDiscussVideo(Object discussBean, VideoItemInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{discussBean, videoInfo}, this, changeQuickRedirect, false, 22115, new Class[]{Object.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Video comments are shared through VideoShareHelper with this page's source tag.
        VideoShareHelper.share(this, videoInfo, fromSource, null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The start time is reset on every start. The page view is reported only once a title is
        // known, so the first view after loading is reported by onEndRefresh instead.
        startTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(newsTitle))
            return;
        StatisticsReporter.reportPageView(
                "", "", new StatisticsParams(newsTitle, "http://mall.example/api/news/detail/" + newsId, null, null, fromSource, null));
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (TextUtils.isEmpty(newsTitle))
            return;
        long stopTimeMillis = System.currentTimeMillis();
        // The visible time runs from the last onStart to now, and is reported with the same title
        // and URL as the start event.
        String duration = StatisticsReporter.getDuration(startTimeMillis, stopTimeMillis);
        StatisticsReporter.reportPageView("", "", new StatisticsParams(newsTitle, "http://mall.example/api/news/detail/" + newsId, null, null, fromSource, duration));
    }

    /**
     * Returns the discuss key of the loaded detail, falling back to the detail param.
     */
    private String getDiscussKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22113, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String discussKey = null;
        // Until the adapter has loaded data, the key comes from detailParam, which onEndRefresh
        // fills from the data source.
        if (detailAdapter != null && detailAdapter.getData() != null) {
            DetailObject detailObject = detailAdapter.getData().getDetailObject();
            if (detailObject != null && !TextUtils.isEmpty(detailObject.filename)) {
                discussKey = detailObject.filename;
            } else {
                discussKey = detailParam.getDiscussKey();
            }
        } else {
            discussKey = detailParam.getDiscussKey();
        }
        return discussKey;
    }

    private String buildHtml(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 22117, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Images are sized to the shorter screen side minus 30 dp. For example, a 360×640 dp
        // screen gives 330. Jsoup.parse wraps the fragment in a full html, head and body document
        // before resizeImages runs.
        int width = Math.min(screenWidthDp, screenHeightDp);
        Document doc = Jsoup.parse(content);
        width = width - 30;
        doc = StringUtils.resizeImages(doc, width);
        return doc.toString();
    }

    /**
     * up vote
     *
     * @param id
     */
    public void upvoteNews(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 22120, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // While an earlier request is held and not cancelled, only a toast is shown and no request
        // goes out.
        if (upvoteCall != null && !upvoteCall.isCanceled()) {
            ToastUtils.showToast(getApplicationContext(), "");
            return;
        }
        // A cached GET to the upvote endpoint for the given id. Its body reaches onSuccess through
        // parse below.
        upvoteCall = HttpClientProvider.getInstance().get("http://mall.example/api/news/up/" + id).setCache(true).enqueue(new StringBodyCallback() {
            @Override
            public void onSuccess(int statusCode, String response) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, 22137, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // On "success" the praise number is read back from praiseView, whose text
                    // onEndRefresh set from detail.up. It is then shown one higher, for example 12
                    // becomes 13. Text that is not a number throws and is only printed.
                    if (TextUtils.equals(json.getString("status"), "success")) {
                        int praiseCount = Integer.parseInt(praiseView.getText().toString());
                        ToastUtils.showFloatingText(praiseView, "+1");
                        praiseView.setText(String.valueOf(praiseCount + 1));
                        upvoteView.setSelected(true);
                    } else {
                        // Any other status shows the server's "info" message as a toast.
                        ToastUtils.showToast(App.getContext(), json.getString("info"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22138, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(App.getContext(), "");
            }

            @Override
            public String parse(Response response) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22136, new Class[]{Response.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // The body can be read only once, so it is stored with setStrBody and that same
                // string is returned.
                final String body = response.body().string();
                setStrBody(body);
                return body;
            }
        });
    }

    @Override
    public void onReply(DetailAdapter adapter,
                        final DiscussBean toDiscuss,
                        final DiscussBean targetDiscuss) {
        if (PatchProxy.proxy(new Object[]{adapter, toDiscuss, targetDiscuss}, this, changeQuickRedirect, false, 22112, new Class[]{DetailAdapter.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply to an adapter row uses toDiscuss as the target and opens the dialog in mode 0,
        // where the keyboard is not forced open.
        showReplyDialog(toDiscuss, 0);
    }

    public void showReplyDialog(final DiscussBean targetDiscuss, int openType) {
        if (PatchProxy.proxy(new Object[]{targetDiscuss, new Integer(openType)}, this, changeQuickRedirect, false, 22111, new Class[]{DiscussBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // replyTarget is set before the fragment is built, so discussComplete and the image-pick
        // path later see the same comment.
        this.replyTarget = targetDiscuss;
        String discussKey = getDiscussKey();

        ReplyDiscussDialogFragment replyFragment = new ReplyDiscussDialogFragment();
        Bundle bundle = new Bundle();
        // The keyboard opens straight away only for mode 1, which the bottom input and the comment
        // bar use.
        bundle.putBoolean("showSoft", openType == 1);
        replyFragment.setArguments(bundle);
        // The dialog receives the shared selectedImages list and the saved draft text, so an
        // earlier unsent reply shows again.
        replyFragment.setupReplyWithOptions(discussKey, replyTarget, null, selectedImages, openType, isDisableCommentImg());
        replyFragment.setPresetText(replyContent);
        replyFragment.setListener(replyCallback);
        replyFragment.setStatisticsParams(new StatisticsParams().setDiscussSta("", null));
        replyFragment.show(getSupportFragmentManager(), "discuss");
        // An unfinished CanSpeakTask from an earlier dialog is cancelled, so only the newest
        // fragment gets a can-speak answer.
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        replyTask = new CanSpeakTask(MallContentActivity.this, replyFragment).execute();
    }

    /**
     * add a reply count
     */
    public void incrementReplyCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no server count yet (-1) nothing is shown. Once a count such as 4 has arrived, a
        // successful post shows 5.
        if (replyCount == -1) {
            return;
        }

        showReplyCount(++replyCount, "");
    }

    private void showReplyCount(int replyCount, String tip) {
        if (PatchProxy.proxy(new Object[]{new Integer(replyCount), tip}, this, changeQuickRedirect, false, 22119, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count is stored even when it is zero or below.
        this.replyCount = replyCount;
        // A count of zero or less always shows the "grab sofa" tip, whatever tip was passed.
        // onClick compares against this same text.
        if (replyCount <= 0) {
            tip = getString(R.string.tip_grap_sofa);
        }

        // A positive count with an empty tip shows the bare number, for example (3, "") shows "3",
        // while a non-empty tip such as (5, "5 replies") is kept.
        if (TextUtils.isEmpty(tip) && replyCount > 0) {
            tip = "" + replyCount;
        }

        CommentUtils.updateCommentViewDefault(commentImageView, commentTextView, tip);
    }

    /**
     * A static nested dialog, so it holds no hidden reference to the activity. It keeps the owner
     * activity for the permission request and the application context for saving.
     */
    public static class PopDownloadDialog extends BaseDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context appContext;
        private Activity ownerActivity;
        private String imageUrl;
        private String fileName;

        public PopDownloadDialog(Activity ownerActivity, String imageUrl,
                                 String fileName) {
            super(ownerActivity, true);
            this.appContext = ownerActivity.getApplicationContext();
            this.ownerActivity = ownerActivity;
            this.fileName = fileName;
            this.imageUrl = imageUrl;
            setContentView(R.layout.pop_webview);
            findViewById(R.id.pop_webview_download_view)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22149, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The dialog closes before the checks run. A missing SD card stops the
                            // save with a toast.
                            dismiss();
                            if (!StorageUtils.isSdCardAvailable()) {
                                ToastUtils.showToast(getContext(),
                                        "");
                                return;
                            }
                            // Without storage permission, the owner activity makes the request, so
                            // the answer reaches MallContentActivity.onRequestPermissionsResult.
                            // That method then saves through its downloadDialog field.
                            if (!PermissionUtil.hasPermission(getContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                PermissionUtil
                                        .requestPermissions(
                                                PopDownloadDialog.this.ownerActivity,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                PERMISSION_REQUEST_STORAGE);
                                return;
                            }

                            saveImage();
                        }
                    });

        }

        private void saveImage() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22148, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The outer activity calls this private method from its permission and settings
            // callbacks, which Java allows between a class and its nested class.
            ImageSaver.saveAs(appContext, imageUrl, fileName);

        }

    }

    /**
     * Only onEndRefresh does any work. The start callbacks and the load-more end callback are left
     * empty.
     */
    private OnStateChangeListener<DetailData> stateListener = new OnStateChangeListener<DetailData>() {

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 22134, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            FocusDetailEntity detail = detailRequest.getDetail();
            // Both the refreshed data and the source's parsed detail are required; if either is
            // missing the page stays as it was.
            if (data == null || detail == null) {
                return;
            }

            // The discuss loader gets the detail's key, and its count callback updates the comment
            // bar through showReplyCount.
            discussLoader.setDiscussKey(detail.filename);
            discussLoader
                    .setReplyCountListener(new DiscussRequester.ReplyCountListener() {
                        @Override
                        public void onReplyCount(int replyCount,
                                                 String newTip) {
                            if (PatchProxy.proxy(new Object[]{new Integer(replyCount), newTip}, this, changeQuickRedirect, false, 22135, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            showReplyCount(replyCount, newTip);
                        }
                    });

            StringBuilder contentBuilder = new StringBuilder();

            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
                contentBuilder.append(HTML_HEAD
                        + HTML_STYLE_DARK);
            } else {
                contentBuilder.append(HTML_HEAD
                        + HTML_STYLE_LIGHT);
            }

            // The gallery is marked not ready before new HTML loads. onPageFinished later pauses
            // its loading.
            String backContent = detail.content;
            if (galleryHelper != null) {
                galleryHelper.setPageReady(false);
            }
            // The script functions are written into the page: getNetType() returns true only on
            // Wi-Fi, and canLoadImage() always returns true. The same Wi-Fi flag is passed to
            // loadGallery.
            boolean imageMode = NetworkUtils2.isWifi(getApplicationContext());
            contentBuilder
                    .append("<script src=\"file:///android_asset/web/jquery1.7.2.js\"></script>")
                    .append("<script>function getNetType(){return " + imageMode + ";}</script>")
                    .append("<script>function canLoadImage(){return true;}</script>")
                    .append(backContent);

            // The head, style, scripts and article body go through buildHtml and are loaded with a
            // null base URL as UTF-8 HTML.
            String parseHtml = buildHtml(contentBuilder.toString());
            contentWebView.loadDataWithBaseURL(null, parseHtml, "text/html",
                    "UTF-8", null);
            if (galleryHelper != null) {
                galleryHelper.loadGallery(data.gallery_info, imageMode);
            }
            // Setting newsTitle turns on page-view reporting in onStart and onStop. The view is
            // reported here because onStart ran before the title was known.
            newsTitle = detail.title;

            if (!TextUtils.isEmpty(newsTitle)) {
                StatisticsReporter.reportPageView("", "", new StatisticsParams(newsTitle, "http://mall.example/api/news/detail/" + newsId, null, null, fromSource, null));
            }

            titleView.setText(detail.title);
            // The subtitle is the create time and a space, followed by the author if one is given.
            String subtitle = detail.createtime + " ";
            if (!TextUtils.isEmpty(detail.author)) {
                subtitle += detail.author;
            }

            subtitleView.setText(subtitle);
            // When the data source still has no key, loadMore is called at once.
            if (TextUtils.isEmpty(detailRequest.getKey())) {
                mvcHelper.loadMore();
            }
            discussLayout.setVisibility(View.VISIBLE);
            praiseView.setText(String.valueOf(detail.up));

            // These values let later comment-bar taps, and the one-time jump below, open
            // DiscussActivity with the right key.
            detailParam.setTitle(detail.title);
            detailParam.setDiscussKey(detailRequest.getKey());
            detailParam.setDetailUrl(detail.share_url);

            // The position is used once and then cleared, so DiscussActivity opens automatically
            // only on the first load.
            if (discussPosition != null) {
                detailParam.setDiscussPostion(discussPosition);
                discussPosition = null;
                Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
                intent.putExtra("intent_detailparam_detailparam", detailParam);
                intent.putExtra("intent_boolean_is_disable_step", isDisableStep());
                intent.putExtra("intent_boolean_is_disable_comment_img", isDisableCommentImg());
                intent.putExtra("intent_boolean_is_enable_comment_video", isEnableCommentVideo());
                intent.putExtra("intent_discuss_string_logoUrl", detail.share_icon);
                intent.putExtra("extra_from", "");
                startActivity(intent);
            }

            // When disable_comment is "1", both the input row and the comment bar are hidden and
            // the adapter closes its comment section.
            if (TextUtils.equals(detail.disable_comment, "1")) {
                discussLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
                detailAdapter.closeDiscuss();
            }

            disableStep = detail.isDisableStep();
            disableCommentImg = detail.isDisableCommentImg();
            enableCommentVideo = detail.isEnableCommentVideo();
            commentFooter.setEmptyCommentMode(detail.isDisableComment());
            // Any non-zero is_click_up marks the like button as already pressed.
            upvoteView.setSelected(detail.is_click_up != 0);
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> adapter, DetailData result) {
        }
    };

    @Override
    public Statistics onStatistics() {
        return null;
    }
}
