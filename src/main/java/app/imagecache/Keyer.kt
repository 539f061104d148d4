/*
 * Maps a value plus Coil request options to a cache key string.
 */
package app.imagecache

import coil.request.Options

interface Keyer<T> {
    fun key(data: T, options: Options): String
}
