/*
 * Popup listing three header choices (all, football and basketball), rendered by
 * PlanHeaderChooseAdapter with the current index, category key and selection listener. Tapping the
 * background view dismisses it. Before the popup shows, the content panel is stretched from the
 * requested y offset down to the bottom of the screen.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrilio.az.R;
import com.valrilio.az.ui.adapters.guess.PlanHeaderChooseAdapter;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class PlanHeaderPopup extends BasePopWindow implements View.OnClickListener {
  private final int screenHeight;
  private final LinearLayout content;

  public PlanHeaderPopup(String categoryKey,Activity activity, int selectIndex, OnSelectListener listener) {
    super(activity, LayoutInflater.from(activity));
    setContentLayout(R.layout.layout_ep_plan_header_choose);
    // The real screen height is read once here, and showAtLocation later subtracts the y offset
    // from it.
    screenHeight = ScreenUtils2.getRealScreenHeight(activity);
    findView(R.id.v_bg).setOnClickListener(this);
    content = (LinearLayout) findView(R.id.ly_content);
    List<String> menus = new ArrayList<>();
    menus.add("全部");
    menus.add("足球");
    menus.add("篮球");
    LinearVerticalLayout selectLayout = (LinearVerticalLayout) findView(R.id.ly_select);
    LinearAdapter2<String> selectAdapter = new PlanHeaderChooseAdapter(categoryKey,activity, selectIndex, listener);
    selectAdapter.setData(menus);
    selectLayout.setAdapter(selectAdapter);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.v_bg) {
      dismiss();
    }
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    // Height becomes screenHeight minus y, for example 2400 - 300 = 2100 px, so the panel fills
    // the space below the offset; it must be set before super shows the window.
    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
    layoutParams.height = screenHeight - y;
    content.setLayoutParams(layoutParams);
    super.showAtLocation(parent, gravity, x, y);
  }

  public interface OnSelectListener {
    void onSelect(int index);
  }
}
