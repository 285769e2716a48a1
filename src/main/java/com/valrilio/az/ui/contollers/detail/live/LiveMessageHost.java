/*
 * Exposes the live message list, its RecyclerView adapter and the room id; the adapter and the
 * list may be null.
 */
package com.valrilio.az.ui.contollers.detail.live;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.textlive.LiveMessage;

import java.util.List;

public interface LiveMessageHost {

    @Nullable
    RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter();

    String getRoomId();

    @Nullable
    List<LiveMessage> getMessages();
}
