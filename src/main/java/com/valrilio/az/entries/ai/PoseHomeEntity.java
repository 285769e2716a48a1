/*
 * Data for the pose home screen: background, title, describe and guide_pop strings, two lists of
 * nested entries and one VideoEntity. Unlike the other holders here, this class and all three of
 * its nested classes implement Serializable. The whole object graph can therefore be written with
 * Java serialization, provided the list implementations that were set are themselves serializable.
 */
package com.valrilio.az.entries.ai;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that ID and breaks reading of data written before the change.
 */
public class PoseHomeEntity implements Serializable {
    /**
     * Being static, this field is not part of the serialized state of any instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String background;
    private String title;
    private String describe;
    /**
     * The snake_case field name is mirrored in getGuide_pop and setGuide_pop, so renaming the
     * field means renaming both accessors.
     */
    private String guide_pop;
    private List<AttributeEntity> attribute;
    private List<ContentEntity> content;
    private VideoEntity video;

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGuide_pop() {
        return guide_pop;
    }

    /**
     * Hands back the stored list itself. A null list stays null and is not replaced by an empty
     * one.
     */
    public List<AttributeEntity> getAttribute() {
        return attribute;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGuide_pop(String guide_pop) {
        this.guide_pop = guide_pop;
    }

    public void setAttribute(List<AttributeEntity> attribute) {
        this.attribute = attribute;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    /**
     * One attribute row made of a key, a value and an icon, all strings with no checks on them. It
     * must stay Serializable because the outer class holds a list of these.
     */
    public static class AttributeEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String key;
        private String value;
        private String icon;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getIcon() {
            return icon;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Holds cover and url strings for the home video. It is Serializable so that an outer object
     * holding one can still be serialized.
     */
    public static class VideoEntity implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String cover;
        private String url;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A titled group whose list holds plain strings rather than nested objects.
     */
    public static class ContentEntity implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private List<String> list;

        public String getTitle() {
            return title;
        }

        public List<String> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
