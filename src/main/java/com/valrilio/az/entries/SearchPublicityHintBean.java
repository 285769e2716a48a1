package com.valrilio.az.entries;

import com.shizhefei.recyclerview.IMultiType;

/**
 * A notice shown above search results (model "notice"): its text, an optional icon, and the
 * page its tap opens.
 */
public class SearchPublicityHintBean implements IMultiType {
    /** The search results list shows notices with this view type. */
    public static final int VIEW_TYPE = 17;

    private String title;
    private String content;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
