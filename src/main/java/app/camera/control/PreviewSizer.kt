package app.camera.control

import android.util.Size
import java.io.Closeable

/**
 * Defines how the camera preview is sized.
 */
interface PreviewSizer {
    /**
     * Sets the target view parameters.
     *
     * @return a [Closeable] instance to end this attachment.
     */
    fun attach(
        targetWidth: Float,
        targetHeight: Float,
        size: Size
    ): Closeable
}
