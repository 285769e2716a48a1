/*
 * Holds the game index: a carousel of banner items and a list of games, where each game can carry
 * a Download block with app, package, button and version fields.
 */
package com.valrilio.az.entries.game;

import com.valrilio.az.entries.menu.DownloadInfo;

import java.util.List;

public class GameIndexEntity {
    public List<GameBannerItemEntity> carousel;
    public List<GameListBean> game_list;

    public static class GameListBean {
        public String name;
        public String img;
        public String logo;
        public String unique_key;
        public int type;
        public String url;
        public String desc;
        public Download download;
        public String is_new;//0-不是新游戏 1-是新游戏
        public String mark;//游戏图片站位角标
        public boolean isPlayed = false;

        /**
         * Sets only the key and the played flag, leaving other fields null; declaring this
         * constructor removes the no-argument one.
         */
        public GameListBean(String code, boolean isPlayed) {
            this.unique_key = code;
            this.isPlayed = isPlayed;
        }
    }

    public static class Download {
        public String app_name;
        public String pack_name;
        public String btn_text;
        public String url;
        public String version;
        public DownloadInfo download_info;
    }
}
