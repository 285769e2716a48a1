package com.valrilio.az.biz.net.video;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.ui.contollers.video.DiscussLoader;

/**
 * Wraps DiscussLoader.fetchCountInfo as a Task. With no loader it reports failure with a null
 * payload. cancle does nothing, so a running load is not interrupted by it.
 */
public class DiscussLoadTask implements Task<Discuss.Info, Discuss.Info> {

    private DiscussLoader source;

    public DiscussLoadTask(DiscussLoader source) {
        this.source = source;
    }


    @Override
    public Data<Discuss.Info, Discuss.Info> execute(ProgressSender progressSender) throws Exception {
        if (source != null) {
            return Data.madeSuccess(source.fetchCountInfo());
        } else {
            return Data.madeFail(null);
        }
    }

    @Override
    public void cancle() {

    }
}
