/*
 * Keeps key-value pairs in an ArrayList of mutable Entry objects, in the order keys were first
 * put. Keys are found by a linear scan with equals, so lookups, puts and removes take time in
 * proportion to the size. Besides the Map methods it offers index access through keyAt, valueAt,
 * setValueAt, entryAt and removeAt. Its key, value and entry views are lazily created inner
 * classes whose iterators wrap the list's own iterator, so removing through a view changes the
 * map. Most methods first pass their arguments to PatchProxy.proxy with the class's static
 * changeQuickRedirect, and when the result reports isSupported they return that result instead of
 * running their own body.
 */
package com.valrilio.app.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A Map backed by a list of entries that keeps insertion order.
 *
 * @param <K>
 * @param <V>
 */
public class ArrayMap2<K, V> implements Map<K, V>, Serializable {

    /**
     * Static, so one value serves every instance; the PatchProxy.proxy calls in this class's
     * methods receive it, and each nested class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list in insertion order. Only put adds entries, and it adds one only when no stored
     * key equals the new key, so keys stay distinct by equals. An index into this list is what
     * keyAt, valueAt, setValueAt, entryAt and removeAt take.
     */
    private ArrayList<Entry<K, V>> entries;

    /**
     * Create a new empty ArrayMap.
     */
    public ArrayMap2() {
        entries = new ArrayList<Entry<K, V>>();
    }

    /**
     * Create a new ArrayMap with a preallocated capacity.
     *
     * @param capacity The new ArrayMap's capacity in elements.
     */
    public ArrayMap2(int capacity) {
        // The capacity only presizes the list; the map still starts with size 0.
        entries = new ArrayList<ArrayMap2.Entry<K, V>>(capacity);
    }

    /**
     * Create a new ArrayMap containing mappings from the specified Map
     *
     * @param map A Key & Value Map
     */
    public ArrayMap2(Map<K, V> map) {
        // Presizes for the source's mappings, then copies them through putAll, so the source's
        // iteration order becomes this map's order.
        entries = new ArrayList<ArrayMap2.Entry<K, V>>(map.size());
        putAll(map);
    }

    /**
     * Returns the live Entry whose stored key equals k, scanning from the front, or null when none
     * matches. EntrySet.contains relies on it, and calling setValue on the returned entry changes
     * the map.
     */
    public Entry<K, V> findEntry(K k) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{k}, this, changeQuickRedirect, false, 33290, new Class[]{Object.class}, Entry.class);
        if (patchProxyResult.isSupported) {
            return (Entry) patchProxyResult.result;
        }
        for (Entry<K, V> entry : entries) {
            if (entry.key.equals(k)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Removes the entry at index i, shifting later entries one place toward the front, and returns
     * its value. An index outside 0..size()-1 makes ArrayList.remove throw
     * IndexOutOfBoundsException. Example: with keys a, b, c, removeAt(0) returns a's value and b
     * moves to index 0.
     */
    public V removeAt(int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 33292, new Class[]{Integer.TYPE}, Object.class);
        return patchProxyResult.isSupported ? (V) patchProxyResult.result : entries.remove(i).value;
    }

    /**
     * Removes all mappings from this ArrayMap, leaving it empty.
     */
    @Override
    public void clear() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33296, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The cached views are kept and simply see an empty list afterwards.
        entries.clear();
    }

    /**
     * Delegates to indexOfKey, the same equals-based scan that put uses to choose between updating
     * and appending.
     */
    @Override
    public boolean containsKey(Object key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33287, new Class[]{Object.class}, Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : indexOfKey(key) >= 0;
    }

    /**
     * Goes through indexOfValue, so a value counts as present only if that very object is stored;
     * an equal but distinct object, such as a second String built with the same characters, is not
     * found.
     */
    @Override
    public boolean containsValue(Object value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 33288, new Class[]{Object.class}, Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : indexOfValue(value) >= 0;
    }

    /**
     * Returns the position of the first entry whose value is the same reference as value (==, not
     * equals), or -1 when none is. Passing null finds the first entry holding null.
     */
    public int indexOfValue(Object value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 33301, new Class[]{Object.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = 0;
        for (Entry<K, V> entry : entries) {
            if (entry.getValue() == value) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Cached key view, created on the first keySet() call and returned by every later one.
     */
    private KeySet keysView;

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<K> keySet() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33297, new Class[0], Set.class);
        if (patchProxyResult.isSupported) {
            return (Set) patchProxyResult.result;
        }
        // The view holds no copy of the keys; it reads the backing list on each use, so one
        // instance can be reused for the map's whole life.
        KeySet ks = keysView;
        if (ks == null) {
            ks = new KeySet();
            keysView = ks;
        }
        return ks;
    }

    /**
     * Cached values view, created on the first values() call and reused afterwards.
     */
    private Values valuesView;

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<V> values() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33298, new Class[0], Collection.class);
        if (patchProxyResult.isSupported) {
            return (Collection) patchProxyResult.result;
        }
        Values vs = valuesView;
        if (vs == null) {
            vs = new Values();
            valuesView = vs;
        }
        return vs;
    }

    /**
     * Cached entry view, created on the first entrySet() call and reused afterwards.
     */
    private EntrySet entrySetView;

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33299, new Class[0], Set.class);
        if (patchProxyResult.isSupported) {
            return (Set) patchProxyResult.result;
        }
        EntrySet es = entrySetView;
        if (es == null) {
            es = new EntrySet();
            entrySetView = es;
        }
        return es;
    }

    /**
     * Scans from the front and returns the value of the first entry whose key equals key. It
     * returns null when no key matches and also for a key stored with a null value, so containsKey
     * is needed to tell the two apart.
     */
    @Override
    public V get(Object key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33289, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (V) patchProxyResult.result;
        }
        for (Entry<K, V> entry : entries) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33286, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : entries.isEmpty();
    }

    /**
     * When the key exists, the entry is updated in place and keeps its position; otherwise a new
     * entry is appended. Returns the previous value, or null for a new key. Example: put(a,1),
     * put(b,2), put(a,3) leaves the order a, b with a mapped to 3, and the third call returns 1.
     */
    @Override
    public V put(K key, V value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 33293, new Class[]{Object.class, Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (V) patchProxyResult.result;
        }
        int index = indexOfKey(key);
        if (index >= 0) {
            Entry<K, V> entry = entries.get(index);
            V oldValue = entry.getValue();
            entry.setValue(value);
            return oldValue;
        } else {
            // New keys always go to the end, which is what keeps insertion order.
            entries.add(new Entry(key, value));
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 33295, new Class[]{Map.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Reserves room for the worst case, in which every incoming key is new; keys already
        // present are updated in place and use none of the reserved room.
        entries.ensureCapacity(entries.size() + map.size());
        // Goes through put one mapping at a time, in the source's iteration order, so each
        // incoming key costs a full linear scan of the current list.
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Finds the first entry whose key equals key, removes it by index and returns its value, or
     * null when no key matches. Later entries shift down by one, so any index held from keyAt or
     * indexOfKey beyond that point now refers to the next entry. Example: with keys a, b, c,
     * remove(b) returns b's value and c moves from index 2 to 1.
     */
    @Override
    public V remove(Object key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33294, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (V) patchProxyResult.result;
        }
        Entry<K, V> removed = null;
        int removedIndex = -1;
        // Reading size once is enough because the loop stops at the first match, and the list is
        // changed only after the loop ends.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<K, V> entry = entries.get(i);
            if (entry.getKey().equals(key)) {
                removed = entry;
                removedIndex = i;
                break;
            }
        }
        if (removed != null) {
            entries.remove(removedIndex);
            return removed.getValue();
        }
        return null;
    }

    @Override
    public int size() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33285, new Class[0], Integer.TYPE);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : entries.size();
    }

    /**
     * @return Returns the key at the specified offset in the array.
     */
    public K keyAt(int index) {
        // Goes through entryAt, so an index outside 0..size()-1 throws IndexOutOfBoundsException
        // from ArrayList.get.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 33302, new Class[]{Integer.TYPE}, Object.class);
        return patchProxyResult.isSupported ? (K) patchProxyResult.result : entryAt(index).getKey();
    }

    /**
     * Returns the position of the first entry whose key equals key, or -1. Both put and
     * containsKey treat a negative result as "absent".
     */
    public int indexOfKey(Object key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 33300, new Class[]{Object.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = 0;
        for (Entry<K, V> entry : entries) {
            if (entry.getKey().equals(key)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Returns the value at list position index, with the same range rule as keyAt.
     */
    public V valueAt(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 33303, new Class[]{Integer.TYPE}, Object.class);
        return patchProxyResult.isSupported ? (V) patchProxyResult.result : entryAt(index).getValue();
    }

    /**
     * Overwrites the value at list position index without looking at keys and returns the old
     * value. Order and size are unchanged, and the index must lie in 0..size()-1 as for
     * ArrayList.get.
     */
    public V setValueAt(int index, V value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index), value}, this, changeQuickRedirect, false, 33291, new Class[]{Integer.TYPE, Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return (V) patchProxyResult.result;
        }
        Entry<K, V> entry = entries.get(index);
        V oldValue = entry.value;
        entry.value = value;
        return oldValue;
    }

    /**
     * Returns the stored Entry object itself, so setValue on it writes straight into this map.
     */
    public Entry<K, V> entryAt(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 33304, new Class[]{Integer.TYPE}, Entry.class);
        return patchProxyResult.isSupported ? (Entry) patchProxyResult.result : entries.get(index);
    }

    /**
     * A map entry (key-value pair). The <code>Map.entrySet</code> method
     * returns a collection-view of a map, whose elements are of this class.
     */
    public static class Entry<K, V> implements Map.Entry<K, V>, Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Mutable so that put and setValueAt can change a mapping without replacing the entry or
         * moving it.
         */
        V value;
        /**
         * Final: an entry's key never changes after put has checked it against the others, so keys
         * stay distinct.
         */
        final K key;

        Entry(K theKey, V theValue) {
            this.value = theValue;
            this.key = theKey;
        }

        /**
         * Follows the Map.Entry contract: the entry is equal to any Map.Entry whose key and value
         * both match its own, and two nulls count as a match. EntrySet.contains depends on this.
         */
        @Override
        public final boolean equals(Object object) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33305, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<K, V> entry = (Map.Entry<K, V>) object;
            K k1 = getKey();
            K k2 = entry.getKey();
            if (!(k1 == k2 || (k1 != null && k1.equals(k2)))) {
                return false;
            }
            V v1 = getValue();
            V v2 = entry.getValue();
            if (v1 == v2 || (v1 != null && v1.equals(v2))) {
                return true;
            }
            return false;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        /**
         * XOR of the key and value hashes, with null counted as 0, as the Map.Entry contract
         * requires so that equal entries hash alike. Example: a key hash of 3 and a value hash of
         * 5 give 3 ^ 5 = 6.
         */
        @Override
        public final int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33306, new Class[0], Integer.TYPE);
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : hashOf(getKey()) ^ hashOf(getValue());
        }

        private int hashOf(Object o) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 33307, new Class[]{Object.class}, Integer.TYPE);
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : o != null ? o.hashCode() : 0;
        }

        /**
         * Has no PatchProxy check; it writes the value straight into the map's entry and returns
         * the old value.
         */
        @Override
        public final V setValue(V object) {
            V result = value;
            value = object;
            return result;
        }

        /**
         * Renders as key=value, with a null shown as the text null.
         */
        @Override
        public final String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33308, new Class[0], String.class);
            return patchProxyResult.isSupported ? (String) patchProxyResult.result : getKey() + "=" + getValue();
        }
    }

    /**
     * Wraps an iterator over the backing list and yields each entry's key in insertion order;
     * remove deletes the current entry from the map. Because the wrapped iterator is ArrayList's,
     * changing the map in any other way during iteration typically makes the next call throw
     * ConcurrentModificationException.
     */
    public class KeyIterator implements Iterator<K> {

        public static ChangeQuickRedirect changeQuickRedirect;

        Iterator<Entry<K, V>> entries;

        public KeyIterator(Iterator<Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33316, new Class[0], Boolean.TYPE);
            return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : entries.hasNext();
        }

        @Override
        public K next() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33317, new Class[0], Object.class);
            return patchProxyResult.isSupported ? (K) patchProxyResult.result : entries.next().key;
        }

        @Override
        public void remove() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33318, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            entries.remove();
        }
    }

    /**
     * Works like KeyIterator but yields each entry's value; remove deletes the whole mapping.
     */
    public class ValueIterator implements Iterator<V> {

        public static ChangeQuickRedirect changeQuickRedirect;

        Iterator<Entry<K, V>> entries;

        public ValueIterator(Iterator<Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33323, new Class[0], Boolean.TYPE);
            return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : entries.hasNext();
        }

        @Override
        public V next() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33324, new Class[0], Object.class);
            return patchProxyResult.isSupported ? (V) patchProxyResult.result : entries.next().value;
        }

        @Override
        public void remove() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33325, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            entries.remove();
        }
    }

    /**
     * Yields the stored Entry objects themselves, so calling setValue on them during iteration
     * changes the map.
     */
    public class EntryIterator implements Iterator<Map.Entry<K, V>> {

        public static ChangeQuickRedirect changeQuickRedirect;

        Iterator<Entry<K, V>> entries;

        public EntryIterator(Iterator<Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33309, new Class[0], Boolean.TYPE);
            return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : entries.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33310, new Class[0], Map.Entry.class);
            return patchProxyResult.isSupported ? (Map.Entry<K, V>) patchProxyResult.result : entries.next();
        }

        @Override
        public void remove() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33311, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            entries.remove();
        }
    }

    /**
     * Live set of keys backed by the outer map: iterator, contains, size and clear all go to the
     * outer list, and AbstractSet supplies the rest, such as remove through the iterator. Adding
     * is not supported, because AbstractCollection.add throws UnsupportedOperationException.
     */
    public final class KeySet extends AbstractSet<K> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private KeySet() {}

        @Override
        public Iterator<K> iterator() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33319, new Class[0], Iterator.class);
            return patchProxyResult.isSupported ? (Iterator) patchProxyResult.result : new KeyIterator(entries.iterator());
        }

        @Override
        public boolean contains(Object object) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33321, new Class[]{Object.class}, Boolean.TYPE);
            // Uses the outer containsKey, so membership is decided by equals on the stored keys.
            return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : containsKey(object);
        }

        @Override
        public int size() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33320, new Class[0], Integer.TYPE);
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : ArrayMap2.this.size();
        }

        @Override
        public void clear() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33322, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            ArrayMap2.this.clear();
        }
    }

    /**
     * Live set of the map's entries: clear empties the map, and removing through the iterator
     * deletes mappings.
     */
    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private EntrySet() {}

        @Override
        public EntryIterator iterator() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33312, new Class[0], EntryIterator.class);
            return patchProxyResult.isSupported ? (EntryIterator) patchProxyResult.result : new EntryIterator(entries
                    .iterator());
        }

        /**
         * Looks up this map's entry by the other entry's key, then requires Entry.equals, so both
         * key and value must match. A Map.Entry with a matching key but a different value gives
         * false.
         */
        @Override
        public boolean contains(Object object) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33313, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            Entry<K, V> ourEntry = ArrayMap2.this.findEntry((K) entry.getKey());

            return ourEntry != null && ourEntry.equals(entry);
        }

        @Override
        public int size() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33314, new Class[0], Integer.TYPE);
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : ArrayMap2.this.size();
        }

        @Override
        public void clear() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33315, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            ArrayMap2.this.clear();
        }
    }

    /**
     * Live collection of the values in insertion order. Unlike the key set it may hold duplicates,
     * and its contains goes through containsValue, which compares by reference identity.
     */
    public final class Values extends AbstractCollection<V> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Values() {}

        @Override
        public Iterator<V> iterator() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33326, new Class[0], Iterator.class);
            return patchProxyResult.isSupported ? (Iterator) patchProxyResult.result : new ValueIterator(entries.iterator());
        }

        @Override
        public boolean contains(Object object) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33328, new Class[]{Object.class}, Boolean.TYPE);
            return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : containsValue(object);
        }

        @Override
        public int size() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33327, new Class[0], Integer.TYPE);
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : ArrayMap2.this.size();
        }

        @Override
        public void clear() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33329, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            ArrayMap2.this.clear();
        }
    }
}
