/*
 * Binds the fragment_mine layout, whose root is a ScrimInsetsLinearLayout, to final public fields
 * for its banner view, background image, content layout, RecyclerView, scroll view and two
 * ViewStubs. inflate creates the tree and hands it to bind, and bind also accepts a tree inflated
 * elsewhere. bind looks each child up by id in a fixed order and constructs the object only when
 * all seven are present.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.EpNoAdVipBannerView;
import com.valrilio.az.ui.views.ObservableScrollView;
import com.valrilio.az.ui.views.ScrimInsetsLinearLayout;

public final class FragmentMineBinding implements ViewBinding {

    @NonNull
    private final ScrimInsetsLinearLayout root;

    @NonNull
    public final EpNoAdVipBannerView noAdBannerView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ObservableScrollView scrollView;

    /**
     * After ViewStub.inflate the stub removes itself from its parent, so this reference then
     * points at a detached placeholder, not the inflated layout; the same holds for
     * visitorLoginStub.
     */
    @NonNull
    public final ViewStub userStub;

    @NonNull
    public final ViewStub visitorLoginStub;

    /**
     * Private; bind is the only caller and has rejected null for every argument first.
     */
    private FragmentMineBinding(@NonNull ScrimInsetsLinearLayout root,
                                @NonNull EpNoAdVipBannerView flNoAdBanner,
                                @NonNull ImageView ivBg,
                                @NonNull LinearLayout llContent,
                                @NonNull RecyclerView mRecyclerView,
                                @NonNull ObservableScrollView scrollView,
                                @NonNull ViewStub stubUser,
                                @NonNull ViewStub stubVisitorLogin) {
        this.root = root;
        this.noAdBannerView = flNoAdBanner;
        this.backgroundImage = ivBg;
        this.contentLayout = llContent;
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
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are ignored and the returned view is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating; with attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup assigns missingId first, so a break jumps to the throw with the failing id;
        // e.g. if only stub_visitor_login is absent, all six earlier lookups pass and the message
        // ends in "stubVisitorLogin".
        missingId: {
            missingId = "flNoAdBanner";
            EpNoAdVipBannerView flNoAdBanner = rootView.findViewById(R.id.fl_no_ad_banner);
            if (flNoAdBanner == null) {
                break missingId;
            }

            missingId = "ivBg";
            ImageView ivBg = rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "llContent";
            LinearLayout llContent = rootView.findViewById(R.id.ll_content);
            if (llContent == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException if the root is not a ScrimInsetsLinearLayout.
            return new FragmentMineBinding((ScrimInsetsLinearLayout) rootView,
                    flNoAdBanner, ivBg,
                    llContent,
                    mRecyclerView,
                    scrollView,
                    stubUser,
                    stubVisitorLogin);
        }
        // Reached only through a break; the success path has already returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
