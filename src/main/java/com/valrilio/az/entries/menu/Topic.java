/*
 * Holds one followed topic as a row of the zhibo8_AttentionTopic table, keyed by an id that the
 * caller must supply because autoIncrement is off. Identity rests only on id: equals and hashCode
 * both read it and nothing else. As a result, two instances with the same id but different titles
 * or urls count as one in sets and maps. The isAttention flag is left out of the table and starts
 * true, so a topic counts as followed until setAttention(false) is called on it.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.shizhefei.db.annotations.Transient;

@Table(name = "zhibo8_AttentionTopic")
public class Topic {
    /**
     * When a patch is set here, each method of this class that calls PatchProxy returns the
     * patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Id(autoIncrement = false)
    private String id;
    private String type;
    private String title;
    private String image;
    private String label;
    private String topic_title;
    private String url;
    private String createtime;
    private boolean open_follow;
    private String thumbnail;
    private String tag;
    /**
     * Not stored in the table, so a value set through setAttention lives only in this instance.
     */
    @Transient
    private boolean isAttention = true;

    @Override
    public boolean equals(Object obj) {
        // PatchProxy is asked first; the id comparison below runs only when no patch handles the
        // call.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2778, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (obj instanceof Topic) {
            // The other topic's id is the receiver of equals, so it must be non-null whenever the
            // argument is a Topic; every field but id is ignored.
            return ((Topic) obj).id.equals(id);
        }
        return false;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2777, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Hashes id alone to stay consistent with equals, so id must be set before the topic goes
        // into a hash-based collection.
        return id.hashCode();
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isOpen_follow() {
        return open_follow;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOpen_follow(boolean open_follow) {
        this.open_follow = open_follow;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
