package com.valrilio.az.entries.data.bean;

import java.util.List;

/**
 * A basketball team's player salaries: the column titles, one item per player (its row of salary
 * cells, first cell being the name) and the explanation of the cell types with their colors.
 */
public class PlayerSalaryBean {
    private String title;
    private List<String> items;
    private List<PlayerSalaryItem> list;
    private List<ExplainInfo> explain;

    public String getTitle() {
        return title;
    }

    public List<String> getItems() {
        return items;
    }

    public List<PlayerSalaryItem> getList() {
        return list;
    }

    public List<ExplainInfo> getExplain() {
        return explain;
    }

    /** One cell type: its name, value and color (e.g. "#ff7f00"). */
    public static class ExplainInfo {
        private int type;
        private String name;
        private String color;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }

    public static class PlayerSalaryItem {
        private String player_id;
        /** 4 colors the whole row with the type-4 color. */
        private int type;
        private List<PlayerSalaryRow> row;

        public String getPlayer_id() {
            return player_id;
        }

        public int getType() {
            return type;
        }

        public List<PlayerSalaryRow> getRow() {
            return row;
        }
    }

    public static class PlayerSalaryRow {
        private String salary;
        private int type;

        public String getSalary() {
            return salary;
        }

        public int getType() {
            return type;
        }
    }
}
