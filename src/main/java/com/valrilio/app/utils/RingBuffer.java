/*
 * Fixed-capacity circular buffer that reuses its element objects. Subclasses create one element
 * per slot and refill it on each add, and once the buffer is full each add overwrites the oldest
 * entry. A capacity of 0 makes add fail on the modulo.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class RingBuffer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object[] buffer;
    /**
     * head is the next slot to write, start is the oldest stored slot, and count is the number of
     * filled slots, never above capacity.
     */
    private int            head  = 0;
    private int            start = 0;
    private int            count = 0;

    public RingBuffer(int capacity) {
        buffer = new Object[capacity];
    }

    public void add(float... obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 34102, new Class[]{float[].class}, Void.TYPE).isSupported) {
            return;
        }

        if (obj == null) return;
        @SuppressWarnings("unchecked") T inst = (T) buffer[head];
        // A slot gets a new element only on the first lap. Later laps refill the same object, so
        // an element returned by get changes once its slot is reused.
        if (inst == null) {
            inst = createElement();
            buffer[head] = inst;
        }
        fillElement(inst, obj);
        head = (head + 1) % buffer.length;
        if (count < buffer.length) {
            count++;
        } else {
            // When the buffer is full, the oldest entry is dropped. For example, with capacity 3,
            // a fourth add writes slot 0 and moves start to 1, so get(0) then returns the second
            // value added.
            start = (start + 1) % buffer.length;
        }
    }

    public abstract T createElement();

    public abstract void fillElement(T inst, float... obj);

    public int size() {
        return count;
    }

    public T get(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 34103, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException();
        }
        //noinspection unchecked
        return (T) buffer[(index + start) % buffer.length];
    }
}
