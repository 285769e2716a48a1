/*
 * Team member response: a lineup section of players and a coach section, each a bar label with a
 * list.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 排赛——参赛队伍数据实体bean
 */

public class MatchTeamMemberEntity {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public LineupBean lineup;
        public CoachBean coach;

        public static class LineupBean {

            public String bar;
            public List<LineUpListBean> list;

            public static class LineUpListBean {

                public String id;
                public String name;
                public String logo;
                /**
                 * level, jersey_num and captain are all Strings; any numeric or yes/no reading
                 * must be parsed by the caller.
                 */
                public String level;
                public String jersey_num;
                public String captain;
                public String icon;
                public String iconn;
            }
        }

        public static class CoachBean {

            public String bar;
            public List<CouachListBean> list;

            public static class CouachListBean {

                public String id;
                public String name;
                public String logo;
                /**
                 * The coach type is a String.
                 */
                public String type;
            }
        }

    }
}
