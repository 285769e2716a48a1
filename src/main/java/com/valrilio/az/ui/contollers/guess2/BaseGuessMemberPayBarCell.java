/*
 * Abstract base for the pay bar row, a LinearLayout (horizontal by default) that subclasses fill
 * in. They build views in initViews, bind an entity, adapter and click listener in setUp, and
 * reset choices in clearSelection.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberAdapter;

public abstract class BaseGuessMemberPayBarCell extends LinearLayout {

    /**
     * The shorter constructors chain to the three-argument one with null attributes and style 0.
     */
    public BaseGuessMemberPayBarCell(Context context) {
        this(context, null);
    }

    public BaseGuessMemberPayBarCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGuessMemberPayBarCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 初始化 View
     */
    public abstract void initViews();


    /**
     * 清除选择
     */
    public abstract void clearSelection();

    /**
     * 设置数据
     */
    public abstract void setUp(GuessMemberEntity entity, GuessMemberAdapter mAdapter, View.OnClickListener listener);

}
