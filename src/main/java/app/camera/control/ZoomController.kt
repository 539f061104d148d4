package app.camera.control

/**
 * Applies to whichever camera device is currently active.
 */
interface ZoomController {
    /**
     * Sets the desired zoom ratio for the active device.
     */
    fun setZoomRatio(ratio: Float)
}
