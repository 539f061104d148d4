/*
 * A MetadataReaderProvider whose createReader throws IllegalStateException on every call, whatever
 * arguments it receives.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import android.net.Uri
import java.io.File

internal class UnsupportedMetadataReaderProvider : MetadataReaderProvider {
    override fun createReader(
        file: File?,
        context: Context,
        contentUri: Uri?,
        scopedStorageEnabled: Lazy<Boolean>
    ): InputBufferException = error("This provider is not meant to be called")
}
