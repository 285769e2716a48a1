/* Stand-in for DanmakuFlameMaster: a list of danmaku items, kept in time order. */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import f.a.a.d.a.d_2;

public class e_2 {

    private final List<d_2> items = new ArrayList<>();

    public synchronized boolean add(d_2 item) {
        if (item == null) {
            return false;
        }
        int at = Collections.binarySearch(items, item, Comparator.comparingLong(d_2::getTime));
        items.add(at < 0 ? -at - 1 : at + 1, item);
        return true;
    }

    public synchronized boolean remove(d_2 item) {
        return items.remove(item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }

    /** A copy of the items, in time order. */
    public synchronized List<d_2> items() {
        return new ArrayList<>(items);
    }
}
