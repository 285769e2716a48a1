/*
 * Content of one strategy tab: a title plus left and right labels with sub-labels. label_sub_right
 * carries the structured LOLHeroStrategyInfo ranking data, while the other three labels are plain
 * strings. Unlike the LOLHeroStrategyInfo it holds, this class is not Serializable.
 */
package com.valrilio.az.entries.hero;

public class LOLHeroStrategyObjBean {

    private String label_left;
    private String label_right;
    private String label_sub_left;
    /**
     * The only structured field. It is null until setLabel_sub_right is called.
     */
    private LOLHeroStrategyInfo label_sub_right;
    private String title;

    public String getLabel_left() {
        return label_left;
    }

    public String getLabel_right() {
        return label_right;
    }

    public String getLabel_sub_left() {
        return label_sub_left;
    }

    public LOLHeroStrategyInfo getLabel_sub_right() {
        return label_sub_right;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel_left(String label_left) {
        this.label_left = label_left;
    }

    public void setLabel_right(String label_right) {
        this.label_right = label_right;
    }

    public void setLabel_sub_left(String label_sub_left) {
        this.label_sub_left = label_sub_left;
    }

    public void setLabel_sub_right(LOLHeroStrategyInfo label_sub_right) {
        this.label_sub_right = label_sub_right;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
