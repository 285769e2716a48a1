package com.valrilio.app.utils.image;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.valrilio.az.base.core.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the pictures chosen for a comment: each is shrunk into an upload copy in the cache
 * (the originals stay as they are). Gives the copies' paths in the same order; a file that is no
 * readable image is passed on as it is.
 */
public class ImageCompressTask implements Task<List<String>, Void> {

    private final List<String> paths;
    private volatile boolean cancelled;

    public ImageCompressTask(List<String> paths) {
        this.paths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }

    @Override
    public Data<List<String>, Void> execute(ProgressSender sender) throws Exception {
        File dir = new File(App.getContext().getCacheDir(), "upload_images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        List<String> result = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < paths.size(); i++) {
            if (cancelled) {
                return Data.madeFail(null);
            }
            File src = new File(paths.get(i));
            File dst = new File(dir, stamp + "_" + i + ".jpg");
            if (com.valrilio.az.utils.image.task.ImageCompressTask.compress(src, dst)) {
                result.add(dst.getAbsolutePath());
            } else {
                result.add(src.getAbsolutePath());
            }
            if (sender != null) {
                sender.sendProgress((i + 1) * 100 / paths.size(), i + 1, paths.size(), null);
            }
        }
        return Data.madeSuccess(result);
    }

    @Override
    public void cancle() {
        cancelled = true;
    }
}
