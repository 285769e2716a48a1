/*
 * Plain holder of comment counts: root_normal_num, root_num and all_num as ints, plus
 * all_short_num and filename as strings. Nothing cross-checks the counts against each other;
 * absent ints read as 0 and absent strings as null.
 */
package com.valrilio.az.entries.detail;

public class CommentCountInfo {

    private int root_normal_num;
    private int root_num;
    private int all_num;
    /**
     * Kept as text alongside all_num; neither value is derived from the other in this class.
     */
    private String all_short_num;
    private String filename;

    public int getAll_num() {
        return all_num;
    }

    public String getAll_short_num() {
        return all_short_num;
    }

    public String getFilename() {
        return filename;
    }

    public int getRoot_normal_num() {
        return root_normal_num;
    }

    public int getRoot_num() {
        return root_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public void setAll_short_num(String all_short_num) {
        this.all_short_num = all_short_num;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setRoot_normal_num(int root_normal_num) {
        this.root_normal_num = root_normal_num;
    }

    public void setRoot_num(int root_num) {
        this.root_num = root_num;
    }
}
