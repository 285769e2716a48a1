/*
 * Process-wide singleton that runs a repeating event-update poll and forwards each received
 * EventBean to MatchScheduleManager and, as UpdateEventForDateFragmentType, onto EventBus. The
 * loop is driven by two independent flags: the schedule screen's request
 * (startPolling/stopPolling) and the goal popups (onScoringShown/onScoringCleared). It runs while
 * either flag is set and stops only when both are clear. Updates arriving as UpdateEventType on
 * the bus take the same path as polled ones.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.biz.net.live2.EventUpdateDataSource;
import com.valrilio.az.entries.event.UpdateEventForDateFragmentType;
import com.valrilio.az.entries.event.UpdateEventType;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.ui.views.LoopTaskHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventUpdateManager {

  /**
   * Created eagerly when the class loads, so the EventBus registration and loop setup in the
   * constructor happen on first access.
   */
  private final static EventUpdateManager instance = new EventUpdateManager();

  private LoopTaskHelper<EventBean> loopTask;

  private EventUpdateManager() {
    EventBus.getDefault().register(this);
    initLoopTask();
  }

  public static EventUpdateManager getInstance() {
    return instance;
  }

  private void initLoopTask() {
    loopTask = new LoopTaskHelper<>(new EventUpdateDataSource(), new EventDataAdapter());
    // The configured event_interval is multiplied by 1000 before it is handed to the loop, so a
    // value of 5 becomes 5000.
    loopTask.setInterval(com.valrilio.app.biz.ConfigManager.getConfig().matchs.event_interval * 1000);
  }

  public void startPolling() {
    requested = true;
    startLoop();
  }

  public void stopPolling() {
    requested = false;
    // Example: startPolling, then onScoringShown, then stopPolling leaves the loop running; a
    // later onScoringCleared stops it because requested is false.
    if (!scoringShown) {
      stopLoop();
    }
  }

  /** Whether the schedule screen asked for polling (startPolling after the last stopPolling). */
  private boolean requested;
  /**
   * True between onScoringShown and onScoringCleared; while it is set, stopPolling does not stop
   * the loop.
   */
  private boolean scoringShown;

  /**
   * Goal popups (ScoringManager) are on screen: event updates keep coming so their scores stay
   * current, even if the schedule screen stops polling meanwhile.
   */
  public void onScoringShown() {
    scoringShown = true;
    startLoop();
  }

  /**
   * The goal popups are gone; polling goes on only if the schedule screen asked for it.
   */
  public void onScoringCleared() {
    scoringShown = false;
    if (!requested) {
      stopLoop();
    }
  }

  private void startLoop() {
    // The isRunning checks turn repeated start or stop calls into no-ops, so both flag paths can
    // call these without restarting the task.
    if (loopTask != null && !loopTask.isRunning()) {
      loopTask.startImmediately();
    }
  }

  private void stopLoop() {
    if (loopTask != null && loopTask.isRunning()) {
      loopTask.stop();
    }
  }


  /**
   * Delivered on the main thread; a null eventBean is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateEvent(UpdateEventType updateEventType) {
    if (updateEventType.eventBean != null) {
      MatchScheduleManager.getInstance().updateEvent(updateEventType.eventBean);
      EventBus.getDefault().post(new UpdateEventForDateFragmentType(updateEventType.eventBean));
    }
  }

  /**
   * 事件数据适配器：用于接收 EventUpdateDataSource 的数据回调
   */
  public static class EventDataAdapter implements IDataAdapter<EventBean> {

    private EventBean event;

    private EventDataAdapter() {
    }

    @Override
    public void notifyDataChanged(EventBean data, boolean isEmpty) {
      // The latest bean is kept for getData even when it is null, but only a non-null bean is
      // forwarded.
      this.event = data;
      if (data != null) {
        MatchScheduleManager.getInstance().updateEvent(data);
        EventBus.getDefault().post(new UpdateEventForDateFragmentType(data));
      }
    }

    @Override
    public EventBean getData() {
      return event;
    }

    @Override
    public boolean isEmpty() {
      // Reports non-empty regardless of the stored bean.
      return false;
    }
  }

}
