/*
 * Appends the config's media id to the external MediaStore video URI. Configs other than
 * CameraRollConfigImpl throw ClassCastException.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.net.Uri
import android.provider.MediaStore

internal class VideoUriProvider(private val config: CameraRollConfig) : () -> Uri {

    override fun invoke(): Uri = MediaStore.Video.Media
        .EXTERNAL_CONTENT_URI
        .buildUpon()
        .appendPath(
            (config as CameraRollConfigImpl).mediaId.toString()
        )
        .build()
}
