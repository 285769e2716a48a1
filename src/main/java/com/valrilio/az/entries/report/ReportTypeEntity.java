/*
 * Holds the list of report types offered to the user. Each ReportType carries an id, a display
 * name, and two flags: whether a description box is shown and whether filling it is required.
 */
package com.valrilio.az.entries.report;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ReportTypeEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ReportType> type_list;//举报类型列表

    public List<ReportType> getType_list() {
        return type_list;
    }

    public void setType_list(List<ReportType> type_list) {
        this.type_list = type_list;
    }

    /**
     * One selectable report category. Both flags are primitive booleans, so an unset flag reads
     * false rather than null.
     */
    public static class ReportType {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int id; //举报类型id
        private String type_name;// 举报类型名称
        private boolean reason;// 是否需要填写描述,true：需要填写，false：不需要填写
        private boolean reason_require; // 填写描述是否必填,true：必填，false：可以不填

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isReason() {
            return reason;
        }

        public void setReason(boolean reason) {
            this.reason = reason;
        }

        public boolean isReason_require() {
            return reason_require;
        }

        public void setReason_require(boolean reason_require) {
            this.reason_require = reason_require;
        }
    }
}
