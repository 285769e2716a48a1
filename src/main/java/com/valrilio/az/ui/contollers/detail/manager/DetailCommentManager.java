package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Manages the comments of the detail screen. Nothing is called through this type.
 */
public interface DetailCommentManager {
}
