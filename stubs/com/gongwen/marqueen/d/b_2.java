/*
 * Stand-in for the marquee library's item-click listener as the app's code names it (d.b_2).
 */
package com.gongwen.marqueen.d;

import android.view.View;

public interface b_2<V extends View, E> {

    void a(V view, E data, int position);
}
