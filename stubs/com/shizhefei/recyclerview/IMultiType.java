/* Stand-in for MVCHelper's IMultiType: an item that tells its own view type. */
package com.shizhefei.recyclerview;

public interface IMultiType {

    int getViewType();
}
