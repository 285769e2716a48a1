/*
 * A LinearLayout that inflates layout_recycle_button_view into itself and keeps its RecyclerView
 * and right-hand TextView. Each constructor calls initViews after super, so the children exist
 * whether the view is built in code or from XML.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;

/**
 * 带右侧文字的卡片列表控件
 */
public class CardPeriodRecycle extends LinearLayout {
    private RecyclerView recyclerView;

    private TextView rightTextView;

    public CardPeriodRecycle(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout's children directly, so the following
     * lookups find them inside this view.
     */
    private void  initViews(){
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recycle_button_view,this);
        recyclerView = findViewById(R.id.recycle);
        rightTextView = findViewById(R.id.tv_right);
    }



    public CardPeriodRecycle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardPeriodRecycle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only usable on API 21 and later, where the four-argument LinearLayout constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CardPeriodRecycle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void setAdapter(){

    }
}
