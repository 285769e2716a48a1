/*
 * Shows a dialog where the user picks sports from a two-column grid, filled from a
 * SportsDialogEntity that also supplies the title and button texts. The adapter keeps the
 * selection. Tapping an item only logs a click event. The close, confirm and cancel buttons each
 * build a StatisticsParams from the stored user code and the adapter's selected names, then pass
 * it to the RemindListener set through setListener. Confirm also needs at least one selected id,
 * and it attaches the names whose selection changed, which collectChanges gathers and joinNames
 * joins.
 */
package com.valrilio.az.ui.contollers.menu.like;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.SportsDialogEntity;
import com.valrilio.az.entries.menu.UserSportListEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.LikeSportRemindAdapter;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class LikeSportsRemindDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same list reference is passed to the adapter in the constructor; at confirm time
     * collectChanges compares each item's two selection flags from it.
     */
    private List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> sportsList;

    private RemindListener listener;
    private LikeSportRemindAdapter adapter;
    private String title;


    /**
     * When sportsData is null, only the click listeners are wired and title, sportsList and
     * adapter stay null. The close and cancel branches allow for that, and the confirm branch then
     * returns early.
     */
    public LikeSportsRemindDialog(Activity activity, SportsDialogEntity sportsData) {
        super(activity, false);
        setContentView(R.layout.dialog_like_sports_remind);

        findViewById(R.id.iv_close).setOnClickListener(this);
        TextView btnConfirm = (TextView) findViewById(R.id.tv_confirm);
        TextView btnCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        if(sportsData != null) {
            btnConfirm.setText(sportsData.getAgreeBtn());
            btnCancel.setText(sportsData.getIgnoreBtn());
            tvTitle.setText(sportsData.getTitle());
            this.title = sportsData.getTitle();

            final RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            sportsList = sportsData.sports_list;
            // More than two items need a second grid row, so the height doubles. For example, 3
            // items give 290dp, while 2 items or a null list give 145dp.
            params.height = ScreenUtils2.dpToPx(activity, sportsList != null && sportsList.size() > 2 ? 290 : 145);
            mRecyclerView.setLayoutParams(params);
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            mRecyclerView.setNestedScrollingEnabled(false);

            adapter = new LikeSportRemindAdapter(activity);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnSportClickListener(new LikeSportRemindAdapter.OnSportClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSportClick(UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity item) {
                    // If PatchProxy reports the call as supported, the method returns at once and
                    // none of the body below runs; every method here starts with the same check.
                    if(PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 23434,
                            new Class[]{UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity.class},
                            void.class).isSupported) {
                        return;
                    }
                    // The logged state is read from item.getSelected() as it stands when the
                    // adapter invokes this callback.
                    StatisticsReporter.trackClick("兴趣引导弹窗", "选择运动", new StatisticsParams()
                            .setName(item.getName())
                            .setType(item.getSelected() ? "选中" : "取消"));

                }
            });
            adapter.setSports(sportsList);
        }
    }

    /**
     * 收集选择状态发生变化的项目名称
     */
    private void collectChanges(List<String> reduced, List<String> added) {
        if(PatchProxy.proxy(new Object[]{reduced, added}, this, changeQuickRedirect, false, 23432,
                new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }

        // Items whose two flags agree are skipped. If getRealSelectStatus() is true and
        // getSelected() is false, the name goes to added; in the reverse case it goes to reduced.
        // A null target list silently drops its side. For example, an item with real=true and
        // selected=false lands in added.
        if(!CollectionUtils.isEmpty(sportsList)) {
            boolean current;
            for(UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity item : sportsList) {
                current = item.getRealSelectStatus();
                if(current != item.getSelected()) {
                    if(current && added != null) {
                        added.add(item.getName());
                    } else if(!current && reduced != null){
                        reduced.add(item.getName());
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23431, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // The close branch reports to the listener only if one is set, but it dismisses the dialog
        // either way.
        if(v.getId() == R.id.iv_close) {

            if (listener != null) {
                String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                StatisticsParams params = new StatisticsParams().setUserStatus(userCode, adapter == null ? null : adapter.getSelectedNames());
                params.setTitle(title);
                listener.onClose(params);
            }
            dismiss();

        } else if(v.getId() == R.id.tv_confirm) {
            // Unlike the close branch, this branch never calls dismiss(), and with no listener or
            // adapter a tap does nothing at all.
            if (listener == null || adapter == null) {
                return;
            }

            String ids = adapter.getSelectedIds();
            // With no selected ids, the user sees a toast and the listener is not called.
            if(TextUtils.isEmpty(ids)){
                ToastUtils.show(v.getContext(), "至少选择一个项目");
                return;
            }

            String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            StatisticsParams params = new StatisticsParams().setUserStatus(userCode, adapter.getSelectedNames());
            List<String> reduced = new ArrayList<>();
            List<String> added = new ArrayList<>();
            collectChanges(reduced, added);

            // joinNames returns null for an empty list, so an unchanged side is passed as null,
            // not as an empty string.
            params.setLikeAddAndReduce(joinNames(reduced), joinNames(added));
            params.setTitle(title);
            listener.onConfirm(ids, params);

        } else if(v.getId() == R.id.tv_cancel) {

            // As with confirm, cancel only notifies the listener and leaves the dialog showing.
            if (listener != null) {
                String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                StatisticsParams params = new StatisticsParams().setUserStatus(userCode, adapter == null ? null : adapter.getSelectedNames());
                params.setTitle(title);
                listener.onCancel(params);
            }

        }
    }

    /**
     * 将string集合拼接为以“,”分隔的字符串
     */
    private String joinNames(List<String> list) {
        // When the patch path handles the call, its result is returned in place of the join below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 23433,
                new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null or empty list returns null. For ["Run","Swim"], the first item starts the builder
        // and each later one is appended after a comma, giving "Run,Swim".
        String names = null;
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = null;
            for (String item : list) {
                if (builder == null) {
                    builder = new StringBuilder(item);
                } else {
                    builder.append(",").append(item);
                }
            }
            names = builder.toString();
        }
        return names;
    }

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback gets a StatisticsParams that carries the user status and the dialog title;
     * onConfirm also gets the adapter's selected ids together with the added and reduced names.
     */
    public interface RemindListener {
        void onConfirm(String selectedIds, StatisticsParams sp);

        void onClose(StatisticsParams sp);

        void onCancel(StatisticsParams sp);
    }


}
