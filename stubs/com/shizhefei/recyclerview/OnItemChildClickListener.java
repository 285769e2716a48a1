/* Stand-in for MVCHelper's OnItemChildClickListener: clicks on the child views a BaseViewHolder registers. */
package com.shizhefei.recyclerview;

import android.view.View;

public interface OnItemChildClickListener<T> {

    void onItemChildClick(T data, int position, View view);

    boolean onItemChildLongClick(T data, int position, View view);
}
