package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

/**
 * A helper class for querying video camera roll items from the content provider.
 *
 * @param context to open a connection to the content provider.
 * @param cameraRollConfig configuration of the camera roll.
 * @param permissionHelper to check whether a permission is allowed.
 */
internal class CameraRollVideoQueryHelper(
    context: Context,
    cameraRollConfig: CameraRollConfig,
    permissionHelper: PermissionHelper,
    videoMetadataReaderProvider: MetadataReaderProvider
) : QueryHelper(
    context,
    cameraRollConfig,
    permissionHelper,
    videoMetadataReaderProvider,
    MediaType.VIDEO,
    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
    DefaultSelection.DEFAULT
) {

    /**
     * This secondary constructor supplies ScopedStorageSourceFactory as the video metadata reader
     * provider.
     */
    constructor(context: Context, cameraRollConfig: CameraRollConfig, permissionHelper: PermissionHelper) :
            this(context, cameraRollConfig, permissionHelper, ScopedStorageSourceFactory())

    /**
     * Each row is wrapped in a VideoCursorItem so its date-taken and duration columns are
     * resolved.
     */
    override fun createItem(cursor: Cursor): CursorItem {
        return VideoCursorItem(cursor)
    }

    /**
     * Returns a constant, so subclasses report this name unless they override it.
     */
    override fun getName(): String {
        return "CameraRollVideoQueryHelper"
    }
}
