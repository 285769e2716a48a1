package com.valrilio.az.ui.contollers.detail;

/**
 * A detail tab page that takes comments: the detail screen shows its bottom comment bar on it
 * (unless the player is shown above a page before the live tab limit).
 */
public interface CommentBarPage {
}
