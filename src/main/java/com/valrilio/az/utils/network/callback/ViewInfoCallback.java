/*
 * Maps InfoCallback outcomes onto a StatusLayoutManager. A failed status shows the empty state,
 * and a successful one shows the content before onData runs. A request error shows a failure state
 * whose retry button calls onRetry. Subclasses still supply onData and onRetry.
 */
package com.valrilio.az.utils.network.callback;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.views.StatusLayoutManager;

public abstract class ViewInfoCallback<DATA, Entry extends BaseInfo<DATA>> extends InfoCallback<DATA, Entry> {
    private StatusLayoutManager view;

    public ViewInfoCallback(@NonNull StatusLayoutManager view) {
        this.view = view;
    }

    @Override
    public void onStatusFailed() {
        // Null is checked despite the annotation, so a null view turns these callbacks into
        // no-ops.
        if (view != null) {
            view.showEmpty("暂无数据");
        }
    }

    @Override
    public void onSuccessStart() {
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            Context context = App.getContext();
            view.showFailWithRetry(context.getString(R.string.load_error),
                context.getString(R.string.refresh_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
        }
    }

    /**
     * 一般是对网络的重试错误再来一次操作
     */
    public abstract void onRetry();
}
