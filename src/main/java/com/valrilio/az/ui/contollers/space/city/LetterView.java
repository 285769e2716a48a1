/*
 * Draws a vertical column of index labels, "#" and A–Z by default, and reports the label under the
 * finger while it is pressed or dragged. A touch position is mapped to an index by slicing the
 * view's height into equal bands. The same band height places each label when drawing. The
 * listener hears only changes of selection, and lifting or cancelling clears the selection so the
 * next press reports again.
 */
package com.valrilio.az.ui.contollers.space.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LetterView extends View {
	/**
	 * Static redirect handle read by the PatchProxy checks in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	OnTouchingLetterChangedListener listener;
	String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * Index of the last reported label. It is -1 before anything is reported and after each lift
	 * or cancel.
	 */
	int selectedIndex = -1;
	Paint paint = new Paint();
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. onDraw tints the background while it
	 * is set.
	 */
	boolean touching = false;

	public LetterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25601, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25601, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		}
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		// Maps y to a band. For example, with height 540 and 27 labels, y = 100 gives (int)(100 /
		// 540 * 27) = 5, the label "E".
		final int selectedIndex = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touching = false;
			// Resetting to -1 makes a new press on the same label count as a change and be
			// reported again.
			this.selectedIndex = -1;
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			// Only a change of band is reported. An index below 0 or at or beyond letters.length
			// is ignored and leaves the selection unchanged.
			if (oldSelectedIndex != selectedIndex && listener != null) {
				if (selectedIndex >= 0 && selectedIndex < letters.length) {
					listener.onTouchingLetterChanged(letters[selectedIndex]);
					this.selectedIndex = selectedIndex;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_DOWN:
			// A press sets the tint flag, which onDraw reads on the next redraw, and otherwise
			// behaves like a move.
			touching = true;
			if (oldSelectedIndex != selectedIndex && listener != null) {
				if (selectedIndex >= 0 && selectedIndex < letters.length) {
					listener.onTouchingLetterChanged(letters[selectedIndex]);
					this.selectedIndex = selectedIndex;
					invalidate();
				}
			}
			break;
		}
		// Returning true consumes the whole gesture, so later MOVE and UP events keep arriving
		// here.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 25600, new Class[]{Canvas.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 25600, new Class[]{Canvas.class}, Void.TYPE);
			return;
		}
		super.onDraw(canvas);
		if (touching) canvas.drawColor(Color.parseColor("#40000000"));
		int height = getHeight();
		int width = getWidth();
		// The guard avoids division by zero after setLetter with an empty list. Integer division
		// drops the remainder, e.g. 540 / 27 = 20 px per band.
		int singleHeight = letters.length == 0 ? 0 : height / letters.length;
		int i;
		for (i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#8c8c8c"));
			paint.setTextSize(26);
			paint.setAntiAlias(true);
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of band i. With 20 px bands, "#" is drawn at y 20
			// and "Z" at y 540.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// reset() clears every paint setting, which is why color, size and anti-aliasing are
			// set again on each pass.
			paint.reset();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25602, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
			return ((Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25602, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
		}
		return super.onTouchEvent(event);
	}

	public void setLetter(List<String> names) {
		if (PatchProxy.isSupport(new Object[]{names}, this, changeQuickRedirect, false, 25603, new Class[]{List.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{names}, this, changeQuickRedirect, false, 25603, new Class[]{List.class}, Void.TYPE);
			return;
		}
		// Replaces the labels with the list's entries in order. The current selectedIndex is kept,
		// and the next touch is compared against it.
		letters = new String[names.size()];
		for (int i = 0; i < names.size(); i++) {
			letters[i] = names.get(i);
		}
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the label text each time the touched band changes to a valid index.
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String text);
	}

}
