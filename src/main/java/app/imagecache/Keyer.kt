package app.imagecache

import coil.request.k_2

/**
 * Equal key strings make separate data share one cache entry.
 */
interface Keyer<T> {
    fun key(data: T, options: k_2): String
}
