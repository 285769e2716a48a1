/*
 * Shows a horizontal row of share tools (save image or poster, two WeChat targets, optional
 * feedback) and turns each tap into a share, a save or a feedback chat. Callers set content, flags
 * and listeners through the setters before the view is created, because onCreateView builds the
 * item list once from those flags. A share tap goes through onToolSelected, then handleResultCode,
 * then shareToPlatform, which sends analytics on click and on success and hands the actual share
 * to ShareChannelHelper. When a permission is denied, a dialog opens the app settings for a
 * result, and onActivityResult replays handleResultCode with the same request code.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hosts both the panel's view logic and the share state; every setter writes fields that later
 * taps read, so the state is shared across all flows.
 */
public class ToolShareDiscussImgFragment extends Fragment implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy guard in this class and in its anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Share Types
    public final static int TYPE_VIDEO = 0x01;
    public final static int TYPE_NEWS = 0x02;
    public final static int TYPE_LIVE = 0x03;
    public final static int TYPE_SHARE = 0x04;
    public final static int TYPE_OTHER = 0x05;
    public final static int TYPE_IMAGE = 0x06;
    public final static int TYPE_SHARE_IMAGE = 0x07;
    public final static int TYPE_WEB = 0x08;
    public final static int TYPE_SHORT_VIDEO = 0x09;
    public final static int TYPE_BLACKLIST = 0x0A;

    // Special tool type
    public final static int TOOL_DOWNLOAD = 0x11;
    /**
     * Tool ids live in a separate value space from the TYPE_ constants and overlap with them
     * (TOOL_SHARE_WEEIXIN and TYPE_VIDEO are both 1), so a tool id must never be compared against
     * a share type.
     */
    public final static int TOOL_BLACKLIST = 0x10;
    public final static int TOOL_BROWSER = 10;
    public final static int TOOL_LINK = 9;
    public final static int TOOL_FEEDBACK = 8;
    public final static int TOOL_FONT = 7;
    public final static int TOOL_FAV = 6;
    public final static int TOOL_SHARE_QZONE = 5;
    public final static int TOOL_SHARE_QQ = 4;
    public final static int TOOL_SHARE_WEEIBO = 3;
    public final static int TOOL_SHARE_WEIXIN_CIRCLE = 2;
    public final static int TOOL_SHARE_WEEIXIN = 1;

    /**
     * Pixel size applied to every item view; stays 0 until updateItemSize runs, and bind skips
     * resizing while either size is 0.
     */
    private int itemWidth;
    private int itemHeight;
    private RecyclerView recyclerView;
    private TextView cancelButton;
    /**
     * Set at the end of onCreateView and used by showSettingDialog, so the dialog can only be
     * built after the view exists.
     */
    private Context context;
    /**
     * Read once in onCreateView; changing it afterwards has no effect on an already created view.
     */
    private boolean cancelVisible = true;
    // DataContext
    private StatisticsParams statisticsParams;
    private String title;
    private String summary;
    private String imageUrl;
    private String targetUrl;
    private FeedBackLinkEntity feedBackLink;

    // Handler Context
    private int shareType; // @ToolShareAnnotation
    /**
     * Together with posterMode, decides in buildToolItems whether a save item is added and how it
     * is labelled.
     */
    private boolean saveEnabled = false;
    private boolean feedbackEnabled;
    private boolean extraFlag;
    /**
     * Page label sent with every Analytics.report call; setPageName replaces this default.
     */
    private String pageName = "分享";
    private OnItemClickListener itemClickListener;
    private OnDismissListener dismissListener;
    private OnRefreshListener refreshListener;
    private OnShareStartListener shareStartListener;
    /**
     * Local or remote image reference from setImageShareContent, used both by the image share and
     * by saveImage.
     */
    private String imagePath;
    /**
     * Only chooses the save item's label and icon in buildToolItems; it does not change how saving
     * works.
     */
    private boolean posterMode = false;
    private boolean hideLoading;

    /**
     * Kept in a field so the positive button's listener can dismiss the same dialog it belongs to.
     */
    AlertDialog settingDialog;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Like every PatchProxy.proxy guard in this class, this returns without running the body
        // when the proxy result reports the call as supported; guards in methods with a return
        // value return that result instead.
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 16716, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Sizes are recomputed from the new screen width and every item is rebound, so rotation
        // resizes the items that are already on screen.
        updateItemSize();
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sizes each item so that 5.5 items span the screen width, e.g. a 1080 px wide screen gives
     * 1080 / 5.5 = 196.36, truncated to 196 px; height comes from a fixed dimension resource.
     */
    private void updateItemSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        itemWidth = (int) (ScreenUtils2.getScreenWidth(getActivity()) / 5.5f);
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.tool_item_height);
    }

    /**
     * Builds 2 to 4 items in a fixed order: the optional save item, the two WeChat items, then the
     * optional feedback item. Icons are theme attributes resolved against the activity, so the
     * result follows the current theme.
     */
    @ToolShareMarker
    public List<ToolItemType> buildToolItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16719, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ToolItemType> items = new ArrayList<>();
        // posterMode only matters when saving is enabled; without saveEnabled no save item appears
        // at all.
        if (saveEnabled) {
            if (posterMode) {
                items.add(new ToolItemType(TOOL_DOWNLOAD, "下载海报", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_poster_tool)));
            } else {
                items.add(new ToolItemType(TOOL_DOWNLOAD, "保存图片", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_save_tool)));
            }
        }
        // These two items are always present, whatever flags are set.
        items.add(new ToolItemType(TOOL_SHARE_WEEIXIN, "微信好友", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_wexin_tool)));
        items.add(new ToolItemType(TOOL_SHARE_WEIXIN_CIRCLE, "朋友圈", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_wexin_circle_tool)));

        if (feedbackEnabled) {
            items.add(new ToolItemType(TOOL_FEEDBACK, "反馈", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_feedback_tool)));
        }
        return items;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16713, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16715, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without attaching, since the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_share_tool, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.tool_one_recy);
        cancelButton = (TextView) view.findViewById(R.id.tool_cancle_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The item list is built here, once, so flags set after this point are not reflected until
        // the view is recreated.
        recyclerView.setAdapter(new OneRecyAdapter(getActivity(), buildToolItems()));

        // Runs after the adapter is set but before any item is bound, because binding happens in a
        // later layout pass and by then itemWidth and itemHeight are non-zero.
        updateItemSize();
        cancelButton.setOnClickListener(this);

        if (!cancelVisible) {
            cancelButton.setVisibility(View.GONE);
        }

        // Saved for showSettingDialog; before this line the field is null.
        context = getActivity();
        return view;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16720, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Item views are clicked through their own listeners in ToolItemHolder, so this handler
        // only reacts to the cancel button.
        if (view == cancelButton) {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 16728, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Grant results are handled before the superclass sees them; a full grant resumes the
        // pending action through handleResultCode.
        handlePermissionResult(grantResults, requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Takes effect only if called before onCreateView reads cancelVisible.
     */
    public void hideCancelButton() {
        cancelVisible = false;
    }

    /**
     * Only TYPE_SHARE_IMAGE leads to an actual share in shareToPlatform; the other values change
     * only what is reported.
     */
    public void setShareType(@ToolShareAnnotation int shareType) {
        this.shareType = shareType;
    }

    /**
     * Sends the click analytics first, then shares. Only the TYPE_SHARE_IMAGE branch hands content
     * to ShareChannelHelper; for other share types the method ends after the platform checks
     * without sharing.
     */
    public void shareToPlatform(@ToolShareAnnotation int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 16724, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no statistics params, both the click report and the server click event are skipped,
        // but the share itself still runs.
        if (statisticsParams != null) {
            statisticsParams.channel = ShareChannelHelper.getChannelName(type);
            statisticsParams.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
            Analytics.report(pageName, "点击分享", statisticsParams);
            // targetUrl is overwritten before reportShareEvent, so the click event and later
            // success events send statisticsParams.url as the url.
            if (shareType == TYPE_SHARE_IMAGE) {
                targetUrl = statisticsParams.url;
            }
            // Action 1 marks a click; the success callback sends action 2 for the same platform
            // type.
            reportShareEvent(type, 1);
        }

        // A null platform for this type ends the call silently, with no toast or callback.
        IPlatform platform = Zhibo8SocialSDK.getPlatform(getContext(), type);

        if (platform == null) return;

        // Any exception thrown while checking the client or starting the share is caught and
        // dropped here, so the listener's callbacks are the only signal of the outcome.
        try {
            // platform type 18 requires the WeChat client
            if (platform.getPlatformType() == 18 &&
                    !platform.isInstall(getActivity())) {
                ToastUtils.show(App.getContext(), "未安装微信客户端");
                return;
            }

            // The image share sends the title together with imagePath, which is set by
            // setImageShareContent.
            if (shareType == TYPE_SHARE_IMAGE) {
                new ShareChannelHelper.ShareBuilder().setImageContent(title, imagePath).shareImage(getActivity(), type,
                        new SimpleShareListener() {
                            // Lets the host react, e.g. show progress, once the share SDK actually
                            // starts.
                            @Override
                            public void onStart(int platformId, ShareObj shareObj) {
                                if (PatchProxy.proxy(new Object[]{new Integer(platformId), shareObj}, this, changeQuickRedirect, false, 16735, new Class[]{Integer.TYPE, ShareObj.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (shareStartListener != null) {
                                    shareStartListener.onShareStart();
                                }
                            }

                            // On success three reports go out: the server share counter, the
                            // analytics success event, and the detailed share event with action 2.
                            @Override
                            public void onSuccess() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16736, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                reportShare();
                                Analytics.report(pageName, "分享成功", statisticsParams);
                                if (statisticsParams != null) {
                                    reportShareEvent(type, 2);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onFailure(SocialError error) {
                            }
                        });
            }

        } catch (Exception e) {
        }
    }

    /**
     * Called after the optional item listener, for every item tap. Each share item is translated
     * into a request code that handleResultCode maps to a platform type.
     */
    @ToolShareMarker
    public void onToolSelected(int type, ImageView imageView, TextView textView) {
        if (PatchProxy.proxy(new Object[]{type, imageView, textView}, this, changeQuickRedirect, false, 16722, new Class[]{Integer.TYPE, ImageView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            // Traced: TOOL_SHARE_WEEIXIN (1) passes TOOL_SHARE_WEEIBO (3), and handleResultCode
            // turns 3 into shareToPlatform(51).
            case TOOL_SHARE_WEEIXIN:
                handleResultCode(TOOL_SHARE_WEEIBO, true);
                break;
            // Traced: TOOL_SHARE_WEIXIN_CIRCLE (2) passes TOOL_SHARE_QQ (4), which
            // handleResultCode turns into shareToPlatform(52).
            case TOOL_SHARE_WEIXIN_CIRCLE:
                handleResultCode(TOOL_SHARE_QQ, true);
                break;
            // The source field is taken from statisticsParams when present and is null otherwise;
            // the feedback link set by setFeedBackLink goes along unchanged.
            case TOOL_FEEDBACK:
                reportEvent("点击反馈");
                ChatActivity.start(getContext(), new FeedbackParams.FeedbackParamsBuilder()
                        .setFeedBackLink(feedBackLink).setFrom(statisticsParams != null ? statisticsParams.from : null).create());
                break;
            // Saving reports its own click and requests storage permission before writing
            // anything.
            case TOOL_DOWNLOAD:
                saveImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16721, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen replays the request code that showSettingDialog
        // passed to startActivityForResult, so a share resumes after the user grants permission
        // there.
        handleResultCode(requestCode, false);

    }

    private void shareWeb(@ToolShareAnnotation int platform, FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{platform, activity}, this, changeQuickRedirect, false, 16725, new Class[]{Integer.TYPE, FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        new ShareChannelHelper.ShareBuilder().setWebContentWithThumb(this.title, this.summary, this.targetUrl, this.imageUrl).shareWeb(activity, platform, new SimpleShareListener() {
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16737, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                reportShare();
                if (statisticsParams != null) {
                    statisticsParams.channel = ShareChannelHelper.getChannelName(platform);
                    Analytics.report(pageName, "分享成功", statisticsParams);
                    reportShareEvent(platform, 2);
                }
            }

            @Override
            public void onFailure(SocialError error) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart(int platformId, ShareObj shareObj) {

            }
        });

    }

    /**
     * Sends a plain analytics event under pageName; nothing is sent while statisticsParams is
     * null.
     */
    public void reportEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16723, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statisticsParams != null) {
            Analytics.report(pageName, event, statisticsParams);
        }
    }

    /**
     * Posts a detailed share event to the report endpoint asynchronously; action 1 means a click
     * and any other value a success.
     */
    private void reportShareEvent(int type, int action) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(action)}, this, changeQuickRedirect, false, 16727, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The map reads several statisticsParams fields, so without params nothing is sent.
        if (statisticsParams == null) {
            return;
        }
        Map map = new HashMap<>();
        map.put("from", statisticsParams.from);
        map.put("url", targetUrl);
        // An empty type falls back to a page type derived from targetUrl, so targetUrl must be set
        // first to get a useful value.
        map.put("type", TextUtils.isEmpty(statisticsParams.type) ? EntityFieldResolver.getPageType(targetUrl) : statisticsParams.type);
        map.put("channel", ShareChannelHelper.getChannelName(type));
        map.put("content_type", statisticsParams.content_type);
        map.put("title", title);
        map.put("cid", statisticsParams.cid);
        // Falls back to "0" when no user code is stored, the same default used in shareToPlatform.
        map.put("usercode", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        // action 1: share clicked, otherwise: share succeeded
        map.put("action", action == 1 ? "点击分享" : "分享成功");
        // The request is enqueued, so this returns at once and never blocks the caller's thread.
        HttpClientProvider.newRequestBuilder().url("http://api.sportsapp.example/application/share/index.php?_url=/report").params(map)
                .enqueue(new Callback() {
                    // A failed report is only logged; it is not retried and not shown to the user.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 16739, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Logger.debug("ToolDialogFragment", "失败 : " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                    }
                });
    }

    private void shareMiniProgram(ShareMiniProgramBean shareWxMiniBean, int type, FragmentActivity fragmentActivity) {
        if (PatchProxy.proxy(new Object[]{shareWxMiniBean, new Integer(type), fragmentActivity}, this, changeQuickRedirect, false, 16726, new Class[]{ShareMiniProgramBean.class, Integer.TYPE, FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        new ShareChannelHelper.ShareBuilder().setWebContentWithThumb(this.title, this.summary, this.targetUrl, this.imageUrl).shareMiniProgram(fragmentActivity, type, shareWxMiniBean.getUsername(), shareWxMiniBean.getPath(), shareWxMiniBean.getShareTicket(), new SimpleShareListener() {
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16738, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                reportShare();
                if (statisticsParams != null) {
                    statisticsParams.channel = ShareChannelHelper.getChannelName(type);
                    Analytics.report(pageName, "分享成功", statisticsParams);
                    reportShareEvent(type, 2);
                }
            }

            @Override
            public void onFailure(SocialError error) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart(int platformId, ShareObj shareObj) {

            }
        });

    }

    /**
     * Increments the server-side share count on a background task, independently of the analytics
     * reports.
     */
    private void reportShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new ShareReportTask().execute(new Void[0]);
    }

    /**
     * Same as setShareContent, but with a fixed default thumbnail URL instead of a caller-supplied
     * image.
     */
    public void setShareContentWithDefaultImage(@ToolShareAnnotation int type, String title, String summary, String url) {
        this.shareType = type;
        this.imageUrl = "http://m.footballsite.example/images/icon120@2x.png";
        this.title = title;
        this.summary = summary;
        this.targetUrl = url;
    }

    public void setShareContent(@ToolShareAnnotation int type, String imageurl, String title, String summary, String url) {
        this.shareType = type;
        this.imageUrl = imageurl;
        this.title = title;
        this.summary = summary;
        this.targetUrl = url;
    }

    /**
     * An empty or null title becomes a fixed default title, so the image share always has a
     * non-empty title. Must run before onCreateView for saveEnabled to add the save item.
     */
    public void setImageShareContent(@ToolShareAnnotation int type, String title, String imageUrl, boolean saveEnabled) {
        if (PatchProxy.proxy(new Object[]{type, title, imageUrl, new Byte(saveEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16714, new Class[]{Integer.TYPE, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.shareType = type;
        this.saveEnabled = saveEnabled;
        if (TextUtils.isEmpty(title)) {
            this.title = "准球";
        } else {
            this.title = title;
        }
        // Stored as imagePath rather than imageUrl, so it feeds the image share and saveImage, not
        // the web thumbnail.
        this.imagePath = imageUrl;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    /**
     * The same object is mutated later (channel, usercode), so the caller's instance sees those
     * changes.
     */
    public void setStatisticsParams(StatisticsParams params) {
        this.statisticsParams = params;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16718, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Binds the items built by buildToolItems; the list passed in replaces the empty default list.
     */
    public class OneRecyAdapter extends HFAdapter {
        List<ToolItemType> items = new ArrayList<>();
        LayoutInflater inflater;

        public OneRecyAdapter(Context context, List<ToolItemType> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16742, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return new ToolItemHolder(inflater.inflate(R.layout.item_tool, parent, false));
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16743, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // position is used directly as an index into items, so it must match the order
            // produced by buildToolItems.
            ToolItemType tootlItemType = items.get(position);
            ((ToolItemHolder) holder).bind(tootlItemType);
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16744, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items.size();
        }


    }

    /**
     * Inner, non-static holder, so bind can read the fragment's item sizes and listeners.
     */
    public class ToolItemHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView label;
        ImageView icon;

        public ToolItemHolder(View itemView) {
            super(itemView);
            this.itemLayout = (LinearLayout) itemView;
            this.label = (TextView) itemView.findViewById(R.id.tool_tv);
            this.icon = (ImageView) itemView.findViewById(R.id.tool_iv);
        }

        /**
         * Resizes the item only when both sizes are positive; before updateItemSize has run the
         * inflated layout keeps its own size.
         */
        public void bind(final ToolItemType item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16746, new Class[]{ToolItemType.class}, Void.TYPE).isSupported) {
                return;
            }
            int width = itemWidth;
            int height = itemHeight;
            if (width > 0 && height > 0) {
                RecyclerView.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(width, height);
                itemLayout.setLayoutParams(layoutParams);
            }
            label.setText(item.name);
            icon.setImageResource(item.resId);

            // A new listener is set on every bind, so a recycled view always reports the item it
            // currently shows.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16747, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The host listener runs first and cannot stop the fragment's own handling
                    // that follows.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.type);
                    }

                    getFragment().onToolSelected(item.type, icon, label);
                }
            });
        }

        /**
         * Returns the enclosing fragment so the click handler can call onToolSelected on it.
         */
        final ToolShareDiscussImgFragment getFragment() {
            return ToolShareDiscussImgFragment.this;
        }
    }

    /**
     * Source-only marker; it is discarded at compile time and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolShareMarker {
    }

    /**
     * Source-only marker for parameters that take share or platform type values; nothing enforces
     * the value range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolShareAnnotation {
    }

    /**
     * Read only by buildToolItems, so it must be set before onCreateView.
     */
    public void setFeedbackEnabled(boolean feedbackEnabled) {
        this.feedbackEnabled = feedbackEnabled;
    }

    /**
     * The listener receives the tool id (a TOOL_ constant), not a share type.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Invoked by the cancel button; dismissing the container is left to the listener.
     */
    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Called from the image share's onStart callback.
     */
    public void setShareStartListener(OnShareStartListener listener) {
        shareStartListener = listener;
    }

    /**
     * Passed to the feedback chat when the feedback item is tapped.
     */
    public void setFeedBackLink(FeedBackLinkEntity feedBackLink) {
        this.feedBackLink = feedBackLink;
    }

    /**
     * Replaces the default page label for all later analytics calls.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Implemented by the host to close the panel when cancel is tapped.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    @ToolShareMarker
    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public interface OnRefreshListener {
        void onFragmentReady(ToolShareDiscussImgFragment fragment);

        void onRefreshEvent();
    }

    /**
     * Fired when the platform starts an image share.
     */
    public interface OnShareStartListener {
        void onShareStart();
    }

    /**
     * Any single denied permission shows the settings dialog and stops, carrying the request code
     * so the action can resume from settings. When all are granted, the pending action runs at
     * once.
     */
    public void handlePermissionResult(int[] grantResults, final int requestCode) {
        if (PatchProxy.proxy(new Object[]{grantResults, new Integer(requestCode)}, this, changeQuickRedirect, false, 16730, new Class[]{int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    showSettingDialog(R.string.permission_tip_phone_storage, requestCode);
                    return;
                }
            }
            handleResultCode(requestCode, true);


        } else {
            // An empty result (for example an interrupted request) also shows the dialog, but with
            // request code 0, which handleResultCode ignores on return.
            showSettingDialog(R.string.permission_tip_phone_storage, 0);
        }
    }


    /**
     * Requires context from onCreateView. The dialog cannot be cancelled by back or an outside
     * tap, so the user must choose one of the two buttons.
     */
    public void showSettingDialog(@StringRes int message, final int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(message), new Integer(requestCode)}, this, changeQuickRedirect, false, 16729, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        settingDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.permission_tip)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.permission_manual_setting,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16740, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Opens this app's system details page for a result, so
                                // onActivityResult receives requestCode when the user comes back.
                                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())), requestCode);
                                settingDialog.dismiss();
                            }

                        }).create();

        settingDialog.show();
    }

    /**
     * Maps a request code to a share: TOOL_SHARE_WEEIBO (3) shares with type 51, TOOL_SHARE_QQ (4)
     * with type 52, and any other code, including 0, does nothing. The boolean is not read.
     */
    public void handleResultCode(int resultCode, boolean finishIsSupport) {
        if (PatchProxy.proxy(new Object[]{resultCode, new Byte(finishIsSupport ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16731, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode != TOOL_SHARE_WEEIBO) {
            if (resultCode == TOOL_SHARE_QQ) {
                shareToPlatform(52);
            }
        } else {
            shareToPlatform(51);
        }
    }

    /**
     * Reports the click with the channel set to the save label, checks that external storage is
     * mounted, then requests write permission and saves imagePath only after it is granted.
     */
    private void saveImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statisticsParams != null) {
            statisticsParams.channel = "保存图片";
            Analytics.report(pageName, "点击分享", statisticsParams);
        }
        // Without mounted storage the user gets a toast and no permission prompt is shown.
        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.show(getActivity(), "SD卡未挂载，无法保存~");
            return;
        }
        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
        permissions.add(new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.permission_guide_name_storage)));
        AndPermissionUtils.requestPermissions(getActivity(), permissions,
                "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能",
                new AndPermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestPermissionSuccess() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16741, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // imagePath comes from setImageShareContent; saving runs only from this
                        // success callback.
                        ImageSaver.save(getContext(), imagePath);
                    }

                    // A denied request ends silently here; no settings dialog is shown on this
                    // path.
                    @Override
                    public void onRequestPermissionFailure(List<String> grantedPermissionList, List<String> mustNecessaryPermissionList, List<String> generalPermissionList) {
                    }

                });
    }

    /**
     * Static nested task, so it holds no reference to the fragment while the request runs.
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, yet reportShare can still create it, because a nested class shares access with
         * its enclosing class.
         */
        private ShareReportTask() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 16745, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            // Runs the request synchronously on the background thread; failures are printed and
            // the task still returns null.
            try {
                HttpClientProvider.newParamsBuilder().url("https://plapi.sportsapp.example/user/share").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * tooltype view
     */
    public class ToolItemType extends BaseEntity {
        /**
         * Display label shown under the icon.
         */
        public String name;
        public int type;
        public int resId;

        /**
         * type is a TOOL_ constant that the click path passes on; resId is an already-resolved
         * drawable id, not a theme attribute.
         */
        public ToolItemType(int type, String name, int resId) {
            this.type = type;
            this.name = name;
            this.resId = resId;
        }
    }

    /**
     * Read only by buildToolItems, so it must be set before the view is created.
     */
    public void setPosterMode(boolean model) {
        posterMode = model;
    }

    /** An image share labels its save item as an image save, not a poster save. */
    public void setShareImageMode(boolean shareImageMode) {
        setPosterMode(!shareImageMode);
    }

    /** A remote image needs no loading hint; the panel then shows at once. */
    public void setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    /**
     * The fragment only stores this flag; reading it and acting on it is left to the host.
     */
    public boolean isHideLoading() {
        return hideLoading;
    }
}
