/*
 * Builds Coil cache keys for files from their path. It can also add the last-modified time, so an
 * edited file gets a new key.
 */
package app.imagecache

import coil.key.Keyer
import coil.request.Options

import java.io.File

internal class FileCacheKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            // A missing file has lastModified 0, giving a key such as "/img/a.png:0".
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}
