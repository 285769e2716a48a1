/*
 * Hands out the ILocalStorage behind each named store and holds the string keys that callers read
 * and write through those stores. Each store accessor first asks the Robust PatchProxy whether a
 * loaded patch takes over the method. If the returned PatchProxyResult is supported, the patched
 * object is returned as is. Otherwise DataStoreInstaller.isEnabled() is read on that same call and
 * picks either an MMKVOwners owner or the matching PrefManager constant. The alias methods only
 * forward to settingsStorage() or recordStorage(), so they get the same patch check and backend
 * choice, while the nested key classes only hold string constants and take no part in that choice.
 */
package com.valrilio.az.utils.storage.preferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.ILocalStorage;
import com.valrilio.az.utils.storage.mmkv.DataStoreInstaller;
import com.valrilio.az.utils.storage.mmkv.MMKVOwners;

/**
 * 持有 LocalStorage 实现。
 * <ul>
 * <li>新增默认使用 SharePreferences</li>
 * <li>如果打开了 MMKV 开关，则使用 MMKV</li>
 * </ul>
 */
public final class LocalStorageProvider {

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private and empty, so the class cannot be instantiated. Every member is static and is
     * reached through the class name.
     */
    private LocalStorageProvider() {

    }

    /**
     * The settings storage, under the other names callers use for it.
     */
    public static ILocalStorage getInstance() {
        // Nothing is cached here. Each call goes through settingsStorage(), so the patch check and
        // the MMKV flag are evaluated afresh every time this alias is used.
        return settingsStorage();
    }

    /**
     * Same path as getInstance(). A caller that stores the returned object keeps whichever backend
     * was chosen at that moment and will not see a later change of the DataStoreInstaller flag.
     */
    public static ILocalStorage getDefault() {
        return settingsStorage();
    }

    public static ILocalStorage get() {
        return settingsStorage();
    }

    public static ILocalStorage getStorage() {
        return settingsStorage();
    }

    /**
     * Despite the instance prefix, this method creates nothing itself. The object comes from
     * settingsStorage(), which returns either an MMKVOwners settings owner or the
     * PrefManager.SETTINGS constant.
     */
    public static ILocalStorage instanceSettingsStorage() {
        return settingsStorage();
    }

    /**
     * The record storage, under the other names callers use for it.
     */
    public static ILocalStorage globalStorage() {
        // Forwards to recordStorage(). Reads and writes made through globalStorage(),
        // instanceRecordStorage() and recordStorage() therefore reach the same record store
        // whenever the flag stays the same between calls.
        return recordStorage();
    }

    public static ILocalStorage instanceRecordStorage() {
        return recordStorage();
    }

    /**
     * partial legacy {@link PrefManager#SETTINGS}
     */
    public static ILocalStorage settingsStorage() {
        // None of the five settings aliases above calls PatchProxy itself; they all end up here. A
        // patch result returned for this method therefore reaches callers of every alias. The call
        // passes no arguments, a null target because there is no instance, the patch hook field,
        // this method's own numeric argument, no parameter types and ILocalStorage as the return
        // type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35807, new Class[0],
                ILocalStorage.class);
        // When a loaded patch handles this method, isSupported is true and its result is cast and
        // returned, so neither the flag nor PrefManager is consulted. A patch result of another
        // type would throw ClassCastException at the cast, while a null result passes through as
        // null.
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        // The flag is read on every call. When it is true, the settings owner from MMKVOwners is
        // returned; when it is false, PrefManager.SETTINGS is returned. For example, a false read
        // followed by a true read gives callers two different objects for the settings data.
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getSettingsOwner() : PrefManager.SETTINGS;
    }

    /**
     * partial legacy {@link PrefManager#SPORTS}
     */
    public static ILocalStorage getSettings() {
        return settingsStorage();
    }

    /**
     * Follows the same three steps as settingsStorage(). It runs its own patch check with the
     * numeric argument 35806, then the flag picks MMKVOwners.getSportsOwner() or
     * PrefManager.SPORTS. No alias forwards to this method.
     */
    public static ILocalStorage sportsStorage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35806, new Class[0],
                ILocalStorage.class);
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getSportsOwner() : PrefManager.SPORTS;
    }

    /**
     * partial legacy {@link PrefManager#COOKIES}
     */
    public static ILocalStorage cookieStorage() {
        // Each accessor passes its own numeric argument to PatchProxy.proxy, and 35805 appears
        // only in this method. If an accessor is copied to add a store, its proxy call and number
        // are copied with it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35805, new Class[0],
                ILocalStorage.class);
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        // With the flag on, cookie entries go to getCookiesOwner(); with it off, they go to
        // PrefManager.COOKIES. Entries written while one backend was active are read later through
        // whichever backend the flag picks then.
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getCookiesOwner() : PrefManager.COOKIES;
    }

    /**
     * partial legacy {@link PrefManager#AD_SDK_REQUEST}
     */
    public static ILocalStorage adSdkStorage() {
        // Makes the same patch check, then the flag picks getAdSdkRequestOwner() or
        // PrefManager.AD_SDK_REQUEST. No code in this class ties the AdSdkKeys constants to this
        // store; callers decide which storage receives each key.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35811, new Class[0],
                ILocalStorage.class);
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getAdSdkRequestOwner() : PrefManager.AD_SDK_REQUEST;
    }

    /**
     * partial legacy {@link PrefManager#LAUNCH_CONFIG}
     */
    public static ILocalStorage launchConfigStorage() {
        // The launch-config store is resolved the same way. The patch check comes first and the
        // flag only decides between getLaunchConfigOwner() and PrefManager.LAUNCH_CONFIG when no
        // patch handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35809, new Class[0],
                ILocalStorage.class);
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getLaunchConfigOwner() : PrefManager.LAUNCH_CONFIG;
    }

    /**
     * partial legacy {@link PrefManager#RECORD}
     */
    public static ILocalStorage recordStorage() {
        // globalStorage() and instanceRecordStorage() both forward here, so a patch taking over
        // this method changes the object returned under all three names.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35808, new Class[0],
                ILocalStorage.class);
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getRecordOwner() : PrefManager.RECORD;
    }

    /**
     * partial legacy {@link PrefManager#SPLASH_PRE_REQUEST}
     */
    public static ILocalStorage splashPreRequestStorage() {
        // Makes its own patch check with argument 35810, then resolves the splash pre-request
        // store from the flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35810, new Class[0],
                ILocalStorage.class);
        if (result.isSupported) {
            return (ILocalStorage) result.result;
        }
        // Nothing here checks the chosen object for null. Whatever the owner getter or the
        // PrefManager field holds is handed straight to the caller.
        return DataStoreInstaller.isEnabled() ? MMKVOwners.getSplashPreRequestOwner() : PrefManager.SPLASH_PRE_REQUEST;
    }

    /**
     * Key names for launch-config entries, in matching one and sec pairs, with one name of each
     * pair marking a boolean and the other a JSON string. Each value is a compile-time constant
     * String, so javac copies it into calling classes, and a changed value reaches those classes
     * only after they are recompiled.
     */
    public static final class LaunchConfigKeys {
        public static final String launchConfigBooleanHasPreRequestSdkSplashOne = "launch_config_boolean_has_pre_request_sdk_splash_one";
        public static final String launchConfigBooleanHasPreRequestSdkSplashSec = "launch_config_boolean_has_pre_request_sdk_splash_sec";
        public static final String launchConfigStringJsonPreRequestSdkSplashOne = "launch_config_string_json_pre_request_sdk_splash_one";
        public static final String launchConfigStringJsonPreRequestSdkSplashSec = "launch_config_string_json_pre_request_sdk_splash_sec";
    }

    /**
     * The two names ending in Prefix hold values that end in _prefix with no trailing separator.
     * If a caller appends an id, adSdkFailPrefix + "7" becomes the stored key ad_sdk_fail_prefix7.
     */
    public static final class AdSdkKeys {
        public static final String adSdkFailPrefix = "ad_sdk_fail_prefix";
        public static final String adSdkHighJumpTime = "ad_sdk_high_jump_time"; // 广平台跳转高静默期
        public static final String adSdkHighJumpIdType = "ad_sdk_high_jump_id_type"; // 广平台高静默期id&type，总的
        public static final String adSdkHighJumpCostTimes = "ad_sdk_high_jump_cost_times"; //广平台单次跳转统计
        public static final String adSdkHighJumpCostDate = "ad_sdk_high_jump_cost_date"; // 广平台单次跳转日期
        public static final String adSdkRequestGdtSdkInfoPrefix = "ad_sdk_request_gdt_sdk_info_prefix";
        /**
         * The value stands apart from the prefix key above it. It is one fixed entry, unlike the
         * prefix, and nothing here links the two.
         */
        public static final String adSdkRequestGdtSdkInfoIdList = "ad_sdk_request_gdt_sdk_info_id_list";
        // 传感器类的广告开关
        public static final String adSensorEnable = "ad_sensor_enable";
    }

    /**
     * The stored key is the string value, not the field name. Renaming a field leaves saved data
     * reachable, while changing a value makes entries saved under the old string unreachable
     * through the new one.
     */
    public static final class SportsKeys {
        public static final String sportsStringIds = "sports_string_ids";
        public static final String sportsStringLabel = "sports_string_label";
        public static final String sportsStringLabelRecord = "sports_string_label_record"; // 用户勾选的赛事标签记录
        public static final String equipmentLikeSportsIds = "equipment_like_sports_ids";
        // 持久化离下一次提醒的延迟时间
        public static final String sportsLongRemindTime = "sports_long_remind_time";
        // 是否显示新版游戏页
        public static final String sportsBooleanShowGameV2 = "sports_boolean_show_game_v2";
        /**
         * Like sportsBooleanShowGameV2 above it, this name carries a type word. Nothing in this
         * class binds a key to a value type, so the getter the caller uses decides how the entry
         * is read.
         */
        public static final String sportsBooleanShowGameFirstByTab = "sports_boolean_show_game_first_by_tab";
    }

    /**
     * The largest key group. Account, teen-mode, theme, guide, ad and debug keys are grouped here
     * by position only, and each value must be matched character for character by any code that
     * looks it up.
     */
    public static final class SettingKeys{
        //类型：账号相关
        public static final String accountStringUserName = "account_String_userName";
        /**
         * The account_String_ values keep the capital S, as in account_String_userName. The keys
         * are case-sensitive, so account_string_usercode would name a different, empty entry.
         */
        public static final String accountStringUserCode = "account_String_userCode";
        public static final String accountStringOauthedUID = "account_String_oauthed_UID";
        public static final String accountStringOauthedPic = "account_String_oauthed_pic";
        public static final String accountStringToken = "account_String_token";
        public static final String accountStringUserAttr = "account_string_user_attr";
        public static final String accountStringUserJianzhi = "account_string_user_jianzhi";
        public static final String accountStringVipDate = "account_string_vip_date";
        /**
         * Unlike the account keys above it, this value and the three before it are all lower case.
         * Mixed spellings within one group are part of the stored keys as they stand.
         */
        public static final String accountLongExpiresIn = "account_long_expires_in";

        //功能：存储青少年模式 耗时统计时间
        public static final String teenLookTime = "teen_look_time";

        /**
         * The value spells addication, and any code building this key from a literal has to spell
         * it the same way to reach the stored entry.
         */
        public static final String teenAddicationCheckedTime = "teen_addication_checked_time";

        public static final String teenRestCheckedTime = "teen_rest_checked_time";

        //功能：青少年模式显示重复消息的时间
        public static final String teenShowNoticeLastTime = "teen_show_notice_last_time";

        //功能：青少年二级密码
        public static final String teenPassword = "teen_password";

        //功能：选择主题的id
        public static final String settingIntNightmodeValue = "setting_int_nightmode_value";

        //功能：不跟踪系统主题(白天/黑夜模式）
        public static final String settingBooleanNightmodeValue = "setting_boolean_nightmode_value";

        //功能：跟随系统主题
        public static final String settingThemeFollowSystem = "setting_theme_follow_system";

        public static final String settingBooleanShowRemindNotification = "setting_boolean_show_remind_notification";

        public static final String settingMenuListSort = "setting_menu_list_sort";

        public static final String settingBooleanFloatingAnimLive = "setting_boolean_floating_anim_live";

        public static final String settingDefaultLiveOpenVoiceReward = "setting_default_live_open_voice_reward";

        public static final String settingDefaultLiveOpenFootballEffects = "setting_default_live_open_football_effects";

        public static final String settingBooleanLiveAutoEnterSmallWindow = "setting_boolean_live_auto_enter_small_window";

        public static final String settingBooleanVideo = "setting_boolean_video"; // 视频开关

        public static final String settingIntClockTime = "setting_int_clock_time"; // 赛况推送闹钟推送间隔

        public static final String settingStringDownloadDir = "setting_string_download_dir";

        /**
         * 功能：系统闹钟铃声名字,(名字可能会变化)
         */
        public static final String settingStingClockVoiceName = "setting_sting_clock_voice_name";

        public static final String settingBooleanFloatMsg = "setting_boolean_float_msg";

        public static final String settingBooleanPush = "setting_boolean_push";

        public static final String settingBooleanFirstOpen = "setting_boolean_first_open";

        public static final String settingBooleanAllGoalSound = "setting_boolean_all_goal_sound";

        public static final String settingBooleanAllGoalShake = "setting_boolean_all_goal_shake";

        public static final String settingBooleanAllGoalPopup = "setting_boolean_all_goal_popup"; // 进球弹窗

        /**
         * The three-, five- and ten-day keys are separate entries. Writing one leaves the other
         * two unchanged.
         */
        public static final String settingIntThreeDaysBanType = "setting_int_three_days_ban_type";

        public static final String settingIntFiveDaysBanType = "setting_int_five_days_ban_type";

        public static final String settingIntTenDaysBanType = "setting_int_ten_days_ban_type";

        public static final String settingIntChangeLanguage = "setting_int_change_language";

        @Deprecated
        public static final String settingShowMyHot = "setting_show_my_hot";

        public static final String settingBooleanSelectHot = "setting_boolean_select_hot";

        public static final String settingBooleanSelectHotFirstOpen = "setting_boolean_select_hot_first_open";

        public static final String settingBooleanAutoPlayVideo = "setting_boolean_auto_play_video";

        public static final String settingBooleanAutoPlayBackground = "setting_boolean_auto_play_background";

        /**
         * Only this value is upper case, SETTING_SPEECH_PACING, although the field is camel case.
         * A lower-case spelling would name a separate entry.
         */
        public static final String settingSpeechPacing = "SETTING_SPEECH_PACING";

        public static final String settingIntExpertBanType = "setting_int_expert_ban_type";

        public static final String settingBooleanWifiUpdate = "setting_boolean_wifi_update";

        //功能：国家key
        public static final String preTimeZone = "pre_time_zone";

        //功能：设置中默认值
        public static final String preSetTimeZone = "pre_set_time_zone";

        //功能：用户自主定义的值
        public static final String userSetTimeZone = "user_set_time_zone";

        //功能：用户手动切换值
        public static final String timeZoneBooleanSwitch = "time_zone_boolean_switch";

        public static final String attentionTeamBooleanNoUpload = "attention_team_boolean_no_upload"; // 关注行为上传信号

        public static final String settingBooleanIsShowLiveRecordScore = "setting_boolean_isShowLiveRecordScore";

        public static final String settingBooleanMatchToCalendar = "setting_boolean_match_to_calendar";

        public static final String guideMainTabMainAllFilter = "guide_main_tab_main_all_filter";

        public static final String guideMainTabMainAllModel = "guide_main_tab_main_all_model";

        public static final String guideMainTabMainAllFilterChange = "guide_main_tab_main_all_filter_change";

        public static final String guidePullUpLiveVideo = "guide_pull_up_live_video";

        public static final String guideBooleanVideoSpeed = "guide_boolean_video_speed";

        public static final String guideGuessLivePackUpBtn = "guide_guess_live_pack_up_btn"; // 竞猜入口

        public static final String guideToastVersion = "guide_toast_version";

        public static final String guideTextLiveEffectsVersionCode = "guide_text_live_effects_version_code"; // 文字直播气泡特效引导版本号

        public static final String guideMainTabRefreshV2 = "guide_main_tab_refresh_v2";

        public static final String guideMainTabRefreshTime = "guide_main_tab_refresh_time";

        public static final String guideRatingTab = "guide_rating_tab";

        public static final String guideDiscuss = "guide_discuss"; // 讨论区介绍弹窗

        /**
         * appdata_String_version keeps the capital S, like the account keys, and has to be matched
         * exactly.
         */
        public static final String appdataStringVersion = "appdata_String_version";

        public static final String settingIntUsedDays = "setting_int_used_days";

        public static final String settingIntUsedAdDays = "setting_int_used_ad_days";

        public static final String settingIntLastUsedTime = "setting_int_last_used_time";

        public static final String settingIntLastUsedAdTime = "setting_int_last_used_ad_time";

        public static final String settingBooleanAllRedSound = "setting_boolean_all_red_sound";

        public static final String settingBooleanAllRedShake = "setting_boolean_all_red_shake";

        public static final String settingIntAllRedCardTipScopeIndex = "setting_int_all_red_card_tip_scope_index";

        public static final String settingIntAllTipScopeIndex = "setting_int_all_tip_scope_index";

        public static final String settingIntAllTipHomeScopeVoice = "setting_int_all_tip_home_scope_voice";

        public static final String settingIntAllTipVisitScopeVoice = "setting_int_all_tip_visit_scope_voice";

        public static final String settingBooleanAllRedCard = "setting_boolean_all_red_card";

        public static final String settingBooleanAllRanking = "setting_boolean_all_ranking";

        public static final String settingBooleanAllBasketballGoalSound = "setting_boolean_all_basketball_goal_sound";

        public static final String settingBooleanAllBasketGoalShake = "setting_boolean_all_basket_goal_shake";

        public static final String settingIntAllBasketTipScopeIndex = "setting_int_all_basket_tip_scope_index";

        public static final String zbbDeviceId = "zbb_device_id";

        public static final String appIntNotTipUpdateversion = "app_int_not_tip_updateversion";

        /**
         * The value has a double underscore, app_int_not_tip__updateversion_save_time, while
         * appIntNotTipUpdateversion uses single ones. Saved data is found only by the exact
         * string.
         */
        public static final String appIntNotTipUpdateversionSaveTime = "app_int_not_tip__updateversion_save_time";

        public static final String appIntShowUpdateinfoVersion = "app_int_show_updateinfo_version";

        public static final String settingBooleanDefaultOpenDanmu = "setting_boolean_default_open_danmu";

        public static final String settingDefaultShortVideoOpenVoice = "setting_default_short_video_open_voice";

        public static final String settingDefaultShortVideoOpenDanmu = "setting_default_short_video_open_danmu";

        /**
         * 功能：用户首次安装时间
         */
        public static final String longFirstInstallTime = "long_first_install_time";

        /**
         * Deprecated like guideMenu below it, but still a compile-time constant. Callers that keep
         * using it still read and write the same entry.
         */
        @Deprecated
        public static final String guideMainBbsProfile = "guide_main_bbs_profile"; // 论坛个人资料弹窗

        @Deprecated
        public static final String guideMenu = "guide_menu"; // 上线新功能（直播群，在线比赛，游戏界面）

        public static final String guideBbsTopicCollect = "guide_bbs_topic_collect"; // 论坛帖子收藏

        public static final String guideFpostDetail = "guide_fpost_detail"; // 帖子详情用户新手操作引导弹窗

        public static final String guideFirstMainVideo = "guide_first_main_video"; // 首页视频时间线

        public static final String guideCommentTopic = "guide_comment_topic";

        public static final String guideAllHomePopVersionCode = "guide_all_home_pop_version_code"; // 所有首页弹窗版本号

        public static final String guidePrivacyAgrees = "guide_privacy_agrees"; // 已同意隐私协议状态

        public static final String guideIntPrivacyVersionV2 = "guide_int_privacy_version_v2"; // 已同意隐私协议状态对应的隐私版本

        public static final String guideForumPostRefresh = "guide_forum_post_refresh"; // 帖子专门刷新

        public static final String likeSportsShowMilliTime = "like_sports_show_milli_time";

        public static final String guideLiveMenuV2 = "guide_live_menu_v2"; // 直播弹窗

        public static final String settingSpeechSmartSwitch = "setting_speech_smart_switch"; // 智能语音旁白开关

        public static final String liveDiscussRoomValue = "live_discuss_room_value"; // 讨论区聊天室值

        public static final String guidePushHint = "guide_push_hint";

        public static final String guideIdentifySupplement = "guide_identify_supplement"; // 完善资料

        public static final String guideFpostDetailTime = "guide_fpost_detail_time"; // 帖子详情用户新手操作引导弹窗时长

        public static final String pushId = "push_id"; // 极光推送id

        public static final String pushSiginId = "push_sigin_id"; // 极光推送id

        /**
         * Deprecated in favour of no replacement named in the code. appUnreadMsgCountTxt, two
         * fields down, is a separate key and shares no data with this one.
         */
        @Deprecated
        public static final String appUnreadMsgCount = "app_unread_msg_count"; // 消息数量（弃用）

        public static final String appUnreadMsgCountTxt = "app_unread_msg_count_txt";

        public static final String liveAdCode = "live_ad_code";

        public static final String guideBooleanPreMatchOdds = "guide_boolean_pre_match_odds"; // 指数页面引导

        public static final String settingFlowPlayVideo = "setting_flow_play_video"; // 视频无网流量播放按钮

        public static final String hasGoNewsFromTopLine = "has_go_news_from_top_line"; // 用户新手操作引导点击进入新闻，存值为true，表示进入过，仅需进入一次

        public static final String publishBulletin = "publish_bulletin"; // 发布公告

        public static final String settingStringBanDataVersion = "setting_string_ban_data_version"; // 区域、版本封禁替换版本号

        public static final String settingStringPersonalRecSwitchV2 = "setting_string_personal_rec_switch_v2"; // 个性化推荐开关

        public static final String settingLaunchTimesRequestAd = "setting_launch_times_request_ad"; // 请求开屏广告次数

        public static final String regLabelBooleanUpload = "reg_label_boolean_upload"; // 打点用户类型上传（注册登录时）

        public static final String settingBooleanToastPpLive = "setting_boolean_toast_pp_live"; // 比分直播的各种弹幕吐司开关

        public static final String attentionMainTeam = "attention_main_team"; // 关注我的重点球队

        public static final String attentionMainTeamId = "attention_main_team_id"; // 关注我的重点球队id

        public static final String gameListSortV2 = "game_list_sort_v2"; // 游戏tab排位id字段

        public static final String bbsPostStringDataOrder = "bbs_post_string_data_order"; // 发帖功能选择后的数据顺序

        public static final String msgHeaderBooleanRed = "msg_header_boolean_red"; // 消息tab的内部tab红点

        /**
         * The value keeps the mixed-case spelling pushLables, which is part of the key.
         */
        public static final String jpushIntNotificationPushLables = "jpush_int_notification_pushLables"; // 推送管理

        public static final String appPluginBooleanCount = "app_plugin_boolean_count";

        public static final String appPluginBooleanCountSaveTime = "app_plugin_boolean_count_save_time";

        public static final String detailIntNewsFontsize = "detail_int_news_fontsize"; // 文字大小存储

        public static final String guidePlayerRatingDetail = "guide_player_rating_detail";

        public static final String longEpNormalTypeTime = "long_ep_normal_type_time";

        public static final String longEpNewUserTypeTime = "long_ep_new_user_type_time";

        public static final String longEpNewUser2TypeTime = "long_ep_new_user2_type_time";

        /**
         * The value ends in an underscore, so appending an id gives one key per item. For example,
         * longEpNewActivityTimePre + "12" yields long_ep_new_activity_time_pre_12.
         */
        public static final String longEpNewActivityTimePre = "long_ep_new_activity_time_pre_"; //活动首次浏览事件前缀

        public static final String longPayFailTime = "long_pay_fail_time"; //买券支付失败的时间

        public static final String videoShowHeaderSetting = "video_show_header_setting"; // 视频列表顶部banner、一圈6个入口的开关

        /**
         * The field name uses underscores instead of camel case and is identical to its value.
         */
        public static final String boolean_has_launch_permission_request = "boolean_has_launch_permission_request";

        public static final String bbsPostMode = "bbs_post_mode"; // 发帖的模式

        public static final String guideNewsSpeechVolumeUp = "guide_news_speech_volume_up"; // 新闻朗读音量增大提示弹窗

        public static final String guideNewsSpeechVolumeDown = "guide_news_speech_volume_down"; // 新闻朗读音量降低提示弹窗

        public static final String guideLiveVoice = "guide_live_voice"; // 直播音量控制

        public static final String guideLiveVoiceGiftButton = "guide_live_voice_gift_button"; // 直播音量控制-激励中心

        public static final String guideDataBasketballRevisionStep1 = "guide_data_basketball_revision_step1";

        public static final String guideDataBasketballRevisionStep2 = "guide_data_basketball_revision_step2";

        public static final String guideDataBasketballRevisionStep3 = "guide_data_basketball_revision_step3";

        public static final String guideDataBasketballRevisionUpdate = "guide_data_basketball_revision_update";

        public static final String guideLolHeroFavGuideShow = "guide_lol_hero_fav_guide_show"; // lol英雄喜好设置弹窗

        public static final String guideLolHeroFavFindShow = "guide_lol_hero_fav_find_show"; // lol英雄喜好设置另开一页弹窗

        public static final String guideLplDataShow = "guide_lpl_data_show"; // lpl数据功能提示弹窗

        public static final String guideLiveSportsLike = "guide_live_sports_like"; // 直播界面喜好入口引导

        public static final String guideThemeAttention = "guide_theme_attention"; // 我的-关注tab引导

        public static final String settingBooleanDebugMode = "setting_boolean_debug_mode"; // debug开关

        public static final String settingBooleanAdDebugMode = "setting_boolean_ad_debug_mode"; // 广告debug开关

        public static final String settingBooleanDebugAdLog = "setting_boolean_debug_ad_log"; // 广告Debug日志开关

        public static final String notificationSettingTime = "notification_setting_time";

        public static final String fullScreenHeight = "full_screen_height";

        public static final String settingBooleanBifenPush = "setting_boolean_bifen_push";

        public static final String attentionBooleanSync = "attention_boolean_sync"; // 关注自动同步开关

        public static final String guideHomePopVersionCode = "guide_home_pop_version_code";

        public static final String booleanBifenPushTeen = "boolean_bifen_push_teen";
        public static final String booleanPushTeen = "boolean_push_teen";
        public static final String gameEverEntryFromCenter = "game_ever_entry_from_center";

        public static final String matchScheduleTab = "match_schedule_tab";

        public static final String matchScheduleTypeTab = "match_schedule_type_tab";

        public static final String matchLoadSchedule = "match_load_schedule";

        /**
         * The field name and its value differ: the entry is stored as app_unread_download_msg. A
         * search by value is needed to find code that uses the literal directly.
         */
        public static final String appdataStringDownloadMsgVersion = "app_unread_download_msg";

        public static final String guideBooleanToLogin = "guide_boolean_to_login";
        public static final String epGuideDialogShow = "ep_guide_dialog_show";
        public static final String settingBooleanAllRedCardPopup = "setting_boolean_all_red_card_popup";
        public static final String settingBooleanShortVideoAutoScroll = "setting_boolean_short_video_auto_scroll";
        public static final String settingBooleanShortVideoAutoScrollForCollection = "setting_boolean_short_video_auto_scroll_for_collection";
        public static final String emojiHistory = "emoji_history";
        public static final String longEpNewUserPriceTime = "long_ep_new_user_price_time";
        public static final String bbsPostStringClientOrder = "bbs_post_string_client_order";
        public static final String publicTheme = "public_theme";
        public static final String intCancelChannelTimeV2 = "int_cancel_channel_time_v2";
        public static final String playFloatLight = "play_float_light";
        public static final String publicPoll = "public_poll";
        public static final String booleanMinimalistMode = "boolean_minimalist_mode";
        public static final String dataCustonStringTime = "data_custon_string_time";
        public static final String wemediaArticle = "wemedia_article";
        public static final String booleanMinimalistModeHasEnter = "boolean_minimalist_mode_has_enter";
        public static final String wemediaVideo = "wemedia_video";
        public static final String longPersonalRecTip = "long_personal_rec_tip";
        public static final String wemediaConfig = "wemedia_config";
        public static final String booleanCanPersonalRecTip = "boolean_can_personal_rec_tip";
        public static final String liveSaishi2RemindUpdate = "live_saishi2_remind_update";
        public static final String booleanThirdAppJump = "boolean_third_app_jump";
        public static final String appBooleanRedTip = "app_boolean_red_tip";
        public static final String emojiNewCode3V2 = "emoji_new_code3_v2";
        public static final String stringMainTeamTip = "string_main_team_tip";
        public static final String gifItem = "gif_item";
        public static final String booleanHasGuideChangeMainTeam = "boolean_has_guide_change_main_team";
        public static final String gifLatestLocalList = "gif_latest_local_list";
        public static final String liveLicenseKey = "live_license_key";
        public static final String footballAnimVersion = "football_anim_version";
        public static final String liveLicenseUrl = "live_license_url";
        public static final String guidePublishTopicRight = "guide_publish_topic_right";
        public static final String feedBack = "feed_back";
        public static final String booleanHasGuidePlayerShoes = "boolean_has_guide_player_shoes";
        public static final String replyPostContent = "reply_post_content";
        public static final String footballChannelLastId = "football_channel_last_id";
        public static final String replyDetailContent = "reply_detail_content";
        public static final String basketballChannelLastId = "basketball_channel_last_id";
        public static final String replyDanmakuContent = "reply_danmaku_content";
        public static final String booleanShowAnimationGuide = "boolean_show_animation_guide";
        public static final String booleanAnimationEverAutoShow = "boolean_animation_ever_auto_show";
        public static final String settingSpeechBaiduDeclaimerV2 = "setting_speech_baidu_declaimer_v2";
        public static final String publicIdentify = "public_identify";
        public static final String playStringRecomendDonttipVersion = "play_string_recomend_donttip_version";
        public static final String playStringBrowerDonttipVersion = "play_string_brower_donttip_version";
        public static final String longOpenScoreTip = "long_open_score_tip";
        /**
         * Four related ad-switch keys follow: a switch and a shake switch, each with a matching
         * _time entry. All four are independent stored values.
         */
        public static final String settingBooleanAdSwitchShake = "setting_boolean_ad_switch_shake";
        public static final String settingBooleanAdSwitch = "setting_boolean_ad_switch";
        public static final String settingBooleanAdSwitchTime = "setting_boolean_ad_switch_time";
        public static final String settingBooleanAdSwitchShakeTime = "setting_boolean_ad_switch_shake_time";
        public static final String guidePullVideo = "guide_pull_video";
        public static final String guidePullVideoProtrail = "guide_pull_video_protrail";
        /**
         * The pull-video guide keys differ only in their suffix (none, protrail, landscape), so
         * each is a separate entry.
         */
        public static final String guidePullVideoLandscape = "guide_pull_video_landscape";
    }

    /**
     * Two keys whose names mark JSON strings for the ad config and the splash config. No code in
     * this class ties them to adSdkStorage() or any other accessor.
     */
    public static final class AdvConfigKeys{

        public static final String stringJsonAdvConfig= "string_json_adv_config";
        public static final String stringJsonAdvSplashConfig= "string_json_adv_splash_config";

    }
    /**
     * Fields are interleaved rather than grouped, with matchSchedule keys alternating with push,
     * guide and wallet keys. Searching by value before adding a key avoids reusing an existing
     * string.
     */
    public static final class AppKeys{

        public static final String sportsSelected= "sports_selected";
        public static final String lastHeadLineRefreshTime= "last_head_line_refresh_time";
        public static final String liveTextMatchIntegral= "live_text_match_integral";
        public static final String lastHeadLinePullRefreshTime= "last_head_line_pull_refresh_time";
        public static final String headLineCatch= "head_line_catch";
        public static final String headLinePageRecycle= "head_line_page_recycle";
        public static final String headLineRefreshCount= "head_line_refresh_count";
        public static final String headlineLastRequestTime= "headline_last_request_time";
        public static final String newsPositionCatch= "news_position_catch";
        public static final String recyclerCatchPid= "recycler_catch_pid";
        public static final String recorderAppHook= "recorder_app_hook";
        public static final String recorderOaidCert= "recorder_oaid_cert";
        public static final String recorderOaidCertCode= "recorder_oaid_cert_code";
        public static final String idsupplierOaid= "idsupplier_oaid";
        public static final String idsupplierOaidMsa= "idsupplier_oaid_msa";
        public static final String idsupplierOaidUmeng= "idsupplier_oaid_umeng";
        public static final String idsupplierOaidServer= "idsupplier_oaid_server";
        public static final String idsupplierVaid= "idsupplier_vaid";
        public static final String idsupplierAaid= "idsupplier_aaid";
        public static final String booleanHasGetOaid= "boolean_has_get_oaid";
        public static final String bootMark= "boot_mark";
        public static final String bootUpdate= "boot_update";
        public static final String bifenPushBooleanGuide= "bifen_push_boolean_guide";
        public static final String equipmentPublicDraft= "equipment_public_draft";
        public static final String equipmentSaleHomeTab= "equipment_sale_home_tab";
        public static final String stickLiveTextCancel= "stick_live_text_cancel";

        public static final String milestoneCode= "milestone_code"; // 里程碑已读版本

        public static final String walletAlertPromptCode= "wallet_alert_prompt_code"; // 时长钱包弹窗
        public static final String redMainVersion= "red_main_version";
        /**
         * The value is spelled bubble_mian_version, unlike the live, video and news bubble keys
         * below it, and has to be kept exactly.
         */
        public static final String bubbleMianVersion= "bubble_mian_version";
        public static final String bubbleLiveVersion= "bubble_live_version";
        public static final String bubbleVideoVersion= "bubble_video_version";
        public static final String bubbleNewsVersion= "bubble_news_version";
        public static final String isFirstCloseFloatingAnimLive= "is_first_close_floating_anim_live";
        public static final String dataDisplayBubble= "data_display_bubble";
        public static final String dataDisplayBubbleTime= "data_display_bubble_time";
        public static final String userOneKeyLoginBefore= "user_one_key_login_before";
        public static final String mainTeamEventPopFlag= "main_team_event_pop_flag"; // 关注我的重点球队事件弹窗
        public static final String mainTeamChatRoomNumber= "main_team_chat_room_number"; // 关注我的重点球队房间号
        public static final String gameOpPlayerDisplayDialog= "game_op_player_display_dialog";
        public static final String discussPostLatestId= "discuss_post_latest_id";
        public static final String bbsSwitchModeTips= "bbs_switch_mode_tips";
        public static final String gameInterestDialogFirstCheck= "game_interest_dialog_first_check";
        public static final String gameInterestDialogVersionCode= "game_interest_dialog_version_code";
        public static final String themeConfigCode= "theme_config_code";

        public static final String blacksStatus= "blacks_status"; // 黑名单列表
        public static final String userCenterStringBbsStatus= "user_center_string_bbs_status"; // 个人空间的动态
        public static final String userCenterStringPlStatus= "user_center_string_pl_status"; // 个人空间的动态评论

        public static final String storeDiscussAnim= "store_discuss_anim";

        public static final String dataGroupSwitchFiltrateKey= "data_group_switch_filtrate_key";
        public static final String hasMediaFollowList= "has_media_follow_list"; // 是否有关注的自媒体
        public static final String mediaFollowList= "media_follow_list"; // 关注的自媒体列表

        public static final String homeIndicatorRedTip= "home_indicator_red_tip"; // 首页tab刷新

        public static final String liveSystemDialogShow= "live_system_dialog_show";
        public static final String liveIndicatorRedTip= "live_indicator_red_tip";
        public static final String liveSubNewsIndicatorRedTip= "live_sub_news_indicator_red_tip";

        public static final String matchIndicatorRedTip= "match_indicator_red_tip"; // 比分tab刷新

        public static final String newsIndicatorRedTip= "news_indicator_red_tip"; // 新闻tab刷新

        public static final String pushDeviceToken= "push_device_token";
        public static final String pushSiginDeviceToken= "push_sigin_device_token";
        public static final String playBackgroundDialogDisplay= "play_background_dialog_display"; // 后台播放弹窗显示
        public static final String poseTrainGuideShowTime= "pose_train_guide_show_time"; // 动作训练页引导显示时间
        public static final String poseHomeGuideShowTime= "pose_home_guide_show_time";
        public static final String unExposurePostId= "un_exposure_post_id"; // 未曝光过的贴子id

        public static final String dataIndicatorRedTip= "data_indicator_red_tip"; // 数据tab刷新
        public static final String videoIndicatorRedTip= "video_indicator_red_tip"; // 视频频道tab刷新
        public static final String vendorNewUser= "vendor_new_user";
        public static final String vendorFirstActivation= "vendor_first_activation";
        public static final String vendorDailyRetention= "vendor_daily_retention";
        public static final String abi64WebviewFixed= "abi64_webview_fixed";
        public static final String liveTextVote= "live_text_vote";
        public static final String newsReadProcess= "news_read_process";
        public static final String newsNativeReadProcess= "news_native_read_process";
        public static final String matchConditionFilterData= "match_condition_filter_data";
        public static final String exposurePostIdList= "exposure_post_id_list";
        public static final String hardwareMonitorEncryptParams= "hardware_monitor_encrypt_params";
        public static final String floatingMatchState= "floating_match_state";
        public static final String floatingMatchTip= "floating_match_tip"; // 比分浮窗足球tips
        public static final String playerCardNoticeVersion= "player_card_notice_version";
        public static final String appUsetAgent= "app_uset_agent";
        /**
         * The field name uses underscores and is identical to its value.
         */
        public static final String location_all_boolean_exit= "location_all_boolean_exit";
        public static final String advEnterBackgroundTime= "adv_enter_background_time";
        /**
         * This robust-patch key and the other three near it are plain strings. No code in
         * LocalStorageProvider reads them, including its own PatchProxy calls.
         */
        public static final String appRobustPatchVersion= "app_robust_patch_version"; // robust补丁的版本号
        public static final String advEnterLastShowTime= "adv_enter_last_show_time";
        public static final String appRobustPatchSucceedVersion= "app_robust_patch_succeed_version"; // robust补丁的版本号（成功）
        public static final String fPicBtnTip= "f_pic_btn_tip";
        public static final String advSplashAgainNum= "adv_splash_again_num";
        public static final String appRobustPatchMd5= "app_robust_patch_md5"; // robust补丁包的md5
        public static final String fVideoBtnTip= "f_video_btn_tip";
        public static final String advInterAgainNum= "adv_inter_again_num";
        public static final String appRobustApkVersion= "app_robust_apk_version";
        public static final String advLiveRefreshTimes= "adv_live_refresh_times";
        public static final String recordStringClearCache= "record_string_clear_cache";
        public static final String matchScheduleFootballAllTab= "match_schedule_football_all_tab";
        public static final String matchScheduleBasketballAllBoolean= "match_schedule_basketball_all_boolean";
        public static final String systemPushDialogShowTime= "system_push_dialog_show_time";
        public static final String bifenBooleanSync= "bifen_boolean_sync";
        public static final String matchScheduleGameAllBoolean= "match_schedule_game_all_boolean";
        public static final String bifenBooleanInitSetting= "bifen_boolean_init_setting";
        public static final String matchScheduleContentAllBoolean= "match_schedule_content_all_boolean";
        public static final String pushBooleanSysnPull= "push_boolean_sysn_pull";
        public static final String matchScheduleOnlySeePlanBoolean= "match_schedule_only_see_plan_boolean";
        public static final String pushBooleanSysnPush= "push_boolean_sysn_push";
        public static final String matchScheduleOnlySeeBigDataBoolean= "match_schedule_only_see_big_data_boolean";
        public static final String obtainUaLastTime= "obtain_ua_last_time";
        public static final String matchScheduleOnlySeeVipBoolean= "match_schedule_only_see_vip_boolean";
        public static final String guidePushSoundBooleanTip= "guide_push_sound_boolean_tip";
        public static final String matchScheduleOnlySeePlanBasketballBoolean= "match_schedule_only_see_plan_basketball_boolean";
        public static final String guideThemeFollowSystem= "guide_theme_follow_system"; // 跟随系统主题新手引导
        public static final String matchScheduleOnlySeeBigDataBasketballBoolean= "match_schedule_only_see_big_data_basketball_boolean";
        /**
         * Carries the same description as userCenterStringPlStatus but has a different value, so
         * the two are separate entries.
         */
        public static final String spaceStringPlStatus= "space_string_pl_status"; // 个人空间的动态评论
        public static final String matchScheduleOnlySeeVipBasketballBoolean= "match_schedule_only_see_vip_basketball_boolean";
        public static final String smallWindowGuide= "small_window_guide"; // 直播视频小窗按钮提示引导
        /**
         * Same description as userCenterStringBbsStatus, but the value space_string_bolg_status is
         * its own key.
         */
        public static final String spaceStringBolgStatus= "space_string_bolg_status"; // 个人空间的动态
        public static final String matchScheduleClickConfirm= "match_schedule_click_confirm";
        public static final String footballPlayerCardCompareGuide= "football_player_card_compare_guide"; // 足球球员球员对比引导
        public static final String likesportsBooleanSubmit= "likesports_boolean_submit";
        public static final String matchScheduleClickConfirmTime= "match_schedule_click_confirm_time";
        public static final String matchScheduleAutoClear= "match_schedule_auto_clear";
        public static final String adGetAppIdList= "ad_get_app_id_list";
        public static final String matchScheduleDefault= "match_schedule_default";
        public static final String matchScheduleSort= "match_schedule_sort";
        public static final String matchScheduleIndexSort= "match_schedule_index_sort";
        public static final String walletPayCode= "wallet_pay_code";
        public static final String matchGoalFilterData= "match_goal_filter_data";
        public static final String walletPayId= "wallet_pay_id";
        public static final String matchLetGoalFilterData= "match_let_goal_filter_data";
        public static final String matchScheduleQuickSelectCompetitive= "match_schedule_quick_select_competitive";
        /**
         * The basketball history is stored under a separate key from dataLeagueHistory on the next
         * line. Code reading one never sees entries written under the other.
         */
        public static final String dataLeagueBasketballHistory= "data_league_basketball_history";//战绩选项--篮球
        public static final String dataLeagueHistory= "data_league_history";//战绩选项
    }

}
