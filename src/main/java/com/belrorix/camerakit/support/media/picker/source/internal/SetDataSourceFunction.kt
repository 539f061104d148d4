/*
 * Each call sets the stream's file descriptor as the retriever's source, so the stream must be
 * open.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.media.MediaMetadataRetriever
import java.io.FileInputStream

internal class SetDataSourceFunction(
    val retriever: MediaMetadataRetriever,
    val stream: FileInputStream
) : (() -> Unit) by {
    retriever.setDataSource(stream.fd)
}
