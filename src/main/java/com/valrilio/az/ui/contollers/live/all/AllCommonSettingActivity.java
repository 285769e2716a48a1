/*
 * Shows a single-choice list of options supplied by the caller and saves the chosen option's
 * integer value under a caller-given settings key. For two sound keys it also plays a preview of
 * the chosen sound. start packs the title, key, default index and items into intent extras.
 * onCreate reads them back in initView and only then attaches listeners in bindListeners.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.live.AllCommonSettingBean;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.live.all.view.AllCommonSettingAdapter;
import com.valrilio.az.ui.views.scoring.ScoringManager;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;

public class AllCommonSettingActivity extends BaseLightThemeSwipeBackActivity implements HFAdapter.OnItemClickListener, View.OnClickListener {
    private String settingKey;
    private AllCommonSettingAdapter adapter;
    private ImageButton backButton;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from a non-activity context needs a new task. The extra names used here must match
     * the ones initView reads.
     */
    public static void start(Context context, String title, String key, int defaultSelectedIndex,
                             ArrayList<AllCommonSettingBean> items) {
        Intent intent = new Intent(context, AllCommonSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        intent.putExtra("extra_params1", key);
        intent.putExtra("extra_params2", defaultSelectedIndex);
        intent.putExtra("extra_params3", items);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_common_setting);

        // initView must run first, because bindListeners dereferences adapter and backButton,
        // which initView assigns.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        settingKey = intent.getStringExtra("extra_params1");
        // With no index extra, the list starts with position 0 selected.
        int defaultSelectedIndex = intent.getIntExtra("extra_params2", 0);
        // If the items extra is absent this is null and is handed to the adapter as is;
        // onItemClick checks getData for null before indexing.
        ArrayList<AllCommonSettingBean> items = (ArrayList<AllCommonSettingBean>) intent.getSerializableExtra("extra_params3");
        backButton = findViewById(R.id.setting_back_view);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new AllCommonSettingAdapter(items, defaultSelectedIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        // The selection is updated before anything is stored, so the list reflects the tap even
        // when getData returns null.
        adapter.setSelectedPosition(i);
        final ArrayList<AllCommonSettingBean> data = adapter.getData();
        if (data != null) {
            // For example, if the tapped item holds value 3, then 3 is stored under settingKey;
            // for either voice key, the sound named "score_3" is then played.
            int soundLevel = data.get(i).getValue();
            LocalStorageProvider.settingsStorage().putAndCommit(settingKey, soundLevel);
            if (TextUtils.equals(settingKey, "setting_int_all_tip_home_scope_voice") || TextUtils.equals(settingKey, "setting_int_all_tip_visit_scope_voice")) {
                // Both calls go through the shared ScoringManager sound pool, and scheduleDismiss
                // is called before each preview.
                ScoringManager.getInstance().getSoundPool().scheduleDismiss();
                ScoringManager.getInstance().getSoundPool().play("score_" + soundLevel, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only backButton is registered with this listener, so any other view is ignored.
        if (view == backButton) {
            finish();
        }
    }
}
