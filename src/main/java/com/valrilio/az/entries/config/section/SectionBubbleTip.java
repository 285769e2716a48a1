/*
 * Holds a version and a list of tip beans, and turns the first bean into a BubbleTipBean for
 * display. getBubbleTip reads only element zero and ignores later entries. It stamps the result
 * with this object's version, since the beans carry none. The nested bean holds icon, label and
 * image size with plain getters and setters.
 */
package com.valrilio.az.entries.config.section;

import com.valrilio.az.entries.config.BubbleTipBean;

import java.util.List;

public class SectionBubbleTip {
    private int version;
    private List<SectionBubbleTipBean> data;

    /**
     * Returns null when data is null or empty, so callers must handle the no-tip case. Otherwise
     * it builds a new BubbleTipBean on each call, with flag set to true, and copies icon, width,
     * height and label from the first bean. With two beans in data, only the first one's fields
     * are used.
     */
    public BubbleTipBean getBubbleTip() {
        if (data != null && data.size() > 0) {
            // The first element is not null-checked; a null entry at index 0 throws at getIcon.
            SectionBubbleTipBean bean = data.get(0);
            BubbleTipBean b = new BubbleTipBean();
            b.setFlag(true);
            b.setIcon(bean.getIcon());
            b.setImg_width(bean.getImg_width());
            b.setImg_height(bean.getImg_height());
            b.setVersion(version);
            b.setLabel(bean.getLabel());
            return b;
        }
        return null;
    }

    public List<SectionBubbleTipBean> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<SectionBubbleTipBean> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class SectionBubbleTipBean {

        private String icon;
        private String label;
        private int img_width;
        private int img_height;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public int getImg_width() {
            return img_width;
        }

        public int getImg_height() {
            return img_height;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }
    }
}
