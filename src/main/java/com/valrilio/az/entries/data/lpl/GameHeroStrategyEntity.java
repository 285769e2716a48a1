/*
 * Models a position tab whose entries extend TabBean.ListBean, and each entry carries a position
 * with child tabs of role, role text and level. PosItem and ChildTab are Serializable, so they can
 * go through Java serialization as a whole.
 */
package com.valrilio.az.entries.data.lpl;

import com.valrilio.az.entries.data.bean.TabBean;

import java.io.Serializable;
import java.util.List;

public class GameHeroStrategyEntity {

    public Tab tab;

    public static class Tab {
        public String position;
        public List<TabItem> list;
    }

    public static class TabItem extends TabBean.ListBean {
        public PosItem position;
    }

    public static class PosItem implements Serializable {
        public String position;
        public List<ChildTab> list;
    }

    public static class ChildTab implements Serializable {
        public String role;
        public String role_text;
        public String level;
    }


}
