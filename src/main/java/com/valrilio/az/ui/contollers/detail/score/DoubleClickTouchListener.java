/*
 * Detects a double tap from raw touch events by counting ACTION_DOWN events. A second down within
 * 300 ms of the first calls the listener and consumes that event; a slower second down starts a
 * new pair.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DoubleClickTouchListener implements View.OnTouchListener{
  public static ChangeQuickRedirect changeQuickRedirect;
  private DoubleClickListener listener ;
  //用来计算点击次数；
  private int clickCount = 0;
  //第一次点击的时间；
  private long firstClickTime=0;
  //第二次点击的时间；
  private long secondClickTime=0;
  //定义两次点击的间隔的时间（双击速度）
  private final int doubleClickInterval=300;

  public interface  DoubleClickListener{
    public void onDoubleClick();
  }
  public DoubleClickTouchListener(DoubleClickListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16186, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16186, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
    }
    // Only ACTION_DOWN events are counted, so moves and ups never change the state.
    if (motionEvent.getAction()== MotionEvent.ACTION_DOWN){
      clickCount++;
      if (1==clickCount){
        firstClickTime = System.currentTimeMillis();//记录第一次点击时间
      }else if (2==clickCount){
        secondClickTime = System.currentTimeMillis();//记录第二次点击时间
        // The check is strict. With a first down at 1000 ms, a second at 1250 ms fires (250 <
        // 300), but one at 1300 ms or 1400 ms does not and becomes the new first click.
        if (secondClickTime-firstClickTime<doubleClickInterval){//判断二次点击时间间隔是否在设定的间隔时间之内
          //双击事件要做的事情
          if (listener!=null){
            listener.onDoubleClick();
          }
          // Resetting to zero means a third quick tap begins a new pair and does not fire again.
          clickCount=0;
          firstClickTime=0;
          // Only the second down of a pair is consumed. A null listener still resets and consumes.
          return true;
        }else{
          //超过间隔，重新计为第一次点击
          firstClickTime=secondClickTime;
          clickCount=1;
          secondClickTime=0;
        }
      }
    }
    // The first down and every other event return false, so the view's own touch handling still
    // runs.
    return false;
  }
}
