package com.belrorix.camerakit.support.media.picker.source.internal

internal class CameraRollConfigSupplier(private val config: CameraRollConfig) : () -> Any? {
    /**
     * Returns whether scoped storage is enabled, resolving it on the first call.
     */
    override fun invoke(): Any? = config.scopedStorageEnabled.value
}
