/*
 * Fetches a match's operation-player payload and shows it once per match id until that id's record
 * expires, then lets the dialog close itself after a configured number of seconds. Display records
 * live in one static list shared by all instances. The list is loaded from local storage when the
 * class is initialised and written back on each new record. loadPlayerDialog checks the records
 * and an in-flight flag, requests the JSON, and hands the data to showDialog. showDialog records
 * the display and shows the dialog unless the payload has expired. clearExpiredRecords prunes
 * records older than one day.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.GameOpPlayerDialogRecord;
import com.valrilio.az.entries.detail.OpPlayerEntity;
import com.valrilio.az.ui.contollers.detail.view.GameOpPlayerDialog;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpPlayerDialogManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    // Records older than this are dropped by clearExpiredRecords()
    private static final long DISPLAY_WINDOW_MS = 24 * 60 * 60 * 1000;
    /**
     * Insertion-ordered records of match id and server time; being static, the list outlives each
     * manager and activity, so every instance and clearExpiredRecords see the same entries.
     */
    private static final ArrayList<GameOpPlayerDialogRecord> displayRecords = new ArrayList<>();
    private final AppCompatActivity activity;
    private final String domain;
    private String matchDate;
    private String matchId;
    private String leagueName;
    private String detailParamUrl;
    /**
     * True while a request is in flight; loadPlayerDialog ignores further calls until the response
     * or error handler clears it.
     */
    private boolean requesting;

    public OpPlayerDialogManager(AppCompatActivity activity) {
        this.activity = activity;
        // The data host is read from the remote config once, at construction, and kept in a final
        // field.
        this.domain = ConfigManager.getConfig().getMatchData().domain;

        // Match date, id and detail URL come from the activity's detail params; when none are
        // found these fields stay null, and leagueName is set to its fixed literal only in this
        // branch.
        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(activity);
        if (detailParamsModel != null) {
            this.matchDate = detailParamsModel.getMatchDate();
            this.matchId = detailParamsModel.getMatchId();
            this.leagueName = "英雄联盟";
            this.detailParamUrl = detailParamsModel.getDetailParamUrl();
        }
    }

    // Restores the records of dialogs already shown
    static {
        // Runs once per class load and seeds displayRecords from the stored JSON list; an empty
        // value or any parse error leaves the list empty.
        String json = LocalStorageProvider.recordStorage().get("game_op_player_display_dialog", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<GameOpPlayerDialogRecord> oldRecords = GsonUtils.fromJson(json, new TypeToken<List<GameOpPlayerDialogRecord>>() {
                }.getType());
                if (!CollectionUtils.isEmpty(oldRecords)) {
                    displayRecords.addAll(oldRecords);
                }
            } catch (Exception ignore) {
            }
        }
    }

    private void showDialog(OpPlayerEntity mineData, String matchId2) {
        if (PatchProxy.proxy(new Object[]{mineData, matchId2}, this, changeQuickRedirect, false, 15694, new Class[]{OpPlayerEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A response without data shows nothing and records nothing.
        if (mineData == null) return;

        // The display is recorded before the expiry check, so an expired payload still marks the
        // match as handled and is not fetched again.
        saveDisplayRecord(matchId2);

        // expire is in seconds and server time in milliseconds, hence the division; 0 means no
        // limit. For example, server time 5,000,000 ms gives 5,000 s, so expire 4,999 skips the
        // dialog, while expire 5,000 or 0 shows it.
        if (mineData.getExpire() == 0L || mineData.getExpire() >= ConfigManager.getServerTime() / 1000L) {
            // The dialog takes the matchId field from the detail params, not the argument; a null
            // player gives a null name.
            GameOpPlayerDialog dialog = new GameOpPlayerDialog.Builder().setEntity(mineData).setMatchId(this.matchId).setType(this.leagueName).setUrl(this.detailParamUrl).setName(mineData.getPlayer() != null ? mineData.getPlayer().getName() : null).setPageName("综合内页").build(this.activity);
            dialog.show();
            // With show_second of zero or less, the dialog stays until the user closes it;
            // otherwise a timer of that many seconds, bound to the activity through autoDispose,
            // dismisses it.
            if (mineData.getShow_second() > 0) {
                io.reactivex.Observable.timer(mineData.getShow_second(), TimeUnit.SECONDS).compose(RxUtils.ioMainTransformer()).filter((io.reactivex.functions.Predicate<Long>) l -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, l}, null, changeQuickRedirect, true, 15701, new Class[]{GameOpPlayerDialog.class, Long.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The tick is dropped when the user has already closed the dialog, so dismiss
                    // only runs on a showing dialog.
                    return dialog.isShowing();
                }).as(RxUtils.autoDispose(this.activity)).subscribe(l -> {
                    if (PatchProxy.proxy(new Object[]{dialog, l}, null, changeQuickRedirect, true, 15700, new Class[]{GameOpPlayerDialog.class, Long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                });
            }
        }
    }

    private void saveDisplayRecord(String matchId2) {
        if (PatchProxy.proxy(new Object[]{matchId2}, this, changeQuickRedirect, false, 15698, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stamped with server time, which clearExpiredRecords later compares against the one-day
        // window.
        displayRecords.add(new GameOpPlayerDialogRecord(matchId2, ConfigManager.getServerTime()));
        // The whole list is serialised and committed on each add, under the same key the static
        // initialiser reads.
        LocalStorageProvider.recordStorage().putAndCommit("game_op_player_display_dialog", GsonUtils.toJson(displayRecords));
    }

    private boolean hasDisplayed(String matchId2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchId2}, this, changeQuickRedirect, false, 15696, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Iterator<GameOpPlayerDialogRecord> it = displayRecords.iterator();
        while (it.hasNext()) {
            // Linear scan by match id; TextUtils.equals also counts two nulls as equal.
            if (TextUtils.equals(matchId2, it.next().getCode())) {
                return true;
            }
        }
        return false;
    }

    public void loadPlayerDialog(String matchId2) {
        // Goes on only when no patch handled the call, the id is non-empty and no record exists
        // for it.
        if (!PatchProxy.proxy(new Object[]{matchId2}, this, changeQuickRedirect, false, 15695, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(matchId2) && !hasDisplayed(matchId2)) {

            if (this.requesting) return;

            this.requesting = true;

            // The path comes from the constructor's matchDate and matchId, while matchId2 serves
            // only as the record key: with date D and id 42 it ends in
            // /dc/matchs/data/D/game_op_42.htm after the domain.
            StringBuilder url = new StringBuilder(this.domain)
                    .append("/dc/matchs/data/")
                    .append(this.matchDate)
                    .append("/")
                    .append("game_op_")
                    .append(this.matchId)
                    .append(".htm");
            // The body parses into BaseMesg of OpPlayerEntity, and the call is tied to the
            // activity through autoDispose; the error handler only clears requesting, so a failure
            // allows a retry on the next call.
            HttpClientProvider.newCallBuilder()
                    .url(url.toString())
                    .parseAs(new TypeReference<BaseMesg<OpPlayerEntity>>() {
                    })
                    .compose(RxUtils.ioMainTransformer())
                    .as(RxUtils.autoDispose(this.activity))
                    .subscribe(mesg -> {
                        if (PatchProxy.proxy(new Object[]{matchId2, mesg}, this, changeQuickRedirect, false, 15699, new Class[]{String.class, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null message records nothing but still clears the flag below, so a
                        // later call retries.
                        if (mesg != null) {
                            showDialog(mesg.getData(), matchId2);
                        }
                        this.requesting = false;
                    }, throwable -> this.requesting = false);
        }
    }

    public static void clearExpiredRecords() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean modified = false;
        // Walks backwards so removing index i never shifts entries not yet visited.
        for (int i = displayRecords.size() - 1; i >= 0; i--) {
            GameOpPlayerDialogRecord record = displayRecords.get(i);
            // A record expires once server time passes its display time plus 86,400,000 ms; for
            // example, a record shown at 1,000 ms is removed once server time exceeds 86,401,000.
            if (ConfigManager.getServerTime() > record.getDisplayTime() + DISPLAY_WINDOW_MS) {
                displayRecords.remove(i);
                modified = true;
            }
        }
        // Storage is written only when at least one record was removed.
        if (modified) {
            LocalStorageProvider.recordStorage().putAndCommit("game_op_player_display_dialog", displayRecords);
        }
    }
}
