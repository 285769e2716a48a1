/*
 * Screen for choosing one of the preset default avatars and returning it to the caller. A list
 * helper loads the avatars from AvatarListSource into a selectable adapter with pull to refresh
 * turned off, so the single refresh in onCreate is the only load. The adapter's selection callback
 * enables the complete button and colours it, and tapping the button returns the selected avatar
 * under the "avatar" extra with RESULT_OK. The back button finishes without setting a result.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.request2.AvatarListSource;
import com.valrilio.az.entries.menu.UserAvatarResultEntity;
import com.valrilio.az.ui.adapters.UserDefaultAvatarAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class UserDefaultAvatarActivity extends BaseLightThemeSwipeBackActivity {
    private ImageButton backButton;
    private Button completeButton;
    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<List<UserAvatarResultEntity>> controller;
    private AvatarListSource dataSource;
    private UserDefaultAvatarAdapter adapter;

    /**
     * Request code used by both start methods; callers compare it in onActivityResult to know the
     * result came from this screen.
     */
    public static int REQUEST_CODE = 1999;
    UserDefaultAvatarAdapter.SelectionListener selectionListener;

    {
        selectionListener = new UserDefaultAvatarAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(View newSelection) {
                // A null selection means nothing is chosen, so completing is blocked and the
                // button gets the muted theme colour.
                if (newSelection == null) {
                    completeButton.setEnabled(false);
                    completeButton.setTextColor(ThemeResolver.getThemeColor(UserDefaultAvatarActivity.this, R.attr.text_color_999fac_73ffffff));
                } else {
                    completeButton.setEnabled(true);

                    completeButton.setTextColor(ThemeResolver.getThemeColor(UserDefaultAvatarActivity.this, R.attr.primary_color_f44236_ac3830));

                }

            }


        };
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.ib_back) {
                finish();
            } else if (viewId == R.id.btn_complete) {
                Intent intent = new Intent();
                // Reached only while a selection exists, because the button is disabled otherwise.
                intent.putExtra("avatar", adapter.getSelectedAvatar());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    public static void startFromFragment(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), UserDefaultAvatarActivity.class), REQUEST_CODE);
    }

    public static void startFromActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UserDefaultAvatarActivity.class), REQUEST_CODE);
    }


    private void setupList() {
        // The helper drives loading and the empty or loading views around refreshView, so initView
        // must have found that view before this runs.
        controller = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory(), null);
        dataSource = new AvatarListSource();
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // Pull gestures are disabled; data arrives only through controller.refresh().
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new UserDefaultAvatarAdapter();
        adapter.setSelectionListener(selectionListener);
        controller.setDataSource(dataSource);
        controller.setAdapter(adapter);

    }

    private void bindListeners() {
        backButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

    }

    private void initView() {
        backButton = (ImageButton) findViewById(R.id.ib_back);
        completeButton = (Button) findViewById(R.id.btn_complete);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_default_avatar);
        initView();
        setupList();
        bindListeners();
        controller.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list helper when the activity is destroyed.
        controller.destory();
    }
}
