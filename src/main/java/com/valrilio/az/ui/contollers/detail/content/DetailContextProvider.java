/*
 * Supplies the detail parameters, a Handler and an Android Context to a detail component.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.content.Context;
import android.os.Handler;

import com.valrilio.az.ui.contollers.detail.DetailParam;

/**
 * 上下文接口
 */
public interface DetailContextProvider {
    DetailParam getParam();

    Handler getHandler();

    Context getContext();
}
