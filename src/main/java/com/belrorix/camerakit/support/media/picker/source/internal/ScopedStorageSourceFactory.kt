package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Creates a [MediaSource] from the file when [MediaSourceMatcher] accepts it for the given scoped storage
 * setting, otherwise from the content URI.
 */
internal class ScopedStorageSourceFactory : SourceFactory {
    @Suppress("LongParameterList")
    override fun create(
        file: File?,
        context: Context,
        uri: Uri?,
        scopedStorageEnabled: Lazy<Boolean>
    ) = if (MediaSourceMatcher.matches(file, scopedStorageEnabled)) {
        // The file is used only when the matcher accepts it for this setting; otherwise the
        // content URI is read through the context.
        MediaSource(file)
    } else {
        MediaSource(context, uri)
    }
}
