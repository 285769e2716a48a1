/*
 * Receives events about publishing an FPublishObject: start, progress as current against total
 * size, and success, failure or cancellation.
 */
package com.valrilio.az.ui.contollers.bbs.manager;

import com.valrilio.az.entries.bbs.FPublishObject;

public interface PublishListener {
    void onPublishUpdate(long currentSize, long totalSize, FPublishObject publishObject);

    void onPublishStart(FPublishObject publishObject);

    void onPublishSuccess(FPublishObject publishObject);

    void onPublishFailure(FPublishObject publishObject);

    void onPublishCanceled(FPublishObject publishobject);
}
