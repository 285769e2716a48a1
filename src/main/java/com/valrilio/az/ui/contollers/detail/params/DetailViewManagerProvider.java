package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailView;

/**
 * The detail screen: gives its section (toolbar) view manager.
 */
public interface DetailViewManagerProvider {
    DetailView getSectionManager();
}
