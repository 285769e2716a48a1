package com.valrilio.az.ui.views;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;

/** A task callback with empty steps; subclasses implement the steps they need. */
public class SimpleTaskCallback<SUCCESS, FAIL> implements Callback<SUCCESS, FAIL> {

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onProgressUpdate(int percent, long current, long total, Object extraData) {
    }

    @Override
    public void onPostExecute(Code code, Exception exception, SUCCESS success, FAIL fail) {
    }
}
