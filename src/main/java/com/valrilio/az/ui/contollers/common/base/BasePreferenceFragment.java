/*
 * Base for preference screens. onCreate caches the application context and installs a data store
 * on the PreferenceManager. The list it creates reports each start of a user drag through
 * ListOnScrollNotificationHelper. RawRingPreference opens its own dialog fragment, and every other
 * preference uses the default dialog. Both divider setters ignore their arguments and always apply
 * a theme color and a fixed thin height. onCreatePreferences is empty, so subclasses add the
 * preferences themselves.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.ListOnScrollNotificationHelper;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.preference.RawRingPreference;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.mmkv.DataStoreInstaller;

/**
 * 偏好设置页面基类：
 *             1.安装基于MMKV的dataStore
 *             2.设置分隔线颜色和高度
 *             3.拖动列表时通知列表滚动
 *             4.显示RawRingPreference的对话框
 **/
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    
    /**
     * Set in onCreate, so getApplicationContext returns null before that.
     */
    private Context appContext;
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    
    }
    
    
    public Context getApplicationContext() {
        return appContext;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity must be non-null here, which holds while the fragment is attached during
        // onCreate.
        appContext = getActivity().getApplicationContext();
        
        //設置數據存儲的dataStore
        DataStoreInstaller.installDataStore(getPreferenceManager());
    }
    
    
    
    
    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final RecyclerView view = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the change into user dragging notifies, not settling or idle, so each drag
                // gesture reports once.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    ListOnScrollNotificationHelper.onListScroll(recyclerView);
                }
            }
        });
        return view;
    }
    
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof RawRingPreference) {
            final RawRingPreference.RawRingPreferenceDialogFragment fragment =
                    RawRingPreference.RawRingPreferenceDialogFragment.newInstance(preference.getKey());
            // The dialog gets the preference key, and the target fragment lets it reach back to
            // this fragment.
            fragment.setTargetFragment(this, 0);
            // The tag names this dialog in the fragment manager.
            fragment.show(getFragmentManager(), "raw_ring_pref_dialog_fragment");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
    
    @Override
    public void setDivider(Drawable divider) {
        // The passed drawable is ignored; the color is resolved from a theme attribute each time,
        // so it follows the current light or dark theme.
        super.setDivider(new ColorDrawable(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333)));
    }
    
    @Override
    public void setDividerHeight(int height) {
        // The passed height is ignored. With integer division, if 1 dp converts to 3 px the
        // divider is 1 px, and if it converts to 1 px the divider is 0 px.
        super.setDividerHeight(ScreenUtils2.dpToPx(getContext(), 1) / 2);
    }

}
