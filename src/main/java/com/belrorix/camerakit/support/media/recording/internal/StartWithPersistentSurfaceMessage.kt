/*
 * Builds start log text showing whether a persistent surface is used.
 */
package com.belrorix.camerakit.support.media.recording.internal

class StartWithPersistentSurfaceMessage(val persistentSurface: Boolean) : () -> Any {
    override fun invoke(): Any = "start. Using persistent surface: $persistentSurface"
}
