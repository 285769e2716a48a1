/* Stand-in for MVCHelper's MVCRequestCall: a running request that can be cancelled. */
package com.shizhefei.mvc.request;

public interface MVCRequestCall {

    void cancel();

    boolean isRunning();
}
