package com.valrilio.az.ui.views.detailscrollview.ui;

/** Told when an entry of a web view's selection menu is picked, with the selected text. */
public interface ActionSelectListener {
    void onClick(String action, String content);
}
