/*
 * Abstract FrameLayout base for data cells. Its three-argument constructor, which the shorter
 * constructors delegate to, calls init2 right after the FrameLayout setup. It also carries a plain
 * flag and a check that treats a null or empty list as empty.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.valrilio.ui.callback.CellContract;

import java.util.List;

public abstract  class BaseDataViewCell <T> extends FrameLayout implements CellContract<T>{
    public BaseDataViewCell(Context context) {
        this(context, null);
    }

    public BaseDataViewCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Stored and returned as is; nothing in this class reads it.
     */
    private boolean nbaTeam;
    public void setNBATeam(boolean nbaTeam) {
        this.nbaTeam = nbaTeam;
    }
    public boolean isNbaTeam(){
        return nbaTeam;
    }
    public BaseDataViewCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs while the superclass part is being built, so a subclass's init2 executes before
        // that subclass's own field initializers.
        init2();
    }

    public boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
