/*
 * A cell view that lets the user follow the matches of a guess recommendation and keeps local
 * reminder records in step with that choice. setUp stores the entry, shows or hides the cell from
 * the user's has_focus_btn flag, and presets the check box from is_focused. A click either flips
 * the check box locally or sends a follow or unfollow request for the comma-joined match ids. The
 * request callbacks set the check box, write or delete OPRecord rows, and post an AllRemindEvent.
 * At most one request is tracked in pendingCall; a new request or cancelRequest cancels it first.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.event.AllRemindEvent;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Both clickable views use this class as their listener, so onClick handles the check box and the
 * text label together.
 */
public class GuessFocusMatchView extends BaseViewCell<GuessRecommendDetailEntry> implements View.OnClickListener {
    /**
     * Every method passes this static field to PatchProxy.proxy first. When the proxy reports the
     * call as supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the last entry given to setUp, or null after setUp(null). saveMatchRecords,
     * deleteMatchRecords and onClick null-check the path down to match_list before reading it.
     */
    public GuessRecommendDetailEntry detailEntry;

    /**
     * Created in init2. The record methods return early while it is still null.
     */
    protected OPRecordDao opRecordDao;

    /**
     * Holds the latest follow or unfollow call, so a newer request or cancelRequest can cancel it.
     */
    private Call pendingCall;

    /**
     * This container is shown and modeDText is hidden on every non-null setUp, even though init2
     * fully configures modeDText.
     */
    private View modeCContainer;

    private CheckedTextView attentionCheck;

    private TextView modeDText;

    /**
     * Taken from the bound user in setUp and attached to the statistics report sent on each click.
     */
    private String userCode;

    /**
     * All three constructors only forward to the base class; the views and DAO are set up in
     * init2.
     */
    public GuessFocusMatchView(@NonNull Context context) {
        super(context);
    }

    public GuessFocusMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessFocusMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.inflate(getContext(), R.layout.layout_guess_match_focus, this);
        attentionCheck = findViewById(R.id.ck_attention);
        attentionCheck.setOnClickListener(this);

        opRecordDao = new OPRecordDao(App.getContext());
        modeCContainer = findViewById(R.id.rl_mode_c);
        modeDText = findViewById(R.id.tv_mode_d);
        modeDText.setOnClickListener(this);
        modeDText.setText("已关注比赛");
        modeDText.setSelected(true);
        modeDText.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
    }

    /**
     * Writes "focus" as "1" or "0" only while the cell is visible. When it is hidden, the map is
     * left untouched and the key stays absent.
     */
    public void putFocusParam(@NonNull Map<String, Object> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 20012, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getVisibility() == View.VISIBLE) params.put("focus", isAttentionChecked() ? "1" : "0");
    }

    @Override
    public void setUp(GuessRecommendDetailEntry data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20015, new Class[]{GuessRecommendDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        detailEntry = data;
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        modeDText.setVisibility(View.GONE);
        modeCContainer.setVisibility(View.VISIBLE);
        GuessRecommendDetailEntry.DataBean.UserBean user = data.data.user;
        userCode = user.usercode;
        // This visibility decides whether isFollowing can return true and whether putFocusParam
        // adds its key.
        setVisibility(user.has_focus_btn ? View.VISIBLE : View.GONE);
        GuessRecommendDetailEntry.DataBean dataBean = data.data;
        // When display_selected is false, the check box keeps whatever state it already had.
        if (dataBean.scheme.display_selected) {
            //如果显示为按钮级别则值为 user 下 is_focused
            setCheckState(dataBean.user.is_focused);
        }
    }

    /**
     * Read by putFocusParam, isFollowing, onClick and both request callbacks' callers to decide
     * the next action.
     */
    private boolean isAttentionChecked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20014, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return attentionCheck.isChecked();
    }

    private void setCheckState(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20016, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        attentionCheck.setChecked(isChecked);
    }

    /**
     * Builds one record per match that has a full match time and stores them with a single
     * insertAll. For example, three matches with one empty time give two records. Any exception
     * from the DAO or the entry is caught and printed.
     */
    public void saveMatchRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (opRecordDao == null) return;
            if (detailEntry == null || detailEntry.data == null || detailEntry.data.scheme == null || detailEntry.data.scheme.match_list == null)
                return;
            List<OPRecord> records = new ArrayList<>();
            for (GuessRecommendDetailEntry.RecommendGuessMatchEntity matchEntity : detailEntry.data.scheme.match_list) {
                String remindSign = matchEntity.url;
                String fullMatchDate = matchEntity.match_time_full;
                long matchDateMillis = 0;
                // Matches without a full time are skipped before any record is built.
                if (TextUtils.isEmpty(fullMatchDate)) continue;
                long createDateMillis = System.currentTimeMillis();
                try {
                    // The time is parsed to the minute in the default zone. If parsing fails,
                    // matchDateMillis stays 0 and the record is still added.
                    matchDateMillis = DateUtils2.parseTimeDefaultZone("yyyy-MM-dd HH:mm", fullMatchDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                OPRecord opRecord = new OPRecord(3, 0, remindSign, null, null, null, matchDateMillis, createDateMillis);
                // saishi_id is stored as the extra value, which is the key deleteMatchRecords
                // later deletes by.
                opRecord.setExraData(matchEntity.saishi_id);
                records.add(opRecord);
            }
            opRecordDao.insertAll(records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues one deleteType3ByExtra call per match, keyed by saishi_id. Exceptions are caught and
     * printed.
     */
    public void deleteMatchRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (opRecordDao == null) return;
            if (detailEntry == null || detailEntry.data == null || detailEntry.data.scheme == null || detailEntry.data.scheme.match_list == null)
                return;
            for (GuessRecommendDetailEntry.RecommendGuessMatchEntity matchEntity : detailEntry.data.scheme.match_list) {
                opRecordDao.deleteType3ByExtra(matchEntity.saishi_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the cell is visible and checked. A hidden cell reports false whatever
     * its check state.
     */
    public boolean isFollowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20013, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        return getVisibility() == View.VISIBLE && isAttentionChecked();
    }

    /**
     * When following, re-saves the match records and posts the event; otherwise it does nothing.
     */
    public void refreshReminders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFollowing()) {
            saveMatchRecords();
            EventBus.getDefault().post(new AllRemindEvent());
        }
    }

    /**
     * 取消关注/提醒请求
     */
    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // pendingCall is cleared only here, when it was not already cancelled. A call that was
        // already cancelled stays referenced until the next request replaces it.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20018, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the check box and the label run the same follow logic.
        if (v == attentionCheck || v == modeDText) {
            // Without a scheme, or when display_selected is false, the click only flips the check
            // box locally and sends no request.
            if (detailEntry == null || detailEntry.data == null || detailEntry.data.scheme == null || !detailEntry.data.scheme.display_selected) {
                setCheckState(!isAttentionChecked());
            } else {
                // Requests need a non-null match and a non-empty match_list. Otherwise nothing
                // changes, but the report below still runs.
                if (detailEntry.data.match != null && detailEntry.data.scheme.match_list != null && detailEntry.data.scheme.match_list.size() > 0) {
                    String saishiIds = null;
                    for (GuessRecommendDetailEntry.RecommendGuessMatchEntity matchEntity : detailEntry.data.scheme.match_list) {
                        if (matchEntity == null || TextUtils.isEmpty(matchEntity.saishi_id)) continue;
                        // Joins the non-empty ids with commas, so ids "11", "" and "12" give
                        // "11,12". If every id is empty, null is sent.
                        if (TextUtils.isEmpty(saishiIds)) {
                            saishiIds = matchEntity.saishi_id;
                        } else
                            saishiIds = saishiIds + "," + matchEntity.saishi_id;
                    }
                    // The choice uses the current check state. In this branch the check box only
                    // changes later, inside the response callback.
                    if (isAttentionChecked()) {
                        requestUnfollow(saishiIds);
                    } else {
                        requestFollow(saishiIds);
                    }
                }
            }
            // Runs after either branch and reports the first label when checked and the second
            // when unchecked. After a request is sent, this still reflects the state before the
            // response.
            StatisticsReporter.report("查看推荐", isAttentionChecked() ? "关注比赛" : "取消关注比赛", new StatisticsParams().setUserCode(userCode));
        }
    }

    /**
     * Cancels any earlier call first, so only the newest response updates the check box. It sends
     * the joined ids with sport_id "1".
     */
    private void requestFollow(String matchIds) {
        if (PatchProxy.proxy(new Object[]{matchIds}, this, changeQuickRedirect, false, 20019, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchIds);
        params.put("sport_id", "1");
        pendingCall = HttpClientProvider.newCallBuilder().url("https://follow.api.example/saishi/add").params(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, BaseDataModel<Object> data) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 20024, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data != null && !TextUtils.isEmpty(data.getMsg()) && !data.isSuccess()) {
                    ToastUtils.show(App.getContext(), data.getMsg());
                } else {
                    ToastUtils.show(App.getContext(), "成功加入提醒");
                }
                // On success the check box is set, reminder records are written and listeners are
                // notified. Any other result unchecks the box.
                if (data.isSuccess()) {
                    setCheckState(true);
                    saveMatchRecords();
                    EventBus.getDefault().post(new AllRemindEvent());
                } else {
                    setCheckState(false);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 20025, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                setCheckState(false);
            }
        });
    }

    /**
     * Mirrors requestFollow with the delete endpoint and sends only match_id, without sport_id.
     */
    private void requestUnfollow(String matchIds) {
        if (PatchProxy.proxy(new Object[]{matchIds}, this, changeQuickRedirect, false, 20020, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchIds);
        pendingCall = HttpClientProvider.newCallBuilder().url("https://follow.api.example/saishi/del").params(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, BaseDataModel<Object> data) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 20026, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data != null && !TextUtils.isEmpty(data.getMsg()) && !data.isSuccess()) {
                    ToastUtils.show(App.getContext(), data.getMsg());
                } else {
                    ToastUtils.show(App.getContext(), "已取消提醒");
                }
                // On success the box is unchecked, records are deleted by saishi_id and listeners
                // are notified. Otherwise the box stays checked.
                if (data.isSuccess()) {
                    setCheckState(false);
                    deleteMatchRecords();
                    EventBus.getDefault().post(new AllRemindEvent());
                } else {
                    setCheckState(true);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 20027, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                setCheckState(true);
            }
        });
    }
}
