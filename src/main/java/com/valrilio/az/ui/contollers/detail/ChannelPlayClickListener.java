/*
 * When the play warning dialog is confirmed, builds a ChannelPlayDialog for the tapped channel
 * from the owning fragment's activity, download helper, detail parameter and title, and shows it
 * unless the activity is finishing.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.DialogInterface;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.views.LoadDialog;

public class ChannelPlayClickListener implements DialogInterface.OnClickListener {
    final DetailSectionClickListener outer;
    final Channel channel;
    final int position;

    ChannelPlayClickListener(DetailSectionClickListener outer, Channel channel, int position) {
        this.outer = outer;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadDialog playDialog;
        // dataPos is zero-based here, so position + 1 gives the dialog a one-based rank, e.g. the
        // first channel becomes 1. The page label is 综合内页 or 视频内页 by the fragment's
        // isComprehensive, and null is passed for all three url arguments.
        playDialog = new ChannelPlayDialog(ChannelPlayClickListener.this,
                outer.owner.getActivity(),
                outer.owner.downloadService,
                outer.owner.detailParam, channel,
                outer.owner.detailTitle, position + 1, outer.owner.isComprehensive ? "综合内页" : "视频内页",
                null, null, null);
        // A finishing activity can no longer host a new dialog window, so the show is skipped.
        if (!outer.owner.getActivity().isFinishing()) {
            playDialog.show();
        }
    }
}
