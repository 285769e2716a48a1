/*
 * Response of a player or material search: status fields, a total, a next_page cursor, a list of
 * DataItem rows, the search time and an optional notice. DataItem is also the element type of
 * SearchAllInfo.Material.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.SearchPublicityHintBean;

import java.util.List;

public class SearchDataInfo {

    /**
     * msg : success
     * callback : onSearchMaterialSuccess
     * list : [...]
     */

    public String msg;
    public String callback;
    public String status;

    public int total;
    public String next_page;
    /**
     * No initializer, so list is null unless set.
     */
    public List<DataItem> list;

    public String searchtime;

    public SearchPublicityHintBean notice;




    public static class DataItem implements IMultiType {

        /**
         * status : unfollowed
         * name : 马龙
         * info : 中国乒乓球队最近一次出征国际大赛是在2017年周口杯?
         * url : 马龙/1822
         */

        public static ChangeQuickRedirect changeQuickRedirect;
        public String status;
        public String name;
        public String logo;
        public String info;
        public String url;

        @Override
        public int getViewType() {
            return SearchAllViewType.PLAYER_TEAM;
        }

    }

}
