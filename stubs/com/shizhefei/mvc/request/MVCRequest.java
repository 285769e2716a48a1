/* Stand-in for MVCHelper's MVCRequest: one refresh or load-more request; request() starts it. */
package com.shizhefei.mvc.request;

public abstract class MVCRequest {

    public abstract MVCRequestCall request();
}
