/*
 * Broadcasts follow-state changes for a match id to every registered FollowListener on the main
 * thread. Listeners live in one static map shared by all instances, so any SubscribeStore instance
 * reaches every subscriber. The many alias methods simply forward to subscribe, unsubscribe or
 * publish.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class SubscribeStore {

  /**
   * Used as a concurrent set whose keys are listeners and whose values are always "". Subscribing
   * the same listener again keeps one entry, and a registration stays until it is unsubscribed.
   */
  private static ConcurrentHashMap<FollowListener, String> listeners = new ConcurrentHashMap<FollowListener, String>();

  public static void subscribe(FollowListener listener) {
    listeners.put(listener, "");
  }

  public static void unsubscribe(FollowListener listener) {
    listeners.remove(listener, "");
  }

  public void publish(String match_id, String follow) {
    // Off the main thread, the notification is posted and runs later, so callers cannot assume
    // listeners have run when publish returns.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          notifyListeners(match_id, follow);
        }
      });
    } else {
      notifyListeners(match_id, follow);
    }
  }

  private void notifyListeners(String match_id, String follow) {
    // The weakly consistent key iterator lets listeners subscribe or unsubscribe during delivery
    // without throwing; delivery order is not defined.
    Iterator<SubscribeStore.FollowListener> iterator = listeners.keySet().iterator();
    while (iterator.hasNext()) {
      SubscribeStore.FollowListener listener = iterator.next();
      listener.onChanged(match_id, follow);
    }
  }

  /** Other names the callers use for subscribe / unsubscribe / publish. */
  public static void addListener(FollowListener listener) {
    subscribe(listener);
  }

  public static void removeListener(FollowListener listener) {
    unsubscribe(listener);
  }

  public static void addFollowListener(FollowListener listener) {
    subscribe(listener);
  }

  public static void removeFollowListener(FollowListener listener) {
    unsubscribe(listener);
  }

  public void setFollow(String id, String follow) {
    publish(id, follow);
  }

  public void updateStatus(String id, String follow) {
    publish(id, follow);
  }

  public void notifySubscribeChanged(String id, String follow) {
    publish(id, follow);
  }

  public void saveSubscribeState(String id, String follow) {
    publish(id, follow);
  }

  public void notifyFollowChanged(String id, String follow) {
    publish(id, follow);
  }

  public void notifyFollow(String id, String follow) {
    publish(id, follow);
  }

  public void put(String id, String follow) {
    publish(id, follow);
  }

  /** Listeners override onFollowChanged (most) or onChanged; delivery goes through onChanged. */
  public interface FollowListener {
    /**
     * Delivery calls onChanged, which forwards to onFollowChanged. Overriding either one works,
     * and a listener that overrides neither receives nothing.
     */
    default void onChanged(String story_id, String follow) {
      onFollowChanged(story_id, follow);
    }

    default void onFollowChanged(String story_id, String follow) {
    }
  }
}
