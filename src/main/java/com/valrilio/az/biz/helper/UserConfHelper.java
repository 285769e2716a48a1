/*
 * Keeps the user's push, blacklist, sports, topic and bifen match-push settings in step between
 * local preference stores, local database tables and remote HTTP endpoints, through one lazily
 * created shared instance. Each operation sends one asynchronous request and keeps it in its own
 * Call field, and calling it again cancels a request still in that field. Flags in record storage
 * limit the push and bifen-list pulls, and the push registration, to the first run that succeeds.
 * pullRegisterInfo always chains into registerPush, and pullSelectedSports falls back to
 * submitSelectedSports when the server has no sports list. Bifen records are OPRecord rows of type
 * 2 whose extra data holds the match id; they are pulled into local tables and sent back with the
 * act, time and sign fields from buildBaseParams.
 */
package com.valrilio.az.biz.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.dao.PushTagDao;
import com.valrilio.az.biz.db.tables.BifenPush;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.BaseStatus;
import com.valrilio.az.entries.menu.BlackUser;
import com.valrilio.az.entries.menu.SportsData;
import com.valrilio.az.entries.menu.TeamFollowGroup;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.JsonStringCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人配置
 * 战绩推送列表在此获取
 *
 */
public class UserConfHelper {
    /**
     * Shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static UserConfHelper instance;
    private Context appContext;

    /**
     * Daemon thread, so it does not keep the process alive. It is started once, in the static
     * initializer, when the class is first loaded.
     */
    private static final HandlerThread confThread = new HandlerThread("UserConfThread", 0);
    static {
        confThread.setDaemon(true);
        confThread.start();
    }

    /**
     * DAOs built later in callbacks take this context from App.getContext, never one passed in by
     * a caller.
     */
    private UserConfHelper() {
        appContext = App.getContext();
    }

    /**
     * Returns the same object on every call after the first; there is no locking around the null
     * check.
     */
    public static UserConfHelper getInstance() {
        if (instance == null) {
            instance = new UserConfHelper();
        }
        return instance;
    }

    /**
     * Record-storage flag, committed only after push_init succeeds. While it is set, registerPush
     * sends nothing.
     */
    private static final String PUSH_FLAG_REG_SYSN = "push_boolean_sysn_push";
    /**
     * Record-storage flag, committed as soon as init_info answers successfully. From then on
     * pullRegisterInfo returns at once.
     */
    private static final String PUSH_FLAG_REG_PULL = "push_boolean_sysn_pull";

    /**
     * Hold the pending init_info and push_init requests so a repeated call can cancel the earlier
     * one.
     */
    private Call initInfoCall, pushInitCall;
    private Call bifenPushListCall;

    /**
     * Settings key for the main push switch. registerPush treats a missing value as true.
     */
    private static final String TAG_SETTING_BOOLEAN_PUSH = "setting_boolean_push";

    /**
     * 同步推送配置
     * push_boolean_sysn_pull 如果同步过服务端推送开关，后续不需要再进行同步。
     * 这里同步的是服务端和app端的推送按钮，最终以app端为准
     */
    public void pullRegisterInfo() {
        // Once the pull flag is set, this returns without reaching registerPush as well, so later
        // runs must call registerPush directly if they need it.
        if (LocalStorageProvider.recordStorage().get(PUSH_FLAG_REG_PULL, false)) {
            return;
        }

        // Cancels a still-pending init_info request so only the newest one can write the settings
        // below.
        if (initInfoCall != null && !initInfoCall.isCanceled()) {
            initInfoCall.cancel();
            initInfoCall = null;
        }

        initInfoCall = HttpClientProvider.newFormRequest()
                .url("http://msg.sportsfeed.example/register/init_info")
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) throws Exception {
                        // The flag is committed before the body is parsed, so a response that
                        // fails to parse below still counts as pulled and is not requested again.
                        LocalStorageProvider.recordStorage()
                                .putAndCommit(PUSH_FLAG_REG_PULL, true);

                        JSONObject jsonObject = JsonUtils.parseJsonObject(response);
                        String dataStr = jsonObject.getString("data");
                        String push_init = JsonUtils.parseJsonObject(dataStr).getString("push_init");
                        String bifenBtn = JsonUtils.parseJsonObject(dataStr).getString("bifen_btn");

                        // A missing or empty push_init leaves the local switch untouched. Only the
                        // exact text "on" turns it on; any other text, "ON" included, turns it
                        // off.
                        if (!TextUtils.isEmpty(push_init)) {
                            if (TextUtils.equals("on", push_init)) {
                                LocalStorageProvider.settingsStorage()
                                        .putAndCommit(TAG_SETTING_BOOLEAN_PUSH, true);
                            } else {
                                LocalStorageProvider.settingsStorage()
                                        .putAndCommit(TAG_SETTING_BOOLEAN_PUSH, false);
                            }
                        }

                        // Same rule for bifen_btn, written under TAG_SETTING_BOOLEAN_BIFEN_PUSH.
                        // For example, "off" stores false, and an absent field keeps the current
                        // value.
                        if (!TextUtils.isEmpty(bifenBtn)) {
                            if (TextUtils.equals("on", bifenBtn)) {
                                LocalStorageProvider.settingsStorage()
                                        .putAndCommit(TAG_SETTING_BOOLEAN_BIFEN_PUSH, true);
                            } else {
                                LocalStorageProvider.settingsStorage()
                                        .putAndCommit(TAG_SETTING_BOOLEAN_BIFEN_PUSH, false);
                            }
                        }

                        //init push info
                        registerPush();
                    }

                    // Also calls registerPush on failure, so the local switch is still uploaded
                    // when the server values could not be read.
                    @Override
                    public void onFailure(Throwable error) {
                        //init push info exception
                        registerPush();
                    }
                });
    }

    /**
     * 使用app端的配置，同步到服务端，以服务端的app配置为准
     */
    public void registerPush() {
        // Uploads the switch only until one push_init succeeds. After that the flag blocks every
        // later call.
        boolean syncedRegister = LocalStorageProvider.recordStorage().get(PUSH_FLAG_REG_SYSN, false);
        if (!syncedRegister) {
            boolean currentPushEnable = LocalStorageProvider.settingsStorage()
                    .get(TAG_SETTING_BOOLEAN_PUSH, true);

            // Maps the switch to the btn value: on, or missing since the default is true, gives 1;
            // off gives -1.
            int realightId = !currentPushEnable ? -1 : 1;//-1啥都没有 1为有
            // Starts from a fresh act/time/sign map and adds btn to it.
            Map<String, Object> map = buildBaseParams();
            map.put("btn", realightId);

            // Cancels a still-pending push_init so two uploads of the switch do not overlap.
            if (pushInitCall != null && !pushInitCall.isCanceled()) {
                pushInitCall.cancel();
                pushInitCall = null;
            }
            pushInitCall = HttpClientProvider.newFormRequest()
                    .url("http://msg.sportsfeed.example/register/push_init")
                    .params(map)
                    .enqueue(new StringBodyCallback() {
                        @Override
                        public void onSuccess(int statusCode, String response) throws Exception {
                            // Only success sets the flag. The empty failure handler leaves it
                            // false, so the next registerPush call sends again.
                            LocalStorageProvider.recordStorage()
                                    .putAndCommit(PUSH_FLAG_REG_SYSN, true);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                        }
                    });
        }
    }

    /**
     * 黑名单登录后的同步
     */
    public void syncBlackListIfLoggedIn() {
        // Skips the blacklist pull entirely when no auth cookie is present.
        boolean hasCookies = ConfigManager.hasAuthCookie();
        if (!hasCookies) {
            return;
        }
        pullBlackList();
    }

    private Call blackListCall;

    /**
     * 登录后同步用户账号的黑名单列表
     */
    public void pullBlackList() {
        // Cancels a still-pending list request so only the newest response rewrites the local
        // table.
        if (blackListCall != null && !blackListCall.isCanceled()) {
            blackListCall.cancel();
            blackListCall = null;
        }

        blackListCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.matchhub.example/userBlack/list")
                .enqueue(new JsonStringCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) throws Exception {
                        JSONObject jsonObject = JsonUtils.parseJsonObject(response);
                        String status = jsonObject.getString("status");
                        // Any status other than "success" leaves both the blacks_status value and
                        // the local blacklist as they were.
                        if (TextUtils.equals(status, "success")) {
                            String strData = jsonObject.getString("data");
                            JSONObject jsonData = JsonUtils.parseJsonObject(strData);
                            String list = jsonData.getString("list");
                            String content_blacks = jsonData.getString("content_blacks");

                            // content_blacks is optional. blacks_status is compared with the
                            // stored value, which defaults to "disable", and
                            // ConfigManager.refreshConfig runs only when it changes. For example,
                            // a stored "disable" and a server "enable" cause one store and one
                            // refresh; the next identical response causes neither.
                            if (!TextUtils.isEmpty(content_blacks)) {
                                JSONObject jsonBlack = JsonUtils.parseJsonObject(content_blacks);
                                String status_content = jsonBlack.getString("blacks_status");

                                String originStatus = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
                                if (!TextUtils.equals(status_content, originStatus)) {
                                    LocalStorageProvider.recordStorage().putAndCommit("blacks_status", status_content);
                                    ConfigManager.refreshConfig();
                                }
                            }

                            // Gson returns null for a missing list, and the method then returns
                            // before touching the table, so the previous local blacklist is kept.
                            List<BlackUser> blackUsers = new Gson().fromJson(list, new TypeToken<ArrayList<BlackUser>>() {
                            }.getType());
                            if (blackUsers == null) {
                                return;
                            }

                            // Replaces the table outright: it is cleared first, then every
                            // returned user is added with entry type 1. An empty list therefore
                            // leaves the table empty.
                            BlacklistDao blacklistDao = new BlacklistDao(appContext);
                            blacklistDao.clearLabels();
                            for (BlackUser blackUser : blackUsers) {
                                blacklistDao.addEntry(1, blackUser.userid);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    /**
     * 战绩推送服务端列表
     */
    public class BifenServiceModel extends BaseEntity {
        /**
         * Envelope of the devicePushList response. Records are imported only when status is
         * "success" and data is non-null.
         */
        public String status;
        public String info;
        public List<BifenServiceData> data = new ArrayList<>();
    }

    /**
     * One server-side match push entry. sdate and time are joined with a space and parsed as
     * "yyyy-MM-dd HH:mm". match_id becomes the record's extra data and the BifenPush key.
     */
    public class BifenServiceData extends BaseEntity {
        public String match_id;
        public String time;
        public String sdate;
        public String title;
        public String url;
        public String filename;
        public String labels;
    }

    /**
     * Settings key for the bifen push switch, written by pullRegisterInfo from the server's
     * bifen_btn field.
     */
    private static final String TAG_SETTING_BOOLEAN_BIFEN_PUSH = "setting_boolean_bifen_push";

    /**
     * 首次拉取服务端战绩推送列表 压入本地表
     */
    public void pullBifenPushList() {
        // The bifen list is imported into local tables only until one import succeeds.
        boolean hasSync = LocalStorageProvider.recordStorage().get("bifen_boolean_sync", false);
        if (hasSync) {
            return;
        }

        if (bifenPushListCall != null && !bifenPushListCall.isCanceled()) {
            bifenPushListCall.cancel();
            bifenPushListCall = null;
        }

        // Only the act/time/sign fields from buildBaseParams are sent.
        Map<String, Object> map = buildBaseParams();
        bifenPushListCall =
                HttpClientProvider.newFormRequest()
                        .url("http://msg.sportsfeed.example/bifen/devicePushList")
                        .params(map)
                        .enqueue(new GsonCallback<BifenServiceModel>() {

                            @Override
                            public void onSuccess(int statusCode, BifenServiceModel model) throws Exception {
                                // A null model, null data or non-"success" status leaves the sync
                                // flag unset, so the next call fetches again.
                                if (model != null && model.data != null && TextUtils.equals(model.status, "success")) {
                                    OPRecordDao opRecordDao = new OPRecordDao(appContext);

                                    // The flag is committed before the inserts, so an insert that
                                    // throws is not retried by a later call.
                                    LocalStorageProvider.recordStorage().putAndCommit("bifen_boolean_sync", true);

                                    List<OPRecord> opRecords = new ArrayList<>();
                                    List<BifenPush> bifenPushes = new ArrayList<>();
                                    for (BifenServiceData data : model.data) {
                                        // Skips matches that already have a type-2 record with
                                        // this match id. The check is against the database only,
                                        // so a match id repeated within one response is added
                                        // twice.
                                        if (!opRecordDao.existsType2ByExtra(data.match_id)) {
                                            // The same now value is used as the record's second
                                            // timestamp and as the BifenPush time.
                                            long now = System.currentTimeMillis();
                                            // For example, a time of "20:30" is appended to sdate
                                            // after a space and parsed in the device's default
                                            // time zone into the record's match time.
                                            long opTime = DateUtils2.parseTimeDefaultZone("yyyy-MM-dd HH:mm", data.sdate + " " + data.time);
                                            OPRecord opRecord = new OPRecord(2, 0, data.url, data.filename, data.title, data.labels, opTime, now);
                                            // Stores the match id as extra data.
                                            // existsType2ByExtra and every upload method below
                                            // read the id from here.
                                            opRecord.setExraData(data.match_id);
                                            opRecords.add(opRecord);
                                            bifenPushes.add(new BifenPush(data.match_id, now));
                                        }
                                    }

                                    //本地数据库更新
                                    opRecordDao.insertAll(opRecords);
                                    // Both lists are written even when empty, that is, when every
                                    // match already existed locally.
                                    new BifenPushDao(appContext).insertPushes(bifenPushes);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
    }

    /**
     * Returns a new mutable map on each call, so callers can add their own keys. The server time
     * is cut from milliseconds to whole seconds, for example 1700000000123 becomes 1700000000.
     */
    public Map<String, Object> buildBaseParams() {
        long serverTS = ConfigManager.getServerTime() / 1000L;

        Map<String, Object> map = new HashMap<>();
        // act reflects the current bifen push setting from AppConfig: "on" or "off".
        String act = AppConfig.isBifenPushEnabled() ? "on" : "off";
        map.put("act", act);
        map.put("time", serverTS);
        // The sign is computed from the same seconds value that is sent as time, so the two fields
        // must come from this one read of serverTS.
        map.put("sign", Zhibo8Utils.d(App.getContext(), "", serverTS));
        return map;
    }

    /**
     * 当前讨论区频道
     */
    public int getLiveDiscussRoom() {
        // Parses the first comma-separated field of the stored room value. For example, "12,abc"
        // gives 12, while an empty value or "x" gives 0. pullSelectedSports stores a single number
        // here.
        String room_value = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
        if (TextUtils.isEmpty(room_value)) {
            return 0;
        } else {
            String[] split = room_value.split(",");
            if (split != null && split.length >= 1) {
                try {
                    return Integer.parseInt(split[0]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    private Call userConfSetCall;

    /**
     * 上传用户配置
     */
    public void uploadUserConf() {
        // Cancels a still-pending upload so only the latest configuration is sent.
        if (userConfSetCall != null && !userConfSetCall.isCanceled()) {
            userConfSetCall.cancel();
            userConfSetCall = null;
        }

        // The three settings are serialized with Gson into one JSON string sent as the conf_str
        // form field. With room 5, for example, the JSON holds onlycare "", top_menu 1 and room_id
        // 5, with the keys in HashMap order.
        Map map = new HashMap();
        map.put("onlycare", "");
        map.put("top_menu", 1);
        map.put("room_id", getLiveDiscussRoom());
        Map<String, Object> confMap = new HashMap<>();
        confMap.put("conf_str", new Gson().toJson(map));
        // The response is ignored; neither success nor failure changes local state.
        userConfSetCall = HttpClientProvider.newFormRequest()
                .url("https://follow.sportsfeed.example/userconf/set")
                .withUserInfo()
                .params(confMap)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) throws Exception {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * 拉取运动配置
     */
    private Call sportsSelectedCall;

    /**
     * Fetches the user's chosen sports and mirrors them into storage, static fields, the
     * recommendation config and push tags, in that order.
     */
    public void pullSelectedSports() {
        if (sportsSelectedCall != null && !sportsSelectedCall.isCanceled()) {
            sportsSelectedCall.cancel();
            sportsSelectedCall = null;
        }

        sportsSelectedCall =
                HttpClientProvider.newFormRequest()
                        .url("https://follow.sportsfeed.example/usersports/selectedList")
                        .withUserInfo()
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {
                                // Any parse or storage exception is printed and swallowed, so a
                                // steps after the failing one do not run.
                                try {
                                    String status = JsonUtils.parseJsonObject(response).getString("status");
                                    // Any status other than "success" leaves every local value
                                    // unchanged.
                                    if (!TextUtils.equals("success", status)) {
                                        return;
                                    }

                                    // The response string is parsed a second time to read data.
                                    String data = JsonUtils.parseJsonObject(response).getString("data");
                                    SportsData sportsData = new Gson().fromJson(data, SportsData.class);
                                    if (sportsData == null) {
                                        return;
                                    }

                                    // sports_selected is stored and copied into AppConstants only
                                    // when non-empty, so an empty server value keeps the previous
                                    // one.
                                    if (!TextUtils.isEmpty(sportsData.sports_selected)) {
                                        LocalStorageProvider.recordStorage().putAndCommit("sports_selected", sportsData.sports_selected);
                                        AppConstants.sportsSelected = sportsData.sports_selected;
                                    }

                                    // The room id is saved before the list check, so it is updated
                                    // even when the list is null. getLiveDiscussRoom reads it
                                    // back.
                                    String room_id = "" + sportsData.room_id;
                                    LocalStorageProvider.settingsStorage().put("live_discuss_room_value", room_id).commit();

                                    if (sportsData.list == null) {
                                        return;
                                    }

                                    // Builds comma-joined id and name strings, adding the
                                    // separator before every entry except the first.
                                    String str_sports_ids = "";//存到本地的运动id
                                    String str_sports_names = "";//运动名称
                                    for (int i = 0; i < sportsData.list.size(); i++) {
                                        SportsData.SportList sportList = sportsData.list.get(i);
                                        if (i != 0) {
                                            str_sports_ids += ",";
                                            str_sports_names += ",";
                                        }

                                        // Shortens the name "其他运动" to "其他". For example, entries
                                        // (1, A) and (5, 其他运动) give ids "1,5" and names "A,其他".
                                        if (TextUtils.equals(sportList.sport_name, "其他运动")) {
                                            sportList.sport_name = "其他";
                                        }
                                        str_sports_ids += sportList.sport_id;
                                        str_sports_names += sportList.sport_name;
                                    }

                                    // An empty server list leaves local storage untouched and
                                    // resubmits the locally stored ids, if there are any, so the
                                    // server gets them back.
                                    if (TextUtils.isEmpty(str_sports_ids) || TextUtils.isEmpty(str_sports_names)) {
                                        String keeping_sports_ids = LocalStorageProvider.sportsStorage().get("sports_string_ids", "");
                                        if (!TextUtils.isEmpty(keeping_sports_ids)) {//服务端为空时 重新提交本地的运动id
                                            submitSelectedSports(keeping_sports_ids);
                                        }

                                        return;
                                    }

                                    // Persists both strings together in a single commit.
                                    LocalStorageProvider.sportsStorage()
                                            .put("sports_string_ids", str_sports_ids)
                                            .put("sports_string_label", str_sports_names)
                                            .commit();

                                    //刷新本地单例变量
                                    BaseApplication.channelCode = str_sports_ids;
                                    if (!TextUtils.isEmpty(str_sports_names)) {
                                        // Arrays.asList gives a fixed-size list backed by the
                                        // split array.
                                        BaseApplication.startupTasks = Arrays.asList(str_sports_names.split(","));
                                    }

                                    // Runs after storage and the static fields are updated, so
                                    // RecommendHelper sees the new sports.
                                    refreshLocalSports();

                                    // Resets this flag to false every time a non-empty sports list
                                    // is imported.
                                    LocalStorageProvider.settingsStorage()
                                            .putAndCommit(TAG_BOOLEAN_UM_LABEL_UPLOAD, false);

                                    // Push tags are reset to defaults after every successful
                                    // sports import.
                                    new PushTagDao(appContext).resetDefaultTags();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    /**
     * 刷新所有和运动数据有关联的数据
     */
    private void refreshLocalSports() {
        // Recommendation config is the only dependent data refreshed here.
        RecommendHelper.refreshConfig();
    }

    private Call topicFollowCall;

    /**
     * 提交用户关注的话题
     *
     * @param topics 逗号分隔的话题id
     */
    private void followTopics(String topics) {
        // Sends nothing for null or empty ids, so an empty local topic list makes no request.
        if (TextUtils.isEmpty(topics)) {
            return;
        }

        if (topicFollowCall != null && !topicFollowCall.isCanceled()) {
            topicFollowCall.cancel();
            topicFollowCall = null;
        }

        // Sends only topic_ids; unlike the other follow requests it does not call withUserInfo,
        // and the response is ignored.
        topicFollowCall =
                HttpClientProvider.newFormRequest()
                        .url("https://follow.sportsfeed.example/topic/follow")
                        .param("topic_ids", topics)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {

                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    private Call teamFollowCall;

    /**
     * 获取服务端用户关注信息
     */
    @SuppressLint("CheckResult")
    public void pullTeamFollow() {
        // Cancels a still-pending follow request so only the newest response updates local
        // attention data.
        if (teamFollowCall != null && !teamFollowCall.isCanceled()) {
            teamFollowCall.cancel();
            teamFollowCall = null;
        }

        // Created before the request and captured by the callback, which uses it to save or read
        // topics.
        ChangeListenerRegistry changeListenerRegistry = new ChangeListenerRegistry(appContext);

        HashMap<String, Object> paramsMap = new HashMap<>(2);
        // SearchRequestSigner fills in the signing parameters this endpoint expects.
        SearchRequestSigner.putSignParams(paramsMap);
        teamFollowCall = HttpClientProvider.newFormRequest()
                .url("https://follow.matchhub.example/team/getUserFollow")
                .withUserInfo()
                .params(paramsMap)
                .enqueue(new GsonCallback<BaseMesg<TeamFollowGroup>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<TeamFollowGroup> teamFollowGroupBaseMesg) throws Exception {
                        // Requires a non-null message and data and a success status; otherwise
                        // nothing local changes.
                        if (teamFollowGroupBaseMesg != null && teamFollowGroupBaseMesg.getData() != null && teamFollowGroupBaseMesg.isStatusSuccess()) {
                            // Team attention data is updated before topics are handled.
                            AttentionManager.getInstance().updateLocalAttention(teamFollowGroupBaseMesg.getData());

                            // A non-empty server topic list overwrites the local topics. When it
                            // is empty, the locally stored topic ids are pushed to the server
                            // through followTopics.
                            if (!CollectionUtils.isEmpty(teamFollowGroupBaseMesg.getData().topics)) {
                                List<Topic> topics = teamFollowGroupBaseMesg.getData().topics;
                                changeListenerRegistry.saveTopics(topics);
                            } else {
                                String labels = changeListenerRegistry.getTopicIds();
                                followTopics(labels);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * 提交选择的运动
     */
    private Call submitSportsCall;

    /**
     * Sends comma-separated sport ids, as built by pullSelectedSports. The outcome is recorded in
     * the likesports_boolean_submit flag.
     */
    public void submitSelectedSports(String ids) {
        if (submitSportsCall != null && !submitSportsCall.isCanceled()) {
            submitSportsCall.cancel();
            submitSportsCall = null;
        }

        submitSportsCall =
                HttpClientProvider.newDataRequest()
                        .url("https://follow.sportsfeed.example/usersports/submitV3")
                        .setFlag(true)
                        .withUserInfo()
                        .param("selected_ids", ids)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {
                                // Gson returns null for an empty body; this path and a
                                // non-"success" status both leave the flag as it was.
                                BaseStatus baseStatus = new Gson().fromJson(response, BaseStatus.class);
                                if (baseStatus == null) {
                                    return;
                                }

                                if (!TextUtils.equals(baseStatus.status, "success")) {
                                    return;
                                }

                                // Set to true only on a "success" status.
                                LocalStorageProvider.recordStorage().put("likesports_boolean_submit", true).commit();
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // A transport failure sets the flag to false.
                                LocalStorageProvider.recordStorage().put("likesports_boolean_submit", false).commit();
                            }
                        });
    }


    /**
     * Holds one pending add request. A second addBifenRecord call before the first completes
     * cancels it, so only the latest record's request is left.
     */
    private Call bifenAddRecordCall;

    /**
     * 新增战绩推送
     *
     * @param opRecord
     */
    public void addBifenRecord(OPRecord opRecord) {
        if (bifenAddRecordCall != null && !bifenAddRecordCall.isCanceled()) {
            bifenAddRecordCall.cancel();
            bifenAddRecordCall = null;
        }

        // match_ids carries the single id from the record's extra data, and matchs carries the
        // whole record as JSON.
        Map<String, Object> map = buildBaseParams();
        map.put("match_ids", opRecord.getExraData());
        map.put("matchs", new Gson().toJson(opRecord));

        bifenAddRecordCall =
                HttpClientProvider.newFormRequest()
                        .url("http://msg.sportsfeed.example/bifen/add")
                        .params(map)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    private Call bifenDelRecordCall;

    /**
     * 删除某场战绩
     */
    public void deleteBifenRecord(OPRecord opRecord) {
        // Shares the single-pending-call rule with the add method: a quick second delete cancels
        // the first request.
        if (bifenDelRecordCall != null && !bifenDelRecordCall.isCanceled()) {
            bifenDelRecordCall.cancel();
            bifenDelRecordCall = null;
        }

        // Same payload as addBifenRecord, sent to the del endpoint instead.
        Map<String, Object> map = buildBaseParams();
        map.put("match_ids", opRecord.getExraData());
        map.put("matchs", new Gson().toJson(opRecord));
        bifenDelRecordCall =
                HttpClientProvider.newFormRequest()
                        .url("http://msg.sportsfeed.example/bifen/del")
                        .params(map)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    private Call bifenAddAllCall;

    /**
     * 新增所有游离战绩
     */
    public void uploadAllBifenRecords() {
        // Cancels a still-pending bulk add so only the newest snapshot of local records is sent.
        if (bifenAddAllCall != null && !bifenAddAllCall.isCanceled()) {
            bifenAddAllCall.cancel();
            bifenAddAllCall = null;
        }

        OPRecordDao opRecordDao = new OPRecordDao(appContext);
        // Reads type-2 records with an empty id array and joins their non-empty match ids with a
        // trailing comma. For example, ids a and b give "a,b,".
        List<OPRecord> records = opRecordDao.listByTypeAndIds(2, new int[0]);
        String match_ids = "";
        for (OPRecord opRecord : records) {
            if (!TextUtils.isEmpty(opRecord.getExraData())) {
                match_ids += opRecord.getExraData() + ",";
            }
        }

        // Returns without a request when no record has a match id. Records without one are still
        // included in the matchs JSON when others have ids.
        if (TextUtils.isEmpty(match_ids)) {
            return;
        }

        // The bulk payload uses the same keys as addBifenRecord, with several ids in match_ids and
        // a JSON array in matchs.
        Map<String, Object> map = buildBaseParams();
        map.put("match_ids", match_ids);
        map.put("matchs", new Gson().toJson(records));

        bifenAddAllCall =
                HttpClientProvider.newFormRequest()
                        .url("http://msg.sportsfeed.example/bifen/add")
                        .params(map)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {

                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    private Call bifenBtnCall;

    /**
     * 批量同步战绩状态
     */
    public void uploadBifenBtnState() {
        // Cancels a still-pending state upload so only the latest snapshot is sent.
        if (bifenBtnCall != null && !bifenBtnCall.isCanceled()) {
            bifenBtnCall.cancel();
            bifenBtnCall = null;
        }

        OPRecordDao opRecordDao = new OPRecordDao(appContext);
        // Same record list and id string as uploadAllBifenRecords, but with no empty check, so the
        // request is sent even when match_ids is empty.
        List<OPRecord> records = opRecordDao.listByTypeAndIds(2, new int[0]);
        String match_ids = "";
        for (OPRecord opRecord : records) {
            if (!TextUtils.isEmpty(opRecord.getExraData())) {
                match_ids += opRecord.getExraData() + ",";
            }
        }

        // The btn endpoint gets the same act/time/sign, match_ids and matchs fields as the bulk
        // add.
        Map<String, Object> map = buildBaseParams();
        map.put("match_ids", match_ids);
        map.put("matchs", new Gson().toJson(records));
        bifenBtnCall =
                HttpClientProvider.newFormRequest()
                        .url("http://msg.sportsfeed.example/bifen/btn")
                        .params(map)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {

                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    private Call bifenDelRecordsCall;

    /**
     * 删除战绩
     */
    public void deleteBifenRecords(Collection<OPRecord> records) {
        // Deletes the caller's collection rather than records read from the database. Ids are
        // joined as "a,b," and records without extra data are left out of match_ids.
        if (bifenDelRecordsCall != null && !bifenDelRecordsCall.isCanceled()) {
            bifenDelRecordsCall.cancel();
            bifenDelRecordsCall = null;
        }

        String match_ids = "";
        for (OPRecord opRecord : records) {
            if (!TextUtils.isEmpty(opRecord.getExraData())) {
                match_ids += opRecord.getExraData() + ",";
            }
        }

        // Sent even when the collection is empty or has no ids, with an empty match_ids value.
        Map<String, Object> map = buildBaseParams();
        map.put("match_ids", match_ids);
        map.put("matchs", new Gson().toJson(records));

        bifenDelRecordsCall =
                HttpClientProvider.newFormRequest()
                        .url("http://msg.sportsfeed.example/bifen/del")
                        .params(map)
                        .enqueue(new StringBodyCallback() {
                            @Override
                            public void onSuccess(int statusCode, String response) throws Exception {
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    /**
     * Settings key that pullSelectedSports resets to false after importing a non-empty sports
     * list.
     */
    private static final String TAG_BOOLEAN_UM_LABEL_UPLOAD = "reg_label_boolean_upload";
}
