/*
 * Builds a MediaQueryBase from the Context's ContentResolver and a CameraRollVideoQueryHelper made
 * from the same Context, config and permission helper.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context

/**
 * A [MediaQueryBase] that queries media through a [CameraRollVideoQueryHelper].
 */
internal class CameraRollDataSource(
    context: Context,
    cameraRollConfig: CameraRollConfig,
    permissionHelper: PermissionHelper
) : MediaQueryBase<MediaItem, CameraRollResult>(
    resolver = context.contentResolver,
    cameraRollVideoQueryHelper = CameraRollVideoQueryHelper(
        context,
        cameraRollConfig,
        permissionHelper
    )
) {
    override val name: String? = null
}
