/*
 * Empty-state row that inflates the shared load_empty layout and hides its retry button if the
 * layout has one; binding does nothing.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;

public class GuessEmptyHolder extends BaseViewHolder {
    public GuessEmptyHolder(ViewGroup parent) {
        super(R.layout.load_empty, parent);
        View view = getView(R.id.load_empty_retry_button);
        if(view != null){
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(Object data, int position) {
    }
}
