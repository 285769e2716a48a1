/*
 * An abstract FrameLayout cell for member-benefit config entries, with the data binding left to
 * subclasses through CellContract. The one- and two-argument constructors chain into the
 * three-argument one with null attrs and style 0. Any shared setup therefore belongs in that last
 * constructor.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.CellContract;

public abstract class BaseGuessMemberBenefitCell extends FrameLayout implements CellContract<GuessMemberEntity.Config> {

    public BaseGuessMemberBenefitCell(@NonNull Context context) {
        this(context, null);
    }

    public BaseGuessMemberBenefitCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGuessMemberBenefitCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
