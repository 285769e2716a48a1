/*
 * Process-wide pool of MatchBean objects: obtain takes a bean from the pool and recycle returns
 * it. The Marker supplies new beans, and the ReadyChecker passes beans to MatchBean.reset.
 */
package com.valrilio.az.ui.contollers.live.all.helper;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.utils.pool.ObjectPools.CommonParams;
import com.valrilio.az.utils.pool.StateVerifyHolder;
import com.valrilio.az.utils.pool.StateVerifyHolder.ReadyChecker;

public class MatchBeanPool {

  private final static MatchBeanPool instance = new MatchBeanPool();

  private final CommonParams<MatchBean> beanPool;

  private MatchBeanPool() {
    // The pool is created with a size argument of 1000.
    beanPool = StateVerifyHolder.create(1000, new StateVerifyHolder.Marker<MatchBean>() {

      @Override
      public MatchBean create() {
        return new MatchBean();
      }
    }, new ReadyChecker<MatchBean>() {
      @Override
      public void reset(@NonNull MatchBean match) {
        match.reset();
      }
    });
  }

  public static MatchBeanPool getInstance() {
    return instance;
  }

  public MatchBean obtain() {
    return beanPool.acquire();
  }

  /**
   * A recycled bean can be handed out again by obtain, so callers must drop their reference after
   * recycling it.
   */
  public void recycle(MatchBean bean) {
    beanPool.release(bean);
  }
}
