/*
 * EmojiItem subtype adding id, thumbnail, url and a latest flag, with getClone producing a
 * separate copy of an item.
 */
package com.valrilio.az.entries.picture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GifEmojiItem extends EmojiItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean mLatest;

    public String id;
    public String thumbnail;
    public String url;

    public GifEmojiItem
            () {
        super();
    }

    /**
     * Copies all eight instance fields, the four declared here and the four from EmojiItem, by
     * plain assignment, so strings are shared references; a field added to either class must be
     * added here too or the copy loses it.
     */
    public GifEmojiItem getClone() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2792,
                new Class[0], GifEmojiItem.class);
        if (proxyResult.isSupported) {
            return (GifEmojiItem) proxyResult.result;
        }
        GifEmojiItem gifEmojiClone = new GifEmojiItem();
        gifEmojiClone.id = id;
        gifEmojiClone.thumbnail = thumbnail;
        gifEmojiClone.url = url;
        gifEmojiClone.mLatest = mLatest;
        gifEmojiClone.mFirstLineInSectionData = mFirstLineInSectionData;
        gifEmojiClone.mType = mType;
        gifEmojiClone.mTitle = mTitle;
        gifEmojiClone.mEmojiName = mEmojiName;

        return gifEmojiClone;
    }

}
