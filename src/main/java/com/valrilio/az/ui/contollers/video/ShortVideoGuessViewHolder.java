/*
 * Wraps a portrait guess player as the RecyclerView item view and caches its layout_container
 * child. container is null when the layout has no such id.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;

public class ShortVideoGuessViewHolder extends RecyclerView.ViewHolder {

    public ShortVideoGuessPortraitVideoPlayer player;
    public View container;

    public ShortVideoGuessViewHolder(@NonNull ShortVideoGuessPortraitVideoPlayer itemView) {
        super(itemView);

        this.player = itemView;
        container = itemView.findViewById(R.id.layout_container);
    }
}
