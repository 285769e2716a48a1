/* Stand-in for MVCHelper's ICallback: how a request reports its start and its end. */
package com.shizhefei.mvc;

public interface ICallback<DATA> {

    void onPreExecute();

    /** Exactly one of exception and data describes the outcome; exception null means success. */
    void onPostExecute(Exception exception, DATA data);
}
