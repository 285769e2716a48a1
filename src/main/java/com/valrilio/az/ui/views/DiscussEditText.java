/*
 * Reports the Back key to an optional listener before the input method handles it. It acts only on
 * the key's up event, and all other keys keep the parent's behaviour.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DiscussEditText extends CommentEditTextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public interface OnEditTextKeyBackListener {
    void onKeyBack();
  }

  /**
   * Optional; while null, Back is handled with no callback.
   */
  private OnEditTextKeyBackListener keyBackListener;

  public DiscussEditText(Context context) {
    super(context);
  }

  public DiscussEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DiscussEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 28711, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    //返回键只在 up 时处理
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      // The parent still sees the up event, but its result is dropped. false is returned so the
      // key continues on to the input method and normal handling.
      super.onKeyPreIme(keyCode, event);
      if (keyBackListener != null) {
        keyBackListener.onKeyBack();
      }
      return false;
    } else {
      // Down events for Back and every other key keep the parent's result.
      return super.onKeyPreIme(keyCode, event);
    }
  }

  public void setOnEditTextKeyBackListener(OnEditTextKeyBackListener keyBackListener) {
    this.keyBackListener = keyBackListener;
  }
}
