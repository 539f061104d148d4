/*
 * Base for named media queries, holding a QueryHelper that subclasses can use.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.ContentResolver

internal abstract class MediaQueryBase(
    contentResolver: ContentResolver,
    protected val queryHelper: QueryHelper
) {
    abstract fun getName(): String
}
