package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessFootballWorldCupRechargeEntry {

    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
    public List<Item> list;
    //now 当前已充值的猜币
    public String now;
    public String t1;
    public String t2;

    /**
     * status is an int, so it reads 0 (grey) when not set. money, need and now are strings and
     * must be parsed before comparing progress.
     */
    public static class Item{

        //id id
        public String id;
        //money 充值金额
        public String money;
        //need 充值需要达成的金币数
        public String need;
        //0 灰 1 绿
        public int status;
    }
}
