package app.camera.control

import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.support.camera.AspectRatio

/**
 * Session manager for a single camera output.
 */
interface CameraSession {

    /**
     * Default redeclares facingFront, so data class equality and copy include it. It defaults to
     * 16:9 with no crop.
     */
    sealed class LensConfig(open val isFacingFront: Boolean) {
        data class DefaultLensConfig(
            override val isFacingFront: Boolean,
            val aspectRatio: AspectRatio = AspectRatio.RATIO_16_9,
            val crop: CropStrategy = CropStrategy.NoCrop
        ) : LensConfig(isFacingFront)
    }

    /**
     * Configures the session with the given lens configuration, types and callback.
     */
    fun configure(
        config: LensConfig.DefaultLensConfig,
        inputOptions: Set<ImageProcessor.Input.Option>,
        callback: (Boolean) -> Unit
    )

    /**
     * Requests the session to close.
     */
    fun stop()
}
