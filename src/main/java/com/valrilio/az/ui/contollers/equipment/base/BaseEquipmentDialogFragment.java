/*
 * Base dialog fragment that shows as a full-screen dialog with a transparent window background. It
 * tolerates lifecycle timing: dismiss does nothing once the host activity is gone or finishing,
 * and show swallows the IllegalStateException a badly timed show throws.
 */
package com.valrilio.az.ui.contollers.equipment.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseDialogFragment;

public class BaseEquipmentDialogFragment
  extends BaseDialogFragment
{
  public static ChangeQuickRedirect changeQuickRedirect;

  public void dismiss()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17852, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // With no host, or a finishing one, there is nothing to dismiss. Otherwise the state-loss
    // variant is used, so dismissing after the host saved its state does not throw.
    if ((getActivity() == null) || (getActivity().isFinishing())) {
      return;
    }
    super.dismissAllowingStateLoss();
  }
  
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 17850, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    // 0 is DialogFragment.STYLE_NORMAL, and the Holo theme given here drops the action bar.
    setStyle(0, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
  }
  
  public void onCreateView(Bundle savedInstanceState)
  {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 17853, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
      return;
    }
    super.onCreateView(savedInstanceState);
    if (getDialog() != null) {
      // Clears the window background so that only the content view paints.
      getDialog().getWindow().setBackgroundDrawableResource(R.color.color_00000000);
    }
  }
  
  public void onResume()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17854, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onResume();
    if (getDialog() != null)
    {
      Window window = getDialog().getWindow();
      if (window != null)
      {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions, and this
        // is reapplied on each resume.
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);
      }
    }
  }
  
  public void show(FragmentManager manager, String tag)
  {
    if (PatchProxy.proxy(new Object[] { manager, tag }, this, changeQuickRedirect, false, 17851, new Class[] { FragmentManager.class, String.class }, Void.TYPE).isSupported) {
      return;
    }
    // If the manager has already saved its state, show throws IllegalStateException. The exception
    // is dropped and the dialog simply does not appear.
    try
    {
      super.show(manager, tag);
      return;
    }
    catch (IllegalStateException e) {}
  }
}
