/*
 * Screen that shows whether teen mode is on, lists rule entries fetched from a config endpoint,
 * and sends the user to the password screen to turn the mode on or off. The on/off state is read
 * from TeenModeHelper.hasPassword each time the labels are drawn, so this class keeps no copy of
 * it. Page-enter and page-leave events are reported on resume and pause, with the time between
 * them as the stay duration.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.TeenRuleBean;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.teen.TeenModeSettingAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

public class TeenModeSettingActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private TextView settingTitle, subTitle;
    private ImageButton backButton;
    /**
     * Set in onResume and read in onPause, so each reported duration covers one visible stretch of
     * the page.
     */
    private long enterTime;
    private TeenModeSettingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenmode_setting);

        initView();
        bindListeners();
        // The labels are set here, from whether a password is stored, and again on every
        // resume.
        refreshTexts();
        loadRules();
    }

    private void initView() {
        settingTitle = (TextView) findViewById(R.id.tv_setting);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        subTitle = (TextView) findViewById(R.id.tv_sub_title);
        backButton = (ImageButton) findViewById(R.id.setting_back_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created without data; loadRules hands it the rule list later.
        adapter = new TeenModeSettingAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void refreshTexts() {
        // A stored password is the only sign that teen mode is on, so in that case the title
        // offers to turn it off.
        if (TeenModeHelper.getInstance().hasPassword()) {
            settingTitle.setText("关闭青少年模式");
            subTitle.setText("青少年模式已开启");
        } else {
            settingTitle.setText("开启青少年模式");
            subTitle.setText("青少年模式未开启");
        }
    }

    private void bindListeners() {
        settingTitle.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Requests the rule list asynchronously; on success the payload's data list is passed to the
     * adapter, a null body is ignored, and a failure leaves the list as it was.
     */
    public void loadRules() {
        HttpClientProvider
                .newCallBuilder()
                .url("https://a.sportsdata.example/config/teenMode/rule.php")
                .enqueue(new GsonCallback<BaseDataModel<List<TeenRuleBean>>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<List<TeenRuleBean>> objectBaseDataModel) throws Exception {
                        if (objectBaseDataModel == null) {
                            return;
                        }

                        adapter.setData(objectBaseDataModel.getData());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The reported label follows the current state before navigating; the password screen
        // decides for itself whether to set or check a password.
        if (v == settingTitle) {
            if (TeenModeHelper.getInstance().hasPassword()) {
                StatisticsReporter.reportClick(getPageName(), "点击关闭青少年模式", new StatisticsParams());
            } else {
                StatisticsReporter.reportClick(getPageName(), "点击开启青少年模式", new StatisticsParams());
            }
            TeenPasswordActivity.start(this);
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        enterTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent(getPageName(), "进入页面", new StatisticsParams());
        // Labels are redrawn here because the password screen may have set or cleared the password
        // while this screen was paused.
        refreshTexts();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The duration runs from the enterTime stored in the matching onResume to now.
        String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        StatisticsReporter.reportEvent(getPageName(), "退出页面", new StatisticsParams().setDuration(duration));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private String getPageName() {
        return "青少年模式";
    }

    /**
     * A null context is ignored. A context that is not an activity, such as the application
     * context, needs FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
     * outside an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeenModeSettingActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
