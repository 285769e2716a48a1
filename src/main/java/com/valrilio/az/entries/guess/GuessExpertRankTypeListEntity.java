/*
 * Describes the configuration of rank lists. It holds a flat list of rank type strings, a default
 * selection, a login flag, a title, a prompt url, prompt texts and a type_list of groups. Each
 * TypeListBean names a group and holds its RankTypeListEntity items, each made of rank_type, id,
 * type and name strings. isSsbRankType, which tests rank_type, is the only logic. Each class
 * declares its own static changeQuickRedirect.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

///////////////////////////////////////////////////////////////////////////
// 榜单数据 (项目中的所有榜单数据 不论是在榜单配置页显示 还是二级页等)
//////////////////////////////////////////////////////////////////////////

public class GuessExpertRankTypeListEntity implements Serializable{

    /**
     * A separate list from TypeListBean's field of the same name: this one holds plain strings,
     * that one holds RankTypeListEntity objects.
     */
    private List<String> rank_type_list = new ArrayList<>();
    /**
     * Stored as a string; nothing here checks that it matches an entry of rank_type_list.
     */
    private String default_selected;
    /**
     * A string flag, not a boolean, so callers compare its text.
     */
    private String has_login;

    private String title;

    private String guanzhu_tab;

    private String prompt_url;

    /**
     * Starts empty; setPrompt_arr replaces it by reference.
     */
    private List<String> prompt_arr = new ArrayList<>();

    /**
     * Starts empty rather than null, so getType_list can be iterated on a new object until
     * setType_list is given null.
     */
    private List<TypeListBean> type_list = new ArrayList<>();

    /**
     * isSsbRankType passes RankTypeListEntity's own changeQuickRedirect to PatchProxy, not this
     * field.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;

    public String getDefault_selected() {
        return default_selected;
    }

    public String getGuanzhu_tab() {
        return guanzhu_tab;
    }

    public String getHas_login() {
        return has_login;
    }

    public List<String> getPrompt_arr() {
        return prompt_arr;
    }

    public String getPrompt_url() {
        return prompt_url;
    }

    public List<String> getRank_type_list() {
        return rank_type_list;
    }

    public String getTitle() {
        return title;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setDefault_selected(String default_selected) {
        this.default_selected = default_selected;
    }

    public void setGuanzhu_tab(String guanzhu_tab) {
        this.guanzhu_tab = guanzhu_tab;
    }

    public void setHas_login(String has_login) {
        this.has_login = has_login;
    }

    public void setPrompt_arr(List<String> prompt_arr) {
        this.prompt_arr = prompt_arr;
    }

    public void setPrompt_url(String prompt_url) {
        this.prompt_url = prompt_url;
    }

    public void setRank_type_list(List<String> rank_type_list) {
        this.rank_type_list = rank_type_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    /**
     * One group of rank types: a name, a type and the RankTypeListEntity items under it. Its list
     * starts empty rather than null.
     */
    public static class TypeListBean {

        public static  ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String type;
        private List<RankTypeListEntity> rank_type_list = new ArrayList<>();

        public String getName() {
            return name;
        }

        public List<RankTypeListEntity> getRank_type_list() {
            return rank_type_list;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRank_type_list(List<RankTypeListEntity> rank_type_list) {
            this.rank_type_list = rank_type_list;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * A single rank type entry whose four fields are all strings.
         */
        public static class RankTypeListEntity {

            public static  ChangeQuickRedirect changeQuickRedirect;


            private String rank_type;
            private String id;
            private String type;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRank_type() {
                return rank_type;
            }

            public String getType() {
                return type;
            }

            /**
             * Unless PatchProxy reports the call as supported, returns true only when rank_type is
             * exactly "ssb". TextUtils.equals is case-sensitive and does not throw on null, so
             * "ssb" gives true while "SSB" and null give false.
             */
            public boolean isSsbRankType() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2630,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return TextUtils.equals("ssb",rank_type);
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRank_type(String rank_type) {
                this.rank_type = rank_type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
