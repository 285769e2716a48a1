/*
 * Models a response envelope with msg and status strings around a DataBean that holds a list of
 * sections, share info, user and subscription data. Each DataDetail section carries a StatusBean
 * with stats, a label list, a month and a near record. Gson maps the JSON, including alternate key
 * names. DataDetail, StatusBean and NearRecord implement Serializable, while the envelope and
 * DataBean do not.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.detail.DetailShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 猜球个人主页
 */
public class GuessUserCenterEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataBean data;
    public String msg;
    public String status;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<DataDetail> data;
        public EpWxMinProgram wx;
        public String ui_mode;
        /**
         * Gson fills this field from either the share key or the share1 key; if both appear, the
         * one read last wins.
         */
        @SerializedName(value = "share",alternate = "share1") public DetailShare share;
        public String type;
        public GuessHomeEntry.DataBean.UserBean user;
        public EpSubsEntity ep_subs;

        public GuessHomeEntry.DataBean.UserBean getUser() {
            return user;
        }


        public static class DataDetail implements Serializable{
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * A fixed serialVersionUID keeps serialized copies readable after fields change, as
             * long as the change stays compatible.
             */
            private static final long serialVersionUID = -3980601612386018877L;

            public boolean is_default;
            public String t;
            public String title;
            public String type;

            public StatusBean status;

            public StatusBean getStatus() {
                return status;
            }

            public static class StatusBean implements Serializable{
                public static ChangeQuickRedirect changeQuickRedirect;
                private static final long serialVersionUID = -1906668356740482656L;

                public GuessHomeEntry.StatData stat_data;
                /**
                 * Accepts the labels key or the result key. The empty default list stays when the
                 * key is absent, but an explicit JSON null makes the field null.
                 */
                @SerializedName(value = "labels",alternate = {"result"}) public List<GuessHomeEntry.DataBean.RankBean.FootballBean.LabelsBean> labels = new ArrayList<>();
                public String month;
                public NearRecord near;

                public List<GuessHomeEntry.DataBean.RankBean.FootballBean.LabelsBean> getLabels() {
                    return labels;
                }
            }
        }
    }

    public static class NearRecord implements Serializable{

        public String title;
        public String value_text;
        public List<String> value;
        public List<String> list;
    }
}
