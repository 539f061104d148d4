/*
 * MediaStore query source covering both images and videos. It reuses CameraRollAllQuery and
 * exposes, as its name, a selection that matches either media type combined with
 * MediaSourceMatcher's selection.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import android.provider.MediaStore

internal class ScopedStorageSource(
        context: Context,
        cameraRollConfig: CameraRollConfig,
        permissionHelper: PermissionHelper
) : MediaQueryBase(
        context.contentResolver,
        CameraRollAllQuery(context, cameraRollConfig, permissionHelper)
) {
    /**
     * The name is the SQL selection text itself.
     */
    override val name: String
        get() = SELECTION

    private companion object {
        /**
         * The media_type OR pair is parenthesised so the AND applies to both types. Without the
         * parentheses, SQL precedence would bind the AND to the video term only.
         */
        @JvmStatic
        private val SELECTION = """
            (media_type =
            ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}
            OR media_type =
            ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})
            AND ${MediaSourceMatcher.SELECTION}
            """
    }
}
