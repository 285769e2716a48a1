package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 在Set基础上增加get(index)、indexOf操作，通过组合ArrayMap2的方式实现。
 *
 * @param <E> 元素类型
 */
public class IndexedSet<E> extends AbstractSet<E> implements Set<E> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Elements are the map's keys; every value is this set itself, used only as a non-null marker.
     */
    transient ArrayMap2<E, IndexedSet<E>> map;

    public IndexedSet() {
        this(new ArrayMap2<E, IndexedSet<E>>());
    }

    public IndexedSet(int capacity) {
        this(new ArrayMap2<E, IndexedSet<E>>(capacity));
    }

    public IndexedSet(Collection<? extends E> collection) {
        // Capacity is twice the input size, or 11 for fewer than 6 elements; for example, 10
        // elements start at 20. Duplicates in the collection are dropped by add.
        this(new ArrayMap2<E, IndexedSet<E>>(collection.size() < 6 ? 11 : collection
                .size() * 2));
        for (E e : collection) {
            add(e);
        }
    }

    /**
     * All constructors end here; the given map becomes the only store of elements.
     */
    IndexedSet(ArrayMap2<E, IndexedSet<E>> map) {
        super();
        this.map = map;
    }

    /**
     * Returns a new HashMap with the given sizing; it does not replace the backing map.
     */
    HashMap<E, IndexedSet<E>> createMap(int capacity, float loadFactor){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(capacity), new Float(loadFactor)}, this, changeQuickRedirect, false, 33337, new Class[]{Integer.TYPE, Float.TYPE}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        return new HashMap<>(capacity, loadFactor);
    }



    /**
     * Adds the specified object to this set. The set is not modified if it
     * already contains the object.
     *
     * @param object the object to add.
     * @return true if {@code object} is added, false otherwise.
     */
    @Override
    public boolean add(E object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33330, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // put returns the previous value. Because every stored value is this set, that value is
        // non-null only when the element was already present.
        return map.put(object, this) == null;
    }

    /**
     * Removes all elements from this set, leaving it empty.
     *
     * @see #isEmpty
     * @see #size
     */
    @Override
    public void clear() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33331, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        map.clear();
    }

    /**
     * Searches this set for the specified object.
     *
     * @param object the object to search for.
     * @return {@code true} if {@code object} is an element of this set,
     * {@code false} otherwise.
     */
    @Override
    public boolean contains(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33332, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return map.containsKey(object);
    }



    /**
     * Index follows the backing map's key order; handling of an out-of-range index is left to
     * keyAt.
     */
    public E get(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 33338, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return (E) proxyResult.result;
        }
        return map.keyAt(index);
    }

    /**
     * The result for an absent element is whatever indexOfKey returns.
     */
    public int indexOf(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33339, new Class[]{Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return map.indexOfKey(object);
    }

    /**
     * Returns whether this set has no elements.
     *
     * @return {@code true} if {@code size()} is zero, {@code false} otherwise.
     * @see #size
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33333, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return map.isEmpty();
    }

    /**
     * Returns an iterator on the elements of this set.
     *
     * @return an iterator on the elements of this set.
     * @see Iterator
     */
    @Override
    public Iterator<E> iterator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33334, new Class[0], Iterator.class);
        if (proxyResult.isSupported) {
            return (Iterator) proxyResult.result;
        }
        // Iterates the map's keys, so iteration order matches the index order used by get.
        return map.keySet().iterator();
    }

    /**
     * Removes the specified object from this set.
     *
     * @param object the object to remove.
     * @return {@code true} if {@code object} was removed, {@code false}
     * otherwise.
     */
    @Override
    public boolean remove(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33335, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The stored value is non-null exactly when the element was present, so this reports
        // whether anything was removed.
        return map.remove(object) != null;
    }

    /**
     * Returns the number of elements in this set.
     *
     * @return the number of elements in this set.
     */
    @Override
    public int size() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33336, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return map.size();
    }

}
