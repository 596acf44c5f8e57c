package org.jetbrains.completion.full.line.local.utils

import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import java.util.concurrent.TimeUnit

/**
 * Size and idle limits both apply: an entry leaves at whichever it reaches first.
 */
object Caching {
    /**
     * A cache of at most maxSize entries, each dropped expireAfterAccessMinutes after its last use.
     */
    fun <K : Any, V : Any> default(maxSize: Long, expireAfterAccessMinutes: Long): Cache<K, V> =
        Caffeine.newBuilder()
            .maximumSize(maxSize)
            .expireAfterAccess(expireAfterAccessMinutes, TimeUnit.MINUTES)
            .build()
}
