/*
 * Subclass of BaseCornerIconView that forwards its three constructors and setVisibility straight
 * to the base class. It also declares CornerIconProvider, the interface through which a provider
 * supplies the title, subtitle, icon visibility, icon URL, link, tag and label.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.ui.adapters.adv.BaseCornerIconView;

public class CornerIconView extends BaseCornerIconView {

    public CornerIconView(@NonNull Context context) {
        super(context);
    }

    public CornerIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerIconProvider(CornerIconProvider cornerIconProvider) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public interface CornerIconProvider {
        String getTitle();
        String getSubtitle();
        boolean isIconVisible();
        String getIconUrl();
        String getLink();
        String getTag();

        String getLabel();
    }
}
