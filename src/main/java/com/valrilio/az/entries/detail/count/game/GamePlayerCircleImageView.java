/*
 * A CircleImageView subtype that adds nothing: each of its three constructors passes its arguments
 * straight to the matching superclass constructor.
 */
package com.valrilio.az.entries.detail.count.game;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilio.az.ui.views.image.CircleImageView;

public class GamePlayerCircleImageView extends CircleImageView {
	public GamePlayerCircleImageView(Context context) {
		super(context);
	}

	public GamePlayerCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GamePlayerCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
