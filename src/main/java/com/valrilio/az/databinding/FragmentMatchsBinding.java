/*
 * Maps the fragment_matchs layout, a LinearLayout root plus eleven required children, onto final
 * public fields, among them a ScrollIndicatorView, a ViewPager, a MenuView and a ScrollerMenuView.
 * inflate builds the view tree and passes it to bind, and bind can also be called on a tree
 * created elsewhere. bind looks the children up one at a time in a fixed order and constructs the
 * object only when every one is present; otherwise it throws, naming the first absent id.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.ScrollerMenuView;

public final class FragmentMatchsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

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

    /**
     * Filled from the view with id ll_news_root; bind keeps it in a local and a constructor
     * parameter both named llTop.
     */
    @NonNull
    public final LinearLayout newsRootLayout;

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
     * Private; bind is the only caller and has already rejected null for each argument.
     */
    private FragmentMatchsBinding(@NonNull LinearLayout root,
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
        this.newsRootLayout = llTop;
        this.menuView = menuView;
        this.searchButton = searchIbt;
        this.speechImage = speechIv;
        this.splitView = vSplit;
        this.viewPager = viewpager;
    }

    /**
     * Narrows the ViewBinding return type so callers get the LinearLayout root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMatchsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent means the root's layout_ attributes are ignored and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMatchsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true, parent must be non-null because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_matchs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMatchsBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step sets missingId before findViewById, and a break jumps past the return to the
        // throw, so the first absent view in this order is the one reported; e.g. if both iv_bg
        // and viewpager are missing, the message names "ivBg".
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
            ImageView 
            ivBg = rootView.findViewById(R.id.iv_bg);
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

            missingId = "llNewsRoot";
            LinearLayout llTop = rootView.findViewById(R.id.ll_news_root);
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

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new FragmentMatchsBinding((LinearLayout) rootView, indicatorView, ivAppTitle,
                    ivBg, layoutMore, llIndicatorParent, llTop, menuView, searchIbt, speechIv, vSplit,
                    viewpager);
        }
        // Thrown only after a break; the success path has already returned inside the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
