/*
 * Stand-in for the marquee library's item factory as the app's code names it (b_2): keeps the
 * data, builds one view per item through a(item), and refreshes the marquee it serves when the
 * data changes.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2<T extends View, E> {

    protected Context a_4;
    private List<E> datas = new ArrayList<>();
    private final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public b_2(Context context) {
        this.a_4 = context;
    }

    /** Builds the view of one item. */
    public abstract T a(E item);

    public void setData(List<E> datas) {
        a(datas);
    }

    public void a(List<E> datas) {
        this.datas = datas != null ? datas : new ArrayList<E>();
        views.clear();
        for (E item : this.datas) {
            views.add(a(item));
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    /** The items shown. */
    public List<E> a() {
        return datas;
    }

    /** The item views, one per item. */
    public List<T> b() {
        return views;
    }

    /** Called by the marquee this factory is set on. */
    public void a(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
