/*
 * Binds the fragment_menu layout, whose root is a ScrimInsetsLinearLayout, and exposes its grid,
 * bubble and info frames, banner view, RecyclerView, scroll view and two ViewStubs as final public
 * fields. One included view is not stored directly but wrapped in its own LoadFailBinding as soon
 * as it is found. inflate creates the tree and routes it through bind, which checks each child in
 * a fixed order and throws, naming the first id that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpNoAdVipBannerView;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.ObservableScrollView;
import com.valrilio.az.ui.views.ScrimInsetsLinearLayout;

public final class FragmentMenuBinding implements ViewBinding {

    @NonNull
    private final ScrimInsetsLinearLayout root;

    @NonNull
    public final FixGridView gridView;

    @NonNull
    public final FrameLayout bubbleLayout;

    @NonNull
    public final EpNoAdVipBannerView noAdBannerView;

    @NonNull
    public final FrameLayout infoLayout;

    /**
     * Holds a LoadFailBinding built from the ly_load_fail view, not the view itself.
     */
    @NonNull
    public final LoadFailBinding loadFailBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ObservableScrollView scrollView;

    /**
     * A ViewStub is a placeholder: once inflated it removes itself from the hierarchy, so this
     * field keeps pointing at the detached stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub userStub;

    @NonNull
    public final ViewStub visitorLoginStub;

    /**
     * Private; reached only from bind after every lookup has succeeded.
     */
    private FragmentMenuBinding(@NonNull ScrimInsetsLinearLayout root,
                                @NonNull FixGridView fgvMenu, @NonNull FrameLayout flBubble,
                               @NonNull EpNoAdVipBannerView flNoAdBanner,
                                @NonNull FrameLayout layoutInfo,
                                @NonNull LoadFailBinding lyLoadFail,
                                @NonNull RecyclerView mRecyclerView,
                                @NonNull ObservableScrollView scrollView,
                                @NonNull ViewStub stubUser,
                                @NonNull ViewStub stubVisitorLogin) {
        this.root = root;
        this.gridView = fgvMenu;
        this.bubbleLayout = flBubble;
        this.noAdBannerView = flNoAdBanner;
        this.infoLayout = layoutInfo;
        this.loadFailBinding = lyLoadFail;
        this.recyclerView = mRecyclerView;
        this.scrollView = scrollView;
        this.userStub = stubUser;
        this.visitorLoginStub = stubVisitorLogin;
    }

    @Override
    @NonNull
    public ScrimInsetsLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true, parent must be non-null
        // since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that a break leaves it holding the id that failed, which
        // the throw at the end reports.
        String missingId;
        missingId: {
            missingId = "fgvMenu";
            FixGridView gvMenu = rootView.findViewById(R.id.fgv_menu);
            if (gvMenu == null) {
                break missingId;
            }

            missingId = "flBubble";
            FrameLayout flBubble = rootView.findViewById(R.id.fl_bubble);
            if (flBubble == null) {
                break missingId;
            }

            missingId = "flNoAdBanner";
            EpNoAdVipBannerView flNoAdBanner = rootView.findViewById(R.id.fl_no_ad_banner);
            if (flNoAdBanner == null) {
                break missingId;
            }

            missingId = "layoutInfo";
            FrameLayout layoutInfo = rootView.findViewById(R.id.layout_info);
            if (layoutInfo == null) {
                break missingId;
            }

            missingId = "lyLoadFail";
            // Looked up as a plain View because only its presence is checked here; the typed
            // binding for it is built in the next step.
            View lyLoadFail = rootView.findViewById(R.id.ly_load_fail);
            if (lyLoadFail == null) {
                break missingId;
            }
            // Runs right after the null check, before mRecyclerView and the later views are looked
            // up.
            LoadFailBinding lyLoadFailBinding = LoadFailBinding.bind(lyLoadFail);

            missingId = "mRecyclerView";
            RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
            if (mRecyclerView == null) {
                break missingId;
            }

            missingId = "scrollView";
            ObservableScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            missingId = "stubUser";
            ViewStub stubUser = rootView.findViewById(R.id.stub_user);
            if (stubUser == null) {
                break missingId;
            }

            missingId = "stubVisitorLogin";
            ViewStub stubVisitorLogin = rootView.findViewById(R.id.stub_visitor_login);
            if (stubVisitorLogin == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrimInsetsLinearLayout; the
            // nested binding, not the raw ly_load_fail view, goes to the constructor.
            return new FragmentMenuBinding((ScrimInsetsLinearLayout) rootView, gvMenu, flBubble,
                    flNoAdBanner, layoutInfo,
                    lyLoadFailBinding,
                    mRecyclerView,
                    scrollView,
                    stubUser, stubVisitorLogin);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
