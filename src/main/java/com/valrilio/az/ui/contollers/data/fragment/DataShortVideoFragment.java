package com.valrilio.az.ui.contollers.data.fragment;

import com.valrilio.az.ui.contollers.video.BaseVideoFragment;

/**
 * The short-video tab of the data home pages (team, player, coach, hero). The pages hand it the
 * back key first so a full-screen player is left before the page closes (BaseVideoFragment's
 * onKeyDown). No page of the first commit builds one yet, so the list parts stay with the
 * subclass that shows a given kind of videos.
 */
public abstract class DataShortVideoFragment extends BaseVideoFragment {
}
