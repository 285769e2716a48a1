/*
 * Builds and shows the empty states of a list whose items may all have been hidden by the user's
 * blacklist. When the list is empty because of blacklist filtering and the user is logged in, the
 * views show a configured logo, a filter tip and a button that opens BlacklistActivity for a
 * result under the caller's request code. Otherwise they fall back to a plain empty message with a
 * retry action or no action at all. createEmptyView ties the empty check to both the data source
 * and the detail adapter, and retryLoadMore asks such a view to re-check itself once it is the
 * load-more view. Each method first lets Robust's PatchProxy run a patched body and returns that
 * result when isSupported is true.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class BlacklistViews {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returns a view whose condition holds only when the provider reports a blacklist-filtered
     * empty result and the adapter's discuss list is empty; the wrapper inside BlacklistEmptyView
     * also requires a logged-in user. The click listener captures activity and requestCode, so the
     * caller's onActivityResult receives the blacklist screen's result under that code.
     */
    public static BlacklistEmptyView createEmptyView(final ChannelExtendProvider provider, final DetailAdapter adapter, final Activity activity, final int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, adapter, activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 28548, new Class[]{ChannelExtendProvider.class, DetailAdapter.class, Activity.class, Integer.TYPE}, BlacklistEmptyView.class);
        if (proxy.isSupported) {
            return (BlacklistEmptyView) proxy.result;
        }
        return new BlacklistEmptyView(new BlacklistEmptyView.EmptyCondition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldShow() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28554, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Both checks run on every shouldShow call, so the answer follows the current data
                // rather than the state when the view was created.
                return BlacklistViews.isDataSourceEmpty(provider) && BlacklistViews.isDetailListEmpty(adapter);
            }
        }, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28555, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // A null activity turns the click into a no-op.
                    if (activity != null) {
                        Intent intent = new Intent(activity, BlacklistActivity.class);
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }
        });
    }

    /**
     * A null provider counts as not empty, so a missing source never leads to the blacklist tip.
     */
    public static boolean isDataSourceEmpty(ChannelExtendProvider channelExtendProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{channelExtendProvider}, null, changeQuickRedirect, true, 28549, new Class[]{ChannelExtendProvider.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (channelExtendProvider == null || !channelExtendProvider.isBlacklistFilteredEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean isDetailListEmpty(DiscussDataView discussDataView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{discussDataView}, null, changeQuickRedirect, true, 28550, new Class[]{DiscussDataView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any null along data, discuss and list yields false; only a non-null list with zero
        // entries counts as empty. For example, a null list returns false, while an empty list
        // returns true.
        if (discussDataView == null || discussDataView.getData() == null || discussDataView.getData().getDiscuss() == null || discussDataView.getData().getDiscuss().getList() == null || !discussDataView.getData().getDiscuss().getList().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Nothing is shown when activity is null, because the strings, the theme attribute and the
     * click target all need it. skipBlacklistTip forces the plain state even when the data was
     * blacklist-filtered.
     */
    public static void showEmptyState(final ListMvcHelper dataHelper, boolean skipBlacklistTip, final Activity activity, final int requestCode) {
        if (!PatchProxy.proxy(new Object[]{dataHelper, new Byte(skipBlacklistTip ? (byte) 1 : 0), activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 28551, new Class[]{ListMvcHelper.class, Boolean.TYPE, Activity.class, Integer.TYPE}, Void.TYPE).isSupported && activity != null) {
            // Only a ChannelExtendProvider can report blacklist filtering; any other source leaves
            // filtered false and takes the plain branch.
            IDataSource dataSource = (IDataSource) dataHelper.getDataSource();
            boolean filtered = false;
            if (dataSource instanceof ChannelExtendProvider) {
                filtered = ((ChannelExtendProvider) dataSource).isBlacklistFilteredEmpty();
            }
            // The plain state is used when the tip is skipped, the data was not filtered, or the
            // user is logged out. For example, filtered true, logged in and skip false lead to the
            // blacklist branch.
            if (skipBlacklistTip || !filtered || !AccountManager.isLoggedIn()) {
                dataHelper.showEmptyWithAction("暂无数据\n稍后试试", ThemeResolver.getThemeResourceId(activity, R.attr.empty), "再试一试", new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28556, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The retry button reloads through the helper and does not open any
                            // other screen.
                            dataHelper.refresh();
                        }
                    }
                });
            } else {
                // Night mode comes from settings storage and defaults to false; it picks the night
                // or day logo URL from the remote config under blacks.no_data.
                boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
                String logoUrl;
                if (!nightMode) {
                    logoUrl = ConfigManager.getConfig().blacks.no_data.day_logo_2x;
                } else {
                    logoUrl = ConfigManager.getConfig().blacks.no_data.night_logo_2x;
                }
                dataHelper.showEmptyWithLogo(activity.getString(R.string.black_list_filter_empty_tip), ThemeResolver.getThemeResourceId(activity, R.attr.black_no_data), logoUrl, activity.getString(R.string.black_list_filter_empty_button), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28557, new Class[]{View.class}, Void.TYPE).isSupported) {
                            Intent intent = new Intent(activity, BlacklistActivity.class);
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike showEmptyState, this does not consult the data source, so any logged-in caller that
     * does not skip the tip gets the blacklist state. The plain branch runs even with a null
     * activity and offers no button, while the blacklist branch needs an activity.
     */
    public static void showEmptyStateWithSelect(final ListMvcHelper listMvcHelper, boolean skipBlacklistTip, final Activity activity, final int requestCode, final boolean selectItem) {
        if (!PatchProxy.proxy(new Object[]{listMvcHelper, new Byte(skipBlacklistTip ? (byte) 1 : 0), activity, Integer.valueOf(requestCode), new Byte(selectItem ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28552, new Class[]{ListMvcHelper.class, Boolean.TYPE, Activity.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (skipBlacklistTip || !AccountManager.isLoggedIn()) {
                listMvcHelper.showEmpty("暂无数据，稍后试试", R.drawable.def_ic_empty_data_nor);
            } else if (activity != null) {
                String logoUrl = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue() ? ConfigManager.getConfig().blacks.no_data.night_logo_2x : ConfigManager.getConfig().blacks.no_data.day_logo_2x;
                listMvcHelper.showEmptyWithLogo(activity.getString(R.string.black_list_filter_empty_tip), ThemeResolver.getThemeResourceId(activity, R.attr.black_no_data), logoUrl, activity.getString(R.string.black_list_filter_empty_button), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28558, new Class[]{View.class}, Void.TYPE).isSupported) {
                            if (activity != null) {
                                Intent intent = new Intent(activity, BlacklistActivity.class);
                                if (selectItem) {
                                    // With selectItem the intent carries EXTRA_NAME_ITEM_SELECT
                                    // set to 1; otherwise it carries no extras.
                                    intent.putExtra("EXTRA_NAME_ITEM_SELECT", 1);
                                }
                                activity.startActivityForResult(intent, requestCode);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null helper or when the current load-more view is not a
     * BlacklistEmptyView; otherwise the view re-evaluates its condition through updateState.
     */
    public static void retryLoadMore(ListMvcHelper listMvcHelper) {
        if (!PatchProxy.proxy(new Object[]{listMvcHelper}, null, changeQuickRedirect, true, 28553, new Class[]{ListMvcHelper.class}, Void.TYPE).isSupported && listMvcHelper != null) {
            MvcHelperFactory.DefaultLoadViewFactory loadMoreView = listMvcHelper.getLoadMoreView();
            if (loadMoreView instanceof BlacklistEmptyView) {
                ((BlacklistEmptyView) loadMoreView).updateState();
            }
        }
    }

    /**
     * Empty footer built on CommentViewOptions, using the configured content text, the blacklist
     * tip and button strings, and the given click listener.
     */
    public static class BlacklistEmptyView extends CommentViewOptions {

        /**
         * Delegates to the wrapped condition; a null condition yields false, so the view stays
         * hidden.
         */
        public static class ConditionWrapper implements EmptyCondition {
            public static ChangeQuickRedirect changeQuickRedirect;
            EmptyCondition condition;

            ConditionWrapper(EmptyCondition emptyCondition) {
                this.condition = emptyCondition;
            }

            @Override
            public boolean shouldShow() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28560, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                EmptyCondition emptyCondition = this.condition;
                if (emptyCondition != null) {
                    return emptyCondition.shouldShow();
                }
                return false;
            }
        }

        /**
         * The anonymous subclass puts a login check before the wrapped condition. Because
         * isLoggedIn is checked first, the list checks are skipped for logged-out users and the
         * view stays hidden even when the lists are empty.
         */
        public BlacklistEmptyView(EmptyCondition emptyCondition, View.OnClickListener onClickListener) {
            super(new ConditionWrapper(emptyCondition) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldShow() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28559, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    return AccountManager.isLoggedIn() && super.shouldShow();
                }
            }, ConfigManager.getConfig().blacks.no_data.content, R.string.black_list_filter_empty_tip, null, R.string.black_list_filter_empty_button, onClickListener);
        }
    }
}
