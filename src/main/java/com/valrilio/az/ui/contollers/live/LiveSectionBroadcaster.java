/*
 * Holds static, app-wide registries that carry four signals to live-section components: new live
 * item lists, mute changes, hide requests, and play or pause requests. Each kind has add, remove
 * and dispatch methods over its own HashSet. A listener is therefore held once, the call order
 * among listeners is unspecified, and the sets keep their listeners until they are removed.
 * applyRedDotStyle enlarges a non-numeric tab label's text and shrinks each hyphen in it with a
 * size span.
 */
package com.valrilio.az.ui.contollers.live;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.ParseUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播区域广播
 */
public class LiveSectionBroadcaster {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface LiveListListener {
        void onLiveItemsChanged(ArrayMap2<String, LiveItem> liveItems);
    }

    /**
     * Public and mutable, so code elsewhere can change it directly; registrations stay until
     * removeLiveListener is called.
     */
    public static Set<LiveListListener> liveListeners = new HashSet<>();

    /**
     * The contains check only avoids a second add; a HashSet ignores a duplicate anyway, so
     * registering twice still means one call per dispatch.
     */
    public static void addLiveListener(LiveListListener l) {

        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20670, new Class[]{LiveListListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!liveListeners.contains(l)) {
            liveListeners.add(l);
        }
    }

    public static void removeLiveListener(LiveListListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20671, new Class[]{LiveListListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveListeners.contains(l)) {
            liveListeners.remove(l);
        }
    }

    /**
     * Passes the same map to each listener in set order. A listener that adds or removes live
     * listeners during this loop makes the HashSet iterator throw ConcurrentModificationException.
     */
    public static void dispatchLiveItems(ArrayMap2<String, LiveItem> liveItems) {
        if (PatchProxy.proxy(new Object[]{liveItems}, null, changeQuickRedirect, true, 20672, new Class[]{ArrayMap2.class}, Void.TYPE).isSupported) {
            return;
        }
        for (LiveListListener l : liveListeners) {
            l.onLiveItemsChanged(liveItems);
        }
    }

    /**
     * Registries for the remaining signals; whether two listeners count as the same follows their
     * own equals and hashCode.
     */
    private static Set<MuteListener> muteListeners = new HashSet<>();
    private static Set<Hideable> hideables = new HashSet<>();
    private static Set<Playable> playables = new HashSet<>();

    public static void addMuteListener(MuteListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20673, new Class[]{MuteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!muteListeners.contains(l)) {
            muteListeners.add(l);
        }
    }

    public static void removeMuteListener(MuteListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20674, new Class[]{MuteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        muteListeners.remove(l);
    }

    public static void dispatchMute(boolean mute) {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 20675, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null entries are skipped here, unlike in the other dispatch loops.
        for (MuteListener l : muteListeners) {
            if (l != null) {
                l.onMuteChanged(mute);
            }
        }
    }

    public static void addHideable(Hideable l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20676, new Class[]{Hideable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!hideables.contains(l)) {
            hideables.add(l);
        }
    }

    public static void removeHideable(Hideable l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20677, new Class[]{Hideable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hideables.contains(l)) {
            hideables.remove(l);
        }
    }

    /**
     * Calls hide on every registered Hideable; registrations are kept, so it can be called
     * repeatedly.
     */
    public static void hideAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Hideable l : hideables) {
            l.hide();
        }
    }

    public static void addPlayable(Playable l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20680, new Class[]{Playable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!playables.contains(l)) {
            playables.add(l);
        }
    }

    public static void removePlayable(Playable l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 20679, new Class[]{Playable.class}, Void.TYPE).isSupported) {
            return;
        }
        playables.remove(l);
    }

    /**
     * pauseAll and startAll visit the same set, and neither changes registrations.
     */
    public static void pauseAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Playable l : playables) {
            l.pause();
        }
    }

    public static void startAll() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Playable l : playables) {
            l.start();
        }
    }

    public interface MuteListener {
        /**
         * 静音状态改变
         *
         * @param mute true-静音；false-不静音
         */
        void onMuteChanged(boolean mute);
    }

    public interface Hideable {

        void hide();
    }

    public interface Playable {
        void start();

        void pause();
    }

    /**
     * 应用比赛分割线样式
     *
     * @param label      指示器标签
     * @param score      比分表述
     */
    public static void applyRedDotStyle(TextView view, String label, String score, Context context, int normal_size) {
        if (PatchProxy.proxy(new Object[]{view, label, score, context, normal_size}, null, changeQuickRedirect, true, 20683, new Class[]{TextView.class, String.class, String.class, Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Needs a non-empty label and score plus a view and a context; otherwise the view is left
        // untouched.
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(score) || view == null || context == null) {
            return;
        }
        // Only non-numeric texts are styled: if parseIntOrDefault returns anything but its -1
        // default for either string, the method returns. A label of -1 therefore counts as
        // non-numeric.
        if (ParseUtils.parseIntOrDefault(label, -1) != -1 || ParseUtils.parseIntOrDefault(score, -1) != -1) {
            return;
        }

        // The whole view gets the common_sp_19 dimension, applied in pixels, and the span below
        // then sets each hyphen to normal_size, which AbsoluteSizeSpan reads as dip. The view's
        // current text is styled, not the label argument.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_19));
        SpannableString spannableString = highlightMatches(normal_size, view.getText().toString(), "-");
        view.setText(spannableString);

    }

    /**
     * Wraps fullText and applies a size span to every match of the pattern. For example, 3-1-0
     * with "-" gets spans at 1..2 and 3..4. The pattern is compiled as a regular expression on
     * each call, so special characters in it are not taken literally.
     */
    private static SpannableString highlightMatches(int normal_size, String fullText, String pattern) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(normal_size), fullText, pattern}, null, changeQuickRedirect, true, 20684, new Class[]{Integer.TYPE, String.class, String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        SpannableString result = new SpannableString(fullText);

        Pattern redScorePattern = Pattern.compile(pattern);
        Matcher matcher = redScorePattern.matcher(result);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at a span's edges out of that
            // span.
            result.setSpan(new AbsoluteSizeSpan(normal_size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
