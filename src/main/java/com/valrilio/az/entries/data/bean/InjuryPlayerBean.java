package com.valrilio.az.entries.data.bean;

/**
 * What the injury (or two-way contract) dialog shows for one player: picture, name, sub title,
 * content text and an optional title. NBA pictures are cropped to fill.
 */
public class InjuryPlayerBean {
    private String title;
    private String image;
    private String name;
    private String subTitle;
    private String content;
    private boolean isNBA;
    private boolean twoWayContract;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNBA() {
        return isNBA;
    }

    public void setNBA(boolean NBA) {
        isNBA = NBA;
    }

    public boolean isTwoWayContract() {
        return twoWayContract;
    }

    public void setTwoWayContract(boolean twoWayContract) {
        this.twoWayContract = twoWayContract;
    }
}
