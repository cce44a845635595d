/*
 * Contract for a size-limited key-value cache, plus a factory that builds a cache for a given
 * CacheType.
 */
package com.solvatro.fk.cache;

import java.util.Set;

public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);

    V remove(K key);

    boolean containsKey(K key);

    Set<K> keySet();

    void clear();

    int size();

    int getMaxSize();

    interface Factory {
        Cache build(CacheType type);
    }
}
