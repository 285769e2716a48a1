/*
 * Binds a NewsInfoItem to a headline-style news row: an author header with a follow button, and a
 * bottom bar with comment, share and like counts. The constructor inflates the shared layout and
 * calls init2 to look up views. setUp then fills the views from the item and installs click
 * listeners that capture that item. Comment and share/like counts come from CachedDataLoader
 * instances set through the setters and are delivered to the static holder callbacks. Follow
 * requests run as a FollowTask through the cell's TaskHelper and report to FollowCallback; likes
 * are posted by clickUp, and that request is cancelled when the view detaches.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.follower.FollowTask;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.live.NewsShareUpInfoBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Base for headline-style news cells. Subclasses add their media area by overriding init2 and
 * setUp. init2 runs from this constructor, before any subclass field initializer, so subclass
 * fields assigned there must not have initializers or they are reset afterwards.
 */
public abstract class NewsItemWToutiaoCell extends LinearLayout implements CellContract<NewsInfoItem> {
    /**
     * Patch hook read by the PatchProxy.proxy checks at the top of the methods; when a check
     * reports isSupported, the method returns at once and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView attentionText;
    protected TextView mediaName;
    protected TextView mediaDesc;
    protected CircleImageView mediaLogo;
    protected ImageView mediaVerifiedIcon;
    protected ViewGroup mediaBottomLayout;
    protected TextView commentCountView;
    protected TextView shareCountView;
    protected SupportOpposeCheckTextView upCountView;
    private RelativeLayout attentionLayout;
    /**
     * Resolved from theme attributes in init2 and used for the unfollowed state, both here and in
     * each FollowCallback.
     */
    private int normalTextColor;
    /**
     * Text color for the followed state, resolved alongside normalTextColor.
     */
    private int followedTextColor;
    /**
     * One helper per cell; each follow click replaces its task and callback before executing, so
     * only the latest click's callback is attached.
     */
    private final TaskHelper<String, String> followTaskHelper = new TaskHelper<>();

    /**
     * Stays null until setCommentCountHelper is called; setUp then skips loading and shows the
     * fallback label.
     */
    private CachedDataLoader<String, String> commentCountHelper;
    /**
     * Null until setCommentShareUpCountHelper is called; setUp then skips loading, and clickUp
     * skips the cache refresh.
     */
    private CachedDataLoader<String, NewsShareUpInfoBean> shareUpCountHelper;

    /**
     * Latest like request, kept so onDetachedFromWindow can cancel it; each clickUp overwrites it.
     */
    private Call upRequest;

    /**
     * Receives a loaded comment count for one text view and writes it there.
     */
    public static class CommentCountHolder extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentCountHolder(TextView view) {
            super(view);
        }

        @Override
        public void onResult(String result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32184, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both a null result from showPlaceholder and an empty loaded value fall back to the
            // fixed label, so the view is never left blank.
            if (TextUtils.isEmpty(result)) {
                result = "评论";
            }
            // The view may be gone by the time the loader delivers, hence the null check.
            TextView commentCountView = (TextView) viewRef.get();
            if (null != commentCountView) {
                commentCountView.setText(result);
            }
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32185, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // A placeholder is rendered exactly like an empty result.
            onResult(null);
        }
    }

    /**
     * Holds the whole bottom bar and looks up the share and like views by id on each result,
     * instead of keeping references to them.
     */
    public static class ShareUpCountHolder extends CachedDataLoader.ViewCallback<NewsShareUpInfoBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShareUpCountHolder(View view) {
            super(view);
        }

        @Override
        public void onResult(NewsShareUpInfoBean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32188, new Class[]{NewsShareUpInfoBean.class}, Void.TYPE).isSupported) {
                return;
            }
            String shareCount = "分享";
            // Each count falls back to its own label independently, so a bean carrying only
            // up_count still shows the share label.
            if (null != result && !TextUtils.isEmpty(result.share_count)) {
                shareCount = result.share_count;
            }
            String upCount = "点赞";
            if (null != result && !TextUtils.isEmpty(result.up_count)) {
                upCount = result.up_count;
            }

            ViewGroup bottomLayout = (ViewGroup) viewRef.get();
            // If the bottom layout is gone, neither count is touched.
            if (bottomLayout == null) {
                return;
            }

            TextView shareCountView = bottomLayout.findViewById(R.id.tv_amount_share);
            if (null != shareCountView) {
                shareCountView.setText(shareCount);
            }

            SupportOpposeCheckTextView upCountView = bottomLayout.findViewById(R.id.tv_amount_up);
            if (null != upCountView) {
                upCountView.setText(upCount);
            }
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32189, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            onResult(null);
        }
    }

    /**
     * Source tag passed to SpaceActivity, AccountDialogActivity and DetailLauncher. The label is
     * read at call time, so it reflects the latest setLabel; a null label is concatenated as the
     * text null.
     */
    private String getFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32176, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "新闻_" + label;
    }

    /**
     * Reports the result of a follow or unfollow task onto the follow button and back into the
     * item.
     */
    public static class FollowCallback implements Callback<String, String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView textView;
        private final int normalColor;
        private final int followedColor;
        private NewsInfoItem item;

        /**
         * Target follow state chosen at click time; on success it is replaced by the state
         * MediaFollowManager reports, when the view's tag holds an author id.
         */
        private boolean following;

        public FollowCallback(boolean following, TextView textView, int normalColor, int followedColor, NewsInfoItem item) {
            this.following = following;
            this.textView = textView;
            this.normalColor = normalColor;
            this.followedColor = followedColor;
            this.item = item;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int taskId, long total, long len, Object values) {

        }

        @Override
        public void onPostExecute(Code code, Exception e, String urlInfo, String msg) {
            if (PatchProxy.proxy(new Object[]{code, e, urlInfo, msg}, this, changeQuickRedirect, false, 32186, new Class[]{Code.class, Exception.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (code) {
                case SUCESS:
                    // setUp stores media_user_id as the tag, so success normally re-reads the real
                    // state instead of trusting the constructor flag.
                    if (textView.getTag() instanceof String) {
                        String author_id = (String) textView.getTag();
                        following = MediaFollowManager.getInstance().isFollowing(author_id);
                    }

                    textView.setSelected(following);
                    // Writing item.isFollow here lets the next click pick the opposite task.
                    updateFollowText(item.isFollow = following);
                    // On success, the task's urlInfo string is shown as the toast text.
                    ToastUtils.showMessage(App.getContext(), urlInfo);
                    break;
                // FAIL and EXCEPTION show the server message, or a network error resource when it
                // is empty; any other code leaves the button unchanged.
                case FAIL:
                case EXCEPTION:
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showMessage(App.getContext(), msg);
                    } else {
                        ToastUtils.showMessageRes(App.getContext(), R.string.hint_network_error);
                    }
                    break;
            }
        }

        /**
         * Mirrors setFollowText, but uses this callback's own view and colors, so it works without
         * reaching back into the cell.
         */
        private void updateFollowText(boolean follow) {
            if (PatchProxy.proxy(new Object[]{new Byte(follow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32187, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            textView.setText(follow ? "已关注" : "关注");
            textView.setTextColor(follow ? followedColor : normalColor);
        }
    }

    /**
     * Stored in initView before init2 runs; click handlers return early when it is null.
     */
    protected Context context;
    /**
     * Set by the owner and read at click time by getFrom and by click reporting.
     */
    protected String label;
    protected int position;

    public NewsItemWToutiaoCell(Context context) {
        this(context, null);
    }

    public NewsItemWToutiaoCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every construction path inflates the layout and
     * runs init2.
     */
    public NewsItemWToutiaoCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32169, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be inflated and context stored before init2, which reads both the
        // child views and the context field.
        inflate(context, R.layout.layout_news_item_wtoutiao, this);
        this.context = context;
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        normalTextColor = ThemeResolver.getAttrColor(getContext(), R.attr.text_color_333333_d9ffffff);
        followedTextColor = ThemeResolver.getAttrColor(getContext(), R.attr.text_color_999fac_73ffffff);
        // Every lookup below runs against the layout just inflated into this cell, so these ids
        // must exist in layout_news_item_wtoutiao.
        attentionLayout = findViewById(R.id.rl_attention);
        attentionText = findViewById(R.id.tbt_attention);
        mediaLogo = findViewById(R.id.iv_media_logo);
        mediaName = findViewById(R.id.tv_media_name);
        mediaDesc = findViewById(R.id.tv_media_desc);
        mediaVerifiedIcon = findViewById(R.id.tv_media_v);

        mediaBottomLayout = findViewById(R.id.layout_media_bottom);
        commentCountView = findViewById(R.id.tv_amount_discuss);
        shareCountView = findViewById(R.id.tv_amount_share);
        upCountView = findViewById(R.id.tv_amount_up);

        // Half of 1dp, truncated: at density 3, dpToPx gives 3, times 0.5 gives 1.5, giving a
        // width of 1; at density 1 it truncates to 0, so no border is drawn.
        int borderWidth = (int) (ScreenUtils2.dpToPx(context, 1) * 0.5);
        int borderColor = ThemeResolver.getAttrColor(context, R.attr.divider_color_efefef_333333);
        mediaLogo.setBorderWidth(borderWidth);
        mediaLogo.setBorderColor(borderColor);
    }

    @Override
    public void setUp(NewsInfoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32172, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item returns before anything is rebound, leaving the previous item's content and
        // listeners in place.
        if (item == null) return;

        // 点赞

        boolean checked = SavedIdStore.getInstance().contains(item.pinglun);
        // Selected means already liked; the state comes from membership of item.pinglun in
        // SavedIdStore, which clickUp updates on success.
        upCountView.setSelected(checked);

        // 媒体
        attentionText.setTag(item.media_user_id);
        // The tag carries the author id for FollowCallback. Follow state is re-read from
        // MediaFollowManager on every bind instead of trusting the incoming item.isFollow.
        attentionText.setSelected(item.isFollow = MediaFollowManager.getInstance().isFollowing(item.media_user_id));
        setFollowText(item.isFollow);
        ImageLoader.displayImage(mediaLogo, item.media_user_avatar);
        mediaName.setText(item.media_user_name);
        mediaDesc.setText(item.media_auth_info);
        // An empty auth text hides the description line, so it takes no space.
        mediaDesc.setVisibility(TextUtils.isEmpty(item.media_auth_info) ? View.GONE : View.VISIBLE);
        // Shared by the logo, name and description to open the author's space page; it does
        // nothing without a context or an author id.
        OnClickListener followClickListener = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32177, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (context == null || TextUtils.isEmpty(item.media_user_id)) {
                    return;
                }
                SpaceActivity.start(context, "mobile", item.media_user_id, null, 4, getFrom());
            }
        };
        mediaLogo.setOnClickListener(followClickListener);
        mediaName.setOnClickListener(followClickListener);
        mediaDesc.setOnClickListener(followClickListener);

        // The verified badge shows only when media_show_v is exactly "1"; null or any other value
        // hides it.
        mediaVerifiedIcon.setVisibility("1".equals(item.media_show_v) ? View.VISIBLE : View.GONE);

        // 评论
        if (!TextUtils.isEmpty(item.pinglun) && null != commentCountHelper) {
            // Visibility is forced on only in this branch; the else branch sets the fallback text
            // and leaves visibility as it was.
            commentCountView.setVisibility(View.VISIBLE);
            commentCountHelper.load(item.pinglun, new CommentCountHolder(commentCountView));
        } else {
            commentCountView.setText("评论");
        }

        // 分享&点赞
        if (null != shareUpCountHelper) {
            // Keyed by item.url, the same key clickUp uses to patch the cached like count.
            shareUpCountHelper.load(item.url, new ShareUpCountHolder(mediaBottomLayout));
        }

        // 点击&监听
        shareCountView.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32178, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Share opens the tool dialog with no description, using the item's title, url and
                // thumbnail.
                showToolDialog(item.title, null, item.url, item.thumbnail);
            }
        });
        upCountView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32179, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The handler captures this bind's item, so a later setUp replaces it with a
                // listener for the new item.
                clickUp(item);
            }
        });
        commentCountView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32180, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (context == null) {
                    return;
                }

                DetailParam detailParam = new DetailParam(
                        2, item.url, item.pinglun, item.title, item.label);
                // from stays null when no label is set, rather than taking getFrom's prefix plus
                // null.
                String from = !TextUtils.isEmpty(label) ? getFrom() : null;

                // The operation record, with the thumbnail attached, is upserted before the detail
                // screen launches.
                OPRecord record = detailParam.toOperationRecord(1);
                record.setImg(item.thumbnail);
                new OPRecordDao(context).upsert(record);

                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(context)
                        .setDetailParam(detailParam)
                        .setFrom(from)
                        .setOpenDiscuss(true)
                        .build());

                // The click report uses the cell's current label and position as set by the owner.
                ExposureReporter.reportNewsClick(item, label, position, null);
            }
        });

        attentionLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32181, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without an auth cookie, the account dialog opens and no follow request is made.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(getContext(), getFrom());
                    return;
                }

                String userId = item.media_user_id;

                if (TextUtils.isEmpty(userId)) {
                    return;
                }

                // The task goes in the opposite direction to the current item.isFollow, and the
                // callback is given that target state as its fallback result.
                if ((item.isFollow)) {
                    followTaskHelper.setTask(new FollowTask("mobile", userId, false));
                    followTaskHelper.setCallback(new FollowCallback(false, attentionText, normalTextColor, followedTextColor, item));
                } else {
                    followTaskHelper.setTask(new FollowTask("mobile", userId, true));
                    followTaskHelper.setCallback(new FollowCallback(true, attentionText, normalTextColor, followedTextColor, item));
                }
                followTaskHelper.execute();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any like request still in flight is cancelled once the cell leaves the window.
        super.onDetachedFromWindow();
        if (upRequest != null) {
            upRequest.cancel();
        }
    }

    /**
     * Must be called before setUp to take effect, because setUp checks for null when binding.
     */
    public void setCommentCountHelper(CachedDataLoader<String, String> commentHelper) {
        this.commentCountHelper = commentHelper;
    }

    /**
     * Like the comment helper, it must be set before setUp; clickUp also uses it to refresh the
     * cached like count.
     */
    public void setCommentShareUpCountHelper(CachedDataLoader<String, NewsShareUpInfoBean> shareUpHelper) {
        this.shareUpCountHelper = shareUpHelper;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    // 关注
    private void setFollowText(boolean follow) {
        if (PatchProxy.proxy(new Object[]{new Byte(follow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32171, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text and color both follow the flag, so the button always matches item.isFollow as
        // bound.
        attentionText.setText(follow ? "已关注" : "关注");
        attentionText.setTextColor(follow ? followedTextColor : normalTextColor);
    }

    // 点赞
    public void clickUp(NewsInfoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32174, new Class[]{NewsInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Disabled until the response arrives, so repeated taps cannot send overlapping requests;
        // both callbacks re-enable it.
        upCountView.setEnabled(false);

        // 验证信息
        long time = ConfigManager.getServerTime() / 1000;
        // time is server time in seconds. The value sent as sign comes from Zhibo8Utils.e, given
        // the application context, item.pinglun and that same seconds value.
        String sign = Zhibo8Utils.e(this.getContext().getApplicationContext(), item.pinglun, time);

        // 构建请求体
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("sign", sign);
        map.put("filename", item.pinglun);
        // is_cancel is 1 when the button is already selected (liked), so one request both likes
        // and unlikes.
        map.put("is_cancel", upCountView.isSelected() ? 1 : 0);

        upRequest = HttpClientProvider.newFormRequest()
                .url("https://up.newsportal.example/content/count.php")
                .post()
                .params(map)
                .enqueue(new StringBodyCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        if (PatchProxy.proxy(new Object[]{statusCode, response}, this, changeQuickRedirect, false, 32182, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // status decides whether local state changes; info is shown afterwards
                        // whatever the status.
                        String status = JsonUtils.parseJsonObject(response).getString("status");
                        String info = JsonUtils.parseJsonObject(response).getString("info");

                        if (TextUtils.equals(status, "success")) {

                            int upCount = 0;
                            try {
                                // The count is parsed from the displayed text; when it shows the
                                // fallback label, parsing fails and the count starts at 0.
                                upCount = Integer.parseInt(upCountView.getText().toString());
                            } catch (Exception e) {

                            }

                            //判断如果已经点赞过就是减少个数
                            if (upCountView.isSelected()) {
                                upCount = upCount - 1;
                            } else {
                                upCount = upCount + 1;
                            }
                            if (upCount > 0) {
                                upCountView.setText(String.valueOf(upCount));
                            } else {
                                upCountView.setText("点赞");
                            }

                            // 刷新缓存
                            NewsShareUpInfoBean cached = shareUpCountHelper != null ? shareUpCountHelper.getCached(item.url) : null;
                            if (cached != null) {
                                cached.up_count = upCount > 0 ? String.valueOf(upCount) : "";
                            }

                            // 存储点赞id
                            if (upCountView.isSelected()) {
                                SavedIdStore.getInstance().remove(item.pinglun);
                            } else {
                                SavedIdStore.getInstance().add(item.pinglun);
                            }

                            // The selection is flipped last, because the count change, the cache
                            // update and the SavedIdStore update all read the pre-click state.
                            upCountView.markClicked();
                            // 状态
                            upCountView.setSelected(!upCountView.isSelected());
                        }

                        // 提示
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showMessage(App.getContext(), info);
                        }

                        // Re-enabled after any parsed response, whether or not status was success.
                        upCountView.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 32183, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failure re-enables the button without changing the count or the
                        // selection.
                        upCountView.setEnabled(true);
                    }
                });
    }

    /**
     * Only works when the cell's context is a FragmentActivity; otherwise nothing is shown.
     */
    private void showToolDialog(String title, String desc, String h5LinkDetail, String picUrl) {
        if (PatchProxy.proxy(new Object[]{title, desc, h5LinkDetail, picUrl}, this, changeQuickRedirect, false, 32175, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = ((FragmentActivity) context);
        }
        if (null == activity) {
            return;
        }

        // 构建
        DetailParam param = new DetailParam(h5LinkDetail);
        // The share link is derived from the detail URL through DetailParam, not passed straight
        // through.
        String shareUrl = param.getDetailShareUrl();
        ToolDialogFragment mToolDialog = new ToolDialogFragment();
        mToolDialog.setToolData(4, picUrl, title, desc, shareUrl);
        mToolDialog.show(activity.getSupportFragmentManager(), "tool");
    }
}
