/*
 * Holds a Context that ThumbnailBitmapLoader uses to build its image request.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context

class ContextHolder(val context: Context)
