/*
 * Turns rows of strings into left-side and right-side match event lists. parse builds one
 * EventBean per row by column position and keeps a row only if its code is non-empty and its team
 * flag is exactly "left" or "right". It returns a bean only when at least one side received an
 * event. EventBean also accepts JSON under two field names, which is how the nested sub event is
 * read from a JSON string in column 10.
 */
package com.valrilio.az.entries.detail.guesslive;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessLiveEventBean extends BaseGuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both lists start empty and parse only appends to them, so a bean returned by parse never has
     * null lists.
     */
    public List<EventBean> leftEventBean = new ArrayList<>();
    public List<EventBean> rightEventBean = new ArrayList<>();

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2540, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // True when either side has at least one event, which always holds for a bean returned by
        // parse.
        return (leftEventBean != null && !leftEventBean.isEmpty())
                || (rightEventBean != null && !rightEventBean.isEmpty());
    }

    /**
     * One event, filled either positionally from a string row in parse or from JSON, where Gson
     * accepts each SerializedName value or its alternate name.
     */
    public static class EventBean extends BaseGuessLiveBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName(value = "code", alternate = {"event_code",})
        public String code;// 事件代码
        @SerializedName(value = "name", alternate = {"event_code_cn",})
        public String name; // 事件名称
        @SerializedName(value = "desc", alternate = {"Info",})
        public String desc; // 事件描述
        @SerializedName(value = "imgUrl", alternate = {"img_url"})
        public String imgUrl;// 图片url
        @SerializedName(value = "imgOp", alternate = {"img_op"})
        public String imgOp; // 图片透明度
        public String is_hide; // 是否隐藏 1隐藏
        @SerializedName(value = "teamId", alternate = {"sl_team_id"})
        public String teamId; // 队伍id
        public String teamName; // 队伍name
        @SerializedName(value = "teamFlag", alternate = {"team"})
        public String teamFlag;// left 或 right
        public String is_gray;// 是否灰化 1：是灰化事件
        public String time;
        public String img_url_v2;
        /**
         * Nested event, set only when column 10 of the row holds a JSON string that parses.
         */
        public EventBean sub;


        public String getWebpImg() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2545, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prefers img_url_v2 and falls back to imgUrl when it is null or empty.
            return TextUtils.isEmpty(img_url_v2) ? imgUrl : img_url_v2;
        }

        public boolean isGray() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2544, new Class[0], boolean.class);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // Only the exact string "1" counts; null, "0" or any other value gives false.
            return TextUtils.equals(is_gray, "1");
        }

        public boolean isHide() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], boolean.class);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // Same rule as isGray, applied to is_hide.
            return TextUtils.equals(is_hide, "1");
        }

        @Override
        public boolean verify() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2542, new Class[0], boolean.class);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // An event needs a non-empty code to be valid, and the outer parse drops rows that
            // fail this.
            return !TextUtils.isEmpty(code);
        }

        public static EventBean parse(String[] data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2546, new Class[]{String[].class}, EventBean.class);
            if (result.isSupported) {
                return (EventBean) result.result;
            }
            // A null row yields null, which the outer parse skips.
            if (data == null) {
                return null;
            }
            // Short rows are allowed because columns past the end read as null. A 5-element row
            // fills team flag, team id, team name, time and code and leaves every later field
            // null.
            try {
                EventBean eventBean = new EventBean();
                eventBean.teamFlag = getDataFromArrays(data, 0);
                eventBean.teamId = getDataFromArrays(data, 1);
                eventBean.teamName = getDataFromArrays(data, 2);
                eventBean.time = getDataFromArrays(data, 3);
                eventBean.code = getDataFromArrays(data, 4);
                eventBean.name = getDataFromArrays(data, 5);
                eventBean.desc = getDataFromArrays(data, 6);
                eventBean.imgUrl = getDataFromArrays(data, 7);
                eventBean.imgOp = getDataFromArrays(data, 8);
                eventBean.is_hide = getDataFromArrays(data, 9);
                String subStr = getDataFromArrays(data, 10);
                eventBean.img_url_v2 = getDataFromArrays(data, 11);

                // The sub event is parsed only when column 10 is non-empty. Any exception is
                // swallowed, leaving sub null while the outer event is still returned.
                if (!TextUtils.isEmpty(subStr)) {
                    try {
                        eventBean.sub = GsonUtils.fromJson(subStr, EventBean.class);
                    } catch (Exception e) {
                    }
                }

                return eventBean;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    public static GuessLiveEventBean parse(String[][] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2541, new Class[]{String[][].class}, GuessLiveEventBean.class);
        if (result.isSupported) {
            return (GuessLiveEventBean) result.result;
        }
        try {
            List<EventBean> leftEventBean = new ArrayList<>();
            List<EventBean> rightEventBean = new ArrayList<>();
            // A null or empty outer array skips the loop and leads to the null return below.
            if (data != null && data.length > 0) {
                EventBean eventBean;
                for (String[] eventData : data) {
                    eventBean = EventBean.parse(eventData);
                    if (eventBean != null) {
                        if (eventBean.verify()) {
                            // The flag must match exactly and case-sensitively. A row whose column
                            // 0 is "Left" or missing still passes verify but lands in neither
                            // list.
                            if (TextUtils.equals("left", eventBean.teamFlag)) {
                                leftEventBean.add(eventBean);
                            }
                            if (TextUtils.equals("right", eventBean.teamFlag)) {
                                rightEventBean.add(eventBean);
                            }
                        }
                    }
                }
            }
            // If no row reached either side, null is returned rather than an empty bean.
            if (!leftEventBean.isEmpty() || !rightEventBean.isEmpty()) {
                GuessLiveEventBean gltEventBean = new GuessLiveEventBean();
                // Copies into the new bean's own lists, keeping the original row order on each
                // side.
                gltEventBean.leftEventBean.addAll(leftEventBean);
                gltEventBean.rightEventBean.addAll(rightEventBean);
                return gltEventBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
