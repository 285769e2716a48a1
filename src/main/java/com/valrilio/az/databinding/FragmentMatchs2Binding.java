/*
 * Exposes the fragment_matchs2 layout, a RelativeLayout root, through eleven required child views
 * held as final public fields, among them a ScrollIndicatorView, a ViewPager, a MenuView and a
 * ScrollerMenuView. Callers either inflate the layout, which creates the tree and routes it
 * through bind, or call bind on a tree they already hold. bind checks the children one at a time
 * in a fixed order and builds the object only once all eleven are found. Field names differ from
 * the layout ids; for example, topLayout comes from ll_top and splitView from v_split.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.ScrollerMenuView;

public final class FragmentMatchs2Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ScrollIndicatorView indicatorView;

    @NonNull
    public final ImageView appTitleImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ScrollerMenuView moreMenuView;

    @NonNull
    public final LinearLayout indicatorParent;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final MenuView menuView;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageView speechImage;

    @NonNull
    public final View splitView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private FragmentMatchs2Binding(@NonNull RelativeLayout root,
                                  @NonNull ScrollIndicatorView indicatorView,
                                  @NonNull ImageView ivAppTitle, @NonNull ImageView ivBg,
                                  @NonNull ScrollerMenuView layoutMore,
                                  @NonNull LinearLayout llIndicatorParent,
                                  @NonNull LinearLayout llTop,
                                  @NonNull MenuView menuView, @NonNull ImageButton searchIbt,
                                  @NonNull ImageView speechIv, @NonNull View vSplit,
                                  @NonNull ViewPager viewpager) {
        this.root = root;
        this.indicatorView = indicatorView;
        this.appTitleImage = ivAppTitle;
        this.backgroundImage = ivBg;
        this.moreMenuView = layoutMore;
        this.indicatorParent = llIndicatorParent;
        this.topLayout = llTop;
        this.menuView = menuView;
        this.searchButton = searchIbt;
        this.speechImage = speechIv;
        this.splitView = vSplit;
        this.viewPager = viewpager;
    }

    /**
     * Narrows the ViewBinding return type so callers get the RelativeLayout root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMatchs2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are ignored and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMatchs2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than by the inflater; when it
        // is true, parent must be non-null since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_matchs2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMatchs2Binding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; each step assigns it before calling
        // findViewById, so a break leaves it naming the view that failed.
        String missingId;
        // Labeled block: the success path returns from inside it, and any break falls through to
        // the throw below, so no later lookup runs once one view is missing.
        missingId: {
            missingId = "indicatorView";
            ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
            if (indicatorView == null) {
                break missingId;
            }

            missingId = "ivAppTitle";
            ImageView ivAppTitle = rootView.findViewById(R.id.iv_app_title);
            if (ivAppTitle == null) {
                break missingId;
            }

            missingId = "ivBg";
            ImageView ivBg = rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "layoutMore";
            ScrollerMenuView layoutMore = rootView.findViewById(R.id.layout_more);
            if (layoutMore == null) {
                break missingId;
            }

            missingId = "llIndicatorParent";
            LinearLayout llIndicatorParent = rootView.findViewById(R.id.ll_indicator_parent);
            if (llIndicatorParent == null) {
                break missingId;
            }

            missingId = "llTop";
            LinearLayout llTop = rootView.findViewById(R.id.ll_top);
            if (llTop == null) {
                break missingId;
            }

            missingId = "menuView";
            MenuView menuView = rootView.findViewById(R.id.menu_view);
            if (menuView == null) {
                break missingId;
            }

            missingId = "searchIbt";
            ImageButton searchIbt = rootView.findViewById(R.id.search_ibt);
            if (searchIbt == null) {
                break missingId;
            }

            missingId = "speechIv";
            ImageView speechIv = rootView.findViewById(R.id.speech_iv);
            if (speechIv == null) {
                break missingId;
            }

            missingId = "vSplit";
            View vSplit = rootView.findViewById(R.id.v_split);
            if (vSplit == null) {
                break missingId;
            }

            missingId = "viewpager";
            ViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a RelativeLayout, for
            // instance when bind is called on a view from a different layout.
            return new FragmentMatchs2Binding((RelativeLayout) rootView, indicatorView, ivAppTitle,
                    ivBg, layoutMore, llIndicatorParent, llTop, menuView, searchIbt, speechIv, vSplit,
                    viewpager);
        }
        // Reached only by a break; when indicator_view is absent, missingId is still
        // "indicatorView" and the message reads "Missing required view with ID: indicatorView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
