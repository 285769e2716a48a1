/*
 * Serves as a pager title that scales between 0.82 and full size as the pager scrolls. It switches
 * its paint between bold and normal typefaces when the tab is selected or deselected. onEnter and
 * onLeave drive only the scale, from the scroll fraction they receive. onSelected and onDeselected
 * change only the typeface.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.IPagerTitleView;

public class DataLabelView extends AppCompatTextView implements IPagerTitleView {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Scale of a fully unselected title; 1.0 is the selected size.
   */
  private float unselectedScale = 0.82F;
  private Typeface boldTypeface;
  private Typeface normalTypeface;

  public DataLabelView(@NonNull Context context) {
    super(context);
    init();
  }

  public DataLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DataLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    boldTypeface = Typeface.DEFAULT_BOLD;
    normalTypeface = Typeface.DEFAULT;
  }

  @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    if (PatchProxy.proxy(new Object[]{index, totalCount, new Float(enterPercent), leftToRight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 28705, new Class[]{int.class, int.class, float.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }

    // Linear from unselectedScale at 0 to 1.0 at 1: enterPercent 0.5 gives 0.82 + 0.18 × 0.5 =
    // 0.91.
    setScaleX(unselectedScale + (1.0f - unselectedScale) * enterPercent);
    setScaleY(unselectedScale + (1.0f - unselectedScale) * enterPercent);
  }

  @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    if (PatchProxy.proxy(new Object[]{index, totalCount, new Float(leavePercent), leftToRight ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 28704, new Class[]{int.class, int.class, float.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }

    // Mirrors onEnter, going from 1.0 at leavePercent 0 down to 0.82 at 1: leavePercent 0.5 gives
    // 1 - 0.18 × 0.5 = 0.91.
    setScaleX((unselectedScale - 1.0f) * leavePercent + 1.0f);
    setScaleY((unselectedScale - 1.0f) * leavePercent + 1.0f);
  }

  @Override public void onSelected(int index, int totalCount) {

    if (PatchProxy.proxy(new Object[]{index, totalCount}, this, changeQuickRedirect, false, 28702, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }

    // Sets the typeface on the text paint directly rather than through the view's setTypeface.
    getPaint().setTypeface(boldTypeface);
  }

  @Override public void onDeselected(int index, int totalCount) {

    if (PatchProxy.proxy(new Object[]{index, totalCount}, this, changeQuickRedirect, false, 28703, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }

    getPaint().setTypeface(normalTypeface);
  }
}
