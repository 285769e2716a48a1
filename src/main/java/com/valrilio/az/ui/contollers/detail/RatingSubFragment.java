/*
 * Shows one match's player ratings in a RecyclerView and lets a logged-in user submit a star score
 * for a player. After a successful score it may open a reply dialog with a saved text-and-image
 * draft for that player. The host calls setMatchId2, setSubTab, setRatings, setCommentGuides and
 * setDetailParam before the lazy view is built, because onCreateViewLazy reads those fields to
 * fill the adapter. A star tap runs submitScore, which posts to /user/set_star; on success it
 * updates the row, applies a comment guide, posts a RatingEvent and may call showDiscussIfNeeded
 * and then showReplyDialog. RatingEvents from any sender update the matching row, and the list is
 * redrawn on the next resume. The draft state (imagePaths, draftContent, selectedRating) is
 * written as one JSON entry under "reply_detail_content", keyed by match id plus stats id.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.recyclerview.OnItemChildClickListener;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.entries.detail.RatingDiscussDialogData;
import com.valrilio.az.entries.event.RatingEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DomainConfig;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.ILocalStorage;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ratings given to setRatings after the view exists are not drawn until showRatings is called with
 * them.
 */
public class RatingSubFragment extends DetailBaseFragment {
    /**
     * Every method here first passes its arguments to PatchProxy.proxy with this field; when the
     * result reports isSupported, the method returns at once, or returns the proxy's result, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both start empty rather than null, so TextUtils.equals, string concatenation in draft ids
     * and the parse calls in submitScore work before the setters run.
     */
    private String subTab = "";
    private String matchId = "";
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayout;
    private RatingListAdapter adapter;
    private DetailParam detailParam;
    /**
     * The same list object is passed to the adapter in showRatings, and onScoreSuccessChanged
     * changes its elements in place.
     */
    private List<PlayerRatingTabBean.PlayerRating> ratings;
    /**
     * Outer key is a rating's getType(), inner key is a star string, and the value is a guide
     * template that may contain "{name}".
     */
    private Map<String, Map<String, String>> commentGuides;
    /**
     * Set by enterPage and read by reportPageExit to work out the visit duration.
     */
    private long startTime;
    /**
     * Replaced only by a non-empty from, so an enterPage(null) keeps the previous source.
     */
    private String fromSource;
    /**
     * Holds the set_star request in flight; a new submission cancels the old one.
     */
    private Call setStarCall;
    /**
     * Built on the first submission and then reused, so the network callbacks can always dismiss
     * it.
     */
    private LoadDialog loadDialog;
    /**
     * Set when a RatingEvent changes a row; onResumeLazy clears it and redraws the list once.
     */
    private boolean needsRefresh;
    /**
     * The row whose detail page was opened last; a RatingEvent is checked against it before the
     * list is scanned.
     */
    private PlayerRatingTabBean.PlayerRating lastClickedRating;
    /**
     * The player the reply dialog is for; saveDraft uses it to build the draft id, and
     * onActivityResult uses it to reopen the dialog.
     */
    private PlayerRatingTabBean.PlayerRating selectedRating;
    /**
     * The CanSpeakTask started with the current dialog; it is cancelled when a new dialog opens or
     * the view is destroyed.
     */
    private AsyncTask<?, ?, ?> replyTask;
    /**
     * Mirrors the text of the last saved draft, so image changes can be saved again without losing
     * it.
     */
    private String draftContent;
    /**
     * Changed in place with clear/addAll and never reassigned, because the same instance is passed
     * to ImagePickerHelper, the dialog and each draft.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private ImagePickerHelper imagePicker;

    public void setMatchId2(String matchId) {
        this.matchId = matchId;
    }

    public void setSubTab(String subTab) {
        this.subTab = subTab;
    }

    /**
     * Starts the duration clock for reportPageExit and reports the page entry together with the
     * current tab and match.
     */
    public void enterPage(@Nullable String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 11716, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(from)) {
            fromSource = from;
        }
        StatisticsReporter.reportPageEvent("综合内页", "进入页面",
                new StatisticsParams()
                        .setTab("评分")
                        .setSubtab(subTab)
                        .setFrom(fromSource)
                        .setType(getType())
                        .setMatchId(matchId)
                        .setUrl(detailParam != null ? detailParam.getDetailUrl() : null));
    }

    public void reportPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent("综合内页", "退出页面",
                new StatisticsParams()
                        .setTab("评分")
                        .setSubtab(subTab)
                        .setDuration(duration)
                        .setFrom(fromSource)
                        .setType(getType())
                        .setMatchId(matchId)
                        .setUrl(detailParam != null ? detailParam.getDetailUrl() : null));
    }

    /**
     * Maps pageType 2 to "football" and 1 to "basketball"; any other value, or a missing
     * detailParam, gives "".
     */
    private String getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11715, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (detailParam == null) {
            return "";
        }
        int pageType = detailParam.getPageType();
        return pageType == 2 ? "football" : pageType == 1 ? "basketball" : "";
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Direction -1 asks whether the list can still scroll toward its top; the answer is false
     * before the view exists.
     */
    public boolean canScrollUp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11732, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return recyclerView != null && recyclerView.canScrollVertically(-1);
    }

    public void setRatings(List<PlayerRatingTabBean.PlayerRating> ratings) {
        this.ratings = ratings;
    }

    public void setCommentGuides(Map<String, Map<String, String>> commentGuides) {
        this.commentGuides = commentGuides;
    }

    public void setDetailParam(DetailParam detailParam) {
        this.detailParam = detailParam;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11714, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content view must be set before findViewById can find recycler_view.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_rating_sub);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        statusLayout = new StatusLayoutManager(recyclerView);
        // The picker gets the shared imagePaths list and the same image limit as
        // ReplyDiscussDialogFragment.
        imagePicker = new ImagePickerHelper(this, imagePaths, ReplyDiscussDialogFragment.maxImageCount);

        adapter = new RatingListAdapter(getActivity());
        adapter.setClickListener(new RatingListAdapter.OnRatingClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRatingClick(PlayerRatingTabBean.PlayerRating rating, String star, String subject) {
                if (PatchProxy.proxy(new Object[]{rating, star, subject}, this, changeQuickRedirect, false, 11734, new Class[]{PlayerRatingTabBean.PlayerRating.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A star tap from the list uses all three flags: it may open the reply dialog, it
                // reports the click, and it shows the loading dialog.
                submitScore(rating, star, subject, true, true, true);
            }
        });
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, viewHolder, position}, this, changeQuickRedirect, false, 11735, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The click position is used directly as an index into the adapter's data list.
                PlayerRatingTabBean.PlayerRating rating = RatingSubFragment.this.adapter.getDataList().get(position);
                // Stored so that a RatingEvent from the detail page updates this exact row object.
                lastClickedRating = rating;
                RatingDetailActivity.startWithName(getActivity(), matchId, String.valueOf(rating.getStats_id()), detailParam, rating.getName(), "综合内页");
            }
        });

        adapter.setItemChildClickListener(new OnItemChildClickListener<PlayerRatingTabBean.PlayerRating>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onItemChildLongClick(PlayerRatingTabBean.PlayerRating rating, int position, View view) {
                return false;
            }

            @Override
            public void onItemChildClick(PlayerRatingTabBean.PlayerRating rating, int position, View view) {
                if (PatchProxy.proxy(new Object[]{rating, position, view}, this, changeQuickRedirect, false, 11736, new Class[]{PlayerRatingTabBean.PlayerRating.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int id = view.getId();
                // Tapping the first-comment area opens the same detail page as a row tap.
                if (id == R.id.hv_first_comment) {
                    lastClickedRating = rating;
                    RatingDetailActivity.startWithName(getActivity(), matchId, String.valueOf(rating.getStats_id()), detailParam, rating.getName(), "综合内页");
                } else if (id == R.id.tv_publish_comment) {
                    // Tapping the comment prompt reports the click, then opens the detail page
                    // through startWithFlags, and remembers the row for later RatingEvents.
                    StatisticsReporter.reportClick("综合内页", "点击评论引导",
                            new StatisticsParams()
                                    .setTab("评分")
                                    .setMatchId(matchId)
                                    .setUrl(detailParam != null ? detailParam.getDetailUrl() : null));
                    RatingDetailActivity.startWithFlags(getActivity(), matchId, String.valueOf(rating.getStats_id()), detailParam, rating.getName(), "综合内页", true, false);
                    lastClickedRating = rating;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Draws whatever setRatings supplied before the view was built; null or empty shows the
        // empty state.
        showRatings(ratings);
        // Registered here and unregistered in onDestroyViewLazy, so RatingEvents arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the pending score request and reply task before unregistering.
        cancelRequests();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreSuccessChanged(RatingEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11720, new Class[]{RatingEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Events for other matches are ignored; lastClickedRating is checked first, and only if it
        // does not match is the list scanned for the first row with the same stats id.
        if (TextUtils.equals(event.mMatchId, matchId)) {
            if (lastClickedRating != null && TextUtils.equals(String.valueOf(lastClickedRating.getStats_id()), event.mStatsId)) {
                // The redraw is left to onResumeLazy; only the row's star and guide text change
                // here.
                needsRefresh = true;
                lastClickedRating.setStar(event.mStar);
                applyCommentGuide(lastClickedRating, event.mStar);
                return;
            }
            if (ratings != null) {
                for (PlayerRatingTabBean.PlayerRating rating : ratings) {
                    if (TextUtils.equals(String.valueOf(rating.getStats_id()), event.mStatsId)) {
                        needsRefresh = true;
                        rating.setStar(event.mStar);
                        applyCommentGuide(rating, event.mStar);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // However many events arrived while away, the list is redrawn only once on resume.
        if (needsRefresh) {
            needsRefresh = false;
            adapter.notifyDataSetChangedHF();
        }
    }

    public void removeScrollListener(RecyclerView.OnScrollListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11731, new Class[]{RecyclerView.OnScrollListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        recyclerView.removeOnScrollListener(listener);
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11730, new Class[]{RecyclerView.OnScrollListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before the view exists the add is retried once on the main handler; if recyclerView is
        // still null then, the listener is not added.
        if (recyclerView == null) {
            App.getMainHandler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11745, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (recyclerView != null) {
                        recyclerView.addOnScrollListener(listener);
                    }
                }
            });
        } else {
            recyclerView.addOnScrollListener(listener);
        }
    }

    private void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each handle is nulled after cancelling, so a later call skips it.
        if (setStarCall != null && !setStarCall.isCanceled()) {
            setStarCall.cancel();
            setStarCall = null;
        }
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
            replyTask = null;
        }
    }

    public void showRatings(List<PlayerRatingTabBean.PlayerRating> ratings) {
        if (PatchProxy.proxy(new Object[]{ratings}, this, changeQuickRedirect, false, 11713, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null list shows the empty state; otherwise the given list is handed to the
        // adapter.
        if (CollectionUtils.isEmpty(ratings)) {
            statusLayout.showEmpty(getString(R.string.data_empty));
        } else {
            statusLayout.showContent();
            adapter.setDataList(ratings);
        }
    }

    /**
     * showDiscuss allows the reply dialog after success, reportStat sends the participation click,
     * and showDialog shows the loading dialog; the login check runs before any of them.
     */
    private void submitScore(PlayerRatingTabBean.PlayerRating rating, String star, String subject, boolean showDiscuss, boolean reportStat, boolean showDialog) {
        if (PatchProxy.proxy(new Object[]{rating, star, subject, showDiscuss ? (byte) 1 : (byte) 0, reportStat ? (byte) 1 : (byte) 0, showDialog ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11723, new Class[]{PlayerRatingTabBean.PlayerRating.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without an auth cookie the user gets a toast and the account dialog, and no request is
        // sent.
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.showToast(App.getContext(), "您还没有登录,请先登录！");
            AccountDialogActivity.open(getApplicationContext(), "");
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getActivity(), false, false);
        }

        // When showDialog is false the dialog is not shown, but both callbacks still call dismiss
        // on it.
        if (showDialog) {
            loadDialog.show();
        }
        if (reportStat) {
            StatisticsReporter.reportClick("综合内页", "参与评分", new StatisticsParams()
                    .setTab("评分")
                    .setSubtab(subTab)
                    .setName(rating.getName())
                    .setType(getPageTypeName()).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : null));
        }

        int statsId = rating.getStats_id();
        // The user code comes from settings storage and defaults to "".
        String uid = LocalStorageProvider.settingsStorage().get("account_String_userCode", ""); // uid
        Map<String, Object> params = new HashMap<String, Object>();
        // Numeric fields are parsed with 0 as the default, so a matchId that does not parse is
        // sent as 0.
        params.put("saishi_id", ParseUtils.parseIntOrDefault(matchId, 0)); // 赛事id

        params.put("stats_id", statsId); // 球员id
        params.put("star", ParseUtils.parseIntOrDefault(star, 0)); // 评分
        params.put("uid", ParseUtils.parseIntOrDefault(uid, 0)); // uid

        // The timestamp is in seconds and is passed to the sign call as well.
        long curSeconds = System.currentTimeMillis() / 1000;
        params.put("timestamp", curSeconds);
        // The signed string joins the raw values as text, because int + String concatenates: stats
        // id 123, star "8" and uid "456" give "1238456".
        String sign = Zhibo8Utils.e(App.getContext(), statsId + star + uid, curSeconds);

        params.put("sign", sign);

        // A newer submission supersedes one still in flight.
        if (setStarCall != null && !setStarCall.isCanceled()) {
            setStarCall.cancel();
        }

        setStarCall = HttpClientProvider.newFormRequest().addParams(params).url(DomainConfig.getDomain2() + "/user/set_star").enqueue(new GsonCallback<BaseInfo<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 11738, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The loading dialog is dismissed on both failure and success, before any other
                // handling.
                loadDialog.dismiss();
                ToastUtils.showToast(App.getContext(), "评分失败");
            }

            @Override
            public void onSuccess(int statusCode, BaseInfo<?> info) throws Exception {
                if (PatchProxy.proxy(new Object[]{statusCode, info}, this, changeQuickRedirect, false, 11737, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                loadDialog.dismiss();
                String errorMessage = "评分失败";

                if (info == null) {
                    ToastUtils.showToast(App.getContext(), errorMessage);
                    return;
                }

                // A non-empty server message always wins; otherwise the toast uses a success or
                // failure text chosen by isSuccess.
                String txt = info.getMsg();
                if (TextUtils.isEmpty(txt)) {
                    if (info.isSuccess()) {
                        txt = "评分成功";
                    } else {
                        txt = errorMessage;
                    }
                }
                ToastUtils.showToast(App.getContext(), txt);

                if (info.isSuccess()) {
                    // applyCommentGuide gets star as an argument, so it does not depend on setStar
                    // having run first.
                    applyCommentGuide(rating, star);
                    rating.setStar(star);
                    adapter.notifyDataSetChangedHF();
                    // Broadcasts the new star to other subscribers; this fragment's own
                    // onScoreSuccessChanged also gets it.
                    EventBus.getDefault().post(new RatingEvent(String.valueOf(rating.getStats_id()), star));
                    if (showDiscuss) {
                        // Only submissions with showDiscuss set can open the reply dialog, so a
                        // score sent from inside the dialog does not open another one.
                        showDiscussIfNeeded(subject, rating);
                    }
                }
            }
        });
    }

    private void showDiscussIfNeeded(String subject, @NonNull PlayerRatingTabBean.PlayerRating rating) {
        if (PatchProxy.proxy(new Object[]{subject, rating}, this, changeQuickRedirect, false, 11724, new Class[]{String.class, PlayerRatingTabBean.PlayerRating.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null subject counts as "0", and only "0" continues: null or "0" goes on to the feature
        // flag, while "1" returns here.
        if (!TextUtils.equals(subject == null ? "0" : subject, "0")) {
            return;
        }
        if (!FeatureFlags.isRatingCommentGuideEnabled()) {
            return;
        }
        showReplyDialog(rating);
    }

    private void showReplyDialog(PlayerRatingTabBean.PlayerRating rating) {
        if (PatchProxy.proxy(new Object[]{rating}, this, changeQuickRedirect, false, 11725, new Class[]{PlayerRatingTabBean.PlayerRating.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stops when there is no row or the activity is gone or finishing, since the dialog needs
        // its fragment manager.
        if (rating == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // loadDraft also refills imagePaths, so the type below reflects that player's saved
        // images.
        String draft = loadDraft(String.valueOf(rating.getStats_id()));
        selectedRating = rating;
        draftContent = draft;
        // With no saved images the type is 1 and the soft keyboard is requested; with images it is
        // 3, and showSoft is false.
        int type = CollectionUtils.isEmpty(imagePaths) ? 1 : 3;
        RatingReplyDiscussDialogFragment discussDialogFragment = new RatingReplyDiscussDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("showSoft", type == 1);
        discussDialogFragment.setArguments(arguments);
        discussDialogFragment.setDialogData(
                new RatingDiscussDialogData((value, star) -> {
                    if (PatchProxy.proxy(new Object[]{rating, value, star}, this, changeQuickRedirect, false, 11733, new Class[]{PlayerRatingTabBean.PlayerRating.class, String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    submitScore(rating, value, star, false, false, false);
                    StatisticsReporter.reportClick("评论输入框", "参与评分", new StatisticsParams()
                            .setTab("评分")
                            .setSubtab(subTab)
                            .setName(rating.getName())
                            .setType(getPageTypeName()).setFrom("评分列表").setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : null));
                }, String.valueOf(rating.getStats_id()), rating.getAvatar(), rating.getName(),
                        rating.getData(), rating.getStar(), rating.getUrl()),
                rating.getComment_file(), null, null, imagePaths, type, false);
        discussDialogFragment.setPresetText(draft);
        discussDialogFragment.setListener(discussListener);
        discussDialogFragment.setContentType2("球员");
        discussDialogFragment.setStatisticsParams(new StatisticsParams().setFrom("综合内页").setContentType("球员").setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : "").setType(getPageTypeName()));
        // The dialog is a fresh instance, so this normally shows it under the tag "discuss".
        if (!discussDialogFragment.isAdded()) {
            discussDialogFragment.show(getActivity().getSupportFragmentManager(), "discuss");
        }
        // Any unfinished task from an earlier dialog is cancelled before a new CanSpeakTask is
        // started for this one.
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        replyTask = new CanSpeakTask(getActivity(), discussDialogFragment)
                .execute(new Void[0]);
    }

    private void applyCommentGuide(PlayerRatingTabBean.PlayerRating rating, String star) {
        if (PatchProxy.proxy(new Object[]{rating, star}, this, changeQuickRedirect, false, 11729, new Class[]{PlayerRatingTabBean.PlayerRating.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any missing level leaves the row's guide text unchanged. Example: guides {"A": {"8":
        // "{name} did well"}}, row type "A", name "Li", star "8" gives "Li did well".
        if (commentGuides == null || commentGuides.isEmpty()) {
            return;
        }
        String type = rating.getType();
        Map<String, String> guideMap = commentGuides.get(type);
        if (guideMap == null || guideMap.isEmpty()) {
            return;
        }
        String commentGuide = guideMap.get(star);
        if (TextUtils.isEmpty(commentGuide)) {
            return;
        }
        rating.setCommentGuideText(commentGuide.replace("{name}", rating.getName()));
    }

    private String loadDraft(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 11726, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ILocalStorage localStorage = LocalStorageProvider.settingsStorage();
        // One storage slot holds the only draft, so opening another player's dialog finds a draft
        // that belongs to someone else.
        String s = localStorage.get("reply_detail_content", "");
        String content = "";
        // Cleared before the id check, so images from another player's draft are never shown.
        imagePaths.clear();
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            FReplyDraftObject reply = gson.fromJson(s, FReplyDraftObject.class);

            // The stored id must equal matchId followed by the stats id: for matchId "100" and
            // stats id "7" it must be "1007".
            if (reply != null
                    && !TextUtils.isEmpty(reply.id)
                    && reply.id.equals(matchId + id)) {
                content = reply.content;
                if (reply.paths != null) {
                    imagePaths.addAll(reply.paths);
                }
            }
        }
        return content;
    }

    private String getPageTypeName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11718, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string is used when detailParam is missing; otherwise EntityFieldResolver gives
        // the name.
        return detailParam == null ? "" : EntityFieldResolver.getPageType(detailParam.getPageType());
    }

    /**
     * Handed to each reply dialog; every callback writes the draft through saveDraft, using the
     * shared imagePaths.
     */
    ReplyDiscussDialogFragment.DiscussListener discussListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void saveContent(String content, List<String> paths) {
            if (PatchProxy.proxy(new Object[]{content, paths}, this, changeQuickRedirect, false, 11741, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }


            // A null paths list keeps the current images and only saves the text.
            if (paths != null) {
                imagePaths.clear();
                imagePaths.addAll(paths);
            }
            saveDraft(content);

        }

        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11739, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancelling empties the text, but the draft still holds the current imagePaths.
            RatingSubFragment.this.saveDraft("");

        }

        public void discussComplete(PostDiscussResult result,
                                    String content, DiscussBean.ImageObject[] paths, String source, VideoItemInfo videoItemInfo) {
            if (PatchProxy.proxy(new Object[]{result, content, paths, source, videoItemInfo}, this, changeQuickRedirect, false, 11740, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }


            // The draft is cleared only when a result came back and a DiscussBean can be built
            // from it; the bean is not used otherwise.
            if (result == null) {
                return;
            }
            DiscussBean info = PostDiscussResult.getDiscussBean(result, content, paths, source, videoItemInfo);
            if (info == null) {
                return;
            }
            imagePaths.clear();
            saveDraft("");

        }

        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11742, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An out-of-range position changes nothing, but the draft is still saved again with
            // the current text.
            if (position < imagePaths.size()) {
                imagePaths.remove(position);
            }
            saveDraft(draftContent);
        }

        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11743, new Class[0], Void.TYPE).isSupported) {
                return;
            }


            // The chosen images come back through onActivityResult.
            imagePicker.openImageChooser();
        }
    };

    /**
     * Overwrites the single draft slot. When no player is selected the id is just matchId;
     * putAndCommit writes it at once.
     */
    public void saveDraft(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11728, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }


        draftContent = content;
        FReplyDraftObject reply = new FReplyDraftObject();
        reply.content = content;
        // The list is serialised right away by GsonUtils.toJson, so later changes to imagePaths do
        // not alter the stored JSON.
        reply.paths = imagePaths;
        reply.id = matchId + (selectedRating != null ? String.valueOf(selectedRating.getStats_id()) : "");
        String data = GsonUtils.toJson(reply);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 11727, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to super and ignored here.
        if (requestCode != ImagePickerHelper.REQUEST_CODE_STORAGE) {
            return;
        }
        // A cancel or a missing intent just reopens the dialog with the draft as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String comeFrom = data.getStringExtra("image_from");
            final boolean fromCamera = TextUtils.equals(comeFrom, "image_from_camera");
            final String photoPath = data.getStringExtra("result_String_take_photo_file");
            // The photo is compressed first; when the task finishes, the callback adds photoPath
            // from the intent, not the callback's path argument.
            if (fromCamera) {// 通过相机拍摄的图片，添加到结果中
                TaskHelper taskHelper = new TaskHelper<>();
                taskHelper.setTask(new ImageCompressTask(photoPath));
                taskHelper.setCallback(new ImageTaskCallback(this.getActivity()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onPostExecute(Code code, Exception e, final String path, Void $void) {
                        if (PatchProxy.proxy(new Object[]{code, e, path, $void}, this, changeQuickRedirect, false, 11744, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, e, path, $void);

                        RatioUtils.refreshGallery(RatingSubFragment.this.getContext(), photoPath);
                        imagePaths.add(photoPath);
                        // The draft must be saved before showReplyDialog, because its loadDraft
                        // clears imagePaths and reloads them from storage; otherwise the new photo
                        // would be lost.
                        saveDraft(draftContent);
                        showReplyDialog(selectedRating);
                    }
                });
                taskHelper.execute();
            } else {
                // A gallery result replaces all current images rather than adding to them.
                String[] resultFilePaths = data.getStringArrayExtra("result_StringArray_selected_files");// 多张图片
                imagePaths.clear();
                if (resultFilePaths != null) {
                    imagePaths.addAll(Arrays.asList(resultFilePaths));
                }
                // Saved before reopening for the same reason as with the camera: loadDraft
                // rebuilds imagePaths from this stored draft, matched by matchId plus
                // selectedRating's stats id.
                saveDraft(draftContent);
                showReplyDialog(selectedRating);
            }
        } else {
            showReplyDialog(selectedRating);
        }
    }

}
