/*
 * Queries every media type from the external MediaStore Files collection through the QueryHelper
 * base and wraps each cursor row in an AllMediaCursorItem. Unless another provider is given,
 * metadata readers come from a ScopedStorageSourceFactory.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

internal class CameraRollAllQuery(
    context: Context,
    cameraRollConfig: CameraRollConfigHolder,
    permissionHelper: PermissionHelper,
    videoMetadataReaderProvider: MetadataReaderProvider = ScopedStorageSourceFactory()
) : QueryHelper(
    context,
    cameraRollConfig,
    permissionHelper,
    videoMetadataReaderProvider,
    MediaType.ALL,
    MediaStore.Files.getContentUri("external"),
    QueryDefaults
) {

    override fun getName(): String = "CameraRollAllQueryHelper"

    override fun createItem(cursor: Cursor): CursorItem = AllMediaCursorItem(cursor)
}
