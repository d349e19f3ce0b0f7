/*
 * Serves as the Kotlin Function0 that AppPrefs passes to LazyKt.lazy. Its invoke returns the
 * shared CacheMemoryUtils instance the first time the lazy value is read.
 */
package com.drabenix.wawaji.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the cache instance for AppPrefs' lazy holder
final class PrefsCacheFactory extends Lambda<com.blankj.utilcode.util.CacheMemoryUtils>
        implements Function0<com.blankj.utilcode.util.CacheMemoryUtils> {
    public static final PrefsCacheFactory INSTANCE = new PrefsCacheFactory();

    PrefsCacheFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public final com.blankj.utilcode.util.CacheMemoryUtils invoke() {
        return com.blankj.utilcode.util.CacheMemoryUtils.getInstance();
    }
}
