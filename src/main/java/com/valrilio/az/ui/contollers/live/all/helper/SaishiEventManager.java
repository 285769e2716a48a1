/*
 * Singleton that polls EventVersionTask on a repeating loop and posts each non-null EventBean as
 * UpdateEventForSaishiFragmentType on EventBus. It also listens for SaishiUpdateEventType on the
 * bus and reposts its bean the same way, so both sources reach subscribers as one event type.
 * Unlike EventUpdateManager, it does not update MatchScheduleManager, and polling has a single
 * on/off switch.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.biz.net.live2.EventVersionTask;
import com.valrilio.az.entries.event.SaishiUpdateEventType;
import com.valrilio.az.entries.event.UpdateEventForSaishiFragmentType;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.ui.views.LoopTaskHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaishiEventManager {

  /**
   * Created eagerly with the class, so bus registration and loop setup run on first access.
   */
  private static SaishiEventManager instance = new SaishiEventManager();

  private LoopTaskHelper<EventBean> loopTask;

  private EventVersionTask dataSource;

  private SaishiEventManager() {
    EventBus.getDefault().register(this);
    initLoopTask();
  }

  public static SaishiEventManager getInstance() {
    return instance;
  }

  private void initLoopTask() {
    dataSource = new EventVersionTask();
    loopTask = new LoopTaskHelper<>(dataSource, new SaishiEventDataAdapter());
    loopTask.setInterval(com.valrilio.app.biz.ConfigManager.getConfig().matchs.event_interval * 1000);
  }

  public void startPolling() {
    // Guarded by isRunning, so a repeat call does not restart the loop; stopPolling is guarded the
    // same way.
    if (loopTask != null && !loopTask.isRunning()) {
      loopTask.startImmediately();
    }
  }

  public void stopPolling() {
    if (loopTask != null && loopTask.isRunning()) {
      loopTask.stop();
    }
  }

  /**
   * Delivered on the main thread; a null eventBean is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateEvent(SaishiUpdateEventType updateEventType) {
    if (updateEventType.eventBean != null) {
      EventBus.getDefault().post(new UpdateEventForSaishiFragmentType(updateEventType.eventBean));
    }
  }

  /**
   * 赛事事件数据适配器：用于接收 EventVersionTask 的数据回调
   */
  public class SaishiEventDataAdapter implements IDataAdapter<EventBean> {

    private EventBean event;

    private SaishiEventDataAdapter() {
    }

    @Override
    public void notifyDataChanged(EventBean data, boolean isEmpty) {
      // The latest bean is stored for getData even when it is null; only non-null beans are
      // posted.
      this.event = data;
      if (data != null) {
        EventBus.getDefault().post(new UpdateEventForSaishiFragmentType(data));
      }
    }

    @Override
    public EventBean getData() {
      return event;
    }

    @Override
    public boolean isEmpty() {
      return false;
    }
  }
}
