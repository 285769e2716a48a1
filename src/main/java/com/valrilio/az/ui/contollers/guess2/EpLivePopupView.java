/*
 * Shows a bottom-anchored dialog with two or three tabbed pages of match content, below a top gap
 * that dismisses the dialog when tapped. newInstance packs the options into arguments.
 * onCreateView reads them back, picks the tab set, wires the close controls and hands the tabs to
 * PopupPagerAdapter, which builds each page's fragment from its tab title. Tab changes, and the
 * first tab, are reported as analytics events carrying the user code. The dialog is also the
 * RefreshListener passed down to the plan page, and onRefresh moves the pager to the member tab.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.Analytics;

public class EpLivePopupView extends DialogFragment implements View.OnClickListener, RefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tab titles also serve as page keys: PopupPagerAdapter picks each fragment by comparing
     * titles, and analytics reports the title as the event value.
     */
    private static final String TAB_PLAN = "方案";
    private static final String TAB_MEMBER = "会员";
    private static final String TAB_DATA = "大数据";
    private static final String KEY_MATCH_ID = "matchId";
    private static final String KEY_MARGIN_TOP = "marginTopHeight";
    private static final String KEY_HAS_LIVE = "hasLive";
    private static final String KEY_HAS_FORECAST = "hasForecast";
    private static final String KEY_PAGE_TYPE = "pageType";
    private static final String KEY_USER_CODE = "userCode";
    private String matchId;
    private String hasLive;
    private boolean hasForecast;
    /**
     * Values 1 and 2 add the TAB_DATA tab (when hasForecast is set) and choose which detail
     * fragment it shows; any other value leaves only two tabs.
     */
    private int pageType;
    //顶部留多少空白  默认0
    private int marginTopHeight = 0;
    private PopupPagerAdapter popupAdapter;
    private ViewPager viewPager;
    private String userCode;

    /**
     * All options go into the argument bundle so they are kept when the framework recreates the
     * fragment; the fields are filled from the bundle in onCreateView.
     */
    public static EpLivePopupView newInstance(String matchId, int marginTopHeight, String hasLive, boolean hasForecast, int pageType, String userCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{matchId, new Integer(marginTopHeight), hasLive, new Byte(hasForecast ? (byte) 1 : (byte) 0), new Integer(pageType), userCode}, null, changeQuickRedirect, true, 18176, new Class[]{String.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, String.class}, EpLivePopupView.class);
        if (proxy.isSupported) {
            return (EpLivePopupView) proxy.result;
        }
        EpLivePopupView view = new EpLivePopupView();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MATCH_ID, matchId);
        bundle.putInt(KEY_MARGIN_TOP, marginTopHeight);
        bundle.putString(KEY_HAS_LIVE, hasLive);
        bundle.putBoolean(KEY_HAS_FORECAST, hasForecast);
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        bundle.putString(KEY_USER_CODE, userCode);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18177, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is created, so that the style takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.address_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18181, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View v = inflater.inflate(R.layout.pop_ep_live, container, false);
        if (getArguments() != null) {
            matchId = getArguments().getString(KEY_MATCH_ID);
            marginTopHeight = getArguments().getInt(KEY_MARGIN_TOP, 0);
            hasLive = getArguments().getString(KEY_HAS_LIVE);
            hasForecast = getArguments().getBoolean(KEY_HAS_FORECAST, false);
            pageType = getArguments().getInt(KEY_PAGE_TYPE, 0);
            userCode = getArguments().getString(KEY_USER_CODE);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets whatever lies behind the dialog show through
            // the top gap.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.color_00000000);
        }

        final String[] tabs;
        // There are three tabs only when a forecast exists and pageType is 1 or 2; every other
        // combination gets TAB_PLAN and TAB_MEMBER. TAB_MEMBER is therefore always at position 1.
        if (hasForecast) {
            if (pageType == 1 || pageType == 2) {
                tabs = new String[]{TAB_PLAN, TAB_MEMBER, TAB_DATA};
            } else {
                tabs = new String[]{TAB_PLAN, TAB_MEMBER};
            }
        } else {
            tabs = new String[]{TAB_PLAN, TAB_MEMBER};
        }

        LinearLayout root = v.findViewById(R.id.guess_loading_view);
        // The top padding forms the empty gap above the content; tapping the root anywhere outside
        // the content dismisses the dialog.
        root.setPadding(0, marginTopHeight, 0, 0);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18185, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        View errorView = v.findViewById(R.id.ly_content);
        // The empty listener makes the content clickable, so taps inside it are consumed and never
        // reach the root's dismiss listener.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View closeIcon = v.findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(this);

        viewPager = v.findViewById(R.id.viewpager);
        // There are at most three pages, so a limit of 5 keeps every page's fragment alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        ScrollIndicatorView indicatorView = v.findViewById(R.id.indicator_view);
        // Without a context the view is returned with no adapter, so no tabs or pages appear.
        if (getContext() == null) {
            return v;
        }
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        TabIndicatorStyles.applyPrimaryScrollBar(getContext(), indicatorView);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 18186, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The bounds check guards the index into the tab array before the title is looked
                // up and reported.
                if (currentItem < tabs.length) {
                    String tab = tabs[currentItem];
                    if (TextUtils.isEmpty(tab)) {
                        return;
                    }
                    Analytics.StatisticsReporter.reportEvent("方案弹窗", tab, new StatisticsParams().setUserCode(userCode));
                }
            }
        });
        // The dialog passes itself as the RefreshListener, which reaches the plan page so that
        // page can request a switch to the member tab.
        popupAdapter = new PopupPagerAdapter(getChildFragmentManager(), tabs, matchId, hasLive,pageType, this);
        indicatorViewPager.setAdapter(popupAdapter);
        popupAdapter.notifyDataSetChanged();
        // The first tab is reported here directly; its title equals TAB_PLAN, which is the first
        // entry of either tab set.
        Analytics.StatisticsReporter.reportEvent("方案弹窗", "方案", new StatisticsParams().setUserCode(userCode));
        return v;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the root tap and the close icon go through this override. It skips dismissal when
        // the activity is missing or finishing, and otherwise dismisses allowing state loss, so it
        // does not throw after state has been saved.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Window attributes are changed after super.onStart, once the dialog window exists, to
        // anchor it to the bottom at full width.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 18178, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An IllegalStateException from showing is caught and dropped, and in that case the dialog
        // simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18182, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.close_iv) {
            dismiss();
        }
    }

    public int getContentHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18184, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A zero top gap is replaced by the common_dp_200 dimension and kept in the field. The
        // result is screen height minus the gap: for example, a 2340 px screen with a 600 px gap
        // gives 1740.
        if (marginTopHeight == 0 && getContext() != null && getContext().getResources() != null) {
            marginTopHeight = (int) getContext().getResources().getDimension(R.dimen.common_dp_200);
        }
        return ScreenUtils2.getScreenHeight() - marginTopHeight;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (viewPager != null && popupAdapter != null) {
            // findMemberPosition gives 1 for either tab set built in onCreateView.
            viewPager.setCurrentItem(popupAdapter.findMemberPosition());
        }
    }

    /**
     * Builds the tab views and page fragments from the tab titles; the same matchId and hasLive go
     * to every page that takes them.
     */
    public static class PopupPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String[] tabs;
        private final String matchId;
        private final String hasLive;
        private RefreshListener listener;
        private final int pageType;


        public PopupPagerAdapter(FragmentManager fragmentManager, String[] tabs, String matchId, String hasLive, int pageType, RefreshListener listener) {
            super(fragmentManager);
            this.tabs = tabs;
            this.matchId = matchId;
            this.hasLive = hasLive;
            this.pageType = pageType;
            this.listener = listener;
        }

        /**
         * Scans the titles in order for TAB_MEMBER and falls back to 0, the first tab, when the
         * array is null or empty or lacks that title.
         */
        public int findMemberPosition() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18189, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (tabs != null && tabs.length > 0) {
                int size = tabs.length;
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(tabs[i], TAB_MEMBER)) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 18187, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            // A passed-in convertView is reused, so padding, text and colour are set on every call
            // rather than only when a view is inflated.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_new, container, false);
            }
            int padding = ScreenUtils2.dpToPx(container.getContext(), 12);
            view.setPadding(padding, 0, padding, 0);
            view.setText(tabs[position]);
            TabIndicatorStyles.applyTextColorDefault(view);
            return view;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18188, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxy.isSupported) {
                return (Fragment) proxy.result;
            }
            String item = tabs[position];
            if (TextUtils.equals(TAB_PLAN, item)) {
                // Only the plan page receives the RefreshListener.
                return EpLivePopupFragment.newInstance("综合内页_聊天室", matchId, hasLive).setRefreshListener(listener);
            } else if (TextUtils.equals(TAB_MEMBER, item)) {
                // A missing guess config is treated as the guide flag being off.
                boolean enableGuide = ConfigManager.getConfig().getGuess() != null && ConfigManager.getConfig().getGuess().pop_member_use_guide;
                if (enableGuide) {
                    return GuessMemberFragment.newInstanceWithOptions("综合内页_聊天室", true, matchId, hasLive,true,false);
                } else {
                    // Without the guide, the member data page is built directly with the same page
                    // label, match and live flag, with is_pop_dialog and show_banner set and
                    // bottom_pay_scroll cleared.
                    Bundle bundle = new Bundle();
                    bundle.putString(EpLivePopupFragment.FROM_KEY, "综合内页_聊天室");
                    bundle.putString(EpLivePopupFragment.MATCH_ID_KEY, matchId);
                    bundle.putBoolean("is_pop_dialog", true);
                    bundle.putString(EpLivePopupFragment.HAS_LIVE_KEY, hasLive);
                    bundle.putBoolean("show_banner", true);
                    bundle.putBoolean("bottom_pay_scroll",false);
                    GuessMemberDataFragment fragment = new GuessMemberDataFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                }
            } else if (TextUtils.equals(TAB_DATA, item)) {
                // pageType 1 gets the basketball detail page and 2 the base detail page; these are
                // the only values for which TAB_DATA is ever in the tab set.
                if (pageType == 1) {
                    return GuessForecastBasketballDetailFragment.newInstance(matchId, "综合内页_聊天室", true, hasLive, true,false,true);
                } else if (pageType == 2) {
                    return BaseGuessForecastDetailFragment.newInstance(matchId, hasLive, true, true);
                }
            }
            // An empty Fragment covers any title or pageType that matched none of the branches
            // above.
            return new Fragment();
        }
    }

}
