/*
 * Wraps the edit text's input connection so an input method request to delete one character before
 * the cursor becomes a DEL key down and up pair. That deletion then goes through the view's normal
 * key handling instead of a direct text deletion. Larger deletions and deletions after the cursor
 * pass through unchanged. Topic events received on the main thread are forwarded to the parent's
 * handler.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.event.TopicPickedType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeletableEditText extends TopicEditTextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public DeletableEditText(Context context) {
    super(context);
  }

  public DeletableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

    PatchProxyResult result = PatchProxy.proxy(new Object[]{outAttrs}, this, changeQuickRedirect, false, 28706, new Class[]{EditorInfo.class}, InputConnection.class);
    if (result.isSupported) {
      return (InputConnection) result.result;
    }

    // Wraps whatever connection the parent creates; mutable true lets the wrapper's target be
    // replaced later.
    DeleteKeyInputConnection connection =
      new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    return connection;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) @Override public void onTopicReceive(TopicPickedType topicPickedType) {

    if (PatchProxy.proxy(new Object[]{topicPickedType}, this, changeQuickRedirect, false, 28707, new Class[]{TopicPickedType.class}, Void.TYPE).isSupported) {
      return;
    }

    super.onTopicReceive(topicPickedType);
  }

  public class DeleteKeyInputConnection extends InputConnectionWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
      super(target, mutable);
    }

    @Override public boolean sendKeyEvent(KeyEvent event) {

      PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28708, new Class[]{KeyEvent.class}, Boolean.TYPE);
      if (result.isSupported) {
        return (Boolean) result.result;
      }

      return super.sendKeyEvent(event);
    }

    @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {

      PatchProxyResult result = PatchProxy.proxy(new Object[]{beforeLength, afterLength}, this, changeQuickRedirect, false, 28709, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
      if (result.isSupported) {
        return (Boolean) result.result;
      }

      // Exactly one character before the cursor and none after is the plain backspace case. It is
      // sent as DEL down then up so key listeners see it. The && skips the up event if the down
      // event is not accepted.
      if (beforeLength == 1 && afterLength == 0) {
        return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
          new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
      // Any other counts, including zero or forward deletions, use the default text deletion.
      return super.deleteSurroundingText(beforeLength, afterLength);
    }
  }
}
