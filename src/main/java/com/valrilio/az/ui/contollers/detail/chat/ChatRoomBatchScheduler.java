/*
 * Plans how a number of chat messages is spread over a time span, so callers can deliver them
 * batch by batch. scheduleBatches builds the plan, and then nextBatchSize and nextWaitTime are
 * polled once per batch. With useNewCalc, which is fixed when the object is constructed, the plan
 * is a queue of per-batch sizes and waits held in batchSizes and waitTimes. Once those queues are
 * used up, or under the older calculation, each poll returns the single batchSize and waitTime
 * fields.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分批发消息逻辑
 * 在给定的时间内把消息分成若干批次，并计算每个批次的大小和等待时间
 */
public class ChatRoomBatchScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * splitBatches keeps a batch whole when it holds one message or more than this many; a batch
     * of exactly two is split.
     */
    private static final int MIN_SPLIT = 2;
    /**
     * 总批次数
     */
    public int batchCount;

    /**
     * 总消息数
     */
    public int totalCount;

    /**
     * 批量大小
     */
    int batchSize = 1;

    /**
     * 每个批次的size，和waitTimes一一对应
     */
    List<Integer> batchSizes = new CopyOnWriteArrayList<>();

    /**
     * 启用新的计算方式
     */
    public boolean useNewCalc;

    /**
     * The old calculation never picks a wait below startDelay; it raises the wait in steps of
     * delayStep up to maxDelay, which is 400 ms.
     */
    public final int startDelay = 200;


    int delayStep = 50;

    /**
     * 最大等待时间（ms）
     */
    int maxDelay = startDelay * 2;

    /**
     * 批量等待时间（ms）
     */
    int waitTime = 200;

    /**
     * 每个批次的等待时间，和batchSizes一一对应
     */
    List<Integer> waitTimes = new CopyOnWriteArrayList<>();

    /**
     * The flag is read only here, so a config change affects only schedulers created afterwards.
     */
    public ChatRoomBatchScheduler() {
        loadFeatureFlag();
    }

    /**
     * Cuts totalCount into at most six slots of equal time. Example: 1000 ms and 10 messages give
     * six 166 ms slots with sizes 2,2,2,2,1,1; each 2 becomes two one-message batches of 83 ms.
     * batchSizes then holds ten 1s, and waitTimes holds eight 83s followed by two 166s.
     */
    private void splitBatches(int durationMs, int totalCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(durationMs), new Integer(totalCount)}, this, changeQuickRedirect, false, 12528, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-positive count clears the lists and returns, while batchCount and totalCount
        // stay at the zeros from resetCounters.
        this.batchSizes.clear();
        waitTimes.clear();
        if (totalCount <= 0) return;
        int maxBatchCount = 6;
        int minSize = 1;
        // There are never more slots than messages, so fewer than six messages give one message
        // per slot.
        int batchCount = Math.min(totalCount, maxBatchCount);
        // The remainder adds one extra message to each of the first leftSize slots. For example,
        // 20 messages give sizes 4,4,3,3,3,3.
        int baseSize = totalCount / batchCount;
        int leftSize = totalCount % batchCount;
        int currentBatchCount = 0;
        // Integer division drops leftover milliseconds, so the queued waits can add up to slightly
        // less than durationMs.
        int devidedTime = durationMs / batchCount;
        int fragments = 0;
        for (int i = 0; i < batchCount; i++) {
            int currentBatchSize = baseSize;
            if (i < leftSize) {
                currentBatchSize += 1;
            }
            fragments++;
            if (currentBatchSize > MIN_SPLIT || currentBatchSize == minSize) {
                batchSizes.add(currentBatchSize);
                currentBatchCount++;
                waitTimes.add(devidedTime);
            } else {
                // a batch of size 2 is split into single messages sharing the batch's time
                int currentTime = devidedTime / currentBatchSize;
                for (int m = 0; m < currentBatchSize; m++) {
                    batchSizes.add(minSize);
                    currentBatchCount++;
                    waitTimes.add(currentTime);
                }
            }
        }
        // The average size over the final batches, rounded up, is what callers get once the size
        // queue runs dry.
        this.batchSize = (int) Math.ceil(totalCount * 1.0 / currentBatchCount);
        this.waitTime = durationMs / currentBatchCount;
        this.batchCount = currentBatchCount;
        this.totalCount = totalCount;
        // fragments counts the slots before splitting, so waitTime ends as durationMs divided by
        // that count. In the 1000 ms example it is 166, not 100.
        if (fragments > 0) {
            waitTime = durationMs / fragments;
        }
    }

    private void loadFeatureFlag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The config flag is inverted: the new calculation is on unless the dev setting disables
        // it.
        this.useNewCalc = !ConfigManager.getConfig().dev.disable_chatroom_new_cal_664;
    }

    /**
     * Only the two counts are cleared; batchSize, waitTime and the queues keep their old values
     * until a calculation overwrites them.
     */
    private void resetCounters() {
        this.batchCount = 0;
        this.totalCount = 0;
    }

    /**
     * 调度消息的批量
     *
     * @param durationMs 发送完消息应该经历的时间
     * @param totalCount 总消息数
     */
    public void scheduleBatches(int durationMs, int totalCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(durationMs), new Integer(totalCount)}, this, changeQuickRedirect, false, 12527, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        resetCounters();
        if (useNewCalc) {
            splitBatches(durationMs, totalCount);
        } else {
            // The old calculation spaces messages evenly over durationMs minus a 100 ms buffer.
            // The division needs a non-zero totalCount.
            final int bufferTime = 100;
            this.waitTime = (durationMs - bufferTime) / totalCount;
            this.totalCount = totalCount;
            // If that gap is under 200 ms, it tries waits of 200, 250 and so on up to 400 ms. It
            // takes the first wait at which ceil(total/(steps+1)) batches fit the buffered time,
            // and it takes the last step regardless. Example: for 2100 ms and 12 messages, step 0
            // needs 12×200=2400 ≥ 2000 and is skipped. Step 1 needs 6×250=1500, so waitTime
            // becomes 250.
            if (this.waitTime < startDelay) {
                int maxDelaySteps = (int) Math.ceil((maxDelay - startDelay) * 1.0 / delayStep);
                for (int steps = 0; steps <= maxDelaySteps; steps++) {
                    if (steps != maxDelaySteps && (int) Math.ceil(totalCount * 1.0 / (steps + 1)) * (startDelay + steps * delayStep) >= durationMs - bufferTime) {
                        continue;
                    }
                    this.waitTime = startDelay + steps * delayStep;
                    // The size is recomputed from how many waits fit in the buffered time. For 12
                    // messages at 250 ms, 2000/250=8 waits give ceil(12/8)=2.
                    this.batchSize = (int) Math.ceil(totalCount * 1.0 / (int) Math.floor((durationMs - bufferTime) * 1.0 / this.waitTime));
                    break;
                }
                this.batchSize = Math.max(this.batchSize, 1);
            } else {
                this.batchSize = 1;
            }
            // This is the number of polls the plan covers; for example, 12 messages in batches of
            // 2 give 6.
            this.batchCount = (int) Math.ceil(totalCount * 1.0 / this.batchSize);

        }
    }

    /** Switching batched delivery off drops the current batch plan. */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            resetCounters();
        }
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isUseNewCalc() {
        return useNewCalc;
    }

    /**
     * Takes the head of the size queue. On an empty queue the remove throws, the catch swallows
     * it, and the fixed batchSize is returned.
     */
    public int nextBatchSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12530, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (useNewCalc) {
            try {
                return batchSizes.remove(0);
            } catch (Exception e) {
            }
        }
        return batchSize;
    }

    /**
     * Drains waitTimes separately from batchSizes, so the two stay paired only if each is called
     * once per batch.
     */
    public int nextWaitTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12529, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (useNewCalc) {
            try {
                return waitTimes.remove(0);
            } catch (Exception e) {
            }
        }
        return waitTime;
    }
}
