package app.imagecache

import coil.request.k_2

import java.io.File

internal class FileCacheKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: k_2): String {
        // With the flag on, editing a file changes its key, e.g. "/a.png:12345".
        return if (addLastModifiedToFileCacheKey) {
            data.path + ":" + data.lastModified()
        } else {
            data.path
        }
    }
}
