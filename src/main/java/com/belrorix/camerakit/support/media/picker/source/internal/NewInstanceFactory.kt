package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Creates a new instance of [CameraRollState].
 */
internal object NewInstanceFactory : () -> CameraRollState {
    /**
     * Returns a new CameraRollState on every call, never a shared one.
     */
    override fun invoke(): CameraRollState = CameraRollState()
}
