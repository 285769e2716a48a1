/*
 * A LinearLayout that shows a web page as the header row of a pull-to-refresh list of discussion
 * comments, with either a bottom comment bar or a floating comment button, a reply dialog, image
 * picking and a locally stored reply draft. startLoadData drives setup: it reads flags and the
 * discussion key from the page URL, inflates the views, creates the WebView and DetailParam, wires
 * the data source, list helper and adapter, restores the draft, and then refreshes. Each refresh
 * result toggles the comment UI, updates the count and reloads the page. The reply-dialog
 * callbacks share mContent, mPaths and the reply targets with this class and persist them through
 * saveContent. setWebTitle dereferences mDetailParam, so it needs startLoadData to have run first.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.detail.AdapterProvider;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.DetailFooterController;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click handler, as the adapter's reply listener, as the page load listener and as
 * the adapter provider, so the adapter, the dialog and the page all call back into this one
 * instance.
 */
public class CommentWebViewLayout extends LinearLayout implements View.OnClickListener, DetailAdapter.DetailReplyListener, CommentWebPageView.OnWebViewLoadListener, OnCommentClickListener, AdapterProvider {
    public static String TAG = CommentWebViewLayout.class.getSimpleName();

    private static final int REQUEST_CODE_BLACK_LIST = 1001;
    private PullToRefreshPinnedHeaderListView mPullToRefreshPinnedHeaderListView;
    private DetailFooterController mLoadMoreView;
    /**
     * Drives refresh and load-more, pulling from mDataSource and pushing results into
     * mDetailAdapter.
     */
    private ListMvcHelper<DetailData> mZhiBoListViewHelper;
    private DiscussDataSource mDataSource;
    private ListView mListView;
    private DetailAdapter mDetailAdapter;
    /**
     * Callbacks from the reply dialog. Each one ends by writing the draft. The outer saveContent
     * must be qualified with CommentWebViewLayout.this because this anonymous class declares its
     * own saveContent(String, List), which would hide the no-argument outer method.
     */
    private ReplyDiscussDialogFragment.DiscussListener mOnDiscussPublishState = new ReplyDiscussDialogFragment.DiscussListener() {
        @Override
        public void discussCancel() {
            // A cancel clears both reply targets and the text, but leaves mPaths as they are, so
            // picked images stay in the saved draft.
            mReplyDiscussBean = null;
            mReplyParentDiscussBean = null;
            mContent = "";
            mTvContent.setText(mContent);
            CommentWebViewLayout.this.saveContent();
        }

        @Override
        public void discussComplete(PostDiscussResult ret, String message, DiscussBean.ImageObject[] images, String video, VideoItemInfo videoItemInfo) {
            // Nothing is updated unless the post returned a result and the adapter exists. In that
            // case the comment count is bumped even when the new bean is not inserted into the
            // list.
            if (ret != null && mDetailAdapter != null) {
                DiscussBean discussBean = PostDiscussResult.getDiscussBean(ret, message, images, video, videoItemInfo);
                if (discussBean == null) {
                    return;
                }
                // A post without video is handed to the adapter as a local comment. A post with
                // video is only inserted when replying under a non-hot parent. It is then appended
                // to that parent's children and the list is redrawn.
                if (TextUtils.isEmpty(video)) {
                    mDetailAdapter.addLocalDiscuss(discussBean);
                } else {
                    //回复评论 是子评论
                    if (mReplyParentDiscussBean != null && !mReplyParentDiscussBean.is_hot) {
                        //回复评论
                        if (mReplyDiscussBean.children == null)
                            mReplyDiscussBean.children = new ArrayList<>();
                        //回复结构 还是将发表的评论放到最后
                        if (mReplyParentDiscussBean != mReplyDiscussBean && !TextUtils.isEmpty(mReplyDiscussBean.getDiscussContent())) {
                            // When replying to a child that differs from the parent and has text,
                            // the new content is rebuilt from the user_weibo_url format. It uses
                            // the message, the target's uid and username, and the target's text
                            // cut at the split marker with the image and video markers removed.
                            discussBean.setContent(String.format(getContext().getString(R.string.user_weibo_url), message, mReplyDiscussBean.m_uid, mReplyDiscussBean.username, mReplyDiscussBean.getDiscussContent().split(getContext().getString(R.string.user_weibo_url_split))[0].replace(getContext().getString(R.string.img_data_type), "").replace(getContext().getString(R.string.video_data_type), "")));
                        }
                        mReplyParentDiscussBean.children.add(discussBean);

                        mDetailAdapter.notifyDataSetChanged();
                    }
                }
                // Only the parent is cleared here. mReplyDiscussBean keeps its value until a
                // cancel or the next onReply.
                mReplyParentDiscussBean = null;
                mTvContent.setText(mContent);
                autoNotifyDiscussCountChange();
                // Picked images are dropped once a post succeeds, and the emptied list is saved as
                // the draft.
                mPaths.clear();
                CommentWebViewLayout.this.saveContent();
            }
        }

        @Override
        public void onDeleteImage(int index) {
            // An index at or beyond the list size is ignored. The draft is saved either way.
            if (index < mPaths.size()) {
                mPaths.remove(index);
            }
            CommentWebViewLayout.this.saveContent();
        }

        @Override
        public void onClickAdd() {
            //选择照片
            mPhotoUtils.openImageChooser();
        }

        @Override
        public void saveContent(String content, List<String> list) {
            // A null list keeps the current images. A non-null list replaces them all, while the
            // same list object is kept.
            mContent = content;
            mTvContent.setText(mContent);
            if (list != null) {
                mPaths.clear();
                mPaths.addAll(list);
            }
            CommentWebViewLayout.this.saveContent();
        }
    };
    private DetailParam mDetailParam;
    private View mLayoutComment;
    private TextView mTvContent;
    /**
     * Image cap, passed to the picker and checked in takePhoto. With exactly 5 paths the chooser
     * is skipped and the dialog opens instead.
     */
    private static int MAX_PIC_COUNT = 5;
    private ImagePickerHelper mPhotoUtils;
    /**
     * Image paths for the reply. The list is only cleared and refilled, never reassigned, because
     * the same object is given to ImagePickerHelper, the dialog and the draft.
     */
    private List<String> mPaths = new ArrayList<>();
    /**
     * Taken from the page URL's zb8_filename parameter, so it is null when that parameter is
     * missing.
     */
    private String mDiscussKey;
    private String mDetailUrl;
    private String mContent;
    private WebView mWebView;
    private WebParameter mWebParameter;
    private String mWebTitle = "";
    private boolean isDisableStep;
    private boolean isDisableCommentImg;
    /**
     * The most recent CanSpeakTask. An unfinished one is cancelled before a new one starts and in
     * destroy.
     */
    private AsyncTask<?, ?, ?> mDeviceTask;
    /**
     * Decoded camera images at most 800x800. Entries are only ever added here.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private DiscussBean mReplyDiscussBean;
    private DiscussBean mReplyParentDiscussBean;
    /**
     * Total comment count. Set from the server's all_num and incremented after posting. A value of
     * -1 blocks autoNotifyDiscussCountChange.
     */
    private int mDiscussCount;
    private boolean isFirstLoad;
    /**
     * The server's short count text. notifyDiscussCountChange swaps it with the sofa tip when the
     * count is zero.
     */
    private String mCommentShortNum;
    private FragmentManager mFragmentManager;
    private TextView mTvCommentNum;
    private ImageView mIvComment;

    /**
     * Constructors only build the empty layout. The children are inflated later, in startLoadData.
     */
    public CommentWebViewLayout(Context context) {
        super(context);
    }

    public CommentWebViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * //去回复列表页展示 需要跳转评论页
     */
    private void goToDiscussListPager() {
        // Sends the current mDetailParam, including any discuss position set by
        // judgeGoToDiscussPager, with likes and video comments turned off.
        Intent intent = new Intent(getContext(), DiscussActivity.class);
        intent.putExtra("intent_detailparam_detailparam", mDetailParam);
        intent.putExtra("intent_discuss_int_count", mDiscussCount);
        intent.putExtra("intent_boolean_is_show_like", false);
        intent.putExtra("intent_boolean_is_disable_step", isDisableStep());
        intent.putExtra("intent_boolean_is_disable_comment_img", isDisableCommentImg());
        intent.putExtra("intent_boolean_is_enable_comment_video", isEnableCommentVideo());
        intent.putExtra("extra_params1", "");
        getContext().startActivity(intent);
    }

    private void hideComment() {
        mIvComment.setVisibility(GONE);
        mLayoutComment.setVisibility(GONE);
    }

    private void hideReplyDialog() {
        // Looks up the dialog by the "discuss" tag that showReplyDialog uses, so at most one reply
        // dialog is shown at a time.
        DialogFragment dialogFragment = (DialogFragment) mFragmentManager.findFragmentByTag("discuss");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Needs initView for the list views and initWebView for mWebView and mDetailParam to have run.
     * The context must be an AppCompatActivity, or the casts below fail.
     */
    private void initData() {
        mPhotoUtils = new ImagePickerHelper((Activity) getContext(), mPaths, MAX_PIC_COUNT);
        mDataSource = new DiscussDataSource(getContext(), mDiscussKey, 17);
        // The footer controller is created and stored in mLoadMoreView inside this call, so it
        // exists before setAdapter below.
        mZhiBoListViewHelper = MvcHelperFactory.create(mPullToRefreshPinnedHeaderListView, new MvcHelperFactory.LoadingViewFactory(), mLoadMoreView = new DetailFooterController(this));
        mZhiBoListViewHelper.setDataSource(mDataSource);
        mDetailAdapter = new DetailAdapter((Activity) getContext(), this, mZhiBoListViewHelper, null, mDetailParam, 272) {

            @Override
            public boolean isEmpty() {
                return super.isEmpty();
            }
        };
        // The adapter queries the flag through this callback each time, so it always sees the
        // value parsed from the URL.
        mDetailAdapter.setObtainDisableStepCallback(new DetailAdapter.DisableStepCallback() {
            @Override
            public boolean isDisableStep() {
                return CommentWebViewLayout.this.isDisableStep();
            }
        });
        mLoadMoreView.setAdapter(mDetailAdapter);
        mZhiBoListViewHelper.setAdapter(mDetailAdapter);
        // The WebView becomes the first list row, so the page scrolls together with the comments
        // below it.
        mListView.addHeaderView(mWebView);
        mZhiBoListViewHelper.setOnStateChangeListener(mOnRefreshStateChangeListener);
        mFragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        ((AppCompatActivity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initListener() {
        // The photo layout gets a listener even though initView hides it.
        findViewById(R.id.tv_discuss_content).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.layout_choose_photo).setOnClickListener(this);
        mIvComment.setOnClickListener(this);
    }

    /**
     * Restores the single stored draft only when its id equals this page's detail URL and its type
     * matches. A draft from another page is left unused and is replaced on the next saveContent.
     */
    private void initReplyContent() {
        String object = LocalStorageProvider.getInstance().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(object) && mDetailParam != null) {
            Gson gson = new Gson();
            FReplyDraftObject draft = gson.fromJson(object, FReplyDraftObject.class);
            if (draft != null && !TextUtils.isEmpty(draft.id) && draft.id.equals(mDetailParam.getDetailUrl()) && draft.type == mDetailParam.getType()) {
                mContent = draft.content;
                //草稿箱的内容是这里
                mPaths.clear();
                List<String> paths = draft.paths;
                if (paths != null) {
                    mPaths.addAll(paths);
                }
                mTvContent.setText(mContent);
            }
        }
    }

    /**
     * Inflates into this layout. The photo chooser row starts hidden, and the input hint comes
     * from config only when it is non-empty.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_webview, this, true);
        mPullToRefreshPinnedHeaderListView = findViewById(R.id.ptrPinnedHeaderListView);
        mListView = mPullToRefreshPinnedHeaderListView.getRefreshableView();
        mTvContent = findViewById(R.id.tv_discuss_content);
        mTvCommentNum = findViewById(R.id.tv_comment_num);
        mLayoutComment = findViewById(R.id.detail_discuss_layout);
        mIvComment = findViewById(R.id.iv_float_comment);
        View layout_photo = findViewById(R.id.layout_choose_photo);
        layout_photo.setVisibility(GONE);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        String detailInputTip = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(detailInputTip)) {
            mTvContent.setHint(detailInputTip);
        }
    }

    /**
     * DetailParam takes the URL and key parsed in parseData. The title is still the empty default
     * here, and setWebTitle updates it later.
     */
    private void initWebView() {
        mWebView = new WebView(getContext());
        // AbsListView.LayoutParams are used because the WebView is added as a list header.
        mWebView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mDetailParam = new DetailParam(-1, mDetailUrl, mDiscussKey, mWebTitle, "");
    }

    /**
     * Floating mode is chosen only when the page URL has zb8_show_type=float, for example
     * "...?zb8_show_type=float". Any other value, or no parameter at all, shows the bottom bar.
     */
    private boolean isShowFloatComment() {
        if (mWebParameter == null) {
            return false;
        }
        HashMap<String, String> param = UrlParamParser.parse(mWebParameter.getUrl());
        return TextUtils.equals(param.get("zb8_show_type"), "float");
    }

    /**
     * 从网页url直接跳转进行页面
     */
    private void judgeGoToDiscussPager() {
        // For a URL with comment_id=12, a position bean is built with comment "12" and a null
        // floor. The discussion list opens right away, and the position is then cleared so later
        // openings start from the top.
        HashMap<String, String> map = UrlParamParser.parse(mDetailUrl);
        if (map.containsKey("floor") || map.containsKey("comment_id")) {
            DiscussPositionBean discussPositionBean = new DiscussPositionBean(map.get("comment_id"), map.get("floor"));
            mDetailParam.setDiscussPostion(discussPositionBean);
            goToDiscussListPager();
            mDetailParam.setDiscussPostion(null);
        }
    }

    /**
     * Flags can only be switched on here, never reset. disable_step must be exactly "1".
     */
    private void parseData(WebParameter webParameter) {
        mWebParameter = webParameter;
        //评论区链接
        mDetailUrl = webParameter.getUrl();
        HashMap<String, String> param = UrlParamParser.parse(mDetailUrl);
        mDiscussKey = param.get("zb8_filename");
        if (TextUtils.equals("1", param.get("disable_step"))) {
            isDisableStep = true;
        }
        // An empty or missing comment_img leaves images enabled. Any value other than "enable",
        // such as "off", disables them.
        String comment_img = param.get("comment_img");
        if (!TextUtils.isEmpty(comment_img)) {
            //不使用发表图片的功能
            if (!"enable".equals(comment_img)) {
                isDisableCommentImg = true;
            }
        }
    }

    /**
     * 草稿箱 保存回复内容
     */
    private void saveContent() {
        // Does nothing before initWebView has created mDetailParam. Otherwise it overwrites the
        // one "reply_detail_content" entry with JSON for this page, committed at once.
        if (mDetailParam == null) {
            return;
        }
        FReplyDraftObject playDraftObject = new FReplyDraftObject();
        playDraftObject.type = mDetailParam.getType();
        playDraftObject.content = mContent;
        playDraftObject.paths = mPaths;
        playDraftObject.id = mDetailParam.getDetailUrl();
        String ss = new Gson().toJson(playDraftObject);
        LocalStorageProvider.getInstance().putAndCommit("reply_detail_content", ss);
    }

    private void showComment() {
        // Only one of the two comment entry points is visible at a time.
        if (isShowFloatComment()) {
            mIvComment.setVisibility(VISIBLE);
            mLayoutComment.setVisibility(GONE);
        } else {
            mIvComment.setVisibility(GONE);
            mLayoutComment.setVisibility(VISIBLE);
        }
    }

    /**
     * A user who is not logged in is sent to the login dialog. Below the cap, an image auth task
     * runs first and opens the chooser only on success. It does nothing when there is no
     * discussion key. At the cap the dialog opens in mode 3.
     */
    private void takePhoto() {
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getContext(), "");
        } else {
            if (mPaths == null || mPaths.size() != MAX_PIC_COUNT) {
                if (!TextUtils.isEmpty(mDiscussKey)) {
                    ReplyDiscussDialogFragment.ImageAuthTask task = new ReplyDiscussDialogFragment.ImageAuthTask(getContext(), mDiscussKey, new ReplyDiscussDialogFragment.AuthCallback() {
                        @Override
                        public void callback(boolean isSuccess) {
                            //鉴权成功 调用相机或者选择照片
                            if (isSuccess) {
                                mPhotoUtils.openImageChooser();
                            }
                        }
                    }, "");
                    task.execute();
                }
            } else {
                showReplyDialog(3);
            }
        }
    }

    /**
     * The count is incremented in place before it is passed on, so 9 becomes 10, and the value
     * stays unchanged while it is -1.
     */
    public void autoNotifyDiscussCountChange() {
        if (mDiscussCount == -1)
            return;
        notifyDiscussCountChange(mDiscussCount += 1);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Releases everything built in initData. The footer is unregistered under the adapter
        // check because both are created together.
        if (mDeviceTask != null) {
            if (mDeviceTask.getStatus() != AsyncTask.Status.FINISHED) {
                mDeviceTask.cancel(true);
            }
        }
        if (mZhiBoListViewHelper != null) {
            mZhiBoListViewHelper.destory();
        }
        if (mDetailAdapter != null) {
            mDetailAdapter.destroy();
            mLoadMoreView.unregister();
        }
        if (mDataSource != null) {
            mDataSource.release();
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Hides the comment UI and marks the adapter empty when the refresh yields no data. Otherwise
     * it shows the UI and updates the counts from the discuss info. The page reloads after every
     * refresh, whatever the result.
     */
    private OnRefreshStateChangeListener<DetailData> mOnRefreshStateChangeListener = new OnRefreshStateChangeListener<DetailData>() {
        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData result) {
            if (result == null) {
                hideComment();
                mDetailAdapter.setEmpty(true);
                mDetailAdapter.notifyDataSetChanged();
            } else {
                showComment();
                mDetailAdapter.setEmpty(false);
                mDetailAdapter.notifyDataSetChanged();
                Discuss discuss = result.getDiscuss();
                if (discuss != null) {
                    Discuss.Info info = discuss.getInfo();
                    if (info != null) {
                        mCommentShortNum = info.all_short_num;
                        //评论条数
                        notifyDiscussCountChange(info.all_num);
                    }
                }
            }
            mWebView.reload();
        }
    };

    public boolean isDisableCommentImg() {
        return isDisableCommentImg;
    }

    @Override
    public boolean isDisableStep() {
        return isDisableStep;
    }

    /**
     * Video comments are always off for web pages. The same value is passed to the discussion
     * list.
     */
    public boolean isEnableCommentVideo() {
        return false;
    }

    /**
     * 刷新评论数据
     *
     * @param discussCount 所有的评论数
     */
    public void notifyDiscussCountChange(int discussCount) {
        // With count 0, the sofa tip is shown. Once the count rises while the short text still
        // holds the tip, the text is cleared so the number appears. For example, count 3 with
        // empty short text shows "3", while any non-empty short text is shown in its place.
        mDiscussCount = discussCount;

        if (mDiscussCount <= 0) {
            mCommentShortNum = getContext().getString(R.string.tip_grap_sofa);
        } else {
            if (TextUtils.equals(getContext().getString(R.string.tip_grap_sofa), mCommentShortNum))
                mCommentShortNum = "";
        }
        String comment = (TextUtils.isEmpty(mCommentShortNum) || mCommentShortNum.matches("")) ? String.valueOf(mDiscussCount) : mCommentShortNum;
        CommentUtils.updateCommentViewDefault(mIvComment, mTvCommentNum, comment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera shot is compressed first. Its path is then added, a scaled bitmap is decoded,
        // the dialog opens and the draft is saved. A gallery result replaces all paths with the
        // selected files.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
                    String takePhotoFile = data.getStringExtra("result_String_take_photo_file");
                    if (fromCamera) {
                        final String finalTakePhotoFile = takePhotoFile;
                        TaskHelper taskHelper = new TaskHelper<>();
                        taskHelper.setTask(new ImageCompressTask(finalTakePhotoFile));
                        taskHelper.setCallback(new ImageTaskCallback((Activity) getContext()) {
                            @Override
                            public void onPostExecute(Code code, Exception result, String data, Void context) {
                                super.onPostExecute(code, result, data, context);
                                RatioUtils.notifyGallery(CommentWebViewLayout.this.getContext(), finalTakePhotoFile);
                                mPaths.add(finalTakePhotoFile);
                                File uploadFile = new File(mPaths.get(mPaths.size() - 1));
                                Bitmap bitmap = RatioUtils.decodeScaledBitmap(uploadFile, 800, 800);

                                mBitmapList.add(bitmap);
                                if (mBitmapList.size() > 0) {
                                    CommentWebViewLayout.this.showReplyDialog(3);
                                }
                                //恢复没有发表评论保存的草稿箱
                                CommentWebViewLayout.this.saveContent();
                            }
                        });
                        taskHelper.execute();
                    } else {
                        String[] stringArrayExtra = data.getStringArrayExtra("result_StringArray_selected_files");
                        mPaths.clear();
                        if (stringArrayExtra != null) {
                            mPaths.addAll(Arrays.asList(stringArrayExtra));
                        }
                        if (mPaths.size() > 0)
                            showReplyDialog(3);
                        saveContent();
                    }
                }
            }
        }

        // This also runs for cancelled or empty results with this request code, so the dialog
        // always reopens after the picker. showReplyDialog dismisses any dialog it finds first.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE) {
            showReplyDialog(3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the input bar and the floating button open the dialog in mode 1, which shows
            // the soft keyboard.
            case R.id.tv_discuss_content:
            case R.id.iv_float_comment:
                showReplyDialog(1);
                break;
            case R.id.iv_share:
                shareThirdPlatform();
                StatisticsParams params = new StatisticsParams();
                params.from = "web";
                params.usercode = LocalStorageProvider.getInstance().get("account_String_userCode", "");
                Analytics.report("", "",
                        params.setContentType(""));
                break;
            case R.id.rl_comment:
                StatisticsParams statisticsParams = new StatisticsParams();
                statisticsParams.from = "web";
                statisticsParams.usercode = LocalStorageProvider.getInstance().get("account_String_userCode", "");
                // The count label shows the sofa tip only when there are no comments, so a tap
                // then opens a reply. Otherwise it opens the full discussion list.
                if (TextUtils.equals(getContext().getString(R.string.tip_grap_sofa), mTvCommentNum.getText().toString())) {
                    showReplyDialog(1);
                    statisticsParams.type = "";
                } else {
                    goToDiscussListPager();
                }
                Analytics.report("", "",
                        statisticsParams.setContentType(""));
                break;
            case R.id.layout_choose_photo:
                takePhoto();
                break;
        }
    }

    @Override
    public void onCommentClick() {
        // Routed through the input bar's click, so it takes the same path as tapping the bar.
        mTvContent.performClick();
    }

    @Override
    public void onPageFinished() {
        // Measuring with unspecified specs gives the page's natural height. A page 600px tall
        // inside an 1800px layout is stretched to MATCH_PARENT so the comments start below a full
        // screen. A taller page wraps its content.
        mWebView.measure(0, 0);
        //计算评论区位置，如果内容区域比评论内容低 则填充剩余部分
        if (mWebView.getMeasuredHeight() < getMeasuredHeight()) {
            mWebView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        } else {
            mWebView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        Logger.debug(TAG, new Object[]{});

        Logger.debug(TAG, new Object[]{});
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void onReceivedError() {

    }

    /**
     * 刷新 指向ListMvcHelper
     */
    public void refresh() {
        // Safe to call before startLoadData, when the helper does not exist yet.
        if (mZhiBoListViewHelper != null)
            mZhiBoListViewHelper.refresh();
    }

    public void setFragment(Fragment fragment) {
        if (mDetailAdapter != null)
            mDetailAdapter.setFragment(fragment);
    }

    /**
     * 外界调用 设置网页Title
     */
    public void setWebTitle(String webTitle) {
        // mDetailParam is created in initWebView, so this must not run before startLoadData.
        mWebTitle = webTitle;
        mDetailParam.setTitle(webTitle);
    }

    public void shareThirdPlatform() {
        //分享
        String url = TextUtils.isEmpty(mDetailUrl) ? "" : mWebParameter != null && !TextUtils.isEmpty(mWebParameter.getOriginalUrl()) ? mWebParameter.getOriginalUrl() : "";
        String title = TextUtils.isEmpty(mWebTitle) ? getContext().getString(R.string.app_name) : mWebTitle;
        ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
        toolDialogFragment.setShareCategory("web_page");
        toolDialogFragment.setWebView(mWebView);
        toolDialogFragment.setShareInfoWithDefaultLogo(4,
                title,
                "来自蓝鲸网页",
                url);
        toolDialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta("", title, url,
                null, null, ""));
        toolDialogFragment.show(mFragmentManager, "tool");
    }

    /**
     * 显示评论弹窗
     *
     * @param type 类型
     */
    public void showReplyDialog(int type) {
        // Any open dialog is dismissed before the new one is configured with the key, the reply
        // target, the shared image list and the draft text. Mode 1 shows the keyboard. The image
        // flows use mode 3.
        hideReplyDialog();
        ReplyDiscussDialogFragment discussDialogFragment = new ReplyDiscussDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", type == 1);
        discussDialogFragment.setArguments(bundle);
        //配置其他参数
        discussDialogFragment.setupReplyWithOptions(mDiscussKey, mReplyDiscussBean, null, mPaths, type, isDisableCommentImg());

        //恢复回复文本框 草稿箱
        discussDialogFragment.setPresetText(mContent);
        discussDialogFragment.setStatisticsParams(new StatisticsParams().setDiscussSta("web", null));


        discussDialogFragment.setContentType2("");
        discussDialogFragment.setListener(mOnDiscussPublishState);
        discussDialogFragment.show(mFragmentManager, "discuss");

        // The previous permission check is cancelled if still running, and a new one is bound to
        // this dialog.
        if (mDeviceTask != null) {
            if (mDeviceTask.getStatus() != AsyncTask.Status.FINISHED) {
                mDeviceTask.cancel(true);
            }
        }
        mDeviceTask = new CanSpeakTask((Activity) getContext(), discussDialogFragment).execute();
    }

    public void startLoadData(WebParameter webParameter) {
        // Order matters. parseData supplies the URL and key for initWebView and initData. initView
        // and initWebView create what initData uses. initReplyContent and judgeGoToDiscussPager
        // need mDetailParam and the views.
        parseData(webParameter);

        initView();

        initWebView();

        initData();

        initReplyContent();

        initListener();

        judgeGoToDiscussPager();
        //执行加载数据
        refresh();
    }

    @Override
    public void onReply(DetailAdapter adapter, DiscussBean parentDiscuss, DiscussBean currentDiscuss) {
        // Adopts the calling adapter. The adapter's parentDiscuss becomes the reply target passed
        // to the dialog, and currentDiscuss becomes the bean whose children receive a posted video
        // reply.
        mDetailAdapter = adapter;
        mReplyDiscussBean = parentDiscuss;
        mReplyParentDiscussBean = currentDiscuss;
        showReplyDialog(1);
    }

}
