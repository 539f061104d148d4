package com.belrorix.camerakit.support.media.picker.source.internal

internal class CameraRollConfigSupplier(private val config: CameraRollConfig) : () -> Any? {
    /**
     * Reads the settings afresh on every call; the cast throws for any other config type.
     */
    override fun invoke(): Any? = (config as CameraRollConfigImpl).settings.get()
}
