package com.belrorix.camerakit.support.camerax

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/**
 * Releases the surface and its texture once the surface request result arrives
 */
class ReleaseSurfaceConsumer(
    private val surface: Surface,
    private val surfaceTexture: SurfaceTexture
) : Consumer<SurfaceRequest.Result> {

    override fun accept(result: SurfaceRequest.Result) {
        // Both are released for any result, with the surface released before its texture.
        surface.release()
        surfaceTexture.release()
    }
}
