/*
 * Supplies the row view for one non-null MatchItem, with convertView offered for reuse and parent
 * as the container.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.live.MatchItem;

public interface MatchViewFactory {
    View getView(View convertView, ViewGroup parent, @NonNull MatchItem me );
}
