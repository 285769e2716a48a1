package com.valrilio.az.ui.views.guide;

import android.app.Activity;

/** A guide overlay that can be shown over an activity and dismissed. */
public abstract class Guide {

    /** Told when the guide has been shown and when it is gone. */
    public interface GuideListener extends GuideBuilder.GuideListener {
    }

    public abstract void show(Activity activity);

    public abstract void dismiss();
}
