/*
 * Shows a header's hot schedules as a vertical list under a scaled top image and title, and keeps
 * that list current from outside events. The constructor inflates the layout, runs init2 to size
 * views and create the adapter, then registers with LiveSectionBroadcaster and RecordAlarmManager.
 * Live score maps, hide calls and alarm changes are passed on to the adapter, while setUp supplies
 * images, colors and the schedule items. onDestroy removes the registrations made at construction,
 * so it pairs with the constructor.
 */
package com.valrilio.az.ui.contollers.live.worldcup.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupFragmentLifecycleObserve;
import com.valrilio.az.ui.contollers.live.worldcup.adapter.WorldCupSchedulesAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;

public class WorldCupScheduleCell extends RelativeLayout implements CellContract<WorldCupBean.WorldCupHeaderBean>, LiveSectionBroadcaster.LiveListListener, LiveSectionBroadcaster.Hideable, RecordAlarmManager.ChangeListener, WorldCupFragmentLifecycleObserve.DestroyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    /**
     * Created in init2 during construction and reused by setUp and by the listener callbacks.
     */
    private WorldCupSchedulesAdapter adapter;
    private ImageView bgImage;
    private ImageView titleImage;
    private View rightBgView;
    private View leftBgView;

    public WorldCupScheduleCell(Context context) {
        this(context, null);
    }

    public WorldCupScheduleCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldCupScheduleCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_world_cup_schedule, this);
        init2();
        // Registering after init2 means any callback reaches a cell whose adapter already exists.
        registerObservers();
    }

    private void registerObservers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These listener registrations are undone in onDestroy; dispatchMute is sent once for each
        // constructed cell.
        LiveSectionBroadcaster.addLiveListener(this);
        LiveSectionBroadcaster.addHideable(this);
        LiveSectionBroadcaster.dispatchMute(true);
        RecordAlarmManager.addChangeListener(this);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bgImage = findViewById(R.id.iv_schedule_bg);
        leftBgView = findViewById(R.id.view_bg_left);
        rightBgView = findViewById(R.id.view_bg_right);
        ShadowLayout shadowLayout = findViewById(R.id.shadow_layout);
        titleImage = findViewById(R.id.iv_schedule_title);
        recyclerView = findViewById(R.id.schedule_recyclerView);
        // Scales a 136-unit height on a 375-unit width to the screen, plus one pixel: a 1080px
        // screen gives 136 × 1080 / 375 = 391.68, cast to 391, then 392.
        int bgHeight = (int) (136.0f * ScreenUtils2.getScreenWidth() / 375.0f);
        bgHeight = bgHeight + 1;
        ViewGroup.LayoutParams lp = bgImage.getLayoutParams();
        lp.height = bgHeight;
        bgImage.setLayoutParams(lp);
        // the shadow layout starts just below the middle of the background image
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shadowLayout.getLayoutParams();
        // With bgHeight 392 the top margin is 392 / 2 + 1 = 197px.
        layoutParams.topMargin = (int) (bgHeight / 2.0f + 1);
        shadowLayout.setLayoutParams(layoutParams);

        adapter = new WorldCupSchedulesAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setUp(WorldCupBean.WorldCupHeaderBean worldCupHeaderBean) {
        if (PatchProxy.proxy(new Object[]{worldCupHeaderBean}, this, changeQuickRedirect, false, 21679, new Class[]{WorldCupBean.WorldCupHeaderBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or missing hot_schedules leaves the cell untouched; a null list inside
        // hot_schedules still reaches setItems.
        if (worldCupHeaderBean == null || worldCupHeaderBean.hot_schedules == null) {
            return;
        }
        try {
            // The header color fills both side views; if parseColor rejects it, neither changes
            // and setUp goes on.
            int color = Color.parseColor(worldCupHeaderBean.bg_color);
            leftBgView.setBackgroundColor(color);
            rightBgView.setBackgroundColor(color);
        } catch (Exception e) {

        }
        ImageLoader.loadImage(bgImage.getContext(), bgImage, worldCupHeaderBean.top_bg_img, ImageLoader.getDefaultSetting(), false);
        ImageLoader.loadImage(titleImage.getContext(), titleImage, worldCupHeaderBean.hot_schedules.tab_img_android, ImageLoader.getDefaultSetting(), false);
        // A separate try, so a list color that parseColor rejects does not stop the items from
        // being set below.
        try {
            recyclerView.setBackgroundColor(Color.parseColor(worldCupHeaderBean.hot_schedules.bg_color));
        } catch (Exception e) {

        }
        adapter.setItems(worldCupHeaderBean.hot_schedules.list);
    }

    @Override
    public void onLiveItemsChanged(ArrayMap2<String, LiveItem> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 21680, new Class[]{ArrayMap2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            // Passes the whole live item map to the adapter together with a true flag.
            adapter.setLiveScores(map, true);
        }
    }


    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            // Being hidden only asks the adapter to refresh its score display; no data changes
            // here.
            adapter.refreshShowScore();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any alarm change redraws every schedule row, since the callback carries no hint of which
        // item changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes the three listener registrations made in registerObservers.
        LiveSectionBroadcaster.removeLiveListener(this);
        LiveSectionBroadcaster.removeHideable(this);
        RecordAlarmManager.removeChangeListener(this);
    }
}
