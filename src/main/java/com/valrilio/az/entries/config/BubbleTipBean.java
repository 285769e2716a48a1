package com.valrilio.az.entries.config;

/**
 * A bubble tip shown over a channel tab: the tab label it points at, its image and size, and the
 * config version it came with (a tip is shown once per version). The flag marks a tip that is on.
 */
public class BubbleTipBean {
    private boolean flag;
    private String icon;
    private String label;
    private int img_width;
    private int img_height;
    private int version;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
