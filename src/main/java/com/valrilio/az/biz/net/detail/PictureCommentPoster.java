/*
 * Sends a comment that can carry picture files, a media file reference, a GIF emoji, a color, a
 * comment type and extra topic fields, and returns the parsed PostDiscussResult. Both public
 * methods fix the submit address and from_d 0. Both reach sendPictureCommentWithPlayTime, one
 * directly and one through sendPictureComment. Every post method first defers to PatchProxy when
 * it reports isSupported. Room choice, account fields, signing and reply handling follow the same
 * steps as the text comment path. That includes reading and rewriting the stored
 * live_discuss_room_value, so the two posters share the remembered room.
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
import com.valrilio.az.entries.picture.GifEmojiItem;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class PictureCommentPoster extends BaseHttpRequest {
    /**
     * Shared by every PatchProxy.proxy call in this class; static methods pass null and true,
     * while instance methods pass this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PictureCommentPoster(Context context) {
        super(context);
    }

    /**
     * The only entry point that passes topicParams, and it sends no play times. The title argument
     * is sent under content and the content argument under file, because the worker takes them as
     * text and topic.
     */
    public PostDiscussResult postPictureComment(String title, String content, String parentid, List<DiscussRoom> rooms,
                                                     List<String> atList,List<String> imgList, PersonalRoom room,
                                                     String fileId,
                                                     String imgUrl,
                                                     String width,
                                                     String height,
                                                     String videoUrl,
                                                     String colorId,
                                                     GifEmojiItem emojiItem,
                                                     Point point,
                                                     HashMap<String,Object> topicParams,
                                                     String type) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, parentid, rooms, atList, imgList, room, fileId, imgUrl, width, height, videoUrl, colorId, emojiItem, point, topicParams, type}, this, changeQuickRedirect, false, 1455, new Class[]{String.class, String.class, String.class, List.class, List.class, List.class, PersonalRoom.class, String.class, String.class, String.class, String.class, String.class, String.class, GifEmojiItem.class, Point.class, HashMap.class, String.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendPictureComment(0,context, "http://plapi.sports.example/comment/submit", title, content, parentid, rooms, atList, imgList, room,
                fileId,imgUrl,width,height,videoUrl,colorId,emojiItem,point,topicParams,type);
    }

    /**
     * Always passes null topicParams, so no extra topic fields are merged. total becomes
     * total_play_time and ct becomes play_time.
     */
    public PostDiscussResult postPictureCommentWithPlayTime(String title, String content, String parentid,
                                                            List<DiscussRoom> rooms, List<String> atList, Long total,
                                                            Long ct,List<String> imgList, PersonalRoom room,
                                                            String fileId,
                                                            String imgUrl,
                                                            String width,
                                                            String height,
                                                            String videoUrl,
                                                            String colorId,
                                                            GifEmojiItem emojiItem,
                                                            Point point,String type) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, parentid, rooms, atList, total, ct, imgList, room, fileId, imgUrl, width, height, videoUrl, colorId, emojiItem, point, type}, this, changeQuickRedirect, false, 1456, new Class[]{String.class, String.class, String.class, List.class, List.class, Long.class, Long.class, List.class, PersonalRoom.class, String.class, String.class, String.class, String.class, String.class, String.class, GifEmojiItem.class, Point.class, String.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendPictureCommentWithPlayTime(0, context, "http://plapi.sports.example/comment/submit", title, content, parentid, rooms, atList, total,
                ct, imgList, room, fileId, imgUrl, width, height, videoUrl, colorId, emojiItem, point, null, type);
    }

    /**
     * 发送评论
     */
    private static PostDiscussResult sendPictureComment(int fromD, Context ctx, String API_POST_TO, String title, String content, String parentid, List<DiscussRoom> rooms,
                                                        List<String> atList ,List<String> imgList, PersonalRoom room, String fileId,
                                                        String imgUrl,
                                                        String width,
                                                        String height,
                                                        String videoUrl,
                                                        String colorId,
                                                        GifEmojiItem emojiItem,
                                                        Point point, HashMap<String,Object> topicParams,
                                                        String type) throws Exception
    {
        // Forwards with both play times null, so neither play-time field is sent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(fromD), ctx, API_POST_TO, title, content, parentid, rooms, atList, imgList, room, fileId, imgUrl, width, height, videoUrl, colorId, emojiItem, point, topicParams, type}, null, changeQuickRedirect, true, 1457, new Class[]{Integer.TYPE, Context.class, String.class, String.class, String.class, String.class, List.class, List.class, List.class, PersonalRoom.class, String.class, String.class, String.class, String.class, String.class, String.class, GifEmojiItem.class, Point.class, HashMap.class, String.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }
        return sendPictureCommentWithPlayTime(fromD,ctx, API_POST_TO, title, content, parentid, rooms, atList, null, null,
                imgList,room,fileId,imgUrl,width,height,videoUrl,colorId,emojiItem,point,topicParams,type);
    }

    /**
     * 发送评论，可附带图片、视频、表情和播放时间
     */
    private static PostDiscussResult sendPictureCommentWithPlayTime(int fromD, Context context, String url, final String text, String topic, String parentId, List<DiscussRoom> list,
                                                                    List<String> atList, Long pt, Long ct, List<String> imgList, PersonalRoom room, String fileId,
                                             String imgUrl,
                                             String width,
                                             String height,
                                             String videoUrl,
                                             String colorId,
                                             GifEmojiItem emojiItem,
                                             Point point, HashMap<String, Object> topicParams,
                                                                    String type) throws Exception
    {
        // Builds the form fields and an optional map of file parts, posts them with the cookie
        // header, and maps the reply's status onto isSuccess.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(fromD), context, url, text, topic, parentId, list, atList, pt, ct, imgList, room, fileId, imgUrl, width, height, videoUrl, colorId, emojiItem, point, topicParams, type}, null, changeQuickRedirect, true, 1458, new Class[]{Integer.TYPE, Context.class, String.class, String.class, String.class, String.class, List.class, List.class, Long.class, Long.class, List.class, PersonalRoom.class, String.class, String.class, String.class, String.class, String.class, String.class, GifEmojiItem.class, Point.class, HashMap.class, String.class}, PostDiscussResult.class);
        if (proxyResult.isSupported) {
            return (PostDiscussResult) proxyResult.result;
        }

        // room_id is sent only if a non-empty personalRoomId (or else the stored id,name value),
        // split at commas, has a first field equal to the id of a room in list. A null or empty
        // list skips the lookup entirely.
        String roomId = "";
        if (list != null && list.size() != 0) {
            String personalRoomId = room != null ? room.personalRoomId : null;
            String lastRoom = TextUtils.isEmpty(personalRoomId) ? LocalStorageProvider.settingsStorage()
                   .get("live_discuss_room_value", "") : personalRoomId;
            String[] strings = lastRoom.split(",");
            for (DiscussRoom item : list) {
                if (item.id.equals(strings[0])) {
                    roomId = item.id;
                    break;
                }
            }
        }

        String openid = LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", "");
        String token = LocalStorageProvider.settingsStorage().get("account_String_token", "");
        long expires_in = LocalStorageProvider.settingsStorage().get("account_long_expires_in", 0L);
        String username = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        //params
        Map<String, Object> paramsObj = new HashMap<String, Object>();
        // The four media fields are added only when fileId is non-empty. With an empty fileId,
        // imgUrl, width, height and videoUrl are dropped even if they are set.
        if (!TextUtils.isEmpty(fileId)){
            paramsObj.put("fileid",fileId);
            paramsObj.put("imgurl",imgUrl);
            paramsObj.put("width",width);
            paramsObj.put("height",height);
            paramsObj.put("video_url",videoUrl);
        }
        paramsObj.put("username", username);
        paramsObj.put("file", topic);
        paramsObj.put("from_d", fromD);
        paramsObj.put("appver", AppPackageUtils.getOwnVersionName(context));
        // Unlike the text path, a null or empty text is sent as an empty string.
        paramsObj.put("content", TextUtils.isEmpty(text) ? "" : text);
        paramsObj.put("parentid", parentId);
        paramsObj.put("openid", openid);
        paramsObj.put("token", token);
        paramsObj.put("expires_in", expires_in);
        // color_id, gif_id and gif_url are each added only when their source is present.
        if (!TextUtils.isEmpty(colorId)){
            paramsObj.put("color_id",colorId);
        }
        if (emojiItem != null){
            paramsObj.put("gif_id",emojiItem.id);
            paramsObj.put("gif_url",emojiItem.url);
        }
        // The point goes out as x,y (for example 120,45) after passing through Zhibo8Utils.e; a
        // null point sends no scl.
        if (point != null){
            int x = point.x;
            int y = point.y;
            String scl = String.format("%s,%s", x, y);
            paramsObj.put("scl",Zhibo8Utils.e(App.getContext(), scl));
        }

        // The same permission result feeds both the Zhibo8Utils.e input and device_info_auth.
        boolean isEnable = PermissionUtil.hasPermission(App.getContext(), android.Manifest.permission.READ_PHONE_STATE);

        // A single reading in whole seconds is used both for the Zhibo8Utils.e call and for the t
        // field.
        long t = System.currentTimeMillis() / 1000;
        String sign = Zhibo8Utils.e(App.getContext(), isEnable ? "1" : "0", t);

        paramsObj.put("device_info_auth", isEnable ? "1" : "0");
        paramsObj.put("t", t);
        paramsObj.put("sign", sign);

        if (ct != null){
            paramsObj.put("play_time",ct);
        }
        if (pt != null){
            paramsObj.put("total_play_time",pt);
        }
        // A leading comma goes before each name and the first comma is removed: ["a","b"] becomes
        // "a,b". A null or empty list sends no at_user.
        if (atList != null && !atList.isEmpty()){
            StringBuilder builder = new StringBuilder();
            for (int i=0;i<atList.size();i++){
                builder.append(",").append(atList.get(i));
            }
            paramsObj.put("at_user",builder.toString().replaceFirst(",",""));
        }
        if (!TextUtils.isEmpty(roomId)) {
            paramsObj.put("room_id", roomId);
        }
        // personal_room depends only on room being non-null, not on whether a room_id was found.
        if (room != null){
            paramsObj.put("personal_room",room.postType);
        }
        // comment_type is sent only for a non-empty type.
        if (!TextUtils.isEmpty(type)){
            paramsObj.put("comment_type",type);
        }
        // Merged after every standard field and before addCommonParams, so a topic key that
        // matches an earlier one, such as content, replaces it.
        if (topicParams != null){
            paramsObj.putAll(topicParams);
        }
        // A null imgList sends null files; an empty list gives an empty map. Otherwise each path
        // becomes a part named by its index: two paths give post_pic[0] and post_pic[1]. The
        // initial capacity of 1 only sizes the map, which grows as entries are added.
        Map<String, File> fileParams = null;
        if (imgList != null){
            fileParams = new HashMap<String, File>(1);
            for (int i=0;i<imgList.size();i++){
                fileParams.put("post_pic["+i+"]",new File(imgList.get(i)));
            }
        }

        // Runs last, so it sees the complete field map including any merged topic fields.
        AccountBindHelper.addCommonParams(context, paramsObj);

        //header
        Map<String, String> headerPlus = new HashMap<>(1);
        // The cookie string is the only extra header sent.
        headerPlus.put("Cookie", ConfigManager.getCookieString());
        //okhttp请求
        Response response = HttpClientProvider.newFileParamsBuilder().url(url).headers(headerPlus).params(paramsObj)
                .files(fileParams).execute();
        // Read before the try, so failures while sending or reading the body propagate without
        // being reported below.
        String resultJson = response.body().string();
        try {
            PostDiscussResult result = PostDiscussResult.createByDecrypt(new JSONObject(resultJson));

            // "error" and "syserror" mark failure and every other status marks success. Only the
            // latter two branches fill an empty info with default text.
            if ("error".equals(result.status)) {
                result.isSuccess = false;
            }else if("syserror".equals(result.status)){
                result.isSuccess = false;
                if(TextUtils.isEmpty(result.info)){
                    result.info="发表失败";
                }
            } else {
                result.isSuccess = true;
                if(TextUtils.isEmpty(result.info)){
                    result.info="发表成功";
                }
            }
            // A change_room reply saves the matching room as id,name for later posts to pick up.
            // The loop has no break, so the last matching room is the one kept.
            if ("change_room".equals(result.act) && list != null && list.size() != 0) {
                for (DiscussRoom item : list) {
                    if (item.id.equals(result.room_id)) {
                        LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", item.id + "," + item.name);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Parse or decrypt failures are logged along with the raw body and then rethrown.
            ReportLogger.getInstance().reportException(response,e,resultJson);
            throw e;
        }
    }
}
