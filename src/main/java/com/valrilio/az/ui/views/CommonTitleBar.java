/*
 * Builds a title bar in code as a FrameLayout with five children placed by gravity alone: a left
 * icon and left text at the start edge, the title centred, and a right icon and right text at the
 * end edge. Setters swap content and show or hide a part by whether it has any, and every tap is
 * relayed to a single replaceable OnItemClickListener whose methods are empty by default; the two
 * subclasses shown close the hosting activity from the back icon.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A page title bar: a left icon (back) or text, a centred title and a right icon or text. Taps go
 * to the OnItemClickListener; OnTitleItemClickListener / DefaultItemClickListener close the page on
 * the left icon.
 */
public class CommonTitleBar extends FrameLayout {

    /** Taps on the parts of the bar; override the ones used. */
    public static class OnItemClickListener {
        /**
         * All five methods are empty, so a listener can override just the taps it cares about and
         * the rest are ignored.
         */
        public void onLeftIconClick(View view) {
        }

        public void onLeftTextClick(View view) {
        }

        public void onCenterClick(View view) {
        }

        public void onRightIconClick(View view) {
        }

        public void onRightTextClick(View view) {
        }
    }

    /** Finishes the activity that holds the bar when the left icon is tapped. */
    public static class OnTitleItemClickListener extends OnItemClickListener {
        @Override
        public void onLeftIconClick(View view) {
            Context context = view.getContext();
            // A view's context can be a wrapper such as a themed context rather than the activity
            // itself, so base contexts are unwrapped until an Activity is found or the chain ends.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // When no Activity is found, e.g. with an application context, the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Adds nothing; it behaves exactly like OnTitleItemClickListener.
     */
    public static class DefaultItemClickListener extends OnTitleItemClickListener {
    }

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final ImageView rightIcon;
    private final TextView rightText;
    /**
     * Null until setOnItemClickListener is called; each tap handler checks it, so taps before then
     * are dropped.
     */
    private OnItemClickListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftIcon.setPadding(pad, 0, pad, 0);
        leftText = text(context, 15);
        leftText.setPadding(pad, 0, pad, 0);
        centerText = text(context, 17);
        rightIcon = new ImageView(context);
        rightIcon.setPadding(pad, 0, pad, 0);
        rightText = text(context, 15);
        rightText.setPadding(pad, 0, pad, 0);
        // In a FrameLayout gravity alone decides placement, so the title is centred on the whole
        // bar, not on the gap between the side parts.
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(centerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // At first only the left icon and the title are visible; the left icon shows even before
        // any drawable is set.
        leftText.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        rightText.setVisibility(GONE);
        // 44dp minimum, e.g. 132 px at density 3.
        setMinimumHeight(Math.round(44 * getResources().getDisplayMetrics().density));
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftIconClick(v);
                }
            }
        });
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftTextClick(v);
                }
            }
        });
        centerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCenterClick(v);
                }
            }
        });
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightIconClick(v);
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightTextClick(v);
                }
            }
        });
    }

    /**
     * Shared setup for the three text parts: single line, centred, cut with an ellipsis at the
     * end, size in sp.
     */
    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLeftIcon(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        // A null drawable hides the icon so it takes no space; any drawable shows it.
        leftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        // Null or empty text hides the part; setCenterText below never changes visibility.
        leftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setCenterText(CharSequence text) {
        centerText.setText(text);
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        rightIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The getters hand out the child views themselves, so callers can restyle them directly, e.g.
     * colour or font.
     */
    public TextView getCenterTextView() {
        return centerText;
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getLeftIconView() {
        return leftIcon;
    }

    public ImageView getRightIconView() {
        return rightIcon;
    }
}
