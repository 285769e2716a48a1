/*
 * Shows a bottom-sheet tool menu for a detail page and carries out the chosen action: sharing to
 * social platforms or the system chooser, copying a link, saving an image, favouriting, changing
 * font size, feedback, and web back/forward/refresh. Callers set the page type, share payload,
 * flags and listeners through setters before showing it. onCreateView then builds up to three
 * horizontal RecyclerView rows from getPosterTools, getImageTools and getBrowserTools, and
 * ToolItemHolder renders each ToolItemType. A tap goes to onToolItemClick, which reports
 * statistics and dispatches by item type. Share paths may first ask a share-info endpoint for a
 * fresh title, summary, logo and URL, which overwrite the shared fields before sharing and report
 * results through ShareState.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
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
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.contollers.other.ScreenShotActivity;
import com.valrilio.az.ui.views.FontView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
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
 * Most state is set by setters before show and read later by onCreateView and the click handlers.
 * The rows are built once, so a flag changed after the view exists affects only code that reads it
 * afterwards. Nearly every method starts with the same PatchProxy guard before its own body.
 */
public class ToolDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Redirect hook passed to every PatchProxy.proxy guard in this class; when a guard reports
     * isSupported, the method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page kinds stored in toolType; they decide which rows onCreateView leaves visible, which
     * items the row builders add, and which statistics events the click and share paths send.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_NEWS = 2;
    /**
     * 直播
     */
    public static final int TYPE_LIVE = 3;
    /**
     * TYPE_SHARE, together with TYPE_SHARE_IMAGE and the two share-and-save types, hides the
     * second row in onCreateView.
     */
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_OTHER = 5;
    /**
     * 图集：收藏、保存、反馈
     */
    public static final int TYPE_IMAGE = 6;
    /**
     * TYPE_SHARE_IMAGE is shared as an image from imagePath rather than as a web page, and
     * onShareChannel copies imagePath into shareUrl before reporting, so the click report carries
     * the image path.
     */
    public static final int TYPE_SHARE_IMAGE = 7;
    public static final int TYPE_WEB = 8;
    /**
     * 短视频
     */
    public static final int TYPE_SHORT_VIDEO = 9;
    /**
     * 黑名单
     */
    public static final int TYPE_BLACKLIST = 10;
    /**
     * TYPE_MALL, like TYPE_OTHER, gets no favourite item in getMoreTools, but together with
     * TYPE_NEWS and TYPE_EQUIPMENT it can get the font item.
     */
    public static final int TYPE_MALL = 11;
    public static final int TYPE_EQUIPMENT = 12;
    /**
     * 球员卡
     */
    public static final int TYPE_SHARE_AND_SAVE = 13;


    /**
     * 球队卡
     */
    public static final int TYPE_SHARE_AND_SAVE_TEAM = 17;

    /**
     * TYPE_SINGLE_WEB, like TYPE_BLACKLIST, shows only the third row, filled by getBrowserTools.
     */
    public static final int TYPE_SINGLE_WEB = 14;

    /**
     * 反馈
     */
    public static final int TYPE_FEEDBACK = 15;
    /**
     * 短视频 -- 竖屏
     */
    public static final int TYPE_SHORT_VIDEO_PORTRAIT = 16;

    /**
     * 分享到微信
     */
    public static final int TOOL_SHARE_WEEIXIN = 1;
    /**
     * 分享到微信圈
     */
    public static final int TOOL_SHARE_WEIXIN_CIRCLE = 2;
    /**
     * 收藏
     */
    public static final int TOOL_FAV = 6;
    /**
     * 字体
     */
    public static final int TOOL_FONT = 7;
    /**
     * 反馈
     */
    public static final int TOOL_FEEDBACK = 8;
    /**
     * 复制链接
     */
    public static final int TOOL_LINK = 9;
    /**
     * 拉黑
     */
    public static final int TOOL_BLACKLIST = 16;
    /**
     * 不感兴趣
     */
    public static final int TOOL_UNINTEREST = 17;
    /**
     * 保存
     */
    public static final int TOOL_SAVE = 12;
    /**
     * 刷新
     */
    public static final int TOOL_REFRESH = 13;
    /**
     * 前进
     */
    public static final int TOOL_FORWARD = 14;
    /**
     * 后退
     */
    public static final int TOOL_BACK = 15;

    /**
     * 系统分享
     */
    public static final int TOOL_SYSTEM_SHARE = 19;
    /**
     * 举报
     */
    public static final int TOOL_REPORT = 20;
    /**
     * 海报
     */
    public static final int TOOL_POSTER = 21;
    /**
     * 名片
     */
    public static final int TOOL_CARD = 22;


    /**
     * Views looked up in onCreateView; they stay null until then, which is why
     * onConfigurationChanged and setFavorited check the rows for null.
     */
    private TextView cancelText;
    /**
     * firstRow lists getPosterTools, secondRow lists getImageTools (which falls back to
     * getMoreTools), and thirdRow lists getBrowserTools.
     */
    private RecyclerView firstRow;
    private RecyclerView secondRow;
    private RecyclerView thirdRow;

    private LinearLayout cancelLayout;

    /**
     * Share payload filled by the setters. A share-info response may overwrite any of the four
     * with non-empty values, and shareWebPage writes back a trimmed shareSummary, so later shares
     * from the same fragment reuse the changed values.
     */
    private String shareTitle;
    private String shareSummary;
    private String shareLogo;
    private String shareUrl;
    /**
     * Path or URL that the image branch of onShareChannel shares; setSimpleShareInfo puts the same
     * url here as in shareUrl.
     */
    private String imagePath;
    /**
     * Optional host callbacks for share start, success, cancel and failure; each call site checks
     * for null first.
     */
    private ShareState shareState;
    private ShareStartListener shareStartListener;
    /**
     * When set, it supplies the detail URL sent to the share-info endpoint and decides
     * is_ini_data; setShareInfo also seeds the share payload from it.
     */
    private ShareInfoProvider shareInfo;


    /**
     * Adds the not-interested item in getMoreTools.
     */
    private boolean uninterestEnabled;
    /**
     * Adds the report item in getMoreTools.
     */
    private boolean reportable;

    public void setShareState(ShareState state) {
        this.shareState = state;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareTypeDef {
    }

    /**
     * One of the TYPE_ constants. It is read when the rows are built and on every click, so it
     * must be set before the view is created.
     */
    private int toolType;
    private int layoutMode;

    /**
     * Pixel size of each tool cell, computed by initItemSize and applied by applyItemSize;
     * itemWidth stays 0 until initItemSize runs, and bind skips resizing in that case.
     */
    private int itemWidth;
    private int itemHeight;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolTypeDef {
    }

    /**
     * Called from onDismiss after the framework's own dismissal work.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private Activity fallbackActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16651, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the app settings screen that showPermissionDialog opens arrives here with
        // the request code set to the share type passed there. Codes 3 and 4 therefore retry that
        // share; onShareTypeChosen ignores any other code.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16658, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        onShareTypeChosen(requestCode, false);
    }

    /**
     * Statistics context from the host page. When it is null, most reporting in this class is
     * skipped, but sharing itself still runs.
     */
    private StatisticsParams statistics;

    /**
     * 分享开始 回调接口
     */
    public interface ShareStartListener {
        void onShareStart();
    }

    /**
     * When true, copy link and system share, and web shares from onShareChannel, use the local
     * payload at once instead of first asking the share-info endpoint.
     */
    private boolean directShare;

    /**
     * Image that saveImage stores; whether it is empty also decides whether getImageTools offers
     * the save item for TYPE_IMAGE.
     */
    private String saveImageUrl;

    public ToolDialogFragment enableDirectShare() {
        this.directShare = true;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16657, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Both the cancel text and the tool_ll layout close the sheet; other views give this
        // listener nothing to do.
        if (v == cancelText || v == cancelLayout) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 16650, new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Screen width changes on rotation, so the cell width is recomputed and every row is
        // rebound, which makes bind apply the new size through applyItemSize. The adapters are set
        // in onCreateView right after the rows are found, so a non-null row here has an adapter.
        initItemSize();
        if (firstRow != null) {
            firstRow.getAdapter().notifyDataSetChanged();
        }
        if (secondRow != null) {
            secondRow.getAdapter().notifyDataSetChanged();
        }
        if (thirdRow != null) {
            thirdRow.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16643, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why the sheet theme is
        // applied in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16648, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The dialog window gets a transparent background, a bottom slide animation, no decor
        // padding so the rows can reach the screen edges, and a half dim behind the sheet.
        View view = inflater.inflate(R.layout.dialog_tool, container, false);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(R.color.color_00000000);
            window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        firstRow = (RecyclerView) view.findViewById(R.id.tool_one_recy);
        secondRow = (RecyclerView) view.findViewById(R.id.tool_two_recy);
        thirdRow = (RecyclerView) view.findViewById(R.id.tool_three_recy);
        cancelText = (TextView) view.findViewById(R.id.tool_cancle_tv);
        cancelLayout = (LinearLayout) view.findViewById(R.id.tool_ll);
        // The third row starts hidden; the checks below then decide which rows stay visible for
        // the current toolType.
        thirdRow.setVisibility(View.GONE);
        // Share-only types keep the first row and hide the second, while the third stays hidden.
        // TYPE_SHARE_AND_SAVE, for example, shows only the card and save items from
        // getPosterTools.
        if (toolType == TYPE_SHARE ||
                toolType == TYPE_SHARE_IMAGE ||
                toolType == TYPE_SHARE_AND_SAVE ||
                toolType == TYPE_SHARE_AND_SAVE_TEAM) {
            secondRow.setVisibility(View.GONE);
        }
        if (toolType == TOOL_FEEDBACK) {
            thirdRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.GONE);
        }
        // Blacklist and single-web types show only the third row, whose content getBrowserTools
        // picks by type.
        if (toolType == TYPE_BLACKLIST || toolType == TYPE_SINGLE_WEB || toolType == TOOL_BACK) {
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
            thirdRow.setVisibility(View.VISIBLE);
        }
        // Each row gets its own horizontal manager because a LayoutManager can belong to only one
        // RecyclerView at a time.
        LinearLayoutManager firstManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager secondManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager thirdManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        firstRow.setLayoutManager(firstManager);
        secondRow.setLayoutManager(secondManager);
        thirdRow.setLayoutManager(thirdManager);

        // Item lists are built once, here, from the current flags. Changing collectEnabled,
        // posterEnabled and similar flags afterwards does not rebuild them; only setFavorited
        // edits an existing item.
        firstRow.setAdapter(new OneRecyAdapter(getActivity(), getPosterTools()));
        secondRow.setAdapter(new OneRecyAdapter(getActivity(), getImageTools()));
        thirdRow.setAdapter(new OneRecyAdapter(getActivity(), getBrowserTools()));
        // Sizes are computed after the adapters are set but before the first layout pass, so bind
        // already sees a non-zero itemWidth.
        initItemSize();
        cancelText.setOnClickListener(this);
        // cancelVisible is only read here, so hideCancelButton or setEmbeddedMode must be called
        // before the view is created.
        if (!cancelVisible) {
            cancelText.setVisibility(View.GONE);
        }
        cancelLayout.setOnClickListener(this);
        // The font dialog is built here, so it reads the stored font size at this moment;
        // showFontDialog only shows it.
        initFontDialog();
        // Kept for showPermissionDialog, which needs a context for the AlertDialog and the package
        // name.
        hostContext = getActivity();

        // Upgrades the share link when UrlParamParser reports HTTPS support; String.replace
        // changes every occurrence of the prefix. This runs only here, so a URL set after the view
        // exists, or one later returned by the share-info endpoint, is used as given.
        if (!TextUtils.isEmpty(shareUrl) && UrlParamParser.isHttpsSupported(shareUrl)) {
            shareUrl = shareUrl.replace("http://", "https://");
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16684, new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        // The host listener runs after the framework has handled the dismissal.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    private void initItemSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16649, new Class[0], void.class).isSupported) {
            return;
        }
        // Cell width is the screen width divided by 5.5, so a sixth item is cut in half at the
        // edge. For example, 1080 px gives 1080 / 5.5 = 196.36, truncated to 196.
        itemWidth = (int) (ScreenUtils2.getScreenWidth(getActivity()) / 5.5f);
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.tool_item_height);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16645, new Class[0], void.class).isSupported) {
            return;
        }
        // The close is skipped while the host activity is missing or finishing.
        // dismissAllowingStateLoss is used so that a dismiss after onSaveInstanceState does not
        // throw.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public boolean isFavorited() {
        return favorited;
    }

    public boolean isCollectEnabled() {
        return collectEnabled;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    /**
     * 分享状态回调
     */
    public interface ShareState {
        void onStart();

        void onSuccess();

        void onCancel();

        void onFailure();
    }

    public interface ToolEventListener {
        /**
         * 刷新回调
         */
        void onRefreshEvent();

        /**
         * 收藏回调
         */
        void onCollectEvent(ToolDialogFragment f);
    }

    private void reportShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16683, new Class[0], void.class).isSupported) {
            return;
        }
        // Sends the server share counter on a background thread; called from the success callbacks
        // of shareWebPage and shareMiniProgram and from the TYPE_SHARE_IMAGE image branch.
        new ShareReportTask().execute(new Void[0]);
    }

    /**
     * A static nested class, so the task holds no reference to the fragment while the request
     * runs. The response is not inspected, and any exception is printed and dropped.
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private ShareReportTask() {
        }

        @Override
        public Void doInBackground(Void... args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 16710, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            try {
                HttpClientProvider.newParamsBuilder()
                        .url("https://plapi.sharehub.example/user/share")
                        .execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Non-static inner adapter, so its holders can reach the fragment's cell sizes, item click
     * listener and onToolItemClick.
     */
    public class OneRecyAdapter extends HFAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        LayoutInflater inflater;
        /**
         * The constructor replaces this initial list with the caller's list. setFavorited edits
         * that list's entries in place and then notifies only the changed position.
         */
        List<ToolItemType> items = new ArrayList<>();

        public OneRecyAdapter(Context mContext, List<ToolItemType> items) {
            this.inflater = LayoutInflater.from(mContext);
            this.items = items;
        }

        @Override
        public int getItemCountHF() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16709, new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16708, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            // Holders only come from onCreateViewHolderHF, so the cast to ToolItemHolder holds.
            ToolItemType item = items.get(position);
            ((ToolItemHolder) holder).bind(item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16707, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return new ToolItemHolder(inflater.inflate(R.layout.item_tool, parent, false));
        }

    }

    /**
     * Builds the general row in a fixed order: favourite, font, feedback, not-interested, then
     * report. Favourite needs collectEnabled and a type other than TYPE_OTHER or TYPE_MALL. Font
     * needs fontEnabled and a news, mall or equipment type. Feedback is the one item always added,
     * and report appears when reportable is set. Example: TYPE_NEWS with default flags gives
     * favourite, font, feedback.
     */
    public List<ToolItemType> getMoreTools() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16656, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ToolItemType> toolItemTypes = new ArrayList<>();
        if (toolType != TYPE_OTHER
                && toolType != TYPE_MALL) {
            if (collectEnabled) {
                // The label and icon follow favorited at build time; setFavorited swaps them
                // later.
                toolItemTypes.add(new ToolItemType(TOOL_FAV, favorited ? "已收藏" : "收藏", favorited ?
                        ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_collection_tool) :
                        ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_collection_no_tool)));
            }
        }
        if (toolType == TYPE_NEWS || toolType == TYPE_MALL || toolType == TYPE_EQUIPMENT) {
            if (fontEnabled) {
                toolItemTypes.add(new ToolItemType(TOOL_FONT, "字体", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_font_tool)));
            }
        }
        toolItemTypes.add(new ToolItemType(TOOL_FEEDBACK, "反馈", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_feedback_tool)));
        if (uninterestEnabled) {
            toolItemTypes.add(new ToolItemType(TOOL_UNINTEREST, "不感兴趣", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_uninterest_tool)));
        }
        if (toolType == TOOL_BLACKLIST || reportable) {
            toolItemTypes.add(new ToolItemType(TOOL_REPORT, "举报", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_jubao_tool)));
        }
        return toolItemTypes;
    }

    /**
     * First row: the card item when posterEnabled is set, then the save-picture item for the two
     * share-and-save types. Any other type without posterEnabled gets an empty first row.
     */
    public List<ToolItemType> getPosterTools() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16653, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ToolItemType> toolItemTypes = new ArrayList<>();
        if (posterEnabled) {
            toolItemTypes.add(new ToolItemType(TOOL_CARD, "生成名片", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_poster_tool)));
        }
        if (toolType == TYPE_SHARE_AND_SAVE || toolType == TYPE_SHARE_AND_SAVE_TEAM) {
            toolItemTypes.add(new ToolItemType(TOOL_SAVE, "保存图片", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_save_tool)));

        } else {
            TextUtils.isEmpty(shareUrl);
        }
        return toolItemTypes;

    }

    /**
     * Second row. For TYPE_IMAGE it lists favourite (when collectEnabled is set), save (only with
     * a non-empty saveImageUrl) and feedback; every other type gets getMoreTools.
     */
    public List<ToolItemType> getImageTools() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16654, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (toolType == TYPE_IMAGE) {
            List<ToolItemType> toolItemTypes = new ArrayList<>();
            if (collectEnabled) {
                toolItemTypes.add(new ToolItemType(TOOL_FAV, favorited ? "已收藏" : "收藏", favorited ?
                        ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_collection_tool) :
                        ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_collection_no_tool)));
            }
            if (!TextUtils.isEmpty(saveImageUrl)) {
                toolItemTypes.add(new ToolItemType(TOOL_SAVE, "保存", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_save_tool)));
            }
            toolItemTypes.add(new ToolItemType(TOOL_FEEDBACK, "反馈", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_feedback_tool)));
            return toolItemTypes;
        } else {
            return getMoreTools();
        }
    }

    /**
     * Third row. It holds a single blacklist toggle whose label follows blacklisted, a single
     * feedback item for TYPE_FEEDBACK, or back, forward and refresh for every other type, with
     * feedback appended when showFeedback is set. onCreateView hides this row for most types, so
     * the list only shows where the row is made visible.
     */
    public List<ToolItemType> getBrowserTools() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16655, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ToolItemType> toolItemTypes = new ArrayList<>();
        if (toolType == TYPE_BLACKLIST) {
            toolItemTypes.add(new ToolItemType(TOOL_BLACKLIST, blacklisted ? "解除拉黑" : "拉黑", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_blacklist_tool)));
        } else if (toolType == TYPE_FEEDBACK) {
            toolItemTypes.add(new ToolItemType(TOOL_FEEDBACK, "反馈", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_feedback_tool)));
        } else {
            toolItemTypes.add(new ToolItemType(TOOL_BACK, "后退", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_back_tool)));
            toolItemTypes.add(new ToolItemType(TOOL_FORWARD, "前进", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_forward_tool)));
            toolItemTypes.add(new ToolItemType(TOOL_REFRESH, "刷新", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_refresh_tool)));
            if (showFeedback) {
                toolItemTypes.add(new ToolItemType(TOOL_FEEDBACK, "反馈", ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_feedback_tool)));
            }
        }

        return toolItemTypes;
    }

    public String getSaveImageUrl() {
        return saveImageUrl;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    /**
     * Each bind installs a fresh click listener that captures the bound item, so a recycled cell
     * always acts for the item it currently shows.
     */
    public class ToolItemHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        LinearLayout itemLayout;
        TextView itemText;
        ImageView itemIcon;

        public ToolItemHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView;
            itemText = (TextView) itemView.findViewById(R.id.tool_tv);
            itemIcon = (ImageView) itemView.findViewById(R.id.tool_iv);
        }

        public void bind(final ToolItemType item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16711, new Class[]{ToolItemType.class}, void.class).isSupported) {
                return;
            }
            // itemWidth is 0 before initItemSize runs; in that case the inflated layout keeps its
            // own size.
            if (itemWidth != 0) {
                applyItemSize(itemLayout);
            }
            itemText.setText(item.name);
            itemIcon.setImageResource(item.resId);
            itemLayout.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16712, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The host listener sees the type first and the built-in handling runs after
                    // it. Both run on every tap, so the host cannot suppress the default action.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.type);
                    }
                    onToolItemClick(item.type, itemIcon, itemText);
                }
            });
        }
    }

    private ToolItemClickListener itemClickListener;

    /**
     * Told the TOOL_ type of each tapped item before the built-in handling runs.
     */
    public interface ToolItemClickListener {
        void onItemClick(int type);
    }

    public void setItemClickListener(ToolItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One menu entry: type is a TOOL_ constant that onToolItemClick switches on, name is the
     * label, and resId is a drawable resolved from a theme attribute. The fields are public and
     * mutable so setFavorited can change the label and icon in place.
     */
    public static class ToolItemType extends BaseEntity {
        public int resId;
        public String name;
        public int type;

        public ToolItemType(int type, String name, int resId) {
            this.type = type;
            this.name = name;
            this.resId = resId;
        }
    }

    /**
     * The width is always itemWidth. The height is the larger of itemWidth and itemHeight, or
     * itemWidth alone when itemHeight is not positive, so a cell is never shorter than it is wide.
     * Example: width 196 with a dimension of 220 gives 196 x 220; the same width with 150 gives
     * 196 x 196.
     */
    public void applyItemSize(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16652, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        int w = itemWidth;
        int h = itemHeight;
        if (h > 0) {
            int highest = Math.max(w, h);
            h = highest;
        } else {
            h = w;
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(w, h);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Passed on to the feedback screen by openFeedback.
     */
    private String source;
    /**
     * These defaults keep the cancel button, favourite item, page enter/leave events and font item
     * on unless a setter turns them off.
     */
    private boolean cancelVisible = true;
    private boolean collectEnabled = true;
    private boolean favorited;
    private boolean pageStatsEnabled = true;
    private boolean fontEnabled = true;


    /**
     * Position in the font size table in initFontDialog, not a size itself.
     */
    private int fontSizeIndex;
    private boolean showFeedback;
    private boolean posterEnabled;
    private boolean blacklisted;
    /**
     * Passed on to the feedback screen by openFeedback.
     */
    private FeedBackLinkEntity feedbackLink;

    /**
     * Category for share-click and share-success events on the web path; setShareCategory replaces
     * it.
     */
    private String shareCategory = "分享";

    /**
     * Dispatches a tapped tool by its TOOL_ type. An empty title or summary is first replaced with
     * a fixed default text so every share path has something to show. Most branches close the
     * sheet. Favourite and save leave it open, and copy link and system share close it later in
     * handleToolClick or after the share-info reply.
     */
    public void onToolItemClick(int type, ImageView icon, TextView title) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), icon, title}, this, changeQuickRedirect, false, 16659, new Class[]{int.class, ImageView.class, TextView.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "准球";
        }
        if (TextUtils.isEmpty(shareSummary)) {
            shareSummary = "准球";
        }
        switch (type) {
            case TOOL_SHARE_WEEIXIN:
                // Share codes 3 and 4 are the ones onShareTypeChosen maps to the WeChat friends
                // and Moments platforms.
                reportClick("点击分享", new StatisticsParams().setChannel("微信好友"));
                onShareTypeChosen(3, true);
                break;
            case TOOL_SHARE_WEIXIN_CIRCLE:
                reportClick("点击分享", new StatisticsParams().setChannel("微信朋友圈"));
                onShareTypeChosen(4, true);
                break;
            case TOOL_SAVE:
                // 保存图片
                if (toolType == TYPE_IMAGE) {
                    StatisticsReporter.reportEvent("图集内页", "点击保存", null);
                    EventTracker.trackEvent(App.getContext(), "click_detail_gallery_save_pic");
                } else if (toolType == TYPE_SHARE_AND_SAVE) {
                    StatisticsReporter.reportEvent("综合内页", "点击保存球员卡", null);
                } else if (toolType == TYPE_SHARE_AND_SAVE_TEAM) {
                    StatisticsReporter.reportEvent("综合内页", "点击保存球队卡", null);
                }
                saveImage();
                break;
            case TOOL_FAV:
                reportClick("点击收藏", new StatisticsParams());
                if (toolType == TYPE_NEWS) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_news_more_favorite");
                } else if (toolType == TYPE_VIDEO) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_video_more_favorite");
                } else if (toolType == TYPE_LIVE) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_live_more_favorite");
                }
                // Without a host listener the favourite cannot be toggled; a warning is shown and
                // the sheet stays open.
                if (toolEventListener == null) {
                    ToastUtils.showWarning(getSafeActivity(), "无收藏事件");
                    return;
                }
                toolEventListener.onCollectEvent(this);
                break;
            case TOOL_FEEDBACK:
                reportClick("点击反馈", new StatisticsParams());
                if (toolType == TYPE_NEWS) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_news_more_feedback");
                } else if (toolType == TYPE_VIDEO) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_video_more_feedback");
                } else if (toolType == TYPE_LIVE) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_live_more_feedback");
                }
                openFeedback();
                dismiss();
                break;
            case TOOL_FONT:
                reportClick("点击修改字体", new StatisticsParams());
                if (toolType == TYPE_NEWS) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_news_more_font");
                }
                // The font picker is a separate Dialog created with the activity, so it stays up
                // after this sheet is dismissed.
                showFontDialog();
                dismiss();
                break;
            case TOOL_SYSTEM_SHARE:
                reportClick("点击系统分享", new StatisticsParams());
                performShareClick(TOOL_SYSTEM_SHARE, "系统分享");
                break;
            // Poster and card only report the click and close; inside this class, the host
            // ToolItemClickListener call in bind is the only other handling they get.
            case TOOL_POSTER:
                reportEvent("点击分享", new StatisticsParams().setChannel("海报分享"), "分享");
                this.dismiss();
                break;
            case TOOL_CARD:
                reportEvent("点击分享", new StatisticsParams().setChannel("名片分享"), "分享");
                this.dismiss();
                break;
            case TOOL_LINK:
                reportClick("点击复制链接", new StatisticsParams());
                if (toolType == TYPE_NEWS) {
                    EventTracker.trackEvent(App.getContext(), "click_detail_news_more_copyurl");
                }
                performShareClick(TOOL_LINK, "复制链接");
                break;
            case TOOL_REFRESH:
                // With no listener, refresh returns without closing the sheet.
                if (toolEventListener == null) {
                    return;
                }
                EventTracker.trackEvent(App.getContext(), "click_detail_news_more_refresh");
                toolEventListener.onRefreshEvent();
                dismiss();
                break;
            // Forward and back act on the WebView passed to setWebView, and they close the sheet
            // even when none was set.
            case TOOL_FORWARD:
                if (webView != null) {
                    webView.goForward();
                }
                dismiss();
                break;
            case TOOL_BACK:
                if (webView != null) {
                    webView.goBack();
                }
                dismiss();
                break;
            // Not-interested, blacklist and report only close the sheet here; not-interested also
            // reports a click.
            case TOOL_UNINTEREST:
                dismiss();
                reportClick("点击不感兴趣", new StatisticsParams());
                break;
            case TOOL_BLACKLIST:
                dismiss();
                break;
            case TOOL_REPORT:
                dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * Runs copy link or system share. With directShare, the current payload is used at once and a
     * share-click event is sent with the channel name. Otherwise the share-info endpoint is asked
     * first: on success its non-empty fields replace the payload, and on a network failure the
     * action still runs with the old payload. A null body or a status other than 1 just closes the
     * sheet.
     */
    public void performShareClick(final int type, @Nullable String channel) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), channel}, this, changeQuickRedirect, false, 16677, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (directShare) {
            handleToolClick(type);
            if (statistics != null) {
                statistics.channel = channel;
                // The user code comes from settings storage and is "0" when no account code is
                // stored.
                statistics.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
                StatisticsReporter.reportEvent(shareCategory, "点击分享", statistics);
            }
        } else {
            // The provider's detail URL is used when it is non-empty, otherwise shareUrl;
            // is_ini_data is "1" when the provider carries share content and "0" otherwise.
            String shareDetailUrl = shareInfo != null && !TextUtils.isEmpty(shareInfo.getDetailUrl()) ? shareInfo.getDetailUrl() : shareUrl;
            DetailShare shareContent = shareInfo != null ? shareInfo.getShare() : null;
            HttpClientProvider.newCallBuilder()
                    .url("http://api.sharehub.example/application/share/index.php?_url=/info")
                    .param("url", shareDetailUrl)
                    .param("is_ini_data", shareContent != null ? "1" : "0")
                    .enqueue(new GsonCallback<BaseShareBean>() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(int code, BaseShareBean bean) throws Exception {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), bean}, this, changeQuickRedirect, false, 16691, new Class[]{int.class, BaseShareBean.class}, void.class).isSupported) {
                                return;
                            }
                            if (bean == null) {
                                dismiss();
                                return;
                            }
                            if (bean.getStatus() != 1) {
                                ToastUtils.showToast(App.getContext(), bean.getMessage());
                                dismiss();
                                return;
                            }
                            ShareMiniProgramBean data = bean.getData();
                            if (data != null) {
                                // Each field is replaced only by a non-empty server value, so a
                                // partial response keeps the rest of the local payload.
                                shareTitle = TextUtils.isEmpty(data.getShareTitle()) ? shareTitle : data.getShareTitle();
                                shareSummary = TextUtils.isEmpty(data.getShareContent()) ? shareSummary : data.getShareContent();
                                shareLogo = TextUtils.isEmpty(data.getShareLogo()) ? shareLogo : data.getShareLogo();
                                shareUrl = TextUtils.isEmpty(data.getShareUrl()) ? shareUrl : data.getShareUrl();
                            }
                            handleToolClick(type);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16692, new Class[]{Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            handleToolClick(type);
                        }
                    });
        }
    }

    /**
     * Final step for copy link and system share; for any other type it only closes the sheet.
     */
    private void handleToolClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 16678, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (type == TOOL_LINK) {
            copyUrl(shareUrl);
        } else if (type == TOOL_SYSTEM_SHARE) {
            shareBySystem();
        }
        dismiss();
    }

    /**
     * Sends the title and URL as one plain-text message through the system chooser. Bold tags are
     * stripped from the title, so "<b>Final</b> recap" becomes "Final recap". The chooser starts
     * from the application's current activity rather than from this fragment; when the application
     * context is not a BaseApplication, nothing is started.
     */
    private void shareBySystem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16660, new Class[0], void.class).isSupported) {
            return;
        }
        String subject = shareTitle;
        if (TextUtils.isEmpty(subject)) {
            subject = "准球";
        }
        if (subject.contains("<b>") || subject.contains("</b>")) {
            subject = subject.replace("<b>", "").replace("</b>", "");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 分享发送的数据类型
        intent.putExtra(Intent.EXTRA_TEXT, subject + " " + shareUrl); // 分享的内容
        Context context = App.getContext();
        if (context instanceof BaseApplication) {
            Activity currentActivity = ((BaseApplication) context).getCurrentActivity();
            currentActivity.startActivity(Intent.createChooser(intent, subject));// 目标应用选择对话框的标题
        }
    }

    /**
     * type 1 marks a share click and 2 a share success, as sendShareReport reads it. copy is
     * always 0 from here, so the channel name comes from the platform id.
     */
    private void reportShareStat(final int channel, final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(channel), new Integer(type)}, this, changeQuickRedirect, false, 16664, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (statistics == null) {
            return;
        }
        sendShareReport(channel, type, 0);
    }

    private Context hostContext;

    /**
     * Posts one share event as a form. The channel is named from platform unless copy is non-zero,
     * in which case it is the copy-link label; type 1 sends the click action and any other value
     * the success action. The page type falls back to one derived from shareUrl when
     * statistics.type is empty. Nothing is sent without statistics or after
     * setReportEnabled(false).
     */
    private void sendShareReport(int platform, int type, int copy) {
        if (PatchProxy.proxy(new Object[]{new Integer(platform), new Integer(type), new Integer(copy)}, this, changeQuickRedirect, false, 16665, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (statistics == null || !reportEnabled) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("from", statistics.from);
        params.put("url", shareUrl);
        params.put("type", TextUtils.isEmpty(statistics.type) ? EntityFieldResolver.getPageType(shareUrl) : statistics.type);
        params.put("channel", copy == 0 ? ShareChannelHelper.getChannelName(platform) : "复制链接");
        params.put("content_type", statistics.content_type);
        params.put("title", shareTitle);
        params.put("cid", statistics.cid);
        params.put("usercode", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        params.put("action", type == SHARE_REPORT_COPY_URL ? "点击分享" : "分享成功");

        HttpClientProvider.newFormRequest()
                .url("http://api.sharehub.example/application/share/index.php?_url=/report")
                .params(params)
                .enqueue(new Callback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 16703, new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                            return;
                        }
                        Logger.error("ToolDialogFragment", "失败 : " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is not read, but the response is closed so OkHttp can release
                        // its connection.
                        response.close();
                    }
                });
    }

    /**
     * Shares to one platform id. First comes statistics: the share-and-save types send a card
     * event with channel_type, and every other type sends a share-click event plus a click report.
     * Then the platform is looked up. Image types share imagePath as an image, and other types
     * share a web page, either directly or after refreshing the payload from the share-info
     * endpoint.
     */
    public void onShareChannel(final int platform, String channel) {
        if (PatchProxy.proxy(new Object[]{new Integer(platform), channel}, this, changeQuickRedirect, false, 16661, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (statistics != null) {
            if (toolType == TYPE_SHARE_AND_SAVE) {
                statistics.channel_type = channel;
                StatisticsReporter.reportEvent("综合内页", "点击分享球员卡", statistics);
            } else if (toolType == TYPE_SHARE_AND_SAVE_TEAM) {
                statistics.channel_type = channel;
                StatisticsReporter.reportEvent("综合内页", "点击分享球队卡", statistics);
            } else {
                statistics.channel = channel;
                statistics.usercode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
                StatisticsReporter.reportEvent(shareCategory, "点击分享", statistics);
                // For TYPE_SHARE_IMAGE the image path replaces shareUrl before reportShareStat, so
                // the click report sends the image path as its url.
                if (toolType == TYPE_SHARE_IMAGE) {
                    this.shareUrl = imagePath;
                }
                reportShareStat(platform, 1);
            }
        }
        // With no platform for this id, the share ends here.
        IPlatform shareType = Zhibo8SocialSDK.getPlatform(getSafeContext(), platform);
        if (shareType == null) {
            return;
        }
        try {
            // For platform type 18 an isInstall check runs first; a missing client ends with a
            // toast instead of a share.
            if (shareType.getPlatformType() == 18 && !shareType.isInstall(getSafeActivity())) {
                ToastUtils.showToast(App.getContext(), "未安装微信客户端");
                return;
            }
            if (toolType != TYPE_SHARE_IMAGE && toolType != TYPE_SHARE_AND_SAVE && toolType != TYPE_SHARE_AND_SAVE_TEAM) {
                if (directShare) {
                    shareWebPage(platform, getSafeActivity());
                } else {
                    String shareDetailUrl = shareInfo != null && !TextUtils.isEmpty(shareInfo.getDetailUrl()) ? shareInfo.getDetailUrl() : shareUrl;
                    DetailShare shareContent = shareInfo != null ? shareInfo.getShare() : null;
                    // An empty detail URL stops with a toast before any request is made.
                    if (TextUtils.isEmpty(shareDetailUrl)) {
                        ToastUtils.showToast(getSafeActivity(), "分享参数为空");
                        return;
                    }

                    // Captured now because the callback may run after the sheet has been dismissed
                    // and detached, when getActivity would return null.
                    Activity topActivity = getSafeActivity();
                    HttpClientProvider.newCallBuilder()
                            .url("http://api.sharehub.example/application/share/index.php?_url=/info")
                            .param("url", shareDetailUrl)
                            .param("is_ini_data", shareContent != null ? "1" : "0")
                            .enqueue(new GsonCallback<BaseShareBean>() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(int code, BaseShareBean bean) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{new Integer(code), bean}, this, changeQuickRedirect, false, 16693, new Class[]{int.class, BaseShareBean.class}, void.class).isSupported) {
                                        return;
                                    }
                                    // A null body or an error status ends without any share. A
                                    // network failure, in onFailure below, still shares with the
                                    // local payload.
                                    if (bean == null) {
                                        return;
                                    }
                                    if (bean.getStatus() != 1) {
                                        ToastUtils.showToast(App.getContext(), bean.getMessage());
                                        return;
                                    }
                                    ShareMiniProgramBean data = bean.getData();
                                    if (data != null) {
                                        shareTitle = TextUtils.isEmpty(data.getShareTitle()) ? shareTitle : data.getShareTitle();
                                        shareSummary = TextUtils.isEmpty(data.getShareContent()) ? shareSummary : data.getShareContent();
                                        shareLogo = TextUtils.isEmpty(data.getShareLogo()) ? shareLogo : data.getShareLogo();
                                        shareUrl = TextUtils.isEmpty(data.getShareUrl()) ? shareUrl : data.getShareUrl();
                                    }
                                    // Platform 51 is the one onShareTypeChosen sends for code 3. A
                                    // mini program is shared only for that platform and only when
                                    // the response marks the content for small-app sharing;
                                    // everything else goes out as a web page.
                                    if (platform == 51 && data != null && data.getSmallAppShare()) {
                                        shareMiniProgram(data, platform, topActivity);
                                    } else {
                                        shareWebPage(platform, topActivity);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable error) {
                                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16694, new Class[]{Throwable.class}, void.class).isSupported) {
                                        return;
                                    }
                                    shareWebPage(platform, topActivity);
                                }
                            });
                }
            } else {
                // Image types share imagePath with the title, and no share-info request is made.
                new ShareChannelHelper.ShareBuilder()
                        .setImageContent(shareTitle, imagePath)
                        .shareImage(getSafeActivity(), platform, new SimpleShareListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16688, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                // Only TYPE_SHARE_IMAGE sends success statistics here; the
                                // share-and-save types only notify ShareState.
                                if (toolType == TYPE_SHARE_IMAGE) {
                                    StatisticsReporter.reportEvent("分享", "分享成功", statistics);
                                    reportShare();
                                    // A ScreenShotActivity host is finished after success, cancel
                                    // and failure alike.
                                    if (getSafeActivity() != null && getSafeActivity() instanceof ScreenShotActivity) {
                                        getSafeActivity().finish();
                                    }
                                    if (statistics != null) {
                                        reportShareStat(platform, 2);
                                    }
                                }
                                if (shareState != null) {
                                    shareState.onSuccess();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16690, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                if (getSafeActivity() != null && getSafeActivity() instanceof ScreenShotActivity) {
                                    getSafeActivity().finish();
                                }
                                if (shareState != null) {
                                    shareState.onCancel();
                                }
                            }

                            @Override
                            public void onFailure(SocialError error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16689, new Class[]{SocialError.class}, void.class).isSupported) {
                                    return;
                                }
                                if (getSafeActivity() != null && getSafeActivity() instanceof ScreenShotActivity) {
                                    getSafeActivity().finish();
                                }
                                if (shareState != null) {
                                    shareState.onFailure();
                                }
                            }

                            @Override
                            public void onStart(int channelId, ShareObj shareObj) {
                                if (PatchProxy.proxy(new Object[]{new Integer(channelId), shareObj}, this, changeQuickRedirect, false, 16687, new Class[]{int.class, ShareObj.class}, void.class).isSupported) {
                                    return;
                                }
                                // ShareStartListener is only called from this image branch; web
                                // and mini-program shares report their start through ShareState
                                // alone.
                                if (shareStartListener != null) {
                                    shareStartListener.onShareStart();
                                }
                                if (shareState != null) {
                                    shareState.onStart();
                                }
                            }
                        });
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Shares shareTitle, the trimmed summary, shareUrl and shareLogo as a web page with a
     * thumbnail, and an empty URL ends with a failure toast. The summary is sanitized and cut to
     * 200 characters plus an ellipsis: a 250-character summary becomes 203 characters, and an
     * empty one becomes the fixed default text. The result is written back to shareSummary.
     */
    private void shareWebPage(final int platform, final Activity topActivity) {
        if (PatchProxy.proxy(new Object[]{new Integer(platform), topActivity}, this, changeQuickRedirect, false, 16662, new Class[]{int.class, Activity.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(App.getContext(), "分享失败");
            return;
        }
        String summary;
        if (TextUtils.isEmpty(shareSummary)) {
            summary = "准球";
        } else {
            summary = StringUtils.sanitize(shareSummary);
            if (summary.length() > 200) {
                summary = summary.substring(0, 200) + "...";
            }
        }
        shareSummary = summary;
        ShareChannelHelper.ShareBuilder shareBuilder = new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(shareTitle, shareSummary, shareUrl, shareLogo);
        shareBuilder.shareWeb(topActivity, platform, new SimpleShareListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16696, new Class[0], void.class).isSupported) {
                    return;
                }
                // On success, the server counter, the share-success event under shareCategory and
                // the success report (type 2) all run before ShareState is told.
                reportShare();
                if (statistics != null) {
                    statistics.channel = ShareChannelHelper.getChannelName(platform);
                    StatisticsReporter.reportEvent(shareCategory, "分享成功", statistics);
                    reportShareStat(platform, 2);
                }
                if (shareState != null) {
                    shareState.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16698, new Class[0], void.class).isSupported) {
                    return;
                }
                if (shareState != null) {
                    shareState.onCancel();
                }
            }

            @Override
            public void onFailure(SocialError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16697, new Class[]{SocialError.class}, void.class).isSupported) {
                    return;
                }
                if (shareState != null) {
                    shareState.onFailure();
                }
            }

            @Override
            public void onStart(int channelId, ShareObj shareObj) {
                if (PatchProxy.proxy(new Object[]{new Integer(channelId), shareObj}, this, changeQuickRedirect, false, 16695, new Class[]{int.class, ShareObj.class}, void.class).isSupported) {
                    return;
                }
                if (shareState != null) {
                    shareState.onStart();
                }
            }
        });
    }

    /**
     * Sends the same payload as shareWebPage, but as a mini program, using the username, path and
     * share ticket from the share-info response. The summary is sanitized and cut to 200
     * characters plus an ellipsis here as well.
     */
    private void shareMiniProgram(ShareMiniProgramBean bean, final int platform, Activity topActivity) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(platform), topActivity}, this, changeQuickRedirect, false, 16663, new Class[]{ShareMiniProgramBean.class, int.class, Activity.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(App.getContext(), "分享失败");
            return;
        }
        shareSummary = StringUtils.sanitize(shareSummary);
        if (shareSummary.length() > 200) {
            shareSummary = shareSummary.substring(0, 200) + "...";
        }
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(shareTitle, shareSummary, shareUrl, shareLogo)
                .shareMiniProgram(topActivity, platform, bean.getUsername(), bean.getPath(), bean.getShareTicket(), new SimpleShareListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16700, new Class[0], void.class).isSupported) {
                            return;
                        }
                        reportShare();
                        if (statistics != null) {
                            statistics.channel = ShareChannelHelper.getChannelName(platform);
                            // Success here is logged under a fixed share category rather than
                            // shareCategory.
                            StatisticsReporter.reportEvent("分享", "分享成功", statistics);
                            reportShareStat(platform, 2);
                        }
                        if (shareState != null) {
                            shareState.onSuccess();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16702, new Class[0], void.class).isSupported) {
                            return;
                        }
                        if (shareState != null) {
                            shareState.onCancel();
                        }
                    }

                    @Override
                    public void onFailure(SocialError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16701, new Class[]{SocialError.class}, void.class).isSupported) {
                            return;
                        }
                        if (shareState != null) {
                            shareState.onFailure();
                        }
                    }

                    @Override
                    public void onStart(int channelId, ShareObj shareObj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(channelId), shareObj}, this, changeQuickRedirect, false, 16699, new Class[]{int.class, ShareObj.class}, void.class).isSupported) {
                            return;
                        }
                        if (shareState != null) {
                            shareState.onStart();
                        }
                    }
                });
    }

    /**
     * Opens the chat feedback screen with the feedback link, the source and the statistics from
     * value, which is null when no statistics were set.
     */
    public void openFeedback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16668, new Class[0], void.class).isSupported) {
            return;
        }
        Context context = getSafeContext();
        FeedbackParams.FeedbackParamsBuilder builder = new FeedbackParams.FeedbackParamsBuilder()
                .setFeedBackLink(feedbackLink)
                .setSource(source);
        ChatActivity.open(context, builder.setFrom(statistics != null ? statistics.from : null).create());
    }

    /**
     * Font picker built by initFontDialog on each view creation and shown by showFontDialog.
     */
    FontView fontView;
    Dialog fontDialog;
    /**
     * Host callbacks for refresh and favourite; without them, favourite shows a warning and
     * refresh does nothing.
     */
    private ToolEventListener toolEventListener;
    /**
     * WebView driven by the forward and back items.
     */
    private WebView webView;

    /**
     * Builds a bottom-anchored, full-width dialog holding the FontView. A stored size maps to a
     * picker position through the table below: the default 18 maps to index 3, and a size not in
     * the table selects index 0. Choosing a position stores the matching size right away with
     * putAndCommit.
     */
    public void initFontDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16666, new Class[0], void.class).isSupported) {
            return;
        }
        fontDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
        View fontMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_font_menu, null);
        fontView = (FontView) fontMenuView.findViewById(R.id.fontview);
        Window window = fontDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        fontDialog.setContentView(fontMenuView);
        // Maps positions to sizes, with index 0 as 24 and index 4 as 16, so FontView positions
        // must stay within 0 to 4.
        final int[] fontSizes = new int[]{24, 22, 20, 18, 16};
        int size = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18).intValue();
        fontSizeIndex = 0;
        for (int i = 0; i < fontSizes.length; i++) {
            if (fontSizes[i] == size) {
                fontSizeIndex = i;
                break;
            }
        }
        fontView.setFontSize(fontSizeIndex);

        fontView.setOnChooseListener(new FontView.OnChooseListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChoose(int pos) {
                if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 16704, new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                fontSizeIndex = pos;
                LocalStorageProvider.settingsStorage().putAndCommit("detail_int_news_fontsize", fontSizes[fontSizeIndex]);
            }
        });
    }

    /**
     * Resyncs the picker to the last chosen index before showing, since the same dialog instance
     * is reused.
     */
    public void showFontDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16667, new Class[0], void.class).isSupported) {
            return;
        }
        if (fontDialog != null) {
            fontView.setFontSize(fontSizeIndex);
            fontDialog.show();
        }
    }

    /**
     * Copies the given URL and sends two copy-link reports around it: a click (type 1) before
     * copying and a success (type 2) after. An empty URL shows a toast and sends nothing.
     */
    public void copyUrl(String shareUrl) {
        if (PatchProxy.proxy(new Object[]{shareUrl}, this, changeQuickRedirect, false, 16669, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(App.getContext(), "URL为空");
            return;
        }
        sendShareReport(0, 1, 1);
        ScreenUtils2.copyToClipboard(getSafeActivity(), shareUrl);
        ToastUtils.showToast(App.getContext(), "已复制内容");
        sendShareReport(0, 2, 1);
    }

    /**
     * Opens the URL with ACTION_VIEW in a new task; if it cannot be started, for example because
     * no app handles the URL, the exception is printed and ignored.
     */
    public void openInBrowser(String imgUrl) {
        if (PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 16670, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToast(getActivity(), "URL为空");
            return;
        }
        Uri uri = Uri.parse(imgUrl);
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getActivity().startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the URL and external storage, then asks for storage write permission with a rationale
     * text. Only a granted request starts ImageSaver; a denied one does nothing further here.
     */
    public void saveImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16671, new Class[0], void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(saveImageUrl)) {
            ToastUtils.showToast(getSafeActivity(), "图片保存的URL为空");
            return;
        }

        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.showToast(getSafeActivity(), "SD卡未挂载，无法保存~");
            return;
        }

        List<AndPermissionUtils.PermissionInfo> permissionInfoList = new ArrayList<>();
        permissionInfoList.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_guide_name_storage)));

        AndPermissionUtils.requestPermissions(getSafeActivity(), permissionInfoList, "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRequestPermissionSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16705, new Class[0], void.class).isSupported) {
                    return;
                }
                // getSafeActivity is used because the grant may arrive after the sheet has been
                // detached.
                ImageSaver.save(getSafeActivity(), saveImageUrl);
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions, List<String> neverAskPermissions, List<String> refusePermissions) {

            }
        });
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * cancelVisible is only read in onCreateView, so this must be called before the view is
     * created.
     */
    public void hideCancelButton() {
        cancelVisible = false;
    }

    /**
     * For use as a plain fragment placed in a screen's layout: no dialog window and no cancel
     * button, since the screen has its own way back.
     */
    public void setEmbeddedMode() {
        setShowsDialog(false);
        hideCancelButton();
    }


    /**
     * Read only when the rows are built.
     */
    public void setCollectEnabled(boolean collectEnabled) {
        this.collectEnabled = collectEnabled;
    }

    /**
     * Returns early when the state is unchanged, so repeated calls do not redraw. Before the view
     * exists only the flag changes, and the row builders pick it up later. Afterwards, the first
     * TOOL_FAV item in the second row gets its label and icon swapped, and only that position is
     * redrawn.
     */
    public void setFavorited(boolean favorited) {
        if (PatchProxy.proxy(new Object[]{new Byte(favorited ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16672, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (favorited == this.favorited) {
            return;
        }
        this.favorited = favorited;
        if (secondRow != null) {
            OneRecyAdapter adapter = (OneRecyAdapter) secondRow.getAdapter();
            List<ToolItemType> items = adapter.items;
            for (int i = 0; i < items.size(); i++) {
                ToolItemType item = items.get(i);
                if (item.type == TOOL_FAV) {
                    item.resId = this.favorited ?
                            ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_collection_tool) :
                            ThemeResolver.getThemeResourceId(getActivity(), R.attr.icon_tool_collection_no_tool);
                    item.name = this.favorited ? "已收藏" : "收藏";
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Gates sendShareReport only; page and click events are not affected.
     */
    private boolean reportEnabled = true;

    public ToolDialogFragment setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }

    /**
     * For image shares: sets the type, title and image, and leaves the URL, summary and logo as
     * they were.
     */
    public void setTypeTitleImage(int type, String title, String imgUrl) {
        this.toolType = type;
        this.shareTitle = title;
        this.imagePath = imgUrl;
    }

    public void setTypeAndImage(int type, String imgUrl) {
        this.imagePath = imgUrl;
        this.toolType = type;
    }

    /**
     * Main setter for web shares; the aliases below forward to it or to the other setters.
     */
    public void setShareContent(int type, String logo, String title, String summary, String url) {
        this.toolType = type;
        this.shareLogo = logo;
        this.shareTitle = title;
        this.shareSummary = summary;
        this.shareUrl = url;
    }

    /** The share setters under the other names and orders the pages call them by. */
    public void setShareData(int type, String logo, String title, String summary, String url) {
        setShareContent(type, logo, title, summary, url);
    }

    public void setShareInfo(int type, String logo, String title, String summary, String url) {
        setShareContent(type, logo, title, summary, url);
    }

    public void setToolData(int type, String logo, String title, String summary, String url) {
        setShareContent(type, logo, title, summary, url);
    }

    public void setShareData(int type, String title, String url) {
        setSimpleShareInfo(type, title, url);
    }

    public void setShareData(int type, String title, String summary, String url) {
        setShareInfoWithDefaultLogo(type, title, summary, url);
    }

    public void init(int type, String title, String summary, String url) {
        setShareInfoWithDefaultLogo(type, title, summary, url);
    }

    public void setToolData(int type, ShareInfoProvider shareInfo) {
        setShareInfo(type, shareInfo);
    }

    public void setStatisticsParams(StatisticsParams statistics) {
        setStatistics(statistics);
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    /**
     * Same as setShareContent, but with a fixed logo URL in place of a caller's logo.
     */
    public void setShareInfoWithDefaultLogo(int type, String title, String summary, String url) {
        this.toolType = type;
        this.shareLogo = "http://m.footballnews.example/images/icon120@2x.png";
        this.shareTitle = title;
        this.shareSummary = summary;
        this.shareUrl = url;
    }

    /**
     * The URL serves as both share link and image path, so either a web or an image share can use
     * it.
     */
    public void setSimpleShareInfo(int type, String title, String url) {
        this.toolType = type;
        this.shareTitle = title;
        this.shareUrl = url;
        this.imagePath = url;
    }


    /**
     * Seeds the payload from a ShareInfoProvider. When the provider has a share object, its fields
     * overwrite whatever was set. Then an empty URL falls back to the PC URL, and an empty title
     * or summary falls back to the provider's title. The provider is also kept for the detail URL
     * sent to the share-info endpoint.
     */
    public void setShareInfo(int type, ShareInfoProvider shareInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), shareInfo}, this, changeQuickRedirect, false, 16646, new Class[]{int.class, ShareInfoProvider.class}, void.class).isSupported) {
            return;
        }
        this.toolType = type;
        this.shareInfo = shareInfo;
        if (shareInfo != null) {
            if (shareInfo.getShare() != null) {
                shareUrl = shareInfo.getShare().getUrl();
                shareSummary = shareInfo.getShare().getContent();
                shareTitle = shareInfo.getShare().getTitle();
                shareLogo = shareInfo.getShare().getLogo();
            }
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = shareInfo.getPcUrl();
            }
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = shareInfo.getTitle();
            }
            if (TextUtils.isEmpty(shareSummary)) {
                shareSummary = shareInfo.getTitle();
            }
        }
    }

    /**
     * Most reporting in this class depends on this being non-null.
     */
    public void setStatistics(StatisticsParams statistics) {
        this.statistics = statistics;
    }

    /**
     * Needed for the forward and back items to act.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Explains a denied permission and offers the app's settings page; cancel just closes the
     * dialog. type becomes the request code, so onActivityResult can retry the share when the user
     * comes back. It relies on hostContext, which onCreateView sets.
     */
    public void showPermissionDialog(@StringRes int resId, final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), new Integer(type)}, this, changeQuickRedirect, false, 16674, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        permissionDialog = new AlertDialog.Builder(hostContext)
                .setTitle(R.string.permission_tip)
                .setMessage(resId)
                .setCancelable(false)
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.permission_manual_setting, new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 16706, new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                            return;
                        }
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + hostContext.getPackageName())), type);
                        permissionDialog.dismiss();
                    }
                })
                .create();
        permissionDialog.show();
    }

    AlertDialog permissionDialog;


    /**
     * Any denied entry, or an empty or null result, leads to the settings dialog; only a full
     * grant continues the share of the given type.
     */
    public void onPermissionsResult(int[] grantResults, int type) {
        if (PatchProxy.proxy(new Object[]{grantResults, new Integer(type)}, this, changeQuickRedirect, false, 16675, new Class[]{int[].class, int.class}, void.class).isSupported) {
            return;
        }
        if (grantResults != null && grantResults.length > 0) {
            boolean refuse = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    refuse = true;
                    break;
                }
            }
            if (refuse) {
                showPermissionDialog(R.string.permission_tip_phone_storage, type);
            } else {
                onShareTypeChosen(type, true);
            }
        } else {
            showPermissionDialog(R.string.permission_tip_phone_storage, type);
        }
    }

    /**
     * Report kinds: sendShareReport sends the click action for 1, and the success action for any
     * other value, including the 2 its callers pass.
     */
    public static final int SHARE_REPORT_PLATFORM = 0;
    public static final int SHARE_REPORT_COPY_URL = 1;

    /**
     * Maps share codes to platforms: 3 goes to 51 with the WeChat friends label, and 4 goes to 52
     * with the WeChat Moments label. Any other code is ignored.
     */
    public void onShareTypeChosen(int type, boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16676, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        switch (type) {
            case 3:
                onShareChannel(51, "微信好友");
                // 没有分享开始回调时直接关闭
                if (shareStartListener == null) {
                    dismiss();
                }
                break;
            case 4:
                onShareChannel(52, "微信朋友圈");
                if (shareStartListener == null) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Click events under the more-functions category.
     */
    public void reportClick(String action, StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{action, params}, this, changeQuickRedirect, false, 16681, new Class[]{String.class, StatisticsParams.class}, void.class).isSupported) {
            return;
        }
        reportEvent(action, params, "更多功能");
    }

    /**
     * Fills url, content type and from on the caller's params from shareUrl and statistics, then
     * reports; with no statistics nothing is sent.
     */
    public void reportEvent(String action, StatisticsParams params, String category) {
        if (PatchProxy.proxy(new Object[]{action, params, category}, this, changeQuickRedirect, false, 16682, new Class[]{String.class, StatisticsParams.class, String.class}, void.class).isSupported) {
            return;
        }
        if (statistics != null) {
            params.setUrl(shareUrl).setContentType(statistics.content_type).setFrom(statistics.from);

            StatisticsReporter.reportEvent(category, action, params);
        }
    }

    private long pageEnterTime;

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16680, new Class[0], void.class).isSupported) {
            return;
        }
        // The leave event carries the time since onResume, formatted by
        // StatisticsReporter.calcDuration.
        if (statistics != null && pageStatsEnabled) {
            long current = System.currentTimeMillis();
            String interval = StatisticsReporter.calcDuration(pageEnterTime, current);
            StatisticsReporter.reportPageEvent("更多功能",
                    "退出页面", new StatisticsParams()
                            .setUrl(shareUrl)
                            .setContentType(statistics.content_type)
                            .setFrom(statistics.from)
                            .setDuration(interval));
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 16673, new Class[]{int.class, String[].class, int[].class}, void.class).isSupported) {
            return;
        }
        // Handled before super, with the request code used as the share type.
        onPermissionsResult(grantResults, requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16679, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Runs after onStart, so the MATCH_PARENT height set here replaces the 2000 px set there.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
        if (statistics != null && pageStatsEnabled) {
            // The enter time is stored so onPause can report the visit duration.
            pageEnterTime = System.currentTimeMillis();
            StatisticsReporter.reportPageEvent("更多功能",
                    "进入页面", new StatisticsParams()
                            .setUrl(shareUrl)
                            .setContentType(statistics.content_type)
                            .setFrom(statistics.from));
        }
    }

    /**
     * Without a listener, favourite shows a warning and refresh returns without closing the sheet.
     */
    public void setToolEventListener(ToolEventListener toolEventListener) {
        this.toolEventListener = toolEventListener;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16647, new Class[0], void.class).isSupported) {
            return;
        }
        if (getDialog() != null) {
            // Full width with a fixed height of 2000 px before the dialog starts; onResume later
            // sets the height to MATCH_PARENT.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 2000);
        }
        super.onStart();
    }

    /**
     * With a start listener set, onShareTypeChosen no longer closes the sheet after a WeChat share
     * request.
     */
    public void setShareStartListener(ShareStartListener shareStartListener) {
        this.shareStartListener = shareStartListener;
    }

    public ToolDialogFragment setPageStatsEnabled(boolean enabled) {
        this.pageStatsEnabled = enabled;
        return this;
    }

    public void setUninterestEnabled(boolean uninterestEnabled) {
        this.uninterestEnabled = uninterestEnabled;
    }

    /**
     * Must be set before the view is created for TYPE_IMAGE to show the save item.
     */
    public void setSaveImageUrl(String saveImageUrl) {
        this.saveImageUrl = saveImageUrl;
    }

    public ToolDialogFragment setShareCategory(String shareCategory) {
        this.shareCategory = shareCategory;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 16644, new Class[]{FragmentManager.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            // super.show commits a fragment transaction, which throws IllegalStateException once
            // the manager has saved its state; such a call is dropped and no sheet appears.
            super.show(manager, tag);
        } catch (IllegalStateException ignore) {
        }
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    /**
     * Read only when the first row is built.
     */
    public void setPosterEnabled(boolean posterEnabled) {
        this.posterEnabled = posterEnabled;
    }

    /**
     * Read only when the third row is built, for the blacklist toggle's label.
     */
    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Read only in getMoreTools.
     */
    public void setFontEnabled(boolean fontEnabled) {
        this.fontEnabled = fontEnabled;
    }

    /**
     * Read only in getBrowserTools.
     */
    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setFeedbackLink(FeedBackLinkEntity feedbackLink) {
        this.feedbackLink = feedbackLink;
    }

    public void setFallbackActivity(Activity fallbackActivity) {
        this.fallbackActivity = fallbackActivity;
    }


    /**
     * Returns the attached activity or, when detached, the one given to setFallbackActivity; it is
     * null when neither exists, and the share and toast paths pass that value on.
     */
    public Activity getSafeActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16685, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (getActivity() != null) {
            return getActivity();
        } else {
            return fallbackActivity;
        }
    }

    /**
     * Same fallback as getSafeActivity, for a Context.
     */
    public Context getSafeContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16686, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        if (getContext() != null) {
            return getContext();
        } else {
            return fallbackActivity;
        }
    }
}
