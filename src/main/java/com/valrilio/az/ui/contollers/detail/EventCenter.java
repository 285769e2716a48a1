package com.valrilio.az.ui.contollers.detail;

import androidx.fragment.app.Fragment;

/**
 * The detail screen as the place its pages report to: a comment click, or a page shown.
 */
public interface EventCenter extends OnCommentClickListener {
    void notifyFragmentShown(Fragment fragment);
}
