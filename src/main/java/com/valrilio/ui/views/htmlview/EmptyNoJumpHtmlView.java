/*
 * Shows HTML with jumping disabled for empty URLs, and reports an empty link URI as consumed. The
 * view keeps one internal click listener installed at all times. That listener forwards each click
 * to whatever listener callers last set.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class EmptyNoJumpHtmlView extends HtmlView {
    private OnClickListener internalClickListener;
    private OnClickListener userClickListener;

    public EmptyNoJumpHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // With no user listener set, a click does nothing.
        internalClickListener=new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userClickListener!=null){
                    userClickListener.onClick(v);
                }
            }
        };
        setOnClickListener(internalClickListener);
    }

    @Override
    public boolean emptyUrlJump() {
        return false;
    }

    @Override
    public boolean isConsumeUrlLinkEvent(String uri) {
        // A null or empty URI is reported as consumed without asking the parent class.
        if (TextUtils.isEmpty(uri)){
            return true;
        }
        return super.isConsumeUrlLinkEvent(uri);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Any listener other than the internal one, null included, replaces the stored user
        // listener; the view itself is always given the internal one.
        if (l!=internalClickListener){
            this.userClickListener=l;
        }
        super.setOnClickListener(internalClickListener);
    }
    public EmptyNoJumpHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyNoJumpHtmlView(Context context) {
        super(context);
        init();
    }

}
