/*
 * Customizes the footer of a paged list owned by DetailActivity. When the base factory calls
 * showNomore, the footer either shows the finished text or, when not finished, becomes a tappable
 * prompt. Tapping the prompt re-enables the detail tabs through the DetailTabController found for
 * the activity. Any later setState call undoes that styling and drops the click listener, so the
 * prompt lasts only until the next state change.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

public class GuessHelper extends MvcHelperFactory.DefaultLoadViewFactory {
  public static ChangeQuickRedirect changeQuickRedirect;
  private DetailActivity activity;
  /**
   * Set at construction and never changed; true makes showNomore show only the finished text and
   * skip the prompt styling.
   */
  private boolean finished;

  public GuessHelper(DetailActivity detailActivity, boolean finished) {
    this.activity = detailActivity;
    this.finished = finished;
  }

  @Override
  public void showNomore() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11249, new Class[0], Void.TYPE).isSupported) {
      // Calls the superclass directly, so this class's setState override, which resets color,
      // divider and listener, is skipped and the prompt styling below survives.
      super.setState(4);
      if (this.finished) {
        this.textView.setText("已加载完毕");
        return;
      }
      this.textView.setTextColor(this.context.getResources().getColor(R.color.color_aaaaaa));
      this.dividerView.setBackgroundColor(this.context.getResources().getColor(R.color.color_e8e8e8));
      this.textView.setText("点击查看更多评论");
      this.textView.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
          if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11252, new Class[]{View.class}, Void.TYPE).isSupported) {
            DetailTabController tabController = ManagerLocator.findTabController(GuessHelper.this.activity);
            if (tabController != null) {
              // Nothing happens when no tab controller is found for the activity.
              tabController.setTabsEnabled(true, false);
            }
          }
        }
      });
    }
  }

  @Override
  public void setState(int state) {
    if (!PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 11250, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      super.setState(state);
      this.textView.setTextColor(this.context.getResources().getColor(R.color.color_a5a5a5));
      // Color 0 is fully transparent, which hides the divider that showNomore colored.
      this.dividerView.setBackgroundColor(0);
      this.textView.setOnClickListener(null);
    }
  }

  @Override
  public void setFooterText(String text) {
    if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11251, new Class[]{String.class}, Void.TYPE).isSupported) {
      this.textView.setText(text);
    }
  }
}
