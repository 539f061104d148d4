/*
 * Builds an item's image content URI by appending its id to the external images URI. Any item that
 * isn't an ImageMediaItem throws ClassCastException.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.net.Uri
import android.provider.MediaStore

internal class ContentUriProvider(private val item: MediaItem) : () -> Uri {
    override fun invoke(): Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        .buildUpon()
        .appendPath((item as ImageMediaItem).id.toString())
        .build()
}
