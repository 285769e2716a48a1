/*
 * Lists gift cards, each holding gifts, announcements and strategies groups that share one type
 * with a name and content rows.
 */
package com.valrilio.az.entries.game;

import java.util.List;

public class GameIndexGiftEntity {
    public List<GiftBean> list;

    public static class GiftBean {
        public String logo;
        public String name;
        public String url;
        public String tag;

        public GiftsBean gifts;//礼包
        public GiftsBean announcements;//更新公告
        public GiftsBean strategies;//游戏攻略
    }

    public static class GiftsBean {
        /**
         * Starts false on every new group, separate from the loaded fields.
         */
        public boolean isOpen = false;//是否展开
        public String name;//礼包（表头）

        public List<ContentBean> list;
    }

    public static class ContentBean {
        public String icon;
        public String title;
        public String code;//礼包码
        public String url;
        public String btn_text;
        public String cid;
        /**
         * Defaults to -1, outside both listed values, so a status that was never set can be told
         * apart.
         */
        public int status = -1;//0-领取/使用 1-查看
    }
}
