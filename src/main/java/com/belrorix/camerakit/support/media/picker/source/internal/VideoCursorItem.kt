/*
 * Video cursor row that looks up the date-taken and duration column positions once at
 * construction. getColumnIndex returns -1 for a missing column.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.database.Cursor
import android.provider.MediaStore

internal class VideoCursorItem(cursor: Cursor) : CursorItem(cursor),
    DurationProvider {
    val dateTakenIndex: Int = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN)
    override val durationIndex: Int = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
}
