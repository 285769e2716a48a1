/*
 * Carries a list of speech strings together with a from string.
 */
package com.valrilio.az.entries.news;

import java.util.List;

public class NewsSpeechListModel {
    public List<String> speechList;

    public String from;
}
