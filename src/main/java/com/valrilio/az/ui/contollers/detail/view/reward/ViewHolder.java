/*
 * Looks up the ll_root LinearLayout of item_common_reward once, so both reward adapters can clear
 * and refill it with text cells on every bind.
 */
package com.valrilio.az.ui.contollers.detail.view.reward;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;

public class ViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout rootLayout;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.ll_root);
    }

}
