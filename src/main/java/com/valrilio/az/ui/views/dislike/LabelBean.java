/*
 * Holds a parsed server answer about a content item: a status and info string, then data.list_v2
 * with the labels, each having a title, a black_type and an optional list of finer reasons.
 * CheckBean pairs one reason title with a ticked flag.
 */
package com.valrilio.az.ui.views.dislike;

import java.util.ArrayList;

/** Server answer with the dislike / block labels of a content item. */
public class LabelBean {

    private String status;
    private String info;
    private LabelData data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public LabelData getData() {
        return data;
    }

    public static class LabelData {
        private ArrayList<ListV2Bean> list_v2;

        public ArrayList<ListV2Bean> getList_v2() {
            return list_v2;
        }
    }

    /** One label: its title, kind (black_type, e.g. "block") and finer reasons (sub_list). */
    public static class ListV2Bean {
        private String title;
        private String black_type;
        private ArrayList<String> sub_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBlack_type() {
            return black_type;
        }

        public ArrayList<String> getSub_list() {
            // Never returns null: a missing sub_list gives a fresh empty list, so callers can test
            // isEmpty directly, but anything added to that fresh list doesn't reach the bean.
            return sub_list == null ? new ArrayList<String>() : sub_list;
        }
    }

    /** A reason offered for ticking. */
    public static class CheckBean {
        private String title;
        private boolean checked;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
