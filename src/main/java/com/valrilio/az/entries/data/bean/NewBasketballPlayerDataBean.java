/*
 * Holds the player statistics payload as a tree of plain mutable holders: tips text, a milestone
 * alert, a top block of stat tabs, an other block, a classify block, playoff and regular stats,
 * and a season block. The tab path runs from Top to a list of Tab, each holding two AdvanceBean
 * and two BasePlayerDataBean parts, and these in turn hold lists of BaseItemPlayerDataBean cells.
 * Every accessor stores or returns the reference as given, without copying or checks. Any part
 * never set stays null, so readers must test each level before going down. Several nested classes
 * here are reused by the season and team beans.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewBasketballPlayerDataBean {
    /**
     * Static, so one value is shared across all instances; every nested class declares its own
     * field of this name instead of sharing this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain string, unlike the CommonTipsBean tips fields inside the nested sections, so the two
     * kinds of tips cannot be assigned to each other.
     */
    private String tips;
    /**
     * Milestone implements Serializable, but this enclosing class does not, so the alert can go
     * through Java serialization on its own while the whole payload cannot by that route.
     */
    private Milestone record_alert;
    private Top top;
    private OtherBean other;
    private ClassifyBean classify;
    /**
     * playoff and regular share the StatsBean type, so one routine can render either;
     * NewBasketballTeamDataBean names its matching field regular_stats, not regular.
     */
    private StatsBean playoff;
    private StatsBean regular;
    private SeasonBean season;

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public ClassifyBean getClassify() {
        return classify;
    }

    public void setClassify(ClassifyBean classify) {
        this.classify = classify;
    }

    public SeasonBean getSeason() {
        return season;
    }

    public void setSeason(SeasonBean season) {
        this.season = season;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public StatsBean getPlayoff() {
        return playoff;
    }

    public void setPlayoff(StatsBean playoff) {
        this.playoff = playoff;
    }

    public StatsBean getRegular() {
        return regular;
    }

    public void setRegular(StatsBean regular) {
        this.regular = regular;
    }

    public Milestone getRecord_alert() {
        return record_alert;
    }

    public void setRecord_alert(Milestone record_alert) {
        this.record_alert = record_alert;
    }

    public Top getTop() {
        return top;
    }

    public void setTop(Top top) {
        this.top = top;
    }

    /**
     * All five fields are Strings, so default Java serialization covers them; the static
     * changeQuickRedirect is left out of the serialized form because static fields are never
     * written. No serialVersionUID is declared, so the runtime derives one from the class shape,
     * and adding or removing members changes it.
     */
    public static class Milestone implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String code;
        // bgi 背景图，link 跳转链接
        private String bgi;
        private String text;
        private String type;
        private String link;

        public String getBgi() {
            return bgi;
        }

        public void setBgi(String bgi) {
            this.bgi = bgi;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds a position string and the ordered list of stat tabs. NewBasketballTeamDataBean has its
     * own Top with the same two fields, but the two Top classes are unrelated types, and one
     * cannot be assigned to the other.
     */
    public static class Top {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String position;
        private List<Tab> tab;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<Tab> getTab() {
            return tab;
        }

        public void setTab(List<Tab> tab) {
            this.tab = tab;
        }
    }

    /**
     * One stat tab named by key and title. advance and clutch share AdvanceBean, and base and fix
     * share BasePlayerDataBean, so each pair can be handled by one routine.
     * NewBasketballTeamDataBean.Tab extends this class, so code written against this type also
     * reads team tabs.
     */
    public static class Tab {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AdvanceBean advance;
        private String key;
        private AdvanceBean clutch;
        private BasePlayerDataBean base;
        private BasePlayerDataBean fix;
        private String title;

        public AdvanceBean getAdvance() {
            return advance;
        }

        public void setAdvance(AdvanceBean advance) {
            this.advance = advance;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public AdvanceBean getClutch() {
            return clutch;
        }

        public void setClutch(AdvanceBean clutch) {
            this.clutch = clutch;
        }

        public BasePlayerDataBean getBase() {
            return base;
        }

        public void setBase(BasePlayerDataBean base) {
            this.base = base;
        }

        public BasePlayerDataBean getFix() {
            return fix;
        }

        public void setFix(BasePlayerDataBean fix) {
            this.fix = fix;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A titled list of stat cells. AdvanceBean has the same two fields plus tips, but neither
     * class extends the other, so code taking one type will not accept the other without copying.
     */
    public static class BasePlayerDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<BaseItemPlayerDataBean> list;
        private String title;

        public ArrayList<BaseItemPlayerDataBean> getList() {
            return list;
        }

        public void setList(ArrayList<BaseItemPlayerDataBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

    /**
     * Same list and title as BasePlayerDataBean, plus a CommonTipsBean tips block that stays null
     * when not set.
     */
    public static class AdvanceBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<BaseItemPlayerDataBean> list;
        private String title;
        private CommonTipsBean tips;

        public ArrayList<BaseItemPlayerDataBean> getList() {
            return list;
        }

        public void setList(ArrayList<BaseItemPlayerDataBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public void setTips(CommonTipsBean tips) {
            this.tips = tips;
        }
    }

    /**
     * One stat cell, also usable as a BaseDataBean. value, rank, rank_val and rank_color are all
     * text, so numeric ranking or colour parsing is left to the caller, which must handle null or
     * malformed strings.
     */
    public static class BaseItemPlayerDataBean extends BaseDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;
        private String value;
        private String rank;
        private String rank_val;
        private String rank_color;
        /**
         * Stays null when the cell has no redirect, so readers must check it before reading
         * season_type, type or league_id.
         */
        private RedirectBean redirect;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRank_val() {
            return rank_val;
        }

        public void setRank_val(String rank_val) {
            this.rank_val = rank_val;
        }

        public String getRank_color() {
            return rank_color;
        }

        public void setRank_color(String rank_color) {
            this.rank_color = rank_color;
        }

        public RedirectBean getRedirect() {
            return redirect;
        }

        public void setRedirect(RedirectBean redirect) {
            this.redirect = redirect;
        }
    }

    /**
     * Three text fields with no format enforced; league_id is a String, so comparing ids must use
     * equals, not ==.
     */
    public static class RedirectBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String season_type;
        private String type;
        private String league_id;

        public String getSeason_type() {
            return season_type;
        }

        public void setSeason_type(String season_type) {
            this.season_type = season_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLeague_id() {
            return league_id;
        }

        public void setLeague_id(String league_id) {
            this.league_id = league_id;
        }
    }

    /**
     * Holds a date string list, a list of ListDataBean and a title. Nothing ties the length of
     * date to the length of list, so a reader that pairs them by index must check both sizes
     * first.
     */
    public static class OtherBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<String> date;
        private List<ListDataBean> list;
        private String title;

        public ArrayList<String> getDate() {
            return date;
        }

        public void setDate(ArrayList<String> date) {
            this.date = date;
        }

        public List<ListDataBean> getList() {
            return list;
        }

        public void setList(List<ListDataBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The classify section, also reused six times by NewBasketballPlayerSeasonBean. Its tab list
     * holds the nested TabBean below, and show_more and tips stay null unless set.
     */
    public static class ClassifyBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<TabBean> tab;
        private String position;
        private ShowMoreBean show_more;
        private String title;
        private CommonTipsBean tips;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public ArrayList<TabBean> getTab() {
            return tab;
        }

        public void setTab(ArrayList<TabBean> tab) {
            this.tab = tab;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public void setTips(CommonTipsBean tips) {
            this.tips = tips;
        }

        /**
         * items and each ListBean's row are separate String lists, and nothing here keeps their
         * sizes equal. A reader that lines cells up by index must bound the loop by the shorter
         * list, or it can go past the end.
         */
        public static class TabBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private ArrayList<String> items;
            private ArrayList<ListBean> list;
            private String title;
            private String key;

            public ArrayList<String> getItems() {
                return items;
            }

            public void setItems(ArrayList<String> items) {
                this.items = items;
            }

            public ArrayList<ListBean> getList() {
                return list;
            }

            public void setList(ArrayList<ListBean> list) {
                this.list = list;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * One table row, also a BaseDataBean. sort is a String, so ordering by
             * String.compareTo would put "10" before "9"; parse it to a number first when numeric
             * order is needed.
             */
            public static class ListBean extends BaseDataBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String group;
                private ArrayList<String> row;
                private String sort;
                private String team_id;
                private String title;

                public String getGroup() {
                    return group;
                }

                public void setGroup(String group) {
                    this.group = group;
                }

                public ArrayList<String> getRow() {
                    return row;
                }

                public void setRow(ArrayList<String> row) {
                    this.row = row;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getTeam_id() {
                    return team_id;
                }

                public void setTeam_id(String team_id) {
                    this.team_id = team_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

            }
        }
    }

    /**
     * The season section: the current season name, header items, the rows and a season_list of
     * other seasons. Its list field holds BasketballPlayerDataBean.Lists, not the nested ListBean
     * declared below.
     */
    public static class SeasonBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String current_season;
        private ArrayList<String> items;
        private ShowMoreBean show_more;
        private String title;
        private CommonTipsBean tips;
        /**
         * Typed on BasketballPlayerDataBean.Lists, so rows built for that other bean can be stored
         * here directly, without converting them.
         */
        private ArrayList<BasketballPlayerDataBean.Lists> list;
        private ArrayList<SeasonMoreBean> season_list;

        public String getCurrent_season() {
            return current_season;
        }

        public void setCurrent_season(String current_season) {
            this.current_season = current_season;
        }

        public ArrayList<String> getItems() {
            return items;
        }

        public void setItems(ArrayList<String> items) {
            this.items = items;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public void setShow_more(ShowMoreBean show_more) {
            this.show_more = show_more;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public void setTips(CommonTipsBean tips) {
            this.tips = tips;
        }

        public ArrayList<BasketballPlayerDataBean.Lists> getList() {
            return list;
        }

        public void setList(ArrayList<BasketballPlayerDataBean.Lists> list) {
            this.list = list;
        }

        public ArrayList<SeasonMoreBean> getSeason_list() {
            return season_list;
        }

        public void setSeason_list(ArrayList<SeasonMoreBean> season_list) {
            this.season_list = season_list;
        }

        /**
         * One entry of season_list, also a BaseDataBean; mode, season and url are kept as text
         * with no check on their form.
         */
        public static class SeasonMoreBean extends BaseDataBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String mode;
            private String season;
            private String url;

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public String getSeason() {
                return season;
            }

            public void setSeason(String season) {
                this.season = season;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A row of cell strings plus the team id they belong to; like the other row types here, it
         * does not check the row length.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private ArrayList<String> row;
            private String team_id;

            public ArrayList<String> getRow() {
                return row;
            }

            public void setRow(ArrayList<String> row) {
                this.row = row;
            }

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }
        }

    }

}
