/*
 * When invoked, points a MediaMetadataRetriever at a content URI that is resolved through the
 * Context. Any exception from the retriever propagates to the caller.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

internal class SetDataSourceAction(
    private val retriever: MediaMetadataRetriever,
    private val context: Context,
    private val uri: Uri
) : () -> Unit {
    override fun invoke() = retriever.setDataSource(context, uri)
}
