/*
 * A training report made of a DataStat and a total. DataStat holds a title and a list of
 * PoseTrainItemEntity, and each item in turn holds its own list of PoseTrainValueEntity. Data
 * therefore nests three levels deep from report to value.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PoseTrainReportEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataStat data_stat;
    /**
     * A single item of the same type as each DataStat entry, stored apart from that list.
     */
    private PoseTrainItemEntity total;

    public DataStat getData_stat() {
        return data_stat;
    }

    public PoseTrainItemEntity getTotal() {
        return total;
    }

    public void setData_stat(DataStat data_stat) {
        this.data_stat = data_stat;
    }

    public void setTotal(PoseTrainItemEntity total) {
        this.total = total;
    }

    /**
     * Groups a title with several PoseTrainItemEntity entries. This is one level above
     * PoseTrainStaticsEntity, whose list holds values directly.
     */
    public static class DataStat {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private List<PoseTrainItemEntity> list;

        public String getTitle() {
            return title;
        }

        public List<PoseTrainItemEntity> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<PoseTrainItemEntity> list) {
            this.list = list;
        }


    }
}
