/*
 * Holds the child views shared by video list items, looked up by id once when the holder is
 * created. Adapters then bind to these public fields directly instead of searching the item view
 * on every bind. Subclasses can add their own views on top of this set.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;

public class BaseVideoHolder extends RecyclerView.ViewHolder {
    public ViewGroup videoView;
    public RelativeLayout videoFrame;
    public TextView videoTime;
    public TextView playNum;
    public ImageView playIcon;
    public RelativeLayout thumbnailLayout;
    public ImageView thumbnail;
    public ImageView thumbnailFront;
    public TextView playNumText;
    public View playNumLayout;



    /**
     * Each lookup is by id in the inflated item view. If a layout lacks one of these ids, that
     * field stays null, so binding code for such a layout must check it. A view whose real type
     * differs from its cast fails here with ClassCastException.
     */
    public BaseVideoHolder(View itemView) {
        super(itemView);
        this.videoView = (ViewGroup) itemView.findViewById(R.id.rl_video_view);
        videoFrame = (RelativeLayout) itemView.findViewById(R.id.fl_video);
        videoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
        playNum = (TextView) itemView.findViewById(R.id.tv_play_num);
        playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
        thumbnailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_thumbnail);
        thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        thumbnailFront = (ImageView) itemView.findViewById(R.id.iv_thumbnail_front);
        playNumText = (TextView) itemView.findViewById(R.id.tv_play_num_text);
        playNumLayout = itemView.findViewById(R.id.ly_play_num);
    }
}
