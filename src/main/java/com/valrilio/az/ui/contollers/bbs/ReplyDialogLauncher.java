/*
 * Shows a reply dialog that is hosted by a headless ReplyContainerFragment. Callers configure a
 * ReplyDialogBuilder through its chained setters, then call show, which wraps the builder in a
 * one-off launcher and runs showFragment. showFragment looks for a fragment already registered
 * under the builder's tag. If one exists, it receives the new parameters and shows the dialog at
 * once; otherwise a new fragment is added and opens the dialog when the add commits. The builder
 * object itself is handed to the fragment, so the fragment reads the values that were set on it.
 */
package com.valrilio.az.ui.contollers.bbs;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.statistics.StatisticsParams;

public class ReplyDialogLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ReplyDialogBuilder builder;

    private ReplyDialogLauncher(@NonNull ReplyDialogBuilder builder) {
        this.builder = builder;
    }

    private void showFragment(AppCompatActivity activity) {
        // PatchProxy.proxy checks the static changeQuickRedirect hook, and when the result reports
        // isSupported a patch has handled the call and the original body is skipped; every guarded
        // method in these files follows this pattern.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5659, new Class[]{AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A finishing activity gets no dialog, and no fragment is looked up or added.
        if (activity.isFinishing()) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        // The lookup is by tag, so each activity has at most one container per tag, and repeated
        // calls with the default tag "reply_dialog" reuse the same fragment.
        ReplyContainerFragment replyContainerFragment = (ReplyContainerFragment) fm.findFragmentByTag(builder.tag);

        if (replyContainerFragment == null) {
            ReplyContainerFragment containerFragment = new ReplyContainerFragment();
            FragmentTransaction ft = fm.beginTransaction();

            // Parameters are set before the commit, so the fragment already holds them when the
            // commit callback opens the dialog.
            containerFragment.setReplyParams(builder);
            // runOnCommit defers showDiscussDialog until the add has been applied and the fragment
            // is attached to the manager.
            ft.runOnCommit(() -> {
                if (PatchProxy.proxy(new Object[]{containerFragment}, ReplyDialogLauncher.this, changeQuickRedirect, false, 5660, new Class[]{ReplyContainerFragment.class}, Void.TYPE).isSupported) {
                    return;
                }
                containerFragment.showDiscussDialog(builder.position);
            });

            // The add has no container view. commitNowAllowingStateLoss runs synchronously and
            // does not throw after state has been saved, but an add made after that point can be
            // lost if the activity is recreated.
            ft.add(containerFragment, builder.tag).commitNowAllowingStateLoss();
        } else {
            // For a reused fragment, its parameters are replaced and the dialog is shown directly,
            // with no transaction.
            replyContainerFragment.setReplyParams(builder);
            replyContainerFragment.showDiscussDialog(builder.position);

        }

    }

    /**
     * The fields are package-private and read directly by the launcher and the fragment. Unset
     * fields keep their defaults: position 0, fullScreen false, and tag "reply_dialog".
     */
    public static class ReplyDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        int position;
        String tag = "reply_dialog";
        String hint;
        String content;
        DiscussBean discuss;
        boolean fullScreen;
        ReplyContainerFragment.NoOpDiscussListener listener;
        StatisticsParams statisticsParams;

        public ReplyDialogBuilder() {
        }

        public ReplyDialogBuilder setContent(String content) {

            this.content = content;
            return this;
        }

        public ReplyDialogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ReplyDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public ReplyDialogBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public ReplyDialogBuilder setDiscuss(DiscussBean discuss) {
            this.discuss = discuss;
            return this;
        }

        public ReplyDialogBuilder setListener(ReplyContainerFragment.NoOpDiscussListener listener) {
            this.listener = listener;
            return this;
        }

        public ReplyDialogBuilder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public void show(AppCompatActivity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5661, new Class[]{AppCompatActivity.class}, Void.TYPE).isSupported) {
                return;
            }
            ReplyDialogLauncher dialogShower = new ReplyDialogLauncher(this);
            dialogShower.showFragment(activity);
        }


        public ReplyDialogBuilder setStatisticsParams(StatisticsParams statisticsParams) {
            this.statisticsParams = statisticsParams;
            return this;
        }
    }
}
