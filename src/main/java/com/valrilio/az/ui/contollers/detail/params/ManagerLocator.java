/*
 * Finds detail-screen collaborators by asking the Activity behind a Context for them: views,
 * controllers, the params model and a string matcher. Each primary finder first offers the call to
 * the Robust patch proxy. It then gets the Activity from ActivityUtils and, if that Activity
 * implements the matching provider interface, returns the provider's getter result, otherwise
 * null. The Activity owns every returned object, and the class keeps only the static patch hook.
 * The shorter alias methods forward to a primary finder, while findManagerV does its own lookup
 * without the patch check.
 */
package com.valrilio.az.ui.contollers.detail.params;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.app.utils.ActivityUtils;

//根据context去activity里面获取相应的manager
public class ManagerLocator {
    /**
     * Static Robust hook shared by every patched method here; when the proxy result is not
     * supported, each method falls through to its normal lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DetailScreenView findDetailScreenView(Context context) {
        // The method's arguments, a null instance with the static flag true, a per-method constant
        // and the parameter and return types identify this call to the patch; every finder passes
        // a different constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15742,
                new Class[]{Context.class}, DetailScreenView.class);
        // A supported result means a patch handled the call, so its value is cast and returned
        // without consulting the Activity.
        if (result.isSupported) {
            return (DetailScreenView) result.result;
        }
        // The provider check runs on the Activity from ActivityUtils, not on the Context argument
        // itself.
        Activity activity = ActivityUtils.getActivity(context);
        // instanceof is false for a null Activity as well, so a missing Activity and one lacking
        // DetailScreenViewProvider both end at the null return.
        if (activity instanceof DetailScreenViewProvider) {
            return ((DetailScreenViewProvider) activity).getDetailScreenView();
        }
        // Callers must expect null whenever the Activity does not provide a screen view.
        return null;
    }

    /**
     * Same patch-then-provider lookup as findDetailScreenView, with its own constant and
     * DetailInfoViewProvider; null when the Activity does not implement it.
     */
    public static DetailInfoView findDetailInfoView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15750,
                new Class[]{Context.class}, DetailInfoView.class);
        if (result.isSupported) {
            return (DetailInfoView) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailInfoViewProvider) {
            return ((DetailInfoViewProvider) activity).getDetailInfoView();
        }
        return null;
    }

    /**
     * Same lookup through DetailPlayerViewProvider; null when the Activity lacks it.
     */
    public static DetailPlayerView findDetailPlayerView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15743,
                new Class[]{Context.class}, DetailPlayerView.class);
        if (result.isSupported) {
            return (DetailPlayerView) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailPlayerViewProvider) {
            return ((DetailPlayerViewProvider) activity).getDetailPlayerView();
        }
        return null;
    }

    /**
     * Same lookup through DetailViewProvider; null when the Activity lacks it.
     */
    public static DetailView findDetailView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15744,
                new Class[]{Context.class}, DetailView.class);
        if (result.isSupported) {
            return (DetailView) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailViewProvider) {
            return ((DetailViewProvider) activity).getDetailView();
        }
        return null;
    }
    /**
     * Same lookup through ServiceControllerProvider; null when the Activity lacks it.
     */
    public static ServiceController findServiceController(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15745,
                new Class[]{Context.class}, ServiceController.class);
        if (result.isSupported) {
            return (ServiceController) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof ServiceControllerProvider) {
            return ((ServiceControllerProvider) activity).getServiceController();
        }
        return null;
    }

    /**
     * Same lookup through DetailParamsProvider; a null result must not reach DetailParamsChecker,
     * whose methods call getters on the model without a null check.
     */
    public static DetailParamsModel findDetailParams(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15746,
                new Class[]{Context.class}, DetailParamsModel.class);
        if (result.isSupported) {
            return (DetailParamsModel) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailParamsProvider) {
            return ((DetailParamsProvider) activity).getDetailParams();
        }
        return null;
    }

    /**
     * Same lookup through StringMatcherProvider; findManager and findDetailManager both forward
     * here.
     */
    public static StringMatcher findStringMatcher(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15751,
                new Class[]{Context.class}, StringMatcher.class);
        if (result.isSupported) {
            return (StringMatcher) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof StringMatcherProvider) {
            return ((StringMatcherProvider) activity).getStringMatcher();
        }
        return null;
    }

    /**
     * Same lookup through DetailHostControllerProvider; findHostController forwards here.
     */
    public static DetailHostController findDetailHostController(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15747,
                new Class[]{Context.class}, DetailHostController.class);
        if (result.isSupported) {
            return (DetailHostController) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailHostControllerProvider) {
            return ((DetailHostControllerProvider) activity).getDetailHostController();
        }
        return null;
    }

    /**
     * Same lookup through DetailLiveControllerProvider; three aliases below forward here,
     * including findDetailController.
     */
    public static DetailLiveController findDetailLiveController(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15748,
                new Class[]{Context.class}, DetailLiveController.class);
        if (result.isSupported) {
            return (DetailLiveController) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailLiveControllerProvider) {
            return ((DetailLiveControllerProvider) activity).getDetailLiveController();
        }
        return null;
    }

    /**
     * Same lookup through DetailTabControllerProvider; findTabController and findTabManager both
     * build on it.
     */
    public static DetailTabController findDetailTabController(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15749,
                new Class[]{Context.class}, DetailTabController.class);
        if (result.isSupported) {
            return (DetailTabController) result.result;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof DetailTabControllerProvider) {
            return ((DetailTabControllerProvider) activity).getDetailTabController();
        }
        return null;
    }

    /** Same as findDetailTabController. */
    public static DetailTabController findTabController(Context context) {
        return findDetailTabController(context);
    }

    /** The tab controller when it is the DetailTabManager; null otherwise. */
    public static com.valrilio.az.ui.contollers.detail.manager.DetailTabManager findTabManager(Context context) {
        DetailTabController controller = findDetailTabController(context);
        // instanceof also rejects a null controller, so a missing result needs no separate check
        // before the cast.
        return controller instanceof com.valrilio.az.ui.contollers.detail.manager.DetailTabManager
                ? (com.valrilio.az.ui.contollers.detail.manager.DetailTabManager) controller : null;
    }

    /** Same as findDetailLiveController. */
    public static DetailLiveController findLiveController(Context context) {
        return findDetailLiveController(context);
    }

    /** Same as findDetailLiveController. */
    public static DetailLiveController findDetailController(Context context) {
        return findDetailLiveController(context);
    }

    /** Same as findDetailHostController. */
    public static DetailHostController findHostController(Context context) {
        return findDetailHostController(context);
    }

    /** Same as findDetailScreenView. */
    public static DetailScreenView findScreenView(Context context) {
        return findDetailScreenView(context);
    }

    /**
     * The screen view of an Activity that implements ManagerVProvider; null otherwise.
     */
    public static DetailScreenView findManagerV(Context context) {
        // No patch proxy call here, so a Robust patch cannot replace this lookup as it can for the
        // other finders.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof ManagerVProvider) {
            // Reads the screen view from the ManagerVProvider getter getDiscussController rather
            // than from DetailScreenViewProvider.
            return ((ManagerVProvider) activity).getDiscussController();
        }
        return null;
    }

    /** Same as findStringMatcher. */
    public static StringMatcher findManager(Context context) {
        return findStringMatcher(context);
    }

    /** Same as findStringMatcher. */
    public static StringMatcher findDetailManager(Context context) {
        return findStringMatcher(context);
    }
}
