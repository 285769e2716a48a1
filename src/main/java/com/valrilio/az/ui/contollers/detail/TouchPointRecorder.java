/*
 * Remembers the screen position of the last finger lift on one view, so another component can read
 * it once through consumeLastPoint.
 */
package com.valrilio.az.ui.contollers.detail;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TouchPointRecorder implements View.OnTouchListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Point lastTouchPoint;

  /**
   * Replaces any touch listener already set on the view; with a null view, consumeLastPoint only
   * ever returns null.
   */
  public TouchPointRecorder(View view) {
    if (view != null) {
      view.setOnTouchListener(this);
    }
  }

  /**
   * Returns null when no lift has happened since the last read, and clears the point so each
   * position is handed out only once.
   */
  public Point consumeLastPoint() {
    Point point = this.lastTouchPoint;
    this.lastTouchPoint = null;
    return point;
  }

  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouch(View view, MotionEvent motionEvent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 11010, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
    if (patchProxyResult.isSupported) {
      return ((Boolean) patchProxyResult.result).booleanValue();
    }
    if (motionEvent != null) {
      int action = motionEvent.getAction();
      // 1 == MotionEvent.ACTION_UP
      if (action == 1) {
        // Raw coordinates are relative to the screen, and the int cast truncates, so 120.7 becomes
        // 120.
        this.lastTouchPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
      }
    }
    // Returning false leaves the event unconsumed, so the view still does its own touch handling,
    // such as clicks.
    return false;
  }
}
