package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab title of the LoL data pages whose text is bold while its tab is selected and normal
 * otherwise.
 */
public class LOLSelectedBoldTextView extends AppCompatTextView {

    public LOLSelectedBoldTextView(Context context) {
        this(context, null);
    }

    public LOLSelectedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }
}
