/*
 * Common base for news detail fragments. It gathers the discussion, adapter, volume, scroll and
 * comment-bar roles behind one type and leaves loading and selection to subclasses.
 * getContentFragmentClass picks the concrete fragment class from the detail URL.
 */
package com.valrilio.az.ui.contollers.detail;

import androidx.fragment.app.Fragment;

import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.content.DetailContentHost;
import com.valrilio.az.ui.contollers.detail.content.DetailFragmentHost;
import com.valrilio.az.ui.contollers.detail.content.NativeDetailChecker;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;

public abstract class NewsBaseFragment extends VideoAdvLazyFragment
        implements DiscussView2, DiscussView, AdapterProvider, DetailFlagSource,
        VolumeChangeObserver.VolumeChangeListener, SupportOpposeProvider, ScrollStateListener,
        DetailFragmentHost, DetailContentHost, CommentBarPage {

    public abstract void loadDetail();

    public abstract void setSelection(int id);

    public abstract boolean isDetailLoaded();

    public static Class<? extends Fragment> getContentFragmentClass(DetailParam param) {
        // The choice rests on the URL alone: when NativeDetailChecker accepts it the result is
        // NewsNativeContentFragment, and otherwise it is NewsContentFragment.
        return NativeDetailChecker.isNativeDetail(param.getDetailUrl()) ?
                NewsNativeContentFragment.class : NewsContentFragment.class;
    }

}
