/*
 * Shows a horizontal list of FollowInfoBean items under a vertical header. Construction inflates
 * the header layout and gives its RecyclerView a horizontal LinearLayoutManager. setData then
 * either hides that list for empty input or attaches a fresh LiveFollowInfoAdapter over the passed
 * list.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.live.FollowInfoBean;
import com.valrilio.az.ui.adapters.LiveFollowInfoAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class CareHeadFollowLayout extends LinearLayout {
    /**
     * Each method first asks PatchProxy with this field and its own number; when the result
     * reports isSupported, the method returns at once and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so every
     * constructor ends in initView and recyclerView is set before setData can run.
     */
    public CareHeadFollowLayout(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        // Inflates with this view as an attached parent, so the header's children sit inside this
        // LinearLayout and findViewById below can reach the list.
        LayoutInflater.from(getContext()).inflate(R.layout.header_live_type_care_follow, this);
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setNestedScrollingEnabled(true);
        // Items run left to right, not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(App.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void setData(List<FollowInfoBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21509, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list, as judged by CollectionUtils.isEmpty, only hides the list; the previous
        // adapter stays attached but unseen, and the padding is left as it was.
        if (CollectionUtils.isEmpty(list)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        int padding = ScreenUtils2.dpToPx(App.getContext(), 12);
        recyclerView.setPadding(0, 0, 0, padding);
        // A new adapter is built on every call rather than updating the old one, and visibility is
        // restored in case an earlier empty call hid the list.
        LiveFollowInfoAdapter adapter = new LiveFollowInfoAdapter(list);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    public CareHeadFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CareHeadFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
