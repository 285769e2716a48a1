/*
 * Static helpers for the guess feature. They map status codes and sport types to display labels,
 * cut strings to a width count, copy a detail entry's data fields into its scheme, and find the
 * host GuessDisplayInfo. They also check app installs, share a mini program, and send log requests
 * without using the response. Most methods first hand the call to PatchProxy with
 * changeQuickRedirect and return its result when isSupported. getCharWidth and the four delegating
 * methods at the end skip that step. ellipsize relies on indexOfWidthLimit, which adds up
 * getCharWidth values, and getCurrentGuessId and getDisplayInfo both go through findGuessActivity.
 */
package com.valrilio.app.utils;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.socialize.manager.SocialShareManager;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.ui.contollers.detail.LiveAudioController;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class GuessUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportWalletClick(ClickSource clickSource, String channel, String preData, String afterData, String internalError, String serviceError) {
        if (PatchProxy.proxy(new Object[]{clickSource, channel, preData, afterData, internalError, serviceError}, null, changeQuickRedirect, true, 33695, new Class[]{ClickSource.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The arguments shift by one place here: the click source value becomes the log's source
        // and channel becomes its type. A null clickSource sends an empty source.
        postGuessLog(clickSource != null ? clickSource.getValue() : "", channel, preData, afterData, internalError, serviceError);
    }

    public static boolean isNotSingle(String type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 33694, new Class[]{String.class}, Boolean.TYPE);
        // False for null, empty or exactly "single"; any other string is true, for example "multi"
        // gives true.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (TextUtils.isEmpty(type) || TextUtils.equals(type, "single")) ? false : true;
    }

    public static String getExpertChannelName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33710, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A MainActivity context gets the fixed label; any other context gets a label built from
        // the two LabelDecoder parts around the literal in the middle.
        return context instanceof MainActivity ? "主页_专家频道" : LabelDecoder.getLabel15() + "专家" + LabelDecoder.getLabel24();
    }

    public static String getMatchStatusText(String statusCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{statusCode}, null, changeQuickRedirect, true, 33700, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String statusTitle = null;
        if (!TextUtils.isEmpty(statusCode)) {
            // Each branch accepts either a text status containing a marker or the exact numeric
            // code, so "2" and a string containing the middle marker give the same label. The
            // checks run in order, and the first match wins.
            if (statusCode.contains("未") || TextUtils.equals("1", statusCode)) {
                statusTitle = "赛前";
            } else if (statusCode.contains("进") || TextUtils.equals("2", statusCode)) {
                statusTitle = "赛中";
            } else if (statusCode.contains("结束") || TextUtils.equals("3", statusCode)) {
                statusTitle = "赛后";
            }
        }
        // Null when the code is null, empty or matches no branch, for example "4".
        return statusTitle;
    }

    public static void postGuessLog(String channel, String action, String preData, String afterData, String internalError, String serviceError) {
        if (PatchProxy.proxy(new Object[]{channel, action, preData, afterData, internalError, serviceError}, null, changeQuickRedirect, true, 33696, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null arguments are stored as null values; no field is left out.
        HashMap notice = new HashMap();
        notice.put("source", channel);
        notice.put("type", action);
        notice.put("pre_data", preData);
        notice.put("after_data", afterData);
        notice.put("i_error", internalError);
        notice.put("s_error", serviceError);
        // Fire-and-forget log; the response is ignored.
        HttpClientProvider.newRequest().url("https://guess.sportsapp.example/api/log/po").params((Map<String, Object>) notice).enqueue(new GsonCallback<Object>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(int code, Object data) {
            }
        });
    }

    public static String getCurrentGuessId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33704, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String id = null;
        GuessDisplayInfo activity = findGuessActivity(context);
        if (activity != null) {
            // Null when the context has no GuessDisplayInfo host.
            id = activity.getDescription();
        }
        return id;
    }

    public static boolean isFootballType(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 33711, new Class[]{String.class}, Boolean.TYPE);
        // A plain substring test: any non-empty path containing the letter f matches, for example
        // "football" gives true and "basketball" gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !TextUtils.isEmpty(path) && path.contains("f");
    }

    public static String ellipsize(String target, int widthLimit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, Integer.valueOf(widthLimit)}, null, changeQuickRedirect, true, 33707, new Class[]{String.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(target)) {
            return target;
        }
        int index = indexOfWidthLimit(target, widthLimit);
        // The "..." is not counted against the limit. For example, with "abcdef" and a limit of 3
        // the widths run 1, 2, 3, 4, index 3 is returned, and the result is "abc...". Index 0,
        // such as a two-unit first char with a limit of 1, gives only "...". -1 returns the target
        // unchanged.
        return index > 0 ? target.substring(0, index) + "..." : index == 0 ? "..." : target;
    }

    public static void postBuyLog(String channel, String source, String internalError) {
        if (PatchProxy.proxy(new Object[]{channel, source, internalError}, null, changeQuickRedirect, true, 33697, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap info = new HashMap();
        info.put("type", channel);
        // click_source is left out when empty, while error is always put, even when null.
        if (!TextUtils.isEmpty(source)) {
            info.put("click_source", source);
        }
        info.put("error", internalError);
        HttpClientProvider.newRequest().url("https://guess.sportsapp.example/api/log/buy").params((Map<String, Object>) info).enqueue(new GsonCallback<Object>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(int code, Object data) {
            }
        });
    }

    public static void fillSchemeFromData(GuessRecommendDetailEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, null, changeQuickRedirect, true, 33698, new Class[]{GuessRecommendDetailEntry.class}, Void.TYPE).isSupported || entry == null || entry.data == null) {
            return;
        }
        // With no scheme, a new one is created and filled. An existing scheme with a non-empty
        // price is kept as it is. An existing scheme with an empty price has the fields below
        // overwritten from data.
        if (entry.data.scheme == null) {
            entry.data.scheme = new GuessRecommendDetailEntry.DataBean.SchemeBean();
        } else if (!TextUtils.isEmpty(entry.data.scheme.price)) {
            return;
        }
        entry.data.scheme.id = entry.data.id;
        entry.data.scheme.title = entry.data.title;
        entry.data.scheme.type = entry.data.type;
        entry.data.scheme.num = entry.data.num;
        // The scheme's create_str takes the data's publish_time; every other field is copied under
        // the same name.
        entry.data.scheme.create_str = entry.data.publish_time;
        entry.data.scheme.price = entry.data.price;
        entry.data.scheme.summary = entry.data.summary;
        entry.data.scheme.note = entry.data.note;
        entry.data.scheme.preview = entry.data.preview;
        entry.data.scheme.open_time = entry.data.open_time;
        entry.data.scheme.rest_time = entry.data.rest_time;
        entry.data.scheme.pay_text = entry.data.pay_text;
        entry.data.scheme.notice = entry.data.notice;
        entry.data.scheme.btn = entry.data.btn;
        entry.data.scheme.is_buy = entry.data.is_buy;
        entry.data.scheme.display_selected = entry.data.display_selected;
        entry.data.scheme.refund_text = entry.data.refund_text;
        entry.data.scheme.open_status = entry.data.open_status;
    }

    public static boolean shouldContinueDialog(ZbbPayDialog dialog) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 33699, new Class[]{ZbbPayDialog.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (dialog == null) {
            return false;
        }
        // An enabled go-on flag in the guess config turns this check off.
        boolean allowed = true;
        Zhibo8Config config = ConfigManager.getConfig();
        if (config != null && config.getGuess() != null) {
            allowed = !config.getGuess().android_current_dialog_go_on;
        }
        // True only when the dialog is non-null, the go-on flag is off or the config or guess
        // section is missing, and a payment is in progress.
        return allowed && dialog.isPayInProgress();
    }

    public static boolean shareMiniProgram(Context context, @Nullable String originalId, String path, String title, int miniProgramType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, originalId, path, title, Integer.valueOf(miniProgramType)}, null, changeQuickRedirect, true, 33701, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false without sharing when the path is empty or the isInstall check fails.
        // originalId may be null and is passed through as is.
        if (TextUtils.isEmpty(path) || !SocialLoginManager.isInstall(context, 34)) {
            return false;
        }
        SocialShareManager.share(context, 55, ShareObj.buildOpenMiniProgramObj(originalId, path, title, miniProgramType), new SimpleShareListener());
        return true;
    }

    public static String getUserCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33702, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The empty-string default is turned into null, so callers check only one value for a
        // missing code.
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        if (TextUtils.isEmpty(userCode)) {
            return null;
        }
        return userCode;
    }

    public static String getSportName(String currentSportType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{currentSportType}, null, changeQuickRedirect, true, 33709, new Class[]{String.class}, String.class);
        // Only the exact string "basketball" gives the basketball label; anything else, including
        // null, gives the football label.
        return proxy.isSupported ? (String) proxy.result : TextUtils.equals(currentSportType, "basketball") ? "篮球" : "足球";
    }

    // Index of the first char at which the accumulated width exceeds the limit, or -1 if it never does.
    private static int indexOfWidthLimit(String target, int widthLimit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, Integer.valueOf(widthLimit)}, null, changeQuickRedirect, true, 33708, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        char[] chars = target.toCharArray();
        int width = 0;
        int i = 0;
        while (true) {
            if (i >= chars.length) {
                return -1;
            }
            width += getCharWidth(chars[i]);
            // The test is strict, so a string whose total width equals the limit is never cut.
            if (width > widthLimit) {
                return i;
            }
            i++;
        }
    }

    @Nullable
    public static GuessDisplayInfo findGuessActivity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33703, new Class[]{Context.class}, GuessDisplayInfo.class);
        if (proxy.isSupported) {
            return (GuessDisplayInfo) proxy.result;
        }
        // The context is checked directly first, and then the activity that
        // ActivityUtils.findActivity resolves from it is checked; null when neither implements
        // GuessDisplayInfo.
        if (context instanceof GuessDisplayInfo) {
            return (GuessDisplayInfo) context;
        }
        Activity activity = ActivityUtils.findActivity(context);
        if (activity instanceof GuessDisplayInfo) {
            return (GuessDisplayInfo) activity;
        }
        return null;
    }

    public static void refreshChatRoom(Context context, boolean isVisibleToUser) {
        // The boolean is passed to the proxy as a Byte, and the method also returns early when the
        // page is not visible to the user.
        if (PatchProxy.proxy(new Object[]{context, Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33705, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported || !isVisibleToUser) {
            return;
        }
        DetailTabController tabController = ManagerLocator.findTabController(context);
        // Acts only when the current detail tab is a ChatRoomFragment; each lookup on the way to
        // the LiveAudioController is checked for null, so a missing piece makes this a no-op.
        if (tabController != null && (tabController.getCurrentFragment() instanceof ChatRoomFragment)) {
            DetailLiveController liveController = ManagerLocator.findLiveController(context);
            if (liveController != null) {
                LiveAudioController videoModel = liveController.getTeamRankInfo();
                if (videoModel != null) {
                    videoModel.markPendingSwitch();
                }
            }
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 33706, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // A package with no launch intent counts as not installed, and any exception, such as
            // a null context or package name, also gives false.
            if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // Latin-1 chars count as one width unit, everything else as two.
    private static int getCharWidth(@NonNull char ch) {
        if (ch >= 0 && ch <= 255) {
            return 1;
        }
        return 2;
    }

    /**
     * Delegates to reportWalletClick without its own patch hook, so only the hook of the target
     * method applies.
     */
    public static void reportOrderError(ClickSource clickSource, String channel, String preData, String afterData, String internalError, String serviceError) {
        reportWalletClick(clickSource, channel, preData, afterData, internalError, serviceError);
    }

    /**
     * Same as postBuyLog with the arguments in the same order.
     */
    public static void reportPayEvent(String channel, String source, String internalError) {
        postBuyLog(channel, source, internalError);
    }

    /**
     * Same result as findGuessActivity, null included.
     */
    public static GuessDisplayInfo getDisplayInfo(Context context) {
        return findGuessActivity(context);
    }

    /**
     * Returns the sport label from getSportName, not a filter value of its own.
     */
    public static String getFilterType(String type) {
        return getSportName(type);
    }
}
