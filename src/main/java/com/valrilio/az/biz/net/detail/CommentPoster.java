/*
 * Sends a text comment to the submit address as a form post and turns the server's reply into a
 * PostDiscussResult. Each public post method fixes the address and the from_d value (0 for the
 * instance methods, 1 for the static one). Each then reaches sendCommentWithPlayTime, either
 * directly or through sendComment, and that method does all the work. Every post method first
 * calls PatchProxy.proxy and returns its result instead when isSupported is set. The stored
 * live_discuss_room_value setting carries state across calls: it is read to choose the room_id
 * that is sent, and rewritten when the reply asks for a room change.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class CommentPoster extends BaseHttpRequest{
    /**
     * Shared by every PatchProxy.proxy call here; static methods pass null as the target and true
     * as the static flag, while instance methods pass this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentPoster(Context context) {
        super(context);
    }

    /**
     * Sends mentions but no personal room or play times. Because sendCommentWithPlayTime takes
     * these arguments as text and topic, the title argument goes out under content and the content
     * argument under file.
     */
    public PostDiscussResult postComment(String title, String content, String parentid, List<DiscussRoom> rooms, List<String> atList, Point point) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, parentid, rooms, atList, point}, this, changeQuickRedirect, false, 1448, new Class[]{String.class, String.class, String.class, List.class, List.class, Point.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendComment(0,context, "http://plapi.sports.example/comment/submit", title, content, parentid, rooms, atList, null, point);
    }

    /**
     * Same as postComment but with no mention list, so no at_user field is sent.
     */
    public PostDiscussResult postCommentSimple(String title, String content, String parentid, List<DiscussRoom> rooms, Point point) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, parentid, rooms, point}, this, changeQuickRedirect, false, 1449, new Class[]{String.class, String.class, String.class, List.class, Point.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendComment(0,context, "http://plapi.sports.example/comment/submit", title, content, parentid, rooms, null, null, point);
    }

    /**
     * A personal room with a non-empty personalRoomId replaces the stored room choice, and its
     * postType is sent as personal_room.
     */
    public PostDiscussResult postCommentInRoom(String title,String content,String parentid,List<DiscussRoom> rooms,Point point,  PersonalRoom room) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, parentid, rooms, point, room}, this, changeQuickRedirect, false, 1450, new Class[]{String.class, String.class, String.class, List.class, Point.class, PersonalRoom.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendComment(0,context, "http://plapi.sports.example/comment/submit", title, content, parentid, rooms, null, room, point);
    }

    /**
     * Static variant that takes its Context explicitly, sends from_d as 1 instead of 0, and always
     * sends an empty parentid.
     */
    public static  PostDiscussResult postCommentWithContext(Context ctx,String title, String content, List<DiscussRoom> rooms, List<String> atList, PersonalRoom room, Point point) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, title, content, rooms, atList, room, point}, null, changeQuickRedirect, true, 1451, new Class[]{Context.class, String.class, String.class, List.class, List.class, PersonalRoom.class, Point.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendComment(1, ctx, "http://plapi.sports.example/comment/submit", title, content, "", rooms, atList, room, point);
    }

    /**
     * total is sent as total_play_time and ct as play_time; either field is left out when it is
     * null.
     */
    public PostDiscussResult postCommentWithPlayTime(String title, String content, String parentid, List<DiscussRoom> rooms, List<String> atList, Long total,
                                                    Long ct, Point point) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, parentid, rooms, atList, total, ct, point}, this, changeQuickRedirect, false, 1452, new Class[]{String.class, String.class, String.class, List.class, List.class, Long.class, Long.class, Point.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendCommentWithPlayTime(0,context, "http://plapi.sports.example/comment/submit", title, content, parentid, rooms, atList, total, ct, null, point);
    }

    /**
     * 发送评论
     */
    private static PostDiscussResult sendComment(int fromD, Context ctx, String API_POST_TO, String title, String content, String parentid, List<DiscussRoom> rooms, List<String> atList, PersonalRoom room, Point point) throws Exception {

        // Forwards with both play times null, so neither play-time field is sent from this path.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(fromD), ctx, API_POST_TO, title, content, parentid, rooms, atList, room, point}, null, changeQuickRedirect, true, 1453, new Class[]{Integer.TYPE, Context.class, String.class, String.class, String.class, String.class, List.class, List.class, PersonalRoom.class, Point.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendCommentWithPlayTime(fromD,ctx, API_POST_TO, title, content, parentid, rooms, atList, null, null, room, point);
    }

    /**
     * 发送评论，可附带播放时间
     */
    private static PostDiscussResult sendCommentWithPlayTime(int fromD,Context context, String url, final String text, String topic, String parentId, List<DiscussRoom> roomList, List<String> atList, Long pt, Long ct, PersonalRoom personalRoom, Point point) throws Exception {

        // Reads stored account values, builds the form fields, posts them with the cookie header,
        // then maps the decrypted reply's status onto isSuccess.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(fromD), context, url, text, topic, parentId, roomList, atList, pt, ct, personalRoom, point}, null, changeQuickRedirect, true, 1454, new Class[]{Integer.TYPE, Context.class, String.class, String.class, String.class, String.class, List.class, List.class, Long.class, Long.class, PersonalRoom.class, Point.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }

        // roomId stays empty, and no room_id is sent, unless a room in roomList has an id equal to
        // the first comma-separated field of the chosen value. Example: a stored value "12,Main"
        // gives "12", which matches a room whose id is "12". With nothing stored, splitting ""
        // yields one empty field.
        String roomId = "";
        if (roomList != null && roomList.size() != 0) {
            String personalRoomId = personalRoom != null ? personalRoom.personalRoomId : null;
            // The stored value is written in id,name form by the change_room handling below, which
            // is why only its first field is compared.
            String lastRoom = TextUtils.isEmpty(personalRoomId) ? LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "") : personalRoomId;
            String[] strings = lastRoom.split(",");
            for (DiscussRoom room : roomList) {
                if (room.id.equals(strings[0])) {
                    roomId = room.id;
                    break;
                }
            }
        }

        // Each account value falls back to an empty string or 0 when absent, so blank credentials
        // are sent rather than the request being stopped.
        String openid = LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", "");
        String token = LocalStorageProvider.settingsStorage().get("account_String_token", "");
        long expires_in = LocalStorageProvider.settingsStorage().get("account_long_expires_in", 0L);
        String username = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        //params
        Map<String, Object> paramsObj = new HashMap<String, Object>();
        paramsObj.put("username", username);
        paramsObj.put("file", topic);
        paramsObj.put("from_d", fromD);
        paramsObj.put("appver", AppPackageUtils.getOwnVersionName(context));
        paramsObj.put("content", text);
        paramsObj.put("parentid", parentId);
        paramsObj.put("openid", openid);
        paramsObj.put("token", token);
        paramsObj.put("expires_in", expires_in);
        // The permission result feeds both the input to Zhibo8Utils.e and device_info_auth, so
        // those two values always agree.
        boolean isEnable = PermissionUtil.hasPermission(App.getContext(), android.Manifest.permission.READ_PHONE_STATE);

        // t is in whole seconds (5,999 ms gives 5). The same t is passed to Zhibo8Utils.e and sent
        // as t, so both must come from this single reading.
        long t = System.currentTimeMillis() / 1000;
        String sign = Zhibo8Utils.e(App.getContext(), isEnable ? "1" : "0", t);

        paramsObj.put("device_info_auth", isEnable ? "1" : "0");
        paramsObj.put("t", t);
        paramsObj.put("sign", sign);

        if (ct != null) {
            paramsObj.put("play_time", ct);
        }
        if (pt != null) {
            paramsObj.put("total_play_time", pt);
        }

        // Each name gets a leading comma and the first comma is then dropped: ["a","b"] builds
        // ",a,b" and sends "a,b". A null or empty list sends no at_user.
        if (atList != null && !atList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i=0;i<atList.size();i++){
                builder.append(",").append(atList.get(i));
            }

            paramsObj.put("at_user", builder.toString().replaceFirst(",",""));
        }

        if (!TextUtils.isEmpty(roomId)) {
            paramsObj.put("room_id", roomId);
        }
        if (personalRoom != null) {
            paramsObj.put("personal_room", personalRoom.postType);
        }

        // The point is formatted as x,y (for example 120,45), passed through Zhibo8Utils.e, and
        // sent as scl; a null point sends no scl.
        if (point != null) {
            int x = point.x;
            int y = point.y;
            String scl = String.format("%s,%s", x, y);
            paramsObj.put("scl", Zhibo8Utils.e(App.getContext(), scl));
        }

        // Called after every field above is in place, so it receives the complete map.
        AccountBindHelper.addCommonParams(context, paramsObj);

        //header
        Map<String, String> headerPlus = new HashMap<>(1);
        headerPlus.put("Cookie", ConfigManager.getCookieString());
        //okhttp请求
        Response response = HttpClientProvider.newParamsBuilder().url(url).headers(headerPlus).params(paramsObj).execute();
        // The body is read outside the try, so network or read failures propagate without passing
        // through the logger below.
        String resultJson = response.body().string();
        try {
            PostDiscussResult result = PostDiscussResult.createByDecrypt(new JSONObject(resultJson));

            // Only "error" and "syserror" count as failure; any other status, null included, is
            // treated as success. "error" keeps whatever info the server sent, while the other two
            // branches fill an empty info with a default failure or success text.
            if ("error".equals(result.status)) {
                result.isSuccess = false;
            } else if("syserror".equals(result.status)){
                result.isSuccess = false;
                if(TextUtils.isEmpty(result.info)){
                    result.info="发表失败";
                }
            }else {
                result.isSuccess = true;
                if (TextUtils.isEmpty(result.info)) {
                    result.info = "发表成功";
                }
            }
            // On a change_room reply, the room whose id matches result.room_id is saved as
            // id,name, and the next post reads that back to pick room_id. The loop does not stop
            // at the first match, so with duplicate ids the last one written stays.
            if ("change_room".equals(result.act) && roomList != null && roomList.size() != 0) {
                for (DiscussRoom room : roomList) {
                    if (room.id.equals(result.room_id)) {
                        LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", room.id + "," + room.name);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Failures while parsing or decrypting are reported together with the raw body and
            // then rethrown unchanged.
            ReportLogger.getInstance().reportException(response, e, resultJson);
            throw e;
        }
    }
}
