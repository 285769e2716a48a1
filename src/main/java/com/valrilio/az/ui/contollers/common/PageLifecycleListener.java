package com.valrilio.az.ui.contollers.common;

import com.valrilio.az.entries.news.NewsSpeechListModel;

/**
 * A list page whose items can be read aloud: it hands out what it shows, with where it is shown.
 */
public interface PageLifecycleListener {

    NewsSpeechListModel getSpeechListModel();
}
