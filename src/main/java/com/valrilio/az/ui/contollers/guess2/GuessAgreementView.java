/*
 * Wraps an inflated agreement layout, holding a checkbox and an HtmlView, and works as a consent
 * gate. Callers first call setUp with the HTML and whether a checkbox is needed, then call
 * checkAgreed before going on. An empty HTML hides the whole view, which makes checkAgreed pass.
 * Checkbox toggles and taps on real links are reported to StatisticsReporter under the page name
 * from getPage.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrilio.az.databinding.LayoutGuessAgreementViewBinding;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessAgreementView extends ConstraintLayout {
  LayoutGuessAgreementViewBinding binding;

  public GuessAgreementView(@NonNull Context context) {
    super(context);
    initView();
  }

  public GuessAgreementView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public GuessAgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public GuessAgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    // Passing this as the parent attaches the inflated layout directly into this ConstraintLayout.
    // Every constructor calls initView, so binding is set before setUp or checkAgreed can run.
    binding = LayoutGuessAgreementViewBinding.inflate(LayoutInflater.from(getContext()), this);
    binding.checkBox.setOnCheckedChangeListener((v, isChecked) -> {
      StatisticsReporter.trackEvent(getPage(), isChecked ? "同意协议" : "拒绝协议", null);
    });
    binding.agreement.setOnClickLinkListener(new HtmlView.OnLinkClickListener() {
      @Override
      public boolean onLinkClick(HtmlView v, String href) {
        // An empty href is consumed by returning true and only triggers a redraw. A real link is
        // tracked and returns false, so it is not marked handled here.
        if (TextUtils.isEmpty(href)) {
          if (v != null) {
            v.postInvalidate();
          }
          return true;
        }
        StatisticsReporter.trackEvent(getPage(), "点击协议", null);
        return false;
      }
    });
  }

  /**
   * 设置协议
   */
  public void setUp(boolean showCheckBox, String html) {
    if (TextUtils.isEmpty(html)) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    binding.checkBox.setVisibility(showCheckBox ? VISIBLE : GONE);
    // Only the left padding changes: it is 0 beside a visible checkbox and 10dp when the checkbox
    // is gone, so the text keeps an inset.
    binding.agreement.setPadding(showCheckBox ? 0 : ScreenUtils2.dpToPx(getContext(),10),
        binding.agreement.getPaddingTop(), binding.agreement.getPaddingRight(), binding.agreement.getPaddingBottom());
    binding.agreement.setHtml(html);
  }

  /**
   * 检查协议
   *
   * @return true表示 不显示协议 或者 已同意 否则 false
   */
  public boolean checkAgreed(boolean showToast) {
    if (getVisibility() != VISIBLE) {
      return true;
    }
    // The result counts as agreed unless the checkbox is both visible and unchecked. For example,
    // setUp(false, html) hides the checkbox, so this is true without any tap.
    boolean agreed = !(binding.checkBox.getVisibility() == VISIBLE && !binding.checkBox.isChecked());
    if (showToast && !agreed) {
      ToastUtils.show(getContext(), "请阅读并同意《蓝鲸充值支付协议》");
    }
    return agreed;
  }

  private String getPage() {
    return "充值支付协议";
  }
}
