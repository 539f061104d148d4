/*
 * When constructed, registers photo, video, default and album source factories with
 * ComponentRegistry in that order; all but the default factory receive the application.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.app.Application

internal class CameraRollSourceRegistry(application: Application) {
    init {
        ComponentRegistry.register(PhotoSourceFactory(application))
        ComponentRegistry.register(VideoSourceFactory(application))
        ComponentRegistry.register(DefaultSourceFactory())
        ComponentRegistry.register(AlbumSourceFactory(application))
        CameraRollConstants.value
        // Construction never completes normally.
        throw NullPointerException()
    }
}
