/*
 * Response holder for match management. Its DataBean groups match info, a to-do list, a PC link,
 * and three icon menus (desc, manager and tool). Each menu is a nav title with items of val, icon,
 * iconn and url. The three menu item classes have identical fields but are distinct types, so one
 * cannot be assigned to another without copying its fields.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 赛事管理api返回的json javabean
 */

public class MatchManageEntity {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public InfoBean info;
        public TodoBean todo;
        public PcBean pc;
        public DescBean desc;
        public ManagerBean manager;
        public ToolBean tool;

        public static class ToolBean {
            public String nav;
            public List<ToolList> list;

            public static class ToolList {
                public String val;
                public String iconn;
                public String icon;
                public String url;
            }
        }

        public static class ManagerBean {
            public String nav;
            public List<ManagerList> list;

            public static class ManagerList {
                public String val;
                public String iconn;
                public String icon;
                public String url;
            }
        }

        public static class DescBean {
            public String nav;
            public List<ListBean> list;

            public static class ListBean {
                public String val;
                public String iconn;
                public String icon;
                public String url;
            }
        }

        public static class TodoBean {
            public String nav;
            public List<TodoList> list;

            public static class TodoList {
                public String name;
                public String logo;
                public String url;
            }
        }

        public static class InfoBean {
            public String id;
            public String name;
            public String status;
            public String status_key;
            /**
             * from and to are longs; split is a String kept beside them.
             */
            public TimeBean time;
            public String city;
            public String thumbnails;
            public String sport_type;
            public String sport_type_desc;
            /**
             * InfoBean defines its own TagsBean and TimeBean, separate from the same-named classes
             * in MatchBean and MatchSquareEntity.
             */
            public List<TagsBean> tags;
            public String url;

            public static class TagsBean {
                public String name;
                public String icon;

            }

            public static class TimeBean {
                public String split;
                public long from;
                public long to;
            }
        }

        /**
         * PcBean carries only a url.
         */
        public static class PcBean {
            public String url;
        }
    }

}
