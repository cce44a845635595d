package com.solvatro.fk.cache;

/**
 * Names the kind of cache that {@link Cache.Factory#build(CacheType)} is asked to build.
 */
public interface CacheType {
}
