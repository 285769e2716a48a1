/*
 * Lists the built-in tag names, each paired with its handler class, and builds start and end tag
 * strings for them; html has no handler.
 */
package com.valrilio.ui.views.htmlview;

import java.util.Map;

public enum HtmlRegister {
    /**
     * 内置标签
     */
    ZBB_HTML("html",null),
    ZBB_SIZE("zbb-size", SizeTagHandler.class),
    ZBB_IMG("zbb-img", ImageTagHandler.class),
    ZBB_CLICK("zbb-click",ClickUrlTag.class),
    ;
    private String tag;

    private Class<? extends SpanTagHandler> tagHandler;

    HtmlRegister(String tag,Class<? extends SpanTagHandler> handler){
        this.tag=tag;
        this.tagHandler=handler;
    }

    /**
     * For ZBB_SIZE this gives "</zbb-size>", and the plain start tag is "<zbb-size>".
     */
    public String getEndTag(){
        return "</"+tag+">";
    }

    public String getStartTag(){
        return "<"+tag+">";
    }

    public String getTag() {
        return tag;
    }

    public Class<? extends SpanTagHandler> getTagHandler() {
        return tagHandler;
    }


    /**
     * Null or empty attributes give the plain start tag. Otherwise pairs follow the map's
     * iteration order, with values inserted as-is in single quotes. For example, {size: 12} gives
     * "<zbb-size size='12'>".
     */
    public String getStartTag(Map<String,String> attributeValues){
        if (attributeValues==null || attributeValues.size()==0){
            return getStartTag();
        }
        StringBuilder startTag= new StringBuilder("<" + tag);
        for (Map.Entry<String, String> entry : attributeValues.entrySet()) {
            startTag.append(" ").append(entry.getKey()).append("='").append(entry.getValue()).append("'");
        }
        return startTag.append(">").toString();
    }
}
