/*
 * A screen shows team records as tabs in a view pager. On creation it loads the tab list from the
 * server once, sending the current only-jingcai flag. A successful load installs a new pager
 * adapter, a failure shows a retry that repeats the load, and an empty response shows an empty
 * state. Toggling the check box does not reload. It stores the flag and passes it to the adapter
 * and to the visible fragment. Toggles and tab switches are reported as statistics events under
 * this page's name.
 */
package com.valrilio.az.ui.contollers.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessTeamRecordEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessTeamRecordPagerAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.Map;

import okhttp3.Call;

public class GuessTeamRecordActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The extra key shared by open, which writes it, and onCreate, which reads it.
   */
  private static final String FROM_KEY = "from";
  private String from;
  private IndicatorViewPager indicatorViewPager;
  private ScrollIndicatorView indicatorView;
  private StatusLayoutManager stateView;
  private GuessTeamRecordPagerAdapter adapter;
  /**
   * Starts false. loadRecord sends it as is_jc 1 or 0, and each new adapter receives it.
   */
  private boolean jingcaiChecked = false;
  /**
   * The request in flight; loadRecord cancels it before starting a new one.
   */
  private Call call;
  //只看竞彩
  private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 18017, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      jingcaiChecked = isChecked;
      // For example, checking the box reports the "开启" prefix followed by the jingcai label as the
      // event status.
      final String status = (isChecked ? "开启" : "关闭") + LabelDecoder.getJingcaiText();
      StatisticsReporter.reportEvent(getPageName(), "点击" + LabelDecoder.getJingcaiText(), new StatisticsParams().setStatus(status));
      // Before the first successful load the adapter is null, so the flag is only stored; the next
      // successful load passes it to the new adapter.
      if (adapter != null && indicatorViewPager != null) {
        adapter.setExpanded(jingcaiChecked);//刷新tab页面
        GuessTeamRecordFragment fragment = (GuessTeamRecordFragment) adapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        // The fragment lookup may return null when the current page's fragment has not been
        // created yet.
        if (fragment != null) {
          fragment.setChecked(jingcaiChecked );//刷新当前页
        }
      }
    }
  };

  public static void open(Context context, String from) {
    if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 18008, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // A null context makes the call a no-op.
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, GuessTeamRecordActivity.class);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(FROM_KEY, from);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18009, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guess_team_record);
    from = getIntent().getStringExtra(FROM_KEY);
    // initView must run before loadRecord, because the request callbacks use indicatorView,
    // stateView and indicatorViewPager.
    initView();
    loadRecord();
  }

  private void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18011, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    LabelDecoder.setLabel(findViewById(R.id.tv_jingcai), LabelDecoder.getJingcaiText());
    findViewById(R.id.img_btn_back).setOnClickListener(this);
    indicatorView = ((ScrollIndicatorView) findViewById(R.id.indicator_tab_list));
    indicatorView.setSplitAuto(true);
    CheckBox chkJingcai = (CheckBox) findViewById(R.id.chk_jingcai);
    chkJingcai.setOnCheckedChangeListener(checkedListener);
    TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
    // The status manager wraps the pager, so the failure, empty and content states take the
    // pager's place on screen.
    stateView = new StatusLayoutManager(viewPager);
    // Up to four pages on each side of the current one stay alive, so switching tabs does not
    // rebuild their fragments.
    viewPager.setOffscreenPageLimit(4);
    indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18016, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        // The adapter is null until the first successful load, and no event is reported when the
        // tab name is empty.
        final String tabName = adapter != null ? adapter.getTabName(position) : null;
        if (!TextUtils.isEmpty(tabName)) {
          StatisticsReporter.reportEvent(getPageName(), "点击切换", new StatisticsParams().setTab(tabName));
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18012, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    switch (v.getId()) {
      case R.id.img_btn_back:
        finish();
        break;
    }
  }

  public String getPageName() {
    return "球队战绩";
  }

  private void loadRecord() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18010, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Cancelling the earlier call stops a stale response from a retry sequence replacing the
    // adapter out of order.
    if (call != null && !call.isCanceled()) {
      call.cancel();
      call = null;
    }
    Map<String, Object> params = new ArrayMap2<>();
    // The request sends the current flag, an empty type and page 0.
    params.put("is_jc", jingcaiChecked ? 1 : 0);
    params.put("type", "");
    params.put("page", 0);
    call = HttpClientProvider.getInstance().url("https://guess.scoreapp.example/api/ep/matchRecent").params(params).enqueue(new GsonCallback<BaseInfo<GuessTeamRecordEntity>>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void onFailure(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18014, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
          return;
        }
        // The tab strip is hidden on failure, and the retry button runs loadRecord again with the
        // flag as it is then.
        indicatorView.setVisibility(View.GONE);
        stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18015, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
            }
            loadRecord();
          }
        });
      }

      @Override
      public void onSuccess(int statusCode, BaseInfo<GuessTeamRecordEntity> result) {
        if (PatchProxy.proxy(new Object[]{statusCode, result}, this, changeQuickRedirect, false, 18013, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
          return;
        }
        // A missing body or missing data is treated as empty rather than as a failure.
        if (result == null || result.getData() == null) {
          indicatorView.setVisibility(View.GONE);
          stateView.showEmpty(getString(R.string.data_empty));
          return;
        }
        indicatorView.setVisibility(View.VISIBLE);
        stateView.showContent();
        // A new adapter is built only when the response has tabs; otherwise the content is shown
        // but the pager keeps whatever adapter it had.
        if (result.getData().tab != null) {
          adapter = new GuessTeamRecordPagerAdapter(getSupportFragmentManager(), result.getData().tab, jingcaiChecked, getPageName());
          indicatorViewPager.setAdapter(adapter);
        }
      }
    });
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public boolean isJingcaiChecked() {
    return jingcaiChecked;
  }
}
