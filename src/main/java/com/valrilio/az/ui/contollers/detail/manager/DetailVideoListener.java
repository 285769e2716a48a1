package com.valrilio.az.ui.contollers.detail.manager;

/**
 * The detail screen's bottom bar as the comment count manager drives it: whether comments are
 * enabled and shown, the loading mark, the record/live switch entry, the content (support) view,
 * and a call once the comment count was updated.
 */
public interface DetailVideoListener {
    void setDiscussEnabled(boolean enabled);

    void setDiscussShown(boolean shown);

    void setLoadingVisible(boolean visible);

    void setSwitchVisible(boolean visible);

    void setContentVisible(boolean visible);

    void onCountUpdated();
}
