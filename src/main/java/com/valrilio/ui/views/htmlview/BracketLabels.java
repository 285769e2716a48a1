/*
 * Holds bracketed Chinese label strings as public static fields that are not final, so any code
 * can read or reassign them.
 */
package com.valrilio.ui.views.htmlview;

public class BracketLabels {
    public static String newsLabel = "[资讯]";
    public static String newsHotCommentLabel = "[新闻热评]";
    public static String forumHotCommentLabel = "[论坛热评]";
    public static String commaLabel = "[逗号]";
    public static String explanationQuestionLabel = "[说明问号]";
}
